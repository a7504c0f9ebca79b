/*
 * Decides whether an axis-aligned box lies inside a view frustum of six planes, whose coefficients
 * come from a MatrixData obtained by calling through a lazily linked call site. Linking follows
 * the invokedynamic protocol by hand: a bootstrap handle on this class is invoked with a lookup, a
 * name and the expected type, and the CallSite it returns is checked and cached. Failures are
 * cached as well, so every later attempt rethrows the same error.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class FrustumCuller {
	private MatrixData frustum;
	/**
	 * Lazily created single slot holding the ConstantCallSite built by 胊; later calls to 胊 return
	 * that same site whatever type they pass.
	 */
	private static transient volatile Object[] bootstrapSites;

	public FrustumCuller() {
		// Each construction invokes the cached call-site target again; only the first one pays for
		// linking.
		frustum = linkFrustum();
	}

	/**
	 * Returns true unless one single plane has all eight corners on its outer side, so a box that
	 * is outside only across a combination of planes still counts as visible.
	 */
	public boolean isBoxVisible(BoundingBox box) {
		float minX = box.minX, minY = box.minY, minZ = box.minZ, maxX = box.maxX, maxY = box.maxY, maxZ = box.maxZ;
		// Reading the field once means all six planes come from one MatrixData reference. Each row
		// i is read as (a, b, c, d) for a*x + b*y + c*z + d. Example: row (1, 0, 0, -5) with x in
		// [0, 5] gives -5 and 0, and both are <= 0, so a corner lying exactly on the plane counts
		// as outside.
		MatrixData frustum = this.frustum;
		// the box is hidden once all eight corners lie behind one of the six planes
		for (int i = 0; i < 6; i++)
			if (frustum.transform[i][0] * minX + frustum.transform[i][1] * minY + frustum.transform[i][2] * minZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * maxX + frustum.transform[i][1] * minY + frustum.transform[i][2] * minZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * minX + frustum.transform[i][1] * maxY + frustum.transform[i][2] * minZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * maxX + frustum.transform[i][1] * maxY + frustum.transform[i][2] * minZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * minX + frustum.transform[i][1] * minY + frustum.transform[i][2] * maxZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * maxX + frustum.transform[i][1] * minY + frustum.transform[i][2] * maxZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * minX + frustum.transform[i][1] * maxY + frustum.transform[i][2] * maxZ + frustum.transform[i][3] <= 0
							&& frustum.transform[i][0] * maxX + frustum.transform[i][1] * maxY + frustum.transform[i][2] * maxZ + frustum.transform[i][3] <= 0)
				return false;
		return true;
	}

	private static Object 胊(Object site, String args, MethodType clazz) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (bootstrapSites == null) bootstrapSites = new Object[1];
		// The site's handle is adapted to the requested MethodType, which Linkage.site then
		// compares with the expected frustum type.
		if (bootstrapSites[0] == null) bootstrapSites[0] = new ConstantCallSite(
				MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("\ua09d\u7b34")), StringTable.decode("\ua09f"), clazz).asType(clazz));
		return bootstrapSites[0];
	}

	private static MatrixData linkFrustum() {
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u9c49", frustumType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			// The cast makes the call's symbolic type ()MatrixData, matching frustumType;
			// invokeExact needs that exact match.
			return (MatrixData) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			// pass rethrows the original throwable unwrapped, and the throw statement tells the
			// compiler this branch ends.
			throw Linkage.pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				// The signature comes from bootstrapType: (Object, String, MethodType) returning
				// Object, the same as 胊.
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(FrustumCuller.class, "\u80ca", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = { Object.class, String.class, MethodType.class };
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType frustumType() {
		Class<?>[] parameters = {};
		return MethodType.methodType(MatrixData.class, parameters);
	}

	// caches each linked value or the error raised while linking it
	private static final class Linkage {
		/**
		 * Cell 0 holds the frustum call site and cell 1 holds the bootstrap handle.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int cell, Object value, LinkageError error) {
			// compareAndSet keeps the first stored Linkage, so racing threads all get the same
			// value or error.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// arguments[2] is the MethodType the caller expects the site's target to have.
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

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				// Passing the bootstrap result through identity of the Class in arguments[2]
				// converts or checks it against that class. A mismatch throws ClassCastException,
				// which is then wrapped.
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			// Later checks override this default. Example: a NoSuchMethodException without a cause
			// becomes a NoSuchMethodError whose cause is that exception.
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

		// rethrows any throwable without wrapping it
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			// T is inferred as RuntimeException at the call site, so checked throwables escape
			// without a throws clause.
			throw (T) thrown;
		}
	}
}
