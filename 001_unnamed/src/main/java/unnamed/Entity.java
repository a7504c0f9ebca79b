/*
 * Models a movable object in a block world: an abstract base that owns position, motion, rotation,
 * a bounding box, fall and fire state, and a per-instance Random. A driver calls onUpdate each
 * tick for bookkeeping (previous-value snapshots, water entry splash, fire countdown, lava damage,
 * border push) and moveEntity to apply a displacement against the world's collision boxes.
 * moveEntity in turn updates onGround, fall distance, step effects and burning contact. writeToNBT
 * and readFromNBT persist the shared fields and leave the rest to subclass hooks. Most calls into
 * world, box, random, tag and math helpers go through private static wrappers that lazily link a
 * CallSite per cell in CallSiteLinkage and invoke its target.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Subclasses must supply getEntityString, readEntityFromNBT and writeEntityToNBT. Hooks such as
 * burn, onLanded, getMountedYOffset, attackEntity, isPlayer and isAlive can be overridden, with
 * the defaults shown here. Most fields are public and are changed directly by onUpdate and
 * moveEntity. A change of position that should also move boundingBox has to go through setPosition
 * or setPositionAndRotation, because they are the methods that rebuild the box.
 */
public abstract class Entity {
	/**
	 * Set false in the constructor and not read by any method of this class; isAlive and
	 * writeToNBT test dead, not this flag.
	 */
	public boolean removed;
	protected World world;
	/**
	 * Position at the start of the current tick: onUpdate copies posX/Y/Z here before anything
	 * moves, and setPositionAndRotation sets both previous and current at once so a teleport
	 * leaves no gap between them.
	 */
	public float prevX;
	public float prevY;
	public float prevZ;
	/**
	 * Centre of the bounding box in x and z. In y, setPosition treats it as the box centre, while
	 * moveEntity recomputes it as boundingBox.minY + yOffset - stepPenalty.
	 */
	public float posX;
	public float posY;
	public float posZ;
	/**
	 * Per-tick velocity. moveEntity zeroes a component whenever that axis was clipped, onUpdate
	 * adds the border push, and moveFlying adds steering thrust.
	 */
	public float motionX;
	public float motionY;
	public float motionZ;
	/**
	 * Degrees; moveFlying converts with 3.1415927 / 180 before taking cos and sin, and
	 * findSpawnPosition copies the world's spawn angle here.
	 */
	public float rotYaw;
	public float rotPitch;
	public float prevRotYaw;
	public float prevRotPitch;
	/**
	 * Axis-aligned box in world units. setPosition replaces it with a new box; moveEntity shifts
	 * it axis by axis and may swap it for the stepped or flat candidate, then reads posX/posY/posZ
	 * back from it.
	 */
	public BoundingBox boundingBox;
	/**
	 * True only when the last moveEntity call asked to move down (dy < 0) and a collision
	 * shortened that move. It also permits the step-up retry on the following call.
	 */
	public boolean onGround;
	/**
	 * Set by moveEntity when either horizontal delta came out different from the requested one.
	 */
	public boolean isCollidedHorizontally;
	/**
	 * When false, any axis whose delta changed during clipping forces dx, dy and dz all to zero
	 * for the remaining passes, so the entity stops instead of sliding along the obstacle. No
	 * method of this class changes it from true.
	 */
	private boolean collisionsEnabled;
	/**
	 * Once set, isAlive returns false and writeToNBT writes nothing; kill is the only method here
	 * that sets it.
	 */
	public boolean dead;
	/**
	 * Vertical offset between the box bottom and posY: moveEntity adds it to minY, the step-sound
	 * lookup subtracts it, setPositionAndRotation adds it to the given y, and getBrightness
	 * samples half of it above posY.
	 */
	public float yOffset;
	/**
	 * Box dimensions used by setPosition, which puts half of each on either side of the position,
	 * so 0.6 by 1.8 gives a 0.6 x 1.8 x 0.6 box.
	 */
	public float width;
	public float height;
	/**
	 * Value of distanceWalked at the start of the tick, saved by onUpdate before moveEntity adds
	 * to distanceWalked.
	 */
	public float prevDistanceWalked;
	/**
	 * Accumulates 0.6 times the horizontal distance covered per moveEntity call; passing the
	 * threshold in nextStepDistance triggers one step effect.
	 */
	public float distanceWalked;
	/**
	 * When false, moveEntity skips the block lookup, the step sound and the onBlockAdded call.
	 */
	protected boolean makeStepSound;
	/**
	 * Downward distance gathered while airborne: moveEntity adds -dy for each downward move that
	 * did not land, hands the total to onLanded on touching ground, and onUpdate clears it in
	 * water. Saved and loaded with the entity.
	 */
	private float fallDistance;
	/**
	 * Next distanceWalked threshold for a step effect. It starts at 1 and rises by exactly 1 per
	 * effect, so a mover that covers several units in one call still gets only one effect that
	 * call.
	 */
	private int nextStepDistance;
	public float prevPosX;
	public float prevPosY;
	public float prevPosZ;
	/**
	 * Sink applied after a successful step-up: moveEntity adds 0.5, subtracts the penalty from
	 * posY, and multiplies it by 0.4 at the end of every call. While it is 0.05 or more, no new
	 * step-up is tried.
	 */
	private float stepPenalty;
	/**
	 * Largest height moveEntity will try to climb on a blocked horizontal move; the default 0
	 * disables the step retry.
	 */
	public float stepHeight;
	private boolean isInWeb;
	protected Random random;
	public int ticksExisted;
	/**
	 * Size of the negative fireTicks value written when the entity is not burning or is put out. A
	 * burning contact must count fireTicks up through that many calls before it ignites.
	 */
	public int fireDecayRate;
	/**
	 * Positive values are remaining burn ticks, counted down by onUpdate with 1 damage every 20.
	 * Zero or negative means not burning, with the negative part acting as the ignition delay set
	 * from fireDecayRate. Saved as a short.
	 */
	public int fireTicks;
	protected int defaultFireTicks;
	/**
	 * Whether the previous onUpdate found the entity in water, so the splash fires only on the
	 * tick of entry.
	 */
	private boolean wasInWater;
	public int airTicks;
	/**
	 * Only saved and restored here, narrowed to a short when written.
	 */
	public int maxFireTicks;
	/**
	 * True until the end of the first onUpdate, which suppresses the splash for an entity created
	 * already inside water.
	 */
	private boolean firstTick;
	public String displayName;

	/**
	 * Every default is assigned before setPosition runs, because setPosition builds the box from
	 * width and height. With the defaults the entity starts at the origin in a box from (-0.3,
	 * -0.9, -0.3) to (0.3, 0.9, 0.3). world may be null here; findSpawnPosition guards against
	 * that, but onUpdate and moveEntity read it directly.
	 */
	public Entity(World world) {
		this.removed = false;
		this.onGround = false;
		this.isCollidedHorizontally = false;
		this.collisionsEnabled = true;
		this.dead = false;
		this.yOffset = 0.0F;
		this.width = 0.6F;
		this.height = 1.8F;
		this.prevDistanceWalked = 0.0F;
		this.distanceWalked = 0.0F;
		this.makeStepSound = true;
		this.fallDistance = 0.0F;
		this.nextStepDistance = 1;
		this.stepPenalty = 0.0F;
		this.stepHeight = 0.0F;
		this.isInWeb = false;
		// Each entity has its own generator; the splash pitch, particle offsets and extinguish
		// pitch all draw from it.
		this.random = new Random();
		this.ticksExisted = 0;
		this.fireDecayRate = 1;
		this.fireTicks = 0;
		this.defaultFireTicks = 300;
		this.wasInWater = false;
		this.airTicks = 0;
		this.maxFireTicks = 300;
		this.firstTick = true;
		this.world = world;
		this.setPosition(0.0F, 0.0F, 0.0F);
	}

	/**
	 * Searches upward from the world spawn point for the first height at which the box, centred
	 * half a block into the spawn column, overlaps no collision boxes. It then clears motion and
	 * faces the spawn angle. Without a world it does nothing.
	 */
	protected void findSpawnPosition() {
		if (this.world != null) {
			float x = (float)this.world.spawnX + 0.5F;
			float y = (float)this.world.spawnY;

			float z;
			// y only grows, so the loop ends at the first free height. The y > 0 test matters on
			// entry: with spawnY at or below 0 the body never runs, the position is left
			// unchanged, and motion and rotation are still reset below.
			for(z = (float)this.world.spawnZ + 0.5F; y > 0.0F; ++y) {
				this.setPosition(x, y, z);
				// setPosition runs before the test so that boundingBox reflects the candidate
				// height.
				if (listSize(getCollidingBoxes(this.world, this.boundingBox)) == 0) {
					break;
				}
			}

			// Reached whether or not a free spot was found.
			this.motionX = this.motionY = this.motionZ = 0.0F;
			this.rotYaw = this.world.spawnAngle;
			this.rotPitch = 0.0F;
		}
	}

	public void kill() {
		this.dead = true;
	}

	/**
	 * Only records the new size; boundingBox keeps its old extent until the next setPosition or
	 * setPositionAndRotation rebuilds it.
	 */
	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Builds a box centred on (x, y, z) on all three axes. Example: width 0.6 and height 1.8 at
	 * (10, 64, 10) give x 9.7 to 10.3, y 63.1 to 64.9 and z 9.7 to 10.3. The method is final, so
	 * subclasses cannot change how the box is derived.
	 */
	protected final void setPosition(float x, float y, float z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		float halfWidth = this.width / 2.0F;
		float halfHeight = this.height / 2.0F;
		this.boundingBox = new BoundingBox(x - halfWidth, y - halfHeight, z - halfWidth, x + halfWidth, y + halfHeight, z + halfWidth);
	}

	/**
	 * Per-tick bookkeeping that does not itself move the entity. It saves previous values, handles
	 * water entry, counts fire down, applies lava damage, and nudges the entity back when it
	 * strays more than 8 units beyond the world edges. firstTick is cleared last so every check
	 * above still sees the first tick.
	 */
	public void onUpdate() {
		++this.ticksExisted;
		this.prevDistanceWalked = this.distanceWalked;
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		this.prevRotPitch = this.rotPitch;
		this.prevRotYaw = this.rotYaw;
		float strength;
		// While in water, fall distance and fireTicks are reset on every tick; the splash branch
		// runs only on the tick of entry and never on the first tick.
		if (this.isInWater()) {
			if (!this.wasInWater && !this.firstTick) {
				// The vertical component squared counts fully and the horizontal squares at 0.2
				// weight. The sum goes through sqrt and is scaled by 0.2, then capped at 1.0 to
				// become the sound volume.
				strength = sqrt(this.motionX * this.motionX * 0.2F + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.2F) * 0.2F;
				if (strength > 1.0F) {
					strength = 1.0F;
				}

				// Pitch is 1.0 plus 0.4 times the difference of two draws from random.
				playEntitySound(this.world, this, StringDecoderC.lookup(""), strength, 1.0F + (nextFloat(this.random) - nextFloat2(this.random)) * 0.4F);
				// Particles appear one unit above the box bottom, truncated to an int. Example:
				// minY 63.4 gives baseY 63 and particles at y 64; the cast truncates toward zero,
				// so a negative minY is rounded up.
				float baseY = (float)((int)this.boundingBox.minY);

				int i;
				float offsetX;
				float offsetZ;
				// The count comes from width: 1 + 0.6 * 20 = 13.0, so i runs 0 to 12 and 13
				// particles are spawned. Each offset is (r * 2 - 1) * width, which spans -width to
				// +width for r between 0 and 1.
				for(i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
					offsetX = (nextFloat3(this.random) * 2.0F - 1.0F) * this.width;
					offsetZ = (nextFloat4(this.random) * 2.0F - 1.0F) * this.width;
					spawnParticles(this.world, StringDecoderC.lookup(""), this.posX + offsetX, baseY + 1.0F, this.posZ + offsetZ, this.motionX, this.motionY - nextFloat5(this.random) * 0.2F, this.motionZ);
				}

				// Second pass with the same count and spread but without the downward jitter that
				// the first pass subtracts from motionY.
				for(i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
					offsetX = (nextFloat6(this.random) * 2.0F - 1.0F) * this.width;
					offsetZ = (nextFloat7(this.random) * 2.0F - 1.0F) * this.width;
					spawnParticles2(this.world, StringDecoderC.lookup(""), this.posX + offsetX, baseY + 1.0F, this.posZ + offsetZ, this.motionX, this.motionY, this.motionZ);
				}
			}

			// So a fall into water carries no accumulated height into a later landing.
			this.fallDistance = 0.0F;
			this.wasInWater = true;
			this.fireTicks = 0;
		} else {
			this.wasInWater = false;
		}

		// Counts down and deals 1 damage whenever the count, before the decrement, is a multiple
		// of 20. From 300 that is at 300, 280, ..., 20, which is 15 hits before reaching 0.
		if (this.fireTicks > 0) {
			if (this.fireTicks % 20 == 0) {
				this.attackEntity((Entity)null, 1);
			}

			--this.fireTicks;
		}

		// Lava deals 10 on every tick spent in it and re-arms fire to 600, so burning continues
		// for 600 ticks after leaving unless water clears it.
		if (this.isInLava()) {
			this.attackEntity((Entity)null, 10);
			this.fireTicks = 600;
		}

		// Soft border: beyond 8 units past an edge, velocity is nudged back by 0.001 per unit of
		// overshoot each tick. Example: posX = -18 gives strength 10 and adds 0.01 to motionX.
		if (this.posX < -8.0F) {
			strength = -(this.posX + 8.0F);
			this.motionX += strength * 0.001F;
		}

		if (this.posZ < -8.0F) {
			strength = -(this.posZ + 8.0F);
			this.motionZ += strength * 0.001F;
		}

		// For the upper x and z edges, strength is computed as posX - rowStride + 8 (likewise with
		// depth for z), and motion is reduced by 0.001 times it.
		if (this.posX > (float)this.world.rowStride + 8.0F) {
			strength = this.posX - (float)this.world.rowStride + 8.0F;
			this.motionX -= strength * 0.001F;
		}

		if (this.posZ > (float)this.world.depth + 8.0F) {
			strength = this.posZ - (float)this.world.depth + 8.0F;
			this.motionZ -= strength * 0.001F;
		}

		this.firstTick = false;
	}

	/**
	 * Tests a displacement without changing the entity. It returns false if the shifted box meets
	 * any collision box, or if containsBlocks reports true for it.
	 */
	public final boolean canMoveTo(float dx, float dy, float dz) {
		BoundingBox box = this.boundingBox;
		BoundingBox moved = new BoundingBox(box.minX + dx, box.minY + dy, box.minZ + dz, box.maxX + dx, box.maxY + dy, box.maxZ + dz);
		if (listSize2(getCollidingBoxes2(this.world, moved)) > 0) {
			return false;
		} else {
			return containsBlocks(this.world, moved) ? false : true;
		}
	}

	/**
	 * Applies (dx, dy, dz) by clipping it against collision boxes one axis at a time, in the order
	 * y, x, z, then optionally retries with a step-up. It then derives position, contact flags,
	 * fall distance, step effects and fire state from the result. onGround, isCollidedHorizontally
	 * and the zeroing of motion all come from comparing each final delta with its requested value,
	 * so originalDx/Dy/Dz must keep the requested values.
	 */
	public final void moveEntity(float dx, float dy, float dz) {
		float originalDx = dx;
		float originalDy = dy;
		float originalDz = dz;
		float startX = this.posX;
		float startZ = this.posZ;
		// Snapshot taken before any axis moves; the step retry restarts boundingBox from it so the
		// climb is measured from where the call began.
		BoundingBox originalBox = copy(this.boundingBox);
		// One query with the box stretched by the whole displacement serves all three axis passes,
		// and the same list is reused for each. Boxes outside that swept region are not
		// considered.
		ArrayList boxes = getCollidingBoxes3(this.world, stretch(this.boundingBox, dx, dy, dz));
		int i;
		// Each box receives the running dy and returns the value handed to the next, so dy ends as
		// the result of folding every box in list order.
		for(i = 0; i < listSize3(boxes); ++i) {
			dy = calculateYOffset((BoundingBox)listGet(boxes, i), this.boundingBox, dy);
		}

		// y is applied first, so the x and z passes test against the box at its new height.
		move(this.boundingBox, 0.0F, dy, 0.0F);
		if (!this.collisionsEnabled && originalDy != dy) {
			dz = 0.0F;
			dy = 0.0F;
			dx = 0.0F;
		}

		// Stepping is allowed if the entity was on the ground before this call, or if this call's
		// downward move was just cut short. It is evaluated after the y pass so that the second
		// case can be detected.
		boolean canStep = this.onGround || originalDy != dy && originalDy < 0.0F;

		for(i = 0; i < listSize4(boxes); ++i) {
			dx = calculateXOffset((BoundingBox)listGet2(boxes, i), this.boundingBox, dx);
		}

		move2(this.boundingBox, dx, 0.0F, 0.0F);
		if (!this.collisionsEnabled && originalDx != dx) {
			dz = 0.0F;
			dy = 0.0F;
			dx = 0.0F;
		}

		for(i = 0; i < listSize5(boxes); ++i) {
			dz = calculateZOffset((BoundingBox)listGet3(boxes, i), this.boundingBox, dz);
		}

		move3(this.boundingBox, 0.0F, 0.0F, dz);
		if (!this.collisionsEnabled && originalDz != dz) {
			dz = 0.0F;
			dy = 0.0F;
			dx = 0.0F;
		}

		BoundingBox flatBox;
		// The step retry needs a positive stepHeight, ground contact, no recent step (penalty
		// below 0.05) and at least one blocked horizontal axis. The flat result is kept in
		// flatDx/flatDy/flatDz and flatBox in case the retry does worse.
		if (this.stepHeight > 0.0F && canStep && this.stepPenalty < 0.05F && (originalDx != dx || originalDz != dz)) {
			float flatDx = dx;
			float flatDy = dy;
			float flatDz = dz;
			flatBox = copy2(this.boundingBox);
			dx = originalDx;
			// The retry lifts by up to stepHeight first, then moves by the full requested
			// horizontal amounts from the starting box.
			dy = this.stepHeight;
			dz = originalDz;
			this.boundingBox = copy3(originalBox);
			// A new query is needed because the swept region now reaches stepHeight upward instead
			// of the original dy.
			boxes = getCollidingBoxes4(this.world, stretch2(this.boundingBox, originalDx, dy, originalDz));

			for(i = 0; i < listSize6(boxes); ++i) {
				dy = calculateYOffset2((BoundingBox)listGet4(boxes, i), this.boundingBox, dy);
			}

			move4(this.boundingBox, 0.0F, dy, 0.0F);
			if (!this.collisionsEnabled && originalDy != dy) {
				dz = 0.0F;
				dy = 0.0F;
				dx = 0.0F;
			}

			for(i = 0; i < listSize7(boxes); ++i) {
				dx = calculateXOffset2((BoundingBox)listGet5(boxes, i), this.boundingBox, dx);
			}

			move5(this.boundingBox, dx, 0.0F, 0.0F);
			if (!this.collisionsEnabled && originalDx != dx) {
				dz = 0.0F;
				dy = 0.0F;
				dx = 0.0F;
			}

			for(i = 0; i < listSize8(boxes); ++i) {
				dz = calculateZOffset2((BoundingBox)listGet6(boxes, i), this.boundingBox, dz);
			}

			move6(this.boundingBox, 0.0F, 0.0F, dz);
			if (!this.collisionsEnabled && originalDz != dz) {
				dz = 0.0F;
				dy = 0.0F;
				dx = 0.0F;
			}

			// keep the unstepped move if stepping up got no further horizontally
			if (flatDx * flatDx + flatDz * flatDz >= dx * dx + dz * dz) {
				// Ties keep the flat result, because the comparison is >=.
				dx = flatDx;
				dy = flatDy;
				dz = flatDz;
				this.boundingBox = copy4(flatBox);
			} else {
				// A step that got further costs a 0.5 penalty. Trace: 0.5 lowers posY on this call
				// and decays to 0.2 at the end. The next two calls see 0.2 and 0.08, both at least
				// 0.05, so no step is tried; the call after that sees 0.032 and may step again.
				this.stepPenalty = (float)((double)this.stepPenalty + 0.5D);
			}
		}

		// Position is read back from the final box: x and z at its centre, y at its bottom plus
		// yOffset minus the current step penalty.
		this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0F;
		this.posY = this.boundingBox.minY + this.yOffset - this.stepPenalty;
		this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0F;
		// The float comparison is exact, so any clip, however small, counts as a collision and
		// also zeroes the matching motion component below.
		this.isCollidedHorizontally = originalDx != dx || originalDz != dz;
		// Set when a requested downward move was shortened. Example: dy -0.5 clipped to -0.2 sets
		// it; a clipped upward move, such as hitting a ceiling, does not.
		this.onGround = originalDy != dy && originalDy < 0.0F;
		// Landing reports the total fall once and resets it. While airborne only downward moves
		// add to the total, so rising never reduces it.
		if (this.onGround) {
			if (this.fallDistance > 0.0F) {
				this.onLanded(this.fallDistance);
				this.fallDistance = 0.0F;
			}
		} else if (dy < 0.0F) {
			this.fallDistance -= dy;
		}

		if (originalDx != dx) {
			this.motionX = 0.0F;
		}

		if (originalDy != dy) {
			this.motionY = 0.0F;
		}

		if (originalDz != dz) {
			this.motionZ = 0.0F;
		}

		float movedX = this.posX - startX;
		float movedZ = this.posZ - startZ;
		// Counts horizontal distance only. With the 0.6 factor, each unit of distanceWalked takes
		// about 1.67 units of travel. The sum is done in double and stored back as float.
		this.distanceWalked = (float)((double)this.distanceWalked + (double)sqrt2(movedX * movedX + movedZ * movedZ) * 0.6D);
		if (this.makeStepSound) {
			// The block sampled is 0.2 below the feet (posY - yOffset is the box bottom when no
			// step penalty is active), with each coordinate truncated by the int cast.
			int blockX = (int)this.posX;
			int blockY = (int)(this.posY - 0.2F - this.yOffset);
			int blockZ = (int)this.posZ;
			int blockId = getBlockId(this.world, blockX, blockY, blockZ);
			// Block id 0 produces no effect and does not advance nextStepDistance, so the pending
			// effect fires on a later call over a non-zero block.
			if (this.distanceWalked > (float)this.nextStepDistance && blockId > 0) {
				++this.nextStepDistance;
				// The sound comes from the block's mapColor, a LabeledScale: toDisplayString gives
				// the name, factor * 0.15 the volume and weight the pitch.
				LabeledScale stepSound = Block.BLOCKS[blockId].mapColor;
				// Liquid blocks make no sound, but onBlockAdded below still runs for them.
				if (!isLiquid(Block.BLOCKS[blockId].material)) {
					playEntitySound2(this.world, this, toDisplayString(stepSound), stepSound.factor * 0.15F, stepSound.weight);
				}

				onBlockAdded(Block.BLOCKS[blockId], this.world, blockX, blockY, blockZ);
			}
		}

		// The decay runs on every call, after posY has already been lowered by the current
		// penalty, so the sink shrinks geometrically: 0.5, 0.2, 0.08, 0.032.
		this.stepPenalty *= 0.4F;
		// Water state is taken once, before the fire scan, and reused for both decisions below.
		boolean inWater = this.isInWater();
		World level = this.world;
		BoundingBox box = this.boundingBox;
		boolean burning = false;
		// The cell range covers every block the box touches: from the truncated minimum up to the
		// truncated maximum plus one, exclusive. Example: x from 9.7 to 10.3 scans columns 9 and
		// 10.
		int minX = (int)box.minX;
		int maxX = (int)box.maxX + 1;
		int minY = (int)box.minY;
		int maxY = (int)box.maxY + 1;
		int minZ = (int)box.minZ;
		int maxZ = (int)box.maxZ + 1;
		search:
		for(int x = minX; x < maxX; ++x) {
			for(int y = minY; y < maxY; ++y) {
				for(int z = minZ; z < maxZ; ++z) {
					int id;
					// These three block ids count as burning contact; the labelled break leaves
					// all three loops at the first match.
					if ((id = getBlockId2(level, x, y, z)) == Block.MOB_SPAWNER.id || id == Block.LAVA.id || id == Block.STILL_LAVA.id) {
						burning = true;
						break search;
					}
				}
			}
		}

		// In a burning block the entity takes burn() damage on every call. Outside water,
		// fireTicks also climbs, and on reaching exactly 0 from below it jumps to 300. With
		// fireDecayRate 1 that is the very next call: -1 becomes 0 and then 300. A positive
		// fireTicks just grows by one per call while contact lasts.
		if (burning) {
			this.burn();
			if (!inWater) {
				++this.fireTicks;
				if (this.fireTicks == 0) {
					this.fireTicks = 300;
				}
			}
		} else if (this.fireTicks <= 0) {
			// Away from burning blocks, an entity that is not burning is reset to the full
			// ignition delay, so progress toward 0 is lost as soon as contact ends.
			this.fireTicks = -this.fireDecayRate;
		}

		// In water with fire still counting, the fire is put out with a sound and the ignition
		// delay is restored. Because the burning branch above never raises fireTicks in water,
		// standing in both gives no new ignition.
		if (inWater && this.fireTicks > 0) {
			playEntitySound3(this.world, this, NameTableA.lookup(""), 0.7F, 1.6F + (nextFloat8(this.random) - nextFloat9(this.random)) * 0.4F);
			this.fireTicks = -this.fireDecayRate;
		}

	}

	/**
	 * Default contact damage: 1 point with no attacker, once per moveEntity call that touches a
	 * burning block.
	 */
	protected void burn() {
		this.attackEntity((Entity)null, 1);
	}

	/**
	 * moveEntity calls this with the accumulated fall height on the call that lands, before
	 * fallDistance is reset. It is empty here.
	 */
	protected void onLanded(float distance) {
	}

	/**
	 * Passes the box from stretch3(box, 0, -0.4, 0) and Material.LEAVES to containsMaterial;
	 * onUpdate and moveEntity both use the result as their water test.
	 */
	public final boolean isInWater() {
		return containsMaterial(this.world, stretch3(this.boundingBox, 0.0F, -0.4F, 0.0F), Material.LEAVES);
	}

	/**
	 * Samples the single block at posY plus getMountedYOffset, truncated. Id 0 returns false
	 * before Block.BLOCKS is indexed; otherwise the block's material is compared with
	 * Material.LEAVES by identity.
	 */
	public final boolean isHeadInWater() {
		int blockId;
		return (blockId = getBlockId3(this.world, (int)this.posX, (int)(this.posY + this.getMountedYOffset()), (int)this.posZ)) != 0 ? Block.BLOCKS[blockId].material == Material.LEAVES : false;
	}

	/**
	 * Height above posY used by isHeadInWater; the default 0 makes it sample the block at posY
	 * itself.
	 */
	protected float getMountedYOffset() {
		return 0.0F;
	}

	/**
	 * Same shape as isInWater but with Material.PLANT, through containsMaterial2. A true result
	 * makes onUpdate deal 10 damage and set fireTicks to 600.
	 */
	public final boolean isInLava() {
		return containsMaterial2(this.world, stretch4(this.boundingBox, 0.0F, -0.4F, 0.0F), Material.PLANT);
	}

	/**
	 * Adds thrust from strafe/forward input in the direction of rotYaw. The input is divided by
	 * its length, but the length is floored at 1, so inputs shorter than 1 are scaled by speed
	 * rather than normalised. Example: strafe 0, forward 0.5, speed 0.1 gives length 0.5 raised to
	 * 1, scale 0.1 and forward 0.05.
	 */
	public final void moveFlying(float strafe, float forward, float speed) {
		float length;
		// Inputs whose length value is below 0.01 add nothing.
		if ((length = sqrt3(strafe * strafe + forward * forward)) >= 0.01F) {
			if (length < 1.0F) {
				length = 1.0F;
			}

			float scale = speed / length;
			strafe *= scale;
			forward *= scale;
			// Converts degrees to radians before cos and sin. The thrust is rotated: motionX gains
			// strafe*sin - forward*cos and motionZ gains forward*sin + strafe*cos.
			float yawCos = cos(this.rotYaw * 3.1415927F / 180.0F);
			float yawSin = sin(this.rotYaw * 3.1415927F / 180.0F);
			this.motionX += strafe * yawSin - forward * yawCos;
			this.motionZ += forward * yawSin + strafe * yawCos;
		}
	}

	/**
	 * Samples light at the block containing the point yOffset/2 above posY, with each coordinate
	 * truncated.
	 */
	public final float getBrightness() {
		int x = (int)this.posX;
		int y = (int)(this.posY + this.yOffset / 2.0F);
		int z = (int)this.posZ;
		return getBrightness(this.world, x, y, z);
	}

	/**
	 * Only swaps the reference; position and box are left as they are.
	 */
	public final void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Places the entity without interpolation: previous and current values become equal, yOffset
	 * is added to y, and setPosition rebuilds boundingBox centred on the new posY. prevRotYaw and
	 * prevRotPitch are not touched.
	 */
	public final void setPositionAndRotation(float x, float y, float z, float yaw, float pitch) {
		this.prevX = this.posX = x;
		this.prevY = this.posY = y + this.yOffset;
		this.prevZ = this.posZ = z;
		this.rotYaw = yaw;
		this.rotPitch = pitch;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/**
	 * Squared distance, with no root taken, so callers compare it against a squared radius.
	 * Example: offsets 3, 0 and 4 give 25.
	 */
	public final float distanceSqTo(Entity other) {
		float dx = this.posX - other.posX;
		float dy = this.posY - other.posY;
		float dz = this.posZ - other.posZ;
		return dx * dx + dy * dy + dz * dz;
	}

	public void onCollideWith(PlayerEntity player) {
	}

	/**
	 * Pushes two entities apart horizontally, equal and opposite, ignoring height. The unit
	 * direction is divided by the distance once more, so the push falls off with 1/distance.
	 * Example: dx 0.5, dz 0 and a distance value of 0.5 give pushX = 0.5/0.5/0.5*0.05 = 0.1 for
	 * each side. Pairs with squared distance below 0.01 are left alone.
	 */
	public final void applyEntityCollision(Entity other) {
		float dx = other.posX - this.posX;
		float dz = other.posZ - this.posZ;
		float distance;
		if ((distance = dx * dx + dz * dz) >= 0.01F) {
			distance = sqrt4(distance);
			float pushX = dx / distance;
			float pushZ = dz / distance;
			pushX /= distance;
			pushZ /= distance;
			pushX *= 0.05F;
			pushZ *= 0.05F;
			this.addVelocity(-pushX, -pushZ);
			other.addVelocity(pushX, pushZ);
		}

	}

	/**
	 * Horizontal only; applyEntityCollision calls it on both entities.
	 */
	private void addVelocity(float x, float z) {
		this.motionX += x;
		this.motionZ += z;
	}

	/**
	 * The default ignores damage and returns false; onUpdate and burn call it with a null attacker
	 * for fire and lava.
	 */
	public boolean attackEntity(Entity attacker, int damage) {
		return false;
	}

	public boolean isCreature() {
		return false;
	}

	public boolean isPlayer() {
		return false;
	}

	public String getCustomName() {
		return null;
	}

	/**
	 * Writes nothing for a dead entity or one whose getEntityString returns null, so such entities
	 * are skipped when saving. Otherwise the type string, the position, motion and rotation lists,
	 * the fall distance and both fire counters go into tag before the subclass adds its own
	 * entries.
	 */
	public final void writeToNBT(CompoundValue tag) {
		String entityString = this.getEntityString();
		if (!this.dead && entityString != null) {
			setString(tag, StringDecoderA.lookup(""), entityString);
			setValue(tag, StringDecoderA.lookup(""), newFloatList(new float[] {this.posX, this.posY, this.posZ}));
			setValue2(tag, StringDecoderA.lookup(""), newFloatList(new float[] {this.motionX, this.motionY, this.motionZ}));
			setValue3(tag, StringDecoderA.lookup(""), newFloatList(new float[] {this.rotYaw, this.rotPitch}));
			setFloat(tag, StringDecoderA.lookup(""), this.fallDistance);
			// The int counters are narrowed to short, keeping only the low 16 bits: 300 is stored
			// unchanged, while 70000 would be stored as 4464.
			setShort(tag, StringDecoderA.lookup(""), (short)this.fireTicks);
			setShort2(tag, StringDecoderA.lookup(""), (short)this.maxFireTicks);
			this.writeEntityToNBT(tag);
		}
	}

	/**
	 * Expects the lists to hold FloatValue entries at indices 0 to 2 (0 to 1 for rotation); any
	 * other element type fails the cast with ClassCastException. The fire counters come back
	 * widened from short.
	 */
	public final void readFromNBT(CompoundValue tag) {
		ListTag position = getList(tag, StringDecoderC.lookup(""));
		ListTag motion = getList2(tag, StringDecoderC.lookup(""));
		ListTag rotation = getList3(tag, StringDecoderC.lookup(""));
		this.posX = ((FloatValue)get2(position, 0)).value;
		this.posY = ((FloatValue)get2b(position, 1)).value;
		this.posZ = ((FloatValue)get2c(position, 2)).value;
		this.motionX = ((FloatValue)get2d(motion, 0)).value;
		this.motionY = ((FloatValue)get2e(motion, 1)).value;
		this.motionZ = ((FloatValue)get2f(motion, 2)).value;
		this.rotYaw = ((FloatValue)get2g(rotation, 0)).value;
		this.rotPitch = ((FloatValue)get2h(rotation, 1)).value;
		this.fallDistance = getFloat(tag, StringDecoderC.lookup(""));
		this.fireTicks = getShort(tag, StringDecoderC.lookup(""));
		this.maxFireTicks = getShort2(tag, StringDecoderC.lookup(""));
		// Going through setPositionAndRotation rebuilds boundingBox and makes the
		// previous-position fields match the loaded position; the subclass reads its own part
		// last.
		this.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotYaw, this.rotPitch);
		this.readEntityFromNBT(tag);
	}

	/**
	 * Type identifier that writeToNBT stores first; returning null makes writeToNBT skip the
	 * entity.
	 */
	protected abstract String getEntityString();

	protected abstract void readEntityFromNBT(CompoundValue tag);

	protected abstract void writeEntityToNBT(CompoundValue tag);

	/**
	 * Builds a ListTag with one FloatValue per argument, in argument order; no arguments gives an
	 * empty list.
	 */
	private static ListTag newFloatList(float... floats) {
		ListTag list = new ListTag();
		float[] values = floats;
		int length = floats.length;

		for(int i = 0; i < length; ++i) {
			float value = values[i];
			add(list, new FloatValue(value));
		}

		return list;
	}

	/**
	 * Half the height by default, so 0.9 for the default 1.8.
	 */
	public float getEyeHeight() {
		return this.height / 2.0F;
	}

	/**
	 * A single item at the entity's position with no vertical offset.
	 */
	public final BouncingEntity dropItem(int itemId) {
		return this.spawnItemDrop(itemId, 1, 0.0F);
	}

	/**
	 * Creates the item entity at posY + offsetY holding a Tile with the given id and count, sets
	 * pickupDelay to 10, and registers it through onEntityAdded before returning it.
	 */
	public final BouncingEntity spawnItemDrop(int itemId, int count, float offsetY) {
		BouncingEntity item;
		(item = new BouncingEntity(this.world, this.posX, this.posY + offsetY, this.posZ, new Tile(itemId, count))).pickupDelay = 10;
		onEntityAdded(this.world, item);
		return item;
	}

	/**
	 * Depends only on dead; removed is not consulted.
	 */
	public boolean isAlive() {
		if (this.dead) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Slots 0 to 32, one per bind method, filled on first use; once created, a slot holds a
	 * ConstantCallSite whose target never changes. Each bind method creates the array itself if it
	 * is still null.
	 */
	private static transient volatile Object[] callSites;

	/**
	 * Bootstrap-shaped binder for slot 28. The class and method name come from string lookups; the
	 * caller and name arguments are not used. The receiver is the first parameter of type, so it
	 * is dropped for findVirtual, and asType adapts the found handle back to the full type. A
	 * failed lookup throws and leaves the slot empty, so a later call tries again.
	 */
	private static Object bindVirtual28(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[28] == null) {
			callSites[28] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[28];
	}

	/**
	 * Slot 12, built the same way as slot 28.
	 */
	private static Object bindVirtual12(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[12] == null) {
			callSites[12] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[12];
	}

	/**
	 * Static variant for slot 10: findStatic receives type unchanged, since there is no receiver
	 * parameter to drop.
	 */
	private static Object bindStatic10(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[10] == null) {
			callSites[10] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(StringDecoderB.lookup("")), StringDecoderB.lookup(""), type).asType(type));
		}
		return callSites[10];
	}

	private static Object bindVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[1] == null) {
			callSites[1] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[1];
	}

	private static Object bindVirtual27(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[27] == null) {
			callSites[27] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.lookup("")), StringDecoderB.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[27];
	}

	private static Object bindVirtual15(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[15] == null) {
			callSites[15] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.lookup("")), StringDecoderB.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[15];
	}

	private static Object bindVirtual29(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[29] == null) {
			callSites[29] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[29];
	}

	private static Object bindVirtual30(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[30] == null) {
			callSites[30] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[30];
	}

	private static Object bindVirtual26(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[26] == null) {
			callSites[26] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")),
					StringDecoderC.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[26];
	}

	/**
	 * Slot 3, a virtual binder whose class and name come from NameTableA lookups instead of the
	 * StringDecoder tables.
	 */
	private static Object bindVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[3] == null) {
			callSites[3] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameTableA.lookup("")), NameTableA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[3];
	}

	/**
	 * Slot 16, another static binder with the full type passed to findStatic.
	 */
	private static Object bindStatic16(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[16] == null) {
			callSites[16] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), type).asType(type));
		}
		return callSites[16];
	}

	private static Object bindVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[0] == null) {
			callSites[0] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[0];
	}

	private static Object bindVirtual22(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[22] == null) {
			callSites[22] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameTableA.lookup("")),
					NameTableA.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[22];
	}

	private static Object bindVirtual19(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[19] == null) {
			callSites[19] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")),
					StringDecoderC.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[19];
	}

	private static Object bindVirtual24(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[24] == null) {
			callSites[24] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.lookup("")), StringDecoderB.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[24];
	}

	private static Object bindVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[11] == null) {
			callSites[11] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[11];
	}

	private static Object bindVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[4] == null) {
			callSites[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[4];
	}

	private static Object bindVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[6] == null) {
			callSites[6] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[6];
	}

	private static Object bindVirtual31(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[31] == null) {
			callSites[31] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[31];
	}

	private static Object bindVirtual18(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[18] == null) {
			callSites[18] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[18];
	}

	private static Object bindVirtual5(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[5] == null) {
			callSites[5] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[5];
	}

	/**
	 * Slot 23, static binder resolved through the StringDecoderA table.
	 */
	private static Object bindStatic23(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[23] == null) {
			callSites[23] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), type).asType(type));
		}
		return callSites[23];
	}

	private static Object bindVirtual8(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[8] == null) {
			callSites[8] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[8];
	}

	private static Object bindVirtual14(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[14] == null) {
			callSites[14] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[14];
	}

	private static Object bindVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[7] == null) {
			callSites[7] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[7];
	}

	private static Object bindVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[2] == null) {
			callSites[2] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameTableA.lookup("")), NameTableA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[2];
	}

	private static Object bindVirtual20(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[20] == null) {
			callSites[20] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameTableA.lookup("")), NameTableA.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[20];
	}

	private static Object bindVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[9] == null) {
			callSites[9] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.lookup("")), StringDecoderC.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[9];
	}

	private static Object bindVirtual13(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[13] == null) {
			callSites[13] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")),
					StringDecoderA.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[13];
	}

	private static Object bindVirtual25(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[25] == null) {
			callSites[25] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameTableA.lookup("")), NameTableA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[25];
	}

	private static Object bindVirtual17(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[17] == null) {
			callSites[17] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[17];
	}

	private static Object bindVirtual32(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[32] == null) {
			callSites[32] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[32];
	}

	/**
	 * Slot 21, the last of the virtual binders, resolved through the StringDecoderB table.
	 */
	private static Object bindVirtual21(Object caller, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[33];
		}
		if (callSites[21] == null) {
			callSites[21] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.lookup("")), StringDecoderB.lookup(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[21];
	}

	/**
	 * This wrapper shows the pattern every helper below shares. Cell 0 of CallSiteLinkage.cells
	 * caches the linked CallSite, or the LinkageError from linking it. On first use the bootstrap
	 * handle is invoked with a lookup, a name and the exact MethodType (ArrayList)int, and
	 * whichever result reaches the cell first is kept. Each call then runs the site's current
	 * target with invokeExact, so the argument and return types here must match listSizeType
	 * exactly.
	 */
	private static int listSize(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				// A linking failure is stored rather than rethrown here, so every later call
				// throws that same error from get() without linking again.
				linked = CallSiteLinkage.keep(0, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			// pass rethrows whatever the target threw, checked or not, without wrapping it; the
			// leading throw only tells Java's reachability rules that the method ends there.
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Resolves once, into cell 1, the bootstrap handle shared by listSize and listSize2 to
	 * listSize8; each of those keeps its own call-site cell. failure turns reflective exceptions
	 * into the matching LinkageError before it is cached.
	 */
	private static MethodHandle listSizeHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * The type every list-size call site must have; site() rejects a bootstrap result whose target
	 * type differs.
	 */
	private static MethodType listSizeType() {
		Class<?>[] parameters = {ArrayList.class};
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 2 call site typed (World, BoundingBox)ArrayList, used by findSpawnPosition.
	 * getCollidingBoxes2, 3 and 4 share the handle in cell 3, each with its own site.
	 */
	private static ArrayList getCollidingBoxes(World world, BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(collidingBoxesHandle(), MethodHandles.lookup(), "", collidingBoxesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(2, null, error);
			}
		}
		try {
			return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Bootstrap handle in cell 3, shared by the four colliding-box wrappers.
	 */
	private static MethodHandle collidingBoxesHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType collidingBoxesType() {
		Class<?>[] parameters = {World.class, BoundingBox.class};
		return MethodType.methodType(ArrayList.class, parameters);
	}

	/**
	 * Cell 4 site typed (float)float on the handle in cell 5; sqrt2, sqrt3 and sqrt4 reuse that
	 * handle. onUpdate's splash volume goes through this one.
	 */
	private static float sqrt(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(sqrtHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(4, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle sqrtHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Shared (float)float type for the sqrt, cos and sin wrappers; they differ by handle, not by
	 * type.
	 */
	private static MethodType floatType() {
		Class<?>[] parameters = {float.class};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 6 site on the handle in cell 7, taking world, entity, sound name, volume and pitch.
	 * playEntitySound2 (step sounds) and playEntitySound3 (putting out fire) share the handle.
	 */
	private static void playEntitySound(World world, Entity entity, String sound, float volume, float pitch) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(playEntitySoundHandle(), MethodHandles.lookup(), "", playEntitySoundType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(6, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, sound, volume, pitch);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle playEntitySoundHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType playEntitySoundType() {
		Class<?>[] parameters = {World.class, Entity.class, String.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 8, the first of nine Random wrappers, nextFloat through nextFloat9. They share the
	 * handle in cell 9, but each links its own site, so each draw in onUpdate and moveEntity has
	 * its own cell.
	 */
	private static float nextFloat(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(8, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle nextFloatHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(9, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType nextFloatType() {
		Class<?>[] parameters = {Random.class};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 10, the second draw in the splash pitch.
	 */
	private static float nextFloat2(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(10, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 11, x offset in the first splash particle pass.
	 */
	private static float nextFloat3(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(11, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 12, z offset in the first particle pass.
	 */
	private static float nextFloat4(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(12, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 13 site on the handle in cell 14, taking world, name, position and velocity;
	 * spawnParticles2 uses the same handle for the second pass.
	 */
	private static void spawnParticles(World world, String name, float x, float y, float z, float vx, float vy, float vz) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(spawnParticlesHandle(), MethodHandles.lookup(), "", spawnParticlesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(13, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, name, x, y, z, vx, vy, vz);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle spawnParticlesHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(14, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(14, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(14, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType spawnParticlesType() {
		Class<?>[] parameters = {World.class, String.class, float.class, float.class, float.class, float.class,
				float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 15, the downward jitter on the first pass's vertical velocity.
	 */
	private static float nextFloat5(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(15, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 16, and cell 17 below, give the second pass its x and z offsets.
	 */
	private static float nextFloat6(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(16, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static float nextFloat7(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(17, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 18, the second particle pass.
	 */
	private static void spawnParticles2(World world, String name, float x, float y, float z, float vx, float vy, float vz) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(spawnParticlesHandle(), MethodHandles.lookup(), "", spawnParticlesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(18, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, name, x, y, z, vx, vy, vz);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 19, used only by canMoveTo.
	 */
	private static int listSize2(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(19, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 20, canMoveTo's box query.
	 */
	private static ArrayList getCollidingBoxes2(World world, BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(collidingBoxesHandle(), MethodHandles.lookup(), "", collidingBoxesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(20, null, error);
			}
		}
		try {
			return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 21 site on the handle in cell 22, typed (World, BoundingBox)boolean; canMoveTo refuses
	 * the move when it returns true.
	 */
	private static boolean containsBlocks(World world, BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(containsBlocksHandle(), MethodHandles.lookup(), "", containsBlocksType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(21, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle containsBlocksHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(22, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(22, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(22, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType containsBlocksType() {
		Class<?>[] parameters = {World.class, BoundingBox.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 23 site on the handle in cell 24, typed (BoundingBox)BoundingBox. copy2, copy3 and
	 * copy4 share the handle and produce the boxes that the step retry saves and restores.
	 */
	private static BoundingBox copy(BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(copyHandle(), MethodHandles.lookup(), "", copyType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(23, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle copyHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(24, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(24, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(24, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType copyType() {
		Class<?>[] parameters = {BoundingBox.class};
		return MethodType.methodType(BoundingBox.class, parameters);
	}

	/**
	 * Cell 25, moveEntity's main sweep query.
	 */
	private static ArrayList getCollidingBoxes3(World world, BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(collidingBoxesHandle(), MethodHandles.lookup(), "", collidingBoxesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(25, null, error);
			}
		}
		try {
			return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 26 site on the handle in cell 27, typed (BoundingBox, float, float, float)BoundingBox.
	 * moveEntity's two sweep boxes use this handle, while isInWater and isInLava go through
	 * stretchHandle2.
	 */
	private static BoundingBox stretch(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(stretchHandle(), MethodHandles.lookup(), "", stretchType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(26, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle stretchHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(27, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(27, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(27, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType stretchType() {
		Class<?>[] parameters = {BoundingBox.class, float.class, float.class, float.class};
		return MethodType.methodType(BoundingBox.class, parameters);
	}

	/**
	 * Cell 28, loop bound of the first y pass.
	 */
	private static int listSize3(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(28, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 29 site on the handle in cell 30, typed (BoundingBox, BoundingBox, float)float:
	 * colliding box, moving box and running offset. calculateYOffset2 in the step retry shares the
	 * handle.
	 */
	private static float calculateYOffset(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(calculateYOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(29, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle calculateYOffsetHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(30, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(30, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(30, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Shared three-argument type for the y, x and z offset wrappers; each axis has its own handle
	 * cell (30, 37 and 42).
	 */
	private static MethodType calculateOffsetType() {
		Class<?>[] parameters = {BoundingBox.class, BoundingBox.class, float.class};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 31 site on the handle in cell 32, typed (ArrayList, int)Object. Each caller casts the
	 * result to BoundingBox, so a list element of any other type fails there.
	 */
	private static Object listGet(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(31, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle listGetHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(32, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(32, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(32, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType listGetType() {
		Class<?>[] parameters = {ArrayList.class, int.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Cell 33 site on the handle in cell 34, void (BoundingBox, float, float, float); move2 to
	 * move6 share the handle, one for each axis pass of the flat and stepped attempts.
	 */
	private static void move(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(33, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle moveHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(34, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(34, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(34, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType moveType() {
		Class<?>[] parameters = {BoundingBox.class, float.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 35, loop bound of the first x pass.
	 */
	private static int listSize4(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(35, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 36 site on the handle in cell 37; calculateXOffset2 shares it.
	 */
	private static float calculateXOffset(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(calculateXOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(36, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle calculateXOffsetHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(37, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(37, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(37, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 38, element access in the x pass.
	 */
	private static Object listGet2(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(38, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 39, applies the clipped x delta.
	 */
	private static void move2(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(39, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 40, loop bound of the first z pass.
	 */
	private static int listSize5(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(40, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 41 site on the handle in cell 42; calculateZOffset2 shares it.
	 */
	private static float calculateZOffset(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(calculateZOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(41, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle calculateZOffsetHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(42, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(42, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(42, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 43, element access in the z pass.
	 */
	private static Object listGet3(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(43, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 44, applies the clipped z delta.
	 */
	private static void move3(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(44);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(44, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 45, taken from the flat result before the retry replaces boundingBox.
	 */
	private static BoundingBox copy2(BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(45);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(copyHandle(), MethodHandles.lookup(), "", copyType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(45, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 46, restores the starting box for the retry.
	 */
	private static BoundingBox copy3(BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(46);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(copyHandle(), MethodHandles.lookup(), "", copyType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(46, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 47, the query for the step retry's taller sweep.
	 */
	private static ArrayList getCollidingBoxes4(World world, BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(collidingBoxesHandle(), MethodHandles.lookup(), "", collidingBoxesType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(47, null, error);
			}
		}
		try {
			return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 48, builds that taller sweep box.
	 */
	private static BoundingBox stretch2(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(stretchHandle(), MethodHandles.lookup(), "", stretchType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(48, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cells 49 to 60, below, mirror the first passes for the step retry: size, offset, element and
	 * move wrappers for y, x and z in turn.
	 */
	private static int listSize6(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(49);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(49, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static float calculateYOffset2(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(50);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(calculateYOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(50, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Object listGet4(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(51);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(51, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void move4(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(52);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(52, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static int listSize7(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(53);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(53, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static float calculateXOffset2(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(54);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(calculateXOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(54, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Object listGet5(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(55);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(55, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void move5(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(56);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(56, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static int listSize8(ArrayList list) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(57);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(57, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static float calculateZOffset2(BoundingBox other, BoundingBox box, float offset) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(58);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(calculateZOffsetHandle(), MethodHandles.lookup(), "", calculateOffsetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(58, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(other, box, offset);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Object listGet6(ArrayList list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(59);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(listGetHandle(), MethodHandles.lookup(), "", listGetType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(59, null, error);
			}
		}
		try {
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void move6(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(moveHandle(), MethodHandles.lookup(), "", moveType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(60, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 61, restores the flat result when the step made no extra horizontal progress.
	 */
	private static BoundingBox copy4(BoundingBox box) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(copyHandle(), MethodHandles.lookup(), "", copyType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(61, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 62, the horizontal distance added to distanceWalked.
	 */
	private static float sqrt2(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(sqrtHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(62, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 63 site on the handle in cell 64, typed (World, int, int, int)int; getBlockId2 (fire
	 * scan) and getBlockId3 (head test) share the handle. Callers use a non-zero result directly
	 * as an index into Block.BLOCKS.
	 */
	private static int getBlockId(World world, int x, int y, int z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(getBlockIdHandle(), MethodHandles.lookup(), "", blockIdType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(63, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle getBlockIdHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(64, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(64, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(64, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType blockIdType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 65 site on the handle in cell 66, (Material)boolean; decides whether a step plays a
	 * sound.
	 */
	private static boolean isLiquid(Material material) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(isLiquidHandle(), MethodHandles.lookup(), "", isLiquidType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(65, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle isLiquidHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(66);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(66, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(66, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(66, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType isLiquidType() {
		Class<?>[] parameters = {Material.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 67, the step sound.
	 */
	private static void playEntitySound2(World world, Entity entity, String sound, float volume, float pitch) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(67);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(playEntitySoundHandle(), MethodHandles.lookup(), "", playEntitySoundType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(67, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, sound, volume, pitch);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 68 site on the handle in cell 69, turning a block's LabeledScale into the sound name
	 * string.
	 */
	private static String toDisplayString(LabeledScale sound) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(68);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(toDisplayStringHandle(), MethodHandles.lookup(), "", toDisplayStringType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(68, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(sound);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle toDisplayStringHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(69);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(69, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(69, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(69, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType toDisplayStringType() {
		Class<?>[] parameters = {LabeledScale.class};
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 70 site on the handle in cell 71, called for each step effect with the block and its
	 * coordinates, whether liquid or not.
	 */
	private static void onBlockAdded(Block block, World world, int x, int y, int z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(70);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(onBlockAddedHandle(), MethodHandles.lookup(), "", onBlockAddedType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(70, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(block, world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle onBlockAddedHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(71);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(71, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(71, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(71, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType onBlockAddedType() {
		Class<?>[] parameters = {Block.class, World.class, int.class, int.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 72, block ids for the fire-contact scan.
	 */
	private static int getBlockId2(World world, int x, int y, int z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(72);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(getBlockIdHandle(), MethodHandles.lookup(), "", blockIdType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(72, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 73, the sound made when water puts out fire.
	 */
	private static void playEntitySound3(World world, Entity entity, String sound, float volume, float pitch) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(73);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(playEntitySoundHandle(), MethodHandles.lookup(), "", playEntitySoundType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(73, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, sound, volume, pitch);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cells 74 and 75 are the two draws whose difference, times 0.4, is added to that sound's base
	 * pitch of 1.6.
	 */
	private static float nextFloat8(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(74);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(74, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static float nextFloat9(Random random) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(75);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(75, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 76 site on the handle in cell 77, (World, BoundingBox, Material)boolean; isInWater uses
	 * it, and containsMaterial2 for isInLava shares the handle.
	 */
	private static boolean containsMaterial(World world, BoundingBox box, Material material) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(76);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(containsMaterialHandle(), MethodHandles.lookup(), "", containsMaterialType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(76, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, box, material);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle containsMaterialHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(77);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(77, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(77, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(77, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType containsMaterialType() {
		Class<?>[] parameters = {World.class, BoundingBox.class, Material.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 78 on the handle in cell 79, the stretch used by isInWater; it has the same type as
	 * stretch but a separate bootstrap handle.
	 */
	private static BoundingBox stretch3(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(78);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(stretchHandle2(), MethodHandles.lookup(), "", stretchType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(78, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Handle cell 79, shared only by stretch3 and stretch4.
	 */
	private static MethodHandle stretchHandle2() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(79);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(79, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(79, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(79, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 80, the block at head height for isHeadInWater.
	 */
	private static int getBlockId3(World world, int x, int y, int z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(80);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(getBlockIdHandle(), MethodHandles.lookup(), "", blockIdType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(80, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 81, used by isInLava.
	 */
	private static boolean containsMaterial2(World world, BoundingBox box, Material material) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(81);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(containsMaterialHandle(), MethodHandles.lookup(), "", containsMaterialType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(81, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, box, material);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 82, isInLava's stretched box.
	 */
	private static BoundingBox stretch4(BoundingBox box, float x, float y, float z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(82);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(stretchHandle2(), MethodHandles.lookup(), "", stretchType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(82, null, error);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 83, the input length in moveFlying.
	 */
	private static float sqrt3(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(83);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(sqrtHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(83, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 84 on the handle in cell 85, typed (float)float like sqrt but with its own handle.
	 */
	private static float cos(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(84);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(cosHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(84, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle cosHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(85);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(85, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(85, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(85, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 86 on the handle in cell 87, the second trig wrapper used by moveFlying.
	 */
	private static float sin(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(86);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(sinHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(86, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle sinHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(87);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(87, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(87, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(87, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 88 on the handle in cell 89, typed (World, int, int, int)float: the same arguments as
	 * getBlockId, but a float result and a separate handle.
	 */
	private static float getBrightness(World world, int x, int y, int z) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(88);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(brightnessHandle(), MethodHandles.lookup(), "", brightnessType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(88, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle brightnessHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(89);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(89, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(89, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(89, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType brightnessType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 90, the distance in applyEntityCollision.
	 */
	private static float sqrt4(float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(90);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(sqrtHandle(), MethodHandles.lookup(), "", floatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(90, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 91 on the handle in cell 92, writes a string entry; it is the first thing writeToNBT
	 * stores.
	 */
	private static void setString(CompoundValue tag, String key, String value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(91);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(setStringHandle(), MethodHandles.lookup(), "", setStringType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(91, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle setStringHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(92);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(92, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(92, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(92, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setStringType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, String.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 93 on the handle in cell 94, stores a Tag under a key; setValue2 and setValue3 share
	 * the handle for the motion and rotation lists.
	 */
	private static void setValue(CompoundValue tag, String key, Tag value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(93);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(setValueHandle(), MethodHandles.lookup(), "", setValueType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(93, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle setValueHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(94);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(94, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(94, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(94, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setValueType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, Tag.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static void setValue2(CompoundValue tag, String key, Tag value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(95);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(setValueHandle(), MethodHandles.lookup(), "", setValueType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(95, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void setValue3(CompoundValue tag, String key, Tag value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(96);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(setValueHandle(), MethodHandles.lookup(), "", setValueType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(96, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 97 on the handle in cell 98, stores the fall distance as a float.
	 */
	private static void setFloat(CompoundValue tag, String key, float value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(97);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(setFloatHandle(), MethodHandles.lookup(), "", setFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(97, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle setFloatHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(98);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(98, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(98, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(98, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setFloatType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 99 on the handle in cell 100; setShort2 shares the handle for maxFireTicks.
	 */
	private static void setShort(CompoundValue tag, String key, short value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(99);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(setShortHandle(), MethodHandles.lookup(), "", setShortType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(99, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle setShortHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(100);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(100, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(100, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(100, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setShortType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, short.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static void setShort2(CompoundValue tag, String key, short value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(101);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(setShortHandle(), MethodHandles.lookup(), "", setShortType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(101, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 102 on the handle in cell 103, (CompoundValue, String)ListTag; getList2 and getList3
	 * share it for motion and rotation.
	 */
	private static ListTag getList(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(102);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(getListHandle(), MethodHandles.lookup(), "", getListType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(102, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle getListHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(103);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(103, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(103, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(103, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getListType() {
		Class<?>[] parameters = {CompoundValue.class, String.class};
		return MethodType.methodType(ListTag.class, parameters);
	}

	private static ListTag getList2(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(104);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(getListHandle(), MethodHandles.lookup(), "", getListType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(104, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static ListTag getList3(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(105);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(getListHandle(), MethodHandles.lookup(), "", getListType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(105, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * The handle in cell 107 serves eight sites, get2 through get2h in cells 106 and 108 to 114,
	 * one for each element read in readFromNBT.
	 */
	private static Tag get2(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(106);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(106, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle get2Handle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(107);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(107, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(107, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(107, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType get2Type() {
		Class<?>[] parameters = {ListTag.class, int.class};
		return MethodType.methodType(Tag.class, parameters);
	}

	private static Tag get2b(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(108);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(108, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2c(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(109);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(109, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2d(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(110);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(110, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2e(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(111);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(111, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2f(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(112);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(112, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2g(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(113);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(113, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static Tag get2h(ListTag list, int index) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(114);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(get2Handle(), MethodHandles.lookup(), "", get2Type()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(114, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 115 on the handle in cell 116, reads the fall distance.
	 */
	private static float getFloat(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(115);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(115, CallSiteLinkage.site(getFloatHandle(), MethodHandles.lookup(), "", getFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(115, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle getFloatHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(116);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(116, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(116, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(116, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getFloatType() {
		Class<?>[] parameters = {CompoundValue.class, String.class};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 117 on the handle in cell 118; getShort2 shares it for maxFireTicks.
	 */
	private static short getShort(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(117);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(getShortHandle(), MethodHandles.lookup(), "", getShortType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(117, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle getShortHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(118);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(118, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(118, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(118, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getShortType() {
		Class<?>[] parameters = {CompoundValue.class, String.class};
		return MethodType.methodType(short.class, parameters);
	}

	private static short getShort2(CompoundValue tag, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(119);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(getShortHandle(), MethodHandles.lookup(), "", getShortType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(119, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 120 on the handle in cell 121, appends one element; newFloatList calls it once per
	 * value.
	 */
	private static void add(ListTag list, Tag element) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(120);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(addHandle(), MethodHandles.lookup(), "", addType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(120, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, element);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle addHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(121);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(121, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(121, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(121, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType addType() {
		Class<?>[] parameters = {ListTag.class, Tag.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 122 on the handle in cell 123, registers a new entity with the world; spawnItemDrop is
	 * its only caller here.
	 */
	private static void onEntityAdded(World world, Entity entity) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(122);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(122, CallSiteLinkage.site(onEntityAddedHandle(), MethodHandles.lookup(), "", onEntityAddedType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(122, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle onEntityAddedHandle() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(123);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(123, MethodHandles.lookup().findStatic(Entity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(123, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(123, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType onEntityAddedType() {
		Class<?>[] parameters = {World.class, Entity.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Every handle cell looks up a static method of this class with this (Object, String,
	 * MethodType)Object shape, the same shape as the bind methods; site() passes exactly three
	 * arguments to match it.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Write-once cache of linkage results. Through the wrappers, each cell holds either a linked
	 * value or the LinkageError from linking it, never both. Wrappers read a cell, link on a miss
	 * and store with keep; threads that race may each link, but compareAndSet keeps the first
	 * stored result and every thread then uses that one.
	 */
	private static final class CallSiteLinkage {
		/**
		 * Sized to 124, matching cells 0 to 123 used by the wrappers; an index outside that range
		 * throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(124);
		final Object value;
		final LinkageError error;

		CallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Stores only if the cell is still empty, then returns whatever the cell holds, which may
		 * be another thread's result rather than the one just built.
		 */
		static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
			return cells.get(cell);
		}

		/**
		 * A cached failure is rethrown on every access, as the same error instance each time.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs the bootstrap handle with the given arguments and checks the result: it must be a
		 * CallSite, and its target type must equal arguments[2], the requested MethodType. Errors
		 * pass through unchanged. Any other throwable, including the two checks' own exceptions,
		 * is wrapped in BootstrapMethodError, a LinkageError that the calling wrapper then caches.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Variant for constants: requires a bootstrap with at least two parameters, the first a
		 * MethodHandles.Lookup. It passes the bootstrap's result through an identity handle for
		 * the class in arguments[2], so the value must convert to that type or the call fails.
		 * Errors are handled as in site.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is.
		 * Otherwise IllegalAccessException becomes IllegalAccessError, NoSuchMethodException
		 * becomes NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything
		 * else becomes IncompatibleClassChangeError, with the cause, or the exception itself,
		 * attached.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Rethrows any throwable unchecked by casting it to an inferred type parameter. It never
		 * returns; the RuntimeException return type only lets callers write throw pass(...).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
