/*
 * Runs a three-slot furnace. Each call to reset is one tick: it burns fuel from slot 1, cooks the
 * item in slot 0 for 200 ticks, puts the smelting result in slot 2, and swaps the block at the
 * furnace position when burning starts or stops. visit reads the slots and timers from a compound
 * tag and accept writes them, while the progress getters scale the timers for display. Calls on
 * other types, such as tag and list access, item lookup, world edits and console output, go
 * through private static wrappers. Each wrapper links a CallSite on first use through a bootstrap
 * method of this class, caches the site or its linkage error in a CallLinkage cell, and then
 * invokes the target exactly. The bootstrap methods find a virtual method by class and method
 * names decoded at run time, and keep one ConstantCallSite per index in callSiteCache.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Furnace state per block: a fixed three-slot inventory plus three tick counters, saved and loaded
 * through compound tags and advanced one tick per reset call.
 */
public final class FurnaceTileEntity
extends Slot2
implements Slots {

   /**
    * Index 0 holds the item being cooked, 1 the fuel and 2 the output. The length stays 3, because
    * visit only replaces the array with a fresh one of the same length.
    */
   private Tile[] slots = new Tile[3];
   /**
    * Ticks of fuel left. reset lowers it by one per call and refills it from the fuel slot once it
    * reaches zero while something can be smelted.
    */
   private int burnTime = 0;
   /**
    * Full length of the last fuel loaded, used only as the divisor in getBurnProgress. It is not
    * saved: visit recomputes it from the fuel slot.
    */
   private int maxBurnTime = 0;
   /**
    * Ticks spent on the current item, from 0 to 199. It wraps to 0 when an item is finished and
    * drops to 0 whenever the furnace is not both burning and able to smelt.
    */
   private int cookTime = 0;
   /**
    * One call site per bootstrap index, 0 to 22, shared by every furnace because it is static.
    * Whichever bind method runs first creates the array.
    */
   private static transient volatile Object[] callSiteCache;

   /**
    * The slot count is 3, the length of slots, which no method changes.
    */
   @Override
   public final int size() {
      return this.slots.length;
   }

   /**
    * Returns the stored stack itself, so a caller that changes it changes the furnace. Indexes
    * outside 0 to 2 throw ArrayIndexOutOfBoundsException.
    */
   @Override
   public final Tile getSlot(int index) {
      return this.slots[index];
   }

   /**
    * Removes up to amount items from a slot. Example: a slot of 5 with amount 8 returns the whole
    * stack and leaves the slot empty, while amount 2 splits the stack instead. An empty slot gives
    * null.
    */
   @Override
   public final Tile takeSlot(int index, int amount) {
      if (this.slots[index] != null) {
         Tile split;
         // When the request covers the whole stack, the stack object itself is handed out and the
         // slot cleared, so no split is made.
         if (this.slots[index].level <= amount) {
            Tile stack = this.slots[index];
            this.slots[index] = null;
            return stack;
         } else {
            // splitTile takes the items from the stored stack and returns them as a separate
            // stack, through call-site cell 0.
            split = splitTile(this.slots[index], amount);
            // Clears the slot if the split drew the stored stack down to zero, so no empty stack
            // is left in place.
            if (this.slots[index].level == 0) {
               this.slots[index] = null;
            }

            return split;
         }
      } else {
         return null;
      }
   }

   /**
    * Stores the given stack itself and clamps its level in place. A stack of 70 passed in becomes
    * 64 in the caller's object as well. null empties the slot.
    */
   @Override
   public final void setSlot(int index, Tile stack) {
      this.slots[index] = stack;
      if (stack != null && stack.level > 64) {
         stack.level = 64;
      }

   }

   @Override
   public final String getName() {
      // The name comes from StringDecoderA on each call rather than from a stored field.
      return StringDecoderA.decode("");
   }

   /**
    * Restores state from a tag in a fixed order: the superclass data first, then the slots, then
    * the two timers, and finally maxBurnTime, which is derived from the restored fuel slot.
    */
   @Override
   public final void visit(CompoundValue tag) {
      super.visit(tag);
      // Fetches the saved item list. Each entry is a compound that holds a slot index byte plus
      // the stack data, the shape accept writes.
      ListTag items = getItemList(tag, StringDecoderC.decode(""));
      // Starting from a fresh array means any slot missing from the list ends up empty instead of
      // keeping its old stack.
      this.slots = new Tile[this.slots.length];

      for(int i = 0; i < listSize(items); ++i) {
         CompoundValue itemTag;
         byte slot;
         // The slot byte is signed, so entries from -128 to -1, and from 3 upward, are skipped
         // rather than indexing outside the array. A later entry with the same index replaces an
         // earlier one.
         if ((slot = getByte((itemTag = (CompoundValue)getTagAt(items, i)), StringDecoderC.decode(""))) >= 0 && slot < this.slots.length) {
            // The Tile constructor reads the stack from the same compound that carried the index.
            this.slots[slot] = new Tile(itemTag);
         }
      }

      // Both timers are read as shorts and widened to int.
      this.burnTime = getBurnTime(tag, StringDecoderC.decode(""));
      this.cookTime = getCookTime(tag, StringDecoderC.decode(""));
      // maxBurnTime is derived from the fuel now in slot 1, not read from the tag. Example: one
      // charcoal left gives 1600, and an empty fuel slot gives 0, which getBurnProgress later
      // replaces with 200.
      this.maxBurnTime = burnTicksOf(this.slots[1]);
      // Prints one line to standard output built from decoded text, burnTime and maxBurnTime. The
      // nested appends run innermost first, so burnTime is written before maxBurnTime.
      printLine(System.out, toStringBuilder(appendInt(appendString(appendBurnTime(new StringBuilder(StringDecoderC.decode("")), this.burnTime), StringDecoderC.decode("")), this.maxBurnTime)));
   }

   /**
    * Counterpart of visit: the superclass writes first, then the two timers, a string entry and
    * finally the item list.
    */
   @Override
   public final void accept(CompoundValue tag) {
      super.accept(tag);
      // The short casts lose nothing for the values the shown code produces: burnTime is at most
      // 1600 from burnTicksOf, cookTime stays below 200, and both are well under 32767.
      putShort(tag, StringTable.decode(""), (short)this.burnTime);
      putCookTime(tag, StringTable.decode(""), (short)this.cookTime);
      // Adds a string entry whose key and value both come from StringTable. visit reads no string
      // entry back.
      putString(tag, StringTable.decode(""), StringTable.decode(""));
      // The list is filled before it is attached to the tag, so an all-empty furnace still writes
      // an empty list.
      ListTag items = new ListTag();

      // Only non-empty slots are written. Each gets its own compound carrying the index byte and
      // the stack's data, which is what visit looks for.
      for(int i = 0; i < this.slots.length; ++i) {
         if (this.slots[i] != null) {
            CompoundValue itemTag = new CompoundValue();
            // The index fits a byte because there are only three slots.
            putByte(itemTag, StringTable.decode(""), (byte)i);
            // writeTo has the stack put its own data into the same compound, next to the index.
            writeTo(this.slots[i], itemTag);
            add(items, itemTag);
         }
      }

      putTag(tag, StringTable.decode(""), items);
   }

   /**
    * Stack limit for every slot, the same 64 that setSlot clamps to.
    */
   @Override
   public final int limit() {
      return 64;
   }

   /**
    * Scales cookTime, 0 to 199, to 0 to 23 for display. Example: 100 ticks gives 100*24/200 = 12.
    * Integer division truncates, so 199 gives 23.
    */
   public final int getCookProgress() {
      return this.cookTime * 24 / 200;
   }

   /**
    * Scales the remaining fuel to 0 to 12. Example: 800 of 1600 ticks gives 800*12/1600 = 6, and a
    * fresh load gives 12.
    */
   public final int getBurnProgress() {
      // Guards the division. When visit found no fuel, maxBurnTime is 0, and this writes 200 into
      // the field, so the fallback stays until the next fuel load sets it again.
      if (this.maxBurnTime == 0) {
         this.maxBurnTime = 200;
      }

      return this.burnTime * 12 / this.maxBurnTime;
   }

   /**
    * Burning means fuel ticks remain. The block swap at the end of reset and the cooking step both
    * test this same condition.
    */
   public final boolean isBurning() {
      if (this.burnTime > 0) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * One furnace tick in four ordered steps: burn down fuel, refuel, cook, then swap the block if
    * the burning state changed. Example: one stick loads 100 ticks, cookTime reaches 100, burning
    * stops on tick 101 and cookTime falls back to 0, so a stick alone never finishes an item. One
    * charcoal, 1600 ticks, finishes 8 items if enough input is present.
    */
   @Override
   public final void reset() {
      // Captured before anything changes, so the last step can detect a transition in either
      // direction.
      boolean wasBurning = this.burnTime > 0;
      if (this.burnTime > 0) {
         --this.burnTime;
      }

      // Refuels only when the fuel is spent and there is something to smelt, so fuel is not used
      // on an empty or full furnace. A non-fuel item yields 0 ticks and is left in place.
      if (this.burnTime == 0 && this.canSmelt()) {
         // Both timers get the same value, so getBurnProgress starts at its top value of 12.
         this.maxBurnTime = this.burnTime = burnTicksOf(this.slots[1]);
         // Each load consumes exactly one fuel item, and the slot is emptied when the last one
         // goes.
         if (this.burnTime > 0 && this.slots[1] != null) {
            --this.slots[1].level;
            if (this.slots[1].level == 0) {
               this.slots[1] = null;
            }
         }
      }

      // Cooking advances only while fuel burns and the input can still reach the output. Otherwise
      // the else branch discards progress.
      if (this.isBurning() && this.canSmelt()) {
         ++this.cookTime;
         // Each item takes 200 ticks. The counter resets before the result is produced.
         if (this.cookTime == 200) {
            this.cookTime = 0;
            if (this.canSmelt()) {
               // The result id comes from the input's item id. canSmelt has just confirmed that it
               // is non-negative and that slot 2 can take it.
               int resultId = smeltResultOf(getItem(this.slots[0]).id);
               // An empty output gets a new stack of one. A matching output grows by one, and
               // other output types are ruled out by canSmelt.
               if (this.slots[2] == null) {
                  this.slots[2] = new Tile(resultId, 1);
               } else if (this.slots[2].typeId == resultId) {
                  ++this.slots[2].level;
               }

               // One input item is consumed per result. The slot is cleared at zero or below.
               --this.slots[0].level;
               if (this.slots[0].level <= 0) {
                  this.slots[0] = null;
               }
            }
         }
      } else {
         // Progress is reset, not paused, when fuel runs out or when the input or output stops
         // smelting.
         this.cookTime = 0;
      }

      // Runs only on a change of burning state, not on every tick.
      if (wasBurning != this.burnTime > 0) {
         int state = this.burnTime > 0 ? 1 : 0;
         // The block position comes from the inherited fields depth, length and index, used as z,
         // y and x.
         int z = this.depth;
         int y = this.length;
         int x = this.index;
         World world = this.target;
         // The block id and tile entity at the position are read before the swap. Afterwards they
         // are written back in that order: the block first, then the tile entity.
         byte blockId = getBlockId(world, x, y, z);
         Slot2 tileEntity = getTileEntity(world, x, y, z);
         // While burning, the position is set to the JACK_O_LANTERN block, and when idle to
         // PUMPKIN. Both go through the same notifying setter handle, linked in cells 41 and 43.
         if (state != 0) {
            setBlockAndNotify(world, x, y, z, Block.JACK_O_LANTERN.id);
         } else {
            setIdleBlockAndNotify(world, x, y, z, Block.PUMPKIN.id);
         }

         setBlock(world, x, y, z, blockId);
         addTileEntity(world, x, y, z, tileEntity);
      }

   }

   /**
    * True when the input has a recipe and slot 2 can take one more result: either empty, or the
    * same type with room. Example: 63 matching items pass, 64 pass only if the result's max stack
    * size is above 64, and a different type in the output always fails.
    */
   private boolean canSmelt() {
      int resultId;
      // smeltResultOf returns -1 for an input with no recipe, so the >= 0 test rejects it.
      if (this.slots[0] != null && (resultId = smeltResultOf(getSmeltingItem(this.slots[0]).id)) >= 0) {
         if (this.slots[2] == null) {
            return true;
         }

         if (this.slots[2].typeId == resultId) {
            // Below the slot limit of 64 there is always room.
            if (this.slots[2].level < 64) {
               return true;
            }

            // At 64 or more, the result's own max stack size, looked up by registry id, decides
            // instead.
            if (this.slots[2].level < getMaxStackSize(Item.registry[resultId])) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Fixed recipe table from input id to result id. Any other id yields -1, which canSmelt treats
    * as no recipe. Results mix block and item ids: sand gives the GLASS block id, while clay gives
    * the BRICK item id.
    */
   private static int smeltResultOf(int id) {
      if (id == Block.IRON_ORE.id) {
         return Item.IRON_INGOT.id;
      } else if (id == Block.GOLD_ORE.id) {
         return Item.GOLD_INGOT.id;
      } else if (id == Block.REDSTONE_ORE.id) {
         return Item.REDSTONE.id;
      } else if (id == Block.SAND.id) {
         return Block.GLASS.id;
      } else if (id == Block.LOG.id) {
         return Item.CHARCOAL.id;
      } else if (id == Item.CLAY_BALL.id) {
         return Item.BRICK.id;
      } else {
         return id == Block.COBBLESTONE.id ? Block.STONE.id : -1;
      }
   }

   /**
    * Burn length in ticks for a fuel stack: 300 for a block id below 256 whose material is STONE,
    * 100 for a stick, 1600 for charcoal, and 0 for null or anything else. Only the item type
    * matters, not the stack size.
    */
   private static int burnTicksOf(Tile fuel) {
      if (fuel != null) {
         int itemId;
         // The id < 256 test runs first, so ids of 256 and above never index Block.BLOCKS.
         if ((itemId = getFuelItem(fuel).id) < 256 && Block.BLOCKS[itemId].material == Material.STONE) {
            return 300;
         }

         if (itemId == Item.STICK.id) {
            return 100;
         }

         if (itemId == Item.CHARCOAL.id) {
            return 1600;
         }
      }

      return 0;
   }

   // Bootstrap methods: each links a virtual call on a class and method whose names are decoded at run time.
   private static Object bindCall13(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // The shared array is created by whichever bind method runs first. Its 23 slots cover
      // indexes 0 to 22.
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      // Each index is linked once. Later calls return the same ConstantCallSite, whose target
      // never changes.
      if (FurnaceTileEntity.callSiteCache[13] == null) {
         // findVirtual adds the receiver as the first parameter itself, so dropParameterTypes(0,
         // 1) removes it from the call type before the lookup. asType then adapts the found handle
         // back to the exact type the call site asked for.
         FurnaceTileEntity.callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      // The caller and name arguments are not read. The target depends only on the decoded class
      // and method names and on the type.
      return FurnaceTileEntity.callSiteCache[13];
   }

   /**
    * Index 12, built the same way, with class and method names from StringDecoderA.
    */
   private static Object bindCall12(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[12] == null) {
         FurnaceTileEntity.callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[12];
   }

   /**
    * Index 7, with names from StringDecoderC.
    */
   private static Object bindCall7(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[7] == null) {
         FurnaceTileEntity.callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[7];
   }

   /**
    * Index 10, with names from StringTable.
    */
   private static Object bindCall10(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[10] == null) {
         FurnaceTileEntity.callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[10];
   }

   /**
    * Index 2, with names from StringDecoderC.
    */
   private static Object bindCall2(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[2] == null) {
         FurnaceTileEntity.callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[2];
   }

   /**
    * Index 16, with names from StringDecoderB.
    */
   private static Object bindCall16(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[16] == null) {
         FurnaceTileEntity.callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[16];
   }

   /**
    * Index 5, with names from StringTable.
    */
   private static Object bindCall5(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[5] == null) {
         FurnaceTileEntity.callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[5];
   }

   /**
    * Index 9, with names from StringTable.
    */
   private static Object bindCall9(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[9] == null) {
         FurnaceTileEntity.callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[9];
   }

   /**
    * Index 22, the highest slot of the 23-entry array, with names from StringTable.
    */
   private static Object bindCall22(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[22] == null) {
         FurnaceTileEntity.callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[22];
   }

   /**
    * Index 18, with names from StringDecoderB.
    */
   private static Object bindCall18(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[18] == null) {
         FurnaceTileEntity.callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[18];
   }

   /**
    * Index 8, with names from StringTable.
    */
   private static Object bindCall8(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[8] == null) {
         FurnaceTileEntity.callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[8];
   }

   /**
    * Index 1, with names from StringDecoderC.
    */
   private static Object bindCall1(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[1] == null) {
         FurnaceTileEntity.callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[1];
   }

   /**
    * Index 3, with names from StringDecoderC.
    */
   private static Object bindCall3(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[3] == null) {
         FurnaceTileEntity.callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[3];
   }

   /**
    * Index 17, with names from StringDecoderC.
    */
   private static Object bindCall17(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[17] == null) {
         FurnaceTileEntity.callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[17];
   }

   /**
    * Index 6, with names from StringDecoderB.
    */
   private static Object bindCall6(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[6] == null) {
         FurnaceTileEntity.callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[6];
   }

   /**
    * Index 4, with names from StringDecoderB.
    */
   private static Object bindCall4(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[4] == null) {
         FurnaceTileEntity.callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[4];
   }

   /**
    * Index 20, with names from StringTable.
    */
   private static Object bindCall20(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[20] == null) {
         FurnaceTileEntity.callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[20];
   }

   /**
    * Index 19, with names from StringDecoderB.
    */
   private static Object bindCall19(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[19] == null) {
         FurnaceTileEntity.callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[19];
   }

   /**
    * Index 11, with names from StringDecoderC.
    */
   private static Object bindCall11(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[11] == null) {
         FurnaceTileEntity.callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[11];
   }

   /**
    * Index 15, with names from StringDecoderC.
    */
   private static Object bindCall15(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[15] == null) {
         FurnaceTileEntity.callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[15];
   }

   /**
    * Index 0, the lowest slot, with names from StringDecoderC.
    */
   private static Object bindCall0(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[0] == null) {
         FurnaceTileEntity.callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[0];
   }

   /**
    * Index 14, with names from StringDecoderB.
    */
   private static Object bindCall14(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[14] == null) {
         FurnaceTileEntity.callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[14];
   }

   /**
    * Index 21, with names from StringTable.
    */
   private static Object bindCall21(Object lookupCaller, String callName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (FurnaceTileEntity.callSiteCache == null) {
         FurnaceTileEntity.callSiteCache = new Object[23];
      }

      if (FurnaceTileEntity.callSiteCache[21] == null) {
         FurnaceTileEntity.callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return FurnaceTileEntity.callSiteCache[21];
   }

   /**
    * Calls the split operation through call-site cell 0. On first use it links the site from the
    * bootstrap that splitTileHandle finds, with type (Tile, int)Tile, and caches either the site
    * or the linkage error.
    */
   private static Tile splitTile(Tile tile, int sizeDelta) {
      CallLinkage linkage = CallLinkage.cells.get(0);
      // A null cell means not yet linked. If two threads race here, keep stores only the first
      // result and both use that one.
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(0, CallLinkage.site(splitTileHandle(), MethodHandles.lookup(), "", splitTileType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs the argument types and the (Tile) cast to match splitTileType
         // exactly. A different static type would throw WrongMethodTypeException.
         return (Tile) ((CallSite) linkage.get()).getTarget().invokeExact(tile, sizeDelta);
      } catch (Throwable thrown) {
         // pass rethrows whatever the target threw, checked or not, unchanged. The throw keyword
         // only tells the compiler that the branch ends.
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Finds the bootstrap for cell 0 and caches it in cell 1: a static method of this class with
    * the bootstrapType signature. A reflective failure is turned into a LinkageError by failure,
    * so it is cached like any other.
    */
   private static MethodHandle splitTileHandle() {
      CallLinkage linkage = CallLinkage.cells.get(1);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(1, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   /**
    * (Object, String, MethodType)Object, which is also the signature of each bind method: the
    * caller, the call name and the call type.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Exact type of the split call. CallLinkage.site checks that the linked target has this type.
    */
   private static MethodType splitTileType() {
      Class<?>[] parameters = {Tile.class, int.class};
      return MethodType.methodType(Tile.class, parameters);
   }

   /**
    * Fetches a list from a compound by name through cell 2, whose bootstrap is cached in cell 3.
    */
   private static ListTag getItemList(CompoundValue tag, String name) {
      CallLinkage linkage = CallLinkage.cells.get(2);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(2, CallLinkage.site(getItemListHandle(), MethodHandles.lookup(), "", getItemListType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(2, null, error);
         }
      }
      try {
         return (ListTag) ((CallSite) linkage.get()).getTarget().invokeExact(tag, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the list fetch, cached in cell 3.
    */
   private static MethodHandle getItemListHandle() {
      CallLinkage linkage = CallLinkage.cells.get(3);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(3, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(3, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   /**
    * (CompoundValue, String)ListTag, checked against the linked target.
    */
   private static MethodType getItemListType() {
      Class<?>[] parameters = {CompoundValue.class, String.class};
      return MethodType.methodType(ListTag.class, parameters);
   }

   /**
    * Returns the list's element count through cell 4. visit calls it on every loop test, each time
    * through the already linked site.
    */
   private static int listSize(ListTag tagList) {
      CallLinkage linkage = CallLinkage.cells.get(4);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(4, CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(4, null, error);
         }
      }
      try {
         return (int) ((CallSite) linkage.get()).getTarget().invokeExact(tagList);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the size call, cached in cell 5.
    */
   private static MethodHandle listSizeHandle() {
      CallLinkage linkage = CallLinkage.cells.get(5);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(5, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(5, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(5, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType listSizeType() {
      Class<?>[] parameters = {ListTag.class};
      return MethodType.methodType(int.class, parameters);
   }

   /**
    * Reads a byte by name through cell 6. visit uses it for the slot index of each saved stack.
    */
   private static byte getByte(CompoundValue tag, String name) {
      CallLinkage linkage = CallLinkage.cells.get(6);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(6, CallLinkage.site(getByteHandle(), MethodHandles.lookup(), "", getByteType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(6, null, error);
         }
      }
      try {
         return (byte) ((CallSite) linkage.get()).getTarget().invokeExact(tag, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the byte read, cached in cell 7.
    */
   private static MethodHandle getByteHandle() {
      CallLinkage linkage = CallLinkage.cells.get(7);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(7, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(7, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(7, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getByteType() {
      Class<?>[] parameters = {CompoundValue.class, String.class};
      return MethodType.methodType(byte.class, parameters);
   }

   /**
    * Returns the list element at an index through cell 8, typed as Tag. visit casts the result to
    * CompoundValue.
    */
   private static Tag getTagAt(ListTag tagList, int index) {
      CallLinkage linkage = CallLinkage.cells.get(8);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(8, CallLinkage.site(getTagAtHandle(), MethodHandles.lookup(), "", getTagAtType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(8, null, error);
         }
      }
      try {
         return (Tag) ((CallSite) linkage.get()).getTarget().invokeExact(tagList, index);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the element fetch, cached in cell 9.
    */
   private static MethodHandle getTagAtHandle() {
      CallLinkage linkage = CallLinkage.cells.get(9);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(9, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(9, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(9, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getTagAtType() {
      Class<?>[] parameters = {ListTag.class, int.class};
      return MethodType.methodType(Tag.class, parameters);
   }

   /**
    * Reads a short by name through cell 10. It shares getShortHandle and getShortType with
    * getCookTime but links its own site, so the two calls resolve independently.
    */
   private static short getBurnTime(CompoundValue tag, String name) {
      CallLinkage linkage = CallLinkage.cells.get(10);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(10, CallLinkage.site(getShortHandle(), MethodHandles.lookup(), "", getShortType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(10, null, error);
         }
      }
      try {
         return (short) ((CallSite) linkage.get()).getTarget().invokeExact(tag, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * One bootstrap lookup, cached in cell 11, serves both short reads, in cells 10 and 12.
    */
   private static MethodHandle getShortHandle() {
      CallLinkage linkage = CallLinkage.cells.get(11);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(11, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(11, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(11, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   /**
    * (CompoundValue, String)short, shared by both short reads.
    */
   private static MethodType getShortType() {
      Class<?>[] parameters = {CompoundValue.class, String.class};
      return MethodType.methodType(short.class, parameters);
   }

   /**
    * Second short read, through cell 12, for the cook timer.
    */
   private static short getCookTime(CompoundValue tag, String name) {
      CallLinkage linkage = CallLinkage.cells.get(12);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(12, CallLinkage.site(getShortHandle(), MethodHandles.lookup(), "", getShortType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(12, null, error);
         }
      }
      try {
         return (short) ((CallSite) linkage.get()).getTarget().invokeExact(tag, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Prints a line to the given stream through cell 13, whose bootstrap is cached in cell 14.
    */
   private static void printLine(PrintStream stream, String message) {
      CallLinkage linkage = CallLinkage.cells.get(13);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(13, CallLinkage.site(printLineHandle(), MethodHandles.lookup(), "", printLineType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(13, null, error);
         }
      }
      // The target returns void, so invokeExact stands as a plain statement with no cast. Adding a
      // cast would change the expected type and fail the exact match.
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(stream, message);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the print call, cached in cell 14.
    */
   private static MethodHandle printLineHandle() {
      CallLinkage linkage = CallLinkage.cells.get(14);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(14, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(14, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(14, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType printLineType() {
      Class<?>[] parameters = {PrintStream.class, String.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Turns a StringBuilder into its String through cell 15. visit uses it as the last step before
    * printing.
    */
   private static String toStringBuilder(StringBuilder builder) {
      CallLinkage linkage = CallLinkage.cells.get(15);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(15, CallLinkage.site(toStringHandle(), MethodHandles.lookup(), "", toStringType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(15, null, error);
         }
      }
      try {
         return (String) ((CallSite) linkage.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the string conversion, cached in cell 16.
    */
   private static MethodHandle toStringHandle() {
      CallLinkage linkage = CallLinkage.cells.get(16);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(16, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(16, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(16, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType toStringType() {
      Class<?>[] parameters = {StringBuilder.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Appends an int through cell 17 and returns the builder, so calls can be nested.
    */
   private static StringBuilder appendInt(StringBuilder builder, int value) {
      CallLinkage linkage = CallLinkage.cells.get(17);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(17, CallLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(17, null, error);
         }
      }
      try {
         return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(builder, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * One bootstrap lookup, cached in cell 18, serves both int appends, in cells 17 and 21.
    */
   private static MethodHandle appendIntHandle() {
      CallLinkage linkage = CallLinkage.cells.get(18);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(18, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(18, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(18, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType appendIntType() {
      Class<?>[] parameters = {StringBuilder.class, int.class};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * Appends a String through cell 19 and returns the builder.
    */
   private static StringBuilder appendString(StringBuilder builder, String value) {
      CallLinkage linkage = CallLinkage.cells.get(19);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(19, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(19, null, error);
         }
      }
      try {
         return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(builder, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the string append, cached in cell 20.
    */
   private static MethodHandle appendStringHandle() {
      CallLinkage linkage = CallLinkage.cells.get(20);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(20, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(20, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(20, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType appendStringType() {
      Class<?>[] parameters = {StringBuilder.class, String.class};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * Another int append, linked in its own cell 21 while reusing the bootstrap and type of
    * appendInt.
    */
   private static StringBuilder appendBurnTime(StringBuilder builder, int value) {
      CallLinkage linkage = CallLinkage.cells.get(21);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(21, CallLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(21, null, error);
         }
      }
      try {
         return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(builder, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Writes a short under a key through cell 22. accept uses it for the burn timer.
    */
   private static void putShort(CompoundValue tag, String key, short value) {
      CallLinkage linkage = CallLinkage.cells.get(22);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(22, CallLinkage.site(putShortHandle(), MethodHandles.lookup(), "", putShortType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(22, null, error);
         }
      }
      // No cast because the target returns void. The three arguments must be exactly
      // CompoundValue, String and short.
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(tag, key, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * One bootstrap lookup, cached in cell 23, serves both short writes, in cells 22 and 24.
    */
   private static MethodHandle putShortHandle() {
      CallLinkage linkage = CallLinkage.cells.get(23);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(23, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(23, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(23, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType putShortType() {
      Class<?>[] parameters = {CompoundValue.class, String.class, short.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Second short write, through cell 24, for the cook timer.
    */
   private static void putCookTime(CompoundValue tag, String key, short value) {
      CallLinkage linkage = CallLinkage.cells.get(24);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(24, CallLinkage.site(putShortHandle(), MethodHandles.lookup(), "", putShortType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(24, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(tag, key, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Writes a String entry through cell 25, whose bootstrap is cached in cell 26.
    */
   private static void putString(CompoundValue tag, String key, String value) {
      CallLinkage linkage = CallLinkage.cells.get(25);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(25, CallLinkage.site(putStringHandle(), MethodHandles.lookup(), "", putStringType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(25, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(tag, key, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the string write, cached in cell 26.
    */
   private static MethodHandle putStringHandle() {
      CallLinkage linkage = CallLinkage.cells.get(26);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(26, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(26, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(26, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType putStringType() {
      Class<?>[] parameters = {CompoundValue.class, String.class, String.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Writes a byte through cell 27. accept uses it for each slot index.
    */
   private static void putByte(CompoundValue tag, String key, byte value) {
      CallLinkage linkage = CallLinkage.cells.get(27);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(27, CallLinkage.site(putByteHandle(), MethodHandles.lookup(), "", putByteType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(27, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(tag, key, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the byte write, cached in cell 28.
    */
   private static MethodHandle putByteHandle() {
      CallLinkage linkage = CallLinkage.cells.get(28);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(28, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(28, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(28, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType putByteType() {
      Class<?>[] parameters = {CompoundValue.class, String.class, byte.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Has a stack write its data into the given compound through cell 29, returning a compound that
    * accept ignores.
    */
   private static CompoundValue writeTo(Tile tile, CompoundValue tag) {
      CallLinkage linkage = CallLinkage.cells.get(29);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(29, CallLinkage.site(writeToHandle(), MethodHandles.lookup(), "", writeToType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(29, null, error);
         }
      }
      try {
         return (CompoundValue) ((CallSite) linkage.get()).getTarget().invokeExact(tile, tag);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the stack write, cached in cell 30.
    */
   private static MethodHandle writeToHandle() {
      CallLinkage linkage = CallLinkage.cells.get(30);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(30, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(30, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(30, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType writeToType() {
      Class<?>[] parameters = {Tile.class, CompoundValue.class};
      return MethodType.methodType(CompoundValue.class, parameters);
   }

   /**
    * Appends a tag to a list through cell 31. Each saved stack compound passes through here.
    */
   private static void add(ListTag list, Tag tag) {
      CallLinkage linkage = CallLinkage.cells.get(31);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(31, CallLinkage.site(addHandle(), MethodHandles.lookup(), "", addType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(31, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(list, tag);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the list append, cached in cell 32.
    */
   private static MethodHandle addHandle() {
      CallLinkage linkage = CallLinkage.cells.get(32);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(32, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(32, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(32, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType addType() {
      Class<?>[] parameters = {ListTag.class, Tag.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Stores a tag under a key through cell 33. accept uses it to attach the finished item list.
    */
   private static void putTag(CompoundValue tag, String key, Tag value) {
      CallLinkage linkage = CallLinkage.cells.get(33);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(33, CallLinkage.site(putTagHandle(), MethodHandles.lookup(), "", putTagType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(33, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(tag, key, value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the tag store, cached in cell 34.
    */
   private static MethodHandle putTagHandle() {
      CallLinkage linkage = CallLinkage.cells.get(34);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(34, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(34, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(34, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType putTagType() {
      Class<?>[] parameters = {CompoundValue.class, String.class, Tag.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Returns the Item of a stack through cell 35. reset uses it to find the recipe input when an
    * item is finished.
    */
   private static Item getItem(Tile tile) {
      CallLinkage linkage = CallLinkage.cells.get(35);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(35, CallLinkage.site(getItemHandle(), MethodHandles.lookup(), "", getItemType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(35, null, error);
         }
      }
      try {
         return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(tile);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * One bootstrap lookup, cached in cell 36, serves all three item lookups, in cells 35, 48 and
    * 51.
    */
   private static MethodHandle getItemHandle() {
      CallLinkage linkage = CallLinkage.cells.get(36);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(36, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(36, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(36, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getItemType() {
      Class<?>[] parameters = {Tile.class};
      return MethodType.methodType(Item.class, parameters);
   }

   /**
    * Reads the block id at a position through cell 37, returned as a byte.
    */
   private static byte getBlockId(World world, int x, int y, int z) {
      CallLinkage linkage = CallLinkage.cells.get(37);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(37, CallLinkage.site(getBlockIdHandle(), MethodHandles.lookup(), "", getBlockIdType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(37, null, error);
         }
      }
      try {
         return (byte) ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the block read, cached in cell 38.
    */
   private static MethodHandle getBlockIdHandle() {
      CallLinkage linkage = CallLinkage.cells.get(38);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(38, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(38, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(38, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getBlockIdType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class};
      return MethodType.methodType(byte.class, parameters);
   }

   /**
    * Returns the tile entity at a position through cell 39, typed as Slot2.
    */
   private static Slot2 getTileEntity(World world, int x, int y, int z) {
      CallLinkage linkage = CallLinkage.cells.get(39);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(39, CallLinkage.site(getTileEntityHandle(), MethodHandles.lookup(), "", getTileEntityType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(39, null, error);
         }
      }
      try {
         return (Slot2) ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the tile-entity read, cached in cell 40.
    */
   private static MethodHandle getTileEntityHandle() {
      CallLinkage linkage = CallLinkage.cells.get(40);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(40, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(40, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(40, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getTileEntityType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class};
      return MethodType.methodType(Slot2.class, parameters);
   }

   /**
    * Sets a block with notification through cell 41, used when burning starts. The boolean result
    * is ignored by reset.
    */
   private static boolean setBlockAndNotify(World world, int x, int y, int z, int blockId) {
      CallLinkage linkage = CallLinkage.cells.get(41);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(41, CallLinkage.site(setBlockAndNotifyHandle(), MethodHandles.lookup(), "", setBlockAndNotifyType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(41, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z, blockId);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * One bootstrap lookup, cached in cell 42, serves both notifying block setters, in cells 41 and
    * 43.
    */
   private static MethodHandle setBlockAndNotifyHandle() {
      CallLinkage linkage = CallLinkage.cells.get(42);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(42, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(42, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(42, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType setBlockAndNotifyType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   /**
    * The idle-side block set, linked in its own cell 43 but with the same bootstrap and type as
    * setBlockAndNotify.
    */
   private static boolean setIdleBlockAndNotify(World world, int x, int y, int z, int blockId) {
      CallLinkage linkage = CallLinkage.cells.get(43);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(43, CallLinkage.site(setBlockAndNotifyHandle(), MethodHandles.lookup(), "", setBlockAndNotifyType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(43, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z, blockId);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Sets a block without a result through cell 44. reset uses it to write back the block id saved
    * before the swap.
    */
   private static void setBlock(World world, int x, int y, int z, int blockId) {
      CallLinkage linkage = CallLinkage.cells.get(44);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(44, CallLinkage.site(setBlockHandle(), MethodHandles.lookup(), "", setBlockType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(44, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z, blockId);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the plain block set, cached in cell 45.
    */
   private static MethodHandle setBlockHandle() {
      CallLinkage linkage = CallLinkage.cells.get(45);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(45, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(45, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(45, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType setBlockType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Places a tile entity at a position through cell 46. reset uses it to put back the saved
    * entity after the swap.
    */
   private static void addTileEntity(World world, int x, int y, int z, Slot2 tileEntity) {
      CallLinkage linkage = CallLinkage.cells.get(46);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(46, CallLinkage.site(addTileEntityHandle(), MethodHandles.lookup(), "", addTileEntityType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(46, null, error);
         }
      }
      try {
         ((CallSite) linkage.get()).getTarget().invokeExact(world, x, y, z, tileEntity);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the tile-entity placement, cached in cell 47.
    */
   private static MethodHandle addTileEntityHandle() {
      CallLinkage linkage = CallLinkage.cells.get(47);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(47, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(47, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(47, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType addTileEntityType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class, Slot2.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Item lookup used by canSmelt, linked in its own cell 48.
    */
   private static Item getSmeltingItem(Tile tile) {
      CallLinkage linkage = CallLinkage.cells.get(48);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(48, CallLinkage.site(getItemHandle(), MethodHandles.lookup(), "", getItemType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(48, null, error);
         }
      }
      try {
         return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(tile);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Returns an item's max stack size through cell 49. canSmelt consults it only when the output
    * holds 64 or more.
    */
   private static int getMaxStackSize(Item item) {
      CallLinkage linkage = CallLinkage.cells.get(49);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(49, CallLinkage.site(getMaxStackSizeHandle(), MethodHandles.lookup(), "", getMaxStackSizeType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(49, null, error);
         }
      }
      try {
         return (int) ((CallSite) linkage.get()).getTarget().invokeExact(item);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap lookup for the stack-size call, cached in cell 50.
    */
   private static MethodHandle getMaxStackSizeHandle() {
      CallLinkage linkage = CallLinkage.cells.get(50);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(50, MethodHandles.lookup().findStatic(FurnaceTileEntity.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linkage = CallLinkage.keep(50, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(50, null, error);
         }
      }
      return (MethodHandle) linkage.get();
   }

   private static MethodType getMaxStackSizeType() {
      Class<?>[] parameters = {Item.class};
      return MethodType.methodType(int.class, parameters);
   }

   /**
    * Item lookup used by burnTicksOf, linked in cell 51, the last of the 52 cells.
    */
   private static Item getFuelItem(Tile tile) {
      CallLinkage linkage = CallLinkage.cells.get(51);
      if (linkage == null) {
         try {
            linkage = CallLinkage.keep(51, CallLinkage.site(getItemHandle(), MethodHandles.lookup(), "", getItemType()), null);
         } catch (LinkageError error) {
            linkage = CallLinkage.keep(51, null, error);
         }
      }
      try {
         return (Item) ((CallSite) linkage.get()).getTarget().invokeExact(tile);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   // Links each call site once and caches the result, or the linkage error, per cell.
   private static final class CallLinkage {

      /**
       * 52 cells, indexes 0 to 51, one for each call site or bootstrap handle used by the
       * wrappers. A cell is written once through compareAndSet and never cleared.
       */
      static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(52);
      /**
       * The linked CallSite or bootstrap MethodHandle. It is null whenever error is set, since
       * every failing keep call passes null here.
       */
      final Object value;
      /**
       * The linkage failure to rethrow. It is null on success.
       */
      final LinkageError error;

      CallLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Installs a result only if the cell is still empty, then returns whatever the cell holds.
       * The first writer wins, so threads that link at once all end up with the same result.
       */
      static CallLinkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallLinkage(value, error));
         return cells.get(cell);
      }

      /**
       * Rethrows the cached error on every call, so a site that failed to link fails the same way
       * each time.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Runs a bootstrap with (lookup, name, type) and checks the result: it must be a CallSite
       * whose target type equals the requested type, the third argument.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite))
               throw new ClassCastException();
            if (!((CallSite) made).getTarget().type().equals(arguments[2]))
               throw new WrongMethodTypeException();
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Runs a bootstrap whose first parameter is a Lookup and which has at least two parameters.
       * It passes the result through an identity handle for the class given as third argument,
       * which casts or unboxes the value to that class.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
               || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
               throw new BootstrapMethodError();
            return MethodHandles.identity((Class<?>)arguments[2])
               .invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Converts a reflective lookup failure into the matching LinkageError:
       * IllegalAccessException to IllegalAccessError, NoSuchMethodException to NoSuchMethodError,
       * NoSuchFieldException to NoSuchFieldError, and anything else to
       * IncompatibleClassChangeError. A cause that is already a LinkageError is returned as it is.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError)
            return (LinkageError) thrown.getCause();
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof IllegalAccessException)
            error = new IllegalAccessError(thrown.getMessage());
         if (thrown instanceof NoSuchMethodException)
            error = new NoSuchMethodError(thrown.getMessage());
         if (thrown instanceof NoSuchFieldException)
            error = new NoSuchFieldError(thrown.getMessage());
         // The new error keeps the exception's cause as its own cause, or the exception itself
         // when it has no cause.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      /**
       * Throws any throwable without a checked-exception declaration. T is erased, so the cast
       * does nothing at run time. The RuntimeException return type lets callers write throw
       * pass(x), so the compiler sees the branch end, although pass never returns.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
