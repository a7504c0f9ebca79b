/*
 * Keeps process-wide static configuration: numeric tunables behind class-locked getters and
 * setters, a list of registered classes, and an ordered list of CallSiteFactory handler entries
 * keyed by string. Nearly every list, comparison, string-building and reflective step goes through
 * a linkSite helper. On first use each helper runs a bootstrap method of this class, checks the
 * returned CallSite's type, and stores the site or the LinkageError raised in its own slot of
 * CallSiteCache.cells; from then on it calls the site's target with invokeExact. registerClass and
 * addHandler first pass the class through such a linked check and throw ProcessingException when
 * it reports false, while findHandler hands back the linked result for the first stored entry that
 * passes linkSite11. getDefaultTag and getDefaultPrefix call a no-argument method reflectively
 * through invokeMethod, which turns each lookup or invocation failure into a logError message and
 * a null result.
 */
package unnamed;

/**
 * All members are static, so every caller in the same class loader shares one set of values and
 * lists.
 */
public final class ConfigRegistry {
    
    public static final Object lock = new Object();
    /**
     * Decoded once during class initialization; addHandler passes each new key together with this
     * value to linkSite9 to decide whether to set dirty.
     */
    public static String tag = 
                                 StringDecoderB.decode("");
    public static String prefix = 
                                    StringDecoderB.decode("");
    
    /**
     * While this is null, logError discards every message; assignment through setLogger takes no
     * lock.
     */
    private static ConsolePrinter logger = null;
    /**
     * Stays null until the first registerClass call that passes the linkSite0 check;
     * getRegisteredClasses returns this very list, so callers observe later registrations and may
     * also see null.
     */
    private static java.util.LinkedList registeredClasses;
    /**
     * Holds CallSiteFactory objects in insertion order; addHandler creates the list lazily, and
     * both it and findHandler touch it only while holding the ConfigRegistry.class monitor.
     */
    private static java.util.LinkedList handlers = null;
    
    private static java.util.LinkedList pending = null;
    /**
     * Only flush enters this monitor; it is a different lock from the ConfigRegistry.class monitor
     * taken by the synchronized static methods, so holding one does not exclude holders of the
     * other.
     */
    private static final Object monitor = new Object();
    /**
     * Default limits; maxLength and retryCount are exposed through synchronized getters only, with
     * no setter in this class.
     */
    private static int maxLength = 28;
    private static int retryCount = 4;
    /**
     * scale and ratio start at 1.0f and offset at 0.0f; each of the three has a synchronized
     * setter, so all their reads and writes share the class monitor.
     */
    private static float scale = 1.0f;
    private static float offset = 0.0f;
    private static float ratio = 1.0f;
    private static String label = 
                                  StringDecoderB.decode("");
    /**
     * 131072 bytes is 128 * 1024, that is 128 KiB.
     */
    private static int bufferBytes = 131072;
    private static int priority = 3;
    private static boolean debugMode = false;
    /**
     * 268435456 bytes is 256 * 1024 * 1024 (256 MiB), and chunkBytes below is 1024 * 1024 (1 MiB),
     * so the default heap limit equals 256 default chunks.
     */
    private static int maxHeapBytes = 268435456;
    private static int chunkBytes = 1048576;
    /**
     * Only ever assigned true, inside addHandler, when linkSite9 reports true for the added key
     * and tag; isDirty reads it without taking the class monitor.
     */
    private static boolean dirty = false;
    private static String suffix = "";
    
    /**
     * Adds cls to registeredClasses only after linkSite0 accepts it against DefaultSource.class;
     * unlike addHandler, this method takes no lock.
     */
    public static void registerClass(Class cls) throws ProcessingException {

            // A false result throws before the list is created or touched, so a rejected class
            // leaves registeredClasses exactly as it was, including null.
            if (!linkSite0(DefaultSource.class, cls)) {
                throw new ProcessingException(StringTable.decode(""));
            }
            // The list is created for the first accepted class, so getRegisteredClasses returns
            // null until then.
            if (registeredClasses == null) {
                registeredClasses = new java.util.LinkedList();
            }
            // linkSite2 runs only when linkSite1 returns false for the current list and cls; when
            // linkSite1 reports true, the list is left unchanged.
            if (!linkSite1(registeredClasses, cls)) {
                linkSite2(registeredClasses, cls);
            }
        return;
    }
    
    /**
     * Returns the live field, not a snapshot: it is null before any accepted registerClass call,
     * and any change a caller makes to the returned list alters the registry itself.
     */
    public static java.util.LinkedList getRegisteredClasses() {
        return registeredClasses;
    }
    
    /**
     * Checks in order: a null class, then the linkSite3 test against DefaultSource.class, then the
     * reflective call's result. Each failing step logs its own decoded message and returns null,
     * so a null return alone does not tell the caller which step failed.
     */
    public static String getDefaultTag(Class cls) {
            if (cls == null) {
                logError(StringDecoderB.decode(""));
                return null;
            } else {
                
                    // linkSite3 links through the same bootstrap handle as linkSite0 but keeps its
                    // own cache cell (6), so its CallSite is bootstrapped separately on first use.
                    if (!linkSite3(DefaultSource.class, cls)) {
                        logError(StringDecoderB.decode(""));
                        return null;
                    } else {
                        // The decoded method name takes no parameters, and invokeMethod calls it
                        // with null as receiver. Any failure inside invokeMethod is already logged
                        // there before the null check below logs a second message.
                        Object result = invokeMethod(cls, StringDecoderB.decode(""), new Class[0], new Object[0]);
                        if (result == null) {
                            logError(StringDecoderB.decode(""));
                            return null;
                        }
                        // A non-null result that is not a String makes this cast throw
                        // ClassCastException, which is not caught here and reaches the caller.
                        return (String) result;
                    }
            }
    }
    
    /**
     * Follows the same three-step path as getDefaultTag, but uses StringDecoderC messages,
     * linkSite4 (cache cell 7) for the DefaultSource check, and its own decoded method name.
     */
    public static String getDefaultPrefix(Class cls) {
            if (cls == null) {
                logError(StringDecoderC.decode(""));
                return null;
            } else {
                
                    if (!linkSite4(DefaultSource.class, cls)) {
                        logError(StringDecoderC.decode(""));
                        return null;
                    } else {
                        Object result = invokeMethod(cls, StringDecoderC.decode(""), new Class[0], new Object[0]);
                        if (result == null) {
                            logError(StringDecoderC.decode(""));
                            return null;
                        }
                        // As in getDefaultTag, a non-String result surfaces as an uncaught
                        // ClassCastException.
                        return (String) result;
                    }
            }
    }
    
    /**
     * Not synchronized; logError reads the field on each call, so a replacement logger applies to
     * later messages.
     */
    public static void setLogger(ConsolePrinter log) {
        logger = log;
    }
    
    public static ConsolePrinter getLogger() {
        return logger;
    }
    
    /**
     * Static synchronized methods lock ConfigRegistry.class, the same monitor addHandler and
     * findHandler hold, so a long handler scan delays these getters; the lock and monitor objects
     * are not involved.
     */
    public static synchronized int getMaxLength() {
        return maxLength;
    }
    
    public static synchronized int getRetryCount() {
        return retryCount;
    }
    
    /**
     * Writes under the class monitor, pairing with the synchronized getScale so that a reader on
     * another thread sees the new value once this setter has returned.
     */
    public static synchronized void setScale(float value) {
        scale = value;
    }
    
    public static synchronized float getScale() {
        return scale;
    }
    
    public static synchronized float getOffset() {
        return offset;
    }
    
    public static synchronized void setOffset(float value) {
        offset = value;
    }
    
    public static synchronized float getRatio() {
        return ratio;
    }
    
    public static synchronized void setRatio(float value) {
        ratio = value;
    }
    
    public static synchronized String getLabel() {
        return label;
    }
    
    public static synchronized int getBufferBytes() {
        return bufferBytes;
    }
    
    public static synchronized int getPriority() {
        return priority;
    }
    
    public static synchronized boolean isDebugMode() {
        return false;
    }
    
    public static synchronized int getMaxHeapBytes() {
        return maxHeapBytes;
    }
    
    public static synchronized int getChunkBytes() {
        return chunkBytes;
    }
    
    public static synchronized String getSuffix() {
        return suffix;
    }
    
    /**
     * Replaces any existing entries for key with a new CallSiteFactory(key, cls), after checking
     * cls against AudioSource.class through linkSite5. The whole method runs under the class
     * monitor, so findHandler never sees the list between the removal pass and the append.
     */
    public static synchronized void addHandler(String key, Class cls) throws ProcessingException {

                // A rejected class throws ProcessingException carrying code 3 before the list is
                // created or changed.
                if (!linkSite5(AudioSource.class, cls)) {
                    throw new ProcessingException(StringTable.decode(""), 3);
                }
            if (handlers == null) {
                handlers = new java.util.LinkedList();
            }
            // Removal below goes through this iterator's own remove, which keeps the traversal
            // valid; removing through the list itself while iterating a LinkedList would make the
            // next iterator call throw ConcurrentModificationException.
            java.util.ListIterator iterator = linkSite6(handlers);
            while (iterator.hasNext()) {
                CallSiteFactory factory = (CallSiteFactory) iterator.next();
                // Every entry whose normalized field makes linkSite7 return true is dropped, not
                // just the first, so several earlier registrations matching key all disappear.
                if (linkSite7(key, factory.normalized)) {
                    iterator.remove();
                }
            }
            // The new entry is handed to linkSite8 only after the scan, so this same call cannot
            // remove it; it is built from the raw key, while the scan compared key with each
            // stored entry's normalized field.
            linkSite8(handlers, new CallSiteFactory(key, cls));
            // Only this comparison between the added key and tag can set dirty; any other key
            // leaves the flag as it was.
            if (linkSite9(key, tag)) {
                dirty = true;
            }
        return;
    }
    
    /**
     * Returns null when no handler has been added yet or when no entry passes linkSite11;
     * otherwise the first match in list order decides the result.
     */
    public static synchronized AudioSource findHandler(String key) {
        if (handlers == null) {
            return null;
        }
        java.util.ListIterator iterator = linkSite10(handlers);
        while (iterator.hasNext()) {
            CallSiteFactory factory = (CallSiteFactory) iterator.next();
            // Entries are scanned from the head, so among several matches the one appended
            // earliest wins.
            if (linkSite11(key, factory.normalized)) {
                // The AudioSource comes from linkSite12 applied to the matching factory, still
                // inside the class monitor.
                return linkSite12(factory);
            }
        }
        return null;
    }
    
    /**
     * Reads dirty without taking the class monitor that addHandler holds when it sets the flag.
     */
    public static boolean isDirty() {
        return dirty;
    }
    
    public static void flush(String str, int strVal) {
        synchronized (monitor) {
            
            return;
        }
    }
    
    /**
     * Formats nothing itself: when a logger is set, it forwards a decoded first string, msg and 0
     * to linkSite13. The logger object is only tested for null, not passed along.
     */
    private static void logError(String msg) {
        if (logger != null) {
            linkSite13(StringDecoderC.decode(""), msg, 0);
        }
    }
    
    /**
     * Looks up methodName with paramTypes on cls through linkSite14, then invokes it with a null
     * receiver and args through linkSite27. Each caught failure logs a message and returns null,
     * so a null result means either a failure or a method that itself returned null.
     */
    private static Object invokeMethod(Class cls, String methodName, Class[] paramTypes, Object[] args) {

            java.lang.reflect.Method method;
            try {
                // never runs; lets the checked exception below be caught from the linked call
                if (false) {
                    throw (NoSuchMethodException) null;
                }
                // linkSite14 receives the class, name and parameter types in that order; its
                // declared parameter types must stay (Class, String, Class[]) to match
                // bootstrapType7 for invokeExact.
                method = linkSite14(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // The message is assembled from the inside out. linkSite17 takes a fresh builder
                // seeded with a decoded string plus methodName, linkSite16 takes that result plus
                // a second decoded string, and linkSite15 turns the final builder into the logged
                // String. The other catch blocks repeat this three-call shape, each through its
                // own cells.
                logError(linkSite15(linkSite16(linkSite17(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            } catch (SecurityException e) {
                logError(linkSite18(linkSite19(linkSite20(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            } catch (NullPointerException e) {
                logError(linkSite21(linkSite22(linkSite23(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            }
                // Covers the linked lookup returning null rather than throwing, logging with the
                // same message shape as the catch blocks.
                if (method == null) {
                    logError(linkSite24(linkSite25(linkSite26(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                    return null;
                }
            try {
                // never run; let the checked exceptions below be caught from the linked call
                if (false) {
                    throw (IllegalAccessException) null;
                }
                if (false) {
                    throw (java.lang.reflect.InvocationTargetException) null;
                }
                // Passes null as the second argument and args unchanged as the third; the result
                // is returned as is, with no cast.
                return linkSite27(method, null, args);
            } catch (IllegalAccessException e) {
                logError(linkSite28(linkSite29(linkSite30(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            } catch (IllegalArgumentException e) {
                logError(linkSite31(linkSite32(linkSite33(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unlike the other branches, this message is not built with methodName, so the
                // logged text is the same for every method whose own code threw.
                logError(StringDecoderA.decode(""));
                return null;
            } catch (NullPointerException e) {
                logError(linkSite34(linkSite35(linkSite36(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            } catch (ExceptionInInitializerError e) {
                // An initializer failure raised during the call is logged and turned into null
                // rather than propagated.
                logError(linkSite37(linkSite38(linkSite39(new StringBuilder(StringDecoderA.decode("")), methodName), StringDecoderA.decode(""))));
                return null;
            }
            
    }
    

    
    /**
     * Fills slot 5 of callSiteCache on its first call with a ConstantCallSite around a virtual
     * method found on a class named by a decoded string; every later call returns that same site,
     * whatever _type it is given. Its parameters have bootstrapType0's shape (Object, String,
     * MethodType).
     */
    private static Object bootstrapHandle5Target(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    // The 11 slots, 0 to 10, are split one each among this method and the ten similar ones below;
    // whichever of them runs first creates the array.
    if (callSiteCache == null) callSiteCache = new Object[11];
    // findVirtual wants the method type without the receiver, so the first parameter is dropped
    // before lookup, and asType then adapts the resulting handle, whose first parameter is the
    // receiver class, back to _type. For example, a _type of (LinkedList, Object)boolean is looked
    // up as (Object)boolean.
    if (callSiteCache[5] == null) callSiteCache[5] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringTable.decode("")), StringTable.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[5]);
    }
    
    

    
    /**
     * Same pattern for slot 9, with the class and method names taken from StringDecoderB.
     */
    private static Object linkCachedVirtual9(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[9] == null) callSiteCache[9] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[9]);
    }
    
    

    
    /**
     * Slot 6, with names from StringDecoderA.
     */
    private static Object linkCachedVirtual6(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[6] == null) callSiteCache[6] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[6]);
    }
    
    

    
    /**
     * Slot 7, with names from StringDecoderC.
     */
    private static Object linkCachedVirtual7(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[7] == null) callSiteCache[7] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[7]);
    }
    
    

    
    /**
     * Slot 2, with names from StringTable, as in bootstrapHandle5Target.
     */
    private static Object linkCachedVirtual2(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[2] == null) callSiteCache[2] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringTable.decode("")), StringTable.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[2]);
    }
    
    

    
    /**
     * Slot 10, with names from StringDecoderC.
     */
    private static Object linkCachedVirtual10(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[10] == null) callSiteCache[10] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[10]);
    }
    
    

    
    /**
     * Slot 1, with names from StringDecoderB.
     */
    private static Object linkCachedVirtual1(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[1] == null) callSiteCache[1] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[1]);
    }
    
    

    
    /**
     * Slot 8, with names from StringTable.
     */
    private static Object linkCachedVirtual8(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[8] == null) callSiteCache[8] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringTable.decode("")), StringTable.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[8]);
    }
    
    

    
    /**
     * Slot 4 differs from its siblings: it uses findStatic, so _type is used whole, with no
     * receiver parameter dropped, because a static method takes no receiver.
     */
    private static Object linkCachedStatic4(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[4] == null) callSiteCache[4] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic( java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), _type ).asType(_type)));
    return ((Object)callSiteCache[4]);
    }
    
    

    
    /**
     * Slot 0, a virtual lookup with names from StringDecoderA.
     */
    private static Object linkCachedVirtual0(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[0] == null) callSiteCache[0] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[0]);
    }
    
    

    
    /**
     * Slot 3, a virtual lookup with names from StringDecoderA; as in every slot, the first _type
     * seen is the one built into the cached site.
     */
    private static Object linkCachedVirtual3(Object _m, String _name, java.lang.invoke.MethodType _type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
    if (callSiteCache == null) callSiteCache = new Object[11];
    if (callSiteCache[3] == null) callSiteCache[3] = (new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual( java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), _type.dropParameterTypes(0,1) ).asType(_type)));
    return ((Object)callSiteCache[3]);
    }
    
    

        

/**
 * Per-site memo for the linkSite and bootstrapHandle methods, in the manner of invokedynamic
 * linkage. Each cell holds either a linked value or the LinkageError raised while linking it, and
 * that outcome, success or failure, is reused from then on.
 */
private static final class CallSiteCache {
    
    /**
     * 51 cells, indices 0 to 50, each claimed by exactly one linkSite or bootstrapHandle method
     * below; adding a site means growing this length and picking an unused index.
     */
    final static java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells =
        new java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache>(51);
    
    /**
     * Exactly one of value and error matters per entry: keep is called either with a value and a
     * null error or with a null value and an error.
     */
    final Object value;
    final LinkageError error;
    
    CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; }
    
    /**
     * Publishes an entry for index unless one is already there, then returns whatever the cell
     * holds. When two threads link the same site at once, both continue with the first stored
     * entry, and the other thread's result is discarded.
     */
    static CallSiteCache keep(int index, Object x, LinkageError error) {
        CallSiteCache cache = new CallSiteCache(x, error);
        cells.compareAndSet(index, null, cache);
        return cells.get(index);
    }
    
    /**
     * A stored error is rethrown on every call, so once a site fails to link it keeps failing with
     * the same LinkageError instead of bootstrapping again.
     */
    Object get() {
        if (error != null) throw error;
        return value;
    }
    
    /**
     * Runs a bootstrap method with (lookup, name, type) and accepts only a CallSite whose target
     * type equals the requested type, which is what lets callers use invokeExact on it.
     */
    static Object site(java.lang.invoke.MethodHandle bootstrapMethod, Object p1, Object p2, Object p3) {
        try {
            Object result = bootstrapMethod.invokeWithArguments(p1, p2, p3);
            if (result instanceof java.lang.invoke.CallSite) {
                // Both mismatch exceptions thrown here are caught by the Throwable clause below.
                // They reach the caller wrapped in BootstrapMethodError, which the linkSite
                // methods record as a LinkageError.
                if( !((java.lang.invoke.CallSite)result).getTarget().type().equals(p3) ) // enforce consistancy
                    throw new java.lang.invoke.WrongMethodTypeException();
            } else throw new ClassCastException();
            return result;
        } catch (Error error) {
            throw error;
        } catch (Throwable thrown) {
            throw new BootstrapMethodError( thrown );
        }
    }
    
    /**
     * Variant for constant bootstraps: the bootstrap must take at least two parameters with a
     * MethodHandles.Lookup first. Its result is passed through an identity handle for class p3, so
     * a value of the wrong class fails with ClassCastException, which is then wrapped in
     * BootstrapMethodError.
     */
    static Object constant(java.lang.invoke.MethodHandle bootstrapMethod, Object p1, Object p2, Object p3) {
        try {
            if( bootstrapMethod.type().parameterCount() < 2 ||
                bootstrapMethod.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class )
                throw new BootstrapMethodError(  );
            return java.lang.invoke.MethodHandles.identity((Class<?>)p3).invoke(bootstrapMethod.invokeWithArguments(p1, p2, p3));
        } catch (Error error) {
            throw error;
        } catch (Throwable thrown) {
            throw new BootstrapMethodError( thrown );
        }
    }
    
    /**
     * Maps a reflective lookup failure onto a LinkageError so it can be stored in a cell and
     * rethrown by get.
     */
    static LinkageError failure( java.lang.ReflectiveOperationException roex ) {
        
        // A cause that is already a LinkageError is returned as is, without the wrapper.
        if(    roex.getCause() != null && roex.getCause() instanceof LinkageError ) 
            return (LinkageError) roex.getCause();
        // Starts from IncompatibleClassChangeError and replaces it when roex is one of the three
        // specific types; they are unrelated subclasses, so at most one replacement applies. For
        // example, a NoSuchMethodException with no cause becomes a NoSuchMethodError with the same
        // message and roex as its cause.
        LinkageError lkgErr = new IncompatibleClassChangeError( roex.getMessage() );
        if( roex instanceof IllegalAccessException ) lkgErr = new IllegalAccessError(  roex.getMessage() );
        if( roex instanceof NoSuchMethodException ) lkgErr = new NoSuchMethodError(  roex.getMessage() );
        if( roex instanceof NoSuchFieldException ) lkgErr = new NoSuchFieldError(  roex.getMessage() );
        // The cause points at the original problem: roex's own cause when present, otherwise roex
        // itself.
        lkgErr.initCause(  roex.getCause() != null ? roex.getCause() : roex );
        return lkgErr;
    }
    
    /**
     * Rethrows any Throwable, checked ones included, without wrapping: at each call site T is
     * inferred as RuntimeException, so no throws clause is demanded, and the erased cast does
     * nothing at run time. The RuntimeException return type lets callers write throw pass(t) so
     * the path visibly ends; the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(java.lang.Throwable t) throws T {
        throw (T) t;
    }
}


    /**
     * Slots for bootstrapHandle5Target and the linkCached methods, created lazily as Object[11] by
     * whichever of them runs first; volatile applies to the array reference, not to its elements.
     */
    private static transient volatile Object callSiteCache[];
    

    /**
     * A boolean check taking two classes, linked in cell 0 through bootstrapHandle0 with type
     * bootstrapType1; registerClass passes DefaultSource.class first and the candidate class
     * second.
     */
    private static boolean linkSite0(Class arg0, Class arg1) {
        // Fast path: once the cell is filled, no bootstrap work happens again for this site.
        CallSiteCache cache = CallSiteCache.cells.get(0);
        if(cache == null) {
            try {
                // The lookup handed to the bootstrap is ConfigRegistry's own, carrying this
                // class's access rights, and the requested site type is (Class, Class)boolean.
                cache = CallSiteCache.keep(0,
                CallSiteCache.site(bootstrapHandle0(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType1() ),
                null  );
            } catch (LinkageError vme) {
                // A linking failure is cached like a success, so every later call rethrows the
                // same error from get.
                cache = CallSiteCache.keep(0, null, vme);
            }
        }
        try {
            // invokeExact demands that the declared argument types (Class, Class) and the boolean
            // cast equal the site type exactly; changing either would throw
            // WrongMethodTypeException at run time.
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            // Whatever the target throws, checked or not, reaches the caller unwrapped through
            // pass.
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Finds, in cell 1, a static bootstrap method of ConfigRegistry with the bootstrapType0 shape;
     * linkSite0, linkSite3, linkSite4 and linkSite5 all bootstrap through this one handle.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle0() {
        CallSiteCache cache = CallSiteCache.cells.get(1);
        if(cache == null) {
            try {
                // A lookup by name on this class; a missing or inaccessible method surfaces as a
                // ReflectiveOperationException, which failure converts below.
                cache = CallSiteCache.keep(1,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(1, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(1, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * (Object, String, MethodType)Object is the shape every bootstrap method looked up here must
     * have; site fills these three positions with the lookup, a name and the site type.
     */
    private static java.lang.invoke.MethodType bootstrapType0() {
        Class<?>[] pTypes =         {Object.class,String.class,java.lang.invoke.MethodType.class};
            return java.lang.invoke.MethodType.methodType(Object.class,pTypes);
    }
    
    /**
     * Site type (Class, Class)boolean, used by linkSite0, linkSite3, linkSite4 and linkSite5.
     */
    private static java.lang.invoke.MethodType bootstrapType1() {
        Class<?>[] pTypes =         {Class.class,Class.class};
            return java.lang.invoke.MethodType.methodType(boolean.class,pTypes);
    }
    
    /**
     * Cell 2, bootstrapped through bootstrapHandle1 with type (LinkedList, Object)boolean;
     * registerClass uses its result to decide whether linkSite2 runs.
     */
    private static boolean linkSite1(java.util.LinkedList arg0, Object arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(2);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(2,
                CallSiteCache.site(bootstrapHandle1(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType2() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(2, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 3; only linkSite1 bootstraps through this handle.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle1() {
        CallSiteCache cache = CallSiteCache.cells.get(3);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(3,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(3, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(3, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Site type (LinkedList, Object)boolean, shared by linkSite1, linkSite2 and linkSite8.
     */
    private static java.lang.invoke.MethodType bootstrapType2() {
        Class<?>[] pTypes =         {java.util.LinkedList.class,Object.class};
            return java.lang.invoke.MethodType.methodType(boolean.class,pTypes);
    }
    
    /**
     * Cell 4, through bootstrapHandle2; registerClass calls it with the class list and the
     * candidate class and ignores the boolean result.
     */
    private static boolean linkSite2(java.util.LinkedList arg0, Object arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(4);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(4,
                CallSiteCache.site(bootstrapHandle2(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType2() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(4, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 5; shared by linkSite2 and linkSite8, which still link separate sites in cells 4 and
     * 13.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle2() {
        CallSiteCache cache = CallSiteCache.cells.get(5);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(5,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(5, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(5, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Cell 6, with the same handle and type as linkSite0; used by getDefaultTag.
     */
    private static boolean linkSite3(Class arg0, Class arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(6);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(6,
                CallSiteCache.site(bootstrapHandle0(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType1() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(6, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 7, with the same handle and type as linkSite0; used by getDefaultPrefix.
     */
    private static boolean linkSite4(Class arg0, Class arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(7);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(7,
                CallSiteCache.site(bootstrapHandle0(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType1() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(7, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 8, with the same handle and type as linkSite0; addHandler passes AudioSource.class
     * first and the candidate class second.
     */
    private static boolean linkSite5(Class arg0, Class arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(8);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(8,
                CallSiteCache.site(bootstrapHandle0(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType1() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(8, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 9, through bootstrapHandle3 with type (LinkedList)ListIterator; addHandler walks and
     * prunes handlers with the iterator it returns.
     */
    private static java.util.ListIterator linkSite6(java.util.LinkedList arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(9);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(9,
                CallSiteCache.site(bootstrapHandle3(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType3() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(9, null, vme);
            }
        }
        try {
            return (java.util.ListIterator)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 10; shared by linkSite6 and linkSite10.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle3() {
        CallSiteCache cache = CallSiteCache.cells.get(10);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(10,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(10, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(10, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Site type (LinkedList)ListIterator.
     */
    private static java.lang.invoke.MethodType bootstrapType3() {
        Class<?>[] pTypes =         {java.util.LinkedList.class};
            return java.lang.invoke.MethodType.methodType(java.util.ListIterator.class,pTypes);
    }
    
    /**
     * Cell 11, through bootstrapHandle4 with type (String, String)boolean; addHandler passes the
     * new key first and a stored entry's normalized field second.
     */
    private static boolean linkSite7(String arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(11);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(11,
                CallSiteCache.site(bootstrapHandle4(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType4() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(11, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 12; shared by the three string checks linkSite7, linkSite9 and linkSite11, each of
     * which keeps its own cell.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle4() {
        CallSiteCache cache = CallSiteCache.cells.get(12);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(12,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(12, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(12, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Site type (String, String)boolean.
     */
    private static java.lang.invoke.MethodType bootstrapType4() {
        Class<?>[] pTypes =         {String.class,String.class};
            return java.lang.invoke.MethodType.methodType(boolean.class,pTypes);
    }
    
    /**
     * Cell 13, through bootstrapHandle2 with the same type as linkSite2; addHandler passes
     * handlers and the new CallSiteFactory and ignores the result.
     */
    private static boolean linkSite8(java.util.LinkedList arg0, Object arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(13);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(13,
                CallSiteCache.site(bootstrapHandle2(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType2() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(13, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 14; addHandler compares the added key with tag here, and a true result sets dirty.
     */
    private static boolean linkSite9(String arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(14);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(14,
                CallSiteCache.site(bootstrapHandle4(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType4() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(14, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 15, with the same handle and type as linkSite6; findHandler scans with the iterator it
     * returns.
     */
    private static java.util.ListIterator linkSite10(java.util.LinkedList arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(15);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(15,
                CallSiteCache.site(bootstrapHandle3(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType3() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(15, null, vme);
            }
        }
        try {
            return (java.util.ListIterator)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 16; findHandler passes the lookup key and each entry's normalized field, and the first
     * true result ends the scan.
     */
    private static boolean linkSite11(String arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(16);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(16,
                CallSiteCache.site(bootstrapHandle4(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType4() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(16, null, vme);
            }
        }
        try {
            return (boolean)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 17, through bootstrapHandle5 with type (CallSiteFactory)AudioSource; its result is what
     * findHandler returns for a match.
     */
    private static AudioSource linkSite12(CallSiteFactory arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(17);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(17,
                CallSiteCache.site(bootstrapHandle5(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType5() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(17, null, vme);
            }
        }
        try {
            return (AudioSource)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 18; only linkSite12 uses it.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle5() {
        CallSiteCache cache = CallSiteCache.cells.get(18);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(18,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(18, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(18, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Site type (CallSiteFactory)AudioSource.
     */
    private static java.lang.invoke.MethodType bootstrapType5() {
        Class<?>[] pTypes =         {CallSiteFactory.class};
            return java.lang.invoke.MethodType.methodType(AudioSource.class,pTypes);
    }
    
    /**
     * Cell 19, through bootstrapHandle6 with type (String, String, int)void; logError is its only
     * caller. The invokeExact call below stands as a bare statement, which gives it the void
     * return type the site has.
     */
    private static void linkSite13(String arg0, String arg1, int arg2) {
        CallSiteCache cache = CallSiteCache.cells.get(19);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(19,
                CallSiteCache.site(bootstrapHandle6(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType6() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(19, null, vme);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1,arg2 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 20; only linkSite13 uses it.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle6() {
        CallSiteCache cache = CallSiteCache.cells.get(20);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(20,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(20, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(20, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    private static java.lang.invoke.MethodType bootstrapType6() {
        Class<?>[] pTypes =         {String.class,String.class,int.class};
            return java.lang.invoke.MethodType.methodType(void.class,pTypes);
    }
    
    /**
     * Cell 21, through bootstrapHandle7 with type (Class, String, Class[])Method. This is
     * invokeMethod's lookup step, whose catch blocks receive exceptions from the target unwrapped
     * through pass.
     */
    private static java.lang.reflect.Method linkSite14(Class arg0, String arg1, Class[] arg2) {
        CallSiteCache cache = CallSiteCache.cells.get(21);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(21,
                CallSiteCache.site(bootstrapHandle7(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType7() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(21, null, vme);
            }
        }
        try {
            return (java.lang.reflect.Method)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1,arg2 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 22; only linkSite14 uses it.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle7() {
        CallSiteCache cache = CallSiteCache.cells.get(22);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(22,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(22, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(22, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    private static java.lang.invoke.MethodType bootstrapType7() {
        Class<?>[] pTypes =         {Class.class,String.class,Class[].class};
            return java.lang.invoke.MethodType.methodType(java.lang.reflect.Method.class,pTypes);
    }
    
    /**
     * Cell 23, through bootstrapHandle8 with type (StringBuilder)String; the outermost call of the
     * NoSuchMethodException message chain. linkSite18, 21, 24, 28, 31, 34 and 37 differ from it
     * only in their cells.
     */
    private static String linkSite15(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(23);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(23,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(23, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 24; shared by all eight (StringBuilder)String sites.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle8() {
        CallSiteCache cache = CallSiteCache.cells.get(24);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(24,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(24, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(24, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    private static java.lang.invoke.MethodType bootstrapType8() {
        Class<?>[] pTypes =         {StringBuilder.class};
            return java.lang.invoke.MethodType.methodType(String.class,pTypes);
    }
    
    /**
     * Cell 25, through bootstrapHandle9 with type (StringBuilder, String)StringBuilder; the middle
     * call of the NoSuchMethodException message chain. Each chain uses two sites of this kind and
     * one (StringBuilder)String site.
     */
    private static StringBuilder linkSite16(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(25);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(25,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(25, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 26; shared by all sixteen (StringBuilder, String)StringBuilder sites: linkSite16, 17,
     * 19, 20, 22, 23, 25, 26, 29, 30, 32, 33, 35, 36, 38 and 39.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle9() {
        CallSiteCache cache = CallSiteCache.cells.get(26);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(26,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(26, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(26, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    private static java.lang.invoke.MethodType bootstrapType9() {
        Class<?>[] pTypes =         {StringBuilder.class,String.class};
            return java.lang.invoke.MethodType.methodType(StringBuilder.class,pTypes);
    }
    
    /**
     * Cell 27; the innermost call of the NoSuchMethodException chain, receiving the seeded builder
     * and methodName.
     */
    private static StringBuilder linkSite17(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(27);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(27,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(27, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 28; the outermost call of the SecurityException message chain.
     */
    private static String linkSite18(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(28);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(28,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(28, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 29; the middle call of the SecurityException chain.
     */
    private static StringBuilder linkSite19(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(29);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(29,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(29, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 30; the innermost call of the SecurityException chain, receiving methodName.
     */
    private static StringBuilder linkSite20(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(30);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(30,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(30, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 31; the outermost call of the chain for a NullPointerException during lookup.
     */
    private static String linkSite21(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(31);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(31,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(31, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 32; the middle call of the lookup NullPointerException chain.
     */
    private static StringBuilder linkSite22(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(32);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(32,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(32, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 33; the innermost call of the lookup NullPointerException chain.
     */
    private static StringBuilder linkSite23(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(33);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(33,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(33, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 34; the outermost call of the chain logged when the lookup yields a null Method.
     */
    private static String linkSite24(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(34);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(34,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(34, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 35; the middle call of the null-Method chain.
     */
    private static StringBuilder linkSite25(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(35);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(35,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(35, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 36; the innermost call of the null-Method chain.
     */
    private static StringBuilder linkSite26(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(36);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(36,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(36, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 37, through bootstrapHandle10 with type (Method, Object, Object[])Object. This is
     * invokeMethod's invocation step; exceptions from the target reach invokeMethod's catch blocks
     * unwrapped through pass.
     */
    private static Object linkSite27(java.lang.reflect.Method arg0, Object arg1, Object[] arg2) {
        CallSiteCache cache = CallSiteCache.cells.get(37);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(37,
                CallSiteCache.site(bootstrapHandle10(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType10() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(37, null, vme);
            }
        }
        try {
            return (Object)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1,arg2 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 38; only linkSite27 uses it.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle10() {
        CallSiteCache cache = CallSiteCache.cells.get(38);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(38,
                java.lang.invoke.MethodHandles.lookup().findStatic( ConfigRegistry.class, "",
                bootstrapType0() ),
                null);
            } catch (    java.lang.ReflectiveOperationException roex ) {
                cache = CallSiteCache.keep(38, null, CallSiteCache.failure(roex));
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(38, null, vme);
            }
        }
        return (java.lang.invoke.MethodHandle)cache.get();
    }
    
    /**
     * Site type (Method, Object, Object[])Object.
     */
    private static java.lang.invoke.MethodType bootstrapType10() {
        Class<?>[] pTypes =         {java.lang.reflect.Method.class,Object.class,Object[].class};
            return java.lang.invoke.MethodType.methodType(Object.class,pTypes);
    }
    
    /**
     * Cell 39; the outermost call of the IllegalAccessException chain.
     */
    private static String linkSite28(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(39);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(39,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(39, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 40; the middle call of the IllegalAccessException chain.
     */
    private static StringBuilder linkSite29(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(40);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(40,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(40, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 41; the innermost call of the IllegalAccessException chain.
     */
    private static StringBuilder linkSite30(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(41);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(41,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(41, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 42; the outermost call of the IllegalArgumentException chain.
     */
    private static String linkSite31(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(42);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(42,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(42, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 43; the middle call of the IllegalArgumentException chain.
     */
    private static StringBuilder linkSite32(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(43);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(43,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(43, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 44; the innermost call of the IllegalArgumentException chain.
     */
    private static StringBuilder linkSite33(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(44);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(44,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(44, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 45; the outermost call of the chain for a NullPointerException during invocation.
     */
    private static String linkSite34(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(45);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(45,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(45, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 46; the middle call of the invocation NullPointerException chain.
     */
    private static StringBuilder linkSite35(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(46);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(46,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(46, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 47; the innermost call of the invocation NullPointerException chain.
     */
    private static StringBuilder linkSite36(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(47);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(47,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(47, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 48; the outermost call of the ExceptionInInitializerError chain.
     */
    private static String linkSite37(StringBuilder arg0) {
        CallSiteCache cache = CallSiteCache.cells.get(48);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(48,
                CallSiteCache.site(bootstrapHandle8(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType8() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(48, null, vme);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 49; the middle call of the ExceptionInInitializerError chain.
     */
    private static StringBuilder linkSite38(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(49);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(49,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(49, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    /**
     * Cell 50, the last of the 51; the innermost call of the ExceptionInInitializerError chain.
     */
    private static StringBuilder linkSite39(StringBuilder arg0, String arg1) {
        CallSiteCache cache = CallSiteCache.cells.get(50);
        if(cache == null) {
            try {
                cache = CallSiteCache.keep(50,
                CallSiteCache.site(bootstrapHandle9(),java.lang.invoke.MethodHandles.lookup() , "", bootstrapType9() ),
                null  );
            } catch (LinkageError vme) {
                cache = CallSiteCache.keep(50, null, vme);
            }
        }
        try {
            return (StringBuilder)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact( arg0,arg1 );
        } catch(Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    

}
