/*
 * Material that is not solid, not transparent and not replaceable, and keeps the default of not
 * being flammable.
 */
package unnamed;

public final class GlassMaterial extends Material {
    @Override
    public final boolean isSolid() {
        return false;
    }

    @Override
    public final boolean isTransparent() {
        return false;
    }

    @Override
    public final boolean isReplaceable() {
        return false;
    }
}
