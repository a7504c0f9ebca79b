/*
 * Draws bitmap text with OpenGL display lists built from an image of glyph cells 8 pixels square,
 * laid out 16 to a row. The constructor reads the image, measures the widths of the first 128
 * glyphs, and compiles 256 glyph lists plus 32 colour lists into one block that starts at
 * listBase. drawString and drawStringWithShadow queue list IDs in a shared IntBuffer and replay
 * them with glCallLists; each glyph list moves the pen by its own width, and '&' followed by a
 * code character switches colour, while getStringWidth adds up the same widths. Image, buffer and
 * vertex calls go through private static wrappers, each of which links a CallSite once and caches
 * it, or its LinkageError, in a fixed Linkage.cells slot. A GL context must be current whenever
 * the constructor or a draw method runs.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import ru.solsavo.client.ClassPathStream;
import ru.solsavo.client.GameOptions;

public final class FontRenderer {

    /**
     * Needs a current GL context because it compiles display lists. A failed read of the font
     * resource is rethrown as a RuntimeException wrapping the IOException, and linkage errors from
     * the wrappers pass up unchanged.
     */
    public FontRenderer(GameOptions settings, String fontName, TextureManager texManager) {

        // The pixel array is only needed to measure glyph widths; after the block it goes out of
        // use and only charWidths is kept.
        int[] pixels = null;

        {
            final BufferedImage image;

            try {
                // openResource wraps the resource stream in ClassPathStream before readImage
                // decodes it. The image is read once here and is not stored on the instance.
                image = readImage(openResource(TextureManager.class, fontName));
            }
            catch (final IOException e) {
                throw new RuntimeException(e);
            }

            int width = imageWidth(image);
            int height = imageHeight(image);
            // The array holds the image row by row, so pixel (px, py) sits at px + py * width; the
            // width scan below depends on that layout. For all 128 measured cells to be in range,
            // the image must be at least 128 wide and 64 tall.
            pixels = new int[width * height];

            // Asks for the whole image, from (0,0) across width by height, into pixels starting at
            // offset 0 with a row stride of width, which is what gives the indexing used below.
            readPixels(image, 0, 0, width, height, pixels, 0, width);

            // A glyph spans its columns up to and including the first empty one
            for (int ch = 0; ch < 128; ++ch) {
                // Shift binds looser than % and /, so this is (ch % 16) * 8. For 'A' (65): column
                // 65 % 16 = 1, so x = 8, and row 65 / 16 = 4, so y = 32.
                int x = ch % 16 << 3;
                int y = ch / 16 << 3;
                int charWidth = 0;
                boolean emptyColumn = false;

                // charWidth goes up after every column it checks, including the empty one that
                // stops the loop. Ink in columns 0 to 4 with column 5 empty gives 6 (five inked
                // columns plus a one-pixel gap). A cell inked in all 8 columns gives 8, and a
                // blank cell gives 1.
                for (; charWidth < 8 && !emptyColumn; ++charWidth) {
                    int column = x + charWidth;
                    emptyColumn = true;

                    for (int row = 0; row < 8 && emptyColumn; ++row) {
                        // Only the low byte of each packed pixel is tested. A value above 128 in
                        // any of the 8 rows marks the column as inked, and the inner loop then
                        // stops early.
                        int pixel = pixels[column + (y + row) * width] & 255;

                        if (pixel > 128) {
                            emptyColumn = false;
                        }
                    }
                }

                // The space cell is blank, so the scan gives it a width of 1. Forcing 4 gives
                // words a usable gap; getStringWidth and the glyph list for 32 both use this
                // value.
                if (ch == 32) {
                    charWidth = 4;
                }

                // Only entries 0 to 127 are set here. Entries 128 to 255 keep the zero from the
                // field initialiser, so those glyph lists move the pen by 0.
                charWidths[ch] = charWidth;
            }

            // The texture name comes from texManager for the same resource name, and renderString
            // binds it before every draw.
            this.textureId = textureIdFor(texManager, fontName);
            // 288 = 256 glyph lists + 32 colour lists, allocated as one contiguous block. Glyph ch
            // is listBase + ch, and colour code c is listBase + 256 + c.
            this.listBase = GL11.glGenLists(288);
            // The same shared batcher records every quad; beginQuads and endQuads bracket each
            // glyph's four corners.
            final VertexBatcher batcher = VertexBatcher.instance;

            // All 256 cells get a list, even though widths were measured only for the first 128,
            // because renderString looks up lists directly by char value.
            for (int ch = 0; ch < 256; ++ch) {
                // GL_COMPILE records the commands without running them; they run only when
                // renderString calls the list.
                GL11.glNewList(this.listBase + ch, GL11.GL_COMPILE);

                beginQuads(batcher);
                final int currentCharX = ch % 16 << 3;
                final int currentCharY = ch / 16 << 3;
                // 7.99 instead of 8 keeps the far edge of the quad and its texture coordinates
                // just inside the cell, so the sampled texels do not reach the next glyph's first
                // column or row.
                final float size = 7.99F;
                // Corners go (0,size), (size,size), (size,0), (0,0). Each is paired with the
                // matching cell corner divided by 128, the texture width for 16 cells of 8 pixels.
                // For 'A' at x=8, y=32 the first corner samples u = 0.0625 and v = 39.99/128,
                // about 0.3124.
                emitCorner1(batcher, 0.0F, 0.0F + size, 0.0F, (float) currentCharX / 128.0F, ((float) currentCharY + size) / 128.0F);
                emitCorner2(batcher, 0.0F + size, 0.0F + size, 0.0F, ((float) currentCharX + size) / 128.0F, ((float) currentCharY + size) / 128.0F);
                emitCorner3(batcher, 0.0F + size, 0.0F, 0.0F, ((float) currentCharX + size) / 128.0F, (float) currentCharY / 128.0F);
                emitCorner4(batcher, 0.0F, 0.0F, 0.0F, (float) currentCharX / 128.0F, (float) currentCharY / 128.0F);
                endQuads(batcher);
                // The translation is recorded inside the list after the quad, so calling glyph
                // lists back to back lays them out left to right. Each list moves the modelview
                // matrix, which is why renderString wraps the run in push and pop.
                GL11.glTranslatef((float) charWidths[ch], 0.0F, 0.0F);
                GL11.glEndList();
            }
        }

        // Initializes colors
        for (int code = 0; code < 32; ++code) {
            // Bit 3 adds 64 to every channel, and bits 2, 1 and 0 each add 191 to red, green and
            // blue. Code 12 (binary 1100) gives red 255, green 64, blue 64; code 7 gives 191 for
            // all three; code 15 gives white.
            int bright = (code & 8) << 3;
            int red = (code >> 2 & 1) * 191 + bright;
            int green = (code >> 1 & 1) * 191 + bright;
            int blue = (code >> 0 & 1) * 191 + bright;
            // Codes 16 to 31 repeat the 16 base colours, since the bit tests use only the low four
            // bits, and are then darkened as shadows. Code 28 is code 12's shadow.
            boolean isShadow = code >= 16;

            // Mixes each colour toward grey for anaglyph mode. Code 10 (64, 255, 64) becomes grayR
            // = (1920+15045+704)/100 = 176, grayG = (1920+17850)/100 = 197, grayB =
            // (1920+4480)/100 = 64.
            if (settings.anaglyph) {
                int grayR = (red * 30 + green * 59 + blue * 11) / 100;
                int grayG = (red * 30 + green * 70) / 100;
                int grayB = (red * 30 + blue * 70) / 100;

                red = grayR;
                green = grayG;
                blue = grayB;
            }

            // Integer division by 4 gives shadows a quarter of the brightness. Code 28 gives red
            // 255/4 = 63 and green and blue 64/4 = 16. This matches the quartering renderString
            // applies to the starting shadow colour.
            if (isShadow) {
                red /= 4;
                green /= 4;
                blue /= 4;
            }

            // one display list per colour code: 256-271 plain, 272-287 shadow, as renderString calls them
            GL11.glNewList(this.listBase + 256 + code, GL11.GL_COMPILE);
            // The list holds only a colour change with alpha 1, so calling it in the middle of a
            // string recolours every glyph after it until the next code.
            GL11.glColor4f((float) red / 255.0F, (float) green / 255.0F, (float) blue / 255.0F, 1.0F);
            GL11.glEndList();
        }
    }

    /**
     * The shadow is drawn first, one pixel right and down, so that the main text drawn afterwards
     * covers it where they overlap.
     */
    public final void drawStringWithShadow(String string, int x, int y, int color) {
        renderString(string, x + 1, y + 1, color, true);
        drawString(string, x, y, color);
    }

    /**
     * Draws without a shadow, starting in the given 0xRRGGBB colour; any '&' codes inside the
     * string override that colour from their position on.
     */
    public final void drawString(String string, int x, int y, int color) {
        renderString(string, x, y, color, false);
    }

    /**
     * Builds a run of list IDs in glBuffer (colour lists for escapes, glyph lists for characters)
     * and flushes the run with glCallLists whenever the buffer fills and once at the end. All of
     * this happens under a pushed matrix moved to (x, y). A null string draws nothing and touches
     * no GL state.
     */
    private void renderString(String string, int x, int y, int color, boolean shadow) {
        if (string == null) {
            return;
        }

        char ac[];
        // The text is worked through as a char array; each char value doubles as the offset of its
        // glyph list from listBase.
        ac = toCharsForRender(string);

        if (shadow) {
            // Clearing the low two bits of each channel before shifting keeps one channel's bits
            // from sliding into the next. 0xFF8040 becomes 0xFC8040 >> 2 = 0x3F2010, and 0xFFFFFF
            // becomes 0x3F3F3F. The alpha byte is dropped.
            color = (color & 0xfcfcfc) >> 2;
        }

        // Binds the font texture and sets the starting colour. Colour lists called later from the
        // buffer replace this colour for the glyphs after them.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        // Resets glBuffer before queuing. The buffer is shared by every call on this instance, so
        // any leftover position or limit from an earlier draw must be cleared.
        clearStart(glBuffer);
        // Saves the matrix so the translation here and the pen moves built into every glyph list
        // are undone at the end, leaving the caller's transform unchanged.
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);

        for (int l = 0; l < ac.length; ++l) {
            // Handles a series of escapes such as "&c&l" in one pass. An '&' counts as an escape
            // only when another char follows it, so a trailing '&' falls through and is drawn as a
            // glyph.
            while (l < ac.length && ac[l] == '&' && ac.length > l + 1) {
                // The colour code is the position of the char after '&' within the decoded lookup
                // string; a char not found there gives a negative index.
                int colorCode = indexOfChar(StringDecoderA.decode(""), ac[l + 1]);

                // Any code outside 0 to 15, including one not found, falls back to 15, which the
                // colour table makes white (or its shadow).
                if (colorCode < 0 || colorCode > 15) {
                    colorCode = 15;
                }

                // For example, code 12 in a shadow pass queues listBase + 256 + 12 + 16 = listBase
                // + 284, the shadow version of that colour.
                putColorList(glBuffer, this.listBase + 256 + colorCode + (shadow ? 16 : 0));

                // glBuffer holds 1024 IDs. When remainingColor reports none left, the queued IDs
                // are flipped, issued and cleared so queuing can go on without overflowing.
                if (remainingColor(glBuffer) == 0) {
                    flipEscape(glBuffer);
                    GL11.glCallLists(glBuffer);
                    clearEscape(glBuffer);
                }

                // Steps past both the '&' and its code char, so neither is drawn.
                l += 2;
            }

            // Stops when escapes have used up the rest of the string, so no glyph is queued for an
            // index past the end.
            if (l >= ac.length) {
                break;
            }

            // The char value picks the glyph list directly, so 'A' (65) queues listBase + 65.
            putGlyph(glBuffer, this.listBase + ac[l]);
            // Same flush-when-full rule as for colour lists, since both kinds share one buffer.
            if (remainingGlyph(glBuffer) == 0) {
                flipGlyph(glBuffer);
                GL11.glCallLists(glBuffer);
                clearGlyph(glBuffer);
            }
        }

        // Issues whatever is still queued. An empty string still reaches this point with nothing
        // queued, and only the bind, colour and matrix push and pop take effect.
        flipFinal(glBuffer);
        GL11.glCallLists(glBuffer);
        // Restores the matrix saved before the translation, undoing every glyph advance from this
        // run.
        GL11.glPopMatrix();
    }

    /**
     * Adds up charWidths over the string, skipping each '&' together with the char after it, and
     * returns 0 for null. "&cHi" gives width('H') + width('i'). Chars at or past 256 add nothing,
     * and chars 128 to 255 add their stored zero.
     */
    public final int getStringWidth(String s) {
        if (s == null) {
            return 0;
        }

        char ac[] = toCharsForWidth(s);
        int width = 0;

        for (int j = 0; j < ac.length; ++j) {
            if (ac[j] == '&') {
                // The extra increment plus the loop's own increment skips both the '&' and the
                // following code char, whatever that char is.
                ++j;
            }
            else if (ac[j] < this.charWidths.length) {
                width += this.charWidths[ac[j]];
            }
        }

        return width;
    }

    /**
     * Field initialisers run before the constructor body, so this array already exists when the
     * constructor fills it, even though it is declared after the constructor.
     */
    private int[] charWidths = new int[256];
    /**
     * Holds the texture name bound at the start of every renderString call.
     */
    private int textureId = 0;
    /**
     * First ID of the 288-list block; glyphs take offsets 0 to 255, plain colours 256 to 271 and
     * shadow colours 272 to 287.
     */
    private int listBase;
    /**
     * A direct buffer for up to 1024 list IDs, reused by every draw on this instance; renderString
     * flushes it whenever it fills.
     */
    private IntBuffer glBuffer = BufferUtils.createIntBuffer(1024);
    /**
     * Shared by all the linkSlot methods and created lazily by whichever runs first; slot N is
     * written only by linkSlotN, and a filled slot is returned unchanged from then on.
     */
    private static transient volatile Object[] callSites;

    /**
     * Wraps the stream from openResourceStream in a ClassPathStream before handing it to
     * readImage.
     */
    static InputStream openResource(Class<?> clazz, String resource) throws IOException {
        return new ClassPathStream(openResourceStream(clazz, resource));
    }

    // Bootstrap methods: each links one call site and caches it in callSites

    private static Object linkSlot12(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // The array has 15 slots, one for each linkSlot method, numbered 0 to 14.
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Links once: the first call builds the call site and every later call returns the cached
        // one.
        if (callSites[12] == null) {
            // findVirtual wants the method type without the receiver, so the leading parameter is
            // dropped for the lookup. asType(type) then restores the full signature, receiver
            // first, that the call site must have. A call type (Receiver, int)int is looked up as
            // (int)int.
            callSites[12] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")),
                    NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        // The lookup and name arguments are ignored; the class and method come only from the
        // decoded strings.
        return callSites[12];
    }

    private static Object linkSlot10(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Same lazy pattern as the other slots, storing into slot 10.
        if (callSites[10] == null) {
            // A ConstantCallSite never changes its target, so the method resolved here stays bound
            // for the life of the class.
            callSites[10] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[10];
    }

    private static Object linkSlot13(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 13 follows the same pattern; only the decoded class and method differ.
        if (callSites[13] == null) {
            callSites[13] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[13];
    }

    private static Object linkSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 2 uses SymbolDecoder for both the class and the method name.
        if (callSites[2] == null) {
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")),
                    SymbolDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[2];
    }

    private static Object linkSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 3 drops the receiver type for the lookup and converts back to the full type.
        if (callSites[3] == null) {
            callSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[3];
    }

    private static Object linkSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 4 follows the same virtual-lookup pattern.
        if (callSites[4] == null) {
            callSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[4];
    }

    private static Object linkSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 5 gets its class and name through NameDecoder.
        if (callSites[5] == null) {
            callSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")),
                    NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[5];
    }

    private static Object linkSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 1 gets its class and name through TextDecoder.
        if (callSites[1] == null) {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextDecoder.decode("")),
                    TextDecoder.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[1];
    }

    private static Object linkSlot9(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 9 caches a virtual handle in the same way.
        if (callSites[9] == null) {
            callSites[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[9];
    }

    private static Object linkSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 0 is the lowest index in the shared array.
        if (callSites[0] == null) {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[0];
    }

    private static Object linkSlot14(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 14 is the highest index the 15-element array allows.
        if (callSites[14] == null) {
            callSites[14] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")),
                    SymbolDecoder.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return callSites[14];
    }

    private static Object linkSlot7(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 7 follows the same virtual-lookup pattern.
        if (callSites[7] == null) {
            callSites[7] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")),
                    SymbolDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[7];
    }

    private static Object linkSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 6 follows the same virtual-lookup pattern.
        if (callSites[6] == null) {
            callSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[6];
    }

    private static Object linkSlot11(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Unlike the other slots, this one uses findStatic with the full type unchanged, because a
        // static method has no receiver to drop.
        if (callSites[11] == null) {
            callSites[11] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(TextDecoder.decode("")),
                    TextDecoder.decode(""), type).asType(type));
        }
        return callSites[11];
    }

    private static Object linkSlot8(Object lookup, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[15];
        }
        // Slot 8 follows the same virtual-lookup pattern.
        if (callSites[8] == null) {
            callSites[8] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[8];
    }

    /**
     * Each wrapper owns a fixed cell in Linkage.cells: this one uses 0 for its call site and 1 for
     * the bootstrap handle. A new wrapper needs a cell index no other wrapper uses, and a larger
     * cells array once the 40 slots run out.
     */
    private static BufferedImage readImage(InputStream p0) {
        Linkage linked = Linkage.cells.get(0);
        // An empty cell means the site has not been linked yet. Linking runs the bootstrap with
        // the expected type, and a LinkageError is cached in the cell instead of the site.
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(readImageHandle(), MethodHandles.lookup(), "", readImageType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact demands that the call's static types match the site type exactly; here
            // that is (InputStream)BufferedImage, which is why the result is cast straight to
            // BufferedImage. If this signature changes, readImageType must change with it.
            return (BufferedImage) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            // pass rethrows whatever the target threw, checked or not, without wrapping it.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle readImageHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class with the bootstrap signature (Object,
                // String, MethodType)Object and caches it in cell 1.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError, so later
                // calls keep throwing the same error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Matches the parameter list every linkSlot method declares: a lookup object, a name and
        // the requested MethodType, returning an Object.
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType readImageType() {
        // The site type for readImage: one InputStream in, a BufferedImage out.
        Class<?>[] parameters = {InputStream.class};
        return MethodType.methodType(BufferedImage.class, parameters);
    }

    private static int imageWidth(BufferedImage p0) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(imageWidthHandle(), MethodHandles.lookup(), "", imageSizeType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            // The (int) cast makes the call type (BufferedImage)int, which matches imageSizeType
            // exactly.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle imageWidthHandle() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                // Cell 3 holds the bootstrap handle used only by imageWidth.
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * imageWidth and imageHeight share this type, but each keeps its own call-site cell (2 and 4).
     */
    private static MethodType imageSizeType() {
        Class<?>[] parameters = {BufferedImage.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int imageHeight(BufferedImage p0) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(imageHeightHandle(), MethodHandles.lookup(), "", imageSizeType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            // Same exact-type rule as imageWidth; a failure at the target is rethrown as it
            // stands.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle imageHeightHandle() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static int[] readPixels(BufferedImage p0, int p1, int p2, int p3, int p4, int[] p5, int p6, int p7) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                // Cell 6 holds the call site and cell 7 its bootstrap handle.
                linked = Linkage.keep(6, Linkage.site(readPixelsHandle(), MethodHandles.lookup(), "", readPixelsType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            // All eight arguments are passed with their declared types so that invokeExact matches
            // readPixelsType; widening any of them would raise WrongMethodTypeException.
            return (int[]) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5, p6, p7);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle readPixelsHandle() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType readPixelsType() {
        // Image, then x, y, width, height, the destination array, the offset and the row stride,
        // returning int[], in the order the constructor passes them.
        Class<?>[] parameters = {BufferedImage.class, int.class, int.class, int.class, int.class, int[].class,
                int.class, int.class};
        return MethodType.methodType(int[].class, parameters);
    }

    private static int textureIdFor(TextureManager p0, String p1) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                // Cell 8 holds this site and cell 9 the handle.
                linked = Linkage.keep(8, Linkage.site(textureIdHandle(), MethodHandles.lookup(), "", textureIdType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            // The call is typed (TextureManager, String)int, matching textureIdType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle textureIdHandle() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(9, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType textureIdType() {
        Class<?>[] parameters = {TextureManager.class, String.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static void beginQuads(VertexBatcher p0) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                // Cell 10 holds this site and cell 11 its handle; batcherType is shared with
                // endQuads.
                linked = Linkage.keep(10, Linkage.site(beginQuadsHandle(), MethodHandles.lookup(), "", batcherType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle beginQuadsHandle() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(11, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType batcherType() {
        // A void return with the batcher as the only argument, used for both the begin and end
        // bracket calls.
        Class<?>[] parameters = {VertexBatcher.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void emitCorner1(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                // All four corner wrappers share the one bootstrap handle in cell 13 but keep
                // separate site cells: 12, 14, 15 and 16.
                linked = Linkage.keep(12, Linkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle vertexHandle() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                // Looked up once and then reused by emitCorner1 through emitCorner4.
                linked = Linkage.keep(13, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(13, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType vertexType() {
        // The batcher followed by five floats, returning void, to match the corner calls in the
        // constructor.
        Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void emitCorner2(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                // Same vertex type as emitCorner1, but linked into its own cell 14.
                linked = Linkage.keep(14, Linkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void emitCorner3(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                // emitCorner3 links into cell 15.
                linked = Linkage.keep(15, Linkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void emitCorner4(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                // emitCorner4 links into cell 16, the last of the four corner sites.
                linked = Linkage.keep(16, Linkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void endQuads(VertexBatcher p0) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                // Cell 17 holds this site and cell 18 its handle; it closes the quad that
                // beginQuads opened.
                linked = Linkage.keep(17, Linkage.site(endQuadsHandle(), MethodHandles.lookup(), "", batcherType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle endQuadsHandle() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(18, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static char[] toCharsForRender(String p0) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                // toCharsForRender (cell 19) and toCharsForWidth (cell 37) share the handle in
                // cell 20 and the String to char[] type, but link separately.
                linked = Linkage.keep(19, Linkage.site(toCharsHandle(), MethodHandles.lookup(), "", toCharsType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (char[]) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle toCharsHandle() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(20, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType toCharsType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(char[].class, parameters);
    }

    private static Buffer clearStart(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                // clearStart, clearEscape and clearGlyph share the handle in cell 22, each with
                // its own site cell: 21, 31 and 35.
                linked = Linkage.keep(21, Linkage.site(clearHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle clearHandle() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(22, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bufferType() {
        Class<?>[] parameters = {IntBuffer.class};
        // Buffer operations take the IntBuffer and return it as Buffer, so these wrappers return
        // Buffer, which renderString ignores.
        return MethodType.methodType(Buffer.class, parameters);
    }

    private static int indexOfChar(String p0, int p1) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                // Cell 23 holds this site and cell 24 its handle.
                linked = Linkage.keep(23, Linkage.site(indexOfHandle(), MethodHandles.lookup(), "", indexOfType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            // The char argument widens to int at the wrapper's parameter, so the exact call type
            // is (String, int)int.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle indexOfHandle() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(24, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType indexOfType() {
        Class<?>[] parameters = {String.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static IntBuffer putColorList(IntBuffer p0, int p1) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                // putColorList and putGlyph share the handle in cell 26 and the (IntBuffer,
                // int)IntBuffer type, at sites 25 and 32.
                linked = Linkage.keep(25, Linkage.site(putHandle(), MethodHandles.lookup(), "", putType()),
                        null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (IntBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle putHandle() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(26, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType putType() {
        Class<?>[] parameters = {IntBuffer.class, int.class};
        return MethodType.methodType(IntBuffer.class, parameters);
    }

    private static int remainingColor(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                // remainingColor and remainingGlyph share the handle in cell 28, at sites 27 and
                // 33.
                linked = Linkage.keep(27, Linkage.site(remainingHandle(), MethodHandles.lookup(), "", remainingType()),
                        null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle remainingHandle() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(28, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType remainingType() {
        Class<?>[] parameters = {IntBuffer.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static Buffer flipEscape(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                // flipEscape, flipGlyph and flipFinal share the handle in cell 30, at sites 29, 34
                // and 36.
                linked = Linkage.keep(29, Linkage.site(flipHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle flipHandle() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(30, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static Buffer clearEscape(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                // Reuses the handle in cell 22 through its own site cell, 31.
                linked = Linkage.keep(31, Linkage.site(clearHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static IntBuffer putGlyph(IntBuffer p0, int p1) {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                // Queues one glyph list ID through cell 32, separate from the colour queuing site.
                linked = Linkage.keep(32, Linkage.site(putHandle(), MethodHandles.lookup(), "", putType()),
                        null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (IntBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int remainingGlyph(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                // Site cell 33 reports the space left after a glyph ID is queued.
                linked = Linkage.keep(33, Linkage.site(remainingHandle(), MethodHandles.lookup(), "", remainingType()),
                        null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Buffer flipGlyph(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                // Site cell 34, used only for flushes that happen while queuing glyphs.
                linked = Linkage.keep(34, Linkage.site(flipHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Buffer clearGlyph(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                // Site cell 35 resets the buffer after a glyph flush so queuing can start again
                // from the front.
                linked = Linkage.keep(35, Linkage.site(clearHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Buffer flipFinal(IntBuffer p0) {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                // Site cell 36 prepares the last, partly filled run for glCallLists at the end of
                // renderString.
                linked = Linkage.keep(36, Linkage.site(flipHandle(), MethodHandles.lookup(), "", bufferType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static char[] toCharsForWidth(String p0) {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                // Linked separately from the rendering conversion, so a failure here does not
                // touch the cached entry in cell 19.
                linked = Linkage.keep(37, Linkage.site(toCharsHandle(), MethodHandles.lookup(), "", toCharsType()), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (char[]) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static InputStream openResourceStream(Class p0, String p1) {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                // Cell 38 holds this site and cell 39 its handle, the highest index the 40-slot
                // cells array allows.
                linked = Linkage.keep(38, Linkage.site(resourceStreamHandle(), MethodHandles.lookup(), "", resourceStreamType()),
                        null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            // The call is typed (Class, String)InputStream, matching resourceStreamType.
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle resourceStreamHandle() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39, MethodHandles.lookup().findStatic(FontRenderer.class, "", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = Linkage.keep(39, null, Linkage.failure(error));
            }
            catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType resourceStreamType() {
        Class<?>[] parameters = {Class.class, String.class};
        return MethodType.methodType(InputStream.class, parameters);
    }

    /**
     * One cached linkage result: either a value (a CallSite or a MethodHandle) or the LinkageError
     * that linking raised, never replaced once stored.
     */
    private static final class Linkage {

        /**
         * 40 slots, indexed 0 to 39, one for each wrapper site or bootstrap handle above. A slot
         * is empty until its first link attempt and holds the same entry after that.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(40);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet stores only into an empty slot. If two threads link at once, both may
            // run the bootstrap, but the first store wins and both callers get that stored entry
            // back.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A failed link is cached, so every later call through the cell throws the same error
            // without linking again.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments are (lookup, name, type), so arguments[2] is the MethodType the caller
                // will invoke with.
                Object made = bootstrap.invokeWithArguments(arguments);
                // The result must be a CallSite, because the wrappers cast it to one.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target type must equal the requested type exactly, because the wrappers call
                // it with invokeExact; a mismatch is raised here at link time instead.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError that can be cached. A cause that
         * is already a LinkageError is returned as it stands.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The default is IncompatibleClassChangeError; the checks below replace it with the
            // error type that matches the exception, and since those exception types are distinct
            // classes, at most one check applies.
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
            // The original cause is kept when there is one, otherwise the reflective exception
            // itself, so the stack trace still points to the real failure.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any throwable, checked or not, without wrapping it: the cast to T is unchecked
         * and T resolves to RuntimeException at the call site. The RuntimeException return type
         * only lets callers write throw pass(thrown); the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

}
