/*
 * Defines a slab block whose upper flag decides both solidity and full-cube status, and whose
 * lower form is shaped as a half-height box. Placing one on top of a single slab clears its own
 * position and turns the block below into a double slab. World reads and writes go through private
 * helpers that link a CallSite on first use through the nested CallLinkage cache. Its six cells
 * each hold a linked target or the LinkageError that stopped linking, so a failed link is rethrown
 * on every later call instead of being retried.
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

public final class HalfSlab extends Block
{

    /**
     * True for the full-height variant; read by isSolid and isFullCube.
     */
    private boolean upper;
    
    public HalfSlab(int id, boolean upper)
    {
        super(id, 6, Material.DIRT);
        this.upper = upper;
        if(!upper)
        {
            // Only the lower variant narrows its box to half height; the upper variant keeps the
            // bounds Block gives it.
            setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        // Opacity 255 is applied to both variants.
        setLightOpacity(255);
    }

    @Override
    public final int getQuantityDropped(int side)
    {
        // Sides 0 and 1, and any smaller value, give 6; every other side gives 5, so side 3
        // returns 5.
        if(side <= 1)
        {
            return 6;
        } else
        {
            return 5;
        }
    }

    @Override
    public final boolean isSolid()
    {
        return upper;
    }

    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int data)
    {
    }

    @Override
    public final void onBlockAdded(World world, int x, int y, int z)
    {
        // Block.SLAB itself skips the inherited added-logic; any other HalfSlab instance runs it.
        if(this != Block.SLAB)
        {
            super.onBlockAdded(world, x, y, z);
        }
        // a slab placed on another slab merges into a double slab
        if(getBlockId(world, x, y - 1, z) == Block.SLAB.id)
        {
            // Clears this position to id 0 before replacing the slab below, leaving one double
            // slab at y - 1 with nothing above it. The check runs for every HalfSlab instance, not
            // only Block.SLAB.
            setBlock(world, x, y, z, 0);
            setBlockAndNotify(world, x, y - 1, z, Block.DOUBLE_SLAB.id);
        }
    }

    @Override
    public final int idDropped(int metadata, Random random)
    {
        // Both variants drop the single slab id, whatever the metadata.
        return Block.SLAB.id;
    }

    @Override
    public final boolean isFullCube()
    {
        return upper;
    }

    @Override
    public final boolean canConnectTo(World world, int x, int y, int z, int side)
    {
        // The top face, side 1, counts as connectable before the inherited check is even
        // consulted.
        if(side == 1)
        {
            return true;
        }
        if(!super.canConnectTo(world, x, y, z, side))
        {
            return false;
        }
        // The bottom face passes once the inherited check passes; a horizontal side is false when
        // the block at x, y, z has this slab's own id, as with two single slabs side by side.
        if(side == 0)
        {
            return true;
        } else
        {
            return getBlockIdAt(world, x, y, z) != id;
        }
    }
    /**
     * Bootstrap for cache slot 1: builds, once, a ConstantCallSite over a virtual method named by
     * StringDecoderB. The first parameter of the requested type is the receiver, so it is dropped
     * for findVirtual and restored by asType; the o and s arguments are ignored.
     */
    private static Object bootstrapAltCallSite(Object o, String s, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if(callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(
                            Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSiteCache[1];
    }
    /**
     * Same scheme as bootstrapAltCallSite, but names come from StringDecoderA and the site goes
     * into slot 0.
     */
    private static Object bootstrapCallSite(Object o, String s, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if(callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(
                            Class.forName(StringDecoderA.decode("")),
                            StringDecoderA.decode(""),
                            methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSiteCache[0];
    }
    /**
     * Two CallSites shared by both bootstrap methods; whichever runs first allocates the array.
     */
    private static transient volatile Object[] callSiteCache;
    /**
     * Returns a block id by invoking the CallSite cached in cell 0, linked on first call through
     * getBlockIdBootstrap with the (World, int, int, int) int type. A LinkageError is stored in
     * the cell, so every later call rethrows it through get.
     */
    private static int getBlockId(World world, int x, int y, int z)
    {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null)
        {
            try
            {
                linked = CallLinkage.keep(0, CallLinkage.site(getBlockIdBootstrap(), MethodHandles.lookup(), "", getBlockIdType()), null);
            }
            catch (LinkageError error)
            {
                linked = CallLinkage.keep(0, null, error);
            }
        }

        try
        {
            // invokeExact requires the call's static type to match the site type exactly, hence
            // the int cast; any throwable from the target is rethrown unchecked by pass.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Resolves the static bootstrap handle on HalfSlab with the (Object, String, MethodType)
     * Object type and caches it in cell 1; a reflective failure is turned into the matching
     * LinkageError by failure.
     */
    private static final MethodHandle getBlockIdBootstrap()
    {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(HalfSlab.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }


    /**
     * Matches the bootstrap methods' signature; site passes the lookup as the Object argument,
     * then the name and the requested MethodType.
     */
    private static final MethodType bootstrapType()
    {
        final Class<?>[] parameters = new Class[] {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static final MethodType getBlockIdType()
    {
        final Class<?>[] parameters = new Class[] {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }
    /**
     * Writes a block id through the CallSite in cell 2, whose bootstrap handle is cached in cell
     * 3, and returns the target's boolean result.
     */
    private static boolean setBlock(World world, int x, int y, int z, int blockId) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(setBlockBootstrap(), MethodHandles.lookup(), "", setBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static final MethodHandle setBlockBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(HalfSlab.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static final MethodType setBlockType() {
        final Class<?>[] parameters = new Class[] {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }
    /**
     * Links through the same bootstrap handle and (World, int, int, int, int) boolean type as
     * setBlock, but keeps its own site in cell 4, so its CallSite is created and cached
     * separately.
     */
    private static boolean setBlockAndNotify(World world, int x, int y, int z, int blockId) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(setBlockBootstrap(), MethodHandles.lookup(), "", setBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Same linkage as getBlockId, with its own site in cell 5.
     */
    private static int getBlockIdAt(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, CallLinkage.site(getBlockIdBootstrap(), MethodHandles.lookup(), "", getBlockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    // Lazily linked call sites, each cell caching either its target or the linkage failure.
    private static final class CallLinkage {
        /**
         * One slot per cached call site or bootstrap handle; the indexes 0 to 5 used by the
         * helpers above must stay below its length.
         */
        static final AtomicReferenceArray<CallLinkage> cells;
        final Object value;
        final LinkageError error;

        CallLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(final int cell, final Object value, final LinkageError error) {
            // compareAndSet only fills an empty cell, so when two threads link at once the first
            // stored entry wins and both get that same entry back, not necessarily their own.
            CallLinkage.cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return CallLinkage.cells.get(cell);
        }

        Object get() {
            // A cached failure is rethrown as the same LinkageError object on each call.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs the bootstrap with lookup, name and type, then requires a CallSite whose target
         * type equals arguments[2], the requested type. Errors pass through unchanged and any
         * other throwable is wrapped in BootstrapMethodError.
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
         * Variant for constant bootstraps: requires at least two parameters with Lookup first,
         * then converts the result to the class in arguments[2] through an identity handle.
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
         * Maps a reflective exception to a LinkageError: an existing LinkageError cause is
         * returned as is, IllegalAccess, NoSuchMethod and NoSuchField get their Error
         * counterparts, and anything else, such as ClassNotFoundException, becomes
         * IncompatibleClassChangeError. The cause, or the exception itself when it has none, is
         * attached.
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
            // Declared to return RuntimeException so callers can write throw pass(e) and the
            // compiler sees the branch end; it never actually returns.
            throw (T) thrown;
        }

        static {
            cells = new AtomicReferenceArray<CallLinkage>(6);
        }
    }
}
