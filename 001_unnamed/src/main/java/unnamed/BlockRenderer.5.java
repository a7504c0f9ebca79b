package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Holds private stubs that each route one call through a CallSite, linked lazily and cached in
 * CallLinkage.cells under a fixed slot number, here 67 to 101. Each slot belongs to exactly one
 * stub or bootstrap getter. If a new stub reuses a slot, it picks up whatever that slot already
 * holds, which may have a different type or kind.
 */
public final class BlockRenderer {

    // Each stub links its call site once and caches the site, or the linkage error, under its own slot.
    private static void setTint(VertexBatcher batcher, float r, float g, float b) {
        // A null cell means slot 67 has not been linked yet. Any other value, whether a site or a
        // stored error, is used as it is.
        CallLinkage linked = CallLinkage.cells.get(67);
        // No lock guards this check-and-link. Two threads can both see null and both link, so
        // linking has to be repeatable.
        if (linked == null) {
            try {
                // The site is built from the shared bootstrap handle, this class's own lookup, the
                // name string passed through unchanged, and setTintType().
                linked = CallLinkage.keep(67, CallLinkage.site(setTintBootstrap(), MethodHandles.lookup(), "\u6f54", setTintType()), null);
            } catch (LinkageError error) {
                // The LinkageError is stored in place of the site. The slot is then no longer
                // null, so this stub does not try to link again.
                linked = CallLinkage.keep(67, null, error);
            }
        }
        // invokeExact requires the call's static types to equal the site type exactly. Because the
        // call is a bare statement, its result is void. Passing a double, boxing a float or adding
        // a cast changes the call's descriptor and fails at run time with
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and CallLinkage.pass lets that leave a method with
            // no throws clause. Exceptions thrown by the target arrive here as well, not only link
            // failures.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern as setTint, in slot 68, but the site returns a value. The call's types are
     * (CallSiteLinks, int, int, int) with a boolean result, matching shouldRenderFaceType().
     */
    private static boolean shouldRenderFace(CallSiteLinks callsites, int blockType, int neighborType, int faceIndex) {
        CallLinkage linked = CallLinkage.cells.get(68);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(68, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(68, null, error);
            }
        }
        try {
            // The (boolean) cast is part of the call's descriptor. Without it the result type
            // would be Object, which no longer matches shouldRenderFaceType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(callsites, blockType, neighborType, faceIndex);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Caches a bootstrap handle in slot 69, apart from the site slots. This getter casts the
     * cell's value to MethodHandle, while the stubs cast theirs to CallSite. A slot number used
     * for both kinds would fail with ClassCastException.
     */
    private static MethodHandle shouldRenderFaceBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(69);
        if (linked == null) {
            try {
                // MethodHandles.lookup() carries this class's full access, so findStatic can
                // resolve a private static method of BlockRenderer. The method must have exactly
                // bootstrapType(), or findStatic throws NoSuchMethodException.
                linked = CallLinkage.keep(69, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u738b", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A ReflectiveOperationException, such as a missing method or denied access, goes
                // through CallLinkage.failure before storing. It then lands in the same error
                // argument that a LinkageError uses.
                linked = CallLinkage.keep(69, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(69, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This list must match the arguments at the call in shouldRenderFace one for one, in order:
     * CallSiteLinks, then three ints, with a boolean result.
     */
    private static MethodType shouldRenderFaceType() {
        Class<?>[] parameters = {CallSiteLinks.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * canRenderBlock1 to canRenderBlock5 link the same name and type, but each has its own slot:
     * 70, 72, 82, 91 and 100. Each call site is therefore linked separately. The bootstrap handle
     * in slot 71 is fetched once and shared by all five.
     */
    private static boolean canRenderBlock1(FireBlock fireBlock, CallSiteLinks callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(70);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(70, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(70, null, error);
            }
        }
        try {
            // x, y and z must stay int. Passing a long or an Integer changes the descriptor and
            // breaks invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by canRenderBlock1 to canRenderBlock5. A failed lookup is cached here, so every one
     * of those stubs sees the same outcome.
     */
    private static MethodHandle canRenderBlockBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(71);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(71, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u7294", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(71, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(71, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Order matters: FireBlock, CallSiteLinks, then three ints, with a boolean result, exactly as
     * passed in the canRenderBlock stubs.
     */
    private static MethodType canRenderBlockType() {
        Class<?>[] parameters = {FireBlock.class, CallSiteLinks.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Identical to canRenderBlock1 apart from slot 72. A copied stub needs its own unused slot so
     * that it links its own site.
     */
    private static boolean canRenderBlock2(FireBlock fireBlock, CallSiteLinks callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(72);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(72, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(72, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * drawQuad1 to drawQuad25 differ only in slot: 73, 75 to 81, 83 to 90, 92 to 99, and 101. That
     * range holds 29 numbers, minus 74, 82, 91 and 100, which belong to drawQuadBootstrap and the
     * canRenderBlock stubs, leaving 25.
     */
    private static void drawQuad1(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(73);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(73, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(73, null, error);
            }
        }
        // Void call with a VertexBatcher and five floats. Passing a double literal such as 1.0
        // instead of 1.0f would change the descriptor and fail at run time.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 74 holds the one bootstrap handle shared by all 25 drawQuad stubs. Every drawQuad site
     * is linked through whatever outcome is cached here.
     */
    private static MethodHandle drawQuadBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(74);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(74, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ucee0", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(74, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(74, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * VertexBatcher followed by five floats, in the order u0, v0, u1, v1, brightness, with a void
     * result. This must agree with every drawQuad call.
     */
    private static MethodType drawQuadType() {
        Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Slot 75. Each drawQuad stub keeps its own site, so linking one does not link the others.
     */
    private static void drawQuad2(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(75);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(75, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(75, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad3(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(76);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(76, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(76, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad4(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(77);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(77, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(77, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad5(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(78);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(78, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(78, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad6(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(79);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(79, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(79, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad7(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(80);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(80, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(80, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad8(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(81);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(81, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(81, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 82 sits between drawQuad8 at 81 and drawQuad9 at 83. Renumbering any stub must keep
     * every slot distinct.
     */
    private static boolean canRenderBlock3(FireBlock fireBlock, CallSiteLinks callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(82);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(82, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(82, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad9(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(83);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(83, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(83, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad10(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(84);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(84, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(84, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad11(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(85);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(85, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(85, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad12(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(86);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(86, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(86, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad13(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(87);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(87, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(87, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad14(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(88);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(88, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(88, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad15(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(89);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(89, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(89, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad16(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(90);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(90, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(90, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 91, between drawQuad16 at 90 and drawQuad17 at 92.
     */
    private static boolean canRenderBlock4(FireBlock fireBlock, CallSiteLinks callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(91);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(91, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(91, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad17(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(92);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(92, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(92, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad18(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(93);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(93, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(93, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad19(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(94);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(94, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(94, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad20(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(95);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(95, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(95, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad21(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(96);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(96, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(96, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad22(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(97);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(97, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(97, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad23(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(98);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(98, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(98, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad24(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(99);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(99, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(99, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 100, between drawQuad24 at 99 and drawQuad25 at 101.
     */
    private static boolean canRenderBlock5(FireBlock fireBlock, CallSiteLinks callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(100);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(100, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(100, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Highest slot used in this class. A new stub needs a number not already used here or
     * elsewhere in CallLinkage.cells.
     */
    private static void drawQuad25(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(101);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(101, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(101, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
