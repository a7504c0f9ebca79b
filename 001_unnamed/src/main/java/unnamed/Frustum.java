/*
 * Builds the six clip planes of the current GL view. updateFrustum copies the projection and
 * modelview matrices from GL into direct buffers, then into the inherited arrays. computePlanes
 * multiplies them and writes one normalized plane per frustum side into transform. All buffers and
 * arrays are reused, so a call allocates nothing.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * One shared instance. Each updateFrustum call overwrites the planes in transform[0..5] that every
 * holder sees; offsets, scales and angles hold the projection, modelview and combined matrices.
 */
public final class Frustum extends MatrixData {
	/**
	 * Created once with the class, so every caller shares these buffers and arrays; two threads
	 * calling at once would overwrite each other's values.
	 */
	private static Frustum instance = new Frustum();
	/**
	 * LWJGL's glGetFloat needs a direct buffer, and BufferUtils allocates one sized for a single
	 * 16-float matrix.
	 */
	private FloatBuffer projBuffer = BufferUtils.createFloatBuffer(16);
	private FloatBuffer modelBuffer = BufferUtils.createFloatBuffer(16);

	/**
	 * Reads whatever projection and modelview matrices GL holds at call time, so call it after the
	 * camera transform is applied.
	 */
	public static MatrixData updateFrustum() {
		final Frustum frustum = Frustum.instance;
		// clear resets position to 0 and limit to capacity, so GL writes each new matrix from the
		// start.
		frustum.projBuffer.clear();
		frustum.modelBuffer.clear();
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, frustum.projBuffer);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, frustum.modelBuffer);
		// flip followed by limit(16) makes all 16 entries readable, whether or not the read
		// advanced the position.
		frustum.projBuffer.flip().limit(16);
		// get(float[]) copies as many floats as offsets holds, starting at position 0, and throws
		// BufferUnderflowException if offsets holds more than 16.
		frustum.projBuffer.get(frustum.offsets);
		frustum.modelBuffer.flip().limit(16);
		frustum.modelBuffer.get(frustum.scales);
		frustum.computePlanes();
		return frustum;
	}

	/**
	 * Planes from the projection matrix in offsets and the modelview matrix in scales.
	 */
	final void computePlanes() {
		// Short aliases for the inherited arrays; angles serves as scratch space for the combined
		// matrix.
		final float[] projMatrix = offsets, modelMatrix = scales, clipMatrix = angles;
		final float[][] planes = transform;
		// Combined projection × modelview matrix in column-major order. Entries 3, 7, 11 and 15
		// form its fourth row, which every plane below uses.
		clipMatrix[0] = modelMatrix[0] * projMatrix[0] + modelMatrix[1] * projMatrix[4] + modelMatrix[2] * projMatrix[8] + modelMatrix[3] * projMatrix[12];
		clipMatrix[1] = modelMatrix[0] * projMatrix[1] + modelMatrix[1] * projMatrix[5] + modelMatrix[2] * projMatrix[9] + modelMatrix[3] * projMatrix[13];
		clipMatrix[2] = modelMatrix[0] * projMatrix[2] + modelMatrix[1] * projMatrix[6] + modelMatrix[2] * projMatrix[10] + modelMatrix[3] * projMatrix[14];
		clipMatrix[3] = modelMatrix[0] * projMatrix[3] + modelMatrix[1] * projMatrix[7] + modelMatrix[2] * projMatrix[11] + modelMatrix[3] * projMatrix[15];
		clipMatrix[4] = modelMatrix[4] * projMatrix[0] + modelMatrix[5] * projMatrix[4] + modelMatrix[6] * projMatrix[8] + modelMatrix[7] * projMatrix[12];
		clipMatrix[5] = modelMatrix[4] * projMatrix[1] + modelMatrix[5] * projMatrix[5] + modelMatrix[6] * projMatrix[9] + modelMatrix[7] * projMatrix[13];
		clipMatrix[6] = modelMatrix[4] * projMatrix[2] + modelMatrix[5] * projMatrix[6] + modelMatrix[6] * projMatrix[10] + modelMatrix[7] * projMatrix[14];
		clipMatrix[7] = modelMatrix[4] * projMatrix[3] + modelMatrix[5] * projMatrix[7] + modelMatrix[6] * projMatrix[11] + modelMatrix[7] * projMatrix[15];
		clipMatrix[8] = modelMatrix[8] * projMatrix[0] + modelMatrix[9] * projMatrix[4] + modelMatrix[10] * projMatrix[8] + modelMatrix[11] * projMatrix[12];
		clipMatrix[9] = modelMatrix[8] * projMatrix[1] + modelMatrix[9] * projMatrix[5] + modelMatrix[10] * projMatrix[9] + modelMatrix[11] * projMatrix[13];
		clipMatrix[10] = modelMatrix[8] * projMatrix[2] + modelMatrix[9] * projMatrix[6] + modelMatrix[10] * projMatrix[10] + modelMatrix[11] * projMatrix[14];
		clipMatrix[11] = modelMatrix[8] * projMatrix[3] + modelMatrix[9] * projMatrix[7] + modelMatrix[10] * projMatrix[11] + modelMatrix[11] * projMatrix[15];
		clipMatrix[12] = modelMatrix[12] * projMatrix[0] + modelMatrix[13] * projMatrix[4] + modelMatrix[14] * projMatrix[8] + modelMatrix[15] * projMatrix[12];
		clipMatrix[13] = modelMatrix[12] * projMatrix[1] + modelMatrix[13] * projMatrix[5] + modelMatrix[14] * projMatrix[9] + modelMatrix[15] * projMatrix[13];
		clipMatrix[14] = modelMatrix[12] * projMatrix[2] + modelMatrix[13] * projMatrix[6] + modelMatrix[14] * projMatrix[10] + modelMatrix[15] * projMatrix[14];
		clipMatrix[15] = modelMatrix[12] * projMatrix[3] + modelMatrix[13] * projMatrix[7] + modelMatrix[14] * projMatrix[11] + modelMatrix[15] * projMatrix[15];
		// Each plane is the fourth row plus or minus row 0, 1 or 2. In order 0 to 5 they are the
		// right, left, bottom, top, far and near clip planes.
		planes[0][0] = clipMatrix[3] - clipMatrix[0];
		planes[0][1] = clipMatrix[7] - clipMatrix[4];
		planes[0][2] = clipMatrix[11] - clipMatrix[8];
		planes[0][3] = clipMatrix[15] - clipMatrix[12];
		normalizePlane(planes, 0);
		planes[1][0] = clipMatrix[3] + clipMatrix[0];
		planes[1][1] = clipMatrix[7] + clipMatrix[4];
		planes[1][2] = clipMatrix[11] + clipMatrix[8];
		planes[1][3] = clipMatrix[15] + clipMatrix[12];
		normalizePlane(planes, 1);
		planes[2][0] = clipMatrix[3] + clipMatrix[1];
		planes[2][1] = clipMatrix[7] + clipMatrix[5];
		planes[2][2] = clipMatrix[11] + clipMatrix[9];
		planes[2][3] = clipMatrix[15] + clipMatrix[13];
		normalizePlane(planes, 2);
		planes[3][0] = clipMatrix[3] - clipMatrix[1];
		planes[3][1] = clipMatrix[7] - clipMatrix[5];
		planes[3][2] = clipMatrix[11] - clipMatrix[9];
		planes[3][3] = clipMatrix[15] - clipMatrix[13];
		normalizePlane(planes, 3);
		planes[4][0] = clipMatrix[3] - clipMatrix[2];
		planes[4][1] = clipMatrix[7] - clipMatrix[6];
		planes[4][2] = clipMatrix[11] - clipMatrix[10];
		planes[4][3] = clipMatrix[15] - clipMatrix[14];
		normalizePlane(planes, 4);
		planes[5][0] = clipMatrix[3] + clipMatrix[2];
		planes[5][1] = clipMatrix[7] + clipMatrix[6];
		planes[5][2] = clipMatrix[11] + clipMatrix[10];
		planes[5][3] = clipMatrix[15] + clipMatrix[14];
		normalizePlane(planes, 5);
	}

	/**
	 * Divides by the normal's length so plane distances are in world units, with all four terms
	 * sharing the divisor. A zero-length normal yields NaN, and NaN comparisons in
	 * FrustumCuller.isBoxVisible never cull.
	 */
	private static void normalizePlane(final float[][] frustum, final int side) {
		// Only the first three terms form the normal's length. For example, (0,0,2,4) has
		// magnitude 2 and becomes (0,0,1,2).
		final float magnitude = (float)Math.sqrt(frustum[side][0] * frustum[side][0] + frustum[side][1] * frustum[side][1] + frustum[side][2] * frustum[side][2]);
		frustum[side][0] /= magnitude;
		frustum[side][1] /= magnitude;
		frustum[side][2] /= magnitude;
		// The constant term is divided as well, so the plane keeps the same points; otherwise its
		// offset would no longer match the unit normal.
		frustum[side][3] /= magnitude;
	}
}
