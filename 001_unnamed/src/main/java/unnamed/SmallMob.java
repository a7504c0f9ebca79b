package unnamed;

public class SmallMob extends AbstractLinkedRule {
    public SmallMob(CallSiteLinks world) {
        super(world);
        this.texture = StringTable.decode("");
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
    protected final String getAmbientSound() {
        return StringDecoderC.decode("");
    }

    @Override
    protected final int getSpawnWeight() {
        return Item.DROPPED_ITEM.id;
    }
}
