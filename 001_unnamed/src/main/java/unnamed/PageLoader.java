/*
 * Drains a queue of SoundSource objects on a worker thread. On each pass it decides, for every
 * queued source, whether the source stays queued, is marked finished and kept, is flagged
 * pendingRestart and dropped, or is simply dropped. Producers call enqueue, which evicts and
 * releases any queued source on the same channel. run walks the list under the shared lock,
 * pausing 20 ms between passes and waiting 3,600,000 ms whenever the queue is empty. Each
 * per-source check is a static wrapper that links a call site on first use through CallSiteLinker,
 * caches it in a numbered atomic cell and then invokes it with an exact type.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Worker thread that processes queued sound sources.
 */
public final class PageLoader extends AudioWorker {
    /**
     * Raw list of queued sources, read and changed under lock by both run and enqueue. Null
     * entries are dropped by run when reached and purged by enqueue when it adds.
     */
    private List pending = new LinkedList();
    /**
     * Monitor held for a whole pass of run and for all of enqueue, so the list iterator in either
     * method is never disturbed by the other.
     */
    private final Object lock = new Object();
    /**
     * Lazily created array of 11 slots. Slots 0 to 10 are each filled by exactly one link method
     * below and are then kept for the life of the class.
     */
    private static transient volatile Object[] callSites;

    @Override
    protected final void cleanup() {
        // kill runs before the base class cleanup. run calls cleanup once the worker reports
        // stopped.
        kill();
        super.cleanup();
    }

    @Override
    public final void run() {
        // Initial wait of 3,600,000 ms (one hour) before the first pass. Whether it ends early is
        // decided by sleepMillis in the base class.
        sleepMillis(3600000L);
        // The outer loop ends only when isStopped reports true. Draining and idle waiting
        // alternate inside it.
        while (!isStopped()) {
            // The emptiness check is made outside lock. The locked pass then rereads the list
            // through its own iterator.
            while (!isStopped() && !pending.isEmpty()) {
                synchronized (lock) {
                    // The iterator is used for removal so that entries can be dropped mid-walk
                    // without a ConcurrentModificationException.
                    ListIterator i = pending.listIterator();
                    // isStopped is rechecked for every entry, so a stop request ends the pass
                    // early and leaves the remaining entries untouched.
                    while (!isStopped() && i.hasNext()) {
                        SoundSource cs = (SoundSource) i.next();
                        // A null entry skips every check and reaches the shared removal at the
                        // bottom of the loop.
                        if (cs != null) {
                            // An active source stays queued only when formatBased. An active
                            // source that is not format-based falls through and is removed.
                            if (isActive(cs)) {
                                if (cs.formatBased) {
                                    // Stays queued.
                                    continue;
                                }
                            } else if (isPlayable(cs)) {
                                // A blocked playable source does no work this pass but is still
                                // kept, because control reaches the continue further down.
                                if (!isBlocked(cs)) {
                                    // prepare runs for every unblocked playable source before the
                                    // silence and format checks; its boolean result is not used
                                    // here.
                                    prepare(cs);
                                    // Silent or format-based sources are prepared but otherwise
                                    // left alone, and they stay queued.
                                    if (!isSilent(cs) && !cs.formatBased) {
                                        // A next stream is loaded only when none is attached yet,
                                        // so later passes over the same source do not reload it.
                                        if (cs.nextStream == null) {
                                            loadNextStream(cs);
                                        }
                                        // Looping sources are never removed in this branch. Every
                                        // path ends in continue, so they are either left as they
                                        // are or marked finished and kept.
                                        if (cs.looping) {
                                            if (!hasMoreData(cs)) {
                                                logEvent(cs.sourceName, pendingCount(cs));
                                                // If a next stream is available, the source is only
                                                // marked finished. Otherwise tryRestart is attempted
                                                // first, and the source is marked finished either
                                                // way.
                                                if (hasNextStream(cs)) {
                                                    cs.finished = true;
                                                    continue;
                                                }
                                                tryRestart(cs);
                                                cs.finished = true;
                                            }
                                            continue;
                                        }
                                        // Worked case for a non-looping source that is not ready
                                        // and has no remaining data: if shouldRequeue returns true
                                        // it is marked finished and kept; if it returns false it
                                        // is removed here.
                                        if (!isReady(cs)) {
                                            logPlayback(cs.sourceName, remainingCount(cs));
                                            if (!hasRemaining(cs)) {
                                                if (shouldRequeue(cs)) {
                                                    cs.finished = true;
                                                    continue;
                                                }
                                                // After this removal, control reaches the continue
                                                // below and skips the shared removal at the bottom.
                                                // A second remove at the same iterator position
                                                // would throw IllegalStateException.
                                                i.remove();
                                            }
                                        }
                                    }
                                }
                                // Playable sources are otherwise kept queued.
                                continue;
                            } else if (cs.looping || cs.formatBased) {
                                // A source that is neither active nor playable is always removed.
                                // If it loops or is format-based, it is first flagged
                                // pendingRestart.
                                cs.pendingRestart = true;
                            }
                        }
                        // Shared removal point for null entries, active sources that are not
                        // format-based, and sources that are neither active nor playable.
                        i.remove();
                    }
                }
                // Short pause between passes while sources remain.
                if (!isStopped() && !pending.isEmpty()) {
                    // 20 ms pause between passes while sources remain, so the worker polls at a
                    // fixed rate instead of spinning.
                    sleepMillis(20L);
                }
            }
            // Once the queue is empty, the worker returns to the 3,600,000 ms wait before looking
            // again.
            if (!isStopped() && pending.isEmpty()) {
                sleepMillis(3600000L);
            }
        }
        // Reached only after isStopped reports true.
        cleanup();
    }

    /**
     * Send a sound source over to this worker.
     */
    public final void enqueue(SoundSource cs) {
        // Same monitor as run, so a source cannot be added or evicted while a pass is walking the
        // list.
        synchronized (lock) {
            // Null sources and sources already queued (matched by contains, which uses equals) are
            // ignored. Enqueueing the same source twice leaves a single entry.
            if ((cs == null) || pending.contains(cs)) {
                // Nothing to add.
            } else {
                // One walk both purges null entries and evicts older sources sharing the new
                // source's channel. After the add, no other entry has a channel equal to
                // cs.channel by ==.
                ListIterator i = pending.listIterator();
                while (i.hasNext()) {
                    SoundSource queued = (SoundSource) i.next();
                    if (queued == null) {
                        i.remove();
                    } else if (cs.channel == queued.channel) {
                        // Replace any older source on the same channel.
                        release(queued);
                        // The evicted source is released before it is unlinked. Example: queue [A
                        // on channel 1, B on channel 2] plus C on channel 1 releases A and ends as
                        // [B, C].
                        i.remove();
                    }
                }
                // The new source always goes to the tail, so run visits it after the sources
                // already queued.
                pending.add(cs);
            }
        }
    }

/**
 * Has the bootstrap shape Object(Object, String, MethodType) and returns the call site cached in
 * slot 5, creating it on first use. Class and method names come from StringDecoderA.decode.
 * findVirtual receives the call type minus its first parameter, which is the receiver, and asType
 * adapts the handle back to the full call type.
 */
private static Object linkReader5(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    // The array is created by whichever link method runs first; every link method repeats this
    // check.
    if (callSites == null) {
        callSites = new Object[11];
    }
    // Once a slot is set, it is returned unchanged. The name parameter is ignored, and the type
    // passed on later calls does not affect the result.
    if (callSites[5] == null) {
        callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[5];
}

/**
 * Same path as slot 5, filling slot 9 with names from StringDecoderA.decode.
 */
private static Object linkReader9(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[9] == null) {
        callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[9];
}

/**
 * Fills slot 7, taking the class and method names from StringTable.lookup; otherwise it resolves
 * the same way as the slot 5 method.
 */
private static Object linkWriter7(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[7] == null) {
        callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[7];
}

/**
 * Fills slot 0 with names from StringTable.lookup, again dropping the receiver type for the
 * virtual lookup.
 */
private static Object linkWriter0(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[0] == null) {
        callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[0];
}

/**
 * Fills slot 1 with names from StringDecoderC.decode.
 */
private static Object linkResource1(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[1] == null) {
        callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[1];
}

/**
 * Unlike the other link methods, resolves a static method with findStatic and the full call type,
 * since there is no receiver to drop. The result is cached in slot 8.
 */
private static Object linkStaticResource8(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[8] == null) {
        callSites[8] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
    }
    return callSites[8];
}

/**
 * Fills slot 10 with names from StringTable.lookup.
 */
private static Object linkWriter10(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[10] == null) {
        callSites[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[10];
}

/**
 * Fills slot 4 with names from StringDecoderB.decode.
 */
private static Object linkChannel4(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[4] == null) {
        callSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[4];
}

/**
 * Fills slot 6 with names from StringDecoderC.decode.
 */
private static Object linkResource6(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[6] == null) {
        callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[6];
}

/**
 * Fills slot 3 with names from StringDecoderC.decode.
 */
private static Object linkResource3(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[3] == null) {
        callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[3];
}

/**
 * Fills slot 2 with names from StringDecoderC.decode.
 */
private static Object linkResource2(final Object self, final String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites == null) {
        callSites = new Object[11];
    }
    if (callSites[2] == null) {
        callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSites[2];
}

/**
 * Returns the boolean from the call site in cell 0. On first use it links that site through the
 * handle from bootstrapA, passing this class's lookup, an empty name and type
 * boolean(SoundSource).
 */
private static boolean isActive(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(0);
    if (k == null) {
        try {
            // site turns every bootstrap failure into a LinkageError. That error is stored in the
            // cell, so every later call rethrows the same error instead of retrying the link.
            k = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapA(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(0, null, le);
        }
    }
    try {
        // invokeExact requires the call to match the site type exactly, which is why the result is
        // cast to boolean and the argument is typed SoundSource. Any throwable from the target is
        // rethrown unchanged through pass.
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Resolves, at most once per cell, a static method of PageLoader with the signature from
 * bootstrapType, caching it in cell 1.
 */
private static MethodHandle bootstrapA() {
    CallSiteLinker k = CallSiteLinker.cells.get(1);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            // Reflective failures are converted by failure into a LinkageError and cached, so
            // later calls fail the same way.
            k = CallSiteLinker.keep(1, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(1, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Builds Object(Object, String, MethodType), the shape of the link methods above and the order in
 * which site passes lookup, name and type.
 */
private static MethodType bootstrapType() {
    final Class[] parameters = new Class[3];
    parameters[0] = Object.class;
    parameters[1] = String.class;
    parameters[2] = MethodType.class;
    return MethodType.methodType(Object.class, parameters);
}

/**
 * Site type boolean(SoundSource), shared by every boolean check below.
 */
private static MethodType soundSourceToBoolean() {
    final Class[] parameters = new Class[1];
    parameters[0] = SoundSource.class;
    return MethodType.methodType(Boolean.TYPE, parameters);
}

/**
 * Same pattern as isActive, with its call site in cell 2 and its bootstrap handle in cell 3.
 */
private static boolean isPlayable(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(2);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapB(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(2, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapB() {
    CallSiteLinker k = CallSiteLinker.cells.get(3);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(3, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(3, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Call site in cell 4, with the bootstrap handle from bootstrapC in cell 5.
 */
private static boolean isBlocked(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(4);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapC(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(4, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapC() {
    CallSiteLinker k = CallSiteLinker.cells.get(5);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(5, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(5, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Call site in cell 6, linked through bootstrapD, whose handle in cell 7 is also used by
 * hasNextStream and hasRemaining.
 */
private static boolean prepare(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(6);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapD(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(6, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapD() {
    CallSiteLinker k = CallSiteLinker.cells.get(7);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(7, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(7, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(7, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Call site in cell 8, with the bootstrap handle in cell 9.
 */
private static boolean isSilent(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(8);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapE(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(8, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapE() {
    CallSiteLinker k = CallSiteLinker.cells.get(9);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(9, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(9, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(9, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Call site in cell 10, with the bootstrap handle in cell 11. run ignores the boolean result.
 */
private static boolean loadNextStream(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(10);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapF(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(10, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapF() {
    CallSiteLinker k = CallSiteLinker.cells.get(11);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(11, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(11, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(11, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Call site in cell 12, linked through bootstrapG, whose handle in cell 13 is shared with isReady.
 */
private static boolean hasMoreData(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(12);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapG(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(12, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapG() {
    CallSiteLinker k = CallSiteLinker.cells.get(13);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(13, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(13, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(13, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Links a void(String, int) site in cell 14 through bootstrapH. No cast is needed on invokeExact
 * because the site returns void.
 */
private static void logEvent(String v1, int v2) {
    CallSiteLinker k = CallSiteLinker.cells.get(14);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapH(), MethodHandles.lookup(), "", stringIntToVoid()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(14, null, le);
        }
    }
    try {
        ((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(v1, v2);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapH() {
    CallSiteLinker k = CallSiteLinker.cells.get(15);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(15, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(15, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(15, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Type void(String, int), shared by logEvent and logPlayback.
 */
private static MethodType stringIntToVoid() {
    final Class[] parameters = new Class[2];
    parameters[0] = String.class;
    parameters[1] = Integer.TYPE;
    return MethodType.methodType(Void.TYPE, parameters);
}

/**
 * Call site in cell 16, with the bootstrap handle in cell 17. The int cast matches the site return
 * type that invokeExact requires.
 */
private static int pendingCount(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(16);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapI(), MethodHandles.lookup(), "", soundSourceToInt()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(16, null, le);
        }
    }
    try {
        return  (int)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapI() {
    CallSiteLinker k = CallSiteLinker.cells.get(17);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(17, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(17, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(17, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Site type int(SoundSource), shared by pendingCount and remainingCount.
 */
private static MethodType soundSourceToInt() {
    final Class[] parameters = new Class[1];
    parameters[0] = SoundSource.class;
    return MethodType.methodType(Integer.TYPE, parameters);
}

/**
 * Reuses bootstrapD but links its own call site in cell 18. Sharing a bootstrap handle does not
 * share the linked site or its target.
 */
private static boolean hasNextStream(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(18);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapD(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(18, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Call site in cell 19, linked through bootstrapJ, whose handle in cell 20 is shared with
 * shouldRequeue. run ignores the result.
 */
private static boolean tryRestart(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(19);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(19, CallSiteLinker.site(bootstrapJ(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(19, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapJ() {
    CallSiteLinker k = CallSiteLinker.cells.get(20);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(20, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(20, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(20, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Shares the bootstrapG handle with hasMoreData but keeps its own call site in cell 21.
 */
private static boolean isReady(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(21);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(21, CallSiteLinker.site(bootstrapG(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(21, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Shares the bootstrapH handle with logEvent; its call site is in cell 22.
 */
private static void logPlayback(String v1, int v2) {
    CallSiteLinker k = CallSiteLinker.cells.get(22);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(22, CallSiteLinker.site(bootstrapH(), MethodHandles.lookup(), "", stringIntToVoid()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(22, null, le);
        }
    }
    try {
        ((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(v1, v2);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Linked through bootstrapI like pendingCount; its call site is in cell 23.
 */
private static int remainingCount(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(23);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(23, CallSiteLinker.site(bootstrapI(), MethodHandles.lookup(), "", soundSourceToInt()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(23, null, le);
        }
    }
    try {
        return  (int)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Linked through bootstrapD; its call site is in cell 24.
 */
private static boolean hasRemaining(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(24);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(24, CallSiteLinker.site(bootstrapD(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(24, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Linked through bootstrapJ; its call site is in cell 25.
 */
private static boolean shouldRequeue(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(25);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(25, CallSiteLinker.site(bootstrapJ(), MethodHandles.lookup(), "", soundSourceToBoolean()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(25, null, le);
        }
    }
    try {
        return  (boolean)((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

/**
 * Call site of type void(SoundSource) in cell 26, with the bootstrap handle in cell 27. enqueue
 * calls it while holding lock.
 */
private static void release(SoundSource s) {
    CallSiteLinker k = CallSiteLinker.cells.get(26);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(26, CallSiteLinker.site(bootstrapK(), MethodHandles.lookup(), "", soundSourceToVoid()), null);
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(26, null, le);
        }
    }
    try {
        ((java.lang.invoke.CallSite) k.get()).getTarget().invokeExact(s);
    } catch (Throwable throwable) {
        throw CallSiteLinker.pass(throwable);
    }
}

private static MethodHandle bootstrapK() {
    CallSiteLinker k = CallSiteLinker.cells.get(27);
    if (k == null) {
        try {
            k = CallSiteLinker.keep(27, MethodHandles.lookup().findStatic(PageLoader.class, "", bootstrapType()), null);
        } catch (ReflectiveOperationException roe) {
            k = CallSiteLinker.keep(27, null, CallSiteLinker.failure(roe));
        } catch (LinkageError le) {
            k = CallSiteLinker.keep(27, null, le);
        }
    }
    return (MethodHandle) k.get();
}

/**
 * Site type void(SoundSource), used only by release.
 */
private static MethodType soundSourceToVoid() {
    final Class[] parameters = new Class[1];
    parameters[0] = SoundSource.class;
    return MethodType.methodType(Void.TYPE, parameters);
}

/**
 * One-shot cache cell holding either a linked value or the LinkageError raised while linking it.
 * Together with the static helpers, it performs the linking for the wrappers above.
 */
private static final class CallSiteLinker {
    /**
     * 28 slots, indices 0 to 27, each owned by one wrapper above. A slot never changes once
     * filled.
     */
    static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells = new java.util.concurrent.atomic.AtomicReferenceArray(28);
    final Object value;
    final LinkageError error;
    
    CallSiteLinker(final Object target, final LinkageError le) {
        this.value = target;
        this.error = le;
    }
    
    static CallSiteLinker keep(final int i, final Object o, final LinkageError le) {
        // compareAndSet installs only into an empty slot. When two threads link the same index at
        // once, the first stored result wins and both threads get it back; the other new cell is
        // dropped.
        CallSiteLinker.cells.compareAndSet(i, null, new CallSiteLinker(o, le));
        return (CallSiteLinker) CallSiteLinker.cells.get(i);
    }
    
    /**
     * A stored error is thrown again on every call, the same instance each time.
     */
    Object get() {
        if (this.error != null) {
            throw this.error;
        }
        return this.value;
    }
    
    /**
     * Invokes the bootstrap with lookup, name and type. It accepts the result only if it is a
     * CallSite whose target type equals o[2], the requested type.
     */
    static Object site(final java.lang.invoke.MethodHandle m, final Object... o) {
        try {
            final Object v = m.invokeWithArguments(o);
            if (!(v instanceof java.lang.invoke.CallSite)) {
                throw new ClassCastException();
            }
            java.lang.invoke.CallSite t = null;
            if((t = (CallSite) v).getTarget().type().equals(o[2])) {
                return v;
            }
            else {
                throw new java.lang.invoke.WrongMethodTypeException();
            }
        } catch (Error t2) {
            throw t2;
        } catch (Throwable t3) {
            throw new BootstrapMethodError(t3);
        }
    }
    
    /**
     * Variant for bootstraps that produce a constant: the handle must take at least two
     * parameters, with a Lookup first. The result is passed through identity for class o[2], which
     * converts it to that type or fails.
     */
    static Object constant(final java.lang.invoke.MethodHandle m, final Object... o) {
        try {
            if (m.type().parameterCount() < 2 || m.type().parameterType(0) != MethodHandles.Lookup.class) {
                throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class)o[2]).invoke(m.invokeWithArguments(o));
        } catch (Error t) {
            throw t;
        } catch (Throwable t2) {
            throw new BootstrapMethodError(t2);
        }
    }
    
    /**
     * Rethrows any throwable, checked or not, without declaring it. T is inferred as
     * RuntimeException at each call site, and the RuntimeException return type lets callers write
     * throw pass(t) so that the branch ends. It never returns normally.
     */
    static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
        throw (T)t;
    }
    
    /**
     * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is.
     * Otherwise IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
     * NoSuchMethodError and NoSuchFieldException gives NoSuchFieldError. Anything else, for
     * example ClassNotFoundException, gives IncompatibleClassChangeError.
     */
    static LinkageError failure(final ReflectiveOperationException ex) {
        if (ex.getCause() instanceof LinkageError) {
            return (LinkageError)ex.getCause();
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
        // The new error's cause is the exception's own cause when it has one, else the exception
        // itself. Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError
        // caused by that exception.
        linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
        return linkageError;
    }
}
}
