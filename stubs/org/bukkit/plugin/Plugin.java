package org.bukkit.plugin;

import org.bukkit.Server;

/** Stand-in for the Bukkit API's plugin. */
public interface Plugin {

	Server getServer();
}
