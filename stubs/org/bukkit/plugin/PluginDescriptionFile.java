package org.bukkit.plugin;

/** Stand-in for the Bukkit API's plugin description: what plugin.yml says. */
public class PluginDescriptionFile {

	private final String name;
	private final String version;

	public PluginDescriptionFile(final String name, final String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return this.name;
	}

	public String getVersion() {
		return this.version;
	}
}
