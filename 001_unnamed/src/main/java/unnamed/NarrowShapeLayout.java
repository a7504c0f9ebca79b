package unnamed;

/**
 * {@link NarrowShapeLayout} is a {@link WeightedSurfaceRule} built over a narrow set of blocks.
 */
public final class NarrowShapeLayout extends WeightedSurfaceRule
{

	private static Block[] shapes = new Block[]{Block.GRASS, Block.DIRT, Block.SAND, Block.GRAVEL};

	/**
	 * Constructs a new shape-based surface rule.
	 */
	public NarrowShapeLayout(int y, int radius) { super(y, 1, radius, shapes); }
	
}
