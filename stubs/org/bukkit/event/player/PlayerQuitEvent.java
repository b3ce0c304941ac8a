package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerQuitEvent. */
public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(final Player player) {
		super(player);
	}
}
