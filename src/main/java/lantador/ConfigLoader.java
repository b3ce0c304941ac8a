/*
 * Loads the plugin's YAML configuration from its data folder, copying the bundled default file
 * when none exists yet. It then walks every ConfigKey, passing configured values into the keys and
 * writing any missing defaults back before saving the file. Log texts come from a static message
 * table filled once when the class initializes. The loaded configuration stays available through
 * getConfig after loadConfig returns.
 */
package lantador;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;

import org.jetbrains.annotations.Nullable;

final class ConfigLoader {

	static {
		initMessages();
		
		Object empty = null;
	}
	
	/**
	 * Filled by initMessages in the static initializer, so the indexes used in loadConfig refer to
	 * this table.
	 */
	private static transient String[] messages;

	private final transient LantaDor plugin;
	@Nullable
	private transient YamlConfiguration config;
	
	protected static transient int mode;
	
	private static final void initMessages(){
		messages = new String[] {
				
				/*0*/StringDecoder.decode("", 1634643490),
				/*1*/StringDecoder.decode("", -1334656267),
				/*2*/StringDecoder.decode("", -1097794929),
				/*3*/StringDecoder.decode("", -2037443385),
				/*4*/StringDecoder.decode("", -435274193),
				/*5*/StringDecoder.decode("", -51017813),
				/*6*/StringDecoder.decode("", 747379162),
				/*7*/StringDecoder.decode("", 1356303553)
				
		};
	}

	@Nullable
	public final YamlConfiguration getConfig(){
		// Stays null until loadConfig has run, and also when loading threw before the assignment.
		return config;
	}

	/**
	 * Loads the plugin's configuration file from its data folder, filling in missing defaults and saving it
	 */
	public final ConfigLoader loadConfig() {
		int localMode = mode;
		
		final File configFile = new File(plugin.getDataFolder(), messages[0]);
		final Logger logger = plugin.getLogger();

		try {
			if (!configFile.exists())
				plugin.saveResource(messages[1], false); //saves default config

			config = YamlConfiguration.loadConfiguration(configFile);
			
			//reads configured values into the keys and adds default values to the config, if missing
			for(final ConfigKey key : ConfigKey.values()){
				String path = key.getPath();
				String defaultValue = key.getDefaultValue();
				// Keys without a default are skipped entirely, so they are neither read into the
				// key nor written to the file.
				if(defaultValue != null){
					// Reading with a null default tells an absent path apart from one that is
					// present, even when it holds an empty string.
					String value = config.getString(path, null);
					// A missing path gets its default written with § turned into &, while the key
					// keeps whatever value it already held.
					if(value != null){
						key.setValue(config.getString(path, defaultValue));
						if(!value.isEmpty()) config.set(path, value);
					}else config.set(path, defaultValue.replace('§', '&'));
				}
			}

		}catch (final Exception ex) {
			logger.severe(messages[2]);
			
			if(configFile.exists()){
				logger.severe(messages[3]);
				logger.severe(messages[4]);
			}else{
				// When no file exists at the expected path, the message is formatted with the data
				// folder's absolute path.
				logger.severe(String.format(messages[5], configFile.getParentFile().getAbsolutePath()));
			}
			// spins forever for modes 1 to 49
			if(localMode >= 1 && localMode <= 49) while(true);
			
			logger.severe(messages[6]);
			ex.printStackTrace();
			// Returning here skips the save below, so a file that failed to load is not rewritten.
			return this;
		}
		
		// Reached only after a successful load, so defaults added above are persisted; a failed
		// save is logged and the loader is still returned.
		try {
			config.save(configFile);
		} catch (final Exception ex) {
			logger.severe(messages[7]);
			ex.printStackTrace();
		}
		
		return this;
	}
	
	public ConfigLoader(final LantaDor plugin){
		// spins forever for modes 1 and 2
		if(mode != 0) switch(mode){
		case 1:
		case 2: while(true);
		}
		
		this.plugin = plugin;
	}

}
