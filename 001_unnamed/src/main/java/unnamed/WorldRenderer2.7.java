package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Every call helper in this class is linked on first use through CallSiteLinker. After that it is
 * reused from its cell without linking again.
 */
public final class WorldRenderer2 implements RegionListener {
	private int chunkListBase;
	private int chunkCountX;
	private int chunkListStart;
	private int cloudListBase;
	private int cursorY;
	private int cursorW;

	/**
	 * Each wrapper owns its own cell. Wrappers with the same name and type, such as 142 and 145,
	 * are still linked separately and get separate call sites.
	 */
	private static void vertexCall142(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(142);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(142, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(142, null, error);
			}
		}
		// A cached failure is thrown by get inside this try and leaves through pass unchanged.
		// invokeExact needs the static types of these arguments to match vertexType() exactly, or
		// it throws WrongMethodTypeException.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void batcherCall143(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(143);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(143, CallSiteLinker.site(batcherBootstrap(), MethodHandles.lookup(), "\u84ac", batcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(143, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void batcherIntCall144(VertexBatcher batcher, int value) {
		var linked = CallSiteLinker.cells.get(144);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(144, CallSiteLinker.site(batcherIntBootstrap(), MethodHandles.lookup(), "\u641a", batcherIntType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(144, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall145(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(145);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(145, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(145, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall146(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(146);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(146, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(146, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall147(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(147);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(147, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(147, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall148(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(148);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(148, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(148, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall149(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(149);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(149, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(149, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void batcherCall150(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(150);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(150, CallSiteLinker.site(batcherBootstrap(), MethodHandles.lookup(), "\u84ac", batcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(150, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void batcherIntCall151(VertexBatcher batcher, int value) {
		var linked = CallSiteLinker.cells.get(151);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(151, CallSiteLinker.site(batcherIntBootstrap(), MethodHandles.lookup(), "\u641a", batcherIntType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(151, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall152(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(152);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(152, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(152, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall153(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(153);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(153, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(153, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall154(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(154);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(154, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(154, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall155(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(155);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(155, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(155, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall156(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(156);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(156, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(156, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall157(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(157);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(157, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(157, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall158(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(158);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(158, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(158, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void vertexCall159(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(159);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(159, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", vertexType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(159, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void batcherCall160(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(160);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(160, CallSiteLinker.site(batcherBootstrap(), MethodHandles.lookup(), "\u84ac", batcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(160, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * This call site lives in cell 161 and its bootstrap handle in cell 162. A cell may hold only
	 * one kind of entry, because readers cast what they get.
	 */
	private static void chunkCullerCall(final ChunkDisplayList chunks, final FrustumCuller culler) {
		var linked = CallSiteLinker.cells.get(161);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(161, CallSiteLinker.site(chunkCullerBootstrap(), MethodHandles.lookup(), "\u8e99", chunkCullerType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(161, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(chunks, culler);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle chunkCullerBootstrap() {
		var linked = CallSiteLinker.cells.get(162);
		if (linked == null) {
			try {
				// A lookup failure is turned into the matching LinkageError by failure. It is then
				// cached and rethrown like any other linkage failure.
				linked = CallSiteLinker.keep(162, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u56c0", bootstrapType()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(162, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(162, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType chunkCullerType() {
		// This list must match, in order and type, the arguments chunkCullerCall passes to
		// invokeExact.
		final Class<?>[] parameters = { ChunkDisplayList.class, FrustumCuller.class };
		return MethodType.methodType(void.class, parameters);
	}

	private static void overlayTextCall(final OverlayRenderer overlay, final String text, final float xScale, final float yScale, final float zScale, final float xRot, final float yRot) {
		var linked = CallSiteLinker.cells.get(163);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(163, CallSiteLinker.site(overlayTextBootstrap(), MethodHandles.lookup(), "\ua749", overlayTextType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(163, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(overlay, text, xScale, yScale, zScale, xRot, yRot);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle overlayTextBootstrap() {
		var linked = CallSiteLinker.cells.get(164);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(164, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u8d0d", bootstrapType()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(164, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(164, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType overlayTextType() {
		// The text and the five floats must keep this order to match the arguments overlayTextCall
		// passes to invokeExact.
		final Class<?>[] parameters = { OverlayRenderer.class, String.class, float.class, float.class, float.class, float.class, float.class };
		return MethodType.methodType(void.class, parameters);
	}

	private static void overlayFloatsCall(final OverlayRenderer overlay, final float x, final float y, final float z) {
		var linked = CallSiteLinker.cells.get(165);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(165, CallSiteLinker.site(overlayFloatsBootstrap(), MethodHandles.lookup(), "\u3963", overlayFloatsType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(165, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(overlay, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle overlayFloatsBootstrap() {
		var linked = CallSiteLinker.cells.get(166);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(166, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub131", bootstrapType()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(166, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(166, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType overlayFloatsType() {
		final Class<?>[] parameters = { OverlayRenderer.class, float.class, float.class, float.class };
		return MethodType.methodType(void.class, parameters);
	}

	private static ImageAsset textureImageCall(final TextureManager textures, final String name, final SkinConverter converter) {
		var linked = CallSiteLinker.cells.get(167);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(167, CallSiteLinker.site(textureImageBootstrap(), MethodHandles.lookup(), "\u438a", textureImageType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(167, null, error);
			}
		}
		try {
			// The cast to ImageAsset is part of the exact call type. Without it, invokeExact would
			// be typed with an Object return and would not match textureImageType().
			return (ImageAsset) ((CallSite) linked.get()).getTarget().invokeExact(textures, name, converter);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle textureImageBootstrap() {
		var linked = CallSiteLinker.cells.get(168);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(168, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ud442", bootstrapType()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(168, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(168, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType textureImageType() {
		// The return type here must stay ImageAsset to match the cast in textureImageCall.
		final Class<?>[] parameters = { TextureManager.class, String.class, SkinConverter.class };
		return MethodType.methodType(ImageAsset.class, parameters);
	}

	private static void textureNameCall(final TextureManager textures, final String name) {
		var linked = CallSiteLinker.cells.get(169);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(169, CallSiteLinker.site(textureNameBootstrap(), MethodHandles.lookup(), "\u8eec", textureNameType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(169, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(textures, name);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle textureNameBootstrap() {
		var linked = CallSiteLinker.cells.get(170);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(170, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1f71", bootstrapType()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(170, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(170, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType textureNameType() {
		final Class<?>[] parameters = { TextureManager.class, String.class };
		return MethodType.methodType(void.class, parameters);
	}

	// Lazily links call sites and method handles, caching each result or linkage failure in its own cell.
	private static final class CallSiteLinker {
		final Object value;
		final LinkageError error;
		/**
		 * Cells are indexed by the numbers passed to keep. The 171 slots cover the highest index
		 * used here, 170. An index of 171 or more throws IndexOutOfBoundsException instead of
		 * linking.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(171);

		CallSiteLinker(final Object value, final LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * A failed link is stored just like a successful one, so a cell whose linking failed
		 * rethrows that same LinkageError on every later call and never tries to link again.
		 */
		static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
			// Only the first entry stored in a cell survives. A thread that loses the race gets
			// the winner's entry back, so all callers of one cell end up with the same call site
			// or the same error.
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get() {
			// A failed cell never yields a value. Its error is thrown each time it is read.
			if (this.error != null) {
				throw this.error;
			}

			return this.value;
		}

		static Object site(final MethodHandle bootstrap, final Object... arguments) {
			try {
				final var made = bootstrap.invokeWithArguments(arguments);

				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}

				// arguments[2] is the expected call site type
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}

				return made;
			} catch (final Error error) {
				throw error;
			} catch (final Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(final MethodHandle bootstrap, final Object... arguments) {
			try {
				// The bootstrap must take at least two parameters with a Lookup first. Any other
				// shape is refused before it runs.
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}

				// Passing the result through the identity of the type in arguments[2] converts it
				// to that type. A result of the wrong type fails here with ClassCastException,
				// which then becomes a BootstrapMethodError.
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (final Error error) {
				throw error;
			} catch (final Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(final ReflectiveOperationException thrown) {
			// A LinkageError already carried as the cause is returned as it is, without a new
			// wrapper.
			if (thrown.getCause() instanceof final LinkageError cause) {
				return cause;
			}

			// IncompatibleClassChangeError is the fallback. The checks below replace it with a
			// narrower error for the three reflective exception kinds they name, and the last
			// matching check wins.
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

			// The cause is the underlying cause when there is one, otherwise the reflective
			// exception itself, so the first failure's stack trace stays reachable.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		// Rethrows any throwable unchanged, checked or not.
		static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T {
			// The RuntimeException return type lets callers write "throw pass(...)", which tells
			// the compiler that branch ends. The method itself never returns, and checked
			// exceptions leave it unwrapped.
			throw (T) thrown;
		}
	}
}
