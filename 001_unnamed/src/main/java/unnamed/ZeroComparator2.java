package unnamed;

import java.util.Comparator;

/**
 * Orders the chunks by rising squared distance from the player to their centre, so that
 * WorldRenderer2.renderOccludedChunks draws and queries the nearest chunks first.
 */
public final class ZeroComparator2
implements Comparator {
    private PlayerEntity player;

    public ZeroComparator2(PlayerEntity own_client) {
        this.player = own_client;
    }

    @Override
    public final int compare(Object object, Object object2) {
        return Float.compare(((ChunkDisplayList) object).distanceSquared(this.player), ((ChunkDisplayList) object2).distanceSquared(this.player));
    }
}
