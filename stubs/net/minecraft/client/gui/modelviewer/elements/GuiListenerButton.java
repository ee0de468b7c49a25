/*
 * Stand-in for the game's button with an action listener, drawn with its textures where they are
 * set. The disabled texture is kept but never shown, since no control here is disabled.
 */
package net.minecraft.client.gui.modelviewer.elements;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public class GuiListenerButton extends GuiButton {
	private String texture, highlightedTexture, disabledTexture;
	
	public GuiListenerButton(int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
	}
	
	public GuiListenerButton setActionListener(Runnable actionListener) {
		this.actionListener = actionListener;
		return this;
	}
	
	public GuiListenerButton setTextures(String texture, String highlightedTexture, String disabledTexture) {
		this.texture = texture;
		this.highlightedTexture = highlightedTexture;
		this.disabledTexture = disabledTexture;
		return this;
	}
	
	public void tick() {
	}
	
	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		super.drawButton(mc, mouseX, mouseY);
		if (this.texture == null)
			return;
		mc.renderEngine.loadTexture(isHovered(mouseX, mouseY) ? this.highlightedTexture : this.texture).bind();
		GL11.glColor4f(1F, 1F, 1F, 1F);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.addVertexWithUV(this.x, this.y + this.height, 0, 0, 1);
		t.addVertexWithUV(this.x + this.width, this.y + this.height, 0, 1, 1);
		t.addVertexWithUV(this.x + this.width, this.y, 0, 1, 0);
		t.addVertexWithUV(this.x, this.y, 0, 0, 0);
		t.draw();
	}
}
