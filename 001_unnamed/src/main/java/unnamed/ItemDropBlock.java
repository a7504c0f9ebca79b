/*
 * A block on dirt material that always drops cobblestone, whatever metadata or random source it
 * gets.
 */
package unnamed;

import java.util.Random;

public final class ItemDropBlock extends Block
{

    public ItemDropBlock(int id, int metadataLevel)
    {
        super(id, metadataLevel, Material.DIRT);
    }

    @Override
    public final int idDropped(int metadata, Random random)
    {
        return Block.COBBLESTONE.id;
    }
}
