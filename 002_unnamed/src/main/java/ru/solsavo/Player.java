/*
 * Drives an entity from held keys each tick. Key codes fill a small array of movement slots. tick
 * reads those slots, picks one of three movement modes (hasGroundBelow, in liquid, or otherwise),
 * applies input through moveFlying and moveEntity, then applies drag and gravity.
 */
package ru.solsavo;

import unnamed.Level;

public final class Player extends Entity {

	private boolean[] keyStates = new boolean[10];

	public Player(Level level) {
		super(level);
		this.eyeHeight = 1.62F;
	}

	/**
	 * Two key codes map to each of slots 0 to 4. Any other code leaves key at -1 and is ignored.
	 */
	public final void setKeyState(int keyCode, boolean pressed) {
		int key = -1;
		if (keyCode == 200 || keyCode == 17) {
			key = 0;
		}

		if (keyCode == 208 || keyCode == 31) {
			key = 1;
		}

		if (keyCode == 203 || keyCode == 30) {
			key = 2;
		}

		if (keyCode == 205 || keyCode == 32) {
			key = 3;
		}

		if (keyCode == 57 || keyCode == 219) {
			key = 4;
		}

		if (key >= 0) {
			this.keyStates[key] = pressed;
		}

	}

	public final void releaseKeys() {
		for (int i = 0; i < 10; ++i) {
			this.keyStates[i] = false;
		}

	}

	@Override
	public final void tick() {
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		float strafe = 0.0F;
		float forward = 0.0F;
		boolean hasGroundBelow = this.hasGroundBelow();
		boolean inLiquid = this.isInLiquid();
		if (this.keyStates[0]) {
			forward -= 1.0F;
		}

		if (this.keyStates[1]) {
			forward += 1.0F;
		}

		if (this.keyStates[2]) {
			strafe -= 1.0F;
		}

		if (this.keyStates[3]) {
			strafe += 1.0F;
		}

		// In the first two modes, holding slot 4 adds 0.04 upward every tick. On ground it sets
		// 0.42 once and clears the slot, so another jump needs a new press.
		if (this.keyStates[4]) {
			if (hasGroundBelow) {
				this.motionY += 0.04F;
			} else if (inLiquid) {
				this.motionY += 0.04F;
			} else if (this.onGround) {
				this.motionY = 0.42F;
				keyStates[4] = false;
			}
		}

		if (hasGroundBelow) {
			float y = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.8F;
			this.motionY *= 0.8F;
			this.motionZ *= 0.8F;
			this.motionY = (float) ((double) this.motionY - 0.02D);
			// After a sideways block, a free box raised by 0.6 minus the height already gained
			// gives an upward push of 0.3.
			if (this.collidedHorizontally && this.isSpaceFree(this.motionX, this.motionY + 0.6F - this.posY + y, this.motionZ)) {
				this.motionY = 0.3F;
			}
		} else if (inLiquid) {
			float y = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5F;
			this.motionY *= 0.5F;
			this.motionZ *= 0.5F;
			this.motionY = (float) ((double) this.motionY - 0.02D);
			if (this.collidedHorizontally && this.isSpaceFree(this.motionX, this.motionY + 0.6F - this.posY + y, this.motionZ)) {
				this.motionY = 0.3F;
			}
		} else {
			float speed = 0.02F;
			if (this.onGround) {
				speed = 0.1F;
			}

			this.moveFlying(strafe, forward, speed);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// In air, drag is 0.91 sideways and 0.98 vertically, with 0.08 of gravity. On ground,
			// sideways drag becomes 0.91 × 0.6 = 0.546 per tick.
			this.motionX *= 0.91F;
			this.motionY *= 0.98F;
			this.motionZ *= 0.91F;
			this.motionY = (float) ((double) this.motionY - 0.08D);
			if (this.onGround) {
				this.motionX *= 0.6F;
				this.motionZ *= 0.6F;
			}
		}

	}
}
