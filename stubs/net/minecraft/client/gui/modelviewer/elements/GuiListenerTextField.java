/*
 * Stand-in for the game's text field with listeners. Typing while the mouse is over it edits the
 * text (backspace removes the last character) and then calls the key listener with the key.
 */
package net.minecraft.client.gui.modelviewer.elements;

import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.render.FontRenderer;

import org.lwjgl.input.Keyboard;

public class GuiListenerTextField extends GuiButton implements IListenerElement {
	private String prefaceText = "";
	private IntConsumer keyListener;
	
	public GuiListenerTextField(GuiScreen parent, FontRenderer fontRenderer, int x, int y, int width, int height, String text, String name) {
		super(0, x, y, width, height, text);
	}
	
	public GuiListenerTextField setPrefaceText(String prefaceText) {
		this.prefaceText = prefaceText;
		return this;
	}
	
	public GuiListenerTextField setKeyListener(IntConsumer keyListener) {
		this.keyListener = keyListener;
		return this;
	}
	
	public GuiListenerTextField setActionListener(Runnable actionListener) {
		this.actionListener = actionListener;
		return this;
	}
	
	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public void onKeyTyped(char c, int key) {
		if (key == Keyboard.KEY_BACK && !this.text.isEmpty())
			this.text = this.text.substring(0, this.text.length() - 1);
		else if (c >= ' ' && c != 127)
			this.text += c;
		if (this.keyListener != null)
			this.keyListener.accept(key);
	}
	
	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		GuiScreen.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, isHovered(mouseX, mouseY) ? 0xFFA0A0A0 : 0xFF505050);
		GuiScreen.drawRect(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, 0xFF000000);
		mc.fontRenderer.drawString(this.prefaceText + this.text, this.x + 3, this.y + (this.height - 8) / 2, 0xE0E0E0);
	}
}
