/*
 * Keeps hidden items invisible to clients by cancelling outgoing spawn-entity packets whose first
 * integer field is an id in the plugin's hidden id set.
 */
package lantador;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

final class SpawnEntityPacketAdapter extends PacketAdapter{

  public final void onPacketSending(PacketEvent event) {
    // While the hidden set is null, every packet passes unchanged.
    if (event.getPacketType() == PacketType.Play.Server.SPAWN_ENTITY && plugin.hiddenItemIds != null) {
      Integer entityId = event.getPacket().getIntegers().read(0);
      if (plugin.hiddenItemIds.contains(entityId))
        event.setCancelled(true);
    }
  }

  SpawnEntityPacketAdapter(final LantaDor lantador, Plugin plugin, PacketType... packetTypes) {
    super(plugin, packetTypes);
    this.plugin = lantador;
  }

  protected final transient LantaDor plugin;

}
