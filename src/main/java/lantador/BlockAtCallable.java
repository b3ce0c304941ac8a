/*
 * Looks up the block at fixed world coordinates when called, and refuses to run anywhere but the
 * server's primary thread.
 */
package lantador;

import java.util.concurrent.Callable;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;

@RequiredArgsConstructor
final class BlockAtCallable implements Callable<Block> {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    @Override
    public Block call() {
        // Any other thread gets an IllegalStateException instead of a world lookup.
        if (!Bukkit.isPrimaryThread()) {
            throw new IllegalStateException();
        }
        return world.getBlockAt(x, y, z);
    }
}
