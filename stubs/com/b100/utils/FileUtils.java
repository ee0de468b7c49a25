/*
 * Stand-in for the com.b100 file utilities, with the one member this project calls.
 */
package com.b100.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileUtils {
	/**
	 * Creates the parent folders and the file itself, and returns the file.
	 */
	public static File createNewFile(File file) {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try {
			file.createNewFile();
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file;
	}
}
