/*
 * Builds a table that maps ItemKind ordinals to the case numbers 1 to 4 while the class is
 * initialized. The array of kinds, an int for each of four kinds, and the reports made when one of
 * those lookups fails are all reached through method-handle call sites linked on first use. A
 * helper runs a static bootstrap of this class, checks the returned site, and caches it or the
 * linkage error in one of twelve atomic cells. The three bootstrap methods resolve a static or
 * virtual target by names obtained at run time and keep a constant call site in a shared array.
 */
package ru.solsavo.client;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Maps ItemKind ordinals to switch case numbers
final class OrdinalTable
{
    /**
     * The array is sized by the number of ItemKind values at initialization. Entries not set below
     * stay 0, which no case number uses. Example: if ordinalC returns 2 for TERTIARY, switchMap[2]
     * becomes 3.
     */
    public static final int[] switchMap = new int[itemValues().length];
    // Call sites created by the bootstrap methods, filled on first use
    private static transient volatile Object[] callSites;

    /**
     * Runs after switchMap has been created, because static initializers run in textual order.
     * Each of the four assignments is guarded separately, so a NoSuchFieldError for one kind does
     * not stop the others from being mapped.
     */
    static
    {
        try
        {
            switchMap[ordinalA(ItemKind.PRIMARY)] = 1;
        }
        catch (NoSuchFieldError e)
        {
            // This report's message comes from LookupStringsAlt, while the other three pass a
            // literal.
            reportMissingA(System.out, LookupStringsAlt.lookup(""));
        }
        try
        {
            switchMap[ordinalB(ItemKind.SECONDARY)] = 2;
        }
        catch (NoSuchFieldError e)
        {
            reportMissingB(System.out, "");
        }
        try
        {
            switchMap[ordinalC(ItemKind.TERTIARY)] = 3;
        }
        catch (NoSuchFieldError e)
        {
            reportMissingC(System.out, "");
        }
        try
        {
            switchMap[ordinalD(ItemKind.QUATERNARY)] = 4;
        }
        catch (NoSuchFieldError e)
        {
            reportMissingD(System.out, "");
        }
    }

    /**
     * Links an instance method and keeps it in slot 1. Example: for (ItemKind)int, findVirtual is
     * asked for ()int and returns a handle that takes the receiver first; asType then retypes that
     * receiver to ItemKind.
     */
    private static Object bootstrapVirtual(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // The three-slot array is shared by all three bootstrap methods; whichever runs first
        // creates it.
        if (callSites == null)
        {
            callSites = new Object[3];
        }
        if (callSites[1] == null)
        {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LookupStringsAlt.lookup("")),
                            LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[1];
    }

    /**
     * Works like bootstrapVirtual, but the site is cached in slot 2, so two virtual targets can be
     * linked side by side. Example: printType (PrintStream, String)void is looked up as
     * (String)void.
     */
    private static Object bootstrapOtherVirtual(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSites == null)
        {
            callSites = new Object[3];
        }
        if (callSites[2] == null)
        {
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LookupStringsAlt.lookup("")),
                            LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[2];
    }

    /**
     * Links a static method and keeps it in slot 0. The type is used whole because a static target
     * has no receiver, so valuesType ()ItemKind[] is looked up as it is.
     */
    private static Object bootstrapStatic(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSites == null)
        {
            callSites = new Object[3];
        }
        // Once a slot is set, every later call to the same bootstrap returns that site, whatever
        // name and type it passes.
        if (callSites[0] == null)
        {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(LookupStringsAlt.lookup("")),
                            LookupStringsAlt.lookup(""), type).asType(type));
        }
        return callSites[0];
    }

    /**
     * Returns the array of kinds through the call site in cell 0, linked with the handle from
     * valuesBootstrap and the type ()ItemKind[]. It is first called from the switchMap
     * initializer, so this linking happens during class initialization.
     */
    private static ItemKind[] itemValues()
    {
        Exception linked = Exception.cells.get(0);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(0, Exception.site(valuesBootstrap(), MethodHandles.lookup(), "", valuesType()), null);
            }
            catch (LinkageError error)
            {
                // A failure stays in cell 0, so each later call rethrows it.
                linked = Exception.keep(0, null, error);
            }
        }
        try
        {
            // The cast to ItemKind[] is part of the invokeExact call type. Without it the call
            // type would not match the site, and invokeExact would throw WrongMethodTypeException.
            return (ItemKind[]) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Resolves a static method of this class with the bootstrap signature and caches the handle in
     * cell 1. Any match is one of the three bootstrap methods above, since only they have that
     * signature.
     */
    private static MethodHandle valuesBootstrap()
    {
        Exception linked = Exception.cells.get(1);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(1, MethodHandles.lookup().findStatic(OrdinalTable.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                // The reflective exception is converted to its LinkageError counterpart so it can
                // be cached like the other linkage failures.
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
     * (Object, String, MethodType) returning Object, the signature of all three bootstrap methods.
     */
    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Takes no arguments and returns an ItemKind array; the site for the array of kinds is checked
     * against it.
     */
    private static MethodType valuesType()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(ItemKind[].class, parameters);
    }

    /**
     * Maps a kind to an int through the call site in cell 2, linked with the shared handle from
     * ordinalBootstrap and the type (ItemKind)int.
     */
    private static int ordinalA(ItemKind kind)
    {
        Exception linked = Exception.cells.get(2);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(2, Exception.site(ordinalBootstrap(), MethodHandles.lookup(), "", ordinalType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(2, null, error);
            }
        }
        try
        {
            // The (int) cast makes the invokeExact call type (ItemKind)int, which matches the
            // site.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(kind);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * This bootstrap handle is shared by ordinalA to ordinalD and cached in cell 3. Each of those
     * methods still links its own call site in its own cell.
     */
    private static MethodHandle ordinalBootstrap()
    {
        Exception linked = Exception.cells.get(3);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(3, MethodHandles.lookup().findStatic(OrdinalTable.class, "", bootstrapType()), null);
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

    /**
     * (ItemKind)int, the type every ordinal site is checked against.
     */
    private static MethodType ordinalType()
    {
        Class<?>[] parameters = {ItemKind.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Calls the target linked in cell 4 with out and message, linking it with the shared handle
     * from printBootstrap and the type (PrintStream, String)void.
     */
    private static void reportMissingA(PrintStream out, String message)
    {
        Exception linked = Exception.cells.get(4);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(4, Exception.site(printBootstrap(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(4, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(out, message);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * This bootstrap handle is shared by all four report methods and cached in cell 5.
     */
    private static MethodHandle printBootstrap()
    {
        Exception linked = Exception.cells.get(5);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(5, MethodHandles.lookup().findStatic(OrdinalTable.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Exception.keep(5, null, Exception.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (PrintStream, String) returning nothing; the linked site must have exactly this type.
     */
    private static MethodType printType()
    {
        Class<?>[] parameters = {PrintStream.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Works like ordinalA, with its own site in cell 6 and the bootstrap handle reused from cell
     * 3.
     */
    private static int ordinalB(ItemKind kind)
    {
        Exception linked = Exception.cells.get(6);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(6, Exception.site(ordinalBootstrap(), MethodHandles.lookup(), "", ordinalType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(6, null, error);
            }
        }
        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(kind);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Works like reportMissingA, with its own site in cell 7 and the shared handle from cell 5.
     */
    private static void reportMissingB(PrintStream out, String message)
    {
        Exception linked = Exception.cells.get(7);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(7, Exception.site(printBootstrap(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(7, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(out, message);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Works like ordinalA, with its own site in cell 8.
     */
    private static int ordinalC(ItemKind kind)
    {
        Exception linked = Exception.cells.get(8);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(8, Exception.site(ordinalBootstrap(), MethodHandles.lookup(), "", ordinalType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(8, null, error);
            }
        }
        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(kind);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Works like reportMissingA, with its own site in cell 9.
     */
    private static void reportMissingC(PrintStream out, String message)
    {
        Exception linked = Exception.cells.get(9);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(9, Exception.site(printBootstrap(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(9, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(out, message);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Works like ordinalA, with its own site in cell 10.
     */
    private static int ordinalD(ItemKind kind)
    {
        Exception linked = Exception.cells.get(10);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(10, Exception.site(ordinalBootstrap(), MethodHandles.lookup(), "", ordinalType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(10, null, error);
            }
        }
        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(kind);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    /**
     * Works like reportMissingA, with its own site in cell 11, the last cell.
     */
    private static void reportMissingD(PrintStream out, String message)
    {
        Exception linked = Exception.cells.get(11);
        if (linked == null)
        {
            try
            {
                linked = Exception.keep(11, Exception.site(printBootstrap(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError error)
            {
                linked = Exception.keep(11, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(out, message);
        }
        catch (Throwable thrown)
        {
            throw Exception.pass(thrown);
        }
    }

    // A lazily linked value, or the linkage error that prevented linking it
    private static final class Exception
    {
        /**
         * Twelve cells: 0 holds the site for the array of kinds and 1 its bootstrap handle. Cells
         * 3 and 5 hold the shared handles for the ordinal and report sites. Cells 2, 6, 8 and 10
         * are the four ordinal sites, and 4, 7, 9 and 11 are the four report sites.
         */
        static final AtomicReferenceArray<Exception> cells = new AtomicReferenceArray<>(12);
        final Object value;
        final LinkageError error;

        Exception(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        /**
         * The first entry stored in a cell wins; a later call returns that entry and discards its
         * own.
         */
        static Exception keep(int cell, Object value, LinkageError error)
        {
            cells.compareAndSet(cell, null, new Exception(value, error));
            return cells.get(cell);
        }

        /**
         * Every call on an entry that holds an error throws that same error object again.
         */
        Object get()
        {
            if (error != null)
            {
                throw error;
            }
            return value;
        }

        /**
         * Checks that the result is a CallSite and that its target type equals arguments[2], for
         * example (ItemKind)int. Errors pass through unchanged; anything else becomes
         * BootstrapMethodError, which the callers catch as a LinkageError and cache.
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
         * Refuses bootstraps that take fewer than two parameters or whose first parameter is not
         * MethodHandles.Lookup. It then converts the result to the class given in arguments[2]
         * through an identity handle.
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
         * A LinkageError cause is returned unchanged. Otherwise the exception kind picks the
         * error, with IncompatibleClassChangeError as the default. Example: an
         * IllegalAccessException with cause c becomes an IllegalAccessError whose cause is c.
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
