/*
 * Checks three container behaviours: a two-part chest sends indexes past its first part into its
 * second, closing a ClearSlot empties the used grid slots, and a fresh furnace reports no burn
 * progress.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ContainerSlotsTest {

    @Test
    void doubleChestSendsHighIndexesToTheSecondHalf() {
        Slots first = new SingleStackInventory();
        Slots second = new SingleStackInventory();
        // The size of 2 asserted below means each SingleStackInventory holds one slot, so chest
        // index 1 maps to index 0 of second.
        Slots chest = new CompositeSlots("", first, second);
        Tile stack = new Tile(4, 10);
        chest.setSlot(1, stack);
        assertSame(stack, second.getSlot(0));
        assertNull(first.getSlot(0));
        assertEquals(2, chest.size());
        // takeSlot also goes through the chest to the second half, returns that same object and
        // leaves the slot empty.
        assertSame(stack, chest.takeSlot(1, 10));
        assertNull(second.getSlot(0));
    }

    @Test
    void closingTheResultSlotSpendsOneOfEachIngredient() {
        Inventory grid = new Inventory(null);
        grid.slots[0] = new Tile(5, 1);
        grid.slots[4] = new Tile(280, 1);
        // Only the grid's state after onClose is checked; the other arguments are null or a fresh
        // inventory.
        new ClearSlot(null, grid, new SingleStackInventory(), 0, 0).onClose();
        assertNull(grid.slots[0]);
        assertNull(grid.slots[4]);
    }

    @Test
    void furnaceWithNoFuelTakenHasNoBurnProgress() {
        // maxBurnTime is 0 until fuel is taken (also after loading a burning furnace with no fuel)
        assertEquals(0, new FurnaceTileEntity().getBurnProgress());
    }
}
