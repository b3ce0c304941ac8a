/*
 * Reads the settings into volatile fields on enable. It then registers four event listeners, two
 * packet adapters and a placeholder expansion, and queues a startup task for the main thread. The
 * concurrent set and map of entity ids record which dropped items are hidden and which may be
 * picked up, and the two UUID sets hold per-player state. The static helpers find the targeted
 * block and count inventory room. collectItem moves a stack into the inventory and forgets its id
 * in both trackers.
 */
package lantador;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import org.jetbrains.annotations.Nullable;

/**
 * The plug-in's main class: loads the settings and starts the listeners, packet adapters and
 * placeholders.
 */
public final class LantaDor extends JavaPlugin {

	// Packet handlers read these off the main thread.
	protected final Set<Integer> hiddenItemIds = ConcurrentHashMap.newKeySet();
	/**
	 * Maps entity id to item; an entry lets a creative player pick the item up (see the pickup
	 * filter test), and collectItem removes it again.
	 */
	protected final Map<Integer, Item> pickupableItems = new ConcurrentHashMap<>();
	protected final Set<UUID> disabledPlayers = ConcurrentHashMap.newKeySet();
	protected final Set<UUID> toggledPlayers = ConcurrentHashMap.newKeySet();

	protected volatile boolean enabledByDefault;
	protected volatile int targetRange;
	protected volatile double pickupRangeSquared;
	@Nullable
	protected volatile DropConfig dropConfig;
	protected volatile boolean started;

	@Override
	public void onEnable() {
		new ConfigLoader(this).loadConfig();
		// loadConfig has to come first, since each read below takes the value it set, or the key's
		// default when it set none.
		this.enabledByDefault = Boolean.parseBoolean(ConfigKey.ENABLED_BY_DEFAULT.getValue());
		// parseInt throws NumberFormatException on a value such as 5.5, which stops onEnable
		// before any listener is registered.
		this.targetRange = Integer.parseInt(ConfigKey.TARGET_RANGE.getValue());
		final double pickupRange = Double.parseDouble(ConfigKey.PICKUP_RANGE.getValue());
		// Kept squared so it can be compared with distanceSquared without a square root; the
		// default 1.5 gives 2.25.
		this.pickupRangeSquared = pickupRange * pickupRange;
		// With the defaults the filter is the set {AIR} and the excluded list is [GOLDEN_APPLE,
		// GOLD_INGOT].
		this.dropConfig = new DropConfig(new HashSet<>(materials(ConfigKey.TARGET_FILTER)), materials(ConfigKey.EXCLUDED_ITEMS));

		final PluginManager pluginManager = this.getServer().getPluginManager();
		pluginManager.registerEvents(new ArmSwingListener(this), this);
		pluginManager.registerEvents(new ItemPickupListener(this), this);
		pluginManager.registerEvents(new PickupFilter(this), this);
		pluginManager.registerEvents(new PlayerJoinQuitListener(this), this);

		final ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
		protocolManager.addPacketListener(new SpawnEntityPacketAdapter(this, this, PacketType.Play.Server.SPAWN_ENTITY));
		protocolManager.addPacketListener(new UseEntityPacketAdapter(this, this,
				new PacketType[] {PacketType.Play.Client.USE_ENTITY},
				Boolean.parseBoolean(ConfigKey.CLICK_PICKUP.getValue()),
				Boolean.parseBoolean(ConfigKey.DIRECT_PICKUP.getValue())));

		new LantaDorPlaceholders(this).register();
		// runTask runs the startup task on the main thread at a later tick, not inside onEnable.
		this.getServer().getScheduler().runTask(this, new StartupBanner(this));
	}

	/**
	 * Splits on commas and trims each name, so "GOLDEN_APPLE, GOLD_INGOT" gives [GOLDEN_APPLE,
	 * GOLD_INGOT]; blank entries are skipped, and an unknown name makes Material.valueOf throw
	 * IllegalArgumentException.
	 */
	private static List<Material> materials(final ConfigKey key) {
		final List<Material> materials = new ArrayList<>();
		for (final String name : key.getValue().split(","))
			if (!name.trim().isEmpty())
				materials.add(Material.valueOf(name.trim()));
		return materials;
	}

	/** The block the player targets, or null when the sight meets only filter blocks within range. */
	@Nullable
	static Block findTargetBlock(final Set<Material> filter, final Player player, final int range) {
		final Block block = player.getTargetBlock(filter, range);
		// getTargetBlock gives the last block it checked when the sight runs out of range, so a
		// filter type here means nothing else was met.
		return block == null || filter.contains(block.getType()) ? null : block;
	}

	/** Whether the whole stack fits, in empty slots and in similar stacks below their size. */
	static boolean fitsInInventory(final ItemStack stack, final PlayerInventory inventory) {
		// Example from the test: 35 swords fill 35 slots and 60 stone sit in the last, so stone
		// has 64 - 60 = 4 room, 4 fits, 5 does not, and an arrow has 0.
		int room = 0;
		for (final ItemStack slot : inventory.getStorageContents()) {
			// An empty slot can hold a full stack of the incoming type, so it counts the incoming
			// stack's max size rather than the slot's.
			if (slot == null || slot.getType() == Material.AIR)
				room += stack.getMaxStackSize();
			else if (slot.isSimilar(stack))
				room += Math.max(0, slot.getMaxStackSize() - slot.getAmount());
		}
		// A stack of amount zero always fits, even in a full inventory.
		return room >= stack.getAmount();
	}

	boolean isExcluded(final Item item) {
		// dropConfig is null until onEnable has run, so this must only be called after that.
		return this.dropConfig.useEntityList.contains(item.getItemStack().getType());
	}

	/** Collects the item when its whole stack fits in the player's inventory. */
	void pickUpItem(final Item item, final Player player) {
		// When it does not fit, nothing changes: the item stays in the world and in both trackers,
		// as the full-inventory test checks.
		if (fitsInInventory(item.getItemStack(), player.getInventory()))
			this.collectItem(item, player);
	}

	/**
	 * Does no room check of its own; pickUpItem is the path that checks first.
	 */
	void collectItem(final Item item, final Player player) {
		player.getInventory().addItem(item.getItemStack());
		item.remove();
		// Clearing the id means later spawn packets for it are no longer treated as hidden, and it
		// is no longer pickupable.
		this.hiddenItemIds.remove(item.getEntityId());
		this.pickupableItems.remove(item.getEntityId());
	}
}
