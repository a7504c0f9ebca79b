/*
 * Names a face of a tile: the block coordinates plus a side from 0 to 5. It ranks against another
 * node by squared distance to a player, using either the tile itself or the neighbouring tile on
 * that side.
 */
package ru.solsavo;

public final class PathNode {

	public int blockX;
	public int blockY;
	public int blockZ;
	public int side;

	public PathNode(int nodeType, int blockX, int blockY, int blockZ, int side) {
		this.blockX = blockX;
		this.blockY = blockY;
		this.blockZ = blockZ;
		this.side = side;
	}

	/**
	 * True if this tile is strictly nearer to the player. Otherwise it compares the distances
	 * measured with sideType.
	 */
	public final boolean isBetterThan(Player player, PathNode other, int sideType) {
		if (this.distanceTo(player, 0) < other.distanceTo(player, 0)) {
			return true;
		} else {
			return this.distanceTo(player, sideType) < other.distanceTo(player, sideType);
		}
	}

	private float distanceTo(Player player, int sideType) {
		int x = this.blockX;
		int y = this.blockY;
		int z = this.blockZ;
		// With sideType 1, the side shifts the point one cell: sides 0 and 1 change y, 2 and 3
		// change z, and 4 and 5 change x, by -1 and +1.
		if (sideType == 1) {
			if (this.side == 0) {
				--y;
			}

			if (this.side == 1) {
				++y;
			}

			if (this.side == 2) {
				--z;
			}

			if (this.side == 3) {
				++z;
			}

			if (this.side == 4) {
				--x;
			}

			if (this.side == 5) {
				++x;
			}
		}

		float xd = (float) x - player.posX;
		float yd = (float) y - player.posY;
		float zd = (float) z - player.posZ;
		return xd * xd + yd * yd + zd * zd;
	}
}
