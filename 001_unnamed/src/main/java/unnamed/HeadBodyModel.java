/*
 * Builds a model from a head box and a body box, each placed at a pivot. The four helpers that add
 * boxes and set pivots reach their targets through call sites linked on first use. Each link
 * result, or the LinkageError raised while linking, is cached in a six-slot atomic array, and the
 * first stored entry in a slot wins. The two bootstrap methods share a two-element cache, and each
 * returns the same call site on every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class HeadBodyModel extends ModelQuadruped
{
    // Call sites created by the two bootstrap methods below
    private static transient volatile Object[] callSiteCache;

    /**
     * Each box is created, given its geometry and then given its pivot. This runs once for the
     * head and once for the body, and each part is assigned to its field before the helpers
     * receive it.
     */
    public HeadBodyModel()
    {
        super(12);
        this.head = new BoxModel(0, 0);
        addHeadBox(this.head, -3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
        setHeadPivot(this.head, 0.0F, 6.0F, -8.0F);
        this.body = new BoxModel(28, 8);
        addBodyBox(this.body, -4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
        setBodyPivot(this.body, 0.0F, 5.0F, 2.0F);
    }

    // Bootstrap: binds to a virtual method whose owner class and name are decoded at runtime
    private static Object bootstrapDecodedCall(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if (callSiteCache[1] == null) {
            // findVirtual supplies the receiver as the handle's first parameter, so that parameter
            // is dropped from the lookup type. For example, (BoxModel,float,float,float)void is
            // looked up as (float,float,float)void, and asType then restores the call-site type.
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    // Bootstrap: same as above, using the other string decoder
    private static Object bootstrapUnscrambledCall(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache == null) {
            callSiteCache = new Object[2];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringUnscrambler.unscramble("")), StringUnscrambler.unscramble(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    /**
     * Slot 0 holds this helper's call site. The first call links it through the box bootstrap
     * handle, and a LinkageError is stored so later calls rethrow it from get(). invokeExact needs
     * argument types identical to voidBoxTypeDescriptor. Anything thrown is rethrown unchanged and
     * unchecked.
     */
    private static void addHeadBox(BoxModel model, float x, float y, float z, int width, int height, int depth, float size) { CallSiteLinkage linked = CallSiteLinkage.SLOT.get(0); if (linked == null) { try { linked = CallSiteLinkage.set(0, CallSiteLinkage.selectPrimaryCallSite(boxBootstrapHandle(), MethodHandles.lookup(), "", voidBoxTypeDescriptor()), null); } catch (LinkageError e) { linked = CallSiteLinkage.set(0, null, e); } } try { ((CallSite) linked.get()).getTarget().invokeExact(model, x, y, z, width, height, depth, size); } catch (Throwable t) { throw CallSiteLinkage.propagateException(t); } }
    /**
     * Same pattern as addHeadBox, using slot 2 and the pivot bootstrap handle with the
     * four-argument pivot type.
     */
    private static void setHeadPivot(BoxModel model, float x, float y, float z) { CallSiteLinkage linked = CallSiteLinkage.SLOT.get(2); if (linked == null) { try { linked = CallSiteLinkage.set(2, CallSiteLinkage.selectPrimaryCallSite(pivotBootstrapHandle(), MethodHandles.lookup(), "", voidPivotTypeDescriptor()), null); } catch (LinkageError e) { linked = CallSiteLinkage.set(2, null, e); } } try { ((CallSite) linked.get()).getTarget().invokeExact(model, x, y, z); } catch (Throwable t) { throw CallSiteLinkage.propagateException(t); } }
    /**
     * Slot 4, with the box type and box bootstrap handle, following addHeadBox.
     */
    private static void addBodyBox(BoxModel model, float x, float y, float z, int width, int height, int depth, float size) { CallSiteLinkage linked = CallSiteLinkage.SLOT.get(4); if (linked == null) { try { linked = CallSiteLinkage.set(4, CallSiteLinkage.selectPrimaryCallSite(boxBootstrapHandle(), MethodHandles.lookup(), "", voidBoxTypeDescriptor()), null); } catch (LinkageError e) { linked = CallSiteLinkage.set(4, null, e); } } try { ((CallSite) linked.get()).getTarget().invokeExact(model, x, y, z, width, height, depth, size); } catch (Throwable t) { throw CallSiteLinkage.propagateException(t); } }
    /**
     * Slot 5, with the pivot type and pivot bootstrap handle, following setHeadPivot.
     */
    private static void setBodyPivot(BoxModel model, float x, float y, float z) { CallSiteLinkage linked = CallSiteLinkage.SLOT.get(5); if (linked == null) { try { linked = CallSiteLinkage.set(5, CallSiteLinkage.selectPrimaryCallSite(pivotBootstrapHandle(), MethodHandles.lookup(), "", voidPivotTypeDescriptor()), null); } catch (LinkageError e) { linked = CallSiteLinkage.set(5, null, e); } } try { ((CallSite) linked.get()).getTarget().invokeExact(model, x, y, z); } catch (Throwable t) { throw CallSiteLinkage.propagateException(t); } }

    /**
     * Caches in slot 3 a static handle whose signature (Object,String,MethodType)Object matches
     * both bootstrap methods. A reflective failure is turned into a LinkageError and cached, so
     * every later call throws it again.
     */
    private static MethodHandle pivotBootstrapHandle() { CallSiteLinkage cached = CallSiteLinkage.SLOT.get(3); if (cached == null) { try { cached = CallSiteLinkage.set(3, MethodHandles.lookup().findStatic(HeadBodyModel.class, "", bootstrapCallTypeDescriptor()), null); } catch (ReflectiveOperationException e) { cached = CallSiteLinkage.set(3, null, CallSiteLinkage.propagateReflectException(e)); }catch (LinkageError e) { cached = CallSiteLinkage.set(3, null, e); } } return (MethodHandle) cached.get(); }
    /**
     * Same as pivotBootstrapHandle but cached in slot 1.
     */
    private static MethodHandle boxBootstrapHandle() { CallSiteLinkage cached = CallSiteLinkage.SLOT.get(1); if (cached == null) { try { cached = CallSiteLinkage.set(1, MethodHandles.lookup().findStatic(HeadBodyModel.class, "", bootstrapCallTypeDescriptor()), null); } catch (ReflectiveOperationException e) { cached = CallSiteLinkage.set(1, null, CallSiteLinkage.propagateReflectException(e)); }catch (LinkageError e) { cached = CallSiteLinkage.set(1, null, e); } } return (MethodHandle) cached.get(); }

    /**
     * Must match the argument list passed to invokeExact in the pivot helpers exactly, or the call
     * throws WrongMethodTypeException.
     */
    private static MethodType voidPivotTypeDescriptor() { return MethodType.methodType(void.class, new Class<?>[] { BoxModel.class, float.class, float.class, float.class }); }
    private static MethodType voidBoxTypeDescriptor() { return MethodType.methodType(void.class, new Class<?>[] { BoxModel.class, float.class, float.class, float.class, int.class, int.class, int.class, float.class }); }
    private static MethodType bootstrapCallTypeDescriptor() { return MethodType.methodType(Object.class, new Class<?>[] { Object.class, String.class, MethodType.class }); }

    /**
     * Immutable holder for either a linked value or the LinkageError raised while linking it.
     */
    private static final class CallSiteLinkage
        {

            @SuppressWarnings("all")
            static Object selectPrimaryCallSite(java.lang.invoke.MethodHandle b, Object... arguments) {
                try {
                    // The arguments are (lookup, name, type), so arguments[2] is the type the call
                    // site must have.
                    Object cs = b.invokeWithArguments(arguments);
                    if (!(cs instanceof CallSite)) {
                        throw new ClassCastException();
                    }
                    // Rejects a call site whose target type differs from the requested type,
                    // before any invokeExact can misuse it.
                    if (!((CallSite)cs).getTarget().type().equals(arguments[2])) {
                        throw new WrongMethodTypeException();
                    }
                    return cs;
                } catch (Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new BootstrapMethodError(t);
                }
            }

            @SuppressWarnings("all")
            static Object loadPrimaryConstant(java.lang.invoke.MethodHandle b, Object... arguments) {
                try {
                    // The handle must take a Lookup first and at least two parameters.
                    if (b.type().parameterCount() < 2 || b.type().parameterType(0) != MethodHandles.Lookup.class) {
                        throw new BootstrapMethodError();
                    }
                    // Passing the result through identity of the class in arguments[2] casts it to
                    // that type, so a value of the wrong type fails here.
                    return MethodHandles.identity((Class<?>)arguments[2]).invoke(b.invokeWithArguments(arguments));
                } catch (Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new BootstrapMethodError(t);
                }
            }

            /**
             * One slot per cached link: 0 head box, 1 box bootstrap, 2 head pivot, 3 pivot
             * bootstrap, 4 body box, 5 body pivot.
             */
            static final AtomicReferenceArray<CallSiteLinkage> SLOT = new AtomicReferenceArray<>(6);
            final Object value; final LinkageError error;
            CallSiteLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
            static CallSiteLinkage set(int idx, Object value, LinkageError error) {
                // compareAndSet keeps only the first entry stored. Re-reading the slot makes
                // racing threads all return that same winner, even if their own entry was
                // discarded.
                SLOT.compareAndSet(idx, null, new CallSiteLinkage(value, error));
                return SLOT.get(idx);
            }
            /**
             * A cached failure is thrown again on every access, not only the first.
             */
            Object get() { if (error != null) throw error; return value; }

            /**
             * A LinkageError cause is returned as is. Otherwise the exception maps to
             * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by type, and
             * IncompatibleClassChangeError is the fallback. For example, a NoSuchMethodException
             * with no cause becomes a NoSuchMethodError whose cause is that exception.
             */
            static LinkageError propagateReflectException(ReflectiveOperationException original) { if (original.getCause() instanceof LinkageError) return (LinkageError) original.getCause(); LinkageError failure = new IncompatibleClassChangeError(original.getMessage()); if (original instanceof IllegalAccessException) failure = new IllegalAccessError(original.getMessage()); if (original instanceof NoSuchMethodException) failure = new NoSuchMethodError(original.getMessage()); if (original instanceof NoSuchFieldException) failure = new NoSuchFieldError(original.getMessage()); failure.initCause(original.getCause() == null ? original : original.getCause()); return failure; }
            /**
             * The unchecked cast to T lets a checked throwable escape without being declared. The
             * method never returns, and its return type lets callers write throw in front of the
             * call.
             */
            static <T extends Throwable> RuntimeException propagateException(Throwable t) throws T { throw (T) t; }

        }
}
