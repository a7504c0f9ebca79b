/*
 * Shows a two-button confirmation screen with a title and a message, and sends each click through
 * call sites linked at run time instead of direct method calls. The constructor stores its
 * arguments in static fields, onSetup places the buttons, drawScreen paints the text over the
 * background, and onButtonClicked invokes the linked sites with the game and a screen. Each site
 * is resolved on first use through a bootstrap handle, and the resulting call site, or the linkage
 * error, is kept in CallSiteLinker's cells for every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;

public final class ConfirmScreen extends ButtonScreen
{

    /**
     * Message to display
     */
    private static String message;

    /**
     * Title to display
     */
    private static String title;

    /**
     * Parent screen
     */
    private static ButtonScreen parentScreen;


    /**
     * Confirmation screen constructor
     *
     * @param message Message to show
     * @param parentScreen Parent screen
     * @param title Title
     */
    public ConfirmScreen(String message, ButtonScreen parentScreen, String title)
    {
        // The three fields are static, so every construction replaces the title, message and
        // parent screen that any other ConfirmScreen instance draws and uses on click.
        ConfirmScreen.message = message;
        ConfirmScreen.parentScreen = parentScreen;
        ConfirmScreen.title = title;
    }

    /**
     * Creates the buttons
     */
    @Override
    public final void onSetup()
    {
        // Clearing first means a repeated setup call still leaves exactly two buttons in the list.
        this.buttons.clear();
        // Both buttons start 100 pixels left of the horizontal centre; with a width of 320 that is
        // x = 60, with button 0 at the vertical centre and button 1 placed 24 pixels below it.
        this.buttons.add(new Button(0, this.width / 2 - 100, this.height / 2, StringDecoderC.decode("")));
        this.buttons.add(new Button(1, this.width / 2 - 100, this.height / 2 + 24, StringDecoderC.decode("")));
    }

    /**
     * Called when the button is clicked
     */
    @Override
    protected final void onButtonClicked(Button button)
    {
        // Every click, whatever the button id, first passes the game and the stored parent screen
        // through the site in cell 0.
        runSite0(game, parentScreen);

        // Only button 1 makes a second call, through the site in cell 2 with a null screen, so it
        // runs only after the first call has returned normally.
        if (button.id == 1)
        {
            runSite1(game, null);
        }
    }

    /**
     * Called when the screen draws, delegates to superclass
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Background comes first so the title, the message and the superclass drawing are painted
        // over it.
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, title, this.width / 2, 40, 16777215);
        this.drawString(this.fontRenderer, message, this.width / 3, 65, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static transient volatile Object[] callSiteCache6;

    private static Object bootstrapConfirmTarget ( Object caller, java.lang.String name, java.lang.invoke.MethodType type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache6==null)
        {
            callSiteCache6 = new Object [ 1 ];
        }
        if (callSiteCache6[0]==null)
        {
            // Drops the first parameter from the call-site type so findVirtual gets the method
            // type without its receiver, then asType adapts the handle back to the full type with
            // the receiver first; the ConstantCallSite is cached, so later runs return the same
            // site.
            callSiteCache6[0]= new java.lang.invoke.ConstantCallSite( MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),StringDecoderB.decode(""),type.dropParameterTypes(0,1)).asType(type) );
        }
        return callSiteCache6[0];

    }

    // Dynamically linked call sites, bound once through the bootstrap method above
    private static void runSite0(SolsaVo game, ButtonScreen screen){
        // Cell 0 holds either the linked call site or the error from the first linking attempt, so
        // a failed link is rethrown on every later click rather than retried.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // siteType1 is (game, ButtonScreen) returning void, exactly what invokeExact below
                // passes and returns; a call site whose target has any other type is rejected
                // while linking.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(siteHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(0, null, e);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(game, screen);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }
    private static MethodHandle siteHandle0 () {
        // Cell 1 caches the bootstrap handle, a static method of this class taking (Object,
        // String, MethodType) and returning Object; a reflective lookup failure is turned into the
        // matching LinkageError by failure before it is stored.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ConfirmScreen.class, "", siteType0()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(1, null, e);
            }
        }
        return (MethodHandle) linked.get();

    }
    private static MethodType siteType0 () {
        Class<?>[] types = new Class<?>[] {
                  Object.class,
                  String.class,
                  MethodType.class
        };
        return MethodType.methodType ( Object.class, types );
    }
    private static MethodType siteType1 () {
        Class<?>[] types = new Class<?>[] {
                  SolsaVo.class,
                  ButtonScreen.class
        };
        return MethodType.methodType ( void.class, types );
    }
    private static void runSite1(SolsaVo game, ButtonScreen screen){
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(siteHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(2, null, e);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(game, screen);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }

    private static final class CallSiteLinker {

        static final AtomicReferenceArray<CallSiteLinker> cells =
            new AtomicReferenceArray<CallSiteLinker>(3);

        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // compareAndSet only fills an empty cell, so when two threads link at once both get
            // back the first stored entry.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Each caller passes null for either the value or the error, so this either returns the
         * linked value or rethrows the stored error.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments( arguments );

                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }

                // arguments[2] is the requested MethodType, so a call site with a different target
                // type is refused before any invokeExact relies on it.
                if (!((CallSite)result).getTarget().type().equals( arguments[2] )) {
                    throw new WrongMethodTypeException();
                }

                return result;

            } catch (Error ex) {
                throw ex;

            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }

        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {

            try {
                if ( bootstrap.type().parameterCount() < 2
                     || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class )
                {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity(
                              (Class<?>) arguments[2]
                           ).invoke(
                              bootstrap.invokeWithArguments( arguments )
                           );

            } catch (Error ex) {
                throw ex;

            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }

        }

        static LinkageError failure(ReflectiveOperationException ex) {

            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();

            }

            LinkageError error =
                new IncompatibleClassChangeError( ex.getMessage() );

            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError( ex.getMessage() );
            }

            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError( ex.getMessage() );
            }

            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError( ex.getMessage() );
            }

            error.initCause( ex.getCause() == null ? ex : ex.getCause() );

            return error;
        }

        /**
         * T is erased, so the cast is unchecked and any throwable, checked or not, is rethrown as
         * is; the RuntimeException return type only lets callers write throw pass(t), since the
         * method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }

    }


}
