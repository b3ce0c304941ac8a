package org.bukkit.inventory.meta;

/** Stand-in for the Bukkit API's item meta: a display name. */
public class ItemMeta {

	/**
	 * Without equals, metas match only by identity, not by content as in Bukkit.
	 */
	private String displayName;

	public boolean hasDisplayName() {
		return this.displayName != null;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}
}
