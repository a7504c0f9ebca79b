/*
 * Keeps the live particles, advances them each tick, removes expired ones and draws the rest in
 * one textured batch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import ru.solsavo.Player;

public final class ParticleEngine {
	private List particles = new ArrayList();
	private TextureLoader textureLoader;
	
	public ParticleEngine(final Level world, final TextureLoader textureLoader) {
		this.textureLoader = textureLoader;
	}
	
	public final void add(final Particle particle) {
		particles.add(particle);
	}
	
	public final void tick() {
		for (int i = 0; i < particles.size(); ++i) {
			final Particle particle = (Particle)particles.get(i);
			particle.tick();
			if (particle.removed) {
				// i-- makes the loop revisit the index that the next particle shifted into, so no
				// particle is skipped.
				particles.remove(i--);
			}
		}
	}
	
	/**
	 * Returns before touching GL state when the list is empty. layer picks the pass: 1 draws particles
	 * whose isInsideBlock() is false, and any other value draws those where it is true.
	 */
	public final void render(final Player player, final float partialTicks, final int layer) {
		if (particles.size() == 0) {
			return;
		}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureLoader.loadTexture("/assets/terrain.png", GL11.GL_NEAREST));
		// x and z come from yaw, and pitch derives xOffset, zOffset and y from them. At yaw 0 and
		// pitch 0, x = −1, z = 0, both offsets are 0 and y = 1, so each quad spans X and Y.
		final float x = -(float)Math.cos(player.yaw * 3.141592653589793d / 180.0d);
		final float z = -(float)Math.sin(player.yaw * 3.141592653589793d / 180.0d);
		final float xOffset = -z * (float)Math.sin(player.pitch * 3.141592653589793d / 180.0d);
		final float zOffset = x * (float)Math.sin(player.pitch * 3.141592653589793d / 180.0d);
		final float y = (float)Math.cos(player.pitch * 3.141592653589793d / 180.0d);
		final Tessellator tessellator = Tessellator.instance;
		// This grey tint covers every particle, because renderParticle sends no per-vertex colour.
		GL11.glColor4f(0.8f, 0.8f, 0.8f, 1.0f);
		tessellator.startDrawing();
		for (int i = 0; i < particles.size(); ++i) {
			final Particle particle = (Particle)particles.get(i);
			if (particle.isInsideBlock() ^ layer == 1) {
				particle.renderParticle(tessellator, partialTicks, x, y, z, xOffset, zOffset);
			}
		}
		tessellator.draw();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
}
