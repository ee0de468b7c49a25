/*
 * Stand-in for the game's math helper, with the members this project calls.
 */
package net.minecraft.core.util.helper;

public class MathHelper {
	public static float lerp(float from, float to, float delta) {
		return from + (to - from) * delta;
	}
	
	public static double lerp(double from, double to, double delta) {
		return from + (to - from) * delta;
	}
	
	/**
	 * Uses exact Math.cos and Math.sin, unlike the game's table-based approximation.
	 */
	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
	
	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}
	
	public static float toRadians(float degrees) {
		return (float) Math.toRadians(degrees);
	}
	
	public static int floor(double value) {
		return (int) Math.floor(value);
	}
}
