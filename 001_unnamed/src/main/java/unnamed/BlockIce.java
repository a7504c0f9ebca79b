/*
 * Defines a block with overridden per-side values and activation handling. Using it only calls the
 * player's onDeathUpdate, and the activation always counts as handled.
 */
package unnamed;

// Wooden work block (id 58, in Block.SNOW_BLOCK): crafted from 2x2 planks (PatternRegistry), cut
// fastest with the axe-type tool (WideShapeLayout). Using it opens the 3x3 crafting screen, which
// PlayerInventoryStore.onDeathUpdate shows. The texture slots are a guess: the code does not show
// them; top = side - 16 as in SlabBlock, bottom = the planks.
public final class BlockIce extends Block {

	protected BlockIce() {
		super(58, 59, Material.STONE);
	}

	@Override
	public final int getQuantityDropped(int side) {
		// Side 1 yields this block's metadataLevel minus 16. Side 0 yields the planks block's
		// metadataLevel. Every other side value falls through to this block's own metadataLevel.
		if (side == 1)
			return this.metadataLevel - 16;
		if (side == 0)
			return Block.WOOD_PLANKS.metadataLevel;
		return this.metadataLevel;
	}

	@Override
	public final boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity player) {
		player.onDeathUpdate();
		return true;
	}
}
