/*
 * Models a creature that, on each tick, counts down its timers, takes drowning damage and dies,
 * wanders with random movement input, moves under water, lava or ground physics, and eases its
 * body yaw and limb swing. onUpdate runs the tick: it calls super.onUpdate, then
 * updateLivingMotion, which calls updateAiState while health is above 0, and then derives
 * animation values from the position change that step produced. attackEntity, heal and onLanded
 * share the health, lastHealth and airTicks fields, which together form a short window in which
 * only damage above the previous hit lands. Many calls to other code go through private
 * linkedCallN methods. Each one links a call site on first use, caches it, or the linking error,
 * in a shared CallLinkage cell array, and invokes it with exact types.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class LivingEntity extends Entity {

	/**
	 * Sets the length of the damage window. attackEntity sets airTicks to this value on a fresh
	 * hit and treats hits as repeats while airTicks is above half of it, so 20 gives about ten
	 * ticks of repeat handling before hits count as fresh again.
	 */
	public int maxHealth = 20;

	/**
	 * Body yaw in degrees. onUpdate eases it each tick toward the travel direction and keeps it
	 * within 75 degrees of rotYaw.
	 */
	public float renderYawOffset = 0.0F;

	/**
	 * Body yaw from the previous tick. onUpdate shifts it by whole turns of 360 so it differs from
	 * renderYawOffset by less than 180 degrees.
	 */
	public float prevRenderYawOffset = 0.0F;

	/**
	 * Eases toward 1 while moving on the ground and toward 0 otherwise, closing 30% of the
	 * remaining gap per tick.
	 */
	private float walkAmount;

	/**
	 * Running sum of limbSwing. That value is negated while the body travels against the head's
	 * facing, so this sum can fall as well as rise.
	 */
	private float walkedDistance;

	/**
	 * Name returned by getCustomName; nothing shown here changes it after construction.
	 */
	protected String customName = StringTable.decode("");

	/**
	 * Current health. At 0 or below the deathTime count starts, AI input stops, and attackEntity
	 * and heal do nothing.
	 */
	public int health;

	/**
	 * Health just before the last fresh hit; attackEntity measures repeat hits inside the damage
	 * window against it.
	 */
	public int lastHealth;

	/**
	 * Counts up each tick; an idle sound plays once it passes a random draw below 1000, and then
	 * the count restarts at -80.
	 */
	private int idleSoundTimer;

	/**
	 * Counts down from 10 after a fresh hit, one step per tick in onUpdate, and stops at 0.
	 */
	public int hurtTime;

	/**
	 * Start value of the hurtTime countdown, set to 10 with each fresh hit.
	 */
	public int maxHurtTime;

	/**
	 * Yaw of the last hit relative to rotYaw, or 0 or 180 when the hit had no attacker.
	 */
	public float attackedAtYaw = 0.0F;

	/**
	 * Ticks spent at 0 health or below; kill runs once this passes 20.
	 */
	public int deathTime = 0;

	/**
	 * Counted down to 0 by onUpdate and stored by writeEntityToNBT.
	 */
	public int attackTimer = 0;

	/**
	 * onUpdate copies limbBob here at the start of each tick.
	 */
	public float prevLimbBob;

	public float limbBob;

	/**
	 * swingAmount as it was before this tick's easing step in updateLivingMotion.
	 */
	public float prevSwingAmount;
	/**
	 * Eases 40% per tick toward a target from horizontal speed that is capped at 1; attackEntity
	 * sets it to 1.5, above that cap.
	 */
	public float swingAmount;
	/**
	 * Sum of swingAmount over all ticks.
	 */
	public float swingProgress;

	/**
	 * Ticks since the entity was last hit or found near the chunkProvider entity; past 600,
	 * updateLivingMotion may kill it.
	 */
	protected int despawnTimer = 0;

	/**
	 * Strafe input chosen by updateAiState, multiplied by 0.98 each tick and fed to moveFlying.
	 */
	protected float moveStrafe;

	/**
	 * Forward input, chosen and decayed the same way as moveStrafe.
	 */
	protected float moveForward;

	/**
	 * Degrees added to rotYaw each tick by updateAiState; updateLivingMotion multiplies it by 0.9
	 * per tick.
	 */
	private float yawTurnSpeed;

	/**
	 * Recomputed each AI tick; while true, updateLivingMotion lifts the entity in liquid or
	 * launches it from the ground.
	 */
	protected boolean jumping = false;

	/**
	 * Scales the random movement input chosen in updateAiState.
	 */
	protected float moveSpeed = 0.7F;

	/**
	 * Starts at health 10 with a random yaw and a step height of 0.5; removed is set before
	 * setPosition runs.
	 */
	public LivingEntity(World world) {
		super(world);
		health = 10;
		removed = true;
		setPosition(posX, posY, posZ);
		// Scales the double from linkedCall0 by 2π; a draw in [0, 1) gives a value in [0, 2π).
		rotYaw = (float) (linkedCall0() * 3.1415927410125732 * 2.0);
		stepHeight = 0.5F;
	}

	@Override
	public final String getCustomName() {
		return customName;
	}

	/**
	 * Returns true whenever dead is false, the same test isPlayer uses.
	 */
	@Override
	public final boolean isCreature() {
		return dead == false;
	}

	@Override
	public final boolean isPlayer() {
		return dead == false;
	}

	/**
	 * Rider offset of 85% of height, e.g. 1.53 for a height of 1.8.
	 */
	@Override
	protected float getMountedYOffset() {
		return height * 0.85F;
	}

	/**
	 * Order matters. Timers and death are handled before updateLivingMotion moves the entity, and
	 * the animation values after it, so they read this tick's displacement from prevX and prevZ.
	 */
	@Override
	public void onUpdate() {
		super.onUpdate();
		// The post-increment compares the old timer value. If linkedCall1 yields 0 to 999, the
		// sound cannot play until the timer has climbed from -80 to above that draw, so at least
		// 81 ticks pass between idle sounds.
		if (linkedCall1(random, 1000) < idleSoundTimer++) {
			idleSoundTimer = -80;
			String name;
			// A null sound, the default here, skips playback.
			if ((name = getIdleSound()) != null) {
				// Pitch is 1 plus 0.2 times the difference of two draws; draws in [0, 1) keep it
				// between 0.8 and 1.2.
				linkedCall2(world, this, name, 1.0F,
						(linkedCall3(random) - linkedCall4(random)) * 0.2F + 1.0F);
			}
		}

		// While the head is submerged, maxFireTicks serves as an air counter and falls by one per
		// tick from defaultFireTicks.
		if (isHeadInWater()) {
			maxFireTicks--;
			// At -20 the counter resets to 0, so after the first hit, damage repeats every 20
			// ticks for as long as the head stays under.
			if (maxFireTicks == -20) {
				maxFireTicks = 0;

				// Eight particles spread around the entity. On each axis the offset is the
				// difference of two random draws, and each particle gets the entity's current
				// motion.
				for (int i = 0; i < 8; i++) {
					float x = linkedCall5(random) - linkedCall6(random);
					float y = linkedCall7(random) - linkedCall8(random);
					float z = linkedCall9(random) - linkedCall10(random);
					linkedCall11(world, StringDecoderA.decode(""),
							posX + x, posY + y, posZ + z, motionX, motionY,
							motionZ);
				}

				// A null attacker gives no knockback in attackEntity; the 2 damage still passes
				// through the normal damage window.
				attackEntity(null, 2);
			}

			// Keeps fireTicks at 0 while submerged.
			fireTicks = 0;
		} else {
			// Leaving the water refills the counter in a single tick.
			maxFireTicks = defaultFireTicks;
		}

		prevLimbBob = limbBob;
		// All three countdowns stop at 0 rather than going negative.
		if (attackTimer > 0) {
			attackTimer--;
		}

		if (hurtTime > 0) {
			hurtTime--;
		}

		if (airTicks > 0) {
			airTicks--;
		}

		// The death count runs only at 0 health or below; kill runs on the 21st such tick.
		if (health <= 0) {
			deathTime++;
			if (deathTime > 20) {
				kill();
			}

		}

		// The previous angles are saved before updateLivingMotion turns the entity, so old and new
		// values can be blended.
		prevRenderYawOffset = renderYawOffset;
		prevRotYaw = rotYaw;
		prevRotPitch = rotPitch;
		updateLivingMotion();
		// Displacement since prevX and prevZ after this tick's motion step; distance is what
		// linkedCall12 returns for its squared horizontal length.
		float diffX = posX - prevX;
		float diffZ = posZ - prevZ;
		float distance = linkedCall12(diffX * diffX + diffZ * diffZ);
		float angle = renderYawOffset;
		float amount = 0.0F;
		float limbSwing = 0.0F;
		// Above 0.05 the entity counts as walking. walkAmount aims for 1, the limbs swing three
		// times the distance, and the body's target angle follows linkedCall13's result, scaled by
		// 180/π and shifted by -90.
		if (distance > 0.05F) {
			amount = 1.0F;
			limbSwing = distance * 3.0F;
			angle = (float) linkedCall13(diffZ, diffX) * 180.0F
					/ (float) Math.PI - 90.0F;
		}

		// In the air the walk target drops to 0 even while moving, though the body still turns
		// toward the travel direction.
		if (!onGround) {
			amount = 0.0F;
		}

		// Closes 30% of the gap per tick: from 0 toward 1 it reads 0.3, 0.51, 0.657.
		walkAmount += (amount - walkAmount) * 0.3F;
		float rotation;
		// The loop body is empty. The header adds 360 until the difference is at least -180, and
		// the while below subtracts 360 until it is under 180, so 350 becomes -10.
		for (rotation = angle - renderYawOffset; rotation < -180.0F; rotation += 360.0F) {
		}

		while (rotation >= 180.0F) {
			rotation -= 360.0F;
		}

		// The body turns 10% of the way toward the travel direction each tick.
		renderYawOffset += rotation * 0.1F;
		// Same wrapping, now for the difference between head and body.
		for (rotation = rotYaw - renderYawOffset; rotation < -180.0F; rotation += 360.0F) {
		}

		while (rotation >= 180.0F) {
			rotation -= 360.0F;
		}

		// A difference of 90 degrees or more either way means travel against the facing, so the
		// limb swing is reversed below.
		boolean flip = rotation < -90.0F || rotation >= 90.0F;
		// Clamping to ±75 keeps the body within 75 degrees of the head. With rotYaw 100 and a body
		// yaw of 0, the difference of 100 is cut to 75, the body becomes 25, and then 32.5 after
		// the 10% step.
		if (rotation < -75.0F) {
			rotation = -75.0F;
		}

		if (rotation >= 75.0F) {
			rotation = 75.0F;
		}

		renderYawOffset = rotYaw - rotation;
		renderYawOffset += rotation * 0.1F;
		if (flip) {
			limbSwing = -limbSwing;
		}

		// Shifting the previous angles by whole turns keeps each gap under 180 degrees, so
		// blending takes the short way. With rotYaw 179 and prevRotYaw -179 the gap is 358, so
		// prevRotYaw becomes 181, a gap of -2.
		while (rotYaw - prevRotYaw < -180.0F) {
			prevRotYaw -= 360.0F;
		}

		while (rotYaw - prevRotYaw >= 180.0F) {
			prevRotYaw += 360.0F;
		}

		while (renderYawOffset - prevRenderYawOffset < -180.0F) {
			prevRenderYawOffset -= 360.0F;
		}

		while (renderYawOffset - prevRenderYawOffset >= 180.0F) {
			prevRenderYawOffset += 360.0F;
		}

		while (rotPitch - prevRotPitch < -180.0F) {
			prevRotPitch -= 360.0F;
		}

		while (rotPitch - prevRotPitch >= 180.0F) {
			prevRotPitch += 360.0F;
		}

		walkedDistance += limbSwing;
	}

	/**
	 * A final override that only delegates, so subclasses cannot change how size is set.
	 */
	@Override
	protected final void setSize(float width, float height) {
		super.setSize(width, height);
	}

	/**
	 * Does nothing at 0 health or below, so a dying entity is not raised back. Health is capped at
	 * 20, e.g. 18 plus 5 gives 20. airTicks becomes half of maxHealth, 10 by default, which is not
	 * above the repeat threshold, so the next hit counts as fresh.
	 */
	public final void heal(int amount) {
		if (health > 0) {
			health += amount;
			if (health > 20) {
				health = 20;
			}

			airTicks = maxHealth / 2;
		}
	}

	/**
	 * Returns true when the hit was applied. Returns false when world.saveEnabled is false, when
	 * health is already 0 or below, or when a repeat hit inside the damage window is no larger
	 * than the previous one.
	 */
	@Override
	public boolean attackEntity(Entity attacker, int damage) {
		if (world.saveEnabled == false) {
			return false;
		} else {
			// The reset happens before the health check, so even a hit on a dying entity delays
			// despawning.
			despawnTimer = 0;
			if (health <= 0) {
				return false;
			} else {
				swingAmount = 1.5F;
				// While airTicks is above half of maxHealth, a hit counts as a repeat: it lands
				// only if it beats the last fresh hit, and then only the excess applies. Example:
				// from lastHealth 20, a fresh hit of 4 left health at 16. A repeat of 3 gives 17,
				// which is not below 16, so it is refused; a repeat of 6 sets health to 14.
				if ((float) airTicks > (float) maxHealth / 2.0F) {
					if (lastHealth - damage >= health) {
						return false;
					}

					health = lastHealth - damage;
				} else {
					// Fresh hit: remember the health before it, open a full window of maxHealth
					// ticks and start the 10-tick hurt countdown.
					lastHealth = health;
					airTicks = maxHealth;
					health -= damage;
					maxHurtTime = 10;
					hurtTime = 10;
				}

				attackedAtYaw = 0.0F;
				// Knockback: motion is halved, then pushed 0.4 away from the attacker along the
				// horizontal offset divided by linkedCall15's result, and lifted by 0.4 with the
				// upward speed capped at 0.4.
				if (attacker != null) {
					float diffX = attacker.posX - posX;
					float diffZ = attacker.posZ - posZ;
					// Direction to the attacker from linkedCall14, scaled by 180/π and made
					// relative to rotYaw.
					attackedAtYaw = (float) (linkedCall14(diffZ, diffX) * 180.0D
							/ 3.1415927410125732) - rotYaw;
					float magnitude = linkedCall15(diffX * diffX + diffZ
							* diffZ);
					motionX /= 2.0F;
					motionY /= 2.0F;
					motionZ /= 2.0F;
					motionX -= diffX / magnitude * 0.4F;
					motionY += 0.4F;
					motionZ -= diffZ / magnitude * 0.4F;
					if (motionY > 0.4F) {
						motionY = 0.4F;
					}
				} else {
					// With no attacker, a draw in [0, 1) is doubled and truncated to 0 or 1, so
					// the recorded angle is 0 or 180.
					attackedAtYaw = (int) (linkedCall16() * 2.0) * 180;
				}

				// The death sound and loot come only from the hit that takes health to 0 or below;
				// later hits return false at the check above.
				if (health <= 0) {
					linkedCall17(world, this, getDeathSound(), 1.0F,
							(linkedCall18(random) - linkedCall19(random)) * 0.2F
									+ 1.0F);
					dropDeathLoot(attacker);
				} else {
					linkedCall20(world, this, getHurtSound(), 1.0F,
							(linkedCall21(random) - linkedCall22(random)) * 0.2F
									+ 1.0F);
				}

				return true;
			}
		}
	}

	/**
	 * Null means no idle sound; onUpdate checks for it.
	 */
	protected String getIdleSound() {
		return null;
	}

	protected String getHurtSound() {
		return StringDecoderC.decode("");
	}

	protected String getDeathSound() {
		return StringDecoderC.decode("");
	}

	/**
	 * Drops nothing unless getDropItemId returns a positive id. Otherwise it drops
	 * linkedCall23(random, 3) items, which is 0 to 2 when that draw stays below its bound.
	 */
	public void dropDeathLoot(Entity killer) {
		int dropId;
		if ((dropId = getDropItemId()) > 0) {
			int size = linkedCall23(random, 3);

			for (int i = 0; i < size; i++) {
				dropItem(dropId);
			}

		}
	}

	/**
	 * 0 turns drops off in dropDeathLoot.
	 */
	protected int getDropItemId() {
		return 0;
	}

	/**
	 * The first 3 units of a fall are free: linkedCall24 is applied to the distance minus 3 and
	 * its result truncated, so 2.7 deals 2 damage and anything up to 0 deals none. Only a damaging
	 * fall plays a sound, taken from the block 0.2 below the feet minus yOffset; a block id of 0
	 * or below is silent.
	 */
	@Override
	protected final void onLanded(float fallDistance) {
		int fallAmount;
		if ((fallAmount = (int) linkedCall24(fallDistance - 3.0F)) > 0) {
			attackEntity(null, fallAmount);
			int blockId;
			if ((blockId = linkedCall25(world, (int) posX,
					(int) (posY - 0.2F - yOffset), (int) posZ)) > 0) {
				// Volume and pitch come from the block's LabeledScale: half its factor and three
				// quarters of its weight.
				LabeledScale sound = Block.BLOCKS[blockId].mapColor;
				linkedCall26(world, this,
						linkedCall27(sound), sound.factor * 0.5F,
						sound.weight * 0.75F);
			}
		}

	}

	/**
	 * Stores four counters as shorts, so any value outside -32768 to 32767 wraps when narrowed.
	 */
	@Override
	protected void writeEntityToNBT(CompoundValue tag) {
		linkedCall28(tag, StringDecoderC.decode(""),
				(short) health);
		linkedCall29(tag, StringDecoderC.decode(""),
				(short) hurtTime);
		linkedCall30(tag, StringDecoderC.decode(""),
				(short) deathTime);
		linkedCall31(tag, StringDecoderC.decode(""),
				(short) attackTimer);
	}

	/**
	 * Reads the four counters written by writeEntityToNBT. Health is read first and then replaced
	 * by 10 when linkedCall33 returns false for its key, matching the constructor's starting
	 * health.
	 */
	@Override
	protected void readEntityFromNBT(CompoundValue tag) {
		health = linkedCall32(tag, StringTable.decode(""));
		if (linkedCall33(tag, StringTable.decode("")) == false) {
			health = 10;
		}

		hurtTime = linkedCall34(tag,
				StringTable.decode(""));
		deathTime = linkedCall35(tag,
				StringTable.decode(""));
		attackTimer = linkedCall36(tag,
				StringTable.decode(""));
	}

	@Override
	protected String getEntityString() {
		return StringDecoderB.decode("");
	}

	/**
	 * Being alive needs both the dead flag clear and health above 0, so a dying entity whose dead
	 * flag is still false is not alive.
	 */
	@Override
	public final boolean isAlive() {
		return dead == false && health > 0;
	}

	/**
	 * One physics step: despawn check, AI or input reset, jump impulse, input decay, movement for
	 * the current medium, swing easing and handling of nearby entities. moveEntity uses the motion
	 * that moveFlying set in the same step, and drag applies afterwards, shaping next tick's
	 * motion.
	 */
	public void updateLivingMotion() {
		despawnTimer++;
		int entityIndex;
		// After 600 ticks without a reset, a 1-in-800 roll (when linkedCall37 yields 0 to 799)
		// checks the distance to the entity held in world.chunkProvider. If that field is null,
		// nothing happens.
		if (despawnTimer > 600 && linkedCall37(random, 800) == 0) {
			World level;
			Entity player;
			if ((player = (level = world).chunkProvider) != null) {
				float diffX = player.posX - posX;
				float diffY = player.posY - posY;
				float diffZ = player.posZ - posZ;
				float distanceSq;
				// 1024 is 32 squared: within 32 units the count restarts, and beyond that the
				// entity is killed.
				if ((distanceSq = diffX * diffX + diffY * diffY + diffZ * diffZ) < 1024.0F) {
					despawnTimer = 0;
				} else {
					kill();
				}
			}
		}

		// At 0 health all input stops, so the body only coasts and falls.
		if (health <= 0) {
			jumping = false;
			moveStrafe = 0.0F;
			moveForward = 0.0F;
			yawTurnSpeed = 0.0F;
		} else {
			updateAiState();
		}

		boolean inLiquid = isInWater();
		boolean inLava = isInLava();
		// In water or lava, jumping adds 0.04 upward per tick for as long as it lasts. On the
		// ground it sets upward speed to 0.42 at once, and in the air it does nothing.
		if (jumping) {
			if (inLiquid) {
				motionY += 0.04F;
			} else if (inLava) {
				motionY += 0.04F;
			} else if (onGround) {
				motionY = 0.42F;
			}
		}

		// Input decays each tick, so one choice by updateAiState fades over later ticks. At 0.98
		// per tick it halves in about 34 ticks; the turn rate at 0.9 halves in about 7.
		moveStrafe *= 0.98F;
		moveForward *= 0.98F;
		yawTurnSpeed *= 0.9F;
		// Local copies shadow the fields for the moveFlying calls below.
		float moveForward = this.moveForward;
		float moveStrafe = this.moveStrafe;
		// In water: acceleration of 0.02, drag of 0.8 on all axes after the move, then 0.02 of
		// sinking.
		if (isInWater()) {
			float originalPosition = posY;
			moveFlying(moveStrafe, moveForward, 0.02F);
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.8F;
			motionY *= 0.8F;
			motionZ *= 0.8F;
			motionY -= 0.02D;
			// When blocked sideways in water, the entity gets an upward speed of 0.3 if the space
			// 0.6 above its next move is free. Subtracting the height already gained this tick
			// keeps that test relative to where the tick started.
			if (isCollidedHorizontally
					&& canMoveTo(motionX, motionY + 0.6F - posY
							+ originalPosition, motionZ)) {
				motionY = 0.3F;
			}
		} else if (isInLava()) {
			float originalPosition = posY;
			moveFlying(moveStrafe, moveForward, 0.02F);
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.5F;
			motionY *= 0.5F;
			motionZ *= 0.5F;
			motionY -= 0.02D;
			if (isCollidedHorizontally
					&& canMoveTo(motionX, motionY + 0.6F - posY
							+ originalPosition, motionZ)) {
				motionY = 0.3F;
			}
		} else {
			// On land: acceleration of 0.1 on the ground and 0.02 in the air. After the move,
			// horizontal speed keeps 91% and vertical 98%, then gravity removes 0.08. Ground
			// friction multiplies by a further 0.6, so horizontal speed on the ground keeps 0.91 ×
			// 0.6 = 0.546 per tick.
			moveFlying(moveStrafe, moveForward, onGround ? 0.1F : 0.02F);
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.91F;
			motionY *= 0.98F;
			motionZ *= 0.91F;
			motionY -= 0.08D;
			if (onGround) {
				motionX *= 0.6F;
				motionZ *= 0.6F;
			}
		}

		// The swing target is linkedCall38 of the squared horizontal step times 4, capped at 1,
		// and swingAmount moves 40% toward it. After attackEntity sets 1.5, a standing entity
		// reads 0.9 and then 0.54.
		prevSwingAmount = swingAmount;
		float diffX = posX - prevX;
		float diffZ = posZ - prevZ;
		float targetSwing;
		if ((targetSwing = linkedCall38(diffX * diffX + diffZ * diffZ) * 4.0F) > 1.0F) {
			targetSwing = 1.0F;
		}

		swingAmount += (targetSwing - swingAmount) * 0.4F;
		swingProgress += swingAmount;
		List entityList;
		// Looks for entities in the box widened by 0.2 on both horizontal axes. Each one that
		// linkedCall41 accepts is passed to linkedCall42, with this entity as the second argument.
		// A null or empty list skips the loop.
		if ((entityList = linkedCall39(world, this, linkedCall40(boundingBox,
				0.2F, 0.0F, 0.2F))) != null && entityList.size() > 0) {
			for (entityIndex = 0; entityIndex < entityList.size(); ++entityIndex) {
				Entity entity;
				if (linkedCall41(entity = (Entity) entityList.get(entityIndex))) {
					linkedCall42(entity, this);
				}
			}

		}
	}

	/**
	 * Random wandering, one roll per decision each tick. For draws in [0, 1) and moveSpeed 0.7,
	 * about 7% of ticks pick a new strafe in [-0.35, 0.35) and forward in [0, 0.7). About 1% of
	 * ticks set jumping, and 4% pick a turn rate in [-30, 30) degrees per tick.
	 */
	protected void updateAiState() {
		if (linkedCall43(random) < 0.07F) {
			moveStrafe = (linkedCall44(random) - 0.5F)
					* moveSpeed;
			moveForward = linkedCall45(random)
					* moveSpeed;
		}

		// jumping is recomputed every tick, so a jump lasts one tick unless the liquid roll below
		// keeps it on.
		jumping = linkedCall46(random) < 0.01F;
		if (linkedCall47(random) < 0.04F) {
			yawTurnSpeed = (linkedCall48(random) - 0.5F)
					* 60.0F;
		}

		rotYaw += yawTurnSpeed;
		// Pitch is forced level every tick.
		rotPitch = 0.0F;
		boolean inLiquid = isInWater();
		boolean inLava = isInLava();
		// In water or lava, jumping is set on about 80% of ticks, so the 0.04 lift in
		// updateLivingMotion applies on most ticks.
		if (inLiquid || inLava) {
			jumping = linkedCall49(random) < 0.8F;
		}

	}

	/**
	 * Moves the entity, with y offset by half its height, and reports whether the spot is usable.
	 * linkedCall50 on the world's entityRegistry must find nothing in the box, linkedCall51 of
	 * linkedCall52's list must be 0, and linkedCall53 must be false. The new position stays even
	 * when the answer is false.
	 */
	public boolean checkSpawnAt(float x, float y, float z) {
		setPosition(x, y + height / 2.0F, z);
		World level;
		return linkedCall50((level = world).entityRegistry, null,
				boundingBox).size() == 0
				&& linkedCall51(linkedCall52(
						level, boundingBox)) == 0
				&& !linkedCall53(level, boundingBox);
	}

	// Call sites created by the bootstrap methods below, by slot.
	private static transient volatile Object[] bootstrapCache;

	/**
	 * Call-site factory for slot 18. On first use it resolves a virtual method on a class whose
	 * class and method names come from StringDecoderB, removing the receiver from methodType for
	 * the lookup. asType then adapts the handle back, so the receiver becomes the first argument.
	 * Later calls return the same ConstantCallSite.
	 */
	private static Object bootstrapVirtual18(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// Whichever factory runs first creates the 21-slot array, one slot per factory, 0 to 20.
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[18] == null) {
			bootstrapCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[18];
	}

	/**
	 * Slot 6, the same virtual pattern with names from StringDecoderA.
	 */
	private static Object bootstrapVirtual6(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[6] == null) {
			bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[6];
	}

	/**
	 * Slot 5, a virtual method named through StringDecoderC.
	 */
	private static Object bootstrapVirtual5(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[5] == null) {
			bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[5];
	}

	/**
	 * Slot 20 resolves a static method, so methodType serves unchanged for both the lookup and the
	 * site.
	 */
	private static Object bootstrapStatic20(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[20] == null) {
			bootstrapCache[20] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
		}
		return bootstrapCache[20];
	}

	/**
	 * Slot 14, virtual, names from StringDecoderC.
	 */
	private static Object bootstrapVirtual14(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[14] == null) {
			bootstrapCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[14];
	}

	/**
	 * Slot 3, virtual, names from StringTable.
	 */
	private static Object bootstrapVirtual3(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[3] == null) {
			bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[3];
	}

	/**
	 * Slot 8, virtual, names from StringDecoderC.
	 */
	private static Object bootstrapVirtual8(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[8] == null) {
			bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[8];
	}

	/**
	 * Slot 16, virtual, names from StringDecoderC.
	 */
	private static Object bootstrapVirtual16(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[16] == null) {
			bootstrapCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[16];
	}

	/**
	 * Slot 0, virtual, names from StringDecoderB.
	 */
	private static Object bootstrapVirtual0(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[0] == null) {
			bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[0];
	}

	/**
	 * Slot 10, virtual, names from StringDecoderA.
	 */
	private static Object bootstrapVirtual10(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[10] == null) {
			bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[10];
	}

	/**
	 * Slot 4, static, names from StringTable.
	 */
	private static Object bootstrapStatic4(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[4] == null) {
			bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
		}
		return bootstrapCache[4];
	}

	/**
	 * Slot 7, virtual, names from StringDecoderB.
	 */
	private static Object bootstrapVirtual7(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[7] == null) {
			bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[7];
	}

	/**
	 * Slot 1, virtual, names from StringTable.
	 */
	private static Object bootstrapVirtual1(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[1] == null) {
			bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[1];
	}

	/**
	 * Slot 17, virtual, names from StringDecoderA.
	 */
	private static Object bootstrapVirtual17(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[17] == null) {
			bootstrapCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[17];
	}

	/**
	 * Slot 12, static, names from StringTable.
	 */
	private static Object bootstrapStatic12(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[12] == null) {
			bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
		}
		return bootstrapCache[12];
	}

	/**
	 * Slot 19, virtual, names from StringDecoderA.
	 */
	private static Object bootstrapVirtual19(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[19] == null) {
			bootstrapCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[19];
	}

	/**
	 * Slot 15, virtual, names from StringDecoderB.
	 */
	private static Object bootstrapVirtual15(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[15] == null) {
			bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[15];
	}

	/**
	 * Slot 2, virtual, names from StringTable.
	 */
	private static Object bootstrapVirtual2(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[2] == null) {
			bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[2];
	}

	/**
	 * Slot 11, virtual, names from StringDecoderC.
	 */
	private static Object bootstrapVirtual11(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[11] == null) {
			bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[11];
	}

	/**
	 * Slot 13, virtual, names from StringDecoderA.
	 */
	private static Object bootstrapVirtual13(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[13] == null) {
			bootstrapCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
		}
		return bootstrapCache[13];
	}

	/**
	 * Slot 9, static, with its names from StringDecoderC rather than StringTable.
	 */
	private static Object bootstrapStatic9(Object caller, String nameType, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapCache == null) bootstrapCache = new Object[21];
		if (bootstrapCache[9] == null) {
			bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType).asType(methodType));
		}
		return bootstrapCache[9];
	}

	/**
	 * Pattern of every linkedCall method: the first call builds the site through CallLinkage.site,
	 * passing its handle, this class's lookup and its exact type, and keep stores the site or the
	 * LinkageError in a fixed cell. invokeExact needs the result cast and argument types to match
	 * that type exactly, and pass rethrows any failure unchanged. This one, cell 0, gives the
	 * no-argument double for the starting yaw.
	 */
	private static double linkedCall0() {
		CallLinkage linked = CallLinkage.cells.get(0);
		if (linked == null) {
			try {
				// A BootstrapMethodError from site, or a cached handle error, is a LinkageError
				// and gets stored, so later calls fail the same way without linking again.
				linked = CallLinkage.keep(0, CallLinkage.site(linkedHandle0(), MethodHandles.lookup(), (String) (""), linkedType1()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(0, null, ownFailure);
			}
		}
		try {
			// get rethrows a stored error before any target is used.
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Handle cache in cell 1. It finds a static method of LivingEntity with signature (Object,
	 * String, MethodType) Object, the shape of the factories above; linkedCall0 and linkedCall16
	 * share it.
	 */
	private static MethodHandle linkedHandle0() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if (linked == null) {
			try {
				// Reflective failures become the matching LinkageError through failure, so a cell
				// never holds any other kind of error.
				linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(1, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(1, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * The factory signature: caller, name and requested call type, returning the call site as
	 * Object.
	 */
	private static MethodType linkedType0() {
		Class<?>[] linkedTypes = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, linkedTypes);
	}

	/**
	 * Type of the linkedCall0 and linkedCall16 sites: no arguments, returning double.
	 */
	private static MethodType linkedType1() {
		Class<?>[] linkedTypes = {};
		return MethodType.methodType(double.class, linkedTypes);
	}

	/**
	 * Cell 2: the bounded int draw that gates the idle sound. It shares linkedHandle1 with
	 * linkedCall23 and linkedCall37, but keeps its own site.
	 */
	private static int linkedCall1(Random random, int bound) {
		CallLinkage linked = CallLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(2, CallLinkage.site(linkedHandle1(), MethodHandles.lookup(), (String) (""), linkedType2()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(2, null, ownFailure);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 3; handle for the three (Random, int) int sites.
	 */
	private static MethodHandle linkedHandle1() {
		CallLinkage linked = CallLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(3, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(3, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Random and int in, int out: the shape of the bounded draws.
	 */
	private static MethodType linkedType2() {
		Class<?>[] linkedTypes = {Random.class, int.class};
		return MethodType.methodType(int.class, linkedTypes);
	}

	/**
	 * Cell 4: plays the idle sound given a world, the entity, a name, a volume and a pitch.
	 */
	private static void linkedCall2(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage linked = CallLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(4, CallLinkage.site(linkedHandle2(), MethodHandles.lookup(), (String) (""), linkedType3()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(4, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, name, volume, pitch);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 5; handle shared by the four sound sites, linkedCall2, 17, 20 and 26.
	 */
	private static MethodHandle linkedHandle2() {
		CallLinkage linked = CallLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(5, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(5, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Shape of every sound site: world, entity, name, volume and pitch, with no result.
	 */
	private static MethodType linkedType3() {
		Class<?>[] linkedTypes = {World.class, Entity.class, String.class, float.class, float.class};
		return MethodType.methodType(void.class, linkedTypes);
	}

	/**
	 * Cell 6: the first of the (Random) float draws, here the idle-sound pitch.
	 */
	private static float linkedCall3(Random random) {
		CallLinkage linked = CallLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(6, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(6, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 7; handle behind all nineteen (Random) float sites.
	 */
	private static MethodHandle linkedHandle3() {
		CallLinkage linked = CallLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(7, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(7, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * One Random in, one float out.
	 */
	private static MethodType linkedType4() {
		Class<?>[] linkedTypes = {Random.class};
		return MethodType.methodType(float.class, linkedTypes);
	}

	/**
	 * Cell 8; the draw subtracted in the idle-sound pitch.
	 */
	private static float linkedCall4(Random random) {
		CallLinkage linked = CallLinkage.cells.get(8);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(8, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(8, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 9; first x-offset draw for drowning particles.
	 */
	private static float linkedCall5(Random random) {
		CallLinkage linked = CallLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(9, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(9, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 10; subtracted from the cell 9 draw to give the x offset.
	 */
	private static float linkedCall6(Random random) {
		CallLinkage linked = CallLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(10, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(10, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 11; first y-offset draw.
	 */
	private static float linkedCall7(Random random) {
		CallLinkage linked = CallLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(11, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(11, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 12; subtracted to give the y offset.
	 */
	private static float linkedCall8(Random random) {
		CallLinkage linked = CallLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(12, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(12, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 13; first z-offset draw.
	 */
	private static float linkedCall9(Random random) {
		CallLinkage linked = CallLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(13, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(13, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 14; subtracted to give the z offset.
	 */
	private static float linkedCall10(Random random) {
		CallLinkage linked = CallLinkage.cells.get(14);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(14, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(14, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 15; spawns a drowning particle from a name, a position and a motion.
	 */
	private static void linkedCall11(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
		CallLinkage linked = CallLinkage.cells.get(15);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(15, CallLinkage.site(linkedHandle4(), MethodHandles.lookup(), (String) (""), linkedType5()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(15, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 16; handle used only by linkedCall11.
	 */
	private static MethodHandle linkedHandle4() {
		CallLinkage linked = CallLinkage.cells.get(16);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(16, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(16, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(16, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * World, name, three position floats and three motion floats, with no result.
	 */
	private static MethodType linkedType5() {
		Class<?>[] linkedTypes = {World.class, String.class, float.class, float.class, float.class, float.class, float.class, float.class};
		return MethodType.methodType(void.class, linkedTypes);
	}

	/**
	 * Cell 17; float-to-float site applied to the squared horizontal step in onUpdate.
	 */
	private static float linkedCall12(float value) {
		CallLinkage linked = CallLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(17, CallLinkage.site(linkedHandle5(), MethodHandles.lookup(), (String) (""), linkedType6()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(17, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 18; shared by the float-to-float sites linkedCall12, 15 and 38.
	 */
	private static MethodHandle linkedHandle5() {
		CallLinkage linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(18, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(18, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(18, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * A single float in and out.
	 */
	private static MethodType linkedType6() {
		Class<?>[] linkedTypes = {float.class};
		return MethodType.methodType(float.class, linkedTypes);
	}

	/**
	 * Cell 19; two doubles to a double, giving the travel angle in onUpdate.
	 */
	private static double linkedCall13(double first, double second) {
		CallLinkage linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(19, CallLinkage.site(linkedHandle6(), MethodHandles.lookup(), (String) (""), linkedType7()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(19, null, ownFailure);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 20; shared by linkedCall13 and linkedCall14.
	 */
	private static MethodHandle linkedHandle6() {
		CallLinkage linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(20, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(20, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(20, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Two doubles in, one out; float arguments widen to double at the call.
	 */
	private static MethodType linkedType7() {
		Class<?>[] linkedTypes = {double.class, double.class};
		return MethodType.methodType(double.class, linkedTypes);
	}

	/**
	 * Cell 21; angle to the attacker in attackEntity.
	 */
	private static double linkedCall14(double first, double second) {
		CallLinkage linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(21, CallLinkage.site(linkedHandle6(), MethodHandles.lookup(), (String) (""), linkedType7()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(21, null, ownFailure);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 22; divisor for the knockback direction.
	 */
	private static float linkedCall15(float value) {
		CallLinkage linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(22, CallLinkage.site(linkedHandle5(), MethodHandles.lookup(), (String) (""), linkedType6()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(22, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 23: the no-argument double that picks 0 or 180 for a hit without an attacker; it uses
	 * the same handle as linkedCall0.
	 */
	private static double linkedCall16() {
		CallLinkage linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(23, CallLinkage.site(linkedHandle0(), MethodHandles.lookup(), (String) (""), linkedType1()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(23, null, ownFailure);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 24; death sound.
	 */
	private static void linkedCall17(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(24, CallLinkage.site(linkedHandle2(), MethodHandles.lookup(), (String) (""), linkedType3()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(24, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, name, volume, pitch);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 25; death-sound pitch draw.
	 */
	private static float linkedCall18(Random random) {
		CallLinkage linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(25, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(25, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 26; subtracted in the death-sound pitch.
	 */
	private static float linkedCall19(Random random) {
		CallLinkage linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(26, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(26, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 27; hurt sound.
	 */
	private static void linkedCall20(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(27, CallLinkage.site(linkedHandle2(), MethodHandles.lookup(), (String) (""), linkedType3()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(27, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, name, volume, pitch);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 28; hurt-sound pitch draw.
	 */
	private static float linkedCall21(Random random) {
		CallLinkage linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(28, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(28, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 29; subtracted in the hurt-sound pitch.
	 */
	private static float linkedCall22(Random random) {
		CallLinkage linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(29, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(29, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 30; number of loot drops in dropDeathLoot.
	 */
	private static int linkedCall23(Random random, int bound) {
		CallLinkage linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(30, CallLinkage.site(linkedHandle1(), MethodHandles.lookup(), (String) (""), linkedType2()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(30, null, ownFailure);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 31; double to double, applied to the fall distance minus 3.
	 */
	private static double linkedCall24(double value) {
		CallLinkage linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(31, CallLinkage.site(linkedHandle7(), MethodHandles.lookup(), (String) (""), linkedType8()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(31, null, ownFailure);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 32; used only by linkedCall24.
	 */
	private static MethodHandle linkedHandle7() {
		CallLinkage linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(32, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(32, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(32, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * A single double in and out; the float argument widens at the call.
	 */
	private static MethodType linkedType8() {
		Class<?>[] linkedTypes = {double.class};
		return MethodType.methodType(double.class, linkedTypes);
	}

	/**
	 * Cell 33; block id at integer coordinates, read under the feet in onLanded.
	 */
	private static int linkedCall25(World world, int x, int y, int z) {
		CallLinkage linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(33, CallLinkage.site(linkedHandle8(), MethodHandles.lookup(), (String) (""), linkedType9()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(33, null, ownFailure);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 34; used only by linkedCall25.
	 */
	private static MethodHandle linkedHandle8() {
		CallLinkage linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(34, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(34, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(34, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * World and three ints in, an int id out.
	 */
	private static MethodType linkedType9() {
		Class<?>[] linkedTypes = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(int.class, linkedTypes);
	}

	/**
	 * Cell 35; landing sound.
	 */
	private static void linkedCall26(World world, Entity entity, String name, float volume, float pitch) {
		CallLinkage linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(35, CallLinkage.site(linkedHandle2(), MethodHandles.lookup(), (String) (""), linkedType3()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(35, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, name, volume, pitch);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 36; sound name taken from a LabeledScale.
	 */
	private static String linkedCall27(LabeledScale scale) {
		CallLinkage linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(36, CallLinkage.site(linkedHandle9(), MethodHandles.lookup(), (String) (""), linkedType10()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(36, null, ownFailure);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(scale);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 37; used only by linkedCall27.
	 */
	private static MethodHandle linkedHandle9() {
		CallLinkage linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(37, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(37, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(37, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * LabeledScale in, String out.
	 */
	private static MethodType linkedType10() {
		Class<?>[] linkedTypes = {LabeledScale.class};
		return MethodType.methodType(String.class, linkedTypes);
	}

	/**
	 * Cell 38; writes health as a short under a key.
	 */
	private static void linkedCall28(CompoundValue tag, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(38, CallLinkage.site(linkedHandle10(), MethodHandles.lookup(), (String) (""), linkedType11()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(38, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 39; shared by the four short writes, linkedCall28 to linkedCall31.
	 */
	private static MethodHandle linkedHandle10() {
		CallLinkage linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(39, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(39, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(39, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Tag, key and short value, with no result; the int fields are narrowed before the call.
	 */
	private static MethodType linkedType11() {
		Class<?>[] linkedTypes = {CompoundValue.class, String.class, short.class};
		return MethodType.methodType(void.class, linkedTypes);
	}

	/**
	 * Cell 40; writes hurtTime.
	 */
	private static void linkedCall29(CompoundValue tag, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(40, CallLinkage.site(linkedHandle10(), MethodHandles.lookup(), (String) (""), linkedType11()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(40, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 41; writes deathTime.
	 */
	private static void linkedCall30(CompoundValue tag, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(41, CallLinkage.site(linkedHandle10(), MethodHandles.lookup(), (String) (""), linkedType11()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(41, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 42; writes attackTimer.
	 */
	private static void linkedCall31(CompoundValue tag, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(42, CallLinkage.site(linkedHandle10(), MethodHandles.lookup(), (String) (""), linkedType11()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(42, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 43; reads health as a short, which widens to int on assignment.
	 */
	private static short linkedCall32(CompoundValue tag, String key) {
		CallLinkage linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(43, CallLinkage.site(linkedHandle11(), MethodHandles.lookup(), (String) (""), linkedType12()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(43, null, ownFailure);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 44; shared by the short reads linkedCall32, 34, 35 and 36.
	 */
	private static MethodHandle linkedHandle11() {
		CallLinkage linked = CallLinkage.cells.get(44);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(44, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(44, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(44, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Tag and key in, short out.
	 */
	private static MethodType linkedType12() {
		Class<?>[] linkedTypes = {CompoundValue.class, String.class};
		return MethodType.methodType(short.class, linkedTypes);
	}

	/**
	 * Cell 45; the boolean test on a key that decides whether health falls back to 10.
	 */
	private static boolean linkedCall33(CompoundValue tag, String key) {
		CallLinkage linked = CallLinkage.cells.get(45);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(45, CallLinkage.site(linkedHandle12(), MethodHandles.lookup(), (String) (""), linkedType13()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(45, null, ownFailure);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 46; used only by linkedCall33.
	 */
	private static MethodHandle linkedHandle12() {
		CallLinkage linked = CallLinkage.cells.get(46);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(46, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(46, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(46, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Same arguments as the short read but a boolean result, so it needs its own type.
	 */
	private static MethodType linkedType13() {
		Class<?>[] linkedTypes = {CompoundValue.class, String.class};
		return MethodType.methodType(boolean.class, linkedTypes);
	}

	/**
	 * Cell 47; reads hurtTime.
	 */
	private static short linkedCall34(CompoundValue tag, String key) {
		CallLinkage linked = CallLinkage.cells.get(47);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(47, CallLinkage.site(linkedHandle11(), MethodHandles.lookup(), (String) (""), linkedType12()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(47, null, ownFailure);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 48; reads deathTime.
	 */
	private static short linkedCall35(CompoundValue tag, String key) {
		CallLinkage linked = CallLinkage.cells.get(48);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(48, CallLinkage.site(linkedHandle11(), MethodHandles.lookup(), (String) (""), linkedType12()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(48, null, ownFailure);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 49; reads attackTimer.
	 */
	private static short linkedCall36(CompoundValue tag, String key) {
		CallLinkage linked = CallLinkage.cells.get(49);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(49, CallLinkage.site(linkedHandle11(), MethodHandles.lookup(), (String) (""), linkedType12()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(49, null, ownFailure);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(tag, key);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 50; the 1-in-800 despawn roll.
	 */
	private static int linkedCall37(Random random, int bound) {
		CallLinkage linked = CallLinkage.cells.get(50);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(50, CallLinkage.site(linkedHandle1(), MethodHandles.lookup(), (String) (""), linkedType2()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(50, null, ownFailure);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 51; float site applied to the squared step for swing easing.
	 */
	private static float linkedCall38(float value) {
		CallLinkage linked = CallLinkage.cells.get(51);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(51, CallLinkage.site(linkedHandle5(), MethodHandles.lookup(), (String) (""), linkedType6()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(51, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 52: entities near the widened box. The loop in updateLivingMotion treats a null result
	 * like an empty list.
	 */
	private static List linkedCall39(World world, Entity entity, BoundingBox box) {
		CallLinkage linked = CallLinkage.cells.get(52);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(52, CallLinkage.site(linkedHandle13(), MethodHandles.lookup(), (String) (""), linkedType14()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(52, null, ownFailure);
			}
		}
		try {
			return (List) ((CallSite) linked.get()).getTarget().invokeExact(world, entity, box);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 53; used only by linkedCall39.
	 */
	private static MethodHandle linkedHandle13() {
		CallLinkage linked = CallLinkage.cells.get(53);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(53, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(53, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(53, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * World, entity and box in, a raw List out.
	 */
	private static MethodType linkedType14() {
		Class<?>[] linkedTypes = {World.class, Entity.class, BoundingBox.class};
		return MethodType.methodType(List.class, linkedTypes);
	}

	/**
	 * Cell 54; a new box from a box and three amounts, 0.2, 0 and 0.2 at its one call.
	 */
	private static BoundingBox linkedCall40(BoundingBox box, float x, float y, float z) {
		CallLinkage linked = CallLinkage.cells.get(54);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(54, CallLinkage.site(linkedHandle14(), MethodHandles.lookup(), (String) (""), linkedType15()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(54, null, ownFailure);
			}
		}
		try {
			return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, x, y, z);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 55; used only by linkedCall40.
	 */
	private static MethodHandle linkedHandle14() {
		CallLinkage linked = CallLinkage.cells.get(55);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(55, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(55, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(55, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * A box and three floats in, a box out.
	 */
	private static MethodType linkedType15() {
		Class<?>[] linkedTypes = {BoundingBox.class, float.class, float.class, float.class};
		return MethodType.methodType(BoundingBox.class, linkedTypes);
	}

	/**
	 * Cell 56; decides which nearby entities are passed to linkedCall42.
	 */
	private static boolean linkedCall41(Entity entity) {
		CallLinkage linked = CallLinkage.cells.get(56);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(56, CallLinkage.site(linkedHandle15(), MethodHandles.lookup(), (String) (""), linkedType16()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(56, null, ownFailure);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(entity);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 57; used only by linkedCall41.
	 */
	private static MethodHandle linkedHandle15() {
		CallLinkage linked = CallLinkage.cells.get(57);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(57, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(57, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(57, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Entity in, boolean out.
	 */
	private static MethodType linkedType16() {
		Class<?>[] linkedTypes = {Entity.class};
		return MethodType.methodType(boolean.class, linkedTypes);
	}

	/**
	 * Cell 58; called with the nearby entity first and this entity second.
	 */
	private static void linkedCall42(Entity entity, Entity other) {
		CallLinkage linked = CallLinkage.cells.get(58);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(58, CallLinkage.site(linkedHandle16(), MethodHandles.lookup(), (String) (""), linkedType17()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(58, null, ownFailure);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(entity, other);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 59; used only by linkedCall42.
	 */
	private static MethodHandle linkedHandle16() {
		CallLinkage linked = CallLinkage.cells.get(59);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(59, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(59, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(59, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Two entities in, with no result.
	 */
	private static MethodType linkedType17() {
		Class<?>[] linkedTypes = {Entity.class, Entity.class};
		return MethodType.methodType(void.class, linkedTypes);
	}

	/**
	 * Cell 60; the 7% roll for new movement input.
	 */
	private static float linkedCall43(Random random) {
		CallLinkage linked = CallLinkage.cells.get(60);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(60, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(60, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 61; the new strafe draw, centred by subtracting 0.5.
	 */
	private static float linkedCall44(Random random) {
		CallLinkage linked = CallLinkage.cells.get(61);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(61, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(61, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 62; the new forward draw.
	 */
	private static float linkedCall45(Random random) {
		CallLinkage linked = CallLinkage.cells.get(62);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(62, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(62, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 63; the 1% jump roll.
	 */
	private static float linkedCall46(Random random) {
		CallLinkage linked = CallLinkage.cells.get(63);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(63, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(63, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 64; the 4% turn roll.
	 */
	private static float linkedCall47(Random random) {
		CallLinkage linked = CallLinkage.cells.get(64);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(64, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(64, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 65; the new turn-rate draw, centred by subtracting 0.5 and scaled by 60.
	 */
	private static float linkedCall48(Random random) {
		CallLinkage linked = CallLinkage.cells.get(65);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(65, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(65, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 66; the 80% jump roll in liquid.
	 */
	private static float linkedCall49(Random random) {
		CallLinkage linked = CallLinkage.cells.get(66);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(66, CallLinkage.site(linkedHandle3(), MethodHandles.lookup(), (String) (""), linkedType4()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(66, null, ownFailure);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 67: a query on the world's entityRegistry with a null entity and the spawn box;
	 * spawning needs an empty list.
	 */
	private static List linkedCall50(EntityIndex grid, Entity entity, BoundingBox box) {
		CallLinkage linked = CallLinkage.cells.get(67);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(67, CallLinkage.site(linkedHandle17(), MethodHandles.lookup(), (String) (""), linkedType18()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(67, null, ownFailure);
			}
		}
		try {
			return (List) ((CallSite) linked.get()).getTarget().invokeExact(grid, entity, box);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 68; used only by linkedCall50.
	 */
	private static MethodHandle linkedHandle17() {
		CallLinkage linked = CallLinkage.cells.get(68);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(68, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(68, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(68, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * EntityIndex, entity and box in, List out.
	 */
	private static MethodType linkedType18() {
		Class<?>[] linkedTypes = {EntityIndex.class, Entity.class, BoundingBox.class};
		return MethodType.methodType(List.class, linkedTypes);
	}

	/**
	 * Cell 69; an int from an ArrayList, which must be 0 for spawning.
	 */
	private static int linkedCall51(ArrayList list) {
		CallLinkage linked = CallLinkage.cells.get(69);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(69, CallLinkage.site(linkedHandle18(), MethodHandles.lookup(), (String) (""), linkedType19()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(69, null, ownFailure);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 70; used only by linkedCall51.
	 */
	private static MethodHandle linkedHandle18() {
		CallLinkage linked = CallLinkage.cells.get(70);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(70, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(70, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(70, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * ArrayList in, int out.
	 */
	private static MethodType linkedType19() {
		Class<?>[] linkedTypes = {ArrayList.class};
		return MethodType.methodType(int.class, linkedTypes);
	}

	/**
	 * Cell 71; a list from the world for the spawn box.
	 */
	private static ArrayList linkedCall52(World world, BoundingBox box) {
		CallLinkage linked = CallLinkage.cells.get(71);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(71, CallLinkage.site(linkedHandle19(), MethodHandles.lookup(), (String) (""), linkedType20()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(71, null, ownFailure);
			}
		}
		try {
			return (ArrayList) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 72; used only by linkedCall52.
	 */
	private static MethodHandle linkedHandle19() {
		CallLinkage linked = CallLinkage.cells.get(72);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(72, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(72, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(72, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * World and box in, ArrayList out.
	 */
	private static MethodType linkedType20() {
		Class<?>[] linkedTypes = {World.class, BoundingBox.class};
		return MethodType.methodType(ArrayList.class, linkedTypes);
	}

	/**
	 * Cell 73; the final spawn test, which must be false.
	 */
	private static boolean linkedCall53(World world, BoundingBox box) {
		CallLinkage linked = CallLinkage.cells.get(73);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(73, CallLinkage.site(linkedHandle20(), MethodHandles.lookup(), (String) (""), linkedType21()), null);
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(73, null, ownFailure);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, box);
		} catch (Throwable failure) {
			throw CallLinkage.pass(failure);
		}
	}

	/**
	 * Cell 74, the last of the 75 cells.
	 */
	private static MethodHandle linkedHandle20() {
		CallLinkage linked = CallLinkage.cells.get(74);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(74, MethodHandles.lookup().findStatic(LivingEntity.class, (String) (""), linkedType0()), null);
			} catch (ReflectiveOperationException ownFailure) {
				linked = CallLinkage.keep(74, null, CallLinkage.failure(ownFailure));
			} catch (LinkageError ownFailure) {
				linked = CallLinkage.keep(74, null, ownFailure);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * World and box in, boolean out: the same arguments as linkedType20 with a different result.
	 */
	private static MethodType linkedType21() {
		Class<?>[] linkedTypes = {World.class, BoundingBox.class};
		return MethodType.methodType(boolean.class, linkedTypes);
	}

	// Holds each linked call site, or the error raised while linking it, by cell.
	private static final class CallLinkage {
		/**
		 * 75 cells, 0 to 74, one for each linkedCall and linkedHandle method. A new method needs
		 * an unused index and a larger array. Cells start null and keep writes each at most once.
		 */
		final static AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(75);

		/**
		 * The linked call site or method handle; null when error is set.
		 */
		final Object value;
		final LinkageError error;

		CallLinkage(Object cachedValue, LinkageError cachedError) {
			value = cachedValue;
			error = cachedError;
		}

		/**
		 * compareAndSet writes only to an empty cell. When two threads link the same cell at once,
		 * the first stored entry wins, both return it, and the other result is dropped.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError failure) {
			cells.compareAndSet(cell, null, new CallLinkage(value, failure));
			return cells.get(cell);
		}

		/**
		 * Rethrows the stored error on every use, so a failed link fails each later call the same
		 * way.
		 */
		Object get() {
			if (error != null) throw error;
			return value;
		}

		/**
		 * Runs a factory handle with (lookup, name, type) and checks that it returned a CallSite
		 * whose target type equals args[2], the requested type; that check is what lets callers
		 * use invokeExact. Errors pass through unchanged; any other throwable becomes a
		 * BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object result = bootstrap.invokeWithArguments(args);
				if (!(result instanceof CallSite)) throw new ClassCastException();
				if (!((CallSite) result).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			} catch (Error thrown) {
				throw thrown;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Variant for constant factories. It requires at least two parameters with a Lookup first,
		 * then passes the result through an identity handle for args[2], which casts it to that
		 * class.
		 */
		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
			} catch (Error thrown) {
				throw thrown;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Turns a reflective exception into the matching LinkageError. It returns the exception's
		 * own LinkageError cause if there is one; otherwise it builds an IllegalAccessError,
		 * NoSuchMethodError, NoSuchFieldError or, for anything else, an
		 * IncompatibleClassChangeError, with the original cause attached.
		 */
		static LinkageError failure(ReflectiveOperationException obj) {
			if (obj.getCause() instanceof LinkageError) return (LinkageError) obj.getCause();
			LinkageError e = new IncompatibleClassChangeError(obj.getMessage());
			if (obj instanceof IllegalAccessException) e = new IllegalAccessError(obj.getMessage());
			if (obj instanceof NoSuchMethodException) e = new NoSuchMethodError(obj.getMessage());
			if (obj instanceof NoSuchFieldException) e = new NoSuchFieldError(obj.getMessage());
			e.initCause(obj.getCause() == null ? obj : obj.getCause());
			return e;
		}

		/**
		 * Throws its argument unchanged, checked or not: T is inferred as an unchecked type at
		 * each call, so the cast is never checked and nothing needs declaring. It never returns;
		 * the RuntimeException result type only lets callers write throw pass(...).
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
