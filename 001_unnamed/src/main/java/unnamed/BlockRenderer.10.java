package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Each call out of this class goes through a private static stub that keeps its state in a
 * numbered CallLinkage cell. The cells used here run from 246 to 281, and each number belongs to
 * exactly one method. A new stub needs an unused number, because two stubs sharing a cell would
 * share whatever was stored there first.
 */
public final class BlockRenderer {

    // Each site links its call site on first use, caches it in its CallLinkage slot, then invokes the target.
    private static void linkSite235(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Cell 246 belongs to this stub alone. A null entry sends this first call through linking
        // before the invoke below.
        CallLinkage s = CallLinkage.cells.get(246);
        if (s == null) {
            try {
                // The invoke below passes a VertexBatcher and five floats and uses no result. The
                // type built by bootstrapType10 must describe exactly that shape, because
                // invokeExact accepts no conversion between the call and the site's type.
                s = CallLinkage.keep(246, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                // A LinkageError from linking is caught and handed to keep in place of a site, so
                // it does not escape from this block.
                s = CallLinkage.keep(246, null, linkError);
            }
        }
        // The result of invokeExact is neither cast nor assigned, so its symbolic return type is
        // void. Storing or casting it would change that type, and the call would then throw
        // WrongMethodTypeException.
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            // invokeExact declares Throwable, which this method cannot throw. The value from pass
            // is thrown instead, and the throw statement also tells the compiler that the method
            // ends here.
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite236(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 247; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(247);
        if (s == null) {
            try {
                s = CallLinkage.keep(247, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(247, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite237(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 248; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(248);
        if (s == null) {
            try {
                s = CallLinkage.keep(248, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(248, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite238(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 249; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(249);
        if (s == null) {
            try {
                s = CallLinkage.keep(249, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(249, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite239(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 250; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(250);
        if (s == null) {
            try {
                s = CallLinkage.keep(250, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(250, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite240(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 251; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(251);
        if (s == null) {
            try {
                s = CallLinkage.keep(251, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(251, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite241(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 252; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(252);
        if (s == null) {
            try {
                s = CallLinkage.keep(252, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(252, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static Material linkSite242(CallSiteLinks gate, int localX, int localY, int localZ) {
        // Uses cell 253. This site is linked through bootstrapHandle11 and typed by
        // bootstrapType12, not the handle and type the vertex stubs use.
        CallLinkage s = CallLinkage.cells.get(253);
        if (s == null) {
            try {
                s = CallLinkage.keep(253, CallLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "\u6027", bootstrapType12()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(253, null, linkError);
            }
        }
        try {
            // The (Material) cast is part of the exact call type. The arguments, a CallSiteLinks
            // and three ints, must match bootstrapType12 in count and order, or invokeExact throws
            // WrongMethodTypeException.
            return (Material) ((CallSite) s.get()).getTarget().invokeExact(gate, localX, localY, localZ);
        } catch (Throwable throwable) {
            // Because this is a throw statement, the method needs no return after the catch.
            throw CallLinkage.pass(throwable);
        }
    }

    // Resolves the bootstrap method by name on this class once and caches the handle.
    private static MethodHandle bootstrapHandle11() {
        // Cell 254 sits between the call-site cells, so handle caches and call sites share one
        // numbering.
        CallLinkage s = CallLinkage.cells.get(254);
        if (s == null) {
            try {
                // A lookup created inside BlockRenderer can reach this class's private static
                // methods, so the bootstrap may be private. Its signature must equal
                // bootstrapType0 exactly, or findStatic fails.
                s = CallLinkage.keep(254, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u9963", bootstrapType0()), null);
            } catch (ReflectiveOperationException reflection) {
                // findStatic reports a missing or inaccessible method as a checked
                // ReflectiveOperationException. That is converted through failure before keep
                // stores it, while a LinkageError is stored as it is.
                s = CallLinkage.keep(254, null, CallLinkage.failure(reflection));
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(254, null, linkError);
            }
        }
        // Once the cell is filled, later calls skip the lookup and only return the cached handle.
        return (MethodHandle) s.get();
    }

    /**
     * The parameter order here is the argument order in linkSite242's invokeExact call. Reordering
     * either side, or changing int to Integer, breaks the exact match.
     */
    private static MethodType bootstrapType12() {
        Class<?>[] parameters = new Class<?>[] { CallSiteLinks.class, int.class, int.class, int.class };
        return MethodType.methodType(Material.class, parameters);
    }

    private static byte linkSite243(CallSiteLinks gate, int localX, int localY, int localZ) {
        // Uses cell 255. This site is linked through bootstrapHandle6 and bootstrapType7.
        CallLinkage s = CallLinkage.cells.get(255);
        if (s == null) {
            try {
                s = CallLinkage.keep(255, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "\u855C", bootstrapType7()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(255, null, linkError);
            }
        }
        try {
            // The (byte) cast fixes the symbolic return type as byte. Casting to int instead would
            // not match the site, even though byte widens to int in plain Java.
            return (byte) ((CallSite) s.get()).getTarget().invokeExact(gate, localX, localY, localZ);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite244(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 256; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(256);
        if (s == null) {
            try {
                s = CallLinkage.keep(256, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(256, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite245(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 257; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(257);
        if (s == null) {
            try {
                s = CallLinkage.keep(257, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(257, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite246(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 258; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(258);
        if (s == null) {
            try {
                s = CallLinkage.keep(258, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(258, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite247(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 259; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(259);
        if (s == null) {
            try {
                s = CallLinkage.keep(259, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(259, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite248(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 260; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(260);
        if (s == null) {
            try {
                s = CallLinkage.keep(260, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(260, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite249(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 261; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(261);
        if (s == null) {
            try {
                s = CallLinkage.keep(261, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(261, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite250(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 262; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(262);
        if (s == null) {
            try {
                s = CallLinkage.keep(262, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(262, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite251(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 263; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(263);
        if (s == null) {
            try {
                s = CallLinkage.keep(263, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(263, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite252(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 264; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(264);
        if (s == null) {
            try {
                s = CallLinkage.keep(264, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(264, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite253(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 265; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(265);
        if (s == null) {
            try {
                s = CallLinkage.keep(265, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(265, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite254(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 266; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(266);
        if (s == null) {
            try {
                s = CallLinkage.keep(266, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(266, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite255(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 267; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(267);
        if (s == null) {
            try {
                s = CallLinkage.keep(267, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(267, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite256(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 268; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(268);
        if (s == null) {
            try {
                s = CallLinkage.keep(268, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(268, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite257(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 269; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(269);
        if (s == null) {
            try {
                s = CallLinkage.keep(269, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(269, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite258(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 270; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(270);
        if (s == null) {
            try {
                s = CallLinkage.keep(270, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(270, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite259(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 271; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(271);
        if (s == null) {
            try {
                s = CallLinkage.keep(271, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(271, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite260(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 272; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(272);
        if (s == null) {
            try {
                s = CallLinkage.keep(272, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(272, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite261(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 273; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(273);
        if (s == null) {
            try {
                s = CallLinkage.keep(273, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(273, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite262(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 274; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(274);
        if (s == null) {
            try {
                s = CallLinkage.keep(274, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(274, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite263(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 275; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(275);
        if (s == null) {
            try {
                s = CallLinkage.keep(275, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(275, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite264(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 276; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(276);
        if (s == null) {
            try {
                s = CallLinkage.keep(276, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(276, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite265(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 277; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(277);
        if (s == null) {
            try {
                s = CallLinkage.keep(277, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(277, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite266(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 278; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(278);
        if (s == null) {
            try {
                s = CallLinkage.keep(278, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(278, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite267(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 279; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(279);
        if (s == null) {
            try {
                s = CallLinkage.keep(279, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "\uB27A", bootstrapType10()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(279, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static int linkSite268(Block blockType) {
        // Uses cell 280. This site is linked through bootstrapHandle0 and bootstrapType1, and it
        // takes a single Block.
        CallLinkage s = CallLinkage.cells.get(280);
        if (s == null) {
            try {
                s = CallLinkage.keep(280, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "\uA090", bootstrapType1()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(280, null, linkError);
            }
        }
        try {
            // The (int) cast fixes the return type as int, so the site must be typed as taking one
            // Block and returning int.
            return (int) ((CallSite) s.get()).getTarget().invokeExact(blockType);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite269(VertexBatcher optLo) {
        // Uses cell 281. This site is linked through bootstrapHandle12 and bootstrapType13, and it
        // takes one VertexBatcher.
        CallLinkage s = CallLinkage.cells.get(281);
        if (s == null) {
            try {
                s = CallLinkage.keep(281, CallLinkage.site(bootstrapHandle12(), MethodHandles.lookup(), "\uCE53", bootstrapType13()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(281, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(optLo);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }
}
