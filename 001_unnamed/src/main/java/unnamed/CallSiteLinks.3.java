package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Random;

// Call-site bootstrap methods and their cached linkage.
public final class CallSiteLinks {
    // Each bootstrap method links its call site once and caches it in its own slot.
    private static transient volatile Object[] bootstrapCache;

    private static Object linkVirtualReceiverA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[24] == null) {
            bootstrapCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[24];
    }

    private static Object linkVirtualHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[37] == null) {
            bootstrapCache[37] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[37];
    }

    private static Object linkStaticInvokerA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[14] == null) {
            bootstrapCache[14] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return bootstrapCache[14];
    }

    private static Object linkVirtualHostB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[48] == null) {
            bootstrapCache[48] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[48];
    }

    private static Object linkVirtualReceiverB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[5] == null) {
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[5];
    }

    private static Object linkVirtualHostC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[13] == null) {
            bootstrapCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[13];
    }

    private static Object linkStaticHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[6] == null) {
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        }

        return bootstrapCache[6];
    }

    private static Object linkVirtualInvokerA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[10] == null) {
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[10];
    }

    private static Object linkVirtualStaticHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[9] == null) {
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[9];
    }

    private static Object linkVirtualStaticHostB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[19] == null) {
            bootstrapCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[19];
    }

    private static Object linkVirtualInvokerB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[25] == null) {
            bootstrapCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[25];
    }

    private static Object linkVirtualInvokerC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[26] == null) {
            bootstrapCache[26] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[26];
    }

    private static Object linkVirtualReceiverC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[46] == null) {
            bootstrapCache[46] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[46];
    }

    private static Object linkVirtualHostD(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[21] == null) {
            bootstrapCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[21];
    }

    private static Object linkStaticStaticHost(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[42] == null) {
            bootstrapCache[42] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return bootstrapCache[42];
    }

    private static Object linkVirtualInvokerD(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[7] == null) {
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[7];
    }

    private static int randomIntSiteA(final Random random) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle randomIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapHandleType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType randomIntType() {
        Class<?>[] parameters = {Random.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static void intArraySiteA(final int[] values, final int value) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(intArrayHandle(), MethodHandles.lookup(), "", intArrayType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(values, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle intArrayHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType intArrayType() {
        Class<?>[] parameters = {int[].class, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void lightRegionSiteA(final LightEngine engine, final int first, final int second, final int third, final int fourth) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(lightRegionHandle(), MethodHandles.lookup(), "", lightRegionType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(engine, first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle lightRegionHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType lightRegionType() {
        Class<?>[] parameters = {LightEngine.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static int randomIntSiteB(final Random random) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void intArraySiteB(final int[] values, final int value) {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site(intArrayHandle(), MethodHandles.lookup(), "", intArrayType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(values, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void lightRegionWideSite(final LightEngine engine, final int first, final int second, final int third, final int fourth, final int fifth, final int sixth) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(lightRegionWideHandle(), MethodHandles.lookup(), "", lightRegionWideType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(engine, first, second, third, fourth, fifth, sixth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle lightRegionWideHandle() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType lightRegionWideType() {
        Class<?>[] parameters = {LightEngine.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void voidSite() {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(voidHandle(), MethodHandles.lookup(), "", voidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle voidHandle() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType voidType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static int randomBoundedSiteA(final Random random, final int bound) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "", randomBoundedType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle randomBoundedHandle() {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType randomBoundedType() {
        Class<?>[] parameters = {Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static int randomBoundedSiteB(final Random random, final int bound) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "", randomBoundedType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean materialSite(final Material material) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(materialHandle(), MethodHandles.lookup(), "", materialType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle materialHandle() {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, MethodHandles.lookup().findStatic(CallSiteLinks.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(16, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }
}
