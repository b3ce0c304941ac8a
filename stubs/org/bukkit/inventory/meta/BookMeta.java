package org.bukkit.inventory.meta;

/** Stand-in for the Bukkit API's book meta: a title. */
public class BookMeta extends ItemMeta {

	private String title;

	public boolean hasTitle() {
		return this.title != null;
	}

	public String getTitle() {
		return this.title;
	}
}
