package net.minecraft.client.net.thread;

import com.b100.utils.FileUtils;
import com.b100.utils.StreamUtils;
import com.b100.utils.StringUtils;
import com.b100.xml.XmlFile;
import com.b100.xml.XmlParser;
import com.b100.xml.element.XmlContentTag;
import com.b100.xml.element.XmlTag;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;

public class ThreadDownloadResources extends Thread {
	/**
	 * Paths relative to the sounds folder; each is copied from /assets/minecraft/sounds/ on the
	 * classpath only when the target file does not exist yet.
	 */
	public static String[] extractFiles = new String[] {
			"ui/ui_back.ogg",
			"ui/ui_click.ogg",
			"ui/ui_focus.ogg",
			"ui/ui_scroll.ogg",

			"ui/crafting_fail.ogg",
			"ui/crafting_made.ogg"
	};

	public static String resourceDomain = "https://api.resources.example/MinecraftResources/";

	public final Minecraft mc;
	public File resourcesFolder;

	public volatile boolean downloading = false;
	public AtomicInteger downloadProgress = new AtomicInteger(0);
	public volatile int toDownload;

	public ThreadDownloadResources(File file, Minecraft minecraft) {
		super("Resource Download");
		this.mc = minecraft;
		// As a daemon thread it does not keep the JVM running if the game exits mid-download.
		this.setDaemon(true);

		resourcesFolder = new File(file, "resources/");

		// Construction fails if the resources folder is missing and cannot be created.
		if (!resourcesFolder.exists()) {
			if (!resourcesFolder.mkdirs()) {
				throw new RuntimeException("The working directory could not be created: " + resourcesFolder);
			}
		}
	}

	public void run() {
		try {
			for(String extractResource : extractFiles) {
				final File output = new File(resourcesFolder, "minecraft/sounds/" + extractResource);
				if(!output.exists()) {
					StreamUtils.transferDataAndClose(ThreadDownloadResources.class.getResourceAsStream("/assets/minecraft/sounds/" + extractResource), Files.newOutputStream(FileUtils.createNewFile(output).toPath()));
				}
			}
		}catch(Exception e) {
			// Extraction errors are only printed, so the download step still runs.
			e.printStackTrace();
		}

		try {
			// Sound:
			if(mc.gameSettings.downloadSoundfiles.value) {
				System.out.println("Downloading sounds...");
				try {
					this.downloadResources();
				}catch(Exception e) {
					// Clears the flag so that a download that failed partway is no longer reported
					// as running.
					this.downloading = false;
					System.err.println("Error downloading sounds...");
					e.printStackTrace();
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void downloadResources() {
		// The listing is fetched once as raw text and parsed separately, so that on a parse
		// failure the raw text can be saved to error.xml in the working directory.
		String xmlString = StringUtils.getWebsiteContentAsString(ThreadDownloadResources.resourceDomain);

		XmlFile file;
		try {
			file = new XmlParser().parseWebsite(ThreadDownloadResources.resourceDomain);
		}catch(Exception e) {
			File xmlFile = new File("error.xml").getAbsoluteFile();
			StringUtils.saveStringToFile(xmlFile, xmlString);
			throw new RuntimeException("XML Parse Error. The content of the XML file is saved to " + xmlFile.getAbsolutePath(), e);
		}

		XmlContentTag content = file.getRootElement().getAsContentTag();
		
		List<SoundEntry> entries = new ArrayList<>();

		// Each Contents element carries a Key, which is the file's path on the server, and a Size
		// in bytes.
		for(XmlTag<?> tag : content.content()) {
			if(tag.name().equals("Contents")) {
				String name = tag.getAsContentTag().get("Key").getAsStringTag().content();
				
				// remap directories
				String fileName = this.remapDirectory(name);
				
				long size = tag.getAsContentTag().get("Size").getAsStringTag().getLong();

				File soundFile = new File(this.resourcesFolder, "minecraft/sounds/"+fileName);

				// Ignore keys that would resolve outside the resources folder
				if(!soundFile.toPath().normalize().startsWith(this.resourcesFolder.toPath().normalize())) {
					// A key whose mapped path normalizes to somewhere outside resourcesFolder, for
					// example one containing ../, is skipped.
					continue;
				}

				// A file is queued if it is missing, or if overrides are disallowed and its length
				// differs from the listed size; with overrides allowed, any existing file is kept
				// as is.
				if(!soundFile.isFile() || (!mc.gameSettings.allowSoundOverrides.value && soundFile.length() != size)) {
					entries.add(new SoundEntry(soundFile, name, size));
				}
			}
		}
		
		// Calculate resource total.
		if(entries.isEmpty()) return;
		this.downloading = true;
		this.toDownload = entries.size();
		
		// Download all the entries...
		for(SoundEntry soundEntry : entries) {
			try {
				this.downloadSoundFile(soundEntry.name, soundEntry.file);
				this.downloadProgress.incrementAndGet();
			}catch(Exception e) {
				// One failed file aborts the rest; the exception reaches run, which clears
				// downloading.
				throw new RuntimeException("Error downloading sound file: " + soundEntry.name, e);
			}
		}
		this.downloading = false;
	}
	
	/**
	 * Maps server key prefixes onto local folder names: newsound/mob/cow.ogg becomes mob/cow.ogg,
	 * streaming/cat.ogg becomes record/cat.ogg, and newmusic/a.ogg becomes music/a.ogg. The checks
	 * run in order, so newsound/sound/x.ogg loses both prefixes.
	 */
	private String remapDirectory(String path) {
		if(path.startsWith("newsound/")) path = path.replaceFirst("newsound/", "");
		if(path.startsWith("sound/")) path = path.replaceFirst("sound/", "");
		if(path.startsWith("streaming/")) path = path.replaceFirst("streaming/", "record/");
		if(path.startsWith("newmusic/")) path = path.replaceFirst("newmusic/", "music/");
		return path;
	}
	
	private void downloadSoundFile(String name, File file) throws Exception {
		// The URL is built from the original, unmapped key, while the local path uses the mapped
		// one; spaces are escaped as %20.
		String url = resourceDomain + name;
		url = url.replace(" ", "%20");

		System.out.println("Downloading File: " + url);
		try (InputStream in = new URL(url).openStream()) {
			StreamUtils.transferDataAndClose(
					new BufferedInputStream(in), new BufferedOutputStream(
							Files.newOutputStream(FileUtils.createNewFile(file).toPath())));
		}
	}
	
	/**
	 * Pairs a listing key with its local target file and listed size.
	 */
	private static class SoundEntry {
		private File file;
		private String name;
		private long size;
		
		public SoundEntry(File file, String name, long size) {
			this.file = file;
			this.name = name;
			this.size = size;
		}
	}
}
