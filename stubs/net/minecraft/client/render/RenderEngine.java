/*
 * Stand-in for the game's texture manager. It loads a PNG from the class path into a GL11 texture,
 * once per name. A name such as "minecraft:gui/misc/button_folder" resolves to
 * "/assets/minecraft/textures/gui/misc/button_folder.png"; a name starting with "/" is a path.
 */
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class RenderEngine {
	private final Map<String, Texture> textures = new HashMap<>();
	
	public Texture loadTexture(String name) {
		return this.textures.computeIfAbsent(name, n -> {
			String path = n.startsWith("/") ? n : "/assets/" + n.replace(":", "/textures/") + ".png";
			try {
				return new Texture(upload(ImageIO.read(RenderEngine.class.getResource(path))));
			}
			catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
	
	public static int upload(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
			}
		}
		pixels.flip();
		int id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return id;
	}
	
	public static class Texture {
		public final int id;
		
		public Texture(int id) {
			this.id = id;
		}
		
		public void bind() {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.id);
		}
	}
}
