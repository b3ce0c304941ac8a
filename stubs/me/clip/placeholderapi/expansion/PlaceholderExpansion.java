package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;

/** Stand-in for PlaceholderAPI's expansion: answers the placeholders of its identifier. */
public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	/**
	 * Gives null unless overridden, which setPlaceholders treats as no answer.
	 */
	public String onRequest(final OfflinePlayer player, final String params) {
		return null;
	}

	public boolean register() {
		return PlaceholderAPI.registerExpansion(this);
	}
}
