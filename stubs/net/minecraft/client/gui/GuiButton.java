/*
 * Stand-in for the game's button: a rectangle with a label, drawn with GL11. A click runs its
 * action listener, where one is set.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton {
	public int id, x, y, width, height;
	public String text;
	/** When true, the screen plays the click sound as the button is clicked. */
	public boolean playSound = true;
	protected Runnable actionListener;
	
	public GuiButton(int id, int x, int y, int width, int height, String text) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = text;
	}
	
	public boolean isHovered(int mouseX, int mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public void onClick() {
		if (this.actionListener != null)
			this.actionListener.run();
	}
	
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		GuiScreen.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, isHovered(mouseX, mouseY) ? 0xFF7080B0 : 0xFF606060);
		mc.fontRenderer.drawCenteredString(this.text, this.x + this.width / 2, this.y + (this.height - 8) / 2, 0xFFFFFF);
	}
}
