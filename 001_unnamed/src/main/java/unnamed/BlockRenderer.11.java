package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Each private static helper below links one call site or bootstrap handle on first use and stores
 * it in its own cell of Linkage.cells, numbered 282 to 316. A cell number must belong to one
 * helper only, or two helpers would share whatever was stored there first.
 */
public final class BlockRenderer {
    private boolean enabled = false;

    /**
     * Looks up the bootstrap handle once, and every otherElementSite helper shares it. A failed
     * lookup is stored too, so every later call rethrows the same LinkageError instead of
     * retrying.
     */
    private static MethodHandle otherElementBootstrap() {
        Linkage linked = Linkage.cells.get(282);
        if (linked == null) {
            try {
                // A ReflectiveOperationException is turned into the matching LinkageError, so both
                // kinds of failure can be stored in a cell and rethrown unchecked.
                linked = Linkage.keep(282, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u5ed4", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(282, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(282, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Every element site is linked with this type, and Linkage.site rejects a CallSite whose
     * target type is not exactly equal to it.
     */
    private static MethodType elementType() {
        Class<?>[] parameters = {RenderElement.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Each xSite helper has its own cell, so every helper gets a separate CallSite from its own
     * bootstrap call, even with the same name "x" and type. They all share the one bootstrap
     * handle in cell 284.
     */
    private static void xSite283(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(283);
        if (linked == null) {
            try {
                // A LinkageError from the bootstrap handle lookup or from the bootstrap call is
                // recorded in this cell. Any other Error passes through unrecorded and leaves the
                // cell empty, so the next call links again.
                linked = Linkage.keep(283, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(283, null, error);
            }
        }
        // invokeExact needs the static types at the call to match the target type exactly: three
        // float arguments and a void statement here. Changing an argument type or using a result
        // throws WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            // pass rethrows the target's throwable unchanged, checked exceptions included, even
            // though this method declares none.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 284, shared by every xSite helper, so it is looked up only once.
     */
    private static MethodHandle xBootstrap() {
        Linkage linked = Linkage.cells.get(284);
        if (linked == null) {
            try {
                linked = Linkage.keep(284, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u15f2", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(284, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(284, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType floatTripleType() {
        Class<?>[] parameters = {float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int indexSite285(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(285);
        if (linked == null) {
            try {
                linked = Linkage.keep(285, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(285, null, error);
            }
        }
        try {
            // The (int) cast is part of the exact call type: the call is typed as taking
            // IndexSource and int and returning int. Without the cast the call would return Object
            // and no longer match the site's target.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * elementSite and otherElementSite helpers take the same type but link through different
     * bootstrap handles, in cells 287 and 282, and under different names.
     */
    private static void elementSite286(RenderElement p0) {
        Linkage linked = Linkage.cells.get(286);
        if (linked == null) {
            try {
                linked = Linkage.keep(286, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(286, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 287, shared by every elementSite helper.
     */
    private static MethodHandle elementBootstrap() {
        Linkage linked = Linkage.cells.get(287);
        if (linked == null) {
            try {
                linked = Linkage.keep(287, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ud726", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(287, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(287, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static void otherElementSite288(RenderElement p0) {
        Linkage linked = Linkage.cells.get(288);
        if (linked == null) {
            try {
                linked = Linkage.keep(288, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(288, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite289(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(289);
        if (linked == null) {
            try {
                linked = Linkage.keep(289, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int indexSite290(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(290);
        if (linked == null) {
            try {
                linked = Linkage.keep(290, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(290, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite291(RenderElement p0) {
        Linkage linked = Linkage.cells.get(291);
        if (linked == null) {
            try {
                linked = Linkage.keep(291, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(291, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite292(RenderElement p0) {
        Linkage linked = Linkage.cells.get(292);
        if (linked == null) {
            try {
                linked = Linkage.keep(292, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(292, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite293(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(293);
        if (linked == null) {
            try {
                linked = Linkage.keep(293, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(293, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int indexSite294(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(294);
        if (linked == null) {
            try {
                linked = Linkage.keep(294, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(294, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite295(RenderElement p0) {
        Linkage linked = Linkage.cells.get(295);
        if (linked == null) {
            try {
                linked = Linkage.keep(295, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(295, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite296(RenderElement p0) {
        Linkage linked = Linkage.cells.get(296);
        if (linked == null) {
            try {
                linked = Linkage.keep(296, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(296, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite297(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(297);
        if (linked == null) {
            try {
                linked = Linkage.keep(297, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(297, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int indexSite298(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(298);
        if (linked == null) {
            try {
                linked = Linkage.keep(298, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(298, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite299(RenderElement p0) {
        Linkage linked = Linkage.cells.get(299);
        if (linked == null) {
            try {
                linked = Linkage.keep(299, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(299, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite300(RenderElement p0) {
        Linkage linked = Linkage.cells.get(300);
        if (linked == null) {
            try {
                linked = Linkage.keep(300, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(300, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite301(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(301);
        if (linked == null) {
            try {
                linked = Linkage.keep(301, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(301, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int indexSite302(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(302);
        if (linked == null) {
            try {
                linked = Linkage.keep(302, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(302, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite303(RenderElement p0) {
        Linkage linked = Linkage.cells.get(303);
        if (linked == null) {
            try {
                linked = Linkage.keep(303, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(303, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite304(RenderElement p0) {
        Linkage linked = Linkage.cells.get(304);
        if (linked == null) {
            try {
                linked = Linkage.keep(304, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(304, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite305(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(305);
        if (linked == null) {
            try {
                linked = Linkage.keep(305, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(305, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int indexSite306(IndexSource p0, int p1) {
        Linkage linked = Linkage.cells.get(306);
        if (linked == null) {
            try {
                linked = Linkage.keep(306, Linkage.site(indexBootstrap(), MethodHandles.lookup(), "\u7e90", indexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(306, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite307(RenderElement p0) {
        Linkage linked = Linkage.cells.get(307);
        if (linked == null) {
            try {
                linked = Linkage.keep(307, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(307, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite308(RenderElement p0) {
        Linkage linked = Linkage.cells.get(308);
        if (linked == null) {
            try {
                linked = Linkage.keep(308, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(308, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite309(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(309);
        if (linked == null) {
            try {
                linked = Linkage.keep(309, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(309, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite310(RenderElement p0) {
        Linkage linked = Linkage.cells.get(310);
        if (linked == null) {
            try {
                linked = Linkage.keep(310, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(310, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite311(RenderElement p0) {
        Linkage linked = Linkage.cells.get(311);
        if (linked == null) {
            try {
                linked = Linkage.keep(311, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(311, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite312(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(312);
        if (linked == null) {
            try {
                linked = Linkage.keep(312, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(312, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite313(RenderElement p0) {
        Linkage linked = Linkage.cells.get(313);
        if (linked == null) {
            try {
                linked = Linkage.keep(313, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(313, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void otherElementSite314(RenderElement p0) {
        Linkage linked = Linkage.cells.get(314);
        if (linked == null) {
            try {
                linked = Linkage.keep(314, Linkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(314, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void xSite315(float p0, float p1, float p2) {
        Linkage linked = Linkage.cells.get(315);
        if (linked == null) {
            try {
                linked = Linkage.keep(315, Linkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(315, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void elementSite316(RenderElement p0) {
        Linkage linked = Linkage.cells.get(316);
        if (linked == null) {
            try {
                linked = Linkage.keep(316, Linkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(316, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites and handles, one cell each; the first successful or failed link wins.
    private static final class Linkage {
        /**
         * Cells 0 to 281 are never used here. A cell number must stay below 317, or get and
         * compareAndSet throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(317);
        final Object value;
        final LinkageError error;

        /**
         * The callers here set exactly one of value and error, and get decides by error alone.
         */
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores only if the cell is still empty and returns whatever the cell then holds. When
         * two threads link at once both may run the bootstrap, but both get back the one result
         * stored first, so a cell never changes once set.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the same stored error object on every call, so a cell that failed to link keeps
         * failing.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are the lookup, the name and the MethodType, in that order, and the check
         * below reads the type from arguments[2].
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Compared with equals, so a target that asType could convert is still rejected.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Links a constant instead of a call site. The bootstrap must take at least two parameters
         * with a Lookup first. Its result goes through an identity handle of the class in
         * arguments[2], which casts or unboxes it, so a value of the wrong type fails there.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure onto the LinkageError that a linked call would raise.
         * If the cause is already a LinkageError, that cause is returned itself without a wrapper.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Default for any other reflective failure. The checks below replace it for the three
            // exception types they name, and those types are distinct, so at most one applies.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // Keeps the original detail as the cause: the underlying cause when there is one,
            // otherwise the reflective exception itself. For example, a NoSuchMethodException with
            // no cause becomes a NoSuchMethodError caused by that exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call, and the unchecked cast does nothing
            // at run time, so checked exceptions escape undeclared. The method never returns. Its
            // return type only lets callers write throw pass(...), so the compiler sees the catch
            // block end.
            throw (T) thrown;
        }
    }
}
