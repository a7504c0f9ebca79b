/*
 * Builds and draws a chest screen with the chest's slots above the player's inventory, sized to
 * the chest's row count. The constructor lays out every slot and sets the screen height once, and
 * the two draw methods read those values. Label drawing, texture lookup and binding go through
 * helper methods that link a method-handle call site the first time they run. Each helper stores
 * its call site, or its linkage error, in a shared cell table so later calls reuse it. The
 * bootstrap methods resolve their targets by class and method name at runtime and cache the
 * resulting constant call sites.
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

public final class ChestGui extends ItemContainerScreen {

   private Slots playerInventory;
   private Slots chestInventory;
   /**
    * Number of full 9-slot rows in the chest; the constructor sets it, and both the layout and the
    * background height depend on it.
    */
   private int rowCount = 0;
   /**
    * Per-bootstrap cache of linked call sites; slots 0, 1 and 2 belong to bindStatic,
    * bindVirtualTable and bindVirtualDecoder.
    */
   private static transient volatile Object[] callSites7;

   public ChestGui(Slots playerInventory, Slots chestInventory) {
      this.playerInventory = playerInventory;
      this.chestInventory = chestInventory;
      this.enabled = false;

      // Integer division drops a partial row, so 27 slots give 3 rows and 54 give 6; any leftover
      // slots get no Slot.
      this.rowCount = chestInventory.size() / 9;
      // For example, 3 rows give a height of 114 + 54 = 168.
      this.guiHeight = 114 + this.rowCount * 18;
      // Shifts the player area relative to a 4-row chest: 3 rows give -18, so the first inventory
      // row sits at y 85 and the hotbar at y 143.
      int topOffset = (this.rowCount - 4) * 18;

      for(int row = 0; row < this.rowCount; ++row) {
         for(int col = 0; col < 9; ++col) {
            // Chest slots are added first, so they take the lowest positions in the slot list,
            // numbered row by row from the chest's index 0.
            this.slots.add(new Slot(this, chestInventory, col + row * 9, 8 + col * 18, 18 + row * 18));
         }
      }

      for(int row = 0; row < 3; ++row) {
         for(int col = 0; col < 9; ++col) {
            // Player indices start at 9 here, so the three main rows cover 9 to 35 and leave 0 to
            // 8 for the hotbar below.
            this.slots.add(new Slot(this, playerInventory, col + (row + 1) * 9, 8 + col * 18, 103 + row * 18 + topOffset));
         }
      }

      for(int col = 0; col < 9; ++col) {
         this.slots.add(new Slot(this, playerInventory, col, 8 + col * 18, 161 + topOffset));
      }

   }

   @Override
   protected final void drawForegroundLayer() {
      drawLabelA(this.fontRenderer, this.chestInventory.getName(), 8, 6, 4210752);
      // Keeps the inventory label 94 pixels above the bottom edge; with 3 rows it lands at y 74.
      drawLabelB(this.fontRenderer, this.playerInventory.getName(), 8, this.guiHeight - 96 + 2, 4210752);
   }

   @Override
   protected final void drawBackgroundLayer() {
      int texture = bindTextureLookup(this.game.textures, StringDecoderC.decode(""));
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      bindTexture(texture);
      // Centers the panel on the screen; an odd leftover pixel is dropped by the integer division.
      int offsetX = (this.width - this.guiWidth) / 2;
      int offsetY = (this.height - this.guiHeight) / 2;
      // Draws the texture top down to just past the last chest row (17 + 18 per row), then the
      // bottom 96 pixels from v 126 directly beneath, so the panel fits any row count.
      this.drawTexturedModalRect(offsetX, offsetY, 0, 0, this.guiWidth, this.rowCount * 18 + 17);
      this.drawTexturedModalRect(offsetX, offsetY + this.rowCount * 18 + 17, 0, 126, this.guiWidth, 96);
   }

   private static void drawLabelA(FontRenderer fontRenderer, String string, int x, int y, int color) {
      // The first call links the site in cell 0, and later calls read the stored cell; a linkage
      // failure is stored too and rethrown by get on each call.
      CallSiteCell cell = CallSiteCell.cells.get(0); if (cell == null) { try { cell = CallSiteCell.keep(0, CallSiteCell.site(drawLabelHandle(), MethodHandles.lookup(), "", drawLabelType()), null); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(0, null, linkageError); } }
      try {
         ((CallSite)cell.get()).getTarget().invokeExact(fontRenderer, string, x, y, color);
         return;
      } catch (Throwable throwable) {
         // Rethrows the exact throwable, checked ones included, without wrapping it.
         throw CallSiteCell.pass(throwable);
      }
   }

   private static MethodHandle drawLabelHandle() {
      // Resolves the bootstrap once into cell 1; a reflective failure is turned into the matching
      // LinkageError before it is stored.
      CallSiteCell cell = CallSiteCell.cells.get(1); if (cell == null) { try { cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ChestGui.class, "", bootstrapType()), null); } catch (ReflectiveOperationException reflectiveOperationException) { cell = CallSiteCell.keep(1, null, CallSiteCell.failure(reflectiveOperationException)); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(1, null, linkageError); } }
      return (MethodHandle)cell.get();
   }

   private static MethodType bootstrapType() {
      Class[] parameterTypes = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameterTypes);
   }

   private static MethodType drawLabelType() {
      Class[] parameterTypes = new Class[]{FontRenderer.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameterTypes);
   }

   private static void drawLabelB(FontRenderer fontRenderer, String string, int x, int y, int color) {
      // Uses the same bootstrap handle and type as drawLabelA but its own cell 2, so the two label
      // calls link separate call sites.
      CallSiteCell cell = CallSiteCell.cells.get(2); if (cell == null) { try { cell = CallSiteCell.keep(2, CallSiteCell.site(drawLabelHandle(), MethodHandles.lookup(), "", drawLabelType()), null); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(2, null, linkageError); } }
      try {
         ((CallSite)cell.get()).getTarget().invokeExact(fontRenderer, string, x, y, color);
         return;
      } catch (Throwable throwable) {
         throw CallSiteCell.pass(throwable);
      }
   }

   private static int bindTextureLookup(TextureManager textureManager, String string) {
      CallSiteCell cell = CallSiteCell.cells.get(3); if (cell == null) { try { cell = CallSiteCell.keep(3, CallSiteCell.site(textureLookupHandle(), MethodHandles.lookup(), "", textureLookupType()), null); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(3, null, linkageError); } }
      try {
         // The int cast makes the invokeExact signature (TextureManager, String) return int, which
         // must match textureLookupType exactly, or the call fails with WrongMethodTypeException.
         return (int)((CallSite)cell.get()).getTarget().invokeExact(textureManager, string);
      } catch (Throwable throwable) {
         throw CallSiteCell.pass(throwable);
      }
   }

   private static MethodHandle textureLookupHandle() {
      CallSiteCell cell = CallSiteCell.cells.get(4); if (cell == null) { try { cell = CallSiteCell.keep(4, MethodHandles.lookup().findStatic(ChestGui.class, "", bootstrapType()), null); } catch (ReflectiveOperationException reflectiveOperationException) { cell = CallSiteCell.keep(4, null, CallSiteCell.failure(reflectiveOperationException)); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(4, null, linkageError); } }
      return (MethodHandle)cell.get();
   }

   private static MethodType textureLookupType() {
      Class[] parameterTypes = new Class[]{TextureManager.class, String.class};
      return MethodType.methodType(Integer.TYPE, parameterTypes);
   }

   private static void bindTexture(int texture) {
      CallSiteCell cell = CallSiteCell.cells.get(5); if (cell == null) { try { cell = CallSiteCell.keep(5, CallSiteCell.site(bindTextureHandle(), MethodHandles.lookup(), "", bindTextureType()), null); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(5, null, linkageError); } }
      try {
         ((CallSite)cell.get()).getTarget().invokeExact(texture);
         return;
      } catch (Throwable throwable) {
         throw CallSiteCell.pass(throwable);
      }
   }

   private static MethodHandle bindTextureHandle() {
      CallSiteCell cell = CallSiteCell.cells.get(6); if (cell == null) { try { cell = CallSiteCell.keep(6, MethodHandles.lookup().findStatic(ChestGui.class, "", bootstrapType()), null); } catch (ReflectiveOperationException reflectiveOperationException) { cell = CallSiteCell.keep(6, null, CallSiteCell.failure(reflectiveOperationException)); } catch (LinkageError linkageError) { cell = CallSiteCell.keep(6, null, linkageError); } }
      return (MethodHandle)cell.get();
   }

   private static MethodType bindTextureType() {
      Class[] parameterTypes = new Class[]{Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameterTypes);
   }

   // Bootstrap: links a call site to a static method whose owner and name are resolved at runtime.
   private static Object bindStatic(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      int index = 0;
      if(callSites7 == null) {
         callSites7 = new Object[3];
      }

      if(callSites7[index] == null) {
         // The target is found by class and method name and adapted to the call-site type by
         // asType, and it is created only while this slot is still empty.
         callSites7[index] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
      }

      return callSites7[index];
   }

   // Bootstrap: links a call site to a virtual method; the first parameter of the type is the receiver.
   private static Object bindVirtualTable(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      int index = 1;
      if(callSites7 == null) {
         callSites7 = new Object[3];
      }

      if(callSites7[index] == null) {
         callSites7[index] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites7[index];
   }

   // Bootstrap: links a call site to a virtual method; the first parameter of the type is the receiver.
   private static Object bindVirtualDecoder(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      int index = 2;
      if(callSites7 == null) {
         callSites7 = new Object[3];
      }

      if(callSites7[index] == null) {
         callSites7[index] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites7[index];
   }

   // Lazily linked call sites, one cell per site; a linkage failure is kept and rethrown on every use.
   private static final class CallSiteCell {
      /**
       * The linked call site or method handle; it stays null when error is set.
       */
      final Object value;
      final LinkageError error;
      /**
       * Seven cells, one for each lazily linked value used by the helper methods above (indices 0
       * to 6).
       */
      static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(7);
      CallSiteCell(Object value, LinkageError error) { this.value = value; this.error = error; }
      /**
       * compareAndSet keeps whichever cell was stored first, so when threads race, every caller
       * returns the same stored cell.
       */
      static CallSiteCell keep(int cell, Object value, LinkageError linkageError) { cells.compareAndSet(cell, null, new CallSiteCell(value, linkageError)); return cells.get(cell); }
      Object get() { if (error != null) { throw error; } return value; }
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object object = bootstrap.invokeWithArguments(arguments);
            if (!(object instanceof CallSite)) throw new ClassCastException();
            // arguments[2] is the requested MethodType, and a call site whose target type differs
            // is rejected here before any invokeExact can fail later.
            if (!((CallSite)object).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
            return object;
         } catch (Error e) {
            throw e;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires a bootstrap that takes at least two parameters and a Lookup first, and
            // otherwise throws BootstrapMethodError.
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
            // Passes the bootstrap's result through an identity handle for the class in
            // arguments[2], which casts or unboxes it to that type.
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error e) {
            throw e;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }
      static LinkageError failure(ReflectiveOperationException original) {
         // A reflective exception caused by a LinkageError yields that cause directly.
         if (original.getCause() instanceof LinkageError) return (LinkageError) original.getCause();
         LinkageError linkageError = new IncompatibleClassChangeError(original.getMessage());
         // The later checks overwrite the default, so a NoSuchMethodException, for example,
         // becomes a NoSuchMethodError with the same message.
         if (original instanceof IllegalAccessException) linkageError = new IllegalAccessError(original.getMessage());
         if (original instanceof NoSuchMethodException) linkageError = new NoSuchMethodError(original.getMessage());
         if (original instanceof NoSuchFieldException) linkageError = new NoSuchFieldError(original.getMessage());
         // Sets the cause to the original's cause when it has one, and otherwise to the original
         // exception itself.
         linkageError.initCause(original.getCause() == null ? original : original.getCause());
         return linkageError;
      }
      /**
       * The unchecked generic cast lets any throwable escape without a throws clause; it never
       * returns, and the RuntimeException return type only lets callers write throw.
       */
      static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T { throw (T)throwable; }
   }
}
