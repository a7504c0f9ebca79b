/*
 * Shows a screen with one button per key binding in the game options, laid out in two columns,
 * plus a button with id 200 that returns to the parent screen. Clicking a binding button stores
 * its index in bindingId and changes its label. The next keyTyped call writes the key code into
 * that binding, saves the options, restores the label and sets bindingId back to -1. Labels,
 * saving and the return to the parent go through static helpers. Each helper links a method handle
 * once, keeps it in a LinkCell slot and calls it with invokeExact. A linkage failure is stored in
 * the slot and rethrown on every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.GameOptions;

public final class KeyBindingScreen extends ButtonScreen {
    private ButtonScreen parentScreen;
    private String title;
    private GameOptions settings;
    /**
     * Holds -1 while no binding is waiting for a key. Otherwise it holds an index into both
     * settings.keyBindings and this.buttons.
     */
    private int bindingId;

    public KeyBindingScreen(final ButtonScreen parent, final GameOptions options) {
        // The title is looked up once, here, and drawScreen reuses it on every frame.
        this.title = StringTable.lookup("");
        this.bindingId = -1;
        this.parentScreen = parent;
        this.settings = options;
    }

    @Override
    public final void onSetup() {
        // Binding buttons are added first and in order, so buttons.get(i) is the button for
        // binding i. onButtonClicked and keyTyped depend on this.
        for (int i = 0; i < this.settings.keyBindings.length; ++i) {
            // Even indices go in the left column and odd indices in the right, and each pair
            // shares a row 24 pixels tall. For i = 3: x = width/2 - 155 + 160 = width/2 + 5 and y
            // = height/6 + 24 * 1.
            this.buttons.add(new WideButton(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), KeyBindingScreen.initialLabel(this.settings, i)));
        }
        // At height/6 + 168 the done button sits on row 7 of the 24-pixel grid. Binding indices 14
        // and above would reach that row.
        this.buttons.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, StringDecoderC.lookup("")));
    }

    @Override
    protected final void onButtonClicked(final Button button) {
        // Every binding label is rebuilt before the click is handled. This clears the marked label
        // of a binding picked earlier when another button is clicked.
        for (int i = 0; i < this.settings.keyBindings.length; ++i) {
            ((Button) this.buttons.get(i)).label = KeyBindingScreen.refreshLabel(this.settings, i);
        }
        if (button.id == 200) {
            // Id 200 is the done button, and its click leaves bindingId as it is.
            KeyBindingScreen.displayParent(this.game, this.parentScreen);
        }
        else {
            this.bindingId = button.id;
            // The innermost call runs first. The binding's label goes to appendSecond with a
            // builder seeded by one looked-up string. The second looked-up string then goes to
            // appendFirst, and buildString turns the result into the new label.
            button.label = KeyBindingScreen.buildString(KeyBindingScreen.appendFirst(KeyBindingScreen.appendSecond(new StringBuilder(StringTable.lookup("")), KeyBindingScreen.clickedLabel(this.settings, button.id)), StringTable.lookup("")));
        }
    }

    @Override
    protected final void keyTyped(final char typedChar, final int keyCode) {
        // This check comes before the superclass, so while a binding is waiting, every key is
        // captured as its new code.
        if (this.bindingId >= 0) {
            this.settings.keyBindings[this.bindingId].keyCode = keyCode;
            KeyBindingScreen.saveBinding(this.settings);
            ((Button) this.buttons.get(this.bindingId)).label = KeyBindingScreen.resetLabel(this.settings, this.bindingId);
            this.bindingId = -1;
        }
        else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // The background is drawn first and the title next. super.drawScreen comes last, so the
        // buttons paint over both.
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // Bootstrap methods: each resolves a virtual method by class and method name and caches the call site.
    private static Object bootstrapVirtual4(final Object capturedObject, final String parameterName, final MethodType parameterName2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Each bootstrap method creates the shared array on first use and fills only its own slot.
        // The slots are 0 to 3 for bootstrapVirtual0 to 3 and 4 for this one.
        if (KeyBindingScreen.callSiteCache10 == null) {
            KeyBindingScreen.callSiteCache10 = new Object[5];
        }
        if (KeyBindingScreen.callSiteCache10[4] == null) {
            // dropParameterTypes(0, 1) takes the receiver off the call type before findVirtual,
            // which adds the receiver class back. For a call type (GameOptions, int)String, the
            // lookup asks for an instance method (int)String. asType then adapts the handle to
            // take GameOptions as the receiver.
            KeyBindingScreen.callSiteCache10[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), parameterName2.dropParameterTypes(0, 1)).asType(parameterName2));
        }
        return KeyBindingScreen.callSiteCache10[4];
    }

    /**
     * Has five slots, one per bootstrap method. A slot that is set stays set, so each bootstrap
     * resolves its method once.
     */
    private static transient volatile Object[] callSiteCache10;

    private static Object bootstrapVirtual0(final Object capturedObject, final String parameterName, final MethodType parameterName2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (KeyBindingScreen.callSiteCache10 == null) {
            KeyBindingScreen.callSiteCache10 = new Object[5];
        }
        if (KeyBindingScreen.callSiteCache10[0] == null) {
            KeyBindingScreen.callSiteCache10[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), parameterName2.dropParameterTypes(0, 1)).asType(parameterName2));
        }
        return KeyBindingScreen.callSiteCache10[0];
    }

    private static Object bootstrapVirtual1(final Object capturedObject, final String parameterName, final MethodType parameterName2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (KeyBindingScreen.callSiteCache10 == null) {
            KeyBindingScreen.callSiteCache10 = new Object[5];
        }
        if (KeyBindingScreen.callSiteCache10[1] == null) {
            KeyBindingScreen.callSiteCache10[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), parameterName2.dropParameterTypes(0, 1)).asType(parameterName2));
        }
        return KeyBindingScreen.callSiteCache10[1];
    }

    private static Object bootstrapVirtual2(final Object capturedObject, final String parameterName, final MethodType parameterName2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (KeyBindingScreen.callSiteCache10 == null) {
            KeyBindingScreen.callSiteCache10 = new Object[5];
        }
        if (KeyBindingScreen.callSiteCache10[2] == null) {
            KeyBindingScreen.callSiteCache10[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), parameterName2.dropParameterTypes(0, 1)).asType(parameterName2));
        }
        return KeyBindingScreen.callSiteCache10[2];
    }

    private static Object bootstrapVirtual3(final Object capturedObject, final String parameterName, final MethodType parameterName2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (KeyBindingScreen.callSiteCache10 == null) {
            KeyBindingScreen.callSiteCache10 = new Object[5];
        }
        if (KeyBindingScreen.callSiteCache10[3] == null) {
            KeyBindingScreen.callSiteCache10[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.lookup("")), StringDecoderA.lookup(""), parameterName2.dropParameterTypes(0, 1)).asType(parameterName2));
        }
        return KeyBindingScreen.callSiteCache10[3];
    }

    /**
     * Links call cell 0 on first use. site calls the bootstrap handle with the lookup, the name
     * and labelType, and keep stores the result. The CallSite's target then receives the options
     * and the binding index.
     */
    private static String initialLabel(final GameOptions gameOptions, final int capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(0);
        if(setTarget == null) {
           try {
               // keep keeps whichever cell was stored first, so threads that race here all end up
               // using the same call site.
               setTarget = LinkCell.keep(0, LinkCell.site(labelBootstrap(),    MethodHandles.lookup(), "", labelType()), null);
           } catch (LinkageError ex) {
               // A failed link is stored too. Later calls rethrow the same error from get rather
               // than trying to link again.
               setTarget = LinkCell.keep(0, null, ex);
           }
        }

        try {
            // invokeExact needs the static types to match labelType exactly: (GameOptions, int)
            // returning String. The String cast on the result is part of that match.
            return (String)((CallSite)setTarget.get()).getTarget().invokeExact(gameOptions, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    /**
     * Resolves the static bootstrap method once into cell 1. The four label helpers all share this
     * one handle.
     */
    private static MethodHandle labelBootstrap() {
        LinkCell setTarget = LinkCell.cells.get(1);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(1, MethodHandles.lookup().findStatic(KeyBindingScreen.class, "", bootstrapType()), null);
           } catch (ReflectiveOperationException ex) {
               // Reflective lookup failures become LinkageErrors before they are stored, so get
               // only ever throws an unchecked error.
               setTarget = LinkCell.keep(1, null, LinkCell.failure(ex));
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(1, null, ex);
           }
        }

        return (MethodHandle) setTarget.get();
    }

    /**
     * Matches the (Object, String, MethodType) -> Object signature of the bootstrapVirtual
     * methods. The lookup passed by site lands in their first parameter as an Object.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class,
         new Class<?>[]{Object.class, String.class, MethodType.class});
    }

    private static MethodType labelType() {
        return MethodType.methodType(String.class, new Class<?>[]{GameOptions.class, int.class});
    }

    /**
     * Works like initialLabel but uses cell 2, so its call site is linked and cached apart from
     * the others.
     */
    private static String refreshLabel(final GameOptions gameOptions, final int capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(2);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(2, LinkCell.site(labelBootstrap(),    MethodHandles.lookup(), "", labelType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(2, null, ex);
           }
        }

        try {
            return (String)((CallSite)setTarget.get()).getTarget().invokeExact(gameOptions, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    /**
     * Call site cell 3 returns nothing and takes the game and the parent screen. Its bootstrap
     * handle lives in cell 4.
     */
    private static void displayParent(final SolsaVo solsaVo, final ButtonScreen parentScreen) {
        LinkCell setTarget = LinkCell.cells.get(3);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(3, LinkCell.site(displayBootstrap(),    MethodHandles.lookup(), "", displayType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(3, null, ex);
           }
        }

        // invokeExact here has no cast, which gives the void return that displayType requires.
        try {
            ((CallSite)setTarget.get()).getTarget().invokeExact(solsaVo, parentScreen);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    private static MethodHandle displayBootstrap() {
        LinkCell setTarget = LinkCell.cells.get(4);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(4, MethodHandles.lookup().findStatic(KeyBindingScreen.class, "", bootstrapType()), null);
           } catch (ReflectiveOperationException ex) {
               setTarget = LinkCell.keep(4, null, LinkCell.failure(ex));
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(4, null, ex);
           }
        }

        return (MethodHandle) setTarget.get();
    }

    private static MethodType displayType() {
        return MethodType.methodType(void.class, new Class<?>[]{SolsaVo.class, ButtonScreen.class});
    }

    /**
     * Call site cell 5 turns the builder into the final string. Its bootstrap handle lives in cell
     * 6.
     */
    private static String buildString(final StringBuilder stringBuilder) {
        LinkCell setTarget = LinkCell.cells.get(5);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(5, LinkCell.site(buildBootstrap(),    MethodHandles.lookup(), "", buildType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(5, null, ex);
           }
        }

        try {
            return (String)((CallSite)setTarget.get()).getTarget().invokeExact(stringBuilder);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    private static MethodHandle buildBootstrap() {
        LinkCell setTarget = LinkCell.cells.get(6);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(6, MethodHandles.lookup().findStatic(KeyBindingScreen.class, "", bootstrapType()), null);
           } catch (ReflectiveOperationException ex) {
               setTarget = LinkCell.keep(6, null, LinkCell.failure(ex));
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(6, null, ex);
           }
        }

        return (MethodHandle) setTarget.get();
    }

    private static MethodType buildType() {
        return MethodType.methodType(String.class, new Class<?>[]{StringBuilder.class});
    }

    /**
     * Call site cell 7 takes the builder and a string and returns a StringBuilder. Its bootstrap
     * handle, in cell 8, is shared with appendSecond.
     */
    private static StringBuilder appendFirst(final StringBuilder stringBuilder, final String capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(7);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(7, LinkCell.site(appendBootstrap(),   MethodHandles.lookup(), "", appendType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(7, null, ex);
           }
        }

        try {
            return (StringBuilder)((CallSite)setTarget.get()).getTarget().invokeExact(stringBuilder, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    private static MethodHandle appendBootstrap() {
        LinkCell setTarget = LinkCell.cells.get(8);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(8, MethodHandles.lookup().findStatic(KeyBindingScreen.class, "", bootstrapType()), null);
           } catch (ReflectiveOperationException ex) {
               setTarget = LinkCell.keep(8, null, LinkCell.failure(ex));
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(8, null, ex);
           }
        }

        return (MethodHandle) setTarget.get();
    }

    private static MethodType appendType() {
        return MethodType.methodType(StringBuilder.class, new Class<?>[]{StringBuilder.class, String.class});
    }

    /**
     * Works like appendFirst, with its own call site in cell 9 and the shared bootstrap handle in
     * cell 8.
     */
    private static StringBuilder appendSecond(final StringBuilder stringBuilder, final String capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(9);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(9, LinkCell.site(appendBootstrap(),   MethodHandles.lookup(), "", appendType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(9, null, ex);
           }
        }

        try {
            return (StringBuilder)((CallSite)setTarget.get()).getTarget().invokeExact(stringBuilder, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    /**
     * Builds the binding label shown while the binding waits for a key. It uses cell 10 and the
     * shared label bootstrap.
     */
    private static String clickedLabel(final GameOptions gameOptions, final int capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(10);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(10, LinkCell.site(labelBootstrap(),    MethodHandles.lookup(), "", labelType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(10, null, ex);
           }
        }

        try {
            return (String)((CallSite)setTarget.get()).getTarget().invokeExact(gameOptions, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    /**
     * Call site cell 11 takes only the options. Its bootstrap handle lives in cell 12, apart from
     * every label handle.
     */
    private static void saveBinding(final GameOptions gameOptions) {
        LinkCell setTarget = LinkCell.cells.get(11);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(11, LinkCell.site(saveBootstrap(),  MethodHandles.lookup(), "", saveType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(11, null, ex);
           }
        }

        try {
            ((CallSite)setTarget.get()).getTarget().invokeExact(gameOptions);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    private static MethodHandle saveBootstrap() {
        LinkCell setTarget = LinkCell.cells.get(12);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(12, MethodHandles.lookup().findStatic(KeyBindingScreen.class, "", bootstrapType()), null);
           } catch (ReflectiveOperationException ex) {
               setTarget = LinkCell.keep(12, null, LinkCell.failure(ex));
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(12, null, ex);
           }
        }

        return (MethodHandle) setTarget.get();
    }

    private static MethodType saveType() {
        return MethodType.methodType(void.class, new Class<?>[]{GameOptions.class});
    }

    /**
     * Builds the label once a key has been stored, through call site cell 13 and the shared label
     * bootstrap.
     */
    private static String resetLabel(final GameOptions gameOptions, final int capturedValue) {
        LinkCell setTarget = LinkCell.cells.get(13);
        if(setTarget == null) {
           try {
               setTarget = LinkCell.keep(13, LinkCell.site(labelBootstrap(),    MethodHandles.lookup(), "", labelType()), null);
           } catch (LinkageError ex) {
               setTarget = LinkCell.keep(13, null, ex);
           }
        }

        try {
            return (String)((CallSite)setTarget.get()).getTarget().invokeExact(gameOptions, capturedValue);
        } catch (Throwable e) {throw LinkCell.pass(e);}
    }

    // Holds the lazily linked value (or linkage error) for each call cell.
    private static final class LinkCell {
      /**
       * Has 14 slots, indices 0 to 13, one per helper above. Every index must stay unique, or two
       * helpers would share a linked target.
       */
      static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<LinkCell>(14);

      final Object value;
      final LinkageError error;

      /**
       * Holds exactly one of a value and an error. The other one is null.
       */
      LinkCell(final Object value, final LinkageError error) {
          this.value = value;
          this.error = error;
      }

      /**
       * compareAndSet writes only into an empty slot, and the cell read back afterwards is the
       * stored winner. A cell built by a losing thread is thrown away.
       */
      static LinkCell keep(final int index, final Object value, final LinkageError error) {
          LinkCell.cells.compareAndSet(index, null, new LinkCell(value, error));
          return LinkCell.cells.get(index);
      }

      /**
       * Throws the stored linkage error each time it is called, so a failed link fails the same
       * way on every use.
       */
      Object get() {
          if(this.error != null) {
              throw this.error;
          }
          return this.value;
      }

      /**
       * Expects args to hold the lookup, the name and the requested MethodType, in that order. Any
       * result that is not a CallSite is rejected. A target whose type differs from args[2] is
       * rejected as well.
       */
      static Object site(final MethodHandle handle, final Object... args) {
          try {
              final Object o = handle.invokeWithArguments(args);
              if(!(o instanceof CallSite))
                  throw new ClassCastException();
              if(!((CallSite)o).getTarget().type().equals(args[2])){
                  throw new WrongMethodTypeException();
              }
              return o;
          } catch (final Error e) {
              throw e;
          } catch (final Throwable e) {
              throw new BootstrapMethodError(e);
          }
      }

      /**
       * Requires a handle whose first parameter is a MethodHandles.Lookup and that takes at least
       * two parameters.
       */
      static Object constant(final MethodHandle handle, final Object... args) {
          try {
              if(handle.type().parameterCount() <2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                  throw new BootstrapMethodError();
              }

              // The identity handle for the class in args[2] checks the bootstrap result against
              // that class before returning it.
              return MethodHandles.identity((Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
          } catch (final Error e) {
              throw e;
          } catch (final Throwable e) {
              throw new BootstrapMethodError(e);
          }
      }

      /**
       * Turns a reflective exception into the closest LinkageError. A cause that is already a
       * LinkageError is returned unchanged. Otherwise IllegalAccessException maps to
       * IllegalAccessError and NoSuchMethodException to NoSuchMethodError. NoSuchFieldException
       * maps to NoSuchFieldError, and anything else to IncompatibleClassChangeError.
       */
      static LinkageError failure(final ReflectiveOperationException o) {
          if(o.getCause() instanceof LinkageError)
              return (LinkageError) o.getCause();

          LinkageError err = new IncompatibleClassChangeError(o.getMessage());
          if(o instanceof IllegalAccessException)
              err = new IllegalAccessError(o.getMessage());
          if(o instanceof NoSuchMethodException)
              err = new NoSuchMethodError(o.getMessage());
          if(o instanceof NoSuchFieldException)
              err = new NoSuchFieldError(o.getMessage());

          // The new error keeps the reflective exception's own cause when it has one. Otherwise
          // the exception itself becomes the cause.
          err.initCause(o.getCause() == null ? o : o.getCause());
          return err;
      }

      /**
       * The cast to T is unchecked, so the original throwable is thrown as it is. The
       * RuntimeException return type only lets callers write throw pass(e), because this method
       * never returns normally.
       */
      static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
          throw (T) t;
      }
    }
}
