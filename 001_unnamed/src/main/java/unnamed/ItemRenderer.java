/*
 * Draws item stacks as a small rotated 3D block or as a flat 16×16 icon cut from a 16-column
 * texture sheet. It does this at integer 2D positions through renderItem, and in the world for a
 * BouncingEntity through renderEntity. renderItemOverlay adds a stack-count label and a two-row
 * progress bar on top. Block ids below 256 whose blockRenderType is 0 take the 3D path, and every
 * other tile with a non-negative texture index becomes a textured quad. Calls on other classes go
 * through small static wrappers. On first use each one runs a bootstrap method that returns a
 * CallSite, and it keeps that CallSite, or the LinkageError from linking, in its own CallSiteCache
 * cell, then invokes the cached target on every later call. The bootstrap methods look the target
 * up by class and method name and keep a ConstantCallSite per index in the shared bootstrapCache
 * array.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

/**
 * Renders a Tile both as a 2D item (renderItem, renderItemOverlay) and as the stored Tile of a
 * BouncingEntity in the world (renderEntity); the shadow fields it sets are inherited from
 * ShadowRenderer.
 */
public final class ItemRenderer extends ShadowRenderer {
    /**
     * Draws the cube form for both renderItem and renderEntity; one instance is created per
     * ItemRenderer and reused on every call.
     */
    private BlockRenderer blockRenderer;
    
    /**
     * Sets the inherited shadow radius and opacity to 0.15 and 0.75 for entities drawn by this
     * renderer.
     */
    public ItemRenderer() {
        this.blockRenderer = new BlockRenderer();
        new Random();
        this.shadowRadius = 0.15F;
        this.shadowOpacity = 0.75F;
    }
    
    /**
     * Draws one tile with its top-left at (x, y). A null tile draws nothing, and so does an item
     * whose texture index is negative. The id is checked against 256 before Block.BLOCKS is
     * indexed, so item ids never reach that array.
     */
    public final void renderItem(TextureManager textureManager, Tile tile, int x, int y) {
        if(tile != null) {
            // Render type 0 picks the cube; a block id below 256 with any other render type falls
            // to the else branch and is drawn as a flat icon from the block sheet.
            if(tile.typeId < 256 && blockRenderType(Block.BLOCKS[tile.typeId]) == 0) {
                int typeId = tile.typeId;
                // loadTexture turns the name from StringDecoderB into an int texture id, which
                // bindTexture binds before renderBlock draws.
                bindTexture(loadTexture(textureManager, StringDecoderB.decode("")));
                Block block = Block.BLOCKS[typeId];
                // The transforms reach the block in reverse order: it is turned 45° about Y, then
                // 210° about X, shifted by (1, 0.5, 8) block units, scaled ten times and moved to
                // (x - 2, y + 3). The push/pop keeps all of this out of the caller's matrix.
                GL11.glPushMatrix();
                GL11.glTranslatef((float)(x - 2), (float)(y + 3), 0.0F);
                GL11.glScalef(10.0F, 10.0F, 10.0F);
                GL11.glTranslatef(1.0F, 0.5F, 8.0F);
                GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                // Resets the colour to opaque white so a tint left by earlier drawing does not
                // colour the block.
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                renderBlock(this.blockRenderer, block);
                GL11.glPopMatrix();
            } else {
                // A negative texture index means the tile has no icon; the branch is skipped, so
                // lighting and textures are left exactly as they were.
                if(textureIndex(getDefinition(tile)) >= 0) {
                    // Lighting is switched off so the flat icon shows its texture colours
                    // unshaded; it goes back on only after flush has drawn the quad.
                    GL11.glDisable(GL11.GL_LIGHTING);
                    // Ids below 256 reaching this point are blocks with a non-zero render type, so
                    // they use the block sheet; higher ids use the item sheet.
                    if(tile.typeId < 256) {
                        bindBlockTexture(loadBlockTexture(textureManager, StringDecoderB.decode("")));
                    } else {
                        bindItemTexture(loadItemTexture(textureManager, StringDecoderB.decode("")));
                    }
                    
                    // icons are 16x16 cells in a 16-per-row sheet; 0.00390625 = 1/256
                    int u = textureColumnIndex(getDefinitionColumn(tile)) % 16 << 4;
                    // Shift binds looser than % and /, so u = (index % 16) * 16 and v = (index /
                    // 16) * 16 in pixels. Index 37 gives u = 80 and v = 32, so the quad samples
                    // 0.3125..0.375 across and 0.125..0.1875 down the sheet.
                    int v = textureRowIndex(getDefinitionRow(tile)) / 16 << 4;
                    VertexBatcher batcher = VertexBatcher.instance;
                    // beginQuads must come before the four vertices and flush after them. The
                    // corners run (x, y+16), (x+16, y+16), (x+16, y), (x, y), each paired with the
                    // matching sheet corner so texture u grows with x and v with y and the icon is
                    // not mirrored.
                    beginQuads(VertexBatcher.instance);
                    vertexWithTexCoord(batcher, (float)x, (float)(y + 16), 0.0F, (float)u * 0.00390625F, (float)(v + 16) * 0.00390625F);
                    vertexWithTexCoord2(batcher, (float)(x + 16), (float)(y + 16), 0.0F, (float)(u + 16) * 0.00390625F, (float)(v + 16) * 0.00390625F);
                    vertexWithTexCoord3(batcher, (float)(x + 16), (float)y, 0.0F, (float)(u + 16) * 0.00390625F, (float)v * 0.00390625F);
                    vertexWithTexCoord4(batcher, (float)x, (float)y, 0.0F, (float)u * 0.00390625F, (float)v * 0.00390625F);
                    // Submits the batched quad; lighting is re-enabled only after this so the quad
                    // itself is drawn unlit.
                    flush(batcher);
                    GL11.glEnable(GL11.GL_LIGHTING);
                }
            }
        }
    }
    
    /**
     * Draws the decorations over a tile drawn at (x, y): a count label when level is above 1 and a
     * progress bar when progress is positive. A null tile draws nothing. It is static, so it needs
     * only a FontRenderer and no ItemRenderer instance.
     */
    public static void renderItemOverlay(FontRenderer fontRenderer, Tile tile, int x, int y) {
        if(tile != null) {
            if(tile.level > 1) {
                // The label is level written as decimal text through a StringBuilder.
                String count = stringOf(append(new StringBuilder(), tile.level));
                GL11.glDisable(GL11.GL_LIGHTING);
                // Lighting and depth test go off so the label is drawn unshaded and over the icon
                // whatever its depth; both are switched back on right after.
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                // Right-aligns the text to end at x + 17, so a label 12 pixels wide starts at x +
                // 5; its top sits at y + 9. 16777215 is 0xFFFFFF, white.
                drawStringWithShadow(fontRenderer, count, x + 19 - 2 - getStringWidth(fontRenderer, count), y + 6 + 3, 16777215);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
            
            if(tile.progress > 0) {
                // Width of the filled part, out of 13 pixels, shrinking as progress grows.
                // Progress 25 with a maximum of 100 gives 13 - 325 / 100 = 13 - 3 = 10, since
                // integer division truncates. A maximum of 0 throws ArithmeticException.
                int barWidth = 13 - tile.progress * 13 / maxProgress(tile);
                // Green channel falls from 255 toward 0 as progress grows: 25 of 100 gives 255 -
                // 6375 / 100 = 255 - 63 = 192. The divisor comes from maxProgressForColor, a
                // separate call from maxProgress above, with its own cell.
                int green = 255 - tile.progress * 255 / maxProgressForColor(tile);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                // Texturing is off as well, so the three quads are filled with the plain colour
                // passed to drawQuad; texturing is restored before returning.
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                VertexBatcher batcher = VertexBatcher.instance;
                // Subtraction binds tighter than shift, so this is (255 - green) << 16 | green <<
                // 8, with red rising as green falls. Green 192 gives 63 << 16 | 192 << 8 =
                // 0x3FC000.
                int barColor = 255 - green << 16 | green << 8;
                // Dark track colour: a quarter of the bar's red, with green fixed at 16128 =
                // 0x3F00, that is 63. Green 192 gives (63 / 4 = 15) << 16 | 0x3F00 = 0x0F3F00.
                int backgroundColor = (255 - green) / 4 << 16 | 16128;
                // Three quads, each drawn over the last: a black 13×2 base, the 12×1 track on its
                // top row, then the barWidth×1 bar. In another order the track or base would cover
                // the bar.
                drawQuad(batcher, x + 2, y + 13, 13, 2, 0);
                drawQuad(batcher, x + 2, y + 13, 12, 1, backgroundColor);
                drawQuad(batcher, x + 2, y + 13, barWidth, 1, barColor);
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                // Resets the GL colour to opaque white for whatever is drawn next.
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
    
    /**
     * Draws one solid rectangle with corners (x, y), (x, y+height), (x+width, y+height), (x+width,
     * y) in the given packed colour. It flushes at once, so each call is its own batch and later
     * calls draw over earlier ones.
     */
    private static void drawQuad(VertexBatcher batcher, int x, int y, int width, int height, int color) {
        beginQuad(batcher);
        setColor(batcher, color);
        vertex(batcher, (float)x, (float)y, 0.0F);
        vertex2(batcher, (float)x, (float)(y + height), 0.0F);
        vertex3(batcher, (float)(x + width), (float)(y + height), 0.0F);
        vertex4(batcher, (float)(x + width), (float)y, 0.0F);
        flushQuad(batcher);
    }
    
    /**
     * Draws the Tile stored in a BouncingEntity at (x, y, z), either as a quarter-size cube turned
     * by yaw or as a half-size icon turned against the view yaw; partialTicks is not read. The
     * entity must be a BouncingEntity, or the cast throws ClassCastException. Its storedData must
     * be non-null, because typeId is read without a check.
     */
    @Override
    public final void renderEntity(Entity entity, float x, float y, float z, float yaw, float partialTicks) {
        Tile tile = ((BouncingEntity)entity).storedData;
        // The texture manager comes from the shared RenderManager instance, not from a parameter.
        TextureManager textureManager = RenderManager.instance.textureManager;
        // One push/pop pair wraps both branches, so the translate and any rotate or scale never
        // leak to the caller, even when neither branch draws.
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, z);
        // Same choice as renderItem: a block id with render type 0 becomes a cube, anything else
        // with a non-negative texture index becomes a flat icon.
        if(tile.typeId < 256 && blockRenderType(Block.BLOCKS[tile.typeId]) == 0) {
            // a quarter-size block, the size of the entity's box, turned by its yaw
            bindTexture(loadTexture(textureManager, StringDecoderB.decode("")));
            GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(0.25F, 0.25F, 0.25F);
            renderBlock(this.blockRenderer, Block.BLOCKS[tile.typeId]);
        } else if(textureIndex(getDefinition(tile)) >= 0) {
            // Lighting goes off for the unshaded icon and comes back on after flush, still inside
            // the pushed matrix.
            GL11.glDisable(GL11.GL_LIGHTING);
            if(tile.typeId < 256) {
                bindBlockTexture(loadBlockTexture(textureManager, StringDecoderB.decode("")));
            } else {
                bindItemTexture(loadItemTexture(textureManager, StringDecoderB.decode("")));
            }
            
            // a half-size icon turned to the textureManager, its foot at the foot of the entity's box
            int u = textureColumnIndex(getDefinitionColumn(tile)) % 16 << 4;
            int v = textureRowIndex(getDefinitionRow(tile)) / 16 << 4;
            // Negating the view yaw undoes the view's turn about Y, so the quad stays facing the
            // view direction.
            GL11.glRotatef(-RenderManager.instance.viewYaw, 0.0F, 1.0F, 0.0F);
            // After the half scale the quad spans -0.25..0.25 across and -0.125..0.375 up, so its
            // lower eighth lies below the translated origin.
            GL11.glScalef(0.5F, 0.5F, 0.5F);
            VertexBatcher batcher = VertexBatcher.instance;
            beginQuads(batcher);
            // The corner at +0.5 across takes u + 16 and the one at -0.5 takes u; the bottom edge
            // takes v + 16 and the top takes v, so the sheet cell maps upright onto the quad.
            vertexWithTexCoord(batcher, 0.5F, -0.25F, 0.0F, (float)(u + 16) * 0.00390625F, (float)(v + 16) * 0.00390625F);
            vertexWithTexCoord2(batcher, -0.5F, -0.25F, 0.0F, (float)u * 0.00390625F, (float)(v + 16) * 0.00390625F);
            vertexWithTexCoord3(batcher, -0.5F, 0.75F, 0.0F, (float)u * 0.00390625F, (float)v * 0.00390625F);
            vertexWithTexCoord4(batcher, 0.5F, 0.75F, 0.0F, (float)(u + 16) * 0.00390625F, (float)v * 0.00390625F);
            flush(batcher);
            GL11.glEnable(GL11.GL_LIGHTING);
        }
        GL11.glPopMatrix();
    }

    /**
     * Bootstrap for a call site bound to an instance method. caller and name are not read; the
     * class and method names come from StringDecoderA.decode. type has the receiver as its first
     * parameter, which findVirtual must not be given, hence dropParameterTypes(0, 1). asType(type)
     * then reshapes the handle to exactly type, which CallSiteCache.site compares with equals.
     */
    private static Object linkVirtualBb15(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The 16-slot array is created by whichever link method runs first and then shared by all
        // of them, each using its own fixed index.
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        // Once set, index 15 keeps the same ConstantCallSite, so a later bootstrap for it returns
        // that object without another lookup.
        if (bootstrapCache[15] == null) {
            bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[15];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 12, with names from StringDecoderA.
     */
    private static Object linkVirtualBb12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[12] == null) {
            bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[12];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 6, with names from StringDecoderA.
     */
    private static Object linkVirtualBb6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[6] == null) {
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[6];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 10, with class and method names from
     * StringTable.
     */
    private static Object linkVirtualHa10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[10] == null) {
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[10];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 2, with names from StringDecoderB.
     */
    private static Object linkVirtualCv2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[2] == null) {
            bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[2];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 11, with names from StringTable.
     */
    private static Object linkVirtualHa11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[11] == null) {
            bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[11];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 13, with names from StringDecoderA.
     */
    private static Object linkVirtualBb13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[13] == null) {
            bootstrapCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[13];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 0, with names from StringDecoderC.
     */
    private static Object linkVirtualEl0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[0] == null) {
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[0];
    }

    /**
     * Static-method variant: findStatic takes type unchanged because there is no receiver to drop.
     * Cached at index 7, with names from StringTable.
     */
    private static Object linkStaticHa7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[7] == null) {
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        }
        return bootstrapCache[7];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 5, with names from StringDecoderC.
     */
    private static Object linkVirtualEl5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[5] == null) {
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[5];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 1, with names from StringDecoderB.
     */
    private static Object linkVirtualCv1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[1] == null) {
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[1];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 4, with names from StringDecoderC.
     */
    private static Object linkVirtualEl4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[4] == null) {
            bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[4];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 8, with names from StringDecoderC.
     */
    private static Object linkVirtualEl8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[8] == null) {
            bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[8];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 3, with names from StringDecoderC.
     */
    private static Object linkVirtualEl3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[3] == null) {
            bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[3];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 9, with names from StringDecoderB.
     */
    private static Object linkVirtualCv9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[9] == null) {
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[9];
    }

    /**
     * Same scheme as linkVirtualBb15, cached at index 14, with names from StringTable.
     */
    private static Object linkVirtualHa14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[16];
        }
        if (bootstrapCache[14] == null) {
            bootstrapCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[14];
    }

    /**
     * Calls through the CallSite in cell 0. On first use it builds that CallSite from the
     * bootstrap handle in cell 1, passing a lookup, an empty name and blockRenderTypeType(). A
     * LinkageError from linking is stored in the cell as well, so every later call rethrows that
     * same error without retrying. Anything the target throws, checked or not, leaves unchanged
     * through pass.
     */
    private static int blockRenderType(Block arg0) { CallSiteCache slot = CallSiteCache.cells.get(0); if (slot == null) { try { slot = CallSiteCache.keep(0, CallSiteCache.site(blockRenderTypeBootstrap(), MethodHandles.lookup(), "", blockRenderTypeType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(0, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Finds this class's static method of type bootstrapType() and keeps the handle in cell 1. A
     * reflective lookup failure is turned into a LinkageError by failure and cached, so it is
     * raised on every use.
     */
    private static MethodHandle blockRenderTypeBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(1); if (slot == null) { try { slot = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(1, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(1, null, e); } } return (MethodHandle) slot.get(); }
    /**
     * Matches the shape of the link methods above: (Object, String, MethodType) returning Object.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(Object.class, new Class<?>[]{Object.class, String.class, MethodType.class}); }
    /**
     * Call-site type for blockRenderType: a Block in, an int out. site() rejects a CallSite whose
     * target type differs in any way.
     */
    private static MethodType blockRenderTypeType() { return MethodType.methodType(int.class, new Class<?>[]{Block.class}); }
    /**
     * Same pattern as blockRenderType, with the CallSite in cell 2 and its bootstrap handle in
     * cell 3; it passes one int and returns nothing.
     */
    private static void bindTexture(int texture) { CallSiteCache slot = CallSiteCache.cells.get(2); if (slot == null) { try { slot = CallSiteCache.keep(2, CallSiteCache.site(bindTextureBootstrap(), MethodHandles.lookup(), "", bindTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(2, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle bindTextureBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(3); if (slot == null) { try { slot = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(3, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(3, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType bindTextureType() { return MethodType.methodType(void.class, new Class<?>[]{int.class}); }
    /**
     * Same pattern, with cells 4 and 5: takes a texture manager and a name and returns the int id
     * that bindTexture expects.
     */
    private static int loadTexture(TextureManager textureManager, String texture) { CallSiteCache slot = CallSiteCache.cells.get(4); if (slot == null) { try { slot = CallSiteCache.keep(4, CallSiteCache.site(loadTextureBootstrap(), MethodHandles.lookup(), "", loadTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(4, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(textureManager, texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle loadTextureBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(5); if (slot == null) { try { slot = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(5, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(5, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType loadTextureType() { return MethodType.methodType(int.class, new Class<?>[]{TextureManager.class, String.class}); }
    /**
     * Same pattern, with cells 6 and 7: hands the block to the BlockRenderer; this is the only
     * cube drawing call here.
     */
    private static void renderBlock(BlockRenderer arg0, Block arg1) { CallSiteCache slot = CallSiteCache.cells.get(6); if (slot == null) { try { slot = CallSiteCache.keep(6, CallSiteCache.site(renderBlockBootstrap(), MethodHandles.lookup(), "", renderBlockType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(6, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle renderBlockBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(7); if (slot == null) { try { slot = CallSiteCache.keep(7, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(7, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(7, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType renderBlockType() { return MethodType.methodType(void.class, new Class<?>[]{BlockRenderer.class, Block.class}); }
    /**
     * Same pattern, with cells 8 and 9: returns an Item's texture index, where a negative value
     * makes the callers skip drawing.
     */
    private static int textureIndex(Item arg0) { CallSiteCache slot = CallSiteCache.cells.get(8); if (slot == null) { try { slot = CallSiteCache.keep(8, CallSiteCache.site(textureIndexBootstrap(), MethodHandles.lookup(), "", textureIndexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(8, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle textureIndexBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(9); if (slot == null) { try { slot = CallSiteCache.keep(9, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(9, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(9, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType textureIndexType() { return MethodType.methodType(int.class, new Class<?>[]{Item.class}); }
    /**
     * Same pattern, with cells 10 and 11: maps a Tile to its Item definition.
     */
    private static Item getDefinition(Tile arg0) { CallSiteCache slot = CallSiteCache.cells.get(10); if (slot == null) { try { slot = CallSiteCache.keep(10, CallSiteCache.site(getDefinitionBootstrap(), MethodHandles.lookup(), "", getDefinitionType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(10, null, e); } } try { return (Item) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle getDefinitionBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(11); if (slot == null) { try { slot = CallSiteCache.keep(11, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(11, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(11, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType getDefinitionType() { return MethodType.methodType(Item.class, new Class<?>[]{Tile.class}); }
    /**
     * Linked with bindTexture's bootstrap handle in cell 3 and the same type, but keeps its own
     * CallSite in cell 12, so its link outcome is cached apart from bindTexture's.
     */
    private static void bindBlockTexture(int texture) { CallSiteCache slot = CallSiteCache.cells.get(12); if (slot == null) { try { slot = CallSiteCache.keep(12, CallSiteCache.site(bindTextureBootstrap(), MethodHandles.lookup(), "", bindTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(12, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses loadTexture's bootstrap handle and type, with its own CallSite in cell 13.
     */
    private static int loadBlockTexture(TextureManager textureManager, String texture) { CallSiteCache slot = CallSiteCache.cells.get(13); if (slot == null) { try { slot = CallSiteCache.keep(13, CallSiteCache.site(loadTextureBootstrap(), MethodHandles.lookup(), "", loadTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(13, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(textureManager, texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses bindTexture's bootstrap handle and type, with its own CallSite in cell 14.
     */
    private static void bindItemTexture(int texture) { CallSiteCache slot = CallSiteCache.cells.get(14); if (slot == null) { try { slot = CallSiteCache.keep(14, CallSiteCache.site(bindTextureBootstrap(), MethodHandles.lookup(), "", bindTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(14, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses loadTexture's bootstrap handle and type, with its own CallSite in cell 15.
     */
    private static int loadItemTexture(TextureManager textureManager, String texture) { CallSiteCache slot = CallSiteCache.cells.get(15); if (slot == null) { try { slot = CallSiteCache.keep(15, CallSiteCache.site(loadTextureBootstrap(), MethodHandles.lookup(), "", loadTextureType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(15, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(textureManager, texture); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses textureIndex's bootstrap handle and type, with its own CallSite in cell 16; its result
     * feeds the u column.
     */
    private static int textureColumnIndex(Item arg0) { CallSiteCache slot = CallSiteCache.cells.get(16); if (slot == null) { try { slot = CallSiteCache.keep(16, CallSiteCache.site(textureIndexBootstrap(), MethodHandles.lookup(), "", textureIndexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(16, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses getDefinition's bootstrap handle and type, with its own CallSite in cell 17.
     */
    private static Item getDefinitionColumn(Tile arg0) { CallSiteCache slot = CallSiteCache.cells.get(17); if (slot == null) { try { slot = CallSiteCache.keep(17, CallSiteCache.site(getDefinitionBootstrap(), MethodHandles.lookup(), "", getDefinitionType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(17, null, e); } } try { return (Item) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses textureIndex's bootstrap handle and type, with its own CallSite in cell 18; its result
     * feeds the v row.
     */
    private static int textureRowIndex(Item arg0) { CallSiteCache slot = CallSiteCache.cells.get(18); if (slot == null) { try { slot = CallSiteCache.keep(18, CallSiteCache.site(textureIndexBootstrap(), MethodHandles.lookup(), "", textureIndexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(18, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses getDefinition's bootstrap handle and type, with its own CallSite in cell 19.
     */
    private static Item getDefinitionRow(Tile arg0) { CallSiteCache slot = CallSiteCache.cells.get(19); if (slot == null) { try { slot = CallSiteCache.keep(19, CallSiteCache.site(getDefinitionBootstrap(), MethodHandles.lookup(), "", getDefinitionType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(19, null, e); } } try { return (Item) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Same pattern, with cells 20 and 21; beginQuad reuses the bootstrap handle in cell 21.
     */
    private static void beginQuads(VertexBatcher arg0) { CallSiteCache slot = CallSiteCache.cells.get(20); if (slot == null) { try { slot = CallSiteCache.keep(20, CallSiteCache.site(beginQuadsBootstrap(), MethodHandles.lookup(), "", batcherType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(20, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle beginQuadsBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(21); if (slot == null) { try { slot = CallSiteCache.keep(21, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(21, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(21, null, e); } } return (MethodHandle) slot.get(); }
    /**
     * Type shared by beginQuads, flush, beginQuad and flushQuad: one VertexBatcher in, nothing
     * out.
     */
    private static MethodType batcherType() { return MethodType.methodType(void.class, new Class<?>[]{VertexBatcher.class}); }
    /**
     * Same pattern, with cells 22 and 23. The arguments are batcher, x, y, z, u, v in the order
     * used by the drawing code above; the three numbered variants reuse this bootstrap handle and
     * type.
     */
    private static void vertexWithTexCoord(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { CallSiteCache slot = CallSiteCache.cells.get(22); if (slot == null) { try { slot = CallSiteCache.keep(22, CallSiteCache.site(vertexWithTexCoordBootstrap(), MethodHandles.lookup(), "", vertexWithTexCoordType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(22, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle vertexWithTexCoordBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(23); if (slot == null) { try { slot = CallSiteCache.keep(23, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(23, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(23, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType vertexWithTexCoordType() { return MethodType.methodType(void.class, new Class<?>[]{VertexBatcher.class, float.class, float.class, float.class, float.class, float.class}); }
    /**
     * Uses the same bootstrap handle and type as vertexWithTexCoord, with its own CallSite in cell
     * 24.
     */
    private static void vertexWithTexCoord2(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { CallSiteCache slot = CallSiteCache.cells.get(24); if (slot == null) { try { slot = CallSiteCache.keep(24, CallSiteCache.site(vertexWithTexCoordBootstrap(), MethodHandles.lookup(), "", vertexWithTexCoordType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(24, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses the same bootstrap handle and type as vertexWithTexCoord, with its own CallSite in cell
     * 25.
     */
    private static void vertexWithTexCoord3(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { CallSiteCache slot = CallSiteCache.cells.get(25); if (slot == null) { try { slot = CallSiteCache.keep(25, CallSiteCache.site(vertexWithTexCoordBootstrap(), MethodHandles.lookup(), "", vertexWithTexCoordType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(25, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses the same bootstrap handle and type as vertexWithTexCoord, with its own CallSite in cell
     * 26.
     */
    private static void vertexWithTexCoord4(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { CallSiteCache slot = CallSiteCache.cells.get(26); if (slot == null) { try { slot = CallSiteCache.keep(26, CallSiteCache.site(vertexWithTexCoordBootstrap(), MethodHandles.lookup(), "", vertexWithTexCoordType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(26, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Same pattern, with cells 27 and 28; flushQuad reuses the bootstrap handle in cell 28.
     */
    private static void flush(VertexBatcher arg0) { CallSiteCache slot = CallSiteCache.cells.get(27); if (slot == null) { try { slot = CallSiteCache.keep(27, CallSiteCache.site(flushBootstrap(), MethodHandles.lookup(), "", batcherType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(27, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle flushBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(28); if (slot == null) { try { slot = CallSiteCache.keep(28, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(28, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(28, null, e); } } return (MethodHandle) slot.get(); }
    /**
     * Same pattern, with cells 29 and 30: turns the builder into the label text.
     */
    private static String stringOf(StringBuilder arg0) { CallSiteCache slot = CallSiteCache.cells.get(29); if (slot == null) { try { slot = CallSiteCache.keep(29, CallSiteCache.site(stringOfBootstrap(), MethodHandles.lookup(), "", stringOfType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(29, null, e); } } try { return (String) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle stringOfBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(30); if (slot == null) { try { slot = CallSiteCache.keep(30, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(30, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(30, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType stringOfType() { return MethodType.methodType(String.class, new Class<?>[]{StringBuilder.class}); }
    /**
     * Same pattern, with cells 31 and 32: appends the int and returns a StringBuilder that
     * stringOf then reads.
     */
    private static StringBuilder append(StringBuilder arg0, int arg1) { CallSiteCache slot = CallSiteCache.cells.get(31); if (slot == null) { try { slot = CallSiteCache.keep(31, CallSiteCache.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(31, null, e); } } try { return (StringBuilder) ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle appendBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(32); if (slot == null) { try { slot = CallSiteCache.keep(32, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(32, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(32, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType appendType() { return MethodType.methodType(StringBuilder.class, new Class<?>[]{StringBuilder.class, int.class}); }
    /**
     * Same pattern, with cells 33 and 34: the arguments are font renderer, text, x, y and packed
     * colour.
     */
    private static void drawStringWithShadow(FontRenderer arg0, String arg1, int arg2, int arg3, int arg4) { CallSiteCache slot = CallSiteCache.cells.get(33); if (slot == null) { try { slot = CallSiteCache.keep(33, CallSiteCache.site(drawStringWithShadowBootstrap(), MethodHandles.lookup(), "", drawStringWithShadowType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(33, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle drawStringWithShadowBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(34); if (slot == null) { try { slot = CallSiteCache.keep(34, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(34, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(34, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType drawStringWithShadowType() { return MethodType.methodType(void.class, new Class<?>[]{FontRenderer.class, String.class, int.class, int.class, int.class}); }
    /**
     * Same pattern, with cells 35 and 36: the pixel width used to right-align the count.
     */
    private static int getStringWidth(FontRenderer arg0, String arg1) { CallSiteCache slot = CallSiteCache.cells.get(35); if (slot == null) { try { slot = CallSiteCache.keep(35, CallSiteCache.site(getStringWidthBootstrap(), MethodHandles.lookup(), "", getStringWidthType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(35, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle getStringWidthBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(36); if (slot == null) { try { slot = CallSiteCache.keep(36, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(36, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(36, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType getStringWidthType() { return MethodType.methodType(int.class, new Class<?>[]{FontRenderer.class, String.class}); }
    /**
     * Same pattern, with cells 37 and 38: the divisor for the bar width, which must not be zero.
     */
    private static int maxProgress(Tile arg0) { CallSiteCache slot = CallSiteCache.cells.get(37); if (slot == null) { try { slot = CallSiteCache.keep(37, CallSiteCache.site(maxProgressBootstrap(), MethodHandles.lookup(), "", maxProgressType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(37, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle maxProgressBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(38); if (slot == null) { try { slot = CallSiteCache.keep(38, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(38, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(38, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType maxProgressType() { return MethodType.methodType(int.class, new Class<?>[]{Tile.class}); }
    /**
     * Uses maxProgress's bootstrap handle and type, with its own CallSite in cell 39: the divisor
     * for the bar colour.
     */
    private static int maxProgressForColor(Tile arg0) { CallSiteCache slot = CallSiteCache.cells.get(39); if (slot == null) { try { slot = CallSiteCache.keep(39, CallSiteCache.site(maxProgressBootstrap(), MethodHandles.lookup(), "", maxProgressType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(39, null, e); } } try { return (int) ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses beginQuads' bootstrap handle and type, with its own CallSite in cell 40.
     */
    private static void beginQuad(VertexBatcher arg0) { CallSiteCache slot = CallSiteCache.cells.get(40); if (slot == null) { try { slot = CallSiteCache.keep(40, CallSiteCache.site(beginQuadsBootstrap(), MethodHandles.lookup(), "", batcherType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(40, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Same pattern, with cells 41 and 42: passes the packed colour from drawQuad to the batcher.
     */
    private static void setColor(VertexBatcher arg0, int arg1) { CallSiteCache slot = CallSiteCache.cells.get(41); if (slot == null) { try { slot = CallSiteCache.keep(41, CallSiteCache.site(setColorBootstrap(), MethodHandles.lookup(), "", setColorType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(41, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle setColorBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(42); if (slot == null) { try { slot = CallSiteCache.keep(42, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(42, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(42, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType setColorType() { return MethodType.methodType(void.class, new Class<?>[]{VertexBatcher.class, int.class}); }
    /**
     * Same pattern, with cells 43 and 44: one untextured vertex at (x, y, z); the numbered
     * variants reuse this bootstrap handle and type.
     */
    private static void vertex(VertexBatcher arg0, float arg1, float arg2, float arg3) { CallSiteCache slot = CallSiteCache.cells.get(43); if (slot == null) { try { slot = CallSiteCache.keep(43, CallSiteCache.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(43, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    private static MethodHandle vertexBootstrap() { CallSiteCache slot = CallSiteCache.cells.get(44); if (slot == null) { try { slot = CallSiteCache.keep(44, MethodHandles.lookup().findStatic(ItemRenderer.class, "", bootstrapType()), null); } catch (ReflectiveOperationException e) { slot = CallSiteCache.keep(44, null, CallSiteCache.failure(e)); } catch (LinkageError e) { slot = CallSiteCache.keep(44, null, e); } } return (MethodHandle) slot.get(); }
    private static MethodType vertexType() { return MethodType.methodType(void.class, new Class<?>[]{VertexBatcher.class, float.class, float.class, float.class}); }
    /**
     * Uses vertex's bootstrap handle and type, with its own CallSite in cell 45.
     */
    private static void vertex2(VertexBatcher arg0, float arg1, float arg2, float arg3) { CallSiteCache slot = CallSiteCache.cells.get(45); if (slot == null) { try { slot = CallSiteCache.keep(45, CallSiteCache.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(45, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses vertex's bootstrap handle and type, with its own CallSite in cell 46.
     */
    private static void vertex3(VertexBatcher arg0, float arg1, float arg2, float arg3) { CallSiteCache slot = CallSiteCache.cells.get(46); if (slot == null) { try { slot = CallSiteCache.keep(46, CallSiteCache.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(46, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses vertex's bootstrap handle and type, with its own CallSite in cell 47.
     */
    private static void vertex4(VertexBatcher arg0, float arg1, float arg2, float arg3) { CallSiteCache slot = CallSiteCache.cells.get(47); if (slot == null) { try { slot = CallSiteCache.keep(47, CallSiteCache.site(vertexBootstrap(), MethodHandles.lookup(), "", vertexType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(47, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Uses flush's bootstrap handle and type, with its own CallSite in cell 48, the last of the 49
     * cells.
     */
    private static void flushQuad(VertexBatcher arg0) { CallSiteCache slot = CallSiteCache.cells.get(48); if (slot == null) { try { slot = CallSiteCache.keep(48, CallSiteCache.site(flushBootstrap(), MethodHandles.lookup(), "", batcherType()), null); } catch (LinkageError e) { slot = CallSiteCache.keep(48, null, e); } } try { ((CallSite) slot.get()).getTarget().invokeExact(arg0); } catch (Throwable t) { throw CallSiteCache.pass(t); } }
    /**
     * Shared by the link methods: index i holds the ConstantCallSite built for that index, and a
     * null entry means it has not been looked up yet.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * Holds one linking outcome: a value (a CallSite or a bootstrap MethodHandle) or the
     * LinkageError that linking raised. Fields are final and instances are published only through
     * cells.
     */
    private static final class CallSiteCache {
        /**
         * One cell per wrapper or bootstrap-handle finder, indices 0 to 48; a null cell means that
         * entry has not been linked yet.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(49);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Installs the outcome only if the cell is still empty, then returns whatever the cell
         * holds. When two threads link the same cell at once, both go on with the first stored
         * result and the other is dropped.
         */
        static CallSiteCache keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new CallSiteCache(value, error));
            return cells.get(slot);
        }

        /**
         * A failed link throws the same stored error object on every use, so the failure stays the
         * same from call to call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs bootstrap with args, which the wrappers pass as (lookup, name, type), and accepts
         * the result only if it is a CallSite whose target type equals args[2]. Errors,
         * LinkageErrors included, pass through as they are. Any other throwable, including the
         * ClassCastException and WrongMethodTypeException raised here, is wrapped in
         * BootstrapMethodError, which the wrappers then cache as a LinkageError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object target = bootstrap.invokeWithArguments(args);
                if (!(target instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The wrappers call invokeExact, which needs the exact type, so a mismatched
                // target is rejected once here at link time instead of failing on each call.
                if (!((CallSite) target).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return target;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }
        /**
         * Runs bootstrap for a constant value. It must take at least two parameters with a Lookup
         * first, else BootstrapMethodError. Its result goes through an identity handle for the
         * class in args[2], so a value that cannot be cast to that class fails, wrapped in
         * BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError so it can be cached and
         * rethrown like any other link failure. A cause that is already a LinkageError is returned
         * as it is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError t;
            // IncompatibleClassChangeError is the fallback for other reflective failures. A
            // ClassNotFoundException with no cause, for example, becomes an
            // IncompatibleClassChangeError carrying that exception as its cause.
            t = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                t = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                t = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                t = new NoSuchFieldError(e.getMessage());
            }
            // The cause is the original exception's own cause if it has one, else the exception
            // itself, so the reflective detail stays in the stack trace.
            t.initCause(e.getCause() == null ? e : e.getCause());
            return t;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
