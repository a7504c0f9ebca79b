/*
 * Builds a four-vertex quad and gives each corner new texture coordinates taken from a pixel
 * rectangle. The public constructor scales the rectangle edges by 64 and 32, pulls them slightly
 * inward, and passes each vertex through one of four remap helpers. Each helper links a call site
 * lazily and stores it in a slot of the shared CallSiteLinkage.cells array. The bootstrap method
 * caches one ConstantCallSite. That site calls a virtual method whose class and name are looked up
 * by name, with the vertex as receiver.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Quad {
	/**
	 * Holds the caller's array itself, so the constructor's writes replace elements of that same
	 * array; it needs at least four entries.
	 */
	public TexVertex[] vertices;

	public Quad(final TexVertex[] texVertices, final int u1, final int v1, final int u2, final int v2) {
		this(texVertices);

		// Each inset is a tenth of one unit at its scale: 0.1 / 64 = 0.0015625 and 0.1 / 32 =
		// 0.003125.
		float uInset = 0.0015625F;
		float vInset = 0.003125F;

		// Corners go (u2,v1), (u1,v1), (u1,v2), (u2,v2); for u1 = 0 and u2 = 8, vertex 0 gets u =
		// 8/64 - 0.0015625 = 0.1234375.
		vertices[0] = remapFirstVertex(vertices[0], u2 / 64.0F - uInset, v1 / 32.0F + vInset);
		vertices[1] = remapSecondVertex(vertices[1], u1 / 64.0F + uInset, v1 / 32.0F + vInset);
		vertices[2] = remapThirdVertex(vertices[2], u1 / 64.0F + uInset, v2 / 32.0F - vInset);
		vertices[3] = remapFourthVertex(vertices[3], u2 / 64.0F - uInset, v2 / 32.0F - vInset);
	}

	private Quad(final TexVertex[] texVertices) {
		super();

		vertices = texVertices;
	}

	/**
	 * Single-slot cache for the bootstrap; once filled, every later bootstrap call returns the
	 * same site.
	 */
	private static transient volatile Object[] callSiteCache;

	// Bootstrap for the call sites below; looked up by name through the handle
	private static Object 큦(final Object cache, final String methodName, final MethodType methodType)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The name and type arguments only matter on the first call, because later calls return
		// the cached site whatever they pass.
		if (Quad.callSiteCache == null)
			Quad.callSiteCache = new Object[1];
		if (Quad.callSiteCache[0] != null)
			return Quad.callSiteCache[0];
		// The virtual lookup drops the leading receiver parameter, giving (float,float)TexVertex,
		// and asType adapts it back to the full (TexVertex,float,float) site type.
		Quad.callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringTable$Decoder.decode("\u64b1\u5c1f")), StringTable$Decoder.decode("\u64b2"),
						methodType.dropParameterTypes(0, 1))
				.asType(methodType));

		return Quad.callSiteCache[0];
	}

	private static TexVertex remapFirstVertex(final TexVertex texVertex, final float u, final float v) {
		// Slots 0, 2, 3 and 4 hold the four remap call sites; slot 1 holds the bootstrap handle.
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
		try {
			if (linkage == null) {
				// The callsite linkage does not exist, bootstrap one
				try {
					linkage = CallSiteLinkage.keep(0,
							CallSiteLinkage.site(Quad.bootstrapHandle(), MethodHandles.lookup(), "\u8f23", Quad.siteType()), null);
				} catch (LinkageError e) {
					// A linking failure is stored in the slot, so every later call to this helper
					// throws the same error instead of retrying.
					linkage = CallSiteLinkage.keep(0, null, e);
				}
			}
			// invokeExact needs the exact siteType signature, which is why the result is cast to
			// TexVertex and the arguments keep their declared types.
			return (TexVertex) ((CallSite) linkage.get()).getTarget().invokeExact(texVertex, u, v);
		} catch (Throwable throwable) {
			// Rethrows the original throwable unchanged, including checked ones, without wrapping.
			throw CallSiteLinkage.pass(throwable);
		}
	}

	private static MethodHandle bootstrapHandle() {
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
		if (linkage == null) {
			try {
				// Finds the private static bootstrap in this class by name, using the (Object,
				// String, MethodType) signature from bootstrapType.
				linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(Quad.class, "\ud066", Quad.bootstrapType()),
						null);
			} catch (ReflectiveOperationException e) {
				// Reflective failures are turned into the matching LinkageError so they can be
				// stored and rethrown by get.
				linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
			} catch (LinkageError e) {
				linkage = CallSiteLinkage.keep(1, null, e);
			}
		}
		return (MethodHandle) linkage.get();
	}

	private static MethodType bootstrapType() {
		return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class);
	}

	private static MethodType siteType() {
		return MethodType.methodType(TexVertex.class, TexVertex.class, float.class, float.class);
	}

	private static TexVertex remapSecondVertex(final TexVertex texVertex, final float u, final float v) {
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
		try {
			if (linkage == null) {
				// The callsite linkage does not exist, bootstrap one
				try {
					linkage = CallSiteLinkage.keep(2,
							CallSiteLinkage.site(Quad.bootstrapHandle(), MethodHandles.lookup(), "\u8f23", Quad.siteType()), null);
				} catch (LinkageError e) {
					linkage = CallSiteLinkage.keep(2, null, e);
				}
			}
			return (TexVertex) ((CallSite) linkage.get()).getTarget().invokeExact(texVertex, u, v);
		} catch (Throwable throwable) {
			throw CallSiteLinkage.pass(throwable);
		}
	}

	private static TexVertex remapThirdVertex(final TexVertex texVertex, final float u, final float v) {
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
		try {
			if (linkage == null) {
				// The callsite linkage does not exist, bootstrap one
				try {
					linkage = CallSiteLinkage.keep(3,
							CallSiteLinkage.site(Quad.bootstrapHandle(), MethodHandles.lookup(), "\u8f23", Quad.siteType()), null);
				} catch (LinkageError e) {
					linkage = CallSiteLinkage.keep(3, null, e);
				}
			}
			return (TexVertex) ((CallSite) linkage.get()).getTarget().invokeExact(texVertex, u, v);
		} catch (Throwable throwable) {
			throw CallSiteLinkage.pass(throwable);
		}
	}

	private static TexVertex remapFourthVertex(final TexVertex texVertex, final float u, final float v) {
		CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
		try {
			if (linkage == null) {
				// The callsite linkage does not exist, bootstrap one
				try {
					linkage = CallSiteLinkage.keep(4,
							CallSiteLinkage.site(Quad.bootstrapHandle(), MethodHandles.lookup(), "\u8f23", Quad.siteType()), null);
				} catch (LinkageError e) {
					linkage = CallSiteLinkage.keep(4, null, e);
				}
			}
			return (TexVertex) ((CallSite) linkage.get()).getTarget().invokeExact(texVertex, u, v);
		} catch (Throwable throwable) {
			throw CallSiteLinkage.pass(throwable);
		}
	}

	private static final class CallSiteLinkage {
		final Object value;
		final LinkageError error;

		CallSiteLinkage(final Object value, final LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Five slots, one per index used above; an empty slot means that entry has not been linked
		 * yet.
		 */
		static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(5);

		static CallSiteLinkage keep(final int index, final Object value, final LinkageError error) {
			// Only the first stored entry wins; a racing thread's entry is dropped, and both
			// callers get the stored one back.
			cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
			return cells.get(index);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Ensures that invokeWithArguments returns a callsite for us.
		 */
		static Object site(final MethodHandle bootstrap, final Object... args) {
			try {
				final Object site = bootstrap.invokeWithArguments(args);

				// The bootstrap's result must be a CallSite whose target type equals the requested
				// type in args[2]; otherwise linking fails.
				if (!(site instanceof CallSite)) {
					// throws ClassCastException
					throw new ClassCastException();
				}

				if (!((CallSite) site).getTarget().type().equals(args[2])) {
					// throws WrongMethodTypeException
					throw new WrongMethodTypeException();
				}

				return site;
			} catch (final Error e) {
				throw e;
			} catch (final Throwable t) {
				// Errors pass through as they are, and any other throwable is wrapped in
				// BootstrapMethodError.
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Ensures that identity().invoke(invokeWithArguments) returns a constant for
		 * us.
		 */
		static Object constant(final MethodHandle bootstrap, final Object... args) {
			try {
				// Requires a bootstrap that takes a Lookup first and has at least two parameters.
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}

				final Object templateValue = bootstrap.invokeWithArguments(args);
				// The identity handle for the type in args[2] checks the bootstrap's value against
				// that type and converts it.
				final Object target = MethodHandles.identity((Class<?>) args[2]).invoke(templateValue);
				return target;
			} catch (final Error e) {
				throw e;
			} catch (final Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Converts a reflective exception into the matching LinkageError
		 */
		static LinkageError failure(final ReflectiveOperationException linkageException) {
			// A cause that is already a LinkageError is returned as it is; otherwise the exception
			// type picks the error, with IncompatibleClassChangeError as the default.
			if (linkageException.getCause() instanceof LinkageError) {
				return (LinkageError) linkageException.getCause();
			}

			LinkageError error = new IncompatibleClassChangeError(linkageException.getMessage());

			if (linkageException instanceof IllegalAccessException) {
				error = new IllegalAccessError(linkageException.getMessage());
			}
			if (linkageException instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(linkageException.getMessage());
			}
			if (linkageException instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(linkageException.getMessage());
			}

			error.initCause(linkageException.getCause() == null ? linkageException : linkageException.getCause());
			return error;
		}

		static <T extends Throwable> RuntimeException pass(final Throwable throwable) throws T {
			// The unchecked cast lets any throwable, checked or not, escape as if unchecked; the
			// declared return value is never produced.
			throw (T) throwable;
		}
	}
}
