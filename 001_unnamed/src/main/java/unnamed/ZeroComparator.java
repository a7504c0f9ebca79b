package unnamed;

import java.util.Comparator;

/**
 * Orders the chunks queued for a rebuild for WorldRenderer2.cullDistantChunks, which takes them
 * from the end of the list: hidden chunks first, then visible ones, each group from far to near,
 * so that the nearest visible chunk comes last and is rebuilt first.
 */
public final class ZeroComparator implements Comparator {

    private PlayerEntity player;

    public ZeroComparator(PlayerEntity player)
    {
        this.player = player;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        ChunkDisplayList a = (ChunkDisplayList) first;
        ChunkDisplayList b = (ChunkDisplayList) second;
        if (a.visible != b.visible) {
            return a.visible ? 1 : -1;
        }
        return Float.compare(b.distanceSquared(this.player), a.distanceSquared(this.player));
    }
}
