/* Stand-in for the Bukkit API of a Minecraft server: a plugin that the server holds by name. */
package org.bukkit.plugin;

public interface Plugin {
}
