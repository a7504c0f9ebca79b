/*
 * A block that, on each random tick, either turns itself into dirt when the space above it is dark
 * and covered, or turns one nearby dirt block into grass when sky light allows; it also reports
 * its dropped item and a side-dependent drop count. Every world, random and block helper it calls
 * goes through a lazily linked call site: a static accessor takes a bootstrap method handle from
 * one slot of CallLinkage.cells, invokes it with a lookup, name and method type to get a CallSite,
 * stores that site or the linkage error in a second slot, then calls the site's target with
 * invokeExact. Linking happens on the first call of each accessor, and every later call reuses the
 * stored result. The resolveVirtual methods share the bootstrap signature and keep their
 * ConstantCallSites in the separate seven-slot callSiteCache.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;

public final class SpreadingBlock extends Block {

    /**
     * Protected on a final class, so only code in this package can create instances; the arguments
     * to Block and the metadataLevel value are fixed for every instance.
     */
    protected SpreadingBlock() {
        super(2, Material.WOOD);
        this.metadataLevel = 3;
        this.setFullBlock(true);
    }

    @Override
    public final int getQuantityDropped(int side) {
        // Side 1 gives 0 and side 0 gives 2; every other value, including negative or out-of-range
        // sides, gives 3.
        return side == 1 ? 0 : (side == 0 ? 2 : 3);
    }

    // Turns into dirt when covered and dark, otherwise spreads to a nearby dirt block in enough light.
    @Override
    public final void updateTick(World world, int x, int y, int z, 
                           Random random) {
        // Both tests read the cell at y + 1; the block reverts only when it is dark there and the
        // material there is opaque, and then only when randomInt returns 0 for a bound of 4.
        if (lightAbove(world, x, y + 1, z) < 4 && isOpaque(getMaterialAt(world, x, y + 1, z))) {
            if (randomInt(random, 4) == 0) setBlock(world, x, y, z, Block.DIRT.id);
        } else if (skyLightAbove(world, x, y + 1, z) >= 9) {
            // The parameters are overwritten, so every later call in this branch addresses the
            // chosen neighbour rather than this block. If the random helpers return values in
            // 0..n-1, x and z move by -1..1 and y moves by -3..1, since 5 values minus 3 gives -3,
            // -2, -1, 0, 1.
            x = x + randomX(random, 3) - 1;
            y = y + randomY(random, 5) - 3;
            z = z + randomZ(random, 3) - 1;
            // The neighbour changes only if it is dirt, has block light of at least 4 above it,
            // and has a non-opaque material above it; any failed test leaves the world unchanged
            // for this tick.
            if (getBlockId(world, x, y, z) == Block.DIRT.id && blockLightAbove(world, x, y + 1, z) >= 4 && !isOpaqueAbove(getMaterialAbove(world, x, y + 1, z))) setBlockGrass(world, x, y, z, Block.GRASS.id);
        }
    }

    @Override
    public final int idDropped(int metadata, Random random) {
        // The metadata argument is ignored; the dirt block, a fixed 0 and the caller's Random are
        // passed to droppedIdOf.
        return droppedIdOf(Block.DIRT, 0, random);
    }

    // Bootstrap methods: each binds a virtual method found by decoded class and method names.
    private static Object resolveVirtual3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The array is created by whichever resolver runs first, and it has one slot for each
        // resolver index from 0 to 6.
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[3] == null) {
            // dropParameterTypes(0, 1) removes the receiver from the call-site type to get the
            // virtual method's own signature, and asType then adapts the found handle back to the
            // full type. For example, a site type of (World,int,int,int)byte is looked up as
            // (int,int,int)byte on the decoded class. The lookup and name arguments are not used;
            // class and method come only from the decoded strings.
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    /**
     * Same pattern as resolveVirtual3, using slot 0 and StringDecoderC.
     */
    private static Object resolveVirtual0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    /**
     * Uses StringDecoderA for both the class and method names and caches in slot 4.
     */
    private static Object resolveVirtual4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[4] == null) {
            callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[4];
    }

    /**
     * Uses StringTable for its names and slot 6.
     */
    private static Object resolveVirtual6(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[6] == null) {
            callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[6];
    }

    /**
     * Uses StringDecoderA and slot 1.
     */
    private static Object resolveVirtual1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    /**
     * Uses StringDecoderC and slot 2.
     */
    private static Object resolveVirtual2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    /**
     * Uses StringTable and slot 5.
     */
    private static Object resolveVirtual5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[5] == null) {
            callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[5];
    }
    /**
     * The volatile field makes a newly assigned array visible to other threads, but the slots
     * inside it are plain array elements filled on first use.
     */
    private static transient volatile Object[] callSiteCache;

    // Links each call site once and keeps either the result or the linkage failure.
    private static final class CallLinkage {
        /**
         * There are 22 slots. Slots 1, 3, 5, 7, 9, 15 and 21 hold bootstrap handles, and the
         * others hold linked call sites. Several call-site slots share one handle, such as slots
         * 11 to 13, which all use slot 7, so a new accessor needs an unused index and a larger
         * array.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(22);
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first writer fill a slot, and a losing thread gets the
         * winner's record back. Once a slot is filled it never changes, and that includes a stored
         * error, which is then thrown on every later call.
         */
        static CallLinkage keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new CallLinkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // The same stored LinkageError instance is thrown each time, so repeated calls fail
            // the same way without trying to link again.
            if (error != null) { throw error; }
            return value;
        }

        static Object site(MethodHandle handle, Object... args) {
            try {
                // The arguments are the lookup, the name and the expected MethodType, in the order
                // that bootstrapType declares.
                Object result = handle.invokeWithArguments(args);
                if (!(result instanceof CallSite)) { throw new ClassCastException(); }
                // The target type must equal the requested type exactly, because callers run it
                // with invokeExact under that fixed symbolic type.
                if (!((CallSite) result).getTarget().type().equals(args[2])) { throw new WrongMethodTypeException(); }
                return result;
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        static Object constant(MethodHandle handle, Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                return MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            } catch (Error e) { throw e; }
            catch (Throwable t) { throw new BootstrapMethodError(t); }
        }

        /**
         * A cause that is already a LinkageError is returned unchanged. Otherwise the default is
         * IncompatibleClassChangeError, which a ClassNotFoundException also receives, and the
         * three instanceof tests pick a narrower error; at most one of them can match because the
         * exception classes are disjoint. For example, a NoSuchMethodException with no cause
         * becomes a NoSuchMethodError whose cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) { return (LinkageError) ex.getCause(); }
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) { error = new IllegalAccessError(ex.getMessage()); }
            if (ex instanceof NoSuchMethodException) { error = new NoSuchMethodError(ex.getMessage()); }
            if (ex instanceof NoSuchFieldException) { error = new NoSuchFieldError(ex.getMessage()); }
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }

        /**
         * The cast to T is erased, so t is thrown as it is. At call sites T is inferred as
         * RuntimeException, which lets checked throwables from invokeExact propagate without a
         * throws clause, and the return type lets callers write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }

    /**
     * This signature matches the resolveVirtual methods, with the lookup passed as a plain Object.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, String.class, MethodType.class});
    }

    /**
     * lightAbove, skyLightAbove and blockLightAbove all use this type.
     */
    private static MethodType lightType() {
        return MethodType.methodType(byte.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * This is the pattern every call-site accessor follows. It reads its slot, and on a miss it
     * links through the bootstrap handle and stores the site, or stores the LinkageError if
     * linking fails. Two threads may both link at once, but keep retains only one record.
     */
    private static byte lightAbove(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(0);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(0, CallLinkage.site(lightHandle(), MethodHandles.lookup(), "", lightType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(0, null, ex); }
        }
        // The byte cast and the four argument types form the exact symbolic type; changing any of
        // them makes invokeExact throw WrongMethodTypeException. Exceptions thrown by the target
        // propagate through pass.
        try { return ((byte) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * This is the pattern every handle accessor follows: a findStatic on this class with
     * bootstrapType, with reflective failures turned into LinkageErrors by failure and cached the
     * same way as successes.
     */
    private static MethodHandle lightHandle() {
        CallLinkage linkage = CallLinkage.cells.get(1);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(1, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(1, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * isOpaque and isOpaqueAbove both use this type.
     */
    private static MethodType opaqueType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Material.class});
    }

    /**
     * Slot 2, linked through the handle in slot 3.
     */
    private static boolean isOpaque(Material material) {
        CallLinkage linkage = CallLinkage.cells.get(2);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(2, CallLinkage.site(opaqueHandle(), MethodHandles.lookup(), "", opaqueType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(2, null, ex); }
        }
        try { return ((boolean) ((CallSite) linkage.get()).getTarget().invokeExact(material)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle opaqueHandle() {
        CallLinkage linkage = CallLinkage.cells.get(3);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(3, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(3, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * getMaterialAt and getMaterialAbove both use this type.
     */
    private static MethodType materialType() {
        return MethodType.methodType(Material.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * Slot 4, linked through the handle in slot 5.
     */
    private static Material getMaterialAt(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(4);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(4, CallLinkage.site(materialHandle(), MethodHandles.lookup(), "", materialType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(4, null, ex); }
        }
        try { return ((Material) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle materialHandle() {
        CallLinkage linkage = CallLinkage.cells.get(5);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(5, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(5, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(5, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Shared by randomInt, randomX, randomY and randomZ, each of which passes the Random and a
     * bound n.
     */
    private static MethodType randomType() {
        return MethodType.methodType(int.class, new Class<?>[]{java.util.Random.class, int.class});
    }

    /**
     * Slot 6, linked through the handle in slot 7.
     */
    private static int randomInt(Random random, int n) {
        CallLinkage linkage = CallLinkage.cells.get(6);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(6, CallLinkage.site(randomHandle(), MethodHandles.lookup(), "", randomType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(6, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(random, n)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle randomHandle() {
        CallLinkage linkage = CallLinkage.cells.get(7);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(7, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(7, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(7, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * setBlock and setBlockGrass both use this type, and the trailing int is the block id to
     * write.
     */
    private static MethodType setBlockType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{World.class, int.class, int.class, int.class, int.class});
    }

    /**
     * Slot 8, linked through the handle in slot 9; updateTick ignores the boolean it returns.
     */
    private static boolean setBlock(World arg, int x, int y, int z, int id) {
        CallLinkage linkage = CallLinkage.cells.get(8);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(8, CallLinkage.site(setBlockHandle(), MethodHandles.lookup(), "", setBlockType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(8, null, ex); }
        }
        try { return ((boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z, id)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle setBlockHandle() {
        CallLinkage linkage = CallLinkage.cells.get(9);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(9, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(9, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(9, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Uses the same handle and type as lightAbove but its own slot 10, so it links and keeps a
     * separate call site.
     */
    private static byte skyLightAbove(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(10);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(10, CallLinkage.site(lightHandle(), MethodHandles.lookup(), "", lightType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(10, null, ex); }
        }
        try { return ((byte) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 11, linked through randomHandle.
     */
    private static int randomX(Random random, int n) {
        CallLinkage linkage = CallLinkage.cells.get(11);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(11, CallLinkage.site(randomHandle(), MethodHandles.lookup(), "", randomType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(11, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(random, n)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 12, linked through randomHandle.
     */
    private static int randomY(Random random, int n) {
        CallLinkage linkage = CallLinkage.cells.get(12);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(12, CallLinkage.site(randomHandle(), MethodHandles.lookup(), "", randomType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(12, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(random, n)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 13, linked through randomHandle.
     */
    private static int randomZ(Random random, int n) {
        CallLinkage linkage = CallLinkage.cells.get(13);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(13, CallLinkage.site(randomHandle(), MethodHandles.lookup(), "", randomType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(13, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(random, n)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodType blockIdType() {
        return MethodType.methodType(int.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * Slot 14, linked through the handle in slot 15; updateTick compares its result with the dirt
     * block's id.
     */
    private static int getBlockId(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(14);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(14, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(14, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle blockIdHandle() {
        CallLinkage linkage = CallLinkage.cells.get(15);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(15, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(15, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(15, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Slot 16, linked through lightHandle; it has its own call site, separate from lightAbove and
     * skyLightAbove.
     */
    private static byte blockLightAbove(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(16);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(16, CallLinkage.site(lightHandle(), MethodHandles.lookup(), "", lightType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(16, null, ex); }
        }
        try { return ((byte) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 17, linked through opaqueHandle.
     */
    private static boolean isOpaqueAbove(Material material) {
        CallLinkage linkage = CallLinkage.cells.get(17);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(17, CallLinkage.site(opaqueHandle(), MethodHandles.lookup(), "", opaqueType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(17, null, ex); }
        }
        try { return ((boolean) ((CallSite) linkage.get()).getTarget().invokeExact(material)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 18, linked through materialHandle.
     */
    private static Material getMaterialAbove(World arg, int x, int y, int z) {
        CallLinkage linkage = CallLinkage.cells.get(18);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(18, CallLinkage.site(materialHandle(), MethodHandles.lookup(), "", materialType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(18, null, ex); }
        }
        try { return ((Material) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 19, linked through setBlockHandle; updateTick passes the grass block's id here.
     */
    private static boolean setBlockGrass(World arg, int x, int y, int z, int id) {
        CallLinkage linkage = CallLinkage.cells.get(19);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(19, CallLinkage.site(setBlockHandle(), MethodHandles.lookup(), "", setBlockType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(19, null, ex); }
        }
        try { return ((boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg, x, y, z, id)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * This type takes the block first, followed by the int and the Random that idDropped forwards.
     */
    private static MethodType droppedIdType() {
        return MethodType.methodType(int.class, new Class<?>[]{Block.class, int.class, java.util.Random.class});
    }

    /**
     * Slot 20, linked through the handle in slot 21.
     */
    private static int droppedIdOf(Block block, int i, Random random) {
        CallLinkage linkage = CallLinkage.cells.get(20);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(20, CallLinkage.site(droppedIdHandle(), MethodHandles.lookup(), "", droppedIdType()), null); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(20, null, ex); }
        }
        try { return ((int) ((CallSite) linkage.get()).getTarget().invokeExact(block, i, random)); }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    /**
     * Slot 21 is the last index of the 22-slot array.
     */
    private static MethodHandle droppedIdHandle() {
        CallLinkage linkage = CallLinkage.cells.get(21);
        if (linkage == null) {
            try { linkage = CallLinkage.keep(21, MethodHandles.lookup().findStatic(SpreadingBlock.class, "", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { linkage = CallLinkage.keep(21, null, CallLinkage.failure(ex)); }
            catch (LinkageError ex) { linkage = CallLinkage.keep(21, null, ex); }
        }
        return (MethodHandle) linkage.get();
    }

}
