/*
 * Holds a public World reference and three public int fields; visit, accept and reset have empty
 * bodies.
 */
package unnamed;

public class Slot2 {

    public World target;

    public int index;

    public int length;

    public int depth;

    public void visit(CompoundValue buffer) {
    }

    public void accept(CompoundValue buffer) {
    }

    public void reset() {
    }
}
