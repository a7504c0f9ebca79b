/*
 * Works on a player inventory built with a null owner. It checks consumption, removal, indexing,
 * adding and hotbar selection through the public slots, extraSlots and selectedSlot fields.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Rules of the player inventory that run without linked calls.
class InventoryTest {

    private final Inventory inventory = new Inventory(null);

    @Test
    void consumingTheLastItemEmptiesTheSlot() {
        inventory.slots[4] = new Tile(262, 2);
        // Each call takes one item from the stack of id 262. At zero the slot becomes null, and a
        // further call reports false because nothing is left.
        assertTrue(inventory.consumeOne(262));
        assertEquals(1, inventory.slots[4].level);
        assertTrue(inventory.consumeOne(262));
        assertNull(inventory.slots[4]);
        assertFalse(inventory.consumeOne(262));
    }

    @Test
    void takingAtLeastTheWholeStackEmptiesTheSlot() {
        Tile stack = new Tile(3, 5);
        inventory.slots[0] = stack;
        // Taking a count equal to the stack returns the stack object itself, not a copy, and
        // clears the slot.
        assertSame(stack, inventory.takeSlot(0, 5));
        assertNull(inventory.slots[0]);
    }

    @Test
    void indexesPastTheBagReachTheArmourSlots() {
        Tile helmet = new Tile(298, 1);
        // Index 36 is one past the bag, so it lands in extraSlots[0]; the 36 bag slots plus 4 more
        // give the size of 40.
        inventory.setSlot(36, helmet);
        assertSame(helmet, inventory.extraSlots[0]);
        assertSame(helmet, inventory.getSlot(36));
        assertEquals(40, inventory.size());
    }

    @Test
    void aDamagedStackGoesToTheFirstEmptySlotWithThePopTimer() {
        inventory.slots[0] = new Tile(3, 1);
        Tile tool = new Tile(270, 1, 7);
        // Slot 0 holds another id, so the stack goes as the same object into the first null slot,
        // index 1, with popTime set to 5.
        assertTrue(inventory.addItem(tool));
        assertSame(tool, inventory.slots[1]);
        assertEquals(5, tool.popTime);
    }

    @Test
    void onlyHotbarSlotsAreSelected() {
        inventory.slots[20] = new Tile(4, 1);
        // The argument is an item id. Slot 20 lies outside the hotbar, so asking for id 4 leaves
        // selectedSlot at 0, while id 5 is found in slot 6 and selected.
        inventory.selectHotbarSlot(4);
        assertEquals(0, inventory.selectedSlot);
        inventory.slots[6] = new Tile(5, 1);
        inventory.selectHotbarSlot(5);
        assertEquals(6, inventory.selectedSlot);
    }
}
