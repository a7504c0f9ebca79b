/*
 * Shows a screen where the user types one line of text and then either starts a world with the
 * id-0 button or returns to the previous screen with the id-1 button. The inherited screen
 * lifecycle drives it: onSetup builds both buttons and must run before keyTyped, which reads
 * button index 0; tick advances a counter that drawScreen uses to blink a cursor suffix; keyTyped
 * edits the text and re-enables the id-0 button from a length-style check. Every string and game
 * operation goes through a private static helper that links a CallSite once into a numbered cell
 * of CallLinkage.cells and then invokes its target exactly. Each helper pairs a call-site cell
 * with a bootstrap-handle cell. The bootstrap handles resolve to static methods of this class that
 * look up targets by names from the cipher classes and cache them in the shared linkedSites array.
 * Links, and link failures, stay cached for the life of the class.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.input.Keyboard;

import ru.solsavo.client.SolsaVo;

public final class TextInputScreen extends ButtonScreen
{
    /**
     * Screen handed to the constructor; the id-1 button reopens it, and nothing here reassigns it.
     */
    private ButtonScreen previousScreen;
    /**
     * Set once in the constructor and drawn centred near the top on every frame.
     */
    private String title;
    /**
     * Text being edited; keyTyped replaces it with a new string on each change and never mutates
     * it in place.
     */
    private String inputText;
    /**
     * Incremented once per tick; drawScreen divides it by 6 and uses the parity to toggle the
     * cursor suffix.
     */
    private int cursorTick;
    // Call sites made by the bootstrap methods below, cached by slot
    private static transient volatile Object[] linkedSites;

    /**
     * The title is fixed here; the text starts as the given default and may be reset just below.
     */
    public TextInputScreen(ButtonScreen previousScreen, String defaultInputText, int buttonId)
    {
        this.title = TitleCipher.decode("");
        this.cursorTick = 0;
        this.previousScreen = previousScreen;
        this.inputText = defaultInputText;

        // The comparison goes through call cell 0; when its target returns true for the default
        // text, the box starts empty instead.
        if (equalsText(inputText, TitleCipher.decode("")))
        {
            this.inputText = "";
        }
    }

    @Override
    public final void onSetup()
    {
        // Clearing first means each onSetup call leaves exactly these two buttons, so list index 0
        // holds the id-0 button that keyTyped and the enable check rely on. Repeat events let a
        // held key produce repeated keyTyped calls; onClosed turns them back off.
        buttons.clear();
        Keyboard.enableRepeatEvents(true);

        // Both buttons are centred 200 wide at x = width / 2 - 100, with the rows 24 pixels apart;
        // for a 320x240 screen that puts them at (60, 180) and (60, 204).
        buttons.add(new Button(0, width / 2 - 100, height / 4 + 120, LabelCipher.decode("")));
        buttons.add(new Button(1, width / 2 - 100, height / 4 + 144, LabelCipher.decode("")));

        ((Button) buttons.get(0)).enabled = trimmedLength(trimText(inputText)) > 1;
    }

    @Override
    public final void onClosed()
    {
        // Undoes the repeat setting made in onSetup so other screens do not inherit it.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public final void tick()
    {
        // Only drives the cursor blink; an int of ticks is enough for any normal session.
        ++cursorTick;
    }

    /**
     * Fired when a control is clicked.
     */
    @Override
    protected final void onButtonClicked(Button button)
    {
        // A disabled button is ignored completely; the id-0 button's flag comes from onSetup and
        // keyTyped.
        if (button.enabled)
        {
            // The check is evaluated again at click time through its own call cells 6 and 7, so
            // the enabled flag alone never decides whether the world starts.
            if (button.id == 0 && trimmedLengthCheck(trimTextB(inputText)) > 1)
            {
                // A null screen goes to the game object first, and only after that the start call
                // runs on the same game object.
                setScreen(game, (ButtonScreen)null);
                startWorld(game);
            }
            if (button.id == 1)
            {
                // Goes back through call cell 12, which shares its bootstrap handle and call type
                // with setScreen but keeps a separate call site.
                openScreen(game, previousScreen);
            }
        }
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected final void keyTyped(char typedChar, int keyCode)
    {
        // Backspace removes the last character
        if (keyCode == 14 && textLength(inputText) > 0)
        {
            // The target gets start 0 and an end one less than the textLastIndex result, so a
            // result of 5 passes the pair (0, 4). This branch and the append check below are
            // separate ifs, so one keystroke can pass through both.
            inputText = substring(inputText, 0, textLastIndex(inputText) - 1);
        }
        // Only allowed characters are appended, up to 64 of them
        if (indexOf(CharsetCipher.decode(""), typedChar) >= 0 && textLimit(inputText) < 64)
        {
            // The text goes through valueOf into a fresh StringBuilder, the typed char is
            // appended, and the builder is converted back; the old string is left untouched.
            inputText = builderToString(appendChar(new StringBuilder(valueOf(inputText)), typedChar));
        }

        ((Button) this.buttons.get(0)).enabled = trimmedLengthEnable(trimTextC(inputText)) > 1;
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The background goes first so the title, box and text are painted over it.
        drawBackground();
        // Centred at half the width, 40 pixels down; 16777215 equals 0xFFFFFF.
        drawCenteredString(fontRenderer, title, width / 2, 40, 16777215);
        // The box is 200 by 20 and centred; for a 320x240 screen boxX is 60 and boxY is 110.
        int boxX = width / 2 - 100;
        int boxY = height / 2 - 10;
        // The first rect reaches one pixel past the second on every side, from (59, 109) to (261,
        // 131) in the 320x240 example, so once the second rect is drawn over it a one-pixel rim of
        // -6250336 (0xFFA0A0A0) stays visible.
        drawRect(boxX - 1, boxY - 1, boxX + 200 + 1, boxY + 20 + 1, -6250336);
        // -16777216 equals 0xFF000000.
        drawRect(boxX, boxY, boxX + 200, boxY + 20, -16777216);
        // cursorTick / 6 % 2 is 0 for ticks 0 to 5 and 1 for ticks 6 to 11, so the suffix shows
        // for six ticks and hides for six; at tick 13, 13 / 6 = 2 and 2 % 2 = 0, so it shows. The
        // text sits 4 pixels in and 6 down inside the box, in 14737632 (0xE0E0E0).
        drawString(fontRenderer, builderToText(appendString(new StringBuilder(valueOfCopy(inputText)), cursorTick / 6 % 2 == 0 ? CursorCipher.decode("") : "")), boxX + 4, boxY + 6, 14737632);
        // The inherited drawing runs last, so the buttons paint over the box.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // Bootstrap methods: each resolves its target once and keeps the call site in its slot
    private static Object linkVirtualSlot8(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        // All eleven bootstrap methods share this lazily created array, and size 11 covers slots 0
        // to 10, one per method.
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        // A slot is filled once; after that, every call returns the same site, whatever type is
        // passed.
        if (linkedSites[8] == null)
        {
            // findVirtual wants the method type without the receiver, so the first parameter is
            // dropped. A call type of (String, Object)boolean looks up a method of type
            // (Object)boolean, and asType then adapts the handle back to the full call type.
            // ConstantCallSite fixes the target permanently.
            linkedSites[8] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TitleCipher.decode("")),
                    TitleCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return linkedSites[8];
    }

    /**
     * Works like slot 8, with the class and method names taken from CharsetCipher.
     */
    private static Object linkVirtualSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[4] == null)
        {
            linkedSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(CharsetCipher.decode("")),
                    CharsetCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[4];
    }

    /**
     * Works like slot 8, again resolving the class and method through TitleCipher.
     */
    private static Object linkVirtualSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[5] == null)
        {
            linkedSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TitleCipher.decode("")),
                    TitleCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[5];
    }

    /**
     * Works like slot 8, with the names taken from CursorCipher.
     */
    private static Object linkVirtualSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[9] == null)
        {
            linkedSites[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(CursorCipher.decode("")),
                    CursorCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[9];
    }

    /**
     * Works like slot 8, with the names taken from LabelCipher.
     */
    private static Object linkVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[0] == null)
        {
            linkedSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelCipher.decode("")),
                    LabelCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[0];
    }

    /**
     * Works like slot 0, also through LabelCipher, but caches into slot 6.
     */
    private static Object linkVirtualSlot6(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[6] == null)
        {
            linkedSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelCipher.decode("")),
                    LabelCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[6];
    }

    /**
     * The only static lookup among these methods: with no receiver the full call type is searched
     * as is, and asType with that same type leaves the handle unchanged.
     */
    private static Object linkStaticSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[10] == null)
        {
            linkedSites[10] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(CharsetCipher.decode("")),
                    CharsetCipher.decode(""), type).asType(type));
        }
        return linkedSites[10];
    }

    /**
     * Works like slot 0 through LabelCipher, caching into slot 2.
     */
    private static Object linkVirtualSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[2] == null)
        {
            linkedSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelCipher.decode("")),
                    LabelCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[2];
    }

    /**
     * Works like slot 9 through CursorCipher, caching into slot 3.
     */
    private static Object linkVirtualSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[3] == null)
        {
            linkedSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(CursorCipher.decode("")),
                    CursorCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[3];
    }

    /**
     * Works like slot 9 through CursorCipher, caching into slot 7.
     */
    private static Object linkVirtualSlot7(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[7] == null)
        {
            linkedSites[7] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(CursorCipher.decode("")),
                    CursorCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkedSites[7];
    }

    /**
     * Works like slot 4 through CharsetCipher, caching into slot 1.
     */
    private static Object linkVirtualSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException
    {
        if (linkedSites == null)
        {
            linkedSites = new Object[11];
        }
        if (linkedSites[1] == null)
        {
            linkedSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(CharsetCipher.decode("")),
                    CharsetCipher.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return linkedSites[1];
    }

    /**
     * Call cell 0 holds the linked site and cell 1 the bootstrap handle; the helpers below all
     * repeat this link-then-invoke shape with their own cells.
     */
    private static boolean equalsText(String value, Object other)
    {
        // A null cell means no link has been attempted yet; a filled cell holds either a site or a
        // cached error.
        CallLinkage targetLink = CallLinkage.cells.get(0);

        if (targetLink == null)
        {
            try
            {
                // The bootstrap receives this class's lookup, a name and the exact call type; keep
                // stores the result only if the cell is still empty.
                targetLink = CallLinkage.keep(0, CallLinkage.site(
                        bootstrapEquals(),
                        MethodHandles.lookup(),
                        "", equalsType()), null);
            }
            catch (LinkageError error)
            {
                // Any LinkageError is cached here, including a BootstrapMethodError from site() or
                // the error rethrown by bootstrapEquals, so later calls rethrow it without trying
                // to link again.
                targetLink = CallLinkage.keep(0, null, error);
            }
        }

        try
        {
            // get() either throws the cached error or returns the site. invokeExact needs the
            // boolean cast and the argument types to match equalsType exactly, which site() has
            // already checked against the target.
            return (boolean) ((CallSite) targetLink.get()).getTarget().invokeExact(value, other);
        }
        catch (Throwable thrown)
        {
            // pass rethrows whatever the target threw, checked or not, without wrapping it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Resolves, once, a static method of this class with the bootstrapType signature, and caches
     * it in cell 1.
     */
    private static MethodHandle bootstrapEquals()
    {
        CallLinkage targetLink = CallLinkage.cells.get(1);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(1, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                // failure converts the reflective exception into a LinkageError so it can be
                // cached like any other link failure.
                targetLink = CallLinkage.keep(1, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(1, null, error);
            }
        }

        // Either the handle or the cached error comes out here; the caller's LinkageError catch
        // then caches that error in its own call cell too.
        return (MethodHandle) targetLink.get();
    }

    /**
     * (Object, String, MethodType)Object matches every linkVirtualSlot method; site() passes a
     * Lookup first, which is accepted as the Object parameter.
     */
    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = new Class[] {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * boolean(String, Object), the exact type equalsText invokes with.
     */
    private static MethodType equalsType()
    {
        Class<?>[] parameters = new Class[] {String.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Call cell 2, with the target getting one String and returning an int; onSetup compares the
     * result with 1.
     */
    private static int trimmedLength(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(2);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(2, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(2, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 3 is shared by six helpers: trimmedLength, trimmedLengthCheck, textLength,
     * textLastIndex, textLimit and trimmedLengthEnable. Each still links its own call site with
     * lengthType.
     */
    private static MethodHandle bootstrapLength()
    {
        CallLinkage targetLink = CallLinkage.cells.get(3);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(3, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(3, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * int(String), the call type of all six int-returning single-String helpers.
     */
    private static MethodType lengthType()
    {
        Class<?>[] parameters = new Class[] {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Call cell 4, with its bootstrap in cell 5, which trimTextB and trimTextC share.
     */
    private static String trimText(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(4);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(4, CallLinkage.site(
                        bootstrapTrim(),
                        MethodHandles.lookup(),
                        "", trimType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(4, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapTrim()
    {
        CallLinkage targetLink = CallLinkage.cells.get(5);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(5, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(5, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(5, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * String(String), used by the three trim-style helpers.
     */
    private static MethodType trimType()
    {
        Class<?>[] parameters = new Class[] {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Call cell 6, reached only from the click handler.
     */
    private static int trimmedLengthCheck(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(6);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(6, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(6, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 7, reached only from the click handler.
     */
    private static String trimTextB(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(7);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(7, CallLinkage.site(
                        bootstrapTrim(),
                        MethodHandles.lookup(),
                        "", trimType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(7, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 8 with bootstrap cell 9. The type returns void, so the invokeExact call has no
     * cast and no result.
     */
    private static void setScreen(SolsaVo game, ButtonScreen screen)
    {
        CallLinkage targetLink = CallLinkage.cells.get(8);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(8, CallLinkage.site(
                        bootstrapSetScreen(),
                        MethodHandles.lookup(),
                        "", setScreenType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(8, null, error);
            }
        }

        try
        {
            ((CallSite) targetLink.get()).getTarget().invokeExact(game, screen);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapSetScreen()
    {
        CallLinkage targetLink = CallLinkage.cells.get(9);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(9, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(9, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(9, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * void(game type, ButtonScreen), shared by setScreen and openScreen.
     */
    private static MethodType setScreenType()
    {
        Class<?>[] parameters = new Class[] {SolsaVo.class, ButtonScreen.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Call cell 10 with bootstrap cell 11, taking only the game object.
     */
    private static void startWorld(SolsaVo game)
    {
        CallLinkage targetLink = CallLinkage.cells.get(10);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(10, CallLinkage.site(
                        bootstrapStartWorld(),
                        MethodHandles.lookup(),
                        "", startWorldType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(10, null, error);
            }
        }

        try
        {
            ((CallSite) targetLink.get()).getTarget().invokeExact(game);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapStartWorld()
    {
        CallLinkage targetLink = CallLinkage.cells.get(11);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(11, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(11, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(11, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * void(game type).
     */
    private static MethodType startWorldType()
    {
        Class<?>[] parameters = new Class[] {SolsaVo.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Call cell 12, reusing bootstrap cell 9 and setScreenType; setScreen and openScreen therefore
     * link separate sites of one identical type.
     */
    private static void openScreen(SolsaVo game, ButtonScreen screen)
    {
        CallLinkage targetLink = CallLinkage.cells.get(12);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(12, CallLinkage.site(
                        bootstrapSetScreen(),
                        MethodHandles.lookup(),
                        "", setScreenType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(12, null, error);
            }
        }

        try
        {
            ((CallSite) targetLink.get()).getTarget().invokeExact(game, screen);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 13, the guard for the backspace branch.
     */
    private static int textLength(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(13);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(13, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(13, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 14 with bootstrap cell 15; both indices stay primitive ints to match int.class in
     * substringType.
     */
    private static String substring(String value, int start, int end)
    {
        CallLinkage targetLink = CallLinkage.cells.get(14);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(14, CallLinkage.site(
                        bootstrapSubstring(),
                        MethodHandles.lookup(),
                        "", substringType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(14, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value, start, end);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapSubstring()
    {
        CallLinkage targetLink = CallLinkage.cells.get(15);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(15, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(15, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(15, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * String(String, int, int).
     */
    private static MethodType substringType()
    {
        Class<?>[] parameters = new Class[] {String.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Call cell 16; its result minus one becomes the end index in keyTyped.
     */
    private static int textLastIndex(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(16);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(16, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(16, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 17 with bootstrap cell 18. keyTyped passes a char, which Java widens to the int
     * parameter, so the call type uses int.class.
     */
    private static int indexOf(String value, int ch)
    {
        CallLinkage targetLink = CallLinkage.cells.get(17);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(17, CallLinkage.site(
                        bootstrapIndexOf(),
                        MethodHandles.lookup(),
                        "", indexOfType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(17, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value, ch);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapIndexOf()
    {
        CallLinkage targetLink = CallLinkage.cells.get(18);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(18, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(18, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(18, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * int(String, int).
     */
    private static MethodType indexOfType()
    {
        Class<?>[] parameters = new Class[] {String.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Call cell 19; keyTyped only appends while its result is under 64.
     */
    private static int textLimit(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(19);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(19, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(19, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 20 with bootstrap cell 21, shared with builderToText.
     */
    private static String builderToString(StringBuilder builder)
    {
        CallLinkage targetLink = CallLinkage.cells.get(20);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(20, CallLinkage.site(
                        bootstrapBuilderToString(),
                        MethodHandles.lookup(),
                        "", builderToStringType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(20, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapBuilderToString()
    {
        CallLinkage targetLink = CallLinkage.cells.get(21);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(21, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(21, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(21, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * String(StringBuilder).
     */
    private static MethodType builderToStringType()
    {
        Class<?>[] parameters = new Class[] {StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Call cell 22 with bootstrap cell 23; the char is kept as char.class, not widened.
     */
    private static StringBuilder appendChar(StringBuilder builder, char ch)
    {
        CallLinkage targetLink = CallLinkage.cells.get(22);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(22, CallLinkage.site(
                        bootstrapAppendChar(),
                        MethodHandles.lookup(),
                        "", appendCharType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(22, null, error);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) targetLink.get()).getTarget().invokeExact(builder, ch);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapAppendChar()
    {
        CallLinkage targetLink = CallLinkage.cells.get(23);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(23, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(23, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(23, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * StringBuilder(StringBuilder, char).
     */
    private static MethodType appendCharType()
    {
        Class<?>[] parameters = new Class[] {StringBuilder.class, char.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Call cell 24 with bootstrap cell 25, shared with valueOfCopy. The parameter is typed Object,
     * so passing a String still matches the Object-typed call exactly.
     */
    private static String valueOf(Object value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(24);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(24, CallLinkage.site(
                        bootstrapValueOf(),
                        MethodHandles.lookup(),
                        "", valueOfType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(24, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapValueOf()
    {
        CallLinkage targetLink = CallLinkage.cells.get(25);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(25, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(25, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(25, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * String(Object).
     */
    private static MethodType valueOfType()
    {
        Class<?>[] parameters = new Class[] {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Call cell 26, which keyTyped uses to recompute the id-0 button's flag after each key.
     */
    private static int trimmedLengthEnable(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(26);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(26, CallLinkage.site(
                        bootstrapLength(),
                        MethodHandles.lookup(),
                        "", lengthType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(26, null, error);
            }
        }

        try
        {
            return (int) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 27, feeding trimmedLengthEnable in keyTyped.
     */
    private static String trimTextC(String value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(27);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(27, CallLinkage.site(
                        bootstrapTrim(),
                        MethodHandles.lookup(),
                        "", trimType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(27, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 28, used when drawing the text.
     */
    private static String builderToText(StringBuilder builder)
    {
        CallLinkage targetLink = CallLinkage.cells.get(28);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(28, CallLinkage.site(
                        bootstrapBuilderToString(),
                        MethodHandles.lookup(),
                        "", builderToStringType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(28, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call cell 29 with bootstrap cell 30; drawScreen appends the cursor suffix through it.
     */
    private static StringBuilder appendString(StringBuilder builder, String text)
    {
        CallLinkage targetLink = CallLinkage.cells.get(29);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(29, CallLinkage.site(
                        bootstrapAppendString(),
                        MethodHandles.lookup(),
                        "", appendStringType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(29, null, error);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) targetLink.get()).getTarget().invokeExact(builder, text);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapAppendString()
    {
        CallLinkage targetLink = CallLinkage.cells.get(30);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(30, MethodHandles.lookup().findStatic(TextInputScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                targetLink = CallLinkage.keep(30, null, CallLinkage.failure(error));
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(30, null, error);
            }
        }

        return (MethodHandle) targetLink.get();
    }

    /**
     * StringBuilder(StringBuilder, String).
     */
    private static MethodType appendStringType()
    {
        Class<?>[] parameters = new Class[] {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Call cell 31, the highest index, which is why cells has exactly 32 entries.
     */
    private static String valueOfCopy(Object value)
    {
        CallLinkage targetLink = CallLinkage.cells.get(31);

        if (targetLink == null)
        {
            try
            {
                targetLink = CallLinkage.keep(31, CallLinkage.site(
                        bootstrapValueOf(),
                        MethodHandles.lookup(),
                        "", valueOfType()), null);
            }
            catch (LinkageError error)
            {
                targetLink = CallLinkage.keep(31, null, error);
            }
        }

        try
        {
            return (String) ((CallSite) targetLink.get()).getTarget().invokeExact(value);
        }
        catch (Throwable thrown)
        {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Holds either a linked value or the LinkageError from linking, and supplies the shared
     * linking and rethrow helpers.
     */
    private static final class CallLinkage
    {
        /**
         * Each index from 0 to 31 belongs to exactly one helper or bootstrap method; a stored
         * entry is never replaced.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(32);
        /**
         * Every keep call passes either a non-null value with a null error, or a null value with
         * an error.
         */
        final Object value;
        final LinkageError error;

        /**
         * Instances are built only through keep.
         */
        CallLinkage(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(int cell, Object value, LinkageError error)
        {
            // compareAndSet only installs into an empty cell; a thread that loses the race drops
            // its own result and takes the winner's, so every caller sees one outcome per cell.
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        Object get()
        {
            // A cached failure is thrown again on each use rather than retried.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments)
        {
            // Errors, including LinkageErrors, pass through unchanged; anything else is wrapped in
            // BootstrapMethodError, which callers then cache as a LinkageError.
            try
            {
                // Callers pass lookup, name and type, so arguments[2] is the requested call type.
                Object made = bootstrap.invokeWithArguments(arguments);
                // A null or non-CallSite result fails here, and the wrapping turns that into a
                // BootstrapMethodError.
                if (!(made instanceof CallSite)) throw new ClassCastException();
                // This type check is what lets the callers' invokeExact succeed without a
                // WrongMethodTypeException.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }

        /**
         * Links a constant rather than a call site: the bootstrap must take at least two
         * parameters with a Lookup first, and its result is passed through identity for the class
         * in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                // identity's invoke converts the bootstrap result to that class, so a result of
                // the wrong kind fails here and ends up as a BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }

        /**
         * Maps a reflective exception onto the matching LinkageError so it fits the cells' error
         * field.
         */
        static LinkageError failure(ReflectiveOperationException thrown)
        {
            // A LinkageError already sitting in the cause is returned as is.
            if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause();
            // IncompatibleClassChangeError is the default, and the checks below override it by
            // type. A cause-free NoSuchMethodException becomes a NoSuchMethodError, while a
            // ClassNotFoundException keeps the default.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            // The new error's cause is the original cause, or the exception itself when it has
            // none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T is erased, so any Throwable leaves unwrapped without a throws
         * clause. The RuntimeException return type only lets callers write throw pass(thrown) so
         * the compiler sees the method end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }

}
