package org.bukkit.inventory;

/** Stand-in for the Bukkit API's player inventory: 36 slots. */
public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public synchronized ItemStack[] getStorageContents() {
		return this.slots.clone();
	}

	/** Fills similar stacks and empty slots in slot order; what doesn't fit is lost. */
	public synchronized void addItem(final ItemStack... items) {
		// Bukkit returns what doesn't fit as a map.
		for (final ItemStack item : items) {
			int amount = item.getAmount();
			for (int slot = 0; slot < this.slots.length && amount > 0; slot++) {
				if (this.slots[slot] == null) {
					this.slots[slot] = item.clone();
					this.slots[slot].setAmount(0);
				}
				final ItemStack stack = this.slots[slot];
				final int moved = stack.isSimilar(item) ? Math.min(amount, stack.getMaxStackSize() - stack.getAmount()) : 0;
				stack.setAmount(stack.getAmount() + moved);
				amount -= moved;
			}
		}
	}
}
