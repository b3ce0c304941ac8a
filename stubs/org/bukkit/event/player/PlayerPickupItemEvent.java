package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerPickupItemEvent. */
public class PlayerPickupItemEvent extends PlayerEvent {

	private final Item item;

	public PlayerPickupItemEvent(final Player player, final Item item) {
		super(player);
		this.item = item;
	}

	public Item getItem() {
		return this.item;
	}
}
