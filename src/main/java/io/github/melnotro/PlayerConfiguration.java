package io.github.melnotro;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One player's saved state, in players/<name>.yml of the plugin's data folder: their name, whether
 * they enabled the plugin, layerCount and the name of each layer as layer0, layer1 and on. Loaded when
 * that file exists.
 */
public class PlayerConfiguration extends YamlConfiguration {

	private File file;

	public PlayerConfiguration(Layers plugin, String name) {
		file = new File(plugin.getDataFolder() + "/players/" + name + ".yml");
		// A player with no file yet starts empty, and nothing is written until save.
		if (file.exists()) {
			try {
				load(file);
			} catch (Exception e) {
				// Unchecked, so the constructor declares no exception, and a broken file fails
				// whoever asked for it.
				throw new IllegalStateException("Could not load " + file, e);
			}
		}
	}

	public void save() {
		try {
			save(file);
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + file, e);
		}
	}
}
