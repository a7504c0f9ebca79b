package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

// Each call site is linked lazily on first use; the linked site or the linkage failure is cached in its cell.
public final class BlockRenderer {

    /**
     * Links on first call, then invokes with the batcher and five floats. It owns cell 138. In
     * this class each cell is the method's number plus ten, e.g. emitQuad128 uses 138 and
     * emitQuad163 uses 173.
     */
    private static void emitQuad128(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        // The cell is read without a lock, so two threads can both find it empty and both link.
        // Each then goes on with whatever keep returns, not with the site it built itself.
        CallLinkage linked = CallLinkage.cells.get(138);
        // Once the cell holds anything, linking is skipped on every later call. A kept failure is
        // never retried by this method.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so it has to be called right here.
                // The site is then linked with this class's access. Moving the call into a helper
                // in another class would link with that class's access instead.
                linked = CallLinkage.keep(138, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is kept. Any other exception from site escapes before keep
                // runs, so nothing is stored here and the next call tries to link again.
                linked = CallLinkage.keep(138, null, error);
            }
        }

        // invokeExact matches the static types at this call exactly. The batcher, five float
        // arguments and a void result must equal quadType(), or the call throws
        // WrongMethodTypeException; no conversion is done. Passing a double or a boxed value here
        // would change the type and break the call.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and this method declares no throws, so pass must
            // hand back an unchecked type. Throwing its result also tells the compiler that
            // nothing follows the catch, so no return is needed after it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same as emitQuad128 but on cell 139. It links the same name and type, yet keeps its own
     * cell, so each of these methods is linked and cached on its own.
     */
    private static void emitQuad129(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(139, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(139, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad130(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(140, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(140, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad131(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad132(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad133(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad134(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad135(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad136(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad137(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad138(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(148, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(148, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad139(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad140(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad141(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad142(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad143(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad144(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(154, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(154, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad145(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(155, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(155, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad146(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(156, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(156, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad147(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(157, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(157, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 158. Links the shade site on first use and returns its int result for a Block and an
     * int.
     */
    private static int blockShade148(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(158, CallLinkage.site(shadeHandle(), MethodHandles.lookup(), "\u7e90", shadeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(158, null, error);
            }
        }

        try {
            // The (int) cast is part of the exact call type, because it sets the expected return
            // to int, which shadeType() must match. Dropping the cast or casting to Integer
            // changes the type and makes the call fail.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 159. Takes a Block, a World and three ints, and returns a float.
     */
    private static float blockBrightness149(Block p0, World p1, int p2, int p3, int p4) {
        CallLinkage linked = CallLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(159, CallLinkage.site(lightHandle(), MethodHandles.lookup(), "\u816f", lightType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(159, null, error);
            }
        }

        try {
            // As with the int cast in blockShade148, the (float) cast fixes the return type, which
            // lightType() must match exactly.
            return (float)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 160. Takes a batcher and three floats; the void result and these parameter types must
     * match renderType() exactly.
     */
    private static void emitVertex150(VertexBatcher p0, float p1, float p2, float p3) {
        CallLinkage linked = CallLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(160, CallLinkage.site(renderHandle(), MethodHandles.lookup(), "\u6f54", renderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(160, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 161. isOpaque156 and isOpaque161 link the same name and type in cells 166 and 171, each
     * separately.
     */
    private static boolean isOpaque151(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(161, CallLinkage.site(opaqueHandle(), MethodHandles.lookup(), "\u60eb", opaqueType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(161, null, error);
            }
        }

        try {
            // The boolean cast sets the expected return, so opaqueType() must return exactly
            // boolean, not Boolean.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Each method must own a cell no other method uses. A cell already filled for a different type
     * is found non-null, so linking is skipped, and invokeExact then fails on the mismatched site.
     * Cell 162 continues the numbering past the shade, light, vertex and opaque methods.
     */
    private static void emitQuad152(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(162, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(162, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad153(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(163, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(163, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad154(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(164, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(164, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad155(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(165, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(165, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isOpaque156(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(166, CallLinkage.site(opaqueHandle(), MethodHandles.lookup(), "\u60eb", opaqueType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(166, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad157(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(167, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(167, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad158(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(168, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(168, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad159(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(169, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(169, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad160(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(170, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(170, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isOpaque161(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(171, CallLinkage.site(opaqueHandle(), MethodHandles.lookup(), "\u60eb", opaqueType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(171, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad162(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(172, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(172, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 173 is the highest cell used in this class, so a new method here starts at 174 unless
     * it reuses a free index.
     */
    private static void emitQuad163(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(173);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(173, CallLinkage.site(quadHandle(), MethodHandles.lookup(), "\ub27a", quadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(173, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

}
