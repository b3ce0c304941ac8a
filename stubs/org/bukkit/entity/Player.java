package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API's player: a game mode, an inventory and a line of sight. */
public class Player extends Entity implements OfflinePlayer {

	private static final double EYE_HEIGHT = 1.62;

	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private volatile GameMode gameMode = GameMode.SURVIVAL;

	public Player(final Location location) {
		super(EntityType.PLAYER, location);
	}

	@Override
	public UUID getUniqueId() {
		return this.uniqueId;
	}

	public GameMode getGameMode() {
		return this.gameMode;
	}

	public void setGameMode(final GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	/** Walks the line of sight from the eyes: the first block not in transparent, or the last one in range. */
	public Block getTargetBlock(final Set<Material> transparent, final int maxDistance) {
		final Location eye = this.getLocation();
		final double yaw = Math.toRadians(eye.getYaw());
		final double pitch = Math.toRadians(eye.getPitch());
		Block block = null;
		for (double step = 0; step <= maxDistance; step += 0.05) {
			block = eye.getWorld().getBlockAt((int) Math.floor(eye.getX() - Math.sin(yaw) * Math.cos(pitch) * step),
					(int) Math.floor(eye.getY() + EYE_HEIGHT - Math.sin(pitch) * step),
					(int) Math.floor(eye.getZ() + Math.cos(yaw) * Math.cos(pitch) * step));
			// A null set throws here; Bukkit then treats only air as transparent.
			if (!transparent.contains(block.getType()))
				break;
		}
		return block;
	}
}
