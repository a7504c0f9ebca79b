/*
 * Maps a two-dimensional double coordinate to one double value.
 */
package unnamed;

public abstract class NoiseFunction {
    public abstract double noise(double x, double y);
}
