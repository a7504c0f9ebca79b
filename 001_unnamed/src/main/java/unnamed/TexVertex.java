/*
 * Holds a position and one u,v texture coordinate pair; withUv returns a new vertex carrying new
 * coordinates.
 */
package unnamed;

public final class TexVertex {
	public Vector32 position;
	public float u, v;

	public TexVertex(final float x, final float y, final float z, final float u, final float v) {
		this(new Vector32(x, y, z), u, v);
	}

	public final TexVertex withUv(final float u, final float v) {
		return new TexVertex(this, u, v);
	}

	private TexVertex(final TexVertex vertex, final float u, final float v) {
		// Shares the source's Vector32 object rather than copying it.
		position = vertex.position;
		this.u = u;
		this.v = v;
	}

	private TexVertex(final Vector32 pos, final float u, final float v) {
		position = pos;
		this.u = u;
		this.v = v;
	}
}
