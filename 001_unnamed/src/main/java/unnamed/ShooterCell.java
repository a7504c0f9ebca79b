/*
 * Defines a chaser that catches fire in bright daylight, with several world and random queries
 * made through lazily linked call sites. updateLivingMotion checks the world and entity light,
 * then calls canSpawnAt and nextFloat, before handing off to the inherited motion logic. Each
 * helper links its site once through a bootstrap handle and caches the site or the failure in a
 * CallSiteLinker cell. Two bootstrap methods share a lazily created two-slot array of
 * ConstantCallSite objects.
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

public class ShooterCell extends Chaser {
	private static transient volatile Object[] callSites12;
	public ShooterCell(World world) {
		super(world);
		this.displayName = StringDecoderC.decode("");
		this.moveSpeed = 0.5F;
		this.attackDamage = 5;
	}

	@Override
	public final void updateLivingMotion() {
		// Ignition is considered only when the world's skyLight exceeds 7.
		if(this.world.skyLight > 7) {
			float brightness = this.getBrightness();
			// The conditions short-circuit, so canSpawnAt and nextFloat run only when brightness
			// exceeds 0.5. At brightness 0.9 the right side is 1.0, so the helper's float must be
			// under 1/30 for ignition.
			if(brightness > 0.5F && canSpawnAt(this.world, (int)this.posX, (int)this.posY, (int)this.posZ) && nextFloat(this.random) * 30.0F < (brightness - 0.4F) * 2.0F) {
				// The fire timer is set to a fixed 300, not added to the current value.
				this.fireTicks = 300;
			}
		}

		// The inherited motion runs every tick, whether or not ignition happened.
		super.updateLivingMotion();
	}

	@Override
	protected final String getEntityString() {
		return StringTable.decode("");
	}

	@Override
	protected final int getDropItemId() {
		return Item.shooterDrop.id;
	}

	/**
	 * This virtual bootstrap fills slot 1 of the shared array. The instance method is found
	 * without the receiver parameter, then adapted to the full site type.
	 */
	private static Object bootstrapVirtualSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites12 == null) {
			callSites12 = new Object[2];
		}

		if(callSites12[1] == null) {
			callSites12[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSites12[1];
	}

	private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites12 == null) {
			callSites12 = new Object[2];
		}

		if(callSites12[0] == null) {
			callSites12[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSites12[0];
	}

	/**
	 * The position is truncated toward zero by the int casts at the call site. Cell 0 caches the
	 * linked (World, int, int, int)boolean site or its error.
	 */
	private static boolean canSpawnAt(World world, int x, int y, int z) {
		CallSiteLinker linked = CallSiteLinker.cells.get(0);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(0, CallSiteLinker.site(siteHandle0(), MethodHandles.lookup(), "", siteType1()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(0, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			// The boolean cast must match siteType1 exactly for invokeExact to accept the call.
			return (boolean)site.getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle siteHandle0() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ShooterCell.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(1, null, error);
			}
		}

		try {
			return (MethodHandle)linked.get();
		} catch (LinkageError error) {
			throw error;
		}
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType siteType1() {
		Class<?>[] parameters = new Class<?>[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Cell 2 caches the site typed (Random)float, and its bootstrap handle lives in cell 3.
	 */
	private static float nextFloat(Random random) {
		CallSiteLinker linked = CallSiteLinker.cells.get(2);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(2, CallSiteLinker.site(siteHandle1(), MethodHandles.lookup(), "", siteType2()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(2, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			return (float)site.getTarget().invokeExact(random);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * A failed handle lookup is cached as a LinkageError, so later calls fail the same way.
	 */
	private static MethodHandle siteHandle1() {
		CallSiteLinker linked = CallSiteLinker.cells.get(3);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(ShooterCell.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(3, null, error);
			}
		}

		try {
			return (MethodHandle)linked.get();
		} catch (LinkageError error) {
			throw error;
		}
	}

	private static MethodType siteType2() {
		Class<?>[] parameters = new Class<?>[]{Random.class};
		return MethodType.methodType(Float.TYPE, parameters);
	}

	private static final class CallSiteLinker {
		/**
		 * There are four cells: 0 and 2 hold sites, and 1 and 3 hold bootstrap handles.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(4);
		final Object value;
		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet keeps the first entry stored for a cell; a thread that loses the race
		 * adopts the stored entry.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get() {
			if(this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * The bootstrap receives lookup, name and type, and must return a CallSite whose target
		 * type matches arguments[2].
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if(!(made instanceof CallSite)) {
					throw new ClassCastException();
				}

				if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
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
		 * The bootstrap must take a Lookup as its first of at least two parameters. Its result is
		 * cast through the identity handle for arguments[2].
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Reflective exceptions are translated to their LinkageError counterparts, with
		 * IncompatibleClassChangeError as the default.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if(thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			} else {
				LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
				if(thrown instanceof IllegalAccessException) {
					error = new IllegalAccessError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchMethodException) {
					error = new NoSuchMethodError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchFieldException) {
					error = new NoSuchFieldError(thrown.getMessage());
				}

				error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
				return error;
			}
		}

		/**
		 * The unchecked cast lets any throwable escape without a throws clause; callers write
		 * throw pass(x) to satisfy the compiler.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T)thrown;
		}
	}
}
