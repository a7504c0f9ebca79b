/*
 * Simulates a short-lived particle entity. The constructor randomizes its velocity, size and
 * lifetime; each onUpdate moves it under drag and an optional gravity pull and kills it once its
 * age passes the lifetime; renderParticle draws it as one textured four-vertex quad at a position
 * blended between the previous and current tick. The random draws, square root, color call and
 * vertex calls go through private static helpers. Each helper links a call site on first use,
 * keeps that site (or the linkage error) in a shared 20-cell atomic array, and invokes the site's
 * target on every call. The bootstrap methods build constant call sites from class and member
 * names read through decoder classes, and cache them in a five-slot array.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;

public class SmokeParticle extends Entity {
	/**
	 * Velocity components, in blocks per tick. The constructor sets them, onUpdate and
	 * dampenVelocity change them, and onUpdate passes them to moveEntity.
	 */
	private float velocityX;

	private float velocityY;

	private float velocityZ;

	/**
	 * Picks a cell in a 16-by-16 texture grid: the column is index % 16 and the row is index / 16.
	 * Nothing here assigns it, so it stays 0 (the top-left cell) unless a subclass or caller sets
	 * it.
	 */
	protected int textureIndex;

	/**
	 * Set once in the constructor to a random draw times 3.
	 */
	protected float jitterA;

	protected float jitterB;

	/**
	 * Counts onUpdate calls; onUpdate compares it with maxAge before incrementing it.
	 */
	private int ageCounter;

	private int maxAge;

	/**
	 * Multiplies the base half-size of 0.1 used for the rendered quad.
	 */
	protected float particleScale;

	/**
	 * Scales a pull of 0.04 per tick on velocityY. The constructor never assigns it, so it starts
	 * at Java's default 0 and the particle does not fall unless a subclass sets it.
	 */
	protected float gravity;

	/**
	 * Color channels, each multiplied by the current brightness when rendering. All three start at
	 * 1.
	 */
	protected float colorRed;

	protected float colorGreen;

	protected float colorBlue;

	public SmokeParticle(World world, float x, float y, float z, float vx,
			float vy, float vz) {
		// super runs first, so the Entity state it sets up (including random, which is used below)
		// exists before these assignments.
		super(world);
		ageCounter = 0;
		maxAge = 0;
		setSize(0.2F, 0.2F);
		// Sets yOffset to half of the 0.2 height just set, which is 0.1.
		yOffset = height / 2.0F;
		setPosition(x, y, z);
		colorRed = colorGreen = colorBlue = 1.0F;
		// Adds a random spread to each axis. For example, a helper value of 0.75 gives (0.75 * 2 -
		// 1) * 0.4 = 0.2 added to vx.
		velocityX = vx
				+ (float) (randomDoubleA() * 2D - 1D) * 0.4F;
		velocityY = vy
				+ (float) (randomDoubleB() * 2D - 1D) * 0.4F;
		velocityZ = vz
				+ (float) (randomDoubleC() * 2D - 1D) * 0.4F;
		// Target speed. For example, draws of 0.5 and 0.5 give (0.5 + 0.5 + 1) * 0.15 = 0.3.
		float speed = (float) (randomDoubleD() + randomDoubleE() + 1D)
				* 0.15F;
		// Length of the spread velocity. The next three lines divide by it, so only the direction
		// of the spread vector is kept.
		float length = sqrt(velocityX * velocityX + velocityY * velocityY
				+ velocityZ * velocityZ);
		// Rescales the direction to a length of speed * 0.4. With a speed of 0.3 that is 0.12,
		// before the Y lift.
		velocityX = velocityX / length * speed * 0.4F;
		// The extra 0.1 gives every particle an upward drift on top of the random direction.
		velocityY = velocityY / length * speed * 0.4F + 0.1F;
		velocityZ = velocityZ / length * speed * 0.4F;
		jitterA = randomFloatA(random) * 3F;
		jitterB = randomFloatB(random) * 3F;
		// Scale ranges from 1 to 2 for draws from 0 to 1. For example, a draw of 0.5 gives (0.25 +
		// 0.5) * 2 = 1.5.
		particleScale = (randomFloatC(random) * 0.5F + 0.5F) * 2.0F;
		// Lifetime in ticks. A larger draw gives a shorter life. A draw of 0 gives 4 / 0.1 = 40, a
		// draw of 1 gives 4 / 1.0 = 4, and a draw of 0.5 gives 4 / 0.55 ≈ 7.27, truncated to 7.
		maxAge = (int) (4F / (randomFloatD(random) * 0.9F + 0.1F));
		ageCounter = 0;
		makeStepSound = false;
	}

	/**
	 * Cuts the random motion to a fifth but keeps the 0.1 upward lift: the lift is taken out, the
	 * rest is scaled, and the lift is added back. For example, vy = 0.2 becomes (0.1 * 0.2) + 0.1
	 * = 0.12. It returns this so it can be chained after construction.
	 */
	public final SmokeParticle dampenVelocity() {
		velocityX *= 0.2F;
		velocityY = (velocityY - 0.1F) * 0.2F + 0.1F;
		velocityZ *= 0.2F;
		return this;
	}

	/**
	 * Shrinks the collision box to 0.12 and the rendered scale by 0.6; for example, 1.5 becomes
	 * 0.9. It returns this for chaining.
	 */
	public final SmokeParticle shrink() {
		setSize(0.120000005F, 0.120000005F);
		particleScale *= 0.6F;
		return this;
	}

	@Override
	public void onUpdate() {
		// Saves the position before moving, so renderParticle can blend between the last two
		// ticks.
		prevX = posX;
		prevY = posY;
		prevZ = posZ;
		// Post-increment: with maxAge 7 the check sees 0 through 7, so kill is called on the
		// eighth update. The rest of the method still runs in that tick.
		if (ageCounter++ >= maxAge) {
			kill();
		}
		// Gravity is applied before the move, so it affects this tick's displacement. With gravity
		// 1, velocityY drops by 0.04 per tick.
		velocityY = (float) ((double) velocityY - 0.040000000000000001D * (double) gravity);
		moveEntity(velocityX, velocityY, velocityZ);
		// Air drag keeps 98% of each component per tick, applied after the move.
		velocityX *= 0.98F;
		velocityY *= 0.98F;
		velocityZ *= 0.98F;
		// onGround is read after moveEntity, so the ground friction of 0.7 reflects this tick's
		// landing and applies on top of the 0.98 drag.
		if (onGround) {
			velocityX *= 0.69999999999999996F;
			velocityZ *= 0.69999999999999996F;
		}
	}

	/**
	 * Emits one quad. rotX, rotY and rotZ span one axis of the quad, and offsetX and offsetZ span
	 * the other. Each corner is the blended position plus or minus both, scaled by 0.1 *
	 * particleScale.
	 */
	public void renderParticle(VertexBatcher tessellator, float partialTicks,
			float rotX, float rotY, float rotZ, float offsetX, float offsetZ) {
		// Texture cell bounds. For example, index 17 gives column 1 and row 1, so minU = minV =
		// 1/16 = 0.0625. The width 0.0624375 is slightly under 1/16, which keeps the quad inside
		// its cell.
		float minU = (float) (textureIndex % 16) / 16F;
		float maxU = minU + 0.0624375F;
		float minV = (float) (textureIndex / 16) / 16F;
		float maxV = minV + 0.0624375F;
		// Half-size of the quad. For example, a particleScale of 1.5 gives 0.15.
		float scale = 0.1F * particleScale;
		// Linear blend from the previous to the current position. A partialTicks of 0 draws at
		// prevX and 1 draws at posX.
		float px = prevX + (posX - prevX) * partialTicks;
		float py = prevY + (posY - prevY) * partialTicks;
		float pz = prevZ + (posZ - prevZ) * partialTicks;
		// Brightness darkens all three channels equally before the color is set, and the color is
		// set before any vertex is emitted.
		float brightness = getBrightness();
		setColor(tessellator, colorRed * brightness,
				colorGreen * brightness, colorBlue * brightness);
		// The corners go (-rot, -offset), (-rot, +offset), (+rot, +offset), (+rot, -offset),
		// paired with UVs (minU, maxV), (minU, minV), (maxU, minV), (maxU, maxV), so the texture
		// maps upright onto the quad.
		emitCornerA(tessellator, px - rotX * scale - offsetX * scale, py
				- rotY * scale, pz - rotZ * scale - offsetZ * scale, minU, maxV);
		emitCornerB(tessellator, px - rotX * scale + offsetX * scale, py
				+ rotY * scale, pz - rotZ * scale + offsetZ * scale, minU, minV);
		emitCornerC(tessellator, px + rotX * scale + offsetX * scale, py
				+ rotY * scale, pz + rotZ * scale + offsetZ * scale, maxU, minV);
		emitCornerD(tessellator, px + rotX * scale - offsetX * scale, py
				- rotY * scale, pz + rotZ * scale - offsetZ * scale, maxU, maxV);
	}

	/**
	 * Always reports layer 0.
	 */
	public int getFxLayer() {
		return 0;
	}

	/**
	 * Empty, so no particle state is written when the entity is saved.
	 */
	@Override
	protected final void writeEntityToNBT(CompoundValue tag) {
	}

	@Override
	protected final String getEntityString() {
		// Returns null as the entity string.
		return null;
	}

	/**
	 * Empty, matching writeEntityToNBT: nothing is read back.
	 */
	@Override
	protected final void readEntityFromNBT(CompoundValue tag) {
	}

	// Call sites created by the bootstrap methods below, one slot each.
	private static transient volatile Object[] bootstrapCache;

	/**
	 * Builds and caches slot 4. It resolves a class and a method name through StringDecoderA, then
	 * wraps a virtual handle in a ConstantCallSite. Later calls return the cached site without
	 * resolving again.
	 */
	private static Object bootstrapVirtualSlot4(Object lookup,
			String veneerName, MethodType callSiteType)
			throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException,
			java.lang.NoSuchMethodException {
		// The array is created lazily by whichever bootstrap method runs first. All five methods
		// share it, each with its own slot.
		if (bootstrapCache == null)
			bootstrapCache = new Object[5];
		if (bootstrapCache[4] == null) {
			Class javaClass = Class.forName(StringDecoderA.decode(""));
			String virtualName = StringDecoderA.decode("");
			// findVirtual takes the type without the receiver, so the first parameter is dropped
			// here. asType then adapts the handle back to the full call-site type, with the
			// receiver first.
			bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(javaClass, virtualName,
							callSiteType.dropParameterTypes(0, 1)).asType(
							callSiteType));
		}
		return bootstrapCache[4];
	}

	/**
	 * Slot 3: the same scheme as slot 4, but it looks up a static method through StringDecoderC,
	 * so the call-site type is used unchanged.
	 */
	private static Object bootstrapStaticSlot3(Object lookup,
			String veneerName, MethodType callSiteType)
			throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException,
			java.lang.NoSuchMethodException {
		if (bootstrapCache == null)
			bootstrapCache = new Object[5];
		if (bootstrapCache[3] == null) {
			Class javaClass = Class.forName(StringDecoderC.decode(""));
			String staticName = StringDecoderC.decode("");
			bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(javaClass, staticName, callSiteType).asType(
							callSiteType));
		}
		return bootstrapCache[3];
	}

	/**
	 * Slot 1: a virtual lookup whose class and name come from StringDecoderB.
	 */
	private static Object bootstrapVirtualSlot1(Object lookup,
			String veneerName, MethodType callSiteType)
			throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException,
			java.lang.NoSuchMethodException {
		if (bootstrapCache == null)
			bootstrapCache = new Object[5];
		if (bootstrapCache[1] == null) {
			Class javaClass = Class.forName(StringDecoderB.decode(""));
			String virtualName = StringDecoderB.decode("");
			bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(javaClass, virtualName,
							callSiteType.dropParameterTypes(0, 1)).asType(
							callSiteType));
		}
		return bootstrapCache[1];
	}

	/**
	 * Slot 0: a static lookup whose class and name come from NameTableA.
	 */
	private static Object bootstrapStaticSlot0(Object lookup,
			String veneerName, MethodType callSiteType)
			throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException,
			java.lang.NoSuchMethodException {
		if (bootstrapCache == null)
			bootstrapCache = new Object[5];
		if (bootstrapCache[0] == null) {
			Class javaClass = Class.forName(NameTableA.decode(""));
			String staticName = NameTableA.decode("");
			bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(javaClass, staticName, callSiteType).asType(
							callSiteType));
		}
		return bootstrapCache[0];
	}

	/**
	 * Slot 2: a virtual lookup through StringDecoderB, cached separately from slot 1.
	 */
	private static Object bootstrapVirtualSlot2(Object lookup,
			String veneerName, MethodType callSiteType)
			throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException,
			java.lang.NoSuchMethodException {
		if (bootstrapCache == null)
			bootstrapCache = new Object[5];
		if (bootstrapCache[2] == null) {
			Class javaClass = Class.forName(StringDecoderB.decode(""));
			String virtualName = StringDecoderB.decode("");
			bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(javaClass, virtualName,
							callSiteType.dropParameterTypes(0, 1)).asType(
							callSiteType));
		}
		return bootstrapCache[2];
	}

	/**
	 * Call site in cell 0. The first call links it through randomDoubleHandle with a no-argument
	 * double type. A LinkageError is stored in the cell, so every later call rethrows that same
	 * error from get() instead of linking again.
	 */
	private static double randomDoubleA() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(0);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					0,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomDoubleHandle(), java.lang.invoke.MethodHandles.lookup(), "", noArgDoubleType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(0, null, e);
		}
		try {
			// invokeExact needs the double cast to match the site's type exactly; a different cast
			// would throw WrongMethodTypeException.
			return (double) c.get().getTarget().invokeExact();
		} catch (Throwable ex) {
			// pass rethrows the original throwable unchanged, including checked ones, without
			// wrapping.
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 1 holds the bootstrap handle shared by all five double call sites: a static method of
	 * this class with the bootstrapType signature. Lookup failures become a LinkageError that is
	 * cached and thrown by get().
	 */
	private static java.lang.invoke.MethodHandle randomDoubleHandle() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.MethodHandle> c = SmokeParticle.CallSiteLinkage.cells.get(1);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					1,
					java.lang.invoke.MethodHandles.lookup().findStatic(SmokeParticle.class, "", bootstrapType()),
					null);
			}
		} catch (ReflectiveOperationException e) {
			c = SmokeParticle.CallSiteLinkage.keep(1, null, SmokeParticle.CallSiteLinkage.failure(e));
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(1, null, e);
		}
		return c.get();
	}

	/**
	 * Bootstrap signature (Object, String, MethodType) returning Object, the same shape as the
	 * slot methods above.
	 */
	private static java.lang.invoke.MethodType bootstrapType() {
		return java.lang.invoke.MethodType.methodType(Object.class,
				new Class[] { Object.class, String.class, MethodType.class });
	}

	private static java.lang.invoke.MethodType noArgDoubleType() {
		return java.lang.invoke.MethodType.methodType(double.class,
				new Class[0]);
	}

	/**
	 * Cell 2: a separate call site that reuses the cell-1 handle.
	 */
	private static double randomDoubleB() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(2);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					2,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomDoubleHandle(), java.lang.invoke.MethodHandles.lookup(), "", noArgDoubleType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(2, null, e);
		}
		try {
			return (double) c.get().getTarget().invokeExact();
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 3: another double call site using the cell-1 handle.
	 */
	private static double randomDoubleC() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(3);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					3,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomDoubleHandle(), java.lang.invoke.MethodHandles.lookup(), "", noArgDoubleType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(3, null, e);
		}
		try {
			return (double) c.get().getTarget().invokeExact();
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 4, same pattern.
	 */
	private static double randomDoubleD() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(4);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					4,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomDoubleHandle(), java.lang.invoke.MethodHandles.lookup(), "", noArgDoubleType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(4, null, e);
		}
		try {
			return (double) c.get().getTarget().invokeExact();
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 5, same pattern.
	 */
	private static double randomDoubleE() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(5);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					5,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomDoubleHandle(), java.lang.invoke.MethodHandles.lookup(), "", noArgDoubleType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(5, null, e);
		}
		try {
			return (double) c.get().getTarget().invokeExact();
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 6: a float-to-float call site linked through the handle in cell 7. The constructor uses
	 * it to get the length of the velocity vector.
	 */
	private static float sqrt(float par0) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(6);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					6,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(sqrtHandle(), java.lang.invoke.MethodHandles.lookup(), "", floatToFloatType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(6, null, e);
		}
		try {
			return (float) c.get().getTarget().invokeExact(par0);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 7: a bootstrap handle used only by the sqrt call site.
	 */
	private static java.lang.invoke.MethodHandle sqrtHandle() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.MethodHandle> c = SmokeParticle.CallSiteLinkage.cells.get(7);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					7,
					java.lang.invoke.MethodHandles.lookup().findStatic(SmokeParticle.class, "", bootstrapType()),
					null);
			}
		} catch (ReflectiveOperationException e) {
			c = SmokeParticle.CallSiteLinkage.keep(7, null, SmokeParticle.CallSiteLinkage.failure(e));
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(7, null, e);
		}
		return c.get();
	}

	private static java.lang.invoke.MethodType floatToFloatType() {
		return java.lang.invoke.MethodType.methodType(float.class,
				new Class[] { float.class });
	}

	/**
	 * Cell 8: passes the caller's Random to a target typed (Random) -> float, linked through the
	 * handle in cell 9.
	 */
	private static float randomFloatA(Random par0Random) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(8);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					8,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomFloatHandle(), java.lang.invoke.MethodHandles.lookup(), "", randomToFloatType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(8, null, e);
		}
		try {
			return (float) c.get().getTarget().invokeExact(par0Random);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 9: the bootstrap handle shared by the four float call sites in cells 8, 10, 11 and 12.
	 */
	private static java.lang.invoke.MethodHandle randomFloatHandle() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.MethodHandle> c = SmokeParticle.CallSiteLinkage.cells.get(9);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					9,
					java.lang.invoke.MethodHandles.lookup().findStatic(SmokeParticle.class, "", bootstrapType()),
					null);
			}
		} catch (ReflectiveOperationException e) {
			c = SmokeParticle.CallSiteLinkage.keep(9, null, SmokeParticle.CallSiteLinkage.failure(e));
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(9, null, e);
		}
		return c.get();
	}

	private static java.lang.invoke.MethodType randomToFloatType() {
		return java.lang.invoke.MethodType.methodType(float.class,
				new Class[] { Random.class });
	}

	/**
	 * Cell 10, same pattern as cell 8.
	 */
	private static float randomFloatB(Random par0Random) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(10);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					10,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomFloatHandle(), java.lang.invoke.MethodHandles.lookup(), "", randomToFloatType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(10, null, e);
		}
		try {
			return (float) c.get().getTarget().invokeExact(par0Random);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 11, same pattern.
	 */
	private static float randomFloatC(Random par0Random) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(11);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					11,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomFloatHandle(), java.lang.invoke.MethodHandles.lookup(), "", randomToFloatType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(11, null, e);
		}
		try {
			return (float) c.get().getTarget().invokeExact(par0Random);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 12; the constructor derives maxAge from its draw.
	 */
	private static float randomFloatD(Random par0Random) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(12);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					12,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(randomFloatHandle(), java.lang.invoke.MethodHandles.lookup(), "", randomToFloatType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(12, null, e);
		}
		try {
			return (float) c.get().getTarget().invokeExact(par0Random);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 13: a void call taking the batcher and three color channels, linked through the handle
	 * in cell 14.
	 */
	private static void setColor(VertexBatcher tess, float r, float g, float b) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(13);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					13,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(colorHandle(), java.lang.invoke.MethodHandles.lookup(), "", colorType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(13, null, e);
		}
		try {
			// No cast: the void call site type lets invokeExact be used as a plain statement.
			c.get().getTarget().invokeExact(tess, r, g, b);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 14: the bootstrap handle used only by the color call site.
	 */
	private static java.lang.invoke.MethodHandle colorHandle() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.MethodHandle> c = SmokeParticle.CallSiteLinkage.cells.get(14);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					14,
					java.lang.invoke.MethodHandles.lookup().findStatic(SmokeParticle.class, "", bootstrapType()),
					null);
			}
		} catch (ReflectiveOperationException e) {
			c = SmokeParticle.CallSiteLinkage.keep(14, null, SmokeParticle.CallSiteLinkage.failure(e));
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(14, null, e);
		}
		return c.get();
	}

	private static java.lang.invoke.MethodType colorType() {
		return java.lang.invoke.MethodType.methodType(void.class, new Class[] {
				VertexBatcher.class, float.class, float.class, float.class });
	}

	/**
	 * Cell 15: the first corner. All four corner helpers share the handle in cell 16 but keep
	 * their own call sites.
	 */
	private static void emitCornerA(VertexBatcher tess, float x, float y, float z,
			float u, float v) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(15);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					15,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(vertexHandle(), java.lang.invoke.MethodHandles.lookup(), "", vertexType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(15, null, e);
		}
		try {
			c.get().getTarget().invokeExact(tess, x, y, z, u, v);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 16: the bootstrap handle for the four vertex call sites (cells 15, 17, 18 and 19).
	 */
	private static java.lang.invoke.MethodHandle vertexHandle() {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.MethodHandle> c = SmokeParticle.CallSiteLinkage.cells.get(16);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					16,
					java.lang.invoke.MethodHandles.lookup().findStatic(SmokeParticle.class, "", bootstrapType()),
					null);
			}
		} catch (ReflectiveOperationException e) {
			c = SmokeParticle.CallSiteLinkage.keep(16, null, SmokeParticle.CallSiteLinkage.failure(e));
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(16, null, e);
		}
		return c.get();
	}

	/**
	 * Vertex signature: batcher, x, y, z, u, v, returning void.
	 */
	private static java.lang.invoke.MethodType vertexType() {
		return java.lang.invoke.MethodType.methodType(void.class,
				new Class[] { VertexBatcher.class, float.class, float.class,
						float.class, float.class, float.class });
	}

	/**
	 * Cell 17, the second corner.
	 */
	private static void emitCornerB(VertexBatcher tess, float x, float y, float z,
			float u, float v) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(17);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					17,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(vertexHandle(), java.lang.invoke.MethodHandles.lookup(), "", vertexType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(17, null, e);
		}
		try {
			c.get().getTarget().invokeExact(tess, x, y, z, u, v);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 18, the third corner.
	 */
	private static void emitCornerC(VertexBatcher tess, float x, float y, float z,
			float u, float v) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(18);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					18,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(vertexHandle(), java.lang.invoke.MethodHandles.lookup(), "", vertexType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(18, null, e);
		}
		try {
			c.get().getTarget().invokeExact(tess, x, y, z, u, v);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	/**
	 * Cell 19, the fourth corner, and the last of the 20 cells.
	 */
	private static void emitCornerD(VertexBatcher tess, float x, float y, float z,
			float u, float v) {
		SmokeParticle.CallSiteLinkage<java.lang.invoke.CallSite> c = SmokeParticle.CallSiteLinkage.cells.get(19);
		try {
			if (c == null) {
				c = SmokeParticle.CallSiteLinkage.keep(
					19,
					(java.lang.invoke.CallSite) SmokeParticle.CallSiteLinkage.site(vertexHandle(), java.lang.invoke.MethodHandles.lookup(), "", vertexType()),
					null);
			}
		} catch (LinkageError e) {
			c = SmokeParticle.CallSiteLinkage.keep(19, null, e);
		}
		try {
			c.get().getTarget().invokeExact(tess, x, y, z, u, v);
		} catch (Throwable ex) {
			throw SmokeParticle.CallSiteLinkage.pass(ex);
		}
	}

	// Holds a linked value or the error from linking it, one cell per call site.
	private static final class CallSiteLinkage<T> {

		/**
		 * Twenty cells, indexed 0 to 19, one per helper above. A null cell means it is not linked
		 * yet.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<SmokeParticle.CallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<SmokeParticle.CallSiteLinkage>(20);

		final T value;

		/**
		 * Non-null when linking failed; get() throws it in place of returning value.
		 */
		final LinkageError error;

		CallSiteLinkage(T value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores only into an empty cell, so if two threads link at once the first
		 * result wins. Reading the cell back gives every caller that same stored result.
		 */
		static <T> SmokeParticle.CallSiteLinkage<T> keep(int idx, T value,
				LinkageError error) {
			cells.compareAndSet(idx, null,
					new SmokeParticle.CallSiteLinkage<T>(value, error));
			return cells.get(idx);
		}

		T get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * info is (lookup, name, type). The bootstrap result must be a CallSite whose target type
		 * equals info[2]. Errors propagate as they are, and any other throwable is wrapped in
		 * BootstrapMethodError.
		 */
		static CallSite site(MethodHandle result, Object... info) {
			CallSite site;
			try {
				final Object res = result.invokeWithArguments(info);
				if (res instanceof CallSite) {
					site = (CallSite) res;
				} else {
					throw new ClassCastException();
				}
				if (!site.getTarget().type()
						.equals(info[2])) {
					throw new WrongMethodTypeException();
				}
			} catch (Error ex) {
				throw ex;
			} catch (Throwable ex) {
				throw new BootstrapMethodError(ex);
			}
			return site;
		}

		/**
		 * Requires a bootstrap handle with at least two parameters whose first is a Lookup. The
		 * result is then adapted through an identity handle of the class in info[2], with the same
		 * error handling as site.
		 */
		static Object constant(MethodHandle listener, Object... info) {
			Object val;
			try {
				if (listener.type().parameterCount() < 2
						|| listener.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					final Object tmp = listener
							.invokeWithArguments(info);
					val = MethodHandles.<Class<?>> identity(
							(Class<?>) info[2]).invoke(tmp);
				}
			} catch (Error ex) {
				throw ex;
			} catch (Throwable ex) {
				throw new BootstrapMethodError(ex);
			}
			return val;
		}

		/**
		 * A LinkageError cause is returned as it is. Otherwise the exception maps to
		 * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by its type, or to
		 * IncompatibleClassChangeError, with the cause (or the exception itself) attached.
		 */
		static LinkageError failure(ReflectiveOperationException ex) {
			if (ex.getCause() instanceof LinkageError) {
				return (LinkageError) ex.getCause();
			} else {
				LinkageError err = new IncompatibleClassChangeError(
						ex.getMessage());
				if (ex instanceof IllegalAccessException) {
					err = new IllegalAccessError(ex.getMessage());
				}
				if (ex instanceof NoSuchMethodException) {
					err = new NoSuchMethodError(ex.getMessage());
				}
				if (ex instanceof NoSuchFieldException) {
					err = new NoSuchFieldError(ex.getMessage());
				}
				err.initCause(ex.getCause() == null ? ex : ex.getCause());
				return err;
			}
		}

		/**
		 * The unchecked cast to T lets a checked throwable escape without a throws clause. The
		 * RuntimeException return type lets callers write throw pass(ex), although the method
		 * never returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T) t;
		}

	}

}
