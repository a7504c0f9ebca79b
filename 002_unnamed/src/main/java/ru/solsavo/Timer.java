/*
 * Turns wall-clock time into whole ticks plus a fraction; update is called once per frame.
 */
package ru.solsavo;

public final class Timer {

	private float ticksPerSecond;
	private long lastTime;
	public int elapsedTicks;
	public float partialTicks;
	private float timerSpeed = 1.0F;
	private float accumulator = 0.0F;

	public Timer(float ticksPerSecond) {
		this.ticksPerSecond = ticksPerSecond;
		this.lastTime = System.nanoTime();
	}

	public final void update() {
		long now = System.nanoTime();
		long passedTime = now - this.lastTime;
		this.lastTime = now;
		if (passedTime < 0L) {
			passedTime = 0L;
		}

		if (passedTime > 1000000000L) {
			passedTime = 1000000000L;
		}

		// At 20 ticks per second, 75 ms gives 1.5, so elapsedTicks is 1 and partialTicks is 0.5.
		// Gaps are clamped to 0 to 1 s, and ticks above 100 stay in the accumulator.
		this.accumulator += passedTime * this.timerSpeed * this.ticksPerSecond / 1.0E9F;
		this.elapsedTicks = (int) this.accumulator;
		if (this.elapsedTicks > 100) {
			this.elapsedTicks = 100;
		}

		this.accumulator -= (float) this.elapsedTicks;
		this.partialTicks = this.accumulator;
	}
}
