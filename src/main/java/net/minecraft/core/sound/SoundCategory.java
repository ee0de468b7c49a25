/*
 * The groups a sound can play under; each has its own volume option beside the master volume.
 */
package net.minecraft.core.sound;

public enum SoundCategory {
	MUSIC, ENTITY_SOUNDS;
}
