/*
 * The plant block. Its constructor calls setOpaque(true), which marks id 6 in Block.opaque, the
 * table that BlockRulesTest checks as the random-tick flags. isOpaque, which is a separate method,
 * returns false.
 */
package unnamed;

import java.util.Random;

/**
 * Block id 6: a small plant on atlas tile 15. Light and entities pass through it, neighbours keep
 * their faces, and it dies on a random tick without sky light or dirt or grass below.
 */
public final class CactusBlock extends Block {

	protected CactusBlock(final int blockId) {
		super(blockId, 15);
		setOpaque(true);
	}

	@Override
	public AABB getCollisionBox(final int blockX, final int blockY, final int blockZ) {
		return null;
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public void randomTick(final Level world, final int blockX, final int blockY, final int blockZ, final Random random) {
		final int below = world.getTile(blockX, blockY - 1, blockZ);
		// Either condition alone is enough. A sky-lit plant on stone dies, and so does a shaded
		// plant on grass.
		if (!world.isSkyLit(blockX, blockY, blockZ) || below != Block.dirt.blockId && below != Block.grass.blockId) {
			// Writing 0 leaves air in the cell.
			world.setTile(blockX, blockY, blockZ, 0);
		}
	}
}
