/*
 * Registers one pattern entry with a PatternRegistry for each pair of top-row ingredient and
 * result item in columns. Each entry uses that row's label group and a Character from invokeChar.
 * Calls go through lazily linked call sites, whose handles, sites or linkage errors are cached in
 * the four slots of LinkageCell.cells. The bootstrap methods share the static callSites array,
 * slot 0 for a static target and slot 1 for a virtual one.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GridWriter {
   /**
    * There are four label groups of two, three, three and two strings. writeGrid picks a group by
    * result row, so there must be at least columns.length - 1 groups.
    */
   private String[][] labels = new String[][]{{StringTable.get(""), StringTable.get("")}, {StringTable.get(""), StringTable.get(""), StringTable.get("")}, {StringTable.get(""), StringTable.get(""), StringTable.get("")}, {StringTable.get(""), StringTable.get("")}};
   /**
    * Row 0 holds the five ingredients, one per column. Rows 1 to 4 hold the result item for each
    * ingredient, and each row must be as long as row 0.
    */
   private Object[][] columns = new Object[][]{{Block.WOOL, Block.MOB_SPAWNER, Item.IRON_INGOT, Item.SNOW_ITEM, Item.GOLD_INGOT}, {Item.ITEM_R1_C0, Item.ITEM_R1_C1, Item.ITEM_R1_C2, Item.ITEM_R1_C3, Item.ITEM_R1_C4}, {Item.ITEM_R2_C0, Item.ITEM_R2_C1, Item.ITEM_R2_C2, Item.ITEM_R2_C3, Item.ITEM_R2_C4}, {Item.ITEM_R3_C0, Item.ITEM_R3_C1, Item.ITEM_R3_C2, Item.ITEM_R3_C3, Item.ITEM_R3_C4}, {Item.ITEM_R4_C0, Item.ITEM_R4_C1, Item.ITEM_R4_C2, Item.ITEM_R4_C3, Item.ITEM_R4_C4}};
   // Bootstrap call sites, created on first use.
   private static transient volatile Object[] callSites;

   /**
    * The outer loop walks the five columns and the inner loop walks the four result rows, giving
    * 20 registrations. Example: column 2, row 0 gives a tile of ITEM_R1_C2 from {labels[0], 'X' as
    * Character, IRON_INGOT}.
    */
   public final void writeGrid(PatternRegistry recipes) {
      for(int column = 0; column < this.columns[0].length; ++column) {
         Object top = this.columns[0][column];

         for(int row = 0; row < this.columns.length - 1; ++row) {
            Item center = (Item)this.columns[row + 1][column];
            Tile result = new Tile(center);
            // The whole label array goes in as one element, not spread, followed by the character
            // and the ingredient.
            Object[] pattern = new Object[]{this.labels[row], invokeChar('X'), top};
            invokeWrite(recipes, result, pattern);
         }
      }

   }

   /**
    * The lookup and name arguments are not used. A filled slot 1 is returned for every later call,
    * and the receiver type is dropped for findVirtual and then restored by asType(mt).
    */
   private static Object bootstrapVirtual(Object lookup, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites == null) {
         callSites = new Object[2];
      }

      if(callSites[1] == null) {
         callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.get("")), StringTable.get(""), mt.dropParameterTypes(0, 1)).asType(mt));
      }

      return callSites[1];
   }

   /**
    * Like bootstrapVirtual, but it fills slot 0 with a static target and passes mt unchanged.
    */
   private static Object bootstrapStatic(Object lookup, String name, MethodType mt) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites == null) {
         callSites = new Object[2];
      }

      if(callSites[0] == null) {
         callSites[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), mt).asType(mt));
      }

      return callSites[0];
   }

   /**
    * Slot 0 caches the site or its linkage error. invokeExact relies on these parameter types
    * exactly matching writeType.
    */
   private static void invokeWrite(PatternRegistry recipe, Tile out, Object[] in) {
      GridWriter.LinkageCell cell = GridWriter.LinkageCell.cells.get(0);
      if(cell == null) {
         try {
            cell = GridWriter.LinkageCell.keep(0, GridWriter.LinkageCell.site(writeHandle(), MethodHandles.lookup(), "", writeType()), null);
         } catch (LinkageError error) {
            cell = GridWriter.LinkageCell.keep(0, null, error);
         }
      }

      GridWriter.LinkageCell cell1 = cell;

      try {
         ((CallSite)cell1.get()).getTarget().invokeExact(recipe, out, in);
      } catch (Throwable thrown) {
         throw GridWriter.LinkageCell.pass(thrown);
      }
   }

   /**
    * Slot 1 caches the static bootstrap-signature method of this class, with reflective failures
    * mapped to LinkageErrors by failure.
    */
   private static MethodHandle writeHandle() {
      GridWriter.LinkageCell cell = GridWriter.LinkageCell.cells.get(1);
      if(cell == null) {
         try {
            cell = GridWriter.LinkageCell.keep(1, MethodHandles.lookup().findStatic(GridWriter.class, "", handleType()), null);
         } catch (ReflectiveOperationException error) {
            cell = GridWriter.LinkageCell.keep(1, null, GridWriter.LinkageCell.failure(error));
         } catch (LinkageError error) {
            cell = GridWriter.LinkageCell.keep(1, null, error);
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
    * Slot 2 caches the site. The Character cast gives the exact call type (char)Character that
    * charType describes.
    */
   private static Character invokeChar(char value) {
      GridWriter.LinkageCell cell = GridWriter.LinkageCell.cells.get(2);
      if(cell == null) {
         try {
            cell = GridWriter.LinkageCell.keep(2, GridWriter.LinkageCell.site(charHandle(), MethodHandles.lookup(), "", charType()), null);
         } catch (LinkageError error) {
            cell = GridWriter.LinkageCell.keep(2, null, error);
         }
      }

      GridWriter.LinkageCell cell1 = cell;

      try {
         return (Character)((CallSite)cell1.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw GridWriter.LinkageCell.pass(thrown);
      }
   }

   private static MethodHandle charHandle() {
      GridWriter.LinkageCell cell = GridWriter.LinkageCell.cells.get(3);
      if(cell == null) {
         try {
            cell = GridWriter.LinkageCell.keep(3, MethodHandles.lookup().findStatic(GridWriter.class, "", handleType()), null);
         } catch (ReflectiveOperationException error) {
            cell = GridWriter.LinkageCell.keep(3, null, GridWriter.LinkageCell.failure(error));
         } catch (LinkageError error) {
            cell = GridWriter.LinkageCell.keep(3, null, error);
         }
      }

      return (MethodHandle)cell.get();
   }

   private static MethodType charType() {
      Class<?>[] parameters = new Class<?>[]{Character.TYPE};
      return MethodType.methodType(Character.class, parameters);
   }

   // Holds the linked value or the linkage error for each call site slot.
   private static final class LinkageCell {
      /**
       * There are four slots: 0 is the write site, 1 the write handle, 2 the char site and 3 the
       * char handle.
       */
      static final AtomicReferenceArray<GridWriter.LinkageCell> cells = new AtomicReferenceArray<>(4);
      final Object value;
      final LinkageError error;

      LinkageCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * The first cell stored in a slot wins; the read-back makes every racing thread use that
       * cell.
       */
      static GridWriter.LinkageCell keep(int position, Object value, LinkageError error) {
         cells.compareAndSet(position, null, new GridWriter.LinkageCell(value, error));
         GridWriter.LinkageCell kept = cells.get(position);
         return kept;
      }

      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * The returned object must be a CallSite whose target type equals callerData[2]. Errors pass
       * through, and other throwables become a BootstrapMethodError.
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
       * It needs a handle whose first parameter is Lookup and which takes at least two parameters.
       * The handle's result is converted to the class in callerData[2].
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
       * It returns an existing LinkageError cause, or builds the closest LinkageError subtype with
       * the same message, keeping the inner cause or the exception itself.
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
         // It always throws and never returns a value.
         throw (T) exception;
      }
   }
}
