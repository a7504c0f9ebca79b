/*
 * Advances a wrapping 16x16 field of floats once per step() call and writes it into the inherited
 * pixels array as a blue, partly transparent texture. Each step blends every cell with the two
 * cells above it and adds a per-cell density. It then moves density by a per-cell fuel rate, which
 * falls each frame and is reset when nextRandom returns below 0.2. The heat and nextHeat buffers
 * are then swapped. nextRandom links a call site on its first use through randomHandle and
 * bootstrapRandom, and keeps the result or the linkage error in static CallLinkage slots that all
 * instances share.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Animated 16x16 texture.
 * 
 * Each frame:
 * 1. Every cell takes the sum of itself and the two cells above it
 *    (wrapping), scaled, plus its source value.
 * 2. Source values grow by their rate; rates fall each frame and are
 *    reset at random.
 * 3. Values are mapped to colors with full blue and varying alpha.
 */
public final class FireEffect extends Effect{
    /** Current values for each pixel in the 16x16 grid */
    private float[] heat = new float[256];
    
    /** Next frame values (buffer for double buffering) */
    private float[] nextHeat = new float[256];
    
    /** Source values added to each pixel */
    private float[] density = new float[256];
    
    /** Rate at which each source value changes */
    private float[] fuel = new float[256];
    
    /** Number of steps taken */
    private int frameCount = 0;
    
    /**
     * Shared by all instances; slot 0 lazily holds the ConstantCallSite built by bootstrapRandom,
     * so the target is resolved once per class rather than once per effect.
     */
    private static transient volatile Object[] callSiteCache;

    /**
     * Creates a new FireEffect instance.
     */
    public FireEffect() {
        super(Block.EffectIds.baseId + 32);
    }

    /**
     * Updates the simulation for one frame and refreshes the pixels.
     */
    @Override
    public void step() {
        frameCount++;

        // The first pass reads only heat and density and writes only nextHeat, so every cell is
        // computed from the previous frame whatever the loop order.
        for(int x = 0; x < 16; x++){
            for(int y = 0; y < 16; y++){
                float avgHeat = 0;
                // Sums rows y-2, y-1 and y of column x; the & 15 wraps negative rows, so for y = 0
                // the rows read are 14, 15 and 0.
                for(int i = y - 2; i <= y; i++){
                    int wrappedY = i & 15;
                    int idx = (x & 15) + (wrappedY << 4);
                    avgHeat += heat[idx];
                }
                // Dividing three cells by 3.2 makes the blended part shrink: a uniform field of 1
                // with zero density becomes 0.9375, so without density input every value fades
                // toward 0.
                nextHeat[x + (y << 4)] = avgHeat / 3.2f + density[x + (y << 4)] * 1.8f;
            }
        }

        // Runs after nextHeat is complete, so the density changed here only affects the following
        // frame.
        for(int x = 0; x < 16; x++){
            for(int y = 0; y < 16; y++){
                density[x + (y << 4)] += fuel[x + (y << 4)] * 0.05f;
                if(density[x + (y << 4)] < 0){
                    density[x + (y << 4)] = 0;
                }
                // Fuel falls by 0.3 per frame, so a reset to 0.5 adds 0.025 to density, then 0.01,
                // and after that it drains 0.005, 0.02 and so on until density clamps at 0.
                fuel[x + (y << 4)] -= 0.3f;
                if(nextRandom() < 0.2){
                    fuel[x + (y << 4)] = 0.5f;
                }
            }
        }

        // Swapping makes heat hold the new frame; the old array can be reused without clearing
        // because the first pass overwrites all 256 entries of nextHeat.
        float[] tmp = nextHeat;
        nextHeat = heat;
        heat = tmp;

        // Cell i = x + 16*y goes to bytes 4*i through 4*i+3; clamping h to [0,1] bounds every
        // channel, e.g. h = 0.5 gives intensity 0.25, r 40, g 66, b 255, a 158.
        for(int i = 0; i < 256; i++){
            float h = heat[i];
            if(h > 1){
                h = 1;
            }
            if(h < 0){
                h = 0;
            }

            int r, g, b;

            float intensity = h * h;

            r = (int)(32 + intensity * 32);
            g = (int)(50 + intensity * 64);
            b = 255;
            int a = (int)(146 + intensity * 50);

            // Integer weighted sums; for h = 0 the colour (32, 50, 255) becomes (67, 44, 188).
            if(grayscale) {
                int originalR = r, originalG = g, originalB = b;
                r = (originalR * 30 + originalG * 59 + originalB * 11) / 100;
                g = (originalR * 30 + originalG * 70) / 100;
                b = (originalR * 30 + originalB * 70) / 100;
            }
            
            // The byte casts keep the low eight bits, so values above 127 such as 255 are stored
            // as negative bytes with the same bit pattern.
            pixels[i << 2] = (byte) r;
            pixels[(i << 2) + 1] = (byte) g;
            pixels[(i << 2) + 2] = (byte) b;
            pixels[(i << 2) + 3] = (byte) a;
        }
    }

    // Bootstrap: binds the call site to a static method resolved by name
    private static Object bootstrapRandom(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The lookup and name arguments are ignored; the class and method come from
        // StringDecoderC.decode, and asType adapts the found handle to the requested type.
        if(callSiteCache == null) {
            callSiteCache = new Object[1];
        }
        if(callSiteCache[0] == null){
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        }
        return callSiteCache[0];
    }

    // Links the call site on first use, then invokes it
    private static double nextRandom() {
        CallLinkage linked = CallLinkage.cells.get(0);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(randomHandle(), MethodHandles.lookup(), "", noArgDoubleType()), null);
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(0, null, e);
            }
        }
        try {
            // The (double) cast is part of the call: invokeExact needs the symbolic type ()double
            // to equal the target's type, which site checked against noArgDoubleType.
            return (double)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch(Throwable t){
            // pass rethrows any Throwable unchanged, checked ones included; the throw only
            // satisfies the compiler.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 1 caches a handle to a static method of this class shaped like bootstrapType;
     * reflective failures become matching LinkageErrors via failure.
     */
    private static MethodHandle randomHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FireEffect.class, "", bootstrapType()), null);
            }
            catch(ReflectiveOperationException e){
                linked = CallLinkage.keep(1, null, CallLinkage.failure(e));
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(1, null, e);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] types = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, types);
    }

    private static MethodType noArgDoubleType() {
        Class<?>[] types = {};
        return MethodType.methodType(double.class, types);
    }

    /** Caches a linked value or the linkage error for each slot. */
    private static final class CallLinkage {
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(2);

        final Object value;

        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet fills only an empty slot and the slot is read back afterwards, so racing
         * callers all get the same entry.
         */
        static CallLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            return cells.get(index);
        }

        /**
         * A cached error is rethrown on every call, so a failed link is never retried.
         */
        Object get() {
            if(error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args are lookup, name and expected type; the result must be a CallSite whose target type
         * equals args[2], and non-Error throwables become BootstrapMethodError.
         */
        static Object site(MethodHandle handle, Object... args) {
            try {
                Object answer = handle.invokeWithArguments(args);
                if(!(answer instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if(!((CallSite)answer).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return answer;
            }
            catch(Error e){
                throw e;
            }
            catch(Throwable e){
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle handle, Object... args) {
            try {
                if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
            }
            catch(Error e){
                throw e;
            }
            catch(Throwable e){
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise each reflective exception maps to its
         * matching Error, defaulting to IncompatibleClassChangeError, with the cause chained.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if(e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(e.getMessage());
            if(e instanceof IllegalAccessException) {
                result = new IllegalAccessError(e.getMessage());
            }
            if(e instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(e.getMessage());
            }
            if(e instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(e.getMessage());
            }
            result.initCause(e.getCause() == null ? e : e.getCause());
            return result;
        }

        /**
         * The unchecked cast to T lets a checked exception escape undeclared; the return type lets
         * callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }

}
