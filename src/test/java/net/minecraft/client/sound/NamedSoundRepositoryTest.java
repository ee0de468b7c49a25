/*
 * Loads one repository from three selected packs and checks how their sounds.json entries merge
 * with the events already known. All tests share the game and the SoundRepository.SOUNDS built
 * once in load, so they only read it.
 */
package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NamedSoundRepositoryTest {
	@TempDir
	static File dir;
	static Minecraft mc;
	
	@BeforeAll
	static void load() throws Exception {
		// Each event tests one case: ui.bad is not an object, ui.click adds an event-type entry,
		// ui.back replaces its entries and lists a nameless entry and one of unknown type, and
		// ui.focus names a path leading out of the pack.
		mc = TestGame.create(dir, "{"
			+ "\"ui.bad\": 5,"
			+ "\"ui.click\": {\"subtitle\": \"later\", \"sounds\": [{\"name\": \"ui.back\", \"weight\": 3, \"stream\": true, \"type\": \"EVENT\"}]},"
			+ "\"ui.back\": {\"replace\": true, \"sounds\": [\"pack/new.ogg\", {\"weight\": 2}, {\"name\": \"x.ogg\", \"type\": \"bad\"}]},"
			+ "\"ui.focus\": {\"sounds\": [\"../../../../escape.ogg\"]}"
			+ "}", "pack/new.ogg");
		// Packs whose sounds.json is not JSON, or not a JSON object, are skipped while the rest loads.
		for (String[] pack : new String[][] { { "broken", "{ not json" }, { "array", "[]" } }) {
			File broken = new File(dir, "texturepacks/" + pack[0] + "/assets/minecraft/sounds");
			broken.mkdirs();
			Files.writeString(new File(broken, "sounds.json").toPath(), pack[1]);
		}
		// Overrides the options.txt value that create wrote, so all three packs are read when
		// sounds load.
		mc.gameSettings.texturePacks.value = "test,broken,array";
		TestGame.loadSounds(mc);
	}
	
	@Test
	void packsMergeReplaceAndSkipBadEntries() throws Exception {
		NamedSoundRepository repo = SoundRepository.SOUNDS.repository;
		SoundEvent click = repo.getItem("ui.click");
		List<SoundEntry> clicks = click.getEntryBag().getEntries();
		// ui.click keeps its existing file first and gains the pack's entry second, so a pack
		// without replace appends.
		assertEquals(2, clicks.size());
		assertEquals("ui/ui_click.ogg", clicks.get(0).name);
		assertEquals("later", click.getSubtitleKey());
		SoundEntry event = clicks.get(1);
		assertEquals(3, event.weight);
		assertTrue(event.shouldStream);
		assertEquals(SoundEntry.Type.EVENT, event.type);
		
		List<SoundEntry> back = repo.getItem("ui.back").getEntryBag().getEntries();
		// replace drops the earlier entries; of the three listed only pack/new.ogg is expected to
		// stay.
		assertEquals(1, back.size());
		// The pack's file is expected to be copied under packResources in the game folder, with
		// the entry's URL pointing at that copy.
		File copy = new File(dir, "packResources/minecraft/sounds/pack/new.ogg");
		assertEquals("pack/new.ogg", Files.readString(copy.toPath()));
		assertEquals(copy.toURI().toURL(), back.get(0).getURL());
		
		assertEquals(2, repo.getItem("ui.focus").getEntryBag().getEntries().size());
		assertFalse(new File(dir, "escape.ogg").exists());
		assertNotNull(repo.getItem("ui.crafting_made"));
		// An event that is not an object is expected to be dropped, while events no pack names,
		// such as ui.crafting_made, remain.
		assertNull(repo.getItem("ui.bad"));
	}
	
	@Test
	void repositoryLookups() {
		assertNotNull(SoundRepository.SOUNDS.getSoundEntry("ui.scroll"));
		assertNull(SoundRepository.SOUNDS.getSoundEntry("no.such.event"));
		assertTrue(SoundRepository.SOUNDS.getRandomSoundFromCategory("ui.").getEventID().startsWith("ui."));
		assertNull(SoundRepository.SOUNDS.getRandomSoundFromCategory("music."));
		// Six events are expected in all, none under music.
		assertEquals(6, SoundRepository.SOUNDS.getAllEvents().size());
	}
}
