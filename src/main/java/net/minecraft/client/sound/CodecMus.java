/*
 * The codec that SoundEngine registers for .mus files, which are read as Ogg Vorbis.
 */
package net.minecraft.client.sound;

import paulscode.sound.codecs.CodecJOrbis;

public class CodecMus extends CodecJOrbis {
}
