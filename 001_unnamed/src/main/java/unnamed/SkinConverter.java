/*
 * Redraws any image onto a 64 by 32 ARGB canvas and then fixes the alpha of set pixel regions.
 * toSkinLayout draws the input at the top-left corner and takes the canvas's int pixel array. It
 * makes columns 0 to 31 of rows 0 to 15 opaque, clears alpha in columns 32 to 63 when none of
 * those pixels is below half alpha, and then makes rows 16 to 31 opaque across the full width.
 * Each Graphics, raster and buffer call goes through its own call site, linked once, with the site
 * and its bootstrap handle stored as a pair of Linker cells. pixels and the sizes are instance
 * state rewritten by every conversion, so concurrent conversions on one converter would share
 * them.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.WritableRaster;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SkinConverter {
    /**
     * Row-major ARGB values of the current output; pixel (x, y) sits at x + y * imageWidth. For
     * example, (40, 3) is index 40 + 192 = 232.
     */
    private int[] pixels;
    private int imageWidth;
    private int imageHeight;
    /**
     * Six call-site slots, each filled on first use by one of the six bootstrap methods below and
     * reused afterwards.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * A null input returns null before any linking or state change.
     */
    public final BufferedImage toSkinLayout(BufferedImage img) {
        if (img == null) {
            return null;
        }
        // Fixed at 64 by 32 on every call. The input is drawn unscaled, so anything past those
        // bounds is clipped. A smaller input leaves zero pixels, which the opaque passes turn into
        // opaque black inside their regions.
        this.imageWidth = 64;
        this.imageHeight = 32;
        BufferedImage out;
        Graphics g;
        // The order of calls matters: draw, then dispose, and only then read the pixel array.
        drawImage(g = getGraphics(out = new BufferedImage(this.imageWidth, this.imageHeight, BufferedImage.TYPE_INT_ARGB)), img, 0, 0, null);
        dispose(g);
        // The cast holds because TYPE_INT_ARGB images store ints. The edits below write only to
        // this array, and out is returned with no copy back.
        this.pixels = getData((DataBufferInt) getDataBuffer(getRaster(out)));
        // Columns 0 to 31, rows 0 to 15.
        this.setOpaque(0, 32, 16);
        // Has to run before the second opaque pass, because it scans all 32 rows of columns 32 to
        // 63. Those are the rows the next pass rewrites.
        this.clearEmptyRegion();
        // Full width for rows 16 to 31. This restores opacity to any lower-half pixels whose alpha
        // the previous step cleared.
        this.setOpaque(16, 64, 32);
        return out;
    }

    // If the overlay region has no transparent pixel, make the whole region transparent.
    private void clearEmptyRegion() {
        // Scans column by column and stops at the first pixel whose alpha is under 128. The inner
        // break leaves only the row loop, so the test below exits the column loop too.
        boolean hasAlpha = false;
        int x = 32;
        while (x < 64) {
            for (int y = 0; y < 32; ++y) {
                int argb = this.pixels[x + y * this.imageWidth];
                // The unsigned shift isolates alpha as 0 to 255. 0x80FFFFFF gives 128, which does
                // not count, while 0x7FFFFFFF gives 127, which does.
                if (argb >>> 24 < 128) {
                    hasAlpha = true;
                    break;
                }
            }
            if (hasAlpha) break;
            ++x;
        }
        // Only when every pixel in the 32-column band has alpha of at least 128 is the whole band
        // cleared.
        if (!hasAlpha) {
            for (x = 32; x < 64; ++x) {
                for (int y = 0; y < 32; ++y) {
                    // The mask keeps the RGB bits and sets alpha to 0, so colour data survives for
                    // a later opaque pass.
                    this.pixels[x + y * this.imageWidth] = this.pixels[x + y * this.imageWidth] & 0xFFFFFF;
                }
            }
        }
    }

    /**
     * x always starts at 0, while y runs from startY up to endY, both exclusive ends; endX must
     * not exceed imageWidth and endY must not exceed the array height.
     */
    private void setOpaque(int startY, int endX, int endY) {
        for (int x = 0; x < endX; ++x) {
            for (int y = startY; y < endY; ++y) {
                // OR with 0xFF000000 sets alpha to 255 and leaves RGB unchanged; for example,
                // 0x00123456 becomes 0xFF123456.
                this.pixels[x + y * this.imageWidth] = this.pixels[x + y * this.imageWidth] | 0xFF000000;
            }
        }
    }

    /**
     * Each of the six bootstrap methods fills one fixed slot of bootstrapCache. All of them ignore
     * lookup and name, and look up a virtual method without the leading receiver parameter before
     * adapting it back with asType.
     */
    private static Object bootstrapBase(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[0] == null) {
            props[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[0];
    }

    private static Object bootstrapLocal(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[1] == null) {
            props[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[1];
    }

    private static Object bootstrapRemote(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[2] == null) {
            props[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[2];
    }

    private static Object bootstrapGraphics(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[3] == null) {
            props[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[3];
    }

    private static Object bootstrapOffset(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[4] == null) {
            props[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[4];
    }

    private static Object bootstrapRaster(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] props;
        if (bootstrapCache == null) {
            bootstrapCache = new Object[6];
        }
        if ((props = bootstrapCache)[5] == null) {
            props[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return props[5];
    }

    /**
     * Cells 0 and 1 serve this call: 0 holds the site and 1 the bootstrap handle. The other
     * wrappers follow the same pattern with cells 2 to 11.
     */
    private static boolean drawImage(Graphics graphics, Image image, int x, int y, ImageObserver observer) {
        Linker linked = Linker.cells.get(0);
        if (linked == null) {
            try {
                // site accepts only a CallSite whose target type equals exactly the
                // (Graphics,Image,int,int,ImageObserver)boolean type passed as arguments[2].
                linked = Linker.keep(0, Linker.site(drawImageBootstrap(), MethodHandles.lookup(), "", drawImageType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(0, null, error);
            }
        }
        try {
            // The boolean cast must match the linked return type for invokeExact. Any failure,
            // including a stored LinkageError thrown by get, passes through pass unwrapped.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(graphics, image, x, y, observer);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    /**
     * The handle is resolved once. A failed lookup is stored as a LinkageError, so every later
     * call throws it instead of retrying.
     */
    private static MethodHandle drawImageBootstrap() {
        Linker linked = Linker.cells.get(1);
        if (linked == null) {
            try {
                linked = Linker.keep(1, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(1, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Shared signature that all six bootstrap lookups resolve against.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType drawImageType() {
        Class<?>[] parameters = {Graphics.class, Image.class, int.class, int.class, ImageObserver.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cells 2 and 3; returns the Graphics that toSkinLayout draws with and then disposes.
     */
    private static Graphics getGraphics(BufferedImage image) {
        Linker linked = Linker.cells.get(2);
        if (linked == null) {
            try {
                linked = Linker.keep(2, Linker.site(getGraphicsBootstrap(), MethodHandles.lookup(), "", getGraphicsType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(2, null, error);
            }
        }
        try {
            return (Graphics) ((CallSite) linked.get()).getTarget().invokeExact(image);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    private static MethodHandle getGraphicsBootstrap() {
        Linker linked = Linker.cells.get(3);
        if (linked == null) {
            try {
                linked = Linker.keep(3, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(3, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getGraphicsType() {
        Class<?>[] parameters = {BufferedImage.class};
        return MethodType.methodType(Graphics.class, parameters);
    }

    /**
     * Cells 4 and 5; runs after drawing and before the pixels are read.
     */
    private static void dispose(Graphics graphics) {
        Linker linked = Linker.cells.get(4);
        if (linked == null) {
            try {
                linked = Linker.keep(4, Linker.site(disposeBootstrap(), MethodHandles.lookup(), "", disposeType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(graphics);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    private static MethodHandle disposeBootstrap() {
        Linker linked = Linker.cells.get(5);
        if (linked == null) {
            try {
                linked = Linker.keep(5, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(5, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType disposeType() {
        Class<?>[] parameters = {Graphics.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cells 6 and 7; the returned array becomes the pixels field.
     */
    private static int[] getData(DataBufferInt buffer) {
        Linker linked = Linker.cells.get(6);
        if (linked == null) {
            try {
                linked = Linker.keep(6, Linker.site(getDataBootstrap(), MethodHandles.lookup(), "", getDataType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(6, null, error);
            }
        }
        try {
            return (int[]) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    private static MethodHandle getDataBootstrap() {
        Linker linked = Linker.cells.get(7);
        if (linked == null) {
            try {
                linked = Linker.keep(7, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(7, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getDataType() {
        Class<?>[] parameters = {DataBufferInt.class};
        return MethodType.methodType(int[].class, parameters);
    }

    /**
     * Cells 8 and 9; the result is cast to DataBufferInt by the caller.
     */
    private static DataBuffer getDataBuffer(WritableRaster raster) {
        Linker linked = Linker.cells.get(8);
        if (linked == null) {
            try {
                linked = Linker.keep(8, Linker.site(getDataBufferBootstrap(), MethodHandles.lookup(), "", getDataBufferType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(8, null, error);
            }
        }
        try {
            return (DataBuffer) ((CallSite) linked.get()).getTarget().invokeExact(raster);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    private static MethodHandle getDataBufferBootstrap() {
        Linker linked = Linker.cells.get(9);
        if (linked == null) {
            try {
                linked = Linker.keep(9, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(9, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getDataBufferType() {
        Class<?>[] parameters = {WritableRaster.class};
        return MethodType.methodType(DataBuffer.class, parameters);
    }

    /**
     * Cells 10 and 11; first step of the raster, buffer, array chain in toSkinLayout.
     */
    private static WritableRaster getRaster(BufferedImage image) {
        Linker linked = Linker.cells.get(10);
        if (linked == null) {
            try {
                linked = Linker.keep(10, Linker.site(getRasterBootstrap(), MethodHandles.lookup(), "", getRasterType()), null);
            } catch (LinkageError error) {
                linked = Linker.keep(10, null, error);
            }
        }
        try {
            return (WritableRaster) ((CallSite) linked.get()).getTarget().invokeExact(image);
        } catch (Throwable thrown) {
            throw Linker.pass(thrown);
        }
    }

    private static MethodHandle getRasterBootstrap() {
        Linker linked = Linker.cells.get(11);
        if (linked == null) {
            try {
                linked = Linker.keep(11, MethodHandles.lookup().findStatic(SkinConverter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linker.keep(11, null, Linker.failure(error));
            } catch (LinkageError error) {
                linked = Linker.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType getRasterType() {
        Class<?>[] parameters = {BufferedImage.class};
        return MethodType.methodType(WritableRaster.class, parameters);
    }

    /**
     * Twelve slots, one pair per wrapped call: even indexes hold call sites and odd indexes hold
     * bootstrap handles.
     */
    private static final class Linker {
        static final AtomicReferenceArray<Linker> cells = new AtomicReferenceArray<Linker>(12);
        final Object value;
        final LinkageError error;

        Linker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first entry stored in a slot wins, and the read-back gives every racing thread the
         * same entry.
         */
        static Linker keep(int i, Object value, LinkageError error) {
            Linker.cells.compareAndSet(i, null, new Linker(value, error));
            return Linker.cells.get(i);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object r = bootstrap.invokeWithArguments(arguments);
                if (!(r instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Comparing against arguments[2] is what lets the wrappers call invokeExact
                // without a type mismatch.
                if (!((CallSite)r).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return r;
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup and that has at least two
         * parameters. Its result is converted to the class in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError, keeping the deepest available
         * cause.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError)cause.getCause();
            }
            LinkageError e = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                e = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                e = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                e = new NoSuchFieldError(cause.getMessage());
            }
            e.initCause(cause.getCause() == null ? cause : cause.getCause());
            return e;
        }

        /**
         * The erased cast lets a checked throwable leave an invokeExact wrapper that declares
         * none.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
