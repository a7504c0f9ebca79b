/*
 * Builds the slot list of the player's inventory screen and fills a plain backdrop behind it.
 */
package unnamed;

// The player's own inventory: the bag and the hotbar, laid out as CraftingContainer lays them out, and the
// four armour slots, Inventory indexes 36-39 (extraSlots), which the armour rule and the HUD armour row read.
public final class InventoryScreen extends ItemContainerScreen {

    public InventoryScreen(Inventory inventory) {
        for (int slot = 0; slot < 4; ++slot) {
            // The armour column sits at x 8, y 8, 26, 44, 62 for indexes 36 to 39. Adding it first
            // makes these slots list positions 0 to 3.
            this.slots.add(new Slot(this, inventory, 36 + slot, 8, 8 + slot * 18));
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // The index column + (row + 1) * 9 runs from 9 to 35; for example, row 0, column 0
                // is index 9 at (8, 84).
                this.slots.add(new Slot(this, inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            // Hotbar indexes 0 to 8 sit on one row at y 142, below the bag's last row at y 120.
            this.slots.add(new Slot(this, inventory, column, 8 + column * 18, 142));
        }
    }

    // The name of this screen's texture is not in the code: a plain panel lies under the slots.
    @Override
    protected final void drawBackgroundLayer() {
        // Centres the panel; when the leftover space is odd, integer division rounds the offset
        // down.
        int xOffset = (this.width - this.guiWidth) / 2;
        int yOffset = (this.height - this.guiHeight) / 2;
        drawRect(xOffset, yOffset, xOffset + this.guiWidth, yOffset + this.guiHeight, -3750202);
    }
}
