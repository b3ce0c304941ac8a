/*
 * Lets a player pick up a dropped item by swinging their arm toward it. Each arm swing finds the
 * block the player targets and hands the first valid dropped item lying close to that block to the
 * plugin's pickup routine. The target filter, the target range and the pickup range all come from
 * the shared plugin instance.
 */
package lantador;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;

final class ArmSwingListener implements Listener {
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public final void onArmSwing(PlayerAnimationEvent event) {
    Player player = event.getPlayer();
    if (player.getGameMode() == GameMode.SPECTATOR) return;
    if (event.getAnimationType() == PlayerAnimationType.ARM_SWING) {
      Block block = LantaDor.findTargetBlock(this.plugin.dropConfig.targetFilter, player, this.plugin.targetRange);
      if (block == null) return;
      // The 12-block box is centred on the player, not on the block, so an item near a target
      // block that lies farther off on any axis is never seen.
      List<Entity> entities = player.getNearbyEntities(12.0D, 12.0D, 12.0D);

      // only the first dropped item near the target block is picked up
      for (Entity entity: entities) if (entity.getType() == EntityType.DROPPED_ITEM && entity.isValid())
        if (entity.getLocation().distanceSquared(block.getLocation()) < plugin.pickupRangeSquared) {
        this.plugin.pickUpItem((Item)entity, player);
        return;
      }

    }
  }

  protected final transient LantaDor plugin;

  ArmSwingListener(final LantaDor lantador) {
    this.plugin = lantador;
  }

}
