/*
 * Decides a block's drop by chance: it yields the item id in Item.CHANCE_DROP one time in four,
 * and otherwise the block's own id. The random draw does not call Random directly. Instead nextInt
 * fetches a bootstrap handle through a static lookup and asks it for a CallSite of type
 * (Random,int)int. It caches that site, or the linkage error raised while building it, in
 * CallLinkage's atomic cells and then invokes the site's target. Cell 1 holds the bootstrap handle
 * and cell 0 the call site, so the first draw links both and later draws reuse them.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChanceBlockPicker extends FluidBlock {

    public ChanceBlockPicker() {
        super(13, 19);
    }

    @Override
    public final int idDropped(int metadata, Random random) {
        // The draw can return any of the four values 0 to 3, and only 0 selects the chance drop,
        // so a uniform target gives it 25% of the time.
        if (nextInt(random, 4) == 0) {
            return Item.CHANCE_DROP.id;
        }
        return id;
    }
    private static int nextInt(Random random, int bound) {
        // Cell 0 starts empty. If several threads race on the first call, each may build a site,
        // but keep stores only the first one and hands that stored result back to everyone.
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                MethodHandle bootstrap = nextInt();

                Object site = CallLinkage.site(bootstrap, MethodHandles.lookup(), "", nextIntType());
                linked = CallLinkage.keep(0, site, (LinkageError)null);
            } catch (LinkageError error) {
                // A failed link is cached as well, so later calls rethrow the same error from
                // get() instead of trying to link again.
                linked = CallLinkage.keep(0, (Object)null, error);
            }
        }

        try {
            // invokeExact needs the exact (Random,int)int shape; CallLinkage.site has already
            // checked the target's type against nextIntType, so this call and its int cast match
            // it.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            // pass rethrows the throwable unchanged, checked or not, instead of wrapping it.
            throw CallLinkage.pass(thrown);
        }
    }
    private static MethodHandle nextInt() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // The bootstrap is looked up as a static method of this class with the
                // (Object,String,MethodType)Object shape from bootstrapType.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(ChanceBlockPicker.class, "", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException error) {
                // failure turns the reflective exception into the matching LinkageError before it
                // is cached.
                linked = CallLinkage.keep(1, (Object)null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType nextIntType() {
        Class[] parameters = new Class[]{Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }


    private static transient volatile Object[] callSites2;
    /**
     * Builds a ConstantCallSite for a virtual method found from the class and method names
     * returned by NameDecoder. The first parameter of type is the receiver, so it is dropped for
     * findVirtual and then restored by asType. The lookup and name arguments are not used, and the
     * site is kept in slot 0 of callSites2 and returned on later calls.
     */
    private static Object linkVirtual(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites2 == null) {
            callSites2 = new Object[1];
        }

        if (callSites2[0] == null) {
            CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
            callSites2[0] = site;
        }

        return callSites2[0];
    }

    /**
     * Caches a linked value per cell, or the error raised while linking it.
     */
    private static final class CallLinkage {
        /**
         * Callers set either value or error and leave the other null.
         */
        final Object value;
        final LinkageError error;
        /**
         * Two cells: index 0 for the call site and index 1 for the bootstrap handle.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(2);

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means the first stored result wins. The method returns whatever
         * the cell holds afterwards, which may be another thread's entry rather than the one built
         * here.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            ChanceBlockPicker.CallLinkage.cells.compareAndSet(cell, null, new ChanceBlockPicker.CallLinkage(value, error));
            return ChanceBlockPicker.CallLinkage.cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }
        
        /**
         * Invokes the bootstrap with (lookup, name, type). A result that is not a CallSite, or
         * whose target type differs from the requested one, is rejected. Errors pass through as
         * they are, and any other throwable, including the two thrown here, becomes a
         * BootstrapMethodError, which the callers' LinkageError handlers then cache.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else {
                    MethodType actual = ((CallSite)made).getTarget().type();
                    // arguments[2] is the MethodType the caller asked for, such as nextIntType.
                    Object expected = arguments[2];
                    if (!actual.equals(expected)) {
                        throw new WrongMethodTypeException();
                    } else {
                        return made;
                    }
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Accepts only a bootstrap with at least two parameters whose first is Lookup. It passes
         * the bootstrap's result through an identity handle for the class in arguments[2], which
         * converts the value to that class; a failure there also becomes a BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    MethodHandle identity = MethodHandles.identity((Class<?>)arguments[2]);
                    Object value = bootstrap.invokeWithArguments(arguments);
                    return identity.invoke(value);
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Keeps an existing LinkageError cause, otherwise maps the exception type. For example, a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
         * exception; unlisted types fall back to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
                if (thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                ((LinkageError)error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return (LinkageError)error;
            }
        }

        /**
         * The unchecked cast to T lets a checked throwable escape without being declared. The
         * RuntimeException return type lets callers write throw pass(t), so the compiler sees the
         * method end there.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
