package unnamed;

import java.util.Comparator;

public final class ZeroComparator implements Comparator {

    public ZeroComparator(PlayerEntity player)
    {
    }

    @Override
    public final int compare(Object first, Object second)
    {
        // Every pair compares equal, so a stable sort keeps the original order.
        return 0;
    }
}
