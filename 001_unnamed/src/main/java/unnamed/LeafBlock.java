/*
 * Dirt-material block that drops coal if its id is coal ore's, redstone if redstone ore's,
 * otherwise itself, always one item.
 */
package unnamed;

import java.util.Random;

public final class LeafBlock extends Block
{

	/**
	 * 
	 * @param id The block's id
	 */
	public LeafBlock(int id, int image) {
		super(id, image, Material.DIRT);
	}


	@Override
	public final int idDropped(int meta, Random random){
		if(id == (COAL_ORE.id)){
			return Item.COAL.id;
		}
		if(id == (REDSTONE_ORE.id)){
			return Item.REDSTONE.id;
		}
		return (id);
	}

	@Override
	public final int quantityDroppedRandom(Random random) {
		return 1;
	}

}
