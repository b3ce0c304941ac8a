package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Minecraft server, with its main thread; its side (load, tick, join, quit, pickup) is for the example and tests. */
public class Server {

	private volatile Thread mainThread;
	private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		this.mainThread = new Thread(runnable, "Server thread");
		this.mainThread.setDaemon(true);
		return this.mainThread;
	});
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager(this);
	private final List<Player> onlinePlayers = new CopyOnWriteArrayList<>();
	private final File pluginsFolder;

	public Server(final File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new Server overwrites the static one, while Bukkit.setServer refuses to replace a
		// server that is already set.
		Bukkit.server = this;
	}

	public boolean isPrimaryThread() {
		return Thread.currentThread() == this.mainThread;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return this.onlinePlayers;
	}

	/** Runs the action on the main thread and waits for it. */
	public void run(final Runnable action) {
		if (this.isPrimaryThread()) {
			action.run();
			return;
		}
		try {
			this.executor.submit(action).get();
		} catch (final InterruptedException | ExecutionException ex) {
			throw new IllegalStateException(ex.getCause());
		}
	}

	/** Reads plugin.yml, creates the main class, gives it its data folder and calls onEnable. */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		final Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		final String name = (String) yml.get("name");
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(this.pluginsFolder, name));
		this.run(plugin::onEnable);
		return plugin;
	}

	/** Runs the tasks that are due. */
	public void tick() {
		this.run(this.scheduler::tick);
	}

	public void join(final Player player) {
		this.run(() -> {
			this.onlinePlayers.add(player);
			this.pluginManager.callEvent(new PlayerJoinEvent(player));
		});
	}

	public void quit(final Player player) {
		this.run(() -> {
			this.pluginManager.callEvent(new PlayerQuitEvent(player));
			this.onlinePlayers.remove(player);
		});
	}

	/** Unless the event is cancelled, the stack goes into the inventory. */
	public PlayerPickupItemEvent pickUp(final Player player, final Item item) {
		final PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item);
		this.run(() -> {
			this.pluginManager.callEvent(event);
			// Moves the whole stack and removes the item even when the inventory is full, whereas
			// a real server leaves what doesn't fit on the ground.
			if (!event.isCancelled() && item.isValid()) {
				player.getInventory().addItem(item.getItemStack());
				item.remove();
			}
		});
		return event;
	}
}
