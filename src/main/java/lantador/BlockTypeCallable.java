/*
 * Reads a block's type as a Callable meant for the server's main thread; a call from any other
 * thread throws IllegalStateException.
 */
package lantador;

import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;

final class BlockTypeCallable implements Callable<Material> {
  @Override
  public final Material call() {
    if (Bukkit.isPrimaryThread()) return this.block.getType();
    else throw new IllegalStateException();
  }

  private final transient Block block;
  public BlockTypeCallable(Block block) {
    this.block = block;
  }

}
