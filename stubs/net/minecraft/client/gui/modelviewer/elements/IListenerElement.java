/*
 * Stand-in for the game's interface of controls that take typed keys.
 */
package net.minecraft.client.gui.modelviewer.elements;

public interface IListenerElement {
	void onKeyTyped(char c, int key);
}
