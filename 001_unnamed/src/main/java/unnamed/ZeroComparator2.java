package unnamed;

import java.util.Comparator;

public final class ZeroComparator2
implements Comparator {
    public ZeroComparator2(PlayerEntity own_client) {
    }

    @Override
    public final int compare(Object object, Object object2) {
        return 0;
    }
}
