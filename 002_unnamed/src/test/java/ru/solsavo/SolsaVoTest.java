/*
 * Exercises SolsaVo's level-file handling with no window open. A missing file does not load,
 * generateLevel builds the flat layout, a saved level reloads with one edit intact, and a gzip of
 * bare block bytes loads through the headerless path.
 */
package ru.solsavo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Block;

class SolsaVoTest {

	@Test
	void levelIsMadeWhenMissingAndLoadedFromEitherFileForm(@TempDir Path dir) throws IOException {
		SolsaVo game = new SolsaVo(854, 480);
		// A temporary directory, so no level.dat in the working directory is read or overwritten.
		game.levelFile = dir.resolve("level.dat").toFile();
		assertFalse(game.loadLevel());

		game.generateLevel();
		assertEquals(256, game.level.width);
		assertEquals(64, game.level.height);
		// The top cell of each layer: stone ends at y 27, dirt at 30, and grass lies at 31 even at
		// the far corner, 255.
		assertEquals(Block.stone.blockId, game.level.getTile(0, 27, 0));
		assertEquals(Block.dirt.blockId, game.level.getTile(9, 30, 9));
		assertEquals(Block.grass.blockId, game.level.getTile(255, 31, 255));
		assertEquals(0, game.level.getTile(9, 32, 9));

		// A single edit, so that the reload can be told apart from a freshly generated level.
		game.level.setTile(9, 31, 9, 0);
		game.saveLevel();
		SolsaVo next = new SolsaVo(854, 480);
		next.levelFile = game.levelFile;
		assertTrue(next.loadLevel());
		assertEquals(0, next.level.getTile(9, 31, 9));
		// The neighbouring cell is still grass, so only the edited cell changed.
		assertEquals(Block.grass.blockId, next.level.getTile(9, 31, 10));

		// the headerless form: 256 x 64 x 256 raw bytes
		File raw = dir.resolve("raw.dat").toFile();
		try (OutputStream out = new GZIPOutputStream(new FileOutputStream(raw))) {
			byte[] blocks = new byte[256 * 64 * 256];
			// Index 1 is x 1, y 0, z 0, because x varies fastest.
			blocks[1] = (byte) Block.stone.blockId;
			out.write(blocks);
		}
		next.levelFile = raw;
		assertTrue(next.loadLevel());
		// loadRaw gives the level the same name that generateLevel uses.
		assertEquals("--", next.level.name);
		assertEquals(Block.stone.blockId, next.level.getTile(1, 0, 0));
	}
}
