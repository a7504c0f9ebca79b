/*
 * Lists painting motifs, each with a name and a pixel size; only one motif is declared.
 */
package unnamed;

// Painting motifs: a name (saved with the HangingEntity), width and height in pixels (16 per block).
// Only DEFAULT is named by the code (the fallback when a saved name is unknown); the other motifs are lost.
public enum PaintingType {
    DEFAULT(16, 16);

    public final String name;
    public final int width;
    public final int height;

    PaintingType(int width, int height) {
        // name() returns the constant's identifier, so DEFAULT's name is "DEFAULT".
        this.name = name();
        this.width = width;
        this.height = height;
    }
}
