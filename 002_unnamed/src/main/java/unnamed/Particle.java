/*
 * Debris particle that moves as a small entity and is drawn as a camera-facing textured quad cut
 * from the terrain atlas. The constructor randomises direction, texture patch, size and lifetime.
 * tick applies gravity and drag, and renderParticle draws it with axes supplied by ParticleEngine.
 */
package unnamed;

import ru.solsavo.Entity;

/**
 * Short-lived debris particle. ParticleEngine removes it once removed is set.
 */
public final class Particle extends Entity {
	private float motionX2;
	private float motionY2;
	private float motionZ2;
	private int textureIndex;
	private float uOffset;
	private float vOffset;
	private int age = 0;
	private int maxAge = 0;
	private float scale;
	
	public Particle(final Level world, final float x, final float y, final float z, final float motionX, final float motionY, final float motionZ, final int textureIndex) {
		super(world);
		this.textureIndex = textureIndex;
		setSize(0.2f, 0.2f);
		eyeHeight = height / 2.0F;
		setPosition(x, y, z);
		// Each axis is jittered by up to ±0.4, then normalised to length 0.4 × speed, with speed in
		// [0.15, 0.45), plus 0.1 upward.
		motionX2 = motionX + (float)(Math.random() * 2.0d - 1.0d) * 0.4f;
		motionY2 = motionY + (float)(Math.random() * 2.0d - 1.0d) * 0.4f;
		motionZ2 = motionZ + (float)(Math.random() * 2.0d - 1.0d) * 0.4f;
		final float speed = (float)(Math.random() + Math.random() + 1.0d) * 0.15f;
		final float length = (float)Math.sqrt(motionX2 * motionX2 + motionY2 * motionY2 + motionZ2 * motionZ2);
		motionX2 = motionX2 / length * speed * 0.4f;
		motionY2 = motionY2 / length * speed * 0.4f + 0.1f;
		motionZ2 = motionZ2 / length * speed * 0.4f;
		// Both offsets lie in [0, 3) and shift the sampled patch by up to three quarters of a
		// tile.
		uOffset = (float)Math.random() * 3.0f;
		vOffset = (float)Math.random() * 3.0f;
		scale = (float)(Math.random() * 0.5d + 0.5d);
		// The denominator lies in [0.1, 1.0), so maxAge runs from 4 to 40 ticks; a draw of 0.5
		// gives 4 / 0.55, truncated to 7.
		maxAge = (int)(4.0d / (Math.random() * 0.9d + 0.1d));
		age = 0;
	}
	
	@Override
	public final void tick() {
		prevX = posX;
		prevY = posY;
		prevZ = posZ;
		// removed is the expiry flag. The particle still moves on this tick.
		if (age++ >= maxAge) {
			removed = true;
		}
		// Gravity of 0.04 is applied before the move and drag of 0.98 after it. On the ground,
		// horizontal speed is cut further to 0.7.
		motionY2 = (float)(motionY2 - 0.04d);
		moveEntity(motionX2, motionY2, motionZ2);
		motionX2 *= 0.98f;
		motionY2 *= 0.98f;
		motionZ2 *= 0.98f;
		if (onGround) {
			motionX2 *= 0.7f;
			motionZ2 *= 0.7f;
		}
	}
	
	public final void renderParticle(final Tessellator t, final float partialTicks, final float x, final float y, final float z, final float xOffset, final float zOffset) {
		// The width 0.015609375 is just under a quarter tile (1/64), so even the largest offset
		// keeps the patch inside its tile.
		final float tx0 = (textureIndex % 16 + uOffset / 4.0f) / 16.0f;
		final float tx = tx0 + 0.015609375f;
		final float ty0 = (textureIndex / 16 + vOffset / 4.0f) / 16.0f;
		final float ty = ty0 + 0.015609375f;
		final float size = 0.1f * scale;
		// The position is interpolated between the last two ticks by partialTicks so motion looks
		// smooth.
		final float xx = prevX + (posX - prevX) * partialTicks;
		final float xy = prevY + (posY - prevY) * partialTicks;
		final float xz = prevZ + (posZ - prevZ) * partialTicks;
		t.addVertexWithUV(xx - x * size - xOffset * size, xy - y * size, xz - z * size - zOffset * size, tx0, ty);
		t.addVertexWithUV(xx - x * size + xOffset * size, xy + y * size, xz - z * size + zOffset * size, tx0, ty0);
		t.addVertexWithUV(xx + x * size + xOffset * size, xy + y * size, xz + z * size + zOffset * size, tx, ty0);
		t.addVertexWithUV(xx + x * size - xOffset * size, xy - y * size, xz + z * size - zOffset * size, tx, ty);
	}
}
