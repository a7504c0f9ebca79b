package unnamed;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class CallSiteLinks {
    public int rowStride;
    public int height;
    int[] heightMap;
    public SpatialGrid entityRegistry;
    // Lazily linked call sites, indexed by bootstrap slot
    private static volatile transient Object[] bootstrapCache;

    // True when nothing flagged in Block.transparentFlags lies at or above the given position
    public final boolean canSeeSky(int i, int i2, int i3) {
        if (this.heightMap[i + (i3 * this.rowStride)] <= i2) {
            return true;
        }
        while (i2 < this.height) {
            if (Block.transparentFlags[getBlockId(i, i2, i3)]) {
                return false;
            }
            i2++;
        }
        return true;
    }

    private static Object bootstrapVirtual33(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[33] == null) bootstrapCache[33] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[33];
    }

    private static Object bootstrapVirtual20(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[20] == null) bootstrapCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[20];
    }

    private static Object bootstrapStatic16(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[16] == null) bootstrapCache[16] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType).asType(methodType));
        return bootstrapCache[16];
    }

    private static Object bootstrapVirtual2(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[2] == null) bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[2];
    }

    private static Object bootstrapVirtual27(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[27] == null) bootstrapCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[27];
    }

    private static Object bootstrapStatic18(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[18] == null) bootstrapCache[18] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType).asType(methodType));
        return bootstrapCache[18];
    }

    private static Object bootstrapVirtual0(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[0] == null) bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[0];
    }

    private static Object bootstrapVirtual11(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[11] == null) bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[11];
    }

    private static Object bootstrapVirtual36(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[36] == null) bootstrapCache[36] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[36];
    }

    private static Object bootstrapVirtual39(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[39] == null) bootstrapCache[39] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[39];
    }

    private static Object bootstrapVirtual17(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[17] == null) bootstrapCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[17];
    }

    private static Object bootstrapVirtual31(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[31] == null) bootstrapCache[31] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[31];
    }

    private static Object bootstrapVirtual44(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[44] == null) bootstrapCache[44] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[44];
    }

    private static Object bootstrapStatic4(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[4] == null) bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType).asType(methodType));
        return bootstrapCache[4];
    }

    private static Object bootstrapVirtual34(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[34] == null) bootstrapCache[34] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[34];
    }

    private static Object bootstrapVirtual40(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[40] == null) bootstrapCache[40] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[40];
    }

    private static Object bootstrapVirtual47(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[47] == null) bootstrapCache[47] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[47];
    }

    private static Object bootstrapStatic43(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[43] == null) bootstrapCache[43] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[43];
    }

    private static Object bootstrapStatic28(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[28] == null) bootstrapCache[28] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[28];
    }

    private static Object bootstrapVirtual23(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[23] == null) bootstrapCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[23];
    }

    private static Object bootstrapVirtual8(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[8] == null) bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[8];
    }

    private static Object bootstrapVirtual15(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[15] == null) bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[15];
    }

    private static Object bootstrapVirtual41(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[41] == null) bootstrapCache[41] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[41];
    }

    private static Object bootstrapVirtual29(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[29] == null) bootstrapCache[29] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[29];
    }

    private static Object bootstrapVirtual45(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[45] == null) bootstrapCache[45] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[45];
    }

    private static Object bootstrapVirtual3(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[3] == null) bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[3];
    }

    private static Object bootstrapVirtual38(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[38] == null) bootstrapCache[38] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[38];
    }

    private static Object bootstrapVirtual35(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[35] == null) bootstrapCache[35] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[35];
    }

    private static Object bootstrapVirtual1(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[1] == null) bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[1];
    }

    private static Object bootstrapStatic30(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[30] == null) bootstrapCache[30] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[30];
    }

    private static Object bootstrapVirtual32(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[32] == null) bootstrapCache[32] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[32];
    }

    private static Object bootstrapVirtual22(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[22] == null) bootstrapCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[22];
    }

    private static Object bootstrapVirtual12(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[12] == null) bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[12];
    }
}
