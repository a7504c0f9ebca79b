/*
 * Computes gradient noise on a two-dimensional point by sampling a three-dimensional lattice at a
 * fixed z of zero. The constructor shuffles a table of 0 to 255 with values drawn through
 * nextIndex and mirrors it into a second half, so that lookups with an index up to 511 stay in
 * bounds. noise splits each coordinate into a wrapped grid cell and an offset, hashes the eight
 * cell corners through the table, and blends their gradient values with the fade curve and nested
 * lerp calls. The floor steps and the index draws each go through a call site linked on first use;
 * CallSiteLinker.cells keeps nine slots, one per site plus two shared bootstrap handles.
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

public final class PerlinNoise extends NoiseFunction {
    /**
     * 512 entries: indexes 0 to 255 hold the shuffled values and 256 to 511 repeat them.
     */
    private int[] permutation;
    
    /**
     * Seeds the table from a fresh Random, so two instances built this way normally differ.
     */
    public PerlinNoise() {
        this(new Random());
    }
    
    public PerlinNoise(Random randomSeed) {
        permutation = new int[512];
        
        int index = 0;

        // Fills indexes 0 to 255 with their own positions before shuffling.
        while (index < 256) {
            permutation[index] = index++;
        }

        index = 0;
        
        // Shuffle the table and mirror it into the upper half
        while (index < 256) {
            // The draw is offset by index, so if nextIndex returns a value in [0, 256 - index),
            // the swap partner lies in [index, 255]; at index 255 the only choice is 255 itself.
            int randIndex = nextIndex(randomSeed, 256 - index) + index;
            int temp = permutation[index];
            
            permutation[index] = permutation[randIndex];
            permutation[randIndex] = temp;
            // The left side uses index before the increment on the right, so entry index + 256
            // copies the value just settled at index. Without this copy, the lookups in noise that
            // reach past 255 would read zeros.
            permutation[index + 256] = permutation[index++];
        }
    }
    
    /**
     * Evaluates 6t^5 - 15t^4 + 10t^3, which maps 0 to 0, 1 to 1 and 0.5 to 0.5, with zero slope at
     * both ends; for t = 0.25 it gives 0.015625 * 6.625 = 0.103515625.
     */
    private static double fade(double value) {
        return value * value * value * (value * (value * 6 - 15) + 10);
    }
    
    /**
     * Returns aValue at tValue 0 and bValue at tValue 1; tValue is not clamped, so values outside
     * [0, 1] extrapolate.
     */
    private static double lerp(double tValue, double aValue, double bValue) {
        return aValue + tValue * (bValue - aValue);
    }
    
    /**
     * The low four bits of hash pick the gradient. Below 8, u is x, otherwise y; below 4, v is y,
     * at 12 or 14 it is x, otherwise z. Bit 0 negates u and bit 1 negates v. For hash 5, u = x and
     * v = z, and bit 0 is set, so the result is -x + z.
     */
    private static double gradient(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    @Override
    public final double noise(double x, double y) {
        // z is fixed at zero, so this is a slice through a three-dimensional lattice at one z
        // value.
        double z = 0;
        // Masking with 255 wraps the cell index into 0 to 255, negatives included: -1 & 255 is
        // 255. The pattern therefore repeats every 256 cells.
        int gridX = floorX(x) & 255;
        int gridY = floorY(y) & 255;
        int gridZ = floorZ(z) & 255;
        // Subtracting the value from the second call site leaves the point's offset inside its
        // cell, which fade and the gradient steps use.
        x -= floorX2(x);
        y -= floorY2(y);
        z -= floorZ2(z);
        
        // The faded offsets are the blend weights; the raw offsets stay as the gradient inputs.
        double u = fade(x);
        double v = fade(y);
        double w = fade(z);
        
        // A table value of at most 255 plus gridY of at most 255 gives at most 510, so index + 1
        // stays below 512 only because the table is mirrored.
        int index = permutation[gridX] + gridY;
        // zgridX and zgridY hash the corners at x offset 0 with y offset 0 and 1; zgridZ and
        // zgridW below hash the same corners at x offset 1.
        int zgridX = permutation[index] + gridZ;
        int zgridY = permutation[index + 1] + gridZ;
        
        index = permutation[gridX + 1] + gridY;
        
        int zgridZ = permutation[index] + gridZ;
        int zgridW = permutation[index + 1] + gridZ;
        
        // Blends along x with u, then along y with v, then along z with w. The first four
        // gradients use the near z layer and the +1 lookups the far layer, each corner receiving
        // the offset to it, for example x - 1 for the corners one cell further in x.
        return lerp(w, lerp(v, lerp(u,
            gradient(permutation[zgridX], x, y, z),
            gradient(permutation[zgridZ], x - 1, y, z)),
            lerp(u, 
                gradient(permutation[zgridY], x, y - 1, z), 
                gradient(permutation[zgridW], x - 1, y - 1, z))),
                lerp(v, lerp(u,
                    gradient(permutation[zgridX + 1], x, y, z - 1), 
                    gradient(permutation[zgridZ + 1], x - 1, y, z - 1)), 
                    lerp(u, 
                        gradient(permutation[zgridY + 1], x, y - 1, z - 1), 
                        gradient(permutation[zgridW + 1], x - 1, y - 1, z - 1))));
    }
    
    /**
     * Builds a virtual-method call site for a MethodType that includes the receiver. It shares
     * bootstrapCache with bootstrapStatic and stores its site in slot 1.
     */
    private static Object bootstrapVirtual(Object caller, String invokedName, MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[2];
        }
        
        if (bootstrapCache[1] == null) {
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), invokedType.dropParameterTypes(0, 1)).asType(invokedType));
        }

        return bootstrapCache[1];
    }
    
    /**
     * Two slots: bootstrapStatic uses 0 and bootstrapVirtual uses 1. Whichever of them runs first
     * allocates the array.
     */
    private static transient volatile Object[] bootstrapCache;
    
    /**
     * Unlike bootstrapVirtual, the invoked type is passed to findStatic whole, since a static
     * target takes no receiver.
     */
    private static Object bootstrapStatic(Object caller, String invokedName, MethodType invokedType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[2];
        }
        
        if (bootstrapCache[0] == null) {
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), invokedType).asType(invokedType));
        }

        return bootstrapCache[0];
    }
    
    // Links the call site on first use and invokes its target
    private static int nextIndex(Random randomSeed, int randIndex) {
        // Slot 0 holds nextIndex's call site, and slot 1 the handle from nextIndexBootstrap.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The site is checked against nextIndexType, (Random, int) returning int, so the
                // exact invocation below matches.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(nextIndexBootstrap(), MethodHandles.lookup(), "", nextIndexType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The constructor calls this 256 times, but only the first call links; the later ones
            // reuse the stored site.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(randomSeed, randIndex);
        } catch (Throwable ex) {
            // The target's exceptions, checked or not, propagate unchanged to the constructor.
            throw CallSiteLinker.pass(ex);
        }
    }
    
    /**
     * Looks up the bootstrap handle once and caches it in slot 1, or caches the converted failure.
     */
    private static MethodHandle nextIndexBootstrap() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(PerlinNoise.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * Three parameters, matching the lookup, name and type that CallSiteLinker.site passes to the
     * bootstrap handle.
     */
    private static MethodType bootstrapType() {
        Class<?>[] nextIndex = new Class<?>[] { Object.class, String.class, MethodType.class };

        return MethodType.methodType(Object.class, nextIndex);
    }
    
    private static MethodType nextIndexType() {
        Class<?>[] nextIndex = new Class<?>[] { Random.class, int.class };

        return MethodType.methodType(int.class, nextIndex);
    }
    
    /**
     * Slot 2. The six floor helpers share floorBootstrap's handle in slot 3, but each links and
     * caches its own call site.
     */
    private static int floorX(double x) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(x);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }
    
    /**
     * Every floor helper reaches this handle, so a failure here is stored once and rethrown by all
     * six.
     */
    private static MethodHandle floorBootstrap() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(PerlinNoise.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    
    /**
     * A double in and an int out; each floor site's target must have exactly this type.
     */
    private static MethodType floorType() {
        Class<?>[] floor = new Class<?>[] { double.class };

        return MethodType.methodType(int.class, floor);
    }

    /**
     * Slot 4; same linking steps as floorX, on a separate call site.
     */
    private static int floorY(double y) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(y);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }    

    /**
     * Slot 5; noise always passes 0 here.
     */
    private static int floorZ(double z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(z);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }

    /**
     * Slot 6; noise subtracts its result from x to get the offset inside the cell.
     */
    private static int floorX2(double x) {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(x);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }

    /**
     * Slot 7; gives the value subtracted from y.
     */
    private static int floorY2(double y) {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(y);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }    

    /**
     * Slot 8, the last slot in cells.
     */
    private static int floorZ2(double z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(floorBootstrap(), MethodHandles.lookup(), "", floorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(z);
        } catch (Throwable ex) {
            throw CallSiteLinker.pass(ex);
        }
    }    
    
    // Holds a resolved call site or the linkage error raised while resolving it
    private static final class CallSiteLinker {
        
        private CallSiteLinker(Object callSite, LinkageError linkageError) {
            this.value = callSite;
            this.error = linkageError;
        }
        
        /**
         * Only the first stored entry survives; a racing thread gets that entry back rather than
         * its own.
         */
        private static CallSiteLinker keep(int index, Object result, LinkageError linkageError) {
            cells.compareAndSet(index, null, new CallSiteLinker(result, linkageError));
            return cells.get(index);
        }
        
        /**
         * A stored error is rethrown on every access, so nothing retries linking in that slot.
         */
        private Object get() {
            if (error != null) {
                throw error;
            }
            else {
                return value;
            }
        }
        
        /**
         * A wrapped LinkageError is returned directly; otherwise the reflective exception's type
         * picks the error subclass, IncompatibleClassChangeError being the fallback.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            else {
                LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
                
                if (ex instanceof IllegalAccessException) {
                    err = new IllegalAccessError(ex.getMessage());
                }

                if (ex instanceof NoSuchMethodException) {
                    err = new NoSuchMethodError(ex.getMessage());
                }

                if (ex instanceof NoSuchFieldException) {
                    err = new NoSuchFieldError(ex.getMessage());
                }

                // The cause is the original cause if present, otherwise the reflective exception
                // itself.
                err.initCause(ex.getCause() == null ? ex : ex.getCause());
                return err;
            }
        }
        
        /**
         * arguments[2] must be the expected MethodType; the target type of the returned site is
         * compared against it.
         */
        static Object site(MethodHandle bootstrapper, Object... arguments) {
            try {
                Object result = bootstrapper.invokeWithArguments(arguments);

                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }

                if (!((CallSite)result).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }

                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }
        
        // Rethrows any throwable unchanged, checked or not
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // This never returns; the RuntimeException return type lets callers write throw
            // pass(ex) and satisfy the compiler.
            throw (T) throwable;
        }
        
        static Object constant(MethodHandle bootstrapper, Object... arguments) {
            try {
                if (bootstrapper.type().parameterCount() < 2 || bootstrapper.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrapper.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        final Object value;
        final LinkageError error;
        
        /**
         * Nine slots: 0 for nextIndex, 1 for its bootstrap handle, 2 and 4 to 8 for the floor
         * sites, 3 for the shared floor bootstrap handle.
         */
        private static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);
    }
}
