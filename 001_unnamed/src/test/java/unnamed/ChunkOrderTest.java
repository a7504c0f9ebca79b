/*
 * Sorts chunks built by hand with the two comparators, with the player at the origin, and checks
 * the order that results. Only each chunk's xc centre and visible flag are set, so the comparators
 * must decide from these alone. ZeroComparator2 orders by distance and ignores visibility.
 * ZeroComparator puts hidden chunks before visible ones, and within each group farther before
 * nearer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

// The two chunk orders of WorldRenderer2. Chunks and the player are made without their
// constructors, which link hidden calls; only the fields the orders read are set.
class ChunkOrderTest {

    /**
     * sun.misc.Unsafe.allocateInstance creates an object without running any constructor, so every
     * field keeps its default value.
     */
    private static Object bare(Class<?> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return ((sun.misc.Unsafe) field.get(null)).allocateInstance(type);
    }

    private static ChunkDisplayList chunk(int centreX, boolean visible) throws Exception {
        ChunkDisplayList chunk = (ChunkDisplayList) bare(ChunkDisplayList.class);
        // xc can't be reached from the test, so it is set by reflection.
        Field xc = ChunkDisplayList.class.getDeclaredField("xc");
        xc.setAccessible(true);
        xc.setInt(chunk, centreX);
        chunk.visible = visible;
        return chunk;
    }

    private static PlayerEntity playerAtOrigin() throws Exception {
        // All position fields are left at zero, which places this player at the origin.
        return (PlayerEntity) bare(PlayerEntity.class);
    }

    @Test
    void occlusionPassSortsNearestFirst() throws Exception {
        // The distances from the origin are 40, 8 and 24. middle is hidden, to show that
        // visibility plays no part in this order.
        ChunkDisplayList far = chunk(40, true), near = chunk(8, true), middle = chunk(-24, false);
        ChunkDisplayList[] chunks = {far, near, middle};
        Arrays.sort(chunks, new ZeroComparator2(playerAtOrigin()));
        assertArrayEquals(new ChunkDisplayList[] {near, middle, far}, chunks);
    }

    @Test
    void rebuildQueueEndsWithTheNearestVisibleChunk() throws Exception {
        ChunkDisplayList hiddenNear = chunk(8, false), visibleFar = chunk(56, true), visibleNear = chunk(-8, true),
                hiddenFar = chunk(72, false);
        List<ChunkDisplayList> queue = new ArrayList<>(List.of(visibleNear, hiddenFar, visibleFar, hiddenNear));
        // Expected order: the hidden chunks first, then the visible ones, each group from far to
        // near, which leaves the nearest visible chunk last.
        queue.sort(new ZeroComparator(playerAtOrigin()));
        // cullDistantChunks takes chunks from the end
        assertArrayEquals(new ChunkDisplayList[] {hiddenFar, hiddenNear, visibleFar, visibleNear}, queue.toArray());
    }
}
