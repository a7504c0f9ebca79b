/*
 * Draws the ground shadow and fire overlay shared by entity renderers, plus an untextured white
 * box, using OpenGL state calls and a shared VertexBatcher. Subclasses draw the entity itself in
 * renderEntity, and setRenderState must run before bindTexture, bindTextures or renderShadow,
 * since all three read the stored RenderManager. Every call into the texture manager, vertex
 * batcher, world or light lookup goes through a private static wrapper. On first use, each wrapper
 * links a call site by running a bootstrap handle and caches the result, or the LinkageError that
 * came instead, in one slot of a shared 62-entry atomic array. The twelve linkVirtualCell and
 * linkStaticCell methods have the bootstrap shape and fill a separate 12-slot array with
 * ConstantCallSites whose class and member names come from decoder and table lookups.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Subclasses supply renderEntity and may raise shadowRadius and shadowOpacity. renderShadow reads
 * both fields on each call, so changes take effect on the next frame.
 */
public abstract class ShadowRenderer {

    /**
     * With the radius at zero, renderShadow skips the whole shadow pass and only the fire check
     * runs. An opacity of one leaves the light-derived strength unscaled until a subclass changes
     * it.
     */
    public ShadowRenderer() {
        new BipedModel();
        new BlockRenderer();
        this.shadowRadius = 0.0F;
        this.shadowOpacity = 1.0F;
    }

    /**
     * Stays null until setRenderState is called. bindTexture, bindTextures and renderShadow
     * dereference it without a check, so using them earlier throws NullPointerException.
     */
    private RenderManager renderState;
    /**
     * Half-width, in block units, of the square of cells scanned under the entity. Only values
     * above zero enable the shadow pass.
     */
    protected float shadowRadius;
    /**
     * Multiplier applied after the light-based fade. For example, 0.5 halves an opacity of 0.75 to
     * 0.375, and zero suppresses the shadow even when the radius is positive.
     */
    protected float shadowOpacity;
    /**
     * Twelve slots, indexes 0 to 11, each filled by exactly one linkVirtualCell or linkStaticCell
     * method. The field is volatile so a freshly created array is published to other threads
     * before its slots are read.
     */
    private static transient volatile Object[] callSiteCache;

    /**
     * Implemented by each subclass to draw the entity at the given position and angles. Nothing in
     * this class calls it, so subclasses decide how it combines with renderShadow.
     */
    public abstract void renderEntity(Entity entity, float x, float y, float z, float yaw, float pitch);

    /**
     * Resolves the path to an int texture id through the render state's texture manager, then
     * binds that id. The lookup must finish first because its result is the bind's only argument.
     */
    protected final void bindTexture(String path) {
        bindTextureId_0(getTextureId_1(renderState.textureManager, path));
    }

    /**
     * Same two-step flow as bindTexture, but the id lookup also receives a fallback path and
     * returns one int. The bind wrapper then receives that int.
     */
    protected final void bindTextures(String path, String fallback) {
        bindTextureId_2(getTextureIdOrFallback_3(renderState.textureManager, path, fallback));
    }

    /**
     * Emits the six faces of the box as one quad batch, each face preceded by its outward normal.
     * The order is -Z, +Z, -Y, +Y, -X, +X. Colour is forced to opaque white and texturing is off,
     * so the box shows as flat colour shaded only by lighting.
     */
    public static void drawBoundingBox(BoundingBox box) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        VertexBatcher batch = VertexBatcher.instance;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Opening the batch before the first normal matters: the normal and vertex wrappers only
        // add to a batch that beginQuads has started.
        beginQuads_4(batch);
        // The -Z face lies on the minZ plane. Its four vertices run top-left, top-right,
        // bottom-right, bottom-left when viewed from the negative Z side.
        normal_5(0.0F, 0.0F, -1.0F);
        vertex_6(batch, box.minX, box.maxY, box.minZ);
        vertex_7(batch, box.maxX, box.maxY, box.minZ);
        vertex_8(batch, box.maxX, box.minY, box.minZ);
        vertex_9(batch, box.minX, box.minY, box.minZ);
        // The +Z face reuses the same four x/y corners on the maxZ plane, listed in the opposite
        // rotation so its front side faces +Z.
        normal_10(0.0F, 0.0F, 1.0F);
        vertex_11(batch, box.minX, box.minY, box.maxZ);
        vertex_12(batch, box.maxX, box.minY, box.maxZ);
        vertex_13(batch, box.maxX, box.maxY, box.maxZ);
        vertex_14(batch, box.minX, box.maxY, box.maxZ);
        // The bottom face sits on minY and the following top face on maxY. Each walks its corners
        // so the winding matches its outward normal.
        normal_15(0.0F, -1.0F, 0.0F);
        vertex_16(batch, box.minX, box.minY, box.minZ);
        vertex_17(batch, box.maxX, box.minY, box.minZ);
        vertex_18(batch, box.maxX, box.minY, box.maxZ);
        vertex_19(batch, box.minX, box.minY, box.maxZ);
        normal_20(0.0F, 1.0F, 0.0F);
        vertex_21(batch, box.minX, box.maxY, box.maxZ);
        vertex_22(batch, box.maxX, box.maxY, box.maxZ);
        vertex_23(batch, box.maxX, box.maxY, box.minZ);
        vertex_24(batch, box.minX, box.maxY, box.minZ);
        // The two X faces fix x at minX and then maxX. Each varies y and z through the four
        // corners.
        normal_25(-1.0F, 0.0F, 0.0F);
        vertex_26(batch, box.minX, box.minY, box.maxZ);
        vertex_27(batch, box.minX, box.maxY, box.maxZ);
        vertex_28(batch, box.minX, box.maxY, box.minZ);
        vertex_29(batch, box.minX, box.minY, box.minZ);
        normal_30(1.0F, 0.0F, 0.0F);
        vertex_31(batch, box.maxX, box.minY, box.minZ);
        vertex_32(batch, box.maxX, box.maxY, box.minZ);
        vertex_33(batch, box.maxX, box.maxY, box.maxZ);
        vertex_34(batch, box.maxX, box.minY, box.maxZ);
        // Ending the batch submits all 24 vertices together. If it is skipped, the next beginQuads
        // would start on a batch that was never closed.
        endQuads_35(batch);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Must be called before bindTexture, bindTextures or renderShadow. The reference is stored as
     * given, and a later call replaces it for all subsequent draws.
     */
    public final void setRenderState(RenderManager state) {
        renderState = state;
    }

    /**
     * Runs two independent passes. The shadow pass runs only when shadowRadius is above zero and
     * the light-scaled opacity stays positive. The fire pass runs whenever entity.fireTicks is
     * above zero. Each pass saves nothing and restores the GL switches it changed by setting them
     * to fixed values at the end.
     */
    public final void renderShadow(Entity entity, float x, float y, float z) {
        if(shadowRadius > 0.0F) {
            // The light lookup receives the render state and the entity position. Its float result
            // is the raw value that the next line fades against 256.
            float opacity = getLightLevel_36(renderState, x, y, z);
            // Brighter spots give weaker shadows. For example, a light of 64 with shadowOpacity 1
            // gives (1 - 0.25) * 1 = 0.75. Any light of 256 or more gives zero or less, and the
            // whole pass is skipped.
            opacity = (1.0F - opacity / 256.0F) * shadowOpacity;
            if(opacity > 0.0F) {
                // Blending is enabled before any quad is drawn so that the alpha computed per cell
                // below makes the shadow translucent.
                GL11.glEnable(GL11.GL_BLEND);
                // The texture id is resolved and bound once per call, before the loops, so every
                // cell drawn in this pass uses the same texture.
                bindTextureId_37(getTextureId_38(renderState.textureManager, StringTable.lookup("")));
                World world = renderState.world;
                GL11.glDepthMask(false);
                float radius = shadowRadius;
                // Casting to int truncates toward zero rather than flooring. For example, x = 2.5
                // with radius 0.5 scans ix from 2 to 3, but x = -2.5 scans from -3 to -2, because
                // -3.0 and -2.0 are both already whole numbers.
                for(int ix = (int)(x - radius); ix <= (int)(x + radius); ix++) {
                    // Scans from two units below the entity down-rounded height up to its own
                    // level. For example, y = 64.3 visits iy = 62, 63 and 64.
                    for(int iy = (int)(y - 2.0F); iy <= (int)y; iy++) {
                        for(int iz = (int)(z - radius); iz <= (int)(z + radius); iz++) {
                            int blockId;
                            // A cell is skipped when the block beneath it, at iy - 1, has an id of
                            // zero or less, or when the sky light at the cell itself is 3 or less.
                            // The id test also keeps negative ids out of the Block.BLOCKS index on
                            // the next line.
                            if((blockId = getBlockId_39(world, ix, iy - 1, iz)) <= 0 || getSkyLight_40(world, ix, iy, iz) <= 3) {
                                continue;
                            }
                            // Indexed by the id just checked to be positive. An id past the end of
                            // BLOCKS would throw ArrayIndexOutOfBoundsException here.
                            Block block = Block.BLOCKS[blockId];
                            VertexBatcher draw = VertexBatcher.instance;
                            float brightness;
                            // Fades with depth below the entity. For example, opacity 0.75 at y =
                            // 64.3 and iy = 64 gives (0.75 - 0.15) * 0.5 = 0.3, times the world
                            // brightness at the cell. At iy = 62, 0.75 - 1.15 is negative, so that
                            // cell is skipped.
                            if((brightness = (opacity - (y - (float)iy) / 2.0F) * 0.5F * getBrightness_41(renderState.world, ix, iy, iz)) >= 0.0F) {
                                // The computed value becomes the alpha of an opaque white colour,
                                // so under blending it controls only how strongly the shadow
                                // texture shows.
                                GL11.glColor4f(1.0F, 1.0F, 1.0F, brightness);
                                beginQuads_42(draw);
                                // The block bounds are read, but no vertices are emitted between begin and end.
                                float x0 = block.minX;
                                float x1 = block.maxX;
                                float y0 = block.minY;
                                float z0 = block.minZ;
                                float z1 = block.maxZ;
                                endQuads_43(draw);
                            }
                        }

                    }

                }

                // Resets colour, blending and depth writes only inside the positive-opacity
                // branch, the same branch that changed them. A skipped shadow pass leaves the
                // state untouched.
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glDepthMask(true);
            }
        }
        // The fire overlay is independent of the shadow pass and runs even when shadowRadius is
        // zero.
        if(entity.fireTicks > 0) {
            GL11.glDisable(GL11.GL_LIGHTING);
            // Picks one 16x16 tile of the texture. The low four bits give the column and bits four
            // to seven the row. For example, 37 gives column 5 and row 2.
            int texId = Block.MOB_SPAWNER.metadataLevel;
            // Column times 16 in texels. For example, 37 gives (37 & 0xf) << 4 = 80. The row value
            // on the next line, 37 & 0xf0 = 32, is already row times 16.
            int texX = (texId & 0xf) << 4;
            int texY = texId & 0xf0;
            // Dividing texel offsets by 256 maps them into the 0..1 texture range. The 15.99 span
            // stops just short of the neighbouring tile. For example, texX 80 gives minU 0.3125
            // and maxU about 0.37496.
            float minU = (float)texX / 256F;
            float maxU = ((float)texX + 15.99F) / 256F;
            float minV = (float)texY / 256F;
            float maxV = ((float)texY + 15.99F) / 256F;
            GL11.glPushMatrix();
            GL11.glTranslatef(x, y, z);
            // Scales the unit-sized quads to the entity's width. For example, width 0.6 gives a
            // scale of 0.84, so a quad 1.4 units tall ends up about 1.18 high.
            float scale = entity.width * 1.4F;
            GL11.glScalef(scale, scale, scale);
            // Binds the texture before the batch opens so the UVs computed above refer to it.
            bindTexture(StringTable.lookup(""));
            VertexBatcher draw = VertexBatcher.instance;
            float quadWidth = 1.0F;
            float layerOffset = 0.0F;
            // Counts how many layers the loop draws, measured in width units. For example, height
            // 1.8 and width 0.6 give 3.0, so the loop runs three times. A width of zero makes this
            // infinite or NaN, as float division does not throw.
            float heightLeft = entity.height / entity.width;
            // Turns the quad plane about the vertical axis by the negated view yaw, so its
            // orientation follows the camera's yaw.
            GL11.glRotatef(-renderState.viewYaw, 0.0F, 1.0F, 0.0F);
            // The start depth grows with the whole number of layers. For example, three layers
            // start at 0.4 + 3 * 0.02 = 0.46, and each layer then steps back by 0.04.
            GL11.glTranslatef(0.0F, 0.0F, 0.4F + (float)(int)heightLeft * 0.02F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            beginQuads_44(draw);
            // One quad per unit of height, each narrower and pushed further back than the last.
            while(heightLeft > 0.0F) {
                // layerOffset becomes 0, -1, -2 and so on, so subtracting it lifts each layer one
                // unit higher. With three layers, the quads span y 0 to 1.4, 1 to 2.4 and 2 to
                // 3.4, overlapping by 0.4.
                vertexUv_45(draw, quadWidth - 0.5F, 0.0F - layerOffset, 0.0F, maxU, maxV);
                vertexUv_46(draw, -0.5F, 0.0F - layerOffset, 0.0F, minU, maxV);
                vertexUv_47(draw, -0.5F, 1.4F - layerOffset, 0.0F, minU, minV);
                vertexUv_48(draw, quadWidth - 0.5F, 1.4F - layerOffset, 0.0F, maxU, minV);
                // heightLeft drops by one per layer, so a fractional remainder still gets a full
                // layer. For example, 2.5 draws three layers.
                heightLeft -= 1.0F;
                layerOffset -= 1.0F;
                // Width shrinks geometrically: 1, 0.9, 0.81 and so on. The left edge stays at
                // -0.5, so only the right edge moves in.
                quadWidth *= 0.9F;
                GL11.glTranslatef(0.0F, 0.0F, -0.04F);
            }
            // Submitting after the loop means a heightLeft of zero or less still produces an empty
            // begin/end pair and draws nothing.
            endQuads_49(draw);
            GL11.glPopMatrix();
            GL11.glEnable(GL11.GL_LIGHTING);
        }
    }

    /**
     * On first call for slot 5, looks up an instance method. findVirtual adds the receiver type
     * itself, so the leading parameter is dropped from the requested type, and asType restores the
     * caller's full type. The ConstantCallSite built here is returned unchanged by every later
     * call.
     */
    private static Object linkVirtualCell5(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        // Whichever of the twelve link methods runs first creates the shared array. The others see
        // it through the volatile field.
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        // A filled slot is never replaced, so the class and method name lookups on the next line
        // run only while the slot is empty.
        if(callSiteCache[5] == null) {
        callSiteCache[5] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[5];
    }

    /**
     * Slot 4 follows the same receiver-dropping lookup, with both the class name and the member
     * name produced by StringDecoderC.decode.
     */
    private static Object linkVirtualCell4(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[4] == null) {
        callSiteCache[4] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[4];
    }

    /**
     * Slot 10 is built like slot 5, with names from StringDecoderA. Its site's target type is the
     * caller-supplied type after asType.
     */
    private static Object linkVirtualCell10(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[10] == null) {
        callSiteCache[10] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[10];
    }

    /**
     * Slot 0 repeats the slot 4 pattern. The caller and method parameters are accepted to match
     * the bootstrap shape but are not read.
     */
    private static Object linkVirtualCell0(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[0] == null) {
        callSiteCache[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    /**
     * Static variant for slot 11. findStatic has no receiver to strip, so the requested type is
     * passed to the lookup whole.
     */
    private static Object linkStaticCell11(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[11] == null) {
        callSiteCache[11] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }
        return callSiteCache[11];
    }

    /**
     * Slot 8 is a second static lookup, with names from StringDecoderC instead of StringDecoderB.
     */
    private static Object linkStaticCell8(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[8] == null) {
        callSiteCache[8] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        }
        return callSiteCache[8];
    }

    /**
     * Slot 9 is an instance lookup with names from StringDecoderA. A missing class surfaces as
     * ClassNotFoundException from Class.forName before any member lookup happens.
     */
    private static Object linkVirtualCell9(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[9] == null) {
        callSiteCache[9] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[9];
    }

    /**
     * Slot 1 is an instance lookup whose names come from StringDecoderB.
     */
    private static Object linkVirtualCell1(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[1] == null) {
        callSiteCache[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    /**
     * Slot 2 is an instance lookup whose names come from StringDecoderC.
     */
    private static Object linkVirtualCell2(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[2] == null) {
        callSiteCache[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    /**
     * Slot 7 is the first of two slots whose class and member names come from StringTable.lookup
     * instead of a decoder.
     */
    private static Object linkVirtualCell7(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[7] == null) {
        callSiteCache[7] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[7];
    }

    /**
     * Slot 6 follows the slot 7 pattern. Checked reflection failures propagate through the
     * declared throws clause rather than being wrapped here.
     */
    private static Object linkVirtualCell6(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[6] == null) {
        callSiteCache[6] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[6];
    }

    /**
     * Slot 3 is the last instance lookup, with names from StringDecoderB. Together the twelve
     * methods fill indexes 0 to 11, exactly the array's size.
     */
    private static Object linkVirtualCell3(Object caller, String method, java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if(callSiteCache == null) {
        callSiteCache = new Object[12];
        }
        if(callSiteCache[3] == null) {
        callSiteCache[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    /**
     * Forwards one int through call site cell 0. On first use, handle_0 supplies the bootstrap
     * handle, and site runs it with a fresh lookup, a name and type_1. A LinkageError from linking
     * is stored in the cell, so every later call rethrows it instead of retrying.
     */
    private static void bindTextureId_0(int arg0) {
        LinkageCell cell = LinkageCell.cells.get(0);
        // Two threads may both see an empty cell and both link. keep installs only the first
        // result, and both continue with that one.
        if(cell == null) {
            try {
                cell = LinkageCell.keep(0, LinkageCell.site(handle_0(), java.lang.invoke.MethodHandles.lookup(), "", type_1()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(0, null, error);
            }
        }
        // invokeExact needs the static argument and return types to match the target exactly. Here
        // that is (int)void; any mismatch throws WrongMethodTypeException.
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            // pass rethrows whatever the target threw, checked or not, without wrapping. The throw
            // keyword only satisfies the compiler, since pass never returns normally.
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Resolves the bootstrap method once into cell 1. Cells 0, 4 and 45 all link through this
     * handle. Reflection failures are turned into the matching LinkageError, and get rethrows it
     * on every later call.
     */
    private static java.lang.invoke.MethodHandle handle_0() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(1, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * The bootstrap shape is (Object, String, MethodType) returning Object, the same parameter
     * list the linkVirtualCell and linkStaticCell methods declare.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        java.lang.Class<?>[] types = {java.lang.Object.class, java.lang.String.class, java.lang.invoke.MethodType.class};
        return java.lang.invoke.MethodType.methodType(java.lang.Object.class, types);
    }

    /**
     * (int)void, shared by the three bind wrappers. It must equal the target type exactly, or site
     * throws WrongMethodTypeException.
     */
    private static java.lang.invoke.MethodType type_1() {
        java.lang.Class<?>[] types = {java.lang.Integer.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, types);
    }

    /**
     * Returns the int texture id for a path through cell 2, linked via handle_1 with type_2. The
     * (int) cast on the invokeExact result is part of the exact-type match and cannot be dropped.
     */
    private static int getTextureId_1(TextureManager arg0, String arg1) {
        LinkageCell cell = LinkageCell.cells.get(2);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.site(handle_1(), java.lang.invoke.MethodHandles.lookup(), "", type_2()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(2, null, error);
            }
        }
        try {
            return (int)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 3 holds the bootstrap handle shared by cells 2 and 46, both texture-id lookups of the
     * same shape.
     */
    private static java.lang.invoke.MethodHandle handle_1() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(3, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(3, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(3, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (TextureManager, String)int. The first argument is passed explicitly because it is the
     * receiver of the looked-up operation.
     */
    private static java.lang.invoke.MethodType type_2() {
        java.lang.Class<?>[] types = {TextureManager.class, java.lang.String.class};
        return java.lang.invoke.MethodType.methodType(java.lang.Integer.TYPE, types);
    }

    /**
     * A second bind call site using cell 4. It shares handle_0 and type_1 with the others but
     * keeps its own cached site, so a link failure here does not affect cell 0.
     */
    private static void bindTextureId_2(int arg0) {
        LinkageCell cell = LinkageCell.cells.get(4);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(4, LinkageCell.site(handle_0(), java.lang.invoke.MethodHandles.lookup(), "", type_1()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(4, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Returns an int id from a path and a fallback path through cell 5, linked via handle_2 with
     * type_3. bindTextures passes the result straight to the bind wrapper.
     */
    private static int getTextureIdOrFallback_3(TextureManager arg0, String arg1, String arg2) {
        LinkageCell cell = LinkageCell.cells.get(5);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(5, LinkageCell.site(handle_2(), java.lang.invoke.MethodHandles.lookup(), "", type_3()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(5, null, error);
            }
        }
        try {
            return (int)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 6 holds the bootstrap handle used only by the fallback-lookup site.
     */
    private static java.lang.invoke.MethodHandle handle_2() {
        LinkageCell cell = LinkageCell.cells.get(6);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(6, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(6, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(6, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (TextureManager, String, String)int. Argument order must match the invokeExact call:
     * manager, path, then fallback.
     */
    private static java.lang.invoke.MethodType type_3() {
        java.lang.Class<?>[] types = {TextureManager.class, java.lang.String.class, java.lang.String.class};
        return java.lang.invoke.MethodType.methodType(java.lang.Integer.TYPE, types);
    }

    /**
     * Opens a quad batch on the given VertexBatcher through cell 7. Cells 53 and 55 are separate
     * begin sites sharing the same handle_3 and type_4.
     */
    private static void beginQuads_4(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(7);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(7, LinkageCell.site(handle_3(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(7, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 8 caches the bootstrap handle for all three begin sites.
     */
    private static java.lang.invoke.MethodHandle handle_3() {
        LinkageCell cell = LinkageCell.cells.get(8);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(8, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(8, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(8, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (VertexBatcher)void, the shape shared by the begin and end wrappers.
     */
    private static java.lang.invoke.MethodType type_4() {
        java.lang.Class<?>[] types = {VertexBatcher.class};
        return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, types);
    }

    /**
     * Sets the current normal from three floats through cell 9. No batch argument is passed, so
     * the call relies on the batch already opened by beginQuads.
     */
    private static void normal_5(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(9);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(9, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(9, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 10 caches the bootstrap handle shared by the six normal sites: cells 9, 16, 21, 26, 31
     * and 36.
     */
    private static java.lang.invoke.MethodHandle handle_4() {
        LinkageCell cell = LinkageCell.cells.get(10);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(10, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(10, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(10, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (float, float, float)void. With invokeExact, passing doubles or boxed Floats would fail
     * instead of converting.
     */
    private static java.lang.invoke.MethodType type_5() {
        java.lang.Class<?>[] types = {java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, types);
    }

    /**
     * Adds one vertex at the given x, y, z through cell 11. The 24 vertex wrappers each own a
     * distinct cell but share handle_5 and type_6, so each box corner call site links once.
     */
    private static void vertex_6(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(11);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(11, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(11, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 12 caches the bootstrap handle that every plain vertex site links through.
     */
    private static java.lang.invoke.MethodHandle handle_5() {
        LinkageCell cell = LinkageCell.cells.get(12);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(12, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(12, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(12, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (VertexBatcher, float, float, float)void. The batcher comes first so the same instance
     * drawBoundingBox fetched receives every vertex.
     */
    private static java.lang.invoke.MethodType type_6() {
        java.lang.Class<?>[] types = {VertexBatcher.class, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, types);
    }

    /**
     * Cell 13 carries the second -Z corner, at maxX, maxY, minZ.
     */
    private static void vertex_7(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(13);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(13, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(13, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 14 carries the third -Z corner, at maxX, minY, minZ.
     */
    private static void vertex_8(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(14);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(14, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(14, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 15 closes the -Z face at minX, minY, minZ.
     */
    private static void vertex_9(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(15);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(15, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(15, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 16 sets the +Z normal before the second face's four vertices.
     */
    private static void normal_10(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(16);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(16, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(16, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 17 starts the +Z face at minX, minY, maxZ.
     */
    private static void vertex_11(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(17);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(17, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(17, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 18 carries the +Z corner at maxX, minY, maxZ.
     */
    private static void vertex_12(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(18);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(18, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(18, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 19 carries the +Z corner at maxX, maxY, maxZ.
     */
    private static void vertex_13(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(19);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(19, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(19, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 20 closes the +Z face at minX, maxY, maxZ.
     */
    private static void vertex_14(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(20);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(20, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(20, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 21 sets the -Y normal for the bottom face.
     */
    private static void normal_15(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(21);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(21, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(21, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 22 starts the bottom face at the box's minimum corner.
     */
    private static void vertex_16(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(22);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(22, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(22, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 23 carries the bottom corner at maxX, minY, minZ.
     */
    private static void vertex_17(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(23);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(23, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(23, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 24 carries the bottom corner at maxX, minY, maxZ.
     */
    private static void vertex_18(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(24);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(24, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(24, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 25 closes the bottom face at minX, minY, maxZ.
     */
    private static void vertex_19(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(25);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(25, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(25, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 26 sets the +Y normal for the top face.
     */
    private static void normal_20(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(26);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(26, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(26, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 27 starts the top face at minX, maxY, maxZ.
     */
    private static void vertex_21(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(27);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(27, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(27, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 28 carries the top corner at the box's maximum corner.
     */
    private static void vertex_22(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(28);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(28, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(28, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 29 carries the top corner at maxX, maxY, minZ.
     */
    private static void vertex_23(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(29);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(29, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(29, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 30 closes the top face at minX, maxY, minZ.
     */
    private static void vertex_24(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(30);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(30, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(30, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 31 sets the -X normal for the face on the minX plane.
     */
    private static void normal_25(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(31);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(31, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(31, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 32 starts the -X face at minX, minY, maxZ.
     */
    private static void vertex_26(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(32);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(32, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(32, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 33 carries the -X corner at minX, maxY, maxZ.
     */
    private static void vertex_27(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(33);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(33, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(33, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 34 carries the -X corner at minX, maxY, minZ.
     */
    private static void vertex_28(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(34);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(34, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(34, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 35 closes the -X face at the box's minimum corner.
     */
    private static void vertex_29(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(35);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(35, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(35, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 36 sets the +X normal, the last normal before the final face.
     */
    private static void normal_30(float arg0, float arg1, float arg2) {
        LinkageCell cell = LinkageCell.cells.get(36);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(36, LinkageCell.site(handle_4(), java.lang.invoke.MethodHandles.lookup(), "", type_5()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(36, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 37 starts the +X face at maxX, minY, minZ.
     */
    private static void vertex_31(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(37);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(37, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(37, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 38 carries the +X corner at maxX, maxY, minZ.
     */
    private static void vertex_32(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(38);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(38, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(38, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 39 carries the +X corner at the box's maximum corner.
     */
    private static void vertex_33(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(39);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(39, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(39, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 40 emits the 24th and final vertex, at maxX, minY, maxZ.
     */
    private static void vertex_34(VertexBatcher arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(40);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(40, LinkageCell.site(handle_5(), java.lang.invoke.MethodHandles.lookup(), "", type_6()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(40, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Submits the batch through cell 41. Cells 54 and 61 are the other end sites and share
     * handle_6 and type_4 with it.
     */
    private static void endQuads_35(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(41);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(41, LinkageCell.site(handle_6(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(41, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 42 caches the bootstrap handle for all three end sites.
     */
    private static java.lang.invoke.MethodHandle handle_6() {
        LinkageCell cell = LinkageCell.cells.get(42);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(42, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(42, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(42, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * Returns the float light value that renderShadow fades against 256. The call goes through
     * cell 43 with the render state and the three position floats.
     */
    private static float getLightLevel_36(RenderManager arg0, float arg1, float arg2, float arg3) {
        LinkageCell cell = LinkageCell.cells.get(43);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(43, LinkageCell.site(handle_7(), java.lang.invoke.MethodHandles.lookup(), "", type_7()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(43, null, error);
            }
        }
        try {
            return (float)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 44 caches the bootstrap handle used only by the light-level site.
     */
    private static java.lang.invoke.MethodHandle handle_7() {
        LinkageCell cell = LinkageCell.cells.get(44);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(44, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(44, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(44, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (RenderManager, float, float, float)float. The float return must match exactly for the
     * (float) cast at the call.
     */
    private static java.lang.invoke.MethodType type_7() {
        java.lang.Class<?>[] types = {RenderManager.class, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Float.TYPE, types);
    }

    /**
     * Cell 45 is the bind site used by the shadow pass, separate from the two bind sites used by
     * bindTexture and bindTextures.
     */
    private static void bindTextureId_37(int arg0) {
        LinkageCell cell = LinkageCell.cells.get(45);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(45, LinkageCell.site(handle_0(), java.lang.invoke.MethodHandles.lookup(), "", type_1()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(45, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 46 is the texture-id lookup used by the shadow pass. It links through the same handle_1
     * and type_2 as cell 2.
     */
    private static int getTextureId_38(TextureManager arg0, String arg1) {
        LinkageCell cell = LinkageCell.cells.get(46);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(46, LinkageCell.site(handle_1(), java.lang.invoke.MethodHandles.lookup(), "", type_2()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(46, null, error);
            }
        }
        try {
            return (int)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Returns the int block id at integer world coordinates through cell 47. renderShadow treats
     * zero or less as "no block".
     */
    private static int getBlockId_39(World arg0, int arg1, int arg2, int arg3) {
        LinkageCell cell = LinkageCell.cells.get(47);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(47, LinkageCell.site(handle_8(), java.lang.invoke.MethodHandles.lookup(), "", type_8()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(47, null, error);
            }
        }
        try {
            return (int)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 48 caches the bootstrap handle used only by the block-id site.
     */
    private static java.lang.invoke.MethodHandle handle_8() {
        LinkageCell cell = LinkageCell.cells.get(48);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(48, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(48, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(48, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (World, int, int, int)int. The coordinates must be ints, which is why renderShadow passes
     * its loop counters unconverted.
     */
    private static java.lang.invoke.MethodType type_8() {
        java.lang.Class<?>[] types = {unnamed.World.class, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Integer.TYPE, types);
    }

    /**
     * Returns a byte through cell 49, compared against 3 in renderShadow. The byte return type is
     * part of the exact match, so the target must also return byte.
     */
    private static byte getSkyLight_40(World arg0, int arg1, int arg2, int arg3) {
        LinkageCell cell = LinkageCell.cells.get(49);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(49, LinkageCell.site(handle_9(), java.lang.invoke.MethodHandles.lookup(), "", type_9()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(49, null, error);
            }
        }
        try {
            return (byte)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 50 caches the bootstrap handle used only by the sky-light site.
     */
    private static java.lang.invoke.MethodHandle handle_9() {
        LinkageCell cell = LinkageCell.cells.get(50);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(50, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(50, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(50, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (World, int, int, int)byte. Same parameters as type_8, differing only in the return type.
     */
    private static java.lang.invoke.MethodType type_9() {
        java.lang.Class<?>[] types = {unnamed.World.class, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Byte.TYPE, types);
    }

    /**
     * Returns a float through cell 51, which renderShadow multiplies into each cell's alpha. A
     * negative value here makes the product negative and skips the cell.
     */
    private static float getBrightness_41(World arg0, int arg1, int arg2, int arg3) {
        LinkageCell cell = LinkageCell.cells.get(51);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(51, LinkageCell.site(handle_10(), java.lang.invoke.MethodHandles.lookup(), "", type_10()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(51, null, error);
            }
        }
        try {
            return (float)((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 52 caches the bootstrap handle used only by the brightness site.
     */
    private static java.lang.invoke.MethodHandle handle_10() {
        LinkageCell cell = LinkageCell.cells.get(52);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(52, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(52, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(52, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (World, int, int, int)float. It is the third coordinate lookup signature, distinguished only
     * by its float return.
     */
    private static java.lang.invoke.MethodType type_10() {
        java.lang.Class<?>[] types = {unnamed.World.class, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Float.TYPE, types);
    }

    /**
     * Cell 53 is the begin site inside the per-cell shadow loop. It is linked once and reused for
     * every cell drawn.
     */
    private static void beginQuads_42(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(53);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(53, LinkageCell.site(handle_3(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(53, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 54 is the end site paired with cell 53 for each shadow cell.
     */
    private static void endQuads_43(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(54);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(54, LinkageCell.site(handle_6(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(54, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 55 is the begin site for the fire overlay batch.
     */
    private static void beginQuads_44(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(55);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(55, LinkageCell.site(handle_3(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(55, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Adds a textured vertex, position then u and v, through cell 56. The four UV sites, cells 56
     * to 59, share handle_11 and type_11.
     */
    private static void vertexUv_45(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        LinkageCell cell = LinkageCell.cells.get(56);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(56, LinkageCell.site(handle_11(), java.lang.invoke.MethodHandles.lookup(), "", type_11()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(56, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 57 caches the bootstrap handle for the textured-vertex sites.
     */
    private static java.lang.invoke.MethodHandle handle_11() {
        LinkageCell cell = LinkageCell.cells.get(57);
        if(cell == null) {
            try {
                java.lang.invoke.MethodHandle handle = java.lang.invoke.MethodHandles.lookup().findStatic(ShadowRenderer.class, "", bootstrapType());
                cell = LinkageCell.keep(57, handle, null);
            } catch(java.lang.ReflectiveOperationException e) {
                cell = LinkageCell.keep(57, null, LinkageCell.failure(e));
            } catch(LinkageError error) {
                cell = LinkageCell.keep(57, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle)cell.get();
    }

    /**
     * (VertexBatcher, float, float, float, float, float)void, with u and v after the three
     * position floats.
     */
    private static java.lang.invoke.MethodType type_11() {
        java.lang.Class<?>[] types = {VertexBatcher.class, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE};
        return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, types);
    }

    /**
     * Cell 58 emits each layer's bottom-left corner with minU and maxV.
     */
    private static void vertexUv_46(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        LinkageCell cell = LinkageCell.cells.get(58);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(58, LinkageCell.site(handle_11(), java.lang.invoke.MethodHandles.lookup(), "", type_11()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(58, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 59 emits each layer's top-left corner with minU and minV.
     */
    private static void vertexUv_47(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        LinkageCell cell = LinkageCell.cells.get(59);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(59, LinkageCell.site(handle_11(), java.lang.invoke.MethodHandles.lookup(), "", type_11()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(59, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 60 emits each layer's top-right corner, completing the quad started by cell 56.
     */
    private static void vertexUv_48(VertexBatcher arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
        LinkageCell cell = LinkageCell.cells.get(60);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(60, LinkageCell.site(handle_11(), java.lang.invoke.MethodHandles.lookup(), "", type_11()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(60, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Cell 61 submits the fire overlay batch. It is the highest index, so the cells array needs
     * exactly 62 entries.
     */
    private static void endQuads_49(VertexBatcher arg0) {
        LinkageCell cell = LinkageCell.cells.get(61);
        if(cell == null) {
            try {
                cell = LinkageCell.keep(61, LinkageCell.site(handle_6(), java.lang.invoke.MethodHandles.lookup(), "", type_4()), null);
            } catch(LinkageError error) {
                cell = LinkageCell.keep(61, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)cell.get()).getTarget().invokeExact(arg0);
        } catch(java.lang.Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    // Lazily linked call sites, one cell per site; a failed link is kept and rethrown on every use.
    private static final class LinkageCell {

        /**
         * A cell holds either a linked value or the error from linking. keep passes null for
         * whichever one does not apply.
         */
        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new cell only if the slot is still empty. Re-reading the slot
         * returns whichever cell won, so racing threads all use the same site or the same error.
         */
        static LinkageCell keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new LinkageCell(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows the same stored LinkageError object on every call, so a failed link is never
         * retried.
         */
        Object get() {
            if(error != null) {
                throw error;
            } else {
                return value;
            }
        }

        /**
         * Runs the bootstrap with the lookup, name and type, then checks that the result is a
         * CallSite and that its target type equals args[2], the requested type. Errors pass
         * through unchanged. Any other throwable, including the two checks' exceptions, is wrapped
         * in BootstrapMethodError, which the wrappers store as the cell's LinkageError.
         */
        static Object site(java.lang.invoke.MethodHandle handle, Object ... args) {
            try {
                Object value = handle.invokeWithArguments(args);
                if(!(value instanceof java.lang.invoke.CallSite)) {
                    throw new java.lang.ClassCastException();
                }
                if(!((java.lang.invoke.CallSite)value).getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return value;
            } catch(java.lang.Error error) {
                throw error;
            } catch(java.lang.Throwable cause) {
                throw new java.lang.BootstrapMethodError(cause);
            }
        }

        /**
         * Requires a handle with at least two parameters and a Lookup first. It runs the handle
         * and passes the result through an identity handle for the class in args[2], which checks
         * and casts it to that class.
         */
        static Object constant(java.lang.invoke.MethodHandle handle, Object ... args) {
            try {
                if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new java.lang.BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((java.lang.Class<?>)args[2]).invoke(handle.invokeWithArguments(args));
            } catch(java.lang.Error error) {
                throw error;
            } catch(java.lang.Throwable cause) {
                throw new java.lang.BootstrapMethodError(cause);
            }
        }

        /**
         * Maps a reflection failure to the matching LinkageError. For example, a
         * NoSuchMethodException becomes a NoSuchMethodError with the same message and the
         * exception as its cause. If the exception's cause is already a LinkageError, that cause
         * is returned as is.
         */
        static java.lang.LinkageError failure(java.lang.ReflectiveOperationException e) {
            if(e.getCause() instanceof java.lang.LinkageError) {
                return (java.lang.LinkageError)e.getCause();
            }
            // IncompatibleClassChangeError is the default for ReflectiveOperationException kinds
            // not tested below. The later tests replace it for the three specific kinds.
            java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(e.getMessage());
            if(e instanceof java.lang.IllegalAccessException) {
                error = new java.lang.IllegalAccessError(e.getMessage());
            }
            if(e instanceof java.lang.NoSuchMethodException) {
                error = new java.lang.NoSuchMethodError(e.getMessage());
            }
            if(e instanceof java.lang.NoSuchFieldException) {
                error = new java.lang.NoSuchFieldError(e.getMessage());
            }
            // Prefers the underlying cause when there is one, so the error chain points at the
            // root failure rather than the reflective wrapper.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * Because T is erased, the cast is unchecked and the original throwable escapes unchanged,
         * including checked ones. The declared RuntimeException return lets callers write throw
         * pass(t); the method itself never returns.
         */
        static <T extends Throwable> RuntimeException pass(java.lang.Throwable c) throws T {
            throw (T)c;
        }

        /**
         * One slot per call site or bootstrap handle, indexes 0 to 61, each used by exactly one
         * method. Adding a wrapper needs a new index and a larger size, or get and compareAndSet
         * throw IndexOutOfBoundsException.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<LinkageCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(62);
        final Object value;
        final LinkageError error;
    }

}
