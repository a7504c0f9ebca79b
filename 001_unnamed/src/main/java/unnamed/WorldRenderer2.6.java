package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each static helper routes one operation through a lazily linked call site or method handle.
 * Cells 108 through 141 (34 keys) belong one each to the helpers below. Every key must stay
 * unique: a reused key would hand one helper's cached CallSite to another, whose invokeExact
 * signature may differ.
 */
public final class WorldRenderer2 implements RegionListener {

    private int chunkListBase;

    private int cursorY = 0;

    private int cursorMode;

    private int cloudListBase;

    // Each call site is linked once and cached in its own cell; a failed link is cached as well.
    private static void drawQuadLeft(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        // The lookup is keyed only by the number, so this cell belongs to this helper alone.
        // drawQuadRight through drawQuadBack link the same name and type but use cells 109 to 113,
        // so linking one side does not link the others.
        CallSiteLinker linked = CallSiteLinker.cells.get(108);
        if (linked == null) {
            try {
                // A successful link is kept with a null error. The next call then finds a non-null
                // cell and skips linking.
                linked = CallSiteLinker.keep(108, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                // A LinkageError from linking is stored under the same key instead of propagating
                // here. Whatever get() does with that stored outcome surfaces inside the try below
                // and goes through pass().
                linked = CallSiteLinker.keep(108, null, error);
            }
        }
        try {
            // The cast is needed because get() is used here as a plain object holder. The stored
            // value must be the CallSite built above, not a MethodHandle.
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // invokeExact takes its call type from the static types used here: Tessellator, five
            // floats, and a void result, since nothing is assigned. Changing a parameter to
            // double, or using the result, would no longer match the linked type and fails at call
            // time with WrongMethodTypeException.
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so everything is caught and handed to pass().
            // Writing `throw` in front of the call lets the compiler accept that no path falls
            // through. Helpers that return a value rely on this, because there is no return after
            // the catch.
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawQuadRight(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(109, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(109, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawQuadBottom(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(110, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(110, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawQuadTop(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(111, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(111, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawQuadFront(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(112, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(112, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawQuadBack(final Tessellator tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(113, CallSiteLinker.site(quadHandle(), MethodHandles.lookup(), "\u5e1e", quadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(113, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * flushBatch and flushPending link the same handle, name and type but keep separate cells, 114
     * and 132. Each is linked independently on its own first use.
     */
    private static void flushBatch(final Tessellator tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(114, CallSiteLinker.site(flushHandle(), MethodHandles.lookup(), "\u84ac", tessellatorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(114, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void sortChunks(final java.util.List list, final java.util.Comparator comparator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(115, CallSiteLinker.site(sortHandle(), MethodHandles.lookup(), "\u6fad", sortType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(115, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(list, comparator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Resolves the static method that the sort call site is linked through. findStatic uses this
     * class's own lookup, so the target may be private to WorldRenderer2. Only the handle is
     * cached here, in cell 116, apart from the site in cell 115.
     */
    private static MethodHandle sortHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(116);
        if (linked == null) {
            try {
                // The name is looked up with linkType(), not sortType(). This handle is what the
                // site is linked through, not the sort target itself.
                linked = CallSiteLinker.keep(116, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u7145", linkType()), null);
            } catch (ReflectiveOperationException error) {
                // A failed lookup throws a ReflectiveOperationException, which is not a
                // LinkageError. It is passed through failure() so that both failure kinds are
                // stored through the same keep call.
                linked = CallSiteLinker.keep(116, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(116, null, error);
            }
        }
        // On a later call this returns the cached handle without looking it up again.
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType sortType() {
        // This must match the invokeExact at sortChunks exactly: void result, then List and
        // Comparator in that order. The raw parameter types of sortChunks keep the erased classes
        // identical to these.
        return MethodType.methodType(Void.TYPE, java.util.List.class, java.util.Comparator.class);
    }

    private static float chunkDistance(final ChunkDisplayList chunk, final LivingEntity entity) {
        CallSiteLinker linked = CallSiteLinker.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(117, CallSiteLinker.site(chunkDistanceHandle(), MethodHandles.lookup(), "\u7ef7", chunkDistanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(117, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The (float) cast is part of the call type, not a conversion. Removing it or casting
            // to double makes the call type differ from the linked type, and invokeExact rejects
            // it.
            return (float) target.invokeExact(chunk, entity);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void releaseChunk(final ChunkDisplayList chunk) {
        CallSiteLinker linked = CallSiteLinker.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(118, CallSiteLinker.site(releaseHandle(), MethodHandles.lookup(), "\u0156", releaseType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(118, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(chunk);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same pattern as sortHandle, using cell 119. The handle is resolved once, and a failure is
     * cached in that cell as well.
     */
    private static MethodHandle releaseHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(119, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1575", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(119, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(119, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static float adjustFloat(final float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(120);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(120, CallSiteLinker.site(adjustHandle(), MethodHandles.lookup(), "\u7f67", adjustType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(120, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The float argument and the (float) result cast together form the type float(float).
            // That call type must match what adjustType() gives at link time.
            return (float) target.invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle adjustHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(121);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(121, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u75dd", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(121, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(121, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static long currentTime() {
        CallSiteLinker linked = CallSiteLinker.cells.get(122);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(122, CallSiteLinker.site(timeHandle(), MethodHandles.lookup(), "\u310f", timeType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(122, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // No arguments and a long result give the type ()long. This matches timeType() below,
            // so the two must change together.
            return (long) target.invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle timeHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(123);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(123, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u46a4", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(123, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(123, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType timeType() {
        // Returns a fresh MethodType on each call. It is only consulted while cell 122 is still
        // empty.
        return MethodType.methodType(Long.TYPE);
    }

    private static int textureIndex(final TextureManager textures, final String name) {
        CallSiteLinker linked = CallSiteLinker.cells.get(124);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(124, CallSiteLinker.site(textureIndexHandle(), MethodHandles.lookup(), "\u6410", textureIndexType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(124, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The (int) cast and the (TextureManager, String) arguments fix the call type. Passing
            // a String subtype's static type, or boxing the result, would break the exact match.
            return (int) target.invokeExact(textures, name);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * lightValue and lightLevel link the same handle, name and type through separate cells, 125
     * and 133. Each of them links on its own first use.
     */
    private static int lightValue(final World world, final int x, final int y, final int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(125);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(125, CallSiteLinker.site(lightHandle(), MethodHandles.lookup(), "\u1f32", lightType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(125, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (int) target.invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 126 is shared by both light helpers. The handle is looked up at most once through it,
     * whichever of the two helpers runs first.
     */
    private static MethodHandle lightHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(126);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(126, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ud187", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(126, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(126, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType lightType() {
        // The int result and the World, int, int, int parameters must match the invokeExact calls
        // in both lightValue and lightLevel.
        return MethodType.methodType(Integer.TYPE, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    private static void beginBatch(final Tessellator tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(127);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(127, CallSiteLinker.site(beginBatchHandle(), MethodHandles.lookup(), "\ud627", tessellatorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(127, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void endBatch(final Tessellator tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(128);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(128, CallSiteLinker.site(endBatchHandle(), MethodHandles.lookup(), "\u79fb", tessellatorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(128, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle endBatchHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(129);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(129, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub1a8", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(129, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(129, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The last int argument is the sixth slot of renderBlockType(). Reordering the parameters here
     * without changing that type breaks the exact match.
     */
    private static void renderBlockAt(final BlockRenderer renderer, final Block block, final int x, final int y, final int z, final int pass) {
        CallSiteLinker linked = CallSiteLinker.cells.get(130);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(130, CallSiteLinker.site(renderBlockHandle(), MethodHandles.lookup(), "\u8e69", renderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(130, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(renderer, block, x, y, z, pass);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle renderBlockHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(131);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(131, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u7bca", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(131, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(131, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType renderBlockType() {
        // Void result, then BlockRenderer, Block and four ints. This mirrors renderBlockAt's
        // invokeExact argument for argument.
        return MethodType.methodType(Void.TYPE, BlockRenderer.class, Block.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    private static void flushPending(final Tessellator tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(132);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(132, CallSiteLinker.site(flushHandle(), MethodHandles.lookup(), "\u84ac", tessellatorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(132, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int lightLevel(final World world, final int x, final int y, final int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(133);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(133, CallSiteLinker.site(lightHandle(), MethodHandles.lookup(), "\u1f32", lightType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(133, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (int) target.invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static BoundingBox offsetBox(final BoundingBox box, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(134);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(134, CallSiteLinker.site(offsetHandle(), MethodHandles.lookup(), "\u6f52", offsetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(134, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The cast to BoundingBox fixes the return type of the call. A cast to a supertype
            // such as Object would change the call type and fail against offsetType().
            return (BoundingBox) target.invokeExact(box, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle offsetHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(135);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(135, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ua6ba", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(135, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(135, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType offsetType() {
        // Returns BoundingBox, taking a BoundingBox and three floats. This must stay in step with
        // offsetBox's arguments and cast.
        return MethodType.methodType(BoundingBox.class, BoundingBox.class, Float.TYPE, Float.TYPE, Float.TYPE);
    }

    private static void setBatchState(final Tessellator tessellator, final int state) {
        CallSiteLinker linked = CallSiteLinker.cells.get(136);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(136, CallSiteLinker.site(batchStateHandle(), MethodHandles.lookup(), "\u641a", batchStateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(136, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The state is passed as a primitive int. Passing an Integer would change the call
            // type away from batchStateType().
            target.invokeExact(tessellator, state);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle batchStateHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(137);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(137, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6237", linkType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(137, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(137, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType batchStateType() {
        return MethodType.methodType(Void.TYPE, Tessellator.class, Integer.TYPE);
    }

    /**
     * drawAxisX, drawAxisY, drawAxisZ and drawAxisW all link the same name through
     * translateHandle() and translateType(). They differ only in their cells, 138 to 141, so each
     * is linked separately.
     */
    private static void drawAxisX(final Tessellator tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(138);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(138, CallSiteLinker.site(translateHandle(), MethodHandles.lookup(), "\u9f72", translateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(138, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawAxisY(final Tessellator tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(139);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(139, CallSiteLinker.site(translateHandle(), MethodHandles.lookup(), "\u9f72", translateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(139, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawAxisZ(final Tessellator tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(140);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(140, CallSiteLinker.site(translateHandle(), MethodHandles.lookup(), "\u9f72", translateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(140, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void drawAxisW(final Tessellator tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(141);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(141, CallSiteLinker.site(translateHandle(), MethodHandles.lookup(), "\u9f72", translateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(141, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

}
