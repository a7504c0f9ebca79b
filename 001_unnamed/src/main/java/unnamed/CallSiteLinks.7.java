package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Each static method stands in for one dynamically linked call. The first call links it through a
 * bootstrap handle and caches the result in a numbered cell, and later calls reuse that cell. Cell
 * numbers must be unique per call and below the array length of 146.
 */
public final class CallSiteLinks {

	/**
	 * Cells 117, 119 and 120 use the same bootstrap, name and type, yet each keeps its own cell,
	 * so each method ends up with its own call site object.
	 */
	private static float nextRandomFloatA(Random random) {
		CallSiteLinker result = CallSiteLinker.cells.get(117);
		if (result == null) {
			try {
				// Only LinkageError is caught and cached. site() wraps every non-Error failure in
				// BootstrapMethodError, so those failures are cached too. Any other Error
				// propagates uncached, and linking is tried again on the next call.
				result = CallSiteLinker.keep(117, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(117, null, error);
			}
		}
		try {
			// invokeExact needs the call's static type to match the target exactly, here
			// (Random)float. Dropping the float cast or changing the argument type throws
			// WrongMethodTypeException.
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static float floatScale(float value) {
		CallSiteLinker result = CallSiteLinker.cells.get(118);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(118, CallSiteLinker.site(floatHandle(), MethodHandles.lookup(), "\u7238", floatType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(118, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static float nextRandomFloatB(Random random) {
		CallSiteLinker result = CallSiteLinker.cells.get(119);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(119, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(119, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static float nextRandomFloatC(Random random) {
		CallSiteLinker result = CallSiteLinker.cells.get(120);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(120, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(120, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	/**
	 * With no cast the call type is void, so (Block, CallSiteLinks, int, int, int, int, float)void
	 * must equal blockEffectType() exactly.
	 */
	private static void blockEffect(Block block, CallSiteLinks owner, int x, int y, int z, int data, float amount) {
		CallSiteLinker result = CallSiteLinker.cells.get(121);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(121, CallSiteLinker.site(blockEffectHandle(), MethodHandles.lookup(), "\u6abe", blockEffectType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(121, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z, data, amount);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	/**
	 * The bootstrap method is looked up once and kept in its own cell, which every call site using
	 * it shares.
	 */
	private static MethodHandle blockEffectHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(122);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(122, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u7e21", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				// A failed lookup becomes the matching LinkageError through failure() and is
				// cached, so every later call rethrows that same error instead of looking up
				// again.
				result = CallSiteLinker.keep(122, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(122, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static MethodType blockEffectType() {
		return MethodType.methodType(void.class, new Class<?>[] {Block.class, CallSiteLinks.class, int.class, int.class, int.class, int.class, float.class});
	}

	private static void blockPosCall(Block block, CallSiteLinks owner, int x, int y, int z) {
		CallSiteLinker result = CallSiteLinker.cells.get(123);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(123, CallSiteLinker.site(blockPosHandle(), MethodHandles.lookup(), "\u4602", blockPosType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(123, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle blockPosHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(124);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(124, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\uc8f4", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(124, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(124, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * Cells 125 and 127 each link a separate call site, but both resolve their bootstrap through
	 * the shared handle cell 126.
	 */
	private static void setShortArray(short[] values, short value) {
		CallSiteLinker result = CallSiteLinker.cells.get(125);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(125, CallSiteLinker.site(setShortHandle(), MethodHandles.lookup(), "\ua167", shortArrayType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(125, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(values, value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle setShortHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(126);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(126, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ubb7c", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(126, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(126, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static MethodType shortArrayType() {
		return MethodType.methodType(void.class, new Class<?>[] {short[].class, short.class});
	}

	private static void setShortArrayB(short[] values, short value) {
		CallSiteLinker result = CallSiteLinker.cells.get(127);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(127, CallSiteLinker.site(setShortHandle(), MethodHandles.lookup(), "\ua167", shortArrayType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(127, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(values, value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static float entityFloat(LivingEntity living, Entity entity) {
		CallSiteLinker result = CallSiteLinker.cells.get(128);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(128, CallSiteLinker.site(entityFloatHandle(), MethodHandles.lookup(), "\ucb83", entityFloatType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(128, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(living, entity);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle entityFloatHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(129);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(129, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u9f18", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(129, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(129, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static MethodType entityFloatType() {
		return MethodType.methodType(float.class, new Class<?>[] {LivingEntity.class, Entity.class});
	}

	private static Integer boxedInt1(int value) {
		CallSiteLinker result = CallSiteLinker.cells.get(130);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(130, CallSiteLinker.site(intBoxHandle(), MethodHandles.lookup(), "\uc5bc", intBoxType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(130, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static Integer boxedInt2(int value) {
		CallSiteLinker result = CallSiteLinker.cells.get(131);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(131, CallSiteLinker.site(intBoxHandle(), MethodHandles.lookup(), "\uc5bc", intBoxType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(131, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static Integer boxedInt3(int value) {
		CallSiteLinker result = CallSiteLinker.cells.get(132);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(132, CallSiteLinker.site(intBoxHandle(), MethodHandles.lookup(), "\uc5bc", intBoxType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(132, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static void linkedDispatchCall(LinkedDispatchBase target, CallSiteLinks owner, int x, int y, int z) {
		CallSiteLinker result = CallSiteLinker.cells.get(133);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(133, CallSiteLinker.site(linkedDispatchHandle(), MethodHandles.lookup(), "\u116c", linkedDispatchType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(133, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(target, owner, x, y, z);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle linkedDispatchHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(134);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(134, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ubc43", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(134, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(134, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static MethodType linkedDispatchType() {
		return MethodType.methodType(void.class, new Class<?>[] {LinkedDispatchBase.class, CallSiteLinks.class, int.class, int.class, int.class});
	}

	private static Integer boxedInt4(int value) {
		CallSiteLinker result = CallSiteLinker.cells.get(135);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(135, CallSiteLinker.site(intBoxHandle(), MethodHandles.lookup(), "\uc5bc", intBoxType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(135, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt1(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(136);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(136, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(136, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt2(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(137);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(137, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(137, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt3(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(138);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(138, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(138, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt4(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(139);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(139, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(139, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt5(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(140);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(140, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(140, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static int randomInt6(Random random, int bound) {
		CallSiteLinker result = CallSiteLinker.cells.get(141);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(141, CallSiteLinker.site(randomIntHandle(), MethodHandles.lookup(), "\u13b7", randomIntType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(141, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static void blockRandomCall(Block block, CallSiteLinks owner, int x, int y, int z, Random random) {
		CallSiteLinker result = CallSiteLinker.cells.get(142);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(142, CallSiteLinker.site(blockRandomHandle(), MethodHandles.lookup(), "\uccb4", blockRandomType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(142, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z, random);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle blockRandomHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(143);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(143, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u7746", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(143, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(143, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static void lightEngineCall(LightEngine engine, int value) {
		CallSiteLinker result = CallSiteLinker.cells.get(144);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(144, CallSiteLinker.site(lightEngineHandle(), MethodHandles.lookup(), "\ucf24", lightEngineType()), null);
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(144, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(engine, value);
		} catch (Throwable t) {
			throw CallSiteLinker.pass(t);
		}
	}

	private static MethodHandle lightEngineHandle() {
		CallSiteLinker result = CallSiteLinker.cells.get(145);
		if (result == null) {
			try {
				result = CallSiteLinker.keep(145, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u3ef1", linkTargetType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallSiteLinker.keep(145, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				result = CallSiteLinker.keep(145, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	private static MethodType lightEngineType() {
		return MethodType.methodType(void.class, new Class<?>[] {LightEngine.class, int.class});
	}

	// Caches each linked call site or method handle (or the error from linking it) in its own cell.
	private final static class CallSiteLinker {

		/**
		 * One cell per call site or handle. Indices 117 to 145 are used here, and any index of 146
		 * or more throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(146);

		final Object value;

		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * The first writer wins. If two threads link the same cell at once, the loser's object is
		 * dropped and both return the stored one, so all callers share one call site. A stored
		 * failure sticks the same way and is never retried.
		 */
		static CallSiteLinker keep(int i, Object value, LinkageError error) {
			cells.compareAndSet(i, null, new CallSiteLinker(value, error));
			return cells.get(i);
		}

		/**
		 * A cell holding an error rethrows that same instance on every call.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return this.value;
		}

		/**
		 * bootstrapArgs follow the bootstrap order lookup, name, type. The type at index 2 must
		 * equal the returned site's target type.
		 */
		static Object site(MethodHandle bootstrap, Object... bootstrapArgs) {
			try {
				Object result = bootstrap.invokeWithArguments(bootstrapArgs);
				// A non-CallSite result or a mismatched target type is thrown here, and the catch
				// below then wraps it in BootstrapMethodError.
				if (!(result instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) result).getTarget().type().equals(bootstrapArgs[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * The bootstrap must take a Lookup first and at least two parameters. Its result is passed
		 * through an identity handle for the class at bootstrapArgs[2], so invoke applies the
		 * usual cast or unboxing to that type.
		 */
		static Object constant(MethodHandle bootstrap, Object... bootstrapArgs) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				// A result that cannot be converted to that class throws ClassCastException, which
				// the catch below reports as BootstrapMethodError.
				return MethodHandles.identity((Class<?>) bootstrapArgs[2]).invoke(bootstrap.invokeWithArguments(bootstrapArgs));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Turns a reflective lookup failure into the matching LinkageError subtype, so callers
		 * only ever cache and rethrow LinkageErrors.
		 */
		static LinkageError failure(ReflectiveOperationException cause) {
			// When the exception already wraps a LinkageError, that error is returned as it is,
			// without a new wrapper.
			if (cause.getCause() instanceof LinkageError) {
				return (LinkageError) cause.getCause();
			}
			// IncompatibleClassChangeError is the fallback for any other
			// ReflectiveOperationException. The checks below replace it for the three specific
			// exception types.
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if (cause instanceof IllegalAccessException) {
				error = new IllegalAccessError(cause.getMessage());
			}
			if (cause instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(cause.getMessage());
			}
			if (cause instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(cause.getMessage());
			}
			// The new error's cause is the exception's own cause if it has one, otherwise the
			// exception itself.
			error.initCause(cause.getCause() == null ? cause : cause.getCause());
			return error;
		}

		/**
		 * Rethrows any Throwable, checked or not, without wrapping. The cast to T is erased at
		 * runtime, so the compiler asks for no throws clause. The method never returns, and the
		 * RuntimeException return type only lets callers write throw pass(t) so the compiler sees
		 * the path end.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T) t;
		}
	}
}
