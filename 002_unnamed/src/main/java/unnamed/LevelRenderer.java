package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.opengl.GL11;

import ru.solsavo.PathNode;
import ru.solsavo.Player;

/**
 * Draws the level as 16-cube chunks plus display lists for the surrounding ground and water,
 * rebuilding them on level changes.
 */
public final class LevelRenderer
    implements LevelListener
{
    private Level level;
    private WorldRenderer chunks[];
    /**
     * Same objects as chunks, reordered by distance from the player; chunks keeps grid order for
     * index lookups.
     */
    private WorldRenderer sortedChunks[];
    private int xChunks;
    private int yChunks;
    private int zChunks;
    private TextureLoader textures;
    private int listBase;
    private int renderPass = 0;
    private float lastX = 0.0F;
    private float lastY = 0.0F;
    private float lastZ = 0.0F;

    public LevelRenderer(Level level1, TextureLoader textureloader)
    {
        level = level1;
        textures = textureloader;
        level1.addListener(this);
        // Two consecutive list ids: listBase holds ground and walls, listBase + 1 holds water.
        listBase = GL11.glGenLists(2);
        allChanged();
    }

    public final void allChanged()
    {
        // A far-off position forces a re-sort on the next render.
        lastX = -900000F;
        lastY = -900000F;
        lastZ = -900000F;
        // Rounds up: width 100 gives 7 chunks, the last spanning x 96..100.
        xChunks = (level.width + 16 - 1) / 16;
        yChunks = (level.height + 16 - 1) / 16;
        zChunks = (level.depth + 16 - 1) / 16;
        chunks = new WorldRenderer[xChunks * yChunks * zChunks];
        sortedChunks = new WorldRenderer[xChunks * yChunks * zChunks];

        for(int i = 0; i < xChunks; i++)
        {
            for(int j = 0; j < yChunks; j++)
            {
                for(int k = 0; k < zChunks; k++)
                {
                    int l = i << 4;
                    int i1 = j << 4;
                    int k1 = k << 4;
                    int i2 = i + 1 << 4;
                    int k2 = j + 1 << 4;
                    int i3 = k + 1 << 4;
                    // Edge chunks are clipped to the level size.
                    if(i2 > level.width)
                        i2 = level.width;
                    if(k2 > level.height)
                        k2 = level.height;
                    if(i3 > level.depth)
                        i3 = level.depth;
                    // Same index formula as setDirtyRange; both must change together.
                    chunks[(i + j * xChunks) * zChunks + k] = new WorldRenderer(level, l, i1, k1, i2, k2, i3);
                    sortedChunks[(i + j * xChunks) * zChunks + k] = chunks[(i + j * xChunks) * zChunks + k];
                }
            }
        }

        GL11.glNewList(listBase, 4864);
        LevelRenderer levelrenderer = this;
        GL11.glEnable(3553);
        GL11.glBindTexture(3553, levelrenderer.textures.loadTexture("/assets/rock.png", 9728));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tessellator = Tessellator.instance;
        // Tile size is min(128, width, depth); width and depth must be positive, since with 0 the
        // loops below never advance.
        int j1 = 128;
        if(128 > levelrenderer.level.width)
            j1 = levelrenderer.level.width;
        if(j1 > levelrenderer.level.depth)
            j1 = levelrenderer.level.depth;
        tessellator.startDrawing();
        // Covers five tiles past each edge; tiles inside the level lie at y 0, those outside at y
        // 30.
        for(int j3 = -j1 * 5; j3 < levelrenderer.level.width + j1 * 5; j3 += j1)
        {
            for(int l3 = -j1 * 5; l3 < levelrenderer.level.depth + j1 * 5; l3 += j1)
            {
                float f = 30F;
                if(j3 >= 0 && l3 >= 0 && j3 < levelrenderer.level.width && l3 < levelrenderer.level.depth)
                    f = 0.0F;
                tessellator.addVertexWithUV(j3, f, l3 + j1, 0.0F, j1);
                tessellator.addVertexWithUV(j3 + j1, f, l3 + j1, j1, j1);
                tessellator.addVertexWithUV(j3 + j1, f, l3, j1, 0.0F);
                tessellator.addVertexWithUV(j3, f, l3, 0.0F, 0.0F);
            }

        }

        tessellator.draw();
        GL11.glBindTexture(3553, levelrenderer.textures.loadTexture("/assets/rock.png", 9728));
        GL11.glColor3f(0.8F, 0.8F, 0.8F);
        tessellator.startDrawing();
        // Walls from y 0 to 30 along z = 0 and z = depth, then the x sides with a darker tint.
        for(int k3 = 0; k3 < levelrenderer.level.width; k3 += j1)
        {
            tessellator.addVertexWithUV(k3, 0.0F, 0.0F, 0.0F, 0.0F);
            tessellator.addVertexWithUV(k3 + j1, 0.0F, 0.0F, j1, 0.0F);
            tessellator.addVertexWithUV(k3 + j1, 30F, 0.0F, j1, 30F);
            tessellator.addVertexWithUV(k3, 30F, 0.0F, 0.0F, 30F);
            tessellator.addVertexWithUV(k3, 30F, levelrenderer.level.depth, 0.0F, 30F);
            tessellator.addVertexWithUV(k3 + j1, 30F, levelrenderer.level.depth, j1, 30F);
            tessellator.addVertexWithUV(k3 + j1, 0.0F, levelrenderer.level.depth, j1, 0.0F);
            tessellator.addVertexWithUV(k3, 0.0F, levelrenderer.level.depth, 0.0F, 0.0F);
        }

        GL11.glColor3f(0.6F, 0.6F, 0.6F);
        for(int i4 = 0; i4 < levelrenderer.level.depth; i4 += j1)
        {
            tessellator.addVertexWithUV(0.0F, 30F, i4, 0.0F, 0.0F);
            tessellator.addVertexWithUV(0.0F, 30F, i4 + j1, j1, 0.0F);
            tessellator.addVertexWithUV(0.0F, 0.0F, i4 + j1, j1, 30F);
            tessellator.addVertexWithUV(0.0F, 0.0F, i4, 0.0F, 30F);
            tessellator.addVertexWithUV(levelrenderer.level.width, 0.0F, i4, 0.0F, 30F);
            tessellator.addVertexWithUV(levelrenderer.level.width, 0.0F, i4 + j1, j1, 30F);
            tessellator.addVertexWithUV(levelrenderer.level.width, 30F, i4 + j1, j1, 0.0F);
            tessellator.addVertexWithUV(levelrenderer.level.width, 30F, i4, 0.0F, 0.0F);
        }

        tessellator.draw();
        GL11.glDisable(3042);
        GL11.glDisable(3553);
        GL11.glEndList();
        GL11.glNewList(listBase + 1, 4864);
        levelrenderer = this;
        GL11.glEnable(3553);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glBindTexture(3553, levelrenderer.textures.loadTexture("/assets/water.png", 9728));
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        tessellator = Tessellator.instance;
        j1 = 128;
        if(128 > levelrenderer.level.width)
            j1 = levelrenderer.level.width;
        if(j1 > levelrenderer.level.depth)
            j1 = levelrenderer.level.depth;
        tessellator.startDrawing();
        for(int k5 = -j1 * 5; k5 < levelrenderer.level.width + j1 * 5; k5 += j1)
        {
            // Water only outside the level, at 31.9.
            for(int j6 = -j1 * 5; j6 < levelrenderer.level.depth + j1 * 5; j6 += j1)
                if(k5 < 0 || j6 < 0 || k5 >= levelrenderer.level.width || j6 >= levelrenderer.level.depth)
                {
                    tessellator.addVertexWithUV(k5, 31.9F, j6 + j1, 0.0F, j1);
                    tessellator.addVertexWithUV(k5 + j1, 31.9F, j6 + j1, j1, j1);
                    tessellator.addVertexWithUV(k5 + j1, 31.9F, j6, j1, 0.0F);
                    tessellator.addVertexWithUV(k5, 31.9F, j6, 0.0F, 0.0F);
                    // Each quad is emitted again in reverse winding so it stays visible from above
                    // and below whatever face culling is set.
                    tessellator.addVertexWithUV(k5, 31.9F, j6, 0.0F, 0.0F);
                    tessellator.addVertexWithUV(k5 + j1, 31.9F, j6, j1, 0.0F);
                    tessellator.addVertexWithUV(k5 + j1, 31.9F, j6 + j1, j1, j1);
                    tessellator.addVertexWithUV(k5, 31.9F, j6 + j1, 0.0F, j1);
                }

        }

        tessellator.draw();
        GL11.glDisable(3042);
        GL11.glDisable(3553);
        GL11.glEndList();
        for(int l4 = 0; l4 < chunks.length; l4++)
            chunks[l4].invalidate();

    }

    /**
     * Returns null, not an empty list, when nothing is dirty.
     */
    public final List getDirtyChunks()
    {
        ArrayList arraylist = null;

        for(int i = 0; i < chunks.length; i++)
        {
            WorldRenderer worldrenderer = chunks[i];
            if(worldrenderer.isDirty())
            {
                if(arraylist == null)
                    arraylist = new ArrayList();
                arraylist.add(worldrenderer);
            }
        }

        return arraylist;
    }

    public final void render(Player player, int i)
    {
        GL11.glEnable(3553);
        GL11.glBindTexture(3553, textures.loadTexture("/assets/terrain.png", 9728));
        float f = player.posX - lastX;
        float f1 = player.posY - lastY;
        float f2 = player.posZ - lastZ;
        // Re-sorts only after the player moves more than 8 units (64 is 8 squared) since the last
        // sort.
        if(f * f + f1 * f1 + f2 * f2 > 64F)
        {
            lastX = player.posX;
            lastY = player.posY;
            lastZ = player.posZ;
            Arrays.sort(sortedChunks, new DistanceComparator(player));
        }
        for(int k = 0; k < sortedChunks.length; k++)
            if(sortedChunks[k].isVisible)
            {
                // Pass 0 draws every visible chunk; passes 1, 2 and 3 only those within 128, 64 or
                // 32 units.
                float f3 = 256 / (1 << renderPass);
                if(renderPass == 0 || sortedChunks[k].getDistanceSq(player) < f3 * f3)
                    sortedChunks[k].renderLayer(i);
            }

        GL11.glDisable(3553);
    }

    public final void renderGround()
    {
        GL11.glCallList(listBase);
    }

    public final void renderWater()
    {
        GL11.glCallList(listBase + 1);
    }

    /**
     * Emits GL selection names for each face of full-cube blocks near the player; hit records read
     * 0, x, y, z, face.
     */
    public final void pick(Player player, Frustum frustum)
    {
        Tessellator tessellator = Tessellator.instance;
        AABB aabb = player.boundingBox.expand(2.5F, 2.5F, 2.5F);
        int i = (int)aabb.minX;
        int j = (int)(aabb.maxX + 1.0F);
        int k = (int)aabb.minY;
        int l = (int)(aabb.maxY + 1.0F);
        int i1 = (int)aabb.minZ;
        int j1 = (int)(aabb.maxZ + 1.0F);
        GL11.glInitNames();
        GL11.glPushName(0);
        GL11.glPushName(0);
        for(int k1 = i; k1 < j; k1++)
        {
            GL11.glLoadName(k1);
            GL11.glPushName(0);
            for(int l1 = k; l1 < l; l1++)
            {
                GL11.glLoadName(l1);
                GL11.glPushName(0);
                for(int i2 = i1; i2 < j1; i2++)
                {
                    Block block;
                    if((block = Block.blocks[level.getTile(k1, l1, i2)]) != null && block.isFullCube() && frustum.isBoxVisible(Block.createBox(k1, l1, i2)))
                    {
                        GL11.glLoadName(i2);
                        GL11.glPushName(0);
                        for(int k2 = 0; k2 < 6; k2++)
                        {
                            GL11.glLoadName(k2);
                            tessellator.startDrawing();
                            Block.renderBoundaryFace(player, tessellator, k1, l1, i2, k2);
                            tessellator.draw();
                        }

                        GL11.glPopName();
                    }
                }

                GL11.glPopName();
            }

            GL11.glPopName();
        }

        GL11.glPopName();
        GL11.glPopName();
    }

    public final void renderHit(Player player, PathNode hitResult, int i, int j)
    {
        Tessellator tessellator = Tessellator.instance;
        GL11.glEnable(3042);
        GL11.glEnable(3008);
        GL11.glBlendFunc(770, 1);
        // Alpha pulses between 0.1 and 0.3, blended additively.
        float f = ((float)Math.sin((double)System.currentTimeMillis() / 100D) * 0.2F + 0.4F) * 0.5F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, f);
        // Mode 0 highlights the hit block; otherwise block j is previewed in the adjacent cell.
        if(i == 0)
        {
            tessellator.startDrawing();
            for(int k = 0; k < 6; k++)
            {
                Block block = Block.stone;
                Block.renderBoundaryFace(player, tessellator, hitResult.blockX, hitResult.blockY, hitResult.blockZ, k);
            }

            tessellator.draw();
        } else
        {
            GL11.glBlendFunc(770, 771);
            float f1 = (float)Math.sin((double)System.currentTimeMillis() / 100D) * 0.2F + 0.8F;
            GL11.glColor4f(f1, f1, f1, (float)Math.sin((double)System.currentTimeMillis() / 200D) * 0.2F + 0.5F);
            GL11.glEnable(3553);
            GL11.glBindTexture(3553, textures.loadTexture("/assets/terrain.png", 9728));
            int l = hitResult.blockX;
            int i1 = hitResult.blockY;
            int j1 = hitResult.blockZ;
            // Sides 0 and 1 step y down and up, 2 and 3 step z, 4 and 5 step x.
            if(hitResult.side == 0)
                i1--;
            if(hitResult.side == 1)
                i1++;
            if(hitResult.side == 2)
                j1--;
            if(hitResult.side == 3)
                j1++;
            if(hitResult.side == 4)
                l--;
            if(hitResult.side == 5)
                l++;
            tessellator.startDrawing();
            tessellator.disableColor();
            Block.blocks[j].renderNeighbors(tessellator, level, 0, l, i1, j1);
            Block.blocks[j].renderNeighbors(tessellator, level, 1, l, i1, j1);
            tessellator.draw();
            GL11.glDisable(3553);
        }
        GL11.glDisable(3042);
        GL11.glDisable(3008);
    }

    /**
     * Unit-cube wireframe: bottom and top squares as line strips, then four vertical edges; mode 1
     * outlines the neighbouring cell on the hit side.
     */
    public static void renderHitOutline(PathNode hitResult, int i)
    {
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
        float f = hitResult.blockX;
        float f1 = hitResult.blockY;
        float f2 = hitResult.blockZ;
        if(i == 1)
        {
            if(hitResult.side == 0)
                f1 -= 1.0F;
            if(hitResult.side == 1)
                f1 += 1.0F;
            if(hitResult.side == 2)
                f2 -= 1.0F;
            if(hitResult.side == 3)
                f2 += 1.0F;
            if(hitResult.side == 4)
                f -= 1.0F;
            if(hitResult.side == 5)
                f += 1.0F;
        }
        GL11.glBegin(3);
        GL11.glVertex3f(f, f1, f2);
        GL11.glVertex3f(f + 1.0F, f1, f2);
        GL11.glVertex3f(f + 1.0F, f1, f2 + 1.0F);
        GL11.glVertex3f(f, f1, f2 + 1.0F);
        GL11.glVertex3f(f, f1, f2);
        GL11.glEnd();
        GL11.glBegin(3);
        GL11.glVertex3f(f, f1 + 1.0F, f2);
        GL11.glVertex3f(f + 1.0F, f1 + 1.0F, f2);
        GL11.glVertex3f(f + 1.0F, f1 + 1.0F, f2 + 1.0F);
        GL11.glVertex3f(f, f1 + 1.0F, f2 + 1.0F);
        GL11.glVertex3f(f, f1 + 1.0F, f2);
        GL11.glEnd();
        GL11.glBegin(1);
        GL11.glVertex3f(f, f1, f2);
        GL11.glVertex3f(f, f1 + 1.0F, f2);
        GL11.glVertex3f(f + 1.0F, f1, f2);
        GL11.glVertex3f(f + 1.0F, f1 + 1.0F, f2);
        GL11.glVertex3f(f + 1.0F, f1, f2 + 1.0F);
        GL11.glVertex3f(f + 1.0F, f1 + 1.0F, f2 + 1.0F);
        GL11.glVertex3f(f, f1, f2 + 1.0F);
        GL11.glVertex3f(f, f1 + 1.0F, f2 + 1.0F);
        GL11.glEnd();
        GL11.glDisable(3042);
    }

    /**
     * Marks every chunk overlapping the inclusive block range; division truncates toward zero, so
     * -1 maps to chunk 0, and the clamps keep indices in range.
     */
    private void setDirtyRange(int i, int j, int k, int l, int i1, int j1)
    {
        int k1 = i / 16;
        int l1 = l / 16;
        int i2 = j / 16;
        int j2 = i1 / 16;
        int k2 = k / 16;
        int l2 = j1 / 16;
        if(k1 < 0)
            k1 = 0;
        if(i2 < 0)
            i2 = 0;
        if(k2 < 0)
            k2 = 0;
        if(l1 >= xChunks)
            l1 = xChunks - 1;
        if(j2 >= yChunks)
            j2 = yChunks - 1;
        if(l2 >= zChunks)
            l2 = zChunks - 1;
        for(int i3 = k1; i3 <= l1; i3++)
        {
            for(int j3 = i2; j3 <= j2; j3++)
            {
                for(int k3 = k2; k3 <= l2; k3++)
                    chunks[(i3 + j3 * xChunks) * zChunks + k3].markDirty();

            }

        }

    }

    public final void tileChanged(int i, int j, int k)
    {
        // The one-block margin also dirties bordering chunks: a change at x = 16 covers x 15..17,
        // chunks 0 and 1.
        setDirtyRange(i - 1, j - 1, k - 1, i + 1, j + 1, k + 1);
    }

    public final void lightColumnChanged(int i, int j, int k, int l)
    {
        // Arguments arrive as (x, z, y0, y1) and are reordered into setDirtyRange's x, y, z order.
        setDirtyRange(i - 1, k - 1, j - 1, i + 1, l + 1, j + 1);
    }

    public final void nextPass()
    {
        // Cycles 0..3, driving the distance limit in render.
        renderPass = (renderPass + 1) % 4;
    }

    public final void cullChunks(Frustum frustum)
    {
        // Sets isVisible, which render checks before drawing.
        for(int i = 0; i < chunks.length; i++)
            chunks[i].isVisible = frustum.isBoxVisible(chunks[i].boundingBox);

    }
}
