/*
 * Defines block types, kept in a 256-entry table indexed by id, and how each one draws and
 * collides. Every constructor registers the new block in blocks under its id, and the static
 * initialisers create the shared instances in order. renderBlock checks the six neighbours through
 * shouldRenderFace. For each exposed side it sets a shade on the Tessellator and has renderFace
 * emit one textured quad sized by the block's bounds. The non-final methods, such as getTexture,
 * shouldRenderFace, getCollisionBox and the flag methods, are the points a subclass can override.
 */
package unnamed;

import java.util.Random;

import ru.solsavo.Player;

public class Block {
	/**
	 * Declared before the block fields because static initialisers run in textual order, and each
	 * constructor writes here, so the table must exist before stone is built. An id outside 0..255
	 * throws ArrayIndexOutOfBoundsException, and a second block with the same id replaces the
	 * first.
	 */
	public static final Block[] blocks = new Block[256];
	/**
	 * Per-id opacity flags written by setOpaque. Like blocks, it is declared ahead of the
	 * instances so it exists while they are constructed.
	 */
	public static final boolean[] opaque = new boolean[256];
	public static final Block stone = new Block(1, 1);
	public static final Block grass = new PlantBlock(2);
	public static final Block dirt = new LeafBlock(3, 2);
	public static final Block cobblestone;
	public static final Block sand;
	public static final Block gravel;
	public static final Block wood;
	public static final Block leaves;
	/**
	 * Atlas tile number read by getTexture. renderFace's math numbers tiles row by row, 16 per
	 * row.
	 */
	public int textureIndex;
	public final int blockId;
	//block bounds
	private float minX;
	private float minY;
	private float minZ;
	private float maxX;
	private float maxY;
	private float maxZ;
	
	static {
		// Ids 4 and 5 get no field and can only be reached through the blocks table. The remaining
		// final fields are assigned after them, in this order.
		new Block(4, 16);
		new Block(5, 4);
		new CactusBlock(6);
		cobblestone = new Block(7, 17);
		sand = new SlabBlock(8, 1);
		gravel = new StairBlock(9, 1);
		wood = new SlabBlock(10, 2);
		leaves = new StairBlock(11, 2);
	}
	
	/**
	 * Registers the block in the table first, then gives it a full unit cube as bounds. A subclass
	 * can narrow the bounds with setBounds.
	 */
	protected Block(final int blockId) {
		Block.blocks[blockId] = this;
        this.blockId = blockId;
        setBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
	
	protected final void setOpaque(final boolean isOpaque) {
		Block.opaque[this.blockId] = isOpaque;
    }
	
	/**
	 * Offsets within the block's cell that renderFace and renderBackFace add to the block
	 * position. getCollisionBox ignores them and returns a full cube.
	 */
	protected final void setBounds(final float minX, final float minY, final float minZ, final float maxX, final float maxY, final float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
    
    /**
     * Blocks built only with the one-argument constructor keep textureIndex at 0 unless they set
     * it themselves.
     */
    protected Block(final int blockId, final int textureId) {
        this(blockId);
        this.textureIndex = textureId;
    }
    
    /**
     * Faces are 0 = -Y, 1 = +Y, 2 = -Z, 3 = +Z, 4 = -X and 5 = +X, and each is tested against the
     * neighbour on that side. In setColorBytes, (byte)-1 becomes 255 (1.0), -52 becomes 204 (0.8)
     * and -103 becomes 153 (0.6). So top and bottom are brightest, Z sides are dimmer and X sides
     * are darkest.
     */
    public void renderBlock(final Tessellator t, final Level world, final int layer, final int blockX, final int blockY, final int blockZ) {
        if (this.shouldRenderFace(world, blockX, blockY - 1, blockZ, layer, 0)) {
            t.setColorBytes((byte)(-1), (byte)(-1), (byte)(-1));
            this.renderFace(t, blockX, blockY, blockZ, 0);
        }
        if (this.shouldRenderFace(world, blockX, blockY + 1, blockZ, layer, 1)) {
            t.setColorBytes((byte)(-1), (byte)(-1), (byte)(-1));
            this.renderFace(t, blockX, blockY, blockZ, 1);
        }
        if (this.shouldRenderFace(world, blockX, blockY, blockZ - 1, layer, 2)) {
            t.setColorBytes((byte)(-52), (byte)(-52), (byte)(-52));
            this.renderFace(t, blockX, blockY, blockZ, 2);
        }
        if (this.shouldRenderFace(world, blockX, blockY, blockZ + 1, layer, 3)) {
            t.setColorBytes((byte)(-52), (byte)(-52), (byte)(-52));
            this.renderFace(t, blockX, blockY, blockZ, 3);
        }
        if (this.shouldRenderFace(world, blockX - 1, blockY, blockZ, layer, 4)) {
            t.setColorBytes((byte)(-103), (byte)(-103), (byte)(-103));
            this.renderFace(t, blockX, blockY, blockZ, 4);
        }
        if (this.shouldRenderFace(world, blockX + 1, blockY, blockZ, layer, 5)) {
            t.setColorBytes((byte)(-103), (byte)(-103), (byte)(-103));
            this.renderFace(t, blockX, blockY, blockZ, 5);
        }
    }
    
    /**
     * Layer 2 draws nothing. For layer 0 a face is kept only when its neighbour is sky-lit, and
     * for layer 1 only when it is not, because XOR with (layer == 1) flips the test. A negative
     * layer skips the light test. In every case a solid neighbour hides the face.
     */
    protected boolean shouldRenderFace(final Level world, final int blockX, final int blockY, final int blockZ, final int layer, final int face) {
        boolean inLayer = true;
        if (layer == 2) {
            return false;
        }
        if (layer >= 0) {
            inLayer = world.isSkyLit(blockX, blockY, blockZ) ^ layer == 1;
        }
        return !world.isSolidTile(blockX, blockY, blockZ) && inLayer;
    }
    
    protected int getTexture(final int face) {
        return this.textureIndex;
    }
    
    /**
     * The atlas is 16 tiles of 16 pixels across 256 pixels. Texture 17 gives texX = 16 and
     * texY = 16, so u runs from 0.0625 to 31.99/256. Stopping 0.01 pixel short of the tile edge keeps
     * neighbouring tiles from bleeding in. Positions use the block bounds, so a smaller maxY
     * lowers the top face.
     */
    public void renderFace(final Tessellator t, int blockX, int blockY, int blockZ, final int face) {
        // Going through getTexture lets a subclass return a different tile for each face.
        final int texture = this.getTexture(face);
        final int texX = texture % 16 << 4;
        final int texY = texture / 16 << 4;
        final float tx0 = texX / 256.0f;
        final float tx = (texX + 15.99f) / 256.0f;
        final float ty0 = texY / 256.0f;
        final float ty = (texY + 15.99f) / 256.0f;
        final float x2 = blockX + this.minX;
        final float x3 = blockX + this.maxX;
        final float y2 = blockY + this.minY;
        final float y3 = blockY + this.maxY;
        final float z2 = blockZ + this.minZ;
        final float z3 = blockZ + this.maxZ;
        // Each branch adds the four corners of one quad, which Tessellator.draw renders in
        // GL_QUADS mode.
        if (face == 0) {
            t.addVertexWithUV(x2, y2, z3, tx0, ty);
            t.addVertexWithUV(x2, y2, z2, tx0, ty0);
            t.addVertexWithUV(x3, y2, z2, tx, ty0);
            t.addVertexWithUV(x3, y2, z3, tx, ty);
        }
        if (face == 1) {
            t.addVertexWithUV(x3, y3, z3, tx, ty);
            t.addVertexWithUV(x3, y3, z2, tx, ty0);
            t.addVertexWithUV(x2, y3, z2, tx0, ty0);
            t.addVertexWithUV(x2, y3, z3, tx0, ty);
        }
        if (face == 2) {
            t.addVertexWithUV(x2, y3, z2, tx, ty0);
            t.addVertexWithUV(x3, y3, z2, tx0, ty0);
            t.addVertexWithUV(x3, y2, z2, tx0, ty);
            t.addVertexWithUV(x2, y2, z2, tx, ty);
        }
        if (face == 3) {
            t.addVertexWithUV(x2, y3, z3, tx0, ty0);
            t.addVertexWithUV(x2, y2, z3, tx0, ty);
            t.addVertexWithUV(x3, y2, z3, tx, ty);
            t.addVertexWithUV(x3, y3, z3, tx, ty0);
        }
        if (face == 4) {
            t.addVertexWithUV(x2, y3, z3, tx, ty0);
            t.addVertexWithUV(x2, y3, z2, tx0, ty0);
            t.addVertexWithUV(x2, y2, z2, tx0, ty);
            t.addVertexWithUV(x2, y2, z3, tx, ty);
        }
        if (face == 5) {
            t.addVertexWithUV(x3, y2, z3, tx0, ty);
            t.addVertexWithUV(x3, y2, z2, tx, ty);
            t.addVertexWithUV(x3, y3, z2, tx, ty0);
            t.addVertexWithUV(x3, y3, z3, tx0, ty0);
        }
    }
    
    /**
     * Emits the same quads as renderFace with the corners in reverse order, so the winding and
     * facing direction are flipped. Texture 17 gives tx0 = ty0 = 0.0625 and tx1 = 0.1249375,
     * because 0.0624375 is just under the 1/16 width of a tile.
     */
    public final void renderBackFace(final Tessellator t, final int blockX, final int blockY, final int blockZ, final int face) {
        final int texture = this.getTexture(face);
        final float tx0 = texture % 16 / 16.0f;
        final float tx1 = tx0 + 0.0624375f;
        final float ty0 = texture / 16 / 16.0f;
        final float ty = ty0 + 0.0624375f;
        final float x2 = blockX + this.minX;
        final float x3 = blockX + this.maxX;
        final float y2 = blockY + this.minY;
        final float y3 = blockY + this.maxY;
        final float z2 = blockZ + this.minZ;
        final float z3 = blockZ + this.maxZ;
        if (face == 0) {
            t.addVertexWithUV(x3, y2, z3, tx1, ty);
            t.addVertexWithUV(x3, y2, z2, tx1, ty0);
            t.addVertexWithUV(x2, y2, z2, tx0, ty0);
            t.addVertexWithUV(x2, y2, z3, tx0, ty);
        }
        if (face == 1) {
            t.addVertexWithUV(x2, y3, z3, tx0, ty);
            t.addVertexWithUV(x2, y3, z2, tx0, ty0);
            t.addVertexWithUV(x3, y3, z2, tx1, ty0);
            t.addVertexWithUV(x3, y3, z3, tx1, ty);
        }
        if (face == 2) {
            t.addVertexWithUV(x2, y2, z2, tx1, ty);
            t.addVertexWithUV(x3, y2, z2, tx0, ty);
            t.addVertexWithUV(x3, y3, z2, tx0, ty0);
            t.addVertexWithUV(x2, y3, z2, tx1, ty0);
        }
        if (face == 3) {
            t.addVertexWithUV(x3, y3, z3, tx1, ty0);
            t.addVertexWithUV(x3, y2, z3, tx1, ty);
            t.addVertexWithUV(x2, y2, z3, tx0, ty);
            t.addVertexWithUV(x2, y3, z3, tx0, ty0);
        }
        if (face == 4) {
            t.addVertexWithUV(x2, y2, z3, tx1, ty);
            t.addVertexWithUV(x2, y2, z2, tx0, ty);
            t.addVertexWithUV(x2, y3, z2, tx0, ty0);
            t.addVertexWithUV(x2, y3, z3, tx1, ty0);
        }
        if (face == 5) {
            t.addVertexWithUV(x3, y3, z3, tx0, ty0);
            t.addVertexWithUV(x3, y3, z2, tx1, ty0);
            t.addVertexWithUV(x3, y2, z2, tx1, ty);
            t.addVertexWithUV(x3, y2, z3, tx0, ty);
        }
    }
    
    /**
     * Adds an untextured face of the full unit cell, ignoring the bounds, and only on sides that
     * face the player. A block at y 5 seen from y 3.2 gets face 0 (blockY > posY) but not face 1.
     * The corner order matches renderFace.
     */
    public static void renderBoundaryFace(final Player player, final Tessellator t, final int blockX, final int blockY, final int blockZ, final int face) {
        final float x2 = blockX;
        final float x3 = blockX + 1;
        final float y2 = blockY;
        final float y3 = blockY + 1;
        final float z2 = blockZ;
        final float z3 = blockZ + 1;
        if (face == 0 && blockY > player.posY) {
        	t.addVertex(x2, y2, z3);
            t.addVertex(x2, y2, z2);
            t.addVertex(x3, y2, z2);
            t.addVertex(x3, y2, z3);
        }
        if (face == 1 && blockY < player.posY) {
            t.addVertex(x3, y3, z3);
            t.addVertex(x3, y3, z2);
            t.addVertex(x2, y3, z2);
            t.addVertex(x2, y3, z3);
        }
        if (face == 2 && blockZ > player.posZ) {
            t.addVertex(x2, y3, z2);
            t.addVertex(x3, y3, z2);
            t.addVertex(x3, y2, z2);
            t.addVertex(x2, y2, z2);
        }
        if (face == 3 && blockZ < player.posZ) {
            t.addVertex(x2, y3, z3);
            t.addVertex(x2, y2, z3);
            t.addVertex(x3, y2, z3);
            t.addVertex(x3, y3, z3);
        }
        if (face == 4 && blockX > player.posX) {
            t.addVertex(x2, y3, z3);
            t.addVertex(x2, y3, z2);
            t.addVertex(x2, y2, z2);
            t.addVertex(x2, y2, z3);
        }
        if (face == 5 && blockX < player.posX) {
            t.addVertex(x3, y2, z3);
            t.addVertex(x3, y2, z2);
            t.addVertex(x3, y3, z2);
            t.addVertex(x3, y3, z3);
        }
    }
    
    /**
     * Returns the full unit cube at the cell, whatever the block's bounds are.
     */
    public static AABB createBox(final int blockX, final int blockY, final int blockZ) {
        return new AABB(blockX, blockY, blockZ, blockX + 1, blockY + 1, blockZ + 1);
    }
    
    /**
     * Same unit cube as createBox, but as an overridable instance method so a block type can
     * return another shape.
     */
    public AABB getCollisionBox(final int blockX, final int blockY, final int blockZ) {
        return new AABB(blockX, blockY, blockZ, blockX + 1, blockY + 1, blockZ + 1);
    }
    
    public boolean isSolid() {
        return true;
    }
    
    public boolean isOpaque() {
        return true;
    }
    
    public boolean isFullCube() {
        return true;
    }
    
    /**
     * Empty by default. It receives the world position and the caller's Random.
     */
    public void randomTick(final Level world, final int blockX, final int blockY, final int blockZ, final Random random) {
    }
    
    public int getRenderLayer() {
        return 0;
    }
    
    /**
     * 0 for blocks that hold no liquid; Entity.isSpaceFree treats any tile above 0 as not free.
     */
    public int getLiquidType() {
        return 0;
    }
    
    public void onNeighborChanged(final Level world, final int blockX, final int blockY, final int blockZ, final int neighborId) {
    }
}
