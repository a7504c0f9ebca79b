package unnamed;

import java.util.Comparator;

/**
 * Orders the chunks by rising squared distance from the player to their centre, so that
 * WorldRenderer2.renderOccludedChunks draws and queries the nearest chunks first.
 */
public final class ZeroComparator2
implements Comparator {
    private PlayerEntity player;

    public ZeroComparator2(PlayerEntity player) {
        this.player = player;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Float.compare(((ChunkDisplayList) first).distanceSquared(this.player), ((ChunkDisplayList) second).distanceSquared(this.player));
    }
}
