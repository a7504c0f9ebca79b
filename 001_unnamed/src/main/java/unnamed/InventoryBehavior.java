/*
 * Fills the first nine inventory slots of the client's player, switches off saving on the world in
 * init, and passes a MobSpawner built there to tickSpawner on each onUpdate. init must run before
 * onUpdate, because until then the spawner field is null and null is what gets passed on.
 * tickSpawner does its work through a call site that is linked on first use, with the outcome of
 * linking held in a two-cell atomic array. canRepeatUse returns false for this behavior.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.PlayerProfile;

public final class InventoryBehavior extends ToolBehavior
{
    /**
     * Set only by init, from the world it receives; null before that.
     */
    private MobSpawner state;

    public InventoryBehavior(SolsaVo client)
    {
        super(client);
    }

    @Override
    public final void syncInventory(PlayerEntity player) {
        // Each slot is tested on the given player but written on the client's own player. An empty
        // slot gets a new Tile built from the id of the registered item at the same index, cast to
        // Block. A filled slot has its level set to 1.
        for (int i = 0; i < 9; ++i) {
            if (player.inventory.slots[i] == null) {
                this.client.player.inventory.slots[i] = new Tile(((Block) PlayerProfile.registeredItems.get(i)).id);
            } else {
                this.client.player.inventory.slots[i].level = 1;
            }
        }
    }

    @Override
    public final boolean canRepeatUse() {
        return false;
    }

    @Override
    public final void init(World world) {
        super.init(world);
        world.saveEnabled = false;
        this.state = new MobSpawner(world);
    }

    @Override
    public final void onUpdate() {
        tickSpawner(this.state);
    }

    /**
     * One-slot cache for bootstrapSlot0, created on first call; volatile, so other threads see the
     * array reference once it is written.
     */
    private static transient volatile Object[] callSiteCache16;

    // Bootstrap method for the invokedynamic call site; binds the virtual method once and caches it.
    private static Object bootstrapSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // The array and its slot are filled only when null, so later calls return the same
        // ConstantCallSite. The lookup argument is ignored in favour of this class's own lookup.
        // The receiver parameter is dropped from type for the search, and asType restores the full
        // type.
        if (callSiteCache16 == null) {
            callSiteCache16 = new Object[1];
        }
        if (callSiteCache16[0] == null) {
            callSiteCache16[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache16[0];
    }

    private static void tickSpawner(MobSpawner spawner) {
        // Cell 0 holds either the linked call site or the LinkageError from linking it. Once set
        // it is reused on every call, so a failed link throws the same error each time and is
        // never retried.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if(linkage == null) {
            try {
                // The bootstrap handle from tickSpawner0 is called with a lookup, a name and the
                // (MobSpawner)void type. site refuses a result that is not a CallSite or whose
                // target type differs.
                linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(tickSpawner0(), MethodHandles.lookup(), "", tickSpawner1()), null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(spawner);
        } catch(Throwable t) {
            // pass rethrows whatever the target throws, checked or not, without wrapping it.
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle tickSpawner0() {
        // Cell 1 caches the static bootstrap handle, or the LinkageError that failure derives from
        // the lookup exception.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(InventoryBehavior.class, "", bootstrapType()), null);
            } catch(ReflectiveOperationException ex) {
                linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[] { Object.class, String.class, MethodType.class });
    }

    private static MethodType tickSpawner1() {
        return MethodType.methodType(void.class, new Class<?>[] { MobSpawner.class });
    }

    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(2);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static CallSiteLinkage keep(final int i, final Object value, final LinkageError error) {
            // compareAndSet keeps whichever outcome is stored first, so threads that link at the
            // same time all return the same cell content.
            cells.compareAndSet(i, null, new CallSiteLinkage(value, error));
            return cells.get(i);
        }
        Object get() { if(this.error != null) throw this.error; return this.value; }
        static Object site(final MethodHandle handle, final Object... args) {
            try {
                final Object result = handle.invokeWithArguments(args);
                if(!(result instanceof CallSite)) throw new ClassCastException();
                // args[2] is the requested MethodType. A target of any other type would fail
                // invokeExact, so it is refused here.
                if(!((CallSite)result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch(Error e) {
                throw e;
            } catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static Object constant(final MethodHandle handle, final Object... args) {
            try {
                if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
            } catch(Error e) {
                throw e;
            } catch(Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static LinkageError failure(final ReflectiveOperationException ex) {
            if(ex.getCause() instanceof LinkageError) return (LinkageError)ex.getCause();
            LinkageError result = new IncompatibleClassChangeError(ex.getMessage());
            if(ex instanceof IllegalAccessException) result = new IllegalAccessError(ex.getMessage());
            if(ex instanceof NoSuchMethodException) result = new NoSuchMethodError(ex.getMessage());
            if(ex instanceof NoSuchFieldException) result = new NoSuchFieldError(ex.getMessage());
            result.initCause(ex.getCause() == null ? ex : ex.getCause());
            return result;
        }
        static <T extends Throwable> RuntimeException pass(final Throwable e) throws T { throw (T)e; }
    }
}
