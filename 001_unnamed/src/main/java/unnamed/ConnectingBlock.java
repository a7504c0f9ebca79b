/*
 * Leaf-material block that, when placed and on every tick, checks its four horizontal neighbours
 * and may link each one using its stored kind. Each check and each link goes through a call site
 * that is linked lazily: each of the eighteen slots in LinkageCell.cells is filled once, on first
 * use, with a call site, a bootstrap handle, or the LinkageError met while making it. Later calls
 * reuse that slot. Probe sites return an int and link sites return a boolean, and a link is
 * attempted only when its probe returned 0. Cached linkage errors and exceptions thrown by the
 * linked targets reach the caller unchanged.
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

public final class ConnectingBlock extends Block {
	/**
	 * Passed unchanged as the last argument of every link call; the constructor also indexes
	 * Block.BLOCKS with it, so it must be a valid index there.
	 */
	private int kind;

	protected ConnectingBlock(int blockId, int kind) {
		// Takes the metadata level from the Block.BLOCKS entry at kind, so that entry must already
		// exist; an out-of-range kind or a null entry fails here, before any state is set.
		super(blockId, Block.BLOCKS[kind].metadataLevel, Material.LEAVES);
		this.kind = kind;
		this.setFullBlock(true);
	}

	@Override
	public final void onBlockAdded(World world, int x, int y, int z) {
		// The superclass runs first; then the neighbours are visited in the fixed order x-1, x+1,
		// z-1, z+1 at the same y, and each probe is followed by its link only when it returned 0.
		// The boolean each link returns is not used.
		super.onBlockAdded(world, x, y, z);
		// Example: for a block at (10, 64, 5) the first probe gets (9, 64, 5), and if it answers 0
		// the link gets (9, 64, 5, kind).
		if(probeWestOnAdd(world, x - 1, y, z) == 0) {
			linkWestOnAdd(world, x - 1, y, z, this.kind);
		}

		if(probeEastOnAdd(world, x + 1, y, z) == 0) {
			linkEastOnAdd(world, x + 1, y, z, this.kind);
		}

		if(probeNorthOnAdd(world, x, y, z - 1) == 0) {
			linkNorthOnAdd(world, x, y, z - 1, this.kind);
		}

		if(probeSouthOnAdd(world, x, y, z + 1) == 0) {
			linkSouthOnAdd(world, x, y, z + 1, this.kind);
		}

	}

	@Override
	public final void updateTick(World world, int x, int y, int z, Random random) {
		// Same neighbour walk as onBlockAdded but through slots 10 to 17, so the tick path links
		// and caches its call sites apart from the add path, and a failure cached on one path is
		// not seen by the other.
		super.updateTick(world, x, y, z, random);
		if(probeWestOnTick(world, x - 1, y, z) == 0) {
			linkWestOnTick(world, x - 1, y, z, this.kind);
		}

		if(probeEastOnTick(world, x + 1, y, z) == 0) {
			linkEastOnTick(world, x + 1, y, z, this.kind);
		}

		if(probeNorthOnTick(world, x, y, z - 1) == 0) {
			linkNorthOnTick(world, x, y, z - 1, this.kind);
		}

		if(probeSouthOnTick(world, x, y, z + 1) == 0) {
			linkSouthOnTick(world, x, y, z + 1, this.kind);
		}

	}

	/**
	 * Two lazily made ConstantCallSites: index 0 is filled by bootstrapVirtualA and index 1 by
	 * bootstrapVirtualB, and once filled a slot is returned on every later call.
	 */
	private static transient volatile Object[] callSiteCache;

	/**
	 * Resolves a virtual method by a class name and a method name, both from StringDecoderC. The
	 * search type is the requested type minus its first parameter, because findVirtual adds the
	 * receiver back. asType then adapts the handle to the full requested type, and the result is
	 * cached as a ConstantCallSite in slot 1. Example: a requested (T,int)boolean is searched as
	 * (int)boolean, found as (R,int)boolean for the named class R, and cast back to
	 * (T,int)boolean.
	 */
	private static Object bootstrapVirtualB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[2];	}
		if (callSiteCache[1] == null) {
			MethodHandles.Lookup lkp = MethodHandles.lookup();
			MethodHandle mh = lkp.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1));
			mh = mh.asType(type);
			callSiteCache[1] = new ConstantCallSite(mh);		}
		return callSiteCache[1];	}

	/**
	 * Same resolution as bootstrapVirtualB, but the names come from StringDecoderB and the call
	 * site is cached in slot 0.
	 */
	private static Object bootstrapVirtualA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[2];	}
		if (callSiteCache[0] == null) {
			MethodHandles.Lookup lkp = MethodHandles.lookup();
			MethodHandle mh = lkp.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1));
			mh = mh.asType(type);
			callSiteCache[0] = new ConstantCallSite(mh);		}
		return callSiteCache[0];	}

	/**
	 * On first use, links slot 0 by running the probe bootstrap with a fresh lookup, a name and
	 * probeType. Any LinkageError met there is stored in the slot so every later call rethrows it
	 * without relinking. That includes a BootstrapMethodError from site and an error already
	 * cached for the bootstrap handle. Errors that are not LinkageErrors leave the slot empty, so
	 * the next call tries again.
	 */
	private static int probeWestOnAdd(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(0);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(0, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the exact call-site type, so the (int) cast and argument types
			// must stay in step with probeType; any Throwable, checked or not, is rethrown as is
			// through pass.
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Shared by all eight probe methods: slot 1 holds a static handle of bootstrapType found on
	 * this class, or the reflective failure converted by failure, and cell.get() either returns
	 * the handle or throws that stored error.
	 */
	private static MethodHandle probeBootstrap() {
		LinkageCell cell = LinkageCell.cells.get(1);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(ConnectingBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
			} catch (LinkageError error) {
				cell = LinkageCell.keep(1, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (Object, String, MethodType)Object, the shape of both bootstrapVirtual methods; site
	 * supplies the lookup as the Object argument.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class<?>[] {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Must match the int result and four parameters used by every probe invokeExact, since site
	 * compares the linked target's type against it.
	 */
	private static MethodType probeType() {
		Class<?>[] parameters = new Class<?>[] {World.class, int.class, int.class, int.class};
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Same lazy linking as the probe methods, but in slot 2 with connectBootstrap and connectType,
	 * forwarding kind as the last argument.
	 */
	private static boolean linkWestOnAdd(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(2);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(2, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(2, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Slot 3 counterpart of probeBootstrap, shared by all eight link methods; it is resolved and
	 * cached separately from the probe handle in slot 1.
	 */
	private static MethodHandle connectBootstrap() {
		LinkageCell cell = LinkageCell.cells.get(3);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(3, MethodHandles.lookup().findStatic(ConnectingBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = LinkageCell.keep(3, null, LinkageCell.failure(error));
			} catch (LinkageError error) {
				cell = LinkageCell.keep(3, null, error);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (World,int,int,int,int)boolean, matching the link invokeExact calls including the trailing
	 * kind.
	 */
	private static MethodType connectType() {
		Class<?>[] parameters = new Class<?>[] {World.class, int.class, int.class, int.class, int.class};
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Probe for the x+1 neighbour; identical to probeWestOnAdd except that it caches in slot 4.
	 */
	private static int probeEastOnAdd(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(4);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(4, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(4, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Link for the x+1 neighbour, cached in slot 5.
	 */
	private static boolean linkEastOnAdd(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(5);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(5, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(5, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Probe for the z-1 neighbour, slot 6; its link below uses slot 7.
	 */
	private static int probeNorthOnAdd(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(6);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(6, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(6, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkNorthOnAdd(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(7);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(7, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(7, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Probe for the z+1 neighbour, slot 8; its link below uses slot 9.
	 */
	private static int probeSouthOnAdd(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(8);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(8, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(8, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkSouthOnAdd(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(9);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(9, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(9, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	/**
	 * Tick-path probes and links use slots 10 to 17, but they share the bootstrap handles cached
	 * in slots 1 and 3 with the add path.
	 */
	private static int probeWestOnTick(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(10);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(10, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(10, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkWestOnTick(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(11);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(11, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(11, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static int probeEastOnTick(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(12);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(12, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(12, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkEastOnTick(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(13);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(13, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(13, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static int probeNorthOnTick(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(14);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(14, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(14, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkNorthOnTick(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(15);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(15, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(15, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static int probeSouthOnTick(World world, int x, int y, int z) {
		LinkageCell cell = LinkageCell.cells.get(16);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(16, LinkageCell.site(probeBootstrap(), MethodHandles.lookup(), "", probeType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(16, null, error);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	private static boolean linkSouthOnTick(World world, int x, int y, int z, int kind) {
		LinkageCell cell = LinkageCell.cells.get(17);
		if (cell == null) {
			try {
				cell = LinkageCell.keep(17, LinkageCell.site(connectBootstrap(), MethodHandles.lookup(), "", connectType()), null);
			} catch (LinkageError error) {
				cell = LinkageCell.keep(17, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z, kind);
		} catch (Throwable error) {
			throw LinkageCell.pass(error);
		}
	}

	// Links each call site once and caches either the result or the linkage failure.
	private static final class LinkageCell {
		/**
		 * Eighteen slots, one per call site or bootstrap handle above, numbered 0 to 17; any other
		 * index throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(18);
		/**
		 * In every cell made above, either value holds the linked CallSite or MethodHandle and
		 * error is null, or value is null and error holds the failure.
		 */
		final Object value;
		final LinkageError error;

		LinkageCell(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet installs the new cell only into an empty slot. If two threads link the
		 * same slot at once, the first cell stored wins and both threads return it, and the other
		 * thread's value or error is dropped.
		 */
		static LinkageCell keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new LinkageCell(value, error));
			return cells.get(cell);
		}

		/**
		 * Throws the same stored error object on every call, so a failed link fails the same way
		 * each time.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs the bootstrap with (lookup, name, type) and checks what it returns. A result that
		 * is not a CallSite, or whose target type differs from arguments[2], is thrown inside the
		 * try, so it reaches the caller wrapped in BootstrapMethodError. Errors raised by the
		 * bootstrap itself pass through unwrapped.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// arguments[2] is the requested MethodType; checking it here makes a mismatch fail
				// at link time, where it is cached, rather than at each invokeExact.
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable error) {
				throw new BootstrapMethodError(error);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable error) {
				throw new BootstrapMethodError(error);
			}
		}

		/**
		 * Turns a reflective lookup failure into a LinkageError so it can be cached like other
		 * linkage failures. A LinkageError cause is returned as is. Otherwise
		 * IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
		 * NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError, and anything else gives
		 * IncompatibleClassChangeError, each keeping the message.
		 */
		static LinkageError failure(ReflectiveOperationException error) {
			if (error.getCause() instanceof LinkageError) {
				return (LinkageError) error.getCause();
			}
			LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
			if (error instanceof IllegalAccessException) {
				converted = new IllegalAccessError(error.getMessage());
			}
			if (error instanceof NoSuchMethodException) {
				converted = new NoSuchMethodError(error.getMessage());
			}
			if (error instanceof NoSuchFieldException) {
				converted = new NoSuchFieldError(error.getMessage());
			}
			// The cause is the original cause if there is one, else the exception itself; for
			// example a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
			// cause is that exception.
			converted.initCause(error.getCause() == null ? error : error.getCause());
			return converted;
		}

		/**
		 * T is inferred as RuntimeException at each call, so any Throwable, checked ones included,
		 * is thrown without wrapping or a throws clause. The method never returns, and its
		 * RuntimeException return type lets callers write throw pass(error).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			throw (T) throwable;
		}
	}
}
