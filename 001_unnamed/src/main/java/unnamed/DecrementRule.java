/*
 * Defines an item whose right-click lowers the stack's level by one and then passes the player and
 * this item's amount to a method reached through a call site that is linked lazily. decrementSite
 * reads the site from CallLinkage cell 0. On first use it builds the site by running the bootstrap
 * handle that decrementHandle caches in cell 1. The bootstrap resolves a virtual method on a class
 * whose name comes from StringTable, and it keeps the site in callSiteCache. Each link result or
 * link failure is stored once and reused by every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class DecrementRule extends Item {
	/**
	 * Value handed unchanged as the int argument of each linked call made by onRightClick.
	 */
	private int amount;
	private static transient volatile Object[] callSiteCache;

	public DecrementRule(int id, int amount) {
		super(id);
		this.amount = amount;
		stackSize = 1;
	}

	@Override
	public Tile onRightClick(Tile stack, World world, PlayerEntity player) {
		// The level drops before the linked call runs, so it stays lowered even if that call
		// throws.
		stack.level--;
		decrementSite(player, amount);
		return stack;
	}

	/**
	 * Bootstrap for the decrement site. It drops the first (receiver) parameter from expectedType
	 * to look up the virtual method, then asType restores the full shape. For (PlayerEntity, int)
	 * returning void it finds (int) returning void on the resolved class and adapts the handle
	 * back to (PlayerEntity, int). The site is built once and kept in slot 0.
	 */
	private static Object 쩽(Object callerToken, String decoded, MethodType expectedType)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is allocated on first use; slot 0 is the only slot this class reads or writes.
		if(callSiteCache == null) { callSiteCache = new Object[1]; }
		if(callSiteCache[0] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			Class<?> declaringClass = Class.forName(StringTable.decode("\ua09a\u7b26"));
			MethodType methodType = expectedType.dropParameterTypes(0, 1);
			MethodHandle target = lookup.findVirtual(declaringClass, StringTable.decode("\ua096"), methodType);
			callSiteCache[0] = new ConstantCallSite(target.asType(expectedType));
		}
		return callSiteCache[0];
	}

	private static void decrementSite(PlayerEntity player, int amount) {
		// Cell 0 caches either the linked site or the LinkageError from linking it, so a failed
		// link is rethrown on each call rather than retried.
		CallLinkage linked = CallLinkage.cells.get(0);
		if(linked == null) {
			try {
				Object site = CallLinkage.site(decrementHandle(), MethodHandles.lookup(), "\u95eb", decrementType());
				linked = CallLinkage.keep(0, site, null);
			}
			catch(LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		}
		try {
			Object site = (CallSite)linked.get();
			MethodHandle target = ((CallSite)site).getTarget();
			// invokeExact needs the static types here, (PlayerEntity, int) returning void, to
			// match decrementType exactly, or it throws WrongMethodTypeException.
			target.invokeExact(player, amount);
		}
		catch(Throwable thrown) {
			// Rethrows any Throwable unchanged, checked ones included, without wrapping it.
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle decrementHandle() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if(linked == null) {
			try {
				// Finds the bootstrap by name among this class's static methods with the (Object,
				// String, MethodType) to Object shape from bootstrapType.
				MethodHandle handle = MethodHandles.lookup().findStatic(DecrementRule.class, "\uca7d", bootstrapType());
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

	private static MethodType decrementType() {
		Class<?>[] parameters = new Class<?>[] {PlayerEntity.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static final class CallLinkage {
		/**
		 * Cell 0 holds the decrement call site and cell 1 its bootstrap handle.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(2);

		final Object value;

		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallLinkage keep(int cell, Object value, LinkageError error) {
			// Only the first writer's entry is stored. A thread that loses the race gets back the
			// entry already there, so all callers share one result.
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
		 * Runs the bootstrap with (lookup, name, type) and checks that it returned a CallSite
		 * whose target type equals the requested type in arguments[2]. Errors pass through, and
		 * any other Throwable becomes a BootstrapMethodError.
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
		 * Maps a reflective failure to a linkage error. A LinkageError cause is returned as is.
		 * Otherwise IllegalAccess, NoSuchMethod and NoSuchField exceptions become the matching
		 * Error, and anything else becomes IncompatibleClassChangeError. For example, a
		 * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
		 * exception.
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
		 * At call sites T is inferred as RuntimeException, so the compiler accepts the rethrow.
		 * The return type lets callers write throw pass(t) to end the catch block.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
	}
}
