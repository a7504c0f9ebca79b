/*
 * Checks calculateXOffset and calculateYOffset against a fixed 1x1x1 wall at x 5..6. A move toward
 * the wall is shortened to the gap. A move away, or a move by a box that only touches the wall or
 * already overlaps it, comes back whole.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Movement clipping that entity collision rests on: a move is cut at the face of a box in the
// way, only when the two boxes overlap strictly on the other two axes.
class BoundingBoxClipTest {

	private final BoundingBox wall = new BoundingBox(5.0F, 0.0F, 0.0F, 6.0F, 1.0F, 1.0F);

	@Test
	void moveStopsAtTheNearFace() {
		BoundingBox mover = new BoundingBox(2.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F);
		// The gap is 5 - 3 = 2, so a move of 4 is cut to 2 while a move of 1 fits.
		assertEquals(2.0F, wall.calculateXOffset(mover, 4.0F));
		assertEquals(1.0F, wall.calculateXOffset(mover, 1.0F));
		// moving away is not cut
		assertEquals(-4.0F, wall.calculateXOffset(mover, -4.0F));

		BoundingBox above = new BoundingBox(5.0F, 3.0F, 0.0F, 6.0F, 4.0F, 1.0F);
		// Falling from a bottom at y 3 onto a top face at y 1 leaves a gap of 2, returned as -2.
		assertEquals(-2.0F, wall.calculateYOffset(above, -5.0F));
	}

	@Test
	void boxesThatOnlyTouchOrAlreadyOverlapPass() {
		// touching on Y: slides past
		BoundingBox onTop = new BoundingBox(2.0F, 1.0F, 0.0F, 3.0F, 2.0F, 1.0F);
		// The boxes share only the plane y = 1, which is not a strict overlap, so nothing is cut.
		assertEquals(4.0F, wall.calculateXOffset(onTop, 4.0F));
		// already overlapping on X: keeps its full move
		BoundingBox inside = new BoundingBox(5.5F, 0.0F, 0.0F, 6.5F, 1.0F, 1.0F);
		assertEquals(-3.0F, wall.calculateXOffset(inside, -3.0F));
	}
}
