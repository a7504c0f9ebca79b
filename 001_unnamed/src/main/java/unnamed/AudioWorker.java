/*
 * Thread base class that tracks two flags, alive and stopped, and offers a static millisecond
 * sleep routed through a lazily linked method-handle call site. Both flags are read and written
 * only through two synchronized accessors, so a flag set by one thread through kill() or cleanup()
 * is seen by another thread calling isRunning() or isStopped(). The default run() does nothing but
 * cleanup(), which marks the worker stopped and no longer alive. sleepMillis goes to sleepSite,
 * which on first use gets the bootstrap handle from sleepHandle, turns it into a call site of type
 * (long)void through CallSiteLinker.site, and caches that site for every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class AudioWorker extends Thread {

    /**
     * Starts true and can only be set to false, by cleanup(); no method sets it back to true.
     */
    private boolean alive = true;
    /**
     * Set to true by kill() and by cleanup(); subclasses read it through isStopped().
     */
    private boolean stopped = false;

    /**
     * Sets stopped before clearing alive, and both accessors lock the same monitor, so a thread
     * that sees isRunning() return false also sees isStopped() return true.
     */
    protected void cleanup() {
        updateStopped(true, true);
        updateAlive(true, false);
    }

    @Override
    public void run() {
        // An override of run() that does not call cleanup() leaves isRunning() true after the
        // thread has ended.
        cleanup();
    }

    public final boolean isRunning() {
        return updateAlive(false, false);
    }

    /**
     * Raises only the stopped flag: it does not interrupt the thread or clear alive, so
     * isRunning() stays true until cleanup() runs.
     */
    public final void kill() {
        updateStopped(true, true);
    }

    protected final boolean isStopped() {
        return updateStopped(false, false);
    }

    /**
     * With clear true, sets alive to false; the second argument has no effect. Returns the flag
     * after any change, read under the instance lock.
     */
    private synchronized boolean updateAlive(boolean clear, boolean ignored) {
        if (clear) {
            alive = false;
        }
        return alive;
    }

    /**
     * With set true, stores value into stopped; with set false, only reads it. Uses the same
     * instance lock as updateAlive.
     */
    private synchronized boolean updateStopped(boolean set, boolean value) {
        if (set) {
            stopped = value;
        }
        return stopped;
    }

    /**
     * An InterruptedException from the linked target is caught and discarded, so the caller
     * returns normally even when the wait ends early.
     */
    protected static void sleepMillis(long millis) {
        try {
            // lets the linked call's InterruptedException be caught here
            if (false) {
                throw (InterruptedException) null;
            }
            sleepSite(millis);
        } catch (InterruptedException e) {
        }
    }

    // bootstrap method: links the call site to a static method whose class and name are decoded at runtime
    private static Object bootstrapCallSite(Object lookup, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 0 is filled on the first call and returned unchanged afterwards, so the class
        // lookup and the decoding run only once.
        if (callSites == null) {
            callSites = new Object[1];
        }

        if (callSites[0] == null) {
            // A static target has no receiver, so the call-site type is used as given; asType then
            // makes the handle's type match the site exactly.
            MethodHandle handle = MethodHandles.lookup().findStatic(
                    Class.forName(StringDecoder.decode("")),
                    StringDecoder.decode(""),
                    type);
            callSites[0] = new ConstantCallSite(handle.asType(type));
        }

        return callSites[0];
    }

    /**
     * One-slot cache for the call site built by bootstrapCallSite, created on its first call.
     */
    private static transient volatile Object[] callSites;

    private static void sleepSite(long millis) {
        // Cell 0 holds either the linked site or the LinkageError raised while linking it, so a
        // failed link is rethrown on every later call rather than retried.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(sleepHandle(), MethodHandles.lookup(), "", sleepType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(millis);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle sleepHandle() {
        // Cell 1 caches a static method of this class with the bootstrapType() signature; a
        // reflective lookup failure is turned into the matching LinkageError by failure and cached
        // in the same way.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(AudioWorker.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(ex));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the signature of bootstrapCallSite.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class); }

    private static MethodType sleepType() { return MethodType.methodType(void.class, long.class); }

    // caches each linked call site or its linkage error, one cell per site
    private static final class CallSiteLinker {

        /**
         * Cell 0 holds the sleep call site and cell 1 its bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(2);

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            // compareAndSet stores the new entry only if the cell is still empty; reading the cell
            // back afterwards means threads that race all use whichever entry landed first, even
            // when their own attempt lost.
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        Object get() {
            // Throws the cached linkage error on every call, or returns the cached value when
            // there is none.
            if (error != null) throw error;
            return value;
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // Maps a reflective exception to a LinkageError: a cause that is already a
            // LinkageError is returned as it is; otherwise, for example, a NoSuchMethodException
            // with no cause becomes a NoSuchMethodError whose cause is that exception, and
            // unlisted types become IncompatibleClassChangeError.
            if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) err = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) err = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) err = new NoSuchFieldError(ex.getMessage());
            err.initCause(ex.getCause() == null ? ex : ex.getCause());
            return err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Rethrows the throwable without wrapping it; the unchecked cast to T lets checked
            // exceptions pass undeclared, and the RuntimeException return type lets callers write
            // throw pass(t), though the method never returns.
            throw (T) t;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // Runs the bootstrap with (lookup, name, type) and accepts the result only if it
                // is a CallSite whose target type equals args[2]; Errors pass through as they are,
                // and any other throwable is wrapped in BootstrapMethodError.
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                Class<?> type = (Class<?>) args[2];
                return MethodHandles.identity(type).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
    }
}
