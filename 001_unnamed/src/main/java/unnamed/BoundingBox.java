/*
 * Axis-aligned box in float coordinates that supports sweep-style collision clamping, overlap
 * tests, in-place moves and ray intersection against its six faces. stretch, inflate and copy
 * return new boxes, while move changes this one. intersectRay gets a candidate point for each face
 * plane through helper methods that call lazily linked call sites. Each helper keeps its linkage
 * in its own CallLinkage cell, and that linkage comes from a static bootstrap in this class. Each
 * bootstrap binds a virtual method on a class loaded by name and keeps the result in
 * linkedCallSites.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BoundingBox
{
	/**
	 * Public and mutable, with min as the lower corner and max as the upper corner; inflate checks
	 * the order only on Y, and no other method checks it at all.
	 */
	public float minX;
	public float minY;
	public float minZ;
	public float maxX;
	public float maxY;
	public float maxZ;

	public BoundingBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
	{
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Grows the box only on the side each component points to, so the result still holds the whole
	 * original box; this box is left unchanged.
	 */
	public final BoundingBox stretch(float stretchX, float stretchY, float stretchZ)
	{
		float newMinX = this.minX;
		float newMinY = this.minY;
		float newMinZ = this.minZ;
		float newMaxX = this.maxX;
		float newMaxY = this.maxY;
		float newMaxZ = this.maxZ;

		// A zero component moves neither side. For example, x 0..1 with stretchX -2 becomes -2..1,
		// and with stretchX 3 becomes 0..4.
		if (stretchX < 0.0F)
		{
			newMinX += stretchX;
		}

		if (stretchX > 0.0F)
		{
			newMaxX += stretchX;
		}

		if (stretchY < 0.0F)
		{
			newMinY += stretchY;
		}

		if (stretchY > 0.0F)
		{
			newMaxY += stretchY;
		}

		if (stretchZ < 0.0F)
		{
			newMinZ += stretchZ;
		}

		if (stretchZ > 0.0F)
		{
			newMaxZ += stretchZ;
		}

		return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	/**
	 * Grows every side by the given amounts, so negative amounts shrink the box; for example, x
	 * 0..1 with expandX 0.5 becomes -0.5..1.5.
	 */
	public final BoundingBox inflate(float expandX, float expandY, float expandZ)
	{
		// Only an inverted Y range is rejected; an inverted X or Z range passes through unchecked.
		if (this.minY > this.maxY)
		{
			throw new IllegalArgumentException(StringCipher.decode("\u240e\u4cf4\u4680\uc06a\u5328\ud24e\u2fb5\u8061"));
		}

		float newMinX = this.minX - expandX;
		float newMinY = this.minY - expandY;
		float newMinZ = this.minZ - expandZ;
		float newMaxX = this.maxX + expandX;
		float newMaxY = this.maxY + expandY;
		float newMaxZ = this.maxZ + expandZ;
		return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	/**
	 * Clamps a movement of other along X so that it stops at this box's face, but only when the
	 * two boxes already overlap on Y and Z; otherwise deltaX comes back unchanged.
	 */
	public final float calculateXOffset(BoundingBox other, float deltaX)
	{
		// The comparisons are strict, so boxes that only touch on Y or Z do not block each other.
		if (other.maxY > this.minY && other.minY < this.maxY)
		{
			if (other.maxZ > this.minZ && other.minZ < this.maxZ)
			{
				float correct;

				// Other lies wholly on the low side and moves up, so the gap is never negative.
				// With this.minX 5, other.maxX 3 and deltaX 4, the gap is 2 and 2 is returned;
				// with deltaX 1, the result stays 1.
				if (deltaX > 0.0F && other.maxX <= this.minX)
				{
					correct = this.minX - other.maxX;

					if (correct < deltaX)
					{
						deltaX = correct;
					}
				}

				// This is the mirror case, where the gap is zero or negative. With this.maxX 2,
				// other.minX 4 and deltaX -5, correct is -2 and the result is -2. The earlier
				// block cannot turn a positive delta negative, so at most one of the two blocks
				// changes it.
				if (deltaX < 0.0F && other.minX >= this.maxX)
				{
					correct = this.maxX - other.minX;

					if (correct > deltaX)
					{
						deltaX = correct;
					}
				}

				return deltaX;
			}
			else
			{
				return deltaX;
			}
		}
		else
		{
			return deltaX;
		}
	}

	/**
	 * Works like calculateXOffset, but clamps Y and needs strict overlap on X and Z.
	 */
	public final float calculateYOffset(BoundingBox other, float deltaY)
	{
		if (other.maxX > this.minX && other.minX < this.maxX)
		{
			if (other.maxZ > this.minZ && other.minZ < this.maxZ)
			{
				float correct;

				if (deltaY > 0.0F && other.maxY <= this.minY)
				{
					correct = this.minY - other.maxY;

					if (correct < deltaY)
					{
						deltaY = correct;
					}
				}

				if (deltaY < 0.0F && other.minY >= this.maxY)
				{
					correct = this.maxY - other.minY;

					if (correct > deltaY)
					{
						deltaY = correct;
					}
				}

				return deltaY;
			}
			else
			{
				return deltaY;
			}
		}
		else
		{
			return deltaY;
		}
	}

	/**
	 * Works like calculateXOffset, but clamps Z and needs strict overlap on X and Y.
	 */
	public final float calculateZOffset(BoundingBox other, float deltaZ)
	{
		if (other.maxX > this.minX && other.minX < this.maxX)
		{
			if (other.maxY > this.minY && other.minY < this.maxY)
			{
				float correct;

				if (deltaZ > 0.0F && other.maxZ <= this.minZ)
				{
					correct = this.minZ - other.maxZ;

					if (correct < deltaZ)
					{
						deltaZ = correct;
					}
				}

				if (deltaZ < 0.0F && other.minZ >= this.maxZ)
				{
					correct = this.maxZ - other.minZ;

					if (correct > deltaZ)
					{
						deltaZ = correct;
					}
				}

				return deltaZ;
			}
			else
			{
				return deltaZ;
			}
		}
		else
		{
			return deltaZ;
		}
	}

	/**
	 * Despite the name, this is an inclusive overlap test: it is true when the ranges overlap or
	 * touch on all three axes. For example, x 0..1 against x 1..2 counts as true when the other
	 * axes overlap.
	 */
	public final boolean contains(BoundingBox other)
	{
		return other.maxX >= this.minX && other.minX <= this.maxX ? (other.maxY >= this.minY && other.minY <= this.maxY ? other.maxZ >= this.minZ && other.minZ <= this.maxZ : false) : false;
	}

	/**
	 * Shifts both corners in place by the same amount, so the box keeps its size; any code holding
	 * this instance sees the change.
	 */
	public final void move(float x, float y, float z)
	{
		this.minX += x;
		this.minY += y;
		this.minZ += z;
		this.maxX += x;
		this.maxY += y;
		this.maxZ += z;
	}

	/**
	 * Makes an independent box with the same six values, so a later move on either box does not
	 * affect the other.
	 */
	public final BoundingBox copy()
	{
		return new BoundingBox(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
	}

	/**
	 * Finds the closest face that the segment from start to end crosses, and returns null when it
	 * crosses none.
	 */
	public final HitResult intersectRay(Vector32 start, Vector32 end)
	{
		// Each helper gets start, end and one face coordinate of this box, and may return null;
		// each helper goes through its own call site.
		Vector32 minXHit = planeXMin(start, end, this.minX);
		Vector32 maxXHit = planeXMax(start, end, this.maxX);
		Vector32 minYHit = planeYMin(start, end, this.minY);
		Vector32 maxYHit = planeYMax(start, end, this.maxY);
		Vector32 minZHit = planeZMin(start, end, this.minZ);
		Vector32 maxZHit = planeZMax(start, end, this.maxZ);

		// A plane point counts only if it lies inside the face rectangle, which is judged on the
		// other two axes; a null point is dropped.
		if (!this.hitsXFace(minXHit))
		{
			minXHit = null;
		}

		if (!this.hitsXFace(maxXHit))
		{
			maxXHit = null;
		}

		if (!this.hitsYFace(minYHit))
		{
			minYHit = null;
		}

		if (!this.hitsYFace(maxYHit))
		{
			maxYHit = null;
		}

		if (!this.hitsZFace(minZHit))
		{
			minZHit = null;
		}

		if (!this.hitsZFace(maxZHit))
		{
			maxZHit = null;
		}

		// Faces are tried in the order min X, max X, min Y, max Y, min Z, max Z. A later face
		// replaces the current best only when it is strictly closer, so on equal distances the
		// earlier face is kept.
		Vector32 bestHit = null;

		if (minXHit != null)
		{
			bestHit = minXHit;
		}

		// Each distance helper uses its own cell, and all of them link through bootstrapHandleTwo.
		// The call site treats start as the receiver and the hit point as the argument.
		if (maxXHit != null && (bestHit == null || distanceToFace4(start, maxXHit) < distanceToBest(start, bestHit)))
		{
			bestHit = maxXHit;
		}

		if (minYHit != null && (bestHit == null || distanceToFace5(start, minYHit) < distanceToBest2(start, bestHit)))
		{
			bestHit = minYHit;
		}

		if (maxYHit != null && (bestHit == null || distanceToFace0(start, maxYHit) < distanceToBest3(start, bestHit)))
		{
			bestHit = maxYHit;
		}

		if (minZHit != null && (bestHit == null || distanceToFace1(start, minZHit) < distanceToBest4(start, bestHit)))
		{
			bestHit = minZHit;
		}

		if (maxZHit != null && (bestHit == null || distanceToFace2(start, maxZHit) < distanceToBest5(start, bestHit)))
		{
			bestHit = maxZHit;
		}

		if (bestHit == null)
		{
			return null;
		}
		else
		{
			// The face codes are min Y 0, max Y 1, min Z 2, max Z 3, min X 4 and max X 5. The
			// checks compare references, so if one point object were the winner for two faces, the
			// later check would set the code.
			int face = -1;

			if (bestHit == minXHit)
			{
				face = 4;
			}

			if (bestHit == maxXHit)
			{
				face = 5;
			}

			if (bestHit == minYHit)
			{
				face = 0;
			}

			if (bestHit == maxYHit)
			{
				face = 1;
			}

			if (bestHit == minZHit)
			{
				face = 2;
			}

			if (bestHit == maxZHit)
			{
				face = 3;
			}

			// The first three arguments are always zero here; only the face code and the hit point
			// come from this box.
			return new HitResult(0, 0, 0, face, bestHit);
		}
	}

	/**
	 * A null point gives false. Only Y and Z are tested, with inclusive bounds, so a point on an
	 * edge still counts as a hit.
	 */
	private boolean hitsXFace(Vector32 hit)
	{
		return hit == null ? false : hit.coordY >= this.minY && hit.coordY <= this.maxY && hit.coordZ >= this.minZ && hit.coordZ <= this.maxZ;
	}

	/**
	 * This is the Y-face test: X and Z must lie within inclusive bounds.
	 */
	private boolean hitsYFace(Vector32 hit)
	{
		return hit == null ? false : hit.coordX >= this.minX && hit.coordX <= this.maxX && hit.coordZ >= this.minZ && hit.coordZ <= this.maxZ;
	}

	/**
	 * This is the Z-face test: X and Y must lie within inclusive bounds.
	 */
	private boolean hitsZFace(Vector32 hit)
	{
		return hit == null ? false : hit.coordX >= this.minX && hit.coordX <= this.maxX && hit.coordY >= this.minY && hit.coordY <= this.maxY;
	}

	// Bootstrap methods below are found by name through findStatic, so their names must stay as they are.
	private static transient volatile Object[] linkedCallSites = null;
	/**
	 * Bootstrap that fills slot 0 of linkedCallSites on first use. The caller and name arguments
	 * are ignored, and later calls return the stored site whatever type they pass.
	 */
	private static Object 鮨(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		// Each bootstrap sizes the shared array to 4, one slot per bootstrap.
		if (linkedCallSites == null)
		{
			linkedCallSites = new Object[4];
		}

		if (linkedCallSites[0] == null)
		{
			// The first parameter of the requested type is dropped, so the first call argument
			// becomes the receiver of the virtual method that is found. asType then adapts the
			// handle to exactly the requested type, which invokeExact in the helpers needs.
			linkedCallSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decode("\u2425\u4cd6")), StringCipher.decode("\u2421"), type.dropParameterTypes(0, 1)).asType(type));
		}

		return linkedCallSites[0];
	}

	/**
	 * Works like 鮨, except that it fills slot 1 and decodes its class and method names with
	 * NameCipher instead of StringCipher.
	 */
	private static Object ꈾ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (linkedCallSites == null)
		{
			linkedCallSites = new Object[4];
		}

		if (linkedCallSites[1] == null)
		{
			linkedCallSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameCipher.decode("\u64b6\u5c20")), NameCipher.decode("\u64b1"), type.dropParameterTypes(0, 1)).asType(type));
		}

		return linkedCallSites[1];
	}

	/**
	 * Works like 鮨, but fills slot 2, and its method name differs.
	 */
	private static Object ꉒ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (linkedCallSites == null)
		{
			linkedCallSites = new Object[4];
		}

		if (linkedCallSites[2] == null)
		{
			linkedCallSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decode("\u2425\u4cd6")), StringCipher.decode("\u2423"), type.dropParameterTypes(0, 1)).asType(type));
		}

		return linkedCallSites[2];
	}

	/**
	 * Works like 鮨, but fills slot 3, and its method name differs.
	 */
	private static Object 依(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (linkedCallSites == null)
		{
			linkedCallSites = new Object[4];
		}

		if (linkedCallSites[3] == null)
		{
			linkedCallSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decode("\u2425\u4cd6")), StringCipher.decode("\u2422"), type.dropParameterTypes(0, 1)).asType(type));
		}

		return linkedCallSites[3];
	}

	// Lazily linked call sites and handles, one cell each; a failed link is stored and rethrown on every use.
	private static final class CallLinkage
	{
		/**
		 * Holds twenty cells, one for each helper method here. Cells 1, 4, 7 and 10 hold bootstrap
		 * handles; the others hold call sites.
		 */
		static final AtomicReferenceArray<CallLinkage> cells =
			new AtomicReferenceArray<CallLinkage>(20);

		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet only fills an empty cell, so when two threads race, both go on with
		 * whichever result was stored first.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error)
		{
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Either throws the stored linkage error or returns the value. Callers cast the value, to
		 * CallSite or to MethodHandle depending on the cell.
		 */
		Object get()
		{
			if (this.error != null)
				throw this.error;
			return this.value;
		}

		/**
		 * Runs a bootstrap with (lookup, name, type) and checks that the result is a CallSite
		 * whose target type equals arguments[2].
		 */
		static Object site(MethodHandle bootstrap, Object... arguments)
		{
			try
			{
				Object made = bootstrap.invokeWithArguments(arguments);

				// The two checks throw inside the try, so the catch below wraps them in
				// BootstrapMethodError, and the helpers' LinkageError catch then stores that.
				if (!(made instanceof CallSite))
					throw new ClassCastException();

				if (!((CallSite)made).getTarget()
							.type()
							.equals(arguments[2]))
					throw new WrongMethodTypeException();

				return made;
			}
			catch (Error error)
			{
				throw error;
			}
			catch (Throwable thrown)
			{
				// Any other throwable, checked or unchecked, is wrapped so that callers only have
				// to handle LinkageError.
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Accepts only a bootstrap whose first parameter is a Lookup and which takes at least two
		 * parameters. It runs the bootstrap, then passes the value through an identity handle for
		 * the class in arguments[2], which converts it to that type or fails.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments)
		{
			try
			{
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();

				return MethodHandles.identity((Class<?>) arguments[2])
						  .invoke(bootstrap.invokeWithArguments(arguments));
			}
			catch (Error error)
			{
				throw error;
			}
			catch (Throwable thrown)
			{
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Turns a reflective failure into the matching LinkageError. A cause that is already a
		 * LinkageError is returned as it is.
		 */
		static LinkageError failure(ReflectiveOperationException thrown)
		{
			if (thrown.getCause() instanceof LinkageError)
				return (LinkageError) thrown.getCause();

			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());

			// The default is IncompatibleClassChangeError, and three exception kinds replace it.
			// For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
			// cause is that exception.
			if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
			if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
			if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());

			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Throws any Throwable without declaring it, because the cast to T is erased. The
		 * RuntimeException return type lets callers write throw pass(x); the method never returns
		 * normally.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
		{
			throw (T) thrown;
		}
	}

	/**
	 * Links cell 0 on first use and stores a link failure there, so every later call throws the
	 * same error instead of linking again.
	 */
	private static Vector32 planeXMin(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(0);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(0, CallLinkage.site(planeXBootstrap(), MethodHandles.lookup(), "\ufad5", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(0, null, error);
		    }
		}

		try
		{
			// invokeExact needs the call types to match intersectPlaneType exactly. Changing the
			// Vector32 cast or the argument types would throw WrongMethodTypeException.
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Caches in cell 1 the handle of a bootstrap found by name; a failed lookup becomes a
	 * LinkageError through CallLinkage.failure.
	 */
	private static MethodHandle planeXBootstrap()
	{
	    CallLinkage linked = CallLinkage.cells.get(1);

	    if (linked == null)
	    {
			try
			{
				linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(BoundingBox.class, "\u9ba8", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linked = CallLinkage.keep(1, null, error);
			}
	    }

	    return (MethodHandle) linked.get();
	}

	/**
	 * Must match the bootstrap signatures here (Object, String, MethodType) returning Object, or
	 * findStatic fails.
	 */
	private static MethodType bootstrapType()
	{
	    return MethodType.methodType(Object.class, new Class<?>[] {Object.class, String.class, MethodType.class});
	}

	/**
	 * Call type shared by all six plane helpers: two vectors and a float in, a vector out.
	 */
	private static MethodType intersectPlaneType()
	{
		return MethodType.methodType(Vector32.class, new Class<?>[] {Vector32.class, Vector32.class, float.class});
	}

	/**
	 * Same as planeXMin, but it uses cell 2 and the same bootstrap handle.
	 */
	private static Vector32 planeXMax(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(2);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(2, CallLinkage.site(planeXBootstrap(), MethodHandles.lookup(), "\ufad5", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(2, null, error);
		    }
		}

		try
		{
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Same pattern, using cell 3 and the bootstrap that planeYBootstrap resolves.
	 */
	private static Vector32 planeYMin(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(3);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(3, CallLinkage.site(planeYBootstrap(), MethodHandles.lookup(), "\u2d1f", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(3, null, error);
		    }
		}

		try
		{
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Caches its bootstrap handle in cell 4.
	 */
	private static MethodHandle planeYBootstrap()
	{
	    CallLinkage linked = CallLinkage.cells.get(4);

	    if (linked == null)
	    {
			try
			{
				linked = CallLinkage.keep(4, MethodHandles.lookup().findStatic(BoundingBox.class, "\ua23e", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linked = CallLinkage.keep(4, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linked = CallLinkage.keep(4, null, error);
			}
	    }

	    return (MethodHandle) linked.get();
	}

	/**
	 * Uses cell 5 and shares its bootstrap with planeYMin.
	 */
	private static Vector32 planeYMax(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(5);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(5, CallLinkage.site(planeYBootstrap(), MethodHandles.lookup(), "\u2d1f", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(5, null, error);
		    }
		}

		try
		{
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Uses cell 6 and the bootstrap from planeZBootstrap.
	 */
	private static Vector32 planeZMin(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(6);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(6, CallLinkage.site(planeZBootstrap(), MethodHandles.lookup(), "\uc576", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(6, null, error);
		    }
		}

		try
		{
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Caches its bootstrap handle in cell 7.
	 */
	private static MethodHandle planeZBootstrap()
	{
	    CallLinkage linked = CallLinkage.cells.get(7);

	    if (linked == null)
	    {
			try
			{
				linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(BoundingBox.class, "\ua252", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linked = CallLinkage.keep(7, null, error);
			}
	    }

	    return (MethodHandle) linked.get();
	}

	/**
	 * Uses cell 8 and shares its bootstrap with planeZMin.
	 */
	private static Vector32 planeZMax(Vector32 start, Vector32 end, float fraction)
	{
		CallLinkage linked = CallLinkage.cells.get(8);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(8, CallLinkage.site(planeZBootstrap(), MethodHandles.lookup(), "\uc576", intersectPlaneType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(8, null, error);
		    }
		}

		try
		{
			return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(start, end, fraction);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Distance helper on cell 9. The float cast must stay, because invokeExact checks the float
	 * return type of distanceType.
	 */
	private static float distanceToFace4(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(9);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(9, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(9, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Caches in cell 10 the bootstrap that every distance helper links through.
	 */
	private static MethodHandle bootstrapHandleTwo()
	{
	    CallLinkage linked = CallLinkage.cells.get(10);

	    if (linked == null)
	    {
			try
			{
				linked = CallLinkage.keep(10, MethodHandles.lookup().findStatic(BoundingBox.class, "\u4f9d", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linked = CallLinkage.keep(10, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linked = CallLinkage.keep(10, null, error);
			}
	    }

	    return (MethodHandle) linked.get();
	}

	/**
	 * Call type shared by the distance helpers: two vectors in, a float out.
	 */
	private static MethodType distanceType()
	{
		return MethodType.methodType(float.class, new Class<?>[] {Vector32.class, Vector32.class});
	}

	/**
	 * Uses cell 11; intersectRay uses it for the current best hit when comparing max X.
	 */
	private static float distanceToBest(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(11);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(11, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(11, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static float distanceToFace5(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(12);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(12, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(12, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Uses cell 13 to measure the current best hit against min Y.
	 */
	private static float distanceToBest2(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(13);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(13, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(13, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static float distanceToFace0(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(14);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(14, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(14, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Uses cell 15 to measure the current best hit against max Y.
	 */
	private static float distanceToBest3(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(15);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(15, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(15, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static float distanceToFace1(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(16);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(16, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(16, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Uses cell 17 to measure the current best hit against min Z.
	 */
	private static float distanceToBest4(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(17);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(17, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(17, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static float distanceToFace2(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(18);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(18, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(18, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	/**
	 * Uses cell 19, the last cell, to measure the current best hit against max Z.
	 */
	private static float distanceToBest5(Vector32 start, Vector32 end)
	{
		CallLinkage linked = CallLinkage.cells.get(19);

		if (linked == null)
		{
		    try
		    {
			    linked = CallLinkage.keep(19, CallLinkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "\u3514", distanceType()), null);
		    }
		    catch (LinkageError error)
		    {
			    linked = CallLinkage.keep(19, null, error);
		    }
		}

		try
		{
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(start, end);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

}
