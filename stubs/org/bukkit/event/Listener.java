package org.bukkit.event;

/** Stand-in for the Bukkit API's listener: a holder of event handlers. */
public interface Listener {
}
