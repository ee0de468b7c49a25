/*
 * Stand-in for the game's mob: its position and yaw, this tick's and the last one's, and its world.
 */
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Mob {
	public double x, y, z, xo, yo, zo;
	public float yRot, yRotO;
	public World world;
	
	public Mob(World world, double x, double y, double z) {
		this.world = world;
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
	}
}
