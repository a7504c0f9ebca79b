/*
 * A block base class whose add and remove hooks first run Block's own behaviour and then forward
 * to call sites that are linked on first use and reused afterwards. Each dispatch method gets a
 * bootstrap handle from cell 1 or 3. It runs that handle through CallLinkage.site with a lookup, a
 * name and the expected call type, and stores the resulting CallSite in cell 0 or 2. CallLinkage
 * keeps these four cells in an atomic array, so concurrent first calls settle on one result, and a
 * cached linkage failure is rethrown on every later call. The two bootstrap methods build constant
 * call sites over virtual methods found by class and method name.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class LinkedDispatchBase extends Block {
    /**
     * Shared by both bootstrap methods: slot 0 belongs to bootstrapVirtualSlot0 and slot 1 to
     * bootstrapVirtualSlot1, and each slot is filled the first time its method runs.
     */
    private static transient volatile Object[] callSites;

    protected LinkedDispatchBase(int id, Material material) {
        super(id, material);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        // The subclass supplies the painter on every add, and it becomes the fifth argument of the
        // linked target.
        dispatchOnBlockAdded(world, x, y, z, createPainter());
    }

    @Override
    public void onBlockRemoved(World world, int x, int y, int z) {
        super.onBlockRemoved(world, x, y, z);
        dispatchOnBlockRemoved(world, x, y, z);
    }

    protected abstract Slot2 createPainter();

    private static Object bootstrapVirtualSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[2];
        }
        if (callSites[1] == null) {
            // dropParameterTypes(0, 1) removes the receiver from the call type so findVirtual sees
            // only the method's own parameters; asType then adapts the handle back to the full
            // call type, receiver first.
            callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[1];
    }

    private static Object bootstrapVirtualSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[2];
        }
        if (callSites[0] == null) {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[0];
    }

    // Links the call site lazily on first use and caches it (or the linkage failure).
    private static void dispatchOnBlockAdded(World world, int x, int y, int z, Slot2 painter) {
        // Cell 0 holds the add call site and cell 1 holds its bootstrap handle.
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap receives a lookup, an empty name and siteType0; site() rejects a
                // target whose type differs from siteType0, because invokeExact below needs that
                // exact type.
                linked = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType0()), null);
            } catch (LinkageError error) {
                // A failed link is stored like a success, so every later add rethrows the same
                // error instead of retrying.
                linked = CallLinkage.keep(0, null, error);
            }
        }
        // invokeExact requires the static argument types to match siteType0 exactly: World, three
        // ints, Slot2, returning void.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, painter);
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, checked or not; the throw keyword is
            // there only for the compiler.
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle0() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(LinkedDispatchBase.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType0() {
        // The signature (Object, String, MethodType) returning Object matches both bootstrap
        // methods, so bootstrapHandle1 reuses it too.
        Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType siteType0() {
        Class<?>[] parameters = new Class<?>[]{World.class, int.class, int.class, int.class, Slot2.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Works like dispatchOnBlockAdded but uses cells 2 and 3 and has no painter argument.
     */
    private static void dispatchOnBlockRemoved(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle1() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(LinkedDispatchBase.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType siteType1() {
        Class<?>[] parameters = new Class<?>[]{World.class, int.class, int.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static final class CallLinkage {
        /**
         * Cells in order: add site, add bootstrap, remove site, remove bootstrap; a null cell
         * means not linked yet.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(4);
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        // The first stored result wins; later callers get the cached one.
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            // The swap succeeds only while the cell is null; if two threads link cell 0 at the
            // same time, the second one's result is dropped and it reads back the first one's.
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is thrown again on each call rather than returning a null value.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object ... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested call type, for example siteType1 for the remove
                // site.
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... arguments) {
            try {
                // Requires a Lookup-first bootstrap with at least two parameters, then converts
                // the bootstrap's result to the class given in arguments[2] through an identity
                // handle.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // Turns a reflective exception into the matching LinkageError: IllegalAccessException
            // becomes IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError, and
            // NoSuchFieldException becomes NoSuchFieldError. An exception without a cause becomes
            // the cause of the new error.
            LinkageError error = thrown.getCause() instanceof LinkageError ? (LinkageError)thrown.getCause() : new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so no runtime check happens and the throwable escapes as it
            // is.
            throw (T) thrown;
        }
    }

}
