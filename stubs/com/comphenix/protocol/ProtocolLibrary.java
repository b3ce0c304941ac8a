/*
 * Gives one manager, made when the class loads, to every caller.
 */
package com.comphenix.protocol;

/** Stand-in for ProtocolLib's entry point. */
public final class ProtocolLibrary {

	private static final ProtocolManager PROTOCOL_MANAGER = new ProtocolManager();

	public static ProtocolManager getProtocolManager() {
		return PROTOCOL_MANAGER;
	}
}
