/*
 * Grass. getTexture picks an atlas tile for each face. randomTick either turns this block back to
 * dirt or turns nearby dirt into grass, always through Level.setTile.
 */
package unnamed;

import java.util.Random;

/**
 * Block id 2 (Block.grass): atlas tile 0 on top, 2 below and 3 on the sides. Flagged for random
 * ticks: it turns to dirt once something solid covers it, and otherwise spreads onto sky-lit dirt
 * nearby.
 */
public final class PlantBlock extends Block {

	protected PlantBlock(final int blockId) {
		// 3 is the side tile. It is stored as textureIndex and returned for faces 2 to 5.
		super(blockId, 3);
		setOpaque(true);
	}

	@Override
	protected int getTexture(final int face) {
		// Face 1 is the top and face 0 the bottom, the same numbering that placeBlock uses for
		// sides.
		if (face == 1) {
			return 0;
		}
		return face == 0 ? 2 : this.textureIndex;
	}

	/**
	 * Sky light is tested one cell up, since the light height stands one above the highest solid
	 * block, the grass itself. Four tries per tick pick a cell within one step on X and Z and from
	 * three below to one above.
	 */
	@Override
	public void randomTick(final Level world, final int blockX, final int blockY, final int blockZ, final Random random) {
		// The cover check runs first, so covered grass never spreads on the tick that turns it to
		// dirt.
		if (!world.isSkyLit(blockX, blockY + 1, blockZ)) {
			world.setTile(blockX, blockY, blockZ, Block.dirt.blockId);
			return;
		}
		for (int i = 0; i < 4; ++i) {
			// Worked: nextInt(3) - 1 gives -1 to 1, and nextInt(5) - 3 gives -3 to 1. With the
			// test's fixed Random (2 and 3), all four tries land on (x+1, y, z+1).
			final int x = blockX + random.nextInt(3) - 1;
			final int y = blockY + random.nextInt(5) - 3;
			final int z = blockZ + random.nextInt(3) - 1;
			// The target must be dirt with sky light one cell up. Grass, air and any other id stay
			// as they are.
			if (world.getTile(x, y, z) == Block.dirt.blockId && world.isSkyLit(x, y + 1, z)) {
				world.setTile(x, y, z, this.blockId);
			}
		}
	}
}
