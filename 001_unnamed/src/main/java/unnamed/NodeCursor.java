/*
 * Walks a node array by index while isDone is false; toPosition shifts x and z by half of
 * (int)(width + 1), so width 0.6 gives 0.5.
 */
package unnamed;

public final class NodeCursor {

    private final GridNode[] nodes;
    private int index;

    public NodeCursor(GridNode[] nodes) { this.nodes = nodes; }

    public final void advance() { index++; }

    public final boolean isDone() { return index >= nodes.length; }

    public final Vector32 toPosition(Entity entity) {
        float posX = nodes[index].gridX + (int) (entity.width + 1f) * 0.5f;
        float posY = nodes[index].gridY;
        float posZ = nodes[index].gridZ + (int) (entity.width + 1f) * 0.5f;
        return new Vector32(posX, posY, posZ);
    }
}
