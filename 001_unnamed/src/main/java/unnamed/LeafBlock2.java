/*
 * Defines a block that, when placed, gives id 0 to every block of LEAVES material in the 5×5×5
 * cube around it, and when removed, sends a notification to each position in that cube. Each world
 * access goes through a private static forwarder. On its first call, the forwarder runs a
 * bootstrap handle to obtain a CallSite and stores that site, or the LinkageError it raised, in
 * one cell of LeafSiteLinkage.cells. Later calls reuse that cell and invoke the target with
 * invokeExact. Bootstrap handles are cached in their own cells, so a forwarder's bootstrap getter
 * must succeed before the forwarder's own cell can hold a usable site.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LeafBlock2 extends Block {

	/**
	 * Passes a fixed id and material to Block, then sets metadataLevel after super returns, so
	 * this value replaces anything the superclass constructor stored there.
	 */
	protected LeafBlock2() {
		super(19, Material.CLAY);
		this.metadataLevel = 48;
	}

@Override
public final void onBlockAdded(World world, int x, int y, int z) {
      // Each axis runs from coordinate-2 to coordinate+2, five values, giving 125 positions
      // including the block's own; for a block at (10,64,10) that is x 8..12, y 62..66, z 8..12.
      for(int xx = x - 2; xx <= x + 2; ++xx) {
         for(int yy = y - 2; yy <= y + 2; ++yy) {
            for(int zz = z - 2; zz <= z + 2; ++zz) {
               int id;
               // Only ids above 0 are used to index Block.BLOCKS, so a zero or negative result
               // never reaches the array; a matching position is given id 0 through setBlockAt,
               // and its boolean result is ignored.
               if((id = blockIdAt(world, xx, yy, zz)) > 0 && Block.BLOCKS[id].material == Material.LEAVES) {
                  setBlockAt(world, xx, yy, zz, 0);
               }
            }
         }
      }

   }

@Override
public final void onBlockRemoved(World world, int x, int y, int z) {
      for(int xx = x - 2; xx <= x + 2; ++xx) {
         for(int yy = y - 2; yy <= y + 2; ++yy) {
            for(int zz = z - 2; zz <= z + 2; ++zz) {
               // Covers the same 125-position cube as onBlockAdded, making two linked calls per
               // position: neighborIdAt reads an int for the position and notifyAt receives it
               // with the same coordinates.
               notifyAt(world, xx, yy, zz, neighborIdAt(world, xx, yy, zz));
            }
         }
      }

   }

/**
 * Holds one ConstantCallSite per bootstrapVirtual index 0..2; each is created the first time its
 * bootstrap runs and returned unchanged on every later call.
 */
private static transient volatile Object[] leafCallSites;
// Bootstrap methods: each binds a virtual method whose owner and name come from decoded strings.
private static Object bootstrapVirtual2(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (leafCallSites == null) {
		leafCallSites = new Object[3];
	}
	if (leafCallSites[2] == null) {
		leafCallSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return leafCallSites[2];
}

private static Object bootstrapVirtual0(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (leafCallSites == null) {
		leafCallSites = new Object[3];
	}
	// Drops the first parameter of the requested type to get the receiver-less signature that
	// findVirtual expects, then asType restores the full type, so the site's target has exactly
	// the requested type and passes the equality check in LeafSiteLinkage.site.
	if (leafCallSites[0] == null) {
		leafCallSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return leafCallSites[0];
}

private static Object bootstrapVirtual1(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (leafCallSites == null) {
		leafCallSites = new Object[3];
	}
	if (leafCallSites[1] == null) {
		leafCallSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return leafCallSites[1];
}
/**
 * Uses cell 0: the first call links through blockIdBootstrap and stores either the CallSite or the
 * LinkageError, and because keep uses compareAndSet, concurrent first calls all end up with the
 * one stored entry. A stored error is rethrown by get on every later call, and exceptions from the
 * target are rethrown unchanged through pass.
 */
private static int blockIdAt(World callSiteLinks, int xx, int yy, int zz) {
	LeafSiteLinkage linked = LeafSiteLinkage.cells.get(0);
	if (linked == null) {
		try {
			linked = LeafSiteLinkage.keep(0, LeafSiteLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
		} catch (LinkageError error) {
			linked = LeafSiteLinkage.keep(0, null, error);
		}
	}
	try {
		// invokeExact accepts the call only because the int cast and the (World,int,int,int)
		// arguments match blockIdType exactly; any other static type would raise
		// WrongMethodTypeException.
		return (int) ((CallSite) linked.get()).getTarget().invokeExact(callSiteLinks, xx, yy, zz);
	} catch (Throwable thrown) {
		throw LeafSiteLinkage.pass(thrown);
	}
}

	/**
	 * Cell 1 caches the static bootstrap handle; a ReflectiveOperationException from findStatic is
	 * turned into the matching LinkageError, so it is stored and rethrown like any other link
	 * failure.
	 */
	private static MethodHandle blockIdBootstrap() {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(1, MethodHandles.lookup().findStatic(LeafBlock2.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafSiteLinkage.keep(1, null, LeafSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	/**
	 * Bootstrap shape (Object, String, MethodType) returning Object, the same parameter list the
	 * bootstrapVirtual methods declare.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}
	private static MethodType blockIdType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class};
		return MethodType.methodType(int.class, parameters);
	}
	/**
	 * Same link-once pattern using cells 2 and 3, for a target taking (World,int,int,int,int) and
	 * returning boolean.
	 */
	private static boolean setBlockAt(World callSiteLinks, int xx, int yy, int zz, int id) {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(2, LeafSiteLinkage.site(setBlockBootstrap(), MethodHandles.lookup(), "", setBlockType()), null);
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(2, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(callSiteLinks, xx, yy, zz, id);
		} catch (Throwable thrown) {
			throw LeafSiteLinkage.pass(thrown);
		}
	}
	private static MethodHandle setBlockBootstrap() {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(3, MethodHandles.lookup().findStatic(LeafBlock2.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafSiteLinkage.keep(3, null, LeafSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	private static MethodType setBlockType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
		return MethodType.methodType(boolean.class, parameters);
	}
	/**
	 * Cells 4 and 5; the target returns void, so the invokeExact call is a plain statement with no
	 * cast.
	 */
	private static void notifyAt(World p0, int xx, int yy, int zz, int id) {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(4, LeafSiteLinkage.site(LeafBlock2.notifyBootstrap(), MethodHandles.lookup(), "", notifyType()), null);
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(4, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, xx, yy, zz, id);
		} catch (Throwable thrown) {
			throw LeafSiteLinkage.pass(thrown);
		}
	}
	private static MethodHandle notifyBootstrap() {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(5, MethodHandles.lookup().findStatic(LeafBlock2.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafSiteLinkage.keep(5, null, LeafSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	private static MethodType notifyType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}
	/**
	 * Keeps its own call site in cell 6 but reuses blockIdBootstrap from cell 1 and the same
	 * blockIdType, so both int lookups share one bootstrap handle while linking separately.
	 */
	private static int neighborIdAt(World p0, int xx, int yy, int zz) {
		LeafSiteLinkage linked = LeafSiteLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = LeafSiteLinkage.keep(6, LeafSiteLinkage.site(LeafBlock2.blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = LeafSiteLinkage.keep(6, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, xx, yy, zz);
		} catch (Throwable thrown) {
			throw LeafSiteLinkage.pass(thrown);
		}
	}
// Caches one linked call site (or its linkage failure) per cell.
private static final class LeafSiteLinkage {
	/**
	 * Every keep call here passes either a value with a null error, or a null value with an error.
	 */
	final Object value;
	final LinkageError error;
	/**
	 * Seven cells, indices 0..6: even indices hold call sites, and 1, 3 and 5 hold the bootstrap
	 * handles that link them.
	 */
	static final AtomicReferenceArray<LeafSiteLinkage> cells = new AtomicReferenceArray<>(7);
	LeafSiteLinkage(Object value, LinkageError error) {
		this.value = value;
		this.error = error;
	}
	/**
	 * compareAndSet fills only an empty cell, so the first stored result stays; a caller whose
	 * entry lost the race discards it and returns the winner's entry.
	 */
	static LeafSiteLinkage keep(int n, Object obj, LinkageError err) {
		cells.compareAndSet(n, null, new LeafSiteLinkage(obj, err));
		return (LeafSiteLinkage)cells.get(n);
	}
	Object get() {
		if (error != null) {
			throw error;
		}
		return value;
	}
	/**
	 * args are (lookup, name, type), so args[2] is the requested MethodType, and the returned
	 * CallSite's target must equal it. A non-CallSite result or a type mismatch throws inside the
	 * try and is wrapped in BootstrapMethodError, while Errors from the bootstrap pass through
	 * unchanged.
	 */
	static Object site(MethodHandle handle, Object...args) {
		try {
			Object obj = handle.invokeWithArguments(args);
			if (obj instanceof CallSite) {
				if (!((CallSite)obj).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				} else {
					return obj;
				}
			} else {
				throw new ClassCastException();
			}
		} catch (Error e) {
			throw e;
		} catch (Throwable t) {
			final BootstrapMethodError bootstrapMethodError = new BootstrapMethodError(t);
			throw bootstrapMethodError;
		}
	}

	/**
	 * Accepts only handles with at least two parameters whose first is a Lookup, then passes the
	 * bootstrap result through an identity handle for the class in args[2], which casts the result
	 * to that class.
	 */
	static Object constant(MethodHandle handle, Object...args) {
		try {
			if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
				throw new BootstrapMethodError();
			}
			return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
		} catch (Error e) {
			throw e;
		} catch (Throwable t) {
			final BootstrapMethodError bootstrapMethodError = new BootstrapMethodError(t);
			throw bootstrapMethodError;
		}
	}
	@SuppressWarnings("unchecked")
	static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
		throw (T) t;
	}
	/**
	 * A LinkageError cause is returned as is. Otherwise the exception maps to IllegalAccessError,
	 * NoSuchMethodError or NoSuchFieldError, falling back to IncompatibleClassChangeError, with
	 * the original cause attached, or the exception itself when there is none.
	 */
	static LinkageError failure(ReflectiveOperationException e) {
		LinkageError err;
		if (e.getCause() instanceof LinkageError) {
			return (LinkageError) e.getCause();
		} else {
			err = new IncompatibleClassChangeError(e.getMessage());
			if (e instanceof IllegalAccessException) {
				err = new IllegalAccessError(e.getMessage());
			}
			if (e instanceof NoSuchMethodException) {
				err = new NoSuchMethodError(e.getMessage());
			}
			if (e instanceof NoSuchFieldException) {
				err = new NoSuchFieldError(e.getMessage());
			}
			err.initCause((e.getCause() == null) ? e : e.getCause());
			return err;
		}
	}
}
}
