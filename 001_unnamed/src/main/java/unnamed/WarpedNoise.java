/*
 * Warps a noise source's input by feeding the value of one NoiseFunction into the x coordinate of
 * another. noise first evaluates second at the original point, adds that result to x, and then
 * evaluates first at the shifted point with y unchanged. Each of the two evaluations goes through
 * its own call site, linked on first use through one shared bootstrap handle. CallSiteLinker.cells
 * keeps three slots: 0 for the first site, 1 for the bootstrap handle, 2 for the second site.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class WarpedNoise extends NoiseFunction {
    /**
     * The function sampled at the shifted point; its value is what noise returns.
     */
    private NoiseFunction first;
    /**
     * The function whose value shifts x before first is sampled.
     */
    private NoiseFunction second;
    
    /**
     * Both references are stored as given and used on every noise call.
     */
    public WarpedNoise(NoiseFunction first, NoiseFunction second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final double noise(double x, double y) {
        // The second evaluation runs first because it is an argument; if it returns 0.3 at (1, 2),
        // first is sampled at (1.3, 2). Only x is displaced, so the warp acts along one axis.
        return evaluateFirst(first, x + evaluateSecond(second, x, y), y);
    }
    
    /**
     * Builds a call site for a virtual method, dropping the receiver from the type given to
     * findVirtual and then restoring the full invoked type with asType.
     */
    private static Object bootstrapVirtual(Object caller, String invokedName, MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[1];
        }
        
        // Built on the first call and returned as it is afterwards; a ConstantCallSite's target
        // never changes.
        if (bootstrapCache[0] == null) {
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), invokedType.dropParameterTypes(0, 1)).asType(invokedType));
        }

        return bootstrapCache[0];
    }
    
    /**
     * One slot, filled lazily by bootstrapVirtual.
     */
    private static transient volatile Object[] bootstrapCache;
    
    // Links the call site on first use and invokes its target
    private static double evaluateFirst(NoiseFunction function, double x, double y) {
        // Slot 0 caches this method's call site; slot 2 holds evaluateSecond's separate site.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site checks the returned site's target type against noiseType, so the exact
                // invocation below cannot fail on a type mismatch.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(staticBootstrap(), MethodHandles.lookup(), "", noiseType()), null);
            } catch (LinkageError error) {
                // Storing the error means each later call rethrows it without relinking.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static types (NoiseFunction, double, double) returning double,
            // which the parameter types and the double cast supply.
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(function, x, y);
        } catch (Throwable ex) {
            // Exceptions from the target reach the caller unchanged, checked ones included.
            throw CallSiteLinker.pass(ex);
        }
    }
    
    /**
     * Both evaluate methods obtain their bootstrap handle here, so it is looked up at most once
     * and kept in slot 1.
     */
    private static MethodHandle staticBootstrap() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(WarpedNoise.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are converted to the matching LinkageError before being
                // stored.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * Three parameters, matching the lookup, name and type passed to the handle by
     * CallSiteLinker.site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] nextIndex = new Class<?>[] { Object.class, String.class, MethodType.class };

        return MethodType.methodType(Object.class, nextIndex);
    }
    
    /**
     * Both call sites use this type, so the two evaluate methods share one signature.
     */
    private static MethodType noiseType() {
        Class<?>[] nextIndex = new Class<?>[] { NoiseFunction.class, double.class, double.class };

        return MethodType.methodType(double.class, nextIndex);
    }
    
    /**
     * Same linking steps as evaluateFirst, but its site lives in slot 2, so the two sites link
     * independently.
     */
    private static double evaluateSecond(NoiseFunction function, double x, double y) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                // Uses the same bootstrap handle and type as evaluateFirst; only the slot differs.
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(staticBootstrap(), MethodHandles.lookup(), "", noiseType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            // Runs before evaluateFirst on each noise call, so if linking fails, the error comes
            // from this slot first.
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(function, x, y);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }
    
    // Holds a resolved call site or the linkage error raised while resolving it
    private static final class CallSiteLinker {
        
        private CallSiteLinker(Object callSite, LinkageError linkageError) {
            this.value = callSite;
            this.error = linkageError;
        }
        
        /**
         * compareAndSet makes the first stored entry win; the read that follows returns that entry
         * even to a thread whose own entry was discarded.
         */
        private static CallSiteLinker keep(int index, Object result, LinkageError linkageError) {
            cells.compareAndSet(index, null, new CallSiteLinker(result, linkageError));
            return cells.get(index);
        }
        
        /**
         * A stored error is thrown on every access, so a failed slot never becomes usable.
         */
        private Object get() {
            if (error != null) {
                throw error;
            }
            else {
                return value;
            }
        }
        
        /**
         * A LinkageError wrapped in the reflective exception is returned directly; otherwise the
         * exception's type chooses the error subclass, with IncompatibleClassChangeError as the
         * default.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            else {
                LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
                
                if (ex instanceof IllegalAccessException) {
                    err = new IllegalAccessError(ex.getMessage());
                }

                if (ex instanceof NoSuchMethodException) {
                    err = new NoSuchMethodError(ex.getMessage());
                }

                if (ex instanceof NoSuchFieldException) {
                    err = new NoSuchFieldError(ex.getMessage());
                }

                // Keeps the original cause when there is one, otherwise the reflective exception
                // itself.
                err.initCause(ex.getCause() == null ? ex : ex.getCause());
                return err;
            }
        }
        
        /**
         * arguments[2] has to be the expected MethodType, because the returned site's target type
         * is compared against it.
         */
        static Object site(MethodHandle bootstrapper, Object... arguments) {
            try {
                Object result = bootstrapper.invokeWithArguments(arguments);

                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }

                if (!((CallSite)result).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }

                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }
        
        // Rethrows any throwable unchanged, checked or not
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // This never returns normally; the RuntimeException return type only lets callers
            // write throw pass(ex) so the compiler treats the block as ended.
            throw (T) throwable;
        }
        
        static Object constant(MethodHandle bootstrapper, Object... arguments) {
            try {
                if (bootstrapper.type().parameterCount() < 2 || bootstrapper.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrapper.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Exactly one of value and error is set for each stored entry, since every keep call
         * passes null for one of them.
         */
        final Object value;
        final LinkageError error;
        
        /**
         * Three slots: 0 for evaluateFirst's site, 1 for the bootstrap handle, 2 for
         * evaluateSecond's site.
         */
        private static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(3);
    }
}
