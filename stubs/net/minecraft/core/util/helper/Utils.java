/*
 * Stand-in for the game's utilities: opens a folder in the desktop's file manager, or prints its
 * path where there is no desktop.
 */
package net.minecraft.core.util.helper;

import java.awt.Desktop;
import java.io.File;

public class Utils {
	public static void openDirectory(File directory) {
		directory.mkdirs();
		try {
			Desktop.getDesktop().open(directory);
		}
		catch (Exception e) {
			System.out.println("Folder: " + directory.getAbsolutePath());
		}
	}
}
