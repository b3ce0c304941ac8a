/*
 * Finishes pickups of hidden items. When a pickup event for an item whose entity id is in the
 * plugin's hidden set gets past the other handlers uncancelled, the plugin collects the item, but
 * only if its stack is non-empty and fits in the player's inventory.
 */
package lantador;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.PlayerInventory;

final class ItemPickupListener implements Listener {
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public final void onItemPickup(PlayerPickupItemEvent event) {
    Item item = event.getItem();
    if (this.plugin.hiddenItemIds.contains(item.getEntityId())) {
      // Stacks with an amount below one are not collected.
      if (item.getItemStack().getAmount() < 1) return;
      PlayerInventory playerInventory = event.getPlayer().getInventory();
      if (LantaDor.fitsInInventory(item.getItemStack(), playerInventory))
        this.plugin.collectItem(item, event.getPlayer());
    }
  }

  protected final transient LantaDor plugin;
  ItemPickupListener(final LantaDor lantador) {
    this.plugin = lantador;
  }

}
