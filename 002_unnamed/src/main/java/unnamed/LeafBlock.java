/*
 * Adds nothing to Block, and passes the texture index through unchanged.
 */
package unnamed;

/**
 * Block id 3 (Block.dirt): a plain full cube; PlantBlock turns it into grass and back.
 */
public final class LeafBlock extends Block {

	protected LeafBlock(final int blockId, final int textureId) {
		super(blockId, textureId);
	}
}
