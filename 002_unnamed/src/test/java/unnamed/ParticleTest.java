/*
 * Drops a motionless particle half a block above flat ground and checks that it comes to rest on
 * the stone top and is removed within its lifetime.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ParticleTest {

	@Test
	void burstParticleFallsAndExpires() {
		Level level = LevelTest.flatLevel(16, 4);
		Particle particle = new Particle(level, 5.5F, 4.5F, 5.5F, 0.0F, 0.0F, 0.0F, 1);
		int ticks = 0;
		while (!particle.removed && ticks < 100) {
			particle.tick();
			++ticks;
		}
		assertTrue(ticks <= 41, "lifetime is at most 40 ticks");
		assertTrue(particle.boundingBox.minY >= 4.0F, "stopped by the ground");
	}
}
