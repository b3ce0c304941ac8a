package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the Bukkit API's block: a place in a world and its material. */
public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private volatile Material type = Material.AIR;

	public Block(final World world, final int x, final int y, final int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return this.type;
	}

	public void setType(final Material type) {
		// Stores the material only, with none of the physics update that Bukkit's setType applies.
		this.type = type;
	}

	public Location getLocation() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	public World getWorld() {
		return this.world;
	}

	public int getX() {
		return this.x;
	}

	public int getZ() {
		return this.z;
	}
}
