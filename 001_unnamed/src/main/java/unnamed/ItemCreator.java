package unnamed;

public final class ItemCreator extends DecrementRule {

   public ItemCreator() {
      super(26, 10);
   }

   @Override
   public final Tile onRightClick(Tile stack, World links, PlayerEntity player) {
      super.onRightClick(stack, links, player);
      return new Tile(Item.BOWL);
   }
}
