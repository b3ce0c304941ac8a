package org.bukkit;

import java.util.UUID;

/** Stand-in for the Bukkit API's offline player. */
public interface OfflinePlayer {

	UUID getUniqueId();
}
