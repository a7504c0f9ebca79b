/*
 * Block built with 55, 62 and FOLIAGE, with no bounding box and false from isSolid, isFullCube and
 * isNormalCube.
 */
package unnamed;

import java.util.Random;

public final class InertBlock extends Block {
	protected InertBlock() {
		super(55, 62, Material.FOLIAGE);
	}

	@Override
	public final BoundingBox getBoundingBox(int x, int y, int z) {
		return null;
	}

	@Override
	public final boolean isSolid() {
		return false;
	}

	@Override
	public final boolean isFullCube() {
		return false;
	}

	@Override
	public final int getDroppedCount() {
		// Returns 5 in every state, while quantityDroppedRandom returns 1 whatever the random
		// source.
		return 5;
	}

	@Override
	public final int quantityDroppedRandom(Random random) {
		return 1;
	}

	@Override
	public final boolean isNormalCube() {
		return false;
	}
}
