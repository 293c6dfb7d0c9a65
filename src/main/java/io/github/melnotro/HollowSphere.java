/*
 * Records small hollow spheres around a player's block position as entries in that player's
 * current layer, without changing any world blocks. inSphere is a distance test that works for any
 * radius. The three add methods each hard-code one shape: they walk a cube around the player and
 * keep only the shell blocks. Each kept block is wrapped in a LayerBlock that carries the block's
 * current "typeId:data" string as its backup, so the layer can later restore it.
 */
package io.github.melnotro;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class HollowSphere {
	
	/**
	 * Whether the block at offset (dx, dy, dz) from the centre belongs to a sphere of radius r: it lies
	 * within r + 0.5 of the centre, and for a hollow sphere one of its outward neighbours does not.
	 */
	public static boolean inSphere(int r, int dx, int dy, int dz, boolean hollow) {
		// Taking absolute values folds every offset into the positive octant, so the neighbour
		// steps below always move away from the centre.
		int x = Math.abs(dx), y = Math.abs(dy), z = Math.abs(dz);
		// The squared distance is compared with (r + 0.5)², which avoids a square root. For r = 2
		// the limit is 6.25, so offset (2, 1, 0), with a squared distance of 5, is inside, and (2,
		// 2, 0), with 8, is not.
		if (x * x + y * y + z * z > (r + 0.5) * (r + 0.5)) return false;
		// A solid sphere keeps every inside block, while a hollow one keeps a block only when one
		// step outward on some axis leaves the sphere. For r = 2, (2, 1, 0) stays because (3, 1,
		// 0) gives 10. (1, 1, 0) drops because (2, 1, 0), (1, 2, 0) and (1, 1, 1) all lie inside.
		// The inner calls pass false, so the recursion is one level deep.
		return !hollow || !inSphere(r, x + 1, y, z, false) || !inSphere(r, x, y + 1, z, false) || !inSphere(r, x, y, z + 1, false);
	}
	
	/**
	 * Records an 18-block shell in the 3×3×3 cube centred on the player's block. The bottom and
	 * top layers each get a plus of five blocks. The middle layer gets the eight-block ring around
	 * the centre, and its centre block is left out.
	 */
	public static void addHollowSphere2(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		// The loops run from centre - rmin up to, but not including, centre + rmax, so these
		// values give the inclusive span centre - 1 to centre + 1.
		int rmin = 1;
		int rmax = 2;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		int xc = loc.getBlockX();
		int zc = loc.getBlockZ();
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					// On the top and bottom layers a block is kept when x is the middle column, or
					// else when z is the middle row, which yields the plus shape.
					if ((y == ymin) || (y == (ymax - 1))) {
						if ((x != xmin) && (x != (xmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
						else if ((z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					} else {
						// On the middle layer everything except the player's own column is kept.
						if (x == xc) {
							if (z != zc) plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						} else {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Records a 54-block shell in the 5×5×5 cube from centre - 2 to centre + 2. The bottom and top
	 * layers each get the inner 3×3 square. Each of the three layers between gets a 12-block ring:
	 * the edge blocks without the corners.
	 */
	public static void addHollowSphere3(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		int rmin = 2;
		int rmax = 3;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					if ((y == ymin) || (y == (ymax - 1))) {
						if ((x != xmin) && (x != (xmax - 1)) && (z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
					else if ((x == xmin) || (x == (xmax - 1))) {
						// On the x edge columns only non-corner z values are kept, giving three
						// blocks on each side.
						if ((z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
					else if (((z == zmin) || (z == (zmax - 1))) && (x != xmin) && (x != (xmax - 1))) {
						plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
					}
				}
			}
		}
	}
	
	/**
	 * Records a 98-block shell in the 7×7×7 cube from centre - 3 to centre + 3, built layer by
	 * layer. The outer layers each get a 3×3 square, and the next layer in gets the 16-block
	 * outline of a 5×5 square. Each of the three middle layers gets a 16-block ring: three-block
	 * faces on each side joined by the four blocks at (±2, ±2).
	 */
	public static void addHollowSphere4(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		int rmin = 3;
		int rmax = 4;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		int xc = loc.getBlockX();
		int zc = loc.getBlockZ();
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					if ((y == ymin) || (y == (ymax - 1))) {
						// x and z lie within one of the centre, which gives the 3×3 cap.
						if ((x > (xc - 2)) && (x < (xc + 2)) && ((z > (zc - 2)) && (z < (zc + 2))))
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
					}
					else if ((y == (ymin + 1)) || (y == (ymax - 2))) {
						// One layer in from the top and bottom, the x = ±2 sides take z from -2 to
						// 2. The z = ±2 sides take the remaining x from -1 to 1. Together they
						// outline a 5×5 square.
						if ((x == (xc - 2)) || (x == (xc + 2))) {
							if ((z > (zc - 3)) && (z < (zc + 3))) plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
						else if (((z == (zc - 2)) || (z == (zc + 2))) && (x > (xc - 2)) && (x < (xc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
					else if ((x == xmin) || (x == (xmax - 1))) {
						// On the middle three layers the x = ±3 faces take z from -1 to 1.
						if ((z > (zc - 2)) && (z < (zc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
					else if ((x == (xmin + 1)) || (x == (xmax - 2))) {
						// One step in from those faces, only the blocks at z = ±2 are kept.
						if ((z == (zc - 2)) || (z == (zc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
						}
					}
					else if ((z == zmin) || (z == (zmax - 1))) {
						// The only x values left here are -1 to 1, so this adds the three-block
						// faces at z = ±3.
						plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, targetBlock.getTypeId() + ":" + targetBlock.getData(), player, name));
					}
				}
			}
		}
	}
}
