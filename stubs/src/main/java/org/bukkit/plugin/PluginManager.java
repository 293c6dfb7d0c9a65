/* Stand-in for the Bukkit API of a Minecraft server: the plugins by name, and the listeners that events go to. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	/** Hands the event to each handler that takes its type. */
	public void callEvent(Object event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch (ReflectiveOperationException e) {
				// A failing handler stops the rest here, whereas Bukkit logs it and goes on.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause(), e);
			}
		}
	}
}
