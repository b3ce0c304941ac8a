package org.bukkit;

/** Stand-in for the Bukkit API's chat colours, each printing as '§' and its code. */
public enum ChatColor {
	GREEN('a'), LIGHT_PURPLE('d'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}
}
