package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import ru.solsavo.Player;

public final class ParticleEngine {
	private List particles = new ArrayList();
	private TextureLoader textureManager;
	
	public ParticleEngine(final Level world, final TextureLoader textureManager) {
		this.textureManager = textureManager;
	}
	
	public final void add(final Particle particle) {
		particles.add(particle);
	}
	
	/**
	 * Removing at i and then stepping i back keeps the element that shifts into slot i from being
	 * skipped.
	 */
	public final void tick() {
		for (int i = 0; i < particles.size(); ++i) {
			final Particle animatedFx = (Particle)particles.get(i);
			animatedFx.tick();
			if (animatedFx.removed) {
				particles.remove(i--);
			}
		}
	}
	
	/**
	 * Returns before touching GL state when the list is empty. n picks the pass: 1 draws particles
	 * whose isInsideBlock() is false, and any other value draws those where it is true.
	 */
	public final void render(final Player player, final float partialTicks, final int n) {
		if (particles.size() == 0) {
			return;
		}
		GL11.glEnable(3553);
		GL11.glBindTexture(3553, this.textureManager.loadTexture("/assets/terrain.png", 9728));
		// Yaw and pitch are in degrees. These axes make each quad face the camera.
		final float x = -(float)Math.cos(player.yaw * 3.141592653589793d / 180.0d);
		final float z = -(float)Math.sin(player.yaw * 3.141592653589793d / 180.0d);
		final float a = -z * (float)Math.sin(player.pitch * 3.141592653589793d / 180.0d);
		final float b = x * (float)Math.sin(player.pitch * 3.141592653589793d / 180.0d);
		final float y = (float)Math.cos(player.pitch * 3.141592653589793d / 180.0d);
		final Tessellator tessellator = Tessellator.instance;
		GL11.glColor4f(0.8f, 0.8f, 0.8f, 1.0f);
		tessellator.startDrawing();
		for (int i = 0; i < particles.size(); ++i) {
			final Particle entityFX = (Particle)particles.get(i);
			if (entityFX.isInsideBlock() ^ n == 1) {
				entityFX.renderParticle(tessellator, partialTicks, x, y, z, a, b);
			}
		}
		tessellator.draw();
		GL11.glDisable(3553);
	}
}
