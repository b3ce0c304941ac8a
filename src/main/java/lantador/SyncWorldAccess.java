package lantador;

import java.util.List;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

final class SyncWorldAccess {

    private final transient LantaDor plugin;
    
    public SyncWorldAccess(final LantaDor plugin) {
    	super();
        this.plugin = plugin;
    }
    
    /**
     * Converts the block coordinates to chunk coordinates and checks whether that chunk is loaded.
     */
    static boolean isChunkLoaded(final @NonNull World world,
			final int blockX, final int blockZ) {
    	if (world == null) {
			throw new NullPointerException(errorMessages[4]);
		}
    	return world.isChunkLoaded(blockX >> 4, blockZ >> 4);
    }

    public final @NonNull Block getBlock(final @NonNull Location location) {
    	if (location == null) {
			throw new NullPointerException(errorMessages[0]);
		}
		return this.getBlockSync(location.getWorld(),
				location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
    
    /**
     * Text used in exception messages.
     */
    private static transient String[] errorMessages;
    static {
    	initErrorMessages();
    }
    private static final void
    		initErrorMessages() {
    	errorMessages = new String[] {
    			StringDecoder.decode("", 600909023),
    			StringDecoder.decode("", 190403982),
    			StringDecoder.decode("", 1231172059),
    			StringDecoder.decode("", 1222049135),
    			StringDecoder.decode("", 2063222180)
    	};
    }
	
	/**
	 * (Can be called asynchronously.)
	 * @param world The world in which the block is located.
	 * @param blockX The x coordinate of the block to return.
	 * @param blockY The y coordinate of the block to return.
	 * @param blockZ The z coordinate of the block to return.
	 * @return The block at the specified coordinates.
	 */
	@SneakyThrows
	public final @NonNull Block getBlockSync(
			final @NonNull World world, final int blockX, final int blockY, final int blockZ) {
		if (world == null) {
			throw new NullPointerException(errorMessages[1]);
		}
		return (Bukkit.isPrimaryThread() || isChunkLoaded(world, blockX, blockZ)) ?
				world.getBlockAt(blockX, blockY, blockZ) : Bukkit.getScheduler().callSyncMethod(this.plugin,
				new BlockAtCallable(world, blockX, blockY, blockZ)).get();
	}

    @SneakyThrows
	public final List getEntitiesSync(@NonNull final World world) {
    	if (world == null) {
			throw new NullPointerException(errorMessages[3]);
		}
        return (List) this.plugin.getServer().getScheduler().callSyncMethod(this.plugin, new EntityListCallable(world)).get();
    }
    
    /**
     * (Can be called asynchronously.)
     * @param block The block for which to determine the type.
     * @return The type of the specified block.
     */
    @SneakyThrows
    public final @NonNull Material getTypeSync(final @NonNull Block block) {
    	if (block == null) {
			throw new NullPointerException(errorMessages[2]);
		}
    	if (Bukkit.isPrimaryThread() || isChunkLoaded(block.getWorld(), block.getX(), block.getZ())) {
    		return block.getType();
		}
		return Bukkit.getScheduler().callSyncMethod(this.plugin, new BlockTypeCallable(block)).get();
    }

}
