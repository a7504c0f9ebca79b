/*
 * Defines a fire-family block that does nothing on scheduled ticks and reacts only to neighbour
 * events. If a burnable spot is found below or beside it, or the neighbour id passes the
 * flammability check, it runs canBurnOn and then setFireAt with its burning id. When this block
 * and the neighbour form a LEAVES/PLANT pair, it is instead replaced with stone and no fire step
 * runs. Each world call goes through a private static forwarder that links a CallSite once into a
 * LeafStateLinkage cell and reuses it; if linking failed, the stored LinkageError is rethrown on
 * every call.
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

public final class LeafUpdateBlock extends FireBlock2 {
	/**
	 * burningBlockId is one less than this block's id and smolderingBlockId equals it, so id 11
	 * gives 10 and 11; setFullBlock(false) marks the block as not full.
	 */
	protected LeafUpdateBlock(int id, Material material) {
		super(id, material);
		this.burningBlockId = id - 1;
		this.smolderingBlockId = id;
		this.setFullBlock(false);
	}

	/**
	 * Empty override: ticks scheduled for this block do nothing, so FireBlock2's tick behaviour is
	 * not inherited.
	 */
	@Override
	public final void updateTick(World world, int x, int y, int z, Random random) {
	}

	@Override
	public final void onBlockEvent(World world, int x, int y, int z, int neighborId) {
		boolean burning = false;
		// Checks five neighbours in this order: below, -x, +x, -z, +z, and never above. Each later
		// check runs only while burning is still false, so canBurnAt stops being called after the
		// first hit.
		if (this.canBurnAt(world, x, y - 1, z)) {
			burning = true;
		}

		if (!burning && this.canBurnAt(world, x - 1, y, z)) {
			burning = true;
		}

		if (!burning && this.canBurnAt(world, x + 1, y, z)) {
			burning = true;
		}

		if (!burning && this.canBurnAt(world, x, y, z - 1)) {
			burning = true;
		}

		if (!burning && this.canBurnAt(world, x, y, z + 1)) {
			burning = true;
		}

		// A neighborId of 0 skips the material lookup, so Block.BLOCKS[0] is never read here. When
		// one side is LEAVES and the other PLANT, in either order, the block becomes
		// Block.STONE.id and the method returns before any fire step, even if a burnable neighbour
		// was found.
		if(neighborId != 0) {
			Material neighborMaterial = Block.BLOCKS[neighborId].material;
			if((this.material == Material.LEAVES && neighborMaterial == Material.PLANT) || (neighborMaterial == Material.LEAVES && this.material == Material.PLANT)) {
				this.replaceAt(world, x, y, z, Block.STONE.id);
				return;
			}
		}
		// The neighbour id is tested through isFlammableId with Block.MOB_SPAWNER as the FireBlock
		// argument. A true result sets burning whatever the five position checks found, and the
		// test also runs when neighborId is 0.
		if(isFlammableId(Block.MOB_SPAWNER, neighborId)) {
			burning = true;
		}
		// canBurnOn runs before setFireAt, both with burningBlockId; canBurnOn's boolean result is
		// discarded, so setFireAt runs whenever burning is true.
		if (burning) {
			this.canBurnOn(world, x, y, z, this.burningBlockId);
			this.setFireAt(world, x, y, z, this.burningBlockId);
		}

	}

/**
 * Slots 0..3 hold the ConstantCallSite each bootstrapVirtual method creates on its first call and
 * returns on every later call.
 */
private static transient volatile Object[] stateCallSites;
// Bootstrap methods: each binds a virtual method whose owner and name come from decoded strings.
private static Object bootstrapVirtual0(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (stateCallSites == null) {
		stateCallSites = new Object[4];
	}
	// The receiver parameter is dropped for findVirtual, and asType then adapts the handle back to
	// the requested type, so the target's type equals what the caller asked for and passes the
	// exact check in LeafStateLinkage.site.
	if (stateCallSites[0] == null) {
		stateCallSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return stateCallSites[0];
}

private static Object bootstrapVirtual3(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (stateCallSites == null) {
		stateCallSites = new Object[4];
	}
	if (stateCallSites[3] == null) {
		stateCallSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return stateCallSites[3];
}

private static Object bootstrapVirtual1(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (stateCallSites == null) {
		stateCallSites = new Object[4];
	}
	if (stateCallSites[1] == null) {
		stateCallSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return stateCallSites[1];
}

private static Object bootstrapVirtual2(Object compatibility, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	if (stateCallSites == null) {
		stateCallSites = new Object[4];
	}
	if (stateCallSites[2] == null) {
		stateCallSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
	}
	return stateCallSites[2];
}
/**
 * Cell 0 holds this forwarder's CallSite and cell 1 its bootstrap handle. The first call links and
 * stores the CallSite or the LinkageError through keep, and later calls reuse whichever entry won
 * the compareAndSet. Exceptions from the target are rethrown unchanged by pass.
 */
private static boolean replaceAt(World callSiteLinks, int xx, int yy, int zz, int id) {
	LeafStateLinkage linked = LeafStateLinkage.cells.get(0);
	if (linked == null) {
		try {
			linked = LeafStateLinkage.keep(0, LeafStateLinkage.site(replaceBootstrap(), MethodHandles.lookup(), "", replaceType()), null);
		} catch (LinkageError error) {
			linked = LeafStateLinkage.keep(0, null, error);
		}
	}
	try {
		// The boolean cast and the argument types must match replaceType exactly, or invokeExact
		// rejects the call.
		return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(callSiteLinks, xx, yy, zz, id);
	} catch (Throwable thrown) {
		throw LeafStateLinkage.pass(thrown);
	}
}

	/**
	 * A ReflectiveOperationException from findStatic becomes the matching LinkageError through
	 * failure, so a lookup failure is stored once and rethrown on each later call.
	 */
	private static MethodHandle replaceBootstrap() {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(1, MethodHandles.lookup().findStatic(LeafUpdateBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafStateLinkage.keep(1, null, LeafStateLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}
	private static MethodType replaceType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
		return MethodType.methodType(boolean.class, parameters);
	}
	/**
	 * Cells 2 and 3; per flammableType, the target takes (FireBlock,int) and returns boolean.
	 */
	private static boolean isFlammableId(FireBlock p0, int idx) {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(2, LeafStateLinkage.site(LeafUpdateBlock.flammableBootstrap(), MethodHandles.lookup(), "", flammableType()), null);
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(2, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, idx);
		} catch (Throwable thrown) {
			throw LeafStateLinkage.pass(thrown);
		}
	}
	private static MethodHandle flammableBootstrap() {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(3, MethodHandles.lookup().findStatic(LeafUpdateBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafStateLinkage.keep(3, null, LeafStateLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	private static MethodType flammableType() {
		Class<?>[] parameters = {FireBlock.class, int.class};
		return MethodType.methodType(boolean.class, parameters);
	}
	/**
	 * Cells 4 and 5. It links with replaceType because its signature, (World,int,int,int,int)
	 * returning boolean, is the same as replaceAt's, though each keeps its own call site.
	 */
	private static boolean canBurnOn(World callSiteLinks, int xx, int yy, int zz, int id) {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(4, LeafStateLinkage.site(LeafUpdateBlock.canBurnBootstrap(), MethodHandles.lookup(), "", replaceType()), null);
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(4, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(callSiteLinks, xx, yy, zz, id);
		} catch (Throwable thrown) {
			throw LeafStateLinkage.pass(thrown);
		}
	}
	private static MethodHandle canBurnBootstrap() {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(5, MethodHandles.lookup().findStatic(LeafUpdateBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafStateLinkage.keep(5, null, LeafStateLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	/**
	 * Cells 6 and 7; the target returns void, so invokeExact is called with no cast.
	 */
	private static void setFireAt(World p0, int xx, int yy, int zz, int id) {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(6, LeafStateLinkage.site(LeafUpdateBlock.spreadBootstrap(), MethodHandles.lookup(), "", spreadType()), null);
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(6, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, xx, yy, zz, id);
		} catch (Throwable thrown) {
			throw LeafStateLinkage.pass(thrown);
		}
	}
	private static MethodHandle spreadBootstrap() {
		LeafStateLinkage linked = LeafStateLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = LeafStateLinkage.keep(7, MethodHandles.lookup().findStatic(LeafUpdateBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = LeafStateLinkage.keep(7, null, LeafStateLinkage.failure(error));
			} catch (LinkageError error) {
				linked = LeafStateLinkage.keep(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}
	private static MethodType spreadType() {
		Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}
// Caches one linked call site (or its linkage failure) per cell.
private static final class LeafStateLinkage {
	final Object value;
	final LinkageError error;
	/**
	 * Eight cells, 0..7: even indices hold call sites and odd indices hold the bootstrap handles
	 * that link them.
	 */
	static final AtomicReferenceArray<LeafStateLinkage> cells = new AtomicReferenceArray<>(8);
	LeafStateLinkage(Object value, LinkageError error) {
		this.value = value;
		this.error = error;
	}
	/**
	 * compareAndSet fills only an empty cell, so the first stored link result stays. Every caller,
	 * including one whose compareAndSet lost, returns what is in the cell.
	 */
	static LeafStateLinkage keep(int n, Object obj, LinkageError err) {
		cells.compareAndSet(n, null, new LeafStateLinkage(obj, err));
		return (LeafStateLinkage)cells.get(n);
	}
	/**
	 * Rethrows the same stored LinkageError instance each time, so a failed link is not retried.
	 */
	Object get() {
		if (error != null) {
			throw error;
		}
		return value;
	}
	/**
	 * args are (lookup, name, type), and the CallSite's target type must equal args[2]. A wrong
	 * result kind or a type mismatch is thrown inside the try and wrapped in BootstrapMethodError,
	 * while Errors raised by the bootstrap propagate unchanged.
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
	 * Rejects handles whose first parameter is not a Lookup or that take fewer than two
	 * parameters, then casts the bootstrap result to the class in args[2] through an identity
	 * handle.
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
	 * Returns a LinkageError cause directly. Otherwise it builds the LinkageError subtype matching
	 * the exception, defaulting to IncompatibleClassChangeError, and attaches the original cause,
	 * or the exception itself when there is no cause.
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
