/*
 * Checks that an event picks its entries by weight and translates its subtitle key.
 */
package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Random;

import net.minecraft.client.TestGame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundEventTest {
	@Test
	void weightedPickAndTranslatedSubtitle(@TempDir File dir) throws Exception {
		TestGame.loadSounds(TestGame.create(dir, "{\"e\": {\"subtitle\": \"gui.sound_test.button.play\", \"sounds\": [\"a.ogg\", {\"name\": \"b.ogg\", \"weight\": 3}]}}"));
		SoundEvent event = SoundRepository.SOUNDS.repository.getItem("e");
		Random random = new Random(1);
		int heavy = 0;
		// a.ogg weighs 1 and b.ogg 3, so about 3000 of 4000 picks should be b.ogg; the fixed seed
		// makes the count repeatable and 150 allows for spread.
		for (int i = 0; i < 4000; i++) {
			if (event.getRandomEntry(random).name.equals("b.ogg"))
				heavy++;
		}
		assertEquals(3000, heavy, 150);
		assertEquals("Play", event.getSubtitleTranslated());
		// ui.click is expected to have no subtitle to translate.
		assertNull(SoundRepository.SOUNDS.repository.getItem("ui.click").getSubtitleTranslated());
	}
}
