package org.bukkit.event;

/** Stand-in for the Bukkit API's handler priorities, first called first. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
