/*
 * Gives a mob a one-time drop. The first hit from a LivingEntity spawns 1 plus randomInt(random,
 * 3) drops of Block.WOOL's id, and each drop's motion is nudged by float helper values. A flag
 * that is saved and read through NBT stops any repeat. Every random draw and the flag's NBT read
 * and write go through private static helpers. Each helper lazily links a call site into a slot of
 * the shared CallSiteLink.cells array, using a bootstrap handle cached in a neighbouring slot,
 * then invokes the site's target with exact types. A linking failure is stored in its slot and
 * thrown again on every later call.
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

public class ParticleSpawnerMob extends AbstractLinkedRule {

   /**
    * Set on the first living attack and never cleared here, so attackEntity spawns drops at most
    * once per entity.
    */
   private boolean spawned = false;
   /**
    * Lazily allocated four-slot cache for the ConstantCallSites built by the bootstrapFindVirtual
    * methods: slot 0 for D, 1 for A, 2 for B and 3 for C.
    */
   private static transient volatile Object[] callSites15;


   public ParticleSpawnerMob(World world) {
      super(world);
      super.displayName = StringDecoderB.decode("");
      this.setSize(0.9F, 1.3F);
   }

   @Override
   public final boolean attackEntity(Entity attacker, int damage) {
      // Setting the flag before the loop means a second hit, or a non-living attacker, skips
      // straight to the parent call.
      if(!this.spawned && attacker instanceof LivingEntity) {
         this.spawned = true;
         // Example: if randomInt returns 2, the count is 3 and three drops are spawned; the
         // leading 1 keeps at least one drop whenever the draw is zero or more.
         int count = 1 + randomInt(super.random, 3);

         for(int index = 0; index < count; ++index) {
            BouncingEntity drop = this.spawnItemDrop(Block.WOOL.id, 1, 1.0F);
            // The upward push is the lift draw times 0.05, so a draw of 0.8 adds 0.04 to motionY.
            drop.motionY += randomLift(super.random) * 0.05F;
            // Subtracting two separate draws lets the sideways push go either way: draws of 0.7
            // and 0.2 add (0.7 - 0.2) * 0.1 = 0.05 to motionX, and the next line builds Z the same
            // way.
            drop.motionX += (randomPosX(super.random) - randomNegX(super.random)) * 0.1F;
            drop.motionZ += (randomPosZ(super.random) - randomNegZ(super.random)) * 0.1F;
         }
      }

      // The parent always decides the result, whether or not drops were spawned.
      return super.attackEntity(attacker, damage);
   }

   @Override
   protected final void writeEntityToNBT(CompoundValue compound) {
      // Parent data is written first, then the flag; readEntityFromNBT keeps the same order.
      super.writeEntityToNBT(compound);
      writeSpawned(compound, StringDecoderC.decode(""), this.spawned);
   }

   @Override
   protected final void readEntityFromNBT(CompoundValue compound) {
      super.readEntityFromNBT(compound);
      this.spawned = readSpawned(compound, StringDecoderA.decode(""));
   }

   @Override
   protected final String getEntityString() {
      return StringTable.decode("");
   }

   @Override
   protected final String getHurtSound() {
      return StringDecoderA.decode("");
   }

   @Override
   protected final String getDeathSound() {
      return StringDecoderA.decode("");
   }

   @Override
   protected final String getIdleSound() {
      return StringDecoderB.decode("");
   }

   /**
    * Builds, once, a ConstantCallSite on a virtual method found by decoded class and method names,
    * ignoring the caller and name arguments. The first parameter type is dropped because
    * findVirtual takes the receiver separately, and asType adapts the handle back to the full site
    * type. Later calls return the cached site in slot 1.
    */
   private static Object bootstrapFindVirtualA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites15 == null) {
         callSites15 = new Object[4];
      }

      if(callSites15[1] == null) {
         callSites15[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites15[1];
   }

   /**
    * Same scheme as bootstrapFindVirtualA, using StringTable names and slot 2.
    */
   private static Object bootstrapFindVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites15 == null) {
         callSites15 = new Object[4];
      }

      if(callSites15[2] == null) {
         callSites15[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites15[2];
   }

   /**
    * Same scheme, using StringDecoderB names and slot 3.
    */
   private static Object bootstrapFindVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites15 == null) {
         callSites15 = new Object[4];
      }

      if(callSites15[3] == null) {
         callSites15[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites15[3];
   }

   /**
    * Same scheme, using StringTable names and slot 0.
    */
   private static Object bootstrapFindVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSites15 == null) {
         callSites15 = new Object[4];
      }

      if(callSites15[0] == null) {
         callSites15[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites15[0];
   }

   /**
    * Links cell 0 on first use. intBootstrap supplies the bootstrap handle, and site calls it with
    * a lookup, an empty name and intSiteType. keep then stores either the call site or the
    * LinkageError that linking raised. Only the first stored entry wins, so every caller uses one
    * site.
    */
   private static int randomInt(Random random, int bound) {
      CallSiteLink linked = CallSiteLink.cells.get(0);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(0, CallSiteLink.site(intBootstrap(), MethodHandles.lookup(), "", intSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(0, null, error);
         }
      }

      try {
         // invokeExact requires the call shape to match (Random, int) int exactly, which is why
         // the result is cast straight to int; any throwable from the target is rethrown unchanged
         // by pass.
         int result = (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Looks up a static bootstrap of the bootstrapType shape in this class and caches it in cell 1.
    * A ReflectiveOperationException is turned into a matching LinkageError by failure, so the same
    * error is thrown on each later call.
    */
   private static MethodHandle intBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(1);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ParticleSpawnerMob.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(1, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Matches the (Object, String, MethodType) Object signature of the bootstrapFindVirtual
    * methods; all four bootstrap lookups in this class use it.
    */
   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Must equal the target type of the linked site, or site throws WrongMethodTypeException.
    */
   private static MethodType intSiteType() {
      Class[] parameters = new Class[]{Random.class, Integer.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   /**
    * Same linking scheme on cell 2, with the float bootstrap and a (Random) float site.
    */
   private static float randomLift(Random random) {
      CallSiteLink linked = CallSiteLink.cells.get(2);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(2, CallSiteLink.site(floatBootstrap(), MethodHandles.lookup(), "", floatSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(2, null, error);
         }
      }

      try {
         float result = (float)((CallSite)linked.get()).getTarget().invokeExact(random);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Cell 3 holds the one bootstrap handle shared by all five float helpers, while each helper
    * links its own site in cells 2, 4, 5, 6 and 7.
    */
   private static MethodHandle floatBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(3);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(3, MethodHandles.lookup().findStatic(ParticleSpawnerMob.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(3, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType floatSiteType() {
      Class[] parameters = new Class[]{Random.class};
      return MethodType.methodType(Float.TYPE, parameters);
   }

   /**
    * Own site in cell 4, paired with randomNegX to form the X push.
    */
   private static float randomPosX(Random random) {
      CallSiteLink linked = CallSiteLink.cells.get(4);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(4, CallSiteLink.site(floatBootstrap(), MethodHandles.lookup(), "", floatSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(4, null, error);
         }
      }

      try {
         float result = (float)((CallSite)linked.get()).getTarget().invokeExact(random);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Own site in cell 5; its value is subtracted from randomPosX.
    */
   private static float randomNegX(Random random) {
      CallSiteLink linked = CallSiteLink.cells.get(5);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(5, CallSiteLink.site(floatBootstrap(), MethodHandles.lookup(), "", floatSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(5, null, error);
         }
      }

      try {
         float result = (float)((CallSite)linked.get()).getTarget().invokeExact(random);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Own site in cell 6, paired with randomNegZ to form the Z push.
    */
   private static float randomPosZ(Random random) {
      CallSiteLink linked = CallSiteLink.cells.get(6);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(6, CallSiteLink.site(floatBootstrap(), MethodHandles.lookup(), "", floatSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(6, null, error);
         }
      }

      try {
         float result = (float)((CallSite)linked.get()).getTarget().invokeExact(random);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Own site in cell 7; its value is subtracted from randomPosZ.
    */
   private static float randomNegZ(Random random) {
      CallSiteLink linked = CallSiteLink.cells.get(7);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(7, CallSiteLink.site(floatBootstrap(), MethodHandles.lookup(), "", floatSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(7, null, error);
         }
      }

      try {
         float result = (float)((CallSite)linked.get()).getTarget().invokeExact(random);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Links cell 8 through writeBootstrap with a (CompoundValue, String, boolean) void site; no
    * result is read because the site type is void.
    */
   private static void writeSpawned(CompoundValue compound, String key, boolean value) {
      CallSiteLink linked = CallSiteLink.cells.get(8);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(8, CallSiteLink.site(writeBootstrap(), MethodHandles.lookup(), "", writeSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(8, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(compound, key, value);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Cell 9 caches the bootstrap handle for the write site.
    */
   private static MethodHandle writeBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(9);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(9, MethodHandles.lookup().findStatic(ParticleSpawnerMob.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(9, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(9, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType writeSiteType() {
      Class[] parameters = new Class[]{CompoundValue.class, String.class, Boolean.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Links cell 10 through readBootstrap with a (CompoundValue, String) boolean site and returns
    * its boolean result.
    */
   private static boolean readSpawned(CompoundValue compound, String key) {
      CallSiteLink linked = CallSiteLink.cells.get(10);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(10, CallSiteLink.site(readBootstrap(), MethodHandles.lookup(), "", readSiteType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(10, null, error);
         }
      }

      try {
         boolean result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(compound, key);
         return result;
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   /**
    * Cell 11 caches the bootstrap handle for the read site.
    */
   private static MethodHandle readBootstrap() {
      CallSiteLink linked = CallSiteLink.cells.get(11);
      if(linked == null) {
         try {
            linked = CallSiteLink.keep(11, MethodHandles.lookup().findStatic(ParticleSpawnerMob.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLink.keep(11, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLink.keep(11, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType readSiteType() {
      Class[] parameters = new Class[]{CompoundValue.class, String.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }


   // Holds one linked call site or bootstrap handle per slot, or the error that linking raised.
   private static final class CallSiteLink {

      /**
       * Twelve cells: 0 and 1 hold the int site and its bootstrap; 2 and 4 to 7 hold float sites,
       * with 3 as their bootstrap; 8 and 9 hold the write site and its bootstrap; 10 and 11 hold
       * the read site and its bootstrap.
       */
      static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(12);
      /**
       * Only one of value and error is meaningful: value after a successful link, error after a
       * failed one.
       */
      final Object value;
      final LinkageError error;


      CallSiteLink(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet stores only into an empty cell, and the re-read returns whichever entry won.
       * Threads linking at the same time therefore all share the first stored result.
       */
      static CallSiteLink keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLink(value, error));
         return cells.get(cell);
      }

      /**
       * A stored error is thrown on every call, so a failed link is never retried.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Arguments are lookup, name and expected type, so index 2 is the type the target must have.
       * A result that is not a CallSite raises ClassCastException, and a mismatched target type
       * raises WrongMethodTypeException. Errors pass through, and any other throwable is wrapped
       * in BootstrapMethodError.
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
       * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup. It
       * then passes the bootstrap's result through an identity handle for the class in args[2],
       * which casts it to that class.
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
       * A LinkageError cause is returned as is. Otherwise the error type follows the exception:
       * IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
       * NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError, and anything else gives
       * IncompatibleClassChangeError. Example: a NoSuchMethodException with no cause becomes a
       * NoSuchMethodError whose cause is that exception.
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
       * The unchecked cast to T lets any throwable, checked ones included, leave callers that
       * declare none. It never returns; the RuntimeException return type only lets callers write
       * throw pass(...).
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
