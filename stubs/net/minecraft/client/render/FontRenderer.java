/*
 * Stand-in for the game's font renderer. Each character is 6 pixels wide; a string is drawn once
 * with the JDK's monospaced font into a GL11 texture, which is then tinted with the colour asked
 * for.
 */
package net.minecraft.client.render;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.tessellator.Tessellator;

public class FontRenderer {
	private static final int CHAR_WIDTH = 6, HEIGHT = 9;
	private final Map<String, Integer> textures = new HashMap<>();
	
	public int getStringWidth(String text) {
		return text.length() * CHAR_WIDTH;
	}
	
	public void drawString(String text, int x, int y, int color) {
		if (text.isEmpty())
			return;
		int texture = this.textures.computeIfAbsent(text, t -> {
			BufferedImage image = new BufferedImage(getStringWidth(t), HEIGHT, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
			g.setColor(Color.WHITE);
			for (int i = 0; i < t.length(); i++)
				g.drawString(t.substring(i, i + 1), i * CHAR_WIDTH, HEIGHT - 1);
			g.dispose();
			return RenderEngine.upload(image);
		});
		new RenderEngine.Texture(texture).bind();
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorOpaque_I(color);
		t.addVertexWithUV(x, y, 0, 0, 0);
		t.addVertexWithUV(x, y + HEIGHT, 0, 0, 1);
		t.addVertexWithUV(x + getStringWidth(text), y + HEIGHT, 0, 1, 1);
		t.addVertexWithUV(x + getStringWidth(text), y, 0, 1, 0);
		t.draw();
	}
	
	public void drawCenteredString(String text, int x, int y, int color) {
		drawString(text, x - getStringWidth(text) / 2, y, color);
	}
	
	/**
	 * Breaks the text into lines of at most the given width, at spaces where it can, joined by
	 * line breaks.
	 */
	public String wrapFormattedStringToWidth(String text, int width) {
		int max = Math.max(1, width / CHAR_WIDTH);
		StringBuilder out = new StringBuilder();
		while (text.length() > max) {
			int cut = text.lastIndexOf(' ', max);
			cut = cut > 0 ? cut : max;
			out.append(text, 0, cut).append('\n');
			text = text.substring(cut).trim();
		}
		return out.append(text).toString();
	}
}
