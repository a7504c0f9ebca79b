/*
 * Holds one text value as a tag whose payload is the string in DataOutput.writeUTF form, read back
 * with readUTF; its type byte is 8.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

// Text tag (type 8).
public final class StringTag extends Tag {
	public String value;

	public StringTag() {
	}

	public StringTag(String value) {
		this.value = value;
	}

	@Override
	final void writePayload(DataOutput out) throws IOException {
		// writeUTF puts a two-byte length first, so text whose encoding passes 65535 bytes throws
		// UTFDataFormatException.
		out.writeUTF(this.value);
	}

	@Override
	final void readPayload(DataInput in) throws IOException {
		this.value = in.readUTF();
	}

	@Override
	public final byte getType() {
		return 8;
	}
}
