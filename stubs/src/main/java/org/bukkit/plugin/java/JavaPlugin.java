/* Stand-in for the Bukkit API of a Minecraft server: the base of a plugin loaded from its jar. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File dataFolder;
	private YamlConfiguration config;

	/** Called by the server once it has made the plugin, before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies config.yml out of the plugin's jar into the data folder, unless it is there already. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (in == null) throw new IllegalArgumentException("The plugin's jar holds no config.yml");
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + file, e);
		}
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		try {
			// A missing or unreadable file throws here, whereas Bukkit logs it and keeps an empty
			// configuration.
			config.load(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new IllegalStateException("Could not load config.yml", e);
		}
	}
}
