package lantador;

import org.jetbrains.annotations.Nullable;

/**
 * The settings that LantaDor reads, with their paths and defaults.
 */
enum ConfigKey {
	/**
	 * Each default is text that LantaDor parses on enable; the list keys hold comma-separated
	 * material names.
	 */
	TARGET_RANGE("target-range", "5"),
	PICKUP_RANGE("pickup-range", "1.5"),
	TARGET_FILTER("target-filter", "AIR"),
	EXCLUDED_ITEMS("excluded-items", "GOLDEN_APPLE, GOLD_INGOT"),
	CLICK_PICKUP("click-pickup", "true"),
	DIRECT_PICKUP("direct-pickup", "true"),
	ENABLED_BY_DEFAULT("enabled-by-default", "true");

	private final String path;
	private final String defaultValue;
	/**
	 * Stays null until setValue is called, so getValue falls back to the default.
	 */
	@Nullable
	private volatile String value;

	ConfigKey(final String path, final String defaultValue) {
		this.path = path;
		this.defaultValue = defaultValue;
	}

	String getPath() {
		return this.path;
	}

	String getDefaultValue() {
		return this.defaultValue;
	}

	void setValue(final String value) {
		this.value = value;
	}

	/** The value that was set, or else the default. */
	String getValue() {
		return this.value != null ? this.value : this.defaultValue;
	}
}
