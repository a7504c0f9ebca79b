package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Every wrapper keeps its bound CallSite or MethodHandle in its own slot of Linkage.cells. The
 * slot number, not the method name, decides which cached entry a call reads. Two wrappers given
 * the same number would share one binding, and a slot holding the wrong kind of object breaks the
 * cast at the call.
 */
public final class BlockRenderer {

    // Each call site is bound on first use and cached by its slot number; a failed
    // binding is cached as well and rethrown on every later call.
    private static void batchCall164(Tessellator t, float i, float c, float s, float c0, float s0) {
        // Slots run 10 above the wrapper's suffix from batchCall164 through targetCall192, so 164
        // uses 174 and 192 uses 202. Slot 203 belongs to targetMethod, so from batchCall193 on the
        // gap is 11: 193 uses 204 and 198 uses 209.
        Linkage linked = Linkage.cells.get(174);
        if (linked == null) {
            try {
                // The bound site is stored with a null error. Only a LinkageError thrown while
                // binding is stored as a failure. Any other exception from Linkage.site leaves the
                // slot empty here, so the next call tries to bind again.
                linked = Linkage.keep(174, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(174, null, error);
            }
        }
        // invokeExact needs the call's static type to equal the site's type exactly. Here that is
        // (Tessellator, float, float, float, float, float) returning void. Passing a double or
        // adding a cast on the result gives a WrongMethodTypeException at run time, not a compile
        // error.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so everything the target throws, checked
            // or not, goes through Linkage.pass. Writing it as a throw lets the compiler treat the
            // method as ending here.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This is identical to batchCall164 apart from the slot. Each batch wrapper binds and caches
     * its own site even though name, handle source and type are the same. So the first call
     * through each one binds once, and a later call never reads another wrapper's site.
     */
    private static void batchCall165(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(175);
        if (linked == null) {
            try {
                linked = Linkage.keep(175, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(175, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern as the batch wrappers, but bound through solidMethod() under its own name. The
     * call type is (World, int, int, int) returning boolean.
     */
    private static boolean solidCall166(World w, int x, int y, int z) {
        Linkage linked = Linkage.cells.get(176);
        if (linked == null) {
            try {
                linked = Linkage.keep(176, Linkage.site(solidMethod(), MethodHandles.lookup(), "\u60eb", solidMethodType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(176, null, error);
            }
        }
        try {
            // The result cast must stay the primitive (boolean). Casting to Boolean or Object
            // changes the call type, and the call then fails with a WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(w, x, y, z);
        } catch (Throwable thrown) {
            // Because the failure path ends in a throw, no return value is needed after the catch.
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall167(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(177);
        if (linked == null) {
            try {
                linked = Linkage.keep(177, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(177, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall168(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(178);
        if (linked == null) {
            try {
                linked = Linkage.keep(178, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(178, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall169(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(179);
        if (linked == null) {
            try {
                linked = Linkage.keep(179, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(179, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall170(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(180);
        if (linked == null) {
            try {
                linked = Linkage.keep(180, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Bound through blockMethod() under a third name. The call type is (Block, int) returning int.
     */
    private static int blockCall171(Block b, int m) {
        Linkage linked = Linkage.cells.get(181);
        if (linked == null) {
            try {
                linked = Linkage.keep(181, Linkage.site(blockMethod(), MethodHandles.lookup(), "\u7e90", blockMethodType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(181, null, error);
            }
        }
        try {
            // As with the boolean wrapper, the result cast must stay a primitive (int) to keep the
            // exact call type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(b, m);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall172(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(182);
        if (linked == null) {
            try {
                linked = Linkage.keep(182, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(182, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall173(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(183);
        if (linked == null) {
            try {
                linked = Linkage.keep(183, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(183, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall174(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(184);
        if (linked == null) {
            try {
                linked = Linkage.keep(184, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(184, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall175(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(185);
        if (linked == null) {
            try {
                linked = Linkage.keep(185, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(185, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall176(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(186);
        if (linked == null) {
            try {
                linked = Linkage.keep(186, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(186, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall177(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(187);
        if (linked == null) {
            try {
                linked = Linkage.keep(187, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(187, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall178(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(188);
        if (linked == null) {
            try {
                linked = Linkage.keep(188, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(188, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall179(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(189);
        if (linked == null) {
            try {
                linked = Linkage.keep(189, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(189, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall180(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(190);
        if (linked == null) {
            try {
                linked = Linkage.keep(190, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall181(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(191);
        if (linked == null) {
            try {
                linked = Linkage.keep(191, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall182(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(192);
        if (linked == null) {
            try {
                linked = Linkage.keep(192, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall183(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(193);
        if (linked == null) {
            try {
                linked = Linkage.keep(193, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(193, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall184(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(194);
        if (linked == null) {
            try {
                linked = Linkage.keep(194, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(194, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall185(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(195);
        if (linked == null) {
            try {
                linked = Linkage.keep(195, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(195, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall186(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(196);
        if (linked == null) {
            try {
                linked = Linkage.keep(196, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(196, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall187(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(197);
        if (linked == null) {
            try {
                linked = Linkage.keep(197, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(197, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall188(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(198);
        if (linked == null) {
            try {
                linked = Linkage.keep(198, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(198, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall189(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(199);
        if (linked == null) {
            try {
                linked = Linkage.keep(199, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(199, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall190(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(200);
        if (linked == null) {
            try {
                linked = Linkage.keep(200, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(200, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall191(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(201);
        if (linked == null) {
            try {
                linked = Linkage.keep(201, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(201, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 202 holds the site. The handle used to bind it comes from targetMethod(), which is
     * cached separately in slot 203. So the first call here may fill two slots.
     */
    private static int targetCall192(Block b, int x, int y) {
        Linkage linked = Linkage.cells.get(202);
        if (linked == null) {
            try {
                linked = Linkage.keep(202, Linkage.site(targetMethod(), MethodHandles.lookup(), "\uf9f0", targetMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(202, null, error);
            }
        }
        try {
            // The arguments must be passed as Block, int, int, and the result cast must stay a
            // primitive (int), to match targetMethodType() exactly.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(b, x, y);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Finds a static method of this class whose type is bootstrapMethodType(). The handle is kept
     * in slot 203, so after a successful lookup findStatic is not run again.
     */
    private static MethodHandle targetMethod() {
        // Slot 203 holds a MethodHandle, not a CallSite. No wrapper may read this slot through the
        // (CallSite) cast, or the call fails with a ClassCastException.
        Linkage linked = Linkage.cells.get(203);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so this lookup carries
                // BlockRenderer's own access. That is what lets findStatic reach members of this
                // class that other classes cannot see. Moving this call into another class changes
                // what it can find.
                linked = Linkage.keep(203, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u6917", bootstrapMethodType()), null);
            } catch (ReflectiveOperationException error) {
                // NoSuchMethodException and IllegalAccessException are checked, so they are
                // wrapped through Linkage.failure before being stored. A LinkageError is stored as
                // thrown.
                linked = Linkage.keep(203, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(203, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This type must equal the one targetCall192 uses at its invokeExact call. Changing either
     * side alone makes every call through slot 202 fail.
     */
    private static MethodType targetMethodType() {
        // int.class is the primitive type, not Integer. A boxed type here would no longer match
        // the int arguments and int result at the call.
        Class<?>[] parameters = {Block.class, int.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * From here each slot is 11 above the suffix, because slot 203 is already taken by
     * targetMethod.
     */
    private static void batchCall193(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(204);
        if (linked == null) {
            try {
                linked = Linkage.keep(204, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(204, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall194(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(205);
        if (linked == null) {
            try {
                linked = Linkage.keep(205, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(205, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall195(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(206);
        if (linked == null) {
            try {
                linked = Linkage.keep(206, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(206, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall196(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(207);
        if (linked == null) {
            try {
                linked = Linkage.keep(207, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(207, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall197(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(208);
        if (linked == null) {
            try {
                linked = Linkage.keep(208, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(208, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void batchCall198(Tessellator t, float i, float c, float s, float c0, float s0) {
        Linkage linked = Linkage.cells.get(209);
        if (linked == null) {
            try {
                linked = Linkage.keep(209, Linkage.site(batcherMethod(), MethodHandles.lookup(), "\ub27a", batcherMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(209, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
}
