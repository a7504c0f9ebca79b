/*
 * Stone-material block built with the values 47 and 35. For side values of 1 or less it returns 4,
 * otherwise metadataLevel, and its random quantity is always 0.
 */
package unnamed;

import java.util.Random;

public final class TallSource extends Block {
    public TallSource() {
        super(47, 35, Material.STONE);
    }

    @Override
    public final int getQuantityDropped(int side) {
        if (side <= 1) return 4;
        return metadataLevel;
    }

    @Override
    public final int quantityDroppedRandom(Random random) {
        return 0;
    }
}
