/*
 * A section codec that builds a PlayerInventoryStore, from the game, the world and the game's
 * session, when a section id matches a string table entry, and leaves every other id to the
 * superclass. The id comparison does not call a method directly. It goes through a call site made
 * on first use by a static bootstrap of this class, found by a string name. The site, or the
 * linkage error raised while making it, is kept in slot 0 of a two-slot atomic array, with the
 * bootstrap handle in slot 1. Later calls reuse the stored site or rethrow the stored error.
 */
package ru.solsavo.client;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import unnamed.World;
import unnamed.Entity;
import unnamed.PlayerInventoryStore;
import unnamed.SectionCodec;
import unnamed.TextSink;

public final class ModelLoader extends SectionCodec {

    /**
     * out goes to the superclass; game is kept for building stores in createSection.
     */
    public ModelLoader(SolsaVo game, TextSink out) {
        super(out);
        this.game = game;
    }

    @Override
    protected final Entity createSection(World world, String id) {
        // game.session is read on each call, so each new store gets the session current at that
        // moment.
        if (matches(id,StringTable.lookup("")))return new PlayerInventoryStore(this.game, world, this.game.session);
        return super.createSection(world, id);
    }
    private SolsaVo game;
    
    /**
     * One call site slot, created on first use and filled by bindSlotZero.
     */
    private static transient volatile Object[] callSiteCache2;

    /**
     * A bootstrap with the (Object, String, MethodType) shape of bootstrapType. It finds a virtual
     * method by class and method names from the string table, drops the receiver parameter for
     * findVirtual, and restores it with asType so the site's type equals the requested one.
     */
    private static Object bindSlotZero(Object receiver, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache2 == null) {
            callSiteCache2 = new Object[1];
        }
        if (callSiteCache2[0] == null) {
            callSiteCache2[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache2[0];
    }
    
    /**
     * The call site is built once through site() with matchType as the required type. A
     * LinkageError is stored in slot 0, so later calls rethrow it rather than retry.
     */
    private static boolean matches(String name, Object pattern) {
        CallSiteCell hub = CallSiteCell.cells.get(0);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(0, CallSiteCell.site(matchHandle(), MethodHandles.lookup(), "", matchType()), null);
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(0, null, failure);
            }
        }
        try {
            // invokeExact needs the static types (String, Object)boolean, made by the parameter
            // types and the boolean cast, to equal the site's type, or it throws
            // WrongMethodTypeException. pass rethrows target exceptions unchanged.
            return (boolean)((java.lang.invoke.CallSite)hub.get()).getTarget().invokeExact(name,pattern);
        }
        catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }
    
    /**
     * Looks up the bootstrap once into slot 1. A reflective failure becomes the matching
     * LinkageError through failure().
     */
    private static MethodHandle matchHandle() {
        CallSiteCell hub = CallSiteCell.cells.get(1);
        if (hub == null) {
            try {
                hub = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ModelLoader.class, "", ModelLoader.bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                hub = CallSiteCell.keep(1, null, CallSiteCell.failure(failure));
            }
            catch (LinkageError failure) {
                hub = CallSiteCell.keep(1, null, failure);
            }
        }
        return (MethodHandle)hub.get();
    }
    
    private static MethodType bootstrapType() {
        Class[] clArray = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, clArray);
    }

    /**
     * (String, Object)boolean, the exact type site() requires of the matching target.
     */
    private static MethodType matchType() {
        Class[] clArray = new Class[]{String.class, Object.class};
        return MethodType.methodType(Boolean.TYPE, clArray);
    }

    /**
     * Holds either the linked value or the LinkageError that stopped it. get returns the value or
     * throws the error.
     */
    private static final class CallSiteCell {

        final Object value;
        final LinkageError error;
        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first cell stored in a slot survives the compareAndSet. Every caller, the
         * losers too, gets that stored cell back.
         */
        static CallSiteCell keep(int n, Object site, LinkageError failure) {
            CallSiteCell.cells.compareAndSet(n, null, new CallSiteCell(site, failure));
            return CallSiteCell.cells.get(n);
        }

        /**
         * Runs the bootstrap with (lookup, name, type). A result that is not a CallSite, or whose
         * target type differs from incumbent[2], becomes a BootstrapMethodError. Errors from the
         * bootstrap pass through unwrapped.
         */
        static Object site(MethodHandle handle, Object ... incumbent) {
            try {
                Object val = handle.invokeWithArguments(incumbent);
                if (!(val instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (((CallSite)val).getTarget().type().equals(incumbent[2])) return val;
                throw new WrongMethodTypeException();
            }
            catch (Error val) {
                throw val;
            }
            catch (Throwable val) {
                throw new BootstrapMethodError(val);
            }
        }

        /**
         * Accepts only a handle with at least two parameters whose first is a Lookup, and checks
         * the result against the class in incumbent[2] through identity. Any other shape, or a
         * failed invoke, ends in BootstrapMethodError.
         */
        static Object constant(MethodHandle handle, Object ... incumbent) {
            try {
                if (handle.type().parameterCount() >= 2 && handle.type().parameterType(0) == MethodHandles.Lookup.class) return MethodHandles.identity((Class)incumbent[2]).invoke(handle.invokeWithArguments(incumbent));
                throw new BootstrapMethodError();
            }
            catch (Error val) {
                throw val;
            }
            catch (Throwable val) {
                throw new BootstrapMethodError(val);
            }
        }

        /**
         * Reuses a cause that is already a LinkageError. Otherwise it maps the reflective
         * exception to IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
         * IncompatibleClassChangeError for anything else. The cause is set to the original cause,
         * or to the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            IncompatibleClassChangeError error;
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError)failure.getCause();
            }
            error = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                error = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(failure.getMessage());
            }
            error.initCause(failure.getCause() == null ? failure : failure.getCause());
            return error;
        }

        Object get() {
            if (this.error == null) return this.value;
            throw this.error;
        }

        /**
         * Lets a checked Throwable escape undeclared, since T is inferred as RuntimeException.
         * Callers write throw pass(...) so the compiler sees the branch end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }

        /**
         * Two slots: the comparison site in 0 and its bootstrap handle in 1.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray(2);

    }

}
