package org.bukkit.scheduler;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's scheduler: tasks run by ticks on the server's main thread. */
public class BukkitScheduler {

	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long ticks;

	/**
	 * Returns no BukkitTask here, unlike Bukkit, so tasks can't be cancelled.
	 */
	public void runTask(final Plugin plugin, final Runnable task) {
		this.runTaskLater(plugin, task, 0);
	}

	/** The task runs delay ticks from now, and no sooner than the next tick. */
	public synchronized void runTaskLater(final Plugin plugin, final Runnable task, final long delay) {
		this.tasks.add(new AbstractMap.SimpleEntry<>(this.ticks + Math.max(1, delay), task));
	}

	public <T> Future<T> callSyncMethod(final Plugin plugin, final Callable<T> task) {
		final FutureTask<T> future = new FutureTask<>(task);
		this.runTask(plugin, future);
		return future;
	}

	/** One tick, on the main thread: runs the tasks that are due. */
	public void tick() {
		final List<Runnable> due = new ArrayList<>();
		synchronized (this) {
			this.ticks++;
			this.tasks.removeIf(task -> task.getKey() <= this.ticks && due.add(task.getValue()));
		}
		due.forEach(Runnable::run);
	}
}
