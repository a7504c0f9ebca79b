/*
 * Checks that both chunk comparators return zero for renderers at equal distance from the player
 * in either argument order, that nearer sorts first, and that in the visibility comparator
 * visibility outranks distance.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import ru.solsavo.Player;

// The two chunk orders of LevelRenderer and SolsaVo. Renderers are made without their constructor,
// which needs a GL context; only the centre the orders read is set.
class RendererOrderTest {

	/**
	 * allocateInstance skips the constructor, so every field other than centerX and isVisible
	 * keeps its default zero or null; centerX is set by reflection because it is not public.
	 */
	private static WorldRenderer renderer(float centerX, boolean visible) throws Exception {
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		WorldRenderer renderer = (WorldRenderer) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(WorldRenderer.class);
		Field center = WorldRenderer.class.getDeclaredField("centerX");
		center.setAccessible(true);
		center.setFloat(renderer, centerX);
		renderer.isVisible = visible;
		return renderer;
	}

	@Test
	void equalDistancesCompareEqualBothWays() throws Exception {
		Level level = LevelTest.flatLevel(16, 4);
		Player player = new Player(level);
		player.posX = 0.0F;
		player.posY = 0.0F;
		player.posZ = 0.0F;
		WorldRenderer left = renderer(-8.0F, true), right = renderer(8.0F, true), far = renderer(24.0F, true), hidden = renderer(8.0F, false);

		DistanceComparator byDistance = new DistanceComparator(player);
		// With the player at the origin, centres at -8 and 8 are both 8 away.
		assertEquals(0, byDistance.compare(left, right));
		assertEquals(0, byDistance.compare(right, left));
		assertTrue(byDistance.compare(left, far) < 0);

		VisibilityDistanceComparator byVisibility = new VisibilityDistanceComparator(player);
		assertEquals(0, byVisibility.compare(left, right));
		assertEquals(0, byVisibility.compare(right, left));
		assertTrue(byVisibility.compare(left, far) < 0);
		assertTrue(byVisibility.compare(far, left) > 0);
		// far is visible at 24 and hidden is invisible at 8, so the visible renderer sorts first
		// despite being farther away.
		assertTrue(byVisibility.compare(far, hidden) < 0);
	}
}
