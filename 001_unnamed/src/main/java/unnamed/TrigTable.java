/*
 * Provides fast float trigonometry by indexing a precomputed table of 65536 sine samples over one
 * full turn, plus float and double floor and abs helpers. The samples and sinExact come from
 * static targets reached through method handles. Each call-site helper first fetches a bootstrap
 * handle, then links a CallSite through CallSiteLinker.site. The result, or its LinkageError, is
 * cached in a slot of CallSiteLinker.cells, and the first stored outcome is reused from then on.
 * Slots 0 and 1 serve the table fill and slots 2 and 3 serve sinExact, and each bootstrap slot
 * must resolve before its call-site slot can link.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class TrigTable {

    /**
     * Slot i holds sin(i*2π/65536), so the array spans exactly one period and a masked index wraps
     * cleanly around the circle.
     */
    private static float[] sineTable = new float[0x10000];

    static {
        // Runs during class initialization through the linked call, so a LinkageError here aborts
        // initialization of the class.
        for (int i = 0; i < 0x10000; i++) {
            sineTable[i] = (float) sinCallSite(i * Math.PI * 2.0D / 0x10000);
        }
    }

    public static final float sinLookup(float angle) {
        // 10430.378 is 65536/(2π) and turns radians into table steps. The cast truncates toward
        // zero and the 0xFFFF mask wraps any int into range. For example, angle π/2 gives about
        // 16384, which reads 1, and angle -0.0002 gives -2, which masks to 65534.
        return sineTable[(int) (angle * 10430.378F) & 0xFFFF];
    }

    // Cosine is the sine table shifted by a quarter turn
    public static final float cosLookup(float angle) {
        // Adding 16384 before the cast shifts the index, so angle 0 reads index 16384, which is
        // sin(π/2) = 1.
        return sineTable[(int) (angle * 10430.378F + 16384) & 0xFFFF];
    }

    public static final float sinExact(float angle) {
        // Bypasses the table, so the result has no step quantization, and narrows the double
        // result to float.
        return (float) sinExactCallSite(angle);
    }

    public static int floor(float value) {
        int truncated = (int) value;
        // The int cast truncates toward zero, so negative non-integers need one subtracted. For
        // example, -1.5 truncates to -1, is below it, and yields -2, while 2.0 yields 2 and NaN
        // yields 0.
        return value < truncated ? truncated - 1 : truncated;
    }

    public static int floor(double value) {
        int truncated = (int) value;
        return value < truncated ? truncated - 1 : truncated;
    }

    public static float abs(float x) {
        // -0.0f passes the >= test and is returned as -0.0f, while NaN fails it and is returned
        // negated.
        return (x >= 0f) ? x : -x;
    }

    /**
     * Lazily created two-slot array with one slot per resolveCallSite method, each slot holding a
     * ConstantCallSite once built.
     */
    private static transient volatile Object[] callSiteCache;

    /**
     * Builds a ConstantCallSite for a static method named by decoded class and method names with
     * the given type, then returns the site cached in slot 1. The lookup and name parameters are
     * not read.
     */
    private static Object resolveCallSite1(Object lookup_, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) callSiteCache = new Object[2];
        if (callSiteCache[1] == null) {
            callSiteCache[1] =
                    new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
                            methodType).asType(methodType));
        }
        return callSiteCache[1];
    }

    private static Object resolveCallSite0(Object lookup_, String name, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) callSiteCache = new Object[2];
        if (callSiteCache[0] == null) {
            callSiteCache[0] =
                    new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""),
                            methodType).asType(methodType));
        }
        return callSiteCache[0];
    }
    private static double sinCallSite(double angle) {
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(0, CallSiteLinker.site(sinBootstrap(), MethodHandles.lookup(), "", sinType()), null);
            } catch (LinkageError linkex) {
                linker = CallSiteLinker.keep(0, null, linkex);
            }
        }
        try {
            // invokeExact requires the target type to be exactly (double)double, which site
            // checked when linking. Any Throwable from the target is rethrown unchanged through
            // pass.
            return (double)((CallSite) linker.get()).getTarget().invokeExact(angle);
        } catch (Throwable t) {
            throw CallSiteLinker.<RuntimeException>pass(t);
        }
    }
    /**
     * Resolves the static bootstrap handle of type (Object,String,MethodType)Object. Reflective
     * failures become LinkageErrors via failure and are cached, so every later call rethrows the
     * same error from get.
     */
    private static MethodHandle sinBootstrap() {
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(TrigTable.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException refex) {
                linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(refex));
            } catch (LinkageError linkex) {
                linker = CallSiteLinker.keep(1, null, linkex);
            }
        }
        return (MethodHandle) linker.get();
    }
    private static MethodType bootstrapType() {
        final Class<?>[] boot_param_types = new Class<?>[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, boot_param_types);
    }
    private static MethodType sinType() {
        final Class<?>[] method_param_types = new Class<?>[]{double.class};
        return MethodType.methodType(double.class, method_param_types);
    }
    /**
     * Mirrors sinCallSite with slots 2 and 3, so the exact path links independently of the table
     * path.
     */
    private static double sinExactCallSite(double angle) {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(2, CallSiteLinker.site(sinExactBootstrap(), MethodHandles.lookup(), "", sinType()), null);
            } catch (LinkageError linkex) {
                linker = CallSiteLinker.keep(2, null, linkex);
            }
        }
        try {
            return (double)((CallSite) linker.get()).getTarget().invokeExact(angle);
        } catch (Throwable t) {
            throw CallSiteLinker.<RuntimeException>pass(t);
        }
    }
    private static MethodHandle sinExactBootstrap() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(TrigTable.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException refex) {
                linker = CallSiteLinker.keep(3, null, CallSiteLinker.failure(refex));
            } catch (LinkageError linkex) {
                linker = CallSiteLinker.keep(3, null, linkex);
            }
        }
        return (MethodHandle) linker.get();
    }

    // Caches a linked value or the linkage error that occurred while linking it
    private static final class CallSiteLinker {

        /**
         * Four slots, indexed 0 to 3 by the helpers above, where an empty slot means not yet
         * linked.
         */
        final static AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(4);

        final Object value;

        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // compareAndSet stores only into an empty slot, so among racing threads the first
            // stored outcome wins and every racer returns that same instance.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            if (null != error) {
                // A cached failure is rethrown on every access instead of linking being retried.
                throw error;
            }
            return value;
        }

        /**
         * Accepts only a bootstrap whose first of at least two parameters is a Lookup. It passes
         * the bootstrap's result through an identity handle of the class in args[2] to convert it
         * to that type. Failures other than Errors become BootstrapMethodError.
         */
        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            } catch (Error err) {
                throw err;
            } catch (Throwable tw) {
                throw new BootstrapMethodError(tw);
            }
        }

        /**
         * args follow bootstrap order (lookup, name, type), so args[2] is the expected MethodType.
         * A result that is not a CallSite, or whose target type differs, is rejected. Errors pass
         * through and other throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle boot, Object... args) {
            try {
                Object ret = boot.invokeWithArguments(args);
                if (!(ret instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) ret).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return ret;
            } catch (Error err) {
                throw err;
            } catch (Throwable tw) {
                throw new BootstrapMethodError(tw);
            }
        }

        /**
         * An existing LinkageError cause is returned as is. Otherwise the exception kind picks the
         * matching error, and anything else, such as ClassNotFoundException, becomes
         * IncompatibleClassChangeError. The underlying cause, or the exception itself, is
         * attached.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            } else {
                LinkageError err = new IncompatibleClassChangeError(cause.getMessage());
                if (cause instanceof IllegalAccessException) {
                    err = new IllegalAccessError(cause.getMessage());
                }
                if (cause instanceof NoSuchMethodException) {
                    err = new NoSuchMethodError(cause.getMessage());
                }
                if (cause instanceof NoSuchFieldException) {
                    err = new NoSuchFieldError(cause.getMessage());
                }
                err.initCause(null == cause.getCause() ? cause : cause.getCause());
                return err;
            }
        }

        /**
         * The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
         * unchanged. The return type only lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }
}
