/*
 * Runs the parent right-click handling, set up with 26 and 10, then returns a new bowl tile.
 */
package unnamed;

public final class ItemCreator extends DecrementRule {

   public ItemCreator() {
      super(26, 10);
   }

   @Override
   public final Tile onRightClick(Tile stack, World world, PlayerEntity player) {
      super.onRightClick(stack, world, player);
      return new Tile(Item.BOWL);
   }
}
