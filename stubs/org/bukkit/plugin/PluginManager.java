package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API's plugin manager: it calls the event handlers in priority order. */
public class PluginManager {

	private final Server server;
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public PluginManager(final Server server) {
		this.server = server;
	}

	public void registerEvents(final Listener listener, final Plugin plugin) {
		for (final Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				this.handlers.add(new AbstractMap.SimpleEntry<>(method, listener));
			}
		this.handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public List<Listener> getListeners() {
		final List<Listener> listeners = new ArrayList<>();
		this.handlers.forEach(handler -> listeners.add(handler.getValue()));
		return listeners;
	}

	/** Calls the handlers on the main thread, skipping an ignoreCancelled one once the event is cancelled. */
	public void callEvent(final Event event) {
		// Moves the call onto the main thread and waits, where Bukkit throws for a synchronous
		// event called off that thread.
		this.server.run(() -> {
			for (final Map.Entry<Method, Listener> handler : this.handlers) {
				final Method method = handler.getKey();
				if (!method.getParameterTypes()[0].isInstance(event)
						|| event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())
					continue;
				try {
					method.invoke(handler.getValue(), event);
				} catch (final ReflectiveOperationException ex) {
					// A handler's exception stops the handlers after it and reaches the caller,
					// whereas Bukkit logs the exception and calls the rest.
					throw new IllegalStateException(ex);
				}
			}
		});
	}
}
