package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerAnimationEvent. */
public class PlayerAnimationEvent extends PlayerEvent {

	private final PlayerAnimationType animationType;

	public PlayerAnimationEvent(final Player player, final PlayerAnimationType animationType) {
		super(player);
		this.animationType = animationType;
	}

	public PlayerAnimationType getAnimationType() {
		return this.animationType;
	}
}
