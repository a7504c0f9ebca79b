/*
 * Compiles the tiles of one box region of the level into three OpenGL display lists, one per
 * render layer. A dirty flag marks regions for callers to rebuild. rebuild fills all three lists
 * and clears the flag, renderLayer replays one list, and invalidate empties the lists. Static
 * counters record how many rebuilds ran and how long non-empty builds took.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

import ru.solsavo.Player;

public final class WorldRenderer {

	public AABB boundingBox;
	private Level world;
	private int minX;
	private int minY;
	private int minZ;
	private int maxX;
	private int maxY;
	private int maxZ;
	private float centerX;
	private float centerY;
	private float centerZ;
	private boolean dirty = true;
	private int displayList = -1;
	public boolean isVisible;
	private static Tessellator tessellator = Tessellator.instance;
	public static int updateCount = 0;
	private static long totalBuildTime = 0L;
	private static int buildCount = 0;

	public WorldRenderer(Level world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.world = world;
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
		this.centerX = (float) (minX + maxX) / 2.0F;
		this.centerY = (float) (minY + maxY) / 2.0F;
		this.centerZ = (float) (minZ + maxZ) / 2.0F;
		this.boundingBox = new AABB((float) minX, (float) minY, (float) minZ, (float) maxX, (float) maxY, (float) maxZ);
		// glGenLists(3) reserves consecutive ids, so each layer's list is this base plus its layer
		// number. This needs a current GL context.
		this.displayList = GL11.glGenLists(3);
	}

	private void rebuildLayer(int layer) {
		long startTime = System.nanoTime();
		GL11.glNewList(this.displayList + layer, GL11.GL_COMPILE);
		tessellator.startDrawing();
		int tileCount = 0;

		for (int x = this.minX; x < this.maxX; ++x) {
			for (int y = this.minY; y < this.maxY; ++y) {
				for (int z = this.minZ; z < this.maxZ; ++z) {
					int tile;
					// Tile 0 is skipped; every other tile id must have a block in Block.blocks, or
					// the call fails.
					if ((tile = this.world.getTile(x, y, z)) > 0) {
						Block.blocks[tile].renderBlock(tessellator, world, layer, x, y, z);
						++tileCount;
					}
				}
			}
		}

		tessellator.draw();
		GL11.glEndList();
		long endTime = System.nanoTime();
		// Builds that emitted no tiles are left out of the timing totals.
		if (tileCount > 0) {
			totalBuildTime += endTime - startTime;
			++buildCount;
		}

	}

	public final void rebuild() {
		++updateCount;
		this.rebuildLayer(0);
		this.rebuildLayer(1);
		this.rebuildLayer(2);
		this.dirty = false;
	}

	public final void renderLayer(int layer) {
		GL11.glCallList(this.displayList + layer);
	}

	public final void markDirty() {
		this.dirty = true;
	}

	public final boolean isDirty() {
		return this.dirty;
	}

	public final float getDistanceSq(Player player) {
		float xd = player.posX - this.centerX;
		float yd = player.posY - this.centerY;
		float zd = player.posZ - this.centerZ;
		return xd * xd + yd * yd + zd * zd;
	}

	/**
	 * Marks the region dirty and replaces each list with an empty one, so it draws nothing until
	 * the next rebuild.
	 */
	public final void invalidate() {
		this.dirty = true;

		for (int i = 0; i < 3; ++i) {
			GL11.glNewList(this.displayList + i, GL11.GL_COMPILE);
			GL11.glEndList();
		}
	}
}
