/*
 * Simulates a heat field 16 cells wide and 20 rows tall, and paints its top 16 rows as 16x16 RGBA
 * pixels. Each step blurs every cell from the rows beneath it into a second buffer. It reseeds the
 * bottom row from four sampled doubles, swaps the buffers and turns the new heat into colour,
 * passing it through the grayscale mix when that is on. The samplers link their call sites lazily.
 * The nested holder caches, per slot, either the linked object or the error from linking it, so
 * later calls reuse the first outcome.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FireEffect2 extends Effect
{

    /**
     * Indexed as column + row * 16, covering 16 columns and 20 rows; after each step it holds the
     * newest frame.
     */
    private float[] heat = new float[320];
    private float[] heatNext = new float[320];
	
    	public FireEffect2(int row)
   	{
        // The index passed up is the row times 16 plus the spawner block's level, so row 2 gives
        // 32 plus that level.
        super((row << 4) + Block.MOB_SPAWNER.metadataLevel);
       }
       
    @Override
    public final void step()
    {
        for (int j = 0; j < 16; j++)
        {
            for (int i = 0; i < 20; i++)
            {
                // The cell below is weighted 18, and the 3x2 window over this row and the next
                // adds six to counted even for neighbours off the grid, so counted always ends at
                // 24. Off-grid neighbours add zero heat instead of shrinking the divisor.
                int counted = 18;
                float sum = heat[j + ((i + 1) % 20 << 4)] * (float)counted;
                for (int x2 = j - 1; x2 <= j + 1; x2++)
                {
                    for (int y2 = i; y2 <= i + 1; y2++)
                    {
                        if (x2 >= 0 && y2 >= 0 && x2 < 16 && y2 < 20)
                            sum += heat[x2 + (y2 << 4)];
                        counted++;
                    }
                }

                // Dividing by 24 * 1.08 = 25.92 makes heat fade as it rises: a uniform field of
                // heat 1 becomes about 0.926.
                heatNext[j + (i << 4)] = sum / ((float)counted * 1.08F);

								// The bottom row is replaced by a fresh sample, which discards the
								// wrapped read of row 0 above. With all samples at 1 it gets 3.5 +
								// 0.1 + 0.2 = 3.8, and with all at 0 it gets 0.2.
								if(i >= 19){
									heatNext[j + (i << 4)] = (float) (sample0() * sample1() * sample2() * 3.5D + sample3() * (double)0.1F + (double)0.2F);
								}
            }

        }

        // After the swap, heat holds the new frame and the old array becomes scratch, which the
        // next step overwrites in full.
        float tmp[] = heat;
        heat = heatNext;
        heatNext = tmp;
        // Only cells 0 to 255, the top 16 rows, are drawn; the bottom four rows, including the
        // seeded one, only feed the blur.
        for (int i = 0; i < 256; i++)
        {
            float heatVal;
            // Heat is scaled by 1.8 and clamped to [0, 1]. For heat 0.4 the value is 0.72, giving
            // r 211, g 132, b 9 and alpha 255.
            if ((heatVal = heat[i] * 1.8F) > 1.0F)
                heatVal = 1.0F;
            if (heatVal < 0.0F)
                heatVal = 0.0F;
            int rVal = (int)(155F * heatVal + 100F);
            int gVal = (int)(heatVal * heatVal * 255F);
            int bVal = (int)(255F * (heatVal * heatVal * heatVal * heatVal * heatVal * heatVal * heatVal * heatVal * heatVal * heatVal));
            int aVal = 255;
            // Cells with heat under about 0.278 (0.5 / 1.8) become fully transparent.
            if (heatVal < 0.5F)
                aVal = 0;
            if (grayscale)
            {
                // Red becomes the 30/59/11 luminance, while green and blue each mix 30 percent red
                // with 70 percent of their own channel, so all three stay within 0 to 255.
                int grayR = (rVal * 30 + gVal * 59 + bVal * 11) / 100;
                int grayG = (rVal * 30 + gVal * 70) / 100;
                int grayB = (rVal * 30 + bVal * 70) / 100;
                rVal = grayR;
                gVal = grayG;
                bVal = grayB;
            }
            pixels[i << 2] = (byte)rVal;
            pixels[(i << 2) + 1] = (byte)gVal;
            pixels[(i << 2) + 2] = (byte)bVal;
            pixels[(i << 2) + 3] = (byte)aVal;
        }

    }

    
    private static transient volatile Object[] bootstrapSite;
    
    /**
     * Wraps a static method, found by decoded class and method names and adapted to the requested
     * type, in a constant call site. The first site built is cached and returned on every later
     * call, whatever name or type is passed.
     */
    private static Object resolveCallSite(final Object invoker, final String name, final java.lang.invoke.MethodType type)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        if (FireEffect2.bootstrapSite == null) {
            FireEffect2.bootstrapSite = new Object[1];
        }
        if (FireEffect2.bootstrapSite[0] == null) {
            FireEffect2.bootstrapSite[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type).asType(type));
        }
        return FireEffect2.bootstrapSite[0];
    }
    
    /**
     * On first use, runs the bootstrap handle with this class's lookup, a name and the ()D type,
     * and stores the checked site in slot 0. It then calls the site's target as a no-argument
     * double method. A LinkageError from linking is stored too, so every later call rethrows it
     * instead of retrying.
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
     * Looks up a static method of this class with the resolver signature once and keeps it in slot
     * 1 for all four samplers. A reflective failure is mapped to a LinkageError and cached the
     * same way.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(FireEffect2.class, "", resolverType()), null);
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
    
    private static double sample1() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", sampleType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    
    private static double sample2() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", sampleType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    
    private static double sample3() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "", sampleType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  private static final class CallSiteLinkage {

            /**
             * Slots 0, 2, 3 and 4 belong to the samplers, and slot 1 to the bootstrap handle.
             */
            static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(5);
        
    final Object value;
    
    final LinkageError error;
    
    CallSiteLinkage(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
    }
    
    /**
     * Only the first value stored in a slot sticks. If two threads race, the loser's result is
     * dropped and both read back the winner's.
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
     * Accepts only a CallSite whose target type equals the third argument. Errors pass through
     * unchanged, and any other throwable is wrapped in BootstrapMethodError.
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
     * Needs a bootstrap whose first of at least two parameters is a Lookup. The result goes
     * through an identity handle for the class in the third argument, which converts it to that
     * type.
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
     * NoSuchMethodException, IllegalAccessException and NoSuchFieldException map to their matching
     * errors, and anything else to IncompatibleClassChangeError. A cause that is already a
     * LinkageError is returned as is.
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
