package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

/**
 * Each helper routes one call through a lazily linked call site held in a numbered CallLinkage
 * slot. The slot number is always the helper's suffix plus 11: drawQuad199 uses 210, and
 * drawQuad234 uses 245. Every drawQuad helper links with the same handle, name and type, but each
 * keeps its own slot, so each caches its own call site or failure.
 */
public final class BlockRenderer {

    // Each call site is linked lazily on first use and cached in its own slot; a linkage failure is cached too.
    private static void drawQuad199(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 210 belongs to this helper alone. Reusing a number from another helper would make
        // both share whatever was stored first, including a cached failure.
        CallLinkage linkage = CallLinkage.cells.get(210);
        // Null means neither a call site nor a linkage failure has been stored for slot 210 yet,
        // so linking happens on this call.
        if (linkage == null) {
            try {
                // MethodHandles.lookup() carries BlockRenderer's own access rights, so linking is
                // checked against this class. Moving the helper to another class changes what the
                // link can reach. The type from linkType10 has to agree with the exact argument
                // types passed to invokeExact below.
                linkage = CallLinkage.keep(210, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                // Only a LinkageError is recorded in the slot. Any other throwable from linking
                // propagates before keep is reached. That leaves the slot null, so the next call
                // tries to link again.
                linkage = CallLinkage.keep(210, null, linkageError);
            }
        }
        // invokeExact matches the static argument types exactly: one VertexBatcher, five floats,
        // and a void result. Changing a parameter to double or Object, or using the call as a
        // value, makes the call fail at run time even if the code still compiles.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            // invokeExact is declared to throw Throwable, so everything is caught here and handed
            // to pass. Throwing what pass returns tells the compiler that control never continues
            // past this point.
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad200(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // This is slot 211, which is 200 plus 11.
        CallLinkage linkage = CallLinkage.cells.get(211);
        if (linkage == null) {
            try {
                // Same handle, name and type as drawQuad199. Only the slot number differs.
                linkage = CallLinkage.keep(211, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(211, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad201(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(212);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(212, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(212, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad202(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(213);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(213, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(213, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad203(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(214);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(214, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(214, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad204(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(215);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(215, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(215, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad205(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(216);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(216, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(216, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad206(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(217);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(217, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(217, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad207(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(218);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(218, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(218, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad208(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(219);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(219, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(219, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper takes slot 220, which is 209 plus 11. It is the one helper in the class with a
     * different signature and link inputs, but it still follows the suffix-plus-11 numbering.
     */
    private static int getBlockTint209(final Block block, final int level, final int face) {
        // Slot 220 is the only one linked with linkHandle10 and linkType11. Sharing it with a
        // drawQuad helper would mix call sites of different types in one slot.
        CallLinkage linkage = CallLinkage.cells.get(220);
        if (linkage == null) {
            try {
                // The type from linkType11 has to agree with (Block, int, int) returning int,
                // which is the shape of the invokeExact call below.
                linkage = CallLinkage.keep(220, CallLinkage.site(linkHandle10(), MethodHandles.lookup(), "\uf9f0", linkType11()), null);
            } catch (final LinkageError linkageError) {
                // As in the drawQuad helpers, only a LinkageError is cached. Any other throwable
                // leaves slot 220 empty for a retry on the next call.
                linkage = CallLinkage.keep(220, null, linkageError);
            }
        }
        try {
            // The (int) cast is part of the call's type, not a conversion. Without it the symbolic
            // return type becomes Object, which does not compile as an int return and does not
            // match an int-returning target.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(block, level, face);
        } catch (final Throwable failure) {
            // The throw keeps every path out of this method either returning an int or ending
            // abruptly. A plain call to pass here would leave the method without a return value on
            // that path.
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper takes slot 221, not 220, because 220 belongs to getBlockTint209. The
     * suffix-plus-11 rule still holds.
     */
    private static void drawQuad210(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 221 matches 210 plus 11.
        CallLinkage linkage = CallLinkage.cells.get(221);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(221, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(221, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad211(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(222);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(222, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(222, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad212(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(223);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(223, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(223, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad213(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(224);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(224, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(224, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad214(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(225);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(225, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(225, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad215(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(226);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(226, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(226, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad216(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(227);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(227, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(227, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad217(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(228);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(228, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(228, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad218(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(229);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(229, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(229, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad219(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(230);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(230, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(230, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad220(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(231);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(231, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(231, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad221(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(232);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(232, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(232, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad222(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(233);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(233, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(233, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad223(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(234);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(234, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(234, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad224(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(235);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(235, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(235, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad225(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(236);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(236, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(236, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad226(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(237);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(237, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(237, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad227(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(238);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(238, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(238, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad228(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(239);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(239, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(239, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad229(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(240);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(240, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(240, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad230(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(241);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(241, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(241, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad231(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(242);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(242, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(242, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad232(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(243);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(243, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(243, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad233(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(244);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(244, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(244, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper uses the highest slot in this class, 245. Its suffix 234 plus 11 gives 245, so a
     * further helper numbered 235 would take 246.
     */
    private static void drawQuad234(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 245 is the last one read and stored by this class.
        CallLinkage linkage = CallLinkage.cells.get(245);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(245, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "\ub27a", linkType10()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(245, null, linkageError);
            }
        }
        // Like every drawQuad helper, the call passes exactly one VertexBatcher and five floats
        // with no result, so it stays consistent with linkType10.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }
}
