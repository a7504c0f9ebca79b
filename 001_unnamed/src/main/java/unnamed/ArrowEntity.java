/*
 * Simulates an arrow-like projectile launched from a living shooter. The constructor places and
 * aims it, shoot normalizes, jitters and scales its velocity, and onUpdate runs one tick of
 * flight, entity and block collision, sticking, drag and gravity. While stuck, it watches the
 * struck block's id: it falls free when that id changes, or removes itself after 1200 ticks, and
 * writeEntityToNBT and readEntityFromNBT persist that stuck state. onCollideWith lets the shooter
 * collect it once the hit shake is over. Each math, random, world and storage helper forwards
 * through a call site linked on first use and cached in the shared CallLinkage cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * The instance fields hold the flight and stuck state that onUpdate reads and writes each tick.
 * Every helper below is static and keeps its state only in the shared cache arrays, never in an
 * instance.
 */
public class ArrowEntity extends Entity {
	
	/**
	 * Block coordinates of the struck block, -1 on all three axes until the first block hit. While
	 * stuck, onUpdate reads the block at this position and compares it with hitBlockId.
	 */
	private int hitX;
	private int hitY;
	private int hitZ;
	/**
	 * Block id read at impact. It is stored as one byte, so readEntityFromNBT restores it in the
	 * range 0..255.
	 */
	private int hitBlockId;
	/**
	 * True from a block hit until the block at the hit position changes. While true, onUpdate
	 * returns before any movement or collision.
	 */
	private boolean inGround;
	/**
	 * Set to 7 on a block hit and lowered by one at the start of each onUpdate, stopping at 0.
	 * Pickup in onCollideWith requires it to be at most 0.
	 */
	private int shakeTime;
	
	/**
	 * Compared by reference. It is skipped as a collision target early in each flight, and it is
	 * the only player allowed to pick the arrow up.
	 */
	private LivingEntity shooter;

	/**
	 * Ticks spent stuck. The arrow removes itself when this reaches exactly 1200. Both shoot and a
	 * release from the block reset it to 0.
	 */
	private int ticksInGround;
	/**
	 * Flight ticks since launch, release or a deflection off an entity. While it is below 5, the
	 * shooter cannot be hit.
	 */
	private int ticksInAir;

	// Call sites created by the bootstrap methods below, one slot per target
	private static transient volatile Object[] callSiteCache;

	/**
	 * Starts at the shooter's position and facing. It offsets x and z by 0.16 times the yaw helper
	 * results, lowers y by 0.1, and builds a direction from yaw and pitch. It then hands that
	 * direction to shoot with speed 1.5 and inaccuracy 1.0. The hit coordinates start at -1, so no
	 * block counts as struck.
	 */
	public ArrowEntity(World world, LivingEntity shooter) {
		super(world);
		hitX = -1;
		hitY = -1;
		hitZ = -1;
		hitBlockId = 0;
		inGround = false;
		shakeTime = 0;
		ticksInAir = 0;
		this.shooter = shooter;
		setSize(0.5F, 0.5F);
		setPositionAndRotation(
			shooter.posX,
			shooter.posY,
			shooter.posZ,
			shooter.rotYaw,
			shooter.rotPitch
		);
		
		// Angles are kept in degrees. Dividing by 180 and multiplying by 3.1415927 gives radians,
		// so a yaw of 90 reaches the helper as about 1.5707964.
		posX -= cosYawX(rotYaw / 180F * 3.1415927F) * 0.16F;
		posY -= 0.1F;
		posZ -= sinYawZ(rotYaw / 180F * 3.1415927F) * 0.16F;
		// The coordinate fields were changed directly above, so they are passed back through
		// setPosition, as onUpdate also does at the end of a tick.
		setPosition(posX, posY, posZ);
		yOffset = 0.0F;
		
		// The direction is built from the yaw and pitch radians. It does not need a length of 1
		// because shoot normalizes it before use.
		motionX = -sinYawMotionX(rotYaw / 180F * 3.1415927F) *
					cosPitchMotionX(rotPitch / 180F * 3.1415927F);
					
		motionZ = cosYawMotionZ(rotYaw / 180F * 3.1415927F) *
					cosPitchMotionZ(rotPitch / 180F * 3.1415927F);
					
		motionY = -sinPitchMotionY(rotPitch / 180F * 3.1415927F);
		// shoot overwrites motion, rotation and ticksInGround. It must therefore run after the
		// position and angle fields above are set.
		shoot(motionX, motionY, motionZ, 1.5F, 1.0F);
	}

	/**
	 * Turns a direction into a velocity in three steps. It divides each component by the
	 * sqrtVector result of the squared length, adds 0.0075 × inaccuracy × a random sample per
	 * axis, then multiplies by speed. Example: (2,0,0) becomes (1,0,0); with a sample of 1.0 and
	 * inaccuracy 1, x becomes 1.0075, and speed 1.5 gives 1.51125. The jitter is added after
	 * normalizing, so the final speed is only close to speed.
	 */
	public final void shoot(float cx, float cy, float cz, float speed, float inaccuracy) {
		float length = sqrtVector(cx * cx + cy * cy + cz * cz);
		cx /= length;
		cy /= length;
		cz /= length;
		// 0.0074999998323619366 is the float 0.0075 widened to double. The sum is computed in
		// double and narrowed back to float.
		cx = (float)((double)cx + gaussianX(random) * 0.0074999998323619366D * (double)inaccuracy);
		cy = (float)((double)cy + gaussianY(random) * 0.0074999998323619366D * (double)inaccuracy);
		cz = (float)((double)cz + gaussianZ(random) * 0.0074999998323619366D * (double)inaccuracy);
		cx *= speed;
		cy *= speed;
		cz *= speed;
		motionX = cx;
		motionY = cy;
		motionZ = cz;
		// Only x and z feed the horizontal length. Together with y, that length sets the pitch.
		float horizontal = sqrtHorizontal(cx * cx + cz * cz);
		// The two-argument helpers return radians, which are turned into degrees by × 180 /
		// 3.1415927410125732. Previous and current angles are set equal, so the wrap and blend in
		// the next onUpdate start from the launch angles.
		prevRotYaw = rotYaw =
			(float)(atan2Yaw((double)cx, (double)cz) * 180D / 3.1415927410125732D);
		prevRotPitch = rotPitch =
			(float)(atan2Pitch((double)cy, (double)horizontal) * 180D / 3.1415927410125732D);
		// A fresh launch restarts the stuck timer.
		ticksInGround = 0;
	}

	/**
	 * Runs one simulation tick. A stuck arrow only checks its block and timers, then returns. A
	 * flying arrow traces from its position to position plus motion and clips that segment at any
	 * block hit. It then finds the nearest entity crossing the clipped segment, resolves the hit,
	 * moves, realigns its angles, and applies drag and gravity. The order matters: the entity
	 * search uses the clipped end, so entities behind a block cannot be hit.
	 */
	@Override
	public final void onUpdate() {
		super.onUpdate();
		// The shake countdown comes before the stuck branch, so it also runs while the arrow is
		// stuck and returns early.
		if(shakeTime > 0)
			shakeTime--;
		if(inGround) {
			// A different id at the stored coordinates means the struck block is no longer the
			// same one, which releases the arrow.
			if(getBlockId(world, hitX, hitY, hitZ) != hitBlockId) {
				inGround = false;
				// Keeps a random fraction of each motion axis: a helper result of 0.5 leaves 0.1
				// of that axis's speed. After the reset, execution falls through into the flight
				// code in this same tick, with ticksInAir left at 0.
				motionX *= randomScaleX(random) * 0.2F;
				motionY *= randomScaleY(random) * 0.2F;
				motionZ *= randomScaleZ(random) * 0.2F;
				ticksInGround = 0;
				ticksInAir = 0;
			} else {
				ticksInGround++;
				// The test is equality, so removal is requested once, on the 1200th consecutive
				// stuck tick.
				if(ticksInGround == 1200)
					kill();
				// A stuck arrow neither moves nor collides this tick.
				return;
			}
		} else
			ticksInAir++;
		
		// The traced segment covers exactly one tick of travel.
		Vector32 start = new Vector32(posX, posY, posZ);
		Vector32 end = new Vector32(posX + motionX, posY + motionY, posZ + motionZ);
		// onUpdate treats a null result as no block on the segment.
		HitResult hit =
			rayTrace(world, start, end);
		// end is cut back to the block hit point when there is one. The entity test below then
		// only covers travel up to that block.
		start = new Vector32(posX, posY, posZ);
		end = new Vector32(posX + motionX, posY + motionY, posZ + motionZ);
		if(hit != null)
			end = new Vector32(
				hit.hitVec.coordX,
				hit.hitVec.coordY,
				hit.hitVec.coordZ
			);
		Entity entity = null;
		// Candidates come from the arrow's box swept by this tick's motion and grown by 1 on each
		// axis. This arrow is passed to the query along with that region.
		List list =
			getEntitiesInBox(
				world.entityRegistry,
				this,
				expandBoxA(
					addCoord(boundingBox, motionX, motionY, motionZ), 1.0F, 1.0F, 1.0F));
		// 0 means nothing has been found yet. A candidate hit at distance exactly 0 leaves it at
		// 0, so the next intercepting candidate replaces it.
		float nearest = 0.0F;
		for(int i = 0; i < list.size(); i++) {
			Entity candidate = (Entity)list.get(i);
			// ticksInAir was already incremented this tick, so the shooter is skipped while the
			// counter is 0 to 4. That covers the first ticks after a launch, a release or a
			// deflection.
			if(!canBeCollidedWith(candidate)
				|| candidate == shooter && ticksInAir < 5)
				continue;
			// Each candidate's box is enlarged by 0.3 on every side, so paths that pass just
			// outside the box still count as hits.
			float margin = 0.3F;
			HitResult intercept =
			calculateIntercept(
				expandBoxB(candidate.boundingBox, margin, margin, margin),
				start,
				end
			);
			if(intercept == null)
				continue;
			// Distance is measured from the segment start, so the entity met earliest along the
			// path wins.
			float distance = distanceTo(start, intercept.hitVec);
			if(distance < nearest || nearest == 0.0F) {
				entity = candidate;
				nearest = distance;
			}
		}

		// An entity hit replaces any block hit, because the entity was found on the segment
		// already clipped at that block.
		if(entity != null)
			hit = new HitResult(entity);
		if(hit != null) {
			if(hit.entityHit != null) {
				// Deals damage amount 4 with this arrow as the source. A true result consumes the
				// arrow, and a false result bounces it back.
				if(attackEntityFrom(
					hit.entityHit,
					this,
					4
				)) {
					// Pitch is 1.2 / (0.2 × r + 0.9) for a random r. For example, r = 0.5 gives
					// 1.2 / 1.0 = 1.2.
					playSoundAtEntityA(
						world,
						this,
						StringDecoderC.decode(""),
						1.0F,
						1.2F / (randomPitchA(random) * 0.2F + 0.9F)
					);
					kill();
				} else {
					// A rejected hit reverses the motion and keeps a tenth of it, so (1.5, 0, 0)
					// becomes (-0.15, 0, 0). The yaw turns by 180, and resetting ticksInAir makes
					// the shooter unhittable again for the next few ticks.
					motionX *= -0.1F;
					motionY *= -0.1F;
					motionZ *= -0.1F;
					rotYaw += 180F;
					prevRotYaw += 180F;
					ticksInAir = 0;
				}
			} else {
				// Block hit. The struck block's coordinates and its current id are stored for the
				// stuck checks in later ticks.
				hitX = hit.blockX;
				hitY = hit.blockY;
				hitZ = hit.blockZ;
				hitBlockId =
					getBlockIdB(
						world,
						hitX,
						hitY,
						hitZ
					);
				// Motion becomes the vector to the hit point, so the move at the end of this tick
				// lands on that point after the position is pulled back 0.05 along it. Example: at
				// (0,0,0) hitting (1,0,0), the length is 1, the position becomes (-0.05,0,0), then
				// (0.95,0,0).
				motionX = hit.hitVec.coordX - posX;
				motionY = hit.hitVec.coordY - posY;
				motionZ = hit.hitVec.coordZ - posZ;
				float length = sqrtLength(
					motionX * motionX + motionY * motionY + motionZ * motionZ);
				posX -= motionX / length * 0.05F;
				posY -= motionY / length * 0.05F;
				posZ -= motionZ / length * 0.05F;
				playSoundAtEntityB(
					world,
					this,
					StringDecoderC.decode(""),
					1.0F,
					1.2F / (randomPitchB(random) * 0.2F + 0.9F)
				);
				// The arrow is only marked stuck here. The move below still runs this tick, and
				// the stuck branch takes over from the next tick.
				inGround = true;
				// Seven ticks of countdown must pass before pickup is allowed.
				shakeTime = 7;
			}
		}
		// Motion already reflects any hit handling above: reversed, aimed at the hit point, or
		// unchanged.
		posX += motionX;
		posY += motionY;
		posZ += motionZ;
		// The angles follow the new velocity, using the same radian-to-degree conversion as shoot.
		float horizontal = sqrtHorizontalB(motionX * motionX + motionZ * motionZ);
		rotYaw =
			(float)(atan2YawB((double)motionX, (double)motionZ) * 180D / 3.1415927410125732D);
		rotPitch =
			(float)(atan2PitchB((double)motionY, (double)horizontal) * 180D / 3.1415927410125732D);

		// Shifts each previous angle by whole turns of 360 until the difference lies in [-180,
		// 180). Example: pitch 170 with a previous pitch of -170 gives a difference of 340, so the
		// previous value becomes 190 and the difference becomes -20.
		while(rotPitch - prevRotPitch < -180F)
			prevRotPitch -= 360F;
		while((rotPitch - prevRotPitch) >= 180F)
			prevRotPitch += 360F;
		while(rotYaw - prevRotYaw < -180F)
			prevRotYaw -= 360F;
		while((rotYaw - prevRotYaw) >= 180F)
			prevRotYaw += 360F;
		
		// Moves each angle a fifth of the way from its previous value. Continuing the example, 190
		// + (-20 × 0.2) gives 186.
		rotPitch = prevRotPitch + (rotPitch - prevRotPitch) * 0.2F;
		rotYaw = prevRotYaw + (rotYaw - prevRotYaw) * 0.2F;
		// Per-tick drag multiplier: 0.99 in air, replaced by 0.8 in water.
		float drag = 0.99F;

		if(isInWater()) {
			// Four particles are placed a quarter of a tick's motion behind the arrow, each
			// carrying the arrow's velocity.
			for(int k = 0; k < 4; k++)
				spawnParticle(
					world,
					StringDecoderC.decode(""),
					posX - motionX * 0.25F,
					posY - motionY * 0.25F,
					posZ - motionZ * 0.25F,
					motionX,
					motionY,
					motionZ
				);

			drag = 0.8F;
		}
		// Drag is applied before gravity, so gravity is not damped in the tick it is added. In
		// air, a motionY of 0 becomes -0.03.
		motionX *= drag;
		motionY *= drag;
		motionZ *= drag;
		motionY -= 0.03F;
		// The position fields were changed directly, so they go through setPosition once at the
		// end of the tick.
		setPosition(posX, posY, posZ);
		
	}

	/**
	 * Stores the stuck state: coordinates as 16-bit shorts, and block id, shake and the stuck flag
	 * as bytes, under keys from StringDecoderB. The casts keep only the low 16 or 8 bits, so
	 * coordinates must lie in -32768..32767 to round-trip. shooter and the two tick counters are
	 * not written.
	 */
	@Override
	protected final void writeEntityToNBT(CompoundValue nbt) {
		writeShortA(nbt, StringDecoderB.decode(""), (short)hitX);
		writeShortB(nbt, StringDecoderB.decode(""), (short)hitY);
		writeShortC(nbt, StringDecoderB.decode(""), (short)hitZ);
		// Block ids up to 255 survive the byte cast. For example, 200 is written as the byte -56
		// and read back as 200 through the 0xff mask.
		writeByteA(nbt, StringDecoderB.decode(""), (byte)hitBlockId);
		writeByteB(nbt, StringDecoderB.decode(""), (byte)shakeTime);
		// The flag is written as 1 or 0.
		writeByteC(nbt, StringDecoderB.decode(""), (byte)(inGround ? 1 : 0));
	}

	/**
	 * Restores the fields in the same order they were written. Shorts sign-extend, so a stored -1
	 * coordinate stays -1. Bytes are masked to 0..255, and the flag is true only for a stored 1.
	 * shooter, ticksInGround and ticksInAir keep whatever values they already had.
	 */
	@Override
	protected final void readEntityFromNBT(CompoundValue nbt) {
		hitX = readShortA(nbt, StringDecoderC.decode(""));
		hitY = readShortB(nbt, StringDecoderC.decode(""));
		hitZ = readShortC(nbt, StringDecoderC.decode(""));
		hitBlockId = readByteA(nbt, StringDecoderC.decode("")) & 0xff;
		shakeTime = readByteB(nbt, StringDecoderC.decode("")) & 0xff;
		inGround = readByteC(nbt, StringDecoderC.decode("")) == 1;
	}

	/**
	 * Returns the identifier produced by StringDecoderB. Nothing here caches it, so it is produced
	 * again on every call.
	 */
	@Override
	protected final String getEntityString() {
		return StringDecoderB.decode("");
	}

	/**
	 * Pickup happens only when four conditions hold: the arrow is stuck, the colliding player is
	 * the same object as the shooter, the shake is over, and the inventory check on a one-count
	 * stack of Item.arrow succeeds. It then plays a sound, calls onPickedUp and removes the arrow.
	 * Pitch is ((a - b) × 0.7 + 1) × 2 for two random samples a and b, so equal samples give 2.0.
	 */
	@Override
	public final void onCollideWith(PlayerEntity player) {
		if(inGround && shooter == player && shakeTime <= 0 &&
			hasItem(player.inventory, new Tile(Item.arrow.id, 1))) {
			playSoundAtEntityC(
				world,
				this,
				StringDecoderA.decode(""),
				0.2F,
				((randomPitchC(random) - randomPitchD(random)) * 0.7F + 1.0F) * 2.0F
			);
			onPickedUp(player, this);
			kill();
		}
	}

	@Override
	public final float getEyeHeight() {
		return 0.0F;
	}

	/**
	 * Bootstrap of shape (Object, String, MethodType) returning Object; the caller and name
	 * arguments are ignored. On first use it fills slot 20 with a ConstantCallSite targeting a
	 * static method, found by findStatic with the requested type on a class and name from
	 * StringDecoderB. Later calls return the slot unchanged whatever type they pass.
	 * CallLinkage.site then rejects a cached site whose type differs from the one requested.
	 */
	private static Object 㡳(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is created by whichever bootstrap runs first. Its 23 slots start null, and
		// each belongs to exactly one bootstrap.
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[20] == null)
			callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		return callSiteCache[20];
	}

	/**
	 * Same caching pattern, using slot 2 and a virtual method named through StringDecoderC.
	 * dropParameterTypes(0, 1) removes the receiver from the lookup type, because findVirtual adds
	 * the declaring class back as the first parameter. asType(type) then restores the requested
	 * first parameter type. Example: a requested (World, int, int, int)int is looked up as (int,
	 * int, int)int.
	 */
	private static Object 㮝(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[2] == null)
			callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[2];
	}

	/**
	 * Virtual lookup named through StringDecoderC and cached in slot 14 as a ConstantCallSite. The
	 * type of the first call decides the target for every later call.
	 */
	private static Object 뾘(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[14] == null)
			callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[14];
	}

	/**
	 * Virtual lookup whose class and method names come from StringTable, cached in slot 22. The
	 * receiver is the first parameter of the requested type.
	 */
	private static Object 朅(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[22] == null)
			callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[22];
	}

	/**
	 * Virtual lookup named through StringDecoderA and kept in slot 7. A failed Class.forName or
	 * lookup leaves the slot null, so the next call tries again.
	 */
	private static Object 덼(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[7] == null)
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[7];
	}

	/**
	 * Virtual lookup named through StringDecoderA and kept in slot 21. The target's receiver type
	 * is adapted to the requested first parameter by asType.
	 */
	private static Object 㓩(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[21] == null)
			callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[21];
	}

	/**
	 * Slot 15 holds a virtual target named through StringDecoderA. Once set, the slot is never
	 * replaced.
	 */
	private static Object 뎸(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[15] == null)
			callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[15];
	}

	/**
	 * Static lookup named through StringDecoderA into slot 10. The requested type is used whole,
	 * because a static target has no receiver to drop.
	 */
	private static Object 蟩(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[10] == null)
			callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
		return callSiteCache[10];
	}

	/**
	 * Slot 17 holds a virtual target named through StringDecoderB. Its ConstantCallSite keeps the
	 * same target for the life of the class.
	 */
	private static Object ꙩ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[17] == null)
			callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[17];
	}

	/**
	 * Slot 4 holds a virtual target whose names come from StringTable. It follows the same lazy
	 * fill and return as the other slots.
	 */
	private static Object 倶(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[4] == null)
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[4];
	}

	/**
	 * Slot 12 holds a virtual target named through StringDecoderA. The name argument given to the
	 * bootstrap plays no part in the lookup.
	 */
	private static Object ꨖ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[12] == null)
			callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[12];
	}

	/**
	 * Slot 16 holds a virtual target named through StringDecoderA. Only the MethodType argument
	 * affects what is looked up.
	 */
	private static Object ӡ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[16] == null)
			callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[16];
	}

	/**
	 * Slot 5 holds a virtual target named through StringDecoderB. A requested type with no
	 * parameters would make dropParameterTypes(0, 1) throw.
	 */
	private static Object 旎(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[5] == null)
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[5];
	}

	/**
	 * Slot 19 holds a virtual target named through StringTable. Both lookups use the
	 * MethodHandles.lookup of this class, so access is checked from here.
	 */
	private static Object ꓧ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[19] == null)
			callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[19];
	}

	/**
	 * Slot 8 holds a virtual target named through StringDecoderB. It is returned as Object, which
	 * CallLinkage.site casts after checking it is a CallSite.
	 */
	private static Object 攐(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[8] == null)
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[8];
	}

	/**
	 * Static lookup named through StringDecoderA into slot 9. It is one of the four slots filled
	 * by findStatic instead of findVirtual.
	 */
	private static Object 韑(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[9] == null)
			callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
		return callSiteCache[9];
	}

	/**
	 * Slot 18 holds a virtual target named through StringDecoderC. The type check in
	 * CallLinkage.site relies on the asType conversion done here.
	 */
	private static Object 㙓(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[18] == null)
			callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[18];
	}

	/**
	 * Slot 3 holds a virtual target named through StringDecoderA. Like every slot, it is filled at
	 * most once after a successful lookup.
	 */
	private static Object 铡(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[3] == null)
			callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[3];
	}

	/**
	 * Slot 0 holds a virtual target whose names come from StringTable. It is the lowest slot in
	 * the 23-entry array.
	 */
	private static Object 猤(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[0] == null)
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[0];
	}

	/**
	 * Static lookup whose names come from StringTable, stored in slot 11. No parameter is dropped
	 * because the target has no receiver.
	 */
	private static Object 㗆(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[11] == null)
			callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
		return callSiteCache[11];
	}

	/**
	 * Slot 1 holds a virtual target named through StringDecoderA. asType converts the receiver
	 * parameter to the requested type.
	 */
	private static Object 挾(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[1] == null)
			callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[1];
	}

	/**
	 * Slot 13 holds a virtual target named through StringDecoderC. It is cached as a
	 * ConstantCallSite, so getTarget always returns the same handle.
	 */
	private static Object 齮(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[13] == null)
			callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[13];
	}

	/**
	 * Slot 6 holds a virtual target named through StringTable. Together these bootstraps use slots
	 * 0 to 22 exactly once each.
	 */
	private static Object ǔ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null)
			callSiteCache = new Object[23];
		if(callSiteCache[6] == null)
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		return callSiteCache[6];
	}

	/**
	 * Links cell 0 on first use through the handle from bootstrapHandle0 with type (float)float,
	 * then invokes the call site's target. A LinkageError during linking is stored in the cell, so
	 * every later call rethrows it instead of retrying.
	 */
	private static float cosYawX(float x) {
		// Cell 0 belongs to this method alone. Each of the 77 cells, 0..76, is used by exactly one
		// method, and sharing an index would make two methods share one linked result.
		CallLinkage site = CallLinkage.cells.get(0);
		// An empty cell means the method is not linked yet. Concurrent first calls may both link,
		// but keep stores only the first result and both callers use it.
		if(site == null)
			try {
				site = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(0, null, error);
			}
		try {
			// The cast to CallSite is sound because CallLinkage.site only returns CallSite
			// objects.
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			// invokeExact requires the float argument and the (float) cast to match (float)float
			// exactly. Any other static type throws WrongMethodTypeException.
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			// pass rethrows whatever the target threw, unchanged and including checked exceptions.
			// The throw keyword only satisfies the compiler.
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Resolves, once, a static method of this class with the bootstrap shape from methodType0 and
	 * caches the handle in cell 1. cosYawX, cosPitchMotionX, cosYawMotionZ and cosPitchMotionZ
	 * share this handle, but each links its own call site cell.
	 */
	private static MethodHandle bootstrapHandle0() {
		CallLinkage site = CallLinkage.cells.get(1);
		if(site == null)
			try {
				site = CallLinkage.keep(1, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(1, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(1, null, error);
			}
		// Throws the cached error if resolution failed.
		return (MethodHandle) site.get();
	}

	/**
	 * The bootstrap signature (Object, String, MethodType)Object, the same shape as the 23
	 * slot-filling methods above. CallLinkage.site passes a Lookup as the Object argument.
	 */
	private static MethodType methodType0() {
		Class<?> parameters[] =
		{
			Object.class,
			String.class,
			MethodType.class,
		};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * (float)float, the exact type for the float helpers. MethodType compares by value, so
	 * building a fresh instance on each call still passes the equals check in CallLinkage.site.
	 */
	private static MethodType methodType1() {
		Class<?> parameters[] =
		{
			float.class,
		};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 2, linked through bootstrapHandle1 with (float)float. Its result scales the 0.16 z
	 * offset in the constructor.
	 */
	private static float sinYawZ(float x) {
		CallLinkage site = CallLinkage.cells.get(2);
		if(site == null)
			try {
				site = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(2, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 3 caches the bootstrap handle shared by sinYawZ, sinYawMotionX and sinPitchMotionY.
	 */
	private static MethodHandle bootstrapHandle1() {
		CallLinkage site = CallLinkage.cells.get(3);
		if(site == null)
			try {
				site = CallLinkage.keep(3, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(3, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(3, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * Cell 4, linked via bootstrapHandle1. Its negated result, times cosPitchMotionX, forms
	 * motionX in the constructor.
	 */
	private static float sinYawMotionX(float x) {
		CallLinkage site = CallLinkage.cells.get(4);
		if(site == null)
			try {
				site = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(4, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 5, linked via bootstrapHandle0, with the same (float)float contract as cosYawX.
	 */
	private static float cosPitchMotionX(float x) {
		CallLinkage site = CallLinkage.cells.get(5);
		if(site == null)
			try {
				site = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(5, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 6, linked via bootstrapHandle0. Its result is multiplied by cosPitchMotionZ to form
	 * motionZ.
	 */
	private static float cosYawMotionZ(float x) {
		CallLinkage site = CallLinkage.cells.get(6);
		if(site == null)
			try {
				site = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(6, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 7, linked via bootstrapHandle0, the last of the four helpers sharing that handle.
	 */
	private static float cosPitchMotionZ(float x) {
		CallLinkage site = CallLinkage.cells.get(7);
		if(site == null)
			try {
				site = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(7, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 8, linked via bootstrapHandle1. Its negated result becomes motionY in the constructor.
	 */
	private static float sinPitchMotionY(float x) {
		CallLinkage site = CallLinkage.cells.get(8);
		if(site == null)
			try {
				site = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(8, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 9, linked through bootstrapHandle2, which sqrtHorizontal, sqrtLength and
	 * sqrtHorizontalB also use. shoot divides each component by its result.
	 */
	private static float sqrtVector(float x) {
		CallLinkage site = CallLinkage.cells.get(9);
		if(site == null)
			try {
				site = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(9, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 10 caches the bootstrap handle behind sqrtVector, sqrtHorizontal, sqrtLength and
	 * sqrtHorizontalB.
	 */
	private static MethodHandle bootstrapHandle2() {
		CallLinkage site = CallLinkage.cells.get(10);
		if(site == null)
			try {
				site = CallLinkage.keep(10, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(10, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(10, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * Cell 11, typed (Random)double by methodType2. shoot scales the result by 0.0075 ×
	 * inaccuracy.
	 */
	private static double gaussianX(Random random) {
		CallLinkage site = CallLinkage.cells.get(11);
		if(site == null)
			try {
				site = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", methodType2()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(11, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 12 caches the bootstrap handle shared by gaussianX, gaussianY and gaussianZ.
	 */
	private static MethodHandle bootstrapHandle3() {
		CallLinkage site = CallLinkage.cells.get(12);
		if(site == null)
			try {
				site = CallLinkage.keep(12, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(12, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(12, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Random)double. invokeExact in the gaussian helpers needs the double return; methodType5's
	 * float return would make their (double) casts throw WrongMethodTypeException.
	 */
	private static MethodType methodType2() {
		Class<?> parameters[] =
		{
			Random.class,
		};
		return MethodType.methodType(double.class, parameters);
	}

	/**
	 * Cell 13. shoot calls each axis helper separately, so each draws its own value from the same
	 * Random.
	 */
	private static double gaussianY(Random random) {
		CallLinkage site = CallLinkage.cells.get(13);
		if(site == null)
			try {
				site = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", methodType2()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(13, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 14, the z-axis sample, called after the x and y samples in shoot.
	 */
	private static double gaussianZ(Random random) {
		CallLinkage site = CallLinkage.cells.get(14);
		if(site == null)
			try {
				site = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", methodType2()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(14, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 15, linked via bootstrapHandle2. shoot passes it the squared horizontal length.
	 */
	private static float sqrtHorizontal(float x) {
		CallLinkage site = CallLinkage.cells.get(15);
		if(site == null)
			try {
				site = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(15, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 16, typed (double,double)double. shoot passes x first and z second, then converts the
	 * result to degrees.
	 */
	private static double atan2Yaw(double y, double x) {
		CallLinkage site = CallLinkage.cells.get(16);
		if(site == null)
			try {
				site = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", methodType3()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(16, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(y, x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 17 caches the bootstrap handle shared by atan2Yaw, atan2Pitch, atan2YawB and
	 * atan2PitchB.
	 */
	private static MethodHandle bootstrapHandle4() {
		CallLinkage site = CallLinkage.cells.get(17);
		if(site == null)
			try {
				site = CallLinkage.keep(17, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(17, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(17, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (double,double)double; the float motion values are widened by explicit casts before the call
	 * so the types match.
	 */
	private static MethodType methodType3() {
		Class<?> parameters[] =
		{
			double.class,
			double.class,
		};
		return MethodType.methodType(double.class, parameters);
	}

	/**
	 * Cell 18. shoot passes y and the horizontal length, in that order.
	 */
	private static double atan2Pitch(double y, double x) {
		CallLinkage site = CallLinkage.cells.get(18);
		if(site == null)
			try {
				site = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", methodType3()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(18, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(y, x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 19, typed (World,int,int,int)int. While the arrow is stuck, onUpdate compares its
	 * result with hitBlockId.
	 */
	private static int getBlockId(World world, int x, int y, int z) {
		CallLinkage site = CallLinkage.cells.get(19);
		if(site == null)
			try {
				site = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", methodType4()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(19, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (int) handle.invokeExact(world, x, y, z);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 20 caches the bootstrap handle shared by getBlockId and getBlockIdB.
	 */
	private static MethodHandle bootstrapHandle5() {
		CallLinkage site = CallLinkage.cells.get(20);
		if(site == null)
			try {
				site = CallLinkage.keep(20, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(20, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(20, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (World,int,int,int)int. The world comes first and the three block coordinates follow.
	 */
	private static MethodType methodType4() {
		Class<?> parameters[] =
		{
			World.class,
			int.class,
			int.class,
			int.class,
		};
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 21, typed (Random)float. It supplies the x factor when the arrow is released from a
	 * changed block.
	 */
	private static float randomScaleX(Random random) {
		CallLinkage site = CallLinkage.cells.get(21);
		if(site == null)
			try {
				site = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(21, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 22 caches the bootstrap handle shared by seven call sites: the three randomScale
	 * helpers and the four randomPitch helpers.
	 */
	private static MethodHandle bootstrapHandle6() {
		CallLinkage site = CallLinkage.cells.get(22);
		if(site == null)
			try {
				site = CallLinkage.keep(22, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(22, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(22, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Random)float. It differs from methodType2 only in the return type.
	 */
	private static MethodType methodType5() {
		Class<?> parameters[] =
		{
			Random.class,
		};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 23, the y release factor.
	 */
	private static float randomScaleY(Random random) {
		CallLinkage site = CallLinkage.cells.get(23);
		if(site == null)
			try {
				site = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(23, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 24, the z release factor.
	 */
	private static float randomScaleZ(Random random) {
		CallLinkage site = CallLinkage.cells.get(24);
		if(site == null)
			try {
				site = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(24, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 25. onUpdate treats a null result as no block on the traced segment.
	 */
	private static HitResult rayTrace(World world, Vector32 start, Vector32 end) {
		CallLinkage site = CallLinkage.cells.get(25);
		if(site == null)
			try {
				site = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle7(), MethodHandles.lookup(), "", methodType6()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(25, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (HitResult) handle.invokeExact(world, start, end);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 26 caches the bootstrap handle used only by rayTrace.
	 */
	private static MethodHandle bootstrapHandle7() {
		CallLinkage site = CallLinkage.cells.get(26);
		if(site == null)
			try {
				site = CallLinkage.keep(26, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(26, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(26, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (World,Vector32,Vector32)HitResult: the world and the two segment ends.
	 */
	private static MethodType methodType6() {
		Class<?> parameters[] =
		{
			World.class,
			Vector32.class,
			Vector32.class,
		};
		return MethodType.methodType(HitResult.class, parameters);
	}

	/**
	 * Cell 27. It returns a raw List, and onUpdate casts each element to Entity.
	 */
	private static List getEntitiesInBox(EntityIndex grid, Entity entity, BoundingBox box) {
		CallLinkage site = CallLinkage.cells.get(27);
		if(site == null)
			try {
				site = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", methodType7()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(27, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (List) handle.invokeExact(grid, entity, box);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 28 caches the bootstrap handle used only by getEntitiesInBox.
	 */
	private static MethodHandle bootstrapHandle8() {
		CallLinkage site = CallLinkage.cells.get(28);
		if(site == null)
			try {
				site = CallLinkage.keep(28, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(28, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(28, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (EntityIndex,Entity,BoundingBox)List. The arrow itself is the Entity argument.
	 */
	private static MethodType methodType7() {
		Class<?> parameters[] =
		{
			EntityIndex.class,
			Entity.class,
			BoundingBox.class,
		};
		return MethodType.methodType(List.class, parameters);
	}

	/**
	 * Cell 29, linked via bootstrapHandle9, which it shares with expandBoxB. It grows the swept
	 * box by 1 per axis.
	 */
	private static BoundingBox expandBoxA(BoundingBox box, float x, float y, float z) {
		CallLinkage site = CallLinkage.cells.get(29);
		if(site == null)
			try {
				site = CallLinkage.keep(29, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "", methodType8()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(29, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (BoundingBox) handle.invokeExact(box, x, y, z);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 30 caches the bootstrap handle shared by expandBoxA and expandBoxB.
	 */
	private static MethodHandle bootstrapHandle9() {
		CallLinkage site = CallLinkage.cells.get(30);
		if(site == null)
			try {
				site = CallLinkage.keep(30, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(30, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(30, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (BoundingBox,float,float,float)BoundingBox, used by expandBoxA, expandBoxB and addCoord.
	 */
	private static MethodType methodType8() {
		Class<?> parameters[] =
		{
			BoundingBox.class,
			float.class,
			float.class,
			float.class,
		};
		return MethodType.methodType(BoundingBox.class, parameters);
	}

	/**
	 * Cell 31, linked via bootstrapHandle10. It has the same type as the expandBox helpers but its
	 * own bootstrap handle. onUpdate passes it the current motion.
	 */
	private static BoundingBox addCoord(BoundingBox box, float x, float y, float z) {
		CallLinkage site = CallLinkage.cells.get(31);
		if(site == null)
			try {
				site = CallLinkage.keep(31, CallLinkage.site(bootstrapHandle10(), MethodHandles.lookup(), "", methodType8()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(31, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (BoundingBox) handle.invokeExact(box, x, y, z);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 32 caches the bootstrap handle used only by addCoord.
	 */
	private static MethodHandle bootstrapHandle10() {
		CallLinkage site = CallLinkage.cells.get(32);
		if(site == null)
			try {
				site = CallLinkage.keep(32, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(32, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(32, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * Cell 33, typed (Entity)boolean. A false result skips the candidate.
	 */
	private static boolean canBeCollidedWith(Entity entity) {
		CallLinkage site = CallLinkage.cells.get(33);
		if(site == null)
			try {
				site = CallLinkage.keep(33, CallLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "", methodType9()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(33, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (boolean) handle.invokeExact(entity);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 34 caches the bootstrap handle used only by canBeCollidedWith.
	 */
	private static MethodHandle bootstrapHandle11() {
		CallLinkage site = CallLinkage.cells.get(34);
		if(site == null)
			try {
				site = CallLinkage.keep(34, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(34, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(34, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Entity)boolean.
	 */
	private static MethodType methodType9() {
		Class<?> parameters[] =
		{
			Entity.class,
		};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 35. A null result skips the candidate; otherwise its hitVec is used for the distance.
	 */
	private static HitResult calculateIntercept(BoundingBox box, Vector32 start, Vector32 end) {
		CallLinkage site = CallLinkage.cells.get(35);
		if(site == null)
			try {
				site = CallLinkage.keep(35, CallLinkage.site(bootstrapHandle12(), MethodHandles.lookup(), "", methodType10()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(35, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (HitResult) handle.invokeExact(box, start, end);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 36 caches the bootstrap handle used only by calculateIntercept.
	 */
	private static MethodHandle bootstrapHandle12() {
		CallLinkage site = CallLinkage.cells.get(36);
		if(site == null)
			try {
				site = CallLinkage.keep(36, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(36, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(36, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (BoundingBox,Vector32,Vector32)HitResult, which differs from methodType6 only in its first
	 * parameter.
	 */
	private static MethodType methodType10() {
		Class<?> parameters[] =
		{
			BoundingBox.class,
			Vector32.class,
			Vector32.class,
		};
		return MethodType.methodType(HitResult.class, parameters);
	}

	/**
	 * Cell 37, linked via bootstrapHandle9. It enlarges each candidate's box by the 0.3 margin.
	 */
	private static BoundingBox expandBoxB(BoundingBox box, float x, float y, float z) {
		CallLinkage site = CallLinkage.cells.get(37);
		if(site == null)
			try {
				site = CallLinkage.keep(37, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "", methodType8()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(37, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (BoundingBox) handle.invokeExact(box, x, y, z);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 38, typed (Vector32,Vector32)float, measuring from the segment start to an intercept
	 * point.
	 */
	private static float distanceTo(Vector32 from, Vector32 to) {
		CallLinkage site = CallLinkage.cells.get(38);
		if(site == null)
			try {
				site = CallLinkage.keep(38, CallLinkage.site(bootstrapHandle13(), MethodHandles.lookup(), "", methodType11()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(38, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(from, to);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 39 caches the bootstrap handle used only by distanceTo.
	 */
	private static MethodHandle bootstrapHandle13() {
		CallLinkage site = CallLinkage.cells.get(39);
		if(site == null)
			try {
				site = CallLinkage.keep(39, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(39, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(39, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Vector32,Vector32)float.
	 */
	private static MethodType methodType11() {
		Class<?> parameters[] =
		{
			Vector32.class,
			Vector32.class,
		};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 40, typed (Entity,Entity,int)boolean. The amount must stay an int for invokeExact to
	 * match.
	 */
	private static boolean attackEntityFrom(Entity target, Entity source, int amount) {
		CallLinkage site = CallLinkage.cells.get(40);
		if(site == null)
			try {
				site = CallLinkage.keep(40, CallLinkage.site(bootstrapHandle14(), MethodHandles.lookup(), "", methodType12()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(40, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (boolean) handle.invokeExact(target, source, amount);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 41 caches the bootstrap handle used only by attackEntityFrom.
	 */
	private static MethodHandle bootstrapHandle14() {
		CallLinkage site = CallLinkage.cells.get(41);
		if(site == null)
			try {
				site = CallLinkage.keep(41, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(41, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(41, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Entity,Entity,int)boolean: target, source, amount.
	 */
	private static MethodType methodType12() {
		Class<?> parameters[] =
		{
			Entity.class,
			Entity.class,
			int.class,
		};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 42. Called as a statement, invokeExact expects a void return, which methodType13
	 * supplies.
	 */
	private static void playSoundAtEntityA(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage site = CallLinkage.cells.get(42);
		if(site == null)
			try {
				site = CallLinkage.keep(42, CallLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", methodType13()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(42, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(world, entity, name, volume, pitch);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 43 caches the bootstrap handle shared by the three playSoundAtEntity helpers.
	 */
	private static MethodHandle bootstrapHandle15() {
		CallLinkage site = CallLinkage.cells.get(43);
		if(site == null)
			try {
				site = CallLinkage.keep(43, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(43, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(43, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (World,Entity,String,float,float)void: world, entity, sound name, volume, pitch.
	 */
	private static MethodType methodType13() {
		Class<?> parameters[] =
		{
			World.class,
			Entity.class,
			String.class,
			float.class,
			float.class,
		};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 44, the random value in the entity-hit sound pitch.
	 */
	private static float randomPitchA(Random random) {
		CallLinkage site = CallLinkage.cells.get(44);
		if(site == null)
			try {
				site = CallLinkage.keep(44, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(44, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 45. It has the same type and bootstrap handle as getBlockId, but its own call site
	 * cell, and records the block id at impact.
	 */
	private static int getBlockIdB(World world, int x, int y, int z) {
		CallLinkage site = CallLinkage.cells.get(45);
		if(site == null)
			try {
				site = CallLinkage.keep(45, CallLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", methodType4()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(45, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (int) handle.invokeExact(world, x, y, z);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 46. Its result divides the vector to the hit point when backing off 0.05.
	 */
	private static float sqrtLength(float x) {
		CallLinkage site = CallLinkage.cells.get(46);
		if(site == null)
			try {
				site = CallLinkage.keep(46, CallLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(46, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 47, the block-hit sound.
	 */
	private static void playSoundAtEntityB(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage site = CallLinkage.cells.get(47);
		if(site == null)
			try {
				site = CallLinkage.keep(47, CallLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", methodType13()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(47, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(world, entity, name, volume, pitch);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 48, the random value in the block-hit sound pitch.
	 */
	private static float randomPitchB(Random random) {
		CallLinkage site = CallLinkage.cells.get(48);
		if(site == null)
			try {
				site = CallLinkage.keep(48, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(48, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 49, the horizontal speed used for the per-tick pitch.
	 */
	private static float sqrtHorizontalB(float x) {
		CallLinkage site = CallLinkage.cells.get(49);
		if(site == null)
			try {
				site = CallLinkage.keep(49, CallLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", methodType1()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(49, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 50, the per-tick yaw from motionX and motionZ.
	 */
	private static double atan2YawB(double y, double x) {
		CallLinkage site = CallLinkage.cells.get(50);
		if(site == null)
			try {
				site = CallLinkage.keep(50, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", methodType3()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(50, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(y, x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 51, the per-tick pitch from motionY and the horizontal speed.
	 */
	private static double atan2PitchB(double y, double x) {
		CallLinkage site = CallLinkage.cells.get(51);
		if(site == null)
			try {
				site = CallLinkage.keep(51, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", methodType3()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(51, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (double) handle.invokeExact(y, x);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 52, taking eight arguments: world, name, position, then velocity.
	 */
	private static void spawnParticle(World world, String name, float x, float y, float z, float velX, float velY, float velZ) {
		CallLinkage site = CallLinkage.cells.get(52);
		if(site == null)
			try {
				site = CallLinkage.keep(52, CallLinkage.site(bootstrapHandle16(), MethodHandles.lookup(), "", methodType14()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(52, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(world, name, x, y, z, velX, velY, velZ);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 53 caches the bootstrap handle used only by spawnParticle.
	 */
	private static MethodHandle bootstrapHandle16() {
		CallLinkage site = CallLinkage.cells.get(53);
		if(site == null)
			try {
				site = CallLinkage.keep(53, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(53, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(53, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (World,String,float×6)void.
	 */
	private static MethodType methodType14() {
		Class<?> parameters[] =
		{
			World.class,
			String.class,
			float.class,
			float.class,
			float.class,
			float.class,
			float.class,
			float.class,
		};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 54. The (short) casts in writeEntityToNBT make the argument exactly short, as
	 * invokeExact requires.
	 */
	private static void writeShortA(CompoundValue nbt, String key, short value) {
		CallLinkage site = CallLinkage.cells.get(54);
		if(site == null)
			try {
				site = CallLinkage.keep(54, CallLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", methodType15()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(54, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 55 caches the bootstrap handle shared by the three writeShort helpers.
	 */
	private static MethodHandle bootstrapHandle17() {
		CallLinkage site = CallLinkage.cells.get(55);
		if(site == null)
			try {
				site = CallLinkage.keep(55, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(55, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(55, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (CompoundValue,String,short)void.
	 */
	private static MethodType methodType15() {
		Class<?> parameters[] =
		{
			CompoundValue.class,
			String.class,
			short.class,
		};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 56, writing hitY.
	 */
	private static void writeShortB(CompoundValue nbt, String key, short value) {
		CallLinkage site = CallLinkage.cells.get(56);
		if(site == null)
			try {
				site = CallLinkage.keep(56, CallLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", methodType15()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(56, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 57, writing hitZ.
	 */
	private static void writeShortC(CompoundValue nbt, String key, short value) {
		CallLinkage site = CallLinkage.cells.get(57);
		if(site == null)
			try {
				site = CallLinkage.keep(57, CallLinkage.site(bootstrapHandle17(), MethodHandles.lookup(), "", methodType15()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(57, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 58, writing the block id as a byte.
	 */
	private static void writeByteA(CompoundValue nbt, String key, byte value) {
		CallLinkage site = CallLinkage.cells.get(58);
		if(site == null)
			try {
				site = CallLinkage.keep(58, CallLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", methodType16()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(58, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 59 caches the bootstrap handle shared by the three writeByte helpers.
	 */
	private static MethodHandle bootstrapHandle18() {
		CallLinkage site = CallLinkage.cells.get(59);
		if(site == null)
			try {
				site = CallLinkage.keep(59, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(59, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(59, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (CompoundValue,String,byte)void.
	 */
	private static MethodType methodType16() {
		Class<?> parameters[] =
		{
			CompoundValue.class,
			String.class,
			byte.class,
		};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 60, writing the shake time.
	 */
	private static void writeByteB(CompoundValue nbt, String key, byte value) {
		CallLinkage site = CallLinkage.cells.get(60);
		if(site == null)
			try {
				site = CallLinkage.keep(60, CallLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", methodType16()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(60, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 61, writing the stuck flag.
	 */
	private static void writeByteC(CompoundValue nbt, String key, byte value) {
		CallLinkage site = CallLinkage.cells.get(61);
		if(site == null)
			try {
				site = CallLinkage.keep(61, CallLinkage.site(bootstrapHandle18(), MethodHandles.lookup(), "", methodType16()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(61, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(nbt, key, value);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 62. It returns a short, which the caller sign-extends into an int field.
	 */
	private static short readShortA(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(62);
		if(site == null)
			try {
				site = CallLinkage.keep(62, CallLinkage.site(bootstrapHandle19(), MethodHandles.lookup(), "", methodType17()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(62, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (short) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 63 caches the bootstrap handle shared by the three readShort helpers.
	 */
	private static MethodHandle bootstrapHandle19() {
		CallLinkage site = CallLinkage.cells.get(63);
		if(site == null)
			try {
				site = CallLinkage.keep(63, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(63, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(63, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (CompoundValue,String)short.
	 */
	private static MethodType methodType17() {
		Class<?> parameters[] =
		{
			CompoundValue.class,
			String.class,
		};
		return MethodType.methodType(short.class, parameters);
	}

	/**
	 * Cell 64, reading hitY.
	 */
	private static short readShortB(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(64);
		if(site == null)
			try {
				site = CallLinkage.keep(64, CallLinkage.site(bootstrapHandle19(), MethodHandles.lookup(), "", methodType17()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(64, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (short) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 65, reading hitZ.
	 */
	private static short readShortC(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(65);
		if(site == null)
			try {
				site = CallLinkage.keep(65, CallLinkage.site(bootstrapHandle19(), MethodHandles.lookup(), "", methodType17()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(65, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (short) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 66. It returns a signed byte, which readEntityFromNBT masks to 0..255.
	 */
	private static byte readByteA(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(66);
		if(site == null)
			try {
				site = CallLinkage.keep(66, CallLinkage.site(bootstrapHandle20(), MethodHandles.lookup(), "", methodType18()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(66, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (byte) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 67 caches the bootstrap handle shared by the three readByte helpers.
	 */
	private static MethodHandle bootstrapHandle20() {
		CallLinkage site = CallLinkage.cells.get(67);
		if(site == null)
			try {
				site = CallLinkage.keep(67, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(67, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(67, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (CompoundValue,String)byte. It has the same parameters as methodType17 and differs only in
	 * the return type.
	 */
	private static MethodType methodType18() {
		Class<?> parameters[] =
		{
			CompoundValue.class,
			String.class,
		};
		return MethodType.methodType(byte.class, parameters);
	}

	/**
	 * Cell 68, reading the shake time.
	 */
	private static byte readByteB(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(68);
		if(site == null)
			try {
				site = CallLinkage.keep(68, CallLinkage.site(bootstrapHandle20(), MethodHandles.lookup(), "", methodType18()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(68, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (byte) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 69, reading the stuck flag.
	 */
	private static byte readByteC(CompoundValue nbt, String key) {
		CallLinkage site = CallLinkage.cells.get(69);
		if(site == null)
			try {
				site = CallLinkage.keep(69, CallLinkage.site(bootstrapHandle20(), MethodHandles.lookup(), "", methodType18()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(69, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (byte) handle.invokeExact(nbt, key);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 70, typed (Inventory,Tile)boolean. It gates pickup.
	 */
	private static boolean hasItem(Inventory inventory, Tile stack) {
		CallLinkage site = CallLinkage.cells.get(70);
		if(site == null)
			try {
				site = CallLinkage.keep(70, CallLinkage.site(bootstrapHandle21(), MethodHandles.lookup(), "", methodType19()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(70, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (boolean) handle.invokeExact(inventory, stack);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 71 caches the bootstrap handle used only by hasItem.
	 */
	private static MethodHandle bootstrapHandle21() {
		CallLinkage site = CallLinkage.cells.get(71);
		if(site == null)
			try {
				site = CallLinkage.keep(71, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(71, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(71, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (Inventory,Tile)boolean.
	 */
	private static MethodType methodType19() {
		Class<?> parameters[] =
		{
			Inventory.class,
			Tile.class,
		};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 72, the pickup sound, played at volume 0.2.
	 */
	private static void playSoundAtEntityC(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage site = CallLinkage.cells.get(72);
		if(site == null)
			try {
				site = CallLinkage.keep(72, CallLinkage.site(bootstrapHandle15(), MethodHandles.lookup(), "", methodType13()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(72, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(world, entity, name, volume, pitch);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 73, the first sample in the pickup pitch.
	 */
	private static float randomPitchC(Random random) {
		CallLinkage site = CallLinkage.cells.get(73);
		if(site == null)
			try {
				site = CallLinkage.keep(73, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(73, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 74, the second sample, subtracted from the first.
	 */
	private static float randomPitchD(Random random) {
		CallLinkage site = CallLinkage.cells.get(74);
		if(site == null)
			try {
				site = CallLinkage.keep(74, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", methodType5()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(74, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			return (float) handle.invokeExact(random);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 75, typed (PlayerEntity,Entity)void. It is called before the arrow is removed.
	 */
	private static void onPickedUp(PlayerEntity player, Entity entity) {
		CallLinkage site = CallLinkage.cells.get(75);
		if(site == null)
			try {
				site = CallLinkage.keep(75, CallLinkage.site(bootstrapHandle22(), MethodHandles.lookup(), "", methodType20()), null);
			} catch(LinkageError error) {
				site = CallLinkage.keep(75, null, error);
			}
		try {
			MethodHandle handle = ((CallSite) site.get()).getTarget();
			handle.invokeExact(player, entity);
		} catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 76, the highest index. Adding a cell means raising the size of CallLinkage.cells.
	 */
	private static MethodHandle bootstrapHandle22() {
		CallLinkage site = CallLinkage.cells.get(76);
		if(site == null)
			try {
				site = CallLinkage.keep(76, MethodHandles.lookup().findStatic(ArrowEntity.class, "", methodType0()), null);
			} catch(ReflectiveOperationException error) {
				site = CallLinkage.keep(76, null, CallLinkage.failure(error));
			} catch(LinkageError error) {
				site = CallLinkage.keep(76, null, error);
			}
		return (MethodHandle) site.get();
	}

	/**
	 * (PlayerEntity,Entity)void.
	 */
	private static MethodType methodType20() {
		Class<?> parameters[] =
		{
			PlayerEntity.class,
			Entity.class,
		};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Holds the outcome of one linking step, either a resolved object or the LinkageError that
	 * stopped it. Outcomes live in 77 shared cells, and each helper owns a fixed cell index.
	 */
	private static final class CallLinkage {

		/**
		 * Size 77 covers cells 0..76. A new helper needs a new unused index and a larger size.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(77);

		/**
		 * In every keep call here, exactly one of value and error is null.
		 */
		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet only fills an empty cell, and the cell is read back afterwards. When two
		 * threads race to link cell 9, the first to store wins and both then invoke that same call
		 * site.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Throws the same stored error object every time, so its stack trace is the one from the
		 * first failed link.
		 */
		Object get() {
			if(error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs a bootstrap with (lookup, name, type). The result is accepted only if it is a
		 * CallSite whose target type equals arguments[2], the requested type. Both rejections are
		 * thrown inside the try and reach the caller as BootstrapMethodError, which the helpers
		 * cache as a LinkageError. An Error from the bootstrap passes through unchanged.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if(!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// MethodType.equals compares return and parameter types, so separately built but
				// equal types pass.
				if(!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch(Error error) {
				throw error;
			} catch(Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Variant for bootstraps with at least two parameters whose first is MethodHandles.Lookup;
		 * any other bootstrap gets a BootstrapMethodError. The result is passed through an
		 * identity handle for the class in arguments[2], so it is converted to that type, or the
		 * failure comes back wrapped as BootstrapMethodError.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if(bootstrap.type().parameterCount() < 2 ||
					bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2])
					.invoke(bootstrap.invokeWithArguments(arguments));
			} catch(Error error) {
				throw error;
			} catch(Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Maps a reflective lookup failure to the LinkageError a direct call would raise. A
		 * LinkageError cause is returned as is. Otherwise IllegalAccessException,
		 * NoSuchMethodException and NoSuchFieldException become the error of the same kind, and
		 * anything else becomes IncompatibleClassChangeError. Example: a NoSuchMethodException
		 * with no cause becomes a NoSuchMethodError whose cause is that exception.
		 */
		static LinkageError failure(ReflectiveOperationException exception) {
			if(exception.getCause() instanceof LinkageError) {
				return (LinkageError) exception.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
			if(exception instanceof IllegalAccessException) {
				error = new IllegalAccessError(exception.getMessage());
			}
			if(exception instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(exception.getMessage());
			}
			if(exception instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(exception.getMessage());
			}
			// The error was just built with a message only, so its cause is still unset and this
			// single initCause call succeeds.
			error.initCause(exception.getCause() == null
				? exception
				: exception.getCause());
			return error;
		}

		// Rethrows any throwable without declaring it
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			// The cast to T is erased, so nothing is checked at run time and the original
			// throwable leaves unchanged. Callers infer T as RuntimeException and need no throws
			// clause. The RuntimeException return type is never produced; it lets callers write
			// throw pass(...) so the compiler sees that path end.
			throw (T) throwable;
		}
	}
}
