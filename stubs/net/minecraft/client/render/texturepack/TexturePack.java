/*
 * Stand-in for the game's texture pack. The default pack is the game's own resources on the class
 * path; any other pack is a folder or a .zip file, read at paths such as "/assets/x/sounds/a.ogg".
 */
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TexturePack {
	/** Null for the default pack. */
	public final File file;
	
	public TexturePack(File file) {
		this.file = file;
	}
	
	public boolean hasFile(String path) {
		if (this.file == null)
			return TexturePack.class.getResource(path) != null;
		if (this.file.isDirectory())
			return new File(this.file, path).isFile();
		try (ZipFile zip = new ZipFile(this.file)) {
			return zip.getEntry(path.substring(1)) != null;
		}
		catch (IOException e) {
			return false;
		}
	}
	
	public InputStream getResourceAsStream(String path) {
		if (this.file == null)
			return TexturePack.class.getResourceAsStream(path);
		try {
			if (this.file.isDirectory())
				return new FileInputStream(new File(this.file, path));
			ZipFile zip = new ZipFile(this.file);
			ZipEntry entry = zip.getEntry(path.substring(1));
			if (entry == null) {
				zip.close();
				return null;
			}
			return zip.getInputStream(entry);
		}
		catch (IOException e) {
			return null;
		}
	}
}
