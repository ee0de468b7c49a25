/*
 * Builds the sound events of one namespace from each pack's sounds.json, reading the default pack
 * first and then every selected pack in list order. A later pack either adds to an event an
 * earlier pack defined or, with "replace", starts that event afresh. Parse problems are collected
 * as they occur and printed at the end, so one bad file or entry never stops the rest from
 * loading. After merging, each file entry with no file under the resources folder is copied out of
 * its own pack into the pack resources folder, and the entry is pointed at the copy.
 */
package net.minecraft.client.sound;

import com.b100.utils.StreamUtils;
import com.b100.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.data.registry.Registry;

/**
 * A registry keyed by event id. Events are registered only after all packs are merged, so each
 * merged id is registered once per loadFromPath call.
 */
public class NamedSoundRepository extends Registry<SoundEvent> {
	/**
	 * Each format takes the namespace, so namespace ns gives "/assets/ns/sounds/". This one is a
	 * path inside a pack; the other two are resolved under the game directory.
	 */
	public static final String	JAR_SOUNDS_LOCATION_FORMAT						= "/assets/%s/sounds/";
	public static final String	FOLDER_SOUNDS_LOCATION_FORMAT					= "/resources/%s/sounds/";
	public static final String	TEXTURE_PACK_FOLDER_SOUNDS_LOCATION_FORMAT		= "/packResources/%s/sounds/";
	
	public final String			namespace;
	/**
	 * The folder that file entries look in first; SoundEntry builds its default file from rootFile
	 * plus the entry name.
	 */
	public final File			rootFile;
	
	public NamedSoundRepository(String namespace) {
		super();
		this.namespace = namespace;
		this.rootFile = new File(SoundRepository.mc.getMinecraftDir(), String.format(FOLDER_SOUNDS_LOCATION_FORMAT, namespace));
		
		// Loading runs inside the constructor, so SoundRepository.mc and its texture pack list
		// must already be set up when a repository is created.
		loadFromPath(String.format(JAR_SOUNDS_LOCATION_FORMAT, namespace) + "sounds.json");
	}
	
	public void loadFromPath(String path) {
		// Shared by every step of one load. Failures are added here instead of thrown, so the
		// other packs and entries still load.
		List<Throwable> thrown = new ArrayList<>();
		Map<String, SoundEvent> eventMap = new HashMap<>();
		
		// The default pack is read before the selected packs, so a selected pack's definitions
		// land on top of the default ones for the same event id.
		TexturePack defaultPack = SoundRepository.mc.texturePackList.getDefaultTexturePack();
		loadFromPack(path, defaultPack, eventMap, thrown);
		
		List<TexturePack> selectedPacks = SoundRepository.mc.texturePackList.selectedTexturePacks();
		for (TexturePack p : selectedPacks) {
			loadFromPack(path, p, eventMap, thrown);
		}
		
		File outRoot = new File(SoundRepository.mc.getMinecraftDir(), String.format(TEXTURE_PACK_FOLDER_SOUNDS_LOCATION_FORMAT, namespace));
		// The folder where sound files missing on disk are copied to; it is created up front so
		// that the per-file copies have a parent.
		outRoot.mkdirs();
		
		for (Map.Entry<String, SoundEvent> e : eventMap.entrySet()) {
			register(e.getKey(), e.getValue());
			for (SoundEntry entry : e.getValue().getEntryBag().getEntries()) {
				// Sound files missing on disk are copied out of their pack into the pack resources folder
				if (entry.type == SoundEntry.Type.FILE && entry.file != null && !entry.file.exists()) {
					// The entry name is resolved against the pack resources folder, so a name like
					// "mob/cow.ogg" becomes outRoot/mob/cow.ogg.
					File target = new File(outRoot, entry.name);
					
					try {
						// Names whose ".." segments lead out of outRoot are recorded as failures
						// and never written.
						if (!isWithin(outRoot, target))
							throw new IOException("Sound entry '" + entry.name + "' resolves outside of '" + outRoot + "'");
						// The entry is switched to the target before the copy, so later getURL
						// calls look at the relocated path.
						entry.file = target;
						entry.file.getParentFile().mkdirs();
						entry.file.createNewFile();
						
						// The bytes come from the pack that defined this entry, read at its
						// in-pack sound path plus the entry name.
						StreamUtils.transferDataAndClose(
							entry.pack.getResourceAsStream(String.format(JAR_SOUNDS_LOCATION_FORMAT, namespace) + entry.name),
							Files.newOutputStream(entry.file.toPath())
						);
					}
					catch (Exception ex) {
						// A failed copy only records an error; the loop moves on to the remaining
						// entries and events.
						thrown.add(new RuntimeException("Failed to relocate entry '" + entry.name + "' to '" + target + "'!", ex));
					}
				}
			}
		}
		
		// Collected failures are only printed; the caller is never told that anything went wrong.
		thrown.forEach(Throwable::printStackTrace);
	}
	
	/**
	 * Canonical paths resolve ".." segments and links before comparing. The added trailing
	 * separator stops a base "/a/sounds" from matching "/a/sounds2/x".
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * Merges one pack's events into eventMap and does nothing if the pack has no file at the path.
	 * A JSON parse failure or a top level that is not an object is recorded and skips the whole
	 * pack; an event whose value is not an object is recorded and skipped.
	 */
	private void loadFromPack(String path, TexturePack pack, Map<String, SoundEvent> eventMap, List<Throwable> throwableList) {
		if (!pack.hasFile(path))
			return;
		
		JsonObject json;
		try {
			json = loadStreamAsElement(pack.getResourceAsStream(path)).getAsJsonObject();
		}
		catch (JsonParseException | IllegalStateException e) {
			throwableList.add(e);
			return;
		}
		
		for (Map.Entry<String, JsonElement> e : json.entrySet()) {
			String fieldName = e.getKey();
			JsonObject entryObj;
			try {
				entryObj = e.getValue().getAsJsonObject();
			}
			catch (RuntimeException ex) {
				throwableList.add(ex);
				continue;
			}
			// A "replace" or "subtitle" value of the wrong type is recorded, and the default is
			// used instead: no replacing and no subtitle.
			boolean replaceEvent = false;
			
			if (entryObj.has("replace"))
				try {
					replaceEvent = entryObj.get("replace").getAsBoolean();
				}
				catch (RuntimeException ex) {
					throwableList.add(ex);
				}
			String subtitle = null;
			if (entryObj.has("subtitle"))
				try {
					subtitle = entryObj.get("subtitle").getAsString();
				}
				catch (RuntimeException ex) {
					throwableList.add(ex);
				}
			
			// Merging rule: if the default pack gives event "x" two sounds and a selected pack
			// gives it one, "x" ends with three entries. With "replace": true in the selected
			// pack, a fresh event is built and "x" keeps just that one.
			SoundEvent soundEvent = eventMap.get(fieldName);
			if (soundEvent == null || replaceEvent)
				soundEvent = new SoundEvent(fieldName, subtitle);
			// A subtitle given by a later pack overrides the earlier one even when the event is
			// merged rather than replaced.
			if (subtitle != null)
				soundEvent.subtitleKey = subtitle;
			
			if (entryObj.has("sounds"))
				try {
					// Each element is either a plain string naming a file or an object with
					// options; elements of other kinds are ignored. A bad element is recorded and
					// skipped, and the outer catch covers a "sounds" value that is not an array.
					for (JsonElement element : entryObj.getAsJsonArray("sounds")) {
						if (element.isJsonPrimitive()) {
							try {
								soundEvent.addSoundEntry(getSoundEntry(pack, element.getAsString()));
							}
							catch (RuntimeException ex) {
								throwableList.add(ex);
							}
						}
						else if (element.isJsonObject())
							try {
								soundEvent.addSoundEntry(getSoundEntry(pack, element.getAsJsonObject()));
							}
							catch (RuntimeException ex) {
								throwableList.add(ex);
							}
					}
				}
				catch (RuntimeException ex) {
					throwableList.add(ex);
				}
			
			eventMap.put(fieldName, soundEvent);
		}
	}
	
	public SoundEntry getSoundEntry(TexturePack pack, String path) {
		// A bare string gives a FILE entry with weight 1 and no streaming.
		return new SoundEntry(this, pack, path, 1, false, SoundEntry.Type.FILE);
	}
	
	public SoundEntry getSoundEntry(TexturePack pack, JsonObject jObj) throws JsonParseException {
		// "name" is required; its absence throws, and the caller records that. Each other key is
		// optional and falls back to the default written just above its lookup.
		String name = jObj.get("name").getAsString();
		float volume = 1F;
		if (jObj.has("volume"))
			volume = jObj.get("volume").getAsFloat();
		float pitch = 1F;
		if (jObj.has("pitch"))
			pitch = jObj.get("pitch").getAsFloat();
		int weight = 1;
		if (jObj.has("weight"))
			weight = jObj.get("weight").getAsInt();
		boolean stream = false;
		if (jObj.has("stream"))
			stream = jObj.get("stream").getAsBoolean();
		int attenuation_distance = 16;
		if (jObj.has("attenuation_distance"))
			attenuation_distance = jObj.get("attenuation_distance").getAsInt();
		boolean preload = false;
		if (jObj.has("preload"))
			preload = jObj.get("preload").getAsBoolean();
		String type = "file";
		if (jObj.has("type"))
			type = jObj.get("type").getAsString();
		
		// The "type" string is matched without regard to case, so "event" and "EVENT" both select
		// Type.EVENT. Any other value makes valueOf throw, which the caller records.
		return new SoundEntry(this, pack, name, weight, stream, SoundEntry.Type.valueOf(type.toUpperCase(Locale.ROOT)));
	}
	
	private JsonElement loadStreamAsElement(InputStream stream) throws JsonParseException {
		// Reads the whole stream into one string before parsing.
		return JsonParser.parseString(StringUtils.readInputString(stream));
	}
	
	@Override
	public String toString() {
		// A header line with the namespace, then one line per registered event.
		StringBuilder builder = new StringBuilder("Sound Repo ").append(namespace).append("\n");
		for (SoundEvent e : this) {
			builder.append(e.toString()).append("\n");
		}
		return builder.toString();
	}
}
