/* Stand-in for the Bukkit API of a Minecraft server: a YAML file of keys and values. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	/**
	 * Keys are kept flat, so a path with dots is one key here, unlike Bukkit, which reads dots as
	 * nested sections.
	 */
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void load(File file) throws IOException {
		try (Reader in = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			values = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(values, out);
		}
	}

	/** Sets the value of that key; null takes the key out. */
	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
