/*
 * Both flowing liquids share this code. Each holds the pair of ids it swaps between, and
 * StairBlock reuses all of it except the tick and the id pair. Flow fills only air, one random
 * tick at a time, and never upward. Settling needs a tick in which all five target cells are
 * already filled.
 */
package unnamed;

import java.util.Random;

/**
 * Flowing liquid, ids 8 (water, liquid type 1) and 10 (lava, type 2); StairBlock is the still form
 * one id above. Liquid type is what Level.containsMaterial matches through getRenderLayer and what
 * Entity.isSpaceFree reads through getLiquidType.
 */
public class SlabBlock extends Block {

	/**
	 * 1 for water and 2 for lava. Block returns 0 for non-liquids, as the test reads for stone.
	 */
	protected int liquidType;
	/**
	 * The id this liquid spreads as, and the id it settles into. Here they are its own id and the
	 * next one, for example 8 and 9 for water.
	 */
	protected int flowingId;
	protected int calmId;

	/**
	 * Atlas tile 14 for water, 30 for lava. The shape sits 0.1 lower so the surface is below the
	 * cell top while stacked liquid still joins up. Flagged for random ticks.
	 */
	protected SlabBlock(final int blockId, final int liquidType) {
		// Worked: type 1 gives tile 14, and any other type gives tile 30.
		super(blockId, liquidType == 1 ? 14 : 30);
		this.liquidType = liquidType;
		this.flowingId = blockId;
		this.calmId = blockId + 1;
		setBounds(0.0f, -0.1f, 0.0f, 1.0f, 0.9f, 1.0f);
		// The random-tick flag, as for grass. StairBlock clears it.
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

	/**
	 * Liquid cannot be picked, so it is neither broken nor built on.
	 */
	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public int getRenderLayer() {
		return this.liquidType;
	}

	@Override
	public int getLiquidType() {
		return this.liquidType;
	}

	/**
	 * No face between two cells of the same liquid. Water draws only in layer 2, the blended pass,
	 * with the light split skipped; lava draws in layers 0 and 1 like a block.
	 */
	@Override
	protected boolean shouldRenderFace(final Level world, final int blockX, final int blockY, final int blockZ, final int layer, final int face) {
		// The coordinates are those of the neighbouring cell the face looks into. A face against
		// either id of this liquid is hidden, so flowing and still cells join without a seam.
		final int id = world.getTile(blockX, blockY, blockZ);
		if (id == this.flowingId || id == this.calmId) {
			return false;
		}
		if (this.liquidType == 1) {
			// Worked: for the top face of water under open sky, layer 2 gives true and layer 0
			// gives false, as the test checks.
			return layer == 2 && super.shouldRenderFace(world, blockX, blockY, blockZ, -1, face);
		}
		// Lava follows Block's layer rules, the same as a solid block.
		return super.shouldRenderFace(world, blockX, blockY, blockZ, layer, face);
	}

	/**
	 * Fills empty cells below and on the four sides; with none left it becomes still liquid. The
	 * swap writes the array only, since both ids look the same.
	 */
	@Override
	public void randomTick(final Level world, final int blockX, final int blockY, final int blockZ, final Random random) {
		// All five calls run because |= does not short-circuit, so a single tick can fill several
		// cells. Down is tried first.
		boolean spread = this.flow(world, blockX, blockY - 1, blockZ);
		spread |= this.flow(world, blockX - 1, blockY, blockZ);
		spread |= this.flow(world, blockX + 1, blockY, blockZ);
		spread |= this.flow(world, blockX, blockY, blockZ - 1);
		spread |= this.flow(world, blockX, blockY, blockZ + 1);
		if (!spread) {
			// Reached only when none of the five targets was air.
			world.setTileNoUpdate(blockX, blockY, blockZ, this.calmId);
		}
	}

	private boolean flow(final Level world, final int blockX, final int blockY, final int blockZ) {
		// && short-circuits, so setTile is called only on air. Its boolean result is what counts
		// as having spread.
		return world.getTile(blockX, blockY, blockZ) == 0 && world.setTile(blockX, blockY, blockZ, this.flowingId);
	}
}
