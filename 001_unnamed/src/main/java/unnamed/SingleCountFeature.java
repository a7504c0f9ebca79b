/*
 * Transparent block built with fixed arguments 20 and 49, whose random drop quantity is always 1.
 */
package unnamed;

import java.util.Random;

public final class SingleCountFeature extends TransparentBlock {

    public SingleCountFeature(Material mat) {
        super(20, 49, mat, false);
    }

    @Override
    public final int quantityDroppedRandom(Random random) {
        return 1;
    }
}
