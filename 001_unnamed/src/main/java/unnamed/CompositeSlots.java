/*
 * Presents two Slots as one continuous index range. Indexes below the first part's size go to that
 * part. Higher ones are shifted down by that size and sent to the second part.
 */
package unnamed;

public final class CompositeSlots implements Slots {
    private Slots first;
    private Slots second;
    private String name;

    public CompositeSlots(String name, Slots first, Slots second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    @Override
    public final int size() {
        return first.size() + second.size(); 
    }

    @Override
    public final String getName() {
        return name; 
    }

    @Override
    public final Tile getSlot(int index) {
        // Example: if the first part has size 27, index 30 becomes index 3 of the second part.
        // Negative indexes reach the first part unchanged.
        if(index >= first.size()) {
            return second.getSlot(index - first.size());
        }
        return first.getSlot(index);
    }

    @Override
    public final Tile takeSlot(int index, int count) {
        if(index >= first.size()) {
            return second.takeSlot(index - first.size(), count);
        }
        return first.takeSlot(index, count);
    }

    @Override
    public final void setSlot(int index, Tile tile) {
        if(index >= first.size()) {
            second.setSlot(index - first.size(), tile);
            return;
        }
        first.setSlot(index, tile);
    }

    @Override
    public final int limit() {
        // Only the first part's limit is reported, even though slots in the second part may hold
        // tiles too.
        return first.limit();
    }
}
