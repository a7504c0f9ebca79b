/*
 * Stone-material block with fixed id 17 that drops one log; getQuantityDropped returns 21 for
 * metadata 0 or 1, else 20.
 */
package unnamed;

import java.util.Random;

public final class PlantBlock2 extends Block {

	protected PlantBlock2() {
	    super(17, Material.STONE);
		metadataLevel = 20;
	}

	@Override
	public final int quantityDroppedRandom(Random random) {
		return 1;
	}

	@Override
	public final int idDropped(int metadata, Random random) {
			return Block.LOG.id;
	}

	@Override
	public final int getQuantityDropped(int meta) {
		if(meta == 1)
			return 21;
		
		if(meta == 0)
			return 21;
		
		return 20;
	}

}
