/*
 * Simulates a small dropped object that carries a Tile. Each tick it applies gravity, hops out of
 * plant material, pushes itself toward the nearest open face when its cell is flagged, moves with
 * drag, bounces on the ground and is killed after 6000 ticks. Damage, saving and loading of
 * health, lifetime and the tile, and pickup on player contact are handled by the overrides. Every
 * outside call (block ids, materials, random numbers, sounds, compound reads and writes,
 * inventory, pickup) goes through a private static wrapper that links a CallSite once through a
 * bootstrap handle and caches the result or the LinkageError in Linkage.cells. The bootstrapSlot
 * methods resolve their targets from names returned by the StringDecoder classes and keep each
 * ConstantCallSite in callSites.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class BouncingEntity extends Entity {
   /**
    * The carried tile: onCollideWith offers it to the player's inventory, writeEntityToNBT
    * serialises it through writeTileTo, and readEntityFromNBT replaces it with a new Tile built
    * from the saved compound.
    */
   public Tile storedData;
   private int tickCount;
   /**
    * Ticks lived. It is saved as a short and restored on load, so a reloaded entity resumes its
    * countdown to the 6000-tick kill rather than starting over.
    */
   private int lifetime = 0;
   /**
    * Pickup is allowed only while this is exactly 0. onUpdate lowers positive values by one per
    * tick, so a value of 20 blocks pickup for 20 ticks; a negative value is never changed here and
    * keeps blocking pickup.
    */
   public int pickupDelay;
	/**
	 * Hit points, reduced by attackEntity; five points of damage kill it. The field is saved as a
	 * byte, so only values 0 to 255 survive a save and load.
	 */
	private int health = 5;
	/**
	 * Lazily created table of 12 call sites, one per bootstrapSlot method (slots 0 to 11). Each
	 * slot is filled on that method's first run and returned unchanged on every later run.
	 */
	private static transient volatile Object[] callSites;

   /**
    * Builds a 0.25-wide entity centred vertically on its position, with a random yaw, an upward
    * speed of 0.2 and a random horizontal drift.
    */
   public BouncingEntity(World world, float x, float y, float z, Tile stack) {
      super(world);
      setSize(0.25F, 0.25F);
      // Half the height, so the reported position sits at the middle of the 0.25 box.
      this.yOffset = this.height / 2.0F;
      setPosition(x, y, z);
		this.storedData = stack;
      this.rotYaw = (float)(randomYaw() * 360.0);
      // Scales the random value r as r*0.2-0.1; for r in [0,1) each horizontal speed falls in
      // [-0.1,0.1), e.g. r=0.75 gives 0.05.
      this.motionX = (float)(randomMotionX() * 0.2F - 0.1F);
      this.motionY = 0.2F;
      this.motionZ = (float)(randomMotionZ() * 0.2F - 0.1F);
		this.makeStepSound = false;
   }

	/**
	 * Leaves position, motion and storedData at their defaults; readEntityFromNBT is what assigns
	 * storedData on an entity made this way.
	 */
	public BouncingEntity(World world) {
		super(world);
	}

   /**
    * Runs once per tick in a fixed order: superclass update, pickup countdown, previous-position
    * snapshot, gravity and plant hop, push-out, movement with drag, ground bounce, then the
    * lifetime check.
    */
   @Override public final void onUpdate() {
      super.onUpdate();
      if(this.pickupDelay > 0) {
         --this.pickupDelay;
      }

      // The previous position must be copied before moveEntity changes posX, posY and posZ, so the
      // two sets hold this tick's start and end positions.
      this.prevX = this.posX;
      this.prevY = this.posY;
      this.prevZ = this.posZ;
		// gravity
      this.motionY -= 0.04F;
		// A plant material in the entity's cell overrides the gravity just applied: upward speed
		// resets to 0.2 and each horizontal speed becomes the difference of two random floats
		// times 0.2.
		if(getBlockMaterial(this.world, (int)this.posX, (int)this.posY, (int)this.posZ) == Material.PLANT) {
			this.motionY = 0.2f;
			this.motionX = (randomFloatA(this.random) - randomFloatB(this.random)) * 0.2f;
			this.motionZ = (randomFloatC(this.random) - randomFloatD(this.random)) * 0.2f;
			// Volume 0.4; the pitch is 2.0 plus 0.4 times a random float, e.g. 2.2 when the float
			// is 0.5.
			this.playSoundAt(this.world, this, StringDecoderC.decode(""), 0.4f, 2.0f + randomFloatE(this.random) * 0.4f);
		}
      
		// push out of a solid block toward the nearest open side
		float x = this.posX; float y = this.posY; float z = this.posZ;
		// Cell coordinates and the offset inside the cell; for x = 12.3, xi is 12 and dx is 0.3,
		// which is the distance to the west face, while 1 - dx = 0.7 is the distance to the east
		// face.
		int xi = (int)x; int yi = (int)y; int zi = (int)z;
		float dx = x - xi; float dy = y - yi; float dz = z - zi;
		// The push-out only runs when the flag for the block in the entity's own cell is true.
		if(Block.transparentFlags [getBlockIdAt(world, xi, yi, zi) ]) {
			boolean xm, xp, ym, yp, zm, zp;
			// A face is a candidate when the neighbouring block across it has a false flag. Each
			// of the six flags checks the block one step along one axis.
			xm = ! Block.transparentFlags [ blockIdWest(world, xi - 1, yi, zi)];
			xp = ! Block.transparentFlags [ blockIdEast(world, xi + 1, yi, zi)];
			ym = ! Block.transparentFlags [ blockIdDown(world, xi, yi - 1, zi)];
			yp = ! Block.transparentFlags [ blockIdUp(world, xi, yi + 1, zi)];
			zm = ! Block.transparentFlags [ blockIdNorth(world, xi, yi, zi - 1)];
			zp = ! Block.transparentFlags [ blockIdSouth(world, xi, yi, zi + 1)];
			
			// Picks the candidate face nearest to the entity. The 9999 start lets the first
			// candidate always win, and the strict < means a tie goes to the face checked earlier
			// (x before y before z, minus before plus). Example: dx=0.3, dy=0.9, only west and up
			// open gives 0.3 then 0.1, so closest=3 (up). With no candidate, closest stays -1 and
			// no speed changes.
			int closest = -1; float dist = 9999.0f;
			if(xm && dx < dist) {
				dist = dx; closest = 0;
			}
			if(xp && 1f - dx < dist) {
				dist = 1.0f - dx; closest = 1;
			}
			if(ym && dy < dist) {
				dist = dy; closest = 2;
			}
			if(yp && 1f - dy < dist) {
				dist = 1.0f - dy; closest = 3;
			}
			if(zm && dz < dist) {
				dist = dz; closest = 4;
			}
			if(zp && 1f - dz < dist) {
				dist = 1.0f - dz; closest = 5;
			}
			
			//bump
			float bumpVelocity = (randomFloatF(this.random) * 0.2f) + 0.1f;
			// Only the axis of the chosen face is changed, set to the bump speed 0.1 + 0.2*random
			// (0.2 for a random value of 0.5). Its sign points through that face: negative for
			// west, down and north, positive for east, up and south.
			if(closest == 0) {
				motionX = -bumpVelocity;
			}
			if(closest == 1) {
				motionX = bumpVelocity;
			}
			if(closest == 2) {
				motionY = -bumpVelocity;
			}
			if(closest == 3) {
				motionY = bumpVelocity;
			}
			if(closest == 4) {
				motionZ = -bumpVelocity;
			}
			if(closest == 5) {
				motionZ = bumpVelocity;
			}
		}
      

			// Moves with the current motion, then keeps 98 percent of each component, so a speed
			// of 0.1 becomes 0.098 for the next tick.
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.98F;
			this.motionY *= 0.98F;
			this.motionZ *= 0.98F;

      // On the ground, horizontal speed drops a further 30 percent, and vertical speed reverses at
      // half strength: -0.3 becomes 0.15. This is what makes it bounce.
      if(this.onGround) {
         this.motionX *= 0.7F;
         this.motionZ *= 0.7F;
			 this.motionY *= -0.5F; //bounce!
      }

      // The kill happens on the tick lifetime reaches 6000, and the counter is not reset
      // afterwards.
      ++this.tickCount;
      ++this.lifetime;
      if(this.lifetime >= 6000) {
         this.kill();
      }
   }

   /**
    * Burning is treated as one point of damage from no source, so a fresh entity with 5 health
    * dies after five calls.
    */
   @Override protected final void burn() {
      this.attackEntity((Entity)null, 1);
   }

   /**
    * Subtracts the damage and kills at zero or below. A negative damage raises health. It returns
    * false whether or not the entity died.
    */
   @Override public final boolean attackEntity(Entity e, int damage) {
      this.health -= damage;
      if(this.health <= 0) {
         this.kill();
      }
      return false;
   }

	/**
	 * Stores health, lifetime and the carried tile under keys returned by StringDecoderB.
	 * readEntityFromNBT reads the same three keys.
	 */
	@Override protected final void writeEntityToNBT(CompoundValue tag) {
		// Health is narrowed to a byte and then widened to the short that putHealth takes, so 200
		// is stored as -56. The & 255 in readEntityFromNBT turns it back into 200.
		putHealth(tag, StringDecoderB.decode(""), (byte)this.health);
		// Lifetime never exceeds 6000 while the entity lives, so the short cast keeps its value.
		putLifetime(tag, StringDecoderB.decode(""), (short)this.lifetime);
		// writeTileTo is given a fresh empty compound and returns the compound that is saved under
		// the tile key.
		CompoundValue data = writeTileTo(storedData, new CompoundValue() );
		putStoredData(tag, StringDecoderB.decode(""), data);
	}

   /**
    * Restores the three values written by writeEntityToNBT, from keys returned by the same
    * decoder.
    */
   @Override protected final void readEntityFromNBT(CompoundValue tag) {
		// Masking with 255 removes the sign extension of the stored byte, giving a health in 0 to
		// 255; a stored -56 becomes 200.
		this.health = getHealth(tag, StringDecoderB.decode("")) & 255;
		this.lifetime = getLifetime(tag, StringDecoderB.decode(""));
		CompoundValue data = getStoredData(tag, StringDecoderB.decode(""));
		// The carried tile is always rebuilt as a new Tile from the stored compound, never reused.
		this.storedData = new Tile (data);
   }

   /**
    * The type name is whatever StringDecoderA returns; nothing else in this class depends on it.
    */
   @Override protected final String getEntityString() {
      return StringDecoderA.decode("");
   }

   /**
    * Pickup needs both the expired delay and room in the player's inventory. It then plays a
    * sound, hands the entity to pickUp and kills it, in that order, so pickUp still sees a live
    * entity.
    */
   @Override public final void onCollideWith(PlayerEntity player) {
      if(this.pickupDelay == 0 && inventoryCanAccept(player.inventory, storedData) ) {
         // Pitch is ((g - h) * 0.7 + 1) * 2 for two random floats g and h; with g = h it is 2.0.
         this.playSoundOnPickup(this.world, this, StringDecoderC.decode(""), 0.2F, ((randomFloatG(this.random) - randomFloatH(this.random)) * 0.7F + 1.0F) * 2.0F);
         pickUp(player, this);
         this.kill();
      }
   }

	// Bootstrap methods: each resolves its target from decoded class and member names
	// and caches a single call site in its own slot.
	private static Object bootstrapSlot3(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		// The first bootstrap method to run creates the shared array; later calls reuse it.
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[3] == null) {
			// A virtual call site's type starts with the receiver, so the first parameter is
			// dropped to get the method's own type for findVirtual; asType then adapts the found
			// handle back to the full call-site type that the caller links against.
			callSites[3] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[3];
	}

	private static Object bootstrapSlot0(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[0] == null) {
			callSites[0] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderD.decode("")),
					StringDecoderD.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[0];
	}

	private static Object bootstrapSlot7(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[7] == null) {
			callSites[7] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[7];
	}

	private static Object bootstrapSlot10(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[10] == null) {
			callSites[10] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[10];
	}

	private static Object bootstrapSlot11(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[11] == null) {
			callSites[11] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[11];
	}

	private static Object bootstrapSlot4(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[4] == null) {
			callSites[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[4];
	}

	private static Object bootstrapSlot2(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[2] == null) {
			// Unlike the other slots this resolves a static method, so the full call-site type is
			// used for the lookup with no receiver parameter dropped.
			callSites[2] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(StringDecoderD.decode("")),
					StringDecoderD.decode(""), type).asType(type));
		}
		return callSites[2];
	}

	private static Object bootstrapSlot1(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[1] == null) {
			callSites[1] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[1];
	}

	private static Object bootstrapSlot9(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[9] == null) {
			callSites[9] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderD.decode("")), StringDecoderD.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[9];
	}

	private static Object bootstrapSlot6(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[6] == null) {
			callSites[6] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return callSites[6];
	}

	private static Object bootstrapSlot5(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[5] == null) {
			callSites[5] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[5];
	}

	private static Object bootstrapSlot8(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSites == null) {
			callSites = new Object[12];
		}
		if (callSites[8] == null) {
			callSites[8] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[8];
	}
	
	// Each call below is linked lazily through its bootstrap handle and cached per call site.
	private static int getBlockIdAt(World world, int x, int y, int z) {
		// Every wrapper below follows this pattern: read its own cell, link on first use, then
		// invoke. Each index from 0 to 41 belongs to exactly one wrapper or bootstrap-handle
		// getter, matching the 42 cells.
		Linkage linked = Linkage.cells.get(14);
		if (linked == null) {
			try {
				// site runs the bootstrap handle with a lookup, the name and the expected type,
				// and keep stores the call site unless another thread has already stored a value;
				// then every caller uses the stored one.
				linked = Linkage.keep(14, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				// A linking failure is stored in place of a call site, so every later call
				// rethrows the same error without trying to link again.
				linked = Linkage.keep(14, null, error);
			}
		}
		try {
			// invokeExact needs the cast return type and the static argument types to match
			// blockIdType exactly. Changing either one makes the call fail with
			// WrongMethodTypeException.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			// Errors thrown by the target itself are not cached. pass rethrows them unchanged,
			// checked ones included.
			throw Linkage.pass(thrown);
		}
	}
	
	
	/**
	 * Three wrappers share doubleBootstrap and doubleType but use separate cells (0, 2 and 3), so
	 * each has its own call site.
	 */
	private static double randomYaw() {
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0, Linkage.site(doubleBootstrap(), MethodHandles.lookup(), "", doubleType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static double randomMotionX() {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2, Linkage.site(doubleBootstrap(), MethodHandles.lookup(), "", doubleType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	
	private static double randomMotionZ() {
		Linkage linked = Linkage.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage.keep(3, Linkage.site(doubleBootstrap(), MethodHandles.lookup(), "", doubleType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(3, null, error);
			}
		}
		try {
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Its result is compared by reference with Material.PLANT in onUpdate.
	 */
	private static Material getBlockMaterial(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage.keep(4, Linkage.site(materialBootstrap(), MethodHandles.lookup(), "", materialType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(4, null, error);
			}
		}
		try {
			return (Material) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * All eight random-float wrappers share randomFloatBootstrap and randomFloatType and draw from
	 * the Random that is passed in. Each keeps its own cell and call site.
	 */
	private static float randomFloatA(Random r) {
		Linkage linked = Linkage.cells.get(6);
		if (linked == null) {
			try {
				linked = Linkage.keep(6, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(6, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatB(Random r) {
		Linkage linked = Linkage.cells.get(8);
		if (linked == null) {
			try {
				linked = Linkage.keep(8, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(8, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatC(Random r) {
		Linkage linked = Linkage.cells.get(9);
		if (linked == null) {
			try {
				linked = Linkage.keep(9, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(9, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatD(Random r) {
		Linkage linked = Linkage.cells.get(10);
		if (linked == null) {
			try {
				linked = Linkage.keep(10, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(10, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Shares playSoundBootstrap and playSoundType with playSoundOnPickup but links its own call
	 * site in cell 11.
	 */
	private static void playSoundAt(World w, Entity e, String soundFX, float volume, float pitch) {
		Linkage linked = Linkage.cells.get(11);
		if (linked == null) {
			try {
				linked = Linkage.keep(11, Linkage.site(playSoundBootstrap(), MethodHandles.lookup(), "", playSoundType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(11, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(w, e, soundFX, volume, pitch);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatE(Random r) {
		Linkage linked = Linkage.cells.get(13);
		if (linked == null) {
			try {
				linked = Linkage.keep(13, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(13, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * The six neighbour wrappers and getBlockIdAt share blockIdBootstrap and blockIdType, each
	 * with a separate cell from 14 to 21. The caller has already offset the coordinates.
	 */
	private static int blockIdWest(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(16);
		if (linked == null) {
			try {
				linked = Linkage.keep(16, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(16, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static int blockIdEast(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(17);
		if (linked == null) {
			try {
				linked = Linkage.keep(17, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(17, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static int blockIdDown(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(18);
		if (linked == null) {
			try {
				linked = Linkage.keep(18, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(18, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static int blockIdUp(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(19);
		if (linked == null) {
			try {
				linked = Linkage.keep(19, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(19, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static int blockIdNorth(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(20);
		if (linked == null) {
			try {
				linked = Linkage.keep(20, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(20, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static int blockIdSouth(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(21);
		if (linked == null) {
			try {
				linked = Linkage.keep(21, Linkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(21, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatF(Random r) {
		Linkage linked = Linkage.cells.get(22);
		if (linked == null) {
			try {
				linked = Linkage.keep(22, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(22, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Takes a short to match putShortType exactly; writeEntityToNBT passes a byte, which Java
	 * widens before the call.
	 */
	private static void putHealth(CompoundValue data, String tag, short val) {
		Linkage linked = Linkage.cells.get(23);
		if (linked == null) {
			try {
				linked = Linkage.keep(23, Linkage.site(putShortBootstrap(), MethodHandles.lookup(), "", putShortType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(23, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(data, tag, val);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static void putLifetime(CompoundValue data, String tag, short val) {
		Linkage linked = Linkage.cells.get(25);
		if (linked == null) {
			try {
				linked = Linkage.keep(25, Linkage.site(putShortBootstrap(), MethodHandles.lookup(), "", putShortType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(25, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(data, tag, val);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Stores one compound inside another under the given key, matching putCompoundType.
	 */
	private static void putStoredData(CompoundValue data, String tag, CompoundValue val) {
		Linkage linked = Linkage.cells.get(26);
		if (linked == null) {
			try {
				linked = Linkage.keep(26, Linkage.site(putCompoundBootstrap(), MethodHandles.lookup(), "", putCompoundType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(26, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(data, tag, val);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Returns the compound produced by the target. writeEntityToNBT saves that returned value, not
	 * necessarily the one passed in.
	 */
	private static CompoundValue writeTileTo(Tile data, CompoundValue val) {
		Linkage linked = Linkage.cells.get(28);
		if (linked == null) {
			try {
				linked = Linkage.keep(28, Linkage.site(writeTileBootstrap(), MethodHandles.lookup(), "", writeTileType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(28, null, error);
			}
		}
		try {
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(data, val);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * getHealth and getLifetime share getShortBootstrap but keep separate cells, 30 and 32.
	 */
	private static short getHealth(CompoundValue data, String tag) {
		Linkage linked = Linkage.cells.get(30);
		if (linked == null) {
			try {
				linked = Linkage.keep(30, Linkage.site(getShortBootstrap(), MethodHandles.lookup(), "", getShortType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(30, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(data, tag);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static short getLifetime(CompoundValue data, String tag) {
		Linkage linked = Linkage.cells.get(32);
		if (linked == null) {
			try {
				linked = Linkage.keep(32, Linkage.site(getShortBootstrap(), MethodHandles.lookup(), "", getShortType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(32, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(data, tag);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static CompoundValue getStoredData(CompoundValue data, String tag) {
		Linkage linked = Linkage.cells.get(33);
		if (linked == null) {
			try {
				linked = Linkage.keep(33, Linkage.site(getCompoundBootstrap(), MethodHandles.lookup(), "", getCompoundType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(33, null, error);
			}
		}
		try {
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(data, tag);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Its result is the second condition of the pickup test in onCollideWith.
	 */
	private static boolean inventoryCanAccept(Inventory inventory, Tile item) {
		Linkage linked = Linkage.cells.get(35);
		if (linked == null) {
			try {
				linked = Linkage.keep(35, Linkage.site(canAcceptBootstrap(), MethodHandles.lookup(), "", canAcceptType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(35, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(inventory, item);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static void playSoundOnPickup(World world, Entity e,String soundFX,  float volume, float pitch) {
		Linkage linked = Linkage.cells.get(37);
		if (linked == null) {
			try {
				linked = Linkage.keep(37, Linkage.site(playSoundBootstrap(), MethodHandles.lookup(), "", playSoundType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(37, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, e, soundFX, volume, pitch);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatG(Random r) {
		Linkage linked = Linkage.cells.get(38);
		if (linked == null) {
			try {
				linked = Linkage.keep(38, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(38, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	private static float randomFloatH(Random r) {
		Linkage linked = Linkage.cells.get(39);
		if (linked == null) {
			try {
				linked = Linkage.keep(39, Linkage.site(randomFloatBootstrap(), MethodHandles.lookup(), "", randomFloatType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(39, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(r);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
	
	/**
	 * Receives this entity as an Entity, matching pickUpType.
	 */
	private static void pickUp(PlayerEntity p, Entity bouncy) {
		Linkage linked = Linkage.cells.get(40);
		if (linked == null) {
			try {
				linked = Linkage.keep(40, Linkage.site(pickUpBootstrap(), MethodHandles.lookup(), "", pickUpType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(40, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p, bouncy);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Each getter of this kind finds, once, a static method of this class with the (Object,
	 * String, MethodType) signature, using the name in the lookup, and caches the handle or the
	 * failure in its own cell.
	 */
	private static MethodHandle doubleBootstrap() {
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				// Reflective exceptions are turned into the matching LinkageError so they can be
				// cached in the same way as errors thrown directly.
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle materialBootstrap() {
		Linkage linked = Linkage.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage.keep(5, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(5, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle randomFloatBootstrap() {
		Linkage linked = Linkage.cells.get(7);
		if (linked == null) {
			try {
				linked = Linkage.keep(7, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(7, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle playSoundBootstrap() {
		Linkage linked = Linkage.cells.get(12);
		if (linked == null) {
			try {
				linked = Linkage.keep(12, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(12, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(12, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle blockIdBootstrap() {
		Linkage linked = Linkage.cells.get(15);
		if (linked == null) {
			try {
				linked = Linkage.keep(15, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(15, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(15, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle putShortBootstrap() {
		Linkage linked = Linkage.cells.get(24);
		if (linked == null) {
			try {
				linked = Linkage.keep(24, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(24, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(24, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle putCompoundBootstrap() {
		Linkage linked = Linkage.cells.get(27);
		if (linked == null) {
			try {
				linked = Linkage.keep(27, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(27, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(27, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle writeTileBootstrap() {
		Linkage linked = Linkage.cells.get(29);
		if (linked == null) {
			try {
				linked = Linkage.keep(29, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(29, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(29, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle getShortBootstrap() {
		Linkage linked = Linkage.cells.get(31);
		if (linked == null) {
			try {
				linked = Linkage.keep(31, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(31, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(31, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle getCompoundBootstrap() {
		Linkage linked = Linkage.cells.get(34);
		if (linked == null) {
			try {
				linked = Linkage.keep(34, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(34, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(34, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle canAcceptBootstrap() {
		Linkage linked = Linkage.cells.get(36);
		if (linked == null) {
			try {
				linked = Linkage.keep(36, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(36, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(36, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodHandle pickUpBootstrap() {
		Linkage linked = Linkage.cells.get(41);
		if (linked == null) {
			try {
				linked = Linkage.keep(41, MethodHandles.lookup().findStatic(BouncingEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(41, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(41, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * The shape every bootstrapSlot method has: a lookup passed as Object, a name and the
	 * call-site type, returning the call site as Object.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Each type helper below is passed as the third argument to Linkage.site. The produced call
	 * site's target must equal it, and the wrapper's invokeExact must use the same signature.
	 */
	private static MethodType doubleType() {
		Class<?>[] parameters = {};
		return MethodType.methodType(double.class, parameters);
	}

	private static MethodType materialType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(Material.class, parameters);
	}

	private static MethodType randomFloatType() {
		Class<?>[] parameters = {Random.class};
		return MethodType.methodType(float.class, parameters);
	}

	private static MethodType playSoundType() {
		Class<?>[] parameters = {World.class, Entity.class, String.class, float.class, float.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static MethodType blockIdType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(int.class, parameters);
	}

	private static MethodType putShortType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, short.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static MethodType putCompoundType() {
		Class<?>[] parameters = {CompoundValue.class, String.class, CompoundValue.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static MethodType writeTileType() {
		Class<?>[] parameters = {Tile.class, CompoundValue.class};
		return MethodType.methodType(CompoundValue.class, parameters);
	}

	private static MethodType getShortType() {
		Class<?>[] parameters = {CompoundValue.class, String.class};
		return MethodType.methodType(short.class, parameters);
	}

	private static MethodType getCompoundType() {
		Class<?>[] parameters = {CompoundValue.class, String.class};
		return MethodType.methodType(CompoundValue.class, parameters);
	}

	private static MethodType canAcceptType() {
		Class<?>[] parameters = {Inventory.class, Tile.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	private static MethodType pickUpType() {
		Class<?>[] parameters = {PlayerEntity.class, Entity.class};
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Holds one linking outcome, either a value or a LinkageError, plus the shared table of
	 * outcomes that the wrappers index.
	 */
	private static final class Linkage {
		/**
		 * 42 cells, one per index 0 to 41. Each cell is written at most once, by keep.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(42);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * First writer wins: compareAndSet only fills an empty cell, and the re-read returns
		 * whichever outcome was stored, so threads that race on linking all end up with the same
		 * value.
		 */
		static Linkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Rethrows the stored error on every call, so a failed link keeps failing the same way.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs a bootstrap handle and accepts only a CallSite whose target type equals the
		 * expected type in arguments[2], the third argument (lookup, name, type).
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// A call site of any other type is rejected here, because the invokeExact calls in
				// the wrappers assume exactly this type.
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				// Errors, including LinkageErrors the wrappers cache, pass through unchanged. Any
				// other throwable becomes a BootstrapMethodError.
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Checks that the bootstrap handle takes a MethodHandles.Lookup first and has at least two
		 * parameters. It runs the handle and passes the result through an identity handle for the
		 * Class in arguments[2], which casts it to that class.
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
		 * A LinkageError cause is returned as it is. Otherwise the exception type picks the error:
		 * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
		 * IncompatibleClassChangeError for any other type.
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
			// The new error's cause is the exception's own cause when it has one, otherwise the
			// exception itself.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Rethrows any throwable unchecked, because the cast to T is erased. The RuntimeException
		 * return type is never produced; it only lets callers write throw Linkage.pass(e) so the
		 * compiler sees every path end.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
	
}
