/*
 * Breaks blocks for the player by building up progress while the same position keeps being
 * reported. onBlockAction adds a per-call hardness value until the total reaches 1.0. It then
 * calls useBlockAt, which runs the superclass action, applies the held stack and drops the block
 * when the player can harvest it. onUpdate records the previous progress and onRender interpolates
 * between it and the current value for the world renderer; init must run before onUpdate so the
 * animator exists. Every call into other game classes goes through a private static helper that
 * links a ConstantCallSite on first use, caches it in CallSiteLink.cells and invokes its target
 * exactly.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;

/**
 * Overrides the block hooks of ToolBehavior; the mining fields are per instance, while the
 * call-site caches below are static and shared by all instances.
 */
public final class MiningController extends ToolBehavior {
   /**
    * Coordinates of the block whose progress is being tracked; -1 in all three means nothing has
    * been targeted yet, though a first action at exactly (-1, -1, -1) is taken as continuing that
    * block.
    */
   private int lastBlockX = -1;
   private int lastBlockY = -1;
   private int lastBlockZ = -1;
   /**
    * Fraction of the current block broken so far; reaching 1.0 triggers the break. It is reset to
    * 0 on a new target, after a break and in onStop.
    */
   private float breakProgress = 0.0F;
   /**
    * Value of breakProgress at the last onUpdate, used as the start point of onRender's
    * interpolation.
    */
   private float prevBreakProgress = 0.0F;
   /**
    * Count of progress steps on the current block, kept as a float; only its remainder modulo 4 is
    * read, to space out labels.
    */
   private float ticks = 0.0F;
   /**
    * Number of onBlockAction calls still to be skipped after a break; set to 5 there and cleared
    * by onStop.
    */
   private int cooldownTicks = 0;
   /**
    * Created by init for the given world and advanced once per onUpdate; it is null until init
    * runs.
    */
   private MobSpawner animator;
   // Call sites built by the bootstrap methods below, one slot per bootstrap method.
   private static transient volatile Object[] callSites;

   public MiningController(SolsaVo client) {
      super(client);
   }

   @Override
   public final boolean useBlockAt(int x, int y, int z) {
      // Block id and metadata are read before the superclass call so the drop below uses what
      // stood at the position beforehand, even if that call changes it.
      int blockId = blockIdAt(this.client.world, x, y, z);
      byte meta = blockMetaAt(this.client.world, x, y, z);
      boolean result = super.useBlockAt(x, y, z);
      Tile stack;
      // The held stack is applied on every call, whether or not the superclass reported success; a
      // stack whose level has fallen to 0 is then removed from the player.
      if ((stack = selectedStack(this.client.player.inventory)) != null) {
         useItemOn(Item.registry[stack.typeId], stack);
         if (stack.level == 0) {
            clearHeldItem(this.client.player);
         }
      }

      // Drops happen only when the superclass returned true and canHarvest accepts the block,
      // using the id and meta saved at the start.
      if (result && canHarvest(this.client.player, Block.BLOCKS[blockId])) {
         dropBlock(Block.BLOCKS[blockId], this.client.world, x, y, z, meta);
      }

      return result;
   }

   @Override
   public final void interactAt(int x, int y, int z) {
      // Instant-break path: the position is broken at once only when it holds a block (id above 0)
      // and the per-action hardness value for this player is at least 1.0, so a single
      // onBlockAction step would already finish it; e.g. 1.0 breaks here, 0.5 does nothing.
      int blockId = blockIdForClick(this.client.world, x, y, z);
      if (blockId > 0 && playerHardness(Block.BLOCKS[blockId], this.client.player) >= 1.0F) {
         this.useBlockAt(x, y, z);
      }
   }

   @Override
   public final void onStop() {
      // Clears partial progress and the post-break delay but keeps the last coordinates, so a
      // later action on the same block restarts from 0 instead of being treated as a new target.
      this.breakProgress = 0.0F;
      this.cooldownTicks = 0;
   }

   @Override
   public final void onBlockAction(int x, int y, int z, int face) {
      // After a break, the next five calls only count the delay down and do nothing else, not even
      // the superclass action; the sixth call resumes normal handling.
      if (this.cooldownTicks > 0) {
         --this.cooldownTicks;
      } else {
         // The superclass is notified on every call that is out of cooldown, before the target
         // check.
         super.onBlockAction(x, y, z, face);
         // Progress accumulates only while the same coordinates are reported call after call; any
         // other position takes the else branch.
         if (x == this.lastBlockX && y == this.lastBlockY && z == this.lastBlockZ) {
            int blockId;
            // An id of 0 leaves progress and ticks unchanged for this call.
            if ((blockId = blockIdForBreak(this.client.world, x, y, z)) != 0) {
               Block block = Block.BLOCKS[blockId];
               // Each call adds the block's hardness value for this player; e.g. 0.25 per call
               // reaches 1.0 on the fourth step at this block.
               this.breakProgress += blockHardness(block, this.client.player);
               // A label is emitted on the first step and every fourth after (ticks 0, 4, 8, ...),
               // centred on the block. Its sixth argument is (factor + 1) / 8, e.g. 0.25 for a
               // factor of 1.0, and its last is half the weight.
               if (this.ticks % 4.0F == 0.0F && block != null) {
                  renderLabel(this.client.soundManager, toDisplayString(block.mapColor), (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, (block.mapColor.factor + 1.0F) / 8.0F, block.mapColor.weight * 0.5F);
               }

               // Counted after the label check, so the very first step at a block always emits a
               // label.
               this.ticks += 1.0F;
               // On completion the block is broken through useBlockAt and all progress state is
               // reset. The coordinates are kept, so after the five-call cooldown, further actions
               // here build progress on whatever now occupies the position.
               if (this.breakProgress >= 1.0F) {
                  this.useBlockAt(x, y, z);
                  this.breakProgress = 0.0F;
                  this.prevBreakProgress = 0.0F;
                  this.ticks = 0.0F;
                  this.cooldownTicks = 5;
               }
            }
         } else {
            // New target: progress restarts and the coordinates are recorded, but no hardness is
            // added on this call, so accumulation starts on the next call at the same position.
            this.breakProgress = 0.0F;
            this.prevBreakProgress = 0.0F;
            this.ticks = 0.0F;
            this.lastBlockX = x;
            this.lastBlockY = y;
            this.lastBlockZ = z;
         }
      }
   }

   @Override
   public final void onRender(float partialTick) {
      // Zero or negative progress sets the renderer's value to 0 outright instead of interpolating
      // from a possibly higher prevBreakProgress.
      if (this.breakProgress <= 0.0F) {
         this.client.worldRenderer.breakProgress = 0.0F;
      } else {
         // Linear interpolation by partialTick; e.g. prev 0.4, current 0.6 and partialTick 0.5
         // give 0.5.
         this.client.worldRenderer.breakProgress = this.prevBreakProgress + (this.breakProgress - this.prevBreakProgress) * partialTick;
      }
   }

   @Override
   public final float getReach() {
      // Fixed reach of 4.0 for this controller.
      return 4.0F;
   }

   @Override
   public final void init(World world) {
      // The superclass is initialised first, then a fresh animator is built for the new world,
      // replacing any earlier one.
      super.init(world);
      this.animator = new MobSpawner(world);
   }

   @Override
   public final void onUpdate() {
      // The snapshot is taken before the animator update, so onRender interpolates from the value
      // held at this update.
      this.prevBreakProgress = this.breakProgress;
      updateAnimator(this.animator);
   }

   // Each helper links its call site on first use and caches the result in CallSiteLink.cells.
   private static int blockIdAt(World world, int x, int y, int z) {
      // Cell 0 holds this helper's linked call site; blockIdForClick and blockIdForBreak link the
      // same name and type through their own cells 14 and 17.
      CallSiteLink linked = CallSiteLink.cells.get(0);
      if (linked == null) {
         try {
            // Linking runs the bootstrap handle with this class's lookup, a name and the expected
            // type. A LinkageError is stored in the cell instead, so later calls rethrow it
            // without retrying.
            linked = CallSiteLink.keep(0, CallSiteLink.site(blockIdBootstrap(), MethodHandles.lookup(), "\u9577", blockIdType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs the cast and argument types to match blockIdType() exactly, (World,
         // int, int, int) returning int; CallSiteLink.site has already checked that the target has
         // that type.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         // Any throwable from the target leaves this method unchanged and unwrapped; pass never
         // returns, and the throw only satisfies the compiler.
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle blockIdBootstrap() {
      // Cell 1 caches the handle of a static method of this class with signature (Object, String,
      // MethodType) returning Object, found by name.
      CallSiteLink linked = CallSiteLink.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(MiningController.class, "\u6cc1", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // A failed reflective lookup is turned into a matching LinkageError and stored, so the
            // cell records it the same way as a direct LinkageError.
            linked = CallSiteLink.keep(1, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(1, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   // Bootstrap methods: each resolves its target class and method by decoded name.
   private static Object 쓿(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // The shared slot array is created by whichever bootstrap method runs first; each bootstrap
      // method reads and fills only its own index, 1 here.
      if (callSites == null) {
         callSites = new Object[11];
      }

      if (callSites[1] == null) {
         // The target is a virtual method whose receiver is the first parameter of type. Dropping
         // that parameter gives the lookup signature, and asType adapts the found handle, whose
         // first parameter is the declaring class, back to the full type, e.g. (World, int, int,
         // int) returning int.
         callSites[1] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderC.decode("\ua09a\u7b21")),
                                 StringDecoderC.decode("\ua09f"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      // Later calls return the same ConstantCallSite, so every helper that links through this
      // bootstrap shares one call site.
      return callSites[1];
   }

   /**
    * Signature every bootstrap method here must have; findStatic fails with NoSuchMethodException
    * for any other.
    */
   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Type of the three block-id helpers; CallSiteLink.site also requires the returned call site's
    * target to have exactly this type.
    */
   private static MethodType blockIdType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static byte blockMetaAt(World world, int x, int y, int z) {
      // Cell 2; same linking pattern as blockIdAt but with a byte result, per blockMetaType().
      CallSiteLink linked = CallSiteLink.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(2, CallSiteLink.site(blockMetaBootstrap(), MethodHandles.lookup(), "\u991a", blockMetaType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(2, null, error);
         }
      }
      try {
         return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle blockMetaBootstrap() {
      // Cell 3 caches the bootstrap handle used only by blockMetaAt.
      CallSiteLink linked = CallSiteLink.cells.get(3);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(3, MethodHandles.lookup().findStatic(MiningController.class, "\ub872", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(3, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(3, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object Ƣ(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 5; like the other bootstrap methods, it resolves the class and method at the first
      // call and keeps the call site for the life of the class.
      if (callSites[5] == null) {
         callSites[5] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderC.decode("\ua09a\u7b09")),
                                 StringDecoderC.decode("\ua09a"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[5];
   }

   private static MethodType blockMetaType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Byte.TYPE, parameters);
   }

   private static Tile selectedStack(Inventory inv) {
      // Cell 4; the returned Tile may be null, which useBlockAt checks before touching the stack.
      CallSiteLink linked = CallSiteLink.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(4, CallSiteLink.site(selectedStackBootstrap(), MethodHandles.lookup(), "\u3869", selectedStackType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(4, null, error);
         }
      }
      try {
         return (Tile)((CallSite)linked.get()).getTarget().invokeExact(inv);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle selectedStackBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(5, MethodHandles.lookup().findStatic(MiningController.class, "\uc4ff", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(5, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(5, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 況(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 4; a ClassNotFoundException, IllegalAccessException or NoSuchMethodException thrown
      // here reaches CallSiteLink.site, which wraps it in a BootstrapMethodError.
      if (callSites[4] == null) {
         callSites[4] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderA.decode("\u64b7\u5c17")),
                                 StringDecoderA.decode("\u64b1"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[4];
   }

   private static MethodType selectedStackType() {
      Class[] parameters = new Class[]{Inventory.class};
      return MethodType.methodType(Tile.class, parameters);
   }

   private static void useItemOn(Item tool, Tile seedItem) {
      // Cell 6; the target returns void, so invokeExact is written as a statement with no cast,
      // matching useItemOnType().
      CallSiteLink linked = CallSiteLink.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(6, CallSiteLink.site(useItemOnBootstrap(), MethodHandles.lookup(), "\u8890", useItemOnType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(6, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(tool, seedItem);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle useItemOnBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(7, MethodHandles.lookup().findStatic(MiningController.class, "\u01a2", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(7, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(7, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object I(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 8. updateAnimatorBootstrap looks this method up by the name I, so its call site
      // serves updateAnimator with type (MobSpawner) returning void.
      if (callSites[8] == null) {
         callSites[8] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderA.decode("\u64b7\u5c1e")),
                                 StringDecoderA.decode("\u64b2\u5c08"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[8];
   }

   private static MethodType useItemOnType() {
      Class[] parameters = new Class[]{Item.class, Tile.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void clearHeldItem(PlayerInventoryStore player) {
      // Cell 8; useBlockAt runs this only when the held stack's level has reached 0.
      CallSiteLink linked = CallSiteLink.cells.get(8);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(8, CallSiteLink.site(clearHeldItemBootstrap(), MethodHandles.lookup(), "\u91bb", clearHeldItemType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(8, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle clearHeldItemBootstrap() {
      // Cell 9 caches the bootstrap handle used only by clearHeldItem.
      CallSiteLink linked = CallSiteLink.cells.get(9);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(9, MethodHandles.lookup().findStatic(MiningController.class, "\u91de", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(9, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(9, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 釞(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 9; filled on the first link of clearHeldItem and returned unchanged afterwards.
      if (callSites[9] == null) {
         callSites[9] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderC.decode("\ua09d\u7b2a")),
                                 StringDecoderC.decode("\ua0aa"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[9];
   }

   private static MethodType clearHeldItemType() {
      Class[] parameters = new Class[]{PlayerInventoryStore.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static boolean canHarvest(PlayerInventoryStore player, Block block) {
      // Cell 10; its boolean result decides whether useBlockAt drops the block.
      CallSiteLink linked = CallSiteLink.cells.get(10);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(10, CallSiteLink.site(canHarvestBootstrap(), MethodHandles.lookup(), "\u8307", canHarvestType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(10, null, error);
         }
      }
      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(player, block);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle canHarvestBootstrap() {
      // Cell 11 caches the bootstrap handle used only by canHarvest.
      CallSiteLink linked = CallSiteLink.cells.get(11);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(11, MethodHandles.lookup().findStatic(MiningController.class, "\u8ce8", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(11, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(11, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 攰(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 2; ថ passes the same encoded class argument but a different method argument and
      // caches in its own slot, so the two get separate call sites.
      if (callSites[2] == null) {
         callSites[2] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderB.decode("\u2421\u4cc2")),
                                 StringDecoderB.decode("\u2421"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[2];
   }

   private static MethodType canHarvestType() {
      Class[] parameters = new Class[]{PlayerInventoryStore.class, Block.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static void dropBlock(Block block, World world, int x, int y, int z, int meta) {
      // Cell 12; useBlockAt passes a byte meta that widens to int here, so a negative byte stays
      // negative.
      CallSiteLink linked = CallSiteLink.cells.get(12);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(12, CallSiteLink.site(dropBlockBootstrap(), MethodHandles.lookup(), "\u42ec", dropBlockType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(12, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, meta);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle dropBlockBootstrap() {
      // Cell 13 caches the bootstrap handle used only by dropBlock.
      CallSiteLink linked = CallSiteLink.cells.get(13);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(13, MethodHandles.lookup().findStatic(MiningController.class, "\u1790", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(13, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(13, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 뺵(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 0; filled on the first link of dropBlock.
      if (callSites[0] == null) {
         callSites[0] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderA.decode("\u64b0\u5c19")),
                                 StringDecoderA.decode("\u64b1"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[0];
   }

   private static MethodType dropBlockType() {
      Class[] parameters = new Class[]{Block.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static int blockIdForClick(World world, int x, int y, int z) {
      // Cell 14; links with the same bootstrap handle (cell 1), name and type as blockIdAt.
      // Because that bootstrap keeps its call site, both cells end up holding the same object.
      CallSiteLink linked = CallSiteLink.cells.get(14);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(14, CallSiteLink.site(blockIdBootstrap(), MethodHandles.lookup(), "\u9577", blockIdType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(14, null, error);
         }
      }
      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static float playerHardness(Block block, PlayerEntity player) {
      // Cell 15; shares bootstrap cell 16, name and type with blockHardness, which has its own
      // cell 18.
      CallSiteLink linked = CallSiteLink.cells.get(15);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(15, CallSiteLink.site(hardnessBootstrap(), MethodHandles.lookup(), "\uc326", hardnessType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(15, null, error);
         }
      }
      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(block, player);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle hardnessBootstrap() {
      // Cell 16 caches the bootstrap handle shared by playerHardness and blockHardness.
      CallSiteLink linked = CallSiteLink.cells.get(16);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(16, MethodHandles.lookup().findStatic(MiningController.class, "\u6530", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(16, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(16, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 穤(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 3; one call site serves both hardness helpers once either has linked.
      if (callSites[3] == null) {
         callSites[3] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderA.decode("\u64b2\u5c19")),
                                 StringDecoderA.decode("\u64b4"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[3];
   }

   private static MethodType hardnessType() {
      Class[] parameters = new Class[]{Block.class, PlayerEntity.class};
      return MethodType.methodType(Float.TYPE, parameters);
   }

   private static int blockIdForBreak(World world, int x, int y, int z) {
      // Cell 17, the third block-id cell. Each caller keeps its own cell, so a linkage failure is
      // recorded per caller, while a successful link yields the shared call site.
      CallSiteLink linked = CallSiteLink.cells.get(17);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(17, CallSiteLink.site(blockIdBootstrap(), MethodHandles.lookup(), "\u9577", blockIdType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(17, null, error);
         }
      }
      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static float blockHardness(Block block, PlayerEntity player) {
      // Cell 18; onBlockAction adds its float result to breakProgress on each step at the same
      // block.
      CallSiteLink linked = CallSiteLink.cells.get(18);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(18, CallSiteLink.site(hardnessBootstrap(), MethodHandles.lookup(), "\uc326", hardnessType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(18, null, error);
         }
      }
      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(block, player);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static String toDisplayString(LabeledScale scale) {
      // Cell 19; onBlockAction calls this only for a non-null block, passing its mapColor.
      CallSiteLink linked = CallSiteLink.cells.get(19);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(19, CallSiteLink.site(toDisplayStringBootstrap(), MethodHandles.lookup(), "\u8808", toDisplayStringType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(19, null, error);
         }
      }
      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(scale);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle toDisplayStringBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(20);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(20, MethodHandles.lookup().findStatic(MiningController.class, "\u7a64", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(20, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(20, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object 롲(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      if (callSites[6] == null) {
         callSites[6] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderB.decode("\u2424\u4ce1")),
                                 StringDecoderB.decode("\u2422"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[6];
   }

   private static MethodType toDisplayStringType() {
      Class[] parameters = new Class[]{LabeledScale.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static void renderLabel(OverlayRenderer renderer, String text, float worldX, float worldY, float worldZ, float scale, float offsetY) {
      // Cell 21; for invokeExact the seven arguments must be exactly OverlayRenderer, String and
      // five floats, which is why the caller casts the coordinates to float before adding 0.5.
      CallSiteLink linked = CallSiteLink.cells.get(21);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(21, CallSiteLink.site(renderLabelBootstrap(), MethodHandles.lookup(), "\u39f7", renderLabelType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(21, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(renderer, text, worldX, worldY, worldZ, scale, offsetY);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle renderLabelBootstrap() {
      // Cell 22 caches the bootstrap handle used only by renderLabel.
      CallSiteLink linked = CallSiteLink.cells.get(22);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(22, MethodHandles.lookup().findStatic(MiningController.class, "\ubeb5", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(22, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(22, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   private static Object ថ(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 10; filled on the first link of renderLabel.
      if (callSites[10] == null) {
         callSites[10] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderB.decode("\u2421\u4cc2")),
                                 StringDecoderB.decode("\u2423"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[10];
   }

   private static Object 賨(Object lookup, String name, MethodType type)
           throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[11];
      }

      // Index 7; like every bootstrap method here, it builds a ConstantCallSite whose target never
      // changes after linking.
      if (callSites[7] == null) {
         callSites[7] = new ConstantCallSite(
                 MethodHandles.lookup()
                         .findVirtual(
                                 Class.forName(StringDecoderA.decode("\u64b0\u5c2a")),
                                 StringDecoderA.decode("\u64b2"),
                                 type.dropParameterTypes(0, 1)
                         )
                         .asType(type)
         );
      }

      return callSites[7];
   }

   private static MethodType updateAnimatorType() {
      Class[] parameters = new Class[]{MobSpawner.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static MethodType renderLabelType() {
      Class[] parameters = new Class[]{OverlayRenderer.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void updateAnimator(MobSpawner animator) {
      // Cell 23, linked through method I (cell 24), whose call site is cached at callSites[8].
      CallSiteLink linked = CallSiteLink.cells.get(23);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(23, CallSiteLink.site(updateAnimatorBootstrap(), MethodHandles.lookup(), "\uc78b", updateAnimatorType()),
                    null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(23, null, error);
         }
      }
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(animator);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle updateAnimatorBootstrap() {
      // Cell 24, the last of the 25 cells.
      CallSiteLink linked = CallSiteLink.cells.get(24);
      if (linked == null) {
         try {
            linked = CallSiteLink.keep(24, MethodHandles.lookup().findStatic(MiningController.class, "I", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(24, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(24, null, error);
         }
      }
      return (MethodHandle)linked.get();
   }

   // Holds a linked value or the linkage error, stored once per cell.
   private static final class CallSiteLink {
      /**
       * Cells 0 to 24 hold either helper call sites or bootstrap handles, and each index is
       * written at most once.
       */
      static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(25);
      /**
       * Only one field is meaningful: keep receives a null error on success and a null value on
       * failure.
       */
      final Object value;
      final LinkageError error;

      CallSiteLink(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLink keep(int index, Object value, LinkageError error) {
         // Only the first store to an index wins. A racing thread's object is discarded and both
         // threads return the stored one, so all callers agree even if two links ran.
         cells.compareAndSet(index, null, new CallSiteLink(value, error));
         return cells.get(index);
      }

      Object get() {
         // A stored error is thrown again on every call, so a failed link is never retried.
         if (this.error != null) throw this.error;
         return this.value;
      }

      static Object site(MethodHandle bootstrap, Object... args) {
         try {
            // The args are the lookup, the name and the MethodType. The result must be a CallSite
            // whose target type equals that MethodType; otherwise a ClassCastException or
            // WrongMethodTypeException is raised and wrapped below.
            Object made = bootstrap.invokeWithArguments(args);
            if (!(made instanceof CallSite)) throw new java.lang.ClassCastException();
            if (!((CallSite)made).getTarget().type().equals(args[2])) throw new java.lang.invoke.WrongMethodTypeException();
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new java.lang.BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... args) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
            return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException error) {
         // A LinkageError cause is returned as is. Otherwise later checks override the default
         // IncompatibleClassChangeError; e.g. a NoSuchMethodException becomes a NoSuchMethodError
         // carrying its message.
         if (error.getCause() instanceof LinkageError) return (LinkageError)error.getCause();
         LinkageError linkageError = new IncompatibleClassChangeError(error.getMessage());
         if (error instanceof IllegalAccessException) linkageError = new IllegalAccessError(error.getMessage());
         if (error instanceof NoSuchMethodException) linkageError = new NoSuchMethodError(error.getMessage());
         if (error instanceof NoSuchFieldException) linkageError = new NoSuchFieldError(error.getMessage());
         // The new error's cause is the original exception's cause when it has one, else the
         // exception itself.
         linkageError.initCause(error.getCause() == null ? error : error.getCause());
         return linkageError;
      }

      static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
         // The cast to T is unchecked, so any throwable, checked or not, is rethrown as is without
         // being declared; the RuntimeException return type only lets callers write throw
         // pass(...).
         throw (T)error;
      }
   }
}
