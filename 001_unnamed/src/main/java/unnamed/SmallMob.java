/*
 * A 0.9 by 0.9 mob that inherits AbstractLinkedRule's grass scoring and light-gated spawning and
 * drops Item.DROPPED_ITEM. Its display name, entity string and sound names all come from decoder
 * calls, and its save and load overrides only defer to the parent.
 */
package unnamed;

public class SmallMob extends AbstractLinkedRule {
    public SmallMob(World world) {
        super(world);
        this.displayName = StringTable.decode("");
        this.setSize(0.9F, 0.9F);
    }

    @Override
    protected final void writeEntityToNBT(CompoundValue compound) {
        super.writeEntityToNBT(compound);
    }

    @Override
    protected final void readEntityFromNBT(CompoundValue compound) {
        super.readEntityFromNBT(compound);
    }

    @Override
    protected final String getEntityString() {
        return StringDecoderC.decode("");
    }

    @Override
    protected final String getDeathSound() {
        return StringDecoderA.decode("");
    }

    @Override
    protected final String getHurtSound() {
        return StringDecoderA.decode("");
    }

    @Override
    protected final String getIdleSound() {
        return StringDecoderC.decode("");
    }

    @Override
    protected final int getDropItemId() {
        return Item.DROPPED_ITEM.id;
    }
}
