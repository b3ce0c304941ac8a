/*
 * Cancelling only sets a flag, which the stub manager returns afterwards.
 */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

/** Stand-in for ProtocolLib's packet event, which a listener may cancel. */
public class PacketEvent {

	private final PacketContainer packet;
	private final Player player;
	private volatile boolean cancelled;

	public PacketEvent(final PacketContainer packet, final Player player) {
		this.packet = packet;
		this.player = player;
	}

	public PacketContainer getPacket() {
		return this.packet;
	}

	public PacketType getPacketType() {
		return this.packet.getType();
	}

	public Player getPlayer() {
		return this.player;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
