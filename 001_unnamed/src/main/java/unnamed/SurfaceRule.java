/*
 * Defines an item that can be used on a block side other than 0 or 1, away from the world border.
 * It builds a HangingEntity whose facing comes from that side and asks a linked test whether the
 * entity can go there. If the test passes, it places the entity in the world and lowers the
 * stack's level by one. testSite and placeSite reach their targets through call sites kept in
 * CallLinkage cells 0 and 2. Those sites are linked on first use from bootstrap handles kept in
 * cells 1 and 3. The two bootstraps share callSiteCache, one slot each.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SurfaceRule extends Item {
	/**
	 * Shared by both bootstrap methods, with slot 0 for 狈 and slot 1 for 裳. Whichever bootstrap
	 * runs first allocates the two-slot array.
	 */
	private static transient volatile Object[] callSiteCache;

	public SurfaceRule() {
		super(65);
		stackDepth = 64;
	}

	@Override
	public final boolean useOnBlock(Tile stack, World world, int x, int y, int z, int side) {
		// Sides 0 and 1 are refused before any bounds check is made.
		if(side == 0) { return false; }
		if(side == 1) { return false; }
		// Coordinates must lie strictly inside the world, one block clear of every edge. With a
		// height of 64, y must be from 1 to 62.
		if(x <= 0 || y <= 0 || z <= 0 || x >= world.rowStride - 1 || y >= world.height - 1 || z >= world.depth - 1) { return false; }
		// translate the clicked side into the entity's facing
		int facing = 0;
		// Side 4 gives facing 1, side 3 gives 2 and side 5 gives 3. Side 2 and any other side keep
		// the default 0.
		if(side == 4) { facing = 1; }
		if(side == 3) { facing = 2; }
		if(side == 5) { facing = 3; }
		final HangingEntity entity = new HangingEntity(world, x, y, z, facing);
		// The entity is placed and the level drops only when the test accepts the entity.
		if(testSite(entity)) {
			placeSite(world, entity);
			stack.level--;
		}
		// Returns true once the side and bounds checks pass, whether or not the entity was placed.
		return true;
	}

	/**
	 * Bootstrap kept in slot 1. It drops the receiver parameter from expectedType and finds the
	 * virtual method on a class whose name comes from StringDecoderB. It then adapts the handle
	 * back to the full expected type with asType.
	 */
	private static Object 裳(Object callerToken, String decoded, MethodType expectedType)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) { callSiteCache = new Object[2]; }
		if(callSiteCache[1] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			Class<?> declaringClass = Class.forName(StringDecoderB.decode("\u2424\u4cda"));
			MethodType methodType = expectedType.dropParameterTypes(0, 1);
			MethodHandle target = lookup.findVirtual(declaringClass, StringDecoderB.decode("\u2409"), methodType);
			callSiteCache[1] = new ConstantCallSite(target.asType(expectedType));
		}
		return callSiteCache[1];
	}

	/**
	 * Same steps as 裳, but the class and method names come from StringTable and the site is kept
	 * in slot 0. An expected type (World, Entity) returning void would be looked up as (Entity)
	 * returning void and then adapted back.
	 */
	private static Object 狈(Object callerToken, String decoded, MethodType expectedType)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) { callSiteCache = new Object[2]; }
		if(callSiteCache[0] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			Class<?> declaringClass = Class.forName(StringTable.decode("\ua09a\u7b17"));
			MethodType methodType = expectedType.dropParameterTypes(0, 1);
			MethodHandle target = lookup.findVirtual(declaringClass, StringTable.decode("\ua094"), methodType);
			callSiteCache[0] = new ConstantCallSite(target.asType(expectedType));
		}
		return callSiteCache[0];
	}

	private static boolean testSite(HangingEntity entity) {
		// Cell 0 holds the test site or the LinkageError from linking it, and that error is
		// rethrown on each later call.
		CallLinkage linked = CallLinkage.cells.get(0);
		if(linked == null) {
			try {
				Object site = CallLinkage.site(testHandle(), MethodHandles.lookup(), "\u9525", testType());
				linked = CallLinkage.keep(0, site, null);
			}
			catch(LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		}
		try {
			Object site = (CallSite)linked.get();
			MethodHandle target = ((CallSite)site).getTarget();
			// The cast to boolean makes invokeExact expect (HangingEntity) returning boolean,
			// matching testType. Any other static shape throws WrongMethodTypeException.
			return (boolean)target.invokeExact(entity);
		}
		catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle testHandle() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if(linked == null) {
			try {
				// Finds the bootstrap by name among this class's static methods of type
				// bootstrapType().
				MethodHandle handle = MethodHandles.lookup().findStatic(SurfaceRule.class, "\u88f3", bootstrapType());
				linked = CallLinkage.keep(1, handle, null);
			}
			catch(ReflectiveOperationException error) {
				linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
			}
			catch(LinkageError error) {
				linked = CallLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle)linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class<?>[] {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType testType() {
		Class<?>[] parameters = new Class<?>[] {HangingEntity.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	private static void placeSite(World world, Entity entity) {
		// Cell 2 holds the placement site, whose bootstrap handle placeHandle caches in cell 3.
		CallLinkage linked = CallLinkage.cells.get(2);
		if(linked == null) {
			try {
				Object site = CallLinkage.site(placeHandle(), MethodHandles.lookup(), "\ub4f5", placeType());
				linked = CallLinkage.keep(2, site, null);
			}
			catch(LinkageError error) {
				linked = CallLinkage.keep(2, null, error);
			}
		}
		try {
			Object site = (CallSite)linked.get();
			MethodHandle target = ((CallSite)site).getTarget();
			// The static argument types World and Entity must match placeType exactly. Declaring
			// the parameter as Entity is what lets a HangingEntity pass here.
			target.invokeExact(world, entity);
		}
		catch(Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle placeHandle() {
		CallLinkage linked = CallLinkage.cells.get(3);
		if(linked == null) {
			try {
				MethodHandle handle = MethodHandles.lookup().findStatic(SurfaceRule.class, "\u72c8", bootstrapType());
				linked = CallLinkage.keep(3, handle, null);
			}
			catch(ReflectiveOperationException error) {
				linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
			}
			catch(LinkageError error) {
				linked = CallLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle)linked.get();
	}

	private static MethodType placeType() {
		Class<?>[] parameters = new Class<?>[] {World.class, Entity.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static final class CallLinkage {
		/**
		 * Four cells: 0 is the test site, 1 the test bootstrap, 2 the placement site and 3 the
		 * placement bootstrap. Each cell is set at most once, through compareAndSet.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(4);

		final Object value;

		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallLinkage keep(int cell, Object value, LinkageError error) {
			// The first stored entry wins. Later callers, including threads that lost the race,
			// read back that entry.
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if(error != null) {
				throw error;
			} else {
				return value;
			}
		}

		/**
		 * Invokes the bootstrap with (lookup, name, type) and accepts only a CallSite whose target
		 * type equals arguments[2]. Errors propagate unchanged, and any other Throwable is wrapped
		 * in a BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object site = bootstrap.invokeWithArguments(arguments);
				if(!(site instanceof CallSite)) { throw new ClassCastException(); }
				if(!((CallSite)site).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return site;
			}
			catch(Error error) {
				throw error;
			}
			catch(Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if(bootstrap.type().parameterCount() < 2 ||
					bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			}
			catch(Error error) {
				throw error;
			}
			catch(Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * A LinkageError cause is returned directly. Otherwise the exception's type picks
		 * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
		 * IncompatibleClassChangeError as the default. The new error's cause is the original
		 * cause, or the exception itself when it has none.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if(thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if(thrown instanceof IllegalAccessException) { error = new IllegalAccessError(thrown.getMessage()); }
			if(thrown instanceof NoSuchMethodException) { error = new NoSuchMethodError(thrown.getMessage()); }
			if(thrown instanceof NoSuchFieldException) { error = new NoSuchFieldError(thrown.getMessage()); }
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Throws the given Throwable as is, with T inferred as unchecked at the call. Callers
		 * write throw pass(t) so the compiler sees the catch block end.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
	}
}
