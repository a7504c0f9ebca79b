/*
 * Builds the coat model once in its constructor by replacing each of the base quadruped's head,
 * body and leg boxes. Each BoxModel's two numbers pick where that box reads from the skin texture.
 */
package unnamed;

/**
 * Overlay (coat) of ParticleSpawnerMob, set on its StandardModel next to HeadBodyModel: the same
 * head, body and legs, each box grown by half a pixel so that it covers the model underneath.
 */
public final class ArmorModel extends ModelQuadruped {

    public ArmorModel() {
        super(12);
        this.head = new BoxModel(0, 0);
        // The last argument grows each box by 0.5 on every side, so the 6x6x8 head covers 7x7x9.
        this.head.buildGeometry(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.5F);
        this.head.setTranslation(0.0F, 6.0F, -8.0F);
        this.body = new BoxModel(28, 8);
        this.body.buildGeometry(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.5F);
        this.body.setTranslation(0.0F, 5.0F, 2.0F);
        // The hind legs pivot at z 7 and the front legs at z -5, with left and right at x ±3, all
        // hanging from a height of 12.
        this.rightHindLeg = coatLeg(-3.0F, 7.0F);
        this.leftHindLeg = coatLeg(3.0F, 7.0F);
        this.rightFrontLeg = coatLeg(-3.0F, -5.0F);
        this.leftFrontLeg = coatLeg(3.0F, -5.0F);
    }

    // Leg boxes and pivots as ModelQuadruped(12) builds them.
    private static BoxModel coatLeg(float x, float z) {
        BoxModel leg = new BoxModel(0, 16);
        leg.buildGeometry(-2.0F, 0.0F, -2.0F, 4, 12, 4, 0.5F);
        leg.setTranslation(x, 12.0F, z);
        return leg;
    }
}
