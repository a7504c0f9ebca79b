package unnamed;

/**
 * Emits vertex geometry for one block at a time into the shared Tessellator, with a layout chosen
 * by the block's render type. The two flag fields are per-call modes that the wrapper methods set
 * and then reset, so an instance should not be used for overlapping renders.
 */
public final class BlockRenderer {
    
    private World blockAccess;
    /**
     * -1 means no override. Any value of 0 or more is used as a texture index.
     */
    private int textureOverride = -1;
        
    /**
     * When true, every face of types 0 and 4 is drawn without the neighbour culling test.
     */
    private boolean forceAllFaces = false;
    private static transient volatile Object[] siteCache;

    public BlockRenderer(World world) {
        blockAccess = world;
    }

    /**
     * Leaves blockAccess null, and every render path passes it to the world lookups, so
     * renderBlock needs a world-backed instance.
     */
    public BlockRenderer() {
    }
    
    /**
     * Applies the texture override for this one call only. The renderBlock result is discarded.
     */
    public final void renderBlockTinted(Block block, int x, int y, int z, int texture) {
        textureOverride = texture;
        renderBlock(block, x, y, z);
        // Resetting to -1 keeps the override from leaking into later calls. It is skipped if
        // renderBlock throws.
        textureOverride = -1;
    }
    
    public final void renderBlockAllFaces(Block block, int x, int y, int z) {
        // Renders all faces for this one call only, then restores neighbour culling.
        forceAllFaces = true;
        renderBlock(block, x, y, z);
        forceAllFaces = false;
    }

    /**
     * x, i1 and j1 are block coordinates. Returns whether anything was drawn, although most types
     * report true unconditionally.
     */
    public final boolean renderBlock(Block block, int x, int i1, int j1) {
        int renderType = getRenderType(block);
        
        // default cube rendering
        if(renderType == 0) {
            // Vertices go to the shared Tessellator instance, so this must run within whatever
            // drawing session the caller has opened on it.
            Tessellator tess = Tessellator.instance;
            boolean renderedAnything = false;
            
            // render bottom face
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1 - 1, j1, 0)) {
                float light = getFaceBrightness(block, blockAccess, x, i1 - 1, j1);
                
                // A block with a nonzero light level is drawn at full brightness whatever its
                // neighbour's brightness. The per-face shade factor still applies.
                if(Block.lightLevels[block.id] > 0) { 
                    light = 1.0F;
                }
                
                // Fixed per-face shades are applied: bottom 0.5, top 1.0, north/south 0.8,
                // west/east 0.6.
                setColor(tess, 0.5F * light, 0.5F * light, 0.5F * light);
                renderTopQuad(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 0));
                renderedAnything = true;
            }
            
            // render top face
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1 + 1, j1, 1)) {
                float light = getFaceBrightness(block, blockAccess, x, i1 + 1, j1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                setColor(tess, light, light, light);
                renderBottomQuad(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 1));
                renderedAnything = true;
            }
            
            // render NORTH side
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1, j1 - 1, 2)) {
                float light = getFaceBrightness(block, blockAccess, x, i1, j1 - 1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                setColor(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderNorthSideQuads(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 2));
                renderedAnything = true;
            }
            
            // render SOUTH side
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1, j1 + 1, 3)) {
                float light = getFaceBrightness(block, blockAccess, x, i1, j1 + 1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                setColor(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderSouthSideQuads(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 3));
                renderedAnything = true;
            }
            
            // render WEST side
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x - 1, i1, j1, 4)) {
                float light = getFaceBrightness(block, blockAccess, x - 1, i1, j1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                setColor(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderWestSideQuads(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 4));
                renderedAnything = true;
            }
            
            // render EAST side
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x + 1, i1, j1, 5)) {
                float light = getFaceBrightness(block, blockAccess, x + 1, i1, j1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                setColor(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderEastSideQuads(block, x, i1, j1, getFaceLightValue(block, blockAccess, x, i1, j1, 5));
                renderedAnything = true;
            }
            
            // This returns false only when every face was culled. forceAllFaces makes it true.
            return renderedAnything;
        }
        
        // lowered top, side faces trimmed against the neighbouring heights
        if(renderType == 4) {
            Tessellator tess = Tessellator.instance;
            boolean renderedAnything = false;
            float realMinY = block.minY;
            float realMaxY = block.maxY;
            // The block's bounds are shared state and are rewritten here for the duration of this
            // branch. Lines 179-180 put them back, so any new return or early exit between here
            // and there must restore minY and maxY first, or later renders of this block type see
            // the lowered shape.
            block.maxY = realMaxY - getShadeFactor(x, i1, j1);
            
            // render bottom face
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1 - 1, j1, 0)) {
                float light = getFaceBrightness(block, blockAccess, x, i1 - 1, j1);
                setColor(tess, 0.5F * light, 0.5F * light, 0.5F * light);
                renderTopQuad(block, x, i1, j1, getFaceTexture(block, 0));
                renderedAnything = true;
            }
            
            // render top face
            if(forceAllFaces || shouldRenderFace(block, blockAccess, x, i1 + 1, j1, 1)) {
                float light = getFaceBrightness(block, blockAccess, x, i1 + 1, j1);
                setColor(tess, light, light, light);
                renderBottomQuad(block, x, i1, j1, getFaceTexture(block, 1));
                renderedAnything = true;
            }
            
            // render NORTH side
            block.minY = realMaxY - getShadeFactor(x, i1, j1 - 1);
            
            if(forceAllFaces || block.maxY > block.minY || shouldRenderFace(block, blockAccess, x, i1, j1 - 1, 2)) {
                float light = getFaceBrightness(block, blockAccess, x, i1, j1 - 1);
                setColor(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderNorthSideQuads(block, x, i1, j1, getFaceTexture(block, 2));
                renderedAnything = true;
            }
            
            // render SOUTH side
            block.minY = realMaxY - getShadeFactor(x, i1, j1 + 1);
            
            if(forceAllFaces || block.maxY > block.minY || shouldRenderFace(block, blockAccess, x, i1, j1 + 1, 3)) {
                float light = getFaceBrightness(block, blockAccess, x, i1, j1 + 1);
                setColor(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderSouthSideQuads(block, x, i1, j1, getFaceTexture(block, 3));
                renderedAnything = true;
            }
            
            // render WEST side
            block.minY = realMaxY - getShadeFactor(x - 1, i1, j1);
            
            if(forceAllFaces || block.maxY > block.minY || shouldRenderFace(block, blockAccess, x - 1, i1, j1, 4)) {
                float light = getFaceBrightness(block, blockAccess, x - 1, i1, j1);
                setColor(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderWestSideQuads(block, x, i1, j1, getFaceTexture(block, 4));
                renderedAnything = true;
            }
            
            // render EAST side
            block.minY = realMaxY - getShadeFactor(x + 1, i1, j1);
            
            if(forceAllFaces || block.maxY > block.minY || shouldRenderFace(block, blockAccess, x + 1, i1, j1, 5)) {
                float light = getFaceBrightness(block, blockAccess, x + 1, i1, j1);
                setColor(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderEastSideQuads(block, x, i1, j1, getFaceTexture(block, 5));
                renderedAnything = true;
            }
            
            block.minY = realMinY;
            block.maxY = realMaxY;
            
            return renderedAnything;
        }
        
        // panel rendering driven by the block's metadata
        if(renderType == 1) {
            Tessellator tess = Tessellator.instance;
            float light = getFaceBrightness(block, blockAccess, x, i1, j1);
            setColor(tess, light, light, light);
            // Metadata is narrowed to int before it selects the panel layout.
            renderWidePanel(block, (int) getMetaAt(blockAccess, x, i1, j1), x, i1, j1);
            return true;
        }
        
        // narrow panel rendering, slightly lowered
        if(renderType == 6) {
            Tessellator tess = Tessellator.instance;
            float light = getFaceBrightness(block, blockAccess, x, i1, j1);
            setColor(tess, light, light, light);       
            // Lowers the whole panel by 0.0625 from the block's base.
            renderNarrowPanel(block, (int) getMetaAt(blockAccess, x, i1, j1), x, i1 - 0.0625F, j1);
            return true;
        }
        
        // rendering tilted toward the side given by the attach direction
        if(renderType == 2) {
            byte direction = getAttachDirection(blockAccess, x, i1, j1);
            Tessellator tess = Tessellator.instance;
            float light = getFaceBrightness(block, blockAccess, x, i1, j1);
            
            if(Block.lightLevels[block.id] > 0) {
                light = 1.0F;
            }
            setColor(tess, light, light, light);
            // Directions 1 to 4 shift the plant about 0.1 toward one side, raise it 0.2 and tilt
            // it 0.4. Any other value, including 0, draws it upright at the block origin.
            if(direction == 1) {
                renderCrossPlant(block, (float) x - 0.099999994F, (float) i1 + 0.2F, j1, -0.4F, 0.0F);
            } else if(direction == 2) {
                renderCrossPlant(block, (float) x + 0.099999994F, (float) i1 + 0.2F, j1, 0.4F, 0.0F);
            } else if(direction == 3) {
                renderCrossPlant(block, x, (float) i1 + 0.2F, (float) j1 - 0.099999994F, 0.0F, -0.4F);
            } else if(direction == 4) {
                renderCrossPlant(block, x, (float) i1 + 0.2F, (float) j1 + 0.099999994F, 0.0F, 0.4F);
            } else {
                renderCrossPlant(block, x, i1, j1, 0.0F, 0.0F); 
            }
            
            return true;
        }
        
        // tall panels: leaning onto neighbours when unsupported below, crossed otherwise
        if(renderType == 3) {     
            Tessellator tess = Tessellator.instance;
            int texture = getTextureIndex(block, 0);
            
            // A non-negative override replaces the block's own texture. Only render types 3 and 5
            // consult it.
            if(textureOverride >= 0) {
                texture = textureOverride;
            }
            
            float light = getFaceBrightness(block, blockAccess, x, i1, j1);
            setColor(tess, light, light, light);
            // The texture index selects one 16-pixel tile in a 256-pixel atlas: the low nibble is
            // the column and the high nibble is the row. For example, texture 0x23 gives u pixel
            // 48 and v pixel 32, so U spans 48/256 to 63.99/256. The 15.99 keeps the span just
            // inside the tile.
            int javaXCoord = (texture & 0xf) << 4;
            int javaYCoord = texture & 0xf0;
            float minUCoord = (float) javaXCoord / 256F;
            float maxUCoord = ((float) javaXCoord + 15.99F) / 256F;
            float minVCoord = (float) javaYCoord / 256F;
            float maxVCoord = ((float) javaYCoord + 15.99F) / 256F;
            
            // This branch runs only when the block below is neither air nor a mob spawner. Panels
            // are then drawn only toward neighbouring mob spawners, so with no spawner around
            // nothing is emitted, yet the method still returns true.
            if(!isAirAt(blockAccess, x, i1 - 1, j1) && !isBlockAt(Block.MOB_SPAWNER, blockAccess, x, i1 - 1, j1)) { 

                // use the texture row below on alternating blocks
                if(((x + i1 + j1) & 1) == 1) {
                    minUCoord = (float) javaXCoord / 256F;
                    maxUCoord = ((float)javaXCoord + 15.99F) / 256F;
                    // Adding 16 samples the tile directly below in the atlas, so a texture in the
                    // last row (0xF0 and up) would read past v = 1.0.
                    minVCoord = ((float)(javaYCoord + 16)) / 256F;
                    maxVCoord = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                }

                // mirror the texture horizontally on alternating 2x2x2 groups
                if(((x / 2 + i1 / 2 + j1 / 2) & 1) == 1) {
                    float swap = minUCoord;
                    minUCoord = maxUCoord;
                    maxUCoord = swap;
                }

                if(isBlockAt(Block.MOB_SPAWNER, blockAccess, x - 1, i1, j1)) {
                    // render WEST side
                    vertexWithTexCoord(tess, (float)x + 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, minVCoord);

                    // render WEST side
                    vertexWithTexCoord(tess, (float)x + 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, minVCoord);
                }

                if(isBlockAt(Block.MOB_SPAWNER, blockAccess, x + 1, i1, j1)) {
                    // render EAST side
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, minVCoord);

                    // render EAST side
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 1.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) - 0.2F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, minVCoord);
                }

                if(isBlockAt(Block.MOB_SPAWNER, blockAccess, x, i1, j1 - 1)) {
                    // render NORTH side
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.2F, (float)maxUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.2F, (float)minUCoord, minVCoord);

                    // render NORTH side
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.2F, (float)minUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)j1 + 0.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)j1 + 0.2F, (float)maxUCoord, minVCoord);
                }

                if(isBlockAt(Block.MOB_SPAWNER, blockAccess, x, i1, j1 + 1)) {
                    // render SOUTH side
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)(j1 + 1) - 0.2F, (float)minUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)(j1 + 1) + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)(j1 + 1) + 0.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)(j1 + 1) - 0.2F, (float)maxUCoord, minVCoord);

                    // render SOUTH side
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)(j1 + 1) - 0.2F, (float)maxUCoord, minVCoord);
                    vertexWithTexCoord(tess, (float)x + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)(j1 + 1) + 0.0F, (float)maxUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 0.0F + 0.0625F, (float)(j1 + 1) + 0.0F, (float)minUCoord, maxVCoord);
                    vertexWithTexCoord(tess, (float)(x + 1) + 0.0F, (float)i1 + 1.4F + 0.0625F, (float)(j1 + 1) - 0.2F, (float)minUCoord, minVCoord);
                }

                if(isBlockAt(Block.MOB_SPAWNER, blockAccess, x, i1 + 1, j1)) {
                    float x1 = (float)x + 0.5F + 0.5F;
                    float x2 = (float)x + 0.5F - 0.5F;
                    float z1 = (float)j1 + 0.5F + 0.5F;
                    float z2 = (float)j1 + 0.5F - 0.5F;
                    float u1 = (float)javaXCoord / 256F;
                    float u2 = ((float)javaXCoord + 15.99F) / 256F;
                    float v1 = (float)javaYCoord / 256F;
                    float v2 = ((float)javaYCoord + 15.99F) / 256F;
                    // From here i1 is the y of the block above, including in the parity test
                    // below. Nothing after this point may use i1 as this block's own y.
                    i1++;

                    if(((x + i1 + j1) & 1) == 0) {
                        // The panel drops 0.2 from the top of this block toward the spawner above.
                        // The parity of the block above picks whether the panel runs along x or
                        // along z.
                        vertexWithTexCoord(tess, x2, (float)i1 + -0.2F, (float)j1 + 0.0F, u2, v1);
                        vertexWithTexCoord(tess, x1, (float)i1, (float)j1 + 0.0F, u2, v2);
                        vertexWithTexCoord(tess, x1, (float)i1, (float)j1 + 1.0F, u1, v2);
                        vertexWithTexCoord(tess, x2, (float)i1 + -0.2F, (float)j1 + 1.0F, u1, v1);
                        u1 = (float)javaXCoord / 256F;
                        u2 = ((float)javaXCoord + 15.99F) / 256F;
                        v1 = ((float)(javaYCoord + 16)) / 256F;
                        v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                        vertexWithTexCoord(tess, x1, (float)i1 + -0.2F, (float)j1 + 1.0F, u2, v1);
                        vertexWithTexCoord(tess, x2, (float)i1, (float)j1 + 1.0F, u2, v2);
                        vertexWithTexCoord(tess, x2, (float)i1, (float)j1 + 0.0F, u1, v2);
                        vertexWithTexCoord(tess, x1, (float)i1 + -0.2F, (float)j1 + 0.0F, u1, v1);
                    } else {
                        vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + -0.2F, z1, u2, v1);
                        vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1, z2, u2, v2);
                        vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1, z2, u1, v2);
                        vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + -0.2F, z1, u1, v1);
                        u1 = (float)javaXCoord / 256F;
                        u2 = ((float)javaXCoord + 15.99F) / 256F;
                        v1 = ((float)(javaYCoord + 16)) / 256F;
                        v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                        vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + -0.2F, z2, u2, v1);
                        vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1, z1, u2, v2);
                        vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1, z1, u1, v2);
                        vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + -0.2F, z2, u1, v1);
                    }
                }
            } else {
                // The inner panels slant from 0.2 on one side of the centre to 0.3 on the other,
                // crossing the centre line. The outer panels are set up below between 0.5 and 0.4.
                // All of them rise 1.4, so they extend 0.4 above the block.
                float x1 = (float)x + 0.5F + 0.2F;
                float x2 = (float)x + 0.5F - 0.2F;
                float z1 = (float)j1 + 0.5F + 0.2F;
                float z2 = (float)j1 + 0.5F - 0.2F;
                float x3 = (float)x + 0.5F - 0.3F;
                float x4 = (float)x + 0.5F + 0.3F;
                float z3 = (float)j1 + 0.5F - 0.3F;
                float z4 = (float)j1 + 0.5F + 0.3F;
                // inner slanted panels along z
                vertexWithTexCoord(tess, x3, (float)i1 + 1.4F, (float)j1 + 1.0F, maxUCoord, minVCoord);
                vertexWithTexCoord(tess, x1, (float)i1 + 0.0F, (float)j1 + 1.0F, maxUCoord, maxVCoord);
                vertexWithTexCoord(tess, x1, (float)i1 + 0.0F, (float)j1 + 0.0F, minUCoord, maxVCoord);
                vertexWithTexCoord(tess, x3, (float)i1 + 1.4F, (float)j1 + 0.0F, minUCoord, minVCoord);
                vertexWithTexCoord(tess, x4, (float)i1 + 1.4F, (float)j1 + 0.0F, maxUCoord, minVCoord);
                vertexWithTexCoord(tess, x2, (float)i1 + 0.0F, (float)j1 + 0.0F, maxUCoord, maxVCoord);
                vertexWithTexCoord(tess, x2, (float)i1 + 0.0F, (float)j1 + 1.0F, minUCoord, maxVCoord);
                vertexWithTexCoord(tess, x4, (float)i1 + 1.4F, (float)j1 + 1.0F, minUCoord, minVCoord);
                // inner slanted panels along x, using the texture row below
                float u1 = (float)javaXCoord / 256F;
                float u2 = ((float)javaXCoord + 15.99F) / 256F;
                float v1 = ((float)(javaYCoord + 16)) / 256F;
                float v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 1.4F, z4, u2, v1);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 0.0F, z2, u2, v2);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 0.0F, z2, u1, v2);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 1.4F, z4, u1, v1);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 1.4F, z3, u2, v1);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 0.0F, z1, u2, v2);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 0.0F, z1, u1, v2);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 1.4F, z3, u1, v1);
                float x5 = (float)x + 0.5F - 0.5F;
                float x6 = (float)x + 0.5F + 0.5F;
                float z5 = (float)j1 + 0.5F - 0.5F;
                float z6 = (float)j1 + 0.5F + 0.5F;
                float x7 = (float)x + 0.5F - 0.4F;
                float x8 = (float)x + 0.5F + 0.4F;
                float z7 = (float)j1 + 0.5F - 0.4F;
                float z8 = (float)j1 + 0.5F + 0.4F;
                // outer slanted panels along z
                vertexWithTexCoord(tess, x7, (float)i1 + 1.4F, (float)j1 + 0.0F, u1, v1);
                vertexWithTexCoord(tess, x5, (float)i1 + 0.0F, (float)j1 + 0.0F, u1, v2);
                vertexWithTexCoord(tess, x5, (float)i1 + 0.0F, (float)j1 + 1.0F, u2, v2);
                vertexWithTexCoord(tess, x7, (float)i1 + 1.4F, (float)j1 + 1.0F, u2, v1);
                vertexWithTexCoord(tess, x8, (float)i1 + 1.4F, (float)j1 + 1.0F, u1, v1);
                vertexWithTexCoord(tess, x6, (float)i1 + 0.0F, (float)j1 + 1.0F, u1, v2);
                vertexWithTexCoord(tess, x6, (float)i1 + 0.0F, (float)j1 + 0.0F, u2, v2);
                vertexWithTexCoord(tess, x8, (float)i1 + 1.4F, (float)j1 + 0.0F, u2, v1);
                // outer slanted panels along x, using the first texture row
                u1 = (float)javaXCoord / 256F;
                u2 = ((float)javaXCoord + 15.99F) / 256F;
                v1 = (float)javaYCoord / 256F;
                v2 = ((float)javaYCoord + 15.99F) / 256F;
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 1.4F, z8, u1, v1);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 0.0F, z6, u1, v2);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 0.0F, z6, u2, v2);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 1.4F, z8, u2, v1);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 1.4F, z7, u1, v1);
                vertexWithTexCoord(tess, (float) x + 1.0F, (float)i1 + 0.0F, z5, u1, v2);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 0.0F, z5, u2, v2);
                vertexWithTexCoord(tess, (float) x + 0.0F, (float)i1 + 1.4F, z7, u2, v1);
            }

            return true;
        }
        
        // panels laid against the neighbouring blocks on each side
        if(renderType == 5) {
            Tessellator tess = Tessellator.instance;
            int texture = getTextureIndex(block, 0);
            
            if(textureOverride >= 0) {
                texture = textureOverride;
            }
            
            float light = getFaceBrightness(block, blockAccess, x, i1, j1);
            setColor(tess, light, light, light);
            // Each panel sits 0.05 in from the block face and overhangs every edge by 0.125.
            float uIncrement = 0.05F;
            float vIncrement = 0.125F;
            
            // Here javaXCoord is the pixel column of the tile to the right of the given one, while
            // javaYCoord, despite its name, is the given tile's own pixel column. For example,
            // texture 0x23 gives 64 and 48. A texture in column 15 would push the first column to
            // pixel 256, outside the atlas.
            int javaXCoord = ((texture & 0xf) << 4) + 16;
            int javaYCoord = (texture & 0xf) << 4;
            
            // alternate the two texture columns between neighbouring blocks
            if(((x + i1 + j1) & 1) == 1) {
                int temp = javaXCoord;
                javaXCoord = javaYCoord;
                javaYCoord = temp;
            }
            
            float u1 = (float)javaXCoord / 256F;
            float u2 = ((float)javaXCoord + 15.99F) / 256F;
            // V comes from the texture's row only, so both columns share the same row.
            float minVCoord = (float)(texture & 0xf0) / 256F;
            float maxVCoord = ((float)(texture & 0xf0) + 15.99F) / 256F;
            float u3 = (float)javaYCoord / 256F;
            float u4 = ((float)javaYCoord + 15.99F) / 256F;
            float minVCoord2 = (float)(texture & 0xf0) / 256F;
            float maxVCoord2 = ((float)(texture & 0xf0) + 15.99F) / 256F;
            
            if(shouldRenderSideAt(blockAccess, x - 1, i1, j1)) {
                // render WEST side
                vertexWithTexCoord(tess, (float)x + uIncrement, (float)(i1 + 1) + vIncrement, (float)(j1 + 1) + vIncrement, u1, minVCoord);
                vertexWithTexCoord(tess, (float)x + uIncrement, (float)i1 - vIncrement, (float)(j1 + 1) + vIncrement, u1, maxVCoord);
                vertexWithTexCoord(tess, (float)x + uIncrement, (float)i1 - vIncrement, (float)j1 - vIncrement, u2, maxVCoord);
                vertexWithTexCoord(tess, (float)x + uIncrement, (float)(i1 + 1) + vIncrement, (float)j1 - vIncrement, u2, minVCoord);
            }
            
            if(shouldRenderSideAt(blockAccess, x + 1, i1, j1)) {
                // render EAST side
                vertexWithTexCoord(tess, (float)(x + 1) - uIncrement, (float)i1 - vIncrement, (float)(j1 + 1) + vIncrement, u2, maxVCoord);
                vertexWithTexCoord(tess, (float)(x + 1) - uIncrement, (float)(i1 + 1) + vIncrement, (float)(j1 + 1) + vIncrement, u2, minVCoord);
                vertexWithTexCoord(tess, (float)(x + 1) - uIncrement, (float)(i1 + 1) + vIncrement, (float)j1 - vIncrement, u1, minVCoord);
                vertexWithTexCoord(tess, (float)(x + 1) - uIncrement, (float)i1 - vIncrement, (float)j1 - vIncrement, u1, maxVCoord);
            }
            
            if(shouldRenderSideAt(blockAccess, x, i1, j1 - 1)) {
                // render NORTH side
                vertexWithTexCoord(tess, (float)(x + 1) + vIncrement, (float)i1 - vIncrement, (float)j1 + uIncrement, u4, maxVCoord2);
                vertexWithTexCoord(tess, (float)(x + 1) + vIncrement, (float)(i1 + 1) + vIncrement, (float)j1 + uIncrement, u4, minVCoord2);
                vertexWithTexCoord(tess, (float)x - vIncrement, (float)(i1 + 1) + vIncrement, (float)j1 + uIncrement, u3, minVCoord2);
                vertexWithTexCoord(tess, (float)x - vIncrement, (float)i1 - vIncrement, (float)j1 + uIncrement, u3, maxVCoord2);
            }
            
            if(shouldRenderSideAt(blockAccess, x, i1, j1 + 1)) {
                // render SOUTH side
                vertexWithTexCoord(tess, (float)(x + 1) + vIncrement, (float)(i1 + 1) + vIncrement, (float)(j1 + 1) - uIncrement, u3, minVCoord2);
                vertexWithTexCoord(tess, (float)(x + 1) + vIncrement, (float)i1 - vIncrement, (float)(j1 + 1) - uIncrement, u3, maxVCoord2);
                vertexWithTexCoord(tess, (float)x - vIncrement, (float)i1 - vIncrement, (float)(j1 + 1) - uIncrement, u4, maxVCoord2);
                vertexWithTexCoord(tess, (float)x - vIncrement, (float)(i1 + 1) + vIncrement, (float)(j1 + 1) - uIncrement, u4, minVCoord2);
            }
          
            return true;
        }

        // Unrecognised render types draw nothing and report false.
        return false;
    }
}
