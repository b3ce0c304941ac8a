package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;

/** Stand-in for the Bukkit API's entity: an id, a type and a place among its world's entities. */
public class Entity {

	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final int entityId = NEXT_ID.incrementAndGet();
	private final EntityType type;
	private volatile Location location;
	private volatile boolean valid = true;

	protected Entity(final EntityType type, final Location location) {
		this.type = type;
		this.location = location;
		location.getWorld().getEntities().add(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public EntityType getType() {
		return this.type;
	}

	public boolean isValid() {
		return this.valid;
	}

	public Location getLocation() {
		return this.location;
	}

	/** The other entities of the world within the box around this one. */
	public List<Entity> getNearbyEntities(final double x, final double y, final double z) {
		final List<Entity> nearby = new ArrayList<>();
		final Location here = this.location;
		for (final Entity entity : here.getWorld().getEntities()) {
			final Location there = entity.location;
			if (entity != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
					&& Math.abs(there.getZ() - here.getZ()) <= z)
				nearby.add(entity);
		}
		return nearby;
	}

	public boolean teleport(final Entity destination) {
		// Takes the destination's Location object itself, where Bukkit's getLocation gives a copy,
		// and always reports success, though Bukkit's teleport can fail.
		this.location = destination.getLocation();
		return true;
	}

	public void remove() {
		this.valid = false;
		this.location.getWorld().getEntities().remove(this);
	}
}
