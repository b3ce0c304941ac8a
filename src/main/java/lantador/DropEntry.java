/*
 * Holds one drop's material, quantity, enabled flag and name, each set once by the constructor.
 */
package lantador;

import org.bukkit.Material;

final class DropEntry {
	
	protected final transient Material material;
	protected final transient int quantity;
	protected final transient boolean enabled;
	protected final transient String name;
	
	/**
	 * The parameter order puts enabled before quantity, which differs from the field order.
	 */
	public DropEntry(final Material material,
			final boolean enabled,
			final int quantity,
			final String name) {
		super();
		this.material = material;
		this.enabled = enabled;
		this.quantity = quantity;
		this.name = name;
	}
}
