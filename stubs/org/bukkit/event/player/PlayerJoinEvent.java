package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerJoinEvent. */
public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(final Player player) {
		super(player);
	}
}
