/*
 * Accepts a file when a string derived from its name by suffixOf matches a fixed expected string
 * under matches; the directory is ignored. Each helper invokes its target through a call site that
 * is built once. CallLinkage cells 0 and 2 cache those sites, and cells 1 and 3 cache the
 * bootstrap handles that build them. Each cell stores either the linked value or the LinkageError
 * raised while linking, so a failure is rethrown on every later call instead of being retried. The
 * two bootstrap methods share one lazily created array of constant call sites, one slot each.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class SuffixFilter implements FilenameFilter {  
	@Override
	public final boolean accept(File dir, String name) {
		// The suffix is computed first and is passed as the first argument of matches.
		return matches(suffixOf(name), StringDecoderA.decode(""));
	}
	
	/**
	 * Slot 0 is filled by bootstrapVirtualAlt and slot 1 by bootstrapVirtual; whichever runs first
	 * creates the array.
	 */
	private static transient volatile Object callSites[] = null;
	
	/**
	 * Drops the receiver type for findVirtual, then asType restores the caller's full type.
	 */
	private static Object bootstrapVirtual(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	      if(callSites == null) {
	              callSites = new Object[2];
	          }
	          if(callSites[1] == null) {
	           callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
	           return callSites[1];
	      } else {
	           return callSites[1];
	      }
	}
	
	private static Object bootstrapVirtualAlt(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
	     if(callSites == null) {
	              callSites = new Object[2];
	          }
	          if(callSites[0] == null) {
	           callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
	           return callSites[0];
	      } else {
	           return callSites[0];
	      }
	}

	/**
	 * Cell 0 caches the call site for this (String, String) boolean call.
	 */
	private static boolean matches(String value, String expected) {
		CallLinkage linked = CallLinkage.cells.get(0);
		if (linked == null) {
			try {
				Object site = CallLinkage.site(matchesHandle(), MethodHandles.lookup(), "", matchesType());
				linked = CallLinkage.keep(0, site, null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		}
		// Every throwable, checked or not, propagates unchanged through pass.
		try {
			MethodHandle target = ((CallSite)linked.get()).getTarget();
			return (boolean)target.invokeExact(value, expected);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 1 caches the bootstrap handle used by matches; lookup failures become cached
	 * LinkageErrors.
	 */
	private static MethodHandle matchesHandle() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if (linked == null) {
			Object handle;
			try {
				handle = MethodHandles.lookup().findStatic(SuffixFilter.class, "", bootstrapType());
				linked = CallLinkage.keep(1, handle, null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * Same shape as the two bootstrap methods' parameters.
	 */
	private static MethodType bootstrapType() {
		Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Must equal the exact type used by invokeExact in matches, because site compares the target
	 * type with it.
	 */
	private static MethodType matchesType() {
		Class[] parameters = new Class[]{String.class, String.class};
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Cell 2 caches the call site for this one-argument String call.
	 */
	private static String suffixOf(String name) {
		CallLinkage linked = CallLinkage.cells.get(2);
		if (linked == null) {
			try {
				Object site = CallLinkage.site(suffixHandle(), MethodHandles.lookup(), "", suffixType());
				linked = CallLinkage.keep(2, site, null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(2, null, error);
			}
		}
		try {
			MethodHandle target = ((CallSite)linked.get()).getTarget();
			return (String)target.invokeExact(name);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 3 caches the bootstrap handle for suffixOf.
	 */
	private static MethodHandle suffixHandle() {
		CallLinkage linked = CallLinkage.cells.get(3);
		if (linked == null) {
			Object handle;
			try {
				handle = MethodHandles.lookup().findStatic(SuffixFilter.class, "", bootstrapType());
				linked = CallLinkage.keep(3, handle, null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle)linked.get();
	}

	/**
	 * (String) String, matching the invokeExact call in suffixOf.
	 */
	private static MethodType suffixType() {
		Class[] parameters = new Class[]{String.class};
		return MethodType.methodType(String.class, parameters);
	}

	private static final class CallLinkage {
		/**
		 * Four cells: 0 and 2 hold call sites, 1 and 3 hold the bootstrap handles.
		 */
		private static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(4);
		private final Object value;
		private final LinkageError error;

		private CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * The first stored entry wins, and the value read back is returned.
		 */
		private static CallLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		/**
		 * A cached error is thrown again on every access.
		 */
		private Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * Errors pass through; checked throwables from the bootstrap become BootstrapMethodError,
		 * as do a result that is not a CallSite or a target of the wrong type.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (made instanceof CallSite) {
					if (((CallSite)made).getTarget().type().equals(arguments[2])) {
						return made;
					} else {
						throw new WrongMethodTypeException();
					}
				} else {
					throw new ClassCastException();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Needs at least two bootstrap parameters with a Lookup first; the identity handle casts
		 * the result to the class in arguments[2].
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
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
		 * IllegalAccess, NoSuchMethod and NoSuchField map to their error types, and anything else
		 * becomes IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			} else {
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
		}

		// Rethrows any throwable without wrapping it.
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			// The cast is unchecked, so the original throwable object is thrown as is.
			throw (T) thrown;
		}
	}
}
