/*
 * Keeps one player's named layers and tracks which one is current. It fans bulk commands out over
 * all layers. It also mirrors the player's name, enabled flag and layer names into a
 * PlayerConfiguration file. The constructor, addLayer, removeLayer and deleteLayer all call save,
 * so the file follows the set of names. The blocks inside the layers are held only in memory.
 */
package io.github.melnotro;

import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;

public class LayerPlayer {
	
	private Layers plugin;
	
	private String name;
	/**
	 * This is null when no layer is selected, so it must be checked before use.
	 */
	private Layer current;
	private boolean enabled;
	
	private HashMap<String, Layer> layers;
	
	private PlayerConfiguration pc;
	
	public LayerPlayer(Layers plugin, String name, boolean enabled) {
		this.name = name;
		this.current = null;
		this.enabled = enabled;
		this.layers = new HashMap<String, Layer>();
		this.pc = new PlayerConfiguration(plugin, name);
		this.plugin = plugin;
		// Saving here writes the file, with zero layers, as soon as the player object is created.
		save();
	}
	
	public void changeLayer(String name) {
		// An unknown name leaves no layer selected, since the map returns null for it.
		current = layers.get(name);
	}
	
	public void addLayer(String name) {
		// A duplicate name is ignored and does not switch layers; a new name becomes the current
		// layer.
		if (!layers.containsKey(name)) {
			layers.put(name, new Layer());
			changeLayer(name);
			save();
		}
	}
	
	/**
	 * Drops the layer but leaves its blocks in the world as they are, unlike deleteLayer, which
	 * restores them first.
	 */
	public void removeLayer(String name) {
		if (layers.containsKey(name)) {
			if (layers.get(name) == current) current = null;
			layers.remove(name);
			save();
		}
	}
	
	public void deleteLayer(String name) {
		if (layers.containsKey(name)) {
			layers.get(name).clear();
			if (layers.get(name) == current) current = null;
			layers.remove(name);
			save();
		}
	}
	
	public Layer getCurrentLayer() {
		return current;
	}
	
	public Layer getLayer(String name) {
		if (layers.containsKey(name)) return layers.get(name);
		return null;
	}
	
	public void hideall() {
		for (Iterator<Layer> i = layers.values().iterator(); i.hasNext();) {
			Layer layer = i.next();
			layer.hide();
		}
	}
	
	public void showall() {
		for (Iterator<Layer> i = layers.values().iterator(); i.hasNext();) {
			Layer layer = i.next();
			layer.show();
		}
	}
	
	public void clearall() {
		for (Iterator<Layer> i = layers.values().iterator(); i.hasNext();) {
			Layer layer = i.next();
			layer.clear();
		}
	}
	
	public void list() {
		// Numbering starts at 1 and follows the map's iteration order, which is unspecified.
		int i = 0;
		Bukkit.getPlayer(name).sendMessage("----- Layers -----");
		for (Iterator<String> it = layers.keySet().iterator(); it.hasNext();) {
			String layerName = it.next();
			i++;
			Bukkit.getPlayer(name).sendMessage(i + ": " + layerName);
		}
		Bukkit.getPlayer(name).sendMessage("------------------");
	}
	
	public boolean hasEnabled() {
		return enabled;
	}
	
	/** Writes this player's file anew, so that a restart brings them and their layers' names back. */
	private void save() {
		pc.set("name", name);
		pc.set("enabled", enabled);
		int i = 0;
		for (Iterator<String> it = layers.keySet().iterator(); it.hasNext(); i++) {
			pc.set("layer" + i, it.next());
		}
		// layerCount still holds the previous count at this point. So entries past the new size
		// are set to null before the count is updated; for example, shrinking from 5 to 3 nulls
		// layer3 and layer4.
		for (; i < pc.getInt("layerCount"); i++) {
			pc.set("layer" + i, null);
		}
		pc.set("layerCount", layers.size());
		pc.save();
	}
	
	public PlayerConfiguration getConfig() {
		return pc;
	}
}
