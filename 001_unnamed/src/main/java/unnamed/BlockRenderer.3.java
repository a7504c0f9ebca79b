package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Every linked call here goes through a cached CallSite. The cell index, method type and cast in
 * each wrapper must stay in step, because invokeExact fails when the types differ at all.
 */
public final class BlockRenderer {
    /**
     * Shared by all bootstrapSlot methods. Whichever bootstrap runs first creates it. Its length
     * of 15 allows slot indices 0 to 14, and only 0, 1, 2, 3, 9 and 10 are filled here.
     */
    private static transient volatile Object[] callSiteCache;

    // Bootstrap methods: each resolves a virtual method from encoded class and method names and caches the call site in its slot.
    private static Object bootstrapSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Each slot index is tied to one bootstrap method. Reusing an index in a new bootstrap
        // would hand back the other method's site.
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        // Once a slot is filled, later calls return it without looking at type. Every site bound
        // to one slot must therefore share one call-site type.
        if (callSiteCache[1] == null) {
            // The call-site type starts with the receiver, but findVirtual expects the method type
            // without it, so parameter 0 is dropped for the lookup. For example, a site typed
            // (Block)int is looked up as ()int. The asType call then brings the handle back to the
            // full site type for exact invocation.
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b2\u5c34")), StringDecoderA.decode("\u64b2"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    private static Object bootstrapSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[3] == null) {
            // Uses StringTable rather than StringDecoderA. The two decoders are not
            // interchangeable for the same encoded text.
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("\ua09f\u7b08")), StringTable.decode("\ua09a"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    private static Object bootstrapSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[9] == null) {
            callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b0\u5c3a")), StringDecoderA.decode("\u64b2\u5c38"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[9];
    }

    private static Object bootstrapSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("\ua09f\u7b34")), StringTable.decode("\ua09f"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    private static Object bootstrapSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[10] == null) {
            callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b7\u5c17")), StringDecoderA.decode("\u64b2"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[10];
    }

    private static Object bootstrapSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b0\u5c3a")), StringDecoderA.decode("\u64b1"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    private static int linkedSite0(Block block) {
        // Cell 0 holds this site, and cell 1 holds the handle of the bootstrap that creates it.
        // Site and handle cells must never share an index.
        CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap handle comes from cell 1, so the static lookup runs at most once
                // per cell even when several sites share it.
                linked = CallSiteCell.keep(0, CallSiteCell.site(linkedSite0mh(), MethodHandles.lookup(), "\ua090", linkedSite0mt()), null);
            } catch (LinkageError error) {
                // A LinkageError is passed to keep in place of a site, so the failure is recorded
                // in the cell.
                linked = CallSiteCell.keep(0, null, error);
            }
        }

        // invokeExact declares Throwable, so everything is caught here and handed to pass.
        // Throwing its result lets the compiler see that the method does not fall through without
        // a value.
        try {
            // The (int) cast and the Block argument are part of the exact type. Casting to
            // Integer, or passing a subtype-typed variable, would change the expected type and
            // fail at run time.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Returns the static bootstrap handle for site 0, resolved once and kept in cell 1.
     */
    private static MethodHandle linkedSite0mh() {
        CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                // The name is matched as it stands against a static method of this class with the
                // bootstrap signature from linkedSite0mt0.
                linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u764e", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                // Checked lookup failures go through failure before being kept, while a
                // LinkageError is kept as is.
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(1, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * This is the bootstrap signature (Object, String, MethodType)Object, the same shape as the
     * bootstrapSlot methods. All five handle lookups use it.
     */
    private static MethodType linkedSite0mt0() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Must match linkedSite0's parameters and return type exactly: (Block)int.
     */
    private static MethodType linkedSite0mt() {
        Class[] parameters = new Class[]{Block.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Site in cell 2, with its bootstrap handle in cell 3. linkedSite5, 9, 13, 17 and 21 reuse the
     * same handle and type but keep their own cells, so each has its own call site.
     */
    private static boolean linkedSite1(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(2, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodHandle linkedSite1mh() {
        CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u937a", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(3, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(3, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Shared by every boolean site. Its order must follow the call arguments: block, world, x, y,
     * z, side.
     */
    private static MethodType linkedSite1mt() {
        Class[] parameters = new Class[]{Block.class, CallSiteLinks.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Site in cell 4, with its handle in cell 5. linkedSite6, 10, 14, 18 and 22 reuse the handle
     * and type.
     */
    private static float linkedSite2(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(4, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodHandle linkedSite2mh() {
        CallSiteCell linked = CallSiteCell.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(5, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ub007", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(5, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(5, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Five parameters with no side, returning float. It must stay in step with every float
     * wrapper.
     */
    private static MethodType linkedSite2mt() {
        Class[] parameters = new Class[]{Block.class, CallSiteLinks.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Site in cell 6, with its handle in cell 7. linkedSite7, 11, 15, 19 and 23 reuse the handle
     * and type.
     */
    private static void linkedSite3(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(6, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(6, null, error);
            }
        }

        // With a void type, the result must not be cast or returned, or the exact type would no
        // longer match linkedSite3mt.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodHandle linkedSite3mh() {
        CallSiteCell linked = CallSiteCell.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(7, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u41e9", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(7, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(7, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * The return type is Void.TYPE, which is the primitive void and not the Void class.
     */
    private static MethodType linkedSite3mt() {
        Class[] parameters = new Class[]{VertexBatcher.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Site in cell 8, with its handle in cell 9. linkedSite8, 12, 16, 20 and 24 reuse the handle
     * and type.
     */
    private static int linkedSite4(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(8, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(8, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodHandle linkedSite4mh() {
        CallSiteCell linked = CallSiteCell.cells.get(9);
        if (linked == null) {
            try {
                // This lookup uses the one-letter name as it stands. It is resolved like the other
                // four handle lookups.
                linked = CallSiteCell.keep(9, MethodHandles.lookup().findStatic(BlockRenderer.class, "e", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(9, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(9, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType linkedSite4mt() {
        Class[] parameters = new Class[]{Block.class, CallSiteLinks.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * From here on, each wrapper takes the next free cell from 10 to 29, one per site. Every
     * fourth wrapper repeats the same kind (boolean, float, void, int), cycling through the four
     * shared handles.
     */
    private static boolean linkedSite5(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(10);
        if (linked == null) {
            try {
                // Reuses linkedSite1mh, so cell 3 is shared. Only the site in cell 10 is new.
                linked = CallSiteCell.keep(10, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(10, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float linkedSite6(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(11, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(11, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void linkedSite7(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(12, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(12, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int linkedSite8(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(13, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(13, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean linkedSite9(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(14, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(14, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float linkedSite10(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(15, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(15, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void linkedSite11(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(16, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(16, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int linkedSite12(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(17, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(17, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean linkedSite13(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(18, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(18, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float linkedSite14(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(19, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(19, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void linkedSite15(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(20, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(20, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int linkedSite16(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(21, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(21, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean linkedSite17(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(22, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(22, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float linkedSite18(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(23, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(23, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void linkedSite19(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(24, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(24, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int linkedSite20(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(25, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(25, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean linkedSite21(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(26, CallSiteCell.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(26, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static float linkedSite22(Block block, CallSiteLinks world, int x, int y, int z) {
        CallSiteCell linked = CallSiteCell.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(27, CallSiteCell.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(27, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void linkedSite23(VertexBatcher batcher, float r, float g, float b) {
        CallSiteCell linked = CallSiteCell.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(28, CallSiteCell.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(28, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Uses cell 29, the last one filled in this class. A new site needs an index not used by any
     * wrapper above.
     */
    private static int linkedSite24(Block block, CallSiteLinks world, int x, int y, int z, int side) {
        CallSiteCell linked = CallSiteCell.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(29, CallSiteCell.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(29, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }
}
