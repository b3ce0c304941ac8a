package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's player event. */
public abstract class PlayerEvent extends Event {

	private final Player player;

	protected PlayerEvent(final Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return this.player;
	}
}
