/*
 * Registers two entries with a PatternRegistry for each block and item pair in entries. The first
 * entry's output is a one-block tile and its inputs end with the item; the second's output is a
 * tile of nine items and its inputs end with the block. writeEntries builds each input array, gets
 * its Character from invokeChar or invokeCharAgain, and passes registry, tile and inputs to
 * invokeWrite or invokeWriteAgain. Each invoke method links a call site on first use through a
 * bootstrap handle found on this class, and stores the site or the linkage error in a LinkageCell
 * slot for later calls.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class EntryWriter {
   /**
    * Each row is {Block, Item}; writeEntries casts index 0 to Block and index 1 to Item, so
    * swapping them throws ClassCastException on the first pass.
    */
   private Object[][] entries = new Object[][]{{Block.GOLD_BLOCK, Item.GOLD_INGOT}, {Block.IRON_BLOCK, Item.IRON_INGOT}, {Block.ICE, Item.SNOW_ITEM}};
   // Bootstrap call sites, created on first use.
   private static transient volatile Object[] callSites;

   /**
    * Each of the three rows gives two registrations, so one call makes six. Example: the
    * {IRON_BLOCK, IRON_INGOT} row registers a tile of IRON_BLOCK from inputs ending in IRON_INGOT,
    * then a tile of nine IRON_INGOT from inputs ending in IRON_BLOCK.
    */
   public final void writeEntries(PatternRegistry registry) {
      for(int idx = 0; idx < this.entries.length; ++idx) {
         Block source = (Block)this.entries[idx][0];
         Item result = (Item)this.entries[idx][1];
         Tile blockStack = new Tile(source);
         // The three decoded strings come before the character and the item, and they are spread
         // as separate elements rather than grouped in one array.
         Object[] entry = new Object[]{StringDecoderB.decode(""), StringDecoderB.decode(""), StringDecoderB.decode(""), invokeChar('#'), result};
         invokeWrite(registry, blockStack, entry);
         // The 9 is the tile's second constructor argument, so this reverse entry yields nine of
         // the item from one block.
         Tile itemStack = new Tile(result, 9);
         entry = new Object[]{StringDecoderB.decode(""), invokeCharAgain('#'), source};
         invokeWriteAgain(registry, itemStack, entry);
      }

   }

   /**
    * The lookup and name arguments are not used. Once slot 1 holds a site, every later call
    * returns that same site. The receiver type is dropped from mt for findVirtual, and asType(mt)
    * then restores the full (receiver, args) type on the handle.
    */
   private static Object bootstrapVirtual(Object lookup, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites == null) {
         callSites = new Object[2];
      }

      if(callSites[1] == null) {
         callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt.dropParameterTypes(0, 1)).asType(mt));
      }

      return callSites[1];
   }

   /**
    * Works like bootstrapVirtual but fills slot 0 with a static target, and mt is passed to
    * findStatic unchanged.
    */
   private static Object bootstrapStatic(Object lookup, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites == null) {
         callSites = new Object[2];
      }

      if(callSites[0] == null) {
         callSites[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), mt).asType(mt));
      }

      return callSites[0];
   }

   /**
    * Slot 0 caches this call site. If linking fails, the LinkageError is stored in the slot, so
    * every later call rethrows the same error without trying again.
    */
   private static void invokeWrite(PatternRegistry recipe, Tile out, Object[] in) {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(0);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(0, EntryWriter.LinkageCell.site(writeHandle(), MethodHandles.lookup(), "", writeType()), null);
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(0, null, error);
         }
      }

      EntryWriter.LinkageCell cell1 = cell;

      // invokeExact needs the static argument types to equal writeType exactly, (PatternRegistry,
      // Tile, Object[])void. The declared parameter types here are what satisfy that.
      try {
         ((CallSite)cell1.get()).getTarget().invokeExact(recipe, out, in);
      } catch (Throwable thrown) {
         throw EntryWriter.LinkageCell.pass(thrown);
      }
   }

   /**
    * Slot 1 holds the static method of this class that has the bootstrap signature from
    * handleType. Reflective failures are turned into LinkageErrors by failure, so they can be
    * cached like any other linkage error.
    */
   private static MethodHandle writeHandle() {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(1);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(1, MethodHandles.lookup().findStatic(EntryWriter.class, "", handleType()), null);
         } catch (ReflectiveOperationException error) {
            cell = EntryWriter.LinkageCell.keep(1, null, EntryWriter.LinkageCell.failure(error));
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(1, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

   private static MethodType handleType() {
      Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static MethodType writeType() {
      Class<?>[] parameters = new Class<?>[]{PatternRegistry.class, Tile.class, Object[].class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Slot 2 caches the call site. The (Character) cast on the invokeExact result is what makes the
    * call's type (char)Character, matching charType.
    */
   private static Character invokeChar(char value) {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(2);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(2, EntryWriter.LinkageCell.site(charHandle(), MethodHandles.lookup(), "", charType()), null);
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(2, null, error);
         }
      }

      EntryWriter.LinkageCell cell1 = cell;

      try {
         return (Character)((CallSite)cell1.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw EntryWriter.LinkageCell.pass(thrown);
      }
   }

   private static MethodHandle charHandle() {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(3);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(3, MethodHandles.lookup().findStatic(EntryWriter.class, "", handleType()), null);
         } catch (ReflectiveOperationException error) {
            cell = EntryWriter.LinkageCell.keep(3, null, EntryWriter.LinkageCell.failure(error));
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(3, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

   private static MethodType charType() {
      Class<?>[] parameters = new Class<?>[]{Character.TYPE};
      return MethodType.methodType(Character.class, parameters);
   }

   /**
    * Same as invokeWrite, but it keeps its own call site in slot 4, so the reverse registration is
    * linked separately from the forward one.
    */
   private static void invokeWriteAgain(PatternRegistry recipe, Tile out, Object[] in) {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(4);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(4, EntryWriter.LinkageCell.site(writeHandle(), MethodHandles.lookup(), "", writeType()), null);
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(4, null, error);
         }
      }

      EntryWriter.LinkageCell cell1 = cell;

      try {
         ((CallSite)cell1.get()).getTarget().invokeExact(recipe, out, in);
      } catch (Throwable thrown) {
         throw EntryWriter.LinkageCell.pass(thrown);
      }
   }

   /**
    * Same as invokeChar, but uses slot 5.
    */
   private static Character invokeCharAgain(char value) {
      EntryWriter.LinkageCell cell = EntryWriter.LinkageCell.cells.get(5);
      if(cell == null) {
         try {
            cell = EntryWriter.LinkageCell.keep(5, EntryWriter.LinkageCell.site(charHandle(), MethodHandles.lookup(), "", charType()), null);
         } catch (LinkageError error) {
            cell = EntryWriter.LinkageCell.keep(5, null, error);
         }
      }

      EntryWriter.LinkageCell cell1 = cell;

      try {
         return (Character)((CallSite)cell1.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw EntryWriter.LinkageCell.pass(thrown);
      }
   }

   // Holds the linked value or the linkage error for each call site slot.
   private static final class LinkageCell {
      /**
       * There are six slots: 0 and 4 hold the write call sites, 2 and 5 the char call sites, and 1
       * and 3 the bootstrap handles.
       */
      static final AtomicReferenceArray<EntryWriter.LinkageCell> cells = new AtomicReferenceArray<>(6);
      final Object value;
      final LinkageError error;

      LinkageCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * The compareAndSet lets only the first cell stored in a slot win. Reading the slot back
       * means a thread that loses a race uses the winner's cell, not its own.
       */
      static EntryWriter.LinkageCell keep(int position, Object value, LinkageError error) {
         cells.compareAndSet(position, null, new EntryWriter.LinkageCell(value, error));
         EntryWriter.LinkageCell kept = cells.get(position);
         return kept;
      }

      /**
       * A cell holding an error rethrows that same error instance each time it is read.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * callerData is (lookup, name, expected type). The result must be a CallSite whose target
       * type equals callerData[2]. Errors pass through unchanged, and any other throwable is
       * wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle handle, Object... callerData) {
         try {
            Object callSite = handle.invokeWithArguments(callerData);
            if(!(callSite instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)callSite).getTarget().type().equals(callerData[2])) {
               throw new WrongMethodTypeException();
            } else {
               return callSite;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * The handle must take at least two parameters, with a Lookup first. Its result is then
       * passed through an identity handle of type callerData[2], which converts it to that class.
       */
      static Object constant(MethodHandle handle, Object... callerData) {
         try {
            boolean correctType = handle.type().parameterCount() >= 2 && handle.type().parameterType(0) == MethodHandles.Lookup.class;
            if(!correctType) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)callerData[2]).invoke(handle.invokeWithArguments(callerData));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A LinkageError cause is returned as it is. Otherwise the most specific matching error is
       * chosen, with IncompatibleClassChangeError as the fallback. Example: a
       * NoSuchMethodException with no cause becomes a NoSuchMethodError with the same message, and
       * the exception itself as its cause.
       */
      static LinkageError failure(ReflectiveOperationException cause) {
         if(cause.getCause() instanceof LinkageError) {
            return (LinkageError)cause.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if(cause instanceof IllegalAccessException) {
               error = new IllegalAccessError(cause.getMessage());
            }

            if(cause instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(cause.getMessage());
            }

            if(cause instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(cause.getMessage());
            }

            error.initCause(cause.getCause() == null?cause:cause.getCause());
            return error;
         }
      }

      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
         // It never returns; the RuntimeException return type only lets callers write "throw
         // pass(t)" so the compiler accepts the checked throwable.
         throw (T) exception;
      }
   }
}
