/*
 * Maps each entity class to a renderer and draws entities through it, using a view position and
 * yaw that setup interpolates from the player. The constructor registers renderers by exact class
 * and binds each one to this manager. renderEntity finds the renderer for an entity's class,
 * filling in subclasses on first use, then makes two calls into it. The binding, the class lookup
 * and both render calls go through method handles that are linked on first use into eight shared
 * CallSiteLinkage slots and then reused. setup must run before distanceSquared gives meaningful
 * values.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class RenderManager {

	/**
	 * Assigned only after the constructor returns, so it is still null while renderers are being
	 * bound; renderers reach the manager through the bindRenderer argument instead.
	 */
	public static RenderManager instance;

	public TextureManager textureManager;
	public World world;
	public float viewYaw;
	private float viewPosX;
	private float viewPosY;
	private float viewPosZ;
	/**
	 * Raw map from Class to ShadowRenderer. Keys are exact classes, and a subclass found at render
	 * time is added under its own class so its next lookup hits directly.
	 */
	private Map renderers;
	/**
	 * Created on first use with four entries, one per bootstrap method below; each entry holds the
	 * ConstantCallSite that method builds the first time it runs.
	 */
	private static transient volatile Object[] callSiteCache;

	private RenderManager() {
		this.renderers = new HashMap();
		this.renderers.put(ChaserCell.class, new DefaultLivingRenderer());
		this.renderers.put(SmallMob.class, new LivingRenderer(new PigModel(), 0.7f));
		this.renderers.put(ParticleSpawnerMob.class, new StandardModel(new HeadBodyModel(), new ArmorModel()));
		this.renderers.put(Shooter.class, new StandardModel());
		this.renderers.put(HomingShooter.class, new LivingRenderer(new SheepModel(), 0.5f));
		this.renderers.put(ShooterCell.class, new LivingRenderer(new PoseAnimator(), 0.5f));
		this.renderers.put(PlayerEntity.class, new SmallModel());
		this.renderers.put(GradientCell.class, new ScaledModel(new PoseAnimator()));
		this.renderers.put(LivingEntity.class, new LivingRenderer(new BipedModel(), 0.5f));
		this.renderers.put(Entity.class, new OffsetRenderer());
		this.renderers.put(HangingEntity.class, new ModelRenderer());
		this.renderers.put(ArrowEntity.class, new XOffsetRenderer());
		this.renderers.put(BouncingEntity.class, new ItemRenderer());
		this.renderers.put(SparkEntity.class, new ShadowRenderer2());
		// Every registered renderer is bound once to this manager through call-site slot 0;
		// HashMap iteration order is not fixed, so no order among the bindings can be relied on.
		for (Iterator i = this.renderers.values().iterator(); i.hasNext();) {
			bindRenderer((ShadowRenderer) i.next(), this);
		}
	}

	public final void setup(World world, TextureManager textureManager, PlayerEntity player, float partialTick) {
		this.world = world;
		this.textureManager = textureManager;
		// Interpolate between the previous and current tick
		this.viewYaw = player.prevRotYaw + (player.rotYaw - player.prevRotYaw) * partialTick;
		// With prevPosX 10, posX 12 and partialTick 0.25, viewPosX becomes 10 + 2 × 0.25 = 10.5; a
		// partialTick of 0 gives the previous position and 1 the current one.
		this.viewPosX = player.prevPosX + (player.posX - player.prevPosX) * partialTick;
		this.viewPosY = player.prevPosY + (player.posY - player.prevPosY) * partialTick;
		this.viewPosZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTick;
	}

	public final void renderEntity(Entity entity, float x, float y, float z, float yaw, float partialTick) {
		Class entityClass;
		// The lookup uses the exact runtime class, so a subclass of a registered class misses here
		// until the branch below caches it.
		ShadowRenderer renderer = (ShadowRenderer) this.renderers.get(entityClass = entity.getClass());
		// Unregistered subclasses reuse the renderer of the class the lookup resolves to
		if (renderer == null && entityClass != Entity.class) {
			// The lookup type (Class)Class, with its receiver dropped, is a no-argument method
			// called on entityClass that returns a Class. If that class has no renderer either,
			// null is stored, and the lookup runs again on the next render.
			this.renderers.put(entityClass, renderer = (ShadowRenderer) this.renderers.get(lookupClass(entityClass)));
		}
		// Entities with no renderer are skipped without any output.
		if (renderer != null) {
			// Both calls pass the renderer as the receiver; the second call gets only the
			// position, with the same x, y and z as the first.
			renderEntityCall(renderer, entity, x, y, z, yaw, partialTick);
			renderShadowCall(renderer, entity, x, y, z);
		}
	}

	/**
	 * Squared distance from the view position stored by setup, with no square root taken, so
	 * compare it against squared thresholds; a view at (0, 0, 0) and a point at (3, 4, 0) give 25.
	 */
	public final float distanceSquared(float x, float y, float z) {
		float dx = x - this.viewPosX;
		float dy = y - this.viewPosY;
		z -= this.viewPosZ;
		return dx * dx + dy * dy + z * z;
	}

	// Links the call site lazily on first use, then invokes it
	private static void bindRenderer(ShadowRenderer renderer, RenderManager manager) {
		// Slot 0 holds the call site and slot 1 its bootstrap handle. Both slots also keep a
		// stored failure, so a LinkageError from the first attempt is rethrown on every later call
		// instead of being retried.
		CallSiteLinkage cell = CallSiteLinkage.cells.get(0);
		if (cell == null) {
			try {
				// site checks that the target type equals bootstrapType1, (ShadowRenderer,
				// RenderManager)void, which must exactly match the static argument types of the
				// invokeExact call below.
				cell = CallSiteLinkage.keep(0, CallSiteLinkage.site(rendererBootstrap(), MethodHandles.lookup(), "", bootstrapType1()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(0, null, error);
			}
		}

		try {
			((CallSite) cell.get()).getTarget().invokeExact(renderer, manager);
		} catch (Throwable thrown) {
			// Anything the target throws, checked or unchecked, is rethrown as it is through pass.
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Resolves a static method of this class with the shared bootstrap signature once and keeps it
	 * in slot 1; failure turns a ReflectiveOperationException into the matching LinkageError
	 * before it is stored.
	 */
	private static MethodHandle rendererBootstrap() {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(1);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(RenderManager.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(1, null, error);
			}
		}

		return (MethodHandle) cell.get();
	}

	/**
	 * Signature shared by every bootstrap method here: an owner passed as Object, a name and the
	 * requested call-site type, returning the call site as Object.
	 */
	private static MethodType bootstrapType() {
		Class[] parameters = new Class[3];
		parameters[0] = Object.class;
		parameters[1] = String.class;
		parameters[2] = MethodType.class;
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType bootstrapType1() {
		Class[] parameters = new Class[2];
		parameters[0] = ShadowRenderer.class;
		parameters[1] = RenderManager.class;
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Follows the same pattern as bindRenderer with slots 2 and 3. The result cast to Class
	 * matches the declared return type, which invokeExact requires.
	 */
	private static Class lookupClass(Class type) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(2);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(2, CallSiteLinkage.site(lookupBootstrap(), MethodHandles.lookup(), "", lookupClassType()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(2, null, error);
			}
		}

		try {
			return (Class) ((CallSite) cell.get()).getTarget().invokeExact(type);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle lookupBootstrap() {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(3);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(RenderManager.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(3, null, error);
			}
		}

		return (MethodHandle) cell.get();
	}

	private static MethodType lookupClassType() {
		Class[] parameters = new Class[1];
		parameters[0] = Class.class;
		return MethodType.methodType(Class.class, parameters);
	}

	/**
	 * Follows the same pattern with slots 4 and 5; the seven arguments must keep the static types
	 * of renderEntityType, because invokeExact does no conversion.
	 */
	private static void renderEntityCall(ShadowRenderer renderer, Entity entity, float x, float y, float z, float yaw, float partialTick) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(4);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(4, CallSiteLinkage.site(renderEntityBootstrap(), MethodHandles.lookup(), "", renderEntityType()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(4, null, error);
			}
		}

		try {
			((CallSite) cell.get()).getTarget().invokeExact(renderer, entity, x, y, z, yaw, partialTick);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle renderEntityBootstrap() {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(5);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(RenderManager.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(5, null, error);
			}
		}

		return (MethodHandle) cell.get();
	}

	private static MethodType renderEntityType() {
		Class[] parameters = new Class[7];
		parameters[0] = ShadowRenderer.class;
		parameters[1] = Entity.class;
		parameters[2] = Float.TYPE;
		parameters[3] = Float.TYPE;
		parameters[4] = Float.TYPE;
		parameters[5] = Float.TYPE;
		parameters[6] = Float.TYPE;
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Follows the same pattern with slots 6 and 7, for a call that takes the renderer, the entity
	 * and three floats.
	 */
	private static void renderShadowCall(ShadowRenderer renderer, Entity entity, float x, float y, float z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(6);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(6, CallSiteLinkage.site(renderShadowBootstrap(), MethodHandles.lookup(), "", renderShadowType()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(6, null, error);
			}
		}

		try {
			((CallSite) cell.get()).getTarget().invokeExact(renderer, entity, x, y, z);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static MethodHandle renderShadowBootstrap() {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(7);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(RenderManager.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				cell = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(7, null, error);
			}
		}

		return (MethodHandle) cell.get();
	}

	private static MethodType renderShadowType() {
		Class[] parameters = new Class[5];
		parameters[0] = ShadowRenderer.class;
		parameters[1] = Entity.class;
		parameters[2] = Float.TYPE;
		parameters[3] = Float.TYPE;
		parameters[4] = Float.TYPE;
		return MethodType.methodType(void.class, parameters);
	}

	// Bootstrap methods: each caches a constant call site to a virtual method resolved by name
	private static Object bootstrapSlot0(Object owner, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// Whichever bootstrap runs first creates the shared array.
		if (callSiteCache == null) {
			callSiteCache = new Object[4];
		}

		if (callSiteCache[0] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			// findVirtual adds the receiver itself, so the first parameter of the requested type
			// is dropped for the lookup, and asType converts the found receiver back to that type.
			// For example, renderEntityType (ShadowRenderer, Entity, five floats)void is looked up
			// as (Entity, five floats)void.
			callSiteCache[0] = new ConstantCallSite(lookup.findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		// Later calls return the cached call site whatever name and type they pass.
		return callSiteCache[0];
	}

	private static Object bootstrapSlot1(Object owner, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[4];
		}

		if (callSiteCache[1] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			callSiteCache[1] = new ConstantCallSite(lookup.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[1];
	}

	private static Object bootstrapSlot2(Object owner, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[4];
		}

		if (callSiteCache[2] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			callSiteCache[2] = new ConstantCallSite(lookup.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[2];
	}

	private static Object bootstrapSlot3(Object owner, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[4];
		}

		if (callSiteCache[3] == null) {
			MethodHandles.Lookup lookup = MethodHandles.lookup();
			// Entry 3 uses the same decoder as entry 1 but is cached separately.
			callSiteCache[3] = new ConstantCallSite(lookup.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[3];
	}

	static {
		// Building the instance here runs the constructor, and so every renderer binding, during
		// class initialization of RenderManager.
		instance = new RenderManager();
	}

	private static final class CallSiteLinkage {

		/**
		 * The eight slots are used in pairs: even indices hold linked call sites and odd indices
		 * hold the bootstrap handles that produced them.
		 */
		static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(8);

		final Object value;

		/**
		 * Non-null means linking failed, and get then throws it instead of returning value.
		 */
		final LinkageError error;

		CallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		// Stores the result once; later callers see the first stored value
		static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
			// compareAndSet keeps only the first result stored, so threads racing to link the same
			// slot all end up using one value.
			cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (this.error != null) {
				throw this.error;
			}
			return this.value;
		}

		/**
		 * Invokes the bootstrap with the lookup, name and type, and accepts the result only if it
		 * is a CallSite whose target has exactly the type in arguments[2]. Errors pass through,
		 * and any other throwable becomes a BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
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
		 * Accepts only a bootstrap that takes at least two parameters with a Lookup first; its
		 * result goes through an identity handle for the class in arguments[2], which casts it to
		 * that class.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				} else {
					throw new BootstrapMethodError();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * A NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
		 * exception. A cause that is already a LinkageError is returned as it is, and other kinds
		 * fall back to IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		// Rethrows any throwable without wrapping it
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
