/*
 * Keeps a cached array of online players that is refreshed whenever a player joins or quits. At
 * class load, reflection looks up a Bukkit getter by a decoded name and keeps it only if its
 * return type is not Collection or a supertype of it. fetchOnlinePlayers then calls that getter,
 * or else copies Bukkit.getOnlinePlayers into an array. scheduleRefresh refreshes the cache at
 * once and schedules a DelayedRefreshTask for this listener one tick later.
 */
package lantador;

import java.lang.reflect.Method;
import java.util.Collection;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

final class PlayerJoinQuitListener implements Listener {
	protected static final Player[] EMPTY_PLAYERS;
	static {
		// initStrings must run first, because the method lookup below reads decodedStrings[0].
		initStrings();
		EMPTY_PLAYERS = new Player[0];
		try {
			// Use the array-returning getter when the server provides one.
			final Method method = Bukkit.class.getMethod(PlayerJoinQuitListener.decodedStrings[0], new Class[0]);
			// A return type such as Player[] passes this check, but Collection, or any supertype
			// of it such as Object, is rejected.
			if (!method.getReturnType().isAssignableFrom(Collection.class)) {
				PlayerJoinQuitListener.playerArrayGetter = method;
			}
			else {
				PlayerJoinQuitListener.playerArrayGetter = null;
			}
		}
		catch (NoSuchMethodException t) {
			// No array getter: the collection getter is used.
			PlayerJoinQuitListener.playerArrayGetter = null;
		}
		// This is decided once per class load, so every later fetch uses the same path.
		usePlayerArrayGetter = (PlayerJoinQuitListener.playerArrayGetter != null);
	}
	
	private static final void initStrings() {
		(PlayerJoinQuitListener.decodedStrings = new String[1])[0] = StringCipher.decrypt("", 256083122);
	}
	
	private final LantaDor plugin;
	/**
	 * The constructor sets this to the shared empty array, so it is not null before the first
	 * refresh.
	 */
	protected @NonNull Player[] onlinePlayers;
	private static String[] decodedStrings;
	final void refreshOnlinePlayers() {
		this.onlinePlayers = fetchOnlinePlayers();
	}
	
	public final void scheduleRefresh() {
		this.refreshOnlinePlayers();
		// The delay is one server tick, counted from when the event is handled.
		this.plugin.getServer().getScheduler().runTaskLater(this.plugin, new DelayedRefreshTask(this), 1L);
	}
	
	/**
	 * MONITOR priority makes this handler run after the handlers of other priorities for the same
	 * event.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public final void onPlayerJoin(final PlayerJoinEvent playerJoinEvent) {
		this.scheduleRefresh();
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public final void onPlayerQuit(final PlayerQuitEvent playerQuitEvent) {
		this.scheduleRefresh();
	}
	
	public PlayerJoinQuitListener(final LantaDor plugin) {
		this.onlinePlayers = PlayerJoinQuitListener.EMPTY_PLAYERS;
		this.plugin = plugin;
	}
	
	private static final boolean usePlayerArrayGetter;
	private static Method playerArrayGetter;
	
	/**
	 * SneakyThrows lets the reflective call's checked exceptions pass up without being declared.
	 */
	@SneakyThrows
	public static Player[] fetchOnlinePlayers() {
		if (PlayerJoinQuitListener.usePlayerArrayGetter) {
			return (Player[])playerArrayGetter.invoke(null, new Object[0]);
		}
		final Collection<? extends Player> onlinePlayers = Bukkit.getOnlinePlayers();
		// Presizing the target array lets toArray fill it directly.
		return onlinePlayers.toArray(new Player[onlinePlayers.size()]);
	}
}
