package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.Random;

/**
 * Every static helper here sends one call through a MethodHandle that CallSiteLinker links on
 * first use. Cells 7 through 39 each belong to exactly one helper. Giving two helpers the same
 * number would hand one of them a site linked for another type, and its invokeExact would then
 * fail.
 */
public final class WorldRenderer2 implements RegionListener {

   private int cursorX;

   private int cursorY;

   private int cursorZ;

   private int cursorW;

   /**
    * This is the type of the wrapBuffer call site. It must stay equal to the (Buffer) cast and the
    * (IntBuffer, int) arguments used at invokeExact, or the call throws WrongMethodTypeException.
    */
   private static MethodType wrapBufferType() {
      return MethodType.methodType(Buffer.class, IntBuffer.class, int.class);
   }

   // Each call site is linked on first use and cached in its own cell of CallSiteLinker.
   private static Buffer wrapBuffer(IntBuffer src, int offset) {
      // A null cell means nothing has been stored for index 7 yet. Linking happens only on that
      // path, so later calls reuse whatever the cell holds.
      CallSiteLinker l = CallSiteLinker.cells.get(7);
      if (l == null) {
         try {
            // wrapBufferHandle() fills cell 8 before this site is built. A failed handle lookup
            // therefore surfaces here or at l.get(), not later.
            CallSite site = CallSiteLinker.site(wrapBufferHandle(), MethodHandles.lookup(), "\u3722",
                  wrapBufferType());
            l = CallSiteLinker.keep(7, site, null);
         } catch (LinkageError e) {
            // A LinkageError is stored in the cell instead of being thrown. Either way the cell
            // ends up filled, and what the stored failure does is left to l.get().
            l = CallSiteLinker.keep(7, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         // invokeExact matches the call exactly as written, cast included. Dropping the (Buffer)
         // cast or widening an argument type changes the symbolic type and breaks the call.
         return (Buffer) target.invokeExact(src, offset);
      } catch (Throwable t) {
         // invokeExact is declared to throw Throwable, so every call is wrapped. What reaches the
         // caller is whatever CallSiteLinker.pass(t) returns to be thrown.
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * This looks up the static target that backs wrapBuffer and caches it in cell 8. Linking the
    * site in wrapBuffer is the only use shown.
    */
   private static MethodHandle wrapBufferHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(8);
      if (l == null) {
         try {
            // findStatic resolves a static method of this class by its name and baseType(). Every
            // handle getter here follows the same lookup shape.
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u9401", baseType());
            l = CallSiteLinker.keep(8, mh, null);
         } catch (ReflectiveOperationException e) {
            // Checked reflective failures (no such method, no access) go through failure(e) before
            // they are stored. LinkageError is stored unchanged.
            l = CallSiteLinker.keep(8, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(8, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * randomFloat and its Second, Third and Fourth variants share one handle (cell 10) and one site
    * type. Each still owns its own site cell (9, 11, 12, 13), so each is linked and cached on its
    * own.
    */
   private static float randomFloat(Random random) {
      CallSiteLinker l = CallSiteLinker.cells.get(9);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(9, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(9, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         // The (float) cast and the single Random argument must match randomFloatType() exactly.
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle randomFloatHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(10);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u54a4", baseType());
            l = CallSiteLinker.keep(10, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(10, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(10, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * All four randomFloat sites use this type, so a change here must be matched in every one of
    * their invokeExact calls.
    */
   private static MethodType randomFloatType() {
      return MethodType.methodType(float.class, Random.class);
   }

   private static float randomFloatSecond(Random random) {
      CallSiteLinker l = CallSiteLinker.cells.get(11);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(11, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(11, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static float randomFloatThird(Random random) {
      CallSiteLinker l = CallSiteLinker.cells.get(12);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(12, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(12, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static float randomFloatFourth(Random random) {
      CallSiteLinker l = CallSiteLinker.cells.get(13);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(13, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(13, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * flushBatch and flushVertices share the site type void(VertexBatcher), but they link to
    * different handles (cells 15 and 22). Swapping the handle getters would silently swap their
    * targets.
    */
   private static void flushBatch(VertexBatcher batcher) {
      CallSiteLinker l = CallSiteLinker.cells.get(14);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627",
                  vertexBatcherType());
            l = CallSiteLinker.keep(14, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(14, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         // The target returns void, so it is invoked as a bare statement. Assigning or casting the
         // result would change the call's type and make invokeExact fail.
         target.invokeExact(batcher);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle flushBatchHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(15);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1ea3", baseType());
            l = CallSiteLinker.keep(15, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(15, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(15, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * This type is shared by flushBatch and flushVertices.
    */
   private static MethodType vertexBatcherType() {
      return MethodType.methodType(void.class, VertexBatcher.class);
   }

   /**
    * The four emitQuad helpers share one handle (cell 17) and one site type but use separate site
    * cells (16, 18, 19, 20). The five float parameters must stay float, because invokeExact does
    * no widening from int or double.
    */
   private static void emitQuad(VertexBatcher batcher, float nx, float ny, float nz, float pointX, float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(16);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(16, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(16, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle emitQuadHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(17);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u0930", baseType());
            l = CallSiteLinker.keep(17, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(17, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(17, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * The argument order is the batcher followed by nx, ny, nz, pointX and pointY. Reordering here
    * without matching every emitQuad call breaks them all.
    */
   private static MethodType emitQuadType() {
      return MethodType.methodType(void.class, VertexBatcher.class, float.class, float.class, float.class,
            float.class, float.class);
   }

   private static void emitQuadSecond(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(18);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(18, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(18, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static void emitQuadThird(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(19);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(19, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(19, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static void emitQuadFourth(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(20);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(20, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(20, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static void flushVertices(VertexBatcher batcher) {
      CallSiteLinker l = CallSiteLinker.cells.get(21);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac",
                  vertexBatcherType());
            l = CallSiteLinker.keep(21, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(21, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle flushVerticesHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(22);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u9cc5", baseType());
            l = CallSiteLinker.keep(22, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(22, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(22, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * addListener and notifyListener share listenerType() but resolve different handles (cells 24
    * and 26). The listener argument is typed RegionListener, so passing a subtype still matches
    * the site type.
    */
   private static void addListener(World world, RegionListener listener) {
      CallSiteLinker l = CallSiteLinker.cells.get(23);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(addListenerHandle(), MethodHandles.lookup(), "\u40b0",
                  listenerType());
            l = CallSiteLinker.keep(23, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(23, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(world, listener);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle addListenerHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(24);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub649", baseType());
            l = CallSiteLinker.keep(24, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(24, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(24, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType listenerType() {
      return MethodType.methodType(void.class, World.class, RegionListener.class);
   }

   private static void notifyListener(World world, RegionListener listener) {
      CallSiteLinker l = CallSiteLinker.cells.get(25);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(notifyListenerHandle(), MethodHandles.lookup(), "\u4f60",
                  listenerType());
            l = CallSiteLinker.keep(25, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(25, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(world, listener);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle notifyListenerHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(26);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6d3a", baseType());
            l = CallSiteLinker.keep(26, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(26, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(26, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static void renderChunkList(ChunkDisplayList chunkList) {
      CallSiteLinker l = CallSiteLinker.cells.get(27);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(renderChunkListHandle(), MethodHandles.lookup(), "\u6a45",
                  chunkListType());
            l = CallSiteLinker.keep(27, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(27, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(chunkList);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle renderChunkListHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(28);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6f26", baseType());
            l = CallSiteLinker.keep(28, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(28, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(28, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType chunkListType() {
      return MethodType.methodType(void.class, ChunkDisplayList.class);
   }

   /**
    * This helper links through baseHandle() and secondType() instead of a dedicated getter. The
    * (int) cast and the (IntBuffer, int) arguments must equal whatever secondType() returns.
    */
   private static int readBufferInt(IntBuffer buffer, int i) {
      CallSiteLinker l = CallSiteLinker.cells.get(29);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(baseHandle(), MethodHandles.lookup(), "\u75f2", secondType());
            l = CallSiteLinker.keep(29, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(29, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer, i);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * The five arguments reach the target in the order given by renderPassType(): RenderManager,
    * World, TextureManager, PlayerEntity, then partialTicks as float.
    */
   private static void renderWorldPass(RenderManager renderManager, World world, TextureManager textures,
         PlayerEntity player, float partialTicks) {
      CallSiteLinker l = CallSiteLinker.cells.get(30);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(renderPassHandle(), MethodHandles.lookup(), "\u459e",
                  renderPassType());
            l = CallSiteLinker.keep(30, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(30, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(renderManager, world, textures, player, partialTicks);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle renderPassHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(31);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ubecf", baseType());
            l = CallSiteLinker.keep(31, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(31, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(31, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType renderPassType() {
      return MethodType.methodType(void.class, RenderManager.class, World.class, TextureManager.class,
            PlayerEntity.class, float.class);
   }

   private static boolean isBoxInFrustum(FrustumCuller culler, BoundingBox box) {
      CallSiteLinker l = CallSiteLinker.cells.get(32);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(frustumTestHandle(), MethodHandles.lookup(), "\u62de",
                  frustumTestType());
            l = CallSiteLinker.keep(32, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(32, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         // The (boolean) cast is part of the exact type. Boxing the result to Boolean would not
         // match frustumTestType().
         return (boolean) target.invokeExact(culler, box);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle frustumTestHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(33);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u4996", baseType());
            l = CallSiteLinker.keep(33, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(33, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(33, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType frustumTestType() {
      return MethodType.methodType(boolean.class, FrustumCuller.class, BoundingBox.class);
   }

   /**
    * The x, y and z coordinates are passed as int and the result comes back as float, matching
    * sampleLightType() exactly.
    */
   private static float sampleLight(World world, int x, int y, int z) {
      CallSiteLinker l = CallSiteLinker.cells.get(34);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(sampleLightHandle(), MethodHandles.lookup(), "\uc856",
                  sampleLightType());
            l = CallSiteLinker.keep(34, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(34, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(world, x, y, z);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle sampleLightHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(35);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6ea3", baseType());
            l = CallSiteLinker.keep(35, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(35, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(35, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType sampleLightType() {
      return MethodType.methodType(float.class, World.class, int.class, int.class, int.class);
   }

   private static float entityValue(Entity entity) {
      CallSiteLinker l = CallSiteLinker.cells.get(36);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(entityValueHandle(), MethodHandles.lookup(), "\uab0b",
                  entityValueType());
            l = CallSiteLinker.keep(36, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(36, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(entity);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle entityValueHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(37);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u4519", baseType());
            l = CallSiteLinker.keep(37, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(37, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(37, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType entityValueType() {
      return MethodType.methodType(float.class, Entity.class);
   }

   /**
    * The seven arguments follow drawOutlineType(): RenderManager, Entity, then px, py, scale, ha
    * and va as floats. Swapping any of the five floats still links, because the type cannot tell
    * them apart.
    */
   private static void drawEntityOutline(RenderManager renderManager, Entity entity, float px, float py,
         float scale, float ha, float va) {
      CallSiteLinker l = CallSiteLinker.cells.get(38);
      if (l == null) {
         try {
            CallSite site = CallSiteLinker.site(drawOutlineHandle(), MethodHandles.lookup(), "\u7538",
                  drawOutlineType());
            l = CallSiteLinker.keep(38, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(38, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(renderManager, entity, px, py, scale, ha, va);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle drawOutlineHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(39);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1208", baseType());
            l = CallSiteLinker.keep(39, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(39, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(39, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType drawOutlineType() {
      return MethodType.methodType(void.class, RenderManager.class, Entity.class, float.class, float.class,
            float.class, float.class, float.class);
   }

}
