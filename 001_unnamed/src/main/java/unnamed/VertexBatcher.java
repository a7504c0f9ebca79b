/*
 * Collects the vertices of one OpenGL primitive batch in a Java int array and draws them through
 * client-side vertex arrays. Callers start a batch with begin or beginQuads, may set a color, add
 * vertices with vertex or vertexWithTexCoord, and end with flush. flush copies the packed ints
 * into a direct buffer, points GL at the position, texture-coordinate and color slices, and issues
 * one glDrawArrays. Each vertex takes eight ints (32 bytes): position at 0–2, texture coordinate
 * at 3–4 and packed color at 5. The buffer operations and float-to-bits conversions go through
 * call sites linked on first use; the outcome, a site or an error, is kept in static cells and
 * reused.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Holds one batch at a time. The drawing flag enforces the order begin, then color and vertex
 * calls, then flush. The flags hasColor and hasTexCoord decide which arrays flush enables.
 */
public final class VertexBatcher
{
    /**
     * Direct byte buffer of 8388608 bytes, the same size as vertexData in ints (2097152 × 4), so a
     * full vertexData array always fits when flush copies it in.
     */
    private ByteBuffer buffer;
    /**
     * Packed vertex records of eight ints each. Floats are stored as their int bit patterns, so
     * positions, texture coordinates and the color int share one array.
     */
    private int[] vertexData;
    /**
     * Vertices added since the last reset. It is the count passed to glDrawArrays and is tested
     * for multiples of four before an early flush.
     */
    private int vertexCount;
    private float texU;
    private float texV;
    private int color;
    private boolean hasColor;
    private boolean hasTexCoord;
    /**
     * Next free int slot in vertexData, always a multiple of 8. flush shifts it left by 2 to get
     * the byte limit.
     */
    private int dataIndex;
    private int vertexIndex;
    /**
     * When true, the color setters do nothing until the next begin clears it.
     */
    private boolean colorLocked;
    /**
     * GL primitive passed to glDrawArrays, set by begin.
     */
    private int primitiveMode;
    /**
     * The constructor is private, so this is the only instance the class creates.
     */
    public static VertexBatcher instance = new VertexBatcher();
    /**
     * True between begin and flush. Each of them checks it and throws IllegalStateException when
     * called in the wrong order.
     */
    private boolean drawing;
    private boolean initialized;
    private int reserved;
    private int pendingLimit;
    // Call sites created by the bootstrap methods, indexed by slot
    private static transient volatile Object[] callSiteCache;

    /**
     * Allocates both storage areas once. They are reused for every batch, and reset only rewinds
     * the indices and clears the buffer.
     */
    private VertexBatcher()
    {
        // 8388608 bytes = 2097152 ints = 262144 vertices of 32 bytes.
        this.buffer = BufferUtils.createByteBuffer(8388608);
        this.vertexData = new int[2097152];
        this.vertexCount = 0;
        this.hasColor = false;
        this.hasTexCoord = false;
        this.dataIndex = 0;
        this.vertexIndex = 0;
        this.colorLocked = false;
        this.drawing = false;
        this.initialized = false;
        this.reserved = 0;
        this.pendingLimit = 10;
        this.initialized = false;
    }

    /**
     * Ends the batch and draws it, throwing IllegalStateException if no batch is open. With no
     * vertices nothing is sent to GL, but the state is still reset. Otherwise the int data is
     * copied into the buffer, each enabled attribute is pointed at its offset inside the 32-byte
     * stride, and the vertices are drawn. The client states it enabled are then disabled again, so
     * later GL code sees them off.
     */
    public final void flush()
    {
        if (!this.drawing)
        {
            throw new IllegalStateException(StringDecoderB.decode(""));
        }
        // Cleared before any GL call, so the batch counts as ended even if a call below throws.
        this.drawing = false;
        if (this.vertexCount > 0)
        {
            // Both views come from the same byte buffer. flush writes through the int view and
            // hands the float view and the byte buffer to GL, so all three must share storage.
            IntBuffer intBuffer = indy_asIntBuffer(this.buffer);
            FloatBuffer floatBuffer = indy_asFloatBuffer(this.buffer);
            indy_clear(intBuffer);
            // Copies only the used part, dataIndex ints. For one quad dataIndex is 32, so 32 ints
            // (128 bytes) are copied.
            indy_putInts(intBuffer, this.vertexData, 0, this.dataIndex);
            indy_position(this.buffer, 0);
            // Limit in bytes is dataIndex ints × 4; for four vertices that is 32 << 2 = 128.
            indy_limit(this.buffer, this.dataIndex << 2);
            if (this.hasTexCoord)
            {
                // Float offset 3 is byte 12, where vertex stored u and v as ints 3 and 4. The
                // 32-byte stride steps one 8-int record per vertex.
                indy_positionTexCoord(floatBuffer, 3);
                GL11.glTexCoordPointer(2, 32, floatBuffer);
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (this.hasColor)
            {
                // Byte offset 20 is int 5, the packed color slot. GL reads four unsigned bytes per
                // vertex from there, with the same 32-byte stride.
                indy_positionColor(this.buffer, 20);
                GL11.glColorPointer(4, true, 32, this.buffer);
                GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            }
            // The float view is moved back to 0 after holding position 3 for the texture pointer.
            // Each pointer call takes the buffer's position at the time of the call as its start.
            indy_positionVertex(floatBuffer, 0);
            GL11.glVertexPointer(3, 32, floatBuffer);
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            // Draws vertexCount vertices from index 0 in the mode chosen by begin. For GL_QUADS,
            // vertices past the last multiple of four form no quad.
            GL11.glDrawArrays(this.primitiveMode, 0, this.vertexCount);
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            if (this.hasTexCoord)
            {
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (this.hasColor)
            {
                GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
            }
        }
        // Runs whether or not anything was drawn, so the next begin, or the early flush in vertex,
        // starts from an empty array.
        this.reset();
    }

    /**
     * Rewinds the write indices and clears the buffer. It leaves primitiveMode, the attribute
     * flags, the current color and the texture coordinate alone. That lets vertex continue a batch
     * after its early flush with the same settings.
     */
    private void reset()
    {
        this.vertexCount = 0;
        indy_clear(this.buffer);
        this.dataIndex = 0;
        this.vertexIndex = 0;
    }

    public final void beginQuads()
    {
        this.begin(GL11.GL_QUADS);
    }

    /**
     * Starts a batch, throwing IllegalStateException if one is already open. The attribute flags
     * and the color lock are cleared, so color and texture coordinates from the previous batch are
     * not carried in. The stored color and u/v values remain but are not written until a setter
     * sets the flag again.
     */
    public final void begin(final int primitiveMode)
    {
        if (this.drawing)
        {
            throw new IllegalStateException(StringDecoderB.decode(""));
        }
        this.drawing = true;
        // Resetting here as well as in flush means a batch starts empty even if the previous flush
        // threw before reaching its own reset.
        this.reset();
        this.primitiveMode = primitiveMode;
        this.hasColor = false;
        this.hasTexCoord = false;
        this.colorLocked = false;
    }

    /**
     * Scales each 0–1 component by 255 and truncates, so 0.5 becomes 127. Values outside 0–1 are
     * clamped later in setColorRgbaInt.
     */
    public final void setColor(final float red, final float green, final float blue)
    {
        this.setColorRgbInt((int)(red * 255.0f), (int)(green * 255.0f), (int)(blue * 255.0f));
    }

    public final void setColorRgba(final float red, final float green, final float blue, final float alpha)
    {
        this.setColorRgbaInt((int)(red * 255.0f), (int)(green * 255.0f), (int)(blue * 255.0f), (int)(alpha * 255.0f));
    }

    /**
     * Fills in full opacity, alpha 255.
     */
    private void setColorRgbInt(final int red, final int green, final int blue)
    {
        this.setColorRgbaInt(red, green, blue, 255);
    }

    /**
     * Clamps each component to 0–255 and packs them into one int, red in the low byte and alpha in
     * the high byte. Red 255, green 127, blue 0 and alpha 255 give 0xFF007FFF. While the color is
     * locked it returns at once and the earlier color stays.
     */
    private void setColorRgbaInt(int red, int green, int blue, int alpha)
    {
        if (!this.colorLocked)
        {
            if (red > 255)
            {
                red = 255;
            }
            if (green > 255)
            {
                green = 255;
            }
            if (blue > 255)
            {
                blue = 255;
            }
            if (alpha > 255)
            {
                alpha = 255;
            }
            if (red < 0)
            {
                red = 0;
            }
            if (green < 0)
            {
                green = 0;
            }
            if (blue < 0)
            {
                blue = 0;
            }
            if (alpha < 0)
            {
                alpha = 0;
            }
            this.hasColor = true;
            // Setting hasColor makes every following vertex write this int into its slot 5, and
            // makes flush enable the color array.
            this.color = (alpha << 24 | blue << 16 | green << 8 | red);
        }
    }

    /**
     * Stores u and v as the current texture coordinate, then adds the vertex. hasTexCoord stays on
     * until the next begin, so later plain vertex calls repeat the last u and v.
     */
    public final void vertexWithTexCoord(final float x, final float y, final float z, final float u, final float v)
    {
        this.hasTexCoord = true;
        this.texU = u;
        this.texV = v;
        this.vertex(x, y, z);
    }

    /**
     * Appends one 8-int record at dataIndex, then raises the count by one and dataIndex by 8.
     * Texture and color slots are written only when their flag is set, and slots 6 and 7 are never
     * written. Space is reclaimed only by the early flush at the end.
     */
    public final void vertex(final float x, final float y, final float z)
    {
        ++this.vertexIndex;
        // Every vertex gets the current texture coordinate while the flag is on. It is stored as
        // float bit patterns so the floats fit the int array.
        if (this.hasTexCoord)
        {
            this.vertexData[this.dataIndex + 3] = indy_floatBitsU(this.texU);
            this.vertexData[this.dataIndex + 4] = indy_floatBitsV(this.texV);
        }
        if (this.hasColor)
        {
            this.vertexData[this.dataIndex + 5] = this.color;
        }
        this.vertexData[this.dataIndex] = indy_floatBitsX(x);
        this.vertexData[this.dataIndex + 1] = indy_floatBitsY(y);
        this.vertexData[this.dataIndex + 2] = indy_floatBitsZ(z);
        // Fixed stride of 8 ints (32 bytes), matching the stride given to every pointer in flush.
        this.dataIndex += 8;
        ++this.vertexCount;
        // Draw early once a full quad is in and the vertex array is nearly full
        if (this.vertexCount % 4 == 0 && this.dataIndex >= 2097120)
        {
            // 2097120 is 32 ints, four vertices, short of the 2097152-int array. Checking only
            // after a whole group of four keeps a quad from being split across two draws.
            this.flush();
            // flush clears drawing, so it is set again to keep the batch open with the same mode
            // and attribute flags.
            this.drawing = true;
        }
    }

    /**
     * Takes red from bits 16–23, green from bits 8–15 and blue from bits 0–7, so 0x336699 gives
     * 51, 102 and 153. Bits above 23 are ignored and alpha is set to 255.
     */
    public final void setColorPacked(final int rgb)
    {
        this.setColorRgbInt(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
    }

    /**
     * Freezes the current color for the rest of the batch; begin unlocks it.
     */
    public final void lockColor()
    {
        this.colorLocked = true;
    }

    /**
     * Goes straight to GL rather than into the batch. flush enables no normal array, so GL applies
     * the normal current at draw time to every vertex drawn.
     */
    public static void setNormal(final float x, final float y, final float z)
    {
        GL11.glNormal3f(x, y, z);
    }

    /**
     * Bootstrap for cache slot 8. On its first call it resolves a virtual method from a class name
     * and method name supplied by the decoder and wraps it in a ConstantCallSite. Later calls
     * return that same site.
     */
    private static Object indy_bootstrapVirtualSlot8(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            // All nine bootstraps share this array of slots 0 to 8, and whichever one runs first
            // creates it.
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[8] == null)
        {
            // The site type has the receiver as its first parameter. Dropping it gives the type
            // findVirtual expects, and asType adapts the handle back to the full site type so
            // invokeExact matches.
            VertexBatcher.callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[8];
    }

    /**
     * Same lazy pattern for slot 6. The virtual bootstraps differ only in their slot and in which
     * decoder class supplies the names.
     */
    private static Object indy_bootstrapVirtualSlot6(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[6] == null)
        {
            VertexBatcher.callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[6];
    }

    private static Object indy_bootstrapVirtualSlot4(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[4] == null)
        {
            VertexBatcher.callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[4];
    }

    private static Object indy_bootstrapVirtualSlot2(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[2] == null)
        {
            VertexBatcher.callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[2];
    }

    /**
     * Resolves a static method for slot 0, so the site type is used unchanged as the lookup type.
     */
    private static Object indy_bootstrapStaticSlot0(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[0] == null)
        {
            VertexBatcher.callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        }
        return VertexBatcher.callSiteCache[0];
    }

    private static Object indy_bootstrapVirtualSlot7(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[7] == null)
        {
            VertexBatcher.callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[7];
    }

    private static Object indy_bootstrapVirtualSlot3(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[3] == null)
        {
            VertexBatcher.callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[3];
    }

    private static Object indy_bootstrapVirtualSlot1(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[1] == null)
        {
            VertexBatcher.callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[1];
    }

    private static Object indy_bootstrapVirtualSlot5(final Object o, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (VertexBatcher.callSiteCache == null)
        {
            VertexBatcher.callSiteCache = new Object[9];
        }
        if (VertexBatcher.callSiteCache[5] == null)
        {
            VertexBatcher.callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return VertexBatcher.callSiteCache[5];
    }

    /**
     * Runs the (ByteBuffer)IntBuffer call site held in cell 0, linking it on first use. The other
     * indy_ call methods below follow the same shape with their own cells and types.
     */
    private static IntBuffer indy_asIntBuffer(final ByteBuffer byteBuffer)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(0);
        // Only an empty cell triggers linking. A cell that already holds a site, or an error, is
        // used as it is.
        if (linkage == null)
        {
            try
            {
                // The bootstrap handle comes from cell 1. site checks that the returned site's
                // target type equals indy_siteType1 before it is stored.
                linkage = indy_CallSiteLinkage.keep(0, indy_CallSiteLinkage.site(indy_siteHandle0(), MethodHandles.lookup(), "", indy_siteType1()), null);
            }
            catch (final LinkageError linkageError)
            {
                // A linkage failure is stored as well, so every later call rethrows the same error
                // from get instead of retrying.
                linkage = indy_CallSiteLinkage.keep(0, null, linkageError);
            }
        }
        try
        {
            // invokeExact needs exactly the (ByteBuffer)IntBuffer type, so the cast and the
            // argument type must match the site type checked at link time.
            return (IntBuffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer);
        }
        catch (Throwable t)
        {
            // pass never returns. The throw keyword only satisfies the compiler, while the
            // target's throwable leaves unchanged.
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Looks up a static method of this class with the bootstrap type once and keeps the handle in
     * cell 1. A lookup failure is turned into a LinkageError and kept instead.
     */
    private static MethodHandle indy_siteHandle0()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(1);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(1, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Shape of every bootstrap method in this class: (Object, String, MethodType) returning
     * Object.
     */
    private static MethodType indy_bootstrapType()
    {
        return MethodType.methodType(Object.class, new Class[] { Object.class, String.class, MethodType.class });
    }

    /**
     * Site type for cell 0; the bootstrap's result must have exactly this target type.
     */
    private static MethodType indy_siteType1()
    {
        return MethodType.methodType(IntBuffer.class, new Class[] { ByteBuffer.class });
    }

    /**
     * Same pattern as indy_asIntBuffer for a (ByteBuffer)FloatBuffer site in cell 2, with its
     * bootstrap handle in cell 3.
     */
    private static FloatBuffer indy_asFloatBuffer(final ByteBuffer byteBuffer)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(2);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(2, indy_CallSiteLinkage.site(indy_siteHandle1(), MethodHandles.lookup(), "", indy_siteType2()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(2, null, linkageError);
            }
        }
        try
        {
            return (FloatBuffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle1()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(3);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(3, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(3, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType2()
    {
        return MethodType.methodType(FloatBuffer.class, new Class[] { ByteBuffer.class });
    }

    /**
     * (IntBuffer)Buffer site in cell 4, with its handle in cell 5. flush calls it on the int view
     * before copying into it.
     */
    private static Buffer indy_clear(final IntBuffer intBuffer)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(4);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(4, indy_CallSiteLinkage.site(indy_siteHandle2(), MethodHandles.lookup(), "", indy_siteType3()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(4, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(intBuffer);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle2()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(5);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(5, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(5, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType3()
    {
        return MethodType.methodType(Buffer.class, new Class[] { IntBuffer.class });
    }

    /**
     * (IntBuffer, int[], int, int)IntBuffer site in cell 6, with its handle in cell 7. flush
     * passes vertexData, 0 and dataIndex.
     */
    private static IntBuffer indy_putInts(final IntBuffer intBuffer, final int[] array, final int n, final int n2)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(6);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(6, indy_CallSiteLinkage.site(indy_siteHandle3(), MethodHandles.lookup(), "", indy_siteType4()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(6, null, linkageError);
            }
        }
        try
        {
            return (IntBuffer)((CallSite)linkage.get()).getTarget().invokeExact(intBuffer, array, n, n2);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle3()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(7);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(7, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(7, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType4()
    {
        return MethodType.methodType(IntBuffer.class, new Class[] { IntBuffer.class, int[].class, Integer.TYPE, Integer.TYPE });
    }

    /**
     * (ByteBuffer, int)Buffer site in cell 8, with its handle in cell 9. flush passes 0.
     */
    private static Buffer indy_position(final ByteBuffer byteBuffer, final int n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(8);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(8, indy_CallSiteLinkage.site(indy_siteHandle4(), MethodHandles.lookup(), "", indy_siteType5()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(8, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer, n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle4()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(9);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(9, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(9, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType5()
    {
        return MethodType.methodType(Buffer.class, new Class[] { ByteBuffer.class, Integer.TYPE });
    }

    /**
     * Shares the site type of indy_position but has its own site (cell 10) and its own bootstrap
     * handle (cell 11). flush passes the byte limit.
     */
    private static Buffer indy_limit(final ByteBuffer byteBuffer, final int n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(10);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(10, indy_CallSiteLinkage.site(indy_siteHandle5(), MethodHandles.lookup(), "", indy_siteType5()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(10, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer, n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle5()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(11);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(11, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(11, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * (FloatBuffer, int)Buffer site in cell 12, with its handle in cell 13. flush passes 3.
     */
    private static Buffer indy_positionTexCoord(final FloatBuffer floatBuffer, final int n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(12);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(12, indy_CallSiteLinkage.site(indy_siteHandle6(), MethodHandles.lookup(), "", indy_siteType6()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(12, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(floatBuffer, n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle6()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(13);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(13, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(13, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType6()
    {
        return MethodType.methodType(Buffer.class, new Class[] { FloatBuffer.class, Integer.TYPE });
    }

    /**
     * Reuses the cell-9 bootstrap handle and the (ByteBuffer, int)Buffer type but links its own
     * site in cell 14. It is therefore resolved separately from indy_position. flush passes 20.
     */
    private static Buffer indy_positionColor(final ByteBuffer byteBuffer, final int n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(14);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(14, indy_CallSiteLinkage.site(indy_siteHandle4(), MethodHandles.lookup(), "", indy_siteType5()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(14, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer, n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Reuses the cell-13 handle and type with its own site in cell 15. flush passes 0.
     */
    private static Buffer indy_positionVertex(final FloatBuffer floatBuffer, final int n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(15);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(15, indy_CallSiteLinkage.site(indy_siteHandle6(), MethodHandles.lookup(), "", indy_siteType6()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(15, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(floatBuffer, n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Overload for a ByteBuffer, with a (ByteBuffer)Buffer site in cell 16 and its handle in cell
     * 17. reset calls it for every batch.
     */
    private static Buffer indy_clear(final ByteBuffer byteBuffer)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(16);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(16, indy_CallSiteLinkage.site(indy_siteHandle7(), MethodHandles.lookup(), "", indy_siteType7()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(16, null, linkageError);
            }
        }
        try
        {
            return (Buffer)((CallSite)linkage.get()).getTarget().invokeExact(byteBuffer);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle indy_siteHandle7()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(17);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(17, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(17, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(17, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType indy_siteType7()
    {
        return MethodType.methodType(Buffer.class, new Class[] { ByteBuffer.class });
    }

    /**
     * (float)int site in cell 18. vertex stores its result as the bits of u.
     */
    private static int indy_floatBitsU(final float n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(18);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(18, indy_CallSiteLinkage.site(indy_siteHandle8(), MethodHandles.lookup(), "", indy_siteType8()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(18, null, linkageError);
            }
        }
        try
        {
            // The primitive int cast keeps the call's type at (float)int, as invokeExact requires.
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * The handle in cell 19 serves all five float conversions, though each of them links its own
     * site in cells 18 and 20 to 23.
     */
    private static MethodHandle indy_siteHandle8()
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(19);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(19, MethodHandles.lookup().findStatic(VertexBatcher.class, "", indy_bootstrapType()), null);
            }
            catch (final ReflectiveOperationException ex)
            {
                linkage = indy_CallSiteLinkage.keep(19, null, indy_CallSiteLinkage.failure(ex));
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(19, null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    /**
     * Type of the float conversion sites: one float in, one int out.
     */
    private static MethodType indy_siteType8()
    {
        return MethodType.methodType(Integer.TYPE, new Class[] { Float.TYPE });
    }

    /**
     * Same as indy_floatBitsU with its site in cell 20, used for v.
     */
    private static int indy_floatBitsV(final float n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(20);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(20, indy_CallSiteLinkage.site(indy_siteHandle8(), MethodHandles.lookup(), "", indy_siteType8()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(20, null, linkageError);
            }
        }
        try
        {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Float conversion for x, with its site in cell 21.
     */
    private static int indy_floatBitsX(final float n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(21);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(21, indy_CallSiteLinkage.site(indy_siteHandle8(), MethodHandles.lookup(), "", indy_siteType8()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(21, null, linkageError);
            }
        }
        try
        {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Float conversion for y, with its site in cell 22.
     */
    private static int indy_floatBitsY(final float n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(22);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(22, indy_CallSiteLinkage.site(indy_siteHandle8(), MethodHandles.lookup(), "", indy_siteType8()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(22, null, linkageError);
            }
        }
        try
        {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    /**
     * Float conversion for z, with its site in cell 23.
     */
    private static int indy_floatBitsZ(final float n)
    {
        indy_CallSiteLinkage linkage = indy_CallSiteLinkage.cells.get(23);
        if (linkage == null)
        {
            try
            {
                linkage = indy_CallSiteLinkage.keep(23, indy_CallSiteLinkage.site(indy_siteHandle8(), MethodHandles.lookup(), "", indy_siteType8()), null);
            }
            catch (final LinkageError linkageError)
            {
                linkage = indy_CallSiteLinkage.keep(23, null, linkageError);
            }
        }
        try
        {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t)
        {
            throw indy_CallSiteLinkage.pass(t);
        }
    }

    // Holds a linked call site or handle per cell, or the error its linkage failed with
    private static final class indy_CallSiteLinkage
    {
        /**
         * Cells 0 to 23, each filled once through keep. The indy_ methods hard-code their indexes,
         * so a new site needs an unused index within this size.
         */
        static final AtomicReferenceArray<indy_CallSiteLinkage> cells = new AtomicReferenceArray<indy_CallSiteLinkage>(24);
        /**
         * A CallSite or MethodHandle depending on the cell; null when error is set.
         */
        final Object value;
        final LinkageError error;

        /**
         * Exactly one of the two is expected to be non-null, as the callers of keep pass it.
         */
        indy_CallSiteLinkage(final Object o, final LinkageError error)
        {
            this.value = o;
            this.error = error;
        }

        /**
         * Stores only while the cell is still empty, then returns whatever the cell holds. If two
         * threads link at once, both use the first stored result and the other is dropped.
         */
        static indy_CallSiteLinkage keep(final int n, final Object o, final LinkageError linkageError)
        {
            indy_CallSiteLinkage.cells.compareAndSet(n, null, new indy_CallSiteLinkage(o, linkageError));
            return indy_CallSiteLinkage.cells.get(n);
        }

        /**
         * Rethrows a stored linkage error on every call, so a failed link fails the same way each
         * time.
         */
        Object get()
        {
            if (this.error != null)
            {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs a bootstrap handle with the given arguments, where array[2] is the expected site
         * type. A result that is not a CallSite, or whose target type differs, is rejected. Errors
         * pass through as they are; any other throwable, including those two rejections, is
         * wrapped in BootstrapMethodError.
         */
        static Object site(final MethodHandle methodHandle, final Object... array)
        {
            try
            {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite))
                {
                    throw new ClassCastException();
                }
                // Checking the target type here lets the call methods use invokeExact without a
                // type failure at call time.
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2]))
                {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error)
            {
                throw error;
            }
            catch (Throwable t2)
            {
                throw new BootstrapMethodError(t2);
            }
        }

        /**
         * Accepts only a bootstrap with a Lookup first parameter and at least two parameters; any
         * other shape gets a BootstrapMethodError. It runs the bootstrap and passes the result
         * through an identity handle for the class in array[2], so invoke converts the result to
         * that type.
         */
        static Object constant(final MethodHandle methodHandle, final Object... array)
        {
            try
            {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class)
                {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error)
            {
                throw error;
            }
            catch (Throwable t2)
            {
                throw new BootstrapMethodError(t2);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as it
         * is. IllegalAccessException becomes IllegalAccessError, NoSuchMethodException becomes
         * NoSuchMethodError and NoSuchFieldException becomes NoSuchFieldError. Anything else, such
         * as ClassNotFoundException, becomes IncompatibleClassChangeError, each with the same
         * message.
         */
        static LinkageError failure(final ReflectiveOperationException ex)
        {
            if (ex.getCause() instanceof LinkageError)
            {
                return (LinkageError)ex.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException)
            {
                linkageError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException)
            {
                linkageError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException)
            {
                linkageError = new NoSuchFieldError(ex.getMessage());
            }
            // The cause is the exception's own cause if it has one, otherwise the exception
            // itself, so the root problem stays visible.
            linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return linkageError;
        }

        // Rethrows any throwable without wrapping it
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T
        {
            // The cast to the type parameter is erased at run time. No check happens, and checked
            // exceptions leave without a throws clause.
            throw (T) t;
        }
    }
}
