/*
 * Still liquid. It reuses SlabBlock's shape, layers and face rules, and sets only its own id pair
 * and random-tick flag.
 */
package unnamed;

import java.util.Random;

/**
 * Still liquid, ids 9 (water) and 11 (lava), one above its flowing SlabBlock. It takes no random
 * ticks and turns back into flowing liquid when a neighbouring cell becomes empty.
 */
public final class StairBlock extends SlabBlock {

	protected StairBlock(final int blockId, final int liquidType) {
		super(blockId, liquidType);
		// Worked: id 9 gives flowingId 8 and calmId 9.
		this.flowingId = blockId - 1;
		this.calmId = blockId;
		// Clears the random-tick flag that the super constructor set.
		setOpaque(false);
	}

	@Override
	public void randomTick(final Level world, final int blockX, final int blockY, final int blockZ, final Random random) {
	}

	/**
	 * The swap writes the array only, so no further neighbour calls follow from it.
	 */
	@Override
	public void onNeighborChanged(final Level world, final int blockX, final int blockY, final int blockZ, final int neighborId) {
		if (neighborId == 0) {
			// Only a neighbour that became air (id 0) wakes it. Any other change is ignored.
			world.setTileNoUpdate(blockX, blockY, blockZ, this.flowingId);
		}
	}
}
