package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/**
 * Stand-in for ProtocolLib's protocol manager. The server's side passes a packet to or from a
 * player, on the caller's thread, through the listeners of its type, and tells whether one cancelled it.
 */
public class ProtocolManager {

	private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

	public void addPacketListener(final PacketAdapter listener) {
		this.listeners.add(listener);
	}

	/**
	 * Returns whether a listener cancelled the packet; ProtocolLib's send returns nothing.
	 */
	public boolean sendServerPacket(final Player player, final PacketContainer packet) {
		return this.pass(player, packet, true);
	}

	public boolean receiveClientPacket(final Player player, final PacketContainer packet) {
		return this.pass(player, packet, false);
	}

	private boolean pass(final Player player, final PacketContainer packet, final boolean sending) {
		final PacketEvent event = new PacketEvent(packet, player);
		for (final PacketAdapter listener : this.listeners)
			if (!listener.getPacketTypes().contains(packet.getType()))
				continue;
			else if (sending)
				listener.onPacketSending(event);
			else
				listener.onPacketReceiving(event);
		return event.isCancelled();
	}
}
