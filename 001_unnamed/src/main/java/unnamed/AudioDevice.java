/*
 * Provides a base audio device whose playback and query methods are stubs returning fixed values,
 * plus logging helpers that label each message with a name derived from deviceClass. Creating the
 * printer, logging, and the string helpers inside getClassName all go through private static
 * wrappers that link lazily. On first use, a wrapper resolves a bootstrap handle, passes it
 * through LinkCell.site to get a CallSite, caches both in LinkCell.cells, and then invokes the
 * site's target exactly. The bind methods build ConstantCallSite objects, cache them in the shared
 * callSites array, and resolve the target class and method from decoded strings. The channel-count
 * constructor calls createSink, so the sink is linked the first time such an instance is built.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.sampled.AudioFormat;

/**
 * Base audio output device; the playback methods do nothing here and are meant to be overridden.
 **/
public class AudioDevice
{

    /**
     * The name of this class, via classNameOf, builds the label used in log lines; the
     * channel-count constructor sets it to DefaultSource.class.
     */
    protected Class deviceClass;
    public int channels;
    /**
     * Printer returned by createSink; checkAndLog and logException hand it on, and cleanup sets it
     * to null.
     */
    private ConsolePrinter sink;
    public SoundSource listener;

    /**
     * deviceClass is assigned before anything can reach getClassName, and createSink may throw
     * whatever error was stored for its slot or whatever the linked target throws.
     */
    public AudioDevice(int channels)
    {
        this.deviceClass = DefaultSource.class;
        this.sink = createSink();
        this.listener = null;
        this.channels = channels;
    }

    /**
     * Drops only the sink reference, so later checkAndLog and logException calls pass null as the
     * sink.
     */
    public void cleanup()
    {
        this.sink = null;
    }

    /**
     * Default answers for subclasses to override; the list is never read, so any list, including
     * null, gives true.
     */
    public boolean accepts(LinkedList list)
    {
        return true;
    }

    public boolean canWrite(byte[] data)
    {
        return false;
    }

    /**
     * Returns 1 for any data without touching the array.
     */
    public int write(byte[] data)
    {
        return 1;
    }

    public int getBufferSize()
    {
        return 0;
    }

    public void open(AudioFormat format)
    {
    }

    public void flush()
    {
    }

    public void close()
    {
    }

    public void play()
    {
    }

    public void pause()
    {
    }

    public void stop()
    {
    }

    public void rewind()
    {
    }

    public boolean isOpen()
    {
        return false;
    }

    private String getClassName()
    {
        String name;
        // Gets the name of deviceClass and compares it with a decoded constant through equalsName.
        // On a match it returns a second decoded constant; otherwise it starts a StringBuilder
        // with a decoded prefix, appends the name with appendText and finishes with
        // builderToString.
        return equalsName(name = classNameOf(this.deviceClass), StringDecoderA.decode("")) ? StringDecoderA.decode("") : builderToString(appendText(new StringBuilder(StringDecoderA.decode("")), name));
    }

    protected final boolean checkAndLog(boolean enabled, String message)
    {
        // The instance sink, the enabled flag, the current label, the message and depth 0 go to
        // printIfEnabled, and its boolean is returned unchanged; enabled is not tested here.
        return printIfEnabled(this.sink, enabled, getClassName(), message, 0);
    }

    protected final void logMessage(String message)
    {
        // Unlike checkAndLog, no sink is passed: printEntry gets only the label, the message and
        // depth 0.
        printEntry(getClassName(), message, 0);
    }

    protected final void logException(Exception e)
    {
        // Passes the sink and a depth of 1 rather than 0, and no class label.
        printException(this.sink, e, 1);
    }

    /**
     * Leaves every field at its default: deviceClass, sink and listener are null, channels is 0,
     * and createSink is not called.
     */
    public AudioDevice()
    {
    }

    /**
     * Eight-entry table of ConstantCallSite objects, indexed by the number in each bind method's
     * name; whichever bind method runs first allocates it.
     */
    private static transient volatile Object[] callSites;

    // Holds the linked value or the linkage error of one call site slot.
    private static final class LinkCell
    {

        /**
         * Sixteen slots used in pairs: each wrapper keeps its CallSite at an even index and its
         * bootstrap handle at the next odd index, for example 2 and 3 for equalsName.
         */
        static final AtomicReferenceArray<LinkCell> cells;
        static
        {
            cells = new AtomicReferenceArray<>(16);
        }
        /**
         * Callers fill value on success or error on failure, never both.
         */
        final Object value;
        final LinkageError error;

        LinkCell(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        static LinkCell keep(int cell, Object value, LinkageError error)
        {
            // Only the first cell stored for a slot survives; a thread that loses the race drops
            // its own cell and reads back the winner, so every caller sees the same outcome.
            LinkCell.cells.compareAndSet(cell, null, new LinkCell(value, error));
            return LinkCell.cells.get(cell);
        }

        Object get()
        {
            // A failed link is remembered, so each later use rethrows the same LinkageError
            // instead of retrying.
            if (this.error != null) { throw this.error; }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                // The arguments are the lookup, a name and the expected MethodType, in that order,
                // so index 2 is the type the returned site's target must have.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) { throw new ClassCastException(); }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) { throw new WrongMethodTypeException(); }
                return made;
            }
            catch (Error e)
            {
                // Errors such as LinkageError pass through unchanged; any other throwable is
                // wrapped in BootstrapMethodError, including the ClassCastException or
                // WrongMethodTypeException raised above.
                throw e;
            }
            catch (Throwable t)
            {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective failure to a linkage error. A LinkageError cause is returned as is.
         * IllegalAccessException, NoSuchMethodException and NoSuchFieldException become their
         * Error counterparts, and anything else becomes IncompatibleClassChangeError. The cause,
         * or the exception itself when there is none, is attached.
         */
        static LinkageError failure(ReflectiveOperationException x)
        {
            if (x.getCause() instanceof LinkageError) { return (LinkageError) x.getCause(); }
            LinkageError le = new IncompatibleClassChangeError(x.getMessage());
            if (x instanceof IllegalAccessException) { le = new IllegalAccessError(x.getMessage()); }
            if (x instanceof NoSuchMethodException) { le = new NoSuchMethodError(x.getMessage()); }
            if (x instanceof NoSuchFieldException) { le = new NoSuchFieldError(x.getMessage()); }
            le.initCause(x.getCause() == null ? x : x.getCause());
            return le;
        }

        /**
         * Rethrows any throwable unchecked: the cast to T is erased, so checked exceptions escape
         * undeclared. The RuntimeException return type lets callers write throw LinkCell.pass(x)
         * so the compiler sees the branch end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable x)throws T
        {

            throw (T) x;
        }

    }

    // Bootstrap methods: each binds its slot once to a target resolved by class and method name.
    private static Object bindStaticSlot0(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[0] == null)
        {
            // The class and method come from decoded strings and the name argument is ignored;
            // asType adapts the handle to exactly the requested type, which LinkCell.site then
            // checks.
            AudioDevice.callSites[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")),
                    StringDecoderC.decode(""), type).asType(type));
        }
        // Once the slot is filled, later calls return the cached site whatever type they pass.
        return AudioDevice.callSites[0];
    }

    private static Object bindStaticSlot2(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[2] == null)
        {
            AudioDevice.callSites[2] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""), type).asType(type));
        }
        return AudioDevice.callSites[2];
    }

    private static Object bindStaticSlot4(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[4] == null)
        {
            AudioDevice.callSites[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type).asType(type));
        }
        return AudioDevice.callSites[4];
    }

    private static Object bindVirtualSlot1(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[1] == null)
        {
            // findVirtual is given the type without its first parameter because that parameter is
            // the receiver; asType then restores the full requested type with the receiver first.
            AudioDevice.callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return AudioDevice.callSites[1];
    }

    private static Object bindVirtualSlot3(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[3] == null)
        {
            AudioDevice.callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return AudioDevice.callSites[3];
    }

    private static Object bindVirtualSlot5(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[5] == null)
        {
            AudioDevice.callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return AudioDevice.callSites[5];
    }

    private static Object bindVirtualSlot6(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[6] == null)
        {
            AudioDevice.callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
                    StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return AudioDevice.callSites[6];
    }

    private static Object bindVirtualSlot7(Object caller, String name, MethodType type)throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException
    {
        if (AudioDevice.callSites == null)
        {
            AudioDevice.callSites = new Object[8];
        }
        if (AudioDevice.callSites[7] == null)
        {
            AudioDevice.callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return AudioDevice.callSites[7];
    }

    private static MethodType bootstrapType()
    {
        // Shape shared by every bind method: caller, name and MethodType in, call site out as
        // Object.
        return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class);
    }

    private static MethodType sinkType()
    {
        return MethodType.methodType(ConsolePrinter.class);
    }

    private static ConsolePrinter createSink()
    {
        LinkCell linked = LinkCell.cells.get(0);
        if (linked == null)
        {
            try
            {
                // Builds the site from the handle returned by sinkBootstrap, with a fresh lookup,
                // a name and sinkType. A LinkageError from either step is stored in slot 0, so it
                // repeats on every later call.
                linked = LinkCell.keep(0, LinkCell.site(sinkBootstrap(), MethodHandles.lookup(), "", AudioDevice.sinkType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(0, null, error);
            }
        }
        try
        {
            // invokeExact needs the cast and the empty argument list to match sinkType exactly;
            // any other shape throws WrongMethodTypeException at run time.
            return (ConsolePrinter) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle sinkBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(1);
        if (linked == null)
        {
            try
            {
                // Resolves a static method of this class with the bootstrap shape. failure
                // converts reflective failures, so slot 1 only ever holds a handle or a
                // LinkageError.
                linked = LinkCell.keep(1, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(1, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType equalsType()
    {
        return MethodType.methodType(boolean.class, String.class, Object.class);
    }

    private static boolean equalsName(String expected, Object value)
    {
        LinkCell linked = LinkCell.cells.get(2);
        if (linked == null)
        {
            try
            {
                // Slots 2 and 3 follow the same pattern as createSink, with the site typed by
                // equalsType.
                linked = LinkCell.keep(2, LinkCell.site(equalsBootstrap(), MethodHandles.lookup(), "", AudioDevice.equalsType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(2, null, error);
            }
        }
        try
        {
            // The argument order is expected then value, matching equalsType's (String, Object) to
            // boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(expected, value);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle equalsBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(3);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(3, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(3, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType classNameType()
    {
        return MethodType.methodType(String.class, Class.class);
    }

    private static String classNameOf(Class type)
    {
        LinkCell linked = LinkCell.cells.get(4);
        if (linked == null)
        {
            try
            {
                // Slots 4 and 5: the site takes a Class and must return a String.
                linked = LinkCell.keep(4, LinkCell.site(classNameBootstrap(), MethodHandles.lookup(), "", AudioDevice.classNameType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(4, null, error);
            }
        }
        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(type);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle classNameBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(5);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(5, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(5, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType builderToStringType()
    {
        return MethodType.methodType(String.class, StringBuilder.class);
    }

    private static String builderToString(StringBuilder builder)
    {
        LinkCell linked = LinkCell.cells.get(6);
        if (linked == null)
        {
            try
            {
                // Slots 6 and 7: the site takes the builder and returns its String.
                linked = LinkCell.keep(6, LinkCell.site(builderToStringBootstrap(), MethodHandles.lookup(), "", AudioDevice.builderToStringType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(6, null, error);
            }
        }
        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle builderToStringBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(7);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(7, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(7, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType appendTextType()
    {
        return MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class);
    }

    private static StringBuilder appendText(StringBuilder builder, String text)
    {
        LinkCell linked = LinkCell.cells.get(8);
        if (linked == null)
        {
            try
            {
                // Slots 8 and 9: the site takes the builder and the text and returns a
                // StringBuilder, which getClassName passes straight to builderToString.
                linked = LinkCell.keep(8, LinkCell.site(appendTextBootstrap(), MethodHandles.lookup(), "", AudioDevice.appendTextType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(8, null, error);
            }
        }
        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle appendTextBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(9);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(9, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(9, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType printIfEnabledType()
    {
        return MethodType.methodType(boolean.class, ConsolePrinter.class, boolean.class, String.class, String.class, int.class);
    }

    private static boolean printIfEnabled(ConsolePrinter sink, boolean enabled, String className, String message, int depth)
    {
        LinkCell linked = LinkCell.cells.get(10);
        if (linked == null)
        {
            try
            {
                // Slots 10 and 11: the site's five parameters must match printIfEnabledType in
                // order: sink, flag, label, message, depth.
                linked = LinkCell.keep(10, LinkCell.site(printIfEnabledBootstrap(), MethodHandles.lookup(), "", AudioDevice.printIfEnabledType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(10, null, error);
            }
        }
        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(sink, enabled, className, message, depth);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle printIfEnabledBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(11);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(11, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(11, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType printEntryType()
    {
        return MethodType.methodType(void.class, String.class, String.class, int.class);
    }

    private static void printEntry(String className, String message, int depth)
    {
        LinkCell linked = LinkCell.cells.get(12);
        if (linked == null)
        {
            try
            {
                // Slots 12 and 13: the target returns void, so the result is not read.
                linked = LinkCell.keep(12, LinkCell.site(printEntryBootstrap(), MethodHandles.lookup(), "", AudioDevice.printEntryType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(12, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(className, message, depth);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle printEntryBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(13);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(13, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(13, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType printExceptionType()
    {
        return MethodType.methodType(void.class, ConsolePrinter.class, Exception.class, int.class);
    }

    private static void printException(ConsolePrinter sink, Exception e, int depth)
    {
        LinkCell linked = LinkCell.cells.get(14);
        if (linked == null)
        {
            try
            {
                // Slots 14 and 15, the last pair that the sixteen cells hold.
                linked = LinkCell.keep(14, LinkCell.site(printExceptionBootstrap(), MethodHandles.lookup(), "", AudioDevice.printExceptionType()), null);
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(14, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(sink, e, depth);
        }
        catch (Throwable thrown)
        {
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle printExceptionBootstrap()
    {
        LinkCell linked = LinkCell.cells.get(15);
        if (linked == null)
        {
            try
            {
                linked = LinkCell.keep(15, MethodHandles.lookup().findStatic(AudioDevice.class, "", AudioDevice.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = LinkCell.keep(15, null, LinkCell.failure(error));
            }
            catch (LinkageError error)
            {
                linked = LinkCell.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
}
