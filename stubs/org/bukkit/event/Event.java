package org.bukkit.event;

/** Stand-in for the Bukkit API's event, which a handler may cancel. */
public abstract class Event {

	private volatile boolean cancelled;

	/**
	 * Any event is cancellable here; Bukkit needs Cancellable.
	 */
	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
