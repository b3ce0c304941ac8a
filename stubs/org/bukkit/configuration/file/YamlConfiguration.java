package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YAML configuration, over SnakeYAML, with top-level keys only. */
public class YamlConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** Reads the file; one that can't be read gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file)) {
			// A malformed file throws here; Bukkit logs it and gives an empty configuration.
			final Map<String, Object> values = new Yaml().load(reader);
			if (values != null)
				config.values.putAll(values);
		} catch (final IOException ex) {
			System.err.println(ex);
		}
		return config;
	}

	public String getString(final String path, final String def) {
		final Object value = this.values.get(path);
		return value != null ? String.valueOf(value) : def;
	}

	public void set(final String path, final Object value) {
		this.values.put(path, value);
	}

	public void save(final File file) throws IOException {
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(this.values, writer);
		}
	}
}
