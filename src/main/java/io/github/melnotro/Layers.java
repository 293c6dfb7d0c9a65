/*
 * Bukkit plugin entry point that keeps a LayerPlayer, keyed by player name, for each player who
 * has turned layers on. On enable it makes sure the players folder exists and rebuilds the players
 * from their files. Player commands then enable or disable layering, or act on a named or the
 * current layer through LayerPlayer and Layer. Disabling removes the player and deletes their
 * file. After a restart, players come back with their layer names but with empty layers.
 */
package io.github.melnotro;

import java.io.File;
import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Layers extends JavaPlugin {
	
	private HashMap<String, LayerPlayer> players;

	@Override
	public void onEnable() {
		this.saveDefaultConfig();
		this.reloadConfig();
		
		players = new HashMap<String, LayerPlayer>();
		
		new BlockListener(this);

		// The folder is made before reloadPlayers runs, because listFiles returns null for a
		// missing directory.
		File ps = new File(this.getDataFolder() + "/players/");
		if (!ps.exists()) ps.mkdir();
		
		reloadPlayers();
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Answers to both the layers and = command names. A command with no arguments returns
		// false, so Bukkit shows the usage.
		if ((!cmd.getName().equalsIgnoreCase("layers")) && (!cmd.getName().equalsIgnoreCase("="))) return false;
		if (!(args.length > 0)) return false;

		// Commands from senders that are not players are accepted but do nothing.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args[0].equalsIgnoreCase("enable")) {
				// Enabling twice keeps the existing LayerPlayer and its layers.
				if (!hasEnabled(player.getName())) players.put(player.getName(), new LayerPlayer(this, player.getName(), true));
			} else if (args[0].equalsIgnoreCase("disable")) {
				// Blocks in the player's layers are left in the world as they are.
				players.remove(player.getName());
				new File(this.getDataFolder() + "/players/" + player.getName() + ".yml").delete();
			} else if (!hasEnabled(player.getName())) {
				player.sendMessage("Turn layers on first with /" + label + " enable.");
			} else if (args[0].matches("(?i)switch|clear|hide|show|undo") && (args.length > 1 ? players.get(player.getName()).getLayer(args[1]) : players.get(player.getName()).getCurrentLayer()) == null) {
				player.sendMessage(args.length > 1 ? "There is no layer " + args[1] + "." : "No layer is selected.");
			} else if (args[0].equalsIgnoreCase("undo") && args.length > 2 && !args[2].matches("-?[0-9]{1,9}")) {
				player.sendMessage("The count " + args[2] + " is not a number.");
			} else if (args[0].equalsIgnoreCase("new")) {
				// new, delete and remove do nothing when no name is given.
				if (args.length > 1) players.get(player.getName()).addLayer(args[1]);
			} else if (args[0].equalsIgnoreCase("delete")) {
				if (args.length > 1) players.get(player.getName()).deleteLayer(args[1]);
			} else if (args[0].equalsIgnoreCase("remove")) {
				if (args.length > 1) players.get(player.getName()).removeLayer(args[1]);
			} else if (args[0].equalsIgnoreCase("switch")) {
				if (args.length > 1) players.get(player.getName()).changeLayer(args[1]);
			} else if (args[0].equalsIgnoreCase("clear")) {
				if (args.length > 1) players.get(player.getName()).getLayer(args[1]).clear();
				else players.get(player.getName()).getCurrentLayer().clear();
			} else if (args[0].equalsIgnoreCase("hide")) {
				if (args.length > 1) players.get(player.getName()).getLayer(args[1]).hide();
				else players.get(player.getName()).getCurrentLayer().hide();
			} else if (args[0].equalsIgnoreCase("show")) {
				if (args.length > 1) players.get(player.getName()).getLayer(args[1]).show();
				else players.get(player.getName()).getCurrentLayer().show();
			} else if (args[0].equalsIgnoreCase("clearall")) {
				players.get(player.getName()).clearall();
			} else if (args[0].equalsIgnoreCase("hideall")) {
				players.get(player.getName()).hideall();
			} else if (args[0].equalsIgnoreCase("showall")) {
				players.get(player.getName()).showall();
			} else if (args[0].equalsIgnoreCase("list")) {
				players.get(player.getName()).list();
			} else if (args[0].equalsIgnoreCase("undo")) {
				// "undo name n" undoes n entries of that layer, "undo name" undoes one entry, and
				// a bare "undo" undoes one entry of the current layer.
				if (args.length > 2) players.get(player.getName()).getLayer(args[1]).undo(new Integer(args[2]));
				else if (args.length > 1) players.get(player.getName()).getLayer(args[1]).undo(1);
				else players.get(player.getName()).getCurrentLayer().undo(1);
			}
		}

		return true;
	}

	public boolean hasEnabled(String name) {
		return players.containsKey(name);
	}
	
	public LayerPlayer getPlayer(String name) {
		return players.get(name);
	}
	
	public void reloadPlayers() {
		File ps = new File(this.getDataFolder() + "/players/");
		// Each file name, minus .yml, is the key used to load that player's configuration.
		for (File file : ps.listFiles()) {
			PlayerConfiguration pc = new PlayerConfiguration(this, file.getName().replace(".yml", ""));
			// Files whose enabled flag is false are skipped.
			if (!pc.getBoolean("enabled")) continue;
			// The LayerPlayer constructor saves at once, rewriting the player's file with no
			// layers. The names are then taken from pc, the configuration loaded above, and
			// re-added one by one. Each addLayer saves again and makes that layer current, so the
			// last one loaded ends up selected.
			players.put(pc.getString("name"), new LayerPlayer(this, pc.getString("name"), pc.getBoolean("enabled")));
			for (int i = 0; i < pc.getInt("layerCount"); i++) {
				players.get(pc.getString("name")).addLayer(pc.getString("layer" + i));
			}
		}
	}
}
