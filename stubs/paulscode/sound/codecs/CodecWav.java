/*
 * Stand-in for the paulscode wave codec: an empty base that a codec registration names. No audio
 * is decoded here.
 */
package paulscode.sound.codecs;

public class CodecWav {
}
