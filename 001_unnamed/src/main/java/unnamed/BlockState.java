package unnamed;

/**
 * {@link BlockState} takes its {@link #blockSize} and its durability from two lookup tables.
 */
public final class BlockState extends Item
{

	// the tables' values were lost; each piece takes the row count of its recipe pattern in GridWriter
	private static final int[] blockSizes = new int[]{2, 3, 3, 2};

	private static final int[] channelFactors = new int[]{2, 3, 3, 2};

	public final int blockSize;


	/**
	 * Constructs a new entry from the lookup tables.
	 *
	 * @param id 		the item id passed on to the base class
	 * @param shift 	the shift applied to the durability
	 * @param pillar 	not used
	 * @param index 	the index into the lookup tables
	 */
	public BlockState(int id, int shift, int pillar, int index) { super(id);
		this.blockSize = blockSizes[index];
		this.stackDepth = (channelFactors[index] * 3) << shift;
		this.stackSize = 1;
	}


}
