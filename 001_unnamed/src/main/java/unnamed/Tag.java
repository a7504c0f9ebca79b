/*
 * Reads and writes a tree of typed, named tags as a binary stream. Each tag starts with a type
 * byte. Type 0 stops there. Any other type is followed by a short length, the name bytes and the
 * subclass's own payload. readTag picks the subclass with createTag and then fills in the name and
 * payload, and writeTag writes the same fields in the same order. The name bytes for writing come
 * from encode, which links a call site on first use and caches it, or the linkage error it hit, in
 * CallLinkage.cells.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class Tag {
	/**
	 * A null name is reported as an empty string by getName, so an unnamed tag writes a
	 * zero-length name.
	 */
	private String name = null;

	abstract void writePayload(DataOutput out) throws IOException;

	abstract void readPayload(DataInput in) throws IOException;

	public abstract byte getType();

	public final String getName() {
		if (this.name == null)
			return "";
		return this.name;
	}

	public final Tag setName(String name) {
		this.name = name;
		return this;
	}

	public static Tag readTag(DataInput in) throws IOException {
		byte type = in.readByte();
		// Type 0 carries no name or payload, which matches writeTag writing only the type byte for
		// it.
		if (type == 0)
			return new EndTag();

		Tag tag = Tag.createTag(type);

		// The length is a signed 16-bit prefix, matching writeShort in writeTag, so a negative
		// value makes the array allocation throw.
		byte nameBytes[] = new byte[in.readShort()];
		in.readFully(nameBytes);
		tag.name = new String(nameBytes, StringTable.decode(""));

		tag.readPayload(in);

		return tag;
	}

	public static void writeTag(Tag tag, DataOutput out) throws IOException {
		out.writeByte(tag.getType());

		if (tag.getType() != 0) {
			byte[] nameBytes = encode(tag.getName(), StringPool.decode(""));
			out.writeShort(nameBytes.length);
			out.write(nameBytes);

			tag.writePayload(out);
		}
	}

	/**
	 * Type bytes 0 to 10 each map to one subclass, and any other value returns null.
	 */
	public static Tag createTag(byte type) {
		switch (type) {
		case 0:
			return new EndTag();
		case 1:
			return new ByteTag();
		case 2:
			return new ShortTag();
		case 3:
			return new IntValue();
		case 4:
			return new LongValue();
		case 5:
			return new FloatValue();
		case 6:
			return new DoubleTag();
		case 7:
			return new ByteArrayTag();
		case 8:
			return new StringTag();
		case 9:
			return new ListTag();
		case 10:
			return new CompoundValue();
		default:
			return null;
		}
	}

	/**
	 * Holds one call site, so every later bootstrap returns the same site.
	 */
	private static transient volatile Object[] linkCache = null;

	// Bootstrap that binds the call site to a virtual method resolved by name at runtime.
	@SuppressWarnings("unused")
	private static Object bootstrapCallSite(Object lookup, String name,
			MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (linkCache == null)
			linkCache = new Object[1];
		// The resolved method takes the receiver as its first argument, so that parameter is
		// dropped for the lookup and asType restores the full shape that invokeExact in encode
		// needs.
		if (linkCache[0] == null)
			linkCache[0] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringVault.decode("")),
							StringVault.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		return linkCache[0];
	}

	private static byte[] encode(String text, String charset) {
		// Slot 0 keeps either the linked call site or the error from linking it, and get rethrows
		// a stored error on every call instead of linking again.
		CallLinkage linked = CallLinkage.cells.get(0);
		if (linked == null)
			try {
				linked = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(),
						MethodHandles.lookup(), "", encodeType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		try {
			return (byte[]) ((CallSite) linked.get()).getTarget().invokeExact(
					text, charset);
		} catch (Throwable thrown) {
			// pass rethrows any Throwable unchanged, checked ones included, because the generic
			// cast is erased at runtime.
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Slot 1 keeps the handle to this class's static bootstrap, and reflective failures are
		// turned into a LinkageError so they can be stored there.
		CallLinkage linked = CallLinkage.cells.get(1);
		if (linked == null)
			try {
				linked = CallLinkage.keep(
						1,
						MethodHandles.lookup().findStatic(Tag.class,
								"", bootstrapType()),
						null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(1, null,
						CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(1, null, error);
			}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		return MethodType.methodType(Object.class,
				new Class<?>[] { Object.class, String.class, MethodType.class });
	}

	private static MethodType encodeType() {
		return MethodType.methodType(byte[].class, new Class<?>[] {
				String.class, String.class });
	}

	private static final class CallLinkage {
		/**
		 * Slot 0 is encode's call site and slot 1 is the bootstrap handle.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(
				2);

		final Object value;
		final LinkageError error;

		CallLinkage(Object v, LinkageError er) {
			this.value = v;
			this.error = er;
		}

		/**
		 * compareAndSet keeps only the first stored result, so racing threads all get back
		 * whichever value won.
		 */
		static CallLinkage keep(int index, Object v, LinkageError er) {
			CallLinkage.cells.compareAndSet(index, null, new CallLinkage(v,
					er));
			return CallLinkage.cells.get(index);
		}

		Object get() {
			if (this.error != null)
				throw this.error;
			return this.value;
		}

		/**
		 * args are the lookup, the name and the method type, and the site's target must match
		 * args[2] exactly.
		 */
		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object site = bootstrap.invokeWithArguments(args);
				if (!(site instanceof CallSite))
					throw new ClassCastException();
				if (!((CallSite) site).getTarget().type().equals(args[2]))
					throw new WrongMethodTypeException();
				return site;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				// Rejects a bootstrap with fewer than two parameters or a first parameter that
				// isn't a Lookup, then casts the result to the class given in args[2].
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) args[2]).invoke(
						bootstrap.invokeWithArguments(args));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		static LinkageError failure(ReflectiveOperationException error) {
			// A cause that is already a LinkageError is returned as is. Otherwise the error maps
			// to IllegalAccessError, NoSuchMethodError or NoSuchFieldError, and anything else
			// becomes IncompatibleClassChangeError.
			if (error.getCause() instanceof LinkageError)
				return (LinkageError) error.getCause();
			LinkageError linkageError = new IncompatibleClassChangeError(
					error.getMessage());
			if (error instanceof IllegalAccessException)
				linkageError = new IllegalAccessError(error.getMessage());
			if (error instanceof NoSuchMethodException)
				linkageError = new NoSuchMethodError(error.getMessage());
			if (error instanceof NoSuchFieldException)
				linkageError = new NoSuchFieldError(error.getMessage());
			linkageError.initCause(error.getCause() == null ? error : error
					.getCause());
			return linkageError;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
			throw (T) e;
		}
	}
}
