/*
 * Draws a Level as a grid of 16-cube chunks plus two fixed display lists, one for the rock floor
 * and border walls and one for the water around the level. It registers itself as the level's
 * listener. allChanged rebuilds the chunk grid and both lists, while tileChanged and
 * lightColumnChanged mark nearby chunks dirty, and callers collect those through getDirtyChunks.
 * Each frame, cullChunks sets chunk visibility from a frustum and render then draws the visible
 * chunks of one layer in distance order. pick and the two hit methods support block selection:
 * pick draws candidate faces under the GL selection name stack, and the hit methods draw the
 * chosen cell.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.opengl.GL11;

import ru.solsavo.PathNode;
import ru.solsavo.Player;

public final class LevelRenderer
    implements LevelListener
{
    private Level level;
    /**
     * Chunks in grid order at index (i + j * xChunks) * zChunks + k, where i, j and k are chunk
     * coordinates along x, y and z.
     */
    private WorldRenderer chunks[];
    /**
     * The same chunk objects, reordered by distance inside render; only this array's order
     * changes.
     */
    private WorldRenderer sortedChunks[];
    private int xChunks;
    private int yChunks;
    private int zChunks;
    private TextureLoader textures;
    /**
     * First of two display lists: listBase holds the ground and walls, and listBase + 1 holds the
     * water.
     */
    private int listBase;
    /**
     * Cycles from 0 to 3 through nextPass and limits how far away chunks are drawn in render.
     */
    private int renderPass = 0;
    /**
     * Player position at the last sort. allChanged sets it far away, so the next render always
     * sorts.
     */
    private float lastX = 0.0F;
    private float lastY = 0.0F;
    private float lastZ = 0.0F;

    public LevelRenderer(Level level, TextureLoader textureLoader)
    {
        this.level = level;
        textures = textureLoader;
        level.addListener(this);
        // The two lists are allocated once here, and allChanged recompiles them in place each time
        // it runs.
        listBase = GL11.glGenLists(2);
        allChanged();
    }

    public final void allChanged()
    {
        lastX = -900000F;
        lastY = -900000F;
        lastZ = -900000F;
        // Ceiling division: a width of 100 gives 7 chunks, the last one covering x 96 to 100 after
        // the clamp below, and a width of 256 gives 16.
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
                    int x0 = i << 4;
                    int y0 = j << 4;
                    int z0 = k << 4;
                    int x1 = i + 1 << 4;
                    int y1 = j + 1 << 4;
                    int z1 = k + 1 << 4;
                    if(x1 > level.width)
                        x1 = level.width;
                    if(y1 > level.height)
                        y1 = level.height;
                    if(z1 > level.depth)
                        z1 = level.depth;
                    chunks[(i + j * xChunks) * zChunks + k] = new WorldRenderer(level, x0, y0, z0, x1, y1, z1);
                    sortedChunks[(i + j * xChunks) * zChunks + k] = chunks[(i + j * xChunks) * zChunks + k];
                }
            }
        }

        // Ground list: the floor inside the level at y 0 and a surrounding ring at y 30, built
        // from square tiles of tileSize cubes.
        GL11.glNewList(listBase, GL11.GL_COMPILE);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.loadTexture("/assets/rock.png", GL11.GL_NEAREST));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tessellator = Tessellator.instance;
        // tileSize is 128, capped by width and depth, and texture coordinates equal world units.
        // The ring reaches five tiles past each edge, so a 256-wide level spans x from -640 up to
        // 896.
        int tileSize = 128;
        if(128 > level.width)
            tileSize = level.width;
        if(tileSize > level.depth)
            tileSize = level.depth;
        tessellator.startDrawing();
        for(int x = -tileSize * 5; x < level.width + tileSize * 5; x += tileSize)
        {
            for(int z = -tileSize * 5; z < level.depth + tileSize * 5; z += tileSize)
            {
                float y = 30F;
                if(x >= 0 && z >= 0 && x < level.width && z < level.depth)
                    y = 0.0F;
                tessellator.addVertexWithUV(x, y, z + tileSize, 0.0F, tileSize);
                tessellator.addVertexWithUV(x + tileSize, y, z + tileSize, tileSize, tileSize);
                tessellator.addVertexWithUV(x + tileSize, y, z, tileSize, 0.0F);
                tessellator.addVertexWithUV(x, y, z, 0.0F, 0.0F);
            }

        }

        tessellator.draw();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.loadTexture("/assets/rock.png", GL11.GL_NEAREST));
        GL11.glColor3f(0.8F, 0.8F, 0.8F);
        // Walls from y 0 to 30 along the z = 0 and z = depth edges, then in a darker shade along x
        // = 0 and x = width.
        tessellator.startDrawing();
        for(int x = 0; x < level.width; x += tileSize)
        {
            tessellator.addVertexWithUV(x, 0.0F, 0.0F, 0.0F, 0.0F);
            tessellator.addVertexWithUV(x + tileSize, 0.0F, 0.0F, tileSize, 0.0F);
            tessellator.addVertexWithUV(x + tileSize, 30F, 0.0F, tileSize, 30F);
            tessellator.addVertexWithUV(x, 30F, 0.0F, 0.0F, 30F);
            tessellator.addVertexWithUV(x, 30F, level.depth, 0.0F, 30F);
            tessellator.addVertexWithUV(x + tileSize, 30F, level.depth, tileSize, 30F);
            tessellator.addVertexWithUV(x + tileSize, 0.0F, level.depth, tileSize, 0.0F);
            tessellator.addVertexWithUV(x, 0.0F, level.depth, 0.0F, 0.0F);
        }

        GL11.glColor3f(0.6F, 0.6F, 0.6F);
        for(int z = 0; z < level.depth; z += tileSize)
        {
            tessellator.addVertexWithUV(0.0F, 30F, z, 0.0F, 0.0F);
            tessellator.addVertexWithUV(0.0F, 30F, z + tileSize, tileSize, 0.0F);
            tessellator.addVertexWithUV(0.0F, 0.0F, z + tileSize, tileSize, 30F);
            tessellator.addVertexWithUV(0.0F, 0.0F, z, 0.0F, 30F);
            tessellator.addVertexWithUV(level.width, 0.0F, z, 0.0F, 30F);
            tessellator.addVertexWithUV(level.width, 0.0F, z + tileSize, tileSize, 30F);
            tessellator.addVertexWithUV(level.width, 30F, z + tileSize, tileSize, 0.0F);
            tessellator.addVertexWithUV(level.width, 30F, z, 0.0F, 0.0F);
        }

        tessellator.draw();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEndList();
        // Water list: blended quads at y 31.9, placed only outside the level's footprint.
        GL11.glNewList(listBase + 1, GL11.GL_COMPILE);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.loadTexture("/assets/water.png", GL11.GL_NEAREST));
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        tessellator = Tessellator.instance;
        tileSize = 128;
        if(128 > level.width)
            tileSize = level.width;
        if(tileSize > level.depth)
            tileSize = level.depth;
        tessellator.startDrawing();
        for(int x = -tileSize * 5; x < level.width + tileSize * 5; x += tileSize)
        {
            for(int z = -tileSize * 5; z < level.depth + tileSize * 5; z += tileSize)
                if(x < 0 || z < 0 || x >= level.width || z >= level.depth)
                {
                    // Each quad is emitted in both windings, so it shows from above and below
                    // whatever face culling is set.
                    tessellator.addVertexWithUV(x, 31.9F, z + tileSize, 0.0F, tileSize);
                    tessellator.addVertexWithUV(x + tileSize, 31.9F, z + tileSize, tileSize, tileSize);
                    tessellator.addVertexWithUV(x + tileSize, 31.9F, z, tileSize, 0.0F);
                    tessellator.addVertexWithUV(x, 31.9F, z, 0.0F, 0.0F);
                    tessellator.addVertexWithUV(x, 31.9F, z, 0.0F, 0.0F);
                    tessellator.addVertexWithUV(x + tileSize, 31.9F, z, tileSize, 0.0F);
                    tessellator.addVertexWithUV(x + tileSize, 31.9F, z + tileSize, tileSize, tileSize);
                    tessellator.addVertexWithUV(x, 31.9F, z + tileSize, 0.0F, tileSize);
                }

        }

        tessellator.draw();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEndList();
        for(int i = 0; i < chunks.length; i++)
            chunks[i].invalidate();

    }

    /**
     * Returns null rather than an empty list when no chunk is dirty; the order follows the grid
     * array.
     */
    public final List getDirtyChunks()
    {
        ArrayList dirty = null;

        for(int i = 0; i < chunks.length; i++)
        {
            WorldRenderer chunk = chunks[i];
            if(chunk.isDirty())
            {
                if(dirty == null)
                    dirty = new ArrayList();
                dirty.add(chunk);
            }
        }

        return dirty;
    }

    public final void render(Player player, int layer)
    {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.loadTexture("/assets/terrain.png", GL11.GL_NEAREST));
        float xd = player.posX - lastX;
        float yd = player.posY - lastY;
        float zd = player.posZ - lastZ;
        // The chunks are sorted again only after the player has moved more than 8 units (squared
        // distance 64) since the last sort, which keeps the cost of each frame low.
        if(xd * xd + yd * yd + zd * zd > 64F)
        {
            lastX = player.posX;
            lastY = player.posY;
            lastZ = player.posZ;
            Arrays.sort(sortedChunks, new DistanceComparator(player));
        }
        for(int i = 0; i < sortedChunks.length; i++)
            if(sortedChunks[i].isVisible)
            {
                // Integer division happens before the conversion, so passes 0 to 3 give 256, 128,
                // 64 and 32. Pass 0 draws every visible chunk regardless of distance.
                float maxDistance = 256 / (1 << renderPass);
                if(renderPass == 0 || sortedChunks[i].getDistanceSq(player) < maxDistance * maxDistance)
                    sortedChunks[i].renderLayer(layer);
            }

        GL11.glDisable(GL11.GL_TEXTURE_2D);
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
     * Covers the cells of the player box grown by 2.5 on each side and draws all six faces of each
     * full cube whose box is in the frustum. At each face the name stack reads 0, x, y, z, face,
     * so a GL selection hit identifies both the cell and the side.
     */
    public final void pick(Player player, Frustum frustum)
    {
        Tessellator tessellator = Tessellator.instance;
        AABB aabb = player.boundingBox.expand(2.5F, 2.5F, 2.5F);
        int x0 = (int)aabb.minX;
        int x1 = (int)(aabb.maxX + 1.0F);
        int y0 = (int)aabb.minY;
        int y1 = (int)(aabb.maxY + 1.0F);
        int z0 = (int)aabb.minZ;
        int z1 = (int)(aabb.maxZ + 1.0F);
        GL11.glInitNames();
        // The second 0 is the slot that glLoadName(x) overwrites; each nested push adds the slot
        // for the next coordinate, and each matching pop removes it.
        GL11.glPushName(0);
        GL11.glPushName(0);
        for(int x = x0; x < x1; x++)
        {
            GL11.glLoadName(x);
            GL11.glPushName(0);
            for(int y = y0; y < y1; y++)
            {
                GL11.glLoadName(y);
                GL11.glPushName(0);
                for(int z = z0; z < z1; z++)
                {
                    Block block;
                    if((block = Block.blocks[level.getTile(x, y, z)]) != null && block.isFullCube() && frustum.isBoxVisible(Block.createBox(x, y, z)))
                    {
                        GL11.glLoadName(z);
                        GL11.glPushName(0);
                        for(int face = 0; face < 6; face++)
                        {
                            GL11.glLoadName(face);
                            tessellator.startDrawing();
                            Block.renderBoundaryFace(player, tessellator, x, y, z, face);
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

    public final void renderHit(Player player, PathNode hitResult, int editMode, int blockId)
    {
        Tessellator tessellator = Tessellator.instance;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        // Pulses over time: sin runs from -1 to 1, so alpha runs from 0.1 to 0.3.
        float alpha = ((float)Math.sin((double)System.currentTimeMillis() / 100D) * 0.2F + 0.4F) * 0.5F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        // Mode 0 highlights the hit block; otherwise the chosen block is previewed in the adjacent cell.
        if(editMode == 0)
        {
            tessellator.startDrawing();
            for(int face = 0; face < 6; face++)
            {
                Block.renderBoundaryFace(player, tessellator, hitResult.blockX, hitResult.blockY, hitResult.blockZ, face);
            }

            tessellator.draw();
        } else
        {
            // The preview uses normal alpha blending instead of additive blending, with brightness
            // from 0.6 to 1.0 and alpha from 0.3 to 0.7.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            float brightness = (float)Math.sin((double)System.currentTimeMillis() / 100D) * 0.2F + 0.8F;
            GL11.glColor4f(brightness, brightness, brightness, (float)Math.sin((double)System.currentTimeMillis() / 200D) * 0.2F + 0.5F);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.loadTexture("/assets/terrain.png", GL11.GL_NEAREST));
            int x = hitResult.blockX;
            int y = hitResult.blockY;
            int z = hitResult.blockZ;
            // side picks the neighbouring cell: 0 below, 1 above, 2 and 3 toward -z and +z, 4 and
            // 5 toward -x and +x.
            if(hitResult.side == 0)
                y--;
            if(hitResult.side == 1)
                y++;
            if(hitResult.side == 2)
                z--;
            if(hitResult.side == 3)
                z++;
            if(hitResult.side == 4)
                x--;
            if(hitResult.side == 5)
                x++;
            tessellator.startDrawing();
            tessellator.disableColor();
            // Layers 0 and 1 of blockId go into the same batch; blockId must index a non-null
            // Block.
            Block.blocks[blockId].renderBlock(tessellator, level, 0, x, y, z);
            Block.blocks[blockId].renderBlock(tessellator, level, 1, x, y, z);
            tessellator.draw();
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Black wireframe of one cell at 40% alpha. Unlike renderHit, the neighbour offset applies
     * only for editMode 1, so other non-zero modes outline the hit cell itself.
     */
    public static void renderHitOutline(PathNode hitResult, int editMode)
    {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
        float x = hitResult.blockX;
        float y = hitResult.blockY;
        float z = hitResult.blockZ;
        if(editMode == 1)
        {
            if(hitResult.side == 0)
                y -= 1.0F;
            if(hitResult.side == 1)
                y += 1.0F;
            if(hitResult.side == 2)
                z -= 1.0F;
            if(hitResult.side == 3)
                z += 1.0F;
            if(hitResult.side == 4)
                x -= 1.0F;
            if(hitResult.side == 5)
                x += 1.0F;
        }
        // Bottom square first, then the top square, then the four vertical edges.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x + 1.0F, y, z);
        GL11.glVertex3f(x + 1.0F, y, z + 1.0F);
        GL11.glVertex3f(x, y, z + 1.0F);
        GL11.glVertex3f(x, y, z);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3f(x, y + 1.0F, z);
        GL11.glVertex3f(x + 1.0F, y + 1.0F, z);
        GL11.glVertex3f(x + 1.0F, y + 1.0F, z + 1.0F);
        GL11.glVertex3f(x, y + 1.0F, z + 1.0F);
        GL11.glVertex3f(x, y + 1.0F, z);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x, y + 1.0F, z);
        GL11.glVertex3f(x + 1.0F, y, z);
        GL11.glVertex3f(x + 1.0F, y + 1.0F, z);
        GL11.glVertex3f(x + 1.0F, y, z + 1.0F);
        GL11.glVertex3f(x + 1.0F, y + 1.0F, z + 1.0F);
        GL11.glVertex3f(x, y, z + 1.0F);
        GL11.glVertex3f(x, y + 1.0F, z + 1.0F);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Turns cell coordinates into an inclusive chunk range, clamped to the grid, and marks each
     * chunk in it dirty; division truncates toward zero. A change at (16, 5, 0) passes 15..17,
     * 4..6 and -1..1, giving chunks x 0 to 1, y 0 and z 0, so both chunks that meet at x = 16 are
     * rebuilt.
     */
    private void setDirtyRange(int x0, int y0, int z0, int x1, int y1, int z1)
    {
        int cx0 = x0 / 16;
        int cx1 = x1 / 16;
        int cy0 = y0 / 16;
        int cy1 = y1 / 16;
        int cz0 = z0 / 16;
        int cz1 = z1 / 16;
        if(cx0 < 0)
            cx0 = 0;
        if(cy0 < 0)
            cy0 = 0;
        if(cz0 < 0)
            cz0 = 0;
        if(cx1 >= xChunks)
            cx1 = xChunks - 1;
        if(cy1 >= yChunks)
            cy1 = yChunks - 1;
        if(cz1 >= zChunks)
            cz1 = zChunks - 1;
        for(int cx = cx0; cx <= cx1; cx++)
        {
            for(int cy = cy0; cy <= cy1; cy++)
            {
                for(int cz = cz0; cz <= cz1; cz++)
                    chunks[(cx + cy * xChunks) * zChunks + cz].markDirty();

            }

        }

    }

    public final void tileChanged(int x, int y, int z)
    {
        // One cell of padding on every side also marks neighbouring chunks that touch the changed
        // cell.
        setDirtyRange(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    public final void lightColumnChanged(int x, int z, int y0, int y1)
    {
        // Marks the whole changed vertical span, padded by one cell in each direction.
        setDirtyRange(x - 1, y0 - 1, z - 1, x + 1, y1 + 1, z + 1);
    }

    public final void nextPass()
    {
        // After pass 3 the limit wraps back to pass 0, which has no distance limit.
        renderPass = (renderPass + 1) % 4;
    }

    public final void cullChunks(Frustum frustum)
    {
        // render reads the flag set here and skips chunks marked not visible.
        for(int i = 0; i < chunks.length; i++)
            chunks[i].isVisible = frustum.isBoxVisible(chunks[i].boundingBox);

    }
}
