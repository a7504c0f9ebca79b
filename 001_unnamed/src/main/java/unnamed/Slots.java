/*
 * Contract for indexed tile storage: reading, taking, replacing, naming and a per-table limit.
 */
package unnamed;

public interface Slots {
	public int size();
	public Tile getSlot(int slot);
	public Tile takeSlot(int slot, int n);
	public void setSlot(int slot, Tile add);
	public String getName();
	public int limit();
}
