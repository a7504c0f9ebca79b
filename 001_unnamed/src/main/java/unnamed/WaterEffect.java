/*
 * Advances a wrapping 16x16 field of floats once per step() call and writes it into the inherited
 * pixels array as an opaque texture with colours from red-orange to yellow. Each cell averages a
 * 3x3 block. The block's position is shifted by offsets from wobbleX and wobbleY, applied to the
 * cell's row and column angles. The cell then gains the mean of four neighbouring depth values.
 * Each depth moves by a per-cell velocity, which falls each frame and is reset to 1.5 when
 * dropChance returns below 0.005. The three helper calls link lazily through bootstrapHandle or
 * dropHandle and cache their call sites or linkage errors in five static CallLinkage slots.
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
 * 1. Every cell sums a 3x3 neighbourhood shifted by offsets computed
 *    from periodic functions of its coordinates (wrapping).
 * 2. The average of four neighbouring source values is added.
 * 3. Source values grow by their rate; rates fall each frame and are
 *    reset at random.
 * 4. Values are mapped to opaque colors.
 */
public final class WaterEffect extends Effect{
    /** Current values for each pixel in the 16x16 grid */
    private float[] height = new float[256];
    
    /** Next frame values (buffer for double buffering) */
    private float[] nextHeight = new float[256];
    
    /** Source values for each pixel */
    private float[] depth = new float[256];
    
    /** Rate at which each source value changes */
    private float[] velocity = new float[256];

    /**
     * Shared by all instances; slot 0 is filled by bootstrapLookupB and slot 1 by
     * bootstrapLookupA, whichever bootstrap the linked handles reach.
     */
    private static transient volatile Object[] callSiteCache;

    /**
     * Creates a new WaterEffect instance.
     */
    public WaterEffect() {
        super(Block.LAVA.metadataLevel);
    }

    /**
     * Updates the simulation for one frame and refreshes the pixels.
     */
    @Override
    public void step() {
        // A single pass writes nextHeight while it also updates depth and velocity in place, so
        // order matters for the depth reads below.
        for(int x = 0; x < 16; x++){
            for(int y = 0; y < 16; y++){
                float neighbourSum = 0;
                // The offsets depend only on the row (offX) or column (offY) and are truncated
                // toward zero; if wobbleX returned 0.5 the block would shift 5 columns, and -0.5
                // would give -5.
                int offX = (int)(wobbleX((float)Math.PI * 2f * (float)y / 16f) * 10.2f);
                int offY = (int)(wobbleY((float)Math.PI * 2f * (float)x / 16) * 10.2f);
                // Sums nine cells around (x + offX, y + offY); & 15 wraps any negative or large
                // index into 0..15.
                for(int i = x - 1; i <= x + 1; i++){
                    for(int j = y - 1; j <= y + 1; j++){
                        int wrappedX = (i + offX) & 15;
                        int wrappedY = (j + offY) & 15;
                        int idx = wrappedX + (wrappedY << 4);
                        neighbourSum += height[idx];
                    }
                }
                // Nine cells divided by 10 decay like the blend in the other texture. The four
                // depths are read before this cell's own depth update. At x = 15 or y = 15, the
                // wrapped reads of column 0 or row 0 can see depths already advanced this frame.
                nextHeight[x + (y << 4)] = neighbourSum / 10f + ((depth[(x & 15) + ((y & 15) << 4)] + depth[((x + 1) & 15) + ((y & 15) << 4)] + depth[((x + 1) & 15) + (((y + 1) & 15) << 4)] + depth[(x & 15) + (((y + 1) & 15) << 4)]) / 4f) * 0.7f;
                // The update uses the velocity from before this frame's decrement. After a reset
                // to 1.5, depth rises by 0.015, 0.0144, and so on for 25 frames, about 0.195 in
                // total, then falls until clamped at 0.
                depth[x + (y << 4)] += velocity[x + (y << 4)] * 0.01f;
                if(depth[x + (y << 4)] < 0){
                    depth[x + (y << 4)] = 0;
                }
                // 0.06 per frame takes a fresh velocity of 1.5 to zero after exactly 25 frames.
                velocity[x + (y << 4)] -= 0.06f;
                if(dropChance() < 0.005){
                    velocity[x + (y << 4)] = 1.5f;
                }
            }
        }

        // Swapping makes height hold the new frame; nextHeight needs no clearing because every
        // entry is rewritten next step.
        float[] tmp = nextHeight;
        nextHeight = height;
        height = tmp;

        // Doubling before the clamp means heights of 0.5 and above all saturate at full
        // brightness.
        for(int i = 0; i < 256; i++){
            float h = height[i] * 2;
            if(h > 1){
                h = 1;
            }
            if(h < 0){
                h = 0;
            }

            int r, g, b;
            int a = 255;

            float intensity = h * h;

            // For h = 0.5: r 205, g 63 (255 * 0.25 truncated), b 8, and alpha stays 255.
            r = (int)(100 * h + 155);
            g = (int)(255 * intensity);
            b = (int)(h * h * h * h * 128);

            // Weighted integer sums; (205, 63, 8) becomes (99, 105, 67).
            if(grayscale) {
                int originalR = r, originalG = g, originalB = b;
                r = (originalR * 30 + originalG * 59 + originalB * 11) / 100;
                g = (originalR * 30 + originalG * 70) / 100;
                b = (originalR * 30 + originalB * 70) / 100;
            }
            
            pixels[i << 2] = (byte) r;
            pixels[(i << 2) + 1] = (byte) g;
            pixels[(i << 2) + 2] = (byte) b;
            pixels[(i << 2) + 3] = (byte) a;
        }
    }

    // Bootstrap: binds the call site to a static method resolved by name
    private static Object bootstrapLookupA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Both bootstrap methods share one array, created with two slots by whichever runs first;
        // lookup and name are ignored, and the target names come from the decoder calls.
        if(callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if(callSiteCache[1] == null){
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }
        return callSiteCache[1];
    }

    // Bootstrap: binds the call site to a static method resolved by name
    private static Object bootstrapLookupB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if(callSiteCache[0] == null){
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        }
        return callSiteCache[0];
    }

    // Links the call site on first use, then invokes it
    private static float wobbleX(float a) {
        // Slot 0 caches the call site for wobbleX; the link is attempted once and the stored
        // result wins even if two threads race.
        CallLinkage linked = CallLinkage.cells.get(0);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", floatAngleType()), null);
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(0, null, e);
            }
        }
        try {
            // The (float) cast and float argument give invokeExact the symbolic type (float)float,
            // which must equal floatAngleType exactly.
            return (float)((CallSite)linked.get()).getTarget().invokeExact(a);
        }
        catch(Throwable t){
            // Rethrows whatever the target throws, checked or not, without wrapping.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 1 caches the bootstrap handle used by both wobbleX and wobbleY, so it is resolved at
     * most once for the two.
     */
    private static MethodHandle bootstrapHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(WaterEffect.class, "", bootstrapType()), null);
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

    private static MethodType floatAngleType() {
        Class<?>[] types = {float.class};
        return MethodType.methodType(float.class, types);
    }

    // Links the call site on first use, then invokes it
    private static float wobbleY(float a) {
        // Slot 2 is a separate call site built from the same slot-1 handle, so wobbleY can target
        // a different method than wobbleX.
        CallLinkage linked = CallLinkage.cells.get(2);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", floatAngleType()), null);
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(2, null, e);
            }
        }
        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(a);
        }
        catch(Throwable t){
            throw CallLinkage.pass(t);
        }
    }

    // Links the call site on first use, then invokes it
    private static double dropChance() {
        // Slot 3 holds the call site for dropChance; its own handle lives in slot 4.
        CallLinkage linked = CallLinkage.cells.get(3);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(3, CallLinkage.site(dropHandle(), MethodHandles.lookup(), "", noArgDoubleType()), null);
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(3, null, e);
            }
        }
        try {
            return (double)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch(Throwable t){
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle dropHandle() {
        CallLinkage linked = CallLinkage.cells.get(4);
        if(linked == null) {
            try {
                linked = CallLinkage.keep(4, MethodHandles.lookup().findStatic(WaterEffect.class, "", bootstrapType()), null);
            }
            catch(ReflectiveOperationException e){
                linked = CallLinkage.keep(4, null, CallLinkage.failure(e));
            }
            catch(LinkageError e){
                linked = CallLinkage.keep(4, null, e);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType noArgDoubleType() {
        Class<?>[] types = {};
        return MethodType.methodType(double.class, types);
    }

    /** Caches a linked value or the linkage error for each slot. */
    private static final class CallLinkage {
        /**
         * Slots: 0 wobbleX site, 1 shared bootstrap handle, 2 wobbleY site, 3 dropChance site, 4
         * its bootstrap handle.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(5);

        final Object value;

        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first stored entry wins; callers get back whatever the slot holds after the attempt.
         */
        static CallLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            return cells.get(index);
        }

        /**
         * A cached error is rethrown every time, so a failed link fails the same way on each
         * frame.
         */
        Object get() {
            if(error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args[2] is the expected MethodType; the returned CallSite's target must have exactly
         * that type, and non-Error throwables become BootstrapMethodError.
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

        /**
         * Requires a Lookup as the first of at least two parameters; the identity handle for
         * args[2] casts the bootstrap result to that class.
         */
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
         * A LinkageError cause passes through; otherwise each reflective exception maps to its
         * matching Error, with IncompatibleClassChangeError as fallback.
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
         * The unchecked cast to T lets checked exceptions escape undeclared; the return type lets
         * callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }

}
