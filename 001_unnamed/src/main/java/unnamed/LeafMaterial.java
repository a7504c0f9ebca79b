/*
 * Material that is flammable and not solid, keeping the default true transparency and
 * replaceability.
 */
package unnamed;

public final class LeafMaterial extends Material {
    @Override
    public final boolean isFlammable() {
        return true;
    }

    @Override
    public final boolean isSolid() {
        return false;
    }
}
