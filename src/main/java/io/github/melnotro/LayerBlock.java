/*
 * Remembers one world position, the block type to draw there, a backup string of the form
 * "id:data" for restoring what was there before, and the player the entry belongs to.
 */
package io.github.melnotro;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class LayerBlock {

	private World world;
	private int x;
	private int y;
	private int z;
	private Material type;
	private int typeId;
	private byte data;

	private String backup;

	private Player owner;

	/**
	 * When air is true, the recorded type is air, so showing the layer clears the spot. Otherwise
	 * the block's present type and data are copied.
	 */
	public LayerBlock(Block block, String backup, Player owner, boolean air) {
		this.world = block.getWorld();
		this.x = block.getLocation().getBlockX();
		this.y = block.getLocation().getBlockY();
		this.z = block.getLocation().getBlockZ();

		if (air) {
			this.type = Material.AIR;
			this.typeId = 0;
			this.data = 0;
		} else {
			this.type = block.getType();
			this.typeId = block.getTypeId();
			this.data = block.getData();
		}

		this.backup = backup;
		this.owner = owner;
	}

	/**
	 * typeData is either "id" or "id:data"; for example, "35:14" gives id 35 and data 14. The data
	 * is cast to a byte, so values outside the byte range wrap, and non-numeric parts throw
	 * NumberFormatException. This constructor does not set type, so getType returns null for such
	 * entries.
	 */
	public LayerBlock(Block block, String backup, Player owner, String typeData) {
		String[] split = typeData.split(":");
		this.world = block.getWorld();
		this.x = block.getLocation().getBlockX();
		this.y = block.getLocation().getBlockY();
		this.z = block.getLocation().getBlockZ();
		if (typeData.contains(":")) {
			this.typeId = new Integer(split[0]);
			this.data = (byte) new Integer(split[1]).intValue();
		} else {
			this.typeId = new Integer(split[0]);
			this.data = 0;
		}
		this.backup = backup;
		this.owner = owner;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}

	/**
	 * The backup string is split and parsed on every call rather than being stored as numbers.
	 */
	public int getBackupId() {
		String[] split = backup.split(":");
		return new Integer(split[0]);
	}

	/**
	 * The backup must contain a colon, or indexing split[1] throws.
	 */
	public byte getBackupData() {
		String[] split = backup.split(":");
		return (byte) new Integer(split[1]).intValue();
	}

	public Player getOwner() {
		return owner;
	}
}
