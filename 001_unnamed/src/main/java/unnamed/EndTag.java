/*
 * Has an empty payload in both directions, so only getType, returning 0, tells it apart.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

// End marker of a compound (type 0): no name and no payload (Tag.readTag/writeTag skip both).
public final class EndTag extends Tag {

	@Override
	final void writePayload(DataOutput out) throws IOException {
	}

	@Override
	final void readPayload(DataInput in) throws IOException {
	}

	@Override
	public final byte getType() {
		return 0;
	}
}
