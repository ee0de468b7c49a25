/*
 * Looks sound events up by id in the NamedSoundRepository of the minecraft namespace. The program's
 * start sets mc and then creates SOUNDS, once the texture pack list is set up, since the
 * repository loads in its constructor.
 */
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

public class SoundRepository {
	public static Minecraft mc;
	public static SoundRepository SOUNDS;
	
	private final Random random = new Random();
	public final NamedSoundRepository repository;
	
	public SoundRepository(NamedSoundRepository repository) {
		this.repository = repository;
	}
	
	/**
	 * A random entry of the event, or null when no event has that id.
	 */
	public SoundEntry getSoundEntry(String eventId) {
		SoundEvent event = this.repository.getItem(eventId);
		return event == null ? null : event.getRandomEntry(this.random);
	}
	
	/**
	 * A random event whose id starts with the prefix, or null when there is none.
	 */
	public SoundEvent getRandomSoundFromCategory(String prefix) {
		List<SoundEvent> events = new ArrayList<>();
		for (SoundEvent event : this.repository) {
			if (event.getEventID().startsWith(prefix))
				events.add(event);
		}
		return events.isEmpty() ? null : events.get(this.random.nextInt(events.size()));
	}
	
	public List<SoundEvent> getAllEvents() {
		List<SoundEvent> events = new ArrayList<>();
		this.repository.forEach(events::add);
		return events;
	}
}
