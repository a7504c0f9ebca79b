/*
 * Converts a grass or dirt block to clay when this single-stack item is used on a block inside the
 * world's outer border. It plays particles, damages the held item and, on grass, sometimes drops a
 * grass item. Each world, random-number and item operation runs through a private static wrapper.
 * On first use the wrapper gets a bootstrap handle, cached in an odd-numbered cell of
 * CallSiteLinkage.cells, and links a call site, cached in the next lower even cell, before calling
 * its target with invokeExact. The bootstrap methods keep their ConstantCallSite objects in the
 * shared bootstrapSites array, and any linkage error is cached so later calls throw it again.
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
 * Holds no instance state beyond what Item keeps; everything added here is static linkage caches
 * plus the use behaviour.
 */
public final class SpawnerBlock extends Item {
   /**
    * Ten-slot cache shared by the bootstrap methods, each of which owns one fixed slot; whichever
    * bootstrap runs first creates the array.
    */
   private static transient volatile Object[] bootstrapSites;

   /**
    * The tier sets stackDepth as a power of two times 32.
    */
   public SpawnerBlock(int id, int tier) {
      super(id);
      this.stackSize = 1;
      // Worked values: tier 0 gives 32, tier 1 gives 64, tier 3 gives 256; Java masks an int shift
      // distance to its low five bits, so tier 26 already yields a negative value.
      this.stackDepth = 32 << tier;
   }

   /**
    * Returns false without touching the world when the target is on or outside the border or is
    * not an accepted block, and true after a conversion whether or not an item drops.
    */
   @Override
   public final boolean useOnBlock(Tile itemInstance, World level, int x, int y, int z, int face) {
      // The strict bounds keep x, y and z at least one cell away from every edge, so the later
      // read of y + 1 stays inside the world's height.
      if (x > 0 && y > 0 && z > 0 && x < level.rowStride - 1 && y < level.height - 1 && z < level.depth - 1) {
         int blockId = getBlockId(level, x, y, z);
         // Because && binds tighter than ||, grass qualifies only when the block above is not
         // solid, while dirt qualifies whatever is above it.
         if (!isSolid(getMaterial(level, x, y + 1, z)) && blockId == Block.GRASS.id || blockId == Block.DIRT.id) {
            // The replacement is always clay; its mapColor feeds the particle name, volume and
            // pitch below.
            Block block = Block.CLAY;
            // Particles are centred on the block. For example, a factor of 1.0 gives volume (1.0 +
            // 1.0) / 2 = 1.0, and a factor of 0.0 gives 0.5; pitch is the weight scaled to 80
            // percent.
            spawnParticles(level, (float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F,
               toLabelString(block.mapColor), (block.mapColor.factor + 1.0F) / 2.0F, block.mapColor.weight * 0.8F);
            // The block is replaced after the particles are started, which is after the original
            // id was read into blockId, so the grass check below still sees the old block.
            setBlock(level, x, y, z, block.id);
            // One point of damage is applied for every successful conversion, including dirt.
            damageItem(itemInstance, 1);
            // A drop happens with chance 1 in 8, and only when the converted block was grass.
            if (nextInt(level.random, 8) == 0 && blockId == Block.GRASS.id) {
               int dropped = 0;

               // The counter starts at 0 and returns as soon as it exceeds 0, so the body runs
               // exactly once and one item entity is spawned.
               while(true) {
                  if (dropped > 0) {
                     return true;
                  }

                  // Each horizontal offset lies in [0.15, 0.85), keeping the drop away from the
                  // block's edges; the height is fixed at 1.2 above the block's base.
                  float offsetX = nextFloat(level.random) * 0.7F + 0.15F;
                  float offsetZ = nextFloatSecond(level.random) * 0.7F + 0.15F;
                  BouncingEntity item = new BouncingEntity(level, (float)x + offsetX, (float)y + 1.2F, (float)z + offsetZ, new Tile(Item.GRASS_DROP));
                  // The spawned entity gets a pickup delay of 10 before being added to the world.
                  item.pickupDelay = 10;
                  spawnEntity(level, item);
                  ++dropped;
               }
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Bootstrap method for one call site: its Object and String arguments are ignored, and it
    * always returns the same cached site once slot 9 is filled.
    */
   private static Object 靚(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      // This check-then-create step is not synchronized, so concurrent first calls may each create
      // an array; the volatile field makes the last one written visible.
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[9] == null) {
         // findVirtual is given the site type without its first parameter because that parameter
         // is the receiver, which findVirtual adds back as the handle's leading parameter. asType
         // then adapts that receiver and the result to the exact site type. For example, a site
         // type (Material)boolean becomes ()boolean for the lookup and (C)boolean for the found
         // class C, and is then adapted back to (Material)boolean.
         bootstrapSites[9] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")),
               NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[9];
   }

   /**
    * Same scheme as the other bootstrap methods, but cached in slot 8, with the class and method
    * names taken from NameUnmasker.unmask.
    */
   private static Object 밚(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[8] == null) {
         bootstrapSites[8] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameUnmasker.unmask("")), NameUnmasker.unmask(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[8];
   }

   /**
    * Same scheme, cached in slot 6, with names from NameDecoder.decode.
    */
   private static Object 籈(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[6] == null) {
         bootstrapSites[6] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")),
               NameDecoder.decode(""), type.dropParameterTypes(0, 1))
               .asType(type));
      }
      return bootstrapSites[6];
   }

   /**
    * Same scheme, cached in slot 2, with names from NameDecoder.decode.
    */
   private static Object ᆌ(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[2] == null) {
         bootstrapSites[2] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[2];
   }

   /**
    * Same scheme, cached in slot 5, with names from NameDecipherer.decipher.
    */
   private static Object 帗(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[5] == null) {
         bootstrapSites[5] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecipherer.decipher("")), NameDecipherer.decipher(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[5];
   }

   /**
    * Same scheme, cached in slot 7, with names from NameDecoder.decode.
    */
   private static Object 襜(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[7] == null) {
         bootstrapSites[7] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[7];
   }

   /**
    * Same scheme, cached in slot 4, with names from NameUnmasker.unmask.
    */
   private static Object 臂(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[4] == null) {
         bootstrapSites[4] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameUnmasker.unmask("")), NameUnmasker.unmask(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[4];
   }

   /**
    * Same scheme, cached in slot 1, with names from NameDecoder.decode.
    */
   private static Object 봾(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[1] == null) {
         bootstrapSites[1] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[1];
   }

   /**
    * Same scheme, cached in slot 0, with names from NameDecoder.decode.
    */
   private static Object 荓(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[0] == null) {
         bootstrapSites[0] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[0];
   }

   /**
    * Same scheme, cached in slot 3, with names from NameDecipherer.decipher.
    */
   private static Object 鯐(Object o, String s, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (bootstrapSites == null) {
         bootstrapSites = new Object[10];
      }
      if (bootstrapSites[3] == null) {
         bootstrapSites[3] = new ConstantCallSite(MethodHandles.lookup()
               .findVirtual(Class.forName(NameDecipherer.decipher("")), NameDecipherer.decipher(""),
               type.dropParameterTypes(0, 1)).asType(type));
      }
      return bootstrapSites[3];
   }

   /**
    * Reads the id at a block position through the call site cached in cell 0. Its bootstrap handle
    * lives in cell 1, obtained through siteHandle0.
    */
   private static int getBlockId(World level, int x, int y, int z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);

      // Linking happens only while the cell is empty; after that, every call reuses the cached
      // site or rethrows the cached error.
      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle0();
            // site() calls the bootstrap with the lookup, the name and siteType1(), and rejects a
            // result that is not a CallSite or whose target type differs from siteType1().
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType1()), null);
         } catch (LinkageError error) {
            // A LinkageError is stored instead of a site, including one rethrown from a failed
            // bootstrap lookup in siteHandle0. From then on, every call fails with that same
            // error.
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the call's symbolic type to equal the target's type exactly; the int
         // cast and the (World, int, int, int) arguments match siteType1(), which site() already
         // checked.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(level, x, y, z);
      } catch (Throwable thrown) {
         // pass rethrows the target's exception unchanged, so checked exceptions reach the caller
         // without being wrapped.
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Finds this class's static bootstrap method of type bootstrapType() once, caching the handle
    * or the failure in cell 1.
    */
   private static MethodHandle siteHandle0() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(1);

      if (linked == null) {
         try {
            // Any lookup failure is recorded as a LinkageError instead of being thrown straight
            // away, so linking fails the same way on every later call.
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(1, handle, null);
         } catch (ReflectiveOperationException error) {
            // Reflective exceptions are turned into matching LinkageError subclasses by failure().
            linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds (World, int, int, int)int, the exact type that getBlockId's invokeExact call uses.
    */
   private static MethodType siteType1() {
      Class type;
      Class[] params = new Class[4];
      params[0] = World.class;

      type = Integer.TYPE;
      params[1] = type;

      type = Integer.TYPE;
      params[2] = type;

      type = Integer.TYPE;
      params[3] = type;
      return MethodType.methodType(Integer.TYPE, params);
   }

   /**
    * Same linking pattern as getBlockId, using cells 2 and 3, with a site of type
    * (Material)boolean.
    */
   private static boolean isSolid(Material material) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(2);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle1();
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType2()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(material);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle1() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(3);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(3, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds (Material)boolean for isSolid.
    */
   private static MethodType siteType2() {
      Class type;
      Class[] params = new Class[1];

      type = Material.class;
      params[0] = type;
      return MethodType.methodType(Boolean.TYPE, params);
   }

   /**
    * Same pattern with cells 4 and 5, returning the Material at a block position.
    */
   private static Material getMaterial(World level, int x, int y, int z) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(4);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle2();
            linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType3()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(4, null, error);
         }
      }

      try {
         return (Material)((CallSite)linked.get()).getTarget().invokeExact(level, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle2() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(5);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(5, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(5, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds (World, int, int, int)Material; only the return type differs from siteType1.
    */
   private static MethodType siteType3() {
      Class type;
      Class[] params = new Class[4];
      params[0] = World.class;

      type = Integer.TYPE;
      params[1] = type;

      type = Integer.TYPE;
      params[2] = type;

      type = Integer.TYPE;
      params[3] = type;
      return MethodType.methodType(Material.class, params);
   }

   /**
    * Same pattern with cells 6 and 7, turning a LabeledScale into the String used as the particle
    * name.
    */
   private static String toLabelString(LabeledScale scale) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(6);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle3();
            linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType4()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(6, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(scale);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle3() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(7);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(7, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(7, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType4() {
      Class type;
      Class[] params = new Class[1];

      type = LabeledScale.class;
      params[0] = type;
      return MethodType.methodType(String.class, params);
   }

   /**
    * Same pattern with cells 8 and 9; the invokeExact call has no cast because siteType5 returns
    * void.
    */
   private static void spawnParticles(World level, float x, float y, float z, String name, float volume, float pitch) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(8);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle4();
            linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType5()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(8, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(level, x, y, z, name, volume, pitch);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle4() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(9);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(9, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(9, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds (World, float, float, float, String, float, float)void, in the same order as
    * spawnParticles' parameters.
    */
   private static MethodType siteType5() {
      Class type;
      Class[] params = new Class[7];
      params[0] = World.class;

      type = Float.TYPE;
      params[1] = type;

      type = Float.TYPE;
      params[2] = type;

      type = Float.TYPE;
      params[3] = type;

      type = String.class;
      params[4] = type;

      type = Float.TYPE;
      params[5] = type;

      type = Float.TYPE;
      params[6] = type;
      return MethodType.methodType(Void.TYPE, params);
   }

   /**
    * Same pattern with cells 10 and 11; the boolean result is ignored by useOnBlock.
    */
   private static boolean setBlock(World level, int x, int y, int z, int id) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(10);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle5();
            linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType6()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(10, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(level, x, y, z, id);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle5() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(11);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(11, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(11, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType6() {
      Class type;
      Class[] params = new Class[5];
      params[0] = World.class;

      type = Integer.TYPE;
      params[1] = type;

      type = Integer.TYPE;
      params[2] = type;

      type = Integer.TYPE;
      params[3] = type;

      type = Integer.TYPE;
      params[4] = type;
      return MethodType.methodType(Boolean.TYPE, params);
   }

   /**
    * Same pattern with cells 12 and 13, applying an amount of damage to a Tile.
    */
   private static void damageItem(Tile itemInstance, int amount) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(12);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle6();
            linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType7()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(12, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(itemInstance, amount);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle6() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(13);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(13, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(13, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(13, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType7() {
      Class type;
      Class[] params = new Class[2];

      type = Tile.class;
      params[0] = type;

      type = Integer.TYPE;
      params[1] = type;
      return MethodType.methodType(Void.TYPE, params);
   }

   /**
    * Same pattern with cells 14 and 15, drawing a bounded int from the Random passed in.
    */
   private static int nextInt(Random random, int bound) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(14);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle7();
            linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType8()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(14, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle7() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(15);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(15, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(15, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(15, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType8() {
      Class type;
      Class[] params = new Class[2];

      type = Random.class;
      params[0] = type;

      type = Integer.TYPE;
      params[1] = type;
      return MethodType.methodType(Integer.TYPE, params);
   }

   /**
    * Same pattern with cells 16 and 17, drawing a float from the Random passed in.
    */
   private static float nextFloat(Random random) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(16);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle8();
            linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType9()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(16, null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle8() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(17);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(17, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(17, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(17, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType siteType9() {
      Class type;
      Class[] params = new Class[1];

      type = Random.class;
      params[0] = type;
      return MethodType.methodType(Float.TYPE, params);
   }

   /**
    * A separate call site in cell 18 that reuses siteHandle8's bootstrap handle from cell 17 and
    * the same siteType9. Two sites therefore share one bootstrap handle, while each caches its own
    * CallSite.
    */
   private static float nextFloatSecond(Random random) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(18);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle8();
            linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType9()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(18, null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Same pattern with cells 19 and 20, adding an entity to the world.
    */
   private static void spawnEntity(World level, Entity entity) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(19);

      if (linked == null) {
         try {
            MethodHandle bootstrap = siteHandle9();
            linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrap, MethodHandles.lookup(), "", siteType10()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(19, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(level, entity);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle siteHandle9() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(20);

      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(SpawnerBlock.class, "", bootstrapType());
            linked = CallSiteLinkage.keep(20, handle, null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(20, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(20, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds (World, Entity)void. The argument is declared as Entity, so passing a BouncingEntity
    * still matches exactly.
    */
   private static MethodType siteType10() {
      Class type;
      Class[] params = new Class[2];

      type = World.class;
      params[0] = type;

      type = Entity.class;
      params[1] = type;
      return MethodType.methodType(Void.TYPE, params);
   }

   private static MethodType bootstrapType() {
      // Type of the static bootstrap methods that create each call site.
      Class<?>[] params = new Class<?>[] { Object.class, String.class, MethodType.class };
      return MethodType.methodType(Object.class, params);
   }

   /**
    * Shared linkage results: each of the 21 cells holds either a linked value or the LinkageError
    * that stopped it from linking.
    */
   private static final class CallSiteLinkage {
      /**
       * Indices 0 to 20 are used; even cells up to 18 hold call sites, and odd cells 1 to 17 plus
       * cell 20 hold bootstrap handles.
       */
      static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage>(21);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
      /**
       * compareAndSet lets only the first result for an index stick. A thread that loses the race
       * gets the stored winner back, so all callers agree on one site or one error.
       */
      static CallSiteLinkage keep(int index, Object value, LinkageError error) { cells.compareAndSet(index, null, new CallSiteLinkage(value, error)); return cells.get(index); }
      /**
       * Throws the stored error on every call, so a failed link can never return a null value.
       */
      Object get() { if (error != null) { throw error; } return value; }
      /**
       * For example, a ClassNotFoundException without a LinkageError cause becomes an
       * IncompatibleClassChangeError, whose cause is set to that exception.
       */
      static LinkageError failure(ReflectiveOperationException e) { if (e.getCause() instanceof LinkageError) { return (LinkageError) e.getCause(); } LinkageError error = new IncompatibleClassChangeError(e.getMessage()); if (e instanceof IllegalAccessException) { error = new IllegalAccessError(e.getMessage()); } if (e instanceof NoSuchMethodException) { error = new NoSuchMethodError(e.getMessage()); } if (e instanceof NoSuchFieldException) { error = new NoSuchFieldError(e.getMessage()); } error.initCause(e.getCause() == null ? e : e.getCause()); return error; }
      /**
       * Casting to the unchecked type parameter lets any Throwable escape undeclared. The
       * RuntimeException return type only lets callers write throw before the call.
       */
      @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }

      /**
       * args is expected to be (lookup, name, type), so args[2] is the call site type that the
       * target must equal.
       */
      static Object site(MethodHandle boot, Object... args) {
         try {
            Object result = boot.invokeWithArguments(args);
            // These exceptions are not Errors, so the catch below wraps them in
            // BootstrapMethodError, as it does any checked exception from the bootstrap.
            if (!(result instanceof CallSite)) { throw new ClassCastException(); }
            if (!((CallSite) result).getTarget().type().equals(args[2])) { throw new WrongMethodTypeException(); }
            return result;
         } catch (Error error) {
            throw error;
         } catch (Throwable throwable) {
            throw new BootstrapMethodError(throwable);
         }
      }

      static Object constant(MethodHandle boot, Object... args) {
         try {
            if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
            return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
         } catch (Error error) {
            throw error;
         } catch (Throwable throwable) {
            throw new BootstrapMethodError(throwable);
         }
      }
   }

}
