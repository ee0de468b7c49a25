/*
 * Stand-in for the game's texture pack list: the default pack, and the packs the player chose in
 * the texturePacks option, in their order, from the game directory's texturepacks/ folder.
 */
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.option.GameSettings;

public class TexturePackList {
	private final TexturePack defaultPack = new TexturePack(null);
	private final File folder;
	private final GameSettings settings;
	
	public TexturePackList(File minecraftDir, GameSettings settings) {
		this.folder = new File(minecraftDir, "texturepacks");
		this.settings = settings;
	}
	
	public TexturePack getDefaultTexturePack() {
		return this.defaultPack;
	}
	
	public List<TexturePack> selectedTexturePacks() {
		List<TexturePack> packs = new ArrayList<>();
		for (String name : this.settings.texturePacks.value.split(",")) {
			File file = new File(this.folder, name.trim());
			if (!name.isBlank() && file.exists())
				packs.add(new TexturePack(file));
		}
		return packs;
	}
}
