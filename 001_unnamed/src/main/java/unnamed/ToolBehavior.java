/*
 * Base behavior for a tool that acts on the client's world at block coordinates, with empty or
 * default hooks that subclasses override. useBlockAt is the main path. It calls spawnParticlesAt,
 * reads the block id and meta, and calls isPoweredAt. Only for a non-null block with a true answer
 * does it pass a mapColor label to soundManager.renderLabel and call notifyBlockEvent. Each world
 * call goes through a static wrapper that links a call site on first use and caches it, or its
 * linking error, in a fourteen-cell atomic array.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;

public class ToolBehavior
{
    /**
     * useBlockAt reads particles, world and soundManager from this client on each call.
     */
    protected final SolsaVo client;
    public boolean active = false;

    public ToolBehavior(SolsaVo client)
    {
        this.client = client;
    }

    /**
     * Empty here; InventoryBehavior's override calls it before its own setup.
     */
    public void init(World world)
    {
    }

    /**
     * The flag returned by useBlockAt is discarded.
     */
    public void interactAt(int x, int y, int z)
    {
        useBlockAt(x, y, z);
    }



    public boolean useBlockAt(int x, int y, int z)
    {
        // Runs before any lookup, so it happens for every coordinate, including one whose id has
        // no Block.
        spawnParticlesAt(this.client.particles, x, y, z);
        final World world = this.client.world;
        // The id indexes Block.BLOCKS directly. An id past the array end throws, and an id with no
        // entry gives null, which the check below skips.
        Block block = Block.BLOCKS[blockIdAt(world, x, y, z)];
        // Read before isPoweredAt runs, so notifyBlockEvent receives the meta from before that
        // call.
        byte meta = metaAt(world, x, y, z);
        // The last argument is fixed at 0. The result gates the label and event and is also what
        // the method returns.
        boolean cancelEvent = isPoweredAt(world, x, y, z, 0);
        if (block != null && cancelEvent)
        {
            // Position is the block centre, and the two values come from mapColor. For example, x
            // = 3, factor 0.6 and weight 1.0 give 3.5, (0.6 + 1) / 2 = 0.8 and 1.0 * 0.8 = 0.8.
            this.client.soundManager.
                    renderLabel(labelOf(block.mapColor), (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F,
                    (block.mapColor.factor + 1.0F) / 2.0F, block.mapColor.weight * 0.8F);
            notifyBlockEvent(block, world, x, y, z, meta);
        }
        // Returned even when block is null, so true does not mean the label and event ran.
        return cancelEvent;
    }





    public void onBlockAction(int x, int y, int z, int meta){};

    public void onStop(){}

    public void onRender(float partialTick){};

    /**
     * Default reach, returned as 5.0F.
     */
    public float getReach(){
        return 5;
    }

    public void onUpdate() {}

    /**
     * Default true; InventoryBehavior overrides it to return false.
     */
    public boolean canRepeatUse() {
        return true;
    }

    public void syncInventory(PlayerEntity player) {
    }

    // Bootstrap methods for the invokedynamic call sites; each binds a virtual method once and caches it in its slot.
    private static Object bootstrapSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Each bootstrapSlotN creates the shared seven-slot array if it is null, then fills only
        // its own slot N, so the first call builds the ConstantCallSite and later calls return it.
        // The lookup argument is ignored in favour of this class's own lookup. The search uses
        // type without its receiver parameter, and asType restores the full type.
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[4] == null) {
            callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[4];
    }

    private static Object bootstrapSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[2] == null) {
            // Same pattern as slot 4, with class and method names from LinkCipher.
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    private static Object bootstrapSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[6] == null) {
            callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[6];
    }

    private static Object bootstrapSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[5] == null) {
            callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[5];
    }

    private static Object bootstrapSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[3] == null) {
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    private static Object bootstrapSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkCipher.decode("")), LinkCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    private static Object bootstrapSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[7];
        }
        if (callSiteCache[0] == null) {
            // Same pattern, with names from SymbolCipher.
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    private static void spawnParticlesAt(ParticleManager manager, int x, int y, int z) {
        // Cells 0 and 1 belong to this wrapper. Cell 0 caches the call site, or the LinkageError
        // from linking it, so a failed link fails the same way on every later call without
        // retrying.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if(linkage == null) {
            try {
                // site calls the bootstrap handle with a lookup, a name and the (ParticleManager,
                // int, int, int)void type. It refuses a result that is not a CallSite or whose
                // target type differs.
                linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(spawnParticlesAt0(), MethodHandles.lookup(), "", spawnParticlesAt1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(0, null, error);
            }
        }
        // invokeExact needs argument and return types to match the target exactly, which site has
        // checked. pass rethrows anything the target throws unchanged.
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(manager, x, y, z);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle spawnParticlesAt0() {
        // Cell 1 caches the static bootstrap handle looked up in this class with bootstrapType, or
        // the LinkageError that failure builds when the lookup throws.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Matches the (Object, String, MethodType)Object signature of the bootstrapSlot methods.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[] { Object.class, String.class, MethodType.class });
    }

    private static MethodType spawnParticlesAt1() {
        return MethodType.methodType(void.class, new Class<?>[] { ParticleManager.class, int.class, int.class, int.class });
    }

    private static int blockIdAt(World world, int x, int y, int z) {
        // Uses cells 2 and 3, linked the same way as spawnParticlesAt.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(blockIdAt0(), MethodHandles.lookup(), "", blockIdAt1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            // The int cast makes the call's return type int, matching blockIdAt1 as invokeExact
            // requires.
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(world, x, y, z);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle blockIdAt0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType blockIdAt1() {
        return MethodType.methodType(int.class, new Class<?>[] { World.class, int.class, int.class, int.class });
    }

    private static byte metaAt(World world, int x, int y, int z) {
        // Uses cells 4 and 5.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(metaAt0(), MethodHandles.lookup(), "", metaAt1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            // The byte cast matches the byte return of metaAt1 exactly.
            return (byte)((CallSite)linkage.get()).getTarget().invokeExact(world, x, y, z);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle metaAt0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType metaAt1() {
        return MethodType.methodType(byte.class, new Class<?>[] { World.class, int.class, int.class, int.class });
    }

    private static boolean isPoweredAt(World world, int x, int y, int z, int value) {
        // Uses cells 6 and 7; the fifth argument arrives from useBlockAt as 0.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(6, CallSiteLinkage.site(isPoweredAt0(), MethodHandles.lookup(), "", isPoweredAt1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(world, x, y, z, value);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle isPoweredAt0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType isPoweredAt1() {
        return MethodType.methodType(boolean.class, new Class<?>[] { World.class, int.class, int.class, int.class, int.class });
    }

    private static String labelOf(LabeledScale map) {
        // Uses cells 8 and 9; the String cast matches labelOf1.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(8, CallSiteLinkage.site(labelOf0(), MethodHandles.lookup(), "", labelOf1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(map);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle labelOf0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(9);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType labelOf1() {
        return MethodType.methodType(String.class, new Class<?>[] { LabeledScale.class });
    }

    private static void drawLabel(OverlayRenderer renderer, String label, float x, float y, float z, float factor, float cameraYOfObject) {
        // Uses cells 10 and 11; the seven arguments must match drawLabel1 exactly.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(10);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(10, CallSiteLinkage.site(drawLabel0(), MethodHandles.lookup(), "", drawLabel1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(renderer, label, x, y, z, factor, cameraYOfObject);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle drawLabel0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(11);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType drawLabel1() {
        return MethodType.methodType(void.class, new Class<?>[] { OverlayRenderer.class, String.class, float.class, float.class, float.class, float.class, float.class });
    }

    private static void notifyBlockEvent(Block block, World world, int x, int y, int z, int meta) {
        // Uses cells 12 and 13, the last two of the fourteen.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(12);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(12, CallSiteLinkage.site(notifyBlockEvent0(), MethodHandles.lookup(), "", notifyBlockEvent1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(block, world, x, y, z, meta);
        } catch(Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle notifyBlockEvent0() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(13);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(ToolBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(13, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType notifyBlockEvent1() {
        return MethodType.methodType(void.class, new Class<?>[] { Block.class, World.class, int.class, int.class, int.class, int.class });
    }

    /**
     * Shared by all seven bootstrapSlot methods, which create it on first use.
     */
    private static transient volatile Object[] callSiteCache;
    private static final class CallSiteLinkage {
        /**
         * Two cells per wrapper: the even cell holds the call site, and the odd cell after it
         * holds that wrapper's bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(14);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static CallSiteLinkage keep(final int i, final Object value, final LinkageError error) {
            // Only the first outcome stored in a cell is kept. Racing threads all return that
            // stored value, even if their own attempt differed.
            cells.compareAndSet(i, null, new CallSiteLinkage(value, error));
            return cells.get(i);
        }
        /**
         * A stored error is thrown again on every call rather than returning null.
         */
        Object get() { if(this.error != null) throw this.error; return this.value; }
        static Object site(final MethodHandle handle, final Object... args) {
            try {
                final Object result = handle.invokeWithArguments(args);
                if(!(result instanceof CallSite)) throw new ClassCastException();
                // args[2] is the requested MethodType. A target of any other type would fail
                // invokeExact later, so it is refused here.
                if(!((CallSite)result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch(Error e) {
                // Errors pass through as they are; any other Throwable from the bootstrap is
                // wrapped in BootstrapMethodError.
                throw e;
            } catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static Object constant(final MethodHandle handle, final Object... args) {
            try {
                if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
            } catch(Error e) {
                throw e;
            } catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static LinkageError failure(final ReflectiveOperationException ex) {
            // A LinkageError cause is returned as it is. Otherwise the exception kind picks the
            // error: IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
            // NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError, and anything else
            // gives IncompatibleClassChangeError. The cause, or the exception itself when there is
            // none, is attached.
            if(ex.getCause() instanceof LinkageError) return (LinkageError)ex.getCause();
            LinkageError result = new IncompatibleClassChangeError(ex.getMessage());
            if(ex instanceof IllegalAccessException) result = new IllegalAccessError(ex.getMessage());
            if(ex instanceof NoSuchMethodException) result = new NoSuchMethodError(ex.getMessage());
            if(ex instanceof NoSuchFieldException) result = new NoSuchFieldError(ex.getMessage());
            result.initCause(ex.getCause() == null ? ex : ex.getCause());
            return result;
        }
        /**
         * Throwing through an inferred unchecked type parameter lets checked exceptions escape
         * without a throws clause; the RuntimeException return is never produced.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable e) throws T { throw (T)e; }
    }
}
