/*
 * Writes single tag payloads into byte arrays and reads them back into tags made by createTag from
 * a type byte. A byte array is stored as an int length followed by the bytes, a string round-trips
 * through the UTF form, and an end tag writes nothing. Every type from 0 to 10 must map to a tag
 * reporting that same type, and 11 to null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

// The level file stores its blocks, light and names in tag payloads; Tag.createTag picks the
// tag class from the type byte when reading. (Tag.readTag/writeTag pass hidden calls.)
class TagPayloadTest {

	private static byte[] payloadOf(Tag tag) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Only the payload is written, with no type byte in front, so the array holds just the
		// tag's own data.
		tag.writePayload(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	private static Tag read(byte type, byte[] payload) throws IOException {
		Tag tag = Tag.createTag(type);
		tag.readPayload(new DataInputStream(new ByteArrayInputStream(payload)));
		return tag;
	}

	@Test
	void byteArrayAndStringPayloadsRoundTrip() throws IOException {
		byte[] blocks = {1, 2, 0, (byte) 200};
		byte[] payload = payloadOf(new ByteArrayTag(blocks));
		// an int length, then the bytes
		assertArrayEquals(new byte[] {0, 0, 0, 4, 1, 2, 0, (byte) 200}, payload);
		// The cast works only if type byte 7 gives a ByteArrayTag.
		assertArrayEquals(blocks, ((ByteArrayTag) read((byte) 7, payload)).value);

		// The accented letter takes two bytes in the UTF form, so the round trip covers more than
		// plain ASCII.
		assertEquals("Level \u00e9", ((StringTag) read((byte) 8, payloadOf(new StringTag("Level \u00e9")))).value);
		assertEquals(0, payloadOf(new EndTag()).length);
	}

	@Test
	void createTagMapsEachTypeByteToItsTagClass() {
		for (byte type = 0; type <= 10; type++) {
			// getType must return the very byte that chose the class, or a tag read back would be
			// written with another type.
			assertEquals(type, Tag.createTag(type).getType());
		}
		assertNull(Tag.createTag((byte) 11));
	}
}
