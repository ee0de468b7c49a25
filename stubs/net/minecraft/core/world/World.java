/*
 * Stand-in for the game's world: it only keeps where blocks are placed, so that the sky can be
 * seen from a point with no block above it.
 */
package net.minecraft.core.world;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class World {
	private final Set<List<Integer>> blocks = new HashSet<>();
	
	public void setBlock(int x, int y, int z) {
		this.blocks.add(List.of(x, y, z));
	}
	
	public boolean canBlockSeeTheSky(int x, int y, int z) {
		for (List<Integer> b : this.blocks) {
			if (b.get(0) == x && b.get(2) == z && b.get(1) > y)
				return false;
		}
		return true;
	}
}
