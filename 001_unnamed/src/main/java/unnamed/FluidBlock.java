/*
 * Makes this block fall straight down when it is placed or receives a block event. settle scans
 * downward for the first cell that stops it, swaps the block ids of the start and landing cells,
 * and notifies both. Every World access goes through a private static helper that links a
 * method-handle call site on first use. Each site comes from a bootstrap that finds a virtual
 * method on a class named by a decoded string. Linked sites and link failures are cached in
 * CallLinkage cells, one per helper, and the callSites array caches the ConstantCallSite that each
 * bootstrap builds.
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

public class FluidBlock extends Block {

    /**
     * Four-slot cache of ConstantCallSite objects, created lazily on first bootstrap. Slot 0
     * belongs to bootstrapSiteZero, 1 to One, 2 to Two and 3 to Three. Each bootstrap fills only
     * its own slot and returns the cached site on every later call.
     */
    private static transient volatile Object[] callSites;

    public FluidBlock(int id, int texture) {
        super(id, texture, Material.SNOW);
        new Random();
    }

    /**
     * Runs the fall check as soon as the block is placed.
     */
    @Override
    public final void onBlockAdded(World world, int x, int y, int z) {
        settle(world, x, y, z);
    }

    /**
     * Runs the same fall check whenever a block event reaches this block; the event data is not
     * read.
     */
    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int data) {
        settle(world, x, y, z);
    }

    // Moves the block down through empty, fire, water and lava cells until something else is below it.
    private static void settle(World world, int x, int y, int z) {
        // landingY walks down from the block's own row, and the cell just under landingY decides
        // whether to keep going. Example: a block at y=10 with empty cells at 9 and 8 and stone at
        // 7 reads 0, then 0, then stone, so landingY stops at 8.
        int landingY = y;
        while (true) {
            int below;
            Material material;
            // Stops on a non-zero id that is not the mob spawner and whose material is neither
            // LEAVES nor PLANT, or once landingY is below zero. && binds tighter than ||, so the
            // landingY test is a separate escape, and the id below is still read even then.
            // Block.BLOCKS is only indexed after the id is known to be non-zero.
            if((below = getBlockIdBelow(world, x, landingY - 1, z)) != 0 && below != Block.MOB_SPAWNER.id
                    && (material = Block.BLOCKS[below].material) != Material.LEAVES
                    && material != Material.PLANT || landingY < 0) {
                // Below the bottom row, the original cell is written with id 0 first; control then
                // falls through to the swap, because landingY now differs from y.
                if(landingY < 0) {
                    clearBlock(world, x, y, z, 0);
                }
                // When the very first check stops the scan, nothing is written or notified, so a
                // supported block stays put.
                if(landingY != y) {
                    int current;
                    // The landing cell can only hold what the scan passed through, such as leaves
                    // or plant material. It is emptied with id 0 before the swap so it is not
                    // carried up to the start cell. LIQUID material is exempt from this clearing.
                    if((current = getBlockIdCurrent(world, x, landingY, z)) > 0 && Block.BLOCKS[current].material != Material.LIQUID) {
                        clearCurrentBlock(world, x, landingY, z, 0);
                    }
                    // Both ids are read before either write, so the two set calls exchange the
                    // cells' contents. Reading after the first write would copy the same id into
                    // both cells.
                    int sourceId = getBlockIdSource(world, x, y, z);
                    int targetId = getBlockIdTarget(world, x, landingY, z);
                    setBlockSource(world, x, y, z, targetId);
                    setBlockTarget(world, x, landingY, z, sourceId);
                    // Each notification passes the id now stored at that position: targetId for
                    // the start cell and sourceId for the landing cell.
                    notifySource(world, x, y, z, targetId);
                    notifyTarget(world, x, landingY, z, sourceId);
                }
                return;
            }
            // Descends one row. A mob spawner in the new cell is overwritten with 0; the stop test
            // above lets the spawner id through so that this step can remove it.
            landingY--;
            if(getBlockIdNow(world, x, landingY, z) == Block.MOB_SPAWNER.id) {
                clearStep(world, x, landingY, z, 0);
            }
        }
    }

    /**
     * Bootstrap for slot 1, with the (Object, String, MethodType) shape described by
     * bootstrapType. It resolves a class and a method name through StringTable.decode and looks
     * the method up with the incoming type minus its first parameter, the receiver. asType then
     * adapts the handle back to the full type. Example: for (World,int,int,int)int the lookup uses
     * (int,int,int)int, and asType restores the leading receiver.
     */
    private static Object bootstrapSiteOne(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSites == null) {
            callSites = new Object[4];
        }
        if(callSites[1] == null) {
            callSites[1] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringTable.decode("")), 
            		                                                                 StringTable.decode(""), 
            		                                                                 type.dropParameterTypes(0, 1))
            		                .asType(type));
        }
        return callSites[1];
    }

    /**
     * Same pattern as bootstrapSiteOne for slot 2, but the class and method names come from
     * StringDecoderC.decode.
     */
    private static Object bootstrapSiteTwo(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSites == null) {
            callSites = new Object[4];
        }
        if(callSites[2] == null) {
            callSites[2] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), 
            		                                                                 StringDecoderC.decode(""), 
            		                                                                 type.dropParameterTypes(0, 1))
            		                .asType(type));
        }
        return callSites[2];
    }

    /**
     * Same pattern as bootstrapSiteOne for slot 3, with names from StringTable.decode.
     */
    private static Object bootstrapSiteThree(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSites == null) {
            callSites = new Object[4];
        }
        if(callSites[3] == null) {
            callSites[3] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringTable.decode("")), 
            		                                                                 StringTable.decode(""), 
            		                                                                 type.dropParameterTypes(0, 1))
            		                .asType(type));
        }
        return callSites[3];
    }

    /**
     * Same pattern as bootstrapSiteOne for slot 0, with names from StringDecoderA.decode.
     */
    private static Object bootstrapSiteZero(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSites == null) {
            callSites = new Object[4];
        }
        if(callSites[0] == null) {
            callSites[0] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), 
            		                                                                 StringDecoderA.decode(""), 
            		                                                                 type.dropParameterTypes(0, 1))
            		                .asType(type));
        }
        return callSites[0];
    }

    /**
     * Reads a block id through cell 0. On first use it links a site from blockIdBootstrap with the
     * (World,int,int,int)int type and stores either the site or the LinkageError; later calls
     * reuse that record. invokeExact demands an exact type match, so the (int) cast and the
     * argument types must stay as written, or the call throws WrongMethodTypeException. Any
     * throwable from the target is rethrown unchanged through CallLinkage.pass.
     */
    private static int getBlockIdBelow(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(0);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(0, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(0, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Finds, once, a static method of this class with bootstrapType's signature and caches the
     * handle in cell 1. The block-id readers at cells 0, 4, 6, 7 and 14 all link through it.
     */
    private static MethodHandle blockIdBootstrap() {
        CallLinkage linkage = CallLinkage.cells.get(1);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FluidBlock.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linkage = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Signature shared by every bootstrap here: (Object, String, MethodType) returning Object.
     */
    private static MethodType bootstrapType() {
        final Class<?>[] parameters = { Object.class, String.class, MethodType.class };
		return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Call type of the block-id readers: a World and three int coordinates, giving an int id.
     */
    private static MethodType blockIdType() {
        final Class<?>[] parameters = { World.class, int.class, int.class, int.class };
		return MethodType.methodType(int.class, parameters);
    }

    /**
     * Same linking pattern as getBlockIdBelow, at cell 2, through clearBootstrap with the
     * five-argument boolean type. settle passes 0 as the id to empty the cell and does not use the
     * result.
     */
    private static boolean clearBlock(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(2);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(2, CallLinkage.site(clearBootstrap(), MethodHandles.lookup(), "", booleanType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(2, null, error);
            }
        }
        try { return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 3 caches this bootstrap handle, which clearBlock and clearCurrentBlock both link
     * through.
     */
    private static MethodHandle clearBootstrap() {
        CallLinkage linkage = CallLinkage.cells.get(3);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(FluidBlock.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linkage = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * (World,int,int,int,int)boolean, the type of the clear and set helpers; the fifth int is the
     * id written.
     */
    private static MethodType booleanType() {
        final Class<?>[] parameters = { World.class, int.class, int.class, int.class, int.class };
		return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cell 4 block-id read, used on the landing cell to decide whether to empty it.
     */
    private static int getBlockIdCurrent(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(4);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(4, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(4, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 5 clear. It shares clearBootstrap with clearBlock but is linked to its own site.
     */
    private static boolean clearCurrentBlock(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(5);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(5, CallLinkage.site(clearBootstrap(), MethodHandles.lookup(), "", booleanType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(5, null, error);
            }
        }
        try { return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 6: reads the id of the starting cell for the swap.
     */
    private static int getBlockIdSource(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(6);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(6, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(6, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 7: reads the id of the landing cell for the swap.
     */
    private static int getBlockIdTarget(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(7);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(7, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(7, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 8: writes the given id into the starting cell, linked through setBootstrap.
     */
    private static boolean setBlockSource(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(8);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(8, CallLinkage.site(setBootstrap(), MethodHandles.lookup(), "", booleanType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(8, null, error);
            }
        }
        try { return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 9 caches the bootstrap handle used by setBlockSource, setBlockTarget and clearStep.
     */
    private static MethodHandle setBootstrap() {
        CallLinkage linkage = CallLinkage.cells.get(9);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(9, MethodHandles.lookup().findStatic(FluidBlock.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linkage = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Cell 10: writes the given id into the landing cell.
     */
    private static boolean setBlockTarget(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(10);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(10, CallLinkage.site(setBootstrap(), MethodHandles.lookup(), "", booleanType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(10, null, error);
            }
        }
        try { return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 11. The invokeExact call has no cast, so its call type is void, matching voidType.
     */
    private static void notifySource(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(11);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(11, CallLinkage.site(notifyBootstrap(), MethodHandles.lookup(), "", voidType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(11, null, error);
            }
        }
        try { ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 12 caches the bootstrap handle used by both notify helpers.
     */
    private static MethodHandle notifyBootstrap() {
        CallLinkage linkage = CallLinkage.cells.get(12);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(12, MethodHandles.lookup().findStatic(FluidBlock.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linkage = CallLinkage.keep(12, null, CallLinkage.failure(error));
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(12, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Same parameters as booleanType but returning void, as the notify targets must.
     */
    private static MethodType voidType() {
        final Class<?>[] parameters = { World.class, int.class, int.class, int.class, int.class };
		return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 13: notifies the landing cell after the swap.
     */
    private static void notifyTarget(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(13);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(13, CallLinkage.site(notifyBootstrap(), MethodHandles.lookup(), "", voidType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(13, null, error);
            }
        }
        try { ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 14: reads the id of each newly reached row during the scan.
     */
    private static int getBlockIdNow(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(14);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(14, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(14, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Cell 15 write, linked through setBootstrap rather than clearBootstrap; settle uses it to put
     * 0 where a mob spawner stood.
     */
    private static boolean clearStep(final World p0, final int p1, final int p2, final int p3, final int p4) {
        CallLinkage linkage = CallLinkage.cells.get(15);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(15, CallLinkage.site(setBootstrap(), MethodHandles.lookup(), "", booleanType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(15, null, error);
            }
        }
        try { return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    // Links each call site once and keeps either its result or its linkage error.
    private static final class CallLinkage {
        /**
         * One slot for each helper or bootstrap above, indices 0 to 15. A slot stays null until
         * first linked and is never reset, so a stored value or error lasts as long as the class.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(16);
        final Object value;
        final LinkageError error;
        CallLinkage(final Object value, final LinkageError error) { this.value = value; this.error = error; }
        /**
         * compareAndSet admits only the first record into an empty cell. A caller that loses the
         * race gets the winner's record back, so all callers share one site.
         */
        static CallLinkage keep(final int cell, final Object value, final LinkageError error) { CallLinkage.cells.compareAndSet(cell, null, new CallLinkage(value, error)); return CallLinkage.cells.get(cell); }
        /**
         * Throws the stored error on each call, so a link failure surfaces at every use rather
         * than only the first.
         */
        Object get() { if(this.error != null) { throw this.error; } return this.value; }
        /**
         * Invokes a bootstrap with (lookup, name, type) and checks that the result is a CallSite
         * whose target type equals arguments[2]. Errors pass through unchanged; any other
         * throwable is wrapped in BootstrapMethodError.
         */
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(arguments);
                if(!(made instanceof CallSite)) { throw new ClassCastException(); }
                if(!((CallSite)made).getTarget().type().equals(arguments[2])) { throw new WrongMethodTypeException(); }
                return made;
            } catch (final Error error) { throw error; }
              catch (final Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Accepts only a bootstrap with at least two parameters whose first is
         * MethodHandles.Lookup. It passes the bootstrap's result through an identity handle for
         * the class in arguments[2], so a mismatched result fails and is reported as
         * BootstrapMethodError.
         */
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (final Error error) { throw error; }
              catch (final Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is.
         * Otherwise IllegalAccessException becomes IllegalAccessError, NoSuchMethodException
         * becomes NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything
         * else becomes IncompatibleClassChangeError. Example: a NoSuchMethodException with no
         * cause yields a NoSuchMethodError with the same message, and the exception itself as the
         * cause.
         */
        static LinkageError failure(final ReflectiveOperationException thrown) {
            if(thrown.getCause() instanceof LinkageError) { return (LinkageError)thrown.getCause(); }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException)   { error = new IllegalAccessError(thrown.getMessage()); }
            if(thrown instanceof NoSuchMethodException)    { error = new NoSuchMethodError(thrown.getMessage()); }
            if(thrown instanceof NoSuchFieldException)     { error = new NoSuchFieldError(thrown.getMessage()); }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }
        /**
         * Rethrows any throwable without declaring it, relying on erasure of T. It never returns;
         * the RuntimeException return type only lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T { throw (T)thrown; }

    }
}
