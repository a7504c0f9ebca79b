/*
 * Prints indented lines, result/score entries and exception reports to System.out, building each
 * indent prefix by repeating a decoded piece once per depth level. Each string operation and each
 * print goes through a private helper. On first use, the helper runs a bootstrap method of this
 * class to link a call site of an exact method type, then caches the site in a CallSiteCache slot.
 * Later calls reuse the cached site, and a linkage failure is cached and rethrown the same way.
 * The bootstrap methods resolve their targets from decoded class and method names and keep the
 * resulting ConstantCallSite in the cache array, one slot per method.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * The static printers need no instance, but printIfEnabled and printException are instance
 * methods, so callers need an object even though neither reads instance fields.
 */
public final class ConsolePrinter {
    // Call sites created by the bootstrap methods, one slot per bootstrap method
    private static transient volatile Object[] cache;
    
    /**
     * Builds the prefix by repeated concatenation: each pass wraps the current prefix in a new
     * StringBuilder, appends one decoded piece and converts back. Depth 3 gives three copies of
     * the piece, and a depth of zero or less leaves the prefix empty. The printed line is the
     * prefix followed by s.
     */
    public static void printIndented(String s, int depth) {
        String prefix = "";
        for(int i = 0 ; i < depth ; i++)
        {
        	// Each pass uses the sites in slots 4, 2 and 0 in that order: the prefix goes through
        	// objectToString2, the StringDecoderB piece is appended, and builderToString0 turns
        	// the builder back into the new prefix.
        	prefix = builderToString0(append1(new StringBuilder(objectToString2(prefix)), StringDecoderB.decode("")));
        }
        String line = builderToString3(append4(new StringBuilder(objectToString5(prefix)), s));
        // Prefix and s are written in a single print call through the slot 9 site.
        printTo6(System.out, line);
    }
    /**
     * Same shape as printIndented, but the repeated piece comes from StringTable and the call
     * sites live in their own slots (11 to 17). Linking one method's sites does not link the
     * other's, though both share the bootstrap handles in slots 1, 3, 5 and 10.
     */
    public static void printNested(String s, int depth) {
        String prefix = "";
        
        for(int i = 0 ; i < depth ; i++)
        {
        	prefix = builderToString7(append8(new StringBuilder(objectToString9(prefix)), StringTable.decode("")));
        }
        // The final line is built and printed in one expression: objectToString12 seeds the
        // builder with the prefix, append11 adds s, builderToString10 converts it and printTo13
        // writes it.
        printTo13(System.out, builderToString10(append11(new StringBuilder(objectToString12(prefix)), s)));
        
    }
    
    /**
     * Returns enabled unchanged so a caller can print and branch in one expression; when it is
     * false nothing is built or printed.
     */
    public final boolean  printIfEnabled(boolean enabled, String result, String score, int nested) {
    	if(enabled) {
    	printEntry(result,score,nested);
    	}
    	return enabled;
    	
    }
    /**
     * Writes two lines: a header of prefix, decoded piece, result and decoded piece, then a detail
     * line of decoded piece, prefix and score. The prefix repeats the StringDecoderA piece nested
     * times, so nested 2 puts two copies into both lines. The header is always printed before the
     * detail.
     */
    public static void printEntry(String result, String score, int nested) {
    	String prefix = "";
    	for(int i = 0 ; i < nested ; i++)
        {
        	prefix = builderToString14(append15(new StringBuilder(objectToString16(prefix)), StringDecoderA.decode("")));
        }
        // The appends run from the inside out: append20 adds the first piece to the prefix,
        // append19 adds result, and append18 adds the closing piece. Each append is a separately
        // linked site with its own slot (24, 23, 22).
        String header = builderToString17(append18(append19(append20(new StringBuilder(objectToString21(prefix)),
                StringDecoderA.decode("")),
                result), StringDecoderA.decode("")));
        // Here the decoded piece seeds the builder, so it comes before the prefix, unlike the
        // header where the prefix leads; append24 adds the prefix and append23 adds score.
        String detail = builderToString22(append23(append24(new StringBuilder(StringDecoderA.decode("")), prefix), score));
        printTo25(System.out, header);
        printTo26(System.out, detail);
    }

    /**
     * Prints a decoded heading at depth 1, then the exception's string at depth 2, or a decoded
     * fallback when that string is null. It then prints another decoded line at depth 1, followed
     * by each non-null stack trace element at depth 2. The depths come from start and literal
     * values.
     */
    public final void printException(Exception e, int nesting) {
    	int start = 1;
        printNested(StringDecoderA.decode(""),start);
        // exceptionToString27 and exceptionToString28 link separate sites (slots 31 and 33), so
        // the string is fetched once for this null test and again for printing.
        if (exceptionToString27(e) == null) {
            printIndented(StringDecoderA.decode(""),start+1); 
        } else {
            printIndented(exceptionToString28(e), start+1); 
        }
        // Printed before the stack-trace step, so this closing header line appears even when no
        // frames follow.
        printNested(StringDecoderA.decode(""), 1);
        StackTraceElement[] elements;
        // The assignment inside the condition fetches the frames only when e is non-null. A null e
        // or a null array ends the method right after the header lines.
        if (e == null|| (elements = stackTraceElements29(e)) == null) {
            return;
        }
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement se;
            // Null entries are skipped rather than printed; the remaining frames keep their array
            // order.
            if ((se = elements[i]) == null) {
                continue;
            }
            printIndented(elementToString30(se), 2);
        }
    }
    
    // Bootstrap methods: resolve the real target by decoded class and method names
    private static Object bootstrapStringLookupOne(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	// Links cache slot 1. The site type carries the receiver as its first parameter, so it is
    	// dropped before findVirtual and restored by asType. For a site type
    	// (StringBuilder,String)StringBuilder, the lookup asks the decoded class for
    	// (String)StringBuilder, gets back a handle taking that class as receiver, and asType
    	// adapts it to the exact site type. A missing class or method raises the declared checked
    	// exceptions.
    	Object[] ic;
        // The assignment in the condition and the reread below make ic refer to the array actually
        // held by the field.
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[1] == null) {
            // ConstantCallSite fixes the target, so a site stored in this slot keeps the handle it
            // was built with.
            ic[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[1];
    }
    
    
    /**
     * Same virtual-method scheme as bootstrapStringLookupOne, but both the class name and the
     * method name come from StringDecoderC, and the result lives in cache slot 2.
     */
    private static Object bootstrapDecoderCLookup(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[2] == null) {
            ic[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[2];
    }
    /**
     * Uses StringDecoderA names like bootstrapStringLookupOne but caches in slot 4, so it links
     * its own target independent of slot 1.
     */
    private static Object bootstrapStringLookupTwo(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[4] == null) {
            ic[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[4];
    }

    
    /**
     * Unlike the other bootstrap methods, this one uses findStatic with the full site type,
     * because a static target has no receiver to drop. The decoded class must declare a static
     * method of exactly that type, which makes the trailing asType return the same handle.
     */
    private static Object bootstrapStaticLookup(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[5] == null) {
            // Class and method names both come from StringTable; the site is kept in slot 5.
            ic[5] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[5];
    }
    /**
     * Third StringDecoderA variant, cached in slot 6, with the same receiver handling as
     * bootstrapStringLookupOne.
     */
    private static Object bootstrapStringLookupThree(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[6] == null) {
            ic[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[6];
    }
    /**
     * Resolves a virtual method from StringTable-decoded names into cache slot 0.
     * dropParameterTypes(0, 1) removes the receiver, findVirtual adds it back as the declaring
     * class, and asType adapts it to the site's receiver type.
     */
    private static Object bootstrapVirtualLookup(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[0] == null) {
            ic[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[0];
    }
    /**
     * Resolves from StringDecoderB names into cache slot 3. As with the other virtual lookups, a
     * missing class or method surfaces as a checked exception, which CallSiteCache.site wraps in
     * BootstrapMethodError.
     */
    private static Object bootstrapCharLookup(final Object lookup, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    	Object[] ic;
        if ((ic = ConsolePrinter.cache) == null) {
            ConsolePrinter.cache = new Object[7];
        }
        if ((ic = ConsolePrinter.cache)[3] == null) {
            ic[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        ic = ConsolePrinter.cache;
        return ic[3];
    }
    
    
    /**
     * Invokes a call site of type (StringBuilder)String, linked on first use and kept in cell 0.
     * The bootstrap handle comes from handleBuilderToString and is called with this class's
     * lookup, a name string and the expected type, matching the (Object, String, MethodType) shape
     * of bootstrapMethodType.
     */
    private static String builderToString0(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        // A null cell means no link attempt has been made yet. After the first attempt the cell
        // holds either the site or the error, so linking is not retried.
        if ((cacheAt = CallSiteCache.cells.get(0)) == null) {
            try {
                cacheAt = CallSiteCache.keep(0, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                // A failed link is remembered: every later call reaches cacheAt.get(), which
                // rethrows this same error instead of linking again.
                cacheAt = CallSiteCache.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the symbolic type here, (StringBuilder)String from the argument
            // and the cast, to equal the target type exactly, which CallSiteCache.site has already
            // checked.
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable t) {
            // Whatever the target threw propagates unwrapped; pass never returns, and the throw
            // keyword only tells the compiler this path ends.
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Looks up the static bootstrap method of this class with type (Object, String,
     * MethodType)Object and caches the handle in cell 1; every builderToString helper shares this
     * one handle.
     */
    private static MethodHandle handleBuilderToString() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(1)) == null) {
            try {
                cacheAt = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                // A reflective failure is converted by failure into the matching LinkageError, so
                // it can be stored and later rethrown unchecked.
                cacheAt = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * The shape shared by the bootstrap methods here: an Object lookup, a String name and the
     * requested MethodType, returning Object.
     */
    private static MethodType bootstrapMethodType() {
        final Class<?>[] parameterTypes = { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, parameterTypes);
    }
    
    /**
     * (StringBuilder)String, the type every builder-to-string site must have; site() compares the
     * linked target against it.
     */
    private static MethodType builderToStringType() {
        final Class<?>[] parameterTypes = { StringBuilder.class };
        return MethodType.methodType(String.class, parameterTypes);
    }
    
    /**
     * Cell 2 site of type (StringBuilder,String)StringBuilder. It returns the builder the target
     * yields, which lets the append calls nest.
     */
    private static StringBuilder append1(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(2)) == null) {
            try {
                cacheAt = CallSiteCache.keep(2, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(2, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Bootstrap handle in cell 3, shared by all eleven append helpers; each still links its own
     * site.
     */
    private static MethodHandle handleAppend() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(3)) == null) {
            try {
                cacheAt = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(3, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(3, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * (StringBuilder,String)StringBuilder, used for every append site.
     */
    private static MethodType appendType() {
        final Class<?>[] parameterTypes = { StringBuilder.class, String.class };
        return MethodType.methodType(StringBuilder.class, parameterTypes);
    }
    
    /**
     * Cell 4 site taking any Object and returning String; printIndented uses it on the current
     * prefix before seeding a new builder.
     */
    private static String objectToString2(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(4)) == null) {
            try {
                cacheAt = CallSiteCache.keep(4, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(4, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Bootstrap handle in cell 5, shared by the six objectToString helpers.
     */
    private static MethodHandle handleObjectToString() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(5)) == null) {
            try {
                cacheAt = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(5, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(5, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * (Object)String, so the site accepts any reference as its argument.
     */
    private static MethodType objectToStringType() {
        final Class<?>[] parameterTypes = { Object.class };
        return MethodType.methodType(String.class, parameterTypes);
    }
    
    /**
     * Cell 6 site. It reuses the cell 1 handle but links its own site, so it shares a bootstrap
     * lookup with builderToString0 but not a call site.
     */
    private static String builderToString3(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(6)) == null) {
            try {
                cacheAt = CallSiteCache.keep(6, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(6, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 7 site; in printIndented it appends s after the finished prefix.
     */
    private static StringBuilder append4(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(7)) == null) {
            try {
                cacheAt = CallSiteCache.keep(7, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(7, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 8 site; it turns the finished prefix into the starting text of printIndented's last
     * builder.
     */
    private static String objectToString5(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(8)) == null) {
            try {
                cacheAt = CallSiteCache.keep(8, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(8, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 9 site of type (PrintStream,String)void. Because the target returns void, invokeExact
     * is written as a bare statement with no cast, which keeps the symbolic type exact.
     */
    private static void printTo6(final PrintStream printStream, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(9)) == null) {
            try {
                cacheAt = CallSiteCache.keep(9, CallSiteCache.site(handlePrint(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(9, null, linkageError);
            }
        }
        try {
            ((CallSite)cacheAt.get()).getTarget().invokeExact(printStream, s);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Bootstrap handle in cell 10, shared by the four print helpers in cells 9, 17, 29 and 30.
     */
    private static MethodHandle handlePrint() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(10)) == null) {
            try {
                cacheAt = CallSiteCache.keep(10, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(10, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(10, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * Void.TYPE is the class for void, giving the type (PrintStream,String)void.
     */
    private static MethodType printType() {
        final Class<?>[] parameterTypes = { PrintStream.class, String.class };
        return MethodType.methodType(Void.TYPE, parameterTypes);
    }
    
    /**
     * Cell 11 site, used in printNested's loop to turn each extended builder back into the prefix.
     */
    private static String builderToString7(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(11)) == null) {
            try {
                cacheAt = CallSiteCache.keep(11, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(11, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 12 site; printNested appends the StringTable piece through it once per depth level.
     */
    private static StringBuilder append8(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(12)) == null) {
            try {
                cacheAt = CallSiteCache.keep(12, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(12, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 13 site, converting printNested's current prefix before each new builder.
     */
    private static String objectToString9(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(13)) == null) {
            try {
                cacheAt = CallSiteCache.keep(13, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(13, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 14 site producing the complete printNested line.
     */
    private static String builderToString10(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(14)) == null) {
            try {
                cacheAt = CallSiteCache.keep(14, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(14, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 15 site; it appends s to printNested's finished prefix.
     */
    private static StringBuilder append11(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(15)) == null) {
            try {
                cacheAt = CallSiteCache.keep(15, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(15, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 16 site, seeding printNested's final builder.
     */
    private static String objectToString12(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(16)) == null) {
            try {
                cacheAt = CallSiteCache.keep(16, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(16, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 17 site that writes printNested's line.
     */
    private static void printTo13(final PrintStream printStream, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(17)) == null) {
            try {
                cacheAt = CallSiteCache.keep(17, CallSiteCache.site(handlePrint(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(17, null, linkageError);
            }
        }
        try {
            ((CallSite)cacheAt.get()).getTarget().invokeExact(printStream, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 18 site, closing each pass of printEntry's prefix loop.
     */
    private static String builderToString14(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(18)) == null) {
            try {
                cacheAt = CallSiteCache.keep(18, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(18, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 19 site; it appends the StringDecoderA piece once per nesting level.
     */
    private static StringBuilder append15(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(19)) == null) {
            try {
                cacheAt = CallSiteCache.keep(19, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(19, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 20 site, converting printEntry's prefix before each pass.
     */
    private static String objectToString16(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(20)) == null) {
            try {
                cacheAt = CallSiteCache.keep(20, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(20, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 21 site producing printEntry's header string.
     */
    private static String builderToString17(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(21)) == null) {
            try {
                cacheAt = CallSiteCache.keep(21, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(21, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 22 site; it appends the closing piece as the outermost header append.
     */
    private static StringBuilder append18(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(22)) == null) {
            try {
                cacheAt = CallSiteCache.keep(22, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(22, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 23 site; it appends result between the two header pieces.
     */
    private static StringBuilder append19(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(23)) == null) {
            try {
                cacheAt = CallSiteCache.keep(23, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(23, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 24 site; it appends the first header piece directly after the prefix.
     */
    private static StringBuilder append20(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(24)) == null) {
            try {
                cacheAt = CallSiteCache.keep(24, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(24, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 25 site, converting the prefix that starts the header.
     */
    private static String objectToString21(final Object o) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(25)) == null) {
            try {
                cacheAt = CallSiteCache.keep(25, CallSiteCache.site(handleObjectToString(), MethodHandles.lookup(), "", objectToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(25, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(o);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 26 site producing printEntry's detail string.
     */
    private static String builderToString22(final StringBuilder stringBuilder) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(26)) == null) {
            try {
                cacheAt = CallSiteCache.keep(26, CallSiteCache.site(handleBuilderToString(), MethodHandles.lookup(), "", builderToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(26, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 27 site; it appends score as the last part of the detail line.
     */
    private static StringBuilder append23(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(27)) == null) {
            try {
                cacheAt = CallSiteCache.keep(27, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(27, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 28 site; it appends the prefix after the detail line's leading piece.
     */
    private static StringBuilder append24(final StringBuilder stringBuilder, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(28)) == null) {
            try {
                cacheAt = CallSiteCache.keep(28, CallSiteCache.site(handleAppend(), MethodHandles.lookup(), "", appendType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(28, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)cacheAt.get()).getTarget().invokeExact(stringBuilder, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 29 site printing the header, which is written first.
     */
    private static void printTo25(final PrintStream printStream, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(29)) == null) {
            try {
                cacheAt = CallSiteCache.keep(29, CallSiteCache.site(handlePrint(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(29, null, linkageError);
            }
        }
        try {
            ((CallSite)cacheAt.get()).getTarget().invokeExact(printStream, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 30 site printing the detail line after the header.
     */
    private static void printTo26(final PrintStream printStream, final String s) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(30)) == null) {
            try {
                cacheAt = CallSiteCache.keep(30, CallSiteCache.site(handlePrint(), MethodHandles.lookup(), "", printType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(30, null, linkageError);
            }
        }
        try {
            ((CallSite)cacheAt.get()).getTarget().invokeExact(printStream, s);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 31 site of type (Exception)String; printException tests its result for null to choose
     * between the string and a fallback.
     */
    private static String exceptionToString27(final Exception ex) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(31)) == null) {
            try {
                cacheAt = CallSiteCache.keep(31, CallSiteCache.site(handleExceptionToString(), MethodHandles.lookup(), "", exceptionToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(31, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(ex);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Bootstrap handle in cell 32, shared by the two exception-string helpers.
     */
    private static MethodHandle handleExceptionToString() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(32)) == null) {
            try {
                cacheAt = CallSiteCache.keep(32, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(32, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(32, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * The parameter type is Exception rather than Throwable, so these sites accept only that
     * static type.
     */
    private static MethodType exceptionToStringType() {
        final Class<?>[] parameterTypes = { Exception.class };
        return MethodType.methodType(String.class, parameterTypes);
    }
    
    /**
     * Cell 33 site; it fetches the exception string again for printing.
     */
    private static String exceptionToString28(final Exception ex) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(33)) == null) {
            try {
                cacheAt = CallSiteCache.keep(33, CallSiteCache.site(handleExceptionToString(), MethodHandles.lookup(), "", exceptionToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(33, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(ex);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Cell 34 site returning the frame array; printException treats a null result as no frames.
     */
    private static StackTraceElement[] stackTraceElements29(final Exception ex) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(34)) == null) {
            try {
                cacheAt = CallSiteCache.keep(34, CallSiteCache.site(handleStackTrace(), MethodHandles.lookup(), "", stackTraceType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(34, null, linkageError);
            }
        }
        try {
            return (StackTraceElement[])((CallSite)cacheAt.get()).getTarget().invokeExact(ex);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Bootstrap handle in cell 35 for the stack-trace site.
     */
    private static MethodHandle handleStackTrace() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(35)) == null) {
            try {
                cacheAt = CallSiteCache.keep(35, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(35, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(35, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * (Exception)StackTraceElement[], the type checked against the linked stack-trace target.
     */
    private static MethodType stackTraceType() {
        final Class<?>[] parameterTypes = { Exception.class };
        return MethodType.methodType(StackTraceElement[].class, parameterTypes);
    }
    
    /**
     * Cell 36 site turning one frame into the text printed at depth 2.
     */
    private static String elementToString30(final StackTraceElement stackTraceElement) {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(36)) == null) {
            try {
                cacheAt = CallSiteCache.keep(36, CallSiteCache.site(handleElementToString(), MethodHandles.lookup(), "", elementToStringType()), null);
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(36, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)cacheAt.get()).getTarget().invokeExact(stackTraceElement);
        }
        catch (Throwable e) {
            throw CallSiteCache.pass(e);
        }
    }
    
    /**
     * Bootstrap handle in cell 37, the highest index any helper uses, which is why cells has 38
     * entries.
     */
    private static MethodHandle handleElementToString() {
        CallSiteCache cacheAt;
        if ((cacheAt = CallSiteCache.cells.get(37)) == null) {
            try {
                cacheAt = CallSiteCache.keep(37, MethodHandles.lookup().findStatic(ConsolePrinter.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                cacheAt = CallSiteCache.keep(37, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                cacheAt = CallSiteCache.keep(37, null, linkageError);
            }
        }
        return (MethodHandle)cacheAt.get();
    }
    
    /**
     * (StackTraceElement)String for the frame-to-text site.
     */
    private static MethodType elementToStringType() {
        final Class<?>[] parameterTypes = { StackTraceElement.class };
        return MethodType.methodType(String.class, parameterTypes);
    }
    
    // Caches each linked call site or bootstrap handle, or the linkage error it produced
    private static final class CallSiteCache
    {
        /**
         * Holds either a linked CallSite or a bootstrap MethodHandle; error is set instead when
         * that link failed.
         */
        final Object value;
        final LinkageError error;
        /**
         * Indexed by the fixed numbers written in each helper. The atomic array lets concurrent
         * first calls settle on one entry through compareAndSet.
         */
        static final AtomicReferenceArray<CallSiteCache> cells;
        
        CallSiteCache(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * compareAndSet stores the new entry only if the slot is still empty, then rereads it.
         * When two threads link the same slot, both end up using whichever entry landed first.
         */
        static CallSiteCache keep(final int n, final Object value, final LinkageError linkageError) {
            CallSiteCache.cells.compareAndSet(n, null, new CallSiteCache(value, linkageError));
            return CallSiteCache.cells.get(n);
        }
        
        /**
         * Rethrows the stored error itself on every call, so a cached failure repeats the original
         * LinkageError.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * Invokes the bootstrap handle with (lookup, name, type). It accepts only a CallSite whose
         * target type equals arguments[2], the requested type, so a mismatched result fails before
         * it is cached.
         */
        static Object site(final MethodHandle methodHandle, final Object... arguments) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(arguments);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Accepts only a handle with at least two parameters whose first is MethodHandles.Lookup,
         * and invokes it with the given arguments. The result goes through an identity handle for
         * the class in array[2], which casts it to that class.
         */
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Maps a reflective exception to a LinkageError. A NoSuchMethodException with no cause
         * becomes a NoSuchMethodError with the same message, caused by the exception itself. An
         * exception whose cause is already a LinkageError returns that cause directly.
         */
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            // Default for other reflective exceptions such as ClassNotFoundException; the checks
            // below replace it for the three specific subtypes.
            LinkageError initCause = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                initCause = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                initCause = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                initCause = new NoSuchFieldError(ex.getMessage());
            }
            // The cause is set on a freshly made error, keeping the reflective exception, or its
            // own cause, reachable in the trace.
            initCause.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return initCause;
        }
        
        // Rethrows any throwable unchecked
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            // The cast to T is unchecked and erased, so t is thrown exactly as given, including a
            // checked exception from a target. Callers write throw in front of pass because the
            // declared RuntimeException result lets the compiler see the path ends.
            throw (T) t;
        }
        
        static {
            // 38 slots cover indexes 0 to 37; none are filled here, and each is set lazily by
            // keep.
            cells = new AtomicReferenceArray<CallSiteCache>(38);
        }
    }
}
