package org.bukkit;

/** Stand-in for the Bukkit API's materials: a few, each with its stack size. */
public enum Material {
	AIR(0), STONE(64), ARROW(64), GOLD_INGOT(64), GOLDEN_APPLE(64), DIAMOND_SWORD(1);

	private final int maxStackSize;

	Material(final int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return this.maxStackSize;
	}
}
