/*
 * The sound system library plug-in that SoundEngine adds, which plays through OpenAL.
 */
package net.betterthanadventure.sound;

import paulscode.sound.Library;

public class LibraryLWJGL3OpenAL extends Library {
}
