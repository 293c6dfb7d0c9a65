/* Stand-in for the Bukkit API of a Minecraft server: fired once a player has placed a block. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's event.
 */
public class BlockPlaceEvent {

	private final Block placed;
	private final Player player;

	public BlockPlaceEvent(Block placed, Player player) {
		this.placed = placed;
		this.player = player;
	}

	public Block getBlockPlaced() {
		return placed;
	}

	public Player getPlayer() {
		return player;
	}
}
