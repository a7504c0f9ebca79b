/*
 * Defines a player on top of LivingEntity: it spawns and respawns at standing size with 20 health,
 * eases its camera pitch and bob values each tick, throws held items, decides harvesting of dirt
 * and sand by the held item, and turns incoming hits into armor-reduced damage with a carried
 * remainder. Calls to world, math, random and inventory helpers go through private static
 * wrappers. Each wrapper links a CallSite on first use through CallSiteLinker, keeps it in one of
 * 44 shared cells, and invokes its target with invokeExact. The bootstrapX methods separately
 * memoize ConstantCallSites in callSiteCache, one slot each.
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
 * Player entity that adds difficulty- and armor-aware damage, camera motion state and item
 * throwing to LivingEntity. Instances share the static CallSiteLinker cells and callSiteCache, so
 * linking done for one player serves every later player.
 */
public class PlayerEntity extends LivingEntity {

  /**
   * Inventory is built with this player as its owner. Its slots, extraSlots and selectedSlot are
   * read by updateLivingMotion, canHarvestBlock and attackEntity.
   */
  public Inventory inventory = new Inventory(this);
  /**
   * Fraction of damage, in 25ths, left over from the last hit. attackEntity adds it to the next
   * hit, so small armor-reduced hits still add up over time instead of rounding away.
   */
  private int damageRemainder;
  public int experienceLevel = 0;

  /**
   * Copy of cameraPitch taken at the start of each updateLivingMotion, so this field and
   * cameraPitch always hold the previous and current tick's values.
   */
  public float prevCameraPitch;

  /**
   * Eased toward the clamped horizontal speed (0 to 0.1) by updateLivingMotion, 40% of the gap per
   * tick.
   */
  public float cameraPitch;

  /**
   * Copy of bobPitchTarget taken before the target is updated, giving the previous tick's value.
   */
  public float bobPitch;

  /**
   * Eased toward the vertical tilt value by 80% of the gap per tick. It is only nonzero while
   * airborne and alive.
   */
  public float bobPitchTarget;

  // Call sites created by the bootstrap methods, indexed by slot.
  private static transient volatile Object[] callSiteCache;

  /**
   * A null world is allowed: registration and spawn placement are skipped, but the eye offset,
   * health and fire decay rate are still set.
   */
  public PlayerEntity(World world) {
    super(world);
    this.damageRemainder = 0;
    if (world != null) {
      // Stores this player in the world's chunkProvider field before registerPlayer runs, so the
      // world already refers to the player while it is being registered.
      world.chunkProvider = this;
      registerPlayer(world, this);
      // Places the player at the world's spawn coordinates with yaw and pitch both zero.
      setPositionAndRotation(world.spawnX, world.spawnY, world.spawnZ, 0.0F, 0.0F);
    }
    // Eye height above the position. findSpawnPosition sets the same 1.62 again on respawn, and
    // dropDeathLoot lowers it to 0.1.
    this.yOffset = 1.62F;
    this.health = 20;
    this.fireDecayRate = 20;
    // The display name is whatever StringDecoderB.decode returns for the literal.
    this.displayName = StringDecoderB.decode("");
  }

  /**
   * Restores the standing state: eye offset 1.62 and a 0.6 by 1.8 box are set before the
   * superclass call, so that call already sees the standing size. Afterwards the world link is
   * renewed, health is reset to 20 and deathTime to 0, which undoes the shrunken state left by
   * dropDeathLoot.
   */
  @Override
  public final void findSpawnPosition() {
    this.yOffset = 1.62F;
    setSize(0.6F, 1.8F);
    super.findSpawnPosition();
    if (this.world != null) {
      this.world.chunkProvider = this;
    }
    this.health = 20;
    this.deathTime = 0;
  }

  /**
   * Per-tick update. It plays a sound at the player, regenerates on difficulty 0, counts down item
   * pop timers, snapshots the camera values, runs the superclass motion update, then eases
   * cameraPitch and bobPitchTarget from the new motion and collides with nearby entities. The
   * snapshots must come before the superclass call and the easing, or the previous-tick fields
   * would hold this tick's values.
   */
  @Override
  public void updateLivingMotion() {
    playSound(this.world, this.posX, this.posY, this.posZ, StringTable.decode(""));
    // The shift binds looser than %, so the test is (ticksExisted % 20) << 2 == 0, which for
    // non-negative tick counts holds only when ticksExisted is a multiple of 20. For example, tick
    // 40 gives 0 and heals, while tick 41 gives 4 and does not. The result is 1 health per 20
    // ticks on difficulty 0 while below 20.
    if (this.world.difficulty == 0 && this.health < 20 && this.ticksExisted % 20 << 2 == 0) {
      heal(1);
    }
    // Counts down popTime on every occupied slot that still has time left. Empty slots are skipped
    // and the timer never goes below 0.
    Inventory inventory = this.inventory; for (int i = 0; i < inventory.slots.length; i++) {
      if (inventory.slots[i] != null && inventory.slots[i].popTime > 0) {
        inventory.slots[i].popTime--;
      }
    }
    this.prevCameraPitch = this.cameraPitch;
    this.bobPitch = this.bobPitchTarget;
    super.updateLivingMotion();
    // Horizontal speed is taken from motionX and motionZ only, after the superclass has updated
    // motion. It is clamped to 0.1 and zeroed when airborne or dead.
    float speed = sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
    // Tilt comes from vertical motion: motionY is scaled by -0.2, passed through atan and
    // multiplied by 15. It is zeroed on the ground or when dead, so only airborne living players
    // tilt.
    float tilt = (float)atan(-this.motionY * 0.2F) * 15.0F;

    if (speed > 0.1F) {
      speed = 0.1F;
    }

    if (!this.onGround || this.health <= 0) {
      speed = 0.0F;
    }

    if (this.onGround || this.health <= 0) {
      tilt = 0.0F;
    }

    // Exponential easing. From cameraPitch 0 toward a speed of 0.1, one tick gives 0.04 and the
    // next gives 0.064, approaching 0.1 without overshoot because the factor is below 1.
    this.cameraPitch += (speed - this.cameraPitch) * 0.4F;
    // Same easing with factor 0.8. From 0 toward a tilt of 5, one tick gives 4 and the next 4.8.
    this.bobPitchTarget += (tilt - this.bobPitchTarget) * 0.8F;

    List list;

    // Only a living player collides. The box handed to getEntitiesInBox is the bounding box passed
    // through stretchBox with 1, 0, 1. A null list skips the loop, and each returned entity is
    // passed to collideWith with this player as the second argument.
    if (this.health > 0 && (list = getEntitiesInBox(this.world, this, stretchBox(this.boundingBox, 1.0F, 0.0F, 1.0F))) != null) {
      for (int i = 0; i < list.size(); i++) {
        collideWith((Entity)list.get(i), this);
      }

      return;
    }
  }

  /**
   * Puts the dead player into a small dropped state: a 0.2 by 0.2 box, re-applied position, a
   * small upward kick and a lowered eye offset. findSpawnPosition undoes the size and eye offset.
   */
  @Override
  public final void dropDeathLoot(Entity entity) {
    setSize(0.2F, 0.2F);
    // Setting the position again after setSize lets the new, smaller size take effect at the
    // current coordinates.
    setPosition(this.posX, this.posY, this.posZ);
    this.motionY = 0.1F;
    if (entity != null) {
      // With a known killer, the player is pushed horizontally by 0.1 along a direction built from
      // the sum of prevRotYaw and rotYaw converted from degrees to radians. With no killer,
      // horizontal motion is zeroed.
      this.motionX = -sinE((this.prevRotYaw + this.rotYaw) * 3.1415927F / 180.0F) * 0.1F;
      this.motionZ = -cosE((this.prevRotYaw + this.rotYaw) * 3.1415927F / 180.0F) * 0.1F;
    } else {
      this.motionZ = this.motionX = 0.0F;
    }
    this.yOffset = 0.1F;
  }

  /**
   * Overridden with an empty body, so calling kill on a player has no effect.
   */
  @Override
  public final void kill() {}

  /**
   * Spawns the given stack as a BouncingEntity 0.3 below the player's position. The entity is
   * launched along the facing direction at speed 0.3 with 0.1 extra lift, then jittered by a
   * random horizontal offset and a random vertical offset. A null stack does nothing.
   */
  public final void throwItem(Tile stack) {
    if (stack != null) {
      BouncingEntity entityItem = new BouncingEntity(this.world, this.posX, this.posY - 0.3F, this.posZ, stack);
      // Pickup delay of 40 stops the thrower from picking the item back up at once.
      entityItem.pickupDelay = 40;
      // Yaw and pitch are converted from degrees to radians by dividing by 180 and multiplying by
      // pi before each wrapper call. The horizontal components use both yaw and pitch, and
      // vertical motion uses pitch alone.
      entityItem.motionX = -sinYaw(this.rotYaw / 180.0F * 3.1415927F) * cosPitch(this.rotPitch / 180.0F * 3.1415927F) * 0.3F;
      entityItem.motionZ = cosYaw(this.rotYaw / 180.0F * 3.1415927F) * cosPitchB(this.rotPitch / 180.0F * 3.1415927F) * 0.3F;
      entityItem.motionY = -sinPitch(this.rotPitch / 180.0F * 3.1415927F) * 0.3F + 0.1F;
      // The random angle is nextFloatA scaled by 2 pi, and the offset strength is 0.02 times
      // nextFloatB. If nextFloatB returns 0.5, the horizontal jitter has length 0.01, split
      // between X and Z by cos and sin of the angle.
      float angle = nextFloatA(this.random) * 3.1415927F * 2.0F;
      float strength = 0.02F * nextFloatB(this.random);
      entityItem.motionX = (float)(entityItem.motionX + cos(angle) * strength);
      // Vertical jitter is the difference of two random floats times 0.1. It is added on top of
      // the 0.1 lift.
      entityItem.motionY += (nextFloatC(this.random) - nextFloatD(this.random)) * 0.1F;
      entityItem.motionZ = (float)(entityItem.motionZ + sin(angle) * strength);
      spawnEntity(this.world, entityItem);
    }
  }

  /**
   * Returns true for every block whose material is neither DIRT nor SAND, whatever is held. For
   * those two materials it asks canHarvest with the held item's registry entry, and an empty
   * selected slot gives false. A null block throws on the material read.
   */
  public final boolean canHarvestBlock(Block block) {
    Inventory inventory = this.inventory;
    if (block.material != Material.DIRT && block.material != Material.SAND) {
      return true;
    }
    Tile held;
    if ((held = getSlot(inventory, inventory.selectedSlot)) != null) {
      // The held stack's typeId indexes Item.registry directly, so the id must lie within that
      // array.
      return canHarvest(Item.registry[held.typeId], block);
    }
    return false;
  }

  /**
   * Adds no fields of its own and defers entirely to the superclass, so a player is read exactly
   * as a LivingEntity is.
   */
  @Override
  protected void readEntityFromNBT(CompoundValue compound) {
    super.readEntityFromNBT(compound);
  }

  /**
   * Writes only what the superclass writes, matching readEntityFromNBT.
   */
  @Override
  protected void writeEntityToNBT(CompoundValue compound) {
    super.writeEntityToNBT(compound);
  }

  /**
   * Returns null rather than an identifier string.
   */
  @Override
  protected String getEntityString() {
    return null;
  }

  /**
   * Empty hook: input events reaching the player have no effect here.
   */
  public void onInputEvent(Slots event) {}

  /**
   * Empty hook: no extra per-tick death handling for players.
   */
  public void onDeathUpdate() {}

  /**
   * Empty hook: hitting another entity triggers nothing here.
   */
  public void onEntityHit(Entity entity) {}

  @Override
  protected final float getMountedYOffset() {
    return 0.12F;
  }

  /**
   * Applies a hit. It returns false without effect when saving is disabled, when dead, or while
   * airTicks is more than half of maxHurtTime. Otherwise it scales damage by difficulty for Chaser
   * and arrow attackers, wears each armor piece in extraSlots by that damage, and reduces damage
   * through armor in 25ths while carrying the remainder. A hit that rounds to 0 returns false but
   * still updates the remainder; others go to the superclass.
   */
  @Override
  public final boolean attackEntity(Entity attacker, int damage) {
    if (!this.world.saveEnabled) {
      return false;
    }
    // hurtTime is cleared before the health and airTicks checks, so it is reset even when the hit
    // is then rejected for a dead player or within the hurt window.
    this.hurtTime = 0;
    if (this.health <= 0)
      return false;
    // Hurt window: with maxHurtTime 20, hits are ignored while airTicks is above 10.
    if (this.airTicks > this.maxHurtTime / 2.0F) {
      return false;
    }
    // Only Chaser and ArrowEntity attackers are scaled. Difficulty 2 and other attackers keep the
    // damage as given.
    if (attacker instanceof Chaser || attacker instanceof ArrowEntity) {
      if (this.world.difficulty == 0) {
        damage = 0;
      }

      if (this.world.difficulty == 1) {
        // Integer division with a floor of one: 6 becomes 3, 1 becomes 1 and 0 becomes 1.
        damage = damage / 3 + 1;
      }

      if (this.world.difficulty == 3) {
        // Multiplies before dividing, so 6 becomes 9 and 3 becomes 4 with truncation.
        damage = damage * 3 / 2;
      }
    }
    // Damage is tracked in 25ths so that the armor reduction keeps its remainder.
    int scaledDamage = damage * (25 - getDurabilityScore(this.inventory)) + this.damageRemainder;
    // Armor wear uses the difficulty-scaled damage before any armor reduction. The durability
    // score above is read before the loop, so the reduction reflects the armor as it was before
    // this hit wore it.
    int itemDamage = damage;
    Inventory inventory = this.inventory;
    // Each occupied extra slot whose item is a BlockState is damaged by itemDamage. A piece whose
    // level drops to 0 is cleared from its slot, so it no longer counts toward later reductions.
    for (int i = 0; i < inventory.extraSlots.length; i++) {
      if (inventory.extraSlots[i] != null && getItem(inventory.extraSlots[i]) instanceof BlockState) {
        damageItem(inventory.extraSlots[i], itemDamage);
        if (inventory.extraSlots[i].level == 0) {
          inventory.extraSlots[i] = null;
        }
      }
    }

    // Splits the scaled total back into whole damage and remainder. With damage 4, a durability
    // score of 5 and a remainder of 3, the total is 4 × 20 + 3 = 83, giving 3 damage now and 8
    // carried to the next hit.
    int finalDamage = scaledDamage / 25;
    this.damageRemainder = scaledDamage % 25;
    if (finalDamage == 0) {
      return false;
    }
    // The superclass receives the armor-reduced whole damage together with the original attacker.
    return super.attackEntity(attacker, finalDamage);
  }

  /**
   * Empty hook: furnace damage events have no effect here.
   */
  public void onDamageEvent(FurnaceTileEntity furnace) {}

  /**
   * Bootstrap for slot 16. It creates the 18-slot cache if absent and on first use finds a virtual
   * method on the class and name returned by StringTable.decode. The receiver is dropped from the
   * requested type for the lookup, and asType restores the full type, receiver first. The handle
   * is wrapped in a ConstantCallSite, so every later call returns the same site.
   */
  private static Object bootstrapVirtualA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[16] == null)
      callSiteCache[16] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringTable.decode("")),
            StringTable.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[16];
  }

  /**
   * Bootstrap for slot 14. It resolves a static method named through StringTable.decode using the
   * requested type unchanged, since a static target has no receiver to drop, and caches the
   * ConstantCallSite.
   */
  private static Object bootstrapStaticA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[14] == null)
      callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
    return callSiteCache[14];
  }

  /**
   * Same virtual-method pattern for slot 17, with the class and method names taken from
   * StringDecoderC.decode.
   */
  private static Object bootstrapVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[17] == null)
      callSiteCache[17] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderC.decode("")),
            StringDecoderC.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[17];
  }

  /**
   * Virtual-method bootstrap for slot 2, with names from StringTable.decode. Each of the 18 cache
   * slots belongs to exactly one bootstrap method, so sites never overwrite one another.
   */
  private static Object bootstrapVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[2] == null)
      callSiteCache[2] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringTable.decode("")),
            StringTable.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[2];
  }

  /**
   * Virtual-method bootstrap for slot 15, with names from StringDecoderC.decode and the receiver
   * dropped for the lookup.
   */
  private static Object bootstrapVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[15] == null)
      callSiteCache[15] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderC.decode("")),
            StringDecoderC.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[15];
  }

  /**
   * Static-method bootstrap for slot 7, with names from StringDecoderA.decode and the requested
   * type used as is.
   */
  private static Object bootstrapStaticB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[7] == null)
      callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
    return callSiteCache[7];
  }

  /**
   * Virtual-method bootstrap for slot 8, with names from StringDecoderC.decode.
   */
  private static Object bootstrapVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[8] == null)
      callSiteCache[8] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderC.decode("")),
            StringDecoderC.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[8];
  }

  /**
   * Virtual-method bootstrap for slot 1, with names from StringTable.decode.
   */
  private static Object bootstrapVirtualF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[1] == null)
      callSiteCache[1] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringTable.decode("")),
            StringTable.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[1];
  }

  /**
   * Virtual-method bootstrap for slot 12, with names from StringTable.decode.
   */
  private static Object bootstrapVirtualG(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[12] == null)
      callSiteCache[12] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringTable.decode("")),
            StringTable.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[12];
  }

  /**
   * Static-method bootstrap for slot 6, with names from StringDecoderA.decode.
   */
  private static Object bootstrapStaticC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[6] == null)
      callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
    return callSiteCache[6];
  }

  /**
   * Static-method bootstrap for slot 9, with names from StringDecoderB.decode.
   */
  private static Object bootstrapStaticD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[9] == null)
      callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
    return callSiteCache[9];
  }

  /**
   * Virtual-method bootstrap for slot 0, with names from StringDecoderA.decode. The lookup type
   * omits the receiver, and asType then expects the receiver as the first argument.
   */
  private static Object bootstrapVirtualH(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[0] == null)
      callSiteCache[0] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
            StringDecoderA.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[0];
  }

  /**
   * Virtual-method bootstrap for slot 3, with names from StringDecoderA.decode.
   */
  private static Object bootstrapVirtualI(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[3] == null)
      callSiteCache[3] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
            StringDecoderA.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[3];
  }

  /**
   * Virtual-method bootstrap for slot 10, with names from StringDecoderA.decode.
   */
  private static Object bootstrapVirtualJ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[10] == null)
      callSiteCache[10] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
            StringDecoderA.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[10];
  }

  /**
   * Static-method bootstrap for slot 13, with names from StringDecoderB.decode.
   */
  private static Object bootstrapStaticE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[13] == null)
      callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
    return callSiteCache[13];
  }

  /**
   * Virtual-method bootstrap for slot 11, with names from StringDecoderA.decode.
   */
  private static Object bootstrapVirtualK(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[11] == null)
      callSiteCache[11] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
            StringDecoderA.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[11];
  }

  /**
   * Virtual-method bootstrap for slot 5, with names from StringDecoderC.decode.
   */
  private static Object bootstrapVirtualL(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[5] == null)
      callSiteCache[5] = new ConstantCallSite(
          MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderC.decode("")),
            StringDecoderC.decode(""), type
            .dropParameterTypes(0, 1)).asType(type));
    return callSiteCache[5];
  }

  /**
   * Static-method bootstrap for slot 4, with names from StringTable.decode.
   */
  private static Object bootstrapStaticF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) callSiteCache = new Object[18];
    if (callSiteCache[4] == null)
      callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
    return callSiteCache[4];
  }

  /**
   * Wrapper called by the constructor with (world, player). The first call builds a CallSite from
   * handle$0's bootstrap with the signature from type$1 and keeps it in cell 0. Later calls reuse
   * that cell, and a LinkageError from linking is kept too, so every later call rethrows it.
   */
  private static void registerPlayer(World world, Entity entity) {
    CallSiteLinker linked = CallSiteLinker.cells.get(0);
    if (linked == null) try {
        // site receives the lookup, an empty name and the expected type in that order, and it
        // checks that the returned site's target type equals that type.
        linked = CallSiteLinker.keep(0, CallSiteLinker.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(0, null, error);
      }
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(world, entity);
    } catch (Throwable throwable) {
      // Any Throwable from the target, checked or not, is rethrown unchanged. Writing throw in
      // front lets the compiler treat the method as ending here.
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Finds, once, the static method of this class whose type is type$0: (Object, String,
   * MethodType) returning Object, the shape shared by the bootstrapX methods. The result is kept
   * in cell 1, and a lookup failure is turned into a LinkageError and kept in place of a handle.
   */
  private static MethodHandle handle$0() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(1)) == null) try {
        linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(1, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Bootstrap signature taken by every handle$N lookup. It must match the declared parameters of
   * the bootstrapX methods.
   */
  private static MethodType type$0() {
    return MethodType.methodType(Object.class, new Class[] { Object.class, String.class, MethodType.class });
  }

  /**
   * Shared by registerPlayer and spawnEntity, both of which pass a World and an Entity and return
   * nothing.
   */
  private static MethodType type$1() {
    return MethodType.methodType(void.class, new Class[] { World.class, Entity.class });
  }

  /**
   * Same link-once pattern using cells 2 (site) and 3 (handle). The world, three float coordinates
   * and a name are passed to the linked target.
   */
  private static void playSound(World world, float x, float y, float z, String name) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(2)) == null) try {
        linked = CallSiteLinker.keep(2, CallSiteLinker.site(handle$1(), MethodHandles.lookup(), "", type$2()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(2, null, error);
      }
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, name);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for playSound, kept in cell 3.
   */
  private static MethodHandle handle$1() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(3)) == null) try {
        linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(3, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Must list float, not double, for the coordinates, because playSound invokes exactly with
   * floats.
   */
  private static MethodType type$2() {
    return MethodType.methodType(void.class, new Class[] { World.class, float.class, float.class, float.class, String.class });
  }

  /**
   * Float-to-float wrapper using cell 4, whose handle comes from cell 5. The (float) cast on
   * invokeExact is needed so the call's return type matches type$3.
   */
  private static float sqrt(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(4)) == null) try {
        linked = CallSiteLinker.keep(4, CallSiteLinker.site(handle$2(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(4, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for sqrt, kept in cell 5.
   */
  private static MethodHandle handle$2() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(5)) == null) try {
        linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(5, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Float-to-float signature. It is shared by sqrt and the six trigonometric float wrappers.
   */
  private static MethodType type$3() {
    return MethodType.methodType(float.class, new Class[] { float.class });
  }

  /**
   * Double-to-double wrapper using cell 6, whose handle comes from cell 7. updateLivingMotion
   * widens its float argument to double before calling it.
   */
  private static double atan(double value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(6)) == null) try {
        linked = CallSiteLinker.keep(6, CallSiteLinker.site(handle$3(), MethodHandles.lookup(), "", type$4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(6, null, error);
      }
    try {
      return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for atan, kept in cell 7.
   */
  private static MethodHandle handle$3() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(7)) == null) try {
        linked = CallSiteLinker.keep(7, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(7, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(7, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Double-to-double signature shared by atan, cos and sin.
   */
  private static MethodType type$4() {
    return MethodType.methodType(double.class, new Class[] { double.class });
  }

  /**
   * Returns the List produced by the target linked in cell 8 for (world, entity, box).
   * updateLivingMotion treats a null result as nothing to collide with.
   */
  private static List getEntitiesInBox(World world, Entity entity, BoundingBox box) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(8)) == null) try {
        linked = CallSiteLinker.keep(8, CallSiteLinker.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(8, null, error);
      }
    try {
      return (List)((CallSite)linked.get()).getTarget().invokeExact(world, entity, box);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for getEntitiesInBox, kept in cell 9.
   */
  private static MethodHandle handle$4() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(9)) == null) try {
        linked = CallSiteLinker.keep(9, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(9, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(9, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$5() {
    return MethodType.methodType(List.class, new Class[] { World.class, Entity.class, BoundingBox.class });
  }

  /**
   * Returns the BoundingBox produced by the target linked in cell 10 for the box and three floats.
   */
  private static BoundingBox stretchBox(BoundingBox box, float x, float y, float z) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(10)) == null) try {
        linked = CallSiteLinker.keep(10, CallSiteLinker.site(handle$5(), MethodHandles.lookup(), "", type$6()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(10, null, error);
      }
    try {
      return (BoundingBox)((CallSite)linked.get()).getTarget().invokeExact(box, x, y, z);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for stretchBox, kept in cell 11.
   */
  private static MethodHandle handle$5() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(11)) == null) try {
        linked = CallSiteLinker.keep(11, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(11, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(11, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$6() {
    return MethodType.methodType(BoundingBox.class, new Class[] { BoundingBox.class, float.class, float.class, float.class });
  }

  /**
   * Passes one nearby entity and this player to the target linked in cell 12, in that order.
   */
  private static void collideWith(Entity entity, PlayerEntity player) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(12)) == null) try {
        linked = CallSiteLinker.keep(12, CallSiteLinker.site(handle$6(), MethodHandles.lookup(), "", type$7()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(12, null, error);
      }
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(entity, player);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for collideWith, kept in cell 13.
   */
  private static MethodHandle handle$6() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(13)) == null) try {
        linked = CallSiteLinker.keep(13, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(13, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(13, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$7() {
    return MethodType.methodType(void.class, new Class[] { Entity.class, PlayerEntity.class });
  }

  /**
   * Float wrapper linked in cell 14. Its bootstrap handle is handle$7, which cosPitch, cosYaw and
   * cosPitchB also use. Each wrapper still links and caches its own site in its own cell.
   */
  private static float sinE(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(14)) == null) try {
        linked = CallSiteLinker.keep(14, CallSiteLinker.site(handle$7(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(14, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle kept in cell 15 and shared by four float wrappers, so its lookup runs only
   * once for all of them.
   */
  private static MethodHandle handle$7() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(15)) == null) try {
        linked = CallSiteLinker.keep(15, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(15, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(15, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Float wrapper linked in cell 16 through handle$8, which sinYaw and sinPitch also use.
   */
  private static float cosE(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(16)) == null) try {
        linked = CallSiteLinker.keep(16, CallSiteLinker.site(handle$8(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(16, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle kept in cell 17 and shared by cosE, sinYaw and sinPitch.
   */
  private static MethodHandle handle$8() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(17)) == null) try {
        linked = CallSiteLinker.keep(17, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(17, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(17, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Float wrapper linked in cell 18. It takes its bootstrap from handle$8, the same handle as
   * cosE.
   */
  private static float sinYaw(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(18)) == null) try {
        linked = CallSiteLinker.keep(18, CallSiteLinker.site(handle$8(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(18, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Float wrapper linked in cell 19 with bootstrap handle$7, the same handle as sinE.
   */
  private static float cosPitch(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(19)) == null) try {
        linked = CallSiteLinker.keep(19, CallSiteLinker.site(handle$7(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(19, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Float wrapper linked in cell 20 with bootstrap handle$7.
   */
  private static float cosYaw(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(20)) == null) try {
        linked = CallSiteLinker.keep(20, CallSiteLinker.site(handle$7(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(20, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Float wrapper linked in cell 21 with bootstrap handle$7. throwItem uses it for the Z
   * component.
   */
  private static float cosPitchB(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(21)) == null) try {
        linked = CallSiteLinker.keep(21, CallSiteLinker.site(handle$7(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(21, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Float wrapper linked in cell 22 with bootstrap handle$8. throwItem uses it for vertical launch
   * speed.
   */
  private static float sinPitch(float value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(22)) == null) try {
        linked = CallSiteLinker.keep(22, CallSiteLinker.site(handle$8(), MethodHandles.lookup(), "", type$3()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(22, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Takes a float from the given Random through the target linked in cell 23. nextFloatA to
   * nextFloatD share handle$9 but each keeps its own site cell.
   */
  private static float nextFloatA(Random random) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(23)) == null) try {
        linked = CallSiteLinker.keep(23, CallSiteLinker.site(handle$9(), MethodHandles.lookup(), "", type$8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(23, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle kept in cell 24 and shared by the four Random wrappers.
   */
  private static MethodHandle handle$9() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(24)) == null) try {
        linked = CallSiteLinker.keep(24, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(24, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(24, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Signature for drawing a float from a Random: one Random parameter and a float result.
   */
  private static MethodType type$8() {
    return MethodType.methodType(float.class, new Class[] { Random.class });
  }

  /**
   * Random wrapper linked in cell 25. throwItem uses it for the jitter strength.
   */
  private static float nextFloatB(Random random) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(25)) == null) try {
        linked = CallSiteLinker.keep(25, CallSiteLinker.site(handle$9(), MethodHandles.lookup(), "", type$8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(25, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Double wrapper linked in cell 26 with its own bootstrap handle in cell 27.
   */
  private static double cos(double value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(26)) == null) try {
        linked = CallSiteLinker.keep(26, CallSiteLinker.site(handle$10(), MethodHandles.lookup(), "", type$4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(26, null, error);
      }
    try {
      return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for cos, kept in cell 27.
   */
  private static MethodHandle handle$10() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(27)) == null) try {
        linked = CallSiteLinker.keep(27, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(27, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(27, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Random wrapper linked in cell 28. Its result minus nextFloatD's forms the vertical jitter in
   * throwItem.
   */
  private static float nextFloatC(Random random) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(28)) == null) try {
        linked = CallSiteLinker.keep(28, CallSiteLinker.site(handle$9(), MethodHandles.lookup(), "", type$8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(28, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Random wrapper linked in cell 29, the second term of that difference.
   */
  private static float nextFloatD(Random random) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(29)) == null) try {
        linked = CallSiteLinker.keep(29, CallSiteLinker.site(handle$9(), MethodHandles.lookup(), "", type$8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(29, null, error);
      }
    try {
      return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Double wrapper linked in cell 30 with its own bootstrap handle in cell 31.
   */
  private static double sin(double value) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(30)) == null) try {
        linked = CallSiteLinker.keep(30, CallSiteLinker.site(handle$11(), MethodHandles.lookup(), "", type$4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(30, null, error);
      }
    try {
      return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for sin, kept in cell 31.
   */
  private static MethodHandle handle$11() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(31)) == null) try {
        linked = CallSiteLinker.keep(31, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(31, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(31, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Passes the world and a new entity to the target linked in cell 32. It reuses type$1, the same
   * signature as registerPlayer, but links its own site.
   */
  private static void spawnEntity(World world, Entity entity) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(32)) == null) try {
        linked = CallSiteLinker.keep(32, CallSiteLinker.site(handle$12(), MethodHandles.lookup(), "", type$1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(32, null, error);
      }
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(world, entity);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for spawnEntity, kept in cell 33.
   */
  private static MethodHandle handle$12() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(33)) == null) try {
        linked = CallSiteLinker.keep(33, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(33, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(33, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * Returns the stack the linked target gives for an inventory and slot index, using cell 34.
   * canHarvestBlock treats a null result as an empty hand.
   */
  private static Tile getSlot(Inventory inventory, int slot) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(34)) == null) try {
        linked = CallSiteLinker.keep(34, CallSiteLinker.site(handle$13(), MethodHandles.lookup(), "", type$9()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(34, null, error);
      }
    try {
      return (Tile)((CallSite)linked.get()).getTarget().invokeExact(inventory, slot);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for getSlot, kept in cell 35.
   */
  private static MethodHandle handle$13() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(35)) == null) try {
        linked = CallSiteLinker.keep(35, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(35, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(35, null, error);
      }
    return (MethodHandle)linked.get();
  }

  /**
   * The slot index is a primitive int. getSlot passes the index unboxed, which is what invokeExact
   * needs to match this type.
   */
  private static MethodType type$9() {
    return MethodType.methodType(Tile.class, new Class[] { Inventory.class, int.class });
  }

  /**
   * Returns the linked target's boolean for an item and a block, using cell 36. The (boolean) cast
   * keeps the exact call type.
   */
  private static boolean canHarvest(Item item, Block block) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(36)) == null) try {
        linked = CallSiteLinker.keep(36, CallSiteLinker.site(handle$14(), MethodHandles.lookup(), "", type$10()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(36, null, error);
      }
    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(item, block);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for canHarvest, kept in cell 37.
   */
  private static MethodHandle handle$14() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(37)) == null) try {
        linked = CallSiteLinker.keep(37, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(37, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(37, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$10() {
    return MethodType.methodType(boolean.class, new Class[] { Item.class, Block.class });
  }

  /**
   * Returns the int score the linked target computes for an inventory, using cell 38. attackEntity
   * subtracts it from 25 to get its damage multiplier.
   */
  private static int getDurabilityScore(Inventory inventory) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(38)) == null) try {
        linked = CallSiteLinker.keep(38, CallSiteLinker.site(handle$15(), MethodHandles.lookup(), "", type$11()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(38, null, error);
      }
    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(inventory);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for getDurabilityScore, kept in cell 39.
   */
  private static MethodHandle handle$15() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(39)) == null) try {
        linked = CallSiteLinker.keep(39, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(39, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(39, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$11() {
    return MethodType.methodType(int.class, new Class[] { Inventory.class });
  }

  /**
   * Returns the Item the linked target gives for a stack, using cell 40. attackEntity tests the
   * result with instanceof BlockState.
   */
  private static Item getItem(Tile stack) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(40)) == null) try {
        linked = CallSiteLinker.keep(40, CallSiteLinker.site(handle$16(), MethodHandles.lookup(), "", type$12()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(40, null, error);
      }
    try {
      return (Item)((CallSite)linked.get()).getTarget().invokeExact(stack);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for getItem, kept in cell 41.
   */
  private static MethodHandle handle$16() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(41)) == null) try {
        linked = CallSiteLinker.keep(41, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(41, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(41, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$12() {
    return MethodType.methodType(Item.class, new Class[] { Tile.class });
  }

  /**
   * Passes a stack and an amount to the target linked in cell 42. attackEntity reads the stack's
   * level afterwards to decide whether to clear the slot.
   */
  private static void damageItem(Tile stack, int amount) {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(42)) == null) try {
        linked = CallSiteLinker.keep(42, CallSiteLinker.site(handle$17(), MethodHandles.lookup(), "", type$13()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(42, null, error);
      }
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(stack, amount);
    } catch (Throwable throwable) {
      throw CallSiteLinker.pass(throwable);
    }
  }

  /**
   * Bootstrap handle for damageItem, kept in cell 43, the last of the 44 cells.
   */
  private static MethodHandle handle$17() {
    CallSiteLinker linked;
    if ((linked = CallSiteLinker.cells.get(43)) == null) try {
        linked = CallSiteLinker.keep(43, MethodHandles.lookup().findStatic(PlayerEntity.class, "", type$0()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        linked = CallSiteLinker.keep(43, null, CallSiteLinker.failure(reflectiveOperationException));
      } catch (LinkageError error) {
        linked = CallSiteLinker.keep(43, null, error);
      }
    return (MethodHandle)linked.get();
  }

  private static MethodType type$13() {
    return MethodType.methodType(void.class, new Class[] { Tile.class, int.class });
  }

  // Lazily linked call sites and method handles, each kept once per cell together with any linkage error.
  private static final class CallSiteLinker
  {
    /**
     * One cell per wrapper or bootstrap handle, 44 in all. Every index from 0 to 43 is used by
     * exactly one method in this class, so the array size must grow if a wrapper is added.
     */
    static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(44);

    /**
     * The linked CallSite or MethodHandle, or null when linking failed.
     */
    final Object value;

    /**
     * The failure kept in place of a value. Once it is set, get rethrows this same error on every
     * call instead of retrying the link.
     */
    final LinkageError error;

    CallSiteLinker(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * Installs a new entry only if the cell is still empty, then returns whatever the cell holds.
     * If two threads link at once, both end up with the first entry stored, whether it holds a
     * value or an error.
     */
    static CallSiteLinker keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
      return cells.get(cell);
    }

    /**
     * Unwraps a cell: the stored error is thrown if present, otherwise the value is returned.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      }
      return this.value;
    }

    /**
     * Calls a bootstrap handle with (lookup, name, type) and checks the result. It must be a
     * CallSite, or ClassCastException is thrown, and its target type must equal arguments[2], the
     * requested type, or WrongMethodTypeException is thrown. Errors pass through unchanged, and
     * any other Throwable is wrapped in BootstrapMethodError, so callers only need to catch
     * LinkageError.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    /**
     * Variant for constant bootstraps. The handle must take at least two parameters with a Lookup
     * first, or BootstrapMethodError is thrown. Its result is passed through an identity handle
     * for the class in arguments[2], which converts it to that type or fails. Error handling
     * matches site.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
        {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    /**
     * Turns a reflective lookup failure into the matching linkage error. A LinkageError cause is
     * returned as is. Otherwise IllegalAccessException becomes IllegalAccessError,
     * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
     * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError. For example, a
     * NoSuchMethodException with no cause yields a NoSuchMethodError whose cause is that
     * exception.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError)thrown.getCause();
      }
      IncompatibleClassChangeError incompatibleClassChangeError = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        incompatibleClassChangeError = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        incompatibleClassChangeError = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        incompatibleClassChangeError = new NoSuchFieldError(thrown.getMessage());
      }
      // The cause is the original cause when there is one, otherwise the exception itself, so the
      // reflective detail stays attached to the error.
      incompatibleClassChangeError.initCause((thrown.getCause() != null) ? thrown.getCause() : thrown);
      return incompatibleClassChangeError;
    }

    /**
     * Rethrows any Throwable without wrapping. The cast to the type variable T is unchecked and
     * erased, so checked exceptions escape methods that do not declare them. The RuntimeException
     * return type exists only so callers can write throw pass(t); the method never returns
     * normally.
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T)thrown;
    }
  }
}
