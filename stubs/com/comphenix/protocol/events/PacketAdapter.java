/*
 * Its single type list decides which packets the stub manager hands it.
 */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for ProtocolLib's packet adapter: a listener for some packet types. */
public abstract class PacketAdapter {

	protected final Plugin plugin;
	private final List<PacketType> packetTypes;

	public PacketAdapter(final Plugin plugin, final PacketType... packetTypes) {
		this.plugin = plugin;
		this.packetTypes = Arrays.asList(packetTypes);
	}

	public List<PacketType> getPacketTypes() {
		return this.packetTypes;
	}

	public void onPacketSending(final PacketEvent event) {
	}

	public void onPacketReceiving(final PacketEvent event) {
	}
}
