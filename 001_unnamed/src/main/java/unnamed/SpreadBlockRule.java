/*
 * Places a fixed block into the cell next to a clicked face and uses up one level of the held
 * tile, with every call into game code going through call sites that are linked lazily. useOnBlock
 * moves the coordinates by the face, checks the world bounds, the current block and the entities
 * in the target space, then places the block, runs its placement hook, plays an effect and lowers
 * the level. Each helper, such as blockIdAt, keeps its call site in an even Linkage cell and its
 * bootstrap handle in the odd cell after it. The first call links both, and the result or error is
 * kept for all later calls. A failed link is rethrown every time that helper is called.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpreadBlockRule extends Item
{
  /**
   * Index into Block.BLOCKS of the block this item places, always 256 past the item id: id 3 gives
   * slot 259.
   */
  private int spreadBlockIndex;

  /**
   * Shared by the nine bootstrapN methods, each of which owns one fixed slot from 0 to 8. The
   * array is created on first need, and a slot that has been filled is returned unchanged
   * afterwards.
   */
  private static transient volatile Object[] cache;

  public SpreadBlockRule(int id)
  {
    super(id);
    this.spreadBlockIndex = id + 256;
    // The max damage is the int that blockIcon returns for the placed block with side 2. If
    // linking cell 0 fails, the stored LinkageError is thrown out of this constructor. An id whose
    // slot id + 256 lies outside Block.BLOCKS throws ArrayIndexOutOfBoundsException before that.
    this.setMaxDamage(blockIcon(Block.BLOCKS[id + 256], 2));
  }

  @Override
  public final boolean useOnBlock(Tile stack, World world, int x, int y, int z, int direction)
  {
    // The face picks the neighbour cell: 0 and 1 move y down or up, 2 and 3 move z, 4 and 5 move
    // x. Any other value leaves the coordinates as given. Clicking face 1 of (10,5,7) targets
    // (10,6,7).
    if (direction == 0) {
      y--;
    }
    if (direction == 1) {
      y++;
    }
    if (direction == 2) {
      z--;
    }
    if (direction == 3) {
      z++;
    }
    if (direction == 4) {
      x--;
    }
    if (direction == 5) {
      x++;
    }
    // A level of zero means no uses are left, so the method returns false before it reads the
    // world.
    if (stack.level == 0) {
      return false;
    }
    // The bounds are strict on both ends, so the outer layer on each axis is excluded: with height
    // 64, y must lie in 1..62. A target outside this range returns false.
    if (x > 0 && y > 0 && z > 0 && x < world.rowStride - 1 && y < world.height - 1 && z < world.depth - 1) {
      int targetId = blockIdAt(world, x, y, z);
      Block target = Block.BLOCKS[targetId];
      // Because && binds tighter than ||, the cell is accepted when the index is positive and the
      // cell is empty, or when it holds water, still water, lava, still lava or a mob spawner
      // whatever the index. Any other block falls through to return true without placing.
      if (spreadBlockIndex > 0 && target == null || target == Block.WATER || target == Block.STILL_WATER
          || target == Block.LAVA || target == Block.STILL_LAVA || target == Block.MOB_SPAWNER) {
        Block spreadBlock = Block.BLOCKS[spreadBlockIndex];
        // The placed block's bounds at the target cell are the space checked for entities. A null
        // exclusion means no entity is skipped.
        BoundingBox bounds = boundsAt(spreadBlock, x, y, z);
        List entities = entitiesInside(world.entityRegistry, null, bounds);
        // Only spread when no entity in the block's space is flagged as removed.
        boolean clear = true;
        for (int i = 0; i < entities.size(); i++) {
          if (((Entity) entities.get(i)).removed) {
            clear = false;
            break;
          }
        }
        // The checks short-circuit in order: canPlaceAt runs only if the entity check passed. The
        // hook, the effect and the level drop happen only when setBlockAt reports the block was
        // set.
        if (clear && canPlaceAt(spreadBlock, world, x, y, z) && setBlockAt(world, x, y, z, spreadBlockIndex)) {
          onPlaced(Block.BLOCKS[spreadBlockIndex], world, x, y, z, direction);
          // The effect is centred in the cell, so (10,6,7) plays at (10.5,6.5,7.5).
          float centerX = x + 0.5F;
          float centerY = y + 0.5F;
          float centerZ = z + 0.5F;
          String name = colorName(spreadBlock.mapColor);
          // Maps the colour factor f to (f+1)/2: 1.0 stays 1.0 and 0.0 becomes 0.5. The weight is
          // scaled by 0.8 on the next line.
          float factor = (spreadBlock.mapColor.factor + 1.0F) / 2.0F;
          playEffect(world, centerX, centerY, centerZ, name, factor, spreadBlock.mapColor.weight * 0.8F);
          // One level is used up only by a placement that succeeded.
          stack.level--;
        }
        // Within the bounds, the method returns true whether or not a block was placed. False
        // comes only from a zero level or an out-of-range target.
        return true;
      }
      return true;
    }
    return false;
  }

  // Each bootstrap links its call site to a virtual method whose class and name are decoded at run time.
  private static Object bootstrap0(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    // The method it finds is looked up without its receiver, so the first parameter is dropped for
    // the lookup. asType then adapts the handle back to the full call type, with the receiver
    // first. ConstantCallSite fixes the target, and slot 6 keeps it for repeat calls.
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[6] == null) {
      cache[6] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(SiteNameDecoder.decode("")), SiteNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[6];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 0.
   */
  private static Object bootstrap1(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[0] == null) {
      cache[0] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[0];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 1.
   */
  private static Object bootstrap2(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[1] == null) {
      cache[1] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[1];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 5.
   */
  private static Object bootstrap3(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[5] == null) {
      cache[5] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[5];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 3.
   */
  private static Object bootstrap4(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[3] == null) {
      cache[3] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[3];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 7.
   */
  private static Object bootstrap5(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[7] == null) {
      cache[7] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(SiteNameDecoder.decode("")), SiteNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[7];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 8.
   */
  private static Object bootstrap6(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[8] == null) {
      cache[8] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(MemberNameDecoder.decode("")), MemberNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[8];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 2.
   */
  private static Object bootstrap7(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[2] == null) {
      cache[2] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[2];
  }

  /**
   * Builds its call site the same way as bootstrap0, kept in slot 4.
   */
  private static Object bootstrap8(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException
  {
    if (cache == null) {
      cache = new Object[9];
    }
    if (cache[4] == null) {
      cache[4] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(SiteNameDecoder.decode("")), SiteNameDecoder.decode(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return cache[4];
  }

  /**
   * Uses cell 0 for the call site and cell 1 for its bootstrap. The (int) cast and the (Block,
   * int) arguments give invokeExact the type (Block,int)int, which must equal blockIconType
   * exactly. Changing either one makes the call throw WrongMethodTypeException.
   */
  private static int blockIcon(Block block, int side)
  {
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        // Only LinkageError is caught here, which is enough because site wraps any other failure
        // in BootstrapMethodError, itself a LinkageError. So every link failure ends up stored in
        // the cell.
        linked = Linkage.keep(0, Linkage.site(blockIconBootstrap(), MethodHandles.lookup(), "", blockIconType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(0, null, error);
      }
    }
    try {
      // get() throws a stored error inside this try block, and pass rethrows it unchanged, so
      // callers see the original LinkageError.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(block, side);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Finds this class's static bootstrap handle through bootstrapType and keeps it in cell 1. A
   * ReflectiveOperationException is turned into a LinkageError by failure so the cell can store
   * it.
   */
  private static MethodHandle blockIconBootstrap()
  {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(1, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType bootstrapType()
  {
    // (Object, String, MethodType) returning Object matches the signature of every bootstrapN.
    // site passes the lookup, the name and the call type in that order.
    Class<?>[] parameters = {Object.class, String.class, MethodType.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType blockIconType()
  {
    Class<?>[] parameters = {Block.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 2 and 3. The (World,int,int,int)int shape must
   * match blockIdAtType.
   */
  private static int blockIdAt(World grid, int x, int y, int z)
  {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        linked = Linkage.keep(2, Linkage.site(blockIdAtBootstrap(), MethodHandles.lookup(), "", blockIdAtType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(2, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(grid, x, y, z);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle blockIdAtBootstrap()
  {
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        linked = Linkage.keep(3, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(3, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(3, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType blockIdAtType()
  {
    Class<?>[] parameters = {World.class, int.class, int.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 4 and 5. The BoundingBox cast fixes the return
   * type that invokeExact checks.
   */
  private static BoundingBox boundsAt(Block block, int x, int y, int z)
  {
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        linked = Linkage.keep(4, Linkage.site(boundsAtBootstrap(), MethodHandles.lookup(), "", boundsAtType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(4, null, error);
      }
    }
    try {
      return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(block, x, y, z);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle boundsAtBootstrap()
  {
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        linked = Linkage.keep(5, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(5, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(5, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType boundsAtType()
  {
    Class<?>[] parameters = {Block.class, int.class, int.class, int.class};
    return MethodType.methodType(BoundingBox.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 6 and 7. A null except is passed through as
   * given.
   */
  private static List entitiesInside(EntityIndex registry, Entity except, BoundingBox bounds)
  {
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        linked = Linkage.keep(6, Linkage.site(entitiesInsideBootstrap(), MethodHandles.lookup(), "", entitiesInsideType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(6, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(registry, except, bounds);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle entitiesInsideBootstrap()
  {
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        linked = Linkage.keep(7, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(7, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(7, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType entitiesInsideType()
  {
    Class<?>[] parameters = {EntityIndex.class, Entity.class, BoundingBox.class};
    return MethodType.methodType(List.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 8 and 9. The (boolean) cast must match
   * canPlaceAtType.
   */
  private static boolean canPlaceAt(Block block, World grid, int x, int y, int z)
  {
    Linkage linked = Linkage.cells.get(8);
    if (linked == null) {
      try {
        linked = Linkage.keep(8, Linkage.site(canPlaceAtBootstrap(), MethodHandles.lookup(), "", canPlaceAtType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(8, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block, grid, x, y, z);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle canPlaceAtBootstrap()
  {
    Linkage linked = Linkage.cells.get(9);
    if (linked == null) {
      try {
        linked = Linkage.keep(9, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(9, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(9, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType canPlaceAtType()
  {
    Class<?>[] parameters = {Block.class, World.class, int.class, int.class, int.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 10 and 11. It returns the boolean that the
   * linked target reports.
   */
  private static boolean setBlockAt(World grid, int x, int y, int z, int blockId)
  {
    Linkage linked = Linkage.cells.get(10);
    if (linked == null) {
      try {
        linked = Linkage.keep(10, Linkage.site(setBlockAtBootstrap(), MethodHandles.lookup(), "", setBlockAtType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(10, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(grid, x, y, z, blockId);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle setBlockAtBootstrap()
  {
    Linkage linked = Linkage.cells.get(11);
    if (linked == null) {
      try {
        linked = Linkage.keep(11, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(11, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(11, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType setBlockAtType()
  {
    Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 12 and 13. invokeExact is called as a statement
   * with no cast, which gives it a void return and so matches onPlacedType.
   */
  private static void onPlaced(Block block, World grid, int x, int y, int z, int direction)
  {
    Linkage linked = Linkage.cells.get(12);
    if (linked == null) {
      try {
        linked = Linkage.keep(12, Linkage.site(onPlacedBootstrap(), MethodHandles.lookup(), "", onPlacedType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(12, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(block, grid, x, y, z, direction);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle onPlacedBootstrap()
  {
    Linkage linked = Linkage.cells.get(13);
    if (linked == null) {
      try {
        linked = Linkage.keep(13, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(13, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(13, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType onPlacedType()
  {
    Class<?>[] parameters = {Block.class, World.class, int.class, int.class, int.class, int.class};
    return MethodType.methodType(void.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 14 and 15, taking one LabeledScale argument.
   */
  private static String colorName(LabeledScale color)
  {
    Linkage linked = Linkage.cells.get(14);
    if (linked == null) {
      try {
        linked = Linkage.keep(14, Linkage.site(colorNameBootstrap(), MethodHandles.lookup(), "", colorNameType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(14, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(color);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle colorNameBootstrap()
  {
    Linkage linked = Linkage.cells.get(15);
    if (linked == null) {
      try {
        linked = Linkage.keep(15, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(15, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(15, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType colorNameType()
  {
    Class<?>[] parameters = {LabeledScale.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * Same linking pattern as blockIcon, with cells 16 and 17. The coordinates, factor and weight
   * must stay float, because invokeExact does no widening.
   */
  private static void playEffect(World grid, float x, float y, float z, String name, float factor, float weight)
  {
    Linkage linked = Linkage.cells.get(16);
    if (linked == null) {
      try {
        linked = Linkage.keep(16, Linkage.site(playEffectBootstrap(), MethodHandles.lookup(), "", playEffectType()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(16, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(grid, x, y, z, name, factor, weight);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle playEffectBootstrap()
  {
    Linkage linked = Linkage.cells.get(17);
    if (linked == null) {
      try {
        linked = Linkage.keep(17, MethodHandles.lookup().findStatic(SpreadBlockRule.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(17, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(17, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodType playEffectType()
  {
    Class<?>[] parameters = {World.class, float.class, float.class, float.class, String.class, float.class,
        float.class};
    return MethodType.methodType(void.class, parameters);
  }

  // Holds, per cell, either the linked value or the error raised while linking it.
  private static final class Linkage
  {
    /**
     * Eighteen cells for nine helpers. Each helper uses an even cell for its call site and the
     * next odd cell for the bootstrap handle.
     */
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(18);

    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error)
    {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error)
    {
      // compareAndSet keeps only the first entry stored in a cell. A thread that loses the race
      // drops its own result and returns the winner, so every caller sees the same entry.
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }

    Object get()
    {
      // A stored error is thrown on every call, so a cell that failed to link never retries.
      if (error != null) {
        throw error;
      }
      return value;
    }

    static Object site(MethodHandle bootstrap, Object... arguments)
    {
      try {
        // arguments[2] is the expected call type. The result must be a CallSite whose target type
        // equals that type exactly, or a ClassCastException or WrongMethodTypeException is raised.
        // That exception is then wrapped as a BootstrapMethodError.
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments)
    {
      try {
        // The bootstrap must take at least two parameters, the first being a Lookup, or
        // BootstrapMethodError is thrown.
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // The identity handle for the class in arguments[2] converts the bootstrap result to that
        // class, so a result that can't be converted fails here.
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown)
    {
      // If the reflective failure already wraps a LinkageError, that error is returned unchanged.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      // Maps the exception kind to the matching linkage error: IllegalAccessException becomes
      // IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException
      // becomes NoSuchFieldError, and anything else becomes IncompatibleClassChangeError.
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
      // The cause is the original exception's own cause, or the exception itself when it has none.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    // Rethrows any throwable without declaring it.
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
    {
      // The cast to T is erased, so nothing is checked at run time. The RuntimeException return
      // type lets callers write throw Linkage.pass(...), which tells the compiler that the branch
      // ends there.
      throw (T) thrown;
    }
  }
}
