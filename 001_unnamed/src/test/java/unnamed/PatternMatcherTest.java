/*
 * Tests a shaped recipe of width 1 and height 2 against 3x3 grids. Each grid is given as a
 * row-major array of ids, with -1 marking an empty cell.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PatternMatcherTest {

    // A 1x2 recipe (two planks stacked) giving 4 of item 280.
    private final Tile result = new Tile(280, 4);
    private final PatternMatcher recipe = new PatternMatcher(1, 2, new int[] {5, 5}, result);

    @Test
    void matchesThePatternAtAnyPlaceInTheGrid() {
        // Indices 0 and 3 form one column over two rows. Indices 5 and 8 are the same shape in the
        // right column, in the lower rows.
        assertTrue(recipe.matches(new int[] {5, -1, -1, 5, -1, -1, -1, -1, -1}));
        assertTrue(recipe.matches(new int[] {-1, -1, -1, -1, -1, 5, -1, -1, 5}));
    }

    @Test
    void refusesExtraItemsAndOtherShapes() {
        // The pattern fits, but the extra item in cell 8 lies outside it, so there is no match.
        assertFalse(recipe.matches(new int[] {5, -1, -1, 5, -1, -1, -1, -1, 4}));
        // Two cells side by side in row 0 are the wrong shape for a 1-wide, 2-tall pattern.
        assertFalse(recipe.matches(new int[] {5, 5, -1, -1, -1, -1, -1, -1, -1}));
        assertFalse(recipe.matches(new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1}));
    }

    @Test
    void givesAFreshStackOfTheResult() {
        Tile given = recipe.getResult();
        // getResult gives a new Tile, not the one passed to the constructor, so a caller can
        // change it without touching the recipe.
        assertNotSame(result, given);
        assertEquals(280, given.typeId);
        assertEquals(4, given.level);
    }
}
