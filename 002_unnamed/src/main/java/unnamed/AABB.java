/*
 * Axis-aligned box in float coordinates, used for collision and visibility tests: expand returns a
 * larger copy, move shifts this box in place, and intersects tests overlap on all three axes.
 */
package unnamed;

public final class AABB {
	private float padding = 0.0f;
	public float minX;
    public float minY;
    public float minZ;
    public float maxX;
    public float maxY;
    public float maxZ;
    
    public AABB(final float minX, final float minY, final float minZ, final float maxX, final float maxY, final float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
    
    /**
     * Moves each side out by the given amount, so the box grows by twice x along X. The receiver
     * is not changed.
     */
    public final AABB expand(final float x, final float y, final float z) {
        final float nMinX = minX - x;
        final float nMinY = minY - y;
        final float nMinZ = minZ - z;
        final float nMaxX = maxX + x;
        final float nMaxY = maxY + y;
        final float nMaxZ = maxZ + z;
        return new AABB(nMinX, nMinY, nMinZ, nMaxX, nMaxY, nMaxZ);
    }
    
    /**
     * The comparisons are strict, so boxes that only touch do not intersect: spans 0..1 and 1..2
     * on X fail at 1 < 1.
     */
    public final boolean intersects(final AABB aabb) {
        return aabb.maxX > minX && aabb.minX < maxX && (aabb.maxY > minY && aabb.minY < maxY && aabb.maxZ > minZ && aabb.minZ < maxZ);
    }
    
    public final void move(final float x, final float y, final float z) {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
    }
}
