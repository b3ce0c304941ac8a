/*
 * Loads the plug-in once for the whole class and keeps what it printed while starting. Each part
 * is then checked through the server's own paths: arm-swing and pickup events, packets passed
 * through the protocol manager, placeholder requests, join and quit, and world reads from another
 * thread. All tests share the one plug-in and its trackers, so each builds its own world and
 * player and adds only the entity ids it needs. Helpers drop items one block up at z = 0.5 and
 * mark them hidden. The logger filter and the default hostname verifier are put back after use.
 */
package lantador;

import static org.junit.jupiter.api.Assertions.*;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each job of LantaDor, loaded as the stand-in server loads it. */
class LantaDorTest {

	private static Server server;
	private static LantaDor plugin;
	private static String console;

	@BeforeAll
	static void start() throws Exception {
		// Everything printed during load and the first tick is kept, so the startup test can check
		// the banner lines.
		console = printed(() -> {
			server = new Server(Files.createTempDirectory("plugins").toFile());
			plugin = (LantaDor) server.loadPlugin();
			// The tick lets the task queued in onEnable run before any test starts.
			server.tick();
		});
	}

	interface Action {
		void run() throws Exception;
	}

	/**
	 * Restores the original System.out in finally, so a throwing action still leaves the console
	 * as it was; the exception then propagates and nothing is returned.
	 */
	private static String printed(final Action action) throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		// Decoded with the platform charset, which is what ByteArrayOutputStream.toString() uses.
		return bytes.toString();
	}

	/** A player at the origin of a new world, looking along x at stone on x = blockX. */
	private static Player playerFacing(final int blockX) {
		final World world = new World();
		world.getBlockAt(blockX, 1, 0).setType(Material.STONE);
		// Each call makes a new World, so blocks and drops from other tests never lie in this
		// player's sight.
		return new Player(new Location(world, 0.5, 0, 0.5, -90, 0));
	}

	private static Item drop(final Player player, final double x, final Material material) {
		final World world = player.getLocation().getWorld();
		// Only x varies between drops: 2.5 is the block just in front of stone at x = 3, and 0.5
		// is the player's own block.
		return world.dropItem(new Location(world, x, 1, 0.5), new ItemStack(material, 1));
	}

	private static Item hidden(final Player player, final double x, final Material material) {
		final Item item = drop(player, x, material);
		// Marks the item hidden directly in the plug-in's tracker, without any spawn packet.
		plugin.hiddenItemIds.add(item.getEntityId());
		return item;
	}

	private static PacketContainer packet(final PacketType type, final int entityId) {
		final PacketContainer packet = new PacketContainer(type);
		packet.getIntegers().write(0, entityId);
		return packet;
	}

	private static void fill(final Player player) {
		// Swords stack to 1, so 36 of them take one storage slot each and leave no room for
		// anything.
		player.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD, 36));
	}

	@Test
	void startPrintsTheBannerAndReadsTheDefaultSettings() {
		assertTrue(plugin.started);
		// Split with \R so either line separator matches.
		assertEquals(Arrays.asList("§e", "§e§c§e", "§e§d§e", "§e§d§e", "§e"), Arrays.asList(console.split("\\R")));
		assertEquals(5, plugin.targetRange);
		// The default pickup range of 1.5, squared.
		assertEquals(2.25, plugin.pickupRangeSquared);
		assertEquals(Arrays.asList(Material.GOLDEN_APPLE, Material.GOLD_INGOT), plugin.dropConfig.useEntityList);
	}

	private static void swing(final Player player) {
		server.getPluginManager().callEvent(new PlayerAnimationEvent(player, PlayerAnimationType.ARM_SWING));
	}

	@Test
	void swingPicksUpTheItemBesideTheTargetBlockWhenItFits() {
		final Player player = playerFacing(3);
		final Item item = drop(player, 2.5, Material.STONE);
		swing(player);
		assertFalse(item.isValid());
		assertEquals(Material.STONE, player.getInventory().getStorageContents()[0].getType());

		final Player spectator = playerFacing(3);
		spectator.setGameMode(GameMode.SPECTATOR);
		final Player full = playerFacing(3);
		fill(full);
		assertSwingLeaves(spectator, 2.5);
		// Stone at x = 7 lies beyond the default target range of 5, so no block is found and the
		// item at 6.5 stays.
		assertSwingLeaves(playerFacing(7), 6.5);
		// An item in the player's own block is not in front of the targeted stone, so the swing
		// leaves it.
		assertSwingLeaves(playerFacing(3), 0.5);
		assertSwingLeaves(full, 2.5);

		final PlayerInventory inventory = playerFacing(3).getInventory();
		// 35 swords take 35 slots and the 60 stone the last one, leaving room for 4 more stone and
		// none for arrows.
		inventory.addItem(new ItemStack(Material.DIAMOND_SWORD, 35), new ItemStack(Material.STONE, 60));
		assertTrue(LantaDor.fitsInInventory(new ItemStack(Material.STONE, 4), inventory));
		assertFalse(LantaDor.fitsInInventory(new ItemStack(Material.STONE, 5), inventory));
		assertFalse(LantaDor.fitsInInventory(new ItemStack(Material.ARROW, 1), inventory));
	}

	private static void assertSwingLeaves(final Player player, final double itemX) {
		final Item item = drop(player, itemX, Material.STONE);
		swing(player);
		assertTrue(item.isValid());
	}

	@Test
	void pickupFilterRefusesSpectatorsAndCreativeUnlessPickupable() {
		final Player player = playerFacing(3);
		// Survival pickup goes through; spectators are refused, and so is creative unless the item
		// is in pickupableItems.
		assertFalse(server.pickUp(player, drop(player, 1, Material.ARROW)).isCancelled());
		player.setGameMode(GameMode.SPECTATOR);
		assertTrue(server.pickUp(player, drop(player, 1, Material.ARROW)).isCancelled());
		player.setGameMode(GameMode.CREATIVE);
		assertTrue(server.pickUp(player, drop(player, 1, Material.ARROW)).isCancelled());
		// In creative the material makes no difference; only the pickupable entry lets the item
		// through.
		assertTrue(server.pickUp(player, drop(player, 1, Material.STONE)).isCancelled());
		final Item pickupable = drop(player, 1, Material.STONE);
		plugin.pickupableItems.put(pickupable.getEntityId(), pickupable);
		assertFalse(server.pickUp(player, pickupable).isCancelled());
	}

	@Test
	void hiddenItemPickupCollectsWhatFits() {
		final Player player = playerFacing(3);
		final Item item = hidden(player, 1, Material.STONE);
		plugin.pickupableItems.put(item.getEntityId(), item);
		// A hidden, pickupable item that fits is collected: it is gone from the world, in slot 0,
		// and absent from both trackers.
		assertFalse(server.pickUp(player, item).isCancelled());
		assertFalse(item.isValid());
		assertEquals(Material.STONE, player.getInventory().getStorageContents()[0].getType());
		assertFalse(plugin.hiddenItemIds.contains(item.getEntityId()));
		assertFalse(plugin.pickupableItems.containsKey(item.getEntityId()));

		final Player full = playerFacing(3);
		fill(full);
		final Item other = hidden(full, 1, Material.STONE);
		plugin.pickupableItems.put(other.getEntityId(), other);
		// Fired directly on a full player, the event is not cancelled, yet the item stays valid
		// and hidden because its stack does not fit.
		final PlayerPickupItemEvent event = new PlayerPickupItemEvent(full, other);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
		assertTrue(other.isValid() && plugin.hiddenItemIds.contains(other.getEntityId()));
	}

	@Test
	void spawnOfAHiddenItemIsCancelled() {
		final Player player = playerFacing(3);
		final int id = hidden(player, 1, Material.STONE).getEntityId();
		// The return value tells whether a listener cancelled: the hidden id's spawn is cancelled,
		// while the next id, which is not hidden, goes through.
		assertTrue(ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet(PacketType.Play.Server.SPAWN_ENTITY, id)));
		assertFalse(ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet(PacketType.Play.Server.SPAWN_ENTITY, id + 1)));
	}

	@Test
	void clickOnAHiddenItemPicksItUp() {
		final Player player = playerFacing(3);
		final Item item = hidden(player, 2.5, Material.STONE);
		final Item excluded = hidden(player, 2.5, Material.GOLD_INGOT);
		final Item far = hidden(player, 9.5, Material.STONE);
		// Each use packet aimed at a hidden id is cancelled, even for the excluded and the far
		// item.
		for (final Item target : new Item[] {item, excluded, far})
			assertTrue(ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet(PacketType.Play.Client.USE_ENTITY, target.getEntityId())));
		// The pickup waits for a tick, so right after the packet the item still exists.
		assertTrue(item.isValid());
		server.tick();
		assertFalse(item.isValid());
		assertEquals(Material.STONE, player.getInventory().getStorageContents()[0].getType());
		assertTrue(excluded.isValid() && far.isValid());
		// The excluded gold ingot is neither collected nor moved from where it was dropped.
		assertEquals(2.5, excluded.getLocation().getX());

		final Item swallowed = hidden(player, 2.5, Material.STONE);
		final Item brought = hidden(player, 2.5, Material.STONE);
		// With click pickup off, the item is neither collected nor moved.
		receive(false, false, player, swallowed);
		// With click pickup on and direct pickup off, the item is moved to the player rather than
		// collected.
		receive(true, false, player, brought);
		server.tick();
		assertEquals(2.5, swallowed.getLocation().getX());
		// assertSame: the item ends up at the player's own Location object.
		assertSame(player.getLocation(), brought.getLocation());
	}

	private static void receive(final boolean clickPickup, final boolean directPickup, final Player player, final Item item) {
		final PacketEvent event = new PacketEvent(packet(PacketType.Play.Client.USE_ENTITY, item.getEntityId()), player);
		new UseEntityPacketAdapter(plugin, plugin, new PacketType[] {PacketType.Play.Client.USE_ENTITY}, clickPickup, directPickup)
				.onPacketReceiving(event);
		// The adapter is built fresh with the given flags, so the plug-in's own adapter and
		// settings are left alone; the packet must still be cancelled.
		assertTrue(event.isCancelled());
	}

	@Test
	void placeholderShowsWhetherThePlayerIsEnabled() {
		final Player player = playerFacing(3);
		// Green for an enabled player; red once the player's id is in disabledPlayers.
		assertEquals(ChatColor.GREEN.toString(), PlaceholderAPI.setPlaceholders(player, "%LantaDor_%"));
		plugin.disabledPlayers.add(player.getUniqueId());
		assertEquals(ChatColor.RED.toString(), PlaceholderAPI.setPlaceholders(player, "%LantaDor_%"));
	}

	@Test
	void onlinePlayersFollowJoinsAndQuits() {
		// Looks up the registered listener instance so its onlinePlayers array can be read.
		final PlayerJoinQuitListener listener = (PlayerJoinQuitListener) server.getPluginManager().getListeners().stream()
				.filter(PlayerJoinQuitListener.class::isInstance).findFirst().get();
		final Player player = playerFacing(3);
		server.join(player);
		// onlinePlayers is refreshed a tick after the join or quit, hence the tick before each
		// check.
		server.tick();
		assertTrue(Arrays.asList(listener.onlinePlayers).contains(player));
		server.quit(player);
		server.tick();
		assertFalse(Arrays.asList(listener.onlinePlayers).contains(player));
	}

	@Test
	void worldIsReadOnTheMainThreadWhenTheChunkIsNotLoaded() throws Exception {
		final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();
		// The world and block overrides record, on each read, whether it ran on the primary
		// thread.
		final World world = new World() {
			@Override
			public Block getBlockAt(final int x, final int y, final int z) {
				onMainThread.add(Bukkit.isPrimaryThread());
				return super.getBlockAt(x, y, z);
			}

			@Override
			public List<Entity> getEntities() {
				onMainThread.add(Bukkit.isPrimaryThread());
				return super.getEntities();
			}
		};
		final Block block = new Block(world, 1, 1, 1) {
			@Override
			public Material getType() {
				onMainThread.add(Bukkit.isPrimaryThread());
				return Material.STONE;
			}
		};
		final SyncWorldAccess access = new SyncWorldAccess(plugin);
		// The three reads start off the main thread; ticking the server until the future completes
		// gives the main thread the chance to run them.
		final CompletableFuture<List<Object>> answers = CompletableFuture.supplyAsync(() -> Arrays.<Object>asList(
				access.getBlock(new Location(world, 1, 1, 1)), access.getTypeSync(block), access.getEntitiesSync(world)));
		while (!answers.isDone())
			server.tick();
		// With the chunk not loaded, all three reads, the block type included, ran on the main
		// thread.
		assertEquals(Arrays.asList(true, true, true), onMainThread);
		assertEquals(Arrays.asList(world.getBlockAt(1, 1, 1), Material.STONE, world.getEntities()), answers.get());

		// Chunk (0, 0) holds block (1, 1, 1), since 1 >> 4 = 0, so the type is now read on the
		// calling thread and the one record is false.
		world.loadChunk(0, 0);
		onMainThread.clear();
		final CompletableFuture<Material> direct = CompletableFuture.supplyAsync(() -> access.getTypeSync(block));
		while (!direct.isDone())
			server.tick();
		assertEquals(Arrays.asList(false), onMainThread);

		// Called directly outside the server's main thread, both callables throw
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new BlockTypeCallable(block).call());
		assertThrows(IllegalStateException.class, () -> new BlockAtCallable(world, 1, 1, 1).call());
		assertThrows(NullPointerException.class, () -> access.getBlock(null));
		assertThrows(NullPointerException.class, () -> access.getTypeSync(null));
		assertThrows(NullPointerException.class, () -> access.getEntitiesSync(null));
	}

	@Test
	void itemNameIsTheDisplayNameOrTheTitleCasedMaterial() {
		final ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
		// Without a display name the material name is title-cased: DIAMOND_SWORD gives Diamond
		// Sword.
		assertEquals("Diamond Sword", ItemNames.displayName(sword));
		final ItemMeta meta = new ItemMeta();
		meta.setDisplayName("Edge");
		sword.setItemMeta(meta);
		assertEquals("Edge", ItemNames.displayName(sword));
	}

	@Test
	void materialListerLeavesOutGoldenApplesAndGoldIngots() throws Exception {
		final String printed = printed(() -> MaterialLister.main(new String[0]));
		// The first printed line is empty; after it the materials follow in declaration order,
		// with GOLD_INGOT and GOLDEN_APPLE left out.
		assertEquals(Arrays.asList("", "AIR", "STONE", "ARROW", "DIAMOND_SWORD"), Arrays.asList(printed.split("\\R")));
	}

	@Test
	void settingsKeepTheirDefaultsWhenTheFileCannotBeFound() {
		final List<LogRecord> records = new CopyOnWriteArrayList<>();
		// add returns true, so the filter returns false: each record is captured and none reaches
		// the console.
		plugin.getLogger().setFilter(record -> !records.add(record));
		new ConfigLoader(plugin).loadConfig();
		plugin.getLogger().setFilter(null);
		assertEquals(3, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		for (final ConfigKey key : ConfigKey.values())
			assertEquals(key.getDefaultValue(), key.getValue());
	}

	@Test
	void connectionLeavesTheHostCheckToTheDefaultVerifier() throws Exception {
		// The verifier is taken before the default is replaced, so the checks pass only if it
		// consults the default at verify time.
		final HostnameVerifier verifier = new RemoteConnection(new URL("https://localhost/")).connection.getHostnameVerifier();
		final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("localhost"));
		try {
			// The session is null; the lambda set as default never reads it.
			assertTrue(verifier.verify("localhost", null));
			assertFalse(verifier.verify("other.host", null));
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
		}
	}
}
