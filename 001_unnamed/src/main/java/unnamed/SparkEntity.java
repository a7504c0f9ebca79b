/*
 * Simulates a short-lived entity that drifts, falls and bounces, emits a particle on each update,
 * and triggers an explosion of power 4 at its position once its fuse runs out. The fuse is saved
 * to and restored from a compound value as a single byte. All outside calls go through private
 * static helpers (trigonometry, explosion, particles, byte storage and the random source). Each
 * helper links a call site lazily through a bootstrap method found in this class and caches it in
 * `CallSiteLinkage.cells`. Each bootstrap method in turn resolves its target class and member by
 * name and caches the result in `callSiteCache`.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class SparkEntity extends Entity {
	public SparkEntity(World world, float x, float y, float z) {
		super(world);
		this.removed = true;
		this.setSize(0.98F, 0.98F);
		// With the 0.98 size set on the line above, this gives a y offset of 0.49, half the
		// height.
		this.yOffset = this.height / 2.0F;
		this.setPosition(x, y, z);
		// The result of `randomUnit()` is scaled by 2π; for example, 0.25 gives an angle of about
		// 1.571.
		float angle = (float)(randomUnit() * 3.1415927410125732D * 2.0D);
		// The angle is multiplied again by π/180 before `sin`, so 1.571 becomes about 0.0274. The
		// horizontal push is then a small fraction (0.02) of the `sin`/`cos` results.
		this.motionX = -sin(angle * 3.1415927F / 180.0F) * 0.02F;
		this.motionY = 0.2F;
		this.motionZ = -cos(angle * 3.1415927F / 180.0F) * 0.02F;
		this.makeStepSound = false;
		// Counts update ticks; `onUpdate` explodes when the value seen before decrementing is 0,
		// so a fuse of 80 detonates on the 81st update.
		this.fuse = 80;
		this.prevX = x;
		this.prevY = y;
		this.prevZ = z;
	}

	@Override
	public final boolean isCreature() {
		// The entity counts as a creature only while it is not dead.
		if (this.dead == true) {
			return false;
		}
		return true;
	}

	@Override
	public final void onUpdate() {
		// The previous position is recorded before moving, so the prev and current pair spans
		// exactly one tick.
		this.prevX = this.posX;
		this.prevY = this.posY;
		this.prevZ = this.posZ;
		// Gravity is applied before the move and drag after it. Starting from 0.2, the first tick
		// moves by 0.16 and leaves a vertical speed of 0.1568.
		this.motionY -= 0.04F;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.98F;
		this.motionY *= 0.98F;
		this.motionZ *= 0.98F;
		// On landing, horizontal speed keeps 70% and vertical speed reverses at half strength, so
		// a downward 0.3 becomes an upward 0.15.
		if (this.onGround) {
			this.motionX *= 0.7F;
			this.motionZ *= 0.7F;
			this.motionY *= -0.5F;
		}
		// The post-decrement means the fuse has already dropped to -1 by the time the explosion
		// runs.
		if (this.fuse-- <= 0) {
			this.kill();
			// The explosion is started after `kill()`, with no source entity, at the current
			// position.
			explode(this.world, (Entity)null, this.posX, this.posY, this.posZ, 4.0F);
		} else {
			// While the fuse is still burning, each update emits one particle half a block above
			// the position, with zero velocity.
			broadcastParticle(this.world, StringDecoder.decode(""), this.posX, this.posY + 0.5F, this.posZ, 0.0F, 0.0F, 0.0F);
		}
	}

	@Override
	protected final void writeEntityToNBT(CompoundValue nbt) {
		// The fuse is narrowed to a byte, so values from -128 to 127 round-trip unchanged; a fuse
		// of 200 would be stored as -56.
		setByte(nbt, KeyDecoder.decode(""), (byte)this.fuse);
	}

	@Override
	protected final void readEntityFromNBT(CompoundValue nbt) {
		// The byte read back is sign-extended into the int field.
		this.fuse = getByte(nbt, KeyDecoder.decode(""));
	}

	@Override
	protected final String getEntityString() {
		return StringDecoder.decode("");
	}

	@Override
	public final float getEyeHeight() {
		return 0.0F;
	}

	/**
	 * Set to 80 by the constructor and overwritten by `readEntityFromNBT`.
	 */
	int fuse = 0;

	private static double randomUnit() {
		// Even-numbered cells hold a linked call site and the odd cell after each holds its
		// bootstrap handle. Either cell stays fixed after its first store, including a stored
		// failure.
		CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
		if (linked == null) {
			try {
				// The bootstrap receives a lookup of this class, a name and the exact type
				// `()double`; `site` rejects any call site whose target type differs.
				linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(randomUnitBootstrap(), MethodHandles.lookup(), "", randomUnitType()), null);
			} catch (LinkageError error) {
				// A link failure is cached, so every later call rethrows the same error rather
				// than retrying the link.
				linked = CallSiteLinkage.keep(0, null, error);
			}
		}
		try {
			// `invokeExact` needs the call's own signature to match the target type exactly, which
			// is why the result is cast straight to `double`.
			return (double) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			// `pass` rethrows the throwable unchanged, including checked exceptions; the `throw`
			// keyword only satisfies the compiler's flow check.
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle randomUnitBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				// The bootstrap is looked up as a static method of this class with the type
				// `(Object, String, MethodType)Object`, which the `link…` methods below have.
				linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				// Reflective lookup failures are converted into the matching `LinkageError` so
				// they can be cached the same way as other link errors.
				linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		// The first parameter is typed `Object` so that `site` can pass a `MethodHandles.Lookup`
		// through `invokeWithArguments`.
		return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class);
	}

	private static MethodType randomUnitType() {
		return MethodType.methodType(double.class);
	}

	private static float sin(float val) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(sinBootstrap(), MethodHandles.lookup(), "", floatToFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(2, null, error);
			}
		}
		try {
			// The float argument and the float cast keep the call's signature identical to
			// `floatToFloatType()`, as `invokeExact` requires.
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(val);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle sinBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static float cos(float val) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(cosBootstrap(), MethodHandles.lookup(), "", floatToFloatType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(4, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(val);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle cosBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType floatToFloatType() {
		return MethodType.methodType(float.class, float.class);
	}

	private static void explode(
		World world,
		Entity entity,
		float x,
		float y,
		float z,
		float power
	) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(explodeBootstrap(), MethodHandles.lookup(), "", explodeType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(6, null, error);
			}
		}
		// Both `explode` and `broadcastParticle` invoke their targets as void statements, matching
		// their `void` method types for `invokeExact`.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity, x, y, z, power);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle explodeBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType explodeType() {
		return MethodType.methodType(
			void.class,
			World.class,
			Entity.class,
			float.class,
			float.class,
			float.class,
			float.class);
	}

	private static void broadcastParticle(
		World world,
		String name,
		float x,
		float y,
		float z,
		float velocityX,
		float velocityY,
		float velocityZ
	) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
		if (linked == null) {
			try {
				// The particle call site is linked on the first broadcast and reused on every
				// later update.
				linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(broadcastParticleBootstrap(), MethodHandles.lookup(), "", broadcastParticleType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(8, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, name, x, y, z, velocityX, velocityY, velocityZ);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle broadcastParticleBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(9, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType broadcastParticleType() {
		return MethodType.methodType(
			void.class,
			World.class,
			String.class,
			float.class,
			float.class,
			float.class,
			float.class,
			float.class,
			float.class);
	}

	private static void setByte(CompoundValue nbt, String key, byte value) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(setByteBootstrap(), MethodHandles.lookup(), "", writeByteType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(10, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(nbt, key, value);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle setByteBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(11, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType writeByteType() {
		return MethodType.methodType(void.class, CompoundValue.class, String.class, byte.class);
	}

	private static byte getByte(CompoundValue nbt, String key) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(getByteBootstrap(), MethodHandles.lookup(), "", readByteType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(12, null, error);
			}
		}
		try {
			// The byte cast keeps the call's signature identical to `readByteType()`.
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(nbt, key);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle getByteBootstrap() {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(SparkEntity.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinkage.keep(13, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(13, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType readByteType() {
		return MethodType.methodType(byte.class, CompoundValue.class, String.class);
	}

	// Bootstrap methods: each resolves its target by name once and caches the call site in its slot.
	private static Object linkVirtualSlot0(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is created on first use by whichever bootstrap runs first; each bootstrap then
		// fills only its own slot.
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[0] == null) {
			// For a virtual target, the first parameter of the requested type is the receiver, so
			// it is dropped for the lookup. `asType` then adapts the handle back to the full
			// requested type.
			callSiteCache[0] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findVirtual(
							Class.forName(StringDecoder.decode("")),
							StringDecoder.decode(""),
							type.dropParameterTypes(0, 1))
						.asType(type));
		}
		return callSiteCache[0];
	}

	private static Object linkStaticSlot1(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[1] == null) {
			// A static target is looked up with the requested type unchanged, and the
			// `ConstantCallSite` keeps that target for good.
			callSiteCache[1] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findStatic(
							Class.forName(StringDecoder.decode("")),
							StringDecoder.decode(""),
							type)
						.asType(type));
		}
		return callSiteCache[1];
	}

	private static Object linkStaticSlot2(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[2] == null) {
			callSiteCache[2] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findStatic(
							Class.forName(StringDecoder.decode("")),
							StringDecoder.decode(""),
							type)
						.asType(type));
		}
		return callSiteCache[2];
	}

	private static Object linkVirtualSlot3(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[3] == null) {
			// Works like slot 0, but the class and member names are decoded with `StringDecoderA`.
			callSiteCache[3] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findVirtual(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1))
						.asType(type));
		}
		return callSiteCache[3];
	}

	private static Object linkStaticSlot4(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[4] == null) {
			// Works like slot 1, but the class and member names are decoded with `StringDecoderB`.
			callSiteCache[4] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findStatic(
							Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type)
						.asType(type));
		}
		return callSiteCache[4];
	}

	private static Object linkVirtualSlot5(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[5] == null) {
			callSiteCache[5] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findVirtual(
							Class.forName(StringDecoder.decode("")),
							StringDecoder.decode(""),
							type.dropParameterTypes(0, 1))
						.asType(type));
		}
		return callSiteCache[5];
	}

	private static Object linkVirtualSlot6(
		Object caller,
		String name,
		MethodType type
	) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null)
			callSiteCache = new Object[7];
		if (callSiteCache[6] == null) {
			callSiteCache[6] =
				new ConstantCallSite(
					MethodHandles
						.lookup()
						.findVirtual(
							Class.forName(StringDecoder.decode("")),
							StringDecoder.decode(""),
							type.dropParameterTypes(0, 1))
						.asType(type));
		}
		return callSiteCache[6];
	}

	/**
	 * A cell value that holds either a linked object or the `LinkageError` raised while linking
	 * it, never replaced once published.
	 */
	private static final class CallSiteLinkage {
		/**
		 * Fourteen cells: seven call sites and seven bootstrap handles, paired by index.
		 */
		static final AtomicReferenceArray<CallSiteLinkage> cells =
			new AtomicReferenceArray<>(14);
		final Object value;
		final LinkageError error;

		CallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * When threads race, `compareAndSet` keeps only the first stored value, and every caller
		 * gets back whatever the cell holds.
		 */
		static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Rethrows the stored error on every access, so a failed link fails the same way each
		 * time.
		 */
		Object get() {
			if (error != null)
				throw error;
			return value;
		}

		/**
		 * The arguments must be the lookup, the name and the requested `MethodType`, in that
		 * order, since `args[2]` is compared with the target's type.
		 */
		static Object site(MethodHandle bsm, Object... args) {
			try {
				Object result = bsm.invokeWithArguments(args);
				if (!(result instanceof CallSite))
					throw new ClassCastException();
				// A target whose type differs from the requested one is refused here, before
				// `invokeExact` could fail on it later.
				if (!((CallSite) result).getTarget().type().equals(args[2]))
					throw new WrongMethodTypeException();
				return result;
			} catch (Error err) {
				throw err;
			} catch (Throwable err) {
				throw new BootstrapMethodError(err);
			}
		}

		static Object constant(MethodHandle bsm, Object... args) {
			try {
				Object result;
				if (bsm.type().parameterCount() < 2
					|| bsm.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				result = bsm.invokeWithArguments(args);
				return MethodHandles.identity((Class<?>) args[2]).invoke(result);
			} catch (Error err) {
				throw err;
			} catch (Throwable err) {
				throw new BootstrapMethodError(err);
			}
		}

		/**
		 * A `LinkageError` cause is returned as it is. Otherwise the exception type picks the
		 * error, with `IncompatibleClassChangeError` as the fallback.
		 */
		static LinkageError failure(ReflectiveOperationException err) {
			if (err.getCause() instanceof LinkageError)
				return (LinkageError) err.getCause();
			LinkageError transformed = new IncompatibleClassChangeError(err.getMessage());
			if (err instanceof IllegalAccessException)
				transformed = new IllegalAccessError(err.getMessage());
			if (err instanceof NoSuchMethodException)
				transformed = new NoSuchMethodError(err.getMessage());
			if (err instanceof NoSuchFieldException)
				transformed = new NoSuchFieldError(err.getMessage());
			// The cause is the exception's own cause when present, or else the exception itself;
			// for example, a bare `NoSuchMethodException` becomes a `NoSuchMethodError` caused by
			// it.
			transformed.initCause(err.getCause() == null ? err : err.getCause());
			return transformed;
		}

		/**
		 * The unchecked cast to `T` is erased, so the original throwable is thrown as it is
		 * without wrapping. The declared return type lets callers write `throw pass(...)`.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(
			Throwable throwable
		)
		throws T {
			throw (T) (Throwable) throwable;
		}
	}

	/**
	 * Holds the seven `ConstantCallSite` objects built by the bootstrap methods, indexed by their
	 * slot number.
	 */
	private static transient volatile Object[] callSiteCache;
}
