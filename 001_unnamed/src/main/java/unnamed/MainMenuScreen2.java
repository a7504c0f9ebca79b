/*
 * Shows a screen of nine option buttons plus two navigation buttons, and performs option changes,
 * label lookups and screen changes through call sites linked at run time. onSetup asks a linked
 * site for each option's label, onButtonClicked changes the clicked option and refreshes its label
 * or hands the game a new or the parent screen, and drawScreen paints the title over the
 * background. Each of the four call sites and three bootstrap handles is linked once and cached,
 * together with any linkage error, in CallSiteLinker's seven cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.GameOptions;

public final class MainMenuScreen2 extends ButtonScreen
{

    /**
     * Parent screen
     */
	private ButtonScreen parentScreen;

    /**
     * Screen title
     */
    private String title = StringDecoderD.decode("");

    /**
     * Game settings
     */
    private GameOptions options;

    /**
     * Creating a new instance of the options screen
     */
    public MainMenuScreen2(ButtonScreen parentScreen, GameOptions options){
        this.parentScreen = parentScreen;
        this.options = options;
    }

    /**
     * Sets up the GUI, adds buttons
     */
    @Override
    public final void onSetup()
    {
        int selectedBinding = options.selectedBinding;
        // one button per option (GameOptions.applyOption/optionLabel handle options 0-8)
        for (int i = 0; i < 9; ++i)
        {
            // The nine buttons form two columns 160 pixels apart and rows 24 pixels apart; for i =
            // 5 on a 320 by 240 screen, i % 2 = 1 and i >> 1 = 2, so x = 160 - 155 + 160 = 165 and
            // y = 40 + 48 = 88. The label comes from the site in cell 2 for option i.
            this.buttons.add(new WideButton(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), runSite1(options, i)));
        }
        // Ids 100 and 200 lie above the option ids 0 to 8, which lets onButtonClicked separate
        // them with id < 100; the two buttons sit 36 pixels apart below the option rows.
        this.buttons.add(new Button(100, this.width / 4 - 100, this.height / 6 + 120 + 12, StringDecoderA.decode("")));
        this.buttons.add(new Button(200, this.width / 4 - 100, this.height / 6 + 168, StringDecoderA.decode("")));
    }

    /**
     * When the button was clicked, if it was enabled
     */
    @Override
    protected final void onButtonClicked(Button button)
    {
        if (button.enabled)
        {
            if (button.id < 100)
            {
                // The option is changed first and its label read afterwards, so the button shows
                // the value after the change; the third argument is always 1 here.
                runSite0(options, button.id, 1);
                button.label = runSite1(options, button.id);
            }

            // The ids are tested with separate ifs, but since option ids, 100 and 200 never
            // overlap, at most one branch runs per click.
            if (button.id == 100)
            {
                runSite2(game, new KeyBindingScreen(this, this.options));
            }

            if (button.id == 200)
            {
                // Uses its own call site in cell 6, separate from the key binding branch's site in
                // cell 4.
                runSite3(game, this.parentScreen);
            }
        }
    }

    /**
     * Called when the screen draws
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Background comes first so the centred title at y 20 and the superclass drawing are
        // painted over it.
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Three slots, one per bootstrap below: bootstrapMenuOpen fills slot 0, bootstrapFindVirtual
     * slot 1 and bootstrapMenuTarget slot 2; whichever runs first creates the array.
     */
    private static transient volatile Object[] callSiteCache5;

    private static Object bootstrapFindVirtual ( Object caller, java.lang.String name, java.lang.invoke.MethodType type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache5==null)
        {
            callSiteCache5 = new Object [ 3 ];
        }
        if (callSiteCache5[1]==null)
        {
            // The receiver type is dropped for findVirtual and restored by asType, and the
            // ConstantCallSite is cached so later runs of this bootstrap return the same site.
            callSiteCache5[1]= new java.lang.invoke.ConstantCallSite( MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),StringDecoderB.decode(""),type.dropParameterTypes(0,1)).asType(type) );
        }
        return callSiteCache5[1];

    }

    private static Object bootstrapMenuTarget ( Object caller, java.lang.String name, java.lang.invoke.MethodType type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache5==null)
        {
            callSiteCache5 = new Object [ 3 ];
        }
        if (callSiteCache5[2]==null)
        {
            callSiteCache5[2]= new java.lang.invoke.ConstantCallSite( MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),StringDecoderA.decode(""),type.dropParameterTypes(0,1)).asType(type) );
        }
        return callSiteCache5[2];

    }

    private static Object bootstrapMenuOpen ( Object caller, java.lang.String name, java.lang.invoke.MethodType type ) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (callSiteCache5==null)
        {
            callSiteCache5 = new Object [ 3 ];
        }
        if (callSiteCache5[0]==null)
        {
            callSiteCache5[0]= new java.lang.invoke.ConstantCallSite( MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),StringDecoderA.decode(""),type.dropParameterTypes(0,1)).asType(type) );
        }
        return callSiteCache5[0];

    }

    // Dynamically linked call sites, bound once through the bootstrap methods above
    private static void runSite0(GameOptions options, int id, int value){
        // Cell 0 stores the linked site for option changes, or the error from linking it, which
        // every later call rethrows.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // siteType1 is (GameOptions, int, int) returning void, exactly the types
                // invokeExact uses below; site rejects any call site whose target type differs.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(siteHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(0, null, e);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(options, id, value);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }
    private static MethodHandle siteHandle0 () {
        // Cell 1 caches the bootstrap handle, a static method of this class with siteType0, taking
        // (Object, String, MethodType) and returning Object; reflective lookup failures become the
        // matching LinkageError through failure before being stored.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(MainMenuScreen2.class, "", siteType0()), null);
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
                  GameOptions.class,
                  int.class,
                  int.class
        };
        return MethodType.methodType ( void.class, types );
    }
    private static String runSite1(GameOptions options, int id){
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(siteHandle1(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(2, null, e);
            }
        }

        try {
            // The (String) cast belongs to the invokeExact call, so the call's return type matches
            // the String return of siteType2 as invokeExact requires.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(options, id);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }
    private static MethodHandle siteHandle1 () {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(MainMenuScreen2.class, "", siteType0()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(3, null, e);
            }
        }
        return (MethodHandle) linked.get();

    }
    private static MethodType siteType2 () {
        Class<?>[] types = new Class<?>[] {
                  GameOptions.class,
                  int.class
        };
        return MethodType.methodType ( String.class, types );
    }
    private static void runSite2(SolsaVo game, ButtonScreen screen){
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(siteHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(4, null, e);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(game, screen);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }
    private static MethodHandle siteHandle2 () {
        // One handle in cell 5 serves both runSite2 and runSite3, while each of them keeps its own
        // call site, in cells 4 and 6.
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(MainMenuScreen2.class, "", siteType0()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(5, null, e);
            }
        }
        return (MethodHandle) linked.get();

    }
    private static MethodType siteType3 () {
        Class<?>[] types = new Class<?>[] {
                  SolsaVo.class,
                  ButtonScreen.class
        };
        return MethodType.methodType ( void.class, types );
    }
    private static void runSite3(SolsaVo game, ButtonScreen screen){
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(siteHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinker.keep(6, null, e);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(game, screen);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }

    }

    private static final class CallSiteLinker {

        /**
         * Seven cells: even indices 0, 2, 4 and 6 hold the call sites of runSite0 to runSite3, odd
         * indices 1, 3 and 5 hold the handles from siteHandle0 to siteHandle2.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells =
            new AtomicReferenceArray<CallSiteLinker>(7);

        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // Only the first entry stored in a cell survives, so threads that link at the same
            // time end up sharing one result.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Runs the bootstrap with (lookup, name, type) and checks that it returned a
                // CallSite whose target type equals that requested type.
                Object result = bootstrap.invokeWithArguments( arguments );

                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }

                if (!((CallSite)result).getTarget().type().equals( arguments[2] )) {
                    throw new WrongMethodTypeException();
                }

                return result;

            } catch (Error ex) {
                // Errors from the bootstrap propagate unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                throw ex;

            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }

        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {

            try {
                // Accepts only a bootstrap with at least two parameters whose first is a
                // MethodHandles.Lookup; its result goes through an identity handle of the class in
                // arguments[2], which casts it to that class.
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

            // A cause that is already a LinkageError is returned unchanged; otherwise the
            // exception type picks the error: IllegalAccessException gives IllegalAccessError,
            // NoSuchMethodException gives NoSuchMethodError, NoSuchFieldException gives
            // NoSuchFieldError, and any other stays IncompatibleClassChangeError.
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

            // The cause is the exception's own cause when it has one, else the exception itself,
            // so the original failure stays reachable from the returned error.
            error.initCause( ex.getCause() == null ? ex : ex.getCause() );

            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // T is erased, so this cast is unchecked and the throwable, checked or not, is
            // rethrown as is; the method never returns normally.
            throw (T) t;
        }

    }


}
