/*
 * Holds one recipe pattern and tests a 3x3 crafting grid against it by sliding the pattern over
 * every offset where it fits.
 */
package unnamed;

// One crafting recipe: a width x height pattern of item/block ids (-1 = empty cell) and its result.
public final class PatternMatcher {

    private final int width;
    private final int height;
    private final int[] cells;
    private final Tile result;

    public PatternMatcher(int width, int height, int[] cells, Tile result) {
        this.width = width;
        this.height = height;
        // The cells array is stored as given, not copied, so later changes to that array change
        // the recipe.
        this.cells = cells;
        this.result = result;
    }

    // True when the 3x3 grid (index x + y * 3, -1 = empty) holds the pattern at some offset and nothing else.
    public final boolean matches(int[] grid) {
        // Only offsets where the pattern fits are tried. A 2x2 pattern gets offsets 0 and 1 on
        // each axis, four placements; a pattern wider or taller than 3 gets none and never
        // matches.
        for (int offsetX = 0; offsetX <= 3 - this.width; offsetX++) {
            for (int offsetY = 0; offsetY <= 3 - this.height; offsetY++) {
                if (matchesAt(grid, offsetX, offsetY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(int[] grid, int offsetX, int offsetY) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int patternX = x - offsetX;
                int patternY = y - offsetY;
                int expected = -1;
                // Grid cells outside the placed pattern must hold -1, so any extra item fails the
                // match. Mirrored placements are not tried.
                if (patternX >= 0 && patternY >= 0 && patternX < this.width && patternY < this.height) {
                    expected = this.cells[patternX + patternY * this.width];
                }
                if (grid[x + y * 3] != expected) {
                    return false;
                }
            }
        }
        return true;
    }

    // A fresh stack of the result, so that the caller may change it.
    public final Tile getResult() {
        return new Tile(this.result.typeId, this.result.level, this.result.progress);
    }
}
