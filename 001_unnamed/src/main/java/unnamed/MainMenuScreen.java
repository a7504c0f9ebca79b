/*
 * Runs the title menu screen: onSetup lays out three buttons from the screen size, onButtonClicked
 * routes each button id to a screen change or a world start, tick advances a timer, and drawScreen
 * paints the background, a centred logo strip, a right-aligned footer and some splash and memory
 * figures. Almost every outside call (math, clock, runtime memory, text width, screen switching,
 * StringBuilder appends) goes through a private static wrapper. Each wrapper links a CallSite on
 * first use and then calls its target with invokeExact. The link result, or the LinkageError
 * raised while linking, is stored once in a numbered CallSiteLinker.cells slot, so later calls
 * reuse it and a failed link fails the same way every time. The bootstrap* methods build
 * ConstantCallSites over members resolved by class and member name and cache them in
 * callSiteCache4.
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

/**
 * Inherits buttons, width, height, game and fontRenderer from ButtonScreen and uses them here. The
 * per-instance state declared in this class is the tick timer, the splash array and the splash
 * picked from it.
 */
public final class MainMenuScreen extends ButtonScreen {
    /**
     * Starts at zero and grows by 0.01 on each tick call, so after 100 ticks it is close to 1.0,
     * allowing for float rounding.
     */
    private float panoramaTimer = 0.0F;

    /**
     * Holds seven entries, so the splashes.length read by the next field is always 7.
     */
    private String[] splashes = new String[]{
            StringTable.decode(""),
            StringTable.decode(""),
            StringTable.decode(""),
            StringTable.decode(""),
            StringTable.decode(""),
            StringTable.decode(""),
            StringTable.decode("")
    };
    /**
     * Field initializers run in textual order, so splashes is already filled when this line reads
     * it; moving this field above the array would make it read null and throw. The index is
     * (int)(r * 7). A returned r in [0, 1) gives 0 to 6, for example r = 0.5 gives 3.5, truncated
     * to 3. It runs once per instance, so each new screen can pick a different splash.
     */
    private String splash = splashes[(int) (randomDouble() * (double)splashes.length)];

    @Override
    public final void tick() {
        // Fixed step per tick, independent of frame rate.
        this.panoramaTimer += 0.01F;
    }

    /**
     * Left empty on purpose so that key presses do nothing on this screen, replacing the
     * superclass behaviour.
     */
    @Override
    protected final void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public final void onSetup() {
        // Emptying the list first means a repeated onSetup call rebuilds exactly three buttons, so
        // the index lookups below stay valid.
        this.buttons.clear();
        // Each x is width / 4 - 100 using integer division; with width 854 that is 213 - 100 =
        // 113. With height 480 this y is 120 + 48 = 168.
        this.buttons.add(new Button(1, this.width / 4 - 100, this.height / 4 + 48, StringDecoderB.decode("")));
        // Placed 24 pixels below the first button, at height / 4 + 72.
        this.buttons.add(new Button(2, this.width / 4 - 100, this.height / 4 + 72, StringDecoderB.decode("")));
        // Placed at height / 4 + 108, which is 36 below the second button, so it has an extra
        // 12-pixel gap.
        this.buttons.add(new Button(0, this.width / 4 - 100, this.height / 4 + 96 + 12, StringDecoderB.decode("")));
        ((Button) this.buttons.get(2)).enabled = true;
        // The list indices follow insertion order, not ids: index 2 is the button with id 0 and
        // index 1 is the button with id 2. Reordering the adds above changes which button these
        // lines touch. Without a session, the id-2 button is disabled; onButtonClicked repeats the
        // session check for that id.
        if (this.game.session == null) {
            ((Button) this.buttons.get(1)).enabled = false;
        }
    }

    @Override
    protected final void onButtonClicked(Button button) {

        // Each id is tested in its own if rather than an else-if chain. A button carries a single
        // id, so at most one branch runs. Id 0 opens MainMenuScreen2, passing this screen and the
        // game settings.
        if (button.id == 0) {
            setScreenB(game, new MainMenuScreen2(this, game.settings));
        }

        if (button.id == 1) {
            // Id 1 opens OptionsScreen with this screen passed in.
            setOptionsScreen(game, new OptionsScreen(this));
        }

        // Id 3 calls startGeneratedWorld with the fixed arguments 1, 0, 3, 0 and then passes null
        // to clearScreen. The world call comes first, so the screen is cleared only after that
        // call returns.
        if (button.id == 3) {
            startGeneratedWorld(game, 1, 0, 3, 0);
            clearScreen(game, null);
        }

        // The session check runs before the id test, so a click on id 2 does nothing without a
        // session, even if that button was enabled by other code.
        if (this.game.session != null && button.id == 2) {
            setWorldFileScreen(game, new WorldFileLoadScreen(this));
        }
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The background comes first so every later element paints over it.
        drawBackground();
        // Uses the shared static VertexBatcher instance, which beginBatch receives below.
        VertexBatcher batcher = VertexBatcher.instance;

        // Binds the id returned by loadTexture to GL_TEXTURE_2D, so the textured rectangle drawn
        // next samples that texture.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, loadTexture(this.game.textures, StringDecoderC.decode("")));

        // Sets all four colour components to 1.0, so the texture is drawn without tint or
        // transparency.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // 16777215 is 0xFFFFFF, the same colour value that drawString uses below.
        beginBatch(batcher, 16777215);
        // x = (width - 256) / 2 centres a 256-pixel-wide region; with width 854 that gives 299.
        // The source rectangle starts at 0,0 and is 256 by 49, drawn at y = 30.
        drawTexturedModalRect((this.width - 256) / 2, 30, 0, 0, 256, 49);
        // The push here must stay paired with the pop below. Otherwise the translate, rotate and
        // scale would carry over to the footer drawing and everything drawn after it.
        GL11.glPushMatrix();
        // Moves the origin 90 pixels right of centre and 70 down; with width 854 that is x = 517.
        GL11.glTranslatef((float)(this.width / 2 + 90), 70.0F, 0.0F);
        // Rotates by -20 degrees about the z axis at the translated origin.
        GL11.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
        // The clock modulo 1000 gives a position in a one-second cycle, which is mapped to 0 to
        // 2π. The absolute sine times 0.1 lies in [0, 0.1], so the scale stays in [1.7, 1.8]. At
        // 250 ms, sin(π/2) = 1 gives 1.7; at 0 or 500 ms the sine is near 0, giving 1.8.
        float splashScale = 1.8F - absFloat(sinFloat(currentTimeMillis() % 1000L / 1000.0F * 3.1415927F * 2.0F) * 0.1F);
        // Shrinks the scale for wider text. With a text width of 68 the factor is 100 / 100, which
        // keeps 1.7. With width 168 the factor is 100 / 200, giving 0.85. The +32 keeps the
        // divisor positive for any non-negative width.
        splashScale = splashScale * 100.0F / (float)(splashWidth(this.fontRenderer, this.splash) + 32);
        // Applies the same factor on all three axes.
        GL11.glScalef(splashScale, splashScale, splashScale);
        GL11.glPopMatrix();
        String footerText = StringDecoderC.decode("");

        // Right-aligns the footer 2 pixels from the right edge and 10 pixels above the bottom.
        // With width 854 and a text width of 100, x = 752.
        drawString(this.fontRenderer, footerText, this.width - footerWidth(this.fontRenderer, footerText) - 2, this.height - 10, 16777215);
        // The total, maximum and free memory calls each use their own Runtime wrapper (slots 24,
        // 28 and 31), but all three link through the same handle slot, 25.
        long total = totalMemory(currentRuntime());
        long maximum = maxMemory(currentRuntimeA());
        // Used memory is the committed total minus the free part. For example, a 256 MB total with
        // 64 MB free gives 192 MB used.
        long used = total - freeMemory(currentRuntimeB());

        // The nested calls run innermost first: the constructor prefix, then the percentage, a
        // text piece, the megabytes and a closing piece. Multiplying by 100 before dividing keeps
        // the long percentage whole; 192 MB used of 256 MB gives 75. Dividing the total by 1024
        // twice turns 268435456 bytes into 256.
        appendTail(appendMegabytes(appendHead(appendPercent(new StringBuilder(StringDecoderC.decode("")), used * 100L / total), StringDecoderC.decode("")), total / 1024L / 1024L), StringDecoderC.decode(""));
        // Expresses the maximum as a percentage of the current total, so it can exceed 100. A 1024
        // MB maximum over a 256 MB total gives 400, and 1024 megabytes is appended.
        appendTailB(appendMegabytesB(appendHeadB(appendPercentB(new StringBuilder(StringDecoderC.decode("")), maximum * 100L / total), StringDecoderC.decode("")), maximum / 1024L / 1024L), StringDecoderC.decode(""));
        // The superclass drawing runs last, so whatever it paints lands on top of this method's
        // output.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    /**
     * Has fifteen slots, 0 to 14, each written only by its own bootstrap method below. Whichever
     * bootstrap runs first creates the array. The volatile modifier covers the array reference,
     * not writes to its elements.
     */
    static private transient volatile Object[] callSiteCache4;

    // Holds, per call site slot, either the linked value or the linkage error raised while linking it.
    private final static class CallSiteLinker {
        /**
         * Has 42 slots. Each index 0 to 41 is written by exactly one keep call site in the
         * wrappers below, and null means not linked yet. Reusing an index for a wrapper of a
         * different type would hand that wrapper a mismatched CallSite, and invokeExact would then
         * throw WrongMethodTypeException.
         */
        private final static AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(42);

        /**
         * Callers set either value or error and leave the other null. A stored error therefore
         * means the link failed.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only writes into an empty slot, so the first stored record wins and is
         * never replaced. A thread that lost a race gets the winner's record back from get(i), so
         * every caller of one slot sees the same result; the loser's work is discarded.
         */
        static CallSiteLinker keep(int i, Object value, LinkageError error) {
            cells.compareAndSet(i, null, new CallSiteLinker(value, error));
            return cells.get(i);
        }

        /**
         * The error is checked first, so a failed link throws the same stored error object on
         * every later call instead of retrying the link.
         */
        Object get() {
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        /**
         * args must be lookup, name and type in that order, with args[2] a MethodType. Checking
         * the target type against args[2] guarantees that the wrappers' later invokeExact calls
         * see exactly the type they expect.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                var callSite = bootstrap.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * The bootstrap is rejected unless it takes at least two parameters and the first is a
         * Lookup. The identity handle for the class in args[2] casts the bootstrap result to that
         * class. A mismatch raises ClassCastException, which is wrapped in BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                // The BootstrapMethodError thrown by the shape check is an Error, so it leaves
                // through this branch unwrapped.
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is. Otherwise the default
         * IncompatibleClassChangeError is replaced by the matching specific error; the three
         * exception types are distinct classes, so at most one replacement applies. For example, a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError with the same message,
         * with the exception itself as the cause.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) error = new NoSuchFieldError(e.getMessage());
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * T is erased, so the cast does not check anything and the original throwable propagates
         * unchanged, including checked exceptions that the wrappers do not declare. The
         * RuntimeException return type lets callers write throw pass(x), so the compiler treats
         * the catch block as ending the method.
         */
        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            throw (T) e;
        }
    }

    // Bootstrap methods, looked up reflectively; each caches a constant call site in its own slot.
    private static Object bootstrapStaticA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Each bootstrap method makes the same lazy null check for the array and then fills only
        // its own slot, here slot 14.
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        // The caller and name arguments are not used. The class and member come from the decoded
        // strings, and the requested type is used both for the lookup and, through asType, to
        // match the call site exactly. A ConstantCallSite target never changes, so caching it is
        // enough.
        if (callSiteCache4[14] == null) callSiteCache4[14] = new ConstantCallSite(
                MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                        type)
                        .asType(type));
        // Later calls return the same cached call site without a new lookup.
        return callSiteCache4[14];
    }

    /**
     * Works like the static bootstraps but binds an instance method, caching it in slot 5.
     */
    private static Object bootstrapVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        // findVirtual adds the receiver class as the first parameter itself, so that leading
        // parameter is dropped from the requested type before the lookup. asType then adapts the
        // handle back to the full site type. A site type (X, String)int is looked up as
        // (String)int on the named class and returned as (X, String)int.
        if (callSiteCache4[5] == null) callSiteCache4[5] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
                        StringTable.decode(""), type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[5];
    }

    /**
     * Virtual bootstrap with its names taken from StringDecoderA, cached in slot 0.
     */
    private static Object bootstrapVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[0] == null) callSiteCache4[0] = new ConstantCallSite(
                MethodHandles.lookup()
                        .findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                                type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[0];
    }

    /**
     * Virtual bootstrap with StringDecoderA names, cached in slot 6.
     */
    private static Object bootstrapVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[6] == null) callSiteCache4[6] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
                        StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[6];
    }

    /**
     * Virtual bootstrap with StringTable names, cached in slot 9.
     */
    private static Object bootstrapVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[9] == null) callSiteCache4[9] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""),
                        type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[9];
    }

    /**
     * Static bootstrap with StringTable names, cached in slot 12; the full type is passed because
     * no receiver parameter is involved.
     */
    private static Object bootstrapStaticF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[12] == null) callSiteCache4[12] = new ConstantCallSite(MethodHandles.lookup()
                .findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type)
                .asType(type));
        return callSiteCache4[12];
    }

    /**
     * Static bootstrap with StringDecoderC names, cached in slot 7.
     */
    private static Object bootstrapStaticG(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[7] == null) callSiteCache4[7] = new ConstantCallSite(
                MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                        type)
                        .asType(type));
        return callSiteCache4[7];
    }

    /**
     * Virtual bootstrap with StringDecoderC names, cached in slot 10.
     */
    private static Object bootstrapVirtualH(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[10] == null) callSiteCache4[10] = new ConstantCallSite(
                MethodHandles.lookup()
                        .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                                type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[10];
    }

    /**
     * Virtual bootstrap with StringDecoderB names, cached in slot 2.
     */
    private static Object bootstrapVirtualI(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[2] == null) callSiteCache4[2] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
                        StringDecoderB.decode(""),
                        type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[2];
    }

    /**
     * Virtual bootstrap with StringDecoderC names, cached in slot 11.
     */
    private static Object bootstrapVirtualJ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[11] == null) callSiteCache4[11] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
                        StringDecoderC.decode(""), type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[11];
    }

    /**
     * Virtual bootstrap with StringTable names, cached in slot 8.
     */
    private static Object bootstrapVirtualK(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[8] == null) callSiteCache4[8] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
                        StringTable.decode(""), type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[8];
    }

    /**
     * Static bootstrap with StringTable names, cached in slot 3.
     */
    private static Object bootstrapStaticL(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[3] == null) callSiteCache4[3] = new ConstantCallSite(MethodHandles.lookup()
                .findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type)
                .asType(type));
        return callSiteCache4[3];
    }

    /**
     * Static bootstrap with StringTable names, cached in slot 4.
     */
    private static Object bootstrapStaticM(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[4] == null) callSiteCache4[4] = new ConstantCallSite(
                MethodHandles.lookup()
                        .findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type)
                        .asType(type));
        return callSiteCache4[4];
    }

    /**
     * Virtual bootstrap with StringDecoderB names, cached in slot 1.
     */
    private static Object bootstrapVirtualN(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[1] == null) callSiteCache4[1] = new ConstantCallSite(
                MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
                        StringDecoderB.decode(""),
                        type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[1];
    }

    /**
     * Virtual bootstrap with StringDecoderC names, cached in slot 13.
     */
    private static Object bootstrapVirtualO(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache4 == null) callSiteCache4 = new Object[15];
        if (callSiteCache4[13] == null) callSiteCache4[13] = new ConstantCallSite(MethodHandles.lookup()
                .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                        type.dropParameterTypes(0, 1))
                        .asType(type));
        return callSiteCache4[13];
    }

    /**
     * Shows the pattern every wrapper below follows: read its slot, and only if it is empty, link
     * a call site through site() and store it with keep. Any LinkageError from linking, including
     * one already stored for the handle, is stored in its place. The stored record is then
     * unwrapped and its target invoked.
     */
    private static double randomDouble() {
        var callSiteLinker = CallSiteLinker.cells.get(0);
        if (callSiteLinker == null) {
            try {
                // A failing handleForRandomDouble().get() throws inside this try, so a failed
                // handle lookup also ends up stored in slot 0.
                callSiteLinker = CallSiteLinker.keep(0, CallSiteLinker.site(handleForRandomDouble(),
                        MethodHandles.lookup(),
                        "",
                        doubleSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(0, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            // invokeExact needs the call's static type to be exactly ()double. The double cast
            // supplies that, and removing it would throw WrongMethodTypeException.
            return (double) callSite.getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Whatever the target or a stored link error throws is rethrown unchanged through
            // pass.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Looks up, in this class, a static method with the bootstrap shape given by
     * bootstrapSignature and by the name passed in. It stores the handle, or the converted error,
     * in slot 1.
     */
    private static MethodHandle handleForRandomDouble() {
        var callSiteLinker = CallSiteLinker.cells.get(1);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(1, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * Matches the (Object, String, MethodType) -> Object shape declared by every bootstrap method
     * above.
     */
    private static MethodType bootstrapSignature() {
        Class<?>[] params = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, params);
    }

    /**
     * Matches the no-argument, double-returning shape that randomDouble invokes.
     */
    private static MethodType doubleSignature() {
        Class<?>[] params = new Class[0];
        return MethodType.methodType(Double.TYPE, params);
    }

    /**
     * Slot 2. It shares handleForSetScreen, and so handle slot 3, with the other three screen
     * wrappers, but it links its own call site here.
     */
    private static void setScreenB(SolsaVo game, ButtonScreen screen) {
        var callSiteLinker = CallSiteLinker.cells.get(2);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(2, CallSiteLinker.site(handleForSetScreen(),
                        MethodHandles.lookup(),
                        "",
                        setScreenSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(2, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            // The argument types must match (SolsaVo, ButtonScreen)void exactly; both parameters
            // are already declared with those types.
            callSite.getTarget().invokeExact(game, screen);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 3 is read by setScreenB, setOptionsScreen, clearScreen and setWorldFileScreen, so a
     * lookup failure here breaks all four screen changes.
     */
    private static MethodHandle handleForSetScreen() {
        var callSiteLinker = CallSiteLinker.cells.get(3);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(3, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(3, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * Both parameters match the static types in the wrappers' invokeExact calls, and the return is
     * void.
     */
    private static MethodType setScreenSignature() {
        Class<?>[] params = new Class[]{SolsaVo.class, ButtonScreen.class};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Slot 4. Same shape and handle as setScreenB, but a separate call site slot.
     */
    private static void setOptionsScreen(SolsaVo game, ButtonScreen screen) {
        var callSiteLinker = CallSiteLinker.cells.get(4);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(4, CallSiteLinker.site(handleForSetScreen(), MethodHandles.lookup(),
                        "", setScreenSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(4, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            callSite.getTarget().invokeExact(game, screen);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 5, with its handle in slot 6. The four int arguments are passed through unchanged to
     * the linked target.
     */
    private static void startGeneratedWorld(SolsaVo game, int dimension, int difficulty, int worldType, int worldSize) {
        var callSiteLinker = CallSiteLinker.cells.get(5);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(5, CallSiteLinker.site(handleForStartWorld(), MethodHandles.lookup(),
                        "", startWorldSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(5, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            callSite.getTarget().invokeExact(game, dimension, difficulty, worldType, worldSize);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForStartWorld() {
        var callSiteLinker = CallSiteLinker.cells.get(6);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(6, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(6, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(6, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * A SolsaVo followed by four ints and a void return; any change here must be matched in
     * startGeneratedWorld's invokeExact.
     */
    private static MethodType startWorldSignature() {
        Class<?>[] params = new Class[]{SolsaVo.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Slot 7. A null screen argument is passed on as is; what the target does with it is up to the
     * linked method.
     */
    private static void clearScreen(SolsaVo game, ButtonScreen screen) {
        var callSiteLinker = CallSiteLinker.cells.get(7);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(7, CallSiteLinker.site(handleForSetScreen(), MethodHandles.lookup(),
                        "", setScreenSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(7, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            callSite.getTarget().invokeExact(game, screen);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 8, the fourth wrapper built on handle slot 3.
     */
    private static void setWorldFileScreen(SolsaVo game, ButtonScreen screen) {
        var callSiteLinker = CallSiteLinker.cells.get(8);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(8, CallSiteLinker.site(handleForSetScreen(), MethodHandles.lookup(),
                        "", setScreenSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(8, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            callSite.getTarget().invokeExact(game, screen);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 9, with its handle in slot 10. The int cast makes invokeExact match (TextureManager,
     * String)int.
     */
    private static int loadTexture(TextureManager textures, String path) {
        var callSiteLinker = CallSiteLinker.cells.get(9);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(9, CallSiteLinker.site(handleForLoadTexture(), MethodHandles.lookup(),
                        "", loadTextureSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(9, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (int) callSite.getTarget().invokeExact(textures, path);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForLoadTexture() {
        var callSiteLinker = CallSiteLinker.cells.get(10);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(10, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(10, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(10, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType loadTextureSignature() {
        Class<?>[] params = new Class[]{TextureManager.class, String.class};
        return MethodType.methodType(Integer.TYPE, params);
    }

    /**
     * Slot 11, with its handle in slot 12. The color is passed as a raw int.
     */
    private static void beginBatch(VertexBatcher batcher, int color) {
        var callSiteLinker = CallSiteLinker.cells.get(11);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(11, CallSiteLinker.site(handleForBeginBatch(), MethodHandles.lookup(),
                        "", beginSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(11, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            callSite.getTarget().invokeExact(batcher, color);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForBeginBatch() {
        var callSiteLinker = CallSiteLinker.cells.get(12);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(12, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(12, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(12, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType beginSignature() {
        Class<?>[] params = new Class[]{VertexBatcher.class, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Slot 13, with its handle in slot 14. Shares floatSignature with sinFloat, but each links its
     * own handle.
     */
    private static float absFloat(float value) {
        var callSiteLinker = CallSiteLinker.cells.get(13);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(13, CallSiteLinker.site(handleForAbs(),
                        MethodHandles.lookup(),
                        "",
                        floatSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(13, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            // The float cast and the float argument together make the call type exactly
            // (float)float.
            return (float) callSite.getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForAbs() {
        var callSiteLinker = CallSiteLinker.cells.get(14);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(14, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(14, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(14, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType floatSignature() {
        Class<?>[] params = new Class[]{Float.TYPE};
        return MethodType.methodType(Float.TYPE, params);
    }

    /**
     * Slot 15, with its handle in slot 16. It returns a float, which drawScreen feeds straight
     * into absFloat.
     */
    private static float sinFloat(float value) {
        var callSiteLinker = CallSiteLinker.cells.get(15);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(15, CallSiteLinker.site(handleForSin(), MethodHandles.lookup(),
                        "", floatSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(15, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (float) callSite.getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForSin() {
        var callSiteLinker = CallSiteLinker.cells.get(16);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(16, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(16, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(16, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * Slot 17, with its handle in slot 18. The long cast is needed because drawScreen takes the
     * result modulo 1000L.
     */
    private static long currentTimeMillis() {
        var callSiteLinker = CallSiteLinker.cells.get(17);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(17, CallSiteLinker.site(handleForTime(), MethodHandles.lookup(),
                        "", longSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(17, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (long) callSite.getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForTime() {
        var callSiteLinker = CallSiteLinker.cells.get(18);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(18, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(18, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(18, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType longSignature() {
        Class<?>[] params = new Class[0];
        return MethodType.methodType(Long.TYPE, params);
    }

    /**
     * Slot 19. It shares handle slot 20 with footerWidth, but each has its own call site slot.
     */
    private static int splashWidth(FontRenderer fontRenderer, String text) {
        var callSiteLinker = CallSiteLinker.cells.get(19);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(19, CallSiteLinker.site(handleForTextWidth(),
                        MethodHandles.lookup(),
                        "",
                        textWidthSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(19, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (int) callSite.getTarget().invokeExact(fontRenderer, text);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForTextWidth() {
        var callSiteLinker = CallSiteLinker.cells.get(20);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(20, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(20, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(20, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType textWidthSignature() {
        Class<?>[] params = new Class[]{FontRenderer.class, String.class};
        return MethodType.methodType(Integer.TYPE, params);
    }

    /**
     * Slot 21, built on the same width handle as splashWidth.
     */
    private static int footerWidth(FontRenderer fontRenderer, String text) {
        var callSiteLinker = CallSiteLinker.cells.get(21);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(21, CallSiteLinker.site(handleForTextWidth(),
                        MethodHandles.lookup(),
                        "",
                        textWidthSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(21, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (int) callSite.getTarget().invokeExact(fontRenderer, text);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 22, with its handle in slot 23. It takes the Runtime returned by currentRuntime.
     */
    private static long totalMemory(Runtime runtime) {
        var callSiteLinker = CallSiteLinker.cells.get(22);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(22, CallSiteLinker.site(handleForTotalMemory(),
                        MethodHandles.lookup(),
                        "",
                        memorySignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(22, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (long) callSite.getTarget().invokeExact(runtime);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForTotalMemory() {
        var callSiteLinker = CallSiteLinker.cells.get(23);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(23, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(23, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(23, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * A Runtime in and a long out; totalMemory, maxMemory and freeMemory all use this one shape.
     */
    private static MethodType memorySignature() {
        Class<?>[] params = new Class[]{Runtime.class};
        return MethodType.methodType(Long.TYPE, params);
    }

    /**
     * Slot 24. Linked through handle slot 25, which currentRuntimeA and currentRuntimeB also use.
     */
    private static Runtime currentRuntime() {
        var callSiteLinker = CallSiteLinker.cells.get(24);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(24, CallSiteLinker.site(handleForRuntime(), MethodHandles.lookup(),
                        "", runtimeSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(24, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (Runtime) callSite.getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForRuntime() {
        var callSiteLinker = CallSiteLinker.cells.get(25);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(25, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(25, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(25, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType runtimeSignature() {
        Class<?>[] params = new Class[0];
        return MethodType.methodType(Runtime.class, params);
    }

    /**
     * Slot 26, with its handle in slot 27.
     */
    private static long maxMemory(Runtime runtime) {
        var callSiteLinker = CallSiteLinker.cells.get(26);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(26, CallSiteLinker.site(handleForMaxMemory(),
                        MethodHandles.lookup(),
                        "",
                        memorySignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(26, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (long) callSite.getTarget().invokeExact(runtime);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForMaxMemory() {
        var callSiteLinker = CallSiteLinker.cells.get(27);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(27, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(27, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(27, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * Slot 28, a separate call site over the same handle as currentRuntime.
     */
    private static Runtime currentRuntimeA() {
        var callSiteLinker = CallSiteLinker.cells.get(28);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(28, CallSiteLinker.site(handleForRuntime(), MethodHandles.lookup(),
                        "", runtimeSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(28, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (Runtime) callSite.getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 29, with its handle in slot 30. drawScreen subtracts this value from the total to get
     * used memory.
     */
    private static long freeMemory(Runtime runtime) {
        var callSiteLinker = CallSiteLinker.cells.get(29);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(29, CallSiteLinker.site(handleForFreeMemory(),
                        MethodHandles.lookup(),
                        "",
                        memorySignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(29, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (long) callSite.getTarget().invokeExact(runtime);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForFreeMemory() {
        var callSiteLinker = CallSiteLinker.cells.get(30);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(30, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(30, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(30, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    /**
     * Slot 31, the third call site over handle slot 25.
     */
    private static Runtime currentRuntimeB() {
        var callSiteLinker = CallSiteLinker.cells.get(31);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(31, CallSiteLinker.site(handleForRuntime(), MethodHandles.lookup(),
                        "", runtimeSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(31, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (Runtime) callSite.getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 32. Text appends share handle slot 33 with appendHead, appendTailB and appendHeadB. The
     * returned builder lets drawScreen nest the calls into a chain.
     */
    private static StringBuilder appendTail(StringBuilder builder, String str) {
        var callSiteLinker = CallSiteLinker.cells.get(32);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(32, CallSiteLinker.site(handleForAppendText(), MethodHandles.lookup(),
                        "", appendTextSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(32, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, str);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForAppendText() {
        var callSiteLinker = CallSiteLinker.cells.get(33);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(33, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(33, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(33, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType appendTextSignature() {
        Class<?>[] params = new Class[]{StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, params);
    }

    /**
     * Slot 34. Long appends share handle slot 35 with appendPercent, appendMegabytesB and
     * appendPercentB.
     */
    private static StringBuilder appendMegabytes(StringBuilder builder, long value) {
        var callSiteLinker = CallSiteLinker.cells.get(34);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(34, CallSiteLinker.site(handleForAppendLong(), MethodHandles.lookup(),
                        "", appendLongSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(34, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle handleForAppendLong() {
        var callSiteLinker = CallSiteLinker.cells.get(35);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(35, MethodHandles.lookup().findStatic(MainMenuScreen.class,
                        "", bootstrapSignature()), null);
            } catch (ReflectiveOperationException e) {
                callSiteLinker = CallSiteLinker.keep(35, null, CallSiteLinker.failure(e));
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(35, null, error);
            }
        }

        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType appendLongSignature() {
        Class<?>[] params = new Class[]{StringBuilder.class, Long.TYPE};
        return MethodType.methodType(StringBuilder.class, params);
    }

    /**
     * Slot 36, a text append over handle slot 33.
     */
    private static StringBuilder appendHead(StringBuilder builder, String str) {
        var callSiteLinker = CallSiteLinker.cells.get(36);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(36, CallSiteLinker.site(handleForAppendText(), MethodHandles.lookup(),
                        "", appendTextSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(36, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, str);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 37, a long append over handle slot 35. It receives the used-memory percentage.
     */
    private static StringBuilder appendPercent(StringBuilder builder, long value) {
        var callSiteLinker = CallSiteLinker.cells.get(37);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(37, CallSiteLinker.site(handleForAppendLong(), MethodHandles.lookup(),
                        "", appendLongSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(37, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 38. Closes the second memory line with a text piece.
     */
    private static StringBuilder appendTailB(StringBuilder builder, String str) {
        var callSiteLinker = CallSiteLinker.cells.get(38);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(38, CallSiteLinker.site(handleForAppendText(), MethodHandles.lookup(),
                        "", appendTextSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(38, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, str);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 39. Appends the maximum memory in megabytes.
     */
    private static StringBuilder appendMegabytesB(StringBuilder builder, long value) {
        var callSiteLinker = CallSiteLinker.cells.get(39);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(39, CallSiteLinker.site(handleForAppendLong(), MethodHandles.lookup(),
                        "", appendLongSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(39, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 40. Appends the text piece between the percentage and the megabytes on the second line.
     */
    private static StringBuilder appendHeadB(StringBuilder builder, String str) {
        var callSiteLinker = CallSiteLinker.cells.get(40);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(40, CallSiteLinker.site(handleForAppendText(), MethodHandles.lookup(),
                        "", appendTextSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(40, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, str);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 41, the last index in cells. Adding another wrapper requires growing the array, because
     * index 42 would be out of bounds.
     */
    private static StringBuilder appendPercentB(StringBuilder builder, long value) {
        var callSiteLinker = CallSiteLinker.cells.get(41);
        if (callSiteLinker == null) {
            try {
                callSiteLinker = CallSiteLinker.keep(41, CallSiteLinker.site(handleForAppendLong(), MethodHandles.lookup(),
                        "", appendLongSignature()), null);
            } catch (LinkageError error) {
                callSiteLinker = CallSiteLinker.keep(41, null, error);
            }
        }

        try {
            CallSite callSite = (CallSite) callSiteLinker.get();
            return (StringBuilder) callSite.getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
}
