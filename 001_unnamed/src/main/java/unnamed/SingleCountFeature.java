package unnamed;

import java.util.Random;

public final class SingleCountFeature extends FeatureBase {

    public SingleCountFeature(Material mat) {
        super(20, 49, mat, false);
    }

    @Override
    public final int count(Random random) {
        return 1;
    }
}
