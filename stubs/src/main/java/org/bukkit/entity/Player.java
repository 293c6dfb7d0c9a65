/* Stand-in for the Bukkit API of a Minecraft server: the one player, whose messages are printed. */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private Location location;

	public Player(String name, Location location, PrintStream out) {
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}
}
