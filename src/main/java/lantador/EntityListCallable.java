/*
 * Wraps a world so its entity list can be fetched through a scheduler call, returning
 * world.getEntities() unchanged.
 */
package lantador;

import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.World;

final class EntityListCallable implements Callable {
	
	private final transient World world;

	public EntityListCallable(final World world) {
		super();
		this.world = world;
	}

	@Override
	public final List call() {
		return this.world.getEntities();
	}

}
