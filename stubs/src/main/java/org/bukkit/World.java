/* Stand-in for the Bukkit API of a Minecraft server: a world that keeps blocks by position, all air until set. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
	}

	/** The y of the highest block of that column that is not air, or 0 when it holds none. */
	public int getHighestBlockYAt(int x, int z) {
		int highest = 0;
		for (Block block : blocks.values()) {
			Location loc = block.getLocation();
			if (loc.getBlockX() == x && loc.getBlockZ() == z && !block.isEmpty()) highest = Math.max(highest, loc.getBlockY());
		}
		return highest;
	}
}
