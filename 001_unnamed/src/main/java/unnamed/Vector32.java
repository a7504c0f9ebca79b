/*
 * Holds a three-component float vector and builds new vectors from it: difference, a copy scaled
 * by a computed length, translation, distance, and the point where a segment crosses an
 * axis-aligned plane. The length root used by normalize and distance, and the string assembly in
 * toString, do not call library methods directly. Each goes through a private helper that links a
 * call site on first use through a bootstrap handle. The helper keeps the site, or the linkage
 * error, in a fixed slot of CallLinkage.cells, then invokes the site's target with invokeExact.
 * The four bootstrap methods create ConstantCallSites over classes and methods named by decoded
 * strings and keep them in callSiteCache.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Vector32
{
    /**
     * Public and mutable; every method here reads them but returns a new Vector32 instead of
     * writing them.
     */
    public float coordX, coordY, coordZ;
    /**
     * Four slots shared by the bootstrap methods: 0 for bootstrapVirtualStringTable, 1 for
     * bootstrapStatic, 2 for bootstrapVirtualStringDecoder, 3 for bootstrapVirtualStringDecoderA;
     * a filled slot is returned as is on every later bootstrap call.
     */
    private static transient volatile Object[] callSiteCache;
    
    public Vector32(float xIn, float yIn, float zIn)
    {
        this.coordX = xIn;
        this.coordY = yIn;
        this.coordZ = zIn;
    }
    
    public final Vector32 subtract(Vector32 subtractVectorIn)
    {
        return new Vector32(this.coordX - subtractVectorIn.coordX, this.coordY - subtractVectorIn.coordY, this.coordZ - subtractVectorIn.coordZ);
    }
    
    public final Vector32 normalize()
    {
        // The sum of squares goes through sqrt, and its linked target's result becomes the
        // divisor; for (3,4,0) it receives 25.
        float length = sqrt(this.coordX * this.coordX + this.coordY * this.coordY + this.coordZ * this.coordZ);
        // If that divisor is 0, float division does not throw, so each component becomes NaN (0/0)
        // or an infinity.
        return new Vector32(this.coordX / length, this.coordY / length, this.coordZ / length);
    }
    
    public final Vector32 translate(float xIn, float yIn, float zIn)
    {
        return new Vector32(this.coordX + xIn, this.coordY + yIn, this.coordZ + zIn);
    }
    
    /**
     * The difference runs from this to the argument, but squaring makes the order irrelevant; from
     * (0,0,0) to (3,4,0) the sum 25 is handed to distanceRoot.
     */
    public final float distance(Vector32 vectorIn)
    {
        float dx = vectorIn.coordX - this.coordX;
        float dy = vectorIn.coordY - this.coordY;
        float dz = vectorIn.coordZ - this.coordZ;
        return distanceRoot(dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * Same sum as distance without the linked root call, so it is usable for comparisons; (0,0,0)
     * to (3,4,0) gives 25.
     */
    public final float distanceSquared(Vector32 vectorIn)
    {
        float dx = vectorIn.coordX - this.coordX;
        float dy = vectorIn.coordY - this.coordY;
        float dz = vectorIn.coordZ - this.coordZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public final Vector32 intersectPlaneX(Vector32 vectorIn, float x)
    {
        float dx = vectorIn.coordX - this.coordX;
        float dy = vectorIn.coordY - this.coordY;
        float dz = vectorIn.coordZ - this.coordZ;
    
        // Rejects segments whose X span is under about 3.16e-4 in magnitude (square under 1e-7) so
        // the division below never uses a tiny dx; such a segment yields null even when it lies in
        // the plane.
        if (dx * dx < 1.0E-7F)
        {
            return null;
        }
        else
        {
            // t is the fraction of the way from this to vectorIn at which X reaches the plane;
            // this (0,0,0), vectorIn (4,2,0), x 1 gives t 0.25 and the point (1,0.5,0).
            float t = (x - this.coordX) / dx;
            // Only crossings between the two endpoints, both included, are returned; x 5 in that
            // example gives t 1.25 and null.
            return t >= 0.0F && t <= 1.0F ? new Vector32(this.coordX + dx * t, this.coordY + dy * t, this.coordZ + dz * t) : null;
        }
    }
    
    public final Vector32 intersectPlaneY(Vector32 vectorIn, float y)
    {
        float dx = vectorIn.coordX - this.coordX;
        float dy = vectorIn.coordY - this.coordY;
        float dz = vectorIn.coordZ - this.coordZ;
        
        // Same test as intersectPlaneX, applied to the Y span.
        if (dy * dy < 1.0E-7F)
        {
            return null;
        }
        else
        {
            // (0,0,0) to (2,4,0) with y 2 gives t 0.5 and the point (1,2,0).
            float t = (y - this.coordY) / dy;
            return t >= 0.0F && t <= 1.0F ? new Vector32(this.coordX + dx * t, this.coordY + dy * t, this.coordZ + dz * t) : null;
        }
    }
    
    public final Vector32 intersectPlaneZ(Vector32 vectorIn, float z)
    {
        float dx = vectorIn.coordX - this.coordX;
        float dy = vectorIn.coordY - this.coordY;
        float dz = vectorIn.coordZ - this.coordZ;
        
        // Same near-parallel rejection, now on the Z span, before dz is used as a divisor.
        if (dz * dz < 1.0E-7F)
        {
            return null;
        }
        else
        {
            float t = (z - this.coordZ) / dz;
            return t >= 0.0F && t <= 1.0F ? new Vector32(this.coordX + dx * t, this.coordY + dy * t, this.coordZ + dz * t) : null;
        }
    }
    
    @Override
    public final String toString()
    {
        // The innermost call runs first: a builder seeded with a decoded string, then X, a decoded
        // string, Y, another, Z and a final decoded string, each appended through its own linked
        // site before buildString produces the result.
        return buildString(appendSuffix(appendFloatZ(appendLabel(appendFloatY(appendSeparator(appendFloatX(new StringBuilder(StringDecoder.decode("")), this.coordX), StringDecoder.decode("")), this.coordY), StringDecoder.decode("")), this.coordZ), StringDecoder.decode("")));
    }
    
    /**
     * Once slot 3 is filled, every call returns that same ConstantCallSite; inv and mName are
     * ignored, and type only matters on the first call.
     */
    private static Object bootstrapVirtualStringDecoderA(Object inv, String mName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null)
            callSiteCache = new Object[4];
    
        if (callSiteCache[3] == null)
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode("")
                    , type.dropParameterTypes(0, 1)).asType(type));
    
        return callSiteCache[3];
    }
    
    /**
     * Same scheme as bootstrapVirtualStringDecoderA, using slot 2.
     */
    private static Object bootstrapVirtualStringDecoder(Object inv, String mName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null)
            callSiteCache = new Object[4];
        
        if (callSiteCache[2] == null)
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode("")
                    , type.dropParameterTypes(0, 1)).asType(type));
        
        return callSiteCache[2];
    }
    
    /**
     * Same scheme again, using slot 0.
     */
    private static Object bootstrapVirtualStringTable(Object inv, String mName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null)
            callSiteCache = new Object[4];
        
        if (callSiteCache[0] == null)
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode("")
                    , type.dropParameterTypes(0, 1)).asType(type));
        
        return callSiteCache[0];
    }
    
    /**
     * Uses slot 1 and findStatic, which takes the call type unchanged because there is no receiver
     * to drop.
     */
    private static Object bootstrapStatic(Object inv, String mName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null)
            callSiteCache = new Object[4];
        
        if (callSiteCache[1] == null)
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode("")
                    , type).asType(type));
        
        return callSiteCache[1];
    }
    
    private static float sqrt(float f) {
        // Cell 0 keeps the linked site. The first caller builds it from the handle in cell 1 with
        // a lookup, a name and the type float(float). If that throws a LinkageError, the error is
        // kept instead, so every later call rethrows it through get().
        CallLinkage __l = CallLinkage.cells.get(0);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(0, CallLinkage.site(sqrtBootstrap(), MethodHandles.lookup(), "", floatToFloatType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(0, null, e);
            }
        }
        
        try {
            // invokeExact needs the exact float(float) shape, which CallLinkage.site has already
            // checked. Anything the target throws, checked or not, leaves unchanged via pass.
            return (float) ((CallSite) __l.get()).getTarget().invokeExact(f);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }
    
    private static MethodHandle sqrtBootstrap() {
        // Cell 1 keeps a handle to a static method of this class typed (Object, String,
        // MethodType)Object. A reflective failure is turned into a LinkageError by failure and
        // kept, so the lookup is attempted only once.
        CallLinkage __l = CallLinkage.cells.get(1);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Vector32.class, "", bootstrapLookupType()), null);
            } catch (ReflectiveOperationException e) {
                __l = CallLinkage.keep(1, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                __l = CallLinkage.keep(1, null, e);
            }
        }
        
        return (MethodHandle) __l.get();
    }
    
    private static MethodType bootstrapLookupType() {
        // Matches the parameter and return types of the four bootstrap methods above.
        return MethodType.methodType(Object.class, new Class[] {Object.class, String.class, MethodType.class});
    }
    
    private static MethodType floatToFloatType() {
        return MethodType.methodType(float.class, new Class[] {float.class});
    }
    
    private static float distanceRoot(float f) {
        // Links like sqrt but in its own cell 2, reusing the handle that sqrtBootstrap keeps in
        // cell 1.
        CallLinkage __l = CallLinkage.cells.get(2);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(2, CallLinkage.site(sqrtBootstrap(), MethodHandles.lookup(), "", floatToFloatType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(2, null, e);
            }
        }
        
        try {
            return (float) ((CallSite) __l.get()).getTarget().invokeExact(f);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static String buildString(StringBuilder x) {
        // Cell 3 keeps a site of type String(StringBuilder), linked through the handle in cell 4.
        CallLinkage __l = CallLinkage.cells.get(3);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(3, CallLinkage.site(buildStringBootstrap(), MethodHandles.lookup(), "", stringBuilderToStringType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(3, null, e);
            }
        }
        
        try {
            return (String) ((CallSite) __l.get()).getTarget().invokeExact(x);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static MethodHandle buildStringBootstrap() {
        CallLinkage __l = CallLinkage.cells.get(4);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(4, MethodHandles.lookup().findStatic(Vector32.class, "", bootstrapLookupType()), null);
            } catch (ReflectiveOperationException e) {
                __l = CallLinkage.keep(4, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                __l = CallLinkage.keep(4, null, e);
            }
        }
        
        return (MethodHandle) __l.get();
    }

    private static MethodType stringBuilderToStringType() {
        return MethodType.methodType(String.class, new Class[] {StringBuilder.class});
    }

    private static StringBuilder appendSuffix(StringBuilder x, String y) {
        // The three string appenders (cells 5, 9, 11) share the bootstrap handle in cell 6, but
        // each links and keeps its own site.
        CallLinkage __l = CallLinkage.cells.get(5);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(5, CallLinkage.site(appendStringBootstrap(), MethodHandles.lookup(), "", stringBuilderStringType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(5, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static MethodHandle appendStringBootstrap() {
        CallLinkage __l = CallLinkage.cells.get(6);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(6, MethodHandles.lookup().findStatic(Vector32.class, "", bootstrapLookupType()), null);
            } catch (ReflectiveOperationException e) {
                __l = CallLinkage.keep(6, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                __l = CallLinkage.keep(6, null, e);
            }
        }
        
        return (MethodHandle) __l.get();
    }

    private static MethodType stringBuilderStringType() {
        return MethodType.methodType(StringBuilder.class, new Class[] {StringBuilder.class, String.class});
    }

    private static StringBuilder appendFloatZ(StringBuilder x, float y) {
        // The float appenders use cells 7, 10 and 12, all bootstrapped through the handle in cell
        // 8.
        CallLinkage __l = CallLinkage.cells.get(7);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(7, CallLinkage.site(appendFloatBootstrap(), MethodHandles.lookup(), "", stringBuilderFloatType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(7, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static MethodHandle appendFloatBootstrap() {
        CallLinkage __l = CallLinkage.cells.get(8);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(8, MethodHandles.lookup().findStatic(Vector32.class, "", bootstrapLookupType()), null);
            } catch (ReflectiveOperationException e) {
                __l = CallLinkage.keep(8, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                __l = CallLinkage.keep(8, null, e);
            }
        }
        
        return (MethodHandle) __l.get();
    }

    private static MethodType stringBuilderFloatType() {
        return MethodType.methodType(StringBuilder.class, new Class[] {StringBuilder.class, float.class});
    }

    private static StringBuilder appendLabel(StringBuilder x, String y) {
        // String append for the text between Y and Z in toString, site in cell 9.
        CallLinkage __l = CallLinkage.cells.get(9);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(9, CallLinkage.site(appendStringBootstrap(), MethodHandles.lookup(), "", stringBuilderStringType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(9, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static StringBuilder appendFloatY(StringBuilder x, float y) {
        // Float append for Y, site in cell 10.
        CallLinkage __l = CallLinkage.cells.get(10);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(10, CallLinkage.site(appendFloatBootstrap(), MethodHandles.lookup(), "", stringBuilderFloatType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(10, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static StringBuilder appendSeparator(StringBuilder x, String y) {
        // String append for the text between X and Y, site in cell 11.
        CallLinkage __l = CallLinkage.cells.get(11);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(11, CallLinkage.site(appendStringBootstrap(), MethodHandles.lookup(), "", stringBuilderStringType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(11, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    private static StringBuilder appendFloatX(StringBuilder x, float y) {
        // Float append for X, the first value appended in toString, site in cell 12.
        CallLinkage __l = CallLinkage.cells.get(12);
        if (__l == null) {
            try {
                __l = CallLinkage.keep(12, CallLinkage.site(appendFloatBootstrap(), MethodHandles.lookup(), "", stringBuilderFloatType()), null);
            } catch (LinkageError e) {
                __l = CallLinkage.keep(12, null, e);
            }
        }
        
        try {
            return (StringBuilder) ((CallSite) __l.get()).getTarget().invokeExact(x, y);
        } catch (Throwable __t) {
            throw CallLinkage.pass(__t);
        }
    }

    /**
     * A write-once record of either a linked object or the LinkageError hit while linking it,
     * stored per call-site index.
     */
    private static final class CallLinkage {
        /**
         * Thirteen slots for indexes 0 to 12 as used above; null means not yet linked.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(13);
        
        final Object value;
        final LinkageError error;
        
        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static CallLinkage keep(int i, Object value, LinkageError error) {
            // compareAndSet lets only the first writer win. Racing threads then all read back that
            // record, which may hold a value or error other than the one they passed.
            cells.compareAndSet(i, null, new CallLinkage(value, error));
            return cells.get(i);
        }
        
        Object get() {
            // A kept error is rethrown on each call, so a failed link keeps failing the same way
            // and is never retried.
            if (error != null) throw error;
            return value;
        }
        
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                // args is laid out as lookup, name, type, so args[2] is the requested type. A site
                // whose target differs is rejected here before invokeExact could fail on it.
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // The handle must take at least two parameters with a Lookup first. Its result is
                // then passed through identity on the class in args[2], so a result not
                // convertible to that class throws.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned as is. Otherwise the error type follows the
            // exception type, with IncompatibleClassChangeError as the fallback.
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) error = new NoSuchFieldError(e.getMessage());
            
            // The chain keeps the underlying cause when there is one, otherwise the reflective
            // exception itself.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }
        
        /**
         * Rethrows any Throwable without declaring it: T is inferred as RuntimeException and the
         * erased cast is unchecked, so checked exceptions from invokeExact propagate as is. It
         * never returns; the return type only lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
