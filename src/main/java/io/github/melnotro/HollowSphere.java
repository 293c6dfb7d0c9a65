package io.github.melnotro;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class HollowSphere {
	
	public static void addHollowSphere2(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		int rmin = 1;
		int rmax = 2;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		int xc = loc.getBlockX();
		int yc = loc.getBlockY();
		int zc = loc.getBlockZ();
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					if ((y == ymin) || (y == (ymax - 1))) {
						if ((x != xmin) && (x != (xmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
						else if ((z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					} else {
						if (x == xc) {
							if (z != zc) plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						} else {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
				}
			}
		}
	}
	
	public static void addHollowSphere3(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		int rmin = 1;
		int rmax = 2;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		int xc = loc.getBlockX();
		int yc = loc.getBlockY();
		int zc = loc.getBlockZ();
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					if ((y == ymin) || (y == (ymax - 1))) {
						if ((x != xmin) && (x != (xmax - 1)) && (z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
					else if ((x == xmin) || (x == (xmax - 1))) {
						if ((z != zmin) && (z != (zmax - 1))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
					else if (((z == zmin) || (z == (zmax - 1))) && (x != xmin) && (x != (xmax - 1))) {
						plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
					}
				}
			}
		}
	}
	
	public static void addHollowSphere4(Layers plugin, String name, Player player) {
		Location loc = player.getLocation();
		World world = loc.getWorld();
		
		int rmin = 1;
		int rmax = 2;
		
		int xmin = loc.getBlockX() - rmin;
		int ymin = loc.getBlockY() - rmin;
		int zmin = loc.getBlockZ() - rmin;
		int xmax = loc.getBlockX() + rmax;
		int ymax = loc.getBlockY() + rmax;
		int zmax = loc.getBlockZ() + rmax;
		
		int xc = loc.getBlockX();
		int yc = loc.getBlockY();
		int zc = loc.getBlockZ();
		
		for (int y = ymin; y < ymax; y++) {
			for (int x = xmin; x < xmax; x++) {
				for (int z = zmin; z < zmax; z++) {
					Block targetBlock = world.getBlockAt(x, y, z);
					
					if ((y == ymin) || (y == (ymax - 1))) {
						if ((x > (xc - 2)) && (x < (xc + 2)) && ((z > (zc - 2)) && (z < (zc + 2))))
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
					}
					else if ((y == (ymin + 1)) || (y == (ymax - 2))) {
						if ((x == (xc - 2)) || (x == (xc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
						else if (((z == (zc - 2)) || (z == (zc + 2))) && (x != (xc - 2)) && (x != (xc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
					else if ((x == xmin) || (x == (xmax - 1))) {
						if ((z > (zc - 2)) && (z < (zc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
					else if ((x == (xmin + 1)) || (x == (xmax - 2))) {
						if ((z == (zc - 2)) || (z == (zc + 2))) {
							plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
						}
					}
					else if ((z == zmin) || (z == (zmax - 1))) {
						plugin.getPlayer(player.getName()).getCurrentLayer().addBlock(new LayerBlock(targetBlock, new StringBuilder(String.valueOf(targetBlock.getTypeId())).append(":").append(targetBlock.getData()).toString(), player, name));
					}
				}
			}
		}
	}
}
