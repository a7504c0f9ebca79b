/*
 * An abstract base with no fields. Every entity model implements both methods, so a renderer can
 * hold any model as a BaseModel.
 */
package unnamed;

/**
 * Base of the entity models. LivingRenderer draws a model through render; the five values are the
 * limb swing, the swing amount, the age in ticks, the head yaw and the head pitch.
 * setRotationAngles poses the parts from the same values plus a scale.
 */
public abstract class BaseModel {

    public abstract void render(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale);
}
