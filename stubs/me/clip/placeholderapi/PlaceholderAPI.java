package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

/** Stand-in for PlaceholderAPI: replaces each %identifier_params% through the registered expansion. */
public final class PlaceholderAPI {

	/**
	 * The identifier stops at the first underscore and the params may be empty, so %LantaDor_%
	 * asks the LantaDor expansion with empty params.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]*)%");
	private static final Map<String, PlaceholderExpansion> EXPANSIONS = new ConcurrentHashMap<>();

	/**
	 * Always returns true; a later expansion with the same lowercased identifier replaces the
	 * earlier one.
	 */
	public static boolean registerExpansion(final PlaceholderExpansion expansion) {
		EXPANSIONS.put(expansion.getIdentifier().toLowerCase(Locale.ROOT), expansion);
		return true;
	}

	/** An unknown identifier, or an expansion's null answer, leaves the placeholder as it is. */
	public static String setPlaceholders(final OfflinePlayer player, final String text) {
		final Matcher matcher = PLACEHOLDER.matcher(text);
		final StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			final PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1).toLowerCase(Locale.ROOT));
			final String value = expansion == null ? null : expansion.onRequest(player, matcher.group(2));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
		}
		return matcher.appendTail(result).toString();
	}
}
