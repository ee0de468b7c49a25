/*
 * Holds one event id, an optional subtitle key and a weighted bag of SoundEntry items, each added
 * with its own weight from sounds.json, which defaults to 1. Entries added by several packs build
 * up in the same bag unless the loader replaces the event. Callers pick one entry at random per
 * play, either from the bag's default random source or from a Random they pass in.
 */
package net.minecraft.client.sound;

import java.util.Random;

import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoundEvent {
	private final WeightedRandomBag<SoundEntry> entryBag = new WeightedRandomBag<>();
	@NotNull
	private final String id;
	@Nullable
	protected String subtitleKey;
	
	public SoundEvent(@NotNull String eventID, @Nullable String subtitleKey) {
		this.id = eventID;
		this.subtitleKey = subtitleKey;
	}
	
	public void addSoundEntry(SoundEntry entry) {
		this.entryBag.addEntry(entry, entry.weight);
	}
	
	protected void clearSoundEntries() {
		this.entryBag.clear();
	}
	
	public String getEventID() {
		return this.id;
	}
	
	public SoundEntry getRandomEntry() {
		return this.entryBag.getRandom();
	}
	
	public SoundEntry getRandomEntry(Random r) {
		return this.entryBag.getRandom(r);
	}
	
	@Nullable
	public String getSubtitleKey() {
		return this.subtitleKey;
	}
	
	/**
	 * The key may be null, so check hasSubtitle before asking for a translation.
	 */
	@Nullable
	public String getSubtitleTranslated() {
		return I18n.getInstance().translateKey(this.subtitleKey);
	}
	
	public boolean hasSubtitle() {
		return this.subtitleKey != null;
	}
	
	/**
	 * Returns the live bag, not a copy, so changes made through it affect later random picks.
	 */
	public WeightedRandomBag<SoundEntry> getEntryBag() {
		return this.entryBag;
	}
	
	@Override
	public String toString() {
		return "SoundEvent{" +
			"entryBag=" + entryBag +
			", id='" + id + '\'' +
			", subtitleKey='" + subtitleKey + '\'' +
		'}';
	}
}
