package unnamed;

public class Slot
{

    public final int slotIndex;
    public final int x;
    public final int y;
    public final Slots inventory;
    private final ItemContainerScreen screen;

    public Slot(ItemContainerScreen screen, Slots inventory, int slotIndex, int x, int y)
    {
        this.screen = screen;
        this.inventory = inventory;
        this.slotIndex = slotIndex;
        this.x = x;
        this.y = y;
    }

    /**
     * Check if the mouse is over the slot
     *
     * @param mouseX Mouse X
     * @param mouseY Mouse Y
     * @return True if the mouse is over the slot
     */
    public final boolean contains(int mouseX, int mouseY)
    {
        int left = (this.screen.width - this.screen.guiWidth) / 2;
        int top = (this.screen.height - this.screen.guiHeight) / 2;
        mouseX -= left;
        mouseY -= top;
        return mouseX >= this.x - 1 && mouseX < this.x + 16 + 1 && mouseY >= this.y - 1 && mouseY < this.y + 16 + 1;
    }

    /**
     * Empty on general slots
     */
    public void onClose()
    {

    }

    /**
     * Can an item be taken out of the general slot?
     *
     * @return true
     */
    public boolean canTake()
    {
        return true;
    }

    /**
     * Puts the tile into this slot's index of the inventory
     *
     * @param tile The tile to store
     */
    public final void render(Tile tile)
    {
        this.inventory.setSlot(this.slotIndex, tile);
    }
}
