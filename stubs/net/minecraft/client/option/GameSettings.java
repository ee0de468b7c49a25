/*
 * Stand-in for the game's settings: the options this project reads, saved to and loaded from
 * options.txt in the game directory as name:value lines.
 */
package net.minecraft.client.option;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class GameSettings {
	public final List<Option<?>> options = new ArrayList<>();
	public final Option<Float> masterVolume = new Option<>(this, "masterVolume", 1F);
	/** The volume of SoundCategory.MUSIC. */
	public final Option<Float> musicVolume = new Option<>(this, "musicVolume", 1F);
	/** The volume of SoundCategory.ENTITY_SOUNDS. */
	public final Option<Float> soundVolume = new Option<>(this, "soundVolume", 1F);
	public final Option<Boolean> downloadSoundfiles = new Option<>(this, "downloadSoundfiles", true);
	public final Option<Boolean> allowSoundOverrides = new Option<>(this, "allowSoundOverrides", false);
	/** The selected texture packs' file names under texturepacks/, comma-separated, in order. */
	public final Option<String> texturePacks = new Option<>(this, "texturePacks", "");
	private final File file;
	
	public GameSettings(File minecraftDir) {
		this.file = new File(minecraftDir, "options.txt");
		if (!this.file.isFile())
			return;
		try {
			for (String line : Files.readAllLines(this.file.toPath())) {
				String[] parts = line.split(":", 2);
				for (Option<?> option : this.options) {
					if (parts.length == 2 && option.name.equals(parts[0]))
						option.parse(parts[1]);
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveOptions() {
		StringBuilder text = new StringBuilder();
		for (Option<?> option : this.options)
			text.append(option.name).append(':').append(option.value).append('\n');
		try {
			Files.writeString(this.file.toPath(), text);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
