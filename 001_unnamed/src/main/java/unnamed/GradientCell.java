/*
 * Defines a large, slow, strong chaser whose tile scoring prefers brighter spots, with light-level
 * lookups routed through a lazily linked call site. getLightLevel links its site once through a
 * bootstrap handle, caches either the site or the linkage error in a CallSiteLinker cell, and then
 * invokes the site's target. A single-slot ConstantCallSite array backs the bootstrap method.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class GradientCell extends Chaser {
	private static transient volatile Object[] callSites13;
	public GradientCell(World world) {
		super(world);
		this.displayName = StringDecoderC.decode("");
		this.moveSpeed = 0.5F;
		this.attackDamage = 50;
		// These adjustments scale the values set by the superclass constructor, so they must run
		// after super(world). Health becomes ten times the base, and the offset, width and height
		// become six times.
		this.health *= 10;
		this.yOffset *= 6.0F;
		this.setSize(this.width * 6.0F, this.height * 6.0F);
	}

	@Override
	protected final float scoreTile(int x, int y, int z) {
		// Subtracting 0.5 centers the score at zero: a light level of 0.8 scores 0.3 and a level
		// of 0.2 scores -0.3.
		return getLightLevel(this.world, x, y, z) - 0.5F;
	}

	@Override
	protected final String getEntityString() {
		return StringDecoderB.decode("");
	}

	/**
	 * The array is created lazily with one slot. The virtual handle is found with the receiver
	 * dropped from the site type and then adapted back, so the World argument becomes the
	 * receiver.
	 */
	private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites13 == null) {
			callSites13 = new Object[1];
		}

		if(callSites13[0] == null) {
			callSites13[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSites13[0];
	}

	/**
	 * Cell 0 holds the site for (World, int, int, int)float. Once linking succeeds or fails, that
	 * outcome is reused on every call.
	 */
	private static float getLightLevel(World world, int x, int y, int z) {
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
			return (float)site.getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 1 caches the bootstrap handle lookup, and reflective failures are mapped to
	 * LinkageErrors before caching.
	 */
	private static MethodHandle siteHandle0() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(GradientCell.class, "", bootstrapType()), null);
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
		return MethodType.methodType(Float.TYPE, parameters);
	}

	private static final class CallSiteLinker {
		/**
		 * There are two cells: 0 for the site and 1 for the bootstrap handle.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(2);
		final Object value;
		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * The first stored result wins, and later callers get that stored entry back.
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

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if(!(made instanceof CallSite)) {
					throw new ClassCastException();
				}

				// The linked target's type must equal the requested type in arguments[2];
				// otherwise WrongMethodTypeException is thrown and wrapped as
				// BootstrapMethodError.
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

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					// This runs only when the bootstrap's first parameter is a Lookup and it has
					// at least two parameters.
					return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * The original cause, or the exception itself when there is none, becomes the cause of the
		 * returned error.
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
		 * This rethrows checked throwables unchecked and never returns normally.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T)thrown;
		}
	}
}
