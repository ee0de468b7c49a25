/*
 * Plays effects and music through one static sound system backend that every instance shares,
 * along with its loaded flag. Settings, the id counter and the music countdown belong to each
 * instance. init or updateOptions loads the backend once any category is enabled, tick schedules
 * background tracks, and the play methods look entries up by name in SoundRepository.SOUNDS. FILE
 * entries play from a URL on disk, while EVENT entries are looked up again by name. The fixed
 * source names BG_MUSIC and STREAMING let music be checked, stopped or re-volumed later.
 */
package net.minecraft.client.sound;

import java.net.URL;
import java.util.Random;

import net.betterthanadventure.sound.LibraryLWJGL3OpenAL;
import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.codecs.CodecWav;

public class SoundEngine {
	/**
	 * The base reach of positional sounds. It is multiplied by the volume when the volume exceeds
	 * 1.
	 */
	private static final int SOUND_DISTANCE = 16;
	/**
	 * Measured in ticks. The first wait is random in 0..5999; each wait after a track starts is
	 * 6000..11999.
	 */
	private static final int MUSIC_INTERVAL = 6000;
	private static SoundSystem soundSystem;
	/**
	 * Set true after the first load attempt even if that attempt failed. soundSystem can then
	 * still be null, which is why the checks below test both.
	 */
	private static boolean loaded = false;
	public static final String BG_MUSIC = "BgMusic";
	public static final String STREAMING = "Streaming";
	private int idCounter = 0;
	private GameSettings options;
	private final Random random = new Random();
	private Minecraft mc;
	public int ticksBeforeMusic = this.random.nextInt(MUSIC_INTERVAL);
	private boolean muted = false;
	
	public void destroy() {
		if (loaded && soundSystem != null)
			soundSystem.cleanup();
	}
	
	public SoundEngine() {
	}
	
	/**
	 * With no backend yet, the flag is not stored at all. Muting zeroes only the background music
	 * volume; other sounds are held back by the muted checks in the play methods.
	 */
	public void setMuted(boolean muted) {
		if (soundSystem == null) {
			return;
		}
		this.muted = muted;
		if (this.muted) {
			SoundEngine.soundSystem.setVolume(BG_MUSIC, 0);
		} else {
			SoundEngine.soundSystem.setVolume(BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC, options));
		}
	}
	
	/**
	 * Position and yaw are interpolated between the previous and current tick by partialTick. For
	 * yaw 0 the angle is -180°, so sin is 0 and cos is -1, giving a facing of (0, 0, 1), that is
	 * +Z. The up vector is fixed at +Y, and pitch is ignored.
	 */
	public void updateListener(Mob player, float partialTick) {
		if (!loaded || muted || soundSystem == null || !SoundCategoryHelper.isAnyEnabled(options))
			return;
		
		if (player != null) {
			float yRot = MathHelper.lerp(player.yRotO, player.yRot, partialTick);
			double playerX = MathHelper.lerp(player.xo, player.x, partialTick);
			double playerY = MathHelper.lerp(player.yo, player.y, partialTick);
			double playerZ = MathHelper.lerp(player.zo, player.z, partialTick);
			float yCos = MathHelper.cos(MathHelper.toRadians(-yRot - 180.0f));
			float ySin = MathHelper.sin(MathHelper.toRadians(-yRot - 180.0f));
			
			float listenerDirX = -ySin;
			float listenerDirY = 0.0F;
			float listenerDirZ = -yCos;
			float upX = 0.0F;
			float upY = 1.0F;
			float upZ = 0.0F;
			
			soundSystem.setListenerPosition((float) playerX, (float) playerY, (float) playerZ);
			soundSystem.setListenerOrientation(listenerDirX, listenerDirY, listenerDirZ, upX, upY, upZ);
		}
	}
	
	public void init(GameSettings gamesettings) {
		options = gamesettings;
		// options is stored first because loadLibrary reads it.
		if (!loaded && gamesettings != null && SoundCategoryHelper.isAnyEnabled(gamesettings)) {
			loadLibrary();
		}
		
		this.mc = Minecraft.getMinecraft(this);
	}
	
	public void updateOptions() {
		// Loads the backend lazily the first time a category becomes enabled. After that, a music
		// volume of 0 stops the background track, and any other value is applied to it.
		if (!loaded && SoundCategoryHelper.isAnyEnabled(options)) {
			loadLibrary();
		}
		
		if (soundSystem == null || !loaded)
			return;
		
		if (SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC, options) == 0F) {
			soundSystem.stop(SoundEngine.BG_MUSIC);
		} else {
			soundSystem.setVolume(SoundEngine.BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC, options));
		}
	}
	
	public void tick() {
		if (!loaded || soundSystem == null || SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC, options) == 0F)
			return;
		
		// No new track starts while either music source is playing, and the countdown does not run
		// during that time.
		if (soundSystem.playing(BG_MUSIC) || soundSystem.playing(STREAMING))
			return;
		
		if (this.ticksBeforeMusic > 0) {
			--this.ticksBeforeMusic;
			return;
		}
		
		SoundEvent event;
		
		// Below open sky, or with no player, a "music." event is chosen; under a roof a "cave
		// ambient" event is chosen.
		if (mc != null && mc.thePlayer != null && !mc.thePlayer.world.canBlockSeeTheSky(MathHelper.floor(mc.thePlayer.x), MathHelper.floor(mc.thePlayer.y), MathHelper.floor(mc.thePlayer.z)))
			event = SoundRepository.SOUNDS.getRandomSoundFromCategory("ambient.cave.");
		else
			event = SoundRepository.SOUNDS.getRandomSoundFromCategory("music.");
		// The countdown is reset only when an entry is found. If no event or entry turns up, the
		// next tick tries again at once.
		if (event == null)
			return;
		SoundEntry entry = event.getRandomEntry();
		if (entry != null) {
			this.ticksBeforeMusic = this.random.nextInt(MUSIC_INTERVAL) + MUSIC_INTERVAL;
			// The last argument, false, plays the track once without looping.
			SoundEngine.soundSystem.backgroundMusic(BG_MUSIC, entry.getURL(), entry.name, false);
			SoundEngine.soundSystem.setVolume(BG_MUSIC, SoundCategoryHelper.getEffectiveVolume(SoundCategory.MUSIC, options));
			SoundEngine.soundSystem.play(BG_MUSIC);
		}
	}
	
	public void playSound(String name, SoundCategory category, float volume, float pitch) {
		playSound(SoundRepository.SOUNDS.getSoundEntry(name), category, volume, pitch);
	}
	
	public void playSound(SoundEntry entry, SoundCategory category, float volume, float pitch) {
		if (!loaded || soundSystem == null || muted || !SoundCategoryHelper.isAnyEnabled(options))
			return;
		// Ids run 1, 2, ..., 255, 0, 1, ... so source names repeat after 256 calls.
		this.idCounter = (this.idCounter + 1) % 256;
		String soundName = "sound_" + this.idCounter;
		playSoundWithID(entry, category, volume, pitch, soundName);
	}
	
	public void playSoundAt(String name, SoundCategory category, float x, float y, float z, float volume, float pitch) {
		playSoundAt(SoundRepository.SOUNDS.getSoundEntry(name), category, x, y, z, volume, pitch);
	}
	
	public void playSoundAt(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch) {
		if (!loaded || soundSystem == null || muted || !SoundCategoryHelper.isAnyEnabled(options))
			return;
		this.idCounter = (this.idCounter + 1) % 256;
		String soundName = "sound_" + this.idCounter;
		playSoundWithIdAtPos(entry, category, x, y, z, volume, pitch, soundName);
	}
	
	public void playSoundWithID(String name, SoundCategory category, float volume, float pitch, String soundID) {
		playSoundWithID(SoundRepository.SOUNDS.getSoundEntry(name), category, volume, pitch, soundID);
	}
	
	/**
	 * Plays with no position: the source sits at the origin and its final argument is 0. Streamed
	 * entries open a streaming source rather than loading the whole file.
	 */
	public void playSoundWithID(SoundEntry entry, SoundCategory category, float volume, float pitch, String soundID) {
		if (!loaded || soundSystem == null || muted || !SoundCategoryHelper.isAnyEnabled(options))
			return;
		if (entry == null)
			return;
		if (entry.type == SoundEntry.Type.FILE) {
			URL url = entry.getURL();
			if (url == null)
				return;
			if (entry.shouldStream) {
				soundSystem.newStreamingSource(false, soundID, url, entry.name, false, 0, 0, 0, 2, 0);
			}
			else {
				soundSystem.newSource(false, soundID, url, entry.name, false, 0, 0, 0, 0, 0);
			}
			// The volume is capped at 1, then quartered, then scaled by the category volume. For
			// example, volume 2 with category volume 0.8 gives 1 × 0.25 × 0.8 = 0.2.
			if (volume > 1F)
				volume = 1F;
			volume *= 0.25F;
			soundSystem.setPitch(soundID, pitch);
			soundSystem.setVolume(soundID, volume * SoundCategoryHelper.getEffectiveVolume(category, options));
			soundSystem.play(soundID);
		}
		else if (entry.type == SoundEntry.Type.EVENT) {
			// An EVENT entry names another event. It is resolved again through the positional
			// method at the origin, which applies no quartering.
			playSoundWithIdAtPos(entry.name, category, 0F, 0F, 0F, volume, pitch, soundID);
		}
	}
	
	public void playSoundWithIdAtPos(String name, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID) {
		playSoundWithIdAtPos(SoundRepository.SOUNDS.getSoundEntry(name), category, x, y, z, volume, pitch, soundID);
	}
	
	/**
	 * This method has none of the loaded, muted or enabled checks; the calling methods make them.
	 */
	public void playSoundWithIdAtPos(SoundEntry entry, SoundCategory category, float x, float y, float z, float volume, float pitch, String soundID) {
		if (entry == null)
			return;
		if (entry.type == SoundEntry.Type.FILE) {
			URL url = entry.getURL();
			if (url == null)
				return;
			// Volume above 1 widens the range and marks the source as priority instead of raising
			// loudness. Volume 3 gives 48 blocks of reach, then the volume is capped to 1.
			float maxDistance = SOUND_DISTANCE;
			if (volume > 1F)
				maxDistance *= volume;
			if (entry.shouldStream) {
				soundSystem.newStreamingSource(volume > 1F, soundID, url, entry.name, false, x, y, z, 2, maxDistance);
			}
			else {
				soundSystem.newSource(volume > 1F, soundID, url, entry.name, false, x, y, z, 2, maxDistance);
			}
			if (volume > 1F)
				volume = 1F;
			soundSystem.setPitch(soundID, pitch);
			soundSystem.setVolume(soundID, volume * SoundCategoryHelper.getEffectiveVolume(category, options));
			soundSystem.play(soundID);
		}
		else if (entry.type == SoundEntry.Type.EVENT) {
			playSoundWithIdAtPos(entry.name, category, x, y, z, volume, pitch, soundID);
		}
	}
	
	public void playMusic(String name, float x, float y, float z, float volume, float pitch) {
		playMusic(SoundRepository.SOUNDS.getSoundEntry(name), x, y, z, volume, pitch);
	}
	
	public void playMusic(SoundEntry entry, float x, float y, float z, float volume, float pitch) {
		if (!loaded || soundSystem == null || muted || !SoundCategoryHelper.isAnyEnabled(options))
			return;
		// Any playing streamed music is stopped first, even when the new entry is null or the
		// volume is 0, so a call with volume 0 just stops it.
		if (soundSystem.playing(STREAMING)) {
			soundSystem.stop(STREAMING);
		}
		if (entry == null)
			return;
		if (volume > 0F) {
			if (soundSystem.playing(BG_MUSIC)) {
				soundSystem.stop(BG_MUSIC);
			}
			if (entry.type == SoundEntry.Type.FILE) {
				URL url = entry.getURL();
				if (url == null)
					return;
				
				// Streamed music is a priority source at the given point with a reach of 64. Its
				// volume is half the master volume, apart from the volume argument and the music
				// category.
				soundSystem.newStreamingSource(true, STREAMING, url, entry.name, false, x, y, z, 2, 64F);
				
				soundSystem.setVolume(STREAMING, 0.5F * options.masterVolume.value.floatValue());
				soundSystem.play(STREAMING);
			}
			else if (entry.type == SoundEntry.Type.EVENT) {
				playMusic(entry.name, x, y, z, volume, pitch);
			}
		}
	}
	
	/**
	 * Precondition: the backend must have been created, since soundSystem is used here without a
	 * null check.
	 */
	public void stopMusic() {
		soundSystem.stop(BG_MUSIC);
		soundSystem.stop(STREAMING);
	}
	
	private void loadLibrary() {
		try {
			// Each category volume is saved before the system is created and written back
			// afterwards, so the options stay as they were before the load, and they are saved
			// again.
			float[] volumeStore = new float[SoundCategory.values().length];
			for (int i = 0; i < SoundCategory.values().length; i++) {
				volumeStore[i] = SoundCategoryHelper.getVolume(SoundCategory.values()[i], options);
			}
			options.saveOptions();
			SoundSystemConfig.addLibrary(LibraryLWJGL3OpenAL.class);
			// Codecs are chosen by file extension, so entry names should end in .ogg, .mus or
			// .wav.
			SoundSystemConfig.setCodec("ogg", CodecJOrbis.class);
			SoundSystemConfig.setCodec("mus", CodecMus.class);
			SoundSystemConfig.setCodec("wav", CodecWav.class);
			soundSystem = new SoundSystem();
			for (int i = 0; i < SoundCategory.values().length; i++) {
				SoundCategoryHelper.setVolume(SoundCategory.values()[i], options, volumeStore[i]);
			}
			options.saveOptions();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			System.err.println("error linking with the LibraryJavaSound plug-in");
		}
		// Set even after a failure, so loading is tried only once per run.
		SoundEngine.loaded = true;
	}
	
	/**
	 * Returns null until a load attempt has succeeded.
	 */
	public static SoundSystem getSoundSystem() {
		return soundSystem;
	}
}
