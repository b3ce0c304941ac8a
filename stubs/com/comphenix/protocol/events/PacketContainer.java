/*
 * Holds only a type and integer fields, all unset until written.
 */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

/** Stand-in for ProtocolLib's packet: a type and its integer fields. */
public class PacketContainer {

	private final PacketType type;
	private final StructureModifier<Integer> integers = new StructureModifier<>();

	public PacketContainer(final PacketType type) {
		this.type = type;
	}

	public PacketType getType() {
		return this.type;
	}

	public StructureModifier<Integer> getIntegers() {
		return this.integers;
	}
}
