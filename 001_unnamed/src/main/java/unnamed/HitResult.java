/*
 * Carries the outcome of one ray test: either block coordinates, a face and a hit point, or an
 * entity and its position.
 */
package unnamed;

// What a ray hit: a block face (World.rayTrace, Block.collisionRayTrace, BoundingBox.intersectRay)
// or an entity (WorldRenderer's pick, ArrowEntity).
public final class HitResult {
	public int blockX;
	public int blockY;
	public int blockZ;
	// Face that was hit: 0 bottom, 1 top, 2/3 the z faces, 4/5 the x faces.
	public int face;
	// Point where the ray met the face.
	public Vector32 hitVec;
	// The entity hit, or null for a block hit.
	public Entity entityHit;

	public HitResult(int blockX, int blockY, int blockZ, int face, Vector32 hitVec) {
		this.blockX = blockX;
		this.blockY = blockY;
		this.blockZ = blockZ;
		this.face = face;
		this.hitVec = hitVec;
	}

	public HitResult(Entity entity) {
		this.entityHit = entity;
		// Block coordinates and face keep their default 0 here, so a non-null entityHit is what
		// marks an entity hit.
		this.hitVec = new Vector32(entity.posX, entity.posY, entity.posZ);
	}

	// Qualified form of a hidden-string helper used by World and WorldRenderer.
	static final class StringDecoderC extends HiddenStrings {
	}
}
