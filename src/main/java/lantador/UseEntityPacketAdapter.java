/*
 * Handles client use-entity packets that target hidden items. The packet is cancelled, and if
 * either flag is set, a task run through the scheduler's runTask finds the item near the player.
 * It then either picks the item up through the plugin or teleports it to the player. The entity id
 * and the player are captured for the task, so the world is touched only inside that task.
 */
package lantador;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class UseEntityPacketAdapter extends PacketAdapter {
  public final void onPacketReceiving(PacketEvent event) {
    Player player = event.getPlayer();
    if (player.getGameMode() == GameMode.SPECTATOR) return;

    DropConfig settings = this.plugin.dropConfig;
    // With no drop config or no use-entity list, packets pass untouched.
    if (settings == null) return;
    List<?> list = settings.useEntityList;

    if(event.getPacketType() == PacketType.Play.Client.USE_ENTITY && list != null)
    {
      Integer entityId = event.getPacket().getIntegers().read(0);
      // Only ids in the hidden set are affected; use-entity packets for any other entity go
      // through.
      if (this.plugin.hiddenItemIds.contains(entityId)) {
        event.setCancelled(true);

        // With both flags false, the packet is still cancelled, but nothing is done with the item.
        if (this.scheduleEnabled || this.directPickup) {
          // the scheduler and task owner come from the adapter's own plugin
          boolean directpickup = this.directPickup;
          super.plugin.getServer().getScheduler().runTask(super.plugin, () -> {
              // The search box is 8 blocks around the player's position when the task runs; an
              // item farther off on any axis stays where it is.
              List<Entity> entities = player.getNearbyEntities(8D, 8D, 8D);
              for (Entity entity: entities) {
                if ((entity.getEntityId() != entityId) || !entity.isValid()) continue;
                if (entity.getType() != EntityType.DROPPED_ITEM) continue;
                // Items the plugin excludes are skipped, and the search goes on to the next
                // entity.
                if (this.plugin.isExcluded((Item)entity)) continue;
                if (directpickup) this.plugin.pickUpItem((Item)entity, player);
                else entity.teleport(player);
                return;
              }
          });
        }
      }
    }
  }

  /**
   * Only decides whether the task is scheduled when directPickup is false.
   */
  protected final transient boolean scheduleEnabled;
  /**
   * Chooses pickup through the plugin over teleporting the item, and also forces the task to be
   * scheduled.
   */
  protected final transient boolean directPickup;
  protected final transient LantaDor plugin;

  UseEntityPacketAdapter(final LantaDor lantador, Plugin plugin, PacketType[] packetTypes, final boolean scheduleEnabled, final boolean directPickup) {
    super(plugin, packetTypes);
    this.scheduleEnabled = scheduleEnabled;
    this.directPickup = directPickup;
    this.plugin = lantador;
  }

}
