package unnamed;

import java.util.Random;

public final class ItemDropBlock extends Block
{

    public ItemDropBlock(int id, int j)
    {
        super(id, j, Material.DIRT);
    }

    @Override
    public final int idDropped(int i, Random random)
    {
        return Block.COBBLESTONE.id;
    }
}
