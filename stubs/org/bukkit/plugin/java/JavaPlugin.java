package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Bukkit API's JavaPlugin: what the server gives the plug-in's main class. */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;

	/** Called by the server before onEnable. */
	public final void init(final Server server, final PluginDescriptionFile description, final File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.logger = Logger.getLogger(description.getName());
	}

	public void onEnable() {
	}

	@Override
	public Server getServer() {
		return this.server;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public Logger getLogger() {
		return this.logger;
	}

	public String getName() {
		return this.description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	/** Copies the plug-in's resource into its data folder. */
	public void saveResource(final String path, final boolean replace) throws IOException {
		if (path == null || path.isEmpty())
			throw new IllegalArgumentException("The resource path is empty");
		final File file = new File(this.dataFolder, path);
		file.getParentFile().mkdirs();
		// Nothing checks that the resource exists, unlike Bukkit, which throws
		// IllegalArgumentException for a missing one and logs a warning when it keeps an existing
		// file.
		if (replace || !file.exists())
			Files.copy(this.getClass().getClassLoader().getResourceAsStream(path), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
