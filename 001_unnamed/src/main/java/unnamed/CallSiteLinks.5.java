package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Lazily linked call sites and their bootstrap handles, each cached once in its own linkage slot.
 */
public final class CallSiteLinks {
  /**
   * Each constant is an index into CallLinkage.cells and must be unique. Call-site slots and
   * bootstrap-handle slots share one range. If two methods used the same index, both would read
   * whatever was kept there first, and the cast in one of them would then fail.
   */
  private static final int CLASS_PAIR_TEST = 49;
  private static final int PAIR_TEST_HANDLE = 50;
  private static final int MATERIAL_TEST = 51;
  private static final int MATERIAL_TEST_HANDLE = 52;
  private static final int BLOCK_INT = 53;
  private static final int BLOCK_INT_HANDLE = 54;
  private static final int ENTITY_LIST = 55;
  private static final int ENTITY_LIST_HANDLE = 56;
  private static final int BLOCK_TEST = 57;
  private static final int FLOAT_ZERO_TEST = 58;
  private static final int FLOAT_TEST_HANDLE = 59;
  private static final int FLOAT_POSITIVE_TEST = 60;
  private static final int FLOAT_NEGATIVE_TEST = 61;
  private static final int FLOAT_NONZERO_TEST = 62;
  private static final int FLOAT_INBOUNDS_TEST = 63;
  private static final int FLOAT_UNIT_TEST = 64;
  private static final int FLOAT_INT = 65;
  private static final int FLOAT_INT_HANDLE = 66;
  private static final int FLOAT_INT_SECOND = 67;
  private static final int FLOAT_INT_THIRD = 68;
  private static final int FLOAT_INT_FOURTH = 69;
  private static final int FLOAT_INT_FIFTH = 70;
  private static final int FLOAT_INT_SIXTH = 71;
  private static final int FLOAT_EPSILON_TEST = 72;
  private static final int FLOAT_BIG_TEST = 73;
  private static final int FLOAT_BIG_NEGATIVE_TEST = 74;
  private static final int FLOAT_INT_7 = 75;
  private static final int FLOAT_INT_8 = 76;
  private static final int FLOAT_INT_9 = 77;
  private static final int BLOCK_FINITE_TEST = 78;
  private static final int BLOCK_FINITE_TEST_HANDLE = 79;
  private static final int RAY_TRACE = 80;
  private static final int RAY_TRACE_HANDLE = 81;
  private static final int ENTITY_NOTIFY = 82;
  private static final int ENTITY_NOTIFY_HANDLE = 83;

  /**
   * Links on first use. The bootstrap handle is resolved, and a call site is built from it using
   * this class's lookup, the name and pairTestType(). The site, or the LinkageError raised while
   * building it, goes to keep for slot CLASS_PAIR_TEST. Once the slot holds an entry, later calls
   * reuse it without relinking.
   */
  private static boolean testClassPair(final Class first, final Class second) {
    CallLinkage linked = CallLinkage.cells.get(CLASS_PAIR_TEST);
    if (linked == null) {
      try {
        // pairTestHandle() is evaluated before lookup() and before the site is built, so the
        // handle slot is filled even if building the site fails. Only LinkageError is caught here.
        // Any other exception from linking propagates with this slot still empty, so the next call
        // tries again.
        linked = CallLinkage.keep(CLASS_PAIR_TEST, CallLinkage.site(CallSiteLinks.pairTestHandle(), MethodHandles.lookup(), "\u4953", CallSiteLinks.pairTestType()), null);
      } catch (final LinkageError e) {
        // Every keep call passes either a result with a null error or a null result with the
        // caught error, never both.
        linked = CallLinkage.keep(CLASS_PAIR_TEST, null, e);
      }
    }
    try {
      // invokeExact needs the static types at this call to match the call site's type exactly. The
      // (boolean) cast and the two Class arguments mirror pairTestType(). Widening either one,
      // even to Object, throws WrongMethodTypeException instead of converting. getTarget() is read
      // on every call, so a retargeted site takes effect on the next invocation. invokeExact
      // declares Throwable, so it is caught and handed to CallLinkage.pass. The leading throw
      // tells the compiler the branch ends the method, so no return is needed after it.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Resolves the static method of this class that bootstraps the call sites, once per slot. The
   * lookup is created inside CallSiteLinks and so has private access here, which means the target
   * may be private. The name and targetType() must match a declared method exactly.
   */
  private static MethodHandle pairTestHandle() {
    CallLinkage linked = CallLinkage.cells.get(PAIR_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ua315", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        // findStatic reports a missing or inaccessible method as a checked
        // ReflectiveOperationException, such as NoSuchMethodException or IllegalAccessException.
        // It goes through CallLinkage.failure before keep, while a LinkageError is kept as thrown.
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, null, e);
      }
    }
    // The entry is cast to MethodHandle, so this slot must only ever hold what this method keeps.
    return (MethodHandle) linked.get();
  }

  /**
   * Must stay in step with the cast and the argument types at the invokeExact in testClassPair.
   */
  private static MethodType pairTestType() {
    return MethodType.methodType(boolean.class,
        new Class[] { Class.class, Class.class });
  }

  /**
   * Same linking pattern as testClassPair, under slot MATERIAL_TEST with its own bootstrap handle.
   */
  private static boolean testMaterial(final Material material) {
    CallLinkage linked = CallLinkage.cells.get(MATERIAL_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(MATERIAL_TEST, CallLinkage.site(CallSiteLinks.materialTestHandle(), MethodHandles.lookup(), "\ufbf2", CallSiteLinks.materialTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(MATERIAL_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle materialTestHandle() {
    CallLinkage linked = CallLinkage.cells.get(MATERIAL_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u830d", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static int blockInt(final Block block) {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_INT);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_INT, CallLinkage.site(CallSiteLinks.blockIntHandle(), MethodHandles.lookup(), "\ubd44", CallSiteLinks.blockIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_INT, null, e);
      }
    }
    try {
      // The (int) cast keeps the return type primitive. Casting to Integer would no longer match
      // blockIntType() and would fail the exact type check.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle blockIntHandle() {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_INT_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ube4b", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType blockIntType() {
    return MethodType.methodType(int.class,
        new Class[] { Block.class });
  }

  private static List collectEntities(final EntityIndex index, final Entity entity, final BoundingBox box) {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_LIST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_LIST, CallLinkage.site(CallSiteLinks.entityListHandle(), MethodHandles.lookup(), "\u98b9", CallSiteLinks.entityListType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_LIST, null, e);
      }
    }
    try {
      // The raw List cast matches List.class in entityListType(). Casting to a concrete list class
      // would fail the exact check even if the target returns one.
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(index, entity, box);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle entityListHandle() {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_LIST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ua3f9", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType entityListType() {
    return MethodType.methodType(List.class,
        new Class[] { EntityIndex.class, Entity.class, BoundingBox.class });
  }

  private static boolean testBlock(final Block block) {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_TEST, CallLinkage.site(CallSiteLinks.blockTestHandle(), MethodHandles.lookup(), "\u83b8", CallSiteLinks.blockTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * testFloat35 through testFloat49 all bootstrap through floatTestHandle() with the same name and
   * floatTestType(). Each keeps its own slot, so each gets its own call site, while the bootstrap
   * handle is resolved once and shared.
   */
  private static boolean testFloat35(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_ZERO_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_ZERO_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_ZERO_TEST, null, e);
      }
    }
    try {
      // value must stay a primitive float. Passing a Float, or widening it to double, breaks the
      // exact match with floatTestType().
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle floatTestHandle() {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ubc6f", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Shared by every testFloat method. Changing it changes the required invokeExact signature at
   * all of them together.
   */
  private static MethodType floatTestType() {
    return MethodType.methodType(boolean.class,
        new Class[] { float.class });
  }

  private static boolean testFloat36(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_POSITIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_POSITIVE_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_POSITIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat37(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_NEGATIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_NEGATIVE_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_NEGATIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat38(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_NONZERO_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_NONZERO_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_NONZERO_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat39(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INBOUNDS_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INBOUNDS_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INBOUNDS_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat40(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_UNIT_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_UNIT_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_UNIT_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * floatToInt41 through floatToInt52 share floatIntHandle() and floatIntType() in the same way,
   * each with its own call-site slot.
   */
  private static int floatToInt41(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT, null, e);
      }
    }
    try {
      // The (int) cast on a float argument must match floatIntType() as written. invokeExact
      // performs no numeric conversion between the two.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle floatIntHandle() {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u559b", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Shared by every floatToInt method. Any change must be mirrored in all of their casts.
   */
  private static MethodType floatIntType() {
    return MethodType.methodType(int.class,
        new Class[] { float.class });
  }

  private static int floatToInt42(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_SECOND);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_SECOND, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_SECOND, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt43(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_THIRD);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_THIRD, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_THIRD, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt44(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_FOURTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_FOURTH, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_FOURTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt45(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_FIFTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_FIFTH, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_FIFTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt46(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_SIXTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_SIXTH, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_SIXTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat47(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_EPSILON_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_EPSILON_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_EPSILON_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat48(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_BIG_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_BIG_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_BIG_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static boolean testFloat49(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_BIG_NEGATIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_BIG_NEGATIVE_TEST, CallLinkage.site(CallSiteLinks.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", CallSiteLinks.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_BIG_NEGATIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt50(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_7);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_7, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_7, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt51(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_8);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_8, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_8, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static int floatToInt52(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_9);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_9, CallLinkage.site(CallSiteLinks.floatIntHandle(), MethodHandles.lookup(), "\ucfea", CallSiteLinks.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_9, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Uses blockTestType() like testBlock but a different bootstrap handle and name. The two sites
   * therefore link and cache independently.
   */
  private static boolean testBlock53(final Block block) {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_FINITE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST, CallLinkage.site(CallSiteLinks.blockTestHandle25(), MethodHandles.lookup(), "\u3ba7", CallSiteLinks.blockTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle blockTestHandle25() {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_FINITE_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\ua847", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * links is typed as CallSiteLinks, and x, y and z are passed as int, matching rayTraceType()
   * position by position. Reordering or retyping a parameter here requires the same change there,
   * or the exact invocation fails.
   */
  private static HitResult rayTraceBlock(final Block block, final CallSiteLinks links, final int x, final int y, final int z, final Vector32 from, final Vector32 to) {
    CallLinkage linked = CallLinkage.cells.get(RAY_TRACE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(RAY_TRACE, CallLinkage.site(CallSiteLinks.rayTraceHandle(), MethodHandles.lookup(), "\u4586", CallSiteLinks.rayTraceType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(RAY_TRACE, null, e);
      }
    }
    try {
      return (HitResult) ((CallSite) linked.get()).getTarget().invokeExact(block, links, x, y, z, from, to);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  private static MethodHandle rayTraceHandle() {
    CallLinkage linked = CallLinkage.cells.get(RAY_TRACE_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u5bb9", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Seven parameters in a fixed order. Any change here must be reflected in both the signature and
   * the invokeExact arguments of rayTraceBlock.
   */
  private static MethodType rayTraceType() {
    return MethodType.methodType(HitResult.class,
        new Class[] { Block.class, CallSiteLinks.class, int.class, int.class, int.class, Vector32.class, Vector32.class });
  }

  private static void notifyEntity(final EntityIndex index, final Entity entity) {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_NOTIFY);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_NOTIFY, CallLinkage.site(CallSiteLinks.notifyHandle(), MethodHandles.lookup(), "\u5572", CallSiteLinks.notifyType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY, null, e);
      }
    }
    // Without a cast, invokeExact is typed as returning void. The call site obtained through
    // notifyType() must therefore return void, or this call throws WrongMethodTypeException.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(index, entity);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Same lookup rules as the other handle methods. The entry in ENTITY_NOTIFY_HANDLE is only read
   * through the MethodHandle cast below.
   */
  private static MethodHandle notifyHandle() {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_NOTIFY_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, MethodHandles.lookup().findStatic(CallSiteLinks.class, "\u9e2f", CallSiteLinks.targetType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

}
