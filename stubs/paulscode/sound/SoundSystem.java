/*
 * Stand-in for the paulscode sound system. No audio device is opened: it keeps the state of each
 * source and of the listener, and prints one line for each call that changes what would be heard.
 */
package paulscode.sound;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SoundSystem {
	public final Library library;
	public final Map<String, Source> sources = new HashMap<>();
	public final float[] listenerPosition = new float[3];
	public final float[] listenerOrientation = new float[6];
	
	/**
	 * Unlike paulscode's SoundSystem, which queues each call for its own command thread, this stub
	 * opens no device and acts on every call at once, on the caller's thread.
	 */
	public SoundSystem() throws ReflectiveOperationException {
		this.library = (Library) SoundSystemConfig.getLibrary().getDeclaredConstructor().newInstance();
	}
	
	public void newSource(boolean priority, String name, URL url, String identifier, boolean loop, float x, float y, float z, int attenuation, float distance) {
		addSource(new Source(priority, false, url, loop, x, y, z, attenuation, distance), name, identifier);
	}
	
	public void newStreamingSource(boolean priority, String name, URL url, String identifier, boolean loop, float x, float y, float z, int attenuation, float distance) {
		addSource(new Source(priority, true, url, loop, x, y, z, attenuation, distance), name, identifier);
	}
	
	/**
	 * The paulscode method also starts the music playing; this stub only registers the source, so
	 * play must still be called.
	 */
	public void backgroundMusic(String name, URL url, String identifier, boolean loop) {
		addSource(new Source(true, true, url, loop, 0, 0, 0, 0, 0), name, identifier);
	}
	
	private void addSource(Source source, String name, String identifier) {
		if (SoundSystemConfig.getCodec(identifier) == null) {
			System.err.println("No codec found for file type of '" + identifier + "'");
			return;
		}
		stop(name);
		this.sources.put(name, source);
	}
	
	public void play(String name) {
		Source s = this.sources.get(name);
		if (s == null)
			return;
		s.playing = true;
		System.out.println("play " + name + " " + s.url + " volume " + s.volume + " pitch " + s.pitch + " at " + s.x + "," + s.y + "," + s.z);
	}
	
	public void stop(String name) {
		Source s = this.sources.get(name);
		if (s != null && s.playing) {
			s.playing = false;
			System.out.println("stop " + name);
		}
	}
	
	public boolean playing(String name) {
		Source s = this.sources.get(name);
		return s != null && s.playing;
	}
	
	public void setVolume(String name, float volume) {
		Source s = this.sources.get(name);
		if (s == null)
			return;
		s.volume = volume;
		if (s.playing)
			System.out.println("volume " + name + " " + volume);
	}
	
	public void setPitch(String name, float pitch) {
		Source s = this.sources.get(name);
		if (s != null)
			s.pitch = pitch;
	}
	
	public void setListenerPosition(float x, float y, float z) {
		this.listenerPosition[0] = x;
		this.listenerPosition[1] = y;
		this.listenerPosition[2] = z;
	}
	
	public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
		float[] o = this.listenerOrientation;
		o[0] = lookX; o[1] = lookY; o[2] = lookZ; o[3] = upX; o[4] = upY; o[5] = upZ;
	}
	
	public void cleanup() {
		for (String name : this.sources.keySet())
			stop(name);
		this.sources.clear();
	}
	
	public static class Source {
		public final boolean priority, streaming, loop;
		public final URL url;
		public final float x, y, z, distance;
		public final int attenuation;
		public float volume = 1F, pitch = 1F;
		public boolean playing;
		
		Source(boolean priority, boolean streaming, URL url, boolean loop, float x, float y, float z, int attenuation, float distance) {
			this.priority = priority;
			this.streaming = streaming;
			this.url = url;
			this.loop = loop;
			this.x = x;
			this.y = y;
			this.z = z;
			this.attenuation = attenuation;
			this.distance = distance;
		}
	}
}
