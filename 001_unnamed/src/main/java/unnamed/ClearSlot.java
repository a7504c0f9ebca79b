package unnamed;

/**
 * Slot at 124, 35 that items cannot be taken from
 */
final class ClearSlot extends Slot {
    /**
     * Inventory processed when the slot is closed
     */
    private final Slots slots;

    public ClearSlot(ItemContainerScreen screen, Slots slots, Slots inventory, int x, int y) {
        super(screen, inventory, 0, 124, 35);
        this.slots = slots;
    }

    /**
     * Can't take out items
     */
    @Override
    public final boolean canTake() {
        return false;
    }

    /**
     * Calls takeSlot with 1 for every occupied slot of {@link #slots}
     */
    @Override
    public final void onClose() {
        for (int index = 0; index < slots.size(); ++index) {
            if (slots.getSlot(index) != null) {
                slots.takeSlot(index, 1);
            }
        }
    }
}
