/*
 * An item tied to a set of blocks and a tier. Against any listed block it reports a strength
 * derived from the tier, otherwise 1.0, and its stack limit is the base priority plus the tier.
 * Start and end events pass the tile, with amounts 2 and 1, to two call sites. The two sites share
 * one cached bootstrap handle but are linked and cached in separate cells. The nested
 * CallSiteLinkage table keeps each link result or its LinkageError, so linking runs once per cell.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class WeightedSurfaceRule extends Item {
   /**
    * Compared by identity in getStrengthVsBlock, and must be non-null when that method runs.
    */
   private Block[] blocks;
   /**
    * The 4.0 initializer is always replaced in the constructor.
    */
   private float weightMultiplier = 4.0F;
   private int priority;

   /**
    * Derives its values from tier; for example, tier 2 gives stackDepth 32 << 2 = 128,
    * weightMultiplier (2 + 1) << 1 = 6, and priority basePriority + 2.
    */
   public WeightedSurfaceRule(int id, int basePriority, int tier, Block[] blocks) {
      super(id);
      this.blocks = blocks;
      this.stackSize = 1;
      this.stackDepth = 32 << tier;
      // Addition binds tighter than the shift, so this is (tier + 1) * 2; tier 0 gives 2 and tier
      // 1 gives 4.
      this.weightMultiplier = tier + 1 << 1;
      this.priority = basePriority + tier;
   }

   @Override
   public final float getStrengthVsBlock(Block block) {
      // Identity comparison means an equal but distinct Block object does not match; an empty
      // array always yields 1.0.
      Block[] candidates = this.blocks;
      int count = candidates.length;

      for(int i = 0; i < count; ++i) {
         if(candidates[i] == block) {
            return this.weightMultiplier;
         }
      }

      return 1.0F;
   }

   @Override
   public final void onStart(Tile tile) {
      // Start passes amount 2 through call site cell 0, and end passes 1 through cell 2.
      applyStart(tile, 2);
   }

   @Override
   public final void onEnd(Tile tile) {
      applyEnd(tile, 1);
   }

   @Override
   public final int getStackLimit() {
      // Returns the stored sum basePriority + tier, fixed at construction.
      return this.priority;
   }

   // Bootstrap method: binds a virtual method located through decoded class and method names.
   private static Object bootstrapFirst(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // A single slot is enough because this one bootstrap method is the only writer in this
      // class.
      if(bootstrapCache == null) {
         bootstrapCache = new Object[1];
      }

      if(bootstrapCache[0] == null) {
         // The lookup type drops the receiver, so for (Tile,int)void it searches for a method
         // taking int and returning void, and asType then restores the Tile receiver.
         bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[0];
   }

   /**
    * Links cell 0 once and then invokes its target with tile and amount; a linking error is cached
    * and rethrown on every call.
    */
   private static void applyStart(Tile tile, int amount) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(applyBootstrap(), MethodHandles.lookup(), "", applyType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(tile, amount);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * applyStart and applyEnd both get their bootstrap handle here, so cell 1 is resolved once and
    * reused for both links.
    */
   private static MethodHandle applyBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(WeightedSurfaceRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = {Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static MethodType applyType() {
      Class<?>[] parameters = {Tile.class, int.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static void applyEnd(Tile tile, int amount) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
      if(linked == null) {
         try {
            // Uses the same bootstrap handle and type as applyStart, but its own cell 2, so a
            // failure cached for one site leaves the other unaffected.
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(applyBootstrap(), MethodHandles.lookup(), "", applyType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(tile, amount);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static transient volatile Object[] bootstrapCache;

   // Per-index cache of a linked call site, or of the error raised while linking it.
   private static final class CallSiteLinkage {
      /**
       * Cells 0 and 2 hold the start and end call sites, and cell 1 holds their shared bootstrap
       * handle.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(3);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         // The first completed link wins, and racing results are discarded.
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object ... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else {
               // The site's target type must equal applyType exactly; otherwise the
               // WrongMethodTypeException is wrapped below.
               if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            // Non-Error throwables become BootstrapMethodError, a LinkageError that applyStart and
            // applyEnd catch and cache.
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object ... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               // Casts or unboxes the bootstrap's result to the class in arguments[2].
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned as is; anything else gets a matching error whose cause
         // is set below.
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error;
            if(thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            } else {
               error = new IncompatibleClassChangeError(thrown.getMessage());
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

      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The unchecked cast lets any throwable escape unchanged through a method that declares
         // only T.
         throw (T) thrown;
      }
   }
}
