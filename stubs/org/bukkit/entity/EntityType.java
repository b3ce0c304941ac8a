package org.bukkit.entity;

/** Stand-in for the Bukkit API's entity types. */
public enum EntityType {
	DROPPED_ITEM, PLAYER
}
