/*
 * Stand-in for the paulscode sound library base class. The real one drives an audio device, which
 * is not rebuilt here; a plug-in extends this empty base so that SoundSystemConfig can take it.
 */
package paulscode.sound;

public class Library {
}
