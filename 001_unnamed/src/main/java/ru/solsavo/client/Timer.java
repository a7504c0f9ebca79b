/*
 * Turns readings from two clocks into whole ticks plus a fractional remainder on each updateTimer
 * call, and corrects drift between the clocks with a ratio that adapts slowly. Each clock reading
 * goes through a static helper. On first use the helper runs a bootstrap handle to build a call
 * site, then caches that site, or the LinkageError from building it, in a shared Linkage cell that
 * later calls reuse. The field initializers read both clocks, so drift is measured from when the
 * object is constructed.
 */
package ru.solsavo.client;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Timer {
   /**
    * Scales seconds of elapsed time into ticks: at 20, one clamped second yields 20 ticks, which
    * the cap in updateTimer then cuts to 10.
    */
   float ticksPerSecond = 20.0F;
   /**
    * Previous reading of the second clock, in seconds; it starts at zero, so the first update
    * measures from zero and is clamped.
    */
   private double lastSeconds;
   public int elapsedTicks;
   public float partialTicks;
   private float timerSpeed = 1.0F;
   /**
    * Carries the fraction of a tick left over between updates, so short frames still add up to
    * whole ticks.
    */
   private float elapsedPartialTicks = 0.0F;
   /**
    * Baselines for the drift measurement, taken when the object is built and reset at each resync.
    */
   private long lastSyncMillis = millisForInit();
   private long lastSyncNanoMillis = nanosForInit() / 1000000L;
   /**
    * Ratio of first-clock milliseconds to second-clock milliseconds, applied to every delta.
    */
   private double timeSyncAdjustment = 1.0D;
   /**
    * Two-slot cache for the bootstrap methods, created by whichever of them runs first.
    */
   private static transient volatile Object[] callSites;

   // Advances the tick counter, smoothing the ratio between the two clocks once per second.
   public final void updateTimer() {
      long now;
      long elapsedMillis = (now = millisForUpdate()) - this.lastSyncMillis;
      long nanoMillis = nanosForUpdate() / 1000000L;
      double measured;
      // Resyncs only after more than a second has passed. For example, 1010 ms on the first clock
      // against 1000 ms on the second measures 1.01, and the ratio moves 20% of the way, from 1.0
      // to 1.002.
      if (elapsedMillis > 1000L) {
         measured = (double)elapsedMillis / (double)(nanoMillis - this.lastSyncNanoMillis);
         this.timeSyncAdjustment += (measured - this.timeSyncAdjustment) * (double)0.2F;
         this.lastSyncMillis = now;
         this.lastSyncNanoMillis = nanoMillis;
      }

      // If the first clock went backwards, only the baselines are reset and the ratio is kept.
      if (elapsedMillis < 0L) {
         this.lastSyncMillis = now;
         this.lastSyncNanoMillis = nanoMillis;
      }

      measured = (double)nanoMillis / 1000.0D;
      double delta = (measured - this.lastSeconds) * this.timeSyncAdjustment;
      this.lastSeconds = measured;
      // Clamping delta to 0..1 second stops a clock step or a long stall from producing negative
      // or huge tick counts.
      if (delta < 0.0D) {
         delta = 0.0D;
      }

      if (delta > 1.0D) {
         delta = 1.0D;
      }

      // Example: delta 0.06 s at speed 1 and 20 ticks per second adds 1.2, giving elapsedTicks 1
      // and a carry of 0.2.
      this.elapsedPartialTicks = (float)((double)this.elapsedPartialTicks + delta * (double)this.timerSpeed * (double)this.ticksPerSecond);
      this.elapsedTicks = (int)this.elapsedPartialTicks;
      this.elapsedPartialTicks -= (float)this.elapsedTicks;
      // The carry has already been reduced, so any ticks above 10 are dropped rather than
      // deferred.
      if (this.elapsedTicks > 10) {
         this.elapsedTicks = 10;
      }

      this.partialTicks = this.elapsedPartialTicks;
   }

   // Bootstrap that links the call site kept in slot 1 to a static target resolved by name.
   private static Object bootstrapSlotOne(Object caller, String name, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[2];
      }
      // Each slot is filled once, and the same ConstantCallSite is returned to every later link
      // request; asType adapts the handle to the requested type.
      if (callSites[1] == null) {
         callSites[1] = new ConstantCallSite(MethodHandles.lookup()
               .findStatic(Class.forName(StringCipher.decrypt("")),
               StringCipher.decrypt(""),
               type).asType(type));
      }
      return callSites[1];
   }

   // Bootstrap that links the call site kept in slot 0 to a static target resolved by name.
   private static Object bootstrapSlotZero(Object caller, String name, MethodType type) throws ClassNotFoundException,
         IllegalAccessException, NoSuchMethodException {
      if (callSites == null) {
         callSites = new Object[2];
      }
      if (callSites[0] == null) {
         callSites[0] = new ConstantCallSite(MethodHandles.lookup()
               .findStatic(Class.forName(StringCipher.decrypt("")),
               StringCipher.decrypt(""), type).asType(type));
      }
      return callSites[0];
   }

   /**
    * Cells 0 and 4 build separate call sites for the first clock from the same bootstrap handle,
    * which is cached in cell 1.
    */
   private static long millisForInit() {
      Object linked;
      if ((linked = Linkage.cells.get(0)) == null) {
         try {
            // site rejects a result that is not a CallSite or whose target type is not ()long.
            linked = Linkage.keep(0, Linkage.site(millisBootstrap(), MethodHandles.lookup(), "", longResultType()), (LinkageError)null);
         } catch (LinkageError error) {
            // A failed link is cached too, so every later call rethrows the same error from get.
            linked = Linkage.keep(0, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the exact ()long type, which site has already checked.
         return (long)((CallSite)((Linkage)linked).get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // pass rethrows any throwable, checked ones included, without wrapping it.
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle millisBootstrap() {
      Object linked;
      if ((linked = Linkage.cells.get(1)) == null) {
         try {
            // Finds a static method of this class that has the (Object, String, MethodType)Object
            // signature built by bootstrapType.
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Timer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            // Reflective failures are converted by failure into the matching LinkageError before
            // caching.
            linked = Linkage.keep(1, (Object)null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)((Linkage)linked).get();
   }

   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static MethodType longResultType() {
      Class[] parameters = new Class[0];
      return MethodType.methodType(Long.TYPE, parameters);
   }

   /**
    * Cells 2 and 5 do the same for the second clock, using the bootstrap handle cached in cell 3.
    */
   private static long nanosForInit() {
      Object linked;
      if ((linked = Linkage.cells.get(2)) == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(nanosBootstrap(), MethodHandles.lookup(), "", longResultType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, (Object)null, error);
         }
      }

      try {
         return (long)((CallSite)((Linkage)linked).get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle nanosBootstrap() {
      Object linked;
      if ((linked = Linkage.cells.get(3)) == null) {
         try {
            linked = Linkage.keep(3, MethodHandles.lookup().findStatic(Timer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(3, (Object)null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(3, (Object)null, error);
         }
      }

      return (MethodHandle)((Linkage)linked).get();
   }

   private static long millisForUpdate() {
      Object linked;
      if ((linked = Linkage.cells.get(4)) == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(millisBootstrap(), MethodHandles.lookup(), "", longResultType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, (Object)null, error);
         }
      }

      try {
         return (long)((CallSite)((Linkage)linked).get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static long nanosForUpdate() {
      Object linked;
      if ((linked = Linkage.cells.get(5)) == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(nanosBootstrap(), MethodHandles.lookup(), "", longResultType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, (Object)null, error);
         }
      }

      try {
         return (long)((CallSite)((Linkage)linked).get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Caches each resolved call site or handle, or the error raised while resolving it.
   private static final class Linkage {
      /**
       * Six cells: call sites in 0, 2, 4 and 5, and bootstrap handles in 1 and 3.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet keeps only the first stored result, so racing threads all return the same
         // cell content.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            // arguments[2] is the expected method type passed by the callers.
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

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires a bootstrap whose first parameter is a Lookup, then casts its result to the
            // class given in arguments[2].
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A cause that is already a LinkageError is returned as is; otherwise the exception type
       * selects IllegalAccessError, NoSuchMethodError, NoSuchFieldError, or
       * IncompatibleClassChangeError by default.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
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
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      /**
       * The cast to T is erased, so a checked throwable escapes without being declared; the return
       * type lets callers write throw.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
