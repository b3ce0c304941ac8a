package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API's dropped item. */
public class Item extends Entity {

	private final ItemStack itemStack;

	public Item(final Location location, final ItemStack itemStack) {
		super(EntityType.DROPPED_ITEM, location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return this.itemStack;
	}
}
