/*
 * Fills NodeHeap with GridNodes of set priority. It checks that poll returns the lowest value
 * first and that updatePriority reorders a node already in the heap.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// The open set of the path search: nodes come out cheapest first.
class NodeHeapTest {

    private static GridNode node(int x, float priority) {
        GridNode node = new GridNode(x, 0, 0);
        node.priority = priority;
        return node;
    }

    @Test
    void pollsNodesInPriorityOrder() {
        NodeHeap heap = new NodeHeap();
        // add returns the node it was given, so the polls can be compared by identity.
        GridNode far = heap.add(node(1, 9.0F));
        GridNode near = heap.add(node(2, 1.0F));
        GridNode middle = heap.add(node(3, 4.0F));
        assertSame(near, heap.poll());
        assertSame(middle, heap.poll());
        assertSame(far, heap.poll());
        assertTrue(heap.isEmpty());
    }

    @Test
    void cheaperRouteMovesANodeForward() {
        NodeHeap heap = new NodeHeap();
        heap.add(node(1, 2.0F));
        GridNode late = heap.add(node(2, 8.0F));
        // Lowering 8 to 1 puts the node ahead of the one at 2, so it comes out first.
        heap.updatePriority(late, 1.0F);
        assertSame(late, heap.poll());
    }
}
