/*
 * Holds one 32-bit float as a Tag payload with type code 5, written and read as four bytes through
 * DataOutput and DataInput. toString passes a fresh StringBuilder through appendValue and then
 * finishString. Each of those calls a CallSite that is built on first use from a bootstrap handle
 * looked up on this class. Every linkage outcome, success or LinkageError, is stored once per slot
 * in the CallSiteLinkage cells array, so later calls reuse the same target or rethrow the same
 * error. Slots 0 and 1 serve the string-finishing site and its bootstrap handle; slots 2 and 3
 * serve the append site and its handle.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FloatValue extends Tag {

    /**
     * Public and mutable; the no-argument constructor leaves it at 0.0f until readPayload assigns
     * it.
     */
    public float value;

    public FloatValue() {
    }

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    final void writePayload(DataOutput out) throws IOException {
        // Writes the float's int bits as four bytes, high byte first, so readPayload must consume
        // the same width in the same order.
        out.writeFloat(this.value);
    }

    @Override
    final void readPayload(DataInput in) throws IOException {
        // Needs four bytes; if fewer remain, the read throws before the assignment, leaving value
        // as it was.
        this.value = in.readFloat();
    }

    @Override
    public final byte getType() {
        // Distinguishes this payload from IntValue (3) and LongValue (4).
        return 5;
    }

    @Override
    public final String toString() {
        // Appends the value first; finishString then turns the builder that appendValue returned
        // into the result.
        return this.finishString(this.appendValue(new StringBuilder(), this.value));
    }

    // Call sites bound lazily by the bootstrap methods below
    private static transient volatile Object[] linkCache3;

    private static Object bindVirtualFromTableA(final Object methodHandle, final String nmc, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache3 == null) {
            linkCache3 = new Object[2];
        }
        if (linkCache3[1] == null) {
            linkCache3[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return linkCache3[1];
    }

    private static Object bindVirtualFromTableC(final Object methodHandle, final String nmc, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache3 == null) {
            linkCache3 = new Object[2];
        }
        if (linkCache3[0] == null) {
            linkCache3[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return linkCache3[0];
    }

    /**
     * Slot 0 is resolved on the first call only; if threads race, keep's compare-and-set lets the
     * first stored outcome win, and every caller then uses that one.
     */
    private static String finishString(final StringBuilder sb) {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(0);
        if (cs == null) {
            try {
                // site invokes the bootstrap with a Lookup, a name and stringType(), and rejects
                // any result that is not a CallSite whose target type equals stringType().
                cs = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapForString(), MethodHandles.lookup(), "", stringType()), null);
            }
            catch (final LinkageError ex) {
                // The failure is cached as well, so each later toString rethrows the same error
                // instead of retrying the bootstrap.
                cs = CallSiteLinkage.keep(0, null, ex);
            }
        }
        try {
            // invokeExact requires the call's static type to be exactly (StringBuilder)String,
            // which the String cast and the single StringBuilder argument provide.
            return (String) ((CallSite) cs.get()).getTarget().invokeExact(sb);
        }
        catch (final Throwable t) {
            // pass rethrows the original Throwable without wrapping, so checked exceptions from
            // the target reach the caller unchanged; the throw keyword only satisfies the
            // compiler.
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Looks up a static method on FloatValue with type bootstrapType() once; slot 1 then holds
     * either that handle or the lookup error.
     */
    private static MethodHandle bootstrapForString() {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(1);
        if (cs == null) {
            try {
                cs = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(FloatValue.class, "", bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex) {
                // failure turns the reflective exception into the matching LinkageError before it
                // is stored.
                cs = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError ex2) {
                cs = CallSiteLinkage.keep(1, null, ex2);
            }
        }
        return (MethodHandle) cs.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class[]{Object.class, String.class, MethodType.class});
    }

    private static MethodType stringType() {
        return MethodType.methodType(String.class, new Class[]{StringBuilder.class});
    }

    /**
     * Uses the same scheme as finishString on slots 2 and 3, passing the float unboxed so that
     * invokeExact matches appendType().
     */
    private static StringBuilder appendValue(final StringBuilder sb, final float value) {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(2);
        if (cs == null) {
            try {
                cs = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapForAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (final LinkageError ex) {
                cs = CallSiteLinkage.keep(2, null, ex);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(sb, value);
        }
        catch (final Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle bootstrapForAppend() {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(3);
        if (cs == null) {
            try {
                cs = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(FloatValue.class, "", bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex) {
                cs = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError ex2) {
                cs = CallSiteLinkage.keep(3, null, ex2);
            }
        }
        return (MethodHandle) cs.get();
    }

    private static MethodType appendType() {
        return MethodType.methodType(StringBuilder.class, new Class[]{StringBuilder.class, Float.TYPE});
    }

    /**
     * Holds one stored linkage outcome; get throws the error when one is set, otherwise it returns
     * value.
     */
    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells;
        final Object value;
        final LinkageError error;

        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(final int i, final Object o, final LinkageError linkageError) {
            // Installs only into an empty slot; re-reading afterwards returns whichever outcome
            // was stored first, possibly by another thread.
            CallSiteLinkage.cells.compareAndSet(i, null, new CallSiteLinkage(o, linkageError));
            return CallSiteLinkage.cells.get(i);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // array[2] is the expected MethodType; a mismatched target is rejected here at
                // link time rather than failing later in invokeExact.
                if (!((CallSite) invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (final Error error) {
                throw error;
            }
            catch (final Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class) array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (final Error error) {
                throw error;
            }
            catch (final Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(final ReflectiveOperationException ex) {
            // A cause that is already a LinkageError is returned as is. Otherwise the exception's
            // class chooses IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
            // IncompatibleClassChangeError as the default. For example, a NoSuchMethodException
            // with no cause becomes a NoSuchMethodError whose cause is that exception.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(ex.getMessage());
            }
            linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return linkageError;
        }

        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // The cast to the type variable is erased at runtime, so any Throwable, checked or
            // not, is thrown as is.
            throw (T) t;
        }

        static {
            // Four slots, 0 to 3, used in turn by finishString, bootstrapForString, appendValue
            // and bootstrapForAppend.
            cells = new AtomicReferenceArray<CallSiteLinkage>(4);
        }
    }
}
