/*
 * Stand-in for a Minecraft server: one world, one player and one plugin, loaded by its plugin.yml.
 * Each typed line is something the player does (see the README); `stop` disables the plugin and ends.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final WorldEditPlugin worldEdit = new WorldEditPlugin();
	private final World world = new World();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final File pluginsFolder;
	private final PrintStream out;
	private final Player player;
	private JavaPlugin plugin;

	/** A server whose plugins keep their data in pluginsFolder, and whose output goes to out. */
	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		this.player = new Player("Steve", new Location(world, 0, 64, 0), out);
		pluginManager.addPlugin("WorldEdit", worldEdit);
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return player.getName().equalsIgnoreCase(name) ? player : null;
	}

	/** Makes and enables the plugin that the plugin.yml found through loader names. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command(entry.getKey(), (String) entry.getValue().get("usage"));
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : (List<String>) entry.getValue().getOrDefault("aliases", List.of())) commands.put(alias.toLowerCase(), command);
		}
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one typed line; a line that fails prints why, and the server goes on. */
	public void type(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/")) {
				command(line);
			} else if (words[0].equals("place")) {
				Block block = blockAt(words, 1);
				String[] typeData = words[4].split(":");
				block.setTypeIdAndData(Integer.parseInt(typeData[0]), typeData.length > 1 ? Byte.parseByte(typeData[1]) : 0, true);
				pluginManager.callEvent(new BlockPlaceEvent(block, player));
			} else if (words[0].equals("break")) {
				Block block = blockAt(words, 1);
				pluginManager.callEvent(new BlockBreakEvent(block, player));
				block.setTypeId(0);
			} else if (words[0].equals("tp")) {
				player.teleport(blockAt(words, 1).getLocation());
			} else if (words[0].equals("select")) {
				worldEdit.select(player, new Selection(world, blockAt(words, 1).getLocation(), blockAt(words, 4).getLocation()));
			} else if (words[0].equals("block")) {
				Block block = blockAt(words, 1);
				out.println(block.getTypeId() + ":" + block.getData());
			} else if (!line.isBlank()) {
				out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
	}

	private Block blockAt(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	/** As a real server: the preprocess event gets the whole message, then the plugin's command runs. */
	private void command(String message) {
		pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, message));
		// The command runs from the message as typed; on Bukkit a preprocess handler may rewrite
		// or cancel it first.
		String[] words = message.substring(1).split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// An unknown command is silently ignored here, while a Bukkit server tells the player it
		// is unknown.
		if (command != null && !plugin.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			player.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	/** Loads the plugin jar named by the first argument and reads typed lines until `stop`. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.type(line);
		}
		server.stop();
	}
}
