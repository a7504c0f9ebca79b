/*
 * Keeps a player's name and fills a class-wide list of blocks once, during class initialization.
 * The static block adds 43 Block constants in a fixed order, then passes System.out and the list
 * size to reportCount. reportCount makes its call through a call site of type (PrintStream,
 * int)void, which is linked on first use. The site and its bootstrap handle are cached in the
 * nested holder's two cells, and a linking error is cached in their place and rethrown on every
 * later call.
 */
package ru.solsavo.client;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import unnamed.Block;

public final class PlayerProfile {

	public String username;
	/**
	 * Shared by every instance and filled by the static block, so it already holds the 43 blocks
	 * before the first PlayerProfile exists.
	 */
	public static List registeredItems = new ArrayList();
	/**
	 * Lazily created one-slot cache used by bootstrapVirtualSlot0.
	 */
	private static transient volatile Object[] bootstrapSites;

	public PlayerProfile(String username, String sessionId) {
		this.username = username;
	}

	static {
		// Reading these constants triggers Block's class initialization first; the list is an
		// ArrayList, so a null constant would be added as null.
		registeredItems.add(Block.STONE);
		registeredItems.add(Block.COBBLESTONE);
		registeredItems.add(Block.TNT);
		registeredItems.add(Block.DIRT);
		registeredItems.add(Block.WOOD_PLANKS);
		registeredItems.add(Block.LOG);
		registeredItems.add(Block.LEAVES);
		registeredItems.add(Block.FIRE);
		registeredItems.add(Block.SLAB);
		registeredItems.add(Block.GLASS);
		registeredItems.add(Block.OBSIDIAN);
		registeredItems.add(Block.SAPLING);
		registeredItems.add(Block.YELLOW_FLOWER);
		registeredItems.add(Block.RED_FLOWER);
		registeredItems.add(Block.BROWN_MUSHROOM);
		registeredItems.add(Block.RED_MUSHROOM);
		registeredItems.add(Block.SAND);
		registeredItems.add(Block.GRAVEL);
		registeredItems.add(Block.SPONGE);
		registeredItems.add(Block.LAPIS_ORE);
		registeredItems.add(Block.LAPIS_BLOCK);
		registeredItems.add(Block.DISPENSER);
		registeredItems.add(Block.SANDSTONE);
		registeredItems.add(Block.NOTE_BLOCK);
		registeredItems.add(Block.BED);
		registeredItems.add(Block.POWERED_RAIL);
		registeredItems.add(Block.DETECTOR_RAIL);
		registeredItems.add(Block.STICKY_PISTON);
		registeredItems.add(Block.COBWEB);
		registeredItems.add(Block.TALL_GRASS);
		registeredItems.add(Block.DEAD_BUSH);
		registeredItems.add(Block.PISTON);
		registeredItems.add(Block.PISTON_HEAD);
		registeredItems.add(Block.WOOL);
		registeredItems.add(Block.PISTON_EXTENSION);
		registeredItems.add(Block.COAL_ORE);
		registeredItems.add(Block.IRON_ORE);
		registeredItems.add(Block.GOLD_ORE);
		registeredItems.add(Block.IRON_BLOCK);
		registeredItems.add(Block.GOLD_BLOCK);
		registeredItems.add(Block.MOSSY_COBBLESTONE);
		registeredItems.add(Block.BOOKSHELF);
		registeredItems.add(Block.TORCH);
		// Runs after every add in this block, so the count passed is the list's size at that
		// point, 43 for the entries shown.
		reportCount(System.out, registeredItems.size());
	}

	/**
	 * Links the call site in cell 0 with an empty name and the (PrintStream, int)void type, or
	 * stores the LinkageError; every later call reuses that cached result.
	 */
	private static void reportCount(java.io.PrintStream stream, int count) {
		ProfileCallSiteLinkage linked = ProfileCallSiteLinkage.cells.get(0);
		if (linked == null) {
			try {
				linked = ProfileCallSiteLinkage.keep(0, ProfileCallSiteLinkage.site(reportBootstrap(), MethodHandles.lookup(), "", reportCallType()), null);
			} catch (LinkageError error) {
				linked = ProfileCallSiteLinkage.keep(0, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(stream, count);
		} catch (Throwable x) {
			throw ProfileCallSiteLinkage.pass(x);
		}
	}

	/**
	 * Finds the static bootstrap handle once and caches it in cell 1, mapping reflective
	 * exceptions to LinkageError through failure.
	 */
	private static MethodHandle reportBootstrap() {
		ProfileCallSiteLinkage linked = ProfileCallSiteLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = ProfileCallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(PlayerProfile.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = ProfileCallSiteLinkage.keep(1, null, ProfileCallSiteLinkage.failure(error));
			} catch (LinkageError error) {
				linked = ProfileCallSiteLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Must match exactly the argument types that reportCount passes to invokeExact, because site
	 * rejects a target of any other type.
	 */
	private static MethodType reportCallType() {
		Class<?>[] parameters = {PrintStream.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}

	// Holds each linked call site or bootstrap handle, or the error its linking raised.
	private static final class ProfileCallSiteLinkage {
		/**
		 * Cell 0 holds reportCount's call site and cell 1 the bootstrap handle used to link it.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<ProfileCallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<ProfileCallSiteLinkage>(2);
		final Object value;
		final LinkageError error;

		ProfileCallSiteLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * The compare-and-set keeps the first result stored in a cell; a caller that loses the
		 * race gets the winner's value back.
		 */
		static ProfileCallSiteLinkage keep(int i, Object value, LinkageError error) {
			cells.compareAndSet(i, null, new ProfileCallSiteLinkage(value, error));
			return cells.get(i);
		}

		/**
		 * A cached linking error is rethrown on every call, so a failed link is never retried.
		 */
		Object get() {
			if (error != null) throw error;
			return value;
		}

		/**
		 * Calls the bootstrap and checks that the result is a CallSite whose target type equals
		 * args[2]; non-Error throwables become BootstrapMethodError.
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
		 * Checks for a Lookup-first handle with at least two parameters, calls it, and casts the
		 * result to the class in args[2] through an identity handle.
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
		 * Maps IllegalAccess, NoSuchMethod and NoSuchField exceptions to their Error twins, falls
		 * back to IncompatibleClassChangeError, and keeps the original cause.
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
		 * The generic throws clause lets a checked Throwable leave a method that declares none.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
			throw (T) x;
		}
	}

	/**
	 * Ignores caller and name; strips the receiver type for findVirtual, adapts the found handle
	 * back to the full type, and caches the constant site in the single slot.
	 */
	private static Object bootstrapVirtualSlot0(final Object caller, final String name, final java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
		if (bootstrapSites == null) {
			bootstrapSites = new Object[1];
		}
		if (bootstrapSites[0] == null) {
			bootstrapSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(LookupStringsAlt.lookup("")), LookupStringsAlt.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSites[0];
	}
}
