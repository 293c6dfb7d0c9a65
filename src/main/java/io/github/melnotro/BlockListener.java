/*
 * Records, into a tracked player's current layer, the blocks that player is about to change. Each
 * record holds the block and a type:data string read from it, or the fixed 0:0 for placements.
 * Place and break events add one block each. The command hook reads WorldEdit-style commands
 * before they run and works out which blocks they will touch. Cuboid commands use the player's
 * WorldEdit selection, and sphere commands use the player's own block position as the centre.
 * Every handler first requires hasEnabled for the player's name and a non-null current layer, then
 * adds LayerBlock objects through plugin.getPlayer(name).getCurrentLayer().addBlock.
 */
package io.github.melnotro;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Holds no state of its own besides the owning plugin; player state is looked up by name on every
 * event.
 */
public class BlockListener implements Listener {
	
	/**
	 * Owning plugin, used to read each player's enabled flag and LayerPlayer by player name.
	 */
	private Layers plugin;
	/**
	 * Building this object is enough to start receiving events, since the constructor registers it
	 * with the server's plugin manager.
	 */
	public BlockListener(Layers plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	
	/**
	 * A placement is recorded with the fixed string 0:0 and false, whereas a break records the
	 * block's own type:data and true.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Only players who have turned the plugin on and have a current layer are tracked; for
		// everyone else these events pass through unrecorded.
		if(plugin.hasEnabled(e.getPlayer().getName()) && plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer() != null) {
			LayerPlayer player = plugin.getPlayer(e.getPlayer().getName());
			player.getCurrentLayer().addBlock(new LayerBlock(e.getBlockPlaced(), "0:0", e.getPlayer(), false));
		}
	}
	
	/**
	 * BlockBreakEvent fires before the block is removed, so getTypeId and getData still read the
	 * block being broken; a block of id 1 with data 2 is stored as 1:2.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(plugin.hasEnabled(e.getPlayer().getName()) && plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer() != null) {
			LayerPlayer player = plugin.getPlayer(e.getPlayer().getName());
			player.getCurrentLayer().addBlock(new LayerBlock(e.getBlock(), e.getBlock().getTypeId() + ":" + e.getBlock().getData(), e.getPlayer(), true));
		}
	}
	
	/**
	 * PlayerCommandPreprocessEvent fires before the command runs, so every block read below still
	 * has its state from before the edit. Each cuboid branch returns once it matches, and a
	 * command that matches no branch records nothing.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if(plugin.hasEnabled(e.getPlayer().getName()) && plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer() != null) {
			// The message is split on single spaces, so //set 4 gives cmd[0] //set and cmd[1] 4,
			// with the slashes kept in cmd[0].
			String[] cmd = e.getMessage().split(" ");
			// Every handled command needs at least one argument, so a bare //set returns here with
			// nothing recorded.
			if(cmd.length < 2) return;
			if(cmd[0].equalsIgnoreCase("//set")) {
				// The plugin registered under the name WorldEdit is cast to WorldEditPlugin to
				// read the player's current cuboid selection.
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				// Both ends are inclusive through the + 1, so a selection 3 wide in x, 2 high and
				// 3 deep records 18 blocks, air included.
				for(int y = ymin; y < ymax + 1; y++) {
					for(int x = xmin; x < xmax + 1; x++) {
						for(int z = zmin; z < zmax + 1; z++) {
							Block b = w.getBlockAt(x,y,z);
							// The pattern argument cmd[1] goes in the fourth position, where place
							// and break pass a boolean.
							plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
						}//end z loop
					}//end x loop
				}//end y loop
				return;
			}
			// With exactly one argument, //replace records only the non-air blocks of the
			// selection, since isEmpty is true for air.
			if(cmd[0].equalsIgnoreCase("//replace") && cmd.length == 2) {
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				for(int y = ymin; y < ymax + 1; y++) {
					for(int x = xmin; x < xmax + 1; x++) {
						for(int z = zmin; z < zmax + 1; z++) {
							Block b = w.getBlockAt(x,y,z);
							if(!b.isEmpty()) {
								plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
							}
						}//end z loop
					}//end x loop
				}//end y loop
				return;
			}
			// With two arguments, cmd[1] is the block to match and cmd[2] is the replacement
			// handed to LayerBlock.
			if(cmd[0].equalsIgnoreCase("//replace") && cmd.length == 3) {
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				for(int y = ymin; y < ymax + 1; y++) {
					for(int x = xmin; x < xmax + 1; x++) {
						for(int z = zmin; z < zmax + 1; z++) {
							Block b = w.getBlockAt(x,y,z);
							// A colon form must match both id and data: //replace 1:2 4 records
							// only blocks of id 1 with data 2. The data part is cast to byte
							// before it is compared with getData. A colon form whose parts are not
							// integers throws NumberFormatException from new Integer.
							if(cmd[1].contains(":")) {
								String[] split = cmd[1].split(":");
								if(b.getTypeId() == new Integer(split[0]) && b.getData() == ((byte) (new Integer(split[1]).intValue()))) {
									plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[2]));
								}
							} else if(cmd[1].matches("^\\d+")){
								if(b.getTypeId() == new Integer(cmd[1])) {
									plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[2]));
								}
							}
						}//end z loop
					}//end x loop
				}//end y loop
				return;
			}
			// Records the four vertical sides of the selection at every height and skips the
			// inside. Floor and ceiling only appear where they belong to a side.
			if(cmd[0].equalsIgnoreCase("//walls")) {
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				//Start X Y Z loop
				for(int y = ymin; y < ymax + 1; y++) {
					// Worked case: for x and z both running 0 to 2, x of 1 keeps only z 0 and z 2,
					// while x 0 and x 2 keep all three z. That gives 8 of the 9 blocks on each
					// layer.
					for(int x = xmin; x < xmax + 1; x++) {
						for(int z = zmin; z < zmax + 1; z++) {
							Block b = w.getBlockAt(x,y,z);
							//If the x is not the boundary X min or X max. Otherwise it's a wall and will always be on a boudary x.
							if(x != xmin && x != xmax) {
								//if the coordinate is on a boundary z and the x is not at an edge of the area
								if((z == zmin || z == zmax) && (x > (xmin - 1) && x < (xmax + 1))) {
									plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
								}
							} else {
								//if the z is between the boundary values
								if(z > (zmin - 1) && z < (zmax + 1)) {
									plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
								}
							}
						}//end z loop
					}//end x loop
				}//end y loop	
				return;
			}
			// Inner heights get the same side ring as //walls, and the top and bottom heights get
			// the whole layer. A 3 by 3 by 3 selection records 9 + 8 + 9 = 26 blocks, everything
			// but the centre.
			if(cmd[0].equalsIgnoreCase("//outline")) {
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				//Start X Y Z loop
				for(int y = ymin; y < ymax + 1; y++) {
					for(int x = xmin; x < xmax + 1; x++) {
						for(int z = zmin; z < zmax + 1; z++) {
							Block b = w.getBlockAt(x,y,z);
							//If the y is not the boundary Y min or Y max. Otherwise it's a floor/ceiling and will oly be on the boudary y.
							if(y != ymin && y != ymax) {
								//If the x is not the boundary X min or X max. Otherwise it's a wall and will always be on a boudary x.
								if(x != xmin && x != xmax) {
									//if the coordinate is on a boundary z and the x is not at an edge of the area
									if((z == zmin || z == zmax) && (x > (xmin - 1) && x < (xmax + 1))) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									}
								} else {
									//if the z is between the boundary values
									if(z > (zmin - 1) && z < (zmax + 1)) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									}
								}
							} else {
								// Reached only on ymin or ymax, where every x and z is recorded to
								// form the floor and ceiling.
								plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
							}
						}//end z loop
					}//end x loop
				}//end y loop	
				return;
			}
			// Only x and z are looped here; the selection's y bounds are read but do not limit
			// which block is recorded.
			if(cmd[0].equalsIgnoreCase("//overlay")) {
				WorldEditPlugin worldedit = ((WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit"));
				Selection selection = worldedit.getSelection(e.getPlayer());
				World w = selection.getWorld();
				//Integer xyz coords
				int xmin = selection.getMinimumPoint().getBlockX();
				int ymin = selection.getMinimumPoint().getBlockY();
				int zmin = selection.getMinimumPoint().getBlockZ();
				int xmax = selection.getMaximumPoint().getBlockX();
				int ymax = selection.getMaximumPoint().getBlockY();
				int zmax = selection.getMaximumPoint().getBlockZ();
				for(int x = xmin; x < xmax + 1; x++) {
					for(int z = zmin; z < zmax + 1; z++) {
						// The block recorded is the one just above the highest block of each
						// x/z column, which is where the overlay is placed; the selection's
						// height does not change which block is picked, so each column is
						// recorded once.
						Block b = w.getBlockAt(x,w.getHighestBlockYAt(x,z) + 1,z);
						plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
					}//end z loop
				}//end x loop
				return;
			}
			// Centred on the player's block position with radius cmd[2]. The switch key is radius
			// plus one: radius 1 to 3 go to fixed helpers in HollowSphere, radius 4 is written out
			// by hand, and radius 5 to 10 use inSphere with true. Any other radius records
			// nothing, and a non-numeric radius throws NumberFormatException.
			if(cmd[0].equalsIgnoreCase("//hsphere")) {
				if(cmd.length == 3) {
					Location loc = e.getPlayer().getLocation();
					World w = loc.getWorld();
					// The lower bound is the centre minus r and the upper bound is the centre plus
					// r plus one, used with < in the loops. For r 4 and centre y 64 the loop runs
					// y 60 to 68, nine layers.
					int rmin = new Integer(cmd[2]);
					int rmax = new Integer(cmd[2]) + 1;
					int xmin = loc.getBlockX() - rmin;
					int ymin = loc.getBlockY() - rmin;
					int zmin = loc.getBlockZ() - rmin;
					int xmax = loc.getBlockX() + rmax;
					int ymax = loc.getBlockY() + rmax;
					int zmax = loc.getBlockZ() + rmax;
					// Centre coordinates, which the hand-written radius 4 shell and the inSphere
					// offsets are measured from.
					int xc = loc.getBlockX();
					int yc = loc.getBlockY();
					int zc = loc.getBlockZ();
					switch(new Integer(cmd[2]) + 1) {
						case 2:
							// These helpers receive the plugin, pattern and player and do their
							// own recording, so the bounds computed above are not used by them.
							HollowSphere.addHollowSphere2(plugin, cmd[1], e.getPlayer());
							break;
						case 3:
							HollowSphere.addHollowSphere3(plugin, cmd[1], e.getPlayer());
							break;
						case 4:
							HollowSphere.addHollowSphere4(plugin, cmd[1], e.getPlayer());
							break;
						case 5:
							//Radius 4 shell built layer by layer, outermost y layers first
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										// ymin and ymax - 1 are the centre y minus and plus 4, the
										// caps. Each cap is a plus-shaped patch whose z spans
										// across x from xc - 2 to xc + 2 are 1, 3, 5, 3, 1, which
										// is 13 blocks.
										if(y == ymin || y == ymax - 1) {
											if(x == xc - 2 || x == xc + 2) {
												if(z == zc) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 1 || x == xc + 1) {
												if(z > zc - 2 && z < zc + 2) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc) {
												if(z > zc - 3 && z < zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											}
										} else if(y == ymin + 1 || y == ymax - 2) {
											// At distance 3 from the centre layer: xc ± 3 fills z
											// from zc - 1 to zc + 1, xc ± 2 keeps z ± 1 and ± 2,
											// xc ± 1 keeps z ± 2 and ± 3, and xc keeps only z ± 3.
											// The middle of the layer stays empty.
											if(x == xc - 3 || x == xc + 3) {
												if(z > zc - 2 && z < zc + 2) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 2 || x == xc + 2) {
												if(z > zc - 3 && z < zc + 3) {
													if(z != zc) {
														plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
													}
												}
											} else if(x == xc - 1 || x == xc + 1) {
												if(z > zc - 4 && z < zc + 4) {
													if(z < zc - 1 || z > zc + 1) {
														plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
													}
												}
											} else if(x == xc) {
												if(z > zc - 4 && z < zc + 4) {
													if(z < zc - 2 || z > zc + 2) {
														plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
													}
												}
											}
										} else if(y == ymin + 2 || y == ymax - 3) {
											// At distance 2: xc ± 4 keeps only z of zc, xc ± 3
											// keeps z ± 1 and ± 2, xc ± 2 and xc ± 1 keep z ± 3,
											// and xc keeps z ± 4.
											if(x == xc - 4 || x == xc + 4) {
												if(z == zc) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 3 || x == xc + 3) {
												if(z > zc - 3 && z < zc + 3) {
													if(z != zc) {
														plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
													}
												}
											} else if(x == xc - 2 || x == xc + 2) {
												if(z == zc - 3 || z == zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 1 || x == xc + 1) {
												if(z == zc - 3 || z == zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											}
										} else if(y == ymin + 3 || y == ymax - 4) {
											// At distance 1: xc ± 4 fills z from zc - 1 to zc + 1,
											// xc ± 3 keeps z ± 2 and ± 3, xc ± 2 keeps z ± 3, and
											// xc ± 1 and xc keep z ± 4.
											if(x == xc - 4 || x == xc + 4) {
												if(z > zc - 2 && z < zc + 2) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 3 || x == xc + 3) {
												if(z > zc - 4 && z < zc + 4) {
													if(z < zc - 1 || z > zc + 1) {
														plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
													}
												}
											} else if(x == xc - 2 || x == xc + 2) {
												if(z == zc - 3 || z == zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 1 || x == xc + 1) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											}
										} else {
											// The remaining layer is the centre's own y. xc ± 4
											// fills z from zc - 2 to zc + 2, xc ± 3 keeps z ± 3,
											// and xc ± 2, xc ± 1 and xc keep z ± 4.
											if(x == xc - 4 || x == xc + 4) {
												if(z > zc - 3 && z < zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 3 || x == xc + 3) {
												if(z == zc - 3 || z == zc + 3) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 2 || x == xc + 2) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc - 1 || x == xc + 1) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											} else if(x == xc) {
												if(z == zc - 4 || z == zc + 4) {
													plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
												}
											}
										}
									}
								}
							}
							break;
						// Cases 6 to 11 run the same loop: each block's offset from the centre
						// goes to inSphere with the radius and true. Radius 5 checks 11 by 11 by
						// 11 = 1331 positions.
						case 6:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
						case 7:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
						case 8:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
						case 9:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
						case 10:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
						case 11:
							for(int y = ymin; y < ymax; y++) {
								for(int x = xmin; x < xmax; x++) {
									for(int z = zmin; z < zmax; z++) {
										Block b = w.getBlockAt(x,y,z);
										if(HollowSphere.inSphere(rmin, x - xc, y - yc, z - zc, true)) {
											plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
										}
									}
								}
							}
							break;
					}
				}
			}
			// Also reached after //hsphere, since that branch has no return, but cmd[0] cannot
			// then equal //sphere, so nothing more is recorded.
			if(cmd[0].equalsIgnoreCase("//sphere")) {
				if(cmd.length == 3) {
					// Radius 1 (key 2) is the cube without its corners, radius 2 to 10 go through
					// HollowSphere.inSphere, and any radius outside 1 to 10 records nothing.
					switch(new Integer(cmd[2]) + 1) {
					case 2:
						Location loc = e.getPlayer().getLocation();
						World w = loc.getWorld();
						int rmin = new Integer(cmd[2]);
						int rmax = new Integer(cmd[2]) + 1;
						int xmin = loc.getBlockX() - rmin;
						int ymin = loc.getBlockY() - rmin;
						int zmin = loc.getBlockZ() - rmin;
						int xmax = loc.getBlockX() + rmax;
						int ymax = loc.getBlockY() + rmax;
						int zmax = loc.getBlockZ() + rmax;
						// The chain records a block as soon as any one coordinate is not at an
						// extreme. Only blocks with all three coordinates at an extreme, the 8
						// corners, are skipped, so radius 1 records 27 - 8 = 19 blocks.
						for(int y = ymin; y < ymax; y++) {
							for(int x = xmin; x < xmax; x++) {
								for(int z = zmin; z < zmax; z++) {
									Block b = w.getBlockAt(x,y,z);
									//every block of the cube except its eight corners
									if(y != ymin && y != ymax - 1) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									} else if(x != xmin && x != xmax - 1) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									} else if(z != zmin && z != zmax - 1) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									}
								}
							}
						}
						break;
					case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: {
						Location c = e.getPlayer().getLocation();
						// These loops use <= on the centre ± r, covering the same span the
						// exclusive upper bound gives elsewhere. Radius 2 checks 5 by 5 by 5 = 125
						// positions, and inSphere gets false here where //hsphere passes true.
						int r = new Integer(cmd[2]);
						for(int y = c.getBlockY() - r; y <= c.getBlockY() + r; y++) {
							for(int x = c.getBlockX() - r; x <= c.getBlockX() + r; x++) {
								for(int z = c.getBlockZ() - r; z <= c.getBlockZ() + r; z++) {
									Block b = c.getWorld().getBlockAt(x,y,z);
									if(HollowSphere.inSphere(r, x - c.getBlockX(), y - c.getBlockY(), z - c.getBlockZ(), false)) {
										plugin.getPlayer(e.getPlayer().getName()).getCurrentLayer().addBlock(new LayerBlock(b, b.getTypeId() + ":" + b.getData(), e.getPlayer(), cmd[1]));
									}
								}
							}
						}
						break;
					}
					}
					
				}
			}
		}
	}
}
