/*
 * LabeledScale with the given name and both values fixed at 1.0F.
 */
package unnamed;

final class FlatBlockA extends LabeledScale {
	FlatBlockA(String name) {
		super(name, 1.0F, 1.0F);
	}

	@Override
	public final String toDisplayString() {
		return StringTable.decode("");
	}
}
