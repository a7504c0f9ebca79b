/*
 * Draws the first-person screen overlays and the held item, and moves the held item through its
 * equip and swing animations. renderFireOverlay draws two tilted flame quads while the player's
 * fireTicks is positive, then a full-screen tinted quad when hasOverlay says so. renderHeldItem
 * reads lastTarget, offset and timer, which tick advances once per game tick and which
 * startAnimation, resetOffset and clearOffset reset. Several calls go through private static
 * helpers that link a CallSite on first use and keep it, or the linkage error, in a numbered cell
 * of CallLinkage.cells. The call sites come from bootstrap methods that keep ConstantCallSites in
 * linkCache.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

import ru.solsavo.client.SolsaVo;

public final class FireOverlayRenderer {

   /**
    * Supplies the player, its inventory and the texture manager read by every render and tick
    * call.
    */
   private SolsaVo game;
   /**
    * Used only for held blocks that are drawn as a 3D model rather than a flat sprite.
    */
   private BlockRenderer blockRenderer;
   /**
    * Stack currently drawn in hand, or null for nothing; tick replaces it only after offset has
    * fallen below 0.1, so a new stack appears only once the old one is lowered out of view.
    */
   private Tile lastTarget = null;
   /**
    * Equip height from 0 (fully lowered) to 1 (fully raised); renderHeldItem lowers the item by (1
    * - offset) * 0.6.
    */
   private float offset = 0.0F;
   /**
    * Swing progress in ticks; renderHeldItem reads values 0 to 7, and startAnimation seeds -1 so
    * the first tick brings it to 0.
    */
   private int timer = 0;
   /**
    * True while a swing runs; tick clears it when timer reaches 8.
    */
   private boolean animating = false;
   // Call sites built by the bootstrap methods, one per slot
   private static transient volatile Object[] linkCache;


   public FireOverlayRenderer(SolsaVo game) {
      this.blockRenderer = new BlockRenderer();
      this.game = game;
   }

   /**
    * Alpha testing stays off for both layers and is turned back on at the end; each layer restores
    * opaque white colour and disables blending so later drawing is not tinted or blended.
    */
   public final void renderFireOverlay(float partialTicks) {
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      int side;
      // The flame layer is drawn only while fireTicks is positive, so zero or negative values skip
      // it.
      if(this.game.player.fireTicks > 0) {
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, loadFireTexture(this.game.textures, StringDecoder.decode("")));
         VertexBatcher batcher = VertexBatcher.instance;
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         float halfSize = 0.5F;

         // One quad per side: the sign (side << 1) - 1 is -1 for side 0 and +1 for side 1, so side
         // 0 moves right by 0.24 and turns -10 degrees, and side 1 moves left by 0.24 and turns
         // +10 degrees.
         for(side = 0; side < 2; ++side) {
            GL11.glPushMatrix();
            // The atlas is a 16 by 16 grid of 16-pixel cells on 256 pixels; adding side << 4 picks
            // the cell one row below for the second quad.
            int textureIndex = Block.MOB_SPAWNER.metadataLevel + (side << 4);
            // Column is index & 15 times 16 pixels and row pixels are index & 240 (row times 16);
            // for index 31 that gives texX 240 and texY 16, so minU is 240/256 = 0.9375.
            int texX = (textureIndex & 15) << 4;
            int texY = textureIndex & 240;
            float minU = (float)texX / 256.0F;
            // Adding 15.99 instead of 16 keeps the far edge just short of the next cell's first
            // texel.
            float maxU = ((float)texX + 15.99F) / 256.0F;
            float minV = (float)texY / 256.0F;
            float maxV = ((float)texY + 15.99F) / 256.0F;
            GL11.glTranslatef(-((float)((side << 1) - 1) * 0.24F), -0.3F, 0.0F);
            GL11.glRotatef((float)((side << 1) - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            // The quad begin, four vertices and draw must run in this order; each helper links its
            // own call site on its first use.
            beginFireQuads(batcher);
            // The u coordinates are swapped, left vertices taking maxU and right ones minU, so
            // each flame is mirrored horizontally; z of -0.5 places it in front of the camera.
            vertexBottomLeft(batcher, -halfSize, -halfSize, -halfSize, maxU, maxV);
            vertexBottomRight(batcher, halfSize, -halfSize, -halfSize, minU, maxV);
            vertexTopRight(batcher, halfSize, halfSize, -halfSize, minU, minV);
            vertexTopLeft(batcher, -halfSize, halfSize, -halfSize, maxU, minV);
            drawFireQuads(batcher);
            GL11.glPopMatrix();
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glDisable(GL11.GL_BLEND);
      }

      // The second layer is tinted grey by overlayBrightness and drawn at half opacity over the
      // flames.
      if(hasOverlay(this.game.player)) {
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, loadOverlayTexture(this.game.textures, StringDecoder.decode("")));
         VertexBatcher batcher = VertexBatcher.instance;
         float brightness = overlayBrightness(this.game.player);
         GL11.glColor4f(brightness, brightness, brightness, 0.5F);
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         GL11.glPushMatrix();
         beginOverlayQuads(batcher);
         // Covers x and y from -1 to 1 at z -0.5 with the whole texture; v is 1 at the bottom and
         // 0 at the top so the image stands upright.
         batcher.vertexWithTexCoord(-1.0F, -1.0F, -0.5F, 0.0F, 1.0F);
         batcher.vertexWithTexCoord(1.0F, -1.0F, -0.5F, 1.0F, 1.0F);
         batcher.vertexWithTexCoord(1.0F, 1.0F, -0.5F, 1.0F, 0.0F);
         batcher.vertexWithTexCoord(-1.0F, 1.0F, -0.5F, 0.0F, 0.0F);
         drawOverlayQuads(batcher);
         GL11.glPopMatrix();
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glDisable(GL11.GL_BLEND);
      }

      GL11.glEnable(GL11.GL_ALPHA_TEST);
   }

   // The held stack in the first-person view, lowered by the equip offset and moved by the swing.
   public final void renderHeldItem(float partialTicks) {
      Tile held = this.lastTarget;
      if(held != null) {
         float swing = 0.0F;
         if(this.animating) {
            // The swing fraction runs from 0 toward 1 over timer 0 to 7; for timer 3 and
            // partialTicks 0.5 it is 3.5 / 8 = 0.4375, and it stays 0 when no swing runs.
            swing = ((float)this.timer + partialTicks) / 8.0F;
         }

         // Multiplying by pi gives the lookup an argument from 0 to about pi across the swing.
         float swingSin = TrigTable.sinLookup(swing * 3.1415927F);
         float brightness = this.game.player.getBrightness();
         GL11.glColor4f(brightness, brightness, brightness, 1.0F);
         GL11.glPushMatrix();
         // The swing shifts the item left, up and toward the camera, while a partly equipped item
         // sits lower; offset 0.4 with no swing gives y = -0.52 - 0.6 * 0.6 = -0.88.
         GL11.glTranslatef(0.56F - swingSin * 0.3F, -0.52F - (1.0F - this.offset) * 0.6F + swingSin * 0.2F, -0.72F - swingSin * 0.2F);
         GL11.glRotatef(-swingSin * 30.0F, 1.0F, 0.0F, 0.0F);
         // The typeId < 256 test comes first, so Block.BLOCKS is indexed only for ids below 256;
         // such a block with a dropped count of zero is drawn as a turned, scaled 3D model.
         if(held.typeId < 256 && Block.BLOCKS[held.typeId].getDroppedCount() == 0) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, loadFireTexture(this.game.textures, StringDecoder.decode("")));
            GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(0.4F, 0.4F, 0.4F);
            this.blockRenderer.renderBlockOnInventory(Block.BLOCKS[held.typeId]);
         } else {
            // Other stacks are flat sprites, taken from the block atlas for ids below 256 and from
            // a second atlas otherwise.
            if(held.typeId < 256) {
               GL11.glBindTexture(GL11.GL_TEXTURE_2D, loadFireTexture(this.game.textures, StringDecoder.decode("")));
            } else {
               GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.game.textures.loadTexture(StringDecoderB.decode("")));
            }

            // The atlas cell comes from the item's getMaxDamage value and is mapped to u and v
            // with the same 16 by 16 cell arithmetic as the flames.
            int textureIndex = held.getItem().getMaxDamage();
            float minU = (float)((textureIndex & 15) << 4) / 256.0F;
            float maxU = ((float)((textureIndex & 15) << 4) + 15.99F) / 256.0F;
            float minV = (float)(textureIndex & 240) / 256.0F;
            float maxV = ((float)(textureIndex & 240) + 15.99F) / 256.0F;
            VertexBatcher batcher = VertexBatcher.instance;
            batcher.beginQuads();
            // A 0.5-unit square at z 0 with unmirrored u, unlike the flame quads; it is drawn
            // through the batcher directly rather than through linked calls.
            batcher.vertexWithTexCoord(-0.25F, -0.25F, 0.0F, minU, maxV);
            batcher.vertexWithTexCoord(0.25F, -0.25F, 0.0F, maxU, maxV);
            batcher.vertexWithTexCoord(0.25F, 0.25F, 0.0F, maxU, minV);
            batcher.vertexWithTexCoord(-0.25F, 0.25F, 0.0F, minU, minV);
            batcher.flush();
         }

         GL11.glPopMatrix();
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   /**
    * Runs once per game tick; after startAnimation a swing takes nine ticks, timer going -1, 0,
    * ... 7, then reaching 8 and being reset to 0 with animating cleared.
    */
   public final void tick() {
      if(this.animating) {
         ++this.timer;
         if(this.timer == 8) {
            this.timer = 0;
            this.animating = false;
         }
      }

      // The target height is 1 only when the selected stack is the same object as lastTarget,
      // compared by reference, and 0 otherwise.
      Tile selected = selectedTile(this.game.player.inventory);
      float step = 0.0F;
      if(selected == this.lastTarget) {
         step = 1.0F;
      }

      float maxStep = 0.4F;
      // Moves offset toward the target by at most 0.4 per tick; switching from offset 1 gives
      // about 0.6, 0.2, then 0, which is below 0.1 and installs the new stack, and later ticks
      // raise it by 0.4, 0.4 and 0.2.
      if((step -= this.offset) < -maxStep) {
         step = -maxStep;
      }

      if(step > maxStep) {
         step = maxStep;
      }

      this.offset += step;
      // The swap waits until the item is nearly lowered; a null lastTarget with a selected stack
      // also lowers to 0 before the stack is taken.
      if(this.offset < 0.1F) {
         this.lastTarget = selected;
      }

   }

   /**
    * With offset 0 the item is drawn fully lowered; on the next tick a different selected stack is
    * taken at once, since the clamped step is 0 and offset stays below 0.1.
    */
   public final void resetOffset() {
      this.offset = 0.0F;
   }

   /**
    * Restarts any swing in progress; -1 lets the increment in tick bring the timer to 0 before the
    * first frame that reads it.
    */
   public final void startAnimation() {
      this.timer = -1;
      this.animating = true;
   }

   public final void clearOffset() {
      this.offset = 0.0F;
   }

   /**
    * Uses cell 0 for its call site, built from the handle returned by textureBootstrap; a
    * LinkageError while linking is stored, so every later call rethrows that same error rather
    * than retrying.
    */
   private static int loadFireTexture(TextureManager textures, String name) {
      CallLinkage linked = CallLinkage.cells.get(0);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(0, CallLinkage.site(textureBootstrap(), MethodHandles.lookup(), "", textureSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(0, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the int cast and the (TextureManager, String) argument types to match
         // the site type exactly; anything the target throws is rethrown unwrapped through pass.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(textures, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Finds a static method of this class with the bootstrapType shape and keeps it in cell 1,
    * shared by both texture helpers; a failed lookup is turned into a LinkageError and stored.
    */
   private static MethodHandle textureBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(1);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(1, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Matches the (Object, String, MethodType) shape of the bootstrapSlot methods and of the three
    * arguments that CallLinkage.site passes.
    */
   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * CallLinkage.site compares the linked target's type with this one, so it must equal what
    * loadFireTexture and loadOverlayTexture pass to invokeExact.
    */
   private static MethodType textureSiteType() {
      Class[] parameters = new Class[]{TextureManager.class, String.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   /**
    * Cell 2 holds this call site; beginOverlayQuads links a separate site in cell 16 from the same
    * bootstrap handle.
    */
   private static void beginFireQuads(VertexBatcher batcher) {
      CallLinkage linked = CallLinkage.cells.get(2);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(2, CallLinkage.site(beginBootstrap(), MethodHandles.lookup(), "", batcherSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(2, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 3 holds the bootstrap handle shared by both begin helpers.
    */
   private static MethodHandle beginBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(3);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(3, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(3, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Shared by the begin and draw helpers, which all take only the batcher and return nothing.
    */
   private static MethodType batcherSiteType() {
      Class[] parameters = new Class[]{VertexBatcher.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 4; the other three vertex helpers use cells 6, 7 and 8 but share the bootstrap handle in
    * cell 5.
    */
   private static void vertexBottomLeft(VertexBatcher batcher, float x, float y, float z, float u, float v) {
      CallLinkage linked = CallLinkage.cells.get(4);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(4, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(4, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle vertexBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(5);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(5, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(5, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The receiver followed by x, y, z, u and v as primitive floats, matching the invokeExact
    * argument list.
    */
   private static MethodType vertexSiteType() {
      Class[] parameters = new Class[]{VertexBatcher.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void vertexBottomRight(VertexBatcher batcher, float x, float y, float z, float u, float v) {
      CallLinkage linked = CallLinkage.cells.get(6);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(6, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(6, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void vertexTopRight(VertexBatcher batcher, float x, float y, float z, float u, float v) {
      CallLinkage linked = CallLinkage.cells.get(7);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(7, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(7, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void vertexTopLeft(VertexBatcher batcher, float x, float y, float z, float u, float v) {
      CallLinkage linked = CallLinkage.cells.get(8);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(8, CallLinkage.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(8, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher, x, y, z, u, v);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 9; drawOverlayQuads uses cell 17 with the same bootstrap handle from cell 10.
    */
   private static void drawFireQuads(VertexBatcher batcher) {
      CallLinkage linked = CallLinkage.cells.get(9);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(9, CallLinkage.site(drawBootstrap(), MethodHandles.lookup(), "", batcherSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(9, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle drawBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(10);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(10, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(10, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(10, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Cell 11 holds this call site; its target must return a primitive boolean for the exact invoke
    * to succeed.
    */
   private static boolean hasOverlay(PlayerInventoryStore player) {
      CallLinkage linked = CallLinkage.cells.get(11);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(11, CallLinkage.site(overlayCheckBootstrap(), MethodHandles.lookup(), "", overlayCheckType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(11, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle overlayCheckBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(12);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(12, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(12, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(12, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType overlayCheckType() {
      Class[] parameters = new Class[]{PlayerInventoryStore.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Separate call site in cell 13, but built from the same bootstrap handle as loadFireTexture.
    */
   private static int loadOverlayTexture(TextureManager textures, String name) {
      CallLinkage linked = CallLinkage.cells.get(13);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(13, CallLinkage.site(textureBootstrap(), MethodHandles.lookup(), "", textureSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(13, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(textures, name);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cells 14 and 15 hold this call site and its bootstrap; the result is used as the grey level
    * of the overlay tint.
    */
   private static float overlayBrightness(PlayerInventoryStore player) {
      CallLinkage linked = CallLinkage.cells.get(14);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(14, CallLinkage.site(brightnessBootstrap(), MethodHandles.lookup(), "", brightnessType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(14, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle brightnessBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(15);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(15, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(15, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(15, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType brightnessType() {
      Class[] parameters = new Class[]{PlayerInventoryStore.class};
      return MethodType.methodType(Float.TYPE, parameters);
   }

   private static void beginOverlayQuads(VertexBatcher batcher) {
      CallLinkage linked = CallLinkage.cells.get(16);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(16, CallLinkage.site(beginBootstrap(), MethodHandles.lookup(), "", batcherSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(16, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static void drawOverlayQuads(VertexBatcher batcher) {
      CallLinkage linked = CallLinkage.cells.get(17);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(17, CallLinkage.site(drawBootstrap(), MethodHandles.lookup(), "", batcherSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(17, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(batcher);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cells 18 and 19 hold this call site and its bootstrap; tick compares the returned Tile with
    * lastTarget by reference.
    */
   private static Tile selectedTile(Inventory inventory) {
      CallLinkage linked = CallLinkage.cells.get(18);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(18, CallLinkage.site(tileBootstrap(), MethodHandles.lookup(), "", tileSiteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(18, (Object)null, error);
         }
      }

      try {
         return (Tile)((CallSite)linked.get()).getTarget().invokeExact(inventory);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle tileBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(19);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(19, MethodHandles.lookup().findStatic(FireOverlayRenderer.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(19, (Object)null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(19, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType tileSiteType() {
      Class[] parameters = new Class[]{Inventory.class};
      return MethodType.methodType(Tile.class, parameters);
   }

   /**
    * Creates the seven-slot linkCache on first use, one slot per bootstrapSlot method, and builds
    * the slot's site once; a later request gets the cached site whatever type it asks for.
    */
   private static Object bootstrapSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[0] == null) {
         // Drops the receiver from the requested type to look up the virtual method, then asType
         // restores the full type; for (VertexBatcher, float x5)void the lookup uses (float
         // x5)void. The class and method names come from StringTable.decode.
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[0] = callSite;
      }

      return linkCache[0];
   }

   private static Object bootstrapSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[1] == null) {
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[1] = callSite;
      }

      return linkCache[1];
   }

   private static Object bootstrapSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[2] == null) {
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[2] = callSite;
      }

      return linkCache[2];
   }

   private static Object bootstrapSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[3] == null) {
         // This slot decodes its class and method names with StringDecoder instead of StringTable.
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[3] = callSite;
      }

      return linkCache[3];
   }

   private static Object bootstrapSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[4] == null) {
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[4] = callSite;
      }

      return linkCache[4];
   }

   private static Object bootstrapSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[5] == null) {
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[5] = callSite;
      }

      return linkCache[5];
   }

   private static Object bootstrapSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(linkCache == null) {
         linkCache = new Object[7];
      }

      if(linkCache[6] == null) {
         ConstantCallSite callSite = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
         linkCache[6] = callSite;
      }

      return linkCache[6];
   }

   // Lazily linked call site or bootstrap handle; a linkage failure is kept and rethrown on every use.
   private static final class CallLinkage {
      /**
       * Twenty cells, one for each index from 0 to 19 used by the helpers above, each index used
       * by exactly one helper.
       */
      static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(20);
      final Object value;
      final LinkageError error;

      CallLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet installs a result only into an empty cell and then reads the cell back, so
       * when two threads link at once both use whichever result landed first.
       */
      static CallLinkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallLinkage(value, error));
         return (CallLinkage)cells.get(cell);
      }

      /**
       * A stored error is thrown again on every call, so a failed link is never retried.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * The arguments are the lookup, a name and the expected MethodType; a result that is not a
       * CallSite, or whose target type differs from arguments[2], is rejected, Errors pass through
       * unchanged and other throwables are wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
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
       * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup,
       * then passes its result through an identity handle of the class in arguments[2].
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A cause that is already a LinkageError is returned as it is; otherwise the exception is
       * mapped to the matching error, with IncompatibleClassChangeError as the fallback. A
       * NoSuchMethodException without a cause becomes a NoSuchMethodError whose cause is that
       * exception.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            Object error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            ((LinkageError)error).initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return (LinkageError)error;
         }
      }

      /**
       * T is inferred as RuntimeException at each call, so checked throwables from invokeExact are
       * rethrown unwrapped without being declared; it never returns, and its return type only lets
       * callers write throw pass(...).
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
