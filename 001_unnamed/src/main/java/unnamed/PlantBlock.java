/*
 * Models a small plant-like block that may stand only on grass, dirt or clay and removes itself
 * once its spot stops supporting it. A neighbouring block event and a scheduled tick both run the
 * same check: enough light plus suitable ground, or else the block is dropped with its metadata
 * and its position is set to id 0. Every world query goes through a lazily linked call site. Each
 * accessor reads its cell in the shared Linkage table and builds the site from a cached bootstrap
 * handle on first use; later calls reuse that site. A link failure is stored in its cell and
 * rethrown on every later call.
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

public class PlantBlock extends Block {

    /**
     * The metadata level is kept on the instance and the material is fixed to water for every
     * plant, whatever the id.
     */
    protected PlantBlock(int id, int metadataLevel) {
        super(id, Material.WATER);
        this.metadataLevel = metadataLevel;
        setFullBlock(true);
        // Bounds span 0.3 to 0.7 on x and z and 0 to 0.6 on y, giving a column 0.4 wide and 0.6
        // high centred in the cell.
        setBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.6F, 0.7F);
    }

    @Override
    public final boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // The caller's y is lowered by one before the lookup, so the block being tested is the one
        // directly underneath the target position.
        return canPlaceOn(blockIdBelow(world, x, y - 1, z));
    }

    /**
     * Overridable ground rule; it drives both placement and the growth check, so a subclass that
     * widens or narrows it changes both at once.
     */
    protected boolean canPlaceOn(int blockId) {
        return (blockId == Block.GRASS.id) || (blockId == Block.DIRT.id) || (blockId == Block.CLAY.id);
    }

    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int blockId) {
        // The parent handling runs first, and only then is the plant re-checked against its
        // possibly changed surroundings.
        super.onBlockEvent(world, x, y, z, blockId);
        placeIfSuitable(world, x, y, z);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        placeIfSuitable(world, x, y, z);
    }

    private void placeIfSuitable(World world, int x, int y, int z) {
        if (!canGrowAt(world, x, y, z)) {
            // Metadata is read before the position is cleared, so the drop uses the value the
            // plant had there rather than whatever replaces it.
            dropBlockAsItem(world, x, y, z, metadataAt(world, x, y, z));
            setBlock(world, x, y, z, 0);
        }
    }

    /**
     * Fails when light is too low or the ground below is unsuitable; either failure alone is
     * enough.
     */
    public boolean canGrowAt(World world, int x, int y, int z) {
        // Short-circuit order matters. Block light of 8 or more passes at once. Below 8, sky light
        // must be at least 4 and the sky visible. Example: block light 5, sky light 10, sky
        // visible passes the light test and falls through to the ground test. Block light 5 with
        // sky light 2 fails without ever querying sky visibility or the ground.
        if (((blockLightAt(world, x, y, z) < 8)
                && ((skyLightAt(world, x, y, z) < 4) ||
                        (!canSeeSky(world, x, y, z)))) || (!canPlaceOn(blockIdBelowSite(world, x, y - 1, z)))) {
            return false;
        }
        return true;
    }

    @Override
    public final BoundingBox getBoundingBox(int x, int y, int z) {
        return null;
    }

    @Override
    public final boolean isSolid() {
        return false;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public int getDroppedCount() {
        // A fixed drop count of one, with no randomness.
        return 1;
    }

	/**
	 * Reads an int through call-site cell 0, using the bootstrap handle held in cell 1 and the
	 * (World,int,int,int)int type.
	 */
	private static int blockIdBelow(World world, int x, int y, int z) {
		// Cell read without locking; if two threads link at once, keep ensures both end up using
		// whichever Linkage was stored first.
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0, Linkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				// A failed link is cached as an error entry, so this cell never retries and every
				// later call rethrows the same error.
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the argument and return types to match the site type exactly;
			// changing the cast or a parameter type raises WrongMethodTypeException.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			// pass rethrows the original throwable unchanged, including checked ones; writing
			// throw only satisfies the compiler's need for a terminating statement.
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Same pattern on cells 2 and 3, returning a byte through the shared byte site type.
	 */
	private static byte metadataAt(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2, Linkage.site(metadataHandle(), MethodHandles.lookup(), "", byteSiteType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Uses cells 4 and 5 with one extra int argument, the new block id, and returns the call's
	 * boolean result.
	 */
	private static boolean setBlock(World world, int x, int y, int z, int blockId) {
		Linkage linked = Linkage.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage.keep(4, Linkage.site(setBlockHandle(), MethodHandles.lookup(), "", setBlockType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(4, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, blockId);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cells 6 and 8 each hold their own call site, but both are built from the one bootstrap
	 * handle in cell 7.
	 */
	private static byte blockLightAt(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(6);
		if (linked == null) {
			try {
				linked = Linkage.keep(6, Linkage.site(lightHandle(), MethodHandles.lookup(), "", byteSiteType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(6, null, error);
			}
		}
		try {
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static byte skyLightAt(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(8);
		if (linked == null) {
			try {
				linked = Linkage.keep(8, Linkage.site(lightHandle(), MethodHandles.lookup(), "", byteSiteType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(8, null, error);
			}
		}
		try {
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Uses cells 9 and 10 and returns the boolean result of the world query.
	 */
	private static boolean canSeeSky(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(9);
		if (linked == null) {
			try {
				linked = Linkage.keep(9, Linkage.site(canSeeSkyHandle(), MethodHandles.lookup(), "", canSeeSkyType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(9, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Same handle and type as blockIdBelow but a separate call-site cell, 11, so the two sites are
	 * linked and cached independently.
	 */
	private static int blockIdBelowSite(World world, int x, int y, int z) {
		Linkage linked = Linkage.cells.get(11);
		if (linked == null) {
			try {
				linked = Linkage.keep(11, Linkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(11, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Five slots, one per bootstrap method; volatile makes the array reference visible across
	 * threads, while individual slot writes are not coordinated.
	 */
	private transient static volatile Object[] callSiteCache;

	// Bootstrap methods: each resolves a virtual target once and caches it as a constant call site.
	private static Object bootstrapSiteA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is created on first use by whichever bootstrap method runs first.
		if (callSiteCache == null) {
			callSiteCache = new Object[5];
		}
		if (callSiteCache[0] == null) {
			// findVirtual adds the receiver as the leading parameter itself, so the first
			// parameter is dropped from the requested type and asType then adapts the handle back
			// to the full call-site type.
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(CodedText.decode("")), CodedText.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[0];
	}

	private static Object bootstrapSiteB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[5];
		}
		if (callSiteCache[1] == null) {
			// Fills slot 1 once; every later call returns the same ConstantCallSite.
			callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(SealedText.decode("")), SealedText.decode("")
			, type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[1];
	}

	private static Object bootstrapSiteC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[5];
		}
		if (callSiteCache[2] == null) {
			// Same resolution pattern, filling slot 2.
			callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HiddenText.decode("")), HiddenText.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[2];
	}

	private static Object bootstrapSiteD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[5];
		}
		if (callSiteCache[3] == null) {
			// Same resolution pattern, filling slot 3.
			callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(SealedText.decode("")), SealedText.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[3];
	}

	private static Object bootstrapSiteE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[5];
		}
		if (callSiteCache[4] == null) {
			// Same resolution pattern, filling slot 4.
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MaskedText.decode("")), MaskedText.decode("")
			, type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	// Lazily resolved links, one cell per index; a failed link keeps its error and rethrows it on use.
	private static final class Linkage {

		/**
		 * Twelve cells, indices 0 to 11: call sites in 0, 2, 4, 6, 8, 9 and 11, and bootstrap
		 * handles in 1, 3, 5, 7 and 10.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray(12);

		/**
		 * Holds either a linked value or a linkage error; the accessors store one and pass null
		 * for the other.
		 */
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int cell, Object value, LinkageError error) {
			// compareAndSet lets only the first writer win. Rereading the cell returns that
			// winner, so racing threads agree on one entry even if theirs was discarded.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		/**
		 * A stored error is thrown on every call, so a link that failed once keeps failing the
		 * same way.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * The third argument is the expected call-site type, and the returned site's target must
		 * match it exactly.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object localObject = bootstrap.invokeWithArguments(arguments);
				// A bootstrap result that is not a CallSite is rejected here rather than failing
				// later at invocation.
				if (!(localObject instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite)localObject).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return localObject;
			} catch (Error localError) {
				throw localError;
			} catch (Throwable localThrowable) {
				throw new BootstrapMethodError(localThrowable);
			}
		}

		/**
		 * Checks that the bootstrap takes at least two parameters with a Lookup first, then passes
		 * its result through an identity handle of the requested class, so a value of the wrong
		 * type fails there.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if ((bootstrap.type().parameterCount() < 2) || (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error localError) {
				throw localError;
			} catch (Throwable localThrowable) {
				throw new BootstrapMethodError(localThrowable);
			}
		}

		/**
		 * Converts a reflective failure into the matching LinkageError so it can be cached in a
		 * cell like any other link error.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			// A cause that is already a LinkageError is returned as is, without wrapping.
			if ((thrown.getCause() instanceof LinkageError)) {
				return (LinkageError)thrown.getCause();
			}
			// Defaults to IncompatibleClassChangeError and is replaced by a narrower type where
			// one matches. Example: a NoSuchMethodException with no cause becomes a
			// NoSuchMethodError whose cause is that exception.
			LinkageError localLinkageError = new IncompatibleClassChangeError(thrown.getMessage());
			if ((thrown instanceof IllegalAccessException)) {
				localLinkageError = new IllegalAccessError(thrown.getMessage());
			}
			if ((thrown instanceof NoSuchMethodException)) {
				localLinkageError = new NoSuchMethodError(thrown.getMessage());
			}
			if ((thrown instanceof NoSuchFieldException)) {
				localLinkageError = new NoSuchFieldError(thrown.getMessage());
			}
			localLinkageError.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return localLinkageError;
		}

		/**
		 * The unchecked generic cast is erased at runtime, so any throwable, checked or not,
		 * escapes without being declared; the method never actually returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Looks up the static bootstrap method once and caches either the handle or its error in cell
	 * 1.
	 */
	private static MethodHandle blockIdHandle() {
		Linkage linked = (Linkage)Linkage.cells.get(1);
		if (linked == null) {
			try {
				// The handle is looked up with the (Object,String,MethodType)Object shape that
				// bootstrapType builds.
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(PlantBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException localReflectiveOperationException) {
				linked = Linkage.keep(1, null, Linkage.failure(localReflectiveOperationException));
			} catch (LinkageError localLinkageError) {
				linked = Linkage.keep(1, null, localLinkageError);
			}
		}
		return (MethodHandle)linked.get();
	}

	private static MethodType bootstrapType() {
		Class localClass = Object.class;
		return MethodType.methodType(localClass, new Class[] { localClass, String.class, MethodType.class });
	}

	private static MethodType blockIdType() {
		Class[] arrayOfClass = new Class[3];
		// The chained assignments make all three entries int, so the type is
		// (World,int,int,int)int.
		arrayOfClass[2] = Integer.TYPE;
		arrayOfClass[1] = arrayOfClass[2];
		arrayOfClass[0] = arrayOfClass[1];
		return MethodType.methodType(arrayOfClass[0], new Class[] { World.class, arrayOfClass[0], Integer.TYPE, arrayOfClass[0] });
	}

	/**
	 * Shared by the metadata and both light accessors: (World,int,int,int)byte.
	 */
	private static MethodType byteSiteType() {
		return MethodType.methodType(Byte.TYPE, new Class[] { World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE });
	}

	private static MethodType canSeeSkyType() {
		return MethodType.methodType(boolean.class, new Class[] { World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE });
	}

	/**
	 * Has one more int than the other site types, for the block id written by setBlock.
	 */
	private static MethodType setBlockType() {
		return MethodType.methodType(boolean.class, new Class[] { World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
	}

	/**
	 * Same pattern as blockIdHandle, on cell 3.
	 */
	private static MethodHandle metadataHandle() {
		Linkage linked = (Linkage)Linkage.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage.keep(3, MethodHandles.lookup().findStatic(PlantBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException localReflectiveOperationException) {
				linked = Linkage.keep(3, null, Linkage.failure(localReflectiveOperationException));
			} catch (LinkageError localLinkageError) {
				linked = Linkage.keep(3, null, localLinkageError);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * Same pattern, on cell 10.
	 */
	private static MethodHandle canSeeSkyHandle() {
		Linkage linked = (Linkage)Linkage.cells.get(10);
		if (linked == null) {
			try {
				linked = Linkage.keep(10, MethodHandles.lookup().findStatic(PlantBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException localReflectiveOperationException) {
				linked = Linkage.keep(10, null, Linkage.failure(localReflectiveOperationException));
			} catch (LinkageError localLinkageError) {
				linked = Linkage.keep(10, null, localLinkageError);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * Same pattern, on cell 7; shared by both light call sites.
	 */
	private static MethodHandle lightHandle() {
		Linkage linked = (Linkage)Linkage.cells.get(7);
		if (linked == null) {
			try {
				linked = Linkage.keep(7, MethodHandles.lookup().findStatic(PlantBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException localReflectiveOperationException) {
				linked = Linkage.keep(7, null, Linkage.failure(localReflectiveOperationException));
			} catch (LinkageError localLinkageError) {
				linked = Linkage.keep(7, null, localLinkageError);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * Same pattern, on cell 5.
	 */
	private static MethodHandle setBlockHandle() {
		Linkage linked = (Linkage)Linkage.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage.keep(5, MethodHandles.lookup().findStatic(PlantBlock.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException localReflectiveOperationException) {
				linked = Linkage.keep(5, null, Linkage.failure(localReflectiveOperationException));
			} catch (LinkageError localLinkageError) {
				linked = Linkage.keep(5, null, localLinkageError);
			}
		}
		return (MethodHandle)linked.get();
	}
}
