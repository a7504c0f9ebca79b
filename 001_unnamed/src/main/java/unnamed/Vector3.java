/*
 * Mutable three-component float vector with a copying clone() and a toString() that builds its
 * text through a chain of linked call sites. toString seeds a StringBuilder with text from
 * StringDecoder, then appends x, a separator, y, another separator, z and a closing piece of text,
 * and finally turns the builder into a String. Each helper owns one cell in CallSiteLinker.cells,
 * links on first use through a bootstrap handle from toTextHandle, appendTextHandle or
 * appendFloatHandle, and calls the cached site's target with invokeExact. The three linkVirtual
 * bootstraps share the callSites array, one slot each, and bind virtual methods whose class and
 * name come from the decoder classes at runtime.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Vector3 {

    /**
     * Public and mutable; clone() and toString() read the current values at the moment they are
     * called.
     */
    public float x, y, z;

    public Vector3() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final String toString() {
        // Innermost calls run first: appendX works on the freshly seeded builder and toText runs
        // last. Each helper returns a StringBuilder that becomes the first argument of the next
        // one.
        return toText(
                appendText(
                        appendFloat(
                                appendTextAfterY(
                                        appendY(
                                                appendTextAfterX(
                                                        appendX(new StringBuilder(StringDecoder.decode("")), x),
                                                        StringDecoder.decode("")),
                                                y),
                                        StringDecoder.decode("")),
                                z),
                        StringDecoder.decode("")));
    }

    @Override
    public final Object clone() {
        // Builds a new instance from the three components instead of calling Object.clone(), so no
        // Cloneable check applies and no CloneNotSupportedException can arise.
        return new Vector3(this.x, this.y, this.z);
    }

    // bootstrap methods: each links a call site to a virtual method whose class and name are decoded at runtime
    private static Object linkVirtualB(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The three bootstraps share this array and create it if it is still null; linkVirtualB
        // fills only slot 0, linkVirtualC slot 1 and linkVirtualA slot 2, each once, and each
        // returns that same site on later calls.
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[0] == null) {
            // The site type carries the receiver as its first parameter, for example
            // (StringBuilder, String)StringBuilder; dropParameterTypes(0, 1) removes it to give
            // the (String)StringBuilder form that findVirtual expects, and asType restores the
            // exact site type on the handle.
            callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[0];
    }

    private static Object linkVirtualC(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[1] == null) {
            // Same receiver handling as linkVirtualB, with the class and method name taken from
            // StringDecoder.
            callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoder.decode("")),
                    StringDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[1];
    }

    private static Object linkVirtualA(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[2] == null) {
            // Same receiver handling again, with the class and method name taken from
            // StringDecoderC.
            callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderC.decode("")),
                    StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[2];
    }

    private static String toText(StringBuilder value) {
        // Cell 0 caches the call site of type (StringBuilder)String, linked with the bootstrap
        // handle cached in cell 1; a linkage failure is cached in its place and rethrown on each
        // call.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        // invokeExact requires the static types here, StringBuilder in and String out, to match
        // the site type exactly; site() has already checked the target type, and any throwable
        // from the target is rethrown unchanged by pass.
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodHandle toTextHandle() {
        // Cell 1 caches a static method of this class with the bootstrapType() signature; lookup
        // failures become LinkageErrors through failure and stay cached.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(Vector3.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(ex));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the signature shared by the three linkVirtual
     * bootstraps.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class); }

    private static MethodType toTextType() { return MethodType.methodType(String.class, StringBuilder.class); }

    private static StringBuilder appendText(StringBuilder value, String input) {
        // Appends the closing text in toString; cell 2 caches a site of type (StringBuilder,
        // String)StringBuilder, built with the bootstrap handle held in cell 3.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodHandle appendTextHandle() {
        // Cell 3 holds one bootstrap handle that the three text-appending sites in cells 2, 6 and
        // 8 all reuse.
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(Vector3.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(ex));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType appendTextType() { return MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class); }

    private static StringBuilder appendFloat(StringBuilder value, float input) {
        // Appends z in toString; cell 4 caches a site of type (StringBuilder, float)StringBuilder,
        // built with the handle held in cell 5.
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(appendFloatHandle(), MethodHandles.lookup(), "", appendFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodHandle appendFloatHandle() {
        // Cell 5 holds the bootstrap handle shared by the float-appending sites in cells 4, 7 and
        // 9.
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(Vector3.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(ex));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType appendFloatType() { return MethodType.methodType(StringBuilder.class, StringBuilder.class, float.class); }

    private static StringBuilder appendTextAfterY(StringBuilder value, String input) {
        // Appends the separator that follows y; it is linked on its own in cell 6, but with the
        // same type and bootstrap handle as appendText.
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static StringBuilder appendY(StringBuilder value, float input) {
        // Appends y; cell 7, with the same type and bootstrap handle (cell 5) as appendFloat.
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(appendFloatHandle(), MethodHandles.lookup(), "", appendFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static StringBuilder appendTextAfterX(StringBuilder value, String input) {
        // Appends the separator that follows x; cell 8, sharing the bootstrap handle in cell 3.
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    private static StringBuilder appendX(StringBuilder value, float input) {
        // Appends x to the seeded builder, the first step of toString; cell 9, with the bootstrap
        // handle from cell 5.
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, CallSiteLinker.site(appendFloatHandle(), MethodHandles.lookup(), "", appendFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(value, input); } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Three slots, one for each linkVirtual bootstrap, created on the first bootstrap call.
     */
    private static transient volatile Object[] callSites;

    // caches each linked call site or its linkage error, one cell per site
    private static final class CallSiteLinker {

        /**
         * Ten cells: 1, 3 and 5 hold the bootstrap handles for the String conversion, the text
         * appends and the float appends; 0, 2, 4, 6, 7, 8 and 9 each hold one call site.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(10);

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // Only the first entry stored in a cell is kept; reading the cell back gives every
            // racing thread that same entry.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            // A cached failure is thrown again on each call, so a site that failed to link never
            // reaches invokeExact.
            if (error != null) throw error;
            return value;
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // Keeps a LinkageError cause as it is; otherwise picks IllegalAccessError,
            // NoSuchMethodError or NoSuchFieldError to match the exception, falling back to
            // IncompatibleClassChangeError, with the original exception or its cause attached.
            if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) err = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) err = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) err = new NoSuchFieldError(ex.getMessage());
            err.initCause(ex.getCause() == null ? ex : ex.getCause());
            return err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Throws t unwrapped; the generic cast hides checked exceptions from the compiler, and
            // the return type exists only so callers can write throw pass(t).
            throw (T) t;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // args is (lookup, name, type), and args[2] is the expected MethodType of the
                // site.
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                // Rejects a site whose target has any other type, so the later invokeExact cannot
                // fail on a type mismatch.
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                // Errors are passed through as they are, while checked and runtime exceptions from
                // the bootstrap are wrapped in BootstrapMethodError.
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                Class<?> type = (Class<?>) args[2];
                return MethodHandles.identity(type).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
    }
}
