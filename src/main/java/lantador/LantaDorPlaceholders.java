/*
 * Supplies PlaceholderAPI values that show, as green or red text, whether a player's plugin state
 * is on or off. Its text is decoded once into a static array when the class loads. onRequest
 * matches the parameter case-insensitively against two names: one reads the plugin's
 * disabledPlayers set by UUID, the other reads toggledPlayers relative to enabledByDefault. The
 * identifier and version come from the plugin.
 */
package lantador;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

import org.jetbrains.annotations.NotNull;

public final class LantaDorPlaceholders extends PlaceholderExpansion {
	/**
	 * Holds five decoded strings: index 0 is the author and indices 1 and 2 are the labels;
	 * indices 3 and 4 are the two parameter names that onRequest accepts.
	 */
	private static String[] decodedStrings;
	static {
		initStrings();
	}
	
	@NotNull
	public final String getAuthor() {
		return LantaDorPlaceholders.decodedStrings[0];
	}
	
	private static final void initStrings() {
		(decodedStrings = new String[5])[0] = StringCipher.decrypt("", -2076346261);
		LantaDorPlaceholders.decodedStrings[1] = StringCipher.decrypt("", 801957469);
		LantaDorPlaceholders.decodedStrings[2] = StringCipher.decrypt("", 608328148);
		LantaDorPlaceholders.decodedStrings[3] = StringCipher.decrypt("", 744408240);
		LantaDorPlaceholders.decodedStrings[4] = StringCipher.decrypt("", -2057788391);
	}
	
	private final LantaDor plugin;
	public LantaDorPlaceholders(final LantaDor plugin) {
		super();
		this.plugin = plugin;
	}
	
	@NotNull
	public final String getIdentifier() {
		return this.plugin.getName();
	}
	
	public final String onRequest(final OfflinePlayer offlinePlayer, @NotNull final String params) {
		if (offlinePlayer == null) {
			return null;
		}
		// Both labels are rebuilt on each call with a colour prefix: green for on, red for off.
		final String enabledText = ChatColor.GREEN + LantaDorPlaceholders.decodedStrings[1];
		final String disabledText = ChatColor.RED + LantaDorPlaceholders.decodedStrings[2];
		if (params.equalsIgnoreCase(LantaDorPlaceholders.decodedStrings[3])) {
			if (this.plugin.disabledPlayers.contains(offlinePlayer.getUniqueId())) {
				return disabledText;
			}
			return enabledText;
		}
		// For example, with enabledByDefault true, a player in toggledPlayers gets the red text;
		// with it false, that same player gets the green text.
		if (params.equalsIgnoreCase(LantaDorPlaceholders.decodedStrings[4])) {
			final boolean contains = this.plugin.toggledPlayers.contains(offlinePlayer.getUniqueId());
			// The meaning of a toggled player flips with the default state.
			if (this.plugin.enabledByDefault) {
				if (contains) {
					return disabledText;
				}
				return enabledText;
			}
			else {
				if (contains) {
					return enabledText;
				}
				return disabledText;
			}
		}
		// Null is returned for a null player and for any parameter other than the two accepted
		// names.
		return null;
	}
	
	@NotNull
	public final String getVersion() {
		return this.plugin.getDescription().getVersion();
	}
}
