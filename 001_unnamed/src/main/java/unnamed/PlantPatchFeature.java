/*
 * Implements a foliage block that, when updateTick runs, stays in place if the material below is
 * solid or a log lies near it. Otherwise it drops itself as an item and sets its position's block
 * id to 0. When it drops, the count is 1 with chance one in ten and the id is always
 * Block.SAPLING. Every world query, the solidity test and the random draw go through one linking
 * scheme: a helper fetches a bootstrap handle from an odd CallLinkage cell, builds a type-checked
 * CallSite into the even cell before it, and invokes it. Cells 0 to 11 are filled lazily and
 * shared by every instance.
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

public final class PlantPatchFeature extends TransparentBlock {

    protected PlantPatchFeature() {
        super(18, 52, Material.FOLIAGE);
        this.setFullBlock(true);
    }

    @Override
    public final void updateTick(World world, int x, int y, int z, Random random) {
        // Support comes first from the material directly below (y - 1), so the log scan only runs
        // when that material is not solid.
        boolean supported = isSolid(materialAt(world, x, y - 1, z));
        int checkX;
        // A supported block returns without any world change.
        if (!supported) {
            // A log within two blocks sideways keeps the block in place.
            for (checkX = x - 2; checkX <= x + 2; ++checkX) {
                // Only the layer below and the block's own layer are scanned, giving a 5 by 2 by 5
                // box of 50 positions that includes the block's own position.
                for (int checkY = y - 1; checkY <= y; ++checkY) {
                    for (int checkZ = z - 2; checkZ <= z + 2; ++checkZ) {
                        int blockId = blockIdAt(world, checkX, checkY, checkZ);
                        if (blockId == Block.LOG.id) {
                            // The first log found ends the tick, so removal is skipped.
                            return;
                        }
                    }
                }
            }

            // The metadata is read before the id is set to 0, so the drop uses the value the block
            // had in place.
            dropBlockAsItem(world, x, y, z, blockMetaAt(world, x, y, z));
            // The boolean result of setBlockId is not checked here.
            setBlockId(world, x, y, z, 0);
        }
    }

    @Override
    public final int quantityDroppedRandom(Random random) {
        // Only one of the ten values 0 to 9 yields a drop, so a uniform draw gives one item 10% of
        // the time and none otherwise.
        if (nextInt(random, 10) == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int idDropped(int metadata, Random random) {
        // The sapling id is returned whatever the metadata and random source are.
        return Block.SAPLING.id;
    }

    /**
     * Six slots, one per linkSlot method. The array is created on first use by whichever linkSlot
     * runs first.
     */
    private static transient volatile Object[] callSites3;
    /**
     * Builds a ConstantCallSite for a virtual method named by KeyDecoder. It drops the receiver
     * type for findVirtual and restores it with asType. The lookup and name arguments are ignored,
     * and the site is cached in slot 0.
     */
    private static Object linkSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[0] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[0] = site;
        }

        return callSites3[0];
    }

    /**
     * Same as linkSlot0, but it fills slot 1.
     */
    private static Object linkSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[1] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[1] = site;
        }

        return callSites3[1];
    }

    /**
     * Same scheme for slot 2, with the class and method names taken from NameDecoder.
     */
    private static Object linkSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[2] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[2] = site;
        }

        return callSites3[2];
    }

    /**
     * Same scheme for slot 3, with the names taken from TextDecoder.
     */
    private static Object linkSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[3] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[3] = site;
        }

        return callSites3[3];
    }

    /**
     * Same scheme for slot 4, with the names taken from LabelDecoder.
     */
    private static Object linkSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[4] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LabelDecoder.decode("")), LabelDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[4] = site;
        }

        return callSites3[4];
    }

    /**
     * Same scheme for slot 5, also with the names taken from LabelDecoder.
     */
    private static Object linkSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites3 == null) {
            callSites3 = new Object[6];
        }

        if (callSites3[5] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LabelDecoder.decode("")), LabelDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites3[5] = site;
        }

        return callSites3[5];
    }

    /**
     * Uses cell 0 for its call site and cell 1 for its bootstrap. The target must have exactly the
     * (Material)boolean type, or site rejects it and the error is cached.
     */
    private static boolean isSolid(Material material) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                MethodHandle bootstrap = isSolidHandle();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", isSolidType());
                linked = CallLinkage.keep(0, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, (Object)null, error);
            }
        }

        try {
            // A cached linkage error is rethrown by get() on every call here.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static MethodHandle isSolidHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // The bootstrap is a static method of this class with the three-parameter shape
                // from bootstrapType.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are converted by failure so they can be stored in the
                // LinkageError field.
                linked = CallLinkage.keep(1, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * (Object,String,MethodType)Object, the same shape the linkSlot methods declare.
     */
    private static MethodType bootstrapType() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType isSolidType() {
        Class[] parameters = new Class[]{Material.class};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Uses cell 2 for its site and cell 3 for its bootstrap, with target type
     * (World,int,int,int)Material.
     */
    private static Material materialAt(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                MethodHandle bootstrap = materialAt();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", materialAtType());
                linked = CallLinkage.keep(2, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, (Object)null, error);
            }
        }

        try {
            // The coordinates are passed unchanged; updateTick calls this with y - 1 to test the
            // block below.
            return (Material)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static MethodHandle materialAt() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType materialAtType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Material.class, parameters);
    }

    /**
     * Uses cells 4 and 5. Its int result is compared with Block.LOG.id during the neighbour scan.
     */
    private static int blockIdAt(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                MethodHandle bootstrap = blockIdAt();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", blockIdAtType());
                linked = CallLinkage.keep(4, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, (Object)null, error);
            }
        }

        try {
            // This is called up to 50 times per unsupported tick, so only the first call pays the
            // linking cost and later calls reuse the cached site.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle blockIdAt() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType blockIdAtType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Uses cells 6 and 7, with target type (World,int,int,int)byte. The byte result widens to the
     * int metadata that dropBlockAsItem receives.
     */
    private static byte blockMetaAt(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                MethodHandle bootstrap = blockMetaAt();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", blockMetaAtType());
                linked = CallLinkage.keep(6, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, (Object)null, error);
            }
        }

        try {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle blockMetaAt() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(7, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType blockMetaAtType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Byte.TYPE, parameters);
    }

    /**
     * Uses cells 8 and 9. Its target takes the coordinates plus the new block id and returns a
     * boolean.
     */
    private static boolean setBlockId(World world, int x, int y, int z, int blockId) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                MethodHandle bootstrap = setBlockId();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", setBlockIdType());
                linked = CallLinkage.keep(8, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, (Object)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static MethodHandle setBlockId() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }
    private static MethodType setBlockIdType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Uses cells 10 and 11, with target type (Random,int)int. The bound comes from
     * quantityDroppedRandom.
     */
    private static int nextInt(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                MethodHandle bootstrap = nextInt();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", nextIntType());
                linked = CallLinkage.keep(10, site, (LinkageError)null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, (Object)null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static MethodHandle nextInt() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(PlantPatchFeature.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }
    private static MethodType nextIntType() {
        Class[] parameters = new Class[]{Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Caches a linked value per cell, or the error raised while linking it.
     */
    private static final class CallLinkage {
        final Object value;
        final LinkageError error;
        /**
         * Twelve cells, one call-site and bootstrap pair for each of the six linked operations.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(12);

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first stored entry wins under compareAndSet, so concurrent first calls all end up
         * with the same site or error.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            PlantPatchFeature.CallLinkage.cells.compareAndSet(cell, null, new PlantPatchFeature.CallLinkage(value, error));
            return PlantPatchFeature.CallLinkage.cells.get(cell);
        }

        /**
         * A failed cell keeps failing: its error is thrown again on every use instead of linking
         * again.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Checks that the bootstrap returns a CallSite whose target type equals arguments[2]. A
         * RuntimeException raised by this check is wrapped as a BootstrapMethodError, so it
         * reaches the callers' LinkageError handlers.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else {
                    MethodType actual = ((CallSite)made).getTarget().type();
                    Object expected = arguments[2];
                    if (!actual.equals(expected)) {
                        throw new WrongMethodTypeException();
                    } else {
                        return made;
                    }
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first of at least two parameters is Lookup. It converts the
         * result to the class in arguments[2] through an identity handle, and any non-Error
         * failure becomes a BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    MethodHandle identity = MethodHandles.identity((Class<?>)arguments[2]);
                    Object value = bootstrap.invokeWithArguments(arguments);
                    return identity.invoke(value);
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
         * If the exception matches none of the three listed types, it becomes an
         * IncompatibleClassChangeError. Its cause is the original cause when there is one,
         * otherwise the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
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

                ((LinkageError)error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return (LinkageError)error;
            }
        }

        /**
         * Throws the given throwable as it is; the return type only lets callers write throw
         * pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
