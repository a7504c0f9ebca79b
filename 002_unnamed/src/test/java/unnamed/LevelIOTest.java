/*
 * Checks that a level saved with LevelIO.save loads back with the same size, name, creator, time
 * and blocks, and that load and loadRaw return false on malformed input while leaving the target
 * level unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

class LevelIOTest {

	/**
	 * Load reports title and status text, which these tests ignore.
	 */
	private final ProgressListener progress = new ProgressListener() {
		public void setTitle(String title) {}
		public void setStatus(String status) {}
	};

	@Test
	void saveThenLoadGivesTheSameLevel() {
		Level level = LevelTest.flatLevel(16, 4);
		level.setTile(3, 7, 9, Block.dirt.blockId);
		level.name = "test";
		level.creator = "me";
		level.createTime = 1234L;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LevelIO.save(level, out);

		Level loaded = new Level();
		assertTrue(new LevelIO(progress).load(loaded, new ByteArrayInputStream(out.toByteArray())));
		assertEquals(16, loaded.width);
		assertEquals(16, loaded.height);
		assertEquals(16, loaded.depth);
		assertEquals("test", loaded.name);
		assertEquals("me", loaded.creator);
		assertEquals(1234L, loaded.createTime);
		assertEquals(Block.dirt.blockId, loaded.getTile(3, 7, 9));
		// flatLevel(16, 4) made layers y 0 to 3 stone, so y 3 is the top solid layer and y 4 is
		// the first air layer.
		assertEquals(Block.stone.blockId, loaded.getTile(15, 3, 0));
		assertEquals(0, loaded.getTile(15, 4, 0));
	}

	/**
	 * Writes a gzip stream with the header fields in the order the tests feed to load, with sizes
	 * as width, depth, height, then dataBytes zero bytes; a 2 by 2 by 2 size needs 8 of them.
	 */
	private static byte[] file(int magic, int version, int width, int depth, int height, int dataBytes) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes))) {
			out.writeInt(magic);
			out.writeByte(version);
			out.writeUTF("n");
			out.writeUTF("c");
			out.writeLong(0L);
			out.writeShort(width);
			out.writeShort(depth);
			out.writeShort(height);
			out.write(new byte[dataBytes]);
		}
		return bytes.toByteArray();
	}

	@Test
	void badInputLoadsNothing() throws IOException {
		LevelIO io = new LevelIO(progress);
		Level level = LevelTest.flatLevel(16, 4);
		// Each case alters one thing from a well-formed file, so a false result pins down that one
		// fault; 7 data bytes is one short of the 8 that the size needs.
		byte[][] bad = {
			file(0x12345678, 1, 2, 2, 2, 8), // wrong magic
			file(0x271bb788, 2, 2, 2, 2, 8), // newer version
			file(0x271bb788, 1, 2, 0, 2, 8), // empty size
			file(0x271bb788, 1, 2, 2, 2, 7), // data cut short
			{ 1, 2, 3 }, // not gzip
		};
		for (byte[] in : bad) {
			assertFalse(io.load(level, new ByteArrayInputStream(in)));
		}
		assertFalse(io.loadRaw(level, new ByteArrayInputStream(file(0, 0, 0, 0, 0, 100))), "headerless form too short");
		assertEquals(16, level.width, "a failed load leaves the level alone");
		assertEquals(Block.stone.blockId, level.getTile(0, 0, 0));
	}
}
