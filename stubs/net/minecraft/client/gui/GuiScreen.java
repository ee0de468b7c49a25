/*
 * Stand-in for the game's screen. Minecraft.displayGuiScreen sets its size and calls init; the
 * game loop hands it ticks, keys and mouse clicks. A click on a control plays the click sound when
 * the control asks for it, then fires the control, then calls buttonPressed and buttonReleased.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FontRenderer;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.opengl.GL11;

public class GuiScreen {
	public GuiScreen parentScreen;
	public Minecraft mc;
	public int width, height;
	public FontRenderer fontRenderer;
	public List<GuiButton> controlList = new ArrayList<>();
	
	public GuiScreen(GuiScreen parentScreen) {
		this.parentScreen = parentScreen;
	}
	
	public <T extends GuiButton> T add(T button) {
		this.controlList.add(button);
		return button;
	}
	
	public void init() {
	}
	
	public void tick() {
	}
	
	public void keyTyped(char c, int key, int mouseX, int mouseY) {
	}
	
	public void mouseClicked(int mouseX, int mouseY) {
		for (GuiButton button : new ArrayList<>(this.controlList)) {
			if (button.isHovered(mouseX, mouseY)) {
				if (button.playSound)
					this.mc.sndManager.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 1F);
				button.onClick();
				buttonPressed(button);
				buttonReleased(button);
				return;
			}
		}
	}
	
	public void drawScreen(int mouseX, int mouseY, float partialTick) {
		for (GuiButton button : this.controlList)
			button.drawButton(this.mc, mouseX, mouseY);
	}
	
	/**
	 * The stand-in has no background of its own; the game loop clears the window each frame.
	 */
	public void drawDefaultBackground() {
	}
	
	public static void drawRect(int x1, int y1, int x2, int y2, int argb) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2i(x1, y2);
		GL11.glVertex2i(x2, y2);
		GL11.glVertex2i(x2, y1);
		GL11.glVertex2i(x1, y1);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
	
	public void onClosed() {
	}
	
	protected void buttonPressed(GuiButton button) {
	}
	
	protected void buttonReleased(GuiButton button) {
	}
}
