package lantador;

/**
 * Refreshes the listener's online players one tick after a join or quit.
 */
final class DelayedRefreshTask implements Runnable {

	/**
	 * The listener whose onlinePlayers this task rebuilds.
	 */
	private final PlayerJoinQuitListener listener;

	DelayedRefreshTask(final PlayerJoinQuitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.refreshOnlinePlayers();
	}
}
