package unnamed;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import ru.solsavo.client.SolsaVo;

public final class WorldRenderer2 implements RegionListener{
    private World world;
    private TextureManager textureManager;
    private int chunkListBase;
    private List chunksToRender = new ArrayList<>();
    private ChunkDisplayList[] sortedChunks;
    private ChunkDisplayList[] chunks;
    private int chunkCountX;
    private int chunkCountY;
    private int chunkCountZ;
    private int chunkListStart;
    private SolsaVo game;
    private BlockRenderer blockRenderer;
    private IntBuffer queryIds;
    private int cursorY;
    private IntBuffer intBuffer = BufferUtils.createIntBuffer(64);
    private int cursorW;
    public float breakProgress;

    private void drawGroundShadow() {
        World world;
        float seaLevel = (world = this.world).seaLevel;
        GL11.glBlendFunc(770, 771);
        Tessellator tessellator = Tessellator.instance;
        int step = 128;
        if(128 > this.world.rowStride) {
            step = this.world.rowStride;
        }

        if(step > this.world.depth) {
            step = this.world.depth;
        }

        int margin = 2048 / step;
        beginShadowQuads(tessellator);
        float offsetX = Block.WATER.minX;
        float offsetZ = Block.WATER.minZ;

        for(int x = -step * margin; x < this.world.rowStride + step * margin; x += step) {
            for(int z = -step * margin; z < this.world.depth + step * margin; z += step) {
                float y = seaLevel + Block.WATER.minY;
                // Tiles inside the world bounds are skipped unless the sea level is below zero
                if(!(seaLevel < 0.0F) && x >= 0 && z >= 0 && x < this.world.rowStride && z < this.world.depth) {
                    continue;
                }
                shadowFrontMinXMaxZ(tessellator, x + offsetX, y, z + step + offsetZ, 0.0F, step);
                shadowFrontMaxXMaxZ(tessellator, x + step + offsetX, y, z + step + offsetZ, step, step);
                shadowFrontMaxXMinZ(tessellator, x + step + offsetX, y, z + offsetZ, step, 0.0F);
                shadowFrontMinXMinZ(tessellator, x + offsetX, y, z + offsetZ, 0.0F, 0.0F);
                shadowBackMinXMinZ(tessellator, x + offsetX, y, z + offsetZ, 0.0F, 0.0F);
                shadowBackMaxXMinZ(tessellator, x + step + offsetX, y, z + offsetZ, step, 0.0F);
                shadowBackMaxXMaxZ(tessellator, x + step + offsetX, y, z + step + offsetZ, step, step);
                shadowBackMinXMaxZ(tessellator, x + offsetX, y, z + step + offsetZ, 0.0F, step);
            }
        }

        endShadowQuads(tessellator);
        GL11.glDisable(3042);
    }


    public final void cullDistantChunks(Player player) {
        sortChunksByDistance(this.chunksToRender, new ZeroComparator(player));
        int lastIndex = this.chunksToRender.size() - 1;
        int count = this.chunksToRender.size();

        for(int i = 0; i < count; ++i) {
            ChunkDisplayList chunk;
            if(chunkDistanceSquared(chunk = (ChunkDisplayList)this.chunksToRender.get(lastIndex - i), player) > 2500.0F && i > 4) {
                return;
            }

            this.chunksToRender.remove(chunk);
            releaseChunk(chunk);
            chunk.needsRebuild = false;
        }

    }

    public final void drawBlockDamage(SweepHit hit) {
        Tessellator tessellator = Tessellator.instance;
        GL11.glEnable(3042);
        GL11.glEnable(3008);
        GL11.glBlendFunc(770, 1);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, (sinePulse(currentTimeMillis() / 100.0F) * 0.2F + 0.4F) * 0.5F);
        if(this.breakProgress > 0.0F) {
            GL11.glBlendFunc(774, 768);
            GL11.glBindTexture(3553, textureIdOf(this.textureManager, StringDecoderC.decode("")));
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            GL11.glPushMatrix();
            int blockId;
            Block block = (blockId = blockIdAt(this.world, hit.blockX, hit.blockY, hit.blockZ)) > 0?Block.BLOCKS[blockId]:null;
            GL11.glDisable(3008);
            beginBreakOverlay(tessellator);
            beginBreakQuads(tessellator);
            if(block == null) {
                block = Block.STONE;
            }

            renderBreakBlock(this.blockRenderer, block, hit.blockX, hit.blockY, hit.blockZ, 240 + (int)(this.breakProgress * 10.0F));
            endBreakQuads(tessellator);
            GL11.glEnable(3008);
            GL11.glDepthMask(true);
            GL11.glPopMatrix();
        }

        GL11.glDisable(3042);
        GL11.glDisable(3008);
    }

    public final void drawSelectionBox(SweepHit hit) {
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(255.0F, 255.0F, 255.0F, 255.0F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(3553);
        GL11.glDepthMask(false);
        int blockId;
        if((blockId = outlineBlockIdAt(this.world, hit.blockX, hit.blockY, hit.blockZ)) > 0) {
            Block selected = Block.BLOCKS[blockId];
            int blockX = hit.blockX;
            int blockY = hit.blockY;
            int blockZ = hit.blockZ;
            int y = blockY;
            int x = blockX;
            Block block = selected;
            BoundingBox box = inflateBox(new BoundingBox((float) x + block.minX, (float) y + block.minY, (float) blockZ + block.minZ, (float) x + block.maxX, (float) y + block.maxY, (float) blockZ + block.maxZ), 0.002f, 0.002f, 0.002f);
            Tessellator tessellator = Tessellator.instance;
            beginBottomOutline(Tessellator.instance, 3);
            bottomOutlineMinXMinZ(tessellator, box.minX, box.minY, box.minZ);
            bottomOutlineMaxXMinZ(tessellator, box.maxX, box.minY, box.minZ);
            bottomOutlineMaxXMaxZ(tessellator, box.maxX, box.minY, box.maxZ);
            bottomOutlineMinXMaxZ(tessellator, box.minX, box.minY, box.maxZ);
            bottomOutlineClose(tessellator, box.minX, box.minY, box.minZ);
            endBottomOutline(tessellator);
            beginTopOutline(tessellator, 3);
            topOutlineMinXMinZ(tessellator, box.minX, box.maxY, box.minZ);
            topOutlineMaxXMinZ(tessellator, box.maxX, box.maxY, box.minZ);
            topOutlineMaxXMaxZ(tessellator, box.maxX, box.maxY, box.maxZ);
            topOutlineMinXMaxZ(tessellator, box.minX, box.maxY, box.maxZ);
            topOutlineClose(tessellator, box.minX, box.maxY, box.minZ);
            endTopOutline(tessellator);
            beginEdgeLines(tessellator, 1);
            edgeMinXMinZBottom(tessellator, box.minX, box.minY, box.minZ);
            edgeMinXMinZTop(tessellator, box.minX, box.maxY, box.minZ);
            edgeMaxXMinZBottom(tessellator, box.maxX, box.minY, box.minZ);
            edgeMaxXMinZTop(tessellator, box.maxX, box.maxY, box.minZ);
            edgeMaxXMaxZBottom(tessellator, box.maxX, box.minY, box.maxZ);
            edgeMaxXMaxZTop(tessellator, box.maxX, box.maxY, box.maxZ);
            edgeMinXMaxZBottom(tessellator, box.minX, box.minY, box.maxZ);
            edgeMinXMaxZTop(tessellator, box.minX, box.maxY, box.maxZ);
            endEdgeLines(tessellator);
        }

        GL11.glDepthMask(true);
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }

    private void queueChunksInBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        int minChunkX = minX / 16;
        int minChunkY = minY / 16;
        int minChunkZ = minZ / 16;
        int maxChunkX = maxX / 16;
        int maxChunkY = maxY / 16;
        int maxChunkZ = maxZ / 16;

        if(minChunkX < 0) {
            minChunkX = 0;
        }

        if(minChunkY < 0) {
            minChunkY = 0;
        }

        if(minChunkZ < 0) {
            minChunkZ = 0;
        }

        if(maxChunkX > this.chunkCountX - 1) {
            maxChunkX = this.chunkCountX - 1;
        }

        if(maxChunkY > this.chunkCountY - 1) {
            maxChunkY = this.chunkCountY - 1;
        }

        if(maxChunkZ > this.chunkCountZ - 1) {
            maxChunkZ = this.chunkCountZ - 1;
        }

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkY = minChunkY; chunkY <= maxChunkY; chunkY++) {
                for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                    ChunkDisplayList chunk;
                    if (!(chunk = this.chunks[(chunkZ * this.chunkCountY + chunkY) * this.chunkCountX + chunkX]).needsRebuild) {
                        chunk.needsRebuild = true;
                        this.chunksToRender.add(this.chunks[(chunkZ * this.chunkCountY + chunkY) * this.chunkCountX + chunkX]);
                    }
                }
            }
        }
    }

    @Override
    public final void onSectionLit(int x, int y, int z) {
        this.queueChunksInBox(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public final void onRegionDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.queueChunksInBox(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);

    }

    public final void renderChunks(FrustumCuller frustum) {
        for(int i = 0; i < this.chunks.length; ++i) {
            updateChunkVisibility(this.chunks[i], frustum);
        }

    }


    @Override
    public final void onQuadEmitted(String text, float x, float y, float z, float width, float height) {
        drawLabel(this.game.overlayRenderer, text, x, y, z, width, height);
    }

    @Override
    public final void onTextEmitted(String str, float x, float y, float z) {
        LivingEntity provider = this.world.chunkProvider;
        LivingEntity provider1 = this.world.chunkProvider;
        LivingEntity provider2 = world.chunkProvider;

    }

    @Override
    public final void onPointEmitted(float x, float y, float z) {
        drawPoint(this.game.overlayRenderer, x, y, z);
    }

    @Override
    public final void onLightAdded(Entity entity) {
        if(entity.displayName != null) {
            acquireTexture(this.textureManager, entity.displayName, new TextureSource());
        }
    }

    @Override
    public final void onLightRemoved(Entity entity) {
        if(entity.displayName != null) {
            releaseTexture(this.textureManager, entity.displayName);
        }
    }

    @Override
    public final void onUpdateFinished() {
        GL11.glNewList(this.chunkListBase, 4864);
        buildGroundLists();
        GL11.glEndList();
        GL11.glNewList(this.chunkListBase + 1, 4864);
        this.drawGroundShadow();
        GL11.glEndList();
    }
    private static transient volatile Object[] bootstrapCache;

    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual34 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[34] == null)
            bootstrapCache[34] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[34];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual35 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[35] == null)
            bootstrapCache[35] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[35];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual5 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[5] == null)
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[5];
    }



    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic1 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[1] == null)
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[1];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual15 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[15] == null)
            bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                            StringDecoderA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[15];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual19 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[19] == null)
            bootstrapCache[19] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                            StringDecoderA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[19];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual12 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[12] == null)
            bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[12];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual28 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[28] == null)
            bootstrapCache[28] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[28];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic36 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[36] == null)
            bootstrapCache[36] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[36];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual33 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[33] == null)
            bootstrapCache[33] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[33];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual24 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[24] == null)
            bootstrapCache[24] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[24];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual22 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[22] == null)
            bootstrapCache[22] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[22];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic38 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[38] == null)
            bootstrapCache[38] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[38];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual40 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[40] == null)
            bootstrapCache[40] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[40];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual23 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[23] == null)
            bootstrapCache[23] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[23];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual9 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[9] == null)
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[9];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual25 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        if (bootstrapCache[25] == null)
            bootstrapCache[25] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[25];
    }
}
