/*
 * Provides the flatLevel fixture shared by the other tests and checks that setTile updates sky
 * light, notifies listeners in order, and ignores writes that change nothing or fall outside the
 * level.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LevelTest {

	/**
	 * Fills the first groundHeight * size * size bytes with stone, which the tests read as the
	 * layers below y groundHeight; size 16 and height 4 give 1024 stone bytes.
	 */
	static Level flatLevel(int size, int groundHeight) {
		Level level = new Level();
		byte[] blocks = new byte[size * size * size];
		java.util.Arrays.fill(blocks, 0, groundHeight * size * size, (byte) Block.stone.blockId);
		level.setData(size, size, size, blocks);
		return level;
	}

	@Test
	void editingUpdatesLightAndTellsListeners() {
		Level level = flatLevel(16, 4);
		List<String> events = new ArrayList<>();
		level.addListener(new LevelListener() {
			public void allChanged() { events.add("all"); }
			public void lightColumnChanged(int x, int z, int y0, int y1) { events.add("light " + x + "," + z + " " + y0 + ".." + y1); }
			public void tileChanged(int x, int y, int z) { events.add("tile " + x + "," + y + "," + z); }
		});

		assertTrue(level.isSkyLit(5, 4, 5));
		// A block at y 10 above ground that ends at y 4 shades the air below it but not the air
		// above it.
		assertTrue(level.setTile(5, 10, 5, Block.stone.blockId));
		assertEquals(Block.stone.blockId, level.getTile(5, 10, 5));
		assertFalse(level.isSkyLit(5, 9, 5));
		assertTrue(level.isSkyLit(5, 11, 5));
		// light first, so the rebuild that tileChanged asks for reads fresh light
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("light 5,5 "));
		assertEquals("tile 5,10,5", events.get(1));

		events.clear();
		// Neither a write of the value already stored nor x 16 on a width-16 level counts as a
		// change, and neither fires events.
		assertFalse(level.setTile(5, 10, 5, Block.stone.blockId), "unchanged write");
		assertFalse(level.setTile(16, 0, 0, 0), "out of bounds");
		assertEquals(0, level.getTile(-1, 0, 0));
		assertTrue(events.isEmpty());

		level.setData(16, 16, 16, new byte[16 * 16 * 16]);
		assertEquals("all", events.get(events.size() - 1));
	}
}
