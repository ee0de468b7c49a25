/*
 * Stand-in for the paulscode Ogg Vorbis codec: an empty base that a codec registration names. No
 * audio is decoded here.
 */
package paulscode.sound.codecs;

public class CodecJOrbis {
}
