/*
 * A final wooden block type that passes the fixed arguments 3 and 2 to Block.
 */
package unnamed;

public final class FixedSpecBase extends Block {
    protected FixedSpecBase() {
        super(3, 2, Material.WOOD);
    }
}
