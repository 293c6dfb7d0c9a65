/* Stand-in for the Bukkit API of a Minecraft server: one position of a world, with its type id and data. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final Location location;
	private int typeId;
	private byte data;

	public Block(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}

	public boolean isEmpty() {
		return typeId == 0;
	}

	/**
	 * applyPhysics is ignored, unlike Bukkit, which applies physics.
	 */
	public void setTypeIdAndData(int typeId, byte data, boolean applyPhysics) {
		this.typeId = typeId;
		this.data = data;
	}

	public void setTypeId(int typeId) {
		setTypeIdAndData(typeId, (byte) 0, true);
	}
}
