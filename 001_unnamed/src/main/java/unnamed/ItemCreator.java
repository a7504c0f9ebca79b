package unnamed;

public final class ItemCreator extends DecrementRule {

   public ItemCreator() {
      super(26, 10);
   }

   @Override
   public final Tile createResult(Tile stack, CallSiteLinks links, PlayerEntity player) {
      super.createResult(stack, links, player);
      return new Tile(Item.BOWL);
   }
}
