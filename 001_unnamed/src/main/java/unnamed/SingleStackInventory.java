/*
 * Holds one item in a single slot with a limit of 64; any slot index other than 0 throws from the
 * array.
 */
package unnamed;

public final class SingleStackInventory implements Slots {
	private Tile[] items = new Tile[1];

	@Override
	public final int size() {
		return 1;
	}

	@Override
	public final Tile getSlot(int slot) {
		return this.items[slot];
	}

	@Override
	public final String getName() {
		return StringDecoder.decode("");
	}

	@Override
	public final Tile takeSlot(int slot, int amount) {
		// Taking returns the whole stored item and empties the slot, whatever amount is asked.
		if (this.items[slot] != null) {
			Tile stack = this.items[slot];
			this.items[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public final void setSlot(int slot, Tile stack) {
		this.items[slot] = stack;
	}

	@Override
	public final int limit() {
		return 64;
	}
}
