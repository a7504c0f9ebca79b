package unnamed;

public final class SingleStackInventory implements Slots {
	private Tile[] items = new Tile[1];

	@Override
	public final int size() {
		return 1;
	}

	@Override
	public final Tile getSlot(int i) {
		return this.items[i];
	}

	@Override
	public final String getName() {
		return StringDecoder.decode("");
	}

	@Override
	public final Tile takeSlot(int i, int j) {
		if (this.items[i] != null) {
			Tile stack = this.items[i];
			this.items[i] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public final void setSlot(int i, Tile c) {
		this.items[i] = c;
	}

	@Override
	public final int limit() {
		return 64;
	}
}
