/*
 * Stand-in for the paulscode sound system settings: it keeps the library class and the codec
 * registered for each file extension, which SoundSystem reads.
 */
package paulscode.sound;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SoundSystemConfig {
	private static Class<?> library;
	private static final Map<String, Class<?>> codecs = new HashMap<>();
	
	public static void addLibrary(Class<?> libraryClass) {
		library = libraryClass;
	}
	
	public static void setCodec(String extension, Class<?> codecClass) {
		codecs.put(extension.toLowerCase(Locale.ROOT), codecClass);
	}
	
	public static Class<?> getLibrary() {
		return library;
	}
	
	public static Class<?> getCodec(String identifier) {
		int dot = identifier.lastIndexOf('.');
		return dot < 0 ? null : codecs.get(identifier.substring(dot + 1).toLowerCase(Locale.ROOT));
	}
}
