package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API's item stack: a material, an amount and an optional meta. */
public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(final Material type, final int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(final int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return this.type.getMaxStackSize();
	}

	public ItemMeta getItemMeta() {
		return this.meta;
	}

	public void setItemMeta(final ItemMeta meta) {
		this.meta = meta;
	}

	/** Whether the other stack is of the same kind, whatever its amount. */
	public boolean isSimilar(final ItemStack other) {
		return other != null && this.type == other.type && Objects.equals(this.meta, other.meta);
	}

	@Override
	public ItemStack clone() {
		try {
			// Shallow: the clone shares the meta object; Bukkit copies the meta.
			return (ItemStack) super.clone();
		} catch (final CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	@Override
	public String toString() {
		return this.amount + " x " + this.type;
	}
}
