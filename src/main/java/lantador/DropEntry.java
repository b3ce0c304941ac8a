package lantador;

import lombok.AllArgsConstructor;

import org.bukkit.Material;

@AllArgsConstructor
final class DropEntry {
    protected final Material material;
    protected final boolean enabled;
    protected final int weight;
}
