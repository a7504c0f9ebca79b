/*
 * Builds an axis-aligned textured box as eight corner vertices and six quads, then draws it
 * through an OpenGL display list that is compiled on the first visible render. buildGeometry must
 * run before that first render, because render reads the quads array. The offsets given to the
 * constructor place every face's texture rectangle within one shared texture layout. On each draw,
 * render applies the stored translation and any nonzero rotations around the cached list.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BoxModel {
	private TexVertex[] vertices;
	private Quad[] quads;

	private int offsetX;
	private int offsetY;
	private float translateX;
	private float translateY;
	private float translateZ;

	/**
	 * Rotation angles are in radians; render converts them to degrees for glRotatef.
	 */
	public float rotateX;
	public float rotateY;
	public float rotateZ;

	/**
	 * Once compiled is true it is never cleared here, so a later buildGeometry call does not
	 * change what render draws.
	 */
	private boolean compiled = false;
	private int displayList = 0;
	public boolean mirrored = false;
	private boolean visible = true;

	public BoxModel(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	/**
	 * Inflate grows the box on every side; for example x=0, width=4, inflate=0.5 spans x from -0.5
	 * to 4.5. When mirrored, min and max x are swapped, so the box flips along x.
	 */
	public final void buildGeometry(float x, float y, float z, int width, int height, int depth, float inflate) {
		this.vertices = new TexVertex[8];
		this.quads = new Quad[6];
		float maxX = x + (float)width;
		float maxY = y + (float)height;
		float maxZ = z + (float)depth;
		x -= inflate;
		y -= inflate;
		z -= inflate;
		maxX += inflate;
		maxY += inflate;
		maxZ += inflate;
		if(this.mirrored) {
			float swap = maxX;
			maxX = x;
			x = swap;
		}

		TexVertex v0 = new TexVertex(x, y, z, 0.0F, 0.0F);
		TexVertex v1 = new TexVertex(maxX, y, z, 0.0F, 8.0F);
		TexVertex v2 = new TexVertex(maxX, maxY, z, 8.0F, 8.0F);
		TexVertex v3 = new TexVertex(x, maxY, z, 8.0F, 0.0F);
		TexVertex v4 = new TexVertex(x, y, maxZ, 0.0F, 0.0F);
		TexVertex v5 = new TexVertex(maxX, y, maxZ, 0.0F, 8.0F);
		TexVertex v6 = new TexVertex(maxX, maxY, maxZ, 8.0F, 8.0F);
		TexVertex v7 = new TexVertex(x, maxY, maxZ, 8.0F, 0.0F);
		this.vertices[0] = v0;
		this.vertices[1] = v1;
		this.vertices[2] = v2;
		this.vertices[3] = v3;
		this.vertices[4] = v4;
		this.vertices[5] = v5;
		this.vertices[6] = v6;
		this.vertices[7] = v7;
		// The last four arguments are texture-space corners measured from offsetX/offsetY; with
		// width, height and depth all 8 and zero offsets, this face spans u 16..24 and v 8..16.
		this.quads[0] = new Quad(new TexVertex[] {v5, v1, v2, v6}, this.offsetX + depth + width, this.offsetY + depth, this.offsetX + depth + width + depth, this.offsetY + depth + height);
		this.quads[1] = new Quad(new TexVertex[] {v0, v4, v7, v3}, this.offsetX, this.offsetY + depth, this.offsetX + depth, this.offsetY + depth + height);
		this.quads[2] = new Quad(new TexVertex[] {v5, v4, v0, v1}, this.offsetX + depth, this.offsetY, this.offsetX + depth + width, this.offsetY + depth);
		this.quads[3] = new Quad(new TexVertex[] {v2, v3, v7, v6}, this.offsetX + depth + width, this.offsetY, this.offsetX + depth + width + width, this.offsetY + depth);
		this.quads[4] = new Quad(new TexVertex[] {v1, v0, v3, v2}, this.offsetX + depth, this.offsetY + depth, this.offsetX + depth + width, this.offsetY + depth + height);
		this.quads[5] = new Quad(new TexVertex[] {v4, v5, v6, v7}, this.offsetX + depth + width + depth, this.offsetY + depth, this.offsetX + depth + width + depth + width, this.offsetY + depth + height);
		if(this.mirrored) {
			// reverse the winding of every face so mirrored boxes keep facing outwards
			for(int i = 0; i < this.quads.length; ++i) {
				Quad quad = this.quads[i];
				TexVertex[] reversed = new TexVertex[quad.vertices.length];

				for(int j = 0; j < quad.vertices.length; ++j) {
					// Element j takes element length-1-j, so for four vertices 0 and 3 swap and 1
					// and 2 swap.
					reversed[j] = quad.vertices[quad.vertices.length - j - 1];
				}

				quad.vertices = reversed;
			}
		}

	}

	public final void setTranslation(float x, float y, float z) {
		this.translateX = x;
		this.translateY = y;
		this.translateZ = z;
	}

	public final void render(float delta) {
		if(this.visible) {
			// Compilation happens lazily, the first time the box is visible, and the list id is
			// kept for every later call.
			if(!this.compiled) {
				this.displayList = GL11.glGenLists(1);
				GL11.glNewList(this.displayList, GL11.GL_COMPILE);
				VertexBatcher batcher = VertexBatcher.instance;

				for(int i = 0; i < this.quads.length; ++i) {
					// Each face is begun and flushed separately, so its normal applies only to its
					// own four vertices.
					batcher.beginQuads();
					Quad quad = this.quads[i];
					Vector32 edgeA = quad.vertices[1].position.subtract(quad.vertices[0].position).normalize();
					Vector32 edgeB = quad.vertices[1].position.subtract(quad.vertices[2].position).normalize();
					// face normal from the cross product of two edges
					edgeA = (new Vector32(edgeA.coordY * edgeB.coordZ - edgeA.coordZ * edgeB.coordY, edgeA.coordZ * edgeB.coordX - edgeA.coordX * edgeB.coordZ, edgeA.coordX * edgeB.coordY - edgeA.coordY * edgeB.coordX)).normalize();
					// The cross product's sign follows the face's vertex order, which is why
					// mirrored boxes reverse their winding; the result is negated before being set
					// as the normal.
					VertexBatcher.setNormal(-edgeA.coordX, -edgeA.coordY, -edgeA.coordZ);

					for(int j = 0; j < 4; ++j) {
						TexVertex vertex = quad.vertices[j];
						batcher.vertexWithTexCoord(vertex.position.coordX, vertex.position.coordY, vertex.position.coordZ, vertex.u, vertex.v);
					}

					batcher.flush();
				}

				GL11.glEndList();
				this.compiled = true;
			}

			// With no rotation, the translation is applied and then undone with the negated
			// values, which avoids a matrix push and pop.
			if(this.rotateX == 0.0F && this.rotateY == 0.0F && this.rotateZ == 0.0F) {
				if(this.translateX == 0.0F && this.translateY == 0.0F && this.translateZ == 0.0F) {
					GL11.glCallList(this.displayList);
				} else {
					GL11.glTranslatef(this.translateX, this.translateY, this.translateZ);
					GL11.glCallList(this.displayList);
					GL11.glTranslatef(-this.translateX, -this.translateY, -this.translateZ);
				}
			} else {
				GL11.glPushMatrix();
				GL11.glTranslatef(this.translateX, this.translateY, this.translateZ);
				if(this.rotateZ != 0.0F) {
					// 57.295776 converts radians to degrees, so rotateZ of 1.5708 becomes about 90
					// degrees; rotating Z, then Y, then X on the matrix means vertices turn about
					// X first.
					GL11.glRotatef(this.rotateZ * 57.295776F, 0.0F, 0.0F, 1.0F);
				}

				if(this.rotateY != 0.0F) {
					GL11.glRotatef(this.rotateY * 57.295776F, 0.0F, 1.0F, 0.0F);
				}

				if(this.rotateX != 0.0F) {
					GL11.glRotatef(this.rotateX * 57.295776F, 1.0F, 0.0F, 0.0F);
				}

				GL11.glCallList(this.displayList);
				GL11.glPopMatrix();
			}
		}

	}

}
