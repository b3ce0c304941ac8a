package org.bukkit.inventory;

/** Stand-in for the Bukkit API's player inventory: 36 slots. */
public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public synchronized ItemStack[] getStorageContents() {
		return this.slots.clone();
	}

	/** Fills similar stacks first, then empty slots; what doesn't fit is lost. */
	public synchronized void addItem(final ItemStack... items) {
		for (final ItemStack item : items) {
			int amount = item.getAmount();
			for (int pass = 0; pass < 2; pass++)
				for (int slot = 0; slot < this.slots.length && amount > 0; slot++) {
					ItemStack stack = this.slots[slot];
					if (pass == 0 ? !item.isSimilar(stack) : stack != null)
						continue;
					if (stack == null) {
						stack = this.slots[slot] = item.clone();
						stack.setAmount(0);
					}
					final int moved = Math.min(amount, stack.getMaxStackSize() - stack.getAmount());
					stack.setAmount(stack.getAmount() + moved);
					amount -= moved;
				}
		}
	}
}
