/*
 * Implements a chest block whose face index, placement check, drops on removal and opening on use
 * all depend on chests in the four horizontal neighbouring cells. The world, random and inventory
 * calls go through private static stubs: each links a CallSite once through a bootstrap handle,
 * keeps it (or the LinkageError that linking raised) in its own numbered cell of
 * CallLinkage.cells, and then calls the site's target with invokeExact. getDroppedMeta and
 * getQuantityDropped derive indexes from metadataLevel, which the constructor sets to 26.
 * canPlaceBlockAt and isNextToChest stop a new chest from joining a chest that already has a
 * partner. onBlockRemoved scatters the contents of the SlotTable2 that createPainter makes, and
 * onBlockActivated wraps the tables of adjacent chests in CompositeSlots before passing them on
 * with the player.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Represents a chest.
 * 
 */
public final class ChestBlock extends LinkedDispatchBase {
/**
 * One generator per block instance, shared by every removal this instance handles; it supplies the
 * spawn offsets, chunk sizes and motions in onBlockRemoved.
 */
private Random random = new Random();

protected ChestBlock() {
  super(54, Material.STONE);
    // Base for every index this class returns: sides 0 and 1 give 25, a plain side 26, a lone
    // chest's facing side 27, and double-chest sides 41 to 58.
    metadataLevel = 26;
  }

  /**
   * Picks an index from the side number meta and the surrounding blocks. A chest to the north or
   * south selects the z-pair branch, a chest to the west or east selects the x-pair branch, and
   * otherwise the lone-chest branch runs. Block ids read from the world are used directly as
   * indexes into Block.transparentFlags.
   */
  @Override
  public final int getDroppedMeta(World world, int x, int y, int z, int meta) {
    // Sides 0 and 1 return before any world read, so they never trigger call-site linkage.
    if (meta == 1)
      return metadataLevel - 1;
    if (meta == 0)
      return metadataLevel - 1;
    // North is z - 1, south is z + 1, west is x - 1 and east is x + 1; the branches below use
    // these directions to find the partner chest's cells.
    int north = getBlockIdSite0(world, x, y, z - 1);
    int south = getBlockIdSite1(world, x, y, z + 1);
    int west = getBlockIdSite2(world, x - 1, y, z);
    int east = getBlockIdSite3(world, x + 1, y, z);
    // If chests lie both north and south, the north one is treated as the partner, because the
    // ternaries below test north == id first.
    if (north == id || south == id) {
      // The end faces of a z-pair, sides 2 and 3, always get the plain base index whatever
      // surrounds them.
      if (meta == 2 || meta == 3)
        return metadataLevel;
      else {
        // offset is -1 when the partner lies north and 0 otherwise; side 4 then flips it with -1 -
        // offset, so 0 becomes -1 and -1 becomes 0, which gives the two halves mirrored indexes.
        int offset = 0;
        if (north == id)
          offset = -1;
        // otherWest and otherEast are the west and east neighbours of the partner chest, taken at
        // the partner's z, so the facing test covers both halves of the pair.
        int otherWest = getBlockIdSite6(world, x - 1, y, north == id ? z - 1 : z + 1);
        int otherEast = getBlockIdSite7(world, x + 1, y, north == id ? z - 1 : z + 1);
        if (meta == 4)
          offset = -1 - offset;
        // facing stays 5 unless the east side of either half is transparent while both west cells
        // are not; the first if only sets the default value again.
        int facing = 5;
        if ((Block.transparentFlags[west] || Block.transparentFlags[otherWest]) && !Block.transparentFlags[east] && !Block.transparentFlags[otherEast])
          facing = 5;
        if ((Block.transparentFlags[east] || Block.transparentFlags[otherEast]) && !Block.transparentFlags[west] && !Block.transparentFlags[otherWest])
          facing = 4;
        // Example with base 26 and the partner to the north (offset -1): side 5 with facing 5
        // gives 26 + 16 - 1 = 41, while side 4 flips offset to 0 and, with facing still 5, gives
        // 26 + 32 + 0 = 58.
        return meta == facing ? metadataLevel + 16 + offset : metadataLevel + 32 + offset;
      }
    } else if (west == id || east == id) {
      // Same logic as the z-pair branch with the axes swapped: sides 4 and 5 are the end faces,
      // and facing is chosen between 3 and 2.
      if (meta == 4 || meta == 5)
        return metadataLevel;
      else {
        // offset is -1 when the partner lies west; side 3 flips it in the same way as side 4 does
        // in the z-pair branch.
        int offset = 0;
        if (west == id)
          offset = -1;
        // otherNorth and otherSouth are read at the partner's x, so both halves count toward the
        // facing choice.
        int otherNorth = getBlockIdSite4(world, west == id ? x - 1 : x + 1, y, z - 1);
        int otherSouth = getBlockIdSite5(world, west == id ? x - 1 : x + 1, y, z + 1);
        if (meta == 3)
          offset = -1 - offset;
        // facing stays 3 unless the south side of either half is transparent while both north
        // cells are not.
        int facing = 3;
        if ((Block.transparentFlags[north] || Block.transparentFlags[otherNorth]) && !Block.transparentFlags[south] && !Block.transparentFlags[otherSouth])
          facing = 3;
        if ((Block.transparentFlags[south] || Block.transparentFlags[otherSouth]) && !Block.transparentFlags[north] && !Block.transparentFlags[otherNorth])
          facing = 2;
        // Example with the partner to the east (offset 0): side 3 flips offset to -1 and, with
        // facing 3, gives 26 + 16 - 1 = 41; side 2 keeps offset 0 and gives 26 + 32 = 58.
        return meta == facing ? metadataLevel + 16 + offset : metadataLevel + 32 + offset;
      }
    } else {
      // Lone chest: the four tests run in order and each later one overwrites the earlier ones, so
      // an east-west difference beats a north-south one. Example: north and west transparent with
      // south and east opaque gives 3 and then 5, so facing ends as 5.
      int facing = 3;
      if (Block.transparentFlags[north] && !Block.transparentFlags[south])
        facing = 3;
      if (Block.transparentFlags[south] && !Block.transparentFlags[north])
        facing = 2;
      if (Block.transparentFlags[west] && !Block.transparentFlags[east])
        facing = 5;
      if (Block.transparentFlags[east] && !Block.transparentFlags[west])
        facing = 4;
      // With base 26 the facing side returns 27 and every other side returns 26.
      return meta == facing ? metadataLevel + 1 : metadataLevel;
    }
  }

  /**
   * Gives the lone-chest result with facing fixed at 3 and reads nothing from the world: sides 0
   * and 1 give 25, side 3 gives 27, and any other value gives 26.
   */
  @Override
  public final int getQuantityDropped(int meta) {
    return meta == 1 ? metadataLevel - 1 : (meta == 0 ? metadataLevel - 1 : (meta == 3 ? metadataLevel + 1 : metadataLevel));
  }

  /**
   * Refuses a position that touches two or more chests, or that touches a chest which already has
   * a chest beside it, so a new chest can join at most one chest that has no partner yet.
   */
  @Override
  public final boolean canPlaceBlockAt(World world, int x, int y, int z) {
    // Example: chests at both x - 1 and x + 1 make count 2, and the method returns false before
    // any isNextToChest call.
    int count = 0;
    if (getBlockIdSite8(world, x - 1, y, z) == id)
      count += 1;
    if (getBlockIdSite9(world, x + 1, y, z) == id)
      count += 1;
    if (getBlockIdSite10(world, x, y, z - 1) == id)
      count += 1;
    if (getBlockIdSite11(world, x, y, z + 1) == id)
      count += 1;
    if (count > 1)
      return false;
    // Example: a chest at x - 1 that already pairs with a chest at x - 2 makes isNextToChest(x -
    // 1) true, so placement is refused. Each neighbour's own four cells include the target cell
    // itself, which counts only if it already holds this block id.
    if (isNextToChest(world, x - 1, y, z))
      return false;
    else if (isNextToChest(world, x + 1, y, z))
      return false;
    else if (isNextToChest(world, x, y, z - 1))
      return false;
    else
      return !isNextToChest(world, x, y, z + 1);
  }
  
  /**
   * True only when the cell holds this block id and at least one of its four horizontal neighbours
   * does too; a cell without the id returns false after a single read.
   */
  private boolean isNextToChest(World world, int x, int y, int z) {
    if (getBlockIdSite12(world, x, y, z) == id)
      if (getBlockIdSite13(world, x - 1, y, z) == id)
        return true;
      else if (getBlockIdSite14(world, x + 1, y, z) == id)
        return true;
      else if (getBlockIdSite15(world, x, y, z - 1) == id)
        return true;
      else
        return getBlockIdSite16(world, x, y, z + 1) == id;
    else
      return false;
  }
  
  /**
   * Spills the chest's table into the world and only then calls super, so the table is still
   * readable while the items spawn.
   */
  @Override
  public final void onBlockRemoved(World world, int x, int y, int z) {
    // The cast expects the SlotTable2 that createPainter creates; any other stored type throws
    // ClassCastException here.
    SlotTable2 tile = (SlotTable2) getTileEntitySite17(world, x, y, z);
    // The size is fetched again through sizeSite18 on every pass of the loop condition.
    for (int slot = 0; slot < sizeSite18(tile); slot += 1) {
      Tile stack;
      if ((stack = getSlotSite19(tile, slot)) != null) {
        // The three offsets are drawn once per slot, so every chunk split from one slot spawns at
        // the same point; a draw of 0.5 maps to 0.5 * 0.8 + 0.1 = 0.5.
        float offX = randomFloatSite20(random) * 0.8F + 0.1F;
        float offY = randomFloatSite21(random) * 0.8F + 0.1F;
        float offZ = randomFloatSite22(random) * 0.8F + 0.1F;
        // Splits the stack into several entities, each with its own new Tile, until the slot's
        // level is used up.
        while (stack.level > 0) {
          int amount;
          // amount is the draw plus 10, capped at the remaining level. Example: with level 25 and
          // a draw of 20, the 30 is capped to 25 and the loop ends after one entity; with level 45
          // and a draw of 5, 15 is removed and 30 remains.
          if ((amount = randomIntSite23(random, 21) + 10) > stack.level)
            amount = stack.level;
          // The slot's own Tile is reduced in place; the spawned entity receives a separate Tile
          // carrying typeId, amount and progress.
          stack.level -= amount;
          BouncingEntity entity;
          (entity = new BouncingEntity(world, x + offX, y + offY, z + offZ, new Tile(stack.typeId, amount, stack.progress))).motionX = (float) randomDoubleSite24(random) * 0.05F;
          // The vertical motion adds 0.2 to the scaled draw, so spawned items get a fixed upward
          // push on top of the random part.
          entity.motionY = (float) randomDoubleSite25(random) * 0.05F + 0.2F;
          entity.motionZ = (float) randomDoubleSite26(random) * 0.05F;
          // Each chunk is spawned as soon as it is built, before the next amount is drawn.
          spawnEntitySite27(world, entity);
        }
      }
    }
    // The superclass removal runs last, after the items have been taken out of the table.
    super.onBlockRemoved(world, x, y, z);
  }

  /**
   * Returns true on every path. The inventory is opened only when neither this chest nor an
   * adjacent chest has a solid cell directly above it.
   */
  @Override
  public final boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity player) {
    // Held as Object so that the variable can later hold a CompositeSlots; the table is read
    // before the blocking checks run.
    Object tile = (SlotTable2) getTileEntitySite28(world, x, y, z);
    // Each check pairs a neighbour-is-chest test with a solid-above test on that neighbour, so a
    // blocked partner also blocks opening.
    if (isSolidAtSite29(world, x, y + 1, z))
      return true;
    else if (getBlockIdSite30(world, x - 1, y, z) == id && isSolidAtSite31(world, x - 1, y + 1, z))
      return true;
    else if (getBlockIdSite32(world, x + 1, y, z) == id && isSolidAtSite33(world, x + 1, y + 1, z))
      return true;
    else if (getBlockIdSite34(world, x, y, z - 1) == id && isSolidAtSite35(world, x, y + 1, z - 1))
      return true;
    else if (getBlockIdSite36(world, x, y, z + 1) == id && isSolidAtSite37(world, x, y + 1, z + 1))
      return true;
    else {
      // A west or north neighbour's table is passed before the current tile and an east or south
      // neighbour's table after it; when several match, each wrap nests around the previous
      // result.
      if (getBlockIdSite38(world, x - 1, y, z) == id)
        tile = new CompositeSlots(StringDecoderA.decode(""), (SlotTable2) getTileEntitySite39(world, x - 1, y, z), (Slots) tile);
      if (getBlockIdSite40(world, x + 1, y, z) == id)
        tile = new CompositeSlots(StringDecoderA.decode(""), (Slots) tile, (SlotTable2) getTileEntitySite41(world, x + 1, y, z));
      if (getBlockIdSite42(world, x, y, z - 1) == id)
        tile = new CompositeSlots(StringDecoderA.decode(""), (SlotTable2) getTileEntitySite43(world, x, y, z - 1), (Slots) tile);
      if (getBlockIdSite44(world, x, y, z + 1) == id)
        tile = new CompositeSlots(StringDecoderA.decode(""), (Slots) tile, (SlotTable2) getTileEntitySite45(world, x, y, z + 1));
      // The final Slots, either this chest's table alone or a CompositeSlots, goes to the
      // player-side call.
      onInputEventSite46(player, (Slots) tile);
      return true;
    }
  }
  
  /**
   * Creates a fresh SlotTable2 on each call; the casts in onBlockRemoved and onBlockActivated rely
   * on this type.
   */
  @Override
  protected final Slot2 createPainter() {
    return new SlotTable2();
  }

  /**
   * Holds up to ten call sites, created on first use by a bindVirtual method; index N is filled
   * only by bindVirtualN.
   */
  private static transient volatile Object[] callSites6;

  /**
   * Has the (Object, String, MethodType) shape that callSiteType0 describes, so it can act as a
   * bootstrap method. It ignores caller and name and finds the target from the class and method
   * names returned by NameTableA.decode.
   */
  private static Object bindVirtual8(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    // The array is created by whichever bindVirtual method runs first; the later methods find it
    // already present.
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[8];
    if (target == null) {
      // findVirtual adds the receiver as the handle's first parameter, so dropParameterTypes(0, 1)
      // removes it from the requested type before lookup. asType then adapts the handle back to
      // the exact requested type. Example: a requested (SlotTable2)int is looked up as ()int.
      callSites6[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[8];
    }
    return target;
  }

  /**
   * Works like bindVirtual8 but fills index 2, with both names coming from StringDecoderA.decode.
   */
  private static Object bindVirtual2(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[2];
    if (target == null) {
      callSites6[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[2];
    }
    return target;
  }

  /**
   * Works like bindVirtual8, fills index 6 and uses NameTableA.decode.
   */
  private static Object bindVirtual6(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[6];
    if (target == null) {
      callSites6[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[6];
    }
    return target;
  }

  /**
   * Fills index 7, with both names coming from StringDecoderB.decode.
   */
  private static Object bindVirtual7(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[7];
    if (target == null) {
      callSites6[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[7];
    }
    return target;
  }

  /**
   * Fills index 3, with both names coming from StringDecoderC.decode.
   */
  private static Object bindVirtual3(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[3];
    if (target == null) {
      callSites6[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[3];
    }
    return target;
  }

  /**
   * Fills index 4 through StringDecoderB.decode.
   */
  private static Object bindVirtual4(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[4];
    if (target == null) {
      callSites6[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[4];
    }
    return target;
  }

  /**
   * Fills index 5 through StringDecoderB.decode.
   */
  private static Object bindVirtual5(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[5];
    if (target == null) {
      callSites6[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[5];
    }
    return target;
  }

  /**
   * Fills index 9 through StringDecoderA.decode.
   */
  private static Object bindVirtual9(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[9];
    if (target == null) {
      callSites6[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[9];
    }
    return target;
  }

  /**
   * Fills index 1 through StringDecoderA.decode.
   */
  private static Object bindVirtual1(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[1];
    if (target == null) {
      callSites6[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[1];
    }
    return target;
  }

  /**
   * Fills index 0 through StringDecoderC.decode.
   */
  private static Object bindVirtual0(Object caller, String name, MethodType callSite2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    if (callSites6 == null) {
      callSites6 = new Object[10];
    }
    Object target = callSites6[0];
    if (target == null) {
      callSites6[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), callSite2.dropParameterTypes(0, 1)).asType(callSite2));
      target = callSites6[0];
    }
    return target;
  }

  /**
   * Links cell 0 on first use and calls its target with the world and coordinates; getDroppedMeta
   * compares the int result with id for the z - 1 cell.
   */
  private static int getBlockIdSite0(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    // The cell stays null until keep stores either a linked site or an error, so linking is
    // attempted only while it is empty.
    if ((site = CallLinkage.cells.get(0)) == null)
      try {
        // The lookup, the name and callSiteType1 become the bootstrap's three arguments. site()
        // rejects a target whose type is not exactly (World, int, int, int)int, and it turns any
        // failure other than an Error into a BootstrapMethodError, which is a LinkageError and so
        // reaches the catch below.
        site = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        // Storing the error means every later call rethrows the same error from get() and never
        // retries the link.
        site = CallLinkage.keep(0, null, err);
      }
    try {
      // invokeExact needs the call's static types to match exactly; the (int) cast and the World,
      // int, int, int arguments match callSiteType1, which site() has already checked.
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      // pass rethrows the original Throwable unchanged, including checked exceptions, without
      // wrapping it.
      throw pass(e);
    }
  }

  /**
   * Resolves a static method of ChestBlock with type callSiteType0 and keeps it in cell 1; all the
   * getBlockIdSite stubs share this handle.
   */
  private static MethodHandle bootstrapHandle0() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(1)) == null)
      try {
        // The lookup happens once; both a found handle and a failure are fixed in cell 1 for every
        // later call.
        site = CallLinkage.keep(1, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        // Reflective failures are converted into the matching LinkageError so that keep can store
        // them.
        site = CallLinkage.keep(1, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(1, null, err);
      }
    return (MethodHandle) site.get();
  }

  /**
   * (Object, String, MethodType)Object is the bootstrap shape; the bindVirtual methods have
   * exactly these parameters.
   */
  private static MethodType callSiteType0() {
    Class<?>[] args = { Object.class, String.class, MethodType.class };
    return MethodType.methodType(Object.class, args);
  }

  /**
   * The exact type that the linked target of every getBlockIdSite stub must have.
   */
  private static MethodType callSiteType1() {
    Class<?>[] args = { World.class, int.class, int.class, int.class };
    return MethodType.methodType(int.class, args);
  }

  /**
   * Cell 2; getDroppedMeta uses it for the z + 1 cell.
   */
  private static int getBlockIdSite1(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(2)) == null)
      try {
        site = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(2, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 3; getDroppedMeta uses it for the x - 1 cell.
   */
  private static int getBlockIdSite2(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(3)) == null)
      try {
        site = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(3, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 4; getDroppedMeta uses it for the x + 1 cell.
   */
  private static int getBlockIdSite3(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(4)) == null)
      try {
        site = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(4, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 5; it reads the partner column's z - 1 cell in the x-pair branch.
   */
  private static int getBlockIdSite4(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(5)) == null)
      try {
        site = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(5, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 6; it reads the partner column's z + 1 cell in the x-pair branch.
   */
  private static int getBlockIdSite5(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(6)) == null)
      try {
        site = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(6, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 7; it reads the partner's x - 1 cell in the z-pair branch.
   */
  private static int getBlockIdSite6(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(7)) == null)
      try {
        site = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(7, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 8; it reads the partner's x + 1 cell in the z-pair branch.
   */
  private static int getBlockIdSite7(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(8)) == null)
      try {
        site = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(8, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 9; canPlaceBlockAt uses it for the x - 1 neighbour count.
   */
  private static int getBlockIdSite8(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(9)) == null)
      try {
        site = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(9, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 10; canPlaceBlockAt uses it for the x + 1 neighbour count.
   */
  private static int getBlockIdSite9(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(10)) == null)
      try {
        site = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(10, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 11; canPlaceBlockAt uses it for the z - 1 neighbour count.
   */
  private static int getBlockIdSite10(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(11)) == null)
      try {
        site = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(11, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 12; canPlaceBlockAt uses it for the z + 1 neighbour count.
   */
  private static int getBlockIdSite11(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(12)) == null)
      try {
        site = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(12, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 13; isNextToChest uses it to test the neighbour cell itself.
   */
  private static int getBlockIdSite12(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(13)) == null)
      try {
        site = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(13, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 14; isNextToChest uses it for that neighbour's x - 1 cell.
   */
  private static int getBlockIdSite13(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(14)) == null)
      try {
        site = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(14, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 15; isNextToChest uses it for that neighbour's x + 1 cell.
   */
  private static int getBlockIdSite14(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(15)) == null)
      try {
        site = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(15, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 16; isNextToChest uses it for that neighbour's z - 1 cell.
   */
  private static int getBlockIdSite15(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(16)) == null)
      try {
        site = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(16, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 17; isNextToChest uses it for that neighbour's z + 1 cell.
   */
  private static int getBlockIdSite16(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(17)) == null)
      try {
        site = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(17, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 18; it returns the Slot2 stored at a position, which onBlockRemoved casts to SlotTable2.
   */
  private static Slot2 getTileEntitySite17(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(18)) == null)
      try {
        site = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(18, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 19; the getTileEntitySite stubs at cells 18, 36, 48, 50, 52 and 54 share this handle.
   */
  private static MethodHandle bootstrapHandle1() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(19)) == null)
      try {
        site = CallLinkage.keep(19, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(19, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(19, null, err);
      }
    return (MethodHandle) site.get();
  }

  /**
   * The return type is Slot2, so callers must cast the result to reach SlotTable2 or Slots.
   */
  private static MethodType callSiteType2() {
    Class<?>[] args = { World.class, int.class, int.class, int.class };
    return MethodType.methodType(Slot2.class, args);
  }

  /**
   * Cell 20; it gives the int slot count that bounds the loop in onBlockRemoved.
   */
  private static int sizeSite18(SlotTable2 p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(20)) == null)
      try {
        site = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle2(), MethodHandles.lookup(), "", callSiteType3()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(20, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 21; it is used only by sizeSite18.
   */
  private static MethodHandle bootstrapHandle2() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(21)) == null)
      try {
        site = CallLinkage.keep(21, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(21, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(21, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType3() {
    Class<?>[] args = { SlotTable2.class };
    return MethodType.methodType(int.class, args);
  }

  /**
   * Cell 22; it returns the Tile in a slot, and onBlockRemoved skips a null result.
   */
  private static Tile getSlotSite19(SlotTable2 p0, int p1) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(22)) == null)
      try {
        site = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle3(), MethodHandles.lookup(), "", callSiteType4()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(22, null, err);
      }
    try {
      return (Tile) ((CallSite) site.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 23; it is used only by getSlotSite19.
   */
  private static MethodHandle bootstrapHandle3() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(23)) == null)
      try {
        site = CallLinkage.keep(23, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(23, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(23, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType4() {
    Class<?>[] args = { SlotTable2.class, int.class };
    return MethodType.methodType(Tile.class, args);
  }

  /**
   * Cell 24; the float spawn offsets use it together with cells 26 and 27, and all three share
   * bootstrapHandle4.
   */
  private static float randomFloatSite20(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(24)) == null)
      try {
        site = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", callSiteType5()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(24, null, err);
      }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 25; it serves the three float stubs.
   */
  private static MethodHandle bootstrapHandle4() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(25)) == null)
      try {
        site = CallLinkage.keep(25, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(25, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(25, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType5() {
    Class<?>[] args = { Random.class };
    return MethodType.methodType(float.class, args);
  }

  /**
   * Cell 26; it supplies the y offset in onBlockRemoved.
   */
  private static float randomFloatSite21(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(26)) == null)
      try {
        site = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", callSiteType5()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(26, null, err);
      }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 27; it supplies the z offset in onBlockRemoved.
   */
  private static float randomFloatSite22(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(27)) == null)
      try {
        site = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle4(), MethodHandles.lookup(), "", callSiteType5()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(27, null, err);
      }
    try {
      return (float) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 28; it takes the bound 21, and onBlockRemoved adds 10 to its result to get a chunk size.
   */
  private static int randomIntSite23(Random p0, int p1) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(28)) == null)
      try {
        site = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle5(), MethodHandles.lookup(), "", callSiteType6()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(28, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 29; it is used only by randomIntSite23.
   */
  private static MethodHandle bootstrapHandle5() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(29)) == null)
      try {
        site = CallLinkage.keep(29, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(29, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(29, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType6() {
    Class<?>[] args = { Random.class, int.class };
    return MethodType.methodType(int.class, args);
  }

  /**
   * Cell 30; it gives the double behind motionX, which is scaled by 0.05.
   */
  private static double randomDoubleSite24(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(30)) == null)
      try {
        site = CallLinkage.keep(30, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType7()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(30, null, err);
      }
    try {
      return (double) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 31; the three double stubs at cells 30, 32 and 33 share it.
   */
  private static MethodHandle bootstrapHandle6() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(31)) == null)
      try {
        site = CallLinkage.keep(31, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(31, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(31, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType7() {
    Class<?>[] args = { Random.class };
    return MethodType.methodType(double.class, args);
  }

  /**
   * Cell 32; it gives the double behind motionY.
   */
  private static double randomDoubleSite25(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(32)) == null)
      try {
        site = CallLinkage.keep(32, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType7()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(32, null, err);
      }
    try {
      return (double) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 33; it gives the double behind motionZ.
   */
  private static double randomDoubleSite26(Random p0) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(33)) == null)
      try {
        site = CallLinkage.keep(33, CallLinkage.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType7()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(33, null, err);
      }
    try {
      return (double) ((CallSite) site.get()).getTarget().invokeExact(p0);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 34; the target's type ends in void, so invokeExact is called as a statement without any
   * cast.
   */
  private static void spawnEntitySite27(World p0, Entity p1) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(34)) == null)
      try {
        site = CallLinkage.keep(34, CallLinkage.site(bootstrapHandle7(), MethodHandles.lookup(), "", callSiteType8()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(34, null, err);
      }
    try {
      ((CallSite) site.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 35; it is used only by spawnEntitySite27.
   */
  private static MethodHandle bootstrapHandle7() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(35)) == null)
      try {
        site = CallLinkage.keep(35, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(35, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(35, null, err);
      }
    return (MethodHandle) site.get();
  }

  /**
   * BouncingEntity is passed as Entity, so the argument's static type matches this exact type.
   */
  private static MethodType callSiteType8() {
    Class<?>[] args = { World.class, Entity.class };
    return MethodType.methodType(void.class, args);
  }

  /**
   * Cell 36; onBlockActivated uses it to read this chest's own table.
   */
  private static Slot2 getTileEntitySite28(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(36)) == null)
      try {
        site = CallLinkage.keep(36, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(36, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 37; it returns the boolean that blocks opening when the cell above is solid.
   */
  private static boolean isSolidAtSite29(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(37)) == null)
      try {
        site = CallLinkage.keep(37, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(37, null, err);
      }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 38; the isSolidAtSite stubs at cells 37, 40, 42, 44 and 46 share it.
   */
  private static MethodHandle bootstrapHandle8() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(38)) == null)
      try {
        site = CallLinkage.keep(38, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(38, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(38, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType9() {
    Class<?>[] args = { World.class, int.class, int.class, int.class };
    return MethodType.methodType(boolean.class, args);
  }

  /**
   * Cell 39; it tests for a chest at x - 1 before the solid check above that chest.
   */
  private static int getBlockIdSite30(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(39)) == null)
      try {
        site = CallLinkage.keep(39, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(39, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 40; it checks the cell above the x - 1 chest.
   */
  private static boolean isSolidAtSite31(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(40)) == null)
      try {
        site = CallLinkage.keep(40, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(40, null, err);
      }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 41; it tests for a chest at x + 1.
   */
  private static int getBlockIdSite32(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(41)) == null)
      try {
        site = CallLinkage.keep(41, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(41, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 42; it checks the cell above the x + 1 chest.
   */
  private static boolean isSolidAtSite33(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(42)) == null)
      try {
        site = CallLinkage.keep(42, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(42, null, err);
      }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 43; it tests for a chest at z - 1.
   */
  private static int getBlockIdSite34(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(43)) == null)
      try {
        site = CallLinkage.keep(43, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(43, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 44; it checks the cell above the z - 1 chest.
   */
  private static boolean isSolidAtSite35(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(44)) == null)
      try {
        site = CallLinkage.keep(44, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(44, null, err);
      }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 45; it tests for a chest at z + 1.
   */
  private static int getBlockIdSite36(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(45)) == null)
      try {
        site = CallLinkage.keep(45, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(45, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 46; it checks the cell above the z + 1 chest.
   */
  private static boolean isSolidAtSite37(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(46)) == null)
      try {
        site = CallLinkage.keep(46, CallLinkage.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(46, null, err);
      }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 47; it selects wrapping with the x - 1 table placed first.
   */
  private static int getBlockIdSite38(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(47)) == null)
      try {
        site = CallLinkage.keep(47, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(47, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 48; it fetches the x - 1 table for the CompositeSlots.
   */
  private static Slot2 getTileEntitySite39(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(48)) == null)
      try {
        site = CallLinkage.keep(48, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(48, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 49; it selects wrapping with the x + 1 table placed second.
   */
  private static int getBlockIdSite40(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(49)) == null)
      try {
        site = CallLinkage.keep(49, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(49, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 50; it fetches the x + 1 table.
   */
  private static Slot2 getTileEntitySite41(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(50)) == null)
      try {
        site = CallLinkage.keep(50, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(50, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 51; it selects wrapping with the z - 1 table placed first.
   */
  private static int getBlockIdSite42(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(51)) == null)
      try {
        site = CallLinkage.keep(51, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(51, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 52; it fetches the z - 1 table.
   */
  private static Slot2 getTileEntitySite43(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(52)) == null)
      try {
        site = CallLinkage.keep(52, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(52, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 53; it selects wrapping with the z + 1 table placed second.
   */
  private static int getBlockIdSite44(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(53)) == null)
      try {
        site = CallLinkage.keep(53, CallLinkage.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(53, null, err);
      }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 54; it fetches the z + 1 table.
   */
  private static Slot2 getTileEntitySite45(World p0, int p1, int p2, int p3) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(54)) == null)
      try {
        site = CallLinkage.keep(54, CallLinkage.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(54, null, err);
      }
    try {
      return (Slot2) ((CallSite) site.get()).getTarget().invokeExact(p0, p1, p2, p3);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 55; it hands the player and the final Slots to the linked target, which returns nothing.
   */
  private static void onInputEventSite46(PlayerEntity p0, Slots p1) {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(55)) == null)
      try {
        site = CallLinkage.keep(55, CallLinkage.site(bootstrapHandle9(), MethodHandles.lookup(), "", callSiteType10()), null);
      } catch (LinkageError err) {
        site = CallLinkage.keep(55, null, err);
      }
    try {
      ((CallSite) site.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable e) {
      throw pass(e);
    }
  }

  /**
   * Cell 56, the last index; the array size 57 in CallLinkage must stay above it.
   */
  private static MethodHandle bootstrapHandle9() {
    CallLinkage site;
    if ((site = CallLinkage.cells.get(56)) == null)
      try {
        site = CallLinkage.keep(56, MethodHandles.lookup().findStatic(ChestBlock.class, "", callSiteType0()), null);
      } catch (ReflectiveOperationException err) {
        site = CallLinkage.keep(56, null, CallLinkage.failure(err));
      } catch (LinkageError err) {
        site = CallLinkage.keep(56, null, err);
      }
    return (MethodHandle) site.get();
  }

  private static MethodType callSiteType10() {
    Class<?>[] args = { PlayerEntity.class, Slots.class };
    return MethodType.methodType(void.class, args);
  }

  /**
   * At a call such as throw pass(e), T is inferred as RuntimeException, so no checked exception
   * has to be declared, and the erased cast lets the original Throwable pass through. The return
   * type lets callers write throw, so the compiler treats that branch as ending.
   */
  private static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
    throw (T) t;
  }

  // Caches one linked value per cell, or the linkage error that occurred while linking it.
  private static final class CallLinkage {
    /**
     * One cell per stub or bootstrap handle, indexes 0 to 56, each used by exactly one method; a
     * new stub needs an unused index and, past 56, a larger array.
     */
    static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(57);
    /**
     * The linked CallSite or MethodHandle; it is null when linking failed.
     */
    final Object value;
    /**
     * Non-null only when linking failed; get() then throws it instead of returning value.
     */
    final LinkageError error;

    CallLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet lets only the first stored entry win, and returning the cell's current content
     * means a caller that lost a race uses the winner's result rather than its own.
     */
    static CallLinkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * Rethrows the same stored error object on every call, so a failed link fails the same way
     * each time.
     */
    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    /**
     * Calls the bootstrap with (lookup, name, type) and returns its CallSite; arguments[2] must be
     * the MethodType that the target has to match exactly.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        // A bootstrap result that is not a CallSite becomes a ClassCastException, which the last
        // catch wraps in a BootstrapMethodError.
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        // The exact type check means a later invokeExact with these types cannot fail on a type
        // mismatch.
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error err) {
        throw err;
      } catch (Throwable e) {
        throw new BootstrapMethodError(e);
      }
    }

    /**
     * Calls a bootstrap whose first parameter is a Lookup and returns its result converted to the
     * Class in arguments[2]; a bootstrap with fewer than two parameters or with a different first
     * parameter is refused.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // Invoking an identity handle for the Class in arguments[2] applies that type's conversion
        // to the bootstrap's result.
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error err) {
        throw err;
      } catch (Throwable e) {
        throw new BootstrapMethodError(e);
      }
    }

    /**
     * Converts a reflective failure into a LinkageError. A LinkageError cause is returned as it
     * is; otherwise the type of the exception chooses the error. Example: a NoSuchMethodException
     * with no cause becomes a NoSuchMethodError whose cause is that exception.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      // IncompatibleClassChangeError is the fallback when none of the three specific checks below
      // matches.
      LinkageError err = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        err = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        err = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        err = new NoSuchFieldError(thrown.getMessage());
      }
      // The chained cause is the original exception's own cause when it has one, and otherwise the
      // exception itself.
      err.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return err;
    }
  }

}
