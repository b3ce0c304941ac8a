/*
 * Drives LantaDor through one scene from a plain main method. The plug-in loads, a stone block is
 * set at x = 3 with a three-stone stack dropped in front of it, and a player facing it joins and
 * swings. A second one-stone drop at the player's feet then goes through the pickup path. Finally
 * it prints the player's non-empty slots, whether that pickup was cancelled, and what the LantaDor
 * placeholder gives.
 */
package example;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.inventory.ItemStack;

/** Plays the server's part: starts LantaDor, then a player swings at a block and walks into an item. */
public final class Example {

	public static void main(final String[] args) throws Exception {
		final Server server = new Server(Files.createTempDirectory("plugins").toFile());
		server.loadPlugin();
		server.tick();

		final World world = new World();
		world.getBlockAt(3, 1, 0).setType(Material.STONE);
		world.dropItem(new Location(world, 2.5, 1, 0.5), new ItemStack(Material.STONE, 3));
		// Yaw -90 points the player along +x, toward the stack at x = 2.5 and the stone behind it.
		final Player player = new Player(new Location(world, 0.5, 0, 0.5, -90, 0));
		server.join(player);
		server.getPluginManager().callEvent(new PlayerAnimationEvent(player, PlayerAnimationType.ARM_SWING));
		final boolean refused = server.pickUp(player, world.dropItem(player.getLocation(), new ItemStack(Material.STONE, 1))).isCancelled();

		System.out.println("Inventory: " + Arrays.toString(Arrays.stream(player.getInventory().getStorageContents()).filter(Objects::nonNull).toArray()));
		System.out.println("Second pickup refused: " + refused);
		System.out.println("Placeholder: " + PlaceholderAPI.setPlaceholders(player, "%LantaDor_%"));
	}
}
