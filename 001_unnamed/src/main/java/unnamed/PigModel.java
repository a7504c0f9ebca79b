/*
 * Configures the shared four-legged model with a leg height of 6 and adds nothing else.
 */
package unnamed;

/**
 * Model of SmallMob: the four-legged model with 6-pixel legs. With legs of height h the body top
 * is 8 + h pixels above the ground, so 6 gives the mob's 0.9 height (14.4 pixels), as 12 gives
 * the 1.3 of HeadBodyModel's mob.
 */
public final class PigModel extends ModelQuadruped {

    public PigModel() {
        super(6);
    }
}
