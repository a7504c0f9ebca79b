/*
 * Places a configured block id on top of a clay block when the item is used on that block's top
 * face, as long as the block is not on the world's outer layer, and then lowers the tile's level
 * by one. The world is read and written through two call sites that are linked on first use.
 * blockIdAt and setBlockAt each get a bootstrap method handle, ask it for a CallSite, and invoke
 * that site's target exactly. The nested CallSiteLinkage table holds each linked site or bootstrap
 * handle, or the LinkageError raised while linking it. Linking therefore runs once per cell, and
 * later calls either reuse the result or rethrow the same error.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BlockSpreadRule extends Item {
   public BlockSpreadRule(int fillValue) {
      super(39);
      this.fillValue = fillValue;
   }

   @Override
   public final boolean useOnBlock(Tile tile, World world, int x, int y, int z, int side) {
      // Only side 1 is handled; any other face returns false before the world is touched.
      if(side != 1) {
         return false;
      } else if(x > 0 && y > 0 && z > 0 && x < world.rowStride - 1 && y < world.height - 1 && z < world.depth - 1) {
         // This read goes through the linked call site, so the first use can trigger linking and
         // throw a LinkageError.
         if(blockIdAt(world, x, y, z) == Block.CLAY.id) {
            // The boolean from setBlockAt is ignored, so the level drop and the true result follow
            // any matching clay block.
            setBlockAt(world, x, y + 1, z, this.fillValue);
            --tile.level;
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   // Bootstrap methods: each binds a virtual method located through decoded class and method names.
   private static Object bootstrapFirst(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(bootstrapCache == null) {
         bootstrapCache = new Object[2];
      }

      // This method uses slot 1 and bootstrapSecond uses slot 0. The lookup drops the receiver
      // from the call type and asType restores it, so a call type (World,int,int,int)int searches
      // for a method taking (int,int,int) and returning int.
      if(bootstrapCache[1] == null) {
         bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[1];
   }

   private static Object bootstrapSecond(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(bootstrapCache == null) {
         bootstrapCache = new Object[2];
      }

      if(bootstrapCache[0] == null) {
         // Same steps as bootstrapFirst, with names from StringDecoderA, kept in slot 0 so the two
         // bootstrap methods never overwrite each other's site.
         bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return bootstrapCache[0];
   }

   private static int blockIdAt(World world, int x, int y, int z) {
      // Reading the cell first avoids relinking; linking runs only while the cell is empty, and
      // keep publishes the first stored outcome so racing threads use the same site.
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
      if(linked == null) {
         try {
            // Linking passes this class's lookup, an empty name and the expected type; site
            // rejects any result that is not a CallSite of exactly that type.
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(blockIdAtBootstrap(), MethodHandles.lookup(), "", blockIdAtType()), null);
         } catch (LinkageError error) {
            // A failed link is cached too, so every later call rethrows this same error instead of
            // retrying.
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the call's static type to match the target exactly; the int cast and
         // argument types reproduce blockIdAtType, which site already checked at link time.
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         // pass rethrows the target's exception unchanged, checked or not; the throw keyword only
         // tells the compiler the path ends here.
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Resolves the static bootstrap method used to link cell 0 and caches it in cell 1; reflective
    * failures become LinkageErrors so they are cached and rethrown like linking errors.
    */
   private static MethodHandle blockIdAtBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(BlockSpreadRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   /**
    * Signature shared by every bootstrap method; the Object first parameter receives the Lookup
    * that site passes.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static MethodType blockIdAtType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class};
      return MethodType.methodType(int.class, parameters);
   }

   /**
    * Writes blockId at the coordinates through call site cell 2, linked and cached the same way as
    * blockIdAt, and returns the target's boolean.
    */
   private static boolean setBlockAt(World world, int x, int y, int z, int blockId) {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(setBlockAtBootstrap(), MethodHandles.lookup(), "", setBlockAtType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, blockId);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodHandle setBlockAtBootstrap() {
      CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
      if(linked == null) {
         try {
            linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(BlockSpreadRule.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(3, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType setBlockAtType() {
      Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   /**
    * Block id placed above the clay block on a successful use.
    */
   private int fillValue;
   /**
    * Created on the first bootstrap call and indexed per bootstrap method; once a slot holds its
    * ConstantCallSite, that method's lookup does not run again.
    */
   private static transient volatile Object[] bootstrapCache;

   // Per-index cache of a linked call site, or of the error raised while linking it.
   private static final class CallSiteLinkage {
      /**
       * Cells 0 and 2 hold the blockIdAt and setBlockAt call sites, and cells 1 and 3 hold their
       * bootstrap handles.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(4);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet stores only into an empty cell, so when two threads link at once the
         // loser's entry is dropped and both return the winner's.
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
               // These runtime exceptions are not Errors, so the catch below wraps them in
               // BootstrapMethodError, which callers catch as a LinkageError and cache.
               throw new ClassCastException();
            } else {
               if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Accepts only a bootstrap with at least two parameters whose first is a Lookup, runs it,
       * and casts or unboxes its result to the class in arguments[2].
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
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error;
            // The base mapping is IllegalAccessError or IncompatibleClassChangeError, and the
            // NoSuchMethod and NoSuchField checks then override it; a ClassNotFoundException, for
            // example, ends up as IncompatibleClassChangeError.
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

            // The cause becomes the reflective exception's own cause, or the exception itself when
            // it has none.
            error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return error;
         }
      }

      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // Erasure makes this cast unchecked, so the throwable leaves unchanged; callers infer T
         // as RuntimeException and need no throws clause.
         throw (T) thrown;
      }
   }
}
