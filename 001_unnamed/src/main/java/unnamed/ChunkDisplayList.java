/*
 * Keeps one 16×16×16 region of the world as OpenGL display lists: two geometry lists at
 * glListHandle and glListHandle+1, one per render pass, and a bounds list at glListHandle+2
 * compiled once in the constructor. rebuild walks the region's block bytes, compiles each pass's
 * list, and records in passEmpty which passes produced geometry. updateVisibility tests the padded
 * box against a frustum, and getGlListHandle then appends the visible, non-empty pass lists to a
 * caller's array. Each helper call to block, batcher, box and frustum code goes through a lazily
 * linked CallSite cached per index in CallLinkage.cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

public final class ChunkDisplayList {
        /**
         * Eight-slot cache shared by the bootstrap methods below, each of which owns one fixed
         * index; whichever bootstrap runs first creates the array.
         */
        private static transient volatile Object[] callSiteCache;
    private World world;
    /**
     * Base of three consecutive display list names: +0 and +1 hold render passes 0 and 1, +2 holds
     * the bounds list. It is set from the constructor's unit argument, so the caller must reserve
     * all three names.
     */
    private int glListHandle = -1;
    /**
     * One batcher instance is shared by every chunk, so each pass in rebuild brackets its work
     * with begin and end calls on the same object.
     */
    private static VertexBatcher tes = VertexBatcher.instance;
    /**
     * Incremented once for each rebuild that gets past the needsUpdate check; it is not reset
     * anywhere in this class.
     */
    public static int renderedChunks = 0;
    private int x1;
    private int y1;
    private int z1;
    private int sx;
    private int sy;
    private int sz;
    public boolean visible = false;
    /**
     * Indexed by render pass; true means the last rebuild produced no geometry for that pass, so
     * getGlListHandle leaves its list out.
     */
    private boolean[] passEmpty = new boolean[2];
    /**
     * Integer centre of the region used by distanceSquared; for example x1 = 32 gives xc = 32 +
     * 16/2 = 40.
     */
    private int xc;
    private int yc;
    private int zc;
    public boolean needsUpdate;
    /**
     * The region's box after growBox with 2.0f on each axis; used both for frustum tests and for
     * the bounds list.
     */
    private BoundingBox bb;
    private BlockRenderer blockRenderer;
    public boolean dirty = true;
    public boolean queued;
    public int sortIndex;

    /**
     * unit is the first of three display list names. The constructor issues GL calls, so it must
     * run on a thread with a current GL context.
     */
    public ChunkDisplayList(World world, int x1, int y1, int z1, int unit) {
                blockRenderer = new BlockRenderer(world);
        this.world = world;
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
        // The region is always 16 blocks on each axis, whatever coordinates or unit are passed.
        this.sx = sy = sz = 16;
        this.xc = x1 + sx / 2;
        this.yc = y1 + sy / 2;
        this.zc = z1 + sz / 2;
        // Passes the squared diagonal of the region: 16² + 16² + 16² = 768.
        ChunkDisplayList.computeRadius(sx * sx + sy * sy + sz * sz);
        this.bb = ChunkDisplayList.growBox(new BoundingBox((float)x1, (float)y1, (float)z1, (float)(x1 + sx), (float)(y1 + sy), (float)(z1 + sz)), 2.0f, 2.0f, 2.0f);
        this.glListHandle = unit;
        // Both passes start marked empty, so getGlListHandle adds no list for this chunk until a
        // rebuild produces geometry.
        this.markPassesEmpty();
        // Texturing is off only while the bounds list is compiled. The disable is issued before
        // glNewList, so it is executed immediately and is not recorded in the list.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glNewList(unit + 2, GL11.GL_COMPILE);
        ChunkDisplayList.drawBox(this.bb);
        GL11.glEndList();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public final void rebuild() {
        // Does nothing unless needsUpdate is set; this method does not clear the flag.
        if (!this.needsUpdate) {
            return;
        }
        ++renderedChunks;
        int xa = this.x1;
        int ya = this.y1;
        int za = this.z1;
        // Exclusive upper bounds, so the loops cover x1 through x1+15 on each axis.
        int xb = this.x1 + this.sx;
        int yb = this.y1 + this.sy;
        int zb = this.z1 + this.sz;
        // Both flags are reset before compiling, so a pass that draws nothing this time is marked
        // empty even if it drew before.
        for (int pass = 0; pass < 2; ++pass) {
            this.passEmpty[pass] = true;
        }
        // Pass 0 is always compiled. Pass 1 is compiled only when the pass 0 scan saw a block that
        // belongs to another pass.
        for (int i = 0; i < 2; ++i) {
            boolean otherPassFound = false;
            boolean drewAny = false;
            ChunkDisplayList.beginTessellation(tes);
            // Compiling under the same name replaces the list's previous contents.
            GL11.glNewList(this.glListHandle + i, GL11.GL_COMPILE);
            for (int y = ya; y < yb; ++y) {
                for (int z = za; z < zb; ++z) {
                    // Row-major index of (xa, y, z) in world.blocks. x varies fastest, so idx++
                    // steps along the row. With depth 256 and rowStride 256, y=1, z=2, xa=16 gives
                    // (256+2)·256+16 = 66064.
                    int idx = (y * this.world.depth + z) * this.world.rowStride + xa;
                    for (int x = xa; x < xb; ++x) {
                        int blockId;
                        // The mask turns the signed byte into 0..255 before Block.BLOCKS is
                        // indexed. Id 0 is skipped without any lookup.
                        if ((blockId = this.world.blocks[idx++] & 0xFF) > 0) {
                            Block block;
                            // blocks of another render pass are left for the next list
                            if (ChunkDisplayList.getRenderPass(block = Block.BLOCKS[blockId]) != i) {
                                otherPassFound = true;
                            } else {
                                // The |= keeps drewAny true once any block has reported that it
                                // drew something.
                                drewAny |= ChunkDisplayList.renderBlock(this.blockRenderer, block, x, y, z);
                            }
                        }
                    }
                }
            }
            // endTessellation runs before glEndList, so any GL calls it issues are recorded in
            // this pass's list.
            ChunkDisplayList.endTessellation(tes);
            GL11.glEndList();
            if (drewAny) {
                this.passEmpty[i] = false;
            }
            // If no block of another pass was seen, the remaining pass is not recompiled. Its flag
            // stays true from the reset above, so its old list is not handed out by
            // getGlListHandle.
            if (otherPassFound) continue;
            return;
        }
    }

    /**
     * Squared distance from the player to the region centre, with no square root taken. A player
     * at (44, 8, 40) and a centre at (40, 8, 40) give 4² = 16.
     */
    public final float distanceSquared(LivingEntity player) {
        float dx = player.posX - (float)this.xc;
        float dy = player.posY - (float)this.yc;
        float dz = player.posZ - (float)this.zc;
        return dx * dx + dy * dy + dz * dz;
    }

    private void markPassesEmpty() {
        for (int i = 0; i < 2; ++i) {
            this.passEmpty[i] = true;
        }
    }

    /**
     * Afterwards both passes read as empty and the world reference is dropped. No GL list names
     * are released here.
     */
    public final void delete() {
        this.markPassesEmpty();
        this.world = null;
    }

    /**
     * Writes at most one list name into lists at index count and returns the new count, so callers
     * can chain chunks. Hidden chunks and empty passes leave count unchanged, and lists must have
     * room at count. Example: glListHandle 30, renderPass 1, count 5 stores 31 at lists[5] and
     * returns 6.
     */
    public final int getGlListHandle(int[] lists, int count, int renderPass) {
        if (!this.visible) {
            return count;
        }
        if (!this.passEmpty[renderPass]) {
            lists[count++] = this.glListHandle + renderPass;
        }
        return count;
    }

    /**
     * visible changes only here; getGlListHandle uses whatever the last call left.
     */
    public final void updateVisibility(FrustumCuller frustum) {
        this.visible = ChunkDisplayList.isBoxVisible(frustum, this.bb);
    }

    /**
     * Draws the bounds list compiled in the constructor, not the pass geometry.
     */
    public final void render() {
        GL11.glCallList(this.glListHandle + 2);
    }

        /**
         * Links slot 5 to an instance method. findVirtual's type omits the receiver, which mt
         * carries as its first parameter, so that parameter is dropped for the lookup. asType then
         * adapts the handle back to mt exactly. The site is built once, and later calls return the
         * same object.
         */
        private static Object bootstrapVirtualSlot5(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[5] == null) {
                callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[5];
        }

        /**
         * Instance-method link for slot 7, with the class and method names taken from StringTable
         * and the same receiver handling as slot 5.
         */
        private static Object bootstrapVirtualSlot7(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[7] == null) {
                callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[7];
        }

        /**
         * Static variant for slot 0. findStatic takes mt unchanged, since there is no receiver to
         * drop.
         */
        private static Object bootstrapStaticSlot0(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[0] == null) {
                callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt).asType(mt));
            }
            return callSiteCache[0];
        }

        /**
         * Static link for slot 6, with names from StringDecoderB.
         */
        private static Object bootstrapStaticSlot6(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[6] == null) {
                callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt).asType(mt));
            }
            return callSiteCache[6];
        }

        /**
         * Instance-method link for slot 1, with names from StringDecoderC.
         */
        private static Object bootstrapVirtualSlot1(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[1] == null) {
                callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[1];
        }

        /**
         * Instance-method link for slot 3, with names from StringTable.
         */
        private static Object bootstrapVirtualSlot3(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[3] == null) {
                callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[3];
        }

        /**
         * Instance-method link for slot 4, with names from StringDecoderC.
         */
        private static Object bootstrapVirtualSlot4(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[4] == null) {
                callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[4];
        }

        /**
         * Instance-method link for slot 2, with names from StringTable.
         */
        private static Object bootstrapVirtualSlot2(Object lk, String nm, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
            if (callSiteCache == null) {
                callSiteCache = new Object[8];
            }
            if (callSiteCache[2] == null) {
                callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
            }
            return callSiteCache[2];
        }

    /**
     * Calls through the call site in cell 0, linking it on first use with the bootstrap handle
     * from cell 1. A linkage failure is also stored in the cell, so every later call rethrows that
     * same error instead of retrying.
     */
    private static float computeRadius(float a) {
        CallLinkage link = CallLinkage.cells.get(0);
        if (link == null) {
            try {
                link = CallLinkage.keep(0, CallLinkage.site(computeRadiusHandle(), MethodHandles.lookup(), "", computeRadiusType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(0, null, v);
            }
        }
        try {
            // invokeExact requires the call's static types to match the target exactly, here float
            // to float. Removing the cast or changing the argument type fails with
            // WrongMethodTypeException.
            return (float)((CallSite)link.get()).getTarget().invokeExact(a);
        }
        catch (Throwable t) {
            // pass rethrows t unchanged, checked exceptions included. The throw keyword only tells
            // the compiler that this path ends.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Resolves a static method of this class with the bootstrap signature. Reflective failures are
     * converted to a LinkageError and cached in cell 1 just like a success.
     */
    private static MethodHandle computeRadiusHandle(){
        CallLinkage link = CallLinkage.cells.get(1);
        if (link == null) {
            try {
                link = CallLinkage.keep(1,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(1,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(1,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    /**
     * Builds the (Object, String, MethodType) → Object shape, which is the signature the private
     * bootstrap methods above declare.
     */
    private static MethodType bootstrapType(){
        // The array is created as Class[] even though the variable is Object[], so the cast back
        // to Class[] succeeds.
        Object[] ptypes = new Class[]{Object.class,String.class,MethodType.class};
        return MethodType.methodType(Object.class,(Class[])ptypes);
    }

    /**
     * float → float, the exact type computeRadius invokes with; CallLinkage.site rejects a site
     * whose target differs.
     */
    private static MethodType computeRadiusType(){
        Object[] ptypes = new Class[]{Float.TYPE};
        return MethodType.methodType(Float.TYPE,(Class[])ptypes);
    }

    /**
     * Uses cells 2 and 3. The BoundingBox cast on the invokeExact line is part of the exact type
     * match with growBoxType.
     */
    private static BoundingBox growBox(BoundingBox x, float y, float z, float w) {
        CallLinkage link = CallLinkage.cells.get(2);
        if (link == null) {
            try {
                link = CallLinkage.keep(2, CallLinkage.site(growBoxHandle(), MethodHandles.lookup(), "", growBoxType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(2, null, v);
            }
        }
        try {
            return (BoundingBox)((CallSite)link.get()).getTarget().invokeExact(x,y,z,w);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle growBoxHandle(){
        CallLinkage link = CallLinkage.cells.get(3);
        if (link == null) {
            try {
                link = CallLinkage.keep(3,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(3,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(3,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType growBoxType(){
        Object[] ptypes = new Class[]{BoundingBox.class,Float.TYPE,Float.TYPE,Float.TYPE};
        return MethodType.methodType(BoundingBox.class,(Class[])ptypes);
    }

    /**
     * Uses cells 4 and 5. The result type is void, so the invokeExact call takes no cast.
     */
    private static void drawBox(BoundingBox a) {
        CallLinkage link = CallLinkage.cells.get(4);
        if (link == null) {
            try {
                link = CallLinkage.keep(4, CallLinkage.site(drawBoxHandle(), MethodHandles.lookup(), "", drawBoxType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(4, null, v);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(a);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle drawBoxHandle(){
        CallLinkage link = CallLinkage.cells.get(5);
        if (link == null) {
            try {
                link = CallLinkage.keep(5,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(5,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(5,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType drawBoxType(){
        Object[] ptypes = new Class[]{BoundingBox.class};
        return MethodType.methodType(Void.TYPE,(Class[])ptypes);
    }

    /**
     * Uses cells 6 and 7. It shares tessellatorType with endTessellation but has its own cells, so
     * the two sites are linked independently.
     */
    private static void beginTessellation(VertexBatcher a) {
        CallLinkage link = CallLinkage.cells.get(6);
        if (link == null) {
            try {
                link = CallLinkage.keep(6, CallLinkage.site(beginTessellationHandle(), MethodHandles.lookup(), "", tessellatorType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(6, null, v);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(a);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle beginTessellationHandle(){
        CallLinkage link = CallLinkage.cells.get(7);
        if (link == null) {
            try {
                link = CallLinkage.keep(7,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(7,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(7,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType tessellatorType(){
        Object[] ptypes = new Class[]{VertexBatcher.class};
        return MethodType.methodType(Void.TYPE,(Class[])ptypes);
    }

    /**
     * Uses cells 8 and 9. rebuild compares the int result with the pass index to decide which list
     * a block goes into.
     */
    private static int getRenderPass(Block a) {
        CallLinkage link = CallLinkage.cells.get(8);
        if (link == null) {
            try {
                link = CallLinkage.keep(8, CallLinkage.site(getRenderPassHandle(), MethodHandles.lookup(), "", getRenderPassType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(8, null, v);
            }
        }
        try {
            return (int)((CallSite)link.get()).getTarget().invokeExact(a);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle getRenderPassHandle(){
        CallLinkage link = CallLinkage.cells.get(9);
        if (link == null) {
            try {
                link = CallLinkage.keep(9,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(9,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(9,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType getRenderPassType(){
        Object[] ptypes = new Class[]{Block.class};
        return MethodType.methodType(Integer.TYPE,(Class[])ptypes);
    }

    /**
     * Uses cells 10 and 11. All five arguments must keep exactly these static types for
     * invokeExact to match renderBlockType.
     */
    private static boolean renderBlock(BlockRenderer a, Block b, int c, int d, int e) {
        CallLinkage link = CallLinkage.cells.get(10);
        if (link == null) {
            try {
                link = CallLinkage.keep(10, CallLinkage.site(renderBlockHandle(), MethodHandles.lookup(), "", renderBlockType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(10, null, v);
            }
        }
        try {
            return (boolean)((CallSite)link.get()).getTarget().invokeExact(a,b,c,d,e);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle renderBlockHandle(){
        CallLinkage link = CallLinkage.cells.get(11);
        if (link == null) {
            try {
                link = CallLinkage.keep(11,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(11,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(11,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType renderBlockType(){
        Object[] ptypes = new Class[]{BlockRenderer.class,Block.class,Integer.TYPE,Integer.TYPE,Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE,(Class[])ptypes);
    }

    /**
     * Uses cells 12 and 13, with the same void batcher type as beginTessellation.
     */
    private static void endTessellation(VertexBatcher a) {
        CallLinkage link = CallLinkage.cells.get(12);
        if (link == null) {
            try {
                link = CallLinkage.keep(12, CallLinkage.site(endTessellationHandle(), MethodHandles.lookup(), "", tessellatorType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(12, null, v);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(a);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle endTessellationHandle(){
        CallLinkage link = CallLinkage.cells.get(13);
        if (link == null) {
            try {
                link = CallLinkage.keep(13,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(13,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(13,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    /**
     * Uses cells 14 and 15, the highest indices the sixteen-cell array allows.
     */
    private static boolean isBoxVisible(FrustumCuller x, BoundingBox y) {
        CallLinkage link = CallLinkage.cells.get(14);
        if (link == null) {
            try {
                link = CallLinkage.keep(14, CallLinkage.site(isBoxVisibleHandle(), MethodHandles.lookup(), "", isBoxVisibleType()), null);
            } catch (LinkageError v) {
                link = CallLinkage.keep(14, null, v);
            }
        }
        try {
            return (boolean)((CallSite)link.get()).getTarget().invokeExact(x,y);
        }
        catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodHandle isBoxVisibleHandle(){
        CallLinkage link = CallLinkage.cells.get(15);
        if (link == null) {
            try {
                link = CallLinkage.keep(15,
                                        MethodHandles.lookup().findStatic(
                        /* owner */ ChunkDisplayList.class,
                        /* method */ "",
                        /* type */ bootstrapType()),
                        /* error */ null);
            } catch (ReflectiveOperationException e) {
                link = CallLinkage.keep(15,
                                        /* handle */ null,
                            /* error */ CallLinkage.failure(e));
            } catch (LinkageError v) {
                link = CallLinkage.keep(15,
                                        /* handle */ null,
                        /* error */ v);
            }
        }
        return (MethodHandle)link.get();
    }

    private static MethodType isBoxVisibleType(){
        Object[] ptypes = new Class[]{FrustumCuller.class,BoundingBox.class};
        return MethodType.methodType(Boolean.TYPE,(Class[])ptypes);
    }

    /**
     * Immutable record of one link outcome, holding either a value or an error. Each index of
     * cells receives a record at most once and is never overwritten.
     */
    private static final class CallLinkage {

        /**
         * Sixteen cells, two per helper: the even index holds the call site and the odd index
         * holds the bootstrap handle. Adding a helper requires enlarging this array.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(16);

        final Object value;

        final LinkageError error;

        CallLinkage(final Object value,
                    final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty cell, so when threads race the first record
         * wins. Every caller gets the stored record, which may not be the one it built.
         */
        static CallLinkage keep(final int cell,
                                final Object value,
                                final LinkageError error) {
            cells.compareAndSet(cell,
                                null,
                                new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a failed link stays failed for the life of the
         * class.
         */
        Object get() {
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        /**
         * args are (lookup, name, type), and the result must be a CallSite whose target type
         * equals args[2]. Errors pass through unchanged. The ClassCastException and
         * WrongMethodTypeException raised here, and any other non-Error, are wrapped in
         * BootstrapMethodError, a LinkageError that the callers' catch blocks then cache.
         */
        static Object site(final MethodHandle bsm,
                           final Object... args) {
            Object site;
            try {
                if (!((site = bsm.invokeWithArguments(args)) instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error rethrow) {
                throw rethrow;
            } catch (Throwable unrecognized) {
                throw new BootstrapMethodError(unrecognized);
            }
        }

        static Object constant(final MethodHandle bsm,
                               final Object... args) {
            Object constant;
            try {
                // Requires a bootstrap that takes at least two parameters, the first of them a
                // Lookup.
                if ((bsm.type().parameterCount() < 2) || (bsm.type().parameterType(0) != MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                // invoke on the identity handle for class args[2] converts the bootstrap's result
                // to that class or rejects it. A ClassCastException from the rejection ends up as
                // BootstrapMethodError.
                constant = MethodHandles.identity((Class<?>)args[2]).invoke(bsm.invokeWithArguments(args));
                return constant;
            } catch (Error rethrow) {
                throw rethrow;
            } catch (Throwable unrecognized) {
                throw new BootstrapMethodError(unrecognized);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError. If its cause already is one, that cause
         * is returned. Otherwise the error is chosen by exception type (IllegalAccessError,
         * NoSuchMethodError or NoSuchFieldError), defaulting to IncompatibleClassChangeError.
         */
        static LinkageError failure(final ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            } else {
                LinkageError v = new IncompatibleClassChangeError(e.getMessage());
                if ((e instanceof IllegalAccessException)) {
                    v = new IllegalAccessError(e.getMessage());
                }
                if ((e instanceof NoSuchMethodException)) {
                    v = new NoSuchMethodError(e.getMessage());
                }
                if ((e instanceof NoSuchFieldException)) {
                    v = new NoSuchFieldError(e.getMessage());
                }
                // The new error's cause is the original cause, or the exception itself when the
                // cause is null.
                return (LinkageError)v.initCause((e.getCause() == null) ? e : e.getCause());
            }
        }

        /**
         * T is inferred as RuntimeException at each call, so the unchecked cast lets any Throwable
         * escape without being declared or wrapped. The method never returns normally; the
         * RuntimeException return type only lets callers write throw in front of it.
         */
        static <T extends Throwable>
        RuntimeException pass(final Throwable unrecognized) throws T {
            throw (T)unrecognized;
        }

    }

}
