/*
 * Holds a voxel grid of block ids in a flat byte array and keeps, for each (x, z) column, the
 * height above which that column is open to the sky. Writes through setTile update that light
 * data, let the six neighbouring blocks react and then notify every registered LevelListener,
 * while setData rebuilds everything and sends allChanged. Reads are clamped to the grid: cells
 * outside read as id 0 and as sky-lit. Collision and material queries walk the integer cells a box
 * overlaps, and tick spreads random block updates across calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public final class Level {

    public int width;
    public int depth;
    public int height;
    /**
     * Block ids in y-major order: cell (x, y, z) is at (y * depth + z) * width + x, so each
     * horizontal layer of width * depth bytes follows the one below it.
     */
    byte[] blocks;
    /**
     * One entry per column at index x + z * width; a y at or above the entry counts as sky-lit.
     */
    private int[] lightDepths;
    private ArrayList listeners = new ArrayList();
    private Random random = new Random();
    /**
     * State of the integer generator tick uses to pick cells; the Random object is only handed on
     * to Block.randomTick.
     */
    private int randomSeed = random.nextInt();
    public String name;
    public String creator;
    public long createTime;
    /**
     * Keeps the part of width * depth * height that did not fill a whole batch of 200, so over
     * many calls each cell gets about one random tick per 200 ticks.
     */
    private int tickRemainder = 0;

    /**
     * The parameters come in the order width, height, depth, and the array must hold width *
     * height * depth bytes in the layout above. Light depths are filled before listeners are told,
     * so a listener that reads the level sees consistent data.
     */
    public final void setData(int width, int height, int depth, byte[] blocks) {
        this.width = width;
        this.depth = depth;
        this.height = height;
        this.blocks = blocks;

        // topmost light-blocking height per (x, z) column
        this.lightDepths = new int[width * depth];

        calcLightDepths(0, 0, width, depth);

        for (int i = 0; i < this.listeners.size(); i++) {
            ((LevelListener) this.listeners.get(i)).allChanged();
        }

    }

    private void calcLightDepths(int x0, int z0, int xSize, int zSize) {
        for (int x = x0; x < x0 + xSize; x++) {
            for (int z = z0; z < z0 + zSize; z++) {

                int oldDepth = lightDepths[x + z * width];
                int y;
                Block block;
                // Scans down from the top to the first solid block. The loop stops at y = 0, so
                // the stored value is at least 1 even for an empty column, and null entries in
                // Block.blocks count as open.
                for (y = height - 1; y > 0 && !((block = Block.blocks[getTile(x, y, z)]) == null ? false : block.isSolid()); y--);
                lightDepths[x + z * width] = y + 1;

                // Listeners get the span between the old and new values, so they can refresh only
                // that vertical range.
                if (oldDepth != y) {
                    int yl0 = oldDepth < y ? oldDepth : y;
                    int yl1 = oldDepth > y ? oldDepth : y;
                    for (int i = 0; i < listeners.size(); ++i) {
                        ((LevelListener) listeners.get(i)).lightColumnChanged(x, z, yl0, yl1);
                    }
                }
            }
        }
    }

    public final void addListener(LevelListener listener) {
        listeners.add(listener);
    }

    /**
     * Gathers collision boxes for each cell the box touches; max + 1 then floor gives an exclusive
     * bound, so minX -0.3 and maxX 0.3 visit x = -1 and 0. Cells beside or below the grid act as
     * cobblestone, which makes the edges and floor solid, while cells above the top with x and z
     * inside stay open.
     */
    public final ArrayList getCubes(AABB aabb) {
        ArrayList aabbs = new ArrayList();
        int x0 = (int) Math.floor(aabb.minX);
        int x1 = (int) Math.floor(aabb.maxX + 1.0F);
        int y0 = (int) Math.floor(aabb.minY);
        int y1 = (int) Math.floor(aabb.maxY + 1.0F);
        int z0 = (int) Math.floor(aabb.minZ);
        int z1 = (int) Math.floor(aabb.maxZ + 1.0F);

        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    Block block;
                    AABB blockAABB;

                    if (x < 0 || y < 0 || z < 0 || x >= this.width || y >= this.height || z >= this.depth) {
                        if ((x < 0 || y < 0 || z < 0 || x >= this.width || z >= this.depth) && (blockAABB = Block.cobblestone.getCollisionBox(x, y, z)) != null) {
                            aabbs.add(blockAABB);
                        }

                    } else if ((block = Block.blocks[this.getTile(x, y, z)]) != null && (blockAABB = block.getCollisionBox(x, y, z)) != null) {
                        aabbs.add(blockAABB);
                    }
                }
            }
        }

        return aabbs;
    }

    /**
     * Returns false for a cell outside the grid or one that already holds the id, and then nothing
     * is notified. Otherwise it stores the id, lets the six neighbours react, recomputes light for
     * this one column and finally notifies the listeners.
     */
    public final boolean setTile(int x, int y, int z, int type) {
        if (x >= 0 && y >= 0 && z >= 0 && x < this.width && y < this.height && z < this.depth) {
            if (type == this.blocks[(y * this.depth + z) * this.width + x]) {
                return false;
            } else {
                this.blocks[(y * this.depth + z) * this.width + x] = (byte) type;
                this.neighborChanged(x - 1, y, z, type);
                this.neighborChanged(x + 1, y, z, type);
                this.neighborChanged(x, y - 1, z, type);
                this.neighborChanged(x, y + 1, z, type);
                this.neighborChanged(x, y, z - 1, type);
                this.neighborChanged(x, y, z + 1, type);
                calcLightDepths(x, z, 1, 1);
                for (int i = 0; i < this.listeners.size(); i++) {
                    ((LevelListener) this.listeners.get(i)).tileChanged(x, y, z);
                }

                return true;
            }
        } else {
            return false;
        }
    }
    /**
     * Same bounds and store rules as setTile, but without neighbour, light or listener updates, so
     * lightDepths and any renderer stay as they were until another change reaches them.
     */
    public final boolean setTileNoUpdate(int x, int y, int z, int type) {
        if (x >= 0 && y >= 0 && z >= 0 && x < this.width && y < this.height && z < this.depth) {
            if (type == this.blocks[(y * this.depth + z) * this.width + x]) {
                return false;
            } else {
                this.blocks[(y * this.depth + z) * this.width + x] = (byte) type;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Cells outside the grid and ids with no Block entry are skipped; type is the id just placed
     * next to them.
     */
    private void neighborChanged(int x, int y, int z, int type) {
        if (x >= 0 && y >= 0 && z >= 0 && x < this.width && y < this.height && z < this.depth) {
            Block block;
            if ((block = Block.blocks[this.blocks[(y * this.depth + z) * this.width + x]]) != null) {
                block.onNeighborChanged(this, x, y, z, type);
            }

        }
    }

    /**
     * Cells outside the grid always report true.
     */
    public final boolean isSkyLit(int x, int y, int z) {
        return x >= 0 && y >= 0 && z >= 0 && x < this.width && y < this.height && z < this.depth ? y >= this.lightDepths[x + z * this.width] : true;
    }

    public final int getTile(int x, int y, int z
    ) {
        // Outside the grid reads as id 0.
        return x >= 0 && y >= 0 && z >= 0 && x < this.width && y < this.height && z < this.depth ? this.blocks[(y * this.depth + z) * this.width + x] : 0;
    }

    /**
     * Takes its answer from the block's isOpaque; id 0 outside the grid and any null entry give
     * false.
     */
    public final boolean isSolidTile(int x, int y, int z) {
        Block block;
        return (block = Block.blocks[this.getTile(x, y, z
        )]) == null ? false : block.isOpaque();
    }

    /**
     * For a 256 x 64 x 256 level each call adds 4,194,304, runs 20,971 batches and carries 104
     * over to the next call.
     */
    public final void tick() {
        tickRemainder += width * depth * height;
        int ticks = tickRemainder / 200;
        tickRemainder -= ticks * 200;
        
        for (int i = 0; i < ticks; i++) {
            // Each coordinate takes a fresh linear congruential step and uses the bits from 16 up,
            // masked by that dimension minus one.
            randomSeed = randomSeed * 1664525 + 1013904223;
            
            int x = randomSeed >> 16 & width - 1;
            
            randomSeed = randomSeed * 1664525 + 1013904223;
            
            int y = randomSeed >> 16 & height - 1;
            
            randomSeed = randomSeed * 1664525 + 1013904223;
            
            int z = randomSeed >> 16 & depth - 1;
            
            byte tileId = blocks[(y * depth + z) * width + x];
            // Only ids flagged in Block.opaque receive randomTick.
            if (Block.opaque[tileId]) {
                Block.blocks[tileId].randomTick(this, x, y, z, random);
            }
        }
    }

    /**
     * Clamps the overlapped cell range to the grid, so parts of the box outside it add nothing. It
     * returns true at the first block whose render layer equals type, and false when there is none
     * or the clamped range is empty.
     */
    public final boolean containsMaterial(AABB aabb, int type) {
        int x0 = (int) Math.floor(aabb.minX);
        int x1 = (int) Math.floor(aabb.maxX + 1.0F);
        int y0 = (int) Math.floor(aabb.minY);
        int y1 = (int) Math.floor(aabb.maxY + 1.0F);
        int z0 = (int) Math.floor(aabb.minZ);
        int z1 = (int) Math.floor(aabb.maxZ + 1.0F);
        if (x0 < 0) {
            x0 = 0;
        }

        if (y0 < 0) {
            y0 = 0;
        }

        if (z0 < 0) {
            z0 = 0;
        }

        if (x1 > this.width) {
            x1 = this.width;
        }

        if (y1 > this.height) {
            y1 = this.height;
        }

        if (z1 > this.depth) {
            z1 = this.depth;
        }

        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                for (int z = z0; z < z1; z++) {
                    Block block;
                    if ((block = Block.blocks[this.getTile(x, y, z)]) != null && block.getRenderLayer() == type) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    
}
