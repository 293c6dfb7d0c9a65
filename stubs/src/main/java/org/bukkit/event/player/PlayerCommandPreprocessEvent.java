/* Stand-in for the Bukkit API of a Minecraft server: fired with the whole message before a command runs. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's event.
 */
public class PlayerCommandPreprocessEvent {

	private final Player player;
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}
}
