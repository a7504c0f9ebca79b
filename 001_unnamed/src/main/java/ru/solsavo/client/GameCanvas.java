/*
 * An AWT canvas that passes its peer lifecycle on to its host: after the peer is created it calls
 * one host hook, and before the peer is destroyed it calls another. Each hook is invoked through a
 * method-handle call site that is linked on first use. Linking runs a static bootstrap method of
 * this class and caches the resulting call site, or the linkage error, in a shared atomic cell.
 * The two bootstrap methods resolve a virtual method whose class and method names are obtained at
 * run time, and wrap it in a constant call site, so every later call goes straight to that target.
 */
package ru.solsavo.client;

import java.awt.Canvas;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class GameCanvas extends Canvas
{
    /**
     * The host passed to both lifecycle hooks; set once in the constructor.
     */
    private CraftApplet host;
    // Call sites created by the bootstrap methods, filled on first use
    private static transient volatile Object[] callSites;

    /**
     * Only stores the host; nothing is linked until the canvas gets a peer.
     */
    GameCanvas(CraftApplet host)
    {
        this.host = host;
    }

    @Override
    public final synchronized void addNotify()
    {
        // super.addNotify runs first so the peer already exists when the host hook runs.
        super.addNotify();
        onAdded(this.host);
    }

    @Override
    public final synchronized void removeNotify()
    {
        // The host hook runs before super.removeNotify, while the peer still exists.
        onRemoved(this.host);
        super.removeNotify();
    }

    /**
     * Example with the host call type (CraftApplet)void: dropping the first parameter gives ()void
     * for findVirtual, whose handle takes the receiver as its first argument. asType then retypes
     * that receiver as CraftApplet, so the site matches the requested type exactly.
     */
    private static Object bootstrapCipherVirtual(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // The array is created by whichever bootstrap runs first and is shared by both; slot 1
        // belongs to this method and slot 0 to the other.
        if (callSites == null)
        {
            callSites = new Object[2];
        }
        // Once slot 1 is filled, later calls return the stored site whatever name and type they
        // pass.
        if (callSites[1] == null)
        {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringCipher.decrypt("")),
                            StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[1];
    }

    /**
     * Links the same way as the method above, but takes its names from LookupStringsAlt and keeps
     * its site in slot 0.
     */
    private static Object bootstrapLookupVirtual(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSites == null)
        {
            callSites = new Object[2];
        }
        if (callSites[0] == null)
        {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LookupStringsAlt.lookup("")),
                            LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[0];
    }

    /**
     * Cell 0 holds the linked call site. On the first call it is built by running the handle from
     * addedBootstrap with a fresh lookup, an empty name and the (CraftApplet)void type.
     */
    private static void onAdded(CraftApplet host)
    {
        Exception linked = Exception.cells.get(0);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(0, Exception.site(addedBootstrap(), MethodHandles.lookup(), "", hostCallType()), null);
            }
            catch (LinkageError error)
            {
                // A linkage failure is cached as well, so every later call rethrows the same error
                // instead of retrying.
                linked = Exception.keep(0, null, error);
            }
        }
        // invokeExact requires the call to have exactly the site's type, (CraftApplet)void.
        // Anything the target throws, checked or not, is rethrown unchanged through pass.
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(host);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Finds a static method of this class with the bootstrap signature and caches the handle, or
     * the failure, in cell 1. Only the two bootstrap methods above have that signature.
     */
    private static MethodHandle addedBootstrap()
    {
        Exception linked = Exception.cells.get(1);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(1, MethodHandles.lookup().findStatic(GameCanvas.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                // Reflective failures are converted to the matching LinkageError, so they are
                // cached and rethrown like the other linkage errors.
                linked = Exception.keep(1, null, Exception.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The signature shared by both bootstrap methods: (Object, String, MethodType) returning
     * Object.
     */
    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * The type of both host calls: it takes the host and returns nothing.
     */
    private static MethodType hostCallType()
    {
        Class<?>[] parameters = {CraftApplet.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Works like onAdded but for peer removal, using cell 2 for the call site and cell 3, through
     * removedBootstrap, for the bootstrap handle.
     */
    private static void onRemoved(CraftApplet host)
    {
        Exception linked = Exception.cells.get(2);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(2, Exception.site(removedBootstrap(), MethodHandles.lookup(), "", hostCallType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(2, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(host);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Does the same lookup as addedBootstrap, but caches the result separately in cell 3, so the
     * removal path links independently.
     */
    private static MethodHandle removedBootstrap()
    {
        Exception linked = Exception.cells.get(3);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(3, MethodHandles.lookup().findStatic(GameCanvas.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Exception.keep(3, null, Exception.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    // A lazily linked value, or the linkage error that prevented linking it
    private static final class Exception
    {
        /**
         * Holds four slots: 0 and 2 are the call sites for the added and removed hooks, and 1 and
         * 3 are their bootstrap handles.
         */
        static final AtomicReferenceArray<Exception> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Exception(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores a new entry only if the cell is still empty, then returns whatever the cell
         * holds. When two threads link at once, both end up using the first entry stored.
         */
        static Exception keep(int cell, Object value, LinkageError error)
        {
            cells.compareAndSet(cell, null, new Exception(value, error));
            return cells.get(cell);
        }

        Object get()
        {
            if (error != null)
            {
                throw error;
            }
            return value;
        }

        /**
         * Accepts only a CallSite whose target type equals the requested type in arguments[2].
         * Errors pass through unchanged. Any other throwable, including the ClassCastException and
         * WrongMethodTypeException thrown here, is wrapped in BootstrapMethodError, a LinkageError
         * the callers cache.
         */
        static Object site(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite))
                {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2]))
                {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error)
            {
                throw error;
            }
            catch (Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is MethodHandles.Lookup and which takes at
         * least two parameters. Its result is passed through an identity handle for the class in
         * arguments[2], which converts the result to that class or fails.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error)
            {
                throw error;
            }
            catch (Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError that has the
         * exception itself as its cause. A LinkageError cause is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException thrown)
        {
            if (thrown.getCause() instanceof LinkageError)
            {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
            {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException)
            {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException)
            {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }
}
