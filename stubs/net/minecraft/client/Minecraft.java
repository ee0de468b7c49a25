/*
 * Stand-in for the game's client, which is not rebuilt: it holds what the project's code reads
 * (game directory, settings, texture packs, player, world, sound engine, renderers, screen), and
 * its main is the program's start. The start takes the game directory as its argument; the system
 * property resourceDomain points the download at the resource server (by default one on this
 * machine), and -Dworld=sky or -Dworld=roof adds a world with a player under open sky or a roof.
 */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSoundTest;
import net.minecraft.client.net.thread.ThreadDownloadResources;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FontRenderer;
import net.minecraft.client.render.RenderEngine;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.sound.NamedSoundRepository;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundRepository;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Minecraft {
	private static Minecraft instance;
	/** The window's size in pixels; screens are laid out at half of it. */
	private static final int DISPLAY_WIDTH = 854, DISPLAY_HEIGHT = 480;
	private final File minecraftDir;
	public final GameSettings gameSettings;
	public final TexturePackList texturePackList;
	public final FontRenderer fontRenderer = new FontRenderer();
	public final RenderEngine renderEngine = new RenderEngine();
	public Mob thePlayer;
	public World theWorld;
	public SoundEngine sndManager;
	public GuiScreen currentScreen;
	
	public Minecraft(File minecraftDir) {
		instance = this;
		this.minecraftDir = minecraftDir;
		minecraftDir.mkdirs();
		this.gameSettings = new GameSettings(minecraftDir);
		this.texturePackList = new TexturePackList(minecraftDir, this.gameSettings);
	}
	
	public static Minecraft getMinecraft(Object caller) {
		return instance;
	}
	
	public File getMinecraftDir() {
		return this.minecraftDir;
	}
	
	public void displayGuiScreen(GuiScreen screen) {
		this.currentScreen = screen;
		if (screen == null)
			return;
		screen.mc = this;
		screen.fontRenderer = this.fontRenderer;
		screen.width = DISPLAY_WIDTH / 2;
		screen.height = DISPLAY_HEIGHT / 2;
		screen.controlList.clear();
		screen.init();
	}
	
	public static void main(String[] args) throws Exception {
		// The font stand-in draws text with AWT, which must not open a display of its own beside LWJGL's.
		System.setProperty("java.awt.headless", "true");
		Minecraft mc = new Minecraft(new File(args.length > 0 ? args[0] : "game").getAbsoluteFile());
		ThreadDownloadResources.resourceDomain = System.getProperty("resourceDomain", "http://127.0.0.1:8765/");
		ThreadDownloadResources download = new ThreadDownloadResources(mc.minecraftDir, mc);
		download.start();
		download.join();
		
		SoundRepository.mc = mc;
		SoundRepository.SOUNDS = new SoundRepository(new NamedSoundRepository("minecraft"));
		mc.sndManager = new SoundEngine();
		mc.sndManager.init(mc.gameSettings);
		
		String world = System.getProperty("world");
		if (world != null) {
			mc.theWorld = new World();
			mc.thePlayer = new Mob(mc.theWorld, 0.5, 64, 0.5);
			if (world.equals("roof"))
				mc.theWorld.setBlock(0, 70, 0);
		}
		mc.displayGuiScreen(new GuiSoundTest(null));
		mc.run();
	}
	
	/**
	 * The game loop: 20 ticks a second, a frame as often as the window allows, until no screen is
	 * left to show or the window is closed.
	 */
	private void run() throws LWJGLException {
		Display.setDisplayMode(new DisplayMode(DISPLAY_WIDTH, DISPLAY_HEIGHT));
		Display.setTitle("Sound Test");
		Display.create();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glOrtho(0, DISPLAY_WIDTH / 2, DISPLAY_HEIGHT / 2, 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		long lastTick = System.nanoTime();
		while (this.currentScreen != null && !Display.isCloseRequested()) {
			for (; System.nanoTime() - lastTick >= 50_000_000L && this.currentScreen != null; lastTick += 50_000_000L) {
				this.currentScreen.tick();
				this.sndManager.tick();
			}
			float partialTick = (System.nanoTime() - lastTick) / 50_000_000F;
			this.sndManager.updateListener(this.thePlayer, partialTick);
			int mouseX = Mouse.getX() / 2, mouseY = (DISPLAY_HEIGHT - Mouse.getY() - 1) / 2;
			while (Mouse.next() && this.currentScreen != null) {
				if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState())
					this.currentScreen.mouseClicked(mouseX, mouseY);
			}
			while (Keyboard.next() && this.currentScreen != null) {
				if (Keyboard.getEventKeyState())
					this.currentScreen.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey(), mouseX, mouseY);
			}
			if (this.currentScreen == null)
				break;
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			this.currentScreen.drawScreen(mouseX, mouseY, partialTick);
			Display.update();
			Display.sync(60);
		}
		this.sndManager.destroy();
		Display.destroy();
	}
}
