/*
 * Serializes a byte array as an int length followed by the raw bytes, and reads it back in the
 * same layout.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

// Byte array tag (type 7): an int length, then the bytes (the level's block and light arrays).
public final class ByteArrayTag extends Tag {
	public byte[] value;

	public ByteArrayTag() {
	}

	public ByteArrayTag(byte[] value) {
		this.value = value;
	}

	@Override
	final void writePayload(DataOutput out) throws IOException {
		out.writeInt(this.value.length);
		out.write(this.value);
	}

	@Override
	final void readPayload(DataInput in) throws IOException {
		// The length comes from the stream: a negative one throws NegativeArraySizeException, and
		// readFully throws EOFException if fewer bytes follow.
		this.value = new byte[in.readInt()];
		in.readFully(this.value);
	}

	@Override
	public final byte getType() {
		return 7;
	}
}
