/*
 * Defines a small chasing entity that acts only in low light, plus the machinery it uses to call
 * some operations through lazily linked method handles rather than by direct calls. The targeting
 * and attack methods call the private static helpers scoreEntity, nextInt, nextIntAlt and sqrt.
 * Each helper links a call site the first time it runs: it finds a bootstrap method of this class,
 * runs it, and caches the resulting site or the linkage error in a CallSiteLinker cell. Later
 * calls reuse that cell. The bootstrap methods share one lazily created array of ConstantCallSite
 * objects, with one slot each.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class ChaserCell extends Chaser {
	/**
	 * Holds one ConstantCallSite per bootstrap slot, indexed 0 to 2. It is allocated on first use
	 * by whichever bootstrap method runs first, and a filled slot is returned as is on every later
	 * call.
	 */
	private static transient volatile Object[] callSites11;
	public ChaserCell(World world) {
		super(world);
		this.displayName = StringTable.decode("");
		this.setSize(1.4F, 0.9F);
		this.moveSpeed = 0.8F;
	}

	@Override
	protected final Entity findTarget() {
		// A target is picked only when this entity's brightness is under 0.5 and the helper's
		// score for the candidate is below 256. In every other case the method returns null.
		if(this.getBrightness() < 0.5F) {
			float distance = scoreEntity(this.world.chunkProvider, this);
			if(distance < 256.0F) {
				return this.world.chunkProvider;
			}
		}

		return null;
	}

	@Override
	protected final void attackTarget(Entity target, float distance) {
		// While bright (over 0.5), the current target is dropped only when the helper returns 0
		// for bound 100. The short-circuit skips the draw entirely when brightness is 0.5 or less.
		if(this.getBrightness() > 0.5F && nextInt(this.random, 100) == 0) {
			this.target = null;
		}else {
			// When the distance is strictly between 2 and 6 and the draw for bound 10 returns 0,
			// the entity tries a leap instead of a normal attack. The leap needs onGround, so
			// airborne entities in this band do nothing this tick.
			if(distance > 2.0F && distance < 6.0F && nextIntAlt(this.random, 10) == 0) {
				if(this.onGround) {
					float dx = target.posX - this.posX;
					float dz = target.posZ - this.posZ;
					float horizontalDistance = sqrt(dx * dx + dz * dz);
					// The horizontal offset is divided by its length and scaled by 0.4, then 20%
					// of the old motion is added. If the helper yields 5 for dx=3 and dz=4,
					// motionX becomes 0.24 plus 0.2 times the old motionX.
					this.motionX = dx / horizontalDistance * 0.5F * 0.8F + this.motionX * 0.2F;
					this.motionZ = dz / horizontalDistance * 0.5F * 0.8F + this.motionZ * 0.2F;
					this.motionY = 0.4F;
				}
			} else {
				// Outside the leap band, or when the draw is non-zero, the inherited attack logic
				// runs.
				super.attackTarget(target, distance);
			}

		}
	}

	@Override
	protected final void writeEntityToNBT(CompoundValue compound) {
		super.writeEntityToNBT(compound);
	}

	@Override
	protected final void readEntityFromNBT(CompoundValue compound) {
		super.readEntityFromNBT(compound);
	}

	@Override
	protected final String getEntityString() {
		return StringDecoderC.decode("");
	}

	@Override
	protected final int getDropItemId() {
		return Item.chaserDrop.id;
	}

	/**
	 * This is a bootstrap method for a virtual call. It looks up an instance method on a class
	 * named by a decoded string, searching with the receiver parameter dropped from the site type.
	 * It then adapts the handle back to the full site type, so the receiver is passed as the first
	 * argument.
	 */
	private static Object bootstrapVirtualSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites11 == null) {
			callSites11 = new Object[3];
		}

		if(callSites11[2] == null) {
			callSites11[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSites11[2];
	}

	private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites11 == null) {
			callSites11 = new Object[3];
		}

		if(callSites11[0] == null) {
			callSites11[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSites11[0];
	}

	/**
	 * Unlike the virtual slots, the static lookup uses the site type unchanged, because no
	 * receiver parameter is involved.
	 */
	private static Object bootstrapStaticSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(callSites11 == null) {
			callSites11 = new Object[3];
		}

		if(callSites11[1] == null) {
			callSites11[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		}

		return callSites11[1];
	}

	/**
	 * Cell 0 caches the linked site for the signature (LivingEntity, Entity)float. A failed link
	 * is stored as an error, so every later call rethrows that same LinkageError instead of
	 * retrying.
	 */
	private static float scoreEntity(LivingEntity living, Entity entity) {
		CallSiteLinker linked = CallSiteLinker.cells.get(0);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(0, CallSiteLinker.site(siteHandle0(), MethodHandles.lookup(), "", siteType1()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(0, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			// invokeExact demands the exact (LivingEntity, Entity)float shape. The float cast and
			// argument types here must match siteType1 or the call throws
			// WrongMethodTypeException.
			return (float)site.getTarget().invokeExact(living, entity);
		} catch (Throwable thrown) {
			// Any throwable from the target, checked ones included, is rethrown unchanged through
			// pass.
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 1 caches the bootstrap handle, a static method of this class typed (Object, String,
	 * MethodType)Object. A ReflectiveOperationException from the lookup is converted into the
	 * matching LinkageError before being cached.
	 */
	private static MethodHandle siteHandle0() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ChaserCell.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(1, null, error);
			}
		}

		try {
			return (MethodHandle)linked.get();
		} catch (LinkageError error) {
			throw error;
		}
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType siteType1() {
		Class<?>[] parameters = new Class<?>[]{LivingEntity.class, Entity.class};
		return MethodType.methodType(Float.TYPE, parameters);
	}

	private static int nextInt(Random random, int bound) {
		CallSiteLinker linked = CallSiteLinker.cells.get(2);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(2, CallSiteLinker.site(siteHandle1(), MethodHandles.lookup(), "", siteType2()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(2, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			return (int)site.getTarget().invokeExact(random, bound);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle siteHandle1() {
		CallSiteLinker linked = CallSiteLinker.cells.get(3);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(ChaserCell.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(3, null, error);
			}
		}

		try {
			return (MethodHandle)linked.get();
		} catch (LinkageError error) {
			throw error;
		}
	}

	private static MethodType siteType2() {
		Class<?>[] parameters = new Class<?>[]{Random.class, Integer.TYPE};
		return MethodType.methodType(Integer.TYPE, parameters);
	}

	/**
	 * This helper has its own site cell, 4, but shares bootstrap handle cell 3 with nextInt,
	 * because both sites have the type (Random, int)int.
	 */
	private static int nextIntAlt(Random random, int bound) {
		CallSiteLinker linked = CallSiteLinker.cells.get(4);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(4, CallSiteLinker.site(siteHandle1(), MethodHandles.lookup(), "", siteType2()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(4, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			return (int)site.getTarget().invokeExact(random, bound);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static float sqrt(float value0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(5);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(5, CallSiteLinker.site(siteHandle2(), MethodHandles.lookup(), "", siteType3()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(5, null, error);
			}
		}

		CallSite site;
		try {
			Object value = linked.get();
			site = (CallSite)value;
		} catch (LinkageError error) {
			throw error;
		}

		try {
			return (float)site.getTarget().invokeExact(value0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle siteHandle2() {
		CallSiteLinker linked = CallSiteLinker.cells.get(6);
		if(linked == null) {
			try {
				linked = CallSiteLinker.keep(6, MethodHandles.lookup().findStatic(ChaserCell.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(6, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(6, null, error);
			}
		}

		try {
			return (MethodHandle)linked.get();
		} catch (LinkageError error) {
			throw error;
		}
	}

	private static MethodType siteType3() {
		Class<?>[] parameters = new Class<?>[]{Float.TYPE};
		return MethodType.methodType(Float.TYPE, parameters);
	}

	private static final class CallSiteLinker {
		/**
		 * Seven cells match the seven slots used above: even cells 0, 2, 4 and 5 hold sites, and
		 * cells 1, 3 and 6 hold bootstrap handles.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(7);
		final Object value;
		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet lets only the first thread to finish install its result. Losers discard
		 * their own value and return whatever is already stored, so all callers see one site per
		 * cell.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get() {
			if(this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * The arguments are expected in the order lookup, name, type. The result must be a
		 * CallSite whose target type equals arguments[2]. Errors propagate unchanged, and any
		 * other throwable is wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if(!(made instanceof CallSite)) {
					throw new ClassCastException();
				}

				if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}

				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * The bootstrap must have at least two parameters, the first being MethodHandles.Lookup.
		 * Its result is passed through an identity handle for the class in arguments[2], which
		 * converts the value to that type.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * A LinkageError cause is returned directly. Otherwise the later instanceof checks
		 * override the IncompatibleClassChangeError default: for example, NoSuchMethodException
		 * becomes NoSuchMethodError.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if(thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			} else {
				LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
				if(thrown instanceof IllegalAccessException) {
					error = new IllegalAccessError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchMethodException) {
					error = new NoSuchMethodError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchFieldException) {
					error = new NoSuchFieldError(thrown.getMessage());
				}

				error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
				return error;
			}
		}

		/**
		 * This rethrows any throwable without declaring it, relying on the unchecked cast to T. It
		 * never returns; the RuntimeException return type exists only so callers can write throw
		 * pass(x).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T)thrown;
		}
	}
}
