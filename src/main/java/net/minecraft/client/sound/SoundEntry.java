/*
 * Describes one playable sound: either a file or a reference to another event by name. A file
 * entry starts at its repository's rootFile plus its name, which NamedSoundRepository may later
 * point at a copy in the pack resources folder. getURL gives a URL only for a file that exists at
 * the moment of the call.
 */
package net.minecraft.client.sound;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.minecraft.client.render.texturepack.TexturePack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoundEntry {
	@NotNull
	public final NamedSoundRepository parent;
	@NotNull
	public final TexturePack pack;
	@NotNull
	public final String name;
	public final int weight;
	public final boolean shouldStream;
	@NotNull
	public final Type type;
	
	/**
	 * Null for EVENT entries. It is protected so the repository in the same package can repoint
	 * it.
	 */
	@Nullable
	protected File file;
	
	public SoundEntry(@NotNull NamedSoundRepository parent, @NotNull TexturePack pack, @NotNull String name, int weight, boolean shouldStream, @NotNull Type type) {
		this.parent = parent;
		this.pack = pack;
		this.name = name;
		this.weight = weight;
		this.shouldStream = shouldStream;
		this.type = type;
		
		if (type == Type.FILE)
			this.file = new File(parent.rootFile, name);
		else
			this.file = null;
	}
	
	@Nullable
	public URL getURL() {
		if (this.file == null || !this.file.exists())
			return null;
		
		try {
			return this.file.toURI().toURL();
		}
		catch (MalformedURLException e) {
			System.err.println("Error getting url for sound '" + this.name + "'");
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static enum Type {
		FILE, EVENT;
	}
}
