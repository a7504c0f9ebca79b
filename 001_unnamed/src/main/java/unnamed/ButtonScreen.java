/*
 * Draws a list of buttons, turns raw LWJGL mouse and keyboard events into screen-space clicks and
 * key presses, and paints either a translucent overlay or a tiled texture behind them. setup must
 * run before anything else, because it stores the game and the screen size that drawScreen, the
 * input handlers and drawBackground all read, and then it calls the onSetup hook. Subclasses fill
 * buttons and override onSetup, onButtonClicked, keyTyped, tick and onClosed. Each call into other
 * game classes goes through a private static helper. The helper links a CallSite once, caches the
 * site or its linkage error in a shared CallSiteLink cell, and then invokes the site's target with
 * an exact signature.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import ru.solsavo.client.SolsaVo;

public class ButtonScreen extends DrawHelper
{

    /**
     * Null until setup runs, so drawing or input handling before setup fails on the first
     * dereference.
     */
    protected SolsaVo game;
    /**
     * Raw list whose elements are cast to Button wherever they are read. Its order is both the
     * drawing order and the order in which clicks are tested.
     */
    protected List buttons;
    /**
     * Screen-space size set by setup. handleMouseInput divides the game's window size into it to
     * scale pointer positions.
     */
    public int width;
    public int height;
    public boolean enabled;
    /**
     * Copied from the game in setup so subclasses can draw text without going through game.
     */
    protected FontRenderer fontRenderer;

    public ButtonScreen()
    {
        buttons = new ArrayList();
        enabled = false;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The size is re-read on every pass, and buttons are drawn in list order, so later entries
        // are drawn after earlier ones.
        for(int k = 0; k < buttons.size(); k++)
        {
            Button button = (Button)buttons.get(k);
            renderButton(button, game, mouseX, mouseY);
        }

    }

    protected void keyTyped(char typedChar, int keyCode)
    {
        // LWJGL key code 1 is Escape. The screen is cleared first, so handleEscape runs while the
        // game holds no screen.
        if(keyCode == 1)
        {
            setScreen(game, null);
            handleEscape(game);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // LWJGL button 0 is the left button. Any other button is ignored here.
        if(mouseButton == 0)
        {
            int l = 0;
            // This is a plain index loop. It does not stop at the first hit, so overlapping
            // buttons each get the click. Because the size is re-read each pass, buttons added
            // inside onButtonClicked are also tested in the same click.
            do
            {
                if(l >= buttons.size())
                {
                    break;
                }
                Button button = (Button)buttons.get(l);
                if(isButtonHit(button, mouseX, mouseY))
                {
                    // Passes game.soundManager and a decoded string to showOverlayText before the
                    // subclass handler runs, once for each button that is hit.
                    showOverlayText(game.soundManager, StringTable.decode(""));
                    onButtonClicked(button);
                }
                l++;
            } while(true);
        }
    }

    /**
     * Hook for subclasses. The base version ignores the click.
     */
    protected void onButtonClicked(Button button)
    {
    }

    /**
     * Final, so the order always holds: fields are set first and onSetup runs last. The hook can
     * therefore read game, fontRenderer, width and height.
     */
    public final void setup(SolsaVo game, int width, int height)
    {
        this.game = game;
        fontRenderer = game.fontRenderer;
        this.width = width;
        this.height = height;
        onSetup();
    }

    public void onSetup()
    {
    }

    /**
     * Only button-down events become clicks. The event position is in window pixels and is
     * converted to this screen's units before dispatch.
     */
    public final void handleMouseInput()
    {
        if(Mouse.getEventButtonState())
        {
            // Scales window x to screen x. For example, with game.width 854, width 427 and event x
            // 200, x is 200*427/854 = 100, using integer division.
            int x = (Mouse.getEventX() * width) / game.width;
            // LWJGL's y grows upward from the bottom, so the value is flipped. With height 240,
            // game.height 480 and event y 0, y is 240 - 0 - 1 = 239, the bottom row.
            int y = height - (Mouse.getEventY() * height) / game.height - 1;
            int button = Mouse.getEventButton();
            mouseClicked(x, y, button);
        } else
        {
            // Release events are read and the values are discarded, so a release never produces a
            // click.
            Mouse.getEventX();
            Mouse.getEventY();
            Mouse.getEventButton();
        }
    }

    /**
     * Only key-down events are handled. Releases are dropped.
     */
    public final void handleKeyboardInput()
    {
        if(Keyboard.getEventKeyState())
        {
            // LWJGL key code 87 is F11. It is handled here and the method returns, so subclasses
            // overriding keyTyped never receive it.
            if(Keyboard.getEventKey() == 87)
            {
                toggleFullscreen(game);
                return;
            }
            keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void tick()
    {
    }

    public void onClosed()
    {
    }

    /**
     * Chooses the backdrop by whether a world is loaded. Callers can check shouldDrawBackground
     * first.
     */
    public final void drawBackground()
    {
        if(game.world != null)
        {
            // With a world, a full-screen gradient is drawn over it. The two colours differ only
            // in their top byte.
            drawGradientRect(0, 0, width, height, 0xc0101010, 0xd0101010);
        } else
        {
            // Without a world, lighting and fog are switched off so the textured quad's colour is
            // not affected by either.
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_FOG);
            VertexBatcher tess = VertexBatcher.instance;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, getTextureId(game.textures, StringTable.decode("")));
            // Texture coordinates are screen size divided by this value. A 320-wide screen spans u
            // from 0 to 10, so one texture unit covers 32 screen units.
            float tileSize = 32F;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // beginBatch, beginPrimitive, the four vertices and finishBatch must run in this order
            // to emit one quad.
            beginBatch(tess);
            beginPrimitive(tess, 0x404040);
            // Vertices go bottom-left, bottom-right, top-right, top-left. Screen y grows downward,
            // so y = height is the bottom edge, and it gets the largest v.
            addTexturedVertex0(tess, 0.0F, height, 0.0F, 0.0F, (float)height / tileSize);
            addTexturedVertex1(tess, width, height, 0.0F, (float)width / tileSize, (float)height / tileSize);
            addTexturedVertex2(tess, width, 0.0F, 0.0F, (float)width / tileSize, 0.0F);
            addTexturedVertex3(tess, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            finishBatch(tess);
        }
    }

    /**
     * Always true in the base class. Subclasses may override it.
     */
    public boolean shouldDrawBackground()
    {
        return true;
    }

    /**
     * Eleven slots, one per bootstrapSlot method, indexed by the digit in the method's name. The
     * array is created on first use by whichever slot runs first.
     */
    private static transient volatile Object callSites[] = null;

    // Bootstrap methods: each lazily links one slot to a virtual method resolved by name.
    private static Object bootstrapSlot0(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // Every bootstrapSlot method repeats this pattern. It creates the shared array if needed,
        // then fills only its own slot once and returns the cached site on later calls.
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[0] == null)
        {
// findVirtual expects the type without the receiver, so the first parameter is dropped. For a site
// type (Button, SolsaVo, int, int)void, the lookup uses (SolsaVo, int, int)void on the decoded
// class. asType then adapts the found handle back to exactly t, as the ConstantCallSite target
// must match.
callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[0];
    }

    private static Object bootstrapSlot1(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[1] == null)
        {
// Same construction as slot 0, with the class and method names taken from StringDecoderB.
callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[1];
    }

    private static Object bootstrapSlot2(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[2] == null)
        {
// Same construction, with the names taken from StringDecoderA. Slots 3 and 4 repeat it with their
// own indexes.
callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[2];
    }

    private static Object bootstrapSlot3(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[3] == null)
        {
callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[3];
    }

    private static Object bootstrapSlot4(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[4] == null)
        {
callSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[4];
    }

    private static Object bootstrapSlot5(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[5] == null)
        {
// Same construction, with the names taken from StringTable. Slots 8 and 9 repeat it.
callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[5];
    }

    private static Object bootstrapSlot6(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[6] == null)
        {
callSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[6];
    }

    private static Object bootstrapSlot7(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[7] == null)
        {
callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[7];
    }

    private static Object bootstrapSlot8(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[8] == null)
        {
callSites[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[8];
    }

    private static Object bootstrapSlot9(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[9] == null)
        {
callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[9];
    }

    private static Object bootstrapSlot10(Object l, String s, MethodType t) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[11];
        }
        if(callSites[10] == null)
        {
callSites[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), t.dropParameterTypes(0, 1)).asType(t));        }
        return callSites[10];
    }

    /**
     * Uses cell 0 for its linked site and cell 1 for the bootstrap handle. Each helper below pairs
     * one site cell with one handle cell the same way.
     */
    private static void renderButton(Button button, SolsaVo game, int i, int j)
    {
        CallSiteLink linked = CallSiteLink.cells.get(0);
        if(linked == null)
        {
            try
            {
                // The bootstrap handle is invoked with a lookup, a name and siteType1. site
                // rejects any result that is not a CallSite whose target type equals siteType1
                // exactly.
                linked = CallSiteLink.keep(0, CallSiteLink.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            }
            catch (LinkageError error)
            {
                // A failed link is cached as an error. Every later call rethrows that same error
                // from get instead of retrying the link.
                linked = CallSiteLink.keep(0, null, error);
            }
        }
        // invokeExact needs the static argument and return types to match the target type exactly,
        // which is why each argument is cast to its siteType1 type.
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((Button)button, (SolsaVo)game, (int)i, (int)j);        }
        catch (Throwable thrown)
        {
            // pass rethrows whatever the target threw, checked or not, without wrapping it. The
            // throw keyword only tells the compiler that this path ends.
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Finds the bootstrap as a static method of this class with the bootstrapType shape and caches
     * it in cell 1. Reflective failures become LinkageErrors through failure, so they are cached
     * like any other link error.
     */
    private static MethodHandle bootstrapHandle0()
    {
        CallSiteLink linked = CallSiteLink.cells.get(1);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(1, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(1, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * Builds (Object, String, MethodType)Object. This is the shape of every bootstrapSlot method
     * and of the arguments passed to CallSiteLink.site.
     */
    private static MethodType bootstrapType()
    {
        Class<?> cs[] = new Class<?>[3];
cs[0] = Object.class;
cs[1] = String.class;
cs[2] = MethodType.class;
        return MethodType.methodType(Object.class, cs);
    }

    /**
     * Must match renderButton's parameters and void result exactly, because site compares the
     * target type against it with equals.
     */
    private static MethodType siteType1()
    {
        Class<?> cs[] = new Class<?>[4];
cs[0] = Button.class;
cs[1] = SolsaVo.class;
cs[2] = int.class;
cs[3] = int.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cells 2 and 3. keyTyped passes a null screen through here.
     */
    private static void setScreen(SolsaVo game, ButtonScreen screen)
    {
        CallSiteLink linked = CallSiteLink.cells.get(2);
        if(linked == null)
        {
            try
            {
                // Same linking step as in renderButton, checked against siteType2.
                linked = CallSiteLink.keep(2, CallSiteLink.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(2, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((SolsaVo)game, (ButtonScreen)screen);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cell 3. This repeats bootstrapHandle0's lookup with its own cache slot.
     */
    private static MethodHandle bootstrapHandle1()
    {
        CallSiteLink linked = CallSiteLink.cells.get(3);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(3, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(3, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(3, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (SolsaVo, ButtonScreen)void, matching setScreen.
     */
    private static MethodType siteType2()
    {
        Class<?> cs[] = new Class<?>[2];
cs[0] = SolsaVo.class;
cs[1] = ButtonScreen.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cells 4 and 5. The site type is siteType3, which toggleFullscreen also uses.
     */
    private static void handleEscape(SolsaVo game)
    {
        CallSiteLink linked = CallSiteLink.cells.get(4);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(4, CallSiteLink.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(4, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((SolsaVo)game);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle2()
    {
        CallSiteLink linked = CallSiteLink.cells.get(5);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(5, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(5, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(5, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (SolsaVo)void. It is shared by handleEscape and toggleFullscreen, which still link separate
     * sites.
     */
    private static MethodType siteType3()
    {
        Class<?> cs[] = new Class<?>[1];
cs[0] = SolsaVo.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cells 6 and 7. Returns whether the point lies in the button, as decided by the linked
     * target.
     */
    private static boolean isButtonHit(Button button, int i, int j)
    {
        CallSiteLink linked = CallSiteLink.cells.get(6);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(6, CallSiteLink.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(6, null, error);
            }
        }
        try
        {
    // The cast to boolean sets the exact return type that invokeExact requires. A different cast
    // here would make the invocation fail its type check.
    return(boolean)     ((CallSite)linked.get()).getTarget().invokeExact((Button)button, (int)i, (int)j);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle3()
    {
        CallSiteLink linked = CallSiteLink.cells.get(7);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(7, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(7, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(7, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (Button, int, int)boolean, matching isButtonHit.
     */
    private static MethodType siteType4()
    {
        Class<?> cs[] = new Class<?>[3];
cs[0] = Button.class;
cs[1] = int.class;
cs[2] = int.class;
        return MethodType.methodType(boolean.class, cs);
    }

    /**
     * Cells 8 and 9. mouseClicked passes game.soundManager as the OverlayRenderer argument.
     */
    private static void showOverlayText(OverlayRenderer overlayRenderer, String s)
    {
        CallSiteLink linked = CallSiteLink.cells.get(8);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(8, CallSiteLink.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(8, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((OverlayRenderer)overlayRenderer, (String)s);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle4()
    {
        CallSiteLink linked = CallSiteLink.cells.get(9);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(9, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(9, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(9, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (OverlayRenderer, String)void, matching showOverlayText.
     */
    private static MethodType siteType5()
    {
        Class<?> cs[] = new Class<?>[2];
cs[0] = OverlayRenderer.class;
cs[1] = String.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cells 10 and 11. It reuses siteType3 but keeps a site separate from handleEscape's, so the
     * two may link to different targets.
     */
    private static void toggleFullscreen(SolsaVo game)
    {
        CallSiteLink linked = CallSiteLink.cells.get(10);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(10, CallSiteLink.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType3()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(10, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((SolsaVo)game);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle5()
    {
        CallSiteLink linked = CallSiteLink.cells.get(11);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(11, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(11, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(11, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * Cells 12 and 13. Returns the int that drawBackground binds as the current 2D texture.
     */
    private static int getTextureId(TextureManager tm, String s)
    {
        CallSiteLink linked = CallSiteLink.cells.get(12);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(12, CallSiteLink.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType6()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(12, null, error);
            }
        }
        try
        {
    // The int cast fixes the exact return type for invokeExact.
    return(int)     ((CallSite)linked.get()).getTarget().invokeExact((TextureManager)tm, (String)s);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle6()
    {
        CallSiteLink linked = CallSiteLink.cells.get(13);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(13, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(13, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(13, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (TextureManager, String)int, matching getTextureId.
     */
    private static MethodType siteType6()
    {
        Class<?> cs[] = new Class<?>[2];
cs[0] = TextureManager.class;
cs[1] = String.class;
        return MethodType.methodType(int.class, cs);
    }

    /**
     * Cells 14 and 15. It uses siteType7, which finishBatch shares.
     */
    private static void beginBatch(VertexBatcher tessellator)
    {
        CallSiteLink linked = CallSiteLink.cells.get(14);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(14, CallSiteLink.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType7()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(14, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle7()
    {
        CallSiteLink linked = CallSiteLink.cells.get(15);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(15, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(15, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(15, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (VertexBatcher)void, shared by beginBatch and finishBatch.
     */
    private static MethodType siteType7()
    {
        Class<?> cs[] = new Class<?>[1];
cs[0] = VertexBatcher.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Cells 16 and 17. drawBackground passes 0x404040 as the int.
     */
    private static void beginPrimitive(VertexBatcher tessellator, int i)
    {
        CallSiteLink linked = CallSiteLink.cells.get(16);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(16, CallSiteLink.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType8()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(16, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator, (int)i);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle8()
    {
        CallSiteLink linked = CallSiteLink.cells.get(17);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(17, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(17, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(17, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * (VertexBatcher, int)void, matching beginPrimitive.
     */
    private static MethodType siteType8()
    {
        Class<?> cs[] = new Class<?>[2];
cs[0] = VertexBatcher.class;
cs[1] = int.class;
        return MethodType.methodType(void.class, cs);
    }

    /**
     * Site cell 18, with its bootstrap handle in cell 19. The other three vertex helpers reuse
     * that same handle and siteType9, but each links its own site.
     */
    private static void addTexturedVertex0(VertexBatcher tessellator, float f1, float f2, float f3, float f4, 
            float f5)
    {
        CallSiteLink linked = CallSiteLink.cells.get(18);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(18, CallSiteLink.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(18, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator, (float)f1, (float)f2, (float)f3, (float)f4, (float)f5);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cell 19. This single cached handle serves all four addTexturedVertex sites.
     */
    private static MethodHandle bootstrapHandle9()
    {
        CallSiteLink linked = CallSiteLink.cells.get(19);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(19, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(19, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(19, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    /**
     * Takes a VertexBatcher plus five floats: x, y, z and then the two texture coordinates, in the
     * order drawBackground passes them. Returns void.
     */
    private static MethodType siteType9()
    {
        Class<?> cs[] = new Class<?>[6];
cs[0] = VertexBatcher.class;
cs[1] = float.class;
cs[2] = float.class;
cs[3] = float.class;
cs[4] = float.class;
cs[5] = float.class;
        return MethodType.methodType(void.class, cs);
    }

    private static void addTexturedVertex1(VertexBatcher tessellator, float f1, float f2, float f3, float f4, 
            float f5)
    {
        CallSiteLink linked = CallSiteLink.cells.get(20);
        if(linked == null)
        {
            try
            {
                // Its own site in cell 20, built from the shared handle in cell 19.
                linked = CallSiteLink.keep(20, CallSiteLink.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(20, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator, (float)f1, (float)f2, (float)f3, (float)f4, (float)f5);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static void addTexturedVertex2(VertexBatcher tessellator, float f1, float f2, float f3, float f4, 
            float f5)
    {
        CallSiteLink linked = CallSiteLink.cells.get(21);
        if(linked == null)
        {
            try
            {
                // Its own site in cell 21, built from the shared handle in cell 19.
                linked = CallSiteLink.keep(21, CallSiteLink.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(21, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator, (float)f1, (float)f2, (float)f3, (float)f4, (float)f5);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    private static void addTexturedVertex3(VertexBatcher tessellator, float f1, float f2, float f3, float f4, 
            float f5)
    {
        CallSiteLink linked = CallSiteLink.cells.get(22);
        if(linked == null)
        {
            try
            {
                // Its own site in cell 22, built from the shared handle in cell 19.
                linked = CallSiteLink.keep(22, CallSiteLink.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType9()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(22, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator, (float)f1, (float)f2, (float)f3, (float)f4, (float)f5);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cells 23 and 24. It closes the batch opened by beginBatch and reuses siteType7.
     */
    private static void finishBatch(VertexBatcher tessellator)
    {
        CallSiteLink linked = CallSiteLink.cells.get(23);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(23, CallSiteLink.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType7()), null);
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(23, null, error);
            }
        }
        try
        {
    ((CallSite)linked.get()).getTarget().invokeExact((VertexBatcher)tessellator);        }
        catch (Throwable thrown)
        {
            throw CallSiteLink.<RuntimeException>pass(thrown);
        }
    }

    /**
     * Cell 24, the highest index, which is why cells holds 25 entries.
     */
    private static MethodHandle bootstrapHandle10()
    {
        CallSiteLink linked = CallSiteLink.cells.get(24);
        if(linked == null)
        {
            try
            {
                linked = CallSiteLink.keep(24, MethodHandles.lookup().findStatic(ButtonScreen.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = CallSiteLink.keep(24, null, CallSiteLink.failure(error));
            }
            catch (LinkageError error)
            {
                linked = CallSiteLink.keep(24, null, error);
            }
        }
        return ((MethodHandle)linked.get());
    }

    // One cell per call site or bootstrap handle, holding either the linked value or the linkage error.
    private static final class CallSiteLink
    {

        /**
         * Every keep call in this class passes either a value with a null error or a null value
         * with an error. get checks the error first.
         */
        final Object value;
        final LinkageError error;
        /**
         * Shared by every helper in the outer class. Even indexes up to 22 hold call sites, odd
         * indexes hold bootstrap handles, and 24 holds finishBatch's handle.
         */
        static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(25);

        CallSiteLink(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs a cell only into an empty slot. When two threads link at once,
         * the loser's cell is dropped and both return the winner's, so every caller uses one site.
         * A cached error that won the race also stays for good.
         */
        static CallSiteLink keep(int index, Object constant, LinkageError error)
        {
            cells.compareAndSet(index, null, new CallSiteLink(constant, error));
            return cells.get(index);
        }

        /**
         * Rethrows the stored error on every call, so a site that failed to link keeps failing the
         * same way.
         */
        Object get()
        {
            if(error != null)
            {
                throw error;
            } else
            {
                return value;
            }
        }

        /**
         * args must be a lookup, a name and a MethodType, in that order. The MethodType in args[2]
         * is compared with the new site's target type using equals, so the bootstrap must already
         * have adapted its target. No conversion happens at call time.
         */
        static Object site(MethodHandle handle, Object... args)
        {
            try
            {
                Object o = handle.invokeWithArguments(args);
                if(!((o) instanceof CallSite))
                {
                    throw new ClassCastException();
                }
                if(!((CallSite)o).getTarget().type().equals(args[2]))
                {
                    throw new WrongMethodTypeException();
                }
                return o;
            }
            catch(Error error)
            {
                throw error;
            }
            catch(Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a handle taking at least two parameters whose first is a Lookup, and throws
         * BootstrapMethodError otherwise. The handle's result is passed through an identity handle
         * for the class in args[2], which converts the result to that class or fails.
         */
        static Object constant(MethodHandle handle, Object... args)
        {
            try
            {
                if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                {
                    throw new BootstrapMethodError();
                } else
                {
                    return MethodHandles.identity((Class<?>)(args[2])).invoke(handle.invokeWithArguments(args));
                }
            }
            catch(Error error)
            {
                throw error;
            }
            catch(Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into the LinkageError that the JVM would raise for the
         * same problem, so it can be stored in a cell and rethrown from get.
         */
        static LinkageError failure(ReflectiveOperationException thrown)
        {
            // A cause that is already a LinkageError is returned as is, without wrapping.
            if(thrown.getCause() instanceof LinkageError)
            {
                return(LinkageError)thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it with a more
            // specific error when the exception type matches.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException)
            {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchMethodException)
            {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchFieldException)
            {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // Keeps the deepest available cause. For a NoSuchMethodException with no cause, the
            // exception itself becomes the cause of the NoSuchMethodError.
            error.initCause((thrown.getCause()) == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call site, so the compiler does not require
         * checked exceptions to be declared. The erased cast leaves the thrown object unchanged,
         * and the RuntimeException return type lets callers write throw pass(...).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
        {
            throw (T)thrown;
        }
    }
}
