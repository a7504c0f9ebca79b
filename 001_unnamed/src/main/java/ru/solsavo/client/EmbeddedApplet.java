/*
 * An applet that acts as its own stub, answering parameter lookups from a map given at
 * construction and reporting names it lacks on standard error. Its document base is built from a
 * string table entry. String building and printing do not call StringBuilder or PrintStream
 * directly; each goes through a call site made on first use by a static bootstrap of this class,
 * found by a string name. Each site, or the linkage error raised while making it, is stored once
 * in a slot of a shared atomic array and reused on every later call. Slots 0, 2 and 4 hold the
 * print, toString and append sites, and slots 1, 3 and 5 hold the bootstrap handles used to make
 * them.
 */
package ru.solsavo.client;

import java.applet.Applet;
import java.applet.AppletStub;
import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class EmbeddedApplet extends Applet implements AppletStub {

    /**
     * The map is kept by reference, and getParameter reads it on every call.
     */
    public EmbeddedApplet(Map parameters) {
        this.parameters = parameters;
    }
    
    /**
     * Resize requests are ignored.
     */
    @Override
    public final void appletResize(int width, int height) {
    }

    /**
     * Always reports the applet as active, whatever its lifecycle state.
     */
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final URL getDocumentBase() {
        // A malformed URL text gives null instead of an exception, so callers must allow for a
        // null document base.
        try {
            return new URL(StringTable.lookup(""));
        } catch (MalformedURLException ex) {
            return null;
        }
    }

    @Override
    public final String getParameter(String name) {
        // containsKey decides the case, so a name mapped to null returns null with no message, and
        // a value that is not a String fails the cast with ClassCastException.
        if(parameters.containsKey(name)) return (String)parameters.get(name);
        // unknown parameters are reported on stderr
        printTo(System.err, toText(appendText(new StringBuilder(StringTable.lookup("")),name)));
        // Unknown names give null after the message is printed.
        return null;
    }

    private Map parameters;
    /**
     * Three call site slots, filled one each by bindSlotZero, bindSlotOne and bindSlotTwo, with
     * the array created on first use by whichever runs first.
     */
    private static transient volatile Object[] callSiteCache;

    /**
     * A bootstrap with the (Object, String, MethodType) shape of bootstrapType. It finds a virtual
     * method by class and method names from the string table. The receiver, the first parameter of
     * type, is dropped for findVirtual and restored by asType, so the site's type equals the
     * requested one.
     */
    private static Object bindSlotOne(Object receiver, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    /**
     * Same as bindSlotOne, for slot 2.
     */
    private static Object bindSlotTwo(Object receiver, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    /**
     * Same as bindSlotOne, for slot 0.
     */
    private static Object bindSlotZero(Object receiver, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[3];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }
    
    /**
     * Prints through the call site in slot 0, made on first call by site() with printType as the
     * required type. A LinkageError from making it is stored, so every later call rethrows that
     * same error without retrying.
     */
    private static void printTo(PrintStream out, String message) {
        CallSiteCell hub = CallSiteCell.cells.get(0);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(0, CallSiteCell.site(printHandle(), MethodHandles.lookup(), "", printType()), null);
            } catch (LinkageError failure) {
                hub = CallSiteCell.keep(0, null, failure);
            }
        }
        try {
            ((java.lang.invoke.CallSite)hub.get()).getTarget().invokeExact(out, message);
        } catch (Throwable thrown) {
            // pass rethrows whatever the target threw unchanged, checked exceptions included.
            throw CallSiteCell.pass(thrown);
        }
    }
    
    /**
     * Looks up the bootstrap once and keeps it in slot 1. A reflective failure is turned into the
     * matching LinkageError by failure(), so it is stored and rethrown like any other linkage
     * error.
     */
    private static MethodHandle printHandle() {
        CallSiteCell hub = CallSiteCell.cells.get(1);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(EmbeddedApplet.class, "", EmbeddedApplet.bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                hub = CallSiteCell.keep(1, null, CallSiteCell.failure(failure));
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(1, null, failure);
            }
        }
        return (MethodHandle)hub.get();
    }
    
    /**
     * (Object, String, MethodType)Object, the signature the bindSlot methods share.
     */
    private static MethodType bootstrapType() {
        Class[] clArray = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, clArray);
    }
    
    /**
     * (PrintStream, String)void. site() rejects any call site whose target type differs from this.
     */
    private static MethodType printType() {
        Class[] clArray = new Class[]{PrintStream.class, String.class};
        return MethodType.methodType(Void.TYPE, clArray);
    }
    
    /**
     * Same pattern as printTo, using slot 2 and the bootstrap handle from slot 3, and returns the
     * builder's text.
     */
    private static String toText(StringBuilder builder) {
        CallSiteCell hub = CallSiteCell.cells.get(2);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(2, CallSiteCell.site(toStringHandle(), MethodHandles.lookup(), "", toStringType()), null);
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(2, null, failure);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)hub.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Same as printHandle, stored in slot 3.
     */
    private static MethodHandle toStringHandle() {
        CallSiteCell hub = CallSiteCell.cells.get(3);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(3, MethodHandles.lookup().findStatic(EmbeddedApplet.class, "", EmbeddedApplet.bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                hub = CallSiteCell.keep(3, null, CallSiteCell.failure(failure));
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(3, null, failure);
            }
        }
        return (MethodHandle)hub.get();
    }
    
    private static MethodType toStringType() {
        Class[] clArray = new Class[]{StringBuilder.class};
        return MethodType.methodType(String.class, clArray);
    }
    
    /**
     * Same pattern, using slot 4 with the handle from slot 5. It returns whatever builder the
     * target returns, which getParameter passes straight to toText.
     */
    private static StringBuilder appendText(StringBuilder builder, String text) {
        CallSiteCell hub = CallSiteCell.cells.get(4);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(4, CallSiteCell.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(4, null, failure);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)hub.get()).getTarget().invokeExact(builder,text);
        }
        catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Same as printHandle, stored in slot 5.
     */
    private static MethodHandle appendHandle() {
        CallSiteCell hub = CallSiteCell.cells.get(5);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(5, MethodHandles.lookup().findStatic(EmbeddedApplet.class, "", EmbeddedApplet.bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                hub = CallSiteCell.keep(5, null, CallSiteCell.failure(failure));
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(5, null, failure);
            }
        }
        return (MethodHandle)hub.get();
    }
    
    private static MethodType appendType() {
        Class[] clArray = new Class[]{StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, clArray);
    }
    
    /**
     * Holds either a linked value or the LinkageError that stopped it, never read as both: get
     * returns the value only when no error was stored.
     */
    private static final class CallSiteCell {

        final Object value;
        final LinkageError error;
        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets only the first stored cell win. If two threads link slot 2
         * together, both build a cell, one swap fails, and both return the winner.
         */
        static CallSiteCell keep(int n, Object site, LinkageError failure) {
            CallSiteCell.cells.compareAndSet(n, null, new CallSiteCell(site, failure));
            return CallSiteCell.cells.get(n);
        }

        /**
         * Calls the bootstrap with (lookup, name, type) and returns its result only if it is a
         * CallSite whose target type equals incumbent[2]. A wrong result type or target type
         * raises a runtime exception, which the second catch wraps as BootstrapMethodError. Errors
         * thrown by the bootstrap pass through unwrapped.
         */
        static Object site(MethodHandle handle, Object ... incumbent) {
            try {
                Object val = handle.invokeWithArguments(incumbent);
                if (!(val instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (((CallSite)val).getTarget().type().equals(incumbent[2])) return val;
                throw new WrongMethodTypeException();
            }
            catch (Error val) {
                throw val;
            }
            catch (Throwable val) {
                throw new BootstrapMethodError(val);
            }
        }

        /**
         * Accepts only a handle with at least two parameters whose first is a Lookup. Its result
         * goes through identity on the class in incumbent[2], so a value of another type fails the
         * invoke, and that failure is wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle handle, Object ... incumbent) {
            try {
                if (handle.type().parameterCount() >= 2 && handle.type().parameterType(0) == MethodHandles.Lookup.class) return MethodHandles.identity((Class)incumbent[2]).invoke(handle.invokeWithArguments(incumbent));
                throw new BootstrapMethodError();
            }
            catch (Error val) {
                throw val;
            }
            catch (Throwable val) {
                throw new BootstrapMethodError(val);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is. Otherwise
         * IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to
         * NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
         * IncompatibleClassChangeError. The cause is set to the exception's own cause, or to the
         * exception when it has none.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            IncompatibleClassChangeError error;
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError)failure.getCause();
            }
            error = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                error = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(failure.getMessage());
            }
            error.initCause(failure.getCause() == null ? failure : failure.getCause());
            return error;
        }

        Object get() {
            if (this.error == null) return this.value;
            throw this.error;
        }

        /**
         * T is inferred as RuntimeException at the call sites, so a checked Throwable leaves
         * undeclared. The return type only lets callers write throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }

        /**
         * Six slots, indexed as described above.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray(6);

    }

}
