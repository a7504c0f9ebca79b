/*
 * Keeps a box-shaped body in a tile level, with position, motion, facing angles and a bounding box
 * built from width and height. The constructor places the body at a random point above the level
 * through respawn and setPosition. Subclasses turn input into motion with moveFlying and then call
 * moveEntity. moveEntity clips that motion against the level's solid boxes one axis at a time and
 * sets onGround, collidedHorizontally and the position from the moved box.
 */
package ru.solsavo;

import java.util.ArrayList;

import unnamed.AABB;
import unnamed.Block;
import unnamed.Level;

public class Entity {

	private Level world;
	public float prevX;
	public float prevY;
	public float prevZ;
	public float posX;
	public float posY;
	public float posZ;
	public float motionX;
	public float motionY;
	public float motionZ;
	public float yaw;
	public float pitch;
	public AABB boundingBox;
	public boolean onGround = false;
	public boolean collidedHorizontally = false;
	public boolean removed = false;
	protected float eyeHeight = 0.0F;

	private float width = 0.6F;
	protected float height = 1.8F;

	public Entity(Level level) {
		this.world = level;
		this.respawn();
	}

	/**
	 * Picks x in [1, width - 1) and z in [1, depth - 1), and puts y 10 above the level height.
	 */
	protected final void respawn() {
		float x = (float) Math.random() * (this.world.width - 2) + 1.0F;
		float y = this.world.height + 10;
		float z = (float) Math.random() * (this.world.depth - 2) + 1.0F;
		this.setPosition(x, y, z);
	}

	protected final void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	protected final void setPosition(float x, float y, float z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		// The box is centred on the point on every axis, so width 0.6 and height 1.8 at y 70 span
		// 69.1 to 70.9.
		float xoff = this.width / 2.0F;
		float yoff = this.height / 2.0F;
		this.boundingBox = new AABB(x - xoff, y - yoff, z - xoff, x + xoff, y + yoff, z + xoff);
	}

	public void tick() {
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
	}

	/**
	 * Returns false if a copy of the box, shifted by the deltas, meets any box from getCubes or
	 * any tile whose block has a liquid type above 0.
	 */
	public final boolean isSpaceFree(float deltaX, float deltaY, float deltaZ) {
		AABB box = this.boundingBox;
		AABB newBoundingBox = new AABB(box.minX + deltaX, box.minY + deltaY, box.minZ + deltaZ, box.maxX + deltaX, box.maxY + deltaY, box.maxZ + deltaZ);
		if (this.world.getCubes(newBoundingBox).size() > 0) {
			return false;
		}

		// scan the tiles touched by the moved box for liquid
		int x0 = (int) Math.floor(newBoundingBox.minX);
		// Upper bounds are exclusive, hence the + 1: maxX 3.2 gives floor(4.2) = 4, so the loop
		// covers tile 3 only.
		int x1 = (int) Math.floor(newBoundingBox.maxX + 1.0F);
		int y0 = (int) Math.floor(newBoundingBox.minY);
		int y1 = (int) Math.floor(newBoundingBox.maxY + 1.0F);
		int z0 = (int) Math.floor(newBoundingBox.minZ);
		int z1 = (int) Math.floor(newBoundingBox.maxZ + 1.0F);
		if (x0 < 0) {
			x0 = 0;
		}

		if (y0 < 0) {
			y0 = 0;
		}

		if (z0 < 0) {
			z0 = 0;
		}

		if (x1 > this.world.width) {
			x1 = this.world.width;
		}

		if (y1 > this.world.height) {
			y1 = this.world.height;
		}

		if (z1 > this.world.depth) {
			z1 = this.world.depth;
		}

		for (int x = x0; x < x1; ++x) {
			for (int y = y0; y < y1; ++y) {
				for (int z = z0; z < z1; ++z) {
					Block block = Block.blocks[this.world.getTile(x, y, z)];
					if (block != null && block.getLiquidType() > 0) {
						return false;
					}
				}
			}
		}

		return true;
	}

	public final void moveEntity(float deltaX, float deltaY, float deltaZ) {
		// The copies keep the requested deltas so the code can later tell which axes were blocked.
		float deltaXCopy = deltaX;
		float deltaYCopy = deltaY;
		float deltaZCopy = deltaZ;

		// box stretched along the movement direction
		AABB box = this.boundingBox;
		float minX = box.minX;
		float minY = box.minY;
		float minZ = box.minZ;
		float maxX = box.maxX;
		float maxY = box.maxY;
		float maxZ = box.maxZ;
		// The query box covers the whole sweep, so one getCubes call serves all three axis passes.
		if (deltaX < 0.0F) {
			minX += deltaX;
		}

		if (deltaX > 0.0F) {
			maxX += deltaX;
		}

		if (deltaY < 0.0F) {
			minY += deltaY;
		}

		if (deltaY > 0.0F) {
			maxY += deltaY;
		}

		if (deltaZ < 0.0F) {
			minZ += deltaZ;
		}

		if (deltaZ > 0.0F) {
			maxZ += deltaZ;
		}

		ArrayList cubes = this.world.getCubes(new AABB(minX, minY, minZ, maxX, maxY, maxZ));

		int count;
		for (count = 0; count < cubes.size(); ++count) {
			AABB cube = (AABB) cubes.get(count);
			AABB bb = this.boundingBox;
			// A cube that overlaps in x and z and lies wholly above or below the box limits deltaY
			// to the gap: maxY 5.0, cube minY 5.5 and deltaY 1.0 leave 0.5.
			if (bb.maxX > cube.minX && bb.minX < cube.maxX && bb.maxZ > cube.minZ && bb.minZ < cube.maxZ) {
				if (deltaY > 0.0F && bb.maxY <= cube.minY) {
					float max = cube.minY - bb.maxY;
					if (max < deltaY) {
						deltaY = max;
					}
				}

				if (deltaY < 0.0F && bb.minY >= cube.maxY) {
					float max = cube.maxY - bb.minY;
					if (max > deltaY) {
						deltaY = max;
					}
				}
			}
		}

		// Each axis moves the box before the next axis is tested, so the X and Z checks see the
		// box already moved in Y and X.
		this.boundingBox.move(0.0F, deltaY, 0.0F);

		for (count = 0; count < cubes.size(); ++count) {
			AABB cube = (AABB) cubes.get(count);
			AABB bb = this.boundingBox;
			if (bb.maxY > cube.minY && bb.minY < cube.maxY && bb.maxZ > cube.minZ && bb.minZ < cube.maxZ) {
				if (deltaX > 0.0F && bb.maxX <= cube.minX) {
					float max = cube.minX - bb.maxX;
					if (max < deltaX) {
						deltaX = max;
					}
				}

				if (deltaX < 0.0F && bb.minX >= cube.maxX) {
					float max = cube.maxX - bb.minX;
					if (max > deltaX) {
						deltaX = max;
					}
				}
			}
		}

		this.boundingBox.move(deltaX, 0.0F, 0.0F);

		for (count = 0; count < cubes.size(); ++count) {
			AABB cube = (AABB) cubes.get(count);
			AABB bb = this.boundingBox;
			if (bb.maxX > cube.minX && bb.minX < cube.maxX && bb.maxY > cube.minY && bb.minY < cube.maxY) {
				if (deltaZ > 0.0F && bb.maxZ <= cube.minZ) {
					float max = cube.minZ - bb.maxZ;
					if (max < deltaZ) {
						deltaZ = max;
					}
				}

				if (deltaZ < 0.0F && bb.minZ >= cube.maxZ) {
					float max = cube.maxZ - bb.minZ;
					if (max > deltaZ) {
						deltaZ = max;
					}
				}
			}
		}

		this.boundingBox.move(0.0F, 0.0F, deltaZ);
		this.collidedHorizontally = deltaXCopy != deltaX || deltaZCopy != deltaZ;
		// onGround is true only when a downward move was shortened, and each blocked axis also
		// loses its motion.
		this.onGround = deltaYCopy != deltaY && deltaYCopy < 0.0F;
		if (deltaXCopy != deltaX) {
			this.motionX = 0.0F;
		}

		if (deltaYCopy != deltaY) {
			this.motionY = 0.0F;
		}

		if (deltaZCopy != deltaZ) {
			this.motionZ = 0.0F;
		}

		// The position is rebuilt from the box: the centre in x and z, and the bottom plus
		// eyeHeight in y.
		this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0F;
		this.posY = this.boundingBox.minY + this.eyeHeight;
		this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0F;
	}

	public final boolean hasGroundBelow() {
		return this.world.containsMaterial(this.boundingBox.expand(0.0F, -0.4F, 0.0F), 1);
	}

	public final boolean isInLiquid() {
		return this.world.containsMaterial(this.boundingBox, 2);
	}

	public final void moveFlying(float strafe, float forward, float speed) {
		float distance;
		// Input with a squared length under 0.01 is skipped, which also avoids dividing by zero.
		// Other input is scaled to length speed, so strafe 1 and forward 1 each become speed /
		// sqrt 2.
		if ((distance = strafe * strafe + forward * forward) >= 0.01F) {
			distance = speed / (float) Math.sqrt((double) distance);
			float sx = strafe * distance;
			float sz = forward * distance;
			// Rotates by yaw in degrees: at yaw 0, forward 1 and speed 0.1 add 0.1 to motionZ and
			// nothing to motionX.
			distance = (float) Math.sin((double) this.yaw * 3.141592653589793D / 180.0D);
			forward = (float) Math.cos((double) this.yaw * 3.141592653589793D / 180.0D);
			this.motionX += sx * forward - sz * distance;
			this.motionZ += sz * forward + sx * distance;
		}
	}

	public final boolean isInsideBlock() {
		// The int casts truncate toward zero rather than flooring.
		int x = (int) this.posX;
		int y = (int) this.posY;
		int z = (int) this.posZ;
		return this.world.isSolidTile(x, y, z);
	}
}
