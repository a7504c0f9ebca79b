/*
 * Pause-style screen with four buttons, a scaled title, a line showing the player's experience
 * level, and a gradient backdrop. Clicks go to per-button helpers that each forward the game and a
 * new screen to one shared (game, screen) target. The helpers reach that target, plus the
 * StringBuilder append and toString calls, through method handles linked on first use and cached
 * in numbered cells of the nested CallSiteLinkage class. Linkage errors are cached too, so a
 * failed link is rethrown on every later call rather than retried.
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

public final class PauseMenu extends ButtonScreen {
   @Override
   public final void onSetup() {
      // Clearing first means a repeat setup, for example after a resize, rebuilds the buttons
      // instead of adding duplicates.
      this.buttons.clear();
      // Every button's left edge is width/2 - 100 and its top is height/4 plus a fixed offset;
      // with height 240 the offsets 72, 96, 42 and 120 give rows at y 132, 156, 102 and 180.
      this.buttons.add(new Button(1, this.width / 2 - 100, this.height / 4 + 72, StringTable.decode("")));
      this.buttons.add(new Button(2, this.width / 2 - 100, this.height / 4 + 96, StringTable.decode("")));
      this.buttons.add(new Button(3, this.width / 2 - 100, this.height / 4 + 42, StringTable.decode("")));
      this.buttons.add(new Button(0, this.width / 2 - 100, this.height / 4 + 120, StringTable.decode("")));
      if (this.game.session == null) {
         ((Button)this.buttons.get(1)).enabled = false;
      }

   }

   /**
    * The body is empty, so typed keys trigger no action on this screen.
    */
   @Override
   protected final void keyTyped(char key, int keyCode) {
   }

   @Override
   protected final void onButtonClicked(Button button) {
      // The id checks are independent ifs; ids are distinct, so one click opens at most one
      // screen.
      if (button.id == 0) {
         // Ids 0, 1 and 2 pass this menu into the new screen, while id 3 creates its screen with
         // no reference back.
         openSettings(this.game, new MainMenuScreen2(this, this.game.settings));
      }

      if (button.id == 1) {
         openOptions(this.game, new OptionsScreen(this));
      }

      if (button.id == 3) {
         openMainMenu(this.game, new MainMenuScreen());
      }

      // The session check repeats the disabled-button rule, so id 2 stays blocked even if the
      // button is triggered without a session.
      if (this.game.session != null && button.id == 2) {
         openWorldFiles(this.game, new WorldFileLoadScreen(this));
      }

   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The gradient fills the whole screen and replaces the default background, which
      // shouldDrawBackground turns off.
      this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
      GL11.glPushMatrix();
      // Under a 2x scale every coordinate is doubled, so x is width/2/2 to land at screen center,
      // and y 30 draws at screen y 60.
      GL11.glScalef(2.0F, 2.0F, 2.0F);
      this.drawCenteredString(this.fontRenderer, StringDecoderC.decode(""), this.width / 2 / 2, 30, 16777215);
      // Popping the matrix restores unscaled coordinates before the level line and the buttons are
      // drawn.
      GL11.glPopMatrix();
      // Builds the text as a decoded prefix followed by the level integer; the append and toString
      // calls go through the linked handles.
      this.drawCenteredString(this.fontRenderer, builderToString(appendInt(new StringBuilder(StringDecoderC.decode("")), this.game.player.experienceLevel)), this.width / 2, 100, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public final boolean shouldDrawBackground() {
      return false;
   }

    /**
     * Three lazily filled slots, one per resolveCallSiteSlot method, each holding a
     * ConstantCallSite once it is resolved.
     */
    private static transient volatile Object[] callSiteCache13;

    /**
     * Looks up a virtual method by decoded class and method names. The first parameter of type is
     * the receiver, so it is dropped for findVirtual, and asType adapts the handle back to the
     * full type.
     */
    private static Object resolveCallSiteSlot1(Object owner, String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSiteCache13 == null) {
        callSiteCache13 = new Object[3];
      }
      if (callSiteCache13[1] == null) {
        callSiteCache13[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0,1)).asType(type));
      }
      return callSiteCache13[1];
    }

    private static Object resolveCallSiteSlot2(Object owner, String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSiteCache13 == null) {
        callSiteCache13 = new Object[3];
      }
      if (callSiteCache13[2] == null) {
        callSiteCache13[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0,1)).asType(type));
      }
      return callSiteCache13[2];
    }

    private static Object resolveCallSiteSlot0(Object owner, String name, final MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (callSiteCache13 == null) {
        callSiteCache13 = new Object[3];
      }
      if (callSiteCache13[0] == null) {
        callSiteCache13[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0,1)).asType(type));
      }
      return callSiteCache13[0];
    }

    /**
     * Cell 0 holds the linked call site. invokeExact needs the static argument types to match
     * showScreenType exactly, (game, ButtonScreen) returning void, so narrowing the parameters
     * here would throw WrongMethodTypeException.
     */
    private static void openSettings(final SolsaVo game, final ButtonScreen button) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
      if (linkage == null) {
        try {
          // The bootstrap receives a lookup, an empty name and the target type; site checks that
          // the returned call site has exactly that type.
          linkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(PauseMenu.showScreenHandle(), MethodHandles.lookup(), "", PauseMenu.showScreenType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(0, null, error);
        }
      }
      try {
        ((CallSite) linkage.get()).getTarget().invokeExact(game, button);
      } catch (Throwable t) {
        // pass rethrows the original throwable unchanged, checked exceptions included, without
        // wrapping it.
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    /**
     * Cell 1 caches the bootstrap handle that the four screen-opening helpers share, so the static
     * lookup runs once.
     */
    private static MethodHandle showScreenHandle() {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(PauseMenu.class, "", PauseMenu.bootstrapType()), null);
        } catch (final ReflectiveOperationException e) {
          // A reflective lookup failure becomes the matching LinkageError before it is cached.
          linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(1, null, error);
        }
      }
      return (MethodHandle) linkage.get();
    }

    /**
     * array and array2 are the same array; the resulting type is (Object, String, MethodType)
     * returning Object, which is what findStatic needs to match.
     */
    private static MethodType bootstrapType() {
      final Class<?>[] array = new Class<?>[3];
      array[0] = Object.class;
      array[1] = String.class;
      final Class<?>[] array2 = array;
      array2[2] = MethodType.class;
      return MethodType.methodType(Object.class, array2);
    }

    private static MethodType showScreenType() {
      final Class<?>[] array = new Class<?>[2];
      array[0] = SolsaVo.class;
      final Class<?>[] array2 = array;
      array2[1] = ButtonScreen.class;
      return MethodType.methodType(Void.TYPE, array2);
    }

    /**
     * Same pattern as openSettings but with its own call-site cell, 2.
     */
    private static void openOptions(final SolsaVo game, final ButtonScreen button) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(PauseMenu.showScreenHandle(), MethodHandles.lookup(), "", PauseMenu.showScreenType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(2, null, error);
        }
      }
      try {
        ((CallSite) linkage.get()).getTarget().invokeExact(game, button);
      } catch (Throwable t) {
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    /**
     * Same pattern with call-site cell 3.
     */
    private static void openMainMenu(final SolsaVo game, final ButtonScreen button) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(3, CallSiteLinkage.site(PauseMenu.showScreenHandle(), MethodHandles.lookup(), "", PauseMenu.showScreenType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(3, null, error);
        }
      }
      try {
        ((CallSite) linkage.get()).getTarget().invokeExact(game, button);
      } catch (Throwable t) {
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    /**
     * Same pattern with call-site cell 4.
     */
    private static void openWorldFiles(final SolsaVo game, final ButtonScreen button) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(PauseMenu.showScreenHandle(), MethodHandles.lookup(), "", PauseMenu.showScreenType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(4, null, error);
        }
      }
      try {
        ((CallSite) linkage.get()).getTarget().invokeExact(game, button);
      } catch (Throwable t) {
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    /**
     * Call site in cell 5, bootstrapped through the handle in cell 6, with type (StringBuilder)
     * returning String.
     */
    private static String builderToString(final StringBuilder text) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(5, CallSiteLinkage.site(PauseMenu.toStringHandle(), MethodHandles.lookup(), "", PauseMenu.toStringType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(5, null, error);
        }
      }
      try {
        return (String) ((CallSite) linkage.get()).getTarget().invokeExact(text);
      } catch (Throwable t) {
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    private static MethodHandle toStringHandle() {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(6, MethodHandles.lookup().findStatic(PauseMenu.class, "", PauseMenu.bootstrapType()), null);
        } catch (final ReflectiveOperationException e) {
          linkage = CallSiteLinkage.keep(6, null, CallSiteLinkage.failure(e));
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(6, null, error);
        }
      }
      return (MethodHandle) linkage.get();
    }

    /**
     * The one parameter is the receiver, so the linked target is an instance call on the builder.
     */
    private static MethodType toStringType() {
      final Class<?>[] array = new Class<?>[1];
      array[0] = StringBuilder.class;
      return MethodType.methodType(String.class, array);
    }

    /**
     * Call site in cell 7, bootstrapped through the handle in cell 8. The int parameter stays
     * primitive so invokeExact matches appendType.
     */
    private static StringBuilder appendInt(final StringBuilder text, final int value) {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(7, CallSiteLinkage.site(PauseMenu.appendHandle(), MethodHandles.lookup(), "", PauseMenu.appendType()), null);
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(7, null, error);
        }
      }
      try {
        return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(text, value);
      } catch (Throwable t) {
        throw CallSiteLinkage.<RuntimeException>pass(t);
      }
    }

    private static MethodHandle appendHandle() {
      CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
      if (linkage == null) {
        try {
          linkage = CallSiteLinkage.keep(8, MethodHandles.lookup().findStatic(PauseMenu.class, "", PauseMenu.bootstrapType()), null);
        } catch (final ReflectiveOperationException e) {
          linkage = CallSiteLinkage.keep(8, null, CallSiteLinkage.failure(e));
        } catch (LinkageError error) {
          linkage = CallSiteLinkage.keep(8, null, error);
        }
      }
      return (MethodHandle) linkage.get();
    }

    private static MethodType appendType() {
      final Class<?>[] array = new Class<?>[2];
      array[0] = StringBuilder.class;
      array[1] = Integer.TYPE;
      return MethodType.methodType(StringBuilder.class, array);
    }

   // Holds one linked call site or bootstrap handle (or its linkage error) per cell.
   private static final class CallSiteLinkage {
      /**
       * Nine cells, indexes 0 to 8, one for each call site or bootstrap handle that the helpers
       * above use.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<CallSiteLinkage>(9);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(final Object value, final LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet keeps the first stored entry, so when threads race to link the same cell
       * they all get back and use the winner's value or error.
       */
      static CallSiteLinkage keep(final int cell, final Object value, final LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
         return cells.get(cell);
      }

      /**
       * A cached linkage error is thrown again each time the entry is read.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         }

         return this.value;
      }

      /**
       * args[2] is the expected MethodType, so a call site whose target type differs is rejected.
       * Errors pass through as they are; any other throwable is wrapped in BootstrapMethodError.
       */
      static Object site(final MethodHandle bootstrap, final Object... args) {
         try {
            final Object result = bootstrap.invokeWithArguments(args);
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            }

            if (!((CallSite)result).getTarget().type().equals(args[2])) {
               throw new WrongMethodTypeException();
            }

            return result;
         } catch (final Error e) {
            throw e;
         } catch (final Throwable e) {
            throw new BootstrapMethodError(e);
         }
      }

      /**
       * The bootstrap must take at least two parameters with a Lookup first. Its result is then
       * converted by an identity handle on the class in args[2].
       */
      static Object constant(final MethodHandle bootstrap, final Object... args) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }

            return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
         } catch (final Error e) {
            throw e;
         } catch (final Throwable e) {
            throw new BootstrapMethodError(e);
         }
      }

      /**
       * A cause that is already a LinkageError is returned as is. Otherwise a
       * NoSuchMethodException without a cause becomes a NoSuchMethodError whose cause is that
       * exception, and types not checked below fall back to IncompatibleClassChangeError.
       */
      static LinkageError failure(final ReflectiveOperationException e) {
         if (e.getCause() instanceof LinkageError) {
            return (LinkageError)e.getCause();
         }

         LinkageError error = new IncompatibleClassChangeError(e.getMessage());
         if (e instanceof IllegalAccessException) {
            error = new IllegalAccessError(e.getMessage());
         }

         if (e instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(e.getMessage());
         }

         if (e instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(e.getMessage());
         }

         error.initCause(e.getCause() == null ? e : e.getCause());
         return error;
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
         throw (T)t;
      }
   }
}
