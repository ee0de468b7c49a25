/*
 * Stand-in for the com.b100 string utilities, with the members this project calls.
 */
package com.b100.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StringUtils {
	public static String readInputString(InputStream stream) {
		try (InputStream in = stream) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public static String getWebsiteContentAsString(String url) {
		try {
			return readInputString(new URL(url).openStream());
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public static void saveStringToFile(File file, String string) {
		try {
			Files.writeString(FileUtils.createNewFile(file).toPath(), string);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
