package unnamed;

/**
 * Model of HomingShooter, the archer mob. No geometry of its own is left in the code, so it is
 * the humanoid BipedModel with its usual pose.
 */
public final class SheepModel extends BipedModel {
}
