/*
 * A pathfinding mob base that scores tiles toward grass, otherwise by brightness, and allows
 * spawning only where the light value is above 8. Its three world queries (block id, brightness,
 * light) go through call sites that are linked lazily. On first use each query gets a bootstrap
 * handle by findStatic, runs it through CallSiteCell.site to get a CallSite whose target type must
 * match, and stores it. Slots 0, 2 and 4 of CallSiteCell.cells hold those sites, and slots 1, 3
 * and 5 hold their bootstrap handles. A linkage failure is stored in its slot and rethrown on
 * every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class AbstractLinkedRule extends PathfindingMob {
    public AbstractLinkedRule(World world) {
        super(world);
    }

    /**
     * Grass below the given position weighs 10, anything else the brightness there minus 0.5.
     */
    @Override
    protected final float scoreTile(int x, int y, int z) {
        // Example: grass one block below (x, y-1, z) gives 10. Without grass, a brightness of 0.75
        // gives 0.25, so grass outranks any brightness below 10.5.
        if (blockIdAt(this.world, x, y - 1, z) == Block.GRASS.id) {
            return 10.0F;
        } else {
            return brightness(this.world, x, y, z) - 0.5F;
        }
    }

    /**
     * Adds nothing to the parent's saved data; readEntityFromNBT below mirrors this, so the saved
     * and loaded fields stay the same.
     */
    @Override
    protected void writeEntityToNBT(CompoundValue compound) {
        super.writeEntityToNBT(compound);
    }

    @Override
    protected void readEntityFromNBT(CompoundValue compound) {
        super.readEntityFromNBT(compound);
    }

    /**
     * Requires a light value above 8 at the given position in addition to the parent check.
     */
    @Override
    public final boolean checkSpawnAt(float x, float y, float z) {
        // The int casts truncate toward zero, so -0.5 becomes 0 rather than -1. A light value of
        // exactly 8 fails and skips the parent check.
        return skyLightAt(this.world, (int) x, (int) y, (int) z) > 8 ? super.checkSpawnAt(x, y, z) : false;
    }

    /**
     * Holds the three bootstrap methods' ConstantCallSites at indices 0 to 2. It is created on the
     * first bootstrap call and is separate from CallSiteCell.cells.
     */
    private static transient volatile Object[] callSites;

    /**
     * Finds a virtual method by class and method name from StringDecoderB.decode. The lookup type
     * is mt minus its leading receiver parameter, because findVirtual adds the receiver back.
     * asType then adapts the handle to mt. The resulting ConstantCallSite is cached in index 2, so
     * later calls return the same site.
     */
    private static Object bootstrapSiteTwo(Object obj, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[2] == null) {
            Object c;
            Lookup lookup = MethodHandles.lookup();
            Class decryptedClass = Class.forName(StringDecoderB.decode(""));
            String decryptedString = StringDecoderB.decode("");
            c = new ConstantCallSite(lookup.findVirtual(decryptedClass, decryptedString, mt.dropParameterTypes(0, 1)).asType(mt));
            callSites[2] = c;
        }

        return callSites[2];
    }

    /**
     * Same linking as bootstrapSiteTwo, cached in index 0.
     */
    private static Object bootstrapSiteZero(Object obj, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[0] == null) {
            Object c;
            Lookup lookup = MethodHandles.lookup();
            Class decryptedClass = Class.forName(StringDecoderB.decode(""));
            String decryptedString = StringDecoderB.decode("");
            c = new ConstantCallSite(lookup.findVirtual(decryptedClass, decryptedString, mt.dropParameterTypes(0, 1)).asType(mt));
            callSites[0] = c;
        }

        return callSites[0];
    }

    /**
     * Same linking, cached in index 1, but the class and method names come from
     * StringTable.decode.
     */
    private static Object bootstrapSiteOne(Object obj, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[3];
        }

        if (callSites[1] == null) {
            Object c;
            Lookup lookup = MethodHandles.lookup();
            Class decryptedClass = Class.forName(StringTable.decode(""));
            String decryptedString = StringTable.decode("");
            c = new ConstantCallSite(lookup.findVirtual(decryptedClass, decryptedString, mt.dropParameterTypes(0, 1)).asType(mt));
            callSites[1] = c;
        }

        return callSites[1];
    }

    /**
     * Reads cell 0. On first use it invokes the bootstrap from blockIdHandle with a fresh lookup,
     * a name and blockIdType, then stores the result through keep. If two threads race, keep
     * returns the cell stored first. A LinkageError is stored as well, so later calls throw it
     * again instead of relinking.
     */
    private static int blockIdAt(World world, int x, int y, int z) {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(0);

        if (c == null) {
            try {
                Object csi = CallSiteCell.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType());

                c = CallSiteCell.keep(0, csi, null);
            } catch (LinkageError error){
                c = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            CallSite cs = (CallSite) c.get();
            MethodHandle target = cs.getTarget();

            // invokeExact needs the static call type (World, int, int, int)int to equal the target
            // type exactly. The int cast supplies the return type, and site has already checked
            // the target against blockIdType.
            return (int) target.invokeExact(world, x, y, z);
        } catch (Throwable e) {
            // pass rethrows any Throwable unchanged, checked ones included, without wrapping.
            throw CallSiteCell.pass(e);
        }
    }

    /**
     * Resolves this class's static bootstrap with bootSiteType and caches it in cell 1. failure
     * first turns reflective exceptions into the matching LinkageError.
     */
    private static MethodHandle blockIdHandle() {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(1);

        if (c == null) {
            try {
                Object handle = MethodHandles.lookup().findStatic(AbstractLinkedRule.class, "", bootSiteType());
                c = CallSiteCell.keep(1, handle, null);
            } catch (ReflectiveOperationException e){
                c = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError error){
                c = CallSiteCell.keep(1, null, error);
            }
        }

        return (MethodHandle) c.get();
    }

    /**
     * The (Object, String, MethodType)Object shape shared by all three bootstrap lookups, matching
     * the bootstrapSite methods' signatures.
     */
    private static MethodType bootSiteType() {
        Class<?>[] parameterArray = new Class<?>[] { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, parameterArray);
    }

    /**
     * Expected block id call type: a World and three int coordinates, returning int.
     */
    private static MethodType blockIdType() {
        Class<?>[] parameterArray = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(int.class, parameterArray);
    }

    /**
     * Same linking as blockIdAt, using cell 2 and a float-returning type.
     */
    private static float brightness(World world, int x, int y, int z) {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(2);

        if (c == null) {
            try {
                Object csi = CallSiteCell.site(brightnessHandle(), MethodHandles.lookup(), "", brightnessType());

                c = CallSiteCell.keep(2, csi, null);
            } catch (LinkageError error){
                c = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            CallSite cs = (CallSite) c.get();
            MethodHandle target = cs.getTarget();

            return (float) target.invokeExact(world, x, y, z);
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    /**
     * Bootstrap handle for brightness, cached in cell 3.
     */
    private static MethodHandle brightnessHandle() {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(3);

        if (c == null) {
            try {
                Object handle = MethodHandles.lookup().findStatic(AbstractLinkedRule.class, "", bootSiteType());
                c = CallSiteCell.keep(3, handle, null);
            } catch (ReflectiveOperationException e){
                c = CallSiteCell.keep(3, null, CallSiteCell.failure(e));
            } catch (LinkageError error){
                c = CallSiteCell.keep(3, null, error);
            }
        }

        return (MethodHandle) c.get();
    }

    private static MethodType brightnessType() {
        Class<?>[] parameterArray = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(float.class, parameterArray);
    }

    /**
     * Same linking as blockIdAt, using cell 4. The byte result is what checkSpawnAt compares with
     * 8.
     */
    private static byte skyLightAt(World world, int x, int y, int z) {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(4);

        if (c == null) {
            try {
                Object csi = CallSiteCell.site(skyLightHandle(), MethodHandles.lookup(), "", skyLightType());

                c = CallSiteCell.keep(4, csi, null);
            } catch (LinkageError error){
                c = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            CallSite cs = (CallSite) c.get();
            MethodHandle target = cs.getTarget();

            return (byte) target.invokeExact(world, x, y, z);
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    /**
     * Bootstrap handle for the light query, cached in cell 5.
     */
    private static MethodHandle skyLightHandle() {
        CallSiteCell c;
        c = (CallSiteCell) CallSiteCell.cells.get(5);

        if (c == null) {
            try {
                Object handle = MethodHandles.lookup().findStatic(AbstractLinkedRule.class, "", bootSiteType());
                c = CallSiteCell.keep(5, handle, null);
            } catch (ReflectiveOperationException e){
                c = CallSiteCell.keep(5, null, CallSiteCell.failure(e));
            } catch (LinkageError error){
                c = CallSiteCell.keep(5, null, error);
            }
        }

        return (MethodHandle) c.get();
    }

    /**
     * The byte return here must match the (byte) cast in skyLightAt, or invokeExact throws
     * WrongMethodTypeException.
     */
    private static MethodType skyLightType() {
        Class<?>[] parameterArray = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(byte.class, parameterArray);
    }

    /**
     * Caches linked call sites and bootstrap handles per slot, remembering linkage failures.
     */
    private static final class CallSiteCell {
        /**
         * Each caller in this file sets exactly one of value and error; the other is null.
         */
        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Six slots: even indices hold linked CallSites and odd ones their bootstrap handles. A
         * null slot means not linked yet.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(6);

        /**
         * Stores a new cell only if the slot is still empty, then returns whatever the slot holds.
         * Concurrent first calls therefore all use the single winning cell.
         */
        static CallSiteCell keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        /**
         * Throws the stored linkage error on every call, so a failed link stays failed.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with (lookup, name, type), where arguments[2] is the expected
         * MethodType. A non-CallSite result raises ClassCastException and a target type mismatch
         * raises WrongMethodTypeException. Errors pass through, while any other Throwable,
         * including those two exceptions, is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bsm, Object... arguments) {
            try {
                Object r = bsm.invokeWithArguments(arguments);
                if (!(r instanceof CallSite)) {
                    throw new ClassCastException();
                }
                CallSite cs = (CallSite) r;
                if (!cs.getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return cs;
            } catch (Error err) {
                throw err;
            } catch (Throwable thr) {
                throw new BootstrapMethodError(thr);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters and Lookup first. It then passes the
         * bootstrap's result through an identity handle of the class in arguments[2], which casts
         * the result to that class.
         */
        static Object constant(MethodHandle bsm, Object... arguments) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2])
                        .invoke(bsm.invokeWithArguments(arguments));
            } catch (Error err) {
                throw err;
            } catch (Throwable thr) {
                throw new BootstrapMethodError(thr);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is.
         * Otherwise IllegalAccessException becomes IllegalAccessError, NoSuchMethodException
         * becomes NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything
         * else becomes IncompatibleClassChangeError. The new error's cause is the original cause,
         * or the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }

            LinkageError linkage = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                linkage = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                linkage = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                linkage = new NoSuchFieldError(ex.getMessage());
            }
            linkage.initCause(ex.getCause() != null ? ex.getCause() : ex);
            return linkage;
        }

        /**
         * The unchecked cast to the inferred T lets a checked Throwable escape without a throws
         * clause. The RuntimeException return type only lets callers write throw pass(e), since
         * this method always throws.
         */
        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
