/*
 * Four float tables, zero-filled; transform is sixteen by sixteen.
 */
package unnamed;

public class MatrixData {
    public float[][] transform = new float[16][16];
    public float[] offsets = new float[16];
    public float[] scales = new float[16];
    public float[] angles = new float[16];
}
