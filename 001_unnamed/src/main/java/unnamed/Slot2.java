package unnamed;

public class Slot2 {

    public World target;

    public int index;

    public int length;

    public int depth;

    public void visit(Buffer2 buffer) {
    }

    public void accept(Buffer2 buffer) {
    }

    public void reset() {
    }
}
