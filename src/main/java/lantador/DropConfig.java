package lantador;

import java.util.List;
import java.util.Set;

import org.bukkit.Material;

/**
 * The materials that the pickups look through and leave alone.
 */
final class DropConfig {

	/** The blocks the player's sight passes through. */
	protected final Set<Material> targetFilter;
	/** The materials that click pickup leaves alone. */
	protected final List<Material> useEntityList;

	/**
	 * Both collections are kept as given, not copied, so later changes to them show here.
	 */
	DropConfig(final Set<Material> targetFilter, final List<Material> useEntityList) {
		this.targetFilter = targetFilter;
		this.useEntityList = useEntityList;
	}
}
