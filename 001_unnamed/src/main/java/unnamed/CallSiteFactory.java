/*
 * Creates AudioSource objects from a stored Class and, while constructing, builds a text in which
 * every character of a given name appears as its English-locale lower-case form followed by its
 * upper-case form, with decoded pieces around each pair and one more at the end. Every string
 * operation, the reflective instantiation and the error reports go through private static helpers.
 * Each helper, on first use, links a CallSite from a bootstrap MethodHandle and caches it, or the
 * LinkageError met, in its own slot of CallSiteLinker.cells; it then calls the site's target with
 * invokeExact. The linkVirtual and linkStatic bootstrap methods resolve a class and member by
 * decoded names and keep the resulting ConstantCallSite in callSites. newInstance turns the listed
 * instantiation failures into a reported message and a null result.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * An AudioSource instance factory.
 */
final class CallSiteFactory {

	/**
	 * Public and mutable; it keeps its initial value when the constructor gets a null or
	 * zero-length name.
	 */
	public String normalized = "";
	/**
	 * Raw Class that newInstance instantiates; when null, newInstance returns null without
	 * reporting anything.
	 */
	private Class targetClass;

	/**
	 * Create a factory for a new AudioSource.
	 * @param soundName name to normalize, may be null
	 * @param clazz class to instantiate
	 */
	public CallSiteFactory(final String soundName, Class clazz) {
		// The null test comes first so lengthOf is never reached with null; a null or empty name
		// skips the whole build and leaves normalized as it was.
		if (soundName == null || lengthOf(soundName) <= 0) {
		} else {
			// Resets normalized to a decoded seed before the loop appends to it.
			normalized = StringTable.decode("");
			// every character contributes its lower and upper case form
			for (int i = 0; i < charCount(soundName); i++) {
				// Takes one char at index i; charCount is re-read on every pass. For "Ab", the
				// passes append the pairs "aA" and then "bB", each wrapped in the two decoded
				// pieces.
				String letter = substring(soundName, i, i + 1);
				// Each pass copies the current normalized into a fresh builder and stores the
				// result back in normalized, so the next pass starts from the updated text.
				StringBuilder normalizedSB = new StringBuilder(stringOf(normalized));
				normalizedSB = appendFirst(normalizedSB, StringTable.decode(""));
				// Locale.ENGLISH keeps the case mapping independent of the default locale; under a
				// Turkish default, for example, "i" would upper-case to a dotted capital instead
				// of "I". The lower form is always appended before the upper form.
				normalizedSB = appendLower(normalizedSB, lowerCase(letter, Locale.ENGLISH));
				normalizedSB = appendUpper(normalizedSB, upperCase(letter, Locale.ENGLISH));
				normalizedSB = appendLast(normalizedSB, StringTable.decode(""));
				normalized = toText(normalizedSB);
			}
			// After the loop, one more decoded piece is appended to the end of the built text.
			StringBuilder normalizedSB3 = new StringBuilder(stringOfFinal(normalized));
			normalizedSB3 = appendEnd(normalizedSB3, StringTable.decode(""));
			normalized = finishText(normalizedSB3);
		}
		// Stored whether or not the name was usable, so the name handling has no effect on
		// instantiation.
		this.targetClass = clazz;
	}

	/**
	 * An AudioSource instance factory.
	 *
	 * @return AudioSource or null for error
	 */
	public final AudioSource newInstance() {
		// Checked first so no call site is linked when there is nothing to instantiate.
		if (targetClass == null) {
			return null;
		} else {
			Object soundObj;
			// instantiate rethrows whatever the linked target throws, unchanged, through
			// CallSiteLinker.pass, so the catch clauses below see the original checked exceptions.
			try {
				soundObj = instantiate(targetClass);
			} catch (InstantiationException e) {
				// Each failure kind gets its own report helper and call site; after reporting, the
				// method gives null instead of throwing. Throwables not caught here propagate to
				// the caller.
				reportInstantiationError(StringDecoderB.decode(""));
				return null;
			} catch (IllegalAccessException e) {
				reportAccessError(StringDecoderB.decode(""));
				return null;
			} catch (ExceptionInInitializerError e) {
				reportInitError(StringDecoderB.decode(""));
				return null;
			} catch (SecurityException e) {
				reportSecurityError(StringDecoderB.decode(""));
				return null;
			}
			// A target that returns null counts as a failure and is reported like the exceptions
			// above.
			if (soundObj == null) {
				reportNullInstance(StringDecoderB.decode(""));
				return null;
			} else {
				// If targetClass does not implement AudioSource, this cast throws
				// ClassCastException, which is not caught here.
				return (AudioSource) soundObj;
			}
		}
	}

	// Bootstrap methods for the call sites below; each caches its site in callSites.
	private static Object linkVirtual7(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is created lazily by whichever bootstrap runs first; its nine slots, 0 to 8,
		// each belong to exactly one bootstrap method.
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[7] == null) {
			// The first parameter of the call-site type is the receiver, so findVirtual is given
			// the type without it; asType then adapts the handle back to the full requested type.
			// The caller and name arguments are not used; the target comes from the decoded class
			// and member names.
			callSites[7] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringDecoderB.decode("")),
											StringDecoderB.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		// Later calls return the same cached site, so the lookup runs at most once per slot unless
		// two threads race on an empty slot.
		return callSites[7];
	}

	/**
	 * Same pattern as linkVirtual7 for slot 6, with names decoded by StringTable.
	 */
	private static Object linkVirtual6(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[6] == null) {
			callSites[6] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringTable.decode("")),
											StringTable.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[6];
	}

	/**
	 * Same pattern for slot 0, with names decoded by StringDecoderC.
	 */
	private static Object linkVirtual0(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[0] == null) {
			callSites[0] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringDecoderC.decode("")),
											StringDecoderC.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[0];
	}

	/**
	 * A static target has no receiver, so findStatic gets the full requested type unchanged;
	 * asType is then given that same type.
	 */
	private static Object linkStatic4(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[4] == null) {
			callSites[4] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findStatic(
											Class.forName(StringDecoderC.decode("")),
											StringDecoderC.decode(""),
											type)
									.asType(type));
		}
		return callSites[4];
	}

	/**
	 * Virtual lookup for slot 2 through StringDecoderB, dropping the receiver parameter as in
	 * linkVirtual7.
	 */
	private static Object linkVirtual2(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[2] == null) {
			callSites[2] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringDecoderB.decode("")),
											StringDecoderB.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[2];
	}

	/**
	 * Static lookup for slot 8 through StringTable, using the full type as in linkStatic4.
	 */
	private static Object linkStatic8(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[8] == null) {
			callSites[8] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findStatic(
											Class.forName(StringTable.decode("")),
											StringTable.decode(""),
											type)
									.asType(type));
		}
		return callSites[8];
	}

	/**
	 * Virtual lookup for slot 5 through StringDecoderC.
	 */
	private static Object linkVirtual5(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[5] == null) {
			callSites[5] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringDecoderC.decode("")),
											StringDecoderC.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[5];
	}

	/**
	 * Virtual lookup for slot 1 through StringDecoderB.
	 */
	private static Object linkVirtual1(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[1] == null) {
			callSites[1] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringDecoderB.decode("")),
											StringDecoderB.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[1];
	}

	/**
	 * Virtual lookup for slot 3 through StringTable.
	 */
	private static Object linkVirtual3(Object caller, String name, MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSites == null)
			callSites = new Object[9];
		if (callSites[3] == null) {
			callSites[3] =
					new ConstantCallSite(
							MethodHandles.lookup()
									.findVirtual(
											Class.forName(StringTable.decode("")),
											StringTable.decode(""),
											type.dropParameterTypes(0, 1))
									.asType(type));
		}
		return callSites[3];
	}

	private static int lengthOf(String text) {
		// Cell 0 holds this helper's call site; a null cell means it has not been linked yet.
		CallSiteLinker linked = CallSiteLinker.cells.get(0);
		if (linked == null) {
			try {
				// The bootstrap receives a Lookup on this class, a name and lengthType; site
				// checks that the returned target has exactly that type.
				linked = CallSiteLinker.keep(0, CallSiteLinker.site(lengthHandle(), MethodHandles.lookup(), "", lengthType()), null);
			} catch (LinkageError error) {
				// A linkage failure is cached as well, so every later call rethrows the same error
				// from get() without trying again.
				linked = CallSiteLinker.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the call to match the target type exactly: one String argument and
			// an int result, which the cast supplies. Any mismatch raises
			// WrongMethodTypeException.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(text);
		} catch (final Throwable thrown) {
			// pass rethrows any throwable unchecked, so the caller sees the target's own
			// exception.
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * The bootstrap handle is cached in cell 1 and shared by lengthOf and charCount, while each of
	 * those two keeps a separate call site.
	 */
	private static MethodHandle lengthHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if (linked == null) {
			try {
				// Looks up a static method of this class with the bootstrap signature (Object,
				// String, MethodType) returning Object, which is the signature of the linkVirtual
				// and linkStatic methods.
				linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				// failure converts the reflective exception into the matching LinkageError so that
				// all cached errors have one type.
				linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Signature shared by every bootstrap lookup in this class.
	 */
	private static MethodType bootstrapType() {
		return MethodType.methodType(Object.class, new Class<?>[] {Object.class, String.class, MethodType.class});
	}

	/**
	 * Type of the length call sites: one String in, int out.
	 */
	private static MethodType lengthType() {
		return MethodType.methodType(int.class, new Class<?>[] {String.class});
	}

	/**
	 * Works the same way as lengthOf but keeps its own call site in cell 2.
	 */
	private static int charCount(String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(2);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(2, CallSiteLinker.site(lengthHandle(), MethodHandles.lookup(), "", lengthType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(2, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Call site in cell 3, linked with the bootstrap handle cached in cell 4; the int arguments
	 * stay unboxed so invokeExact matches substringType.
	 */
	private static String substring(String text, int start, int end) {
		CallSiteLinker linked = CallSiteLinker.cells.get(3);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(3, CallSiteLinker.site(substringHandle(), MethodHandles.lookup(), "", substringType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(3, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, start, end);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle substringHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(4);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(4, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(4, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(4, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType substringType() {
		return MethodType.methodType(String.class, new Class<?>[] {String.class, int.class, int.class});
	}

	/**
	 * Call site in cell 5, with its bootstrap handle in cell 6; finishText shares that handle but
	 * has its own site.
	 */
	private static String toText(StringBuilder builder) {
		CallSiteLinker linked = CallSiteLinker.cells.get(5);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(5, CallSiteLinker.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(5, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle toTextHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(6);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(6, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(6, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(6, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType toTextType() {
		return MethodType.methodType(String.class, new Class<?>[] {StringBuilder.class});
	}

	/**
	 * Cell 7; appendHandle is shared by all five append helpers (cells 7, 9, 10, 11 and 19), each
	 * with its own call site.
	 */
	private static StringBuilder appendLast(StringBuilder builder, String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(7);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(7, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(7, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Bootstrap handle for every append call site, cached in cell 8.
	 */
	private static MethodHandle appendHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(8);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(8, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(8, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(8, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType appendType() {
		return MethodType.methodType(StringBuilder.class, new Class<?>[] {StringBuilder.class, String.class});
	}

	/**
	 * Cell 9; used for the upper-case form in the constructor loop.
	 */
	private static StringBuilder appendUpper(StringBuilder builder, String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(9);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(9, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(9, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 10; used for the lower-case form, which the constructor appends before the upper-case
	 * one.
	 */
	private static StringBuilder appendLower(StringBuilder builder, String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(10);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(10, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(10, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 11; appends the decoded piece that opens each character pair.
	 */
	private static StringBuilder appendFirst(StringBuilder builder, String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(11);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(11, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(11, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Call site in cell 12, taking Object, so the String passed in must reach invokeExact typed as
	 * Object, as the parameter declares.
	 */
	private static String stringOf(Object value) {
		CallSiteLinker linked = CallSiteLinker.cells.get(12);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(12, CallSiteLinker.site(stringOfHandle(), MethodHandles.lookup(), "", stringOfType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(12, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Bootstrap handle in cell 13, shared with stringOfFinal.
	 */
	private static MethodHandle stringOfHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(13);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(13, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(13, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(13, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType stringOfType() {
		return MethodType.methodType(String.class, new Class<?>[] {Object.class});
	}

	/**
	 * Call site in cell 14 with bootstrap handle in cell 15; the Locale is passed through to the
	 * target.
	 */
	private static String lowerCase(String text, Locale locale) {
		CallSiteLinker linked = CallSiteLinker.cells.get(14);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(14, CallSiteLinker.site(lowerCaseHandle(), MethodHandles.lookup(), "", localeCaseType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(14, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, locale);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle lowerCaseHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(15);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(15, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(15, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(15, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Shared by the lower-case and upper-case sites: a String and a Locale in, a String out.
	 */
	private static MethodType localeCaseType() {
		return MethodType.methodType(String.class, new Class<?>[] {String.class, Locale.class});
	}

	/**
	 * Call site in cell 16 with bootstrap handle in cell 17.
	 */
	private static String upperCase(String text, Locale locale) {
		CallSiteLinker linked = CallSiteLinker.cells.get(16);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(16, CallSiteLinker.site(upperCaseHandle(), MethodHandles.lookup(), "", localeCaseType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(16, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, locale);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle upperCaseHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(17);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(17, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(17, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(17, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 18; turns the builder into text after the final decoded piece has been appended.
	 */
	private static String finishText(StringBuilder builder) {
		CallSiteLinker linked = CallSiteLinker.cells.get(18);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(18, CallSiteLinker.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(18, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 19; appends the piece that follows the whole character loop.
	 */
	private static StringBuilder appendEnd(StringBuilder builder, String text) {
		CallSiteLinker linked = CallSiteLinker.cells.get(19);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(19, CallSiteLinker.site(appendHandle(), MethodHandles.lookup(), "", appendType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(19, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 20; converts the finished loop text before the final append.
	 */
	private static String stringOfFinal(Object value) {
		CallSiteLinker linked = CallSiteLinker.cells.get(20);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(20, CallSiteLinker.site(stringOfHandle(), MethodHandles.lookup(), "", stringOfType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(20, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Call site in cell 21 with bootstrap handle in cell 22; the declared checked exceptions can
	 * reach the caller only because pass rethrows them unwrapped.
	 */
	private static Object instantiate(Class type) throws InstantiationException, IllegalAccessException {
		CallSiteLinker linked = CallSiteLinker.cells.get(21);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(21, CallSiteLinker.site(instantiateHandle(), MethodHandles.lookup(), "", instantiateType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(21, null, error);
			}
		}
		try {
			// The (Object) cast is needed so the invokeExact return type matches instantiateType
			// exactly.
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact(type);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle instantiateHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(22);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(22, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(22, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(22, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType instantiateType() {
		return MethodType.methodType(Object.class, new Class<?>[] {Class.class});
	}

	/**
	 * Report helpers use cells 23, 25, 26, 27 and 28, with one shared bootstrap handle in cell 24.
	 */
	private static void reportInstantiationError(String message) {
		CallSiteLinker linked = CallSiteLinker.cells.get(23);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(23, CallSiteLinker.site(reportHandle(), MethodHandles.lookup(), "", reportType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(23, null, error);
			}
		}
		// No cast is needed on the call below because reportType returns void and the result is
		// discarded.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(message);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle reportHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(24);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(24, MethodHandles.lookup().findStatic(CallSiteFactory.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(24, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(24, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Report sites take one String and return nothing.
	 */
	private static MethodType reportType() {
		return MethodType.methodType(void.class, new Class<?>[] {String.class});
	}

	private static void reportAccessError(String message) {
		CallSiteLinker linked = CallSiteLinker.cells.get(25);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(25, CallSiteLinker.site(reportHandle(), MethodHandles.lookup(), "", reportType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(25, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(message);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void reportInitError(String message) {
		CallSiteLinker linked = CallSiteLinker.cells.get(26);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(26, CallSiteLinker.site(reportHandle(), MethodHandles.lookup(), "", reportType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(26, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(message);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void reportSecurityError(String message) {
		CallSiteLinker linked = CallSiteLinker.cells.get(27);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(27, CallSiteLinker.site(reportHandle(), MethodHandles.lookup(), "", reportType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(27, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(message);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static void reportNullInstance(String message) {
		CallSiteLinker linked = CallSiteLinker.cells.get(28);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(28, CallSiteLinker.site(reportHandle(), MethodHandles.lookup(), "", reportType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(28, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(message);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}
	
	/**
	 * Volatile reference to the nine-slot array used by the linkVirtual and linkStatic bootstrap
	 * methods.
	 */
	private static transient volatile Object[] callSites;
	
	/** Caches each linked call site or handle, or the error met while linking it. */
	private static final class CallSiteLinker {

		/**
		 * Holds 29 slots, one for each index 0 to 28 used by the helpers above; adding a helper
		 * needs a new index and a larger size here.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells =
				new AtomicReferenceArray<CallSiteLinker>(29); 
		/**
		 * Linked result, either a CallSite or a bootstrap MethodHandle; it is not used when error
		 * is set.
		 */
		final Object value;
		/**
		 * Non-null only when linking failed; get() then throws it instead of returning value.
		 */
		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet installs an entry only into an empty slot and then returns whatever the
		 * slot holds, so threads that link at the same time all use the first stored result and
		 * drop their own.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		/**
		 * A failed link keeps failing: the same error object is thrown on every later use of the
		 * slot.
		 */
		Object get() {
			if (error != null) throw error;
			return value;
		}

		/**
		 * Calls the bootstrap with (lookup, name, type), so arguments[2] must be the requested
		 * MethodType. The result must be a CallSite whose target type equals that type. Errors
		 * pass through unchanged, and any other throwable is wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) throw new ClassCastException();
				if (!((CallSite) made).getTarget().type().equals(arguments[2]))
					throw new WrongMethodTypeException();
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Requires a bootstrap with at least two parameters whose first is a Lookup, and treats
		 * arguments[2] as a Class; the bootstrap's result is passed through an identity handle of
		 * that class, which converts it to that type.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * A LinkageError cause is returned as it is. Otherwise the exception kind picks the error,
		 * with IncompatibleClassChangeError as the default. For example, a NoSuchMethodException
		 * without a cause becomes a NoSuchMethodError whose cause is that exception.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError)
				return (LinkageError) thrown.getCause();
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException)
				error = new IllegalAccessError(thrown.getMessage());
			if (thrown instanceof NoSuchMethodException)
				error = new NoSuchMethodError(thrown.getMessage());
			if (thrown instanceof NoSuchFieldException)
				error = new NoSuchFieldError(thrown.getMessage());
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * The unchecked cast to the type variable lets checked exceptions such as
		 * InstantiationException escape without wrapping. The RuntimeException return type lets
		 * callers write "throw pass(...)" so the compiler sees the path end; the method never
		 * returns normally.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
