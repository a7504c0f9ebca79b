/*
 * Holds a fixed nine-slot array of Tile entries behind the Slots interface, with a limit of 64 and
 * a listener notified after changes. takeSlot either removes the whole entry when the amount
 * covers its level or splits part of it off, and setSlot replaces an entry. The listener calls and
 * the split are reached through lazily linked call sites kept in LinkCell slots. These sites are
 * bound by bootstraps that look up virtual methods. A stored link failure is rethrown on each
 * later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotTable implements Slots {
  /**
   * A null element means the slot is empty.
   */
  private Tile[] slots;
  private int capacity = 9;
  private ItemContainerScreen listener;

  public SlotTable(ItemContainerScreen listener, int inv, int hotbar) {
    // Field initializers run before this body, so capacity is already 9 here.
    slots = new Tile[capacity];
    this.listener = listener;
  }

  @Override
  public final int size() {
    return capacity;
  }

  @Override
  public final Tile getSlot(int id) {
    // Only ids 0 to 8 are valid; other values throw ArrayIndexOutOfBoundsException.
    return slots[id];
  }

  @Override
  public final String getName() {
    return StringDecoderA.decode("");
  }

  @Override
  public final Tile takeSlot(int id, int amount) {
    // An empty slot returns null without notifying the listener.
    if (slots[id] != null) {
      // When the amount covers the level, the whole Tile is handed back and the slot cleared:
      // level 5 with amount 8 returns it whole, while level 10 with amount 3 goes to the split
      // path.
      if (slots[id].level <= amount) {
        Tile tile = slots[id];
        slots[id] = null;
        notifyListenerAfterTake(listener);
        return tile;
      }
      Tile output = splitTile(slots[id], amount);
      // If the split left the level at 0, the slot is cleared so no zero-level Tile stays behind.
      if (slots[id].level == 0) {
        slots[id] = null;
      }
      notifyListenerAfterSplit(listener);
      return output;
    }
    return null;
  }

  @Override
  public final void setSlot(int id, Tile tile) {
    // Passing null empties the slot, and the listener is still notified.
    slots[id] = tile;
    notifyListenerAfterSet(listener);
  }

  @Override
  public final int limit() {
    return 64;
  }

  /**
   * Uses cell 0 and is linked through bootstrapHandleA with type (ItemContainerScreen)void.
   */
  private static void notifyListenerAfterTake(ItemContainerScreen target) {
    LinkCell site = LinkCell.cells.get(0);
    if (site == null) {
      try {
        site = LinkCell.keep(0, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", listenerType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(0, null, error);
      }
    }
    try {
      ((CallSite) site.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw LinkCell.pass(throwable);
    }
  }

  // One lazily linked call site or handle per cell; a link failure is kept and rethrown on every use.
  private static final class LinkCell {
    /**
     * There are six slots, 0 to 5: notifyListenerAfterTake, bootstrapHandleA, splitTile,
     * bootstrapHandleB, notifyListenerAfterSplit and notifyListenerAfterSet.
     */
    static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(6);
    final Object value;
    final LinkageError error;

    LinkCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * The site is accepted only if it is a CallSite whose target type equals arguments[2]. Other
     * failures become BootstrapMethodError.
     */
    static Object makeSite(MethodHandle bootstrap, Object... arguments) {
      try {
        Object site = bootstrap.invokeWithArguments(arguments);
        if (!(site instanceof CallSite)) throw new ClassCastException();
        if (!((CallSite) site).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
        return site;
      } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) { throw error; } catch (Throwable throwable) { throw new BootstrapMethodError(throwable); }
    }

    static LinkageError failure(ReflectiveOperationException exception) {
      // The later checks override the IncompatibleClassChangeError default. The original exception
      // becomes the cause when it has none of its own.
      if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
      LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
      if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
      if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
      if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
      error.initCause(exception.getCause() == null ? exception : exception.getCause());
      return error;
    }

    static LinkCell keep(int index, Object value, LinkageError error) {
      // Only the first cell stored at an index is kept, and every caller reads back that one.
      cells.compareAndSet(index, null, new LinkCell(value, error));
      return cells.get(index);
    }

    Object get() {
      if (error != null) throw error;
      return value;
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T { throw (T) throwable; }
  }

  /**
   * It has two slots, one for each bootstrapVirtualSlot method.
   */
  private static transient volatile Object[] callSiteCache;

  // Bootstrap binding a virtual method whose class and name are looked up from encoded strings.
  private static Object bootstrapVirtualSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) {
      callSiteCache = new Object[2];
    }
    if (callSiteCache[1] == null) {
      // The first call-site parameter is the receiver, so it is dropped for findVirtual: a
      // (ItemContainerScreen)void site looks up ()void. asType then restores the exact requested
      // type.
      callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSiteCache[1];
  }

  private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) {
      callSiteCache = new Object[2];
    }
    if (callSiteCache[0] == null) {
      // Same as slot 1, but the site is cached in slot 0.
      callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return callSiteCache[0];
  }

  /**
   * Cell 1 is shared by the three listener notifiers. It finds a static method of this class with
   * the bootstrapVirtualSlot shape.
   */
  private static MethodHandle bootstrapHandleA() {
    LinkCell site = LinkCell.cells.get(1);
    if (site == null) {
      try {
        site = LinkCell.keep(1, MethodHandles.lookup().findStatic(SlotTable.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException throwable) {
        site = LinkCell.keep(1, null, LinkCell.failure(throwable));
      } catch (LinkageError error) {
        site = LinkCell.keep(1, null, error);
      }
    }
    return (MethodHandle) site.get();
  }

  private static MethodType bootstrapType() {
    Class<?>[] parameters = new Class<?>[3];
    parameters[0] = Object.class;
    parameters[1] = String.class;
    parameters[2] = MethodType.class;
    return MethodType.methodType(Object.class, parameters);
  }

  /**
   * The receiver-only type (ItemContainerScreen)void is used by all three notify methods.
   */
  private static MethodType listenerType() {
    Class<?>[] parameters = new Class<?>[1];
    parameters[0] = ItemContainerScreen.class;
    return MethodType.methodType(void.class, parameters);
  }

  /**
   * Uses cell 4 and is linked through bootstrapHandleA.
   */
  private static void notifyListenerAfterSplit(ItemContainerScreen target) {
    LinkCell site = LinkCell.cells.get(4);
    if (site == null) {
      try {
        site = LinkCell.keep(4, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", listenerType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(4, null, error);
      }
    }
    try {
      ((CallSite) site.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw LinkCell.pass(throwable);
    }
  }

  /**
   * Uses cell 2 and is linked through bootstrapHandleB, so it may resolve a different bootstrap
   * than the notifiers.
   */
  private static Tile splitTile(Tile tile, int amount) {
    LinkCell site = LinkCell.cells.get(2);
    if (site == null) {
      try {
        site = LinkCell.keep(2, LinkCell.makeSite(bootstrapHandleB(), MethodHandles.lookup(), "", splitType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(2, null, error);
      }
    }
    try {
      // invokeExact needs the exact (Tile, int)Tile shape, including the Tile cast on the result.
      return (Tile) ((CallSite) site.get()).getTarget().invokeExact(tile, amount);
    } catch (Throwable throwable) {
      throw LinkCell.pass(throwable);
    }
  }

  /**
   * Uses cell 5 and is linked through bootstrapHandleA.
   */
  private static void notifyListenerAfterSet(ItemContainerScreen target) {
    LinkCell site = LinkCell.cells.get(5);
    if (site == null) {
      try {
        site = LinkCell.keep(5, LinkCell.makeSite(bootstrapHandleA(), MethodHandles.lookup(), "", listenerType()), null);
      } catch (LinkageError error) {
        site = LinkCell.keep(5, null, error);
      }
    }
    try {
      ((CallSite) site.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw LinkCell.pass(throwable);
    }
  }

  /**
   * Cell 3 is used only by splitTile.
   */
  private static MethodHandle bootstrapHandleB() {
    LinkCell site = LinkCell.cells.get(3);
    if (site == null) {
      try {
        site = LinkCell.keep(3, MethodHandles.lookup().findStatic(SlotTable.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException throwable) {
        site = LinkCell.keep(3, null, LinkCell.failure(throwable));
      } catch (LinkageError error) {
        site = LinkCell.keep(3, null, error);
      }
    }
    return (MethodHandle) site.get();
  }

  /**
   * The first parameter is the Tile acting as receiver, and the int is the amount.
   */
  private static MethodType splitType() {
    Class<?>[] parameters = new Class<?>[2];
    parameters[0] = Tile.class;
    parameters[1] = int.class;
    return MethodType.methodType(Tile.class, parameters);
  }
}
