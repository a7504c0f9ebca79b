/*
 * A harvest rule that passes a fixed block list and the tier to its parent. It then decides per
 * block: torch needs tier 3; ice, redstone ore and gold need tier 2 or more; iron needs a tier
 * above 0; dirt and sand material always pass; all others fail.
 */
package unnamed;

public final class TierFilter extends WeightedSurfaceRule {

   private static Block[] allowedTypes;
   private int tier;


   public TierFilter(int id, int tier) {
      super(id, 2, tier, allowedTypes);
      this.tier = tier;
   }

   @Override
   public final boolean canHarvest(Block block) {
      return block == Block.TORCH?(this.tier == 3?true:false):(block != Block.ICE && block != Block.REDSTONE_ORE?(block != Block.GOLD_BLOCK && block != Block.GOLD_ORE?(block != Block.IRON_BLOCK && block != Block.IRON_ORE?(block.material == Material.DIRT?true:(block.material == Material.SAND?true:false)):(this.tier > 0?true:false)):(this.tier >= 2?true:false)):(this.tier >= 2?true:false));
   }

   static {
      allowedTypes = new Block[]{Block.COBBLESTONE, Block.DOUBLE_SLAB, Block.SLAB, Block.STONE, Block.OBSIDIAN, Block.IRON_ORE, Block.IRON_BLOCK, Block.COAL_ORE, Block.GOLD_BLOCK, Block.GOLD_ORE, Block.REDSTONE_ORE, Block.ICE, Block.TNT, Block.PUMPKIN, Block.JACK_O_LANTERN};
   }
}
