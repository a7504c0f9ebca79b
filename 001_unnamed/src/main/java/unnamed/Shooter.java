/*
 * Extends Chaser with a mob that counts its in-range attacks. When the count reaches
 * fireThreshold, it makes a linked call with its position and 3.0 and then kills itself.
 * updateAiState and attackTarget share the phase field. An attack sets phase to 1, the next update
 * turns that into 2 so the wider 7.0 range still applies, and an update with no attack sets it
 * back to -1, after which the count starts to fall. Its two linked calls go through CallSiteLinker
 * cells 0 to 3, and its bootstrap methods cache ConstantCallSite objects in callSites10.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/** Chaser that counts close-range attacks and fires once a threshold is reached. */
public class Shooter extends Chaser {
	/** Number of close-range attacks counted; decreases while idle.*/
	private int hitCount;
	
	/**
	 * Value of hitCount at which the mob fires and is removed.
	 */
	private int fireThreshold;
	
	/**
	 * Attack state.
	 * <br> <br>
	 * -1 if idle. <br>
	 * 1 if an attack happened during the last update.<br>
	 * 2 while an update runs after an attack.
	 */
	private int phase;
	
	/**
	 * Constructor that sets the entity name.
	 * 
	 * @param world
	 */
	public Shooter(World world)
	{
		super(world);
		// hitCount must reach exactly this value in attackTarget to trigger the final linked call
		// and kill.
		fireThreshold = 30;
		// Starts idle, so the first attack needs a distance below 3.0.
		phase = -1;
		
		displayName = StringDecoderA.decode("");
	}
	
	/**
	 * Saves the entity into an NBT [Named Binary Tag].
	 *
	 * @param tag
	 */
	@Override
	protected final void writeEntityToNBT(CompoundValue tag)
	{
		super.writeEntityToNBT(tag);
	}
	
	/**
	 * Reads a mob from NBT [Named Binary Tag].
	 * 
	 * @param tag
	 */
	@Override
	protected final void readEntityFromNBT(CompoundValue tag)
	{
		super.readEntityFromNBT(tag);
	}
	
	/**
	 * Returns this mob's entity string.
	 * 	
	 * @return Entity string
	 */
	@Override
	protected final String getEntityString()
	{
		return StringDecoderC.decode("");
	}
	
	/**
	 * Called when the mob is alive
	 */
	@Override
	protected final void updateAiState()
	{
		// While idle, decrease hit count.
		if (hitCount > 0 && phase < 0) {
			// The count falls only when the previous update ended with no attack, losing one per
			// idle update. For example, a count of 4 reaches 0 after four idle updates and then
			// stays at 0.
			--hitCount;
		}	
		
		// Carry an attack from the last update into this one.
		if (phase >= 0) {
			// Turns phase 1 from the previous update into 2. An attack during super.updateAiState
			// sets it back to 1, which is how the check after the call tells a new attack apart.
			phase = 2;
		}
			
		// attackTarget may run inside this call and set phase to 1.
		super.updateAiState();
		
		// A carried-over 2 also counts as no attack, so between updates phase is only ever -1 or
		// 1.
		if (phase != 1) {
			// No attack during this update.
			phase = -1;
		}
		
	}
	
	/**
	 * Called to attack the target.
	 */
	@Override
	protected final void attackTarget(Entity target, float distance)
	{	
		// The range is 3.0 while idle and 7.0 once an attack happened in this update or the
		// previous one; at distance 5.0, for example, the mob hits only when phase is 1 or 2. This
		// override does not call Chaser.attackTarget, so the bounding-box check, the timer reset
		// and the attackDamage call there do not run for this mob.
		if ((phase <= 0 && distance < 3.0F) || (phase > 0 && distance < 7.0F)) {
			// Only a hit made while the count is 0 makes this call, passing a text and the values
			// 1.0 and 0.5.
			if (hitCount == 0) {
				callSite0(world,  this,
						StringTable.decode(""),
						1.0F, 0.5F);
			}
			phase = 1;
			
			// The count rises by one on every hit in range, including several hits in a row.
			++hitCount;
			
			// Threshold reached: fire and remove this mob.
			if (hitCount == fireThreshold) {
				// Because the count rises one step at a time, it meets the threshold exactly. With
				// the default of 30, the 30th counted hit makes the linked call with posX, posY,
				// posZ and 3.0, then kills the mob.
				callSite1(world, this, posX, posY, posZ, 3.0F);				
				
				kill();
			}
				
			// stuck is set on every hit in range, including the one that kills the mob.
			stuck = true;	
		}

	}
	
	/**
	 * Returns the id of Item.LOOT.
	 * 
	 * @return Item id
	 */
	@Override
	protected final int getDropItemId()
	{
		return Item.LOOT.id;
	}
	


	/**
	 * Two slots, one per bootstrap method. The array is created by whichever bootstrap method runs
	 * first, and each slot is filled only while it is null.
	 */
	private static transient volatile java.lang.Object[] callSites10;

	/**
	 * Fills slot 1 from the class and method named through StringTable. As in Chaser, findVirtual
	 * searches with the requested type minus its first parameter, and asType restores the full
	 * type.
	 */
	private static java.lang.Object bootstrapSiteOne(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites10 == null) {
			callSites10 = new java.lang.Object[2];
		}

		if (callSites10[1] == null) {
			callSites10[1] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringTable.decode("")),
							StringTable.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites10[1];
	}

	/**
	 * Fills slot 0 the same way, with the class and method names from StringDecoderA.
	 */
	private static java.lang.Object bootstrapSiteZero(final java.lang.Object lookup, final java.lang.String caller, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (callSites10 == null) {
			callSites10 = new java.lang.Object[2];
		}

		if (callSites10[0] == null) {
			callSites10[0] = new java.lang.invoke.ConstantCallSite(
			java.lang.invoke.MethodHandles.lookup()
					.findVirtual(java.lang.Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type)
			);
		}

		return callSites10[0];
	}

	/**
	 * Cell 0 of CallSiteLinker.cells holds the call site and cell 1 holds its bootstrap handle. A
	 * link failure cached in cell 0 is rethrown on every later call.
	 */
	private static void callSite0(World world, Entity entity, String text, float first, float second) {
		CallSiteLinker linked = CallSiteLinker.cells.get(0);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(0,
						CallSiteLinker.site(
								handle0(), MethodHandles.lookup(), "", type1()
						), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(0, null, error);
			}
		}

		// With no cast, invokeExact expects a void result, which matches the void return declared
		// in type1.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, text, first, second);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Looks up a static method of Shooter with the type0 bootstrap signature and caches it in cell
	 * 1. failure maps a reflective exception to a LinkageError before that error is cached.
	 */
	private static MethodHandle handle0() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(1,
								MethodHandles.lookup()
										.findStatic(Shooter.class, "", type0()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(1, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	/**
	 * Same bootstrap signature as the private bootstrap methods in this class.
	 */
	private static MethodType type0() {
		Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Call type that site() checks for callSite0.
	 */
	private static MethodType type1() {
		Class<?>[] parameters = new Class<?>[]{World.class, Entity.class, String.class, Float.TYPE, Float.TYPE};
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Uses cells 2 and 3; attackTarget passes the mob's posX, posY and posZ and a strength of 3.0.
	 */
	private static void callSite1(World world, Entity entity, float x, float y, float z, float strength) {
		CallSiteLinker linked = CallSiteLinker.cells.get(2);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(2,
								CallSiteLinker
										.site(handle1(), MethodHandles.lookup(), "", type2()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(2, null, error);
			}
		}

		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, x, y, z, strength);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Same lookup as handle0, cached in cell 3.
	 */
	private static MethodHandle handle1() {
		CallSiteLinker linked = CallSiteLinker.cells.get(3);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(3,
								MethodHandles
										.lookup().findStatic(Shooter.class, "", type0()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(3, null, error);
			}
		}

		return (MethodHandle) linked.get();
	}

	/**
	 * Call type that site() checks for callSite1.
	 */
	private static MethodType type2() {
		Class<?>[] parameters = new Class<?>[]{World.class, Entity.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Same caching scheme as CallSiteLinker2 in Chaser, but with its own four static cells, so
	 * Shooter's links never share slots with Chaser's.
	 */
	private static final class CallSiteLinker {
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(4);
		final Object value;
		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Only an empty cell is written, so the first stored outcome wins for every caller.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * arguments[2] is the expected MethodType, and the target's type must equal it exactly.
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
		 * A LinkageError cause is returned as it is; otherwise the exception type chooses the
		 * error subclass, with IncompatibleClassChangeError as the default.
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
		 * Rethrows any throwable unchanged through an erased cast and never returns normally; the
		 * return type only allows the throw pass(...) form.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
