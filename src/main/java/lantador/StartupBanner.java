/*
 * Sets the plugin's started flag and then prints a multi-line colored banner to the server
 * console. The banner text sits in a static array that is filled once at class load from
 * StringDecoder.decode results. run joins fixed index pairs from that array with color codes, so
 * its indices must match the array's order and its length of sixteen.
 */
package lantador;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

public final class StartupBanner implements Runnable {
	
	private final transient LantaDor plugin;
	
	public StartupBanner(final LantaDor plugin) {
		super();
		this.plugin = plugin;
	}

	/**
     * The banner lines.
     */
    private static transient String[] bannerLines;
    static {
    	// Runs once at class initialization, so bannerLines is filled before any run call reads
    	// it.
    	initBannerLines();
    }
    
    private static final void
    		initBannerLines() {
    	bannerLines = new String[] {
    			StringDecoder.decode("", 730044287),
    			StringDecoder.decode("", 467136005),
    			StringDecoder.decode("", -2001819472), StringDecoder.decode("", 1697623536),
    			StringDecoder.decode("", -402646328), StringDecoder.decode("", -1902839504),
    			StringDecoder.decode("", 682555684), StringDecoder.decode("", -1374274547),
    			StringDecoder.decode("", -1691970557), StringDecoder.decode("", 638991056),
    			StringDecoder.decode("", -1150948892), StringDecoder.decode("", 1159601242),
    			StringDecoder.decode("", -2114289809), StringDecoder.decode("", 179459486),
    			StringDecoder.decode("", 886295815),
    			StringDecoder.decode("", -750473528)
    	};
    }
    
    /**
     * Marks the plugin as started and prints the banner to the console.
     */
    @Override
	public final void run() {
		// The flag is set before any printing, so it stays true even if a send throws.
		this.plugin.started = true;
    	ConsoleCommandSender console = Bukkit.getConsoleSender();
        console.sendMessage(bannerLines[0] + ChatColor.YELLOW + bannerLines[1]);
        // Each message joins array entries with colors; here entries 2 to 5, with entry 4 in red.
        console.sendMessage(bannerLines[2] + ChatColor.YELLOW + bannerLines[3] + ChatColor.RED + bannerLines[4] + ChatColor.YELLOW + bannerLines[5]);
        console.sendMessage(bannerLines[6] + ChatColor.YELLOW + bannerLines[7] + ChatColor.LIGHT_PURPLE +
        		bannerLines[8] + ChatColor.YELLOW + bannerLines[9]);
        console.sendMessage(bannerLines[10] + ChatColor.YELLOW + bannerLines[11] + ChatColor.LIGHT_PURPLE +
        		bannerLines[12] + ChatColor.YELLOW + bannerLines[13]);
        console.sendMessage(bannerLines[14] + ChatColor.YELLOW + bannerLines[15]);
	}

}
