/*
 * Reads and writes the volume option of each SoundCategory. The effective volume of a category is
 * the master volume times the category's own.
 */
package net.minecraft.client.sound;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.Option;
import net.minecraft.core.sound.SoundCategory;

public class SoundCategoryHelper {
	private static Option<Float> getOption(SoundCategory category, GameSettings settings) {
		switch (category) {
			case MUSIC:
				return settings.musicVolume;
			default:
				return settings.soundVolume;
		}
	}
	
	/**
	 * True when the master volume and at least one category volume are above 0.
	 */
	public static boolean isAnyEnabled(GameSettings settings) {
		if (settings.masterVolume.value.floatValue() <= 0F)
			return false;
		for (SoundCategory category : SoundCategory.values()) {
			if (getVolume(category, settings) > 0F)
				return true;
		}
		return false;
	}
	
	public static float getEffectiveVolume(SoundCategory category, GameSettings settings) {
		return settings.masterVolume.value.floatValue() * getVolume(category, settings);
	}
	
	public static float getVolume(SoundCategory category, GameSettings settings) {
		return getOption(category, settings).value.floatValue();
	}
	
	public static void setVolume(SoundCategory category, GameSettings settings, float volume) {
		getOption(category, settings).value = volume;
	}
}
