/*
 * Checks that the sound backend starts only when something can be heard: with master volume 0
 * there is no sound system, and updateOptions creates one once the volume is raised. It then
 * expects options.txt to be written and the background music to stop when music volume drops to 0.
 */
package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.core.sound.SoundCategory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundEngineLoadTest {
	@Test
	void backendLoadsOnceACategoryIsEnabled(@TempDir File dir) throws Exception {
		Minecraft mc = TestGame.create(dir, "{\"music.a\": {\"sounds\": [\"music/a.ogg\"]}}", "music/a.ogg");
		mc.gameSettings.masterVolume.value = 0F;
		TestGame.loadSounds(mc);
		// Playing while everything is silent must not start the backend.
		mc.sndManager.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 1F);
		assertNull(SoundEngine.getSoundSystem());
		
		mc.gameSettings.masterVolume.value = 1F;
		mc.sndManager.updateOptions();
		assertNotNull(SoundEngine.getSoundSystem());
		assertTrue(new File(dir, "options.txt").isFile());
		
		mc.sndManager.ticksBeforeMusic = 0;
		mc.sndManager.tick();
		assertTrue(SoundEngine.getSoundSystem().playing(SoundEngine.BG_MUSIC));
		mc.gameSettings.musicVolume.value = 0F;
		mc.sndManager.updateOptions();
		assertFalse(SoundEngine.getSoundSystem().playing(SoundEngine.BG_MUSIC));
	}
}
