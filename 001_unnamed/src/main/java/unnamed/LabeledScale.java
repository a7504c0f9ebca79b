/*
 * Holds a label and two float values, and builds strings from the label through call sites linked
 * at run time. toDisplayString and toLabelString each start a StringBuilder from a string given by
 * a different decoder class, append the label, then convert the builder to a String. Each helper
 * keeps its linked CallSite in a slot of CallSiteLinker.cells. The two Again helpers have their
 * own site slots but reuse the bootstrap handles cached by builderToStringHandle and appendHandle.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class LabeledScale {
    public LabeledScale(String label, float factor, float weight) {
        // Values are stored as given; label is not final, while factor and weight are public and
        // fixed once constructed.
        this.label = label;
        this.factor = factor;
        this.weight = weight;
    }

    private String label;
    public final float factor, weight;
    /**
     * Shared by the two bootstrap methods, each of which owns one of its two slots.
     */
    private static transient volatile Object[] callSites;

    public String toDisplayString() {
        // The label is appended before builderToString runs, and each call links its own site on
        // first use.
        return builderToString(append(new StringBuilder(StringDecoderC.decode("")), label));
    }

    public final String toLabelString() {
        // Uses site cells 4 and 5, so its links and failures stay apart from the cells 0 and 2
        // that toDisplayString uses.
        return builderToStringAgain(appendAgain(new StringBuilder(StringDecoderA.decode("")), label));
    }

    // Bootstrap methods: each links its call site to the virtual method named by its decoded strings.
    private static Object 줖(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Only the type argument is used; lookup and name are ignored.
        if (callSites == null)
            callSites = new Object[2];
        // Slot 1 takes its class and method names from StringDecoderA; for
        // (StringBuilder,String)StringBuilder the lookup type is (String)StringBuilder, and the
        // receiver is added back by findVirtual.
        if (callSites[1] == null)
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites[1];
    }

    private static Object 노(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null)
            callSites = new Object[2];
        // Slot 0 takes its names from StringDecoderB, with the same receiver drop and asType step.
        if (callSites[0] == null)
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        return callSites[0];
    }

    private static String builderToString(StringBuilder builder) {
        // Cell 0 holds this helper's linked site, and cell 1 holds the bootstrap handle.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site checks that the target type is exactly (StringBuilder)String before the
                // site is stored.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(builderToStringHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError error) {
                // A failure is stored in the cell, so later calls rethrow it rather than
                // relinking.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (StringBuilder)String shape, which is why the result is cast
            // straight to String.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle builderToStringHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // Looks up this class's static method with the bootstrap signature;
                // builderToStringAgain reuses this cached handle.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(LabeledScale.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError before they are stored.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // A stored failure is thrown here and then kept by the calling helper in its own site
        // cell.
        return (MethodHandle)linked.get();
    }
    private static MethodType bootstrapType() {
        final Class<?>[] parameters = new Class<?>[3];

        // The signature shared by the bootstrap methods: (Object, String, MethodType) returning
        // Object.
        parameters[0] = Object.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        return MethodType.methodType(Object.class, parameters);
    }
    private static MethodType builderToStringType() {
        final Class<?>[] parameters = new Class<?>[1];

        parameters[0] = StringBuilder.class;
        return MethodType.methodType(String.class, parameters);
    }

    private static StringBuilder append(StringBuilder builder, String text) {
        // Cells 2 and 3 serve append; appendAgain reuses the handle in cell 3.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            // The exact (StringBuilder,String)StringBuilder shape is required, and the builder
            // that comes back is what the caller passes on.
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle appendHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(LabeledScale.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType appendType() {
        final Class<?>[] parameters = new Class<?>[2];

        parameters[0] = StringBuilder.class;
        parameters[1] = String.class;
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static String builderToStringAgain(StringBuilder builder) {
        // Has its own site in cell 4 but takes its bootstrap handle from builderToStringHandle's
        // cell 1.
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(builderToStringHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }

    private static StringBuilder appendAgain(StringBuilder builder, String text) {
        // Has its own site in cell 5 and shares appendHandle's cell 3.
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }

    private static final class CallSiteLinker {
        /**
         * Six slots: four helper sites and the two bootstrap handles they share.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(6);
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // Only the first writer fills a slot; a thread that loses the race gets the winner's
            // entry, so every caller sees one outcome.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        final Object value;
        final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        Object get() {
            // A failed entry rethrows the same stored error on every call.
            if (error != null)
                throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite))
                    throw new ClassCastException();
                // arguments[2] is the expected type; the exceptions thrown here are not Errors, so
                // they reach the caller wrapped in BootstrapMethodError.
                if (!((CallSite)made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            }
            catch (Error error) {
                // Errors pass through unchanged so that callers can catch and store a
                // LinkageError.
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Rejects a bootstrap with fewer than two parameters or without a Lookup first,
                // then converts the result to the Class given in arguments[2].
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is.
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError)thrown.getCause();
            // Defaults to IncompatibleClassChangeError; access, method and field failures replace
            // it with IllegalAccessError, NoSuchMethodError or NoSuchFieldError respectively.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());
            // The cause is the original cause when one exists, and otherwise the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null? thrown: thrown.getCause());
            return error;
        }
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The erased cast lets any throwable, even a checked one, leave unchanged without the
            // caller declaring it.
            throw (T)thrown;
        }
    }
}
