/*
 * Grows a plant block through metadata stages on ticks, sending each world and random call through
 * call sites linked once at run time. updateTick reads the sky light above the block and takes a
 * random draw. When both pass, it raises the stage, or resets it once the stage reaches 15. Each
 * helper such as getSkyLight keeps its linked CallSite in one slot of CallSiteLinker.cells and its
 * bootstrap handle in the next slot, so the first call links and later calls reuse the stored site
 * or rethrow the stored failure.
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

public final class GrowableBlock extends PlantBlock {
    /**
     * Created by whichever bootstrap method runs first; each of its five slots belongs to one
     * bootstrap method, and a filled slot is returned unchanged on every later call.
     */
    private static transient volatile Object[] callSites;

    protected GrowableBlock() {
        super(6, 15);
        // The box spans about 0.1 to 0.9 on x and z and 0 to 0.8 on y, so the plant fills less
        // than a full cell and stops short of its top.
        setBounds(0.099999994F, 0.0F, 0.099999994F, 0.9F, 0.8F, 0.9F);
    }

    @Override
    public final void updateTick(World world, int x, int y, int z, Random random) {
        // The parent tick runs first, so whatever PlantBlock does on a tick happens before growth
        // is considered in the same call.
        super.updateTick(world, x, y, z, random);
        // Growth needs a light reading of at least 9 from the cell above and a draw of 0 with
        // bound 5; because of &&, no draw is taken when the light check fails.
        if (getSkyLight(world, x, y + 1, z) >= 9 && nextInt(random, 5) == 0) {
            byte meta;
            // Stages below 15 step up by one, for example 14 becomes 15; a stage of 15 or more
            // calls resetMetadata with 0, and the boolean it returns is ignored.
            if ((meta = getMetadata(world, x, y, z)) < 15)
                setMetadata(world, x, y, z, meta + 1);
            else resetMetadata(world, x, y, z, 0);
        }
    }

    // Bootstrap methods: each links its call site to the virtual method named by its decoded strings.
    private static Object 俪(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Only the type argument is used; lookup and name are ignored, and the array is made here
        // if no other bootstrap method has made it yet.
        if (callSites == null)
            callSites = new Object[5];
        // The receiver type is dropped because findVirtual adds the receiver itself; asType then
        // adapts the handle back to the full call type. For (World,int,int,int)byte the lookup
        // uses (int,int,int)byte.
        if (callSites[2] == null)
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return callSites[2];
    }

    private static Object 판(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null)
            callSites = new Object[5];
        // Same steps as the method above, but this one fills slot 3 and takes its class and method
        // names from StringDecoderA.
        if (callSites[3] == null)
            callSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return callSites[3];
    }

    private static Object 㠞(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null)
            callSites = new Object[5];
        // Fills slot 4 and, like slot 2, takes its names from StringDecoderC.
        if (callSites[4] == null)
            callSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return callSites[4];
    }

    private static Object 晿(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null)
            callSites = new Object[5];
        // Fills slot 0 and takes its names from StringDecoderB.
        if (callSites[0] == null)
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return callSites[0];
    }

    private static Object 膆(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null)
            callSites = new Object[5];
        // Fills slot 1 and takes its names from StringDecoderA.
        if (callSites[1] == null)
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        return callSites[1];
    }

    private static byte getSkyLight(World world, int x, int y, int z) {
        // Cell 0 holds the linked call site for this helper, and cell 1 holds the bootstrap handle
        // used to make it.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site runs the bootstrap with this class's lookup and the (World,int,int,int)byte
                // type, and it rejects any site whose target has another type.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(getSkyLightHandle(), MethodHandles.lookup(), "", positionByteType()), null);
            }
            catch (LinkageError error) {
                // A LinkageError from the handle lookup or from site is stored, so this call and
                // every later call rethrow the same error from get() rather than trying to link
                // again.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact (World,int,int,int)byte shape, which is why the result
            // is cast straight to byte; the type check in site guarantees that the target matches.
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown) {
            // pass rethrows any Throwable unchanged, whether checked or not; writing throw lets
            // the compiler see that this path never returns.
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle getSkyLightHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class that has the bootstrap signature built by
                // bootstrapType.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(GrowableBlock.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching LinkageError, so a cell only
                // ever stores an error of that kind.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // Throws the stored error if the lookup failed; the calling helper catches that
        // LinkageError and stores it in its own site cell as well.
        return (MethodHandle)linked.get();
    }
    private static MethodType bootstrapType() {
        // The signature shared by the bootstrap methods: (Object, String, MethodType) returning
        // Object.
        final Class<?>[] parameters = new Class<?>[3];

        parameters[0] = Object.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        return MethodType.methodType(Object.class, parameters);
    }
    private static MethodType positionByteType() {
        final Class<?>[] parameters = new Class<?>[4];

        parameters[0] = World.class;
        parameters[1] = Integer.TYPE;
        parameters[2] = Integer.TYPE;
        parameters[3] = Integer.TYPE;
        // Byte return with World and three ints is the exact type that getSkyLight and getMetadata
        // invoke with.
        return MethodType.methodType(Byte.TYPE, parameters);
    }

    private static int nextInt(Random random, int bound) {
        // Cells 2 and 3 play the same roles here that cells 0 and 1 play for getSkyLight.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(nextIntHandle(), MethodHandles.lookup(), "", nextIntType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            // The (Random,int)int shape must match nextIntType exactly for invokeExact to accept
            // the call.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle nextIntHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(GrowableBlock.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType nextIntType() {
        final Class<?>[] parameters = new Class<?>[2];

        parameters[0] = Random.class;
        parameters[1] = Integer.TYPE;
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static byte getMetadata(World world, int x, int y, int z) {
        // Cells 4 and 5 serve this helper; it reuses positionByteType because it has the same
        // shape as getSkyLight.
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(getMetadataHandle(), MethodHandles.lookup(), "", positionByteType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle getMetadataHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(GrowableBlock.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static void setMetadata(World world, int x, int y, int z, int meta) {
        // Cells 6 and 7 serve this helper.
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(setMetadataHandle(), MethodHandles.lookup(), "", setMetadataType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        // The call is written as a statement, so its call type ends in void and matches
        // setMetadataType.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, meta);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle setMetadataHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, MethodHandles.lookup().findStatic(GrowableBlock.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(7, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType setMetadataType() {
        final Class<?>[] parameters = new Class<?>[5];

        parameters[0] = World.class;
        parameters[1] = Integer.TYPE;
        parameters[2] = Integer.TYPE;
        parameters[3] = Integer.TYPE;
        parameters[4] = Integer.TYPE;
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Resets the metadata of the current block.
     */
    private static boolean resetMetadata(World world, int x, int y, int z, int meta) {
        // Cells 8 and 9 serve this helper; it takes the same arguments as setMetadata but expects
        // a boolean result.
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(resetMetadataHandle(), MethodHandles.lookup(), "", resetMetadataType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, meta);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.<RuntimeException>pass(thrown);
        }
    }
    private static MethodHandle resetMetadataHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, MethodHandles.lookup().findStatic(GrowableBlock.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(9, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType resetMetadataType() {
        final Class<?>[] parameters = new Class<?>[5];

        parameters[0] = World.class;
        parameters[1] = Integer.TYPE;
        parameters[2] = Integer.TYPE;
        parameters[3] = Integer.TYPE;
        parameters[4] = Integer.TYPE;
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static final class CallSiteLinker {
        /**
         * Ten slots, one site and one bootstrap handle for each of the five helpers; a slot stays
         * null until it is first filled and never changes after that.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(10);
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first writer fill a slot; a thread that loses the race
            // gets the winner's entry back, so every caller shares one outcome.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        final Object value;
        final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        Object get() {
            // A failed entry rethrows the same stored error object on every call.
            if (error != null)
                throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the lookup, name and type into the bootstrap
                // method's three parameters.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite))
                    throw new ClassCastException();
                // arguments[2] is the expected MethodType; the ClassCastException and
                // WrongMethodTypeException thrown here are not Errors, so the catch below wraps
                // them in BootstrapMethodError.
                if (!((CallSite)made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            }
            catch (Error error) {
                // Errors, LinkageErrors among them, pass through unchanged so that callers can
                // store them.
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Accepts only a bootstrap that takes at least two parameters with a Lookup first;
                // arguments[2] must be a Class, and the identity handle converts the bootstrap
                // result to that class.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as is, with no wrapping.
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError)thrown.getCause();
            // Defaults to IncompatibleClassChangeError, which a ClassNotFoundException also gets;
            // a NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is
            // that exception.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null? thrown: thrown.getCause());
            return error;
        }
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so the throwable leaves unchanged and callers never have to
            // declare checked exceptions.
            throw (T)thrown;
        }
    }
}
