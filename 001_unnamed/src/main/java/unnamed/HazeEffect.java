/*
 * Evolves a 16x16 field that wraps across its left and right edges, and paints it as translucent
 * pixels with full blue. Each step first blurs heat along each row and adds the cell's density
 * from the previous step. It then moves density by velocity, lets velocity decay, and restarts a
 * cell's velocity whenever a sampled double falls below 0.05. Finally it swaps the heat buffers
 * and converts the new values to RGBA. The sampler links its call site once on first use and
 * caches either the site or the linking error.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class HazeEffect extends Effect
{



    public HazeEffect()
    {
        super(Block.WATER.metadataLevel);

        // All four arrays are 16x16, indexed x + y * 16.
        heat = new float[256];
        heatNext = new float[256];
        density = new float[256];
        velocity = new float[256];
        
        
    }
    
    private float heat[];
    private float heatNext[];
    private float density[];
    private float velocity[];
    private int frame;

    @Override
    public final void step()
    {
        frame++;
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
            {
                float sum = 0.0F;
                // Sums the cell and its left and right neighbours in the same row; & 0xf wraps the
                // ends, so column 0 also reads column 15.
                for (int dx = x - 1; dx <= x + 1; dx++)
                    sum += heat[(dx & 0xf) + ((y & 0xf) << 4)];

                // Uses density from before this step's update below. Neighbours at 0.5 with
                // density 0.1 give 1.5 / 3.3 + 0.18, about 0.635.
                heatNext[x + (y << 4)] = sum / 3.3F + density[x + (y << 4)] * 1.8F;
            }

        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
            {
                // After velocity is reset to 0.5, density gains 0.025, 0.02, 0.015, 0.01 and 0.005
                // over the next five steps. After that velocity turns negative and drains density,
                // which is clamped at zero.
                density[x + (y << 4)] += velocity[x + (y << 4)] * 0.05F;
                if (density[x + (y << 4)] < 0.0F)
                    density[x + (y << 4)] = 0.0F;
                velocity[x + (y << 4)] -= 0.1F;
                // A sampled value below 0.05 restarts this cell's velocity at 0.5.
                if(sample0() < 0.05D)
                    velocity[x + (y << 4)] = 0.5F;
            }

        float tmp[] = heat;
        heat = heatNext;
        heatNext = tmp;
        for (int i = 0; i < 256; i++)
        {
            float s;
            // Clamped heat only shades red, green and alpha: at s = 0.5 they are 40, 66 and 62,
            // and at s = 1 they reach 64, 114 and 100.
            if ((s = heat[i]) > 1.0F)
                s = 1.0F;
            if (s < 0.0F)
                s = 0.0F;

            
            int r = (int)(32F + s * s * 32F);
            int g = (int)(50F + s * s * 64F);
            // 255, as the anaglyph lines below already assume (2805 = 11 * 255, 17850 = 70 * 255)
            int b = 255;
            int a = (int)(50F + s * s * 50F);
            
            if (grayscale) {
                // With blue fixed, s = 0.5 turns red 40 and green 66 into 78, 58 and 190.
                int grayR = (r * 30 + g * 59 + 2805) / 100;
                int grayG = (r * 30 + g * 70) / 100;
                int grayB = (r * 30 + 17850) / 100;
                r = grayR;
                g = grayG;
                b = grayB;
            }
            pixels[i << 2] = (byte)r;
            pixels[(i << 2) + 1] = (byte)g;
            pixels[(i << 2) + 2] = (byte)b;
            pixels[(i << 2) + 3] = (byte)a;
        }

    }
    
    private static transient volatile Object[] bootstrapSite;
    
    /**
     * Caches one constant call site around a static method found by decoded class and method
     * names, adapted to the requested type. Later calls return that site, whatever arguments they
     * pass.
     */
    private static Object resolveCallSite(final Object invoker, final String name, final java.lang.invoke.MethodType type)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        if (HazeEffect.bootstrapSite == null) {
            HazeEffect.bootstrapSite = new Object[1];
        }
        if (HazeEffect.bootstrapSite[0] == null) {
            HazeEffect.bootstrapSite[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type).asType(type));
        }
        return HazeEffect.bootstrapSite[0];
    }
    
    	/**
    	 * Links slot 0 by running the bootstrap handle with this class's lookup, a name and the
    	 * ()D type, then invokes the target exactly. A linking error is cached, so every later
    	 * call rethrows it.
    	 */
    	private static double sample0() {	
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", sampleType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    
    /**
     * Cached in slot 1, so the resolver is looked up once. Reflective failures are mapped to a
     * LinkageError before being stored.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(HazeEffect.class, "", resolverType()), null);
            } catch (ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }
    
    private static java.lang.invoke.MethodType resolverType() {
        return MethodType.fromMethodDescriptorString("(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/invoke/MethodType;)Ljava/lang/Object;", null);
    }
    
    private static java.lang.invoke.MethodType sampleType() {
        return MethodType.fromMethodDescriptorString("()D", null);
    }
    
    private static final class CallSiteLinkage {

            /**
             * Slot 0 holds the sampler's site and slot 1 the bootstrap handle.
             */
            static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(2);
                
    final Object value;
    
    final LinkageError error;
    
    CallSiteLinkage(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
    }
    
    /**
     * compareAndSet stores a result only in an empty slot, so concurrent first calls all end up
     * with the same stored outcome.
     */
    static CallSiteLinkage keep(final int slot, final Object value, final LinkageError error) {
        cells.compareAndSet(slot, null, new CallSiteLinkage(value, error));
        return cells.get(slot);
    }
    
    Object get() {
        if (this.error != null) {
            throw this.error;
        }
        return this.value;
    }
    
    /**
     * The result must be a CallSite whose target type equals the expected type in the third
     * argument. Non-Error failures become BootstrapMethodError.
     */
    static Object site(final java.lang.invoke.MethodHandle bootstrap, final Object... arguments) {
        try {
            final Object value = bootstrap.invokeWithArguments(arguments);
            if (!(value instanceof CallSite)) {
                throw new ClassCastException();
            }
            if (!((CallSite)value).getTarget().type().equals(arguments[2])) {
                throw new java.lang.invoke.WrongMethodTypeException();
            }
            return value;
        }
        catch (Error err) {
            throw err;
        }
        catch (Throwable ex) {
            throw new BootstrapMethodError(ex);
        }
    }
    
    /**
     * Rejects bootstraps with fewer than two parameters or without a Lookup first, then converts
     * the result to the class given in the third argument.
     */
    static Object constant(final java.lang.invoke.MethodHandle bootstrap, final Object... arguments) {
        try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
        }
        catch (Error err) {
            throw err;
        }
        catch (Throwable ex) {
            throw new BootstrapMethodError(ex);
        }
    }
    
    /**
     * A reflective failure becomes the matching LinkageError, keeping the message. The cause is
     * the original cause when there is one, otherwise the exception itself.
     */
    static LinkageError failure(final ReflectiveOperationException e) {
        if (e.getCause() instanceof LinkageError) {
            return (LinkageError) e.getCause();
        }
        LinkageError err = new IncompatibleClassChangeError(e.getMessage());
        if (e instanceof IllegalAccessException) {
            err = new IllegalAccessError(e.getMessage());
        }
        if (e instanceof NoSuchMethodException) {
            err = new NoSuchMethodError(e.getMessage());
        }
        if (e instanceof NoSuchFieldException) {
            err = new NoSuchFieldError(e.getMessage());
        }
        err.initCause((e.getCause() == null) ? e : e.getCause());
        return err;
    }
    
    /**
     * Rethrows the given throwable unchanged, without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
}
