package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API: the static access to the running stand-in server. */
public final class Bukkit {

	static Server server;

	public static boolean isPrimaryThread() {
		return server.isPrimaryThread();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return new ConsoleCommandSender();
	}
}
