/* Stand-in for the Bukkit API of a Minecraft server: the first block types, in the order of their ids. */
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD;

	/** The type of that id, or null for an id this stand-in does not name. */
	public static Material getMaterial(int id) {
		return id >= 0 && id < values().length ? values()[id] : null;
	}
}
