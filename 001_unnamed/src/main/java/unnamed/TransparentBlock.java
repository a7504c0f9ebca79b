/*
 * Non-solid block that can refuse to connect to neighbours of its own id. When enabled is false,
 * canConnectTo reads the id at the queried position and returns false if it equals this block's
 * id; otherwise it defers to Block. The id read goes through a method-handle call site linked on
 * first use through blockIdBootstrap and cached in CallLinkage cell 0. The bootstrap handle itself
 * is kept in cell 1, and bootstrapSite caches its ConstantCallSite in callSites slot 0.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class TransparentBlock extends Block {

    /**
     * Defaults to true. Only the four-argument constructor can set it to false, which makes
     * canConnectTo refuse positions that hold this block's id.
     */
    private boolean enabled = true;

    protected TransparentBlock
    (int id, int texture, Material material) {
        super(id, texture, material);
    }

    protected TransparentBlock(int id, int texture, Material material, boolean enabled) {
        super(id, texture, material);
        this.enabled = enabled;
    }

    /**
     * Reports not solid for every material passed to the constructor.
     */
    @Override
    public final boolean isSolid() {
        return false;
    }

    @Override
    public final boolean canConnectTo(World world, int x, int y, int z, int side) {
        // The id is read on every query, even when enabled is true and the result is not needed.
        int blockId = getBlockId(world, x, y, z);
        if(!enabled && blockId == id) {
            return false;
        }
        return super.canConnectTo(world, x, y, z, side);
    }

    /**
     * One-slot cache for the ConstantCallSite built by bootstrapSite, created on first bootstrap.
     */
    private static transient volatile Object[] callSites;
    /**
     * Resolves a class and a virtual method by names from StringTable.decode. It looks the method
     * up with the incoming type minus its receiver parameter, then adapts the handle back to the
     * full type with asType, caching the result in slot 0.
     */
    private static Object bootstrapSite(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSites == null) {
            callSites = new Object[1];
        }
        if(callSites[0] == null) {
            callSites[0] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringTable.decode("")), 
            		                                                                 StringTable.decode(""), 
            		                                                                 type.dropParameterTypes(0, 1))
            		                .asType(type));
        }
        return callSites[0];
    }

    /**
     * Links on first use and caches the site or its LinkageError in cell 0. The (int) cast must
     * match the (World,int,int,int)int type exactly for invokeExact to succeed.
     */
    private static int getBlockId(final World p0, final int p1, final int p2, final int p3) {
        CallLinkage linkage = CallLinkage.cells.get(0);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(0, CallLinkage.site(blockIdBootstrap(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(0, null, error);
            }
        }
        try { return (int) ((CallSite)linkage.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (final Throwable $t) { throw CallLinkage.pass($t); }
    }

    /**
     * Finds this class's static bootstrap with bootstrapType's signature once and caches the
     * handle, or the converted failure, in cell 1.
     */
    private static MethodHandle blockIdBootstrap() {
        CallLinkage linkage = CallLinkage.cells.get(1);
        if(linkage == null) {
            try {
                linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(TransparentBlock.class, "", bootstrapType()), null);
            } catch (final ReflectiveOperationException error) {
                linkage = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (final LinkageError error) {
                linkage = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType bootstrapType() {
        final Class<?>[] parameters = { Object.class, String.class, MethodType.class };
		return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType blockIdType() {
        final Class<?>[] parameters = { World.class, int.class, int.class, int.class };
		return MethodType.methodType(int.class, parameters);
    }

    // Links each call site once and keeps either its result or its linkage error.
    private static final class CallLinkage {
        /**
         * Two slots: 0 for the getBlockId site and 1 for the bootstrap handle; each is filled once
         * and never reset.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(2);
        final Object value;
        final LinkageError error;
        CallLinkage(final Object value, final LinkageError error) { this.value = value; this.error = error; }
        /**
         * Only the first record enters an empty cell, and every caller gets the stored one back.
         */
        static CallLinkage keep(final int cell, final Object value, final LinkageError error) { CallLinkage.cells.compareAndSet(cell, null, new CallLinkage(value, error)); return CallLinkage.cells.get(cell); }
        /**
         * Rethrows a stored link failure on each use.
         */
        Object get() { if(this.error != null) { throw this.error; } return this.value; }
        /**
         * Checks that the bootstrap returned a CallSite with the requested target type. Errors
         * pass through; other throwables become BootstrapMethodError.
         */
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(arguments);
                if(!(made instanceof CallSite)) { throw new ClassCastException(); }
                if(!((CallSite)made).getTarget().type().equals(arguments[2])) { throw new WrongMethodTypeException(); }
                return made;
            } catch (final Error error) { throw error; }
              catch (final Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Requires a bootstrap whose first parameter is MethodHandles.Lookup, then converts its
         * result to the class in arguments[2].
         */
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (final Error error) { throw error; }
              catch (final Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Returns a LinkageError cause as is. Otherwise it builds the linkage error that matches
         * the reflective exception, with the original cause, or the exception itself, as its
         * cause.
         */
        static LinkageError failure(final ReflectiveOperationException thrown) {
            if(thrown.getCause() instanceof LinkageError) { return (LinkageError)thrown.getCause(); }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException)   { error = new IllegalAccessError(thrown.getMessage()); }
            if(thrown instanceof NoSuchMethodException)    { error = new NoSuchMethodError(thrown.getMessage()); }
            if(thrown instanceof NoSuchFieldException)     { error = new NoSuchFieldError(thrown.getMessage()); }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }
        /**
         * Rethrows any throwable unchecked and never returns.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T { throw (T)thrown; }
    }
}
