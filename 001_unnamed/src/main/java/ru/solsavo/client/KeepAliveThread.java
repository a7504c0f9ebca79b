/*
 * Runs a daemon thread that starts itself when constructed and then loops forever, each pass
 * calling idle with the largest int value widened to a long. idle does not make its call directly.
 * On first use it links a call site through a bootstrap handle and caches both in the nested
 * holder's atomic cells: cell 0 holds the site and cell 1 holds the handle. It then invokes the
 * site's target. A linking failure is cached in the same cell, so every later call rethrows that
 * error instead of retrying.
 */
package ru.solsavo.client;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class KeepAliveThread extends Thread {

	/**
	 * Lazily created cache of constant call sites; bootstrapStatic uses only index 0.
	 */
	private static transient volatile Object[] bootstrapSites;

	/**
	 * setDaemon has to come before start, or Thread throws IllegalThreadStateException; as a
	 * daemon the thread never keeps the JVM running by itself.
	 */
	KeepAliveThread(String name) {
		super(name);
		setDaemon(true);
		start();
	}

	@Override
	public final void run() {
		// The outer loop re-enters the inner one after an InterruptedException, so interrupting
		// this thread never ends it.
		do
			try {
				// never taken; lets the InterruptedException handler compile
				if (false) {
					throw (InterruptedException) null;
				}
				// Each idle call receives 0x7fffffff, which is 2147483647.
				do
					idle(0x7fffffffL);
				while (true);
			} catch (InterruptedException ignored) { }
		while (true);
	}

	/**
	 * Reads cell 0 and, if it is empty, links the call site with an empty name and the (long)void
	 * type, storing a LinkageError in its place on failure; whatever keep returns is what this and
	 * every later call uses.
	 */
	private static void idle(long duration) {
		KeepAliveCallSiteLinkage linked = KeepAliveCallSiteLinkage.cells.get(0);
		if (linked == null) {
			try {
				linked = KeepAliveCallSiteLinkage.keep(0, KeepAliveCallSiteLinkage.site(idleBootstrap(), MethodHandles.lookup(), "", idleCallType()), null);
			} catch (LinkageError error) {
				linked = KeepAliveCallSiteLinkage.keep(0, null, error);
			}
		}
		// pass rethrows anything the target throws without wrapping it, including a checked
		// InterruptedException, which run catches even though idle declares none.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(duration);
		} catch (Throwable x) {
			throw KeepAliveCallSiteLinkage.pass(x);
		}
	}

	/**
	 * Finds and caches in cell 1 a static handle of type (Object, String, MethodType)Object; a
	 * ReflectiveOperationException is mapped to a LinkageError by failure so that get can store
	 * and rethrow it.
	 */
	private static MethodHandle idleBootstrap() {
		KeepAliveCallSiteLinkage linked = KeepAliveCallSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = KeepAliveCallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(KeepAliveThread.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = KeepAliveCallSiteLinkage.keep(1, null, KeepAliveCallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = KeepAliveCallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * (long)void must match the invokeExact call in idle exactly, and site checks the linked
	 * target against it.
	 */
	private static MethodType idleCallType() {
		Class<?>[] parameters = {long.class};
		return MethodType.methodType(void.class, parameters);
	}

	// Holds each linked call site or bootstrap handle, or the error its linking raised.
	private static final class KeepAliveCallSiteLinkage {
		static final java.util.concurrent.atomic.AtomicReferenceArray<KeepAliveCallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<KeepAliveCallSiteLinkage>(2);
		final Object value;
		final LinkageError error;

		KeepAliveCallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * The compare-and-set stores a value only into an empty cell, and the method returns
		 * whatever the cell then holds, so when two threads race the first result wins and the
		 * other is discarded.
		 */
		static KeepAliveCallSiteLinkage keep(int i, Object value, LinkageError error) {
			cells.compareAndSet(i, null, new KeepAliveCallSiteLinkage(value, error));
			return cells.get(i);
		}

		/**
		 * Throws the stored linking error on every call, so one failed link makes every later use
		 * fail the same way.
		 */
		Object get() {
			if (error != null) throw error;
			return value;
		}

		/**
		 * Calls the bootstrap with (lookup, name, type) and accepts the result only if it is a
		 * CallSite whose target type equals args[2]; Errors pass through, and any other throwable
		 * is wrapped in BootstrapMethodError.
		 */
		static Object site(java.lang.invoke.MethodHandle handle, Object... args) {
			try {
				Object site = handle.invokeWithArguments(args);
				if (!(site instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
				if (!((java.lang.invoke.CallSite) site).getTarget().type().equals(args[2])) throw new java.lang.invoke.WrongMethodTypeException();
				return site;
			}
			catch (java.lang.Error x) { throw x; }
			catch (java.lang.Throwable x) { throw new BootstrapMethodError(x); }
		}

		/**
		 * Requires a handle with at least two parameters and Lookup first, calls it, then passes
		 * the result through an identity handle of the class in args[2], which casts it to that
		 * class.
		 */
		static Object constant(java.lang.invoke.MethodHandle handle, Object... args) {
			try {
				if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) throw new BootstrapMethodError();
				return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
			}
			catch (java.lang.Error x) { throw x; }
			catch (java.lang.Throwable x) { throw new BootstrapMethodError(x); }
		}

		/**
		 * A LinkageError cause is returned as it is; otherwise IllegalAccessException,
		 * NoSuchMethodException and NoSuchFieldException map to their Error twins, anything else
		 * maps to IncompatibleClassChangeError, and the cause is set to the original cause or to
		 * the exception itself.
		 */
		static LinkageError failure(ReflectiveOperationException x) {
			if (x.getCause() instanceof LinkageError) return (LinkageError) x.getCause();
			LinkageError error = new IncompatibleClassChangeError(x.getMessage());
			if (x instanceof java.lang.IllegalAccessException) error = new IllegalAccessError(x.getMessage());
			if (x instanceof java.lang.NoSuchMethodException) error = new NoSuchMethodError(x.getMessage());
			if (x instanceof java.lang.NoSuchFieldException) error = new NoSuchFieldError(x.getMessage());
			error.initCause(x.getCause() == null ? x : x.getCause());
			return error;
		}

		/**
		 * Because T is inferred as unchecked at the call site, any Throwable is thrown as it is;
		 * the RuntimeException return type only lets callers write "throw pass(x)".
		 */
		static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
			throw (T) x;
		}
	}

	/**
	 * Ignores caller and name; the first call builds a ConstantCallSite around a static method
	 * whose class and method names come from LookupStringsAlt.lookup, adapted to type, and every
	 * later call returns that same site.
	 */
	private static Object bootstrapStatic(final Object caller, final String name, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (bootstrapSites == null) {
			bootstrapSites = new Object[1];
		}
		if (bootstrapSites[0] == null) {
			bootstrapSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.Class.forName(LookupStringsAlt.lookup("")), LookupStringsAlt.lookup(""), type).asType(type));
		}
		return bootstrapSites[0];
	}
}
