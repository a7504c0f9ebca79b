/*
 * Steps a Player tick by tick in a 16-cube level to check falling and landing, walking into a wall
 * and stopping, and a single jump per key hold. It also checks that water counts as blocked space
 * for isSpaceFree.
 */
package ru.solsavo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import unnamed.Block;
import unnamed.Level;

class PlayerTest {

	/** 16 x 16 x 16 with stone up to y 3 and a stone wall at z 4. */
	private static Level level() {
		Level level = new Level();
		byte[] blocks = new byte[16 * 16 * 16];
		// y is the slowest index, so 4 layers of 16 * 16 bytes fill y 0 to 3 and put the floor top
		// at 4.
		Arrays.fill(blocks, 0, 4 * 16 * 16, (byte) Block.stone.blockId);
		level.setData(16, 16, 16, blocks);
		for (int x = 0; x < 16; ++x) {
			for (int y = 4; y < 7; ++y) {
				// A stone wall three cells high across all of x at z 4. Its face toward the player
				// is at z 5.
				level.setTile(x, y, 4, Block.stone.blockId);
			}
		}
		return level;
	}

	private static void ticks(Player player, int n) {
		for (int i = 0; i < n; ++i) {
			player.tick();
		}
	}

	@Test
	void fallsLandsWalksAndIsStoppedByAWall() {
		Player player = new Player(level());
		// Starts in the air on the +z side of the wall.
		player.setPosition(8.0F, 10.0F, 8.0F);
		ticks(player, 40);
		assertTrue(player.onGround);
		// After landing, posY sits 1.62 above the floor top at 4.
		assertEquals(4.0F + 1.62F, player.posY, 0.001F);

		player.setKeyState(17, true); // W: forward is -Z at yaw 0
		ticks(player, 10);
		assertTrue(player.posZ < 8.0F);
		assertEquals(8.0F, player.posX, 0.001F);

		ticks(player, 60);
		assertTrue(player.collidedHorizontally);
		// Worked: the wall face at z 5 plus the box's half width of 0.3 gives 5.3.
		assertEquals(5.3F, player.posZ, 0.001F, "box edge rests on the wall at z 5");

		player.releaseKeys();
		ticks(player, 40);
		// With the keys released the player stays where it stopped.
		assertEquals(5.3F, player.posZ, 0.001F);
	}

	@Test
	void jumpsOnceFromTheGroundAndNotIntoWater() {
		Level level = level();
		Player player = new Player(level);
		player.setPosition(8.0F, 10.0F, 8.0F);
		ticks(player, 40);
		// 57 is LWJGL's code for space.
		player.setKeyState(57, true);
		ticks(player, 1);
		assertTrue(player.posY > 5.62F);
		ticks(player, 40);
		assertEquals(5.62F, player.posY, 0.001F, "back down, and the held key does not jump again");

		// Id 8 is flowing water, placed one cell toward +z at the player's feet height, y 4.
		level.setTile(8, 4, 9, 8);
		// The deltas shift the bounding box. +z reaches the water cell at z 9, while -z stays in
		// air at z 7.
		assertFalse(player.isSpaceFree(0.0F, 0.0F, 1.0F), "water is not free space");
		assertTrue(player.isSpaceFree(0.0F, 0.0F, -1.0F));
	}
}
