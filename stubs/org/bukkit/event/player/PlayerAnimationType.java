package org.bukkit.event.player;

/** Stand-in for the Bukkit API's player animations. */
public enum PlayerAnimationType {
	ARM_SWING
}
