package com.comphenix.protocol;

/** Stand-in for ProtocolLib's packet types: the two that LantaDor listens to. */
public final class PacketType {

	public static final class Play {

		public static final class Server {
			public static final PacketType SPAWN_ENTITY = new PacketType();
		}

		public static final class Client {
			public static final PacketType USE_ENTITY = new PacketType();
		}
	}
}
