/*
 * Holds one image with its scale, index and loaded flag, and starts loading it as soon as it is
 * built. The constructor wraps this asset, the url and a SkinConverter in an ImageFetchThread and
 * passes it to invokeLoader. invokeLoader calls it through a call site that is linked once and
 * kept in the static cells of the nested Linker. loaderBootstrap supplies the handle that creates
 * that site, and bootstrap builds the site from a virtual method lookup and caches it in
 * bootstrapCache. A LinkageError raised while linking is stored in its cell and thrown again on
 * every later call.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ImageAsset {
    public BufferedImage image;
    public int scale = 1;
    /**
     * Starts at -1, and nothing in this class assigns it.
     */
    public int index = -1;
    public boolean loaded = false;
    /**
     * One-slot holder created on first use by bootstrap; slot 0 keeps the call site, so later
     * bootstrap calls return the same object.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * The fetch thread gets this asset before the constructor returns, so at that point only the
     * field initialisers above have run.
     */
    public ImageAsset(String url, SkinConverter converter) {
        invokeLoader(new ImageFetchThread(this, url, converter));
    }

    /**
     * The lookup and name arguments are ignored. Dropping the first parameter of the requested
     * type gives the receiver-free signature to search for, and asType adapts the found handle
     * back to the full type. For a requested (X)void, a ()void method is looked up on the named
     * class.
     */
    private static Object bootstrap(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[1];
        }
        if ((props = bootstrapCache)[0] == null) {
            props[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[0];
    }

    // Dispatches the loader through a lazily linked call site.
    private static void invokeLoader(ImageFetchThread loader) {
        // Cell 0 holds either the linked call site or the error from linking it; null means
        // nothing has been linked yet.
        Linker linked = Linker.cells.get(0);
        if (linked == null) {
            try {
                // site checks that the bootstrap result is a CallSite whose target is exactly
                // (ImageFetchThread)void. keep stores only into an empty cell, so when threads
                // race, the first stored entry wins and all of them use it.
                linked = Linker.keep(0, Linker.site(loaderBootstrap(), MethodHandles.lookup(), "", loaderType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(0, null, error);
            }
        }
        // invokeExact needs the exact (ImageFetchThread)void type, which site has already
        // verified.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(loader);
        } catch (Throwable thrown) {
            // pass throws the original throwable unwrapped, even a checked one; the throw keyword
            // only tells the compiler the path ends.
            throw Linker.pass(thrown);
        }
    }

    /**
     * Finds a static method of this class with type (Object,String,MethodType)Object once and
     * keeps it in cell 1. failure turns a reflective exception into the matching LinkageError, so
     * every later call throws that same error.
     */
    private static MethodHandle loaderBootstrap() {
        Linker linked = Linker.cells.get(1);
        if (linked == null) {
            try {
                linked = Linker.keep(1, MethodHandles.lookup().findStatic(ImageAsset.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(1, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType loaderType() {
        Class<?>[] parameters = {ImageFetchThread.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Immutable entry holding either a linked value or a LinkageError; cells has two slots: 0 for
     * the call site, 1 for the bootstrap handle.
     */
    private static final class Linker {
        static final AtomicReferenceArray<Linker> cells = new AtomicReferenceArray<Linker>(2);
        final Object value;
        final LinkageError error;

        Linker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compareAndSet from null makes the first entry in a slot permanent, and the read-back
         * returns whichever entry won, which may not be the one just created.
         */
        static Linker keep(int i, Object value, LinkageError error) {
            Linker.cells.compareAndSet(i, null, new Linker(value, error));
            return Linker.cells.get(i);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * arguments[2] is the expected MethodType. A non-Error throwable from the bootstrap is
         * wrapped in BootstrapMethodError, so callers catching LinkageError see it.
         */
        static Object site(MethodHandle bootstrap, Object...arguments) {
            try {
                Object r = bootstrap.invokeWithArguments(arguments);
                if (!(r instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)r).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return r;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Requires a bootstrap taking a Lookup first and at least two parameters, then converts
         * its result through an identity handle of the class in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object...arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * An existing LinkageError cause is returned unchanged. Otherwise the later instanceof
         * checks replace the IncompatibleClassChangeError default, and the new error takes the
         * underlying cause, or the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError)cause.getCause();
            }
            LinkageError e = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                e = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                e = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                e = new NoSuchFieldError(cause.getMessage());
            }
            e.initCause(cause.getCause() == null ? cause : cause.getCause());
            return e;
        }

        /**
         * The cast to T is erased, so the throwable leaves unchanged and without being declared.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
