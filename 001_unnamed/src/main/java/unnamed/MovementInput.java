/*
 * Movement state with strafe, forward and jump fields; the three hooks do nothing here.
 */
package unnamed;

public class MovementInput
{
    public float strafe = 0.0F;
    public float forward = 0.0F;
    public boolean jumping = false;

    public void updateMovement() {}

    public void releaseAllKeys() {}

    public void onKeyChanged(int keyCode, boolean held) {}
}
