/*
 * Drives the sound test screen through its own controls. Each test builds a game whose pack has an
 * empty sounds.json, loads sounds, and opens the screen. It then clicks buttons by label or types
 * into fields by list index, and checks the screen's fields and the sources the sound system
 * records.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.client.sound.SoundEngine;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import paulscode.sound.SoundSystem;

class GuiSoundTestTest {
	Minecraft mc;
	GuiSoundTest screen;
	
	@BeforeEach
	void open(@TempDir File dir) throws Exception {
		mc = TestGame.create(dir, "{}");
		TestGame.loadSounds(mc);
		mc.displayGuiScreen(new GuiSoundTest(null));
		screen = (GuiSoundTest) mc.currentScreen;
	}
	
	/**
	 * Clicks one pixel inside the first control with that label, going through mouseClicked so the
	 * click sound and the action run as for a real click; a label no control has fails the test
	 * with the label as message.
	 */
	void click(String text) {
		for (GuiButton b : screen.controlList) {
			if (text.equals(b.text)) {
				screen.mouseClicked(b.x + 1, b.y + 1);
				return;
			}
		}
		fail(text);
	}
	
	/**
	 * The mouse is held over the field while typing; '\b' is sent as the backspace key, every
	 * other character with key code 0.
	 */
	void type(int index, String keys) {
		GuiButton field = screen.controlList.get(index);
		for (char c : keys.toCharArray())
			screen.keyTyped(c, c == '\b' ? Keyboard.KEY_BACK : 0, field.x + 1, field.y + 1);
	}
	
	@Test
	void arrowsWrapAroundTheEventList() {
		// One step left from the first entry is expected to wrap to index 5, the last, and one
		// step right to wrap back to 0.
		click("<");
		assertEquals(5, screen.entryIndex);
		assertSame(screen.allEntries.get(5), screen.currentEntry);
		click(">");
		assertEquals(0, screen.entryIndex);
	}
	
	@Test
	void playUsesTheTypedVolumeAndPitchAndStopHaltsIt() {
		// Fields 8 and 9 are Vol: and Pitch:, each starting at "1.0".
		type(8, "\b\b\b0.5x");
		type(9, "\b\b\b2");
		// The volume is still expected to read 0.5 after the stray x.
		assertEquals(0.5F, screen.volume);
		click("Play");
		SoundSystem.Source debug = SoundEngine.getSoundSystem().sources.get("debug");
		assertTrue(debug.playing);
		assertEquals(0.5F, debug.volume);
		assertEquals(2F, debug.pitch);
		click("X");
		assertFalse(debug.playing);
	}
	
	@Test
	void reloadBuildsANewEngineAndStartsAtTheFirstEvent() {
		SoundEngine before = mc.sndManager;
		click(">");
		click("Reload");
		// Reload is expected to swap in a new engine and reset the selection to 0, although > had
		// moved it to 1.
		assertNotSame(before, mc.sndManager);
		assertEquals(0, screen.entryIndex);
	}
}
