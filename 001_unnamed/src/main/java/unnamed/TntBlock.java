/*
 * Defines a block with fixed id 46 that drops nothing and creates a SparkEntity at the block's
 * centre when clicked or when a neighbour changes. A click gives the spark a shortened, partly
 * random fuse and spawns it; a neighbour change passes it to igniteEntity and plays a sound at
 * volume and pitch 1.0. Each world and random call goes through private helpers that link a
 * CallSite on first use via the nested CallLinkage cache of seven cells. A cell keeps either the
 * linked target or the LinkageError, which is then rethrown on every later call.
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

public final class TntBlock extends Block
{

    public TntBlock()
    {
        super(46, 8, Material.CLOTH);
    }

    @Override
    public final int getQuantityDropped(int side)
    {
        // Gives metadataLevel + 2 for side 0, + 1 for side 1 and metadataLevel for any other side;
        // if metadataLevel were 8, side 0 gives 10, side 1 gives 9 and side 4 gives 8.
        if(side == 0)
        {
            return metadataLevel + 2;
        }
        return side != 1 ? metadataLevel : metadataLevel + 1;
    }

    @Override
    public final int quantityDroppedRandom(Random random)
    {
        // Always zero, regardless of the random source.
        return 0;
    }

    @Override
    public final void onBlockClicked(World world, int x, int y, int z)
    {
        // The 0.5 offsets place the spark at the centre of the block rather than its corner.
        SparkEntity spark = new SparkEntity(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
        // The fuse becomes randomFuseTicks(random, fuse / 4) plus fuse / 8 with integer division;
        // a fuse of 80 gives a bound of 20 plus 10. It is set before the spark is passed to
        // spawnEntity.
        spark.fuse = randomFuseTicks(world.random, spark.fuse / 4) + spark.fuse / 8;
        spawnEntity(world, spark);
    }

    @Override
    public final void onNeighborChange(World world, int x, int y, int z, int data)
    {
        SparkEntity spark = new SparkEntity(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
        // Unlike onBlockClicked, the spark keeps its constructor fuse and goes through
        // igniteEntity rather than spawnEntity.
        igniteEntity(world, spark);
        // The sound name comes from StringDecoderB.
        playEntitySound(world, spark, StringDecoderB.decode(""), 1.0F, 1.0F);
    }
    /**
     * Bootstrap for cache slot 1: builds, once, a ConstantCallSite over a virtual method named by
     * StringTable. The receiver type is dropped from the requested type for findVirtual and put
     * back by asType; o and s are ignored.
     */
    private static Object bootstrapFuseSite(Object o, String s, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if(callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(
                            Class.forName(StringTable.decode("")),
                            StringTable.decode(""),
                            methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSiteCache[1];
    }
    /**
     * Same scheme as bootstrapFuseSite, but the site goes into slot 2.
     */
    private static Object bootstrapIgniteSite(Object o, String s, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if(callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(
                            Class.forName(StringTable.decode("")),
                            StringTable.decode(""),
                            methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSiteCache[2];
    }
    /**
     * Same scheme for slot 0, with class and method names from StringDecoderB instead of
     * StringTable.
     */
    private static Object bootstrapDropSite(Object o, String s, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if(callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(
                            Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSiteCache[0];
    }
    /**
     * Three CallSites shared by the three bootstrap methods; whichever runs first allocates the
     * array.
     */
    private static transient volatile Object[] callSiteCache;
    /**
     * Returns the int computed by the CallSite in cell 0 from the random source and bound, linked
     * on first use through the handle in cell 1 and the (Random, int) int type.
     */
    private static int randomFuseTicks(final Random random, final int bound) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(randomFuseTicksBootstrap(), MethodHandles.lookup(), "", randomFuseTicksType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }

        try {
            // The int cast keeps the invokeExact call type identical to the site type; a mismatch
            // would throw WrongMethodTypeException.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Resolves the static bootstrap handle on TntBlock and caches it in cell 1; a
     * ReflectiveOperationException is converted by failure, so on error the cell holds a
     * LinkageError.
     */
    private static final MethodHandle randomFuseTicksBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(TntBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static final MethodType bootstrapType() {
        final Class<?>[] parameters = new Class[] {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, (Class<?>[])parameters);
    }

    private static final MethodType randomFuseTicksType() {
        final Class<?>[] parameters = new Class[] {Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }
    /**
     * Passes the entity to the void target in cell 2, linked on first use through the bootstrap
     * handle cached in cell 3.
     */
    private static void spawnEntity(final World world, final Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(spawnEntityBootstrap(), MethodHandles.lookup(), "", spawnEntityType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static final MethodHandle spawnEntityBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(TntBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static final MethodType spawnEntityType() {
        final Class<?>[] parameters = new Class[] {World.class, Entity.class};
        return MethodType.methodType(Void.TYPE, (Class<?>[])parameters);
    }

    /**
     * Uses spawnEntityBootstrap and spawnEntityType like spawnEntity but caches its own CallSite
     * in cell 4, so the two sites are linked independently.
     */
    private static void igniteEntity(final World world, final Entity entity)
    {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(spawnEntityBootstrap(), MethodHandles.lookup(), "", spawnEntityType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Forwards world, entity, sound name, volume and pitch to the site in cell 5, whose bootstrap
     * handle lives in cell 6.
     */
    private static void playEntitySound(final World world, final Entity entity, final String sound, final float volume, final float pitch) {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, CallLinkage.site(playSoundBootstrap(), MethodHandles.lookup(), "", playSoundType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, entity, sound, volume, pitch);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static final MethodHandle playSoundBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, MethodHandles.lookup().findStatic(TntBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(6, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static final MethodType playSoundType() {
        final Class<?>[] parameters = new Class[] {World.class, Entity.class, String.class, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }
    // Lazily linked call sites, each cell caching either its target or the linkage failure.
    private static final class CallLinkage {
        /**
         * Seven slots for the cell indexes 0 to 6 used by the helpers above.
         */
        static final AtomicReferenceArray<CallLinkage> cells;
        final Object value;
        final LinkageError error;

        CallLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(final int cell, final Object value, final LinkageError error) {
            // Only an empty cell is filled; under a race every thread returns the first stored
            // entry, which may not be the one it built.
            CallLinkage.cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return CallLinkage.cells.get(cell);
        }

        Object get() {
            // A stored failure makes every later use of the cell throw that same LinkageError.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Requires the bootstrap result to be a CallSite whose target type equals arguments[2];
         * Errors propagate as they are and other throwables are wrapped in BootstrapMethodError.
         */
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Rejects a bootstrap with fewer than two parameters or without Lookup first, then
         * converts its result to the class in arguments[2] via an identity handle.
         */
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                final Object result = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(result);
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Returns a LinkageError cause directly; otherwise picks IllegalAccessError,
         * NoSuchMethodError or NoSuchFieldError by exception type, falling back to
         * IncompatibleClassChangeError, and attaches the cause or the exception itself.
         */
        static LinkageError failure(final ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            }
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
            error.initCause((thrown.getCause() == null) ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without the compiler requiring it to be declared.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T {
            // The RuntimeException return type only lets callers write throw pass(e); the method
            // always throws.
            throw (T) thrown;
        }

        static {
            // Sized to cover the highest cell index, 6.
            cells = new AtomicReferenceArray<CallLinkage>(7);
        }
    }
}
