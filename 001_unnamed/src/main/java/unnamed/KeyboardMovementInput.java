/*
 * Records held state for five bound keys and turns it into forward, strafe and jump values each
 * time updateMovement runs.
 */
package unnamed;

import ru.solsavo.client.GameOptions;

public final class KeyboardMovementInput extends MovementInput
{
    private boolean[] keyStates = new boolean[10];
    private GameOptions keyBindings;

    public KeyboardMovementInput(GameOptions options)
    {
        this.keyBindings = options;
    }

    @Override
    public final void onKeyChanged(int keyCode, boolean held) {
        int index = -1;
        // The checks are not exclusive, so if two bindings share a key code the later one wins.
        // For example, forward and jump on one key set only index 4.
        if (keyCode == this.keyBindings.keyForward.keyCode)
        {
            index = 0;
        }
        if (keyCode == this.keyBindings.keyBack.keyCode)
        {
            index = 1;
        }
        if (keyCode == this.keyBindings.keyLeft.keyCode)
        {
            index = 2;
        }
        if (keyCode == this.keyBindings.keyRight.keyCode)
        {
            index = 3;
        }
        if (keyCode == this.keyBindings.keyJump.keyCode)
        {
            index = 4;
        }
        if (index >= 0)
        {
            this.keyStates[index] = held;
        }
    }

    @Override
    public final void releaseAllKeys() {
        for (int i = 0; i < 10; ++i)
        {
            this.keyStates[i] = false;
        }
    }

    @Override
    public final void updateMovement() {
        this.strafe = 0.0F;
        // Values are rebuilt from zero each update, so opposite keys cancel: forward and back held
        // together give 1 - 1 = 0.
        this.forward = 0.0F;
        if (this.keyStates[0])
        {
            ++this.forward;
        }
        if (this.keyStates[1])
        {
            --this.forward;
        }
        if (this.keyStates[2])
        {
            ++this.strafe;
        }
        if (this.keyStates[3])
        {
            --this.strafe;
        }
        this.jumping = this.keyStates[4];
    }
}
