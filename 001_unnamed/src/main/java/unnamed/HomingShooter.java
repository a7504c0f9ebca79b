/*
 * Defines a hostile mob that may set itself alight in bright open light. When its target is within
 * 10 units, it fires an arrow at the target whenever its reload counter is at 0 and turns to face
 * it. updateLivingMotion and attackTarget hold the game logic; the sky check, random floats,
 * square root, arc tangent, sound, spawning and aiming go through private static wrappers. Each
 * wrapper links a CallSite on first use by invoking a bootstrap handle found on this class, caches
 * the site or its LinkageError in a LinkageCell slot, and invokes the site's target on every call.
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

// Mob that burns in daylight and shoots arrows at its target
public class HomingShooter extends Chaser {
    // Call sites built by the bootstrap methods, one slot per bootstrap method
    private static transient volatile Object[] callSites;

    public HomingShooter(World world) {
        super(world);
        displayName = StringDecoderC.decode("");
    }

    @Override
    public final void updateLivingMotion() {
        // Burning is considered only when sky light is above 7, brightness is above 0.5 and the
        // truncated position can see the sky; the cheap comparisons come first so the linked sky
        // check runs only when they pass.
        if (world.skyLight > 7) {
            float brightness = getBrightness();
            if (brightness > 0.5F && canSeeSky(world, (int) posX, (int) posY, (int) posZ)) {
                // Chance scales with brightness: at 1.0 the right side is (1.0 - 0.4) * 2 = 1.2,
                // so for a drawn float in [0, 1) fire starts on about 1.2 / 30 = 4% of updates; at
                // 0.6 it is 0.4 / 30, about 1.3%.
                if (nextFloat(this.random) * 30F < (brightness - 0.4F) * 2.0F) {
                    // Assigns rather than adds, so repeated hits reset the burn to 300 ticks
                    // instead of stacking it.
                    fireTicks = 300;
                }
            }
        }
        // Runs on every update, burning or not, so the superclass movement is never skipped.
        super.updateLivingMotion();
    }

    @Override
    protected final void attackTarget(Entity entity, float distance) {
        // Targets 10 or more away are ignored entirely: no shot, no turning, and stuck is left
        // unchanged.
        if (distance < 10F) {
            float dx = entity.posX - posX;
            float dz = entity.posZ - posZ;
            // Shoots only when the reload counter reads 0; dx and dz are still used below to turn
            // while reloading.
            if (attackTimer == 0) {
                ArrowEntity arrow = new ArrowEntity(world, this);
                // Raises the arrow one unit before the vertical offset is measured from it.
                arrow.posY++;
                // Aims 0.2 below the target's posY, measured from the raised arrow.
                float dy = (entity.posY - 0.2F) - arrow.posY;
                // Extra upward aim grows with horizontal distance so the shot arcs: dx = 3 and dz
                // = 4 give a distance of 5 and a lift of 1.0.
                float lift = sqrt(dx * dx + dz * dz) * 0.2F;
                // Pitch is 1 / (r * 0.4 + 0.8); for r from 0 toward 1 it runs from 1.25 down to
                // about 0.83, so shots vary in tone.
                playSound(world, this, StringDecoderC.decode(""), 1.0F, 1.0F / (nextPitch(random) * 0.4F + 0.8F));
                spawnEntity(world, arrow);
                // Direction is (dx, dy + lift, dz); the last two values, 0.6 and 12, are
                // interpreted by the linked target.
                setThrowableHeading(arrow, dx, dy + lift, dz, 0.6F, 12F);
                // Starts the reload; no new arrow is fired until attackTimer reads 0 again.
                attackTimer = 30;
            }
            // The arc tangent, treated as radians, is scaled by 180 / 3.1415927 to degrees and
            // shifted by -90, so a target straight along +z (dx = 0, dz = 1) gives 90 - 90 = 0.
            rotYaw = (float) ((atan2(dz, dx) * 180D) / 3.1415927410125732) - 90F;
            stuck = true;
        }
    }

    @Override
    protected final void writeEntityToNBT(CompoundValue tag) {
        // Saves only what the superclass saves; this mob adds no persisted fields.
        super.writeEntityToNBT(tag);
    }

    @Override
    protected final void readEntityFromNBT(CompoundValue tag) {
        // Mirrors writeEntityToNBT by restoring only superclass state.
        super.readEntityFromNBT(tag);
    }

    @Override
    protected final String getEntityString() {
        return StringDecoderC.decode("");
    }

    @Override
    protected final int getDropItemId() {
        return Item.ARROW.id;
    }

    private static boolean canSeeSky(World world, int x, int y, int z) {
        // Slot 0 holds this helper's linked call site; it is filled once, and later calls reuse it
        // or rethrow its cached LinkageError through get.
        LinkageCell linked = LinkageCell.cells.get(0);
        if (linked == null)
            try {
                // site calls the bootstrap handle with (lookup, name, type) and checks that the
                // resulting target has exactly canSeeSkyType.
                linked = LinkageCell.keep(0, LinkageCell.site(canSeeSkyHandle(), MethodHandles.lookup(), "", canSeeSkyType()), null);
            } catch (LinkageError error) {
                // The failure is stored in the slot too, so every later call fails the same way
                // without retrying the link.
                linked = LinkageCell.keep(0, null, error);
            }
        try {
            // invokeExact matches on the static call types, so the (boolean) cast and the World,
            // int, int, int arguments must stay as in canSeeSkyType or the call throws
            // WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            // pass rethrows the target's Throwable unchanged, checked ones included; it never
            // returns, and the throw keyword only satisfies the compiler.
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle canSeeSkyHandle() {
        // Slot 1 caches the bootstrap handle itself, apart from the call site in slot 0.
        LinkageCell linked = LinkageCell.cells.get(1);
        if (linked == null)
            try {
                // Looks up a static method of this class with the bootstrap shape (Object, String,
                // MethodType) returning Object.
                linked = LinkageCell.keep(1, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError so they can be cached like
                // the others.
                linked = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(1, null, error);
            }
        // Throws the cached error if the lookup failed.
        return (MethodHandle) linked.get();
    }

    private static Object bootstrapVirtualSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Whichever bootstrap runs first creates the array; its 7 slots match the numbers in the
        // bootstrap method names.
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[0] == null) {
            // findVirtual wants the type without the receiver, so the call-site type's first
            // parameter is dropped, and asType adapts the handle back to the full type. The lookup
            // argument is not consulted; this class's own lookup resolves the member.
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(MemberCipher.decode("")), MemberCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[0];
    }

    private static MethodType bootstrapType() {
        // Parameter order matches the arguments site passes: lookup, name, then type.
        return MethodType.methodType(Object.class, new Class<?>[] {Object.class, String.class, MethodType.class});
    }

    private static MethodType canSeeSkyType() {
        return MethodType.methodType(boolean.class, new Class<?>[] {World.class, int.class, int.class, int.class});
    }

    private static Object bootstrapVirtualSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[2] == null) {
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringCipher.decode("")), StringCipher.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[2];
    }

    private static Object bootstrapVirtualSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[3] == null) {
            callSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[3];
    }

    private static float nextFloat(Random rand) {
        LinkageCell linked = LinkageCell.cells.get(2);
        if (linked == null)
            try {
                linked = LinkageCell.keep(2, LinkageCell.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(2, null, error);
            }
        try {
            // The (float) cast fixes the return type invokeExact expects and must stay in step
            // with nextFloatType.
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(rand);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle nextFloatHandle() {
        // Slot 3 is shared by nextFloat and nextPitch, so both link through the same bootstrap
        // handle.
        LinkageCell linked = LinkageCell.cells.get(3);
        if (linked == null)
            try {
                linked = LinkageCell.keep(3, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(3, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(3, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static MethodType nextFloatType() {
        return MethodType.methodType(float.class, new Class<?>[] {Random.class});
    }

    private static Object bootstrapVirtualSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[4] == null) {
            callSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[4];
    }

    private static float sqrt(float value) {
        LinkageCell linked = LinkageCell.cells.get(4);
        if (linked == null)
            try {
                linked = LinkageCell.keep(4, LinkageCell.site(sqrtHandle(), MethodHandles.lookup(), "", sqrtType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(4, null, error);
            }
        try {
            // The call type is (float)float, the same as sqrtType.
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle sqrtHandle() {
        LinkageCell linked = LinkageCell.cells.get(5);
        if (linked == null)
            try {
                linked = LinkageCell.keep(5, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(5, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(5, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static MethodType sqrtType() {
        return MethodType.methodType(float.class, new Class<?>[] {float.class});
    }

    private static Object bootstrapVirtualSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[6] == null) {
            callSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolCipher.decode("")),
                    SymbolCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[6];
    }

    private static void playSound(World world, Entity entity, String sound, float volume, float pitch) {
        LinkageCell linked = LinkageCell.cells.get(6);
        if (linked == null)
            try {
                linked = LinkageCell.keep(6, LinkageCell.site(playSoundHandle(), MethodHandles.lookup(), "", playSoundType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(6, null, error);
            }
        // With no cast, invokeExact sees a void return, matching playSoundType.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(world, entity, sound, volume, pitch);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle playSoundHandle() {
        LinkageCell linked = LinkageCell.cells.get(7);
        if (linked == null)
            try {
                linked = LinkageCell.keep(7, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(7, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(7, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static MethodType playSoundType() {
        return MethodType.methodType(void.class, new Class<?>[] {World.class, Entity.class, String.class, float.class, float.class});
    }

    private static float nextPitch(Random rand) {
        // Keeps its own call site in slot 8 but reuses nextFloat's handle and type, so it links a
        // separate site of the same (Random)float shape.
        LinkageCell linked = LinkageCell.cells.get(8);
        if (linked == null)
            try {
                linked = LinkageCell.keep(8, LinkageCell.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(8, null, error);
            }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(rand);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static void spawnEntity(World world, Entity entityarrow) {
        LinkageCell linked = LinkageCell.cells.get(9);
        if (linked == null)
            try {
                linked = LinkageCell.keep(9, LinkageCell.site(spawnEntityHandle(), MethodHandles.lookup(), "", spawnEntityType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(9, null, error);
            }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(world, entityarrow);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle spawnEntityHandle() {
        LinkageCell linked = LinkageCell.cells.get(10);
        if (linked == null)
            try {
                linked = LinkageCell.keep(10, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(10, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(10, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static Object bootstrapStaticSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[1] == null) {
            // Static linkage passes the full call-site type to findStatic since there is no
            // receiver to drop, so asType adapts to the same type.
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringCipher.decode("")), StringCipher.decode(""), type).asType(type));
        }
        return callSites[1];
    }

    private static MethodType spawnEntityType() {
        return MethodType.methodType(void.class, new Class<?>[] {World.class, Entity.class});
    }

    private static void setThrowableHeading(ArrowEntity entityarrow, float d, float d2, float f2, float f3, float f4) {
        LinkageCell linked = LinkageCell.cells.get(11);
        if (linked == null)
            try {
                linked = LinkageCell.keep(11, LinkageCell.site(setThrowableHeadingHandle(), MethodHandles.lookup(), "", setThrowableHeadingType()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(11, null, error);
            }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(entityarrow, d, d2, f2, f3, f4);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle setThrowableHeadingHandle() {
        LinkageCell linked = LinkageCell.cells.get(12);
        if (linked == null)
            try {
                linked = LinkageCell.keep(12, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(12, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(12, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static MethodType setThrowableHeadingType() {
        return MethodType.methodType(void.class, new Class<?>[] {ArrowEntity.class, float.class, float.class, float.class, float.class, float.class});
    }

    private static double atan2(double d2, double d1) {
        LinkageCell linked = LinkageCell.cells.get(13);
        if (linked == null)
            try {
                linked = LinkageCell.keep(13, LinkageCell.site(atan2Handle(), MethodHandles.lookup(), "", atan2Type()), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(13, null, error);
            }
        try {
            // Callers passing floats are widened before entering this wrapper, which keeps the
            // exact call type (double, double)double.
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(d2, d1);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle atan2Handle() {
        LinkageCell linked = LinkageCell.cells.get(14);
        if (linked == null)
            try {
                linked = LinkageCell.keep(14, MethodHandles.lookup().findStatic(HomingShooter.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(14, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(14, null, error);
            }
        return (MethodHandle) linked.get();
    }

    private static Object bootstrapStaticSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[5] == null) {
            callSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringCipher.decode("")),
                    StringCipher.decode(""), type).asType(type));
        }
        return callSites[5];
    }

    private static MethodType atan2Type() {
        return MethodType.methodType(double.class, new Class<?>[] {double.class, double.class});
    }

	// Lazily linked call sites and bootstrap handles, cached per slot together with any linkage failure
	private static final class LinkageCell {
		/**
		 * One cell per slot, 0 to 14, with null meaning not yet linked; the slot numbers are fixed
		 * in the wrappers, so a new helper needs a larger length.
		 */
		static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(15);
		/**
		 * The linked CallSite or MethodHandle, or null when error is set.
		 */
		final Object value;
		final LinkageError error;

		LinkageCell(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static LinkageCell keep(int slot, Object value, LinkageError error) {
			// Only the first cell stored for a slot is kept; a thread that loses the race gets the
			// winner's cell back, so all callers see one result.
			cells.compareAndSet(slot, null, new LinkageCell(value, error));
			return cells.get(slot);
		}

		Object get() {
			// A cached failure is rethrown on every call, as the same instance each time.
			if (error != null) {
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				// arguments are (lookup, name, type), so arguments[2] below is the requested
				// MethodType.
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// The target must have exactly the requested type, or the wrappers' invokeExact
				// could not match it.
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				// The ClassCastException and WrongMethodTypeException thrown above land here and
				// are wrapped in BootstrapMethodError, a LinkageError the wrappers catch and
				// cache; other Errors pass through unwrapped.
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				// The bootstrap must take at least two parameters, the first of type
				// MethodHandles.Lookup, or linking fails with BootstrapMethodError.
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				// The bootstrap's result goes through an identity handle for the class in
				// arguments[2], which converts it to that type or fails.
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown) {
			// A LinkageError already carried as the cause is returned as it is.
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			// Defaults to IncompatibleClassChangeError; the checks below replace it by kind, so
			// IllegalAccessException becomes IllegalAccessError and NoSuchMethodException becomes
			// NoSuchMethodError.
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
			// Chains the original cause when there is one, otherwise the exception itself, so the
			// failed lookup's trace survives.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * The cast to T is erased, so any Throwable, checked or not, is thrown without wrapping;
		 * the RuntimeException return type only lets callers write throw pass(...).
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
