/*
 * Right-clicking plays a sound at the player and spawns an ArrowEntity built from the world and
 * that player, but only if the player's inventory holds Item.BEDROCK's id. The inventory check,
 * the sound, the random draw and the spawn each run through their own call site, linked on first
 * use. Each site is linked through a bootstrap handle that is cached as well, so the nested
 * CallSiteLinkage table has eight cells: one site and one bootstrap handle per helper. Each cell
 * keeps its linked result or the LinkageError from linking, and the first stored outcome is the
 * one every thread sees. Four bootstrap methods fill the slots of bootstrapCache, each building
 * one ConstantCallSite.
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

public final class SoundEffectRule extends Item {
   /**
    * Passes 5 to the Item constructor and limits stacks to one item.
    */
   public SoundEffectRule() {
      super(5);
      this.stackSize = 1;
   }

   @Override
   public final Tile onRightClick(Tile stack, World world, PlayerEntity player) {
      // When this check fails nothing else runs and the stack is still returned; the first call
      // links cell 0.
      if(containsItem(player.inventory, Item.BEDROCK.id)) {
         // Volume is fixed at 1.0, and the pitch is 1 divided by a value starting at 0.8. If
         // nextFloat yields a value in [0, 1), a draw of 0 gives a pitch of 1.25, a draw of 0.5
         // gives 1 / (0.2 + 0.8) = 1.0, and the pitch always stays above 1/1.2.
         playSound(world, player, StringTable.decode(""), 1.0F, 1.0F / (nextFloat(this.random) * 0.4F + 0.8F));
         // The arrow is spawned after the sound in the same branch, so both happen only when the
         // inventory check passes.
         spawnEntity(world, new ArrowEntity(world, player));
      }

      // The same stack reference goes back to the caller whichever branch ran.
      return stack;
   }

   // Bootstrap methods: each binds a virtual method located through decoded class and method names.
   private static Object bootstrapFirst(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Four slots: bootstrapFourth uses 0, and bootstrapFirst, bootstrapSecond and bootstrapThird
      // use 1, 2 and 3.
      if(bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if(bootstrapCache[1] == null) {
         // The receiver type is dropped for the lookup and restored by asType, so a call type
         // (Inventory,int)boolean would search for a method taking int and returning boolean, with
         // the receiver passed first.
         bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[1];
   }

   private static Object bootstrapSecond(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if(bootstrapCache[2] == null) {
         // Same steps as bootstrapFirst in its own slot, so each bootstrap method builds its
         // ConstantCallSite at most once after the array exists.
         bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[2];
   }

   private static Object bootstrapThird(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if(bootstrapCache[3] == null) {
         // StringTable supplies the class and method names here.
         bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[3];
   }

   private static Object bootstrapFourth(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(bootstrapCache == null) {
         bootstrapCache = new Object[4];
      }

      if(bootstrapCache[0] == null) {
         // StringDecoderC supplies the names, and the site is kept in slot 0.
         bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[0];
   }

   /**
    * Checks the inventory for itemId through the call site in cell 0, whose bootstrap handle is
    * cached in cell 1.
    */
   private static boolean containsItem(Inventory inventory, int itemId) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
      if(linked == null) {
         try {
            // site requires a CallSite whose target type equals containsItemType, so once linking
            // succeeds the invokeExact below cannot fail on type.
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(containsItemBootstrap(), MethodHandles.lookup(), "", containsItemType()), null);
         } catch (LinkageError error) {
            // Caching the failure means a broken link reports the same error on every later call.
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(inventory, itemId);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Looks up a static bootstrap method in this class with bootstrapType and caches it in cell 1;
    * reflective exceptions are converted into LinkageErrors through failure.
    */
   private static MethodHandle containsItemBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(SoundEffectRule.class, "", bootstrapType()), null);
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

   private static MethodType containsItemType() {
      Class<?>[] parameters = {Inventory.class, int.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   /**
    * Plays the named sound for source in world through cell 2. The void target is invoked as a
    * plain statement so the call's type stays void, matching playSoundType exactly.
    */
   private static void playSound(World world, Entity source, String sound, float volume, float pitch) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(playSoundBootstrap(), MethodHandles.lookup(), "", playSoundType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(world, source, sound, volume, pitch);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle playSoundBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(SoundEffectRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(3, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType playSoundType() {
      Class<?>[] parameters = {World.class, Entity.class, String.class, float.class, float.class};
      return MethodType.methodType(void.class, parameters);
   }

   /**
    * Draws a float from random through cell 4, with its bootstrap handle in cell 5; the result
    * only feeds the pitch in onRightClick.
    */
   private static float nextFloat(Random random) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(nextFloatBootstrap(), MethodHandles.lookup(), "", nextFloatType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(4, null, error);
         }
      }

      try {
         return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle nextFloatBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(SoundEffectRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(5, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType nextFloatType() {
      Class<?>[] parameters = {Random.class};
      return MethodType.methodType(float.class, parameters);
   }

   /**
    * Adds entity to world through cell 6, with its bootstrap handle in cell 7.
    */
   private static void spawnEntity(World world, Entity entity) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(spawnEntityBootstrap(), MethodHandles.lookup(), "", spawnEntityType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(6, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(world, entity);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle spawnEntityBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(SoundEffectRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(7, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType spawnEntityType() {
      Class<?>[] parameters = {World.class, Entity.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static transient volatile Object[] bootstrapCache;

   // Per-index cache of a linked call site, or of the error raised while linking it.
   private static final class CallSiteLinkage {
      /**
       * Eight cells: even indices hold call sites and odd ones their bootstrap handles, in the
       * order containsItem, playSound, nextFloat, spawnEntity.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(8);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         // Only the first store into an empty cell counts, and the entry returned is whatever the
         // cell holds afterwards.
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         // Rethrowing the stored error makes a failed link fail the same way on every access.
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object ... arguments) {
         try {
            // Every caller passes lookup, name and type, so arguments[2] is always the expected
            // MethodType.
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else {
               // This exact type check mirrors invokeExact's rule, so a mismatch shows up once at
               // link time instead of on each call.
               if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            // Checked exceptions from a bootstrap, such as ClassNotFoundException from its class
            // lookup, arrive here wrapped in BootstrapMethodError.
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Runs only a bootstrap whose first parameter is a Lookup, and converts its result through
       * identity on the class in arguments[2].
       */
      static Object constant(MethodHandle bootstrap, Object ... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned directly; other reflective exceptions are mapped by
         // type, with NoSuchMethod and NoSuchField overriding the base choice.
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

            // The new error has no cause yet, so initCause can set it here exactly once.
            error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return error;
         }
      }

      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // With T inferred as RuntimeException, the compiler accepts any throwable here, so
         // callers can rethrow checked exceptions without declaring them.
         throw (T) thrown;
      }
   }
}
