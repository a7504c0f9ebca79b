/*
 * Drives block rules directly on small flat levels from LevelTest. randomTick gets a Random with
 * fixed answers, so every spread lands on a known cell. The tests check which class each id gets,
 * the random-tick flags in Block.opaque, grass and plant survival, water flowing, settling and
 * waking, and which faces each layer shows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

class BlockRulesTest {

	/**
	 * Flowing and still water. The still id is always the flowing id + 1.
	 */
	private static final int WATER = 8;
	private static final int CALM_WATER = 9;

	/** nextInt(3) gives 2 and nextInt(5) gives 3: one step +x and +z, same height. */
	private final Random fixed = new Random() {
		// Only nextInt(int) is overridden, and that is the only Random method the block ticks here
		// call.
		public int nextInt(int bound) { return bound == 3 ? 2 : 3; }
	};

	@Test
	void blockKindsByIdAndRandomTickFlags() {
		assertTrue(Block.blocks[2] instanceof PlantBlock);
		assertTrue(Block.blocks[6] instanceof CactusBlock);
		assertEquals(1, Block.blocks[8].getLiquidType());
		// Id 11 is still lava. getRenderLayer returns the liquid type, which is 2 for lava.
		assertEquals(2, Block.blocks[11].getRenderLayer());
		assertEquals(0, Block.stone.getLiquidType());
		for (int id : new int[] { 6, 8, 9, 10, 11 }) {
			// Every id that nothing collides with: no box, not solid, not opaque.
			assertNull(Block.blocks[id].getCollisionBox(0, 0, 0));
			assertFalse(Block.blocks[id].isSolid());
			assertFalse(Block.blocks[id].isOpaque());
		}
		assertFalse(Block.blocks[WATER].isFullCube(), "liquid cannot be picked");
		// Grass, the plant, flowing water and flowing lava take random ticks. Stone, dirt and both
		// still liquids do not.
		assertTrue(Block.opaque[2] && Block.opaque[6] && Block.opaque[8] && Block.opaque[10]);
		assertFalse(Block.opaque[1] || Block.opaque[3] || Block.opaque[9] || Block.opaque[11]);
	}

	@Test
	void grassDiesWhenCoveredAndSpreadsOntoLitDirt() {
		// The plant test below relies on this level having stone at y 3.
		Level level = LevelTest.flatLevel(16, 4);
		level.setTile(5, 3, 5, Block.grass.blockId);
		level.setTile(6, 3, 6, Block.dirt.blockId);
		// With the fixed Random, all four tries pick (6, 3, 6), which is dirt with air above, so
		// it turns to grass.
		Block.grass.randomTick(level, 5, 3, 5, fixed);
		assertEquals(Block.grass.blockId, level.getTile(6, 3, 6));

		// Covering the grass takes away the sky light one cell up, so the next tick turns it to
		// dirt before any spreading.
		level.setTile(5, 4, 5, Block.stone.blockId);
		Block.grass.randomTick(level, 5, 3, 5, fixed);
		assertEquals(Block.dirt.blockId, level.getTile(5, 3, 5));
	}

	@Test
	void plantNeedsSoilAndLight() {
		Level level = LevelTest.flatLevel(16, 4);
		level.setTile(5, 3, 5, Block.grass.blockId);
		level.setTile(5, 4, 5, 6);
		level.setTile(7, 4, 7, 6);
		// The plant at (5, 4, 5) stands on the grass set at y 3 and is lit, so it stays. The one
		// at (7, 4, 7) stands on stone.
		Block.blocks[6].randomTick(level, 5, 4, 5, fixed);
		Block.blocks[6].randomTick(level, 7, 4, 7, fixed);
		assertEquals(6, level.getTile(5, 4, 5));
		assertEquals(0, level.getTile(7, 4, 7), "stone below");
	}

	@Test
	void waterFlowsSettlesAndWakes() {
		Level level = LevelTest.flatLevel(16, 4);
		level.setTile(5, 4, 5, WATER);
		// Below is stone, so the tick fills all four sides. Two of them are asserted.
		Block.blocks[WATER].randomTick(level, 5, 4, 5, fixed);
		assertEquals(WATER, level.getTile(4, 4, 5));
		assertEquals(WATER, level.getTile(5, 4, 6));
		assertEquals(0, level.getTile(5, 5, 5), "never upward");

		// Replaces the stone at y 3, leaving stone below and on all four sides, and still water
		// above.
		level.setTile(5, 3, 5, WATER);
		level.setTile(5, 4, 5, CALM_WATER);
		// Still water above is not air, so all five targets are full.
		Block.blocks[WATER].randomTick(level, 5, 3, 5, fixed);
		assertEquals(CALM_WATER, level.getTile(5, 3, 5), "nowhere to go: settles");

		// setTile on (4, 4, 5) reaches the still water next to it, which turns back into flowing
		// water.
		level.setTile(4, 4, 5, 0);
		assertEquals(WATER, level.getTile(5, 4, 5), "an emptied neighbour wakes still water");
	}

	@Test
	void facesShowOnlyAgainstOtherCellsAndWaterOnlyInLayerTwo() {
		Level level = LevelTest.flatLevel(16, 4);
		level.setTile(5, 4, 5, WATER);
		level.setTile(6, 4, 5, CALM_WATER);
		Block water = Block.blocks[WATER];
		// The top face of the water looks into (5, 5, 5), which is air, and only layer 2 draws
		// water.
		assertTrue(water.shouldRenderFace(level, 5, 5, 5, 2, 1));
		assertFalse(water.shouldRenderFace(level, 5, 5, 5, 0, 1));
		assertFalse(water.shouldRenderFace(level, 6, 4, 5, 2, 5), "same liquid");
		assertFalse(water.shouldRenderFace(level, 5, 3, 5, 2, 0), "solid below");
		// Stone's top face under open sky is drawn in layer 0 only, not in the shaded layer 1 or
		// the liquid layer 2.
		assertTrue(Block.stone.shouldRenderFace(level, 5, 5, 5, 0, 1));
		assertFalse(Block.stone.shouldRenderFace(level, 5, 5, 5, 1, 1), "lit face is not in the shade layer");
		assertFalse(Block.stone.shouldRenderFace(level, 5, 5, 5, 2, 1));
	}
}
