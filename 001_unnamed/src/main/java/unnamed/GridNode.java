/*
 * Holds one cell of a 3D integer grid for a priority-ordered search. Its coordinates are packed
 * into a key that alone decides equality and hashing, while heapIndex and priority are maintained
 * by NodeHeap. Calls such as sqrt and the StringBuilder steps in toString go through private
 * wrappers. Each wrapper links a CallSite on first use by invoking a static bootstrap-shaped
 * method of this class and stores the outcome in a CallLinkage slot. A failed link is stored as
 * well, so later calls through that wrapper rethrow the same LinkageError instead of retrying.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GridNode {

    public final int gridX, gridY, gridZ;
    public final int packedKey;
    /**
     * Position of this node in NodeHeap's backing array, or -1 before it is added and after it is
     * polled; NodeHeap rewrites it on every move.
     */
    int heapIndex = -1;
    /**
     * priority is the key NodeHeap orders by; while the node is in a heap it must be changed
     * through NodeHeap.updatePriority, or the heap order breaks.
     */
    float startCost, goalEstimate, priority;
    GridNode parent;
    public boolean visited = false;
    // Lazily filled cache of call sites handed out by the bootstrap methods
    private static transient volatile Object[] bootstrapSites;

    /**
     * For (3, 5, 2) the key is 3 + 5120 + 2097152 = 2102275. Keys stay distinct only while each
     * coordinate lies in 0..1023, since a larger or negative value spills into the neighbouring
     * bit field.
     */
    public GridNode(int gridX, int gridY, int gridZ) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridZ = gridZ;
        // 10 bits per coordinate
        this.packedKey = gridX | (gridY << 10) | (gridZ << 20);
    }

    /**
     * Sums the squared differences along the three axes and passes the sum through the sqrt
     * wrapper; for (0,0,0) and (3,4,0) the sum is 25. Each difference is taken in int and only
     * then widened to float.
     */
    public final float distanceTo(GridNode other) {
        float dx = other.gridX - gridX;
        float dy = other.gridY - gridY;
        float dz = other.gridZ - gridZ;
        return sqrt((dx * dx) + (dy * dy) + (dz * dz));
    }

    /**
     * Equality rests only on packedKey, so nodes with the same coordinates are equal even when
     * their costs, parent or heap position differ; hashCode returns the same key to match.
     */
    @Override
    public final boolean equals(Object object) { return ((GridNode)object).packedKey == packedKey; }

    @Override
    public final int hashCode() { return packedKey; }

    /**
     * Reads heapIndex, which NodeHeap sets on add and resets to -1 on poll.
     */
    public final boolean isInHeap() { return heapIndex >= 0; }

    @Override
    public final String toString() {
        // The nested calls run innermost first: a builder seeded with gridX as text, then a
        // decoded separator, gridY, a second decoded separator and gridZ, and finally the
        // builder's String.
        return buildString(
            appendInt(
                appendString(
                    appendIntSecond(
                        appendStringSecond(
                            new
                                StringBuilder(intToString(gridX)),
                            StringDecoderC.decode("")),
                        gridY),
                    StringDecoderC.decode("")),
                gridZ));
    }

    /**
     * Caches in slot 4 a ConstantCallSite for an instance method whose class and name come from
     * StringDecoderA.decode. The lookup and name arguments are ignored; the receiver type is
     * dropped for findVirtual, and asType adapts the handle back to the full requested type. Later
     * calls return the cached site whatever type they pass.
     */
    private static Object bootstrapVirtualDrop(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Whichever bootstrap method runs first creates the shared array; slots 0 to 4 belong to
        // one method each.
        if (bootstrapSites == null) bootstrapSites = new Object[5];
        if (bootstrapSites[4] == null)
            bootstrapSites[4] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapSites[4];
    }

    /**
     * Same scheme with StringDecoderC names, cached in slot 0.
     */
    private static Object bootstrapVirtualStrings(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) bootstrapSites = new Object[5];
        if (bootstrapSites[0] == null)
            bootstrapSites[0] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapSites[0];
    }

    /**
     * Same scheme with StringDecoderB names, cached in slot 3.
     */
    private static Object bootstrapVirtualB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) bootstrapSites = new Object[5];
        if (bootstrapSites[3] == null)
            bootstrapSites[3] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapSites[3];
    }

    /**
     * Static variant: findStatic takes the requested type unchanged, since there is no receiver to
     * drop; cached in slot 1.
     */
    private static Object bootstrapStaticA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) bootstrapSites = new Object[5];
        if (bootstrapSites[1] == null)
            bootstrapSites[1] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                    type).asType(type));
        return bootstrapSites[1];
    }

    /**
     * Static variant with StringDecoderB names, cached in slot 2.
     */
    private static Object bootstrapStaticB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) bootstrapSites = new Object[5];
        if (bootstrapSites[2] == null)
            bootstrapSites[2] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
                    type).asType(type));
        return bootstrapSites[2];
    }

    /**
     * Calls a (float)float target through the call site in CallLinkage slot 0. On first use the
     * site comes from invoking the handle from sqrtHandle with this class's lookup, an empty name
     * and sqrtType.
     */
    private static float sqrt(float param0) {
        CallLinkage site = CallLinkage.cells.get(0);
        if (site == null) {
            try {
                site = CallLinkage.keep(0,
                                        CallLinkage.site(sqrtHandle(),
                                                         MethodHandles.lookup(),
                                                         "", sqrtType()), null);
            } catch (LinkageError error) {
                // The failure is stored rather than thrown here, so this and every later call
                // rethrow it from site.get() below.
                site = CallLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to match the target exactly, which is why
            // the argument is a float and the result is cast straight to float.
            return (float) ((CallSite) site.get()).getTarget().invokeExact(param0);
        } catch (Throwable e) {
            // pass rethrows whatever the target threw, checked or not, without wrapping; the throw
            // keyword only satisfies the compiler.
            throw CallLinkage.pass(e);
        }
    }

    /**
     * Resolves, once, a static method of this class with the bootstrap signature and keeps it in
     * slot 1 for sqrt's first link.
     */
    private static MethodHandle sqrtHandle() {
        CallLinkage site = CallLinkage.cells.get(1);
        if (site == null) {
            try {
                site = CallLinkage.keep(1, MethodHandles.lookup().findStatic(GridNode.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError so the slot holds a single
                // error type.
                site = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * The shape shared by every bootstrap method here; CallLinkage.site passes lookup, name and
     * type in this order.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[3];
        parameters[0] = Object.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType sqrtType() {
        Class<?>[] parameters = new Class[1];
        parameters[0] = float.class;
        return MethodType.methodType(float.class, parameters);
    }

    /**
     * Converts the finished builder through the site in slot 2, linked from the handle in slot 3
     * as in sqrt.
     */
    private static String buildString(StringBuilder param0) {
        CallLinkage site = CallLinkage.cells.get(2);
        if (site == null) {
            try {
                site = CallLinkage.keep(2,
                                        CallLinkage.site(buildStringHandle(),
                                                         MethodHandles.lookup(),
                                                         "", buildStringType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact(param0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle buildStringHandle() {
        CallLinkage site = CallLinkage.cells.get(3);
        if (site == null) {
            try {
                site = CallLinkage.keep(3, MethodHandles.lookup().findStatic(GridNode.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    private static MethodType buildStringType() {
        Class<?>[] parameters = new Class[1];
        parameters[0] = StringBuilder.class;
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Appends an int through the site in slot 4, whose bootstrap handle is kept in slot 5.
     */
    private static StringBuilder appendInt(StringBuilder param0, int param1) {
        CallLinkage site = CallLinkage.cells.get(4);
        if (site == null) {
            try {
                site = CallLinkage.keep(4,
                                        CallLinkage.site(appendIntHandle(),
                                                         MethodHandles.lookup(),
                                                         "", appendIntType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(param0, param1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle appendIntHandle() {
        CallLinkage site = CallLinkage.cells.get(5);
        if (site == null) {
            try {
                site = CallLinkage.keep(5, MethodHandles.lookup().findStatic(GridNode.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    private static MethodType appendIntType() {
        Class<?>[] parameters = new Class[2];
        parameters[0] = StringBuilder.class;
        parameters[1] = int.class;
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Appends a String through the site in slot 6, with its bootstrap handle in slot 7.
     */
    private static StringBuilder appendString(StringBuilder param0, String param1) {
        CallLinkage site = CallLinkage.cells.get(6);
        if (site == null) {
            try {
                site = CallLinkage.keep(6,
                                        CallLinkage.site(appendStringHandle(),
                                                         MethodHandles.lookup(),
                                                         "", appendStringType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(6, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(param0, param1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle appendStringHandle() {
        CallLinkage site = CallLinkage.cells.get(7);
        if (site == null) {
            try {
                site = CallLinkage.keep(7, MethodHandles.lookup().findStatic(GridNode.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = CallLinkage.keep(7, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    private static MethodType appendStringType() {
        Class<?>[] parameters = new Class[2];
        parameters[0] = StringBuilder.class;
        parameters[1] = String.class;
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Reuses appendInt's handle and type but keeps its own call site in slot 8, so it is linked,
     * and can fail, separately.
     */
    private static StringBuilder appendIntSecond(StringBuilder param0, int param1) {
        CallLinkage site = CallLinkage.cells.get(8);
        if (site == null) {
            try {
                site = CallLinkage.keep(8,
                                        CallLinkage.site(appendIntHandle(),
                                                         MethodHandles.lookup(),
                                                         "", appendIntType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(8, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(param0, param1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    /**
     * Counterpart of appendString with its own site in slot 9, sharing the handle from slot 7.
     */
    private static StringBuilder appendStringSecond(StringBuilder param0, String param1) {
        CallLinkage site = CallLinkage.cells.get(9);
        if (site == null) {
            try {
                site = CallLinkage.keep(9,
                                        CallLinkage.site(appendStringHandle(),
                                                         MethodHandles.lookup(),
                                                         "", appendStringType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(9, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(param0, param1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    /**
     * Produces the gridX text that seeds toString's builder, via the site in slot 10 and handle in
     * slot 11.
     */
    private static String intToString(int param0) {
        CallLinkage site = CallLinkage.cells.get(10);
        if (site == null) {
            try {
                site = CallLinkage.keep(10,
                                        CallLinkage.site(intToStringHandle(),
                                                         MethodHandles.lookup(),
                                                         "", intToStringType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact(param0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle intToStringHandle() {
        CallLinkage site = CallLinkage.cells.get(11);
        if (site == null) {
            try {
                site = CallLinkage.keep(11, MethodHandles.lookup().findStatic(GridNode.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    private static MethodType intToStringType() {
        Class<?>[] parameters = new Class[1];
        parameters[0] = int.class;
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Write-once result of one linking step: either a value, a CallSite or MethodHandle, or the
     * LinkageError that linking raised.
     */
    private static final class CallLinkage {

        /**
         * Slots 1, 3, 5, 7 and 11 hold bootstrap handles, the other seven hold call sites.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(12);

        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first stored result win when threads race, and the re-read
         * returns that winner, so all callers see the same site or the same error.
         */
        static CallLinkage keep(int key, Object value, LinkageError error) {
            cells.compareAndSet(key, null, new CallLinkage(value, error));
            return cells.get(key);
        }

        /**
         * Throws the stored error on each call, so a failed link is never retried.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Accepts a bootstrap result only if it is a CallSite whose target type equals
         * parameters[2]. Errors pass through unchanged; any other throwable, including the
         * ClassCastException or WrongMethodTypeException from these checks, is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle method, Object... parameters) {
            try {
                Object result;
                if (!((result = method.invokeWithArguments(parameters)) instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(parameters[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Requires a handle taking at least two parameters with a MethodHandles.Lookup first; the
         * result is passed through an identity handle for the Class in parameters[2], which
         * converts it or fails with a wrapped exception.
         */
        static Object constant(MethodHandle method, Object... parameters) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) parameters[2]).invoke(method.invokeWithArguments(parameters));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is; otherwise, for example,
         * NoSuchMethodException becomes NoSuchMethodError with the same message, chained to the
         * original cause or the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) return (LinkageError) error.getCause();
            LinkageError linkageError = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) linkageError = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) linkageError = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) linkageError = new NoSuchFieldError(error.getMessage());
            linkageError.initCause(error.getCause() == null ? error : error.getCause());
            return linkageError;
        }

        /**
         * The unchecked cast to T lets a checked exception leave a method that does not declare
         * it; the RuntimeException return type only lets callers write throw pass(e).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable receiver) throws T {
            throw (T) receiver;
        }
    }
}
