package unnamed;

/**
 * {@link WideShapeLayout} is a {@link WeightedSurfaceRule} built over a wide set of blocks.
 */
public final class WideShapeLayout extends WeightedSurfaceRule
{

	private static Block[] shapes = new Block[]{Block.WOOD_PLANKS, Block.MOSSY_COBBLESTONE, Block.LOG, Block.DIAMOND_ORE, Block.SNOW_BLOCK, Block.WOOD_PLANKS};

	/**
	 * Constructs a new shape-based surface rule.
	 */
	public WideShapeLayout(int y, int radius) { super(y, 3, radius, shapes); }
	
}
