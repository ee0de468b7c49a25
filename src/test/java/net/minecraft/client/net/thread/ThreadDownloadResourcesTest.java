/*
 * Runs the resource download against a local HTTP server and checks what lands under
 * game/resources/minecraft/sounds: files from the game itself, remapped downloads, files the
 * player changed, keys leading outside the folder and a listing that does not parse. Each download
 * builds a fresh game in the temporary folder, sets both download options and the static
 * resourceDomain, then calls run() directly, so the work ends before the checks start.
 */
package net.minecraft.client.net.thread;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.ResourceServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThreadDownloadResourcesTest {
	@TempDir
	File dir;
	
	File sounds() {
		return new File(dir, "game/resources/minecraft/sounds");
	}
	
	String read(String name) throws Exception {
		return Files.readString(new File(sounds(), name).toPath());
	}
	
	void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
	
	Minecraft download(String domain, boolean downloads, boolean overrides) throws Exception {
		Minecraft mc = new Minecraft(new File(dir, "game"));
		mc.gameSettings.downloadSoundfiles.value = downloads;
		mc.gameSettings.allowSoundOverrides.value = overrides;
		ThreadDownloadResources.resourceDomain = domain;
		new ThreadDownloadResources(mc.getMinecraftDir(), mc).run();
		return mc;
	}
	
	/** Serves one fixed answer for every path. */
	String serve(String body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the returned address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The length given is the char count, which equals the byte count only for ASCII
			// bodies like the ones these tests send.
			exchange.sendResponseHeaders(200, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	@Test
	void extractsAndDownloadsRemappedFiles() throws Exception {
		// The served layout differs from the local one; the expected paths show the mapping:
		// newsound/ and sound/ drop their prefix, streaming/ becomes record/, newmusic/ becomes
		// music/.
		File served = new File(dir, "served");
		write(new File(served, "newsound/mob/cow.ogg"), "moo");
		write(new File(served, "streaming/cat.ogg"), "cat");
		write(new File(served, "newmusic/a b.ogg"), "tune");
		write(new File(served, "sound/step.ogg"), "step");
		write(new File(sounds(), "ui/ui_click.ogg"), "kept");
		HttpServer server = ResourceServer.start(served, 0);
		String domain = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			// With downloads off nothing is fetched, yet ui/crafting_made.ogg is expected to exist
			// empty and the pre-written ui_click.ogg to keep its text.
			download(domain, false, false);
			assertEquals("", read("ui/crafting_made.ogg"));
			assertEquals("kept", read("ui/ui_click.ogg"));
			assertFalse(new File(sounds(), "mob/cow.ogg").exists());
			
			download(domain, true, false);
			assertEquals("moo", read("mob/cow.ogg"));
			assertEquals("cat", read("record/cat.ogg"));
			assertEquals("tune", read("music/a b.ogg"));
			assertEquals("step", read("step.ogg"));
			
			// A changed local file is expected to be kept when overrides are allowed and
			// overwritten with the served text when they are not.
			write(new File(sounds(), "mob/cow.ogg"), "changed");
			download(domain, true, true);
			assertEquals("changed", read("mob/cow.ogg"));
			download(domain, true, false);
			assertEquals("moo", read("mob/cow.ogg"));
		}
		finally {
			server.stop(0);
		}
	}
	
	@Test
	void skipsKeysLeadingOutAndSavesABadListing() throws Exception {
		// Resolved from the sounds folder, three steps up reach game/escape.ogg; the checks cover
		// that spot and the temporary folder above it.
		download(serve("<ListBucketResult><Contents><Key>../../../escape.ogg</Key><Size>1</Size></Contents></ListBucketResult>"), true, false);
		assertFalse(new File(dir, "escape.ogg").exists());
		assertFalse(new File(dir, "game/escape.ogg").exists());
		
		download(serve("not a listing <"), true, false);
		// The unparsable listing is expected in error.xml, which this relative path finds in the
		// working directory, not the game folder.
		assertEquals("not a listing <", Files.readString(new File("error.xml").toPath()));
	}
}
