package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.sound.NamedSoundRepository;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundRepository;

/**
 * Sets a game up in a folder as the start does, with a selected pack "test" whose sounds.json and
 * sound files (each holding its own name) are given.
 */
public class TestGame {
	public static Minecraft create(File dir, String soundsJson, String... soundFiles) throws IOException {
		File sounds = new File(dir, "texturepacks/test/assets/minecraft/sounds");
		sounds.mkdirs();
		Files.writeString(new File(sounds, "sounds.json").toPath(), soundsJson);
		for (String name : soundFiles) {
			new File(sounds, name).getParentFile().mkdirs();
			Files.writeString(new File(sounds, name).toPath(), name);
		}
		Files.writeString(new File(dir, "options.txt").toPath(), "texturePacks:test\n");
		return new Minecraft(dir);
	}
	
	public static void loadSounds(Minecraft mc) {
		SoundRepository.mc = mc;
		SoundRepository.SOUNDS = new SoundRepository(new NamedSoundRepository("minecraft"));
		mc.sndManager = new SoundEngine();
		mc.sndManager.init(mc.gameSettings);
	}
}
