package com.comphenix.protocol.reflect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for ProtocolLib's field access: reads and writes a packet's fields of one type by index. */
public class StructureModifier<T> {

	private final Map<Integer, T> fields = new ConcurrentHashMap<>();

	public T read(final int index) {
		return this.fields.get(index);
	}

	public StructureModifier<T> write(final int index, final T value) {
		this.fields.put(index, value);
		return this;
	}
}
