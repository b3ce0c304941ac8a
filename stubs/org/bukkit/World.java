package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API's world: its blocks, its entities and which chunks are loaded. */
public class World {

	private final Map<List<Integer>, Block> blocks = new ConcurrentHashMap<>();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final Set<List<Integer>> loadedChunks = ConcurrentHashMap.newKeySet();

	public Block getBlockAt(final int x, final int y, final int z) {
		// Every block starts as air, with none of the terrain a real world has.
		return this.blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	/** The live list of the world's entities. */
	public List<Entity> getEntities() {
		return this.entities;
	}

	public Item dropItem(final Location location, final ItemStack stack) {
		return new Item(location, stack);
	}

	public boolean isChunkLoaded(final int chunkX, final int chunkZ) {
		return this.loadedChunks.contains(Arrays.asList(chunkX, chunkZ));
	}

	public void loadChunk(final int chunkX, final int chunkZ) {
		this.loadedChunks.add(Arrays.asList(chunkX, chunkZ));
	}
}
