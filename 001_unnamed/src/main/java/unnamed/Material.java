/*
 * Base material whose defaults are not flammable, solid, transparent and replaceable, with
 * subclasses overriding single flags. LIQUID and GLASS use GlassMaterial, LEAVES and PLANT use
 * LeafMaterial, and WATER and FOLIAGE use WaterMaterial. Every other constant is a plain Material.
 */
package unnamed;

public class Material {
    /**
     * Each constant is its own instance, so constants of the same subclass, such as LIQUID and
     * GLASS, report identical flags yet remain distinct objects.
     */
    public static final Material LIQUID = new GlassMaterial();
    public static final Material WOOD = new Material();
    public static final Material STONE = new Material();
    public static final Material DIRT = new Material();
    public static final Material SAND = new Material();
    public static final Material LEAVES = new LeafMaterial();
    public static final Material PLANT = new LeafMaterial();
    public static final Material METAL = new Material();
    public static final Material WATER = new WaterMaterial();
    public static final Material CLAY = new Material();
    public static final Material ICE = new Material();
    public static final Material GLASS = new GlassMaterial();
    public static final Material SNOW = new Material();
    public static final Material FOLIAGE = new WaterMaterial();
    public static final Material WOOL = new Material();
    public static final Material CLOTH = new Material();

    public boolean isFlammable() {
        return false;
    }

    public boolean isSolid() {
        return true;
    }

    public boolean isTransparent() {
        return true;
    }

    public boolean isReplaceable() {
        return true;
    }
}
