/*
 * Holds the six clipping planes of the current OpenGL view and tests boxes against them.
 * updateFrustum reads the projection and modelview matrices from GL and multiplies them into
 * clipMatrix. Each plane is then built from the fourth column plus or minus one of the first
 * three, normalised, and the single shared instance is returned. isBoxVisible uses those planes
 * until the next update. Because the planes come from GL state, updateFrustum must run after the
 * frame's camera matrices are set and before any visibility test.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class Frustum {
	/**
	 * Each row holds a, b, c, d, where a·x + b·y + c·z + d > 0 on the inner side of that plane.
	 */
	private float[][] planes = new float[6][4];
	/**
	 * The only instance. Every updateFrustum call overwrites it and returns it, so all callers
	 * share one set of planes.
	 */
	private static Frustum instance = new Frustum();
	private FloatBuffer projBuffer = BufferUtils.createFloatBuffer(16);
	private FloatBuffer modelBuffer = BufferUtils.createFloatBuffer(16);
	private FloatBuffer clipBuffer = BufferUtils.createFloatBuffer(16);
	private float[] projMatrix = new float[16];
	private float[] modelMatrix = new float[16];
	private float[] clipMatrix = new float[16];
	
	private Frustum() {
	}
	
	public static Frustum updateFrustum() {
		final Frustum f = Frustum.instance;
		// Clearing resets the position to 0 so glGetFloat fills entries 0 to 15.
		f.projBuffer.clear();
		f.modelBuffer.clear();
		f.clipBuffer.clear();
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, f.projBuffer);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, f.modelBuffer);
		// flip sets the limit to the current position and rewinds to 0; limit(16) then makes all
		// 16 values readable for get.
		f.projBuffer.flip().limit(16);
		f.projBuffer.get(f.projMatrix);
		f.modelBuffer.flip().limit(16);
		f.modelBuffer.get(f.modelMatrix);
		// Each element sums modelview entries times projection entries in GL's column-major
		// layout, forming projection × modelview, which maps world coordinates to clip space.
		f.clipMatrix[0] = f.modelMatrix[0] * f.projMatrix[0] + f.modelMatrix[1] * f.projMatrix[4] + f.modelMatrix[2] * f.projMatrix[8] + f.modelMatrix[3] * f.projMatrix[12];
		f.clipMatrix[1] = f.modelMatrix[0] * f.projMatrix[1] + f.modelMatrix[1] * f.projMatrix[5] + f.modelMatrix[2] * f.projMatrix[9] + f.modelMatrix[3] * f.projMatrix[13];
		f.clipMatrix[2] = f.modelMatrix[0] * f.projMatrix[2] + f.modelMatrix[1] * f.projMatrix[6] + f.modelMatrix[2] * f.projMatrix[10] + f.modelMatrix[3] * f.projMatrix[14];
		f.clipMatrix[3] = f.modelMatrix[0] * f.projMatrix[3] + f.modelMatrix[1] * f.projMatrix[7] + f.modelMatrix[2] * f.projMatrix[11] + f.modelMatrix[3] * f.projMatrix[15];
		f.clipMatrix[4] = f.modelMatrix[4] * f.projMatrix[0] + f.modelMatrix[5] * f.projMatrix[4] + f.modelMatrix[6] * f.projMatrix[8] + f.modelMatrix[7] * f.projMatrix[12];
		f.clipMatrix[5] = f.modelMatrix[4] * f.projMatrix[1] + f.modelMatrix[5] * f.projMatrix[5] + f.modelMatrix[6] * f.projMatrix[9] + f.modelMatrix[7] * f.projMatrix[13];
		f.clipMatrix[6] = f.modelMatrix[4] * f.projMatrix[2] + f.modelMatrix[5] * f.projMatrix[6] + f.modelMatrix[6] * f.projMatrix[10] + f.modelMatrix[7] * f.projMatrix[14];
		f.clipMatrix[7] = f.modelMatrix[4] * f.projMatrix[3] + f.modelMatrix[5] * f.projMatrix[7] + f.modelMatrix[6] * f.projMatrix[11] + f.modelMatrix[7] * f.projMatrix[15];
		f.clipMatrix[8] = f.modelMatrix[8] * f.projMatrix[0] + f.modelMatrix[9] * f.projMatrix[4] + f.modelMatrix[10] * f.projMatrix[8] + f.modelMatrix[11] * f.projMatrix[12];
		f.clipMatrix[9] = f.modelMatrix[8] * f.projMatrix[1] + f.modelMatrix[9] * f.projMatrix[5] + f.modelMatrix[10] * f.projMatrix[9] + f.modelMatrix[11] * f.projMatrix[13];
		f.clipMatrix[10] = f.modelMatrix[8] * f.projMatrix[2] + f.modelMatrix[9] * f.projMatrix[6] + f.modelMatrix[10] * f.projMatrix[10] + f.modelMatrix[11] * f.projMatrix[14];
		f.clipMatrix[11] = f.modelMatrix[8] * f.projMatrix[3] + f.modelMatrix[9] * f.projMatrix[7] + f.modelMatrix[10] * f.projMatrix[11] + f.modelMatrix[11] * f.projMatrix[15];
		f.clipMatrix[12] = f.modelMatrix[12] * f.projMatrix[0] + f.modelMatrix[13] * f.projMatrix[4] + f.modelMatrix[14] * f.projMatrix[8] + f.modelMatrix[15] * f.projMatrix[12];
		f.clipMatrix[13] = f.modelMatrix[12] * f.projMatrix[1] + f.modelMatrix[13] * f.projMatrix[5] + f.modelMatrix[14] * f.projMatrix[9] + f.modelMatrix[15] * f.projMatrix[13];
		f.clipMatrix[14] = f.modelMatrix[12] * f.projMatrix[2] + f.modelMatrix[13] * f.projMatrix[6] + f.modelMatrix[14] * f.projMatrix[10] + f.modelMatrix[15] * f.projMatrix[14];
		f.clipMatrix[15] = f.modelMatrix[12] * f.projMatrix[3] + f.modelMatrix[13] * f.projMatrix[7] + f.modelMatrix[14] * f.projMatrix[11] + f.modelMatrix[15] * f.projMatrix[15];
		// Planes 0 and 1 are w − x and w + x, the sides x ≤ w and x ≥ −w. Planes 2 and 3 do the
		// same with y, and 4 and 5 with z, giving far (z ≤ w) and near (z ≥ −w).
		f.planes[0][0] = f.clipMatrix[3] - f.clipMatrix[0];
		f.planes[0][1] = f.clipMatrix[7] - f.clipMatrix[4];
		f.planes[0][2] = f.clipMatrix[11] - f.clipMatrix[8];
		f.planes[0][3] = f.clipMatrix[15] - f.clipMatrix[12];
		normalizePlane(f.planes, 0);
		f.planes[1][0] = f.clipMatrix[3] + f.clipMatrix[0];
		f.planes[1][1] = f.clipMatrix[7] + f.clipMatrix[4];
		f.planes[1][2] = f.clipMatrix[11] + f.clipMatrix[8];
		f.planes[1][3] = f.clipMatrix[15] + f.clipMatrix[12];
		normalizePlane(f.planes, 1);
		f.planes[2][0] = f.clipMatrix[3] + f.clipMatrix[1];
		f.planes[2][1] = f.clipMatrix[7] + f.clipMatrix[5];
		f.planes[2][2] = f.clipMatrix[11] + f.clipMatrix[9];
		f.planes[2][3] = f.clipMatrix[15] + f.clipMatrix[13];
		normalizePlane(f.planes, 2);
		f.planes[3][0] = f.clipMatrix[3] - f.clipMatrix[1];
		f.planes[3][1] = f.clipMatrix[7] - f.clipMatrix[5];
		f.planes[3][2] = f.clipMatrix[11] - f.clipMatrix[9];
		f.planes[3][3] = f.clipMatrix[15] - f.clipMatrix[13];
		normalizePlane(f.planes, 3);
		f.planes[4][0] = f.clipMatrix[3] - f.clipMatrix[2];
		f.planes[4][1] = f.clipMatrix[7] - f.clipMatrix[6];
		f.planes[4][2] = f.clipMatrix[11] - f.clipMatrix[10];
		f.planes[4][3] = f.clipMatrix[15] - f.clipMatrix[14];
		normalizePlane(f.planes, 4);
		f.planes[5][0] = f.clipMatrix[3] + f.clipMatrix[2];
		f.planes[5][1] = f.clipMatrix[7] + f.clipMatrix[6];
		f.planes[5][2] = f.clipMatrix[11] + f.clipMatrix[10];
		f.planes[5][3] = f.clipMatrix[15] + f.clipMatrix[14];
		normalizePlane(f.planes, 5);
		return Frustum.instance;
	}
	
	/**
	 * Divides all four coefficients by the length of (a, b, c), so a plane's value becomes a
	 * signed distance in world units. A zero-length normal gives infinite or NaN coefficients.
	 */
	private static void normalizePlane(final float[][] planes, final int plane) {
		final float magnitude = (float)Math.sqrt(planes[plane][0] * planes[plane][0] + planes[plane][1] * planes[plane][1] + planes[plane][2] * planes[plane][2]);
		planes[plane][0] /= magnitude;
		planes[plane][1] /= magnitude;
		planes[plane][2] /= magnitude;
		planes[plane][3] /= magnitude;
	}
	
	/**
	 * A box is rejected only when all eight corners are on or behind one single plane; otherwise
	 * it counts as visible, so some boxes just outside a corner of the view still return true.
	 * Example: plane (1, 0, 0, −10) keeps x > 10, and a box spanning x 0 to 5 has corners at −10
	 * to −5, so it returns false.
	 */
	public final boolean isBoxVisible(final AABB aabb) {
		final float minX = aabb.minX;
        final float minY = aabb.minY;
        final float minZ = aabb.minZ;
        final float maxX = aabb.maxX;
        final float maxY = aabb.maxY;
        final float maxZ = aabb.maxZ;
		for (int i = 0; i < 6; ++i) {
			if (planes[i][0] * minX + planes[i][1] * minY + planes[i][2] * minZ + planes[i][3] <= 0.0f && planes[i][0] * maxX + planes[i][1] * minY + planes[i][2] * minZ + planes[i][3] <= 0.0f && planes[i][0] * minX + planes[i][1] * maxY + planes[i][2] * minZ + planes[i][3] <= 0.0f && planes[i][0] * maxX + planes[i][1] * maxY + planes[i][2] * minZ + planes[i][3] <= 0.0f && planes[i][0] * minX + planes[i][1] * minY + planes[i][2] * maxZ + planes[i][3] <= 0.0f && planes[i][0] * maxX + planes[i][1] * minY + planes[i][2] * maxZ + planes[i][3] <= 0.0f && planes[i][0] * minX + planes[i][1] * maxY + planes[i][2] * maxZ + planes[i][3] <= 0.0f && planes[i][0] * maxX + planes[i][1] * maxY + planes[i][2] * maxZ + planes[i][3] <= 0.0f) {
				return false;
			}
		}
		return true;
	}
}
