/* Stand-in for WorldEdit: a box between two corners, given in either order. */
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

public class Selection {

	private final World world;
	private final Location min;
	private final Location max;

	public Selection(World world, Location a, Location b) {
		this.world = world;
		this.min = new Location(world, Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()));
		this.max = new Location(world, Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()));
	}

	public World getWorld() {
		return world;
	}

	public Location getMinimumPoint() {
		return min;
	}

	public Location getMaximumPoint() {
		return max;
	}
}
