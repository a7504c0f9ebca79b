/*
 * Renders the heads-up layer from state held on the game object (screen size, textures, font,
 * player, inventory, input, settings and world info) and keeps a tick counter and per-line chat
 * ages. renderHud reads the scaled size, then draws the hotbar strip and selection frame, the
 * crosshair, two rows of ten status icons, the nine hotbar items with a pop animation, debug or
 * help text, and recent chat lines. tick advances the counter that feeds the icon jitter seed and
 * the ages that decide which chat lines still show. Most helper calls go through private static
 * wrappers that link a CallSite on first use, cache it or its linkage error in CallSiteCell's
 * shared array, and then call its target with invokeExact. The bootstrap methods build
 * ConstantCallSites over methods found by name and cache them in callSites.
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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

import ru.solsavo.client.BlockCoords;
import ru.solsavo.client.SolsaVo;

/**
 * Draws the in-game overlay: hotbar, crosshair, status icons, debug text
 * and chat lines.
 */
public final class HudRenderer extends DrawHelper {

    /**
     * Source of every screen size, texture manager, font, player, input, settings and world info
     * value renderHud reads; set once by the constructor and not reassigned in this class.
     */
    private SolsaVo game;
    /**
     * Static, so every HudRenderer shares one ItemRenderer; it is handed to renderItemSlot for
     * each filled hotbar slot.
     */
    private static ItemRenderer itemRenderer = new ItemRenderer();
    /**
     * Raw list whose entries renderHud and tick cast to BlockCoords to read and update their age
     * and text fields; an entry of any other type makes both methods throw ClassCastException.
     */
    private List chatMessages = new ArrayList();
    /**
     * renderHud passes it to seedRandom with a seed derived from tickCounter before the icon rows,
     * then to randomJitter for the low-health offset, so the offsets depend on that seed and on
     * the order of the calls.
     */
    private Random random = new Random();

    /** Tick counter, seeds the icon jitter. */
    private int tickCounter = 0;

    /**
     * Keeps the game reference; the chat list starts empty and the counter at zero.
     */
    public HudRenderer(SolsaVo game) {
        this.game = game;
    }

    /**
     * Renders all HUD elements.
     */
    public final void renderHud(float partialTicks) {
        // The resolution is created inside the next line's argument and reused for the height, so
        // both sizes come from the same ScaledResolution.
        ScaledResolution resolution;
        // width and height are the scaled sizes returned through scaledWidth and scaledHeight;
        // every position below is in these units and most are measured from the horizontal centre
        // width / 2.
        int width = scaledWidth(resolution = new ScaledResolution(this.game.width, this.game.height));
        int height = scaledHeight(resolution);
        // Local copy used by the debug, help and chat text; the item overlay call reads
        // game.fontRenderer again directly.
        FontRenderer fontRenderer = this.game.fontRenderer;
        setupCamera(this.game.gameRenderer);
        // Binds the texture id from getTextureId for the hotbar strip and frame drawn next; the
        // colour is reset to opaque white so an earlier tint does not carry into these quads.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, getTextureId(this.game.textures, ""));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        // Supplies selectedSlot for the frame; the slot loop later reaches the same inventory
        // again through game.player.
        Inventory inventory = this.game.player.inventory;
        // zLevel is inherited from DrawHelper and set to -90 before the textured rectangles below;
        // this method does not restore it.
        this.zLevel = -90.0F;

        // Hotbar strip: a 182 by 22 region from the texture origin, left edge 91 left of centre so
        // it spans centre plus or minus 91, on the bottom 22 rows.
        this.drawTexturedModalRect(width / 2 - 91, height - 22, 0, 0, 182, 22);
        // Selection frame: 24 by 22 from texture row 22, moved 20 per slot and placed one pixel
        // left and up so it surrounds the slot. With width 320 and selectedSlot 3, x is 160 - 91 -
        // 1 + 60 = 128 and y is height - 23.
        this.drawTexturedModalRect(width / 2 - 91 - 1 + inventory.selectedSlot * 20, height - 22 - 1, 0, 22, 24, 22);

        // Switches to the icon texture for the crosshair and both status rows; blend is enabled
        // again here just before the blend function changes.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, getIconTextureId(this.game.textures, ""));
        GL11.glEnable(GL11.GL_BLEND);
        // With source factor one minus destination colour and destination factor one minus source
        // colour, a white source pixel gives 1 - dst, the inverse of what lies under it, so the
        // crosshair stays visible on light and dark backgrounds.
        GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
        // 16 by 16 crosshair from the icon origin, its top-left corner 7 pixels up and left of the
        // screen centre.
        this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
        // Blend goes off again so the status icons draw without it; the blend function is left as
        // set above.
        GL11.glDisable(GL11.GL_BLEND);
        // flashing alternates every three ticks of airTicks: 9 to 11 give 3 (odd, on), 12 to 14
        // give 4 (off), 15 to 17 give 5 (on).
        boolean flashing = this.game.player.airTicks / 3 % 2 == 1;
        // Below 10 the flash is forced off, so 9, whose quotient 3 is odd, still does not flash;
        // the first flashing value is 10.
        if(this.game.player.airTicks < 10) {
            flashing = false;
        }

        // Each icon stands for two points, so a value v fills v / 2 whole icons plus a half icon
        // when v is odd: health 5 gives two full icons and one half.
        int health = this.game.player.health;

        // lastHealth is drawn only while flashing, underneath the current hearts, so the points
        // between the two values show in the lastHealth icons.
        int lastHealth = this.game.player.lastHealth;
        // The seed depends only on tickCounter, so every renderHud call within one tick passes the
        // same seed; the product is taken in int before it is widened to long.
        seedRandom(this.random, (long)(this.tickCounter * 312871));
        // Both icon rows are skipped when shouldDrawStatusBar returns false for game.input; the
        // crosshair and hotbar are drawn either way.
        if(shouldDrawStatusBar(this.game.input)) {
            // hearts comes from getHeartCount on the inventory and drives the right-hand row; when
            // it is 0 or less that row is left out, while the left row still draws.
            int hearts = getHeartCount(this.game.player.inventory);

            // Ten icons per row; icon i stands for points 2i+1 and 2i+2, and (icon << 1) + 1 is
            // 2i+1, the value every test below compares against.
            for(int icon = 0; icon < 10; ++icon) {
                // Reset on each pass so the jitter added to the left icon never carries over to
                // the next icon; both rows sit 32 pixels above the bottom.
                int iconY = height - 32;
                if(hearts > 0) {
                    // Right row runs right to left: icon 0 at centre + 82, then 8 pixels further
                    // left per icon, so the 9-pixel icons overlap by one pixel.
                    int rightX = width / 2 + 91 - (icon << 3) - 9;
                    // Exactly one of the three tests holds for each icon: full (u 34) below
                    // hearts, half (u 25) equal, empty (u 16) above. With hearts 5, icons 0 and 1
                    // are full, icon 2 half, icons 3 to 9 empty.
                    if((icon << 1) + 1 < hearts) {
                        this.drawTexturedModalRect(rightX, iconY, 34, 9, 9, 9);
                    }

                    if((icon << 1) + 1 == hearts) {
                        this.drawTexturedModalRect(rightX, iconY, 25, 9, 9, 9);
                    }

                    if((icon << 1) + 1 > hearts) {
                        this.drawTexturedModalRect(rightX, iconY, 16, 9, 9, 9);
                    }
                }

                // blink shifts the background icon from u 16 to u 25 while flashing.
                int blink = 0;
                if(flashing) {
                    blink = 1;
                }

                // Left row runs left to right from centre - 91, also 8 pixels per icon.
                int leftX = width / 2 - 91 + (icon << 3);
                // At health 4 or below each icon's y gets the randomJitter result for bound 2,
                // drawn from the seeded random in icon order, so the offsets repeat for the same
                // seed.
                if(health <= 4) {
                    iconY += randomJitter(this.random, 2);
                }

                // Background for every icon, drawn first so the fill icons drawn after it cover
                // it.
                this.drawTexturedModalRect(leftX, iconY, 16 + blink * 9, 0, 9, 9);
                // While flashing, lastHealth is drawn first (full u 70, half u 79) and current
                // health over it. With lastHealth 8 and health 5, icons 0 and 1 show full u 52,
                // icon 2 a half u 61 over a full u 70, and icon 3 keeps u 70.
                if(flashing) {
                    if((icon << 1) + 1 < lastHealth) {
                        this.drawTexturedModalRect(leftX, iconY, 70, 0, 9, 9);
                    }

                    if((icon << 1) + 1 == lastHealth) {
                        this.drawTexturedModalRect(leftX, iconY, 79, 0, 9, 9);
                    }
                }

                // Current health: full icon u 52 while 2i+1 is below health, half icon u 61 when
                // equal, nothing above it, leaving the background visible.
                if((icon << 1) + 1 < health) {
                    this.drawTexturedModalRect(leftX, iconY, 52, 0, 9, 9);
                }

                if((icon << 1) + 1 == health) {
                    this.drawTexturedModalRect(leftX, iconY, 61, 0, 9, 9);
                }
            }
        }

        // Blend off and GL_NORMALIZE on for the item pass; normalize stays on until after
        // renderOverlayLayer.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_NORMALIZE);
        // The push, 180 degree turn about X and pop bracket drawHotbarContents alone, so the flip
        // does not reach the slot loop.
        GL11.glPushMatrix();
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        drawHotbarContents();
        GL11.glPopMatrix();

        // Nine hotbar slots; a null slot draws nothing, neither item nor overlay.
        for(int slot = 0; slot < 9; ++slot) {
            // Item x is centre - 90 + 20 per slot + 2, three pixels inside each cell of the strip;
            // with width 320, slot 0 is at 72 and slot 8 at 232.
            int slotX = width / 2 - 90 + slot * 20 + 2;
            // Items sit 19 pixels above the bottom edge, inside the 22-pixel strip.
            int slotY = height - 16 - 3;
            // baseX keeps the slot x for the pop transform's pivot.
            int baseX = slotX;
            Tile stack;
            // Reads inventory.slots directly, so the array must hold at least nine entries or the
            // loop throws ArrayIndexOutOfBoundsException.
            if((stack = this.game.player.inventory.slots[slot]) != null) {
                float pop;
                // pop is popTime minus partialTicks, a countdown interpolated between ticks. The
                // same variable decides below whether to pop the matrix, so the push and the pop
                // share one test and the GL matrix stack stays balanced.
                if((pop = (float)stack.popTime - partialTicks) > 0.0F) {
                    GL11.glPushMatrix();
                    // scale is 1 at rest and grows with pop: pop 5 gives 2, so x shrinks to 1 / 2
                    // and y grows to (2 + 1) / 2 = 1.5.
                    float scale = 1.0F + pop / 5.0F;
                    // Translate to the pivot (baseX + 8, slotY + 12), scale, then translate back,
                    // so the squash happens about that point instead of the screen origin.
                    GL11.glTranslatef((float)(baseX + 8), (float)(slotY + 12), 0.0F);
                    GL11.glScalef(1.0F / scale, (scale + 1.0F) / 2.0F, 1.0F);
                    GL11.glTranslatef((float)(-(baseX + 8)), (float)(-(slotY + 12)), 0.0F);
                }

                // Draws the stack with the shared itemRenderer and the game's textures at the slot
                // position, inside the pop transform when one was pushed.
                renderItemSlot(itemRenderer, this.game.textures, stack, slotX, slotY);
                // Same pop value as the push test; when pop was 0 or less nothing was pushed and
                // nothing is popped.
                if(pop > 0.0F) {
                    GL11.glPopMatrix();
                }

                // Drawn after the pop, so the stack's overlay is never scaled by the animation.
                drawItemOverlay(this.game.fontRenderer, stack, slotX, slotY);
            }
        }

        // renderOverlayLayer runs while GL_NORMALIZE is still enabled.
        renderOverlayLayer();
        GL11.glDisable(GL11.GL_NORMALIZE);
        // With showDebugInfo set, the debug line and memory figures are built; otherwise
        // drawHelpText gets its literal. Both texts start at (2, 2) with colour argument 16777215,
        // which is 0xFFFFFF.
        if(this.game.settings.showDebugInfo) {
            // Appends the world info string to a fresh builder, then a label string; the nested
            // calls run innermost first, and the builder's string goes to drawDebugText.
            drawDebugText(fontRenderer, buildString(appendLabel(appendValue(new StringBuilder(""), this.game.worldInfo), "")), 2, 2, 16777215);
            // Total and max are read first and free last, each through its own pair of Runtime and
            // value wrappers.
            long totalMem = totalMemory(runtimeForTotal());
            long maxMem = maxMemory(runtimeForMax());
            // usedMem is the total heap figure minus the free figure.
            long usedMem = totalMem - freeMemory(runtimeForFree());
            // Integer percent and megabytes: with total 512 MiB and free 128 MiB, used is 384 MiB,
            // usedMem * 100 / totalMem is 75 and totalMem / 1024 / 1024 is 512; long arithmetic
            // keeps the times 100 from overflowing.
            appendSuffix(appendFirstLong(appendSeparator(appendSecondLong(new StringBuilder(""), usedMem * 100L / totalMem), ""), totalMem / 1024L / 1024L), "");
            // Same pattern for max: maxMem * 100 / totalMem exceeds 100 when max is larger than
            // total, for example 1024 MiB over 512 MiB gives 200.
            appendEnding(appendThirdLong(appendTail(appendFourthLong(new StringBuilder(""), maxMem * 100L / totalMem), ""), maxMem / 1024L / 1024L), "");
        } else {
            drawHelpText(fontRenderer, "", 2, 2, 16777215);
        }

        for(int line = 0; line < this.chatMessages.size() && line < 10; ++line) {
            // Entries aged 200 or more are skipped but keep their index, so they leave a gap
            // instead of letting later lines move down.
            if(((BlockCoords)this.chatMessages.get(line)).age < 200) {
                String text = ((BlockCoords)this.chatMessages.get(line)).text;
                drawChatLine(fontRenderer, text, 2, height - 8 - line * 9 - 20, 16777215);
            }
        }

    }

    /**
     * Advances the tick counter and the age of each chat line.
     */
    public final void tick() {
        // Advancing the counter changes the seed renderHud passes to seedRandom, so the jitter
        // pattern changes once per tick rather than per frame.
        ++this.tickCounter;

        // Every entry ages by one, including those past 200 or beyond the first ten; nothing is
        // removed from the list here.
        for(int line = 0; line < this.chatMessages.size(); ++line) {
            ++((BlockCoords)this.chatMessages.get(line)).age;
        }

    }

    /** Lazily linked call sites, one slot per bootstrap method. */
    private static transient volatile Object[] callSites;

    /**
     * Bootstrap for callSites slot 3: ignores its lookup and name arguments, resolves a class and
     * method name through StringDecoderC, finds that instance method, and returns a
     * ConstantCallSite whose target takes the receiver as its first argument. The other bootstrap
     * methods follow this shape with their own slot and decoder.
     */
    private static Object bootstrapVirtualA(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // callSites is created on first use with 20 slots, indexes 0 to 19, each owned by one
        // bootstrap method.
        if (callSites == null) {
            callSites = new Object[20];
        }
        // Once the slot is filled, later calls return the stored site and their methodType is not
        // looked at, so every caller reaching this method must use the same type.
        if (callSites[3] == null) {
            // findVirtual takes the type without the receiver, so parameter 0 is dropped: for
            // (Random, long)void it looks up (long)void. asType then adapts the handle back to the
            // full methodType, so CallSiteCell.site's type check passes.
            callSites[3] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        // Returned as Object; CallSiteCell.site checks that it is a CallSite of the expected type.
        return callSites[3];
    }

    /**
     * Instance-method bootstrap for slot 2, names from StringDecoderC.
     */
    private static Object bootstrapVirtualB(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[2] == null) {
            callSites[2] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[2];
    }

    /**
     * Instance-method bootstrap for slot 14, class and method names from StringTable.lookup.
     */
    private static Object bootstrapVirtualC(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[14] == null) {
            callSites[14] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[14];
    }

    /**
     * Instance-method bootstrap for slot 18, names from StringDecoderA.
     */
    private static Object bootstrapVirtualD(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[18] == null) {
            callSites[18] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[18];
    }

    /**
     * Instance-method bootstrap for slot 19, the last callSites index, names from StringDecoderC.
     */
    private static Object bootstrapVirtualE(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[19] == null) {
            callSites[19] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[19];
    }

    /**
     * Static-method bootstrap for slot 1, names from StringTable; findStatic takes the whole
     * methodType, since a static target has no receiver to drop.
     */
    private static Object bootstrapStaticA(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[1] == null) {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType).asType(methodType));
        }
        return callSites[1];
    }

    /**
     * Static-method bootstrap for slot 10, names from StringTable.
     */
    private static Object bootstrapStaticB(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[10] == null) {
            callSites[10] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType)
                    .asType(methodType));
        }
        return callSites[10];
    }

    /**
     * Static-method bootstrap for slot 0, names from StringDecoderB.
     */
    private static Object bootstrapStaticC(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[0] == null) {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType).asType(methodType));
        }
        return callSites[0];
    }

    /**
     * Instance-method bootstrap for slot 5, names from StringDecoderB.
     */
    private static Object bootstrapVirtualF(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[5] == null) {
            callSites[5] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[5];
    }

    /**
     * Instance-method bootstrap for slot 6, names from StringDecoderA.
     */
    private static Object bootstrapVirtualG(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[6] == null) {
            callSites[6] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return callSites[6];
    }

    /**
     * Instance-method bootstrap for slot 11, names from StringTable.
     */
    private static Object bootstrapVirtualH(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[11] == null) {
            callSites[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType.dropParameterTypes(0, 1))
                    .asType(methodType));
        }
        return callSites[11];
    }

    /**
     * Instance-method bootstrap for slot 17, names from StringDecoderA.
     */
    private static Object bootstrapVirtualI(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[17] == null) {
            callSites[17] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return callSites[17];
    }

    /**
     * Instance-method bootstrap for slot 8, names from StringDecoderB.
     */
    private static Object bootstrapVirtualJ(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[8] == null) {
            callSites[8] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return callSites[8];
    }

    /**
     * Instance-method bootstrap for slot 4, names from StringDecoderB.
     */
    private static Object bootstrapVirtualK(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[4] == null) {
            callSites[4] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[4];
    }

    /**
     * Instance-method bootstrap for slot 7, names from StringDecoderA.
     */
    private static Object bootstrapVirtualL(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[7] == null) {
            callSites[7] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        }
        return callSites[7];
    }

    /**
     * Instance-method bootstrap for slot 12, names from StringDecoderC.
     */
    private static Object bootstrapVirtualM(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[12] == null) {
            callSites[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1))
                    .asType(methodType));
        }
        return callSites[12];
    }

    /**
     * Instance-method bootstrap for slot 15, names from StringTable.
     */
    private static Object bootstrapVirtualN(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[15] == null) {
            callSites[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType.dropParameterTypes(0, 1))
                    .asType(methodType));
        }
        return callSites[15];
    }

    /**
     * Instance-method bootstrap for slot 16, names from StringTable.
     */
    private static Object bootstrapVirtualO(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[16] == null) {
            callSites[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), methodType.dropParameterTypes(0, 1))
                    .asType(methodType));
        }
        return callSites[16];
    }

    /**
     * Static-method bootstrap for slot 13, names from StringDecoderC, with the full methodType.
     */
    private static Object bootstrapStaticD(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[13] == null) {
            callSites[13] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType).asType(methodType));
        }
        return callSites[13];
    }

    /**
     * Instance-method bootstrap for slot 9, names from StringDecoderB.
     */
    private static Object bootstrapVirtualP(final Object lookup, final String name, final MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[20];
        }
        if (callSites[9] == null) {
            callSites[9] = new ConstantCallSite(
                    MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1))
                            .asType(methodType));
        }
        return callSites[9];
    }

    /**
     * Calls the (ScaledResolution)int site held in cell 0. The first call finds the cell empty,
     * builds the site from bootstrapHandle0 with this class's lookup, a name string and
     * bootstrapType1, and stores it; later calls reuse the stored cell. The other wrappers repeat
     * this pattern with their own cell, handle and type.
     */
    private static int scaledWidth(final ScaledResolution arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(0);
        // Null means this point has not been linked; if two threads link at once, keep lets only
        // the first stored cell survive and both use it.
        if ( callSiteCell == null ) {
            try
            {
                // site invokes the bootstrap and checks that it returned a CallSite whose target
                // type equals bootstrapType1.
                callSiteCell = CallSiteCell.keep(
                        0,
                        CallSiteCell.site(
                                bootstrapHandle0(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType1()),
                        null);
            }    catch (LinkageError linkageError) {
                // A linkage failure is stored in the cell, so this and every later call rethrow
                // the same error instead of linking again; site wraps other throwables in
                // BootstrapMethodError, a LinkageError, so they land here as well.
                callSiteCell = CallSiteCell.keep( 0, null, linkageError );
            }
        }

        try {
            // invokeExact needs the static types to match the site type exactly: the
            // ScaledResolution argument and the (int) cast must stay as they are, or the call
            // throws WrongMethodTypeException.
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            // Any throwable, including a stored LinkageError raised by get, leaves through pass,
            // which rethrows it unchanged without wrapping checked exceptions.
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Returns the bootstrap handle cached in cell 1: a static method of this class found by a name
     * string with bootstrapType0's shape, the shape the bootstrap methods above share.
     */
    private static MethodHandle bootstrapHandle0() {
        // A filled cell is returned at once, so the reflective lookup runs once per cell unless
        // two threads race, where keep keeps the first result.
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 1 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        1,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                            "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                // Reflective failures such as NoSuchMethodException are turned into the matching
                // LinkageError by failure and stored, so every later call throws it from get.
                callSiteCell3 = CallSiteCell .keep(1, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                // A LinkageError from the lookup itself is stored unchanged.
                callSiteCell3 = CallSiteCell .keep(1, null, linkageError);
            }
        }
        // get returns the handle or throws the stored error; the cast matches what this cell kind
        // holds.
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * Bootstrap signature (Object, String, MethodType) returning Object, the parameter list of
     * every bootstrap method in this class and the three arguments site passes.
     */
    private static MethodType bootstrapType0() {
        final Class<?>[] param = new Class<?>[3];
        param[0] = Object.class;
        param[1] = String.class;
        param[2] = MethodType.class;
        return MethodType.methodType(Object.class, param);
    }

    /**
     * (ScaledResolution)int, shared by scaledWidth and scaledHeight.
     */
    private static MethodType bootstrapType1() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = ScaledResolution.class;
        return MethodType.methodType(int.class, param);
    }

    /**
     * Same as scaledWidth but with cell 2 and bootstrapHandle1, so the two sizes link separately
     * although they share one type.
     */
    private static int scaledHeight(ScaledResolution arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(2);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        2,
                        CallSiteCell.site(
                                bootstrapHandle1(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType1()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 2, null, linkageError );
            }
        }

        try {
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 3, used by scaledHeight.
     */
    private static MethodHandle bootstrapHandle1() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 3 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        3,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(3, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(3, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (WorldRenderer)void site in cell 4; with a void return the invokeExact result is neither
     * cast nor used.
     */
    private static void setupCamera(final WorldRenderer arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(4);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        4,
                        CallSiteCell.site(
                                bootstrapHandle2(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType2()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 4, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }
    }

    /**
     * Bootstrap handle cached in cell 5, used by setupCamera.
     */
    private static MethodHandle bootstrapHandle2() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 5 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        5,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(5, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(5, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (WorldRenderer)void.
     */
    private static MethodType bootstrapType2() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = WorldRenderer.class;
        return MethodType.methodType(void.class, param);
    }

    /**
     * (TextureManager, String)int site in cell 6; passes the manager and string through and
     * returns the int renderHud binds as a texture.
     */
    private static int getTextureId(final TextureManager arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(6);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        6,
                        CallSiteCell.site(
                                bootstrapHandle3(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType3()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 6, null, linkageError );
            }
        }

        try {
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 7, shared by getTextureId and getIconTextureId.
     */
    private static MethodHandle bootstrapHandle3() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 7 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        7,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(7, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(7, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (TextureManager, String)int, shared by both texture-id wrappers.
     */
    private static MethodType bootstrapType3() {
        final Class<?>[] param = new Class<?>[2];
        param[0] = TextureManager.class;
        param[1] = String.class;
        return MethodType.methodType(int.class, param);
    }

    /**
     * Second texture-id point in cell 8; it reuses bootstrapHandle3 and bootstrapType3 but keeps
     * its own cell, so it links independently of getTextureId.
     */
    private static int getIconTextureId(final TextureManager arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(8);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        8,
                        CallSiteCell.site(
                                bootstrapHandle3(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType3()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 8, null, linkageError );
            }
        }

        try {
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (Random, long)void site in cell 9, linked through the handle in cell 10.
     */
    private static void seedRandom(final Random arg1, final long arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(9);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        9,
                        CallSiteCell.site(
                                bootstrapHandle4(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType4()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 9, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }
    }

    /**
     * Bootstrap handle cached in cell 10, used by seedRandom.
     */
    private static MethodHandle bootstrapHandle4() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 10 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        10,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(10, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(10, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (Random, long)void.
     */
    private static MethodType bootstrapType4() {
        final Class<?>[] param = new Class<?>[2];
        param[0] = Random.class;
        param[1] = long.class;
        return MethodType.methodType(void.class, param);
    }

    /**
     * (ToolBehavior)boolean site in cell 11; renderHud passes game.input and skips both icon rows
     * on false.
     */
    private static boolean shouldDrawStatusBar(final ToolBehavior arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(11);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        11,
                        CallSiteCell.site(
                                bootstrapHandle5(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType5()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 11, null, linkageError );
            }
        }

        try {
            return (boolean) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 12, used by shouldDrawStatusBar.
     */
    private static MethodHandle bootstrapHandle5() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 12 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        12,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(12, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(12, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (ToolBehavior)boolean; the (boolean) cast in the wrapper must match it for invokeExact.
     */
    private static MethodType bootstrapType5() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = ToolBehavior.class;
        return MethodType.methodType(boolean.class, param);
    }

    /**
     * (Inventory)int site in cell 13; its result is the hearts value for the right icon row.
     */
    private static int getHeartCount(final Inventory arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(13);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        13,
                        CallSiteCell.site(
                                bootstrapHandle6(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType6()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 13, null, linkageError );
            }
        }

        try {
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 14, used by getHeartCount.
     */
    private static MethodHandle bootstrapHandle6() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 14 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        14,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(14, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(14, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (Inventory)int.
     */
    private static MethodType bootstrapType6() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = Inventory.class;
        return MethodType.methodType(int.class, param);
    }

    /**
     * (Random, int)int site in cell 15; renderHud passes bound 2 and adds the result to the icon's
     * y.
     */
    private static int randomJitter(final Random arg1, final int arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(15);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        15,
                        CallSiteCell.site(
                                bootstrapHandle7(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType7()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 15, null, linkageError );
            }
        }

        try {
            return (int) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 16, used by randomJitter.
     */
    private static MethodHandle bootstrapHandle7() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 16 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        16,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(16, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(16, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (Random, int)int.
     */
    private static MethodType bootstrapType7() {
        final Class<?>[] param = new Class<?>[2];
        param[0] = Random.class;
        param[1] = int.class;
        return MethodType.methodType(int.class, param);
    }

    /**
     * No-argument void site in cell 17, called between the matrix push and pop in renderHud.
     */
    private static void drawHotbarContents() {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(17);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        17,
                        CallSiteCell.site(
                                bootstrapHandle8(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType8()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 17, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }
    }

    /**
     * Bootstrap handle cached in cell 18, used by drawHotbarContents.
     */
    private static MethodHandle bootstrapHandle8() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 18 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        18,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(18, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(18, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * ()void, shared by drawHotbarContents and renderOverlayLayer; new Class[0] gives an empty
     * parameter list.
     */
    private static MethodType bootstrapType8() {
        final Class<?>[] param = new Class<?>[0];
        return MethodType.methodType(void.class, param);
    }

    /**
     * Five-argument void site in cell 19 taking the item renderer, texture manager, stack and slot
     * x and y.
     */
    private static void renderItemSlot(final ItemRenderer itemRenderer2, final TextureManager arg2, final Tile arg3, final int arg4, final int arg5) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(19);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        19,
                        CallSiteCell.site(
                                bootstrapHandle9(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType9()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 19, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(itemRenderer2, arg2, arg3, arg4, arg5);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 20, used by renderItemSlot.
     */
    private static MethodHandle bootstrapHandle9() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 20 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        20,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(20, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(20, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (ItemRenderer, TextureManager, Tile, int, int)void; order must match the invokeExact
     * arguments.
     */
    private static MethodType bootstrapType9() {
        final Class<?>[] param = new Class<?>[5];
        param[0] = ItemRenderer.class;
        param[1] = TextureManager.class;
        param[2] = Tile.class;
        param[3] = int.class;
        param[4] = int.class;
        return MethodType.methodType(void.class, param);
    }

    /**
     * Four-argument void site in cell 21 taking the font renderer, stack and slot position.
     */
    private static void drawItemOverlay(final FontRenderer arg1, final Tile arg2, final int arg3, final int arg4) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(21);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        21,
                        CallSiteCell.site(
                                bootstrapHandle10(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType10()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 21, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 22, used by drawItemOverlay.
     */
    private static MethodHandle bootstrapHandle10() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 22 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        22,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(22, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(22, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (FontRenderer, Tile, int, int)void.
     */
    private static MethodType bootstrapType10() {
        final Class<?>[] param = new Class<?>[4];
        param[0] = FontRenderer.class;
        param[1] = Tile.class;
        param[2] = int.class;
        param[3] = int.class;
        return MethodType.methodType(void.class, param);
    }

    /**
     * Void no-argument site in cell 23 with its own handle in cell 24, but the same bootstrapType8
     * as drawHotbarContents.
     */
    private static void renderOverlayLayer() {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(23);
        if (callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        23,
                        CallSiteCell.site(
                                bootstrapHandle11(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType8()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 23, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }
    }

    /**
     * Bootstrap handle cached in cell 24, used by renderOverlayLayer.
     */
    private static MethodHandle bootstrapHandle11() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 24 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        24,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(24, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(24, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (FontRenderer, String, int, int, int)void site in cell 25; drawHelpText and drawChatLine use
     * the same handle and type with cells 51 and 52.
     */
    private static void drawDebugText(final FontRenderer arg1, final String arg2, final int arg3, final int arg4, final int arg5) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(25);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        25,
                        CallSiteCell.site(
                                bootstrapHandle12(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType11()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 25, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 26, shared by the three text-drawing wrappers.
     */
    private static MethodHandle bootstrapHandle12() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 26 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        26,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(26, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(26, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (FontRenderer, String, int, int, int)void.
     */
    private static MethodType bootstrapType11() {
        final Class<?>[] param = new Class<?>[5];
        param[0] = FontRenderer.class;
        param[1] = String.class;
        param[2] = int.class;
        param[3] = int.class;
        param[4] = int.class;
        return MethodType.methodType(void.class, param);
    }

    /**
     * (StringBuilder)String site in cell 27; turns the finished debug builder into the string
     * drawDebugText receives.
     */
    private static String buildString(final StringBuilder arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(27);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        27,
                        CallSiteCell.site(
                                bootstrapHandle13(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType12()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 27, null, linkageError );
            }
        }

        try {
            return (String) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 28, used by buildString.
     */
    private static MethodHandle bootstrapHandle13() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 28 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        28,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(28, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(28, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (StringBuilder)String.
     */
    private static MethodType bootstrapType12() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = StringBuilder.class;
        return MethodType.methodType(String.class, param);
    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 29; it returns a builder, so calls nest
     * and run innermost first.
     */
    private static StringBuilder appendLabel(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(29);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        29,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 29, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 30, shared by the six wrappers that take a builder and a
     * String.
     */
    private static MethodHandle bootstrapHandle14() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 30 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        30,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(30, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(30, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (StringBuilder, String)StringBuilder.
     */
    private static MethodType bootstrapType13() {
        final Class<?>[] param = new Class<?>[2];
        param[0] = StringBuilder.class;
        param[1] = String.class;
        return MethodType.methodType(StringBuilder.class, param);
    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 31; renderHud passes the world info here
     * first, before appendLabel.
     */
    private static StringBuilder appendValue(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(31);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        31,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 31, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (Runtime)long site in cell 32, linked through the handle in cell 33; its result is totalMem
     * in renderHud.
     */
    private static long totalMemory(final Runtime arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(32);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        32,
                        CallSiteCell.site(
                                bootstrapHandle15(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType14()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 32, null, linkageError );
            }
        }

        try {
            return (long) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 33, used by totalMemory.
     */
    private static MethodHandle bootstrapHandle15() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 33 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        33,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(33, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(33, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (Runtime)long, shared by totalMemory, maxMemory and freeMemory, each with its own cell and
     * handle.
     */
    private static MethodType bootstrapType14() {
        final Class<?>[] param = new Class<?>[1];
        param[0] = Runtime.class;
        return MethodType.methodType(long.class, param);
    }

    /**
     * No-argument site in cell 34 returning the Runtime passed to totalMemory.
     */
    private static Runtime runtimeForTotal() {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(34);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        34,
                        CallSiteCell.site(
                                bootstrapHandle16(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType15()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 34, null, linkageError );
            }
        }

        try {
            return (Runtime) ((CallSite)callSiteCell. get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 35, shared by the three Runtime-returning wrappers.
     */
    private static MethodHandle bootstrapHandle16() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 35 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        35,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(35, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(35, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * ()Runtime.
     */
    private static MethodType bootstrapType15() {
        final Class<?>[] param = new Class<?>[0];
        return MethodType.methodType(Runtime.class, param);
    }

    /**
     * (Runtime)long site in cell 36 with its own handle in cell 37; its result is maxMem.
     */
    private static long maxMemory(final Runtime arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(36);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        36,
                        CallSiteCell.site(
                                bootstrapHandle17(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType14()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 36, null, linkageError );
            }
        }

        try {
            return (long) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 37, used by maxMemory.
     */
    private static MethodHandle bootstrapHandle17() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 37 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        37,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(37, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(37, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * ()Runtime site in cell 38, reusing the cell-35 handle; its result feeds maxMemory.
     */
    private static Runtime runtimeForMax() {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(38);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        38,
                        CallSiteCell.site(
                                bootstrapHandle16(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType15()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 38, null, linkageError );
            }
        }

        try {
            return (Runtime) ((CallSite)callSiteCell. get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (Runtime)long site in cell 39 with its own handle in cell 40; its result is subtracted from
     * totalMem.
     */
    private static long freeMemory(final Runtime arg1) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(39);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        39,
                        CallSiteCell.site(
                                bootstrapHandle18(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType14()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 39, null, linkageError );
            }
        }

        try {
            return (long) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 40, used by freeMemory.
     */
    private static MethodHandle bootstrapHandle18() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 40 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        40,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(40, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(40, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * ()Runtime site in cell 41, reusing the cell-35 handle; its result feeds freeMemory.
     */
    private static Runtime runtimeForFree() {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(41);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        41,
                        CallSiteCell.site(
                                bootstrapHandle16(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType15()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 41, null, linkageError );
            }
        }

        try {
            return (Runtime) ((CallSite)callSiteCell. get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 42, outermost call of the first memory
     * builder.
     */
    private static StringBuilder appendSuffix(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(42);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        42,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 42, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, long)StringBuilder site in cell 43, linked through the handle in cell 44;
     * renderHud passes the total in megabytes.
     */
    private static StringBuilder appendFirstLong(final StringBuilder arg1, final long arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(43);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        43,
                        CallSiteCell.site(
                                bootstrapHandle19(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType16()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 43, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Bootstrap handle cached in cell 44, shared by the four wrappers that take a builder and a
     * long.
     */
    private static MethodHandle bootstrapHandle19() {
        CallSiteCell callSiteCell3 = CallSiteCell .cells . get( 44 ) ;
        if  ( callSiteCell3 == null ) {
            try {
                callSiteCell3 = CallSiteCell.keep (
                        44,
                        MethodHandles.lookup().findStatic(
                                HudRenderer.class,
                                "",
                                bootstrapType0()),
                        null);
            }
            catch ( ReflectiveOperationException reflectiveOperationException) {
                callSiteCell3 = CallSiteCell .keep(44, null, CallSiteCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                callSiteCell3 = CallSiteCell .keep(44, null, linkageError);
            }
        }
        return (MethodHandle) callSiteCell3.get();
    }

    /**
     * (StringBuilder, long)StringBuilder; the long argument must not be narrowed, or invokeExact
     * fails.
     */
    private static MethodType bootstrapType16() {
        final Class<?>[] param = new Class<?>[2];
        param[0] = StringBuilder.class;
        param[1] = long.class;
        return MethodType.methodType(StringBuilder.class, param);
    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 45, appending a string between the two
     * numbers of the first memory builder.
     */
    private static StringBuilder appendSeparator(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(45);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        45,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 45, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, long)StringBuilder site in cell 46; renderHud passes the used percentage,
     * the first value in that builder.
     */
    private static StringBuilder appendSecondLong(final StringBuilder arg1, final long arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(46);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        46,
                        CallSiteCell.site(
                                bootstrapHandle19(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType16()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 46, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 47, outermost call of the second memory
     * builder.
     */
    private static StringBuilder appendEnding(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(47);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        47,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 47, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, long)StringBuilder site in cell 48; renderHud passes max memory in
     * megabytes.
     */
    private static StringBuilder appendThirdLong(final StringBuilder arg1, final long arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(48);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        48,
                        CallSiteCell.site(
                                bootstrapHandle19(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType16()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 48, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, String)StringBuilder site in cell 49, between the two numbers of the second
     * memory builder.
     */
    private static StringBuilder appendTail(final StringBuilder arg1, final String arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(49);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        49,
                        CallSiteCell.site(
                                bootstrapHandle14(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType13()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 49, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * (StringBuilder, long)StringBuilder site in cell 50; renderHud passes maxMem * 100 /
     * totalMem, the first value in that builder.
     */
    private static StringBuilder appendFourthLong(final StringBuilder arg1, final long arg2) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(50);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        50,
                        CallSiteCell.site(
                                bootstrapHandle19(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType16()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 50, null, linkageError );
            }
        }

        try {
            return (StringBuilder) ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Text-drawing site in cell 51, used when showDebugInfo is off.
     */
    private static void drawHelpText(final FontRenderer arg1, final String arg2, final int arg3, final int arg4, final int arg5) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(51);
        if ( callSiteCell == null ) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        51,
                        CallSiteCell.site(
                                bootstrapHandle12(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType11()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 51, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /**
     * Text-drawing site in cell 52, once per chat line drawn; 52 is the highest cell index, so
     * cells needs exactly 53 slots.
     */
    private static void drawChatLine(final FontRenderer arg1, final String arg2, final int arg3, final int arg4, final int arg5) {
        CallSiteCell callSiteCell = CallSiteCell.cells.get(52);
        if (callSiteCell == null) {
            try
            {
                callSiteCell = CallSiteCell.keep(
                        52,
                        CallSiteCell.site(
                                bootstrapHandle12(),
                                MethodHandles.lookup(),
                                "",
                                bootstrapType11()),
                        null);
            }    catch (LinkageError linkageError) {
                callSiteCell = CallSiteCell.keep( 52, null, linkageError );
            }
        }

        try {
            ((CallSite)callSiteCell. get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable throwable) {
            throw CallSiteCell .pass(throwable);
        }

    }

    /** Holds the linked value or the linkage error of one invocation point. */
    private static final class CallSiteCell
    {
        /**
         * Linked result: a CallSite in invocation cells, a MethodHandle in bootstrap-handle cells;
         * null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed; get rethrows this same instance on every call.
         */
        final LinkageError error;

        CallSiteCell(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Throws the stored error if there is one, else returns value; callers cast it to CallSite
         * or MethodHandle by cell kind.
         */
        Object get() {
            if (this.error != null) {
                throw error;
            }
            return this.value;
        }

        /**
         * Stores a new cell only while the slot is still empty and returns whatever the slot holds
         * afterwards, so threads linking the same point go on with the first stored result,
         * success or failure alike.
         */
        static CallSiteCell keep (final int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCell(value, error));
            return cells.get(cell);
        }

        /**
         * Runs a bootstrap with (lookup, name, type) and checks its result before the caller
         * caches it.
         */
        static Object site (final MethodHandle bootstrap, final Object... args) {
            try {
                final Object value = bootstrap.invokeWithArguments(args);
                // A non-CallSite result raises ClassCastException, which the catch below wraps in
                // BootstrapMethodError.
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the expected MethodType; a target of any other type raises
                // WrongMethodTypeException, also wrapped, because the wrappers' invokeExact needs
                // an exact match.
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            }
            catch (Error e) {
                // Errors, including LinkageErrors from the bootstrap, pass through unwrapped.
                throw e;
            }
            catch (Throwable t) {
                // Other throwables become BootstrapMethodError, a LinkageError, so the wrappers'
                // LinkageError catch stores them.
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * For bootstraps that return a value rather than a call site: requires at least two
         * parameters with MethodHandles.Lookup first, then passes the result through an identity
         * handle of the class in args[2], which converts it to that type or throws.
         */
        static Object constant (final MethodHandle bootstrap, final Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective lookup failure to a LinkageError: a LinkageError cause is returned
         * unchanged; otherwise IllegalAccessException gives IllegalAccessError,
         * NoSuchMethodException gives NoSuchMethodError, NoSuchFieldException gives
         * NoSuchFieldError, and any other type IncompatibleClassChangeError, each with the
         * original message.
         */
        static LinkageError failure(final ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the exception's own cause when present, else the exception itself, so
            // the reflective detail stays in the stack trace.
            error.initCause((thrown.getCause() == null) ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any throwable without wrapping: the cast to T is erased, and T is inferred as
         * RuntimeException at the call sites, so checked exceptions need no declaration. It never
         * returns; the return type lets callers write throw pass(...) so the compiler sees the
         * method end.
         */
        static <T extends Throwable> RuntimeException pass( final Throwable throwable) throws T
        {
            throw (T) throwable;
        }

        /**
         * One slot per invocation point or bootstrap handle, indexes 0 to 52; reusing an index
         * would hand one point the result linked for another.
         */
        static final AtomicReferenceArray<CallSiteCell > cells = new AtomicReferenceArray<CallSiteCell>(53 ) ;

    }
}
