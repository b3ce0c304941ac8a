package org.bukkit.command;

/** Stand-in for the Bukkit API's console: prints each line. */
public class ConsoleCommandSender {

	public void sendMessage(final String message) {
		System.out.println(message);
	}
}
