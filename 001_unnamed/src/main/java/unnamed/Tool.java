/*
 * Defines a tier-based tool item with a stack size of 1, a stackDepth of 32 shifted left by the
 * tier, a limit of 4 plus twice the tier, and a flat 1.5 strength against every block. onStart and
 * onEnd pass the stack and an amount of 1 or 2 to hitTile and damageTile. Those helpers link their
 * own call sites in cells 0 and 2 through the bootstrap handle cached in cell 1, and invoke them
 * as (Tile, int) void. Example: tier 2 gives stackDepth 128 and a limit of 8.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Tool extends Item {

   /**
    * Set once in the constructor and returned unchanged by getStackLimit.
    */
   private int capacity;


   public Tool(int id, int tier) {
      super(id);
      super.stackSize = 1;
      // Each tier doubles the value: tier 0 gives 32, tier 1 gives 64 and tier 3 gives 256. At
      // tier 26 the shift reaches the sign bit, giving a negative value.
      super.stackDepth = 32 << tier;
      // tier << 1 is twice the tier, so tier 0 gives 4 and tier 3 gives 10.
      this.capacity = 4 + (tier << 1);
   }

   @Override
   public final float getStrengthVsBlock(Block block) {
      // The block argument is ignored.
      return 1.5F;
   }

   @Override
   public final void onStart(Tile stack) {
      // Goes through the call site linked in cell 0, with amount 1.
      hitTile(stack, 1);
   }

   @Override
   public final void onEnd(Tile stack) {
      // Same site type as onStart but a separate cell, with amount 2.
      damageTile(stack, 2);
   }

   @Override
   public final int getStackLimit() {
      return this.capacity;
   }

   /**
    * Builds, once, a ConstantCallSite in the single slot of callSites, on a virtual method found
    * by decoded names. The receiver type is dropped for findVirtual and restored by asType, and
    * caller and name are ignored.
    */
   private static Object bootstrapFindVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites == null) {
         callSites = new Object[1];
      }

      if(callSites[0] == null) {
         callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[0];
   }

   /**
    * Cell 0 holds the site. On first use it is linked through hitBootstrap and hitSiteType; if
    * linking fails, the LinkageError is stored instead so later calls fail the same way.
    */
   private static void hitTile(Tile stack, int amount) {
      CallSiteLink linked = CallSiteLink.cells.get(0);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(0, CallSiteLink.site(hitBootstrap(), MethodHandles.lookup(), "", hitSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(0, null, error);
         }
      }

      // The arguments must match (Tile, int) exactly for invokeExact; thrown exceptions are
      // rethrown unchanged.
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(stack, amount);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Cell 1 caches this class's static bootstrap handle, shared by hitTile and damageTile.
    */
   private static MethodHandle hitBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(1);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(Tool.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(1, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Same (Object, String, MethodType) Object shape as bootstrapFindVirtualE.
    */
   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Both linked sites must have this exact type, or linking fails with WrongMethodTypeException.
    */
   private static MethodType hitSiteType() {
      Class[] parameters = new Class[]{Tile.class, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Uses the same bootstrap and type as hitTile but links its own site in cell 2, so the two
    * sites are created separately.
    */
   private static void damageTile(Tile stack, int amount) {
      CallSiteLink linked = CallSiteLink.cells.get(2);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(2, CallSiteLink.site(hitBootstrap(), MethodHandles.lookup(), "", hitSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(2, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(stack, amount);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * One-slot cache filled lazily by bootstrapFindVirtualE.
    */
   private static transient volatile Object[] callSites;


   // Holds one linked call site or bootstrap handle per slot, or the error that linking raised.
   private static final class CallSiteLink {

      /**
       * Three cells: 0 for the hitTile site, 1 for the bootstrap handle and 2 for the damageTile
       * site.
       */
      static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(3);
      final Object value;
      final LinkageError error;


      CallSiteLink(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * The first entry stored in a cell wins; later keep calls return it instead of their own
       * argument.
       */
      static CallSiteLink keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLink(value, error));
         return cells.get(cell);
      }

      /**
       * Throws the stored linking error each time rather than linking again.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Checks that the bootstrap returns a CallSite whose target type equals the expected type in
       * arguments[2]; failures that are not Errors become BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         Object[] args = arguments;
         int typeIndex = 2;

         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)made).getTarget().type().equals(args[typeIndex])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Rejects bootstraps without a leading Lookup parameter, then casts the result to the class
       * in arguments[2].
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         Object[] args = arguments;
         int typeIndex = 2;

         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               Object result = bootstrap.invokeWithArguments(arguments);
               return MethodHandles.identity((Class)args[typeIndex]).invoke(result);
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective lookup failure to the matching LinkageError, keeping the original cause.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return error;
         }
      }

      /**
       * Rethrows any throwable without wrapping or declaring it.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
