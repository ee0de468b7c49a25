/*
 * Exercises the loaded SoundEngine against the sources the sound system records. One game and
 * engine serve every test; reset restores master 1, sound 0.8 and music 1, unmutes, and clears the
 * sources, so each test starts empty. The pack adds a music event, a cave ambience event, and an
 * alias whose only entry names another event.
 */
package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import paulscode.sound.SoundSystem;

class SoundEngineTest {
	@TempDir
	static File dir;
	static Minecraft mc;
	static SoundEngine engine;
	static SoundSystem system;
	
	@BeforeAll
	static void start() throws Exception {
		mc = TestGame.create(dir, "{"
			+ "\"music.a\": {\"sounds\": [\"music/a.ogg\"]},"
			+ "\"ambient.cave.b\": {\"sounds\": [\"cave/b.ogg\"]},"
			+ "\"alias\": {\"sounds\": [{\"name\": \"ui.click\", \"type\": \"event\"}]}"
			+ "}", "music/a.ogg", "cave/b.ogg");
		TestGame.loadSounds(mc);
		engine = mc.sndManager;
		system = SoundEngine.getSoundSystem();
	}
	
	@BeforeEach
	void reset() {
		mc.gameSettings.masterVolume.value = 1F;
		mc.gameSettings.soundVolume.value = 0.8F;
		mc.gameSettings.musicVolume.value = 1F;
		engine.setMuted(false);
		system.cleanup();
	}
	
	@Test
	void playSoundVolumeRuleAndIdWrap() {
		// A requested volume of 2 under a category volume of 0.8 is expected to give 0.2, not the
		// product 1.6; pitch passes through unchanged.
		engine.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 2F, 1.5F);
		SoundSystem.Source s = system.sources.values().iterator().next();
		assertTrue(s.playing);
		assertEquals(0.2F, s.volume, 1e-6);
		assertEquals(1.5F, s.pitch);
		assertTrue(s.url.toString().endsWith("ui/ui_click.ogg"));
		// 257 plays in all leave 256 sources, so the numbered ids are expected to wrap after 256
		// and reuse sound_0.
		for (int i = 0; i < 256; i++)
			engine.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 1F);
		assertEquals(256, system.sources.size());
		assertTrue(system.sources.containsKey("sound_0"));
		
		// With master volume 0 no source is expected to be created at all.
		mc.gameSettings.masterVolume.value = 0F;
		system.cleanup();
		engine.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 1F);
		assertTrue(system.sources.isEmpty());
	}
	
	@Test
	void positionalReachAndEventEntries() {
		// Volume 3 is expected to give a reach of 48 with priority and 0.5 a reach of 16 without;
		// the source volume is the category's 0.8.
		engine.playSoundWithIdAtPos("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 2F, 3F, 3F, 1F, "far");
		SoundSystem.Source far = system.sources.get("far");
		assertEquals(48F, far.distance);
		assertEquals(2, far.attenuation);
		assertTrue(far.priority);
		assertEquals(0.8F, far.volume, 1e-6);
		assertEquals(2F, far.y);
		engine.playSoundWithIdAtPos("ui.click", SoundCategory.ENTITY_SOUNDS, 0F, 0F, 0F, 0.5F, 1F, "near");
		assertEquals(16F, system.sources.get("near").distance);
		assertFalse(system.sources.get("near").priority);
		
		// The alias's entry has type event, so it is expected to resolve to ui.click's file.
		engine.playSoundWithID("alias", SoundCategory.ENTITY_SOUNDS, 1F, 1F, "alias");
		assertTrue(system.sources.get("alias").url.toString().endsWith("ui/ui_click.ogg"));
		assertEquals(0.8F, system.sources.get("alias").volume, 1e-6);
	}
	
	@Test
	void tickCountsDownThenPicksMusicOrCaveAmbience() {
		// With the counter at 1, the first tick only counts down; the second starts background
		// music and sets the counter to at least 6000.
		engine.ticksBeforeMusic = 1;
		engine.tick();
		assertFalse(system.playing(SoundEngine.BG_MUSIC));
		engine.tick();
		assertTrue(system.sources.get(SoundEngine.BG_MUSIC).url.toString().endsWith("music/a.ogg"));
		assertTrue(engine.ticksBeforeMusic >= 6000);
		
		// A block at y 10 above a player at y 5 roofs the player, and the pick is expected to
		// switch to the cave ambience.
		World world = new World();
		world.setBlock(0, 10, 0);
		mc.thePlayer = new Mob(world, 0.5, 5, 0.5);
		system.cleanup();
		engine.ticksBeforeMusic = 0;
		engine.tick();
		// The player is cleared right after the tick so later tests run without one.
		mc.thePlayer = null;
		assertTrue(system.sources.get(SoundEngine.BG_MUSIC).url.toString().endsWith("cave/b.ogg"));
	}
	
	@Test
	void playMusicAndStopMusic() {
		engine.ticksBeforeMusic = 0;
		engine.tick();
		// playMusic is expected to stop the background music and start a streaming, priority
		// source with reach 64 and volume 0.5.
		engine.playMusic("music.a", 1F, 2F, 3F, 1F, 1F);
		assertFalse(system.playing(SoundEngine.BG_MUSIC));
		SoundSystem.Source streaming = system.sources.get(SoundEngine.STREAMING);
		assertTrue(streaming.playing && streaming.streaming && streaming.priority);
		assertEquals(64F, streaming.distance);
		assertEquals(0.5F, streaming.volume);
		engine.stopMusic();
		assertFalse(system.playing(SoundEngine.STREAMING));
	}
	
	@Test
	void mutedHoldsSoundsBack() {
		engine.ticksBeforeMusic = 0;
		engine.tick();
		// Muting is expected to zero the running music and block new sounds, so only one source
		// remains; unmuting restores the music's volume of 1.
		engine.setMuted(true);
		assertEquals(0F, system.sources.get(SoundEngine.BG_MUSIC).volume);
		engine.playSound("ui.click", SoundCategory.ENTITY_SOUNDS, 1F, 1F);
		assertEquals(1, system.sources.size());
		engine.setMuted(false);
		assertEquals(1F, system.sources.get(SoundEngine.BG_MUSIC).volume);
	}
	
	@Test
	void listenerFollowsThePlayer() {
		Mob player = new Mob(new World(), 0, 0, 0);
		player.x = 2;
		player.yRot = player.yRotO = 90F;
		// x went from 0 to 2, so partial tick 0.5 is expected to place the listener at x 1; yaw 90
		// gives a forward vector of (-1, 0, 0) and an up vector with y 1.
		engine.updateListener(player, 0.5F);
		assertArrayEquals(new float[] { 1F, 0F, 0F }, system.listenerPosition);
		assertEquals(-1F, system.listenerOrientation[0], 1e-6);
		assertEquals(0F, system.listenerOrientation[2], 1e-6);
		assertEquals(1F, system.listenerOrientation[4]);
	}
}
