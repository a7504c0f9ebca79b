package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Random;

/*
 * Each call goes through a lazily linked call site; the link, or the error met while linking,
 * is cached in a numbered slot of CallLinkage.cells.
 */

public final class CallSiteLinks {

	private static MethodType typeMaterialTest() {
		return MethodType.methodType(boolean.class, Material.class);
	}

	/**
	 * Sends a block and its x, y, z through the call site in slot 17 and returns the BoundingBox
	 * the linked target yields. Slots 17 to 48 each hold exactly one call site or one target
	 * handle.
	 */
	private static BoundingBox locateBlockBox(
		final Block block,
		final int x,
		final int y,
		final int z
	) {
		// Slot 17 belongs to this call site alone. Reusing the number for a site of another type
		// would return a link whose invokeExact below fails on the type mismatch.
		CallLinkage linked = CallLinkage.cells.get(17);
		// Only an empty slot gets linked, so a slot that already holds a stored error is not
		// linked again on later calls.
		if (linked == null) {
			try {
				// The target handle is fetched first because site(...) takes it as its first
				// argument. MethodHandles.lookup() here is the lookup of this class itself.
				linked = CallLinkage.keep(
					17,
					
						CallLinkage.site(
							CallSiteLinks.handleLocateBlockBox(),
							MethodHandles.lookup(),
							"\ufca9",
							CallSiteLinks.typeLocateBlockBox()
						),
					null
				);
			} catch (final LinkageError error) {
				
					// The LinkageError is stored in the slot instead of being thrown here, so this
					// call and later ones all go on to linked.get() with the same kept outcome.
					linked = CallLinkage.keep(17, null, error);
			}
		}
		// invokeExact declares Throwable, so every failure from the target, checked or unchecked,
		// lands in this catch.
		try {
			
				// The BoundingBox cast and the argument types give the call the type (Block, int,
				// int, int)BoundingBox. invokeExact must match that exactly against
				// typeLocateBlockBox(); dropping the cast or passing an Integer for x throws
				// WrongMethodTypeException.
				return (BoundingBox) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, x, y, z);
		} catch (final Throwable throwable) {
			// pass(...) sits in a throw statement so the compiler sees the method end here. This
			// method declares no checked exceptions, so what pass returns must be unchecked.
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Finds the static method in this class that the locate-block-box sites link to. The handle is
	 * kept in slot 18 and shared by the sites in slots 17 and 23.
	 */
	private static MethodHandle handleLocateBlockBox() {
		CallLinkage linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				// findStatic on this class needs a lookup with private access to CallSiteLinks,
				// which the lookup taken inside the class has.
				linked = CallLinkage.keep(
					18,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ub5fb", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					// findStatic's checked failures, such as a missing method or denied access, go
					// through failure(...) before being stored. Both catch arms therefore leave
					// the slot filled.
					linked = CallLinkage.keep(18, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(18, null, error);
			}
		}
		
			// The cast assumes slot 18 only ever holds a MethodHandle.
			return (MethodHandle) linked.get();
	}

	/**
	 * Must agree, parameter by parameter, with the casts and argument types at the invokeExact
	 * calls for slots 17 and 23.
	 */
	private static MethodType typeLocateBlockBox() {
		return MethodType.methodType(
			BoundingBox.class,
			Block.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Calls through the site in slot 19 with two BoundingBox values and returns its boolean
	 * result. The target handle comes from slot 20.
	 */
	private static boolean boxesOverlap(final BoundingBox source, final BoundingBox target) {
		CallLinkage linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					19,
					
						CallLinkage.site(
							CallSiteLinks.handleBoxesOverlap(),
							MethodHandles.lookup(),
							"\ucd80",
							CallSiteLinks.typeBoxesOverlap()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(19, null, error);
			}
		}
		try {
			
				// The (boolean) cast makes the return type primitive boolean. Casting to Boolean
				// instead would not match typeBoxesOverlap(), and invokeExact would reject the
				// call.
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(source, target);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Kept in slot 20 and used by the sites in slots 19 and 24.
	 */
	private static MethodHandle handleBoxesOverlap() {
		CallLinkage linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					20,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\u5c11", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(20, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(20, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeBoxesOverlap() {
		return MethodType.methodType(boolean.class, BoundingBox.class, BoundingBox.class);
	}

	/**
	 * typeListContains() names ArrayList.class and Object.class. Passing a value whose static type
	 * is List, or a narrower type than Object, changes the call's type and makes invokeExact fail.
	 */
	private static boolean listContains(final ArrayList list, final Object value) {
		CallLinkage linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					21,
					
						CallLinkage.site(
							CallSiteLinks.handleListContains(),
							MethodHandles.lookup(),
							"\u8b5b",
							CallSiteLinks.typeListContains()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(21, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(list, value);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Kept in slot 22 and used by the sites in slots 21 and 25.
	 */
	private static MethodHandle handleListContains() {
		CallLinkage linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					22,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ubc12", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(22, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(22, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeListContains() {
		return MethodType.methodType(boolean.class, ArrayList.class, Object.class);
	}

	/**
	 * Same target and type as locateBlockBox, but with its own site in slot 23. The handle in slot
	 * 18 is shared, so only the site is linked a second time.
	 */
	private static BoundingBox locateBlockBoxAgain(
		final Block block,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					23,
					
						CallLinkage.site(
							CallSiteLinks.handleLocateBlockBox(),
							MethodHandles.lookup(),
							"\ufca9",
							CallSiteLinks.typeLocateBlockBox()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(23, null, error);
			}
		}
		try {
			
				return (BoundingBox) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Second site, in slot 24, over the handle in slot 20.
	 */
	private static boolean boxesOverlapAgain(
		final BoundingBox source,
		final BoundingBox target
	) {
		CallLinkage linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					24,
					
						CallLinkage.site(
							CallSiteLinks.handleBoxesOverlap(),
							MethodHandles.lookup(),
							"\ucd80",
							CallSiteLinks.typeBoxesOverlap()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(24, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(source, target);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Second site, in slot 25, over the handle in slot 22.
	 */
	private static boolean listContainsAgain(final ArrayList list, final Object value) {
		CallLinkage linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					25,
					
						CallLinkage.site(
							CallSiteLinks.handleListContains(),
							MethodHandles.lookup(),
							"\u8b5b",
							CallSiteLinks.typeListContains()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(25, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(list, value);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * iaccess is typed CallSiteLinks to match the second parameter of typeUpdateBlockAt(). The
	 * site lives in slot 26 and its handle in slot 27.
	 */
	private static void updateBlockAt(
		final Block block,
		final CallSiteLinks iaccess,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					26,
					
						CallLinkage.site(
							CallSiteLinks.handleUpdateBlockAt(),
							MethodHandles.lookup(),
							"\ua9cf",
							CallSiteLinks.typeUpdateBlockAt()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(26, null, error);
			}
		}
		// With no cast the call's return type is void, which matches the void.class return in
		// typeUpdateBlockAt(). Assigning or casting the result would change the type and break the
		// call.
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleUpdateBlockAt() {
		CallLinkage linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					27,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ua5ba", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(27, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeUpdateBlockAt() {
		return MethodType.methodType(
			void.class,
			Block.class,
			CallSiteLinks.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Shares typeUpdateBlockAt() with updateBlockAt, but links a different static target, kept in
	 * slot 29, under a different site name.
	 */
	private static void updateBlockAtAgain(
		final Block block,
		final CallSiteLinks iaccess,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					28,
					
						CallLinkage.site(
							CallSiteLinks.handleUpdateBlockAtAgain(),
							MethodHandles.lookup(),
							"\u9b11",
							CallSiteLinks.typeUpdateBlockAt()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(28, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleUpdateBlockAtAgain() {
		CallLinkage linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					29,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\u890a", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(29, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(29, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * The site in slot 30 is built from handleEngineUpdateFour() and typeEngineUpdateFour(). That
	 * type must be void over (LightEngine, int, int, int, int) to accept these arguments.
	 */
	private static void engineUpdateFour(
		final LightEngine engine,
		final int x,
		final int y,
		final int z,
		final int lightLevel
	) {
		CallLinkage linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					30,
					
						CallLinkage.site(
							CallSiteLinks.handleEngineUpdateFour(),
							MethodHandles.lookup(),
							"\u46b3",
							CallSiteLinks.typeEngineUpdateFour()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(30, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, x, y, z, lightLevel);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * The six ints pass in the order minX, minY, minZ, maxX, maxY, maxZ. invokeExact checks only
	 * types, so swapping two of them would still link and run with the values exchanged.
	 */
	private static void engineUpdateSix(
		final LightEngine engine,
		final int minX,
		final int minY,
		final int minZ,
		final int maxX,
		final int maxY,
		final int maxZ
	) {
		CallLinkage linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					31,
					
						CallLinkage.site(
							CallSiteLinks.handleEngineUpdateSix(),
							MethodHandles.lookup(),
							"\uc38c",
							CallSiteLinks.typeEngineUpdateSix()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(31, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, minX, minY, minZ, maxX, maxY, maxZ);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Second site, in slot 32, over the same handle and type as slot 31.
	 */
	private static void engineUpdateSixAgain(
		final LightEngine engine,
		final int minX,
		final int minY,
		final int minZ,
		final int maxX,
		final int maxY,
		final int maxZ
	) {
		CallLinkage linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					32,
					
						CallLinkage.site(
							CallSiteLinks.handleEngineUpdateSix(),
							MethodHandles.lookup(),
							"\uc38c",
							CallSiteLinks.typeEngineUpdateSix()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(32, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, minX, minY, minZ, maxX, maxY, maxZ);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Adds a trailing int to the update-block shape. With four ints after CallSiteLinks, its type
	 * differs from typeUpdateBlockAt(), so it needs its own site (33) and handle (34).
	 */
	private static void updateBlockWithMeta(
		final Block block,
		final CallSiteLinks iaccess,
		final int x,
		final int y,
		final int z,
		final int flags
	) {
		CallLinkage linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					33,
					
						CallLinkage.site(
							CallSiteLinks.handleUpdateBlockWithMeta(),
							MethodHandles.lookup(),
							"\uac95",
							CallSiteLinks.typeUpdateBlockWithMeta()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(33, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, flags);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleUpdateBlockWithMeta() {
		CallLinkage linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					34,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\u0cf1", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(34, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(34, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeUpdateBlockWithMeta() {
		return MethodType.methodType(
			void.class,
			Block.class,
			CallSiteLinks.class,
			int.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Site in slot 35, with its handle in slot 36. The boolean result must stay primitive to match
	 * typeBlockCheck().
	 */
	private static boolean isBlockSolid(final Block block) {
		CallLinkage linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					35,
					
						CallLinkage.site(
							CallSiteLinks.handleBlockCheck(),
							MethodHandles.lookup(),
							"\u83b8",
							CallSiteLinks.typeBlockCheck()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(35, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleBlockCheck() {
		CallLinkage linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					36,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ub2f1", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(36, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(36, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeBlockCheck() {
		return MethodType.methodType(boolean.class, Block.class);
	}

	/**
	 * One-argument void site in slot 37, with its handle in slot 38.
	 */
	private static void gridPrepare(final SpatialGrid grid) {
		CallLinkage linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					37,
					
						CallLinkage.site(
							CallSiteLinks.handleGridPrepare(),
							MethodHandles.lookup(),
							"\ufa42",
							CallSiteLinks.typeGridPrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(37, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(grid);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleGridPrepare() {
		CallLinkage linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					38,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\uaa44", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(38, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(38, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeGridPrepare() {
		return MethodType.methodType(void.class, SpatialGrid.class);
	}

	/**
	 * One-argument void site in slot 39, with its handle in slot 40.
	 */
	private static void slotPrepare(final Slot2 slot) {
		CallLinkage linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					39,
					
						CallLinkage.site(
							CallSiteLinks.handleSlotPrepare(),
							MethodHandles.lookup(),
							"\u5a67",
							CallSiteLinks.typeSlotPrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(39, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(slot);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleSlotPrepare() {
		CallLinkage linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					40,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ufaa3", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(40, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(40, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeSlotPrepare() {
		return MethodType.methodType(void.class, Slot2.class);
	}

	/**
	 * One-argument void site in slot 41, with its handle in slot 42.
	 */
	private static void enginePrepare(final LightEngine engine) {
		CallLinkage linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					41,
					
						CallLinkage.site(
							CallSiteLinks.handleEnginePrepare(),
							MethodHandles.lookup(),
							"\u1788",
							CallSiteLinks.typeEnginePrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(41, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleEnginePrepare() {
		CallLinkage linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					42,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\ufda9", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(42, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(42, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeEnginePrepare() {
		return MethodType.methodType(void.class, LightEngine.class);
	}

	/**
	 * v is passed unboxed, and the (float) cast keeps the call type (float)float. Boxing either
	 * side to Float would not match typeFloatTransform().
	 */
	private static float floatTransform(final float v) {
		CallLinkage linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					43,
					
						CallLinkage.site(
							CallSiteLinks.handleFloatTransform(),
							MethodHandles.lookup(),
							"\ubca7",
							CallSiteLinks.typeFloatTransform()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(43, null, error);
			}
		}
		try {
			
				return (float) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(v);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleFloatTransform() {
		CallLinkage linked = CallLinkage.cells.get(44);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					44,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\u8d1d", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(44, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(44, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeFloatTransform() {
		return MethodType.methodType(float.class, float.class);
	}

	/**
	 * Second site, in slot 45, over the handle in slot 44.
	 */
	private static float floatTransformAgain(final float v) {
		CallLinkage linked = CallLinkage.cells.get(45);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					45,
					
						CallLinkage.site(
							CallSiteLinks.handleFloatTransform(),
							MethodHandles.lookup(),
							"\ubca7",
							CallSiteLinks.typeFloatTransform()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(45, null, error);
			}
		}
		try {
			
				return (float) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(v);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Random comes last, matching typeTickBlock(). The site is in slot 46, and its handle in slot
	 * 47 is also used by slot 48.
	 */
	private static void tickBlock(
		final Block block,
		final CallSiteLinks iaccess,
		final int x,
		final int y,
		final int z,
		final Random random
	) {
		CallLinkage linked = CallLinkage.cells.get(46);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					46,
					
						CallLinkage.site(
							CallSiteLinks.handleTickBlock(),
							MethodHandles.lookup(),
							"\u8823",
							CallSiteLinks.typeTickBlock()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(46, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, random);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	private static MethodHandle handleTickBlock() {
		CallLinkage linked = CallLinkage.cells.get(47);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					47,
					
						MethodHandles.lookup()
							.findStatic(CallSiteLinks.class, "\uae4e", CallSiteLinks.typeOfStaticTarget()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(47, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(47, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	private static MethodType typeTickBlock() {
		return MethodType.methodType(
			void.class,
			Block.class,
			CallSiteLinks.class,
			int.class,
			int.class,
			int.class,
			Random.class
		);
	}

	/**
	 * Second site, in slot 48, with the same type and handle as tickBlock.
	 */
	private static void tickBlockAgain(
		final Block block,
		final CallSiteLinks iaccess,
		final int x,
		final int y,
		final int z,
		final Random random
	) {
		CallLinkage linked = CallLinkage.cells.get(48);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					48,
					
						CallLinkage.site(
							CallSiteLinks.handleTickBlock(),
							MethodHandles.lookup(),
							"\u8823",
							CallSiteLinks.typeTickBlock()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(48, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, random);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

}
