package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

/**
 * Each linkX method owns one call site kept in a numbered CallSiteLinker cell, and each xHandle
 * method owns the cell for the handle given to site. In this class cells 84 to 116 are used, one
 * number per purpose. Reusing a number for a different site or handle would mix their values.
 */
public final class CallSiteLinks {

	private static MethodType spawnListType() {
		Class<?>[] arr17 = {EntityIndex.class, Entity.class};
		return MethodType.methodType(void.class, arr17);
	}

	private static void linkEntityWorld(Entity spawner, CallSiteLinks visitor) {
		// Linking runs only while cells.get returns null for this number. Two threads that both
		// see null will both link, and nothing in this method decides which result is used.
		CallSiteLinker linked1 = CallSiteLinker.cells.get(84);
		
		if (linked1 == null) {
			try {
				// The handle is fetched inside this try. A LinkageError raised while getting it
				// from cell 85 is therefore also caught here and kept in cell 84.
				linked1 = CallSiteLinker.keep(84, CallSiteLinker.site(entityWorldHandle(), MethodHandles.lookup(), "\u91f7", entityWorldType()), null);
			} catch (LinkageError e) {
				// On failure the error is handed to keep with a null value instead of being thrown
				// from here. How callers see a failed link is then decided by what get() does with
				// a kept error.
				linked1 = CallSiteLinker.keep(84, null, e);
			}
		}
		
		// invokeExact takes its type from the static types of the arguments and the cast at the
		// call, not from the target. Here that is (Entity, CallSiteLinks) returning void, and it
		// must equal entityWorldType() exactly. Otherwise the call throws
		// WrongMethodTypeException.
		try {
			((CallSite) linked1.get()).getTarget().invokeExact(spawner, visitor);
		} catch (Throwable e) {
			// invokeExact declares Throwable, so every failure of the target, checked or not, is
			// routed through pass. The throw keyword lets the compiler see that the method never
			// falls through without a value.
			throw CallSiteLinker.pass(e);
		}
	}
	
	private static MethodHandle entityWorldHandle() {
		CallSiteLinker linked2 = CallSiteLinker.cells.get(85);
		
		if (linked2 == null) {
			try {
				// The lookup belongs to this class, so findStatic can reach private static methods
				// of CallSiteLinks. The named method must be static and have exactly the type
				// bootstrapType().
				linked2 = CallSiteLinker.keep(85, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u70fa", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				// ReflectiveOperationException is checked, so it is passed through failure before
				// being kept, while LinkageError is kept as it is. The two exception types are
				// unrelated, so the order of these catch clauses does not matter.
				linked2 = CallSiteLinker.keep(85, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked2 = CallSiteLinker.keep(85, null, e);
			}
		}
		
		return (MethodHandle) linked2.get();
	}

	private static MethodType entityWorldType() {
		Class<?>[] arr36 = {Entity.class, CallSiteLinks.class};
		return MethodType.methodType(void.class, arr36);
	}

	/**
	 * This site's type is (EntityIndex, Entity) returning void, which spawnListType() supplies. It
	 * shares no cell with linkSpawnList, which uses cells 100 and 101.
	 */
	private static void linkEntityIndexEntity(EntityIndex index, Entity spawner) {
		CallSiteLinker linked8 = CallSiteLinker.cells.get(86);

		if (linked8 == null) {
			try {
				linked8 = CallSiteLinker.keep(86, CallSiteLinker.site(entityIndexHandle(), MethodHandles.lookup(), "\u3968", spawnListType()), null);
			} catch (LinkageError e) {
				linked8 = CallSiteLinker.keep(86, null, e);
			}
		}

		try {
			((CallSite) linked8.get()).getTarget().invokeExact(index, spawner);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle entityIndexHandle() {
		CallSiteLinker linked6 = CallSiteLinker.cells.get(87);

		if (linked6 == null) {
			try {
				linked6 = CallSiteLinker.keep(87, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u6767", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked6 = CallSiteLinker.keep(87, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked6 = CallSiteLinker.keep(87, null, e);
			}
		}

		return (MethodHandle) linked6.get();
	}

	/**
	 * Cells 88, 90, 93, 115 and 116 each hold a separate call site. All five are built from the
	 * one handle in cell 89 with the same name and type, so changing that handle or
	 * randomFloatType() affects all of them.
	 */
	private static float linkRandomFloat(Random r) {
		CallSiteLinker linked5 = CallSiteLinker.cells.get(88);

		if (linked5 == null) {
			try {
				linked5 = CallSiteLinker.keep(88, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallSiteLinker.keep(88, null, e);
			}
		}

		// The (float) cast is part of the exact type. Casting to double, or dropping the cast,
		// changes the call's return type and no longer matches randomFloatType().
		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle randomFloatHandle() {
		CallSiteLinker linked4 = CallSiteLinker.cells.get(89);

		if (linked4 == null) {
			try {
				linked4 = CallSiteLinker.keep(89, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u7532", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked4 = CallSiteLinker.keep(89, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked4 = CallSiteLinker.keep(89, null, e);
			}
		}

		return (MethodHandle) linked4.get();
	}

	private static MethodType randomFloatType() {
		Class<?>[] arr54 = {Random.class};
		return MethodType.methodType(float.class, arr54);
	}

	private static float linkRandomFloat2(Random r) {
		CallSiteLinker linked5 = CallSiteLinker.cells.get(90);

		if (linked5 == null) {
			try {
				linked5 = CallSiteLinker.keep(90, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallSiteLinker.keep(90, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static double linkDoubleDouble(double d) {
		CallSiteLinker linked9 = CallSiteLinker.cells.get(91);

		if (linked9 == null) {
			try {
				linked9 = CallSiteLinker.keep(91, CallSiteLinker.site(doubleHandle(), MethodHandles.lookup(), "\ubc57", doubleType()), null);
			} catch (LinkageError e) {
				linked9 = CallSiteLinker.keep(91, null, e);
			}
		}

		try {
			return (double) ((CallSite) linked9.get()).getTarget().invokeExact(d);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle doubleHandle() {
		CallSiteLinker linked7 = CallSiteLinker.cells.get(92);

		if (linked7 == null) {
			try {
				linked7 = CallSiteLinker.keep(92, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ua1c9", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked7 = CallSiteLinker.keep(92, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked7 = CallSiteLinker.keep(92, null, e);
			}
		}

		return (MethodHandle) linked7.get();
	}

	private static MethodType doubleType() {
		Class<?>[] arr72 = {double.class};
		return MethodType.methodType(double.class, arr72);
	}

	private static float linkRandomFloat3(Random r) {
		CallSiteLinker linked5 = CallSiteLinker.cells.get(93);

		if (linked5 == null) {
			try {
				linked5 = CallSiteLinker.keep(93, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallSiteLinker.keep(93, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static float linkBlockFloat(Block block) {
		CallSiteLinker linked10 = CallSiteLinker.cells.get(94);

		if (linked10 == null) {
			try {
				linked10 = CallSiteLinker.keep(94, CallSiteLinker.site(blockFloatHandle(), MethodHandles.lookup(), "\u6b2c", blockFloatType()), null);
			} catch (LinkageError e) {
				linked10 = CallSiteLinker.keep(94, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked10.get()).getTarget().invokeExact(block);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle blockFloatHandle() {
		CallSiteLinker linked11 = CallSiteLinker.cells.get(95);

		if (linked11 == null) {
			try {
				linked11 = CallSiteLinker.keep(95, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ubbc6", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked11 = CallSiteLinker.keep(95, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked11 = CallSiteLinker.keep(95, null, e);
			}
		}

		return (MethodHandle) linked11.get();
	}

	private static MethodType blockFloatType() {
		Class<?>[] arr91 = {Block.class};
		return MethodType.methodType(float.class, arr91);
	}

	/**
	 * The raw TreeSet and Object parameter types are what treeSetType() lists. A narrower element
	 * type for val would change the call's type and fail to match.
	 */
	private static boolean linkTreeSetContains(TreeSet set, Object val) {
		CallSiteLinker linked12 = CallSiteLinker.cells.get(96);

		if (linked12 == null) {
			try {
				linked12 = CallSiteLinker.keep(96, CallSiteLinker.site(treeSetHandle(), MethodHandles.lookup(), "\u5c81", treeSetType()), null);
			} catch (LinkageError e) {
				linked12 = CallSiteLinker.keep(96, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked12.get()).getTarget().invokeExact(set, val);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle treeSetHandle() {
		CallSiteLinker linked13 = CallSiteLinker.cells.get(97);

		if (linked13 == null) {
			try {
				linked13 = CallSiteLinker.keep(97, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u8e94", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked13 = CallSiteLinker.keep(97, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked13 = CallSiteLinker.keep(97, null, e);
			}
		}

		return (MethodHandle) linked13.get();
	}

	private static MethodType treeSetType() {
		Class<?>[] arr109 = {TreeSet.class, Object.class};
		return MethodType.methodType(boolean.class, arr109);
	}

	private static Integer linkBoxInt(int val) {
		CallSiteLinker linked14 = CallSiteLinker.cells.get(98);

		if (linked14 == null) {
			try {
				linked14 = CallSiteLinker.keep(98, CallSiteLinker.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError e) {
				linked14 = CallSiteLinker.keep(98, null, e);
			}
		}

		// Casting to Integer, not int, keeps the call's return type Integer so it matches
		// boxIntType(). An (int) cast would ask for a different type and fail at run time.
		try {
			return (Integer) ((CallSite) linked14.get()).getTarget().invokeExact(val);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle boxIntHandle() {
		CallSiteLinker linked15 = CallSiteLinker.cells.get(99);

		if (linked15 == null) {
			try {
				linked15 = CallSiteLinker.keep(99, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u1958", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked15 = CallSiteLinker.keep(99, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked15 = CallSiteLinker.keep(99, null, e);
			}
		}

		return (MethodHandle) linked15.get();
	}

	private static MethodType boxIntType() {
		Class<?>[] arr127 = {int.class};
		return MethodType.methodType(Integer.class, arr127);
	}

	/**
	 * The arguments go in this order: index, spawner, then six floats. Because the six float slots
	 * share one type, swapping two of them still links and runs but passes the values to the wrong
	 * parameters.
	 */
	private static List linkSpawnList(EntityIndex index, Entity spawner, float spawnerX, float spawnerY, float radX, float radY, float x, float y) {
		CallSiteLinker linked16 = CallSiteLinker.cells.get(100);

		if (linked16 == null) {
			try {
				linked16 = CallSiteLinker.keep(100, CallSiteLinker.site(spawnListHandle(), MethodHandles.lookup(), "\u3f7f", spawnListTypeFull()), null);
			} catch (LinkageError e) {
				linked16 = CallSiteLinker.keep(100, null, e);
			}
		}

		// The (List) cast fixes the call's return type to List, matching spawnListTypeFull(). A
		// cast to ArrayList would not match.
		try {
			return (List) ((CallSite) linked16.get()).getTarget().invokeExact(index, spawner, spawnerX, spawnerY, radX, radY, x, y);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle spawnListHandle() {
		CallSiteLinker linked17 = CallSiteLinker.cells.get(101);

		if (linked17 == null) {
			try {
				linked17 = CallSiteLinker.keep(101, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ub482", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked17 = CallSiteLinker.keep(101, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked17 = CallSiteLinker.keep(101, null, e);
			}
		}

		return (MethodHandle) linked17.get();
	}

	private static MethodType spawnListTypeFull() {
		Class<?>[] arr146 = {EntityIndex.class, Entity.class, float.class, float.class, float.class, float.class, float.class, float.class};
		return MethodType.methodType(List.class, arr146);
	}

	/**
	 * Cells 102 and 104 are separate call sites that share the handle in cell 103. Keep both in
	 * step with floatFloatType().
	 */
	private static float linkFloatFloat(float f) {
		CallSiteLinker linked18 = CallSiteLinker.cells.get(102);

		if (linked18 == null) {
			try {
				linked18 = CallSiteLinker.keep(102, CallSiteLinker.site(floatFloatHandle(), MethodHandles.lookup(), "\u7238", floatFloatType()), null);
			} catch (LinkageError e) {
				linked18 = CallSiteLinker.keep(102, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked18.get()).getTarget().invokeExact(f);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle floatFloatHandle() {
		CallSiteLinker linked19 = CallSiteLinker.cells.get(103);

		if (linked19 == null) {
			try {
				linked19 = CallSiteLinker.keep(103, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u71f7", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked19 = CallSiteLinker.keep(103, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked19 = CallSiteLinker.keep(103, null, e);
			}
		}

		return (MethodHandle) linked19.get();
	}

	private static float linkFloatFloat2(float f) {
		CallSiteLinker linked18 = CallSiteLinker.cells.get(104);

		if (linked18 == null) {
			try {
				linked18 = CallSiteLinker.keep(104, CallSiteLinker.site(floatFloatHandle(), MethodHandles.lookup(), "\u7238", floatFloatType()), null);
			} catch (LinkageError e) {
				linked18 = CallSiteLinker.keep(104, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked18.get()).getTarget().invokeExact(f);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static boolean linkEntityPairInt(Entity e1, Entity e2, int i) {
		CallSiteLinker linked20 = CallSiteLinker.cells.get(105);

		if (linked20 == null) {
			try {
				linked20 = CallSiteLinker.keep(105, CallSiteLinker.site(entityPairIntHandle(), MethodHandles.lookup(), "\u30e4", entityPairIntType()), null);
			} catch (LinkageError e) {
				linked20 = CallSiteLinker.keep(105, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked20.get()).getTarget().invokeExact(e1, e2, i);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle entityPairIntHandle() {
		CallSiteLinker linked21 = CallSiteLinker.cells.get(106);

		if (linked21 == null) {
			try {
				linked21 = CallSiteLinker.keep(106, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u1428", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked21 = CallSiteLinker.keep(106, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked21 = CallSiteLinker.keep(106, null, e);
			}
		}

		return (MethodHandle) linked21.get();
	}

	private static MethodType entityPairIntType() {
		Class<?>[] arr174 = {Entity.class, Entity.class, int.class};
		return MethodType.methodType(boolean.class, arr174);
	}

	/**
	 * The first parameter is declared as ArrayList because listAddAllType() uses ArrayList.class.
	 * Widening either one to List without the other breaks the exact match.
	 */
	private static boolean linkListAddAll(ArrayList list, Collection col) {
		CallSiteLinker linked22 = CallSiteLinker.cells.get(107);

		if (linked22 == null) {
			try {
				linked22 = CallSiteLinker.keep(107, CallSiteLinker.site(listAddAllHandle(), MethodHandles.lookup(), "\u1953", listAddAllType()), null);
			} catch (LinkageError e) {
				linked22 = CallSiteLinker.keep(107, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked22.get()).getTarget().invokeExact(list, col);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle listAddAllHandle() {
		CallSiteLinker linked23 = CallSiteLinker.cells.get(108);

		if (linked23 == null) {
			try {
				linked23 = CallSiteLinker.keep(108, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u58b7", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked23 = CallSiteLinker.keep(108, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked23 = CallSiteLinker.keep(108, null, e);
			}
		}

		return (MethodHandle) linked23.get();
	}

	private static MethodType listAddAllType() {
		Class<?>[] arr192 = {ArrayList.class, Collection.class};
		return MethodType.methodType(boolean.class, arr192);
	}

	private static int linkListSize(ArrayList list) {
		CallSiteLinker linked24 = CallSiteLinker.cells.get(109);

		if (linked24 == null) {
			try {
				linked24 = CallSiteLinker.keep(109, CallSiteLinker.site(listSizeHandle(), MethodHandles.lookup(), "\uff49", listSizeType()), null);
			} catch (LinkageError e) {
				linked24 = CallSiteLinker.keep(109, null, e);
			}
		}

		try {
			return (int) ((CallSite) linked24.get()).getTarget().invokeExact(list);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle listSizeHandle() {
		CallSiteLinker linked25 = CallSiteLinker.cells.get(110);

		if (linked25 == null) {
			try {
				linked25 = CallSiteLinker.keep(110, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u308a", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked25 = CallSiteLinker.keep(110, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked25 = CallSiteLinker.keep(110, null, e);
			}
		}

		return (MethodHandle) linked25.get();
	}

	private static MethodType listSizeType() {
		Class<?>[] arr2 = {ArrayList.class};
		return MethodType.methodType(int.class, arr2);
	}

	/**
	 * A null box is passed to the linked target unchanged. What happens then is decided by that
	 * target, not by this method.
	 */
	private static int linkUnboxInt(Integer box) {
		CallSiteLinker linked26 = CallSiteLinker.cells.get(111);

		if (linked26 == null) {
			try {
				linked26 = CallSiteLinker.keep(111, CallSiteLinker.site(unboxIntHandle(), MethodHandles.lookup(), "\u8502", unboxIntType()), null);
			} catch (LinkageError e) {
				linked26 = CallSiteLinker.keep(111, null, e);
			}
		}

		try {
			return (int) ((CallSite) linked26.get()).getTarget().invokeExact(box);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle unboxIntHandle() {
		CallSiteLinker linked27 = CallSiteLinker.cells.get(112);

		if (linked27 == null) {
			try {
				linked27 = CallSiteLinker.keep(112, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u51ea", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked27 = CallSiteLinker.keep(112, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked27 = CallSiteLinker.keep(112, null, e);
			}
		}

		return (MethodHandle) linked27.get();
	}

	private static MethodType unboxIntType() {
		Class<?>[] arr201 = {Integer.class};
		return MethodType.methodType(int.class, arr201);
	}

	/**
	 * The int index is passed as a primitive, matching int.class in listGetType(). Passing an
	 * Integer here would not match.
	 */
	private static Object linkListGet(ArrayList list, int i) {
		CallSiteLinker linked28 = CallSiteLinker.cells.get(113);

		if (linked28 == null) {
			try {
				linked28 = CallSiteLinker.keep(113, CallSiteLinker.site(listGetHandle(), MethodHandles.lookup(), "\uba7f", listGetType()), null);
			} catch (LinkageError e) {
				linked28 = CallSiteLinker.keep(113, null, e);
			}
		}

		try {
			// The (Object) cast states the return type that listGetType() expects. Without any
			// cast the compiler would also take Object here, so only a different cast, such as
			// (ArrayList), would break the match.
			return (Object) ((CallSite) linked28.get()).getTarget().invokeExact(list, i);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static MethodHandle listGetHandle() {
		CallSiteLinker linked29 = CallSiteLinker.cells.get(114);

		if (linked29 == null) {
			try {
				linked29 = CallSiteLinker.keep(114, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u13f1", bootstrapType()), null);
			} catch (ReflectiveOperationException e) {
				linked29 = CallSiteLinker.keep(114, null, CallSiteLinker.failure(e));
			} catch (LinkageError e) {
				linked29 = CallSiteLinker.keep(114, null, e);
			}
		}

		return (MethodHandle) linked29.get();
	}

	private static MethodType listGetType() {
		Class<?>[] arr218 = {ArrayList.class, int.class};
		return MethodType.methodType(Object.class, arr218);
	}

	private static float linkRandomFloat4(Random r) {
		CallSiteLinker linked5 = CallSiteLinker.cells.get(115);

		if (linked5 == null) {
			try {
				linked5 = CallSiteLinker.keep(115, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallSiteLinker.keep(115, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}

	private static float linkRandomFloat5(Random r) {
		CallSiteLinker linked5 = CallSiteLinker.cells.get(116);

		if (linked5 == null) {
			try {
				linked5 = CallSiteLinker.keep(116, CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallSiteLinker.keep(116, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallSiteLinker.pass(e);
		}
	}
}
