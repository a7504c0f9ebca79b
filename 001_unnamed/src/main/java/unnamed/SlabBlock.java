/*
 * Sand block keeping image in metadataLevel; side 1 returns it minus 16, side 0 plus 16: 20 gives
 * 4 or 36.
 */
package unnamed;

public final class SlabBlock extends Block
{

	/**
	 * 
	 * @param id The block's id
	 */
	public SlabBlock(int id, int image) {
		super(id, Material.SAND);
		metadataLevel = image;
	}


	@Override
	public final int getQuantityDropped(int side){
		if(side == 1)
			return metadataLevel - 16;
		
		if(side == 0)
			return metadataLevel + 16;
		
		return metadataLevel;
	}
}
