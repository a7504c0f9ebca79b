/*
 * Holds a player's item stacks in a 36-entry main array and a 4-entry extra array, and exposes
 * both as one flat index range of 40 through getSlot, setSlot and takeSlot, where indices of 36
 * and up map into the extra array. addItem first tops up a partial stack of the same type, then
 * falls back to an empty slot, while consumeOne and selectHotbarSlot search the main array by type
 * id. Item lookup, stack limits, splitting and durability go through private static helpers that
 * link a CallSite on first use. Each helper caches that site, or the linkage error, in one of 14
 * shared atomic cells and invokes its target on every later call. getDurabilityScore folds the
 * extra slots' durability and block sizes into one number.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Inventory implements Slots {

  /**
   * slots has 36 entries, and only indices 0–8 can become the selection through selectHotbarSlot.
   * extraSlots has 4 entries, addressed by flat indices 36–39. A null entry in either array marks
   * an empty slot.
   */
  public Tile[] slots, extraSlots;
  /**
   * Indexes slots directly, so getSelectedStack returns null whenever the selected entry is empty.
   */
  public int selectedSlot;

  /**
   * The player argument is not stored. Every slot starts null and the selection starts at index 0.
   */
  public Inventory(PlayerEntity player) {
    slots = new Tile[9 * 4];
    extraSlots = new Tile[4];
    selectedSlot = 0;
  }

  public final Tile getSelectedStack() {
    return slots[selectedSlot];
  }

  /**
   * Scans the main array from index 0 and returns the first index holding that type id, or -1.
   * extraSlots are never searched, so items kept only there are not found.
   */
  private int findSlotByType(int typeId) {
    for (int i = 0; i < this.slots.length; i++) {
      if (this.slots[i] != null && this.slots[i].typeId == typeId) {
        return i;
      }
    }

    return -1;
  }

  private int findEmptySlot() {
    for (int i = 0; i < this.slots.length; i++) {
      if (this.slots[i] == null) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Changes the selection only when the first matching stack lies in indices 0–8. If the only
   * match is at index 12, or there is no match, selectedSlot keeps its old value.
   */
  public final void selectHotbarSlot(int typeId) {
    int slot;
    if ((slot = this.findSlotByType(typeId)) >= 0 && slot < 9) {
      this.selectedSlot = slot;
    }
  }

  /**
   * Takes one unit from the first stack of that type. A stack at level 5 becomes 4, and one at
   * level 1 drops to 0 and its slot is set to null. Returns false, changing nothing, when no stack
   * matches.
   */
  public final boolean consumeOne(int typeId) {
    int slot;
    if ((slot = this.findSlotByType(typeId)) < 0) {
      return false;
    } else {
      --this.slots[slot].level;
      if (this.slots[slot].level <= 0) {
        this.slots[slot] = null;
      }

      return true;
    }
  }

  /**
   * Writes whatever could not be merged back into stack.level and returns true once everything is
   * placed. A false return means no empty slot was left, and stack may already have been partly
   * merged.
   */
  public final boolean addItem(Tile stack) {
    // Only stacks with progress 0 are merged. Any other stack skips to the empty-slot placement
    // below as a whole object.
    if (stack.progress == 0) {
      int remaining = stack.level;
      int typeId = stack.typeId;

      // first look for a partly filled stack of the same type
      int slot = -1;
      // A candidate must be below both its item's own stack limit and the fixed cap of 64. The
      // first candidate in index order wins.
      for (int i = 0; i < this.slots.length; ++i) {
        if (this.slots[i] != null && this.slots[i].typeId == typeId
            && this.slots[i].level < stackLimitOf(itemOf(this.slots[i]))
            && this.slots[i].level < 64) {
          slot = i;
          break;
        }
      }

      // With no partial stack found, an empty slot is taken and a level-0 Tile of the same type is
      // created there to merge into.
      if (slot < 0) {
        slot = this.findEmptySlot();
      }

      if (slot >= 0) {
        if (this.slots[slot] == null) {
          this.slots[slot] = new Tile(typeId, 0);
        }

        // moved starts as everything remaining and is cut first to the room below the item's
        // limit, then to the room below 64. Example: slot at level 60, item limit 64, remaining
        // 10, so the room is 4. moved becomes 4, the slot reaches 64 and 6 stay on stack.
        int moved = remaining;
        if (remaining > stackLimitOfItem(itemOfSlot(this.slots[slot])) - this.slots[slot].level) {
          moved = stackLimitOfKind(itemOfStack(this.slots[slot])) - this.slots[slot].level;
        }

        if (moved > 64 - this.slots[slot].level) {
          moved = 64 - this.slots[slot].level;
        }

        if (moved != 0) {
          remaining -= moved;
          this.slots[slot].level += moved;
          // popTime is set to 5 on any slot that actually received items. A zero move leaves it
          // untouched.
          this.slots[slot].popTime = 5;
        }
      }

      // Only one slot is filled per call. A nonzero leftover falls through and the caller's stack
      // object itself is stored in an empty slot, carrying the reduced level.
      stack.level = remaining;
      if (stack.level == 0) {
        return true;
      }
    }

    int emptySlot;
    // When no empty slot exists, the method returns false. Items already merged above stay merged,
    // and stack.level shows the leftover.
    if ((emptySlot = this.findEmptySlot()) >= 0) {
      this.slots[emptySlot] = stack;
      this.slots[emptySlot].popTime = 5;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Flat indices 0–35 address slots, and higher ones address extraSlots after subtracting 36. If
   * amount covers the whole stack, the stored object itself is returned and the slot emptied.
   * Otherwise splitStack produces the returned part, and the slot is cleared only if its level
   * reads 0 afterwards. An empty slot yields null.
   */
  @Override
  public final Tile takeSlot(int index, int amount) {
    Tile[] target = this.slots;
    if (index >= this.slots.length) {
      target = this.extraSlots;
      index -= this.slots.length;
    }

    if (target[index] != null) {
      Tile taken;
      if (target[index].level <= amount) {
        taken = target[index];
        target[index] = null;
        return taken;
      } else {
        taken = splitStack(target[index], amount);
        if (target[index].level == 0) {
          target[index] = null;
        }

        return taken;
      }
    } else {
      return null;
    }
  }

  @Override
  public final void setSlot(int index, Tile stack) {
    Tile[] target = this.slots;
    if (index >= this.slots.length) {
      target = this.extraSlots;
      index -= this.slots.length;
    }

    target[index] = stack;
  }

  @Override
  public final int size() {
    // 36 main entries plus 4 extra gives 40, which is the range the index remapping in getSlot,
    // setSlot and takeSlot expects.
    return this.slots.length + 4;
  }

  @Override
  public final Tile getSlot(int index) {
    Tile[] target = this.slots;
    if (index >= this.slots.length) {
      target = this.extraSlots;
      index -= this.slots.length;
    }

    return target[index];
  }

  @Override
  public final String getName() {
    return StringDecoderB.decode("");
  }

  @Override
  public final int limit() {
    // Matches the fixed cap of 64 that addItem applies on top of each item's own limit.
    return 64;
  }

  /**
   * Counts only extra-slot stacks whose item is a BlockState, treating progress as durability
   * used. Example: block sizes 3 and 2 give a sum of 5. Max durability is 100 each and progress is
   * 20 and 0, so remaining is 180 and total is 200. Then 4*180/200 = 3 by integer division, plus 1
   * gives 4. With no qualifying stack, total stays 0 and the method returns 0 instead of dividing.
   */
  public final int getDurabilityScore() {
    int blockSizeSum = 0;
    int remainingDurability = 0;
    int totalDurability = 0;

    for (int i = 0; i < this.extraSlots.length; ++i) {
      if (this.extraSlots[i] != null && itemOfTile(this.extraSlots[i]) instanceof BlockState) {
        int maxDurability = maxDurabilityOf(this.extraSlots[i]);
        remainingDurability += maxDurability - this.extraSlots[i].progress;
        totalDurability += maxDurability;
        blockSizeSum += ((BlockState) itemOfBlock(this.extraSlots[i])).blockSize;
      }
    }

    if (totalDurability == 0) {
      return 0;
    } else {
      return (blockSizeSum - 1) * remainingDurability / totalDurability + 1;
    }
  }

  /**
   * Holds four constant call sites, one per bootstrapVirtual method, and D owns index 0. Both the
   * array and each entry are created on the first bootstrap call that needs them.
   */
  private transient static volatile Object[] callSiteCache;

  // Bootstrap methods: bind a virtual method resolved from decoded class and method names.
  private static Object bootstrapVirtualA(
      Object lookup,
      String methodName,
      MethodType methodType)
      throws
      ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    // Owns index 1. The lookup and methodName arguments are ignored. dropParameterTypes(0, 1)
    // strips the receiver so findVirtual sees the method's own signature, and asType restores the
    // full call-site type including the receiver.
    if (callSiteCache == null) {
      callSiteCache = new Object[4];
    }
    if (callSiteCache[1] == null) {
      callSiteCache[1] = (new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
              StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1))
          .asType(methodType)));
    }
    return callSiteCache[1];
  }

  /**
   * Same scheme as bootstrapVirtualA, but cached at index 2.
   */
  private static Object bootstrapVirtualB(
      Object lookup,
      String methodName,
      MethodType methodType)
      throws
      ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) {
      callSiteCache = new Object[4];
    }
    if (callSiteCache[2] == null) {
      callSiteCache[2] = (new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
              StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1))
          .asType(methodType)));
    }
    return callSiteCache[2];
  }

  /**
   * Same scheme as bootstrapVirtualA, but cached at index 3.
   */
  private static Object bootstrapVirtualC(
      Object lookup,
      String methodName,
      MethodType methodType)
      throws
      ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) {
      callSiteCache = new Object[4];
    }
    if (callSiteCache[3] == null) {
      callSiteCache[3] = (new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringDecoderA.decode("")),
              StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1))
          .asType(methodType)));
    }
    return callSiteCache[3];
  }

  /**
   * Same scheme as the other bootstrap methods, using StringDecoderC for the class and method
   * names and caching at index 0.
   */
  private static Object bootstrapVirtualD(
      Object lookup,
      String methodName,
      MethodType methodType)
      throws
      ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSiteCache == null) {
      callSiteCache = new Object[4];
    }
    if (callSiteCache[0] == null) {
      callSiteCache[0] = (new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(
              Class.forName(StringDecoderC.decode("")),
              StringDecoderC.decode(""),
              methodType.dropParameterTypes(0, 1))
          .asType(methodType)));
    }
    return callSiteCache[0];
  }

  /**
   * Cell 0 holds this call site. The first call links it through stackLimitHandle with type
   * (Item)int and stores either the site or the LinkageError. A stored error is thrown again on
   * every later call. Whatever the target throws is rethrown unchanged.
   */
  private static int stackLimitOf(Item item) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            stackLimitHandle(),
            MethodHandles.lookup(),
            "",
            stackLimitType());
        linkage = CallSiteLinkage.keep(0, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(0, null, error);
      }
    }

    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(item);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 1 caches the static bootstrap handle that all three stack-limit helpers share. A
   * ReflectiveOperationException is converted to a LinkageError so it can be stored and rethrown
   * like any other linkage failure.
   */
  private static MethodHandle stackLimitHandle() {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
    if (linkage == null) {
      try {
        Object handle = MethodHandles.lookup().findStatic(Inventory.class, "", bootstrapType());
        linkage = CallSiteLinkage.keep(1, handle, null);
      } catch(ReflectiveOperationException error) {
        LinkageError linkageError = CallSiteLinkage.toLinkageError(error);
        linkage = CallSiteLinkage.keep(1, null, linkageError);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(1, null, error);
      }
    }

    Object value = linkage.get();
    return (MethodHandle) value;
  }

  /**
   * Builds (Object, String, MethodType)Object, the parameter shape shared by the bootstrapVirtual
   * methods.
   */
  private static MethodType bootstrapType() {
    Class lookupType = Object.class;
    Class nameType = String.class;
    Class methodTypeType = MethodType.class;
    Class[] parameters = {lookupType, nameType, methodTypeType};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType stackLimitType() {
    Class itemType = Item.class;
    Class[] parameters = {itemType};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * Cell 2 holds this site, linked through the shared handle in cell 3. Every call-site helper
   * keeps its own cell even when it reuses a bootstrap handle, so the item lookups are linked
   * separately in cells 2, 5, 7, 10 and 13.
   */
  private static Item itemOf(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            itemOfHandle(),
            MethodHandles.lookup(),
            "",
            itemOfType());
        linkage = CallSiteLinkage.keep(2, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(2, null, error);
      }
    }

    try {
      return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 3 holds the bootstrap handle shared by every item lookup helper. It fails the same way as
   * stackLimitHandle.
   */
  private static MethodHandle itemOfHandle() {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
    if (linkage == null) {
      try {
        Object handle = MethodHandles.lookup().findStatic(
            Inventory.class,
            "",
            bootstrapType());
        linkage = CallSiteLinkage.keep(3, handle, null);
      } catch(ReflectiveOperationException error) {
        LinkageError linkageError = CallSiteLinkage.toLinkageError(error);
        linkage = CallSiteLinkage.keep(3, null, linkageError);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(3, null, error);
      }
    }

    Object value = linkage.get();
    return (MethodHandle) value;
  }

  private static MethodType itemOfType() {
    Class tileType = Tile.class;
    Class[] parameters = {tileType};
    return MethodType.methodType(Item.class, parameters);
  }

  /**
   * Cell 4 holds this site. It has the same type and bootstrap as stackLimitOf but is linked on
   * its own.
   */
  private static int stackLimitOfItem(Item item) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            stackLimitHandle(),
            MethodHandles.lookup(),
            "",
            stackLimitType());
        linkage = CallSiteLinkage.keep(4, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(4, null, error);
      }
    }

    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(item);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 5 holds this site. It is used by addItem's capacity check.
   */
  private static Item itemOfSlot(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            itemOfHandle(),
            MethodHandles.lookup(),
            "",
            itemOfType());
        linkage = CallSiteLinkage.keep(5, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(5, null, error);
      }
    }

    try {
      return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 6 holds this site. It is used when addItem computes how much fits.
   */
  private static int stackLimitOfKind(Item item) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            stackLimitHandle(),
            MethodHandles.lookup(),
            "",
            stackLimitType());
        linkage = CallSiteLinkage.keep(6, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(6, null, error);
      }
    }

    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(item);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 7 holds this site, paired with stackLimitOfKind inside addItem.
   */
  private static Item itemOfStack(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            itemOfHandle(),
            MethodHandles.lookup(),
            "",
            itemOfType());
        linkage = CallSiteLinkage.keep(7, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(7, null, error);
      }
    }

    try {
      return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 8 holds this site, with type (Tile, int)Tile taken from splitStackType. Its bootstrap
   * handle lives in cell 9.
   */
  private static Tile splitStack(Tile stack, int amount) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            splitStackHandle(),
            MethodHandles.lookup(),
            "",
            splitStackType());
        linkage = CallSiteLinkage.keep(8, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(8, null, error);
      }
    }

    try {
      return (Tile) ((CallSite) linkage.get()).getTarget().invokeExact(stack, amount);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  private static MethodHandle splitStackHandle() {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(9);
    if (linkage == null) {
      try {
        Object handle = MethodHandles.lookup().findStatic(
            Inventory.class,
            "",
            bootstrapType());
        linkage = CallSiteLinkage.keep(9, handle, null);
      } catch(ReflectiveOperationException error) {
        LinkageError linkageError = CallSiteLinkage.toLinkageError(error);
        linkage = CallSiteLinkage.keep(9, null, linkageError);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(9, null, error);
      }
    }

    Object value = linkage.get();
    return (MethodHandle) value;
  }

  private static MethodType splitStackType() {
    Class tileType = Tile.class;
    Class amountType = Integer.TYPE;
    Class[] parameters = {tileType, amountType};
    return MethodType.methodType(Tile.class, parameters);
  }

  /**
   * Cell 10 holds this site. It is used for the BlockState check in getDurabilityScore.
   */
  private static Item itemOfTile(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(10);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            itemOfHandle(),
            MethodHandles.lookup(),
            "",
            itemOfType());
        linkage = CallSiteLinkage.keep(10, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(10, null, error);
      }
    }

    try {
      return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  /**
   * Cell 11 holds this site, with type (Tile)int. Its bootstrap handle is cached in cell 12.
   */
  private static int maxDurabilityOf(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(11);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            maxDurabilityHandle(),
            MethodHandles.lookup(),
            "",
            maxDurabilityType());
        linkage = CallSiteLinkage.keep(11, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(11, null, error);
      }
    }

    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  private static MethodHandle maxDurabilityHandle() {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(12);
    if (linkage == null) {
      try {
        Object handle = MethodHandles.lookup().findStatic(
            Inventory.class,
            "",
            bootstrapType());
        linkage = CallSiteLinkage.keep(12, handle, null);
      } catch(ReflectiveOperationException error) {
        LinkageError linkageError = CallSiteLinkage.toLinkageError(error);
        linkage = CallSiteLinkage.keep(12, null, linkageError);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(12, null, error);
      }
    }

    Object value = linkage.get();
    return (MethodHandle) value;
  }

  private static MethodType maxDurabilityType() {
    Class tileType = Tile.class;
    Class[] parameters = {tileType};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * Cell 13 holds this site. It is the last of the 14 cells and supplies the block size in
   * getDurabilityScore.
   */
  private static Item itemOfBlock(Tile stack) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(13);
    if (linkage == null) {
      try {
        Object site = CallSiteLinkage.linkSite(
            itemOfHandle(),
            MethodHandles.lookup(),
            "",
            itemOfType());
        linkage = CallSiteLinkage.keep(13, site, null);
      } catch(LinkageError error) {
        linkage = CallSiteLinkage.keep(13, null, error);
      }
    }

    try {
      return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(stack);
    } catch(Throwable thrown) {
      throw CallSiteLinkage.rethrow(thrown);
    }
  }

  // Lazily linked call sites and method handles, one cell per site; a linkage failure is kept and rethrown on use.
  private static final class CallSiteLinkage {

    /**
     * One entry per helper, indices 0–13. An entry stays null until its helper first runs.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells;
    final Object value;
    final LinkageError error;

    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet from null makes the first stored outcome final. When two threads link the same
     * cell at once, both get back whatever won, so every caller sees one site or one error.
     */
    static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    /**
     * arguments[2] must be the expected MethodType. The bootstrap result has to be a CallSite
     * whose target has exactly that type. Errors pass through as they are, and any other Throwable
     * is wrapped in BootstrapMethodError.
     */
    static Object linkSite(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch(Error error) {
        throw error;
      } catch(Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup. The
     * result is passed through an identity handle of the class given in arguments[2], which checks
     * or converts it to that type.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2) {
          throw new BootstrapMethodError();
        }
        if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch(Error error) {
        throw error;
      } catch(Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * A cause that is already a LinkageError is returned as is. Otherwise the exception type picks
     * the error, for example NoSuchMethodException becomes NoSuchMethodError with the same
     * message. Anything unmatched becomes IncompatibleClassChangeError, and the cause is set to
     * the original cause or to the exception itself.
     */
    static LinkageError toLinkageError(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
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
      error.initCause(thrown.getCause() == null ? thrown: thrown.getCause());
      return error;
    }

    @SuppressWarnings({"unchecked", "ThrowableResultIgnored"})
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T {
      throw (T) thrown;
    }

    static {
      // 14 matches the cells used by the helpers, indices 0 through 13.
      cells = new AtomicReferenceArray<CallSiteLinkage>(14);
    }
  }

}
