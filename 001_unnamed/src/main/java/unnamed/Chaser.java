/*
 * Defines a pathfinding mob that picks a target, closes in on it and makes a contact attack
 * carrying attackDamage, adds to its fireTicks while brightness is above half, and kills itself
 * when the world's difficulty is 0. Its game calls go through call sites that are linked on first
 * use. Each callSiteN method fetches or builds a CallSite in the shared CallSiteLinker2.cells
 * array, using a bootstrap handle from the matching handleN method, and then invokes the call
 * site's target with invokeExact. The private bootstrap methods have the type0 signature that
 * handleN looks up, and they cache ConstantCallSite objects in callSites9. A failed link is stored
 * once and rethrown on every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/** Mob that targets a nearby entity and attacks it on contact. */
public class Chaser extends PathfindingMob {
	/**Amount passed along when attacking the target.*/
  	protected int attackDamage = 2;

	/**
   	 * Constructor that sets the attack cooldown.
   	 */
	public Chaser(World world)
	{
		super(world);
		// attackTimer is inherited; 20 is also the value attackTarget resets it to after each
		// contact attack.
		attackTimer = 20;
	}
  
	/**
   	 * Called to update the entities position/logic.
     */
	@Override
	public void updateLivingMotion()
	{
		// Brightness above 0.5 adds 2 to fireTicks on every motion update, before the inherited
		// motion logic runs. At exactly 0.5 nothing is added.
		if (getBrightness() > 0.5F) {
			fireTicks += 2;
		}
		
		super.updateLivingMotion();
	}

	/**
	 * Removes the mob when the world's difficulty is 0.
	 */
	@Override
	public final void onUpdate()
	{
		// The inherited update runs first, so on difficulty 0 the mob still finishes this tick
		// before kill is called. The check repeats on every update, so a later change to
		// difficulty 0 also removes the mob.
		super.onUpdate();
		if (world.difficulty == 0) {
			kill();
		}
	}
	
	/**
	 * Finds target that Chaser should chase.
	 * 
	 * @return world.chunkProvider when closer than 256, else null
	 */
	@Override
	protected Entity findTarget()
	{
		// callSite0 receives world.chunkProvider as its LivingEntity argument and this mob as its
		// Entity argument. A result of 255.9 returns the provider, while 256 or more returns null
		// and leaves the mob without a target.
		if (callSite0(world.chunkProvider, this) < 256.0F) { 
			return world.chunkProvider;
		} 
		else {
			return null;
		}
	}
	
	/**
	 * Remembers the given entity as target when the super call succeeds.
	 */
	@Override
	public final boolean attackEntity(Entity target, int damage)
	{
		// The target is stored only after the inherited attack reports success. A failed attack
		// leaves the current target unchanged and returns false.
		if (super.attackEntity(target, damage)) {
			// When the mob itself is passed in, it is not stored as its own target, but the method
			// still returns true.
			if (target != this) {
				this.target = target;
			} 
			return true;
		}
		
		return false;
	}
	
	/**
	 * Attacks the target if its close enough.
	 */
	@Override
	protected void attackTarget(Entity target, float distance)
	{
		// A contact attack needs a distance below 2.5 and overlapping X extents, and only the X
		// axis is compared. For example, a box from 0 to 1 and a target box from 0.5 to 1.5
		// overlap, because 1.5 > 0 and 0.5 < 1. A target box from 1 to 2 fails, because 1 < 1 is
		// false.
		if (distance < 2.5 && target.boundingBox.maxX > boundingBox.minX
				&& target.boundingBox.minX < boundingBox.maxX) {
			// The timer is reset before the linked call, which gets the target, this mob as
			// attacker and attackDamage. The boolean returned by that call is discarded.
			attackTimer = 20;
			callSite1(target, this, attackDamage);
		}
	}
	
	/**
	 * Scores a tile for pathfinding.
	 */
	@Override
	protected float scoreTile(int x, int y, int z)
	{
		// A higher linked value gives a lower score: a callSite2 result of 0.2 scores 0.3, and a
		// result of 1.0 scores -0.5.
		return 0.5F - callSite2(world, x, y, z);
	}
	
	/**
	 * Saves the entity into an NBT [Named Binary Tag].
	 * 
	 * @param compound
	 */
	@Override
	protected void writeEntityToNBT(CompoundValue compound)
	{
		// Adds no fields of its own, so only the inherited state is written.
		super.writeEntityToNBT(compound);
	}
	
	/**
	 * Reads a mob from NBT [Named Binary Tag].
	 * 
	 * @param compound
	 */
	@Override
	protected void readEntityFromNBT(CompoundValue compound)
	{
		// Only the inherited state is read back.
		super.readEntityFromNBT(compound);
	}
	
	/**
	 * Returns this mob's entity string.
	 * 	
	 * @return Entity string.
	 */
	@Override
	protected String getEntityString()
	{
		return StringDecoderB.decode("");
	}
	/**
	 * Checks to see if entity can be spawned
	 */
	@Override
	public final boolean checkSpawnAt(float x, float y, float z)
	{
		// The casts to int truncate toward zero, so -0.7 becomes 0, not -1. The byte from
		// callSite3 must not exceed a new callSite4(random, 8) value drawn on each check; for
		// example, 5 against 7 passes. Because && short-circuits, the inherited spawn check runs
		// only after that comparison passes.
		if (callSite3(world, (int) x, (int) y, (int) z) <= callSite4(random, 8)
													&& super.checkSpawnAt(x, y, z)) {
			return true;
		} 
		else {
			return false;
		}
	}



	/**
	 * Holds one ConstantCallSite per bootstrap method, in slots 0 to 4. The array is created by
	 * whichever bootstrap method runs first, and a slot is filled only while it is null, after
	 * which the same call site object is returned.
	 */
	private static transient volatile java.lang.Object[] callSites9;

	/**
	 * The lookup and caller arguments are ignored; the method is found through this class's own
	 * lookup and stored in slot 4. dropParameterTypes(0, 1) removes the receiver, because
	 * findVirtual adds the receiver type back, and asType then adapts the handle to the full
	 * requested type. For a requested (A, int)int, for example, the search is for an (int)int
	 * method. ClassNotFoundException and the lookup exceptions propagate to the caller.
	 */
	private static java.lang.Object bootstrapSiteFour(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites9 == null) {
			callSites9 = new java.lang.Object[5];
		}

		if (callSites9[4] == null) {
			callSites9[4] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites9[4];
	}

	/**
	 * Same scheme as bootstrapSiteFour, filling slot 0 with the class and method names from
	 * StringDecoderC.
	 */
	private static java.lang.Object bootstrapSiteZero(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites9 == null) {
			callSites9 = new java.lang.Object[5];
		}

		if (callSites9[0] == null) {
			callSites9[0] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites9[0];
	}

	/**
	 * Same scheme as bootstrapSiteFour, filling slot 1 with the class and method names from
	 * StringDecoderA.
	 */
	private static java.lang.Object bootstrapSiteOne(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites9 == null) {
			callSites9 = new java.lang.Object[5];
		}

		if (callSites9[1] == null) {
			callSites9[1] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites9[1];
	}

	/**
	 * Same scheme as bootstrapSiteFour, filling slot 2 with the class and method names from
	 * StringTable.
	 */
	private static java.lang.Object bootstrapSiteTwo(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites9 == null) {
			callSites9 = new java.lang.Object[5];
		}

		if (callSites9[2] == null) {
			callSites9[2] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringTable.decode("")),
							StringTable.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites9[2];
	}

	/**
	 * Same scheme as bootstrapSiteFour, filling slot 3 with the class and method names from
	 * StringDecoderB.
	 */
	private static java.lang.Object bootstrapSiteThree(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites9 == null) {
			callSites9 = new java.lang.Object[5];
		}

		if (callSites9[3] == null) {
			callSites9[3] = new java.lang.invoke.ConstantCallSite(
			MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites9[3];
	}

	/**
	 * Cell 0 of CallSiteLinker2.cells caches the linked call site, and handle0 supplies the
	 * bootstrap handle kept in cell 1. A LinkageError raised while linking is also cached in cell
	 * 0, so every later call rethrows it without trying to link again.
	 */
	private static float callSite0(LivingEntity living, Entity entity) {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(0);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(0,
						CallSiteLinker2.site(handle0(), MethodHandles.lookup(), "", type1()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(0, null, error);
			}
		}

		try {
			// invokeExact needs the call's static type to be exactly (LivingEntity, Entity)float,
			// which is why the result is cast to float. Any throwable from the target, checked or
			// not, is rethrown unchanged through pass.
			return (float) ((CallSite)linked.get()).getTarget().invokeExact(living, entity);
		} catch (Throwable thrown) {
			throw CallSiteLinker2.pass(thrown);
		}
	}

	/**
	 * Looks up a static method of Chaser with the three-argument bootstrap signature from type0
	 * and caches the handle in cell 1. failure turns a ReflectiveOperationException into the
	 * matching LinkageError, and that error is cached in place of the handle.
	 */
	private static MethodHandle handle0() {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(1);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(1,
						MethodHandles.lookup().findStatic(Chaser.class, "", type0()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker2.keep(1, null,
						CallSiteLinker2.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(1, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	/**
	 * Matches the signature of the private bootstrap methods: an Object lookup, a String name and
	 * the requested MethodType, returning Object.
	 */
	private static MethodType type0() {
		Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Call type for callSite0; site() rejects any call site whose target has a different type.
	 */
	private static MethodType type1() {
		Class<?>[] parameters = new Class<?>[]{LivingEntity.class, Entity.class};
		return MethodType.methodType(Float.TYPE, parameters);
	}

	/**
	 * Uses cells 2 and 3 the way callSite0 uses cells 0 and 1, with the (Entity, Entity,
	 * int)boolean type from type2.
	 */
	private static boolean callSite1(Entity entity, Entity attacker, int amount) {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(2);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(2,
						CallSiteLinker2.site(handle1(), MethodHandles.lookup(), "", type2()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(2, null, error);
			}
		}

		try {
			return (boolean) ((CallSite)linked.get()).getTarget().invokeExact(entity, attacker, amount);
		} catch (Throwable thrown) {
			throw CallSiteLinker2.pass(thrown);
		}
	}

	/**
	 * Same lookup as handle0, cached in cell 3.
	 */
	private static MethodHandle handle1() {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(3);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(3,
						MethodHandles.lookup().findStatic(Chaser.class, "", type0()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker2.keep(3, null,
						CallSiteLinker2.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(3, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	private static MethodType type2() {
		Class<?>[] parameters = new Class<?>[]{Entity.class, Entity.class, Integer.TYPE};
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Uses cells 4 and 5, and the (float) cast on the result must match the type from type3.
	 */
	private static float callSite2(World world, int x, int y, int z) {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(4);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(4,
						CallSiteLinker2.site(handle2(), MethodHandles.lookup(), "", type3()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(4, null, error);
			}
		}

		try {
			return (float) ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinker2.pass(thrown);
		}
	}

	/**
	 * Same lookup as handle0, cached in cell 5.
	 */
	private static MethodHandle handle2() {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(5);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(5,
						MethodHandles.lookup().findStatic(Chaser.class, "", type0()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker2.keep(5, null,
						CallSiteLinker2.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(5, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	private static MethodType type3() {
		Class<?>[] parameters = new Class<?>[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
		return MethodType.methodType(Float.TYPE, parameters);
	}

	/**
	 * Uses cells 6 and 7; the result is cast to byte because type4 declares a byte return, and
	 * invokeExact accepts no other return type.
	 */
	private static byte callSite3(World world, int x, int y, int z) {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(6);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(6,
						CallSiteLinker2.site(handle3(), MethodHandles.lookup(), "", type4()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(6, null, error);
			}
		}

		try {
			return (byte) ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinker2.pass(thrown);
		}
	}

	/**
	 * Same lookup as handle0, cached in cell 7.
	 */
	private static MethodHandle handle3() {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(7);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(7,
						MethodHandles.lookup().findStatic(Chaser.class, "", type0()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker2.keep(7, null,
						CallSiteLinker2.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(7, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	private static MethodType type4() {
		Class<?>[] parameters = new Class<?>[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
		return MethodType.methodType(Byte.TYPE, parameters);
	}

	/**
	 * Uses cells 8 and 9 with the (Random, int)int type from type5.
	 */
	private static int callSite4(Random random, int bound) {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(8);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(8,
						CallSiteLinker2.site(handle4(), MethodHandles.lookup(), "", type5()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(8, null, error);
			}
		}

		try {
			return (int) ((CallSite)linked.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable thrown) {
			throw CallSiteLinker2.pass(thrown);
		}
	}

	/**
	 * Same lookup as handle0, cached in cell 9.
	 */
	private static MethodHandle handle4() {
		CallSiteLinker2 linked = CallSiteLinker2.cells.get(9);
		if (linked == null) {
			try {
				linked = CallSiteLinker2.keep(9,
						MethodHandles.lookup().findStatic(Chaser.class, "", type0()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker2.keep(9, null,
						CallSiteLinker2.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker2.keep(9, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	private static MethodType type5() {
		Class<?>[] parameters = new Class<?>[]{Random.class, Integer.TYPE};
		return MethodType.methodType(Integer.TYPE, parameters);
	}

	/**
	 * Each instance holds one linking outcome, either a value or an error. The ten cells are
	 * static, so they are shared by all Chaser instances and threads. Even cells hold call sites
	 * and odd cells hold the bootstrap handles used to build them.
	 */
	private static final class CallSiteLinker2 {
		static final AtomicReferenceArray<CallSiteLinker2> cells = new AtomicReferenceArray<>(10);
		final Object value;
		final LinkageError error;

		CallSiteLinker2(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores only into an empty cell, so when two threads link at the same time,
		 * the first stored outcome wins and both callers get it back. The outcome passed in by the
		 * losing caller is dropped.
		 */
		static CallSiteLinker2 keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker2(value, error));
			return cells.get(cell);
		}

		/**
		 * A cached error is thrown again on every call, so a failed link is never retried.
		 */
		Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * The arguments are the lookup, the name and the expected MethodType, in that order, so
		 * arguments[2] is the type the target must equal. Errors pass through unchanged, and any
		 * other throwable from the bootstrap is wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				} else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				} else {
					return made;
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				} else {
					throw new BootstrapMethodError();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * A LinkageError cause is returned as it is. Otherwise the exception type picks the error,
		 * with IncompatibleClassChangeError as the default. For example, a NoSuchMethodException
		 * with no cause becomes a NoSuchMethodError whose cause is that exception.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			} else {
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
		}

		/**
		 * The cast to T is erased at run time, so the throwable is rethrown as it is, and a
		 * checked exception escapes without being declared. The RuntimeException return type only
		 * lets callers write throw pass(...); the method never returns normally.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
