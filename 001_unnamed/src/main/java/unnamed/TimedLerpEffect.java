/*
 * Draws a copy of the start entity sliding towards the end entity for a few ticks, with the offset
 * from the start eased by the square of progress and the target lowered by heightOffset.
 * renderParticle computes the position and then calls getLightAt and renderEntityAt. Each of those
 * links a call site on first use through CallSiteLinker, whose four cells store either the linked
 * object or the LinkageError raised while linking. Cells 1 and 3 hold the bootstrap handles, and
 * cells 0 and 2 hold the call sites built from them. onUpdate counts ticks and kills the particle
 * when tick reaches duration.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

public final class TimedLerpEffect extends SmokeParticle {
    /**
     * Its current position, not interpolated, is where the motion starts, and it is the entity
     * that gets drawn.
     */
    private Entity start;
    /**
     * Its position is interpolated by the smoothing factor to give the moving target.
     */
    private LivingEntity end;
    /**
     * Counts onUpdate calls; renderParticle adds smoothing to it to get progress within a tick.
     */
    private int tick = 0;
    private int duration = 0;
    private float heightOffset;
    // Call sites created by the bootstrap methods below, one slot each
    private static transient volatile Object[] bootstrapCache3;

    public TimedLerpEffect(World world, Entity start, LivingEntity end) {
        // The particle starts at the start entity's position and takes that entity's motion.
        super(world, start.posX, start.posY, start.posZ, start.motionX, start.motionY, start.motionZ);
        this.start = start;
        this.end = end;
        this.duration = 3;
        this.heightOffset = -0.5F;
    }

    @Override
    public final int getFxLayer() {
        return 2;
    }

    @Override
    public final void renderParticle(VertexBatcher tessellator, float smoothing, float rotateX, float horizontalAxis, float rotateZ, float cameraAngleZ, float verticalAxis) {
        // With duration 3, tick 1 and smoothing 0.5, move is 0.5 and eased is 0.25, so the motion
        // speeds up towards the end.
        float move = (this.tick + smoothing) / this.duration;
        float progress = move * 1.0F;
        float eased = progress * progress;
        float startX = this.start.posX;
        float startY = this.start.posY;
        float startZ = this.start.posZ;
        // Blending prevPos and pos by smoothing keeps the target moving smoothly between ticks.
        float targetX = this.end.prevPosX + (this.end.posX - this.end.prevPosX) * smoothing;
        float targetY = this.end.prevPosY + (this.end.posY - this.end.prevPosY) * smoothing + this.heightOffset;
        float targetZ = this.end.prevPosZ + (this.end.posZ - this.end.prevPosZ) * smoothing;
        // When eased is 0 the result is the start position, and when it is 1 it is the lowered
        // target.
        float x = startX + (targetX - startX) * eased;
        float y = startY + (targetY - startY) * eased;
        float z = startZ + (targetZ - startZ) * eased;
        // Light is read at the truncated block coordinates; the int cast rounds towards zero, so
        // an x of -0.5 reads column 0, not -1.
        float brightness = getLightAt(this.world, (int)x, (int)y, (int)z);
        // Sets the colour before drawing so the entity is shaded by the light level, fully opaque.
        GL11.glColor4f(brightness, brightness, brightness, 1.0F);
        // Uses the start entity's own yaw, so the copy keeps its facing while it moves.
        renderEntityAt(RenderManager.instance, this.start, x, y, z, this.start.rotYaw, smoothing);
    }

    @Override
    public final void onUpdate() {
        // With duration 3, the third update makes tick 3 and kills the particle.
        this.tick += 1;
        if (this.tick == this.duration) {
            this.kill();
        }
    }

    private static float getLightAt(World world, int x, int y, int z) {
        // Cell 0 caches the light call site; only the first call links it.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site runs the bootstrap with a lookup, a name and lightType, and rejects a
                // result that is not a CallSite or whose target type differs from lightType.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(lightHandle(), MethodHandles.lookup(), "\ubfd6", lightType()), null);
            } catch (LinkageError error) {
                // Keeps the error, so later calls rethrow the same LinkageError instead of linking
                // again.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the float cast and the exact argument types to match lightType, or
            // it throws WrongMethodTypeException.
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {
            // pass rethrows the throwable unchanged, checked ones included.
            throw pass(t);
        }
    }

    private static MethodHandle lightHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // Cell 1 caches the handle to the static bootstrap method found by name with the
                // bootstrapType signature.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(TimedLerpEffect.class, "\ud75c", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // The reflective exception becomes a LinkageError through failure before it is
                // stored.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle)(linked.get());
    }

    private static MethodType bootstrapType() {
        // Matches the three arguments that site passes: lookup, name and call type.
        return MethodType.methodType(Object.class, new Class[] { Object.class, String.class, MethodType.class });
    }
    private static MethodType lightType() {
        return MethodType.methodType(float.class, new Class[] { World.class, int.class, int.class, int.class });
    }

    private static void renderEntityAt(RenderManager renderManager, Entity entity, float x, float y, float z, float rotationYaw, float smoothing) {
        // Cell 2 caches the render call site, linked the same way as the light one.
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(renderHandle(), MethodHandles.lookup(), "\ucc51", renderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderManager, entity, x, y, z, rotationYaw, smoothing);
        } catch (Throwable t) {
            throw pass(t);
        }
    }

    private static MethodHandle renderHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                // Cell 3 caches the handle to the render bootstrap method.
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(TimedLerpEffect.class, "\u8ea4", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        return (MethodHandle)(linked.get());
    }

    private static MethodType renderType() {
        return MethodType.methodType(void.class, new Class[] { RenderManager.class, Entity.class, float.class, float.class, float.class, float.class, float.class });
    }

    // Bootstrap for the render call: binds a virtual method whose class and name are decoded at runtime
    private static Object 躤(Object target, String descriptor, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Both bootstrap methods share this array; slot 0 holds the render call site and slot 1
        // the light one.
        Object[] cache = bootstrapCache3;
        if (cache == null) { bootstrapCache3 = cache = new Object[2]; }
        // The first parameter of the call type is the receiver, so it is dropped for findVirtual;
        // asType then adapts the handle back to the full call type that site checks.
        if (cache[0] == null) { cache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
            Class.forName(StringDecoderA.decode("\ua09d\u7b05")), StringDecoderA.decode("\ua09c"),
            type.dropParameterTypes(0, 1)).asType(type)); }
        return cache[0];
    }

    // Bootstrap for the light lookup: binds a virtual method whose class and name are decoded at runtime
    private static Object 흜(Object target, String descriptor, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        Object[] cache = bootstrapCache3;
        if (cache == null) { bootstrapCache3 = cache = new Object[2]; }
        // Same lookup as the render bootstrap, using the light call type and slot 1.
        if (cache[1] == null) { cache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
            Class.forName(StringDecoderB.decode("\u2424\u4ce1")), StringDecoderB.decode("\u2423"),
            type.dropParameterTypes(0, 1)).asType(type)); }
        return cache[1];
    }


    // Holds a linked value or the linkage error that occurred, once per cell
    private static final class CallSiteLinker {
        /**
         * Four cells, filled lazily and independently by the methods above.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(4); final Object value; final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * compareAndSet lets only the first value stored in a cell win; any other caller gets that
         * winner back, so all callers share one site or one error.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) { CallSiteLinker linked = new CallSiteLinker(value, error); cells.compareAndSet(cell, null, linked); return cells.get(cell); }
        /**
         * A cell holding an error throws it on every access instead of returning a value.
         */
        Object get() { if (error != null) throw error; return value; }
        /**
         * Errors pass through, and any other throwable from the bootstrap is wrapped in a
         * BootstrapMethodError; args[2] is the expected MethodType.
         */
        static Object site(MethodHandle boot, Object... args) { try { Object o = boot.invokeWithArguments(args); if (!(o instanceof CallSite)) throw new ClassCastException(); if (!((CallSite)o).getTarget().type().equals(args[2])) throw new WrongMethodTypeException(); return o; } catch (Error error) { throw error; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
        static Object constant(MethodHandle boot, Object... args) { try { if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>)args[2]).invoke(boot.invokeWithArguments(args)); } catch (Error error) { throw error; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
        /**
         * A LinkageError cause is returned as is; otherwise the exception maps to the matching
         * Error type, IncompatibleClassChangeError by default, with the original as cause.
         */
        static LinkageError failure(ReflectiveOperationException t) { if (t.getCause() instanceof LinkageError) return (LinkageError)t.getCause(); LinkageError error = new IncompatibleClassChangeError(t.getMessage()); if (t instanceof IllegalAccessException) error = new IllegalAccessError(t.getMessage()); if (t instanceof NoSuchMethodException) error = new NoSuchMethodError(t.getMessage()); if (t instanceof NoSuchFieldException) error = new NoSuchFieldError(t.getMessage()); error.initCause(t.getCause() == null ? t : t.getCause()); return error; }
    }
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException pass(Throwable exception) throws T { throw (T)exception; }
}
