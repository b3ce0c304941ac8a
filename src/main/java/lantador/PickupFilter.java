/*
 * Decides which pickups may go ahead, before other handlers see them. Spectators never pick up
 * anything, and arrows picked up in survival mode are left uncancelled. Every other pickup is
 * cancelled unless the item's entity id is a key in the plugin's pickupable map.
 */
package lantador;

import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

final class PickupFilter implements Listener {
  /**
   * LOWEST priority runs this first, so later handlers with ignoreCancelled skip the pickups it
   * cancels.
   */
  @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
  public final void onPickupFilter(PlayerPickupItemEvent event) {
    GameMode gamemode = event.getPlayer().getGameMode();
    if (gamemode == GameMode.SPECTATOR) {
      event.setCancelled(true);
      return;
    }
    Item item = event.getItem();
    if (gamemode == GameMode.SURVIVAL && item.getItemStack().getType() == Material.ARROW) return;
    Map<?, ?> map = this.plugin.pickupableItems;
    if (map.isEmpty() || !map.containsKey(item.getEntityId())) event.setCancelled(true);
  }

  protected final transient LantaDor plugin;
  PickupFilter(final LantaDor lantador) {
    this.plugin = lantador;
  }

}
