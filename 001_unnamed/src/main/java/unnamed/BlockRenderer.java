package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import org.lwjgl.opengl.GL11;

/**
 * Emits vertex geometry for one block at a time into the shared VertexBatcher, with a layout chosen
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
     * x, y and z are block coordinates. Returns whether anything was drawn, although most types
     * report true unconditionally.
     */
    public final boolean renderBlock(Block block, int x, int y, int z) {
        int renderType = linkedSite0(block);
        
        // default cube rendering
        if(renderType == 0) {
            // Vertices go to the shared VertexBatcher instance, so this must run within whatever
            // drawing session the caller has opened on it.
            VertexBatcher tess = VertexBatcher.instance;
            boolean renderedAnything = false;
            
            // render bottom face
            if(forceAllFaces || linkedSite1(block, blockAccess, x, y - 1, z, 0)) {
                float light = linkedSite2(block, blockAccess, x, y - 1, z);
                
                // A block with a nonzero light level is drawn at full brightness whatever its
                // neighbour's brightness. The per-face shade factor still applies.
                if(Block.lightLevels[block.id] > 0) { 
                    light = 1.0F;
                }
                
                // Fixed per-face shades are applied: bottom 0.5, top 1.0, north/south 0.8,
                // west/east 0.6.
                linkedSite3(tess, 0.5F * light, 0.5F * light, 0.5F * light);
                renderFaceMinY(block, x, y, z, linkedSite4(block, blockAccess, x, y, z, 0));
                renderedAnything = true;
            }
            
            // render top face
            if(forceAllFaces || linkedSite5(block, blockAccess, x, y + 1, z, 1)) {
                float light = linkedSite6(block, blockAccess, x, y + 1, z);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                linkedSite7(tess, light, light, light);
                renderFaceMaxY(block, x, y, z, linkedSite8(block, blockAccess, x, y, z, 1));
                renderedAnything = true;
            }
            
            // render NORTH side
            if(forceAllFaces || linkedSite9(block, blockAccess, x, y, z - 1, 2)) {
                float light = linkedSite10(block, blockAccess, x, y, z - 1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                linkedSite11(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderFaceMinZ(block, x, y, z, linkedSite12(block, blockAccess, x, y, z, 2));
                renderedAnything = true;
            }
            
            // render SOUTH side
            if(forceAllFaces || linkedSite13(block, blockAccess, x, y, z + 1, 3)) {
                float light = linkedSite14(block, blockAccess, x, y, z + 1);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                linkedSite15(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderFaceMaxZ(block, x, y, z, linkedSite16(block, blockAccess, x, y, z, 3));
                renderedAnything = true;
            }
            
            // render WEST side
            if(forceAllFaces || linkedSite17(block, blockAccess, x - 1, y, z, 4)) {
                float light = linkedSite18(block, blockAccess, x - 1, y, z);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                linkedSite19(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderFaceMinX(block, x, y, z, linkedSite20(block, blockAccess, x, y, z, 4));
                renderedAnything = true;
            }
            
            // render EAST side
            if(forceAllFaces || linkedSite21(block, blockAccess, x + 1, y, z, 5)) {
                float light = linkedSite22(block, blockAccess, x + 1, y, z);
                
                if(Block.lightLevels[block.id] > 0) {
                    light = 1.0F;
                }
                linkedSite23(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderFaceMaxX(block, x, y, z, linkedSite24(block, blockAccess, x, y, z, 5));
                renderedAnything = true;
            }
            
            // This returns false only when every face was culled. forceAllFaces makes it true.
            return renderedAnything;
        }
        
        // lowered top, side faces trimmed against the neighbouring heights
        if(renderType == 4) {
            VertexBatcher tess = VertexBatcher.instance;
            boolean renderedAnything = false;
            float realMinY = block.minY;
            float realMaxY = block.maxY;
            // The block's bounds are shared state and are rewritten here for the duration of this
            // branch. The two assignments at its end put them back, so any new return or early
            // exit between here and there must restore minY and maxY first, or later renders of
            // this block type see the lowered shape.
            block.maxY = realMaxY - getFluidHeight(x, y, z);
            
            // render bottom face
            if(forceAllFaces || canRenderSide25(block, blockAccess, x, y - 1, z, 0)) {
                float light = getAmbientOcclusion26(block, blockAccess, x, y - 1, z);
                setColor27(tess, 0.5F * light, 0.5F * light, 0.5F * light);
                renderFaceMinY(block, x, y, z, getLightOpacity28(block, 0));
                renderedAnything = true;
            }
            
            // render top face
            if(forceAllFaces || canRenderSide29(block, blockAccess, x, y + 1, z, 1)) {
                float light = getAmbientOcclusion30(block, blockAccess, x, y + 1, z);
                setColor31(tess, light, light, light);
                renderFaceMaxY(block, x, y, z, getLightOpacity32(block, 1));
                renderedAnything = true;
            }
            
            // render NORTH side
            block.minY = realMaxY - getFluidHeight(x, y, z - 1);
            
            if(forceAllFaces || block.maxY > block.minY || canRenderSide33(block, blockAccess, x, y, z - 1, 2)) {
                float light = getAmbientOcclusion34(block, blockAccess, x, y, z - 1);
                setColor35(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderFaceMinZ(block, x, y, z, getLightOpacity36(block, 2));
                renderedAnything = true;
            }
            
            // render SOUTH side
            block.minY = realMaxY - getFluidHeight(x, y, z + 1);
            
            if(forceAllFaces || block.maxY > block.minY || canRenderSide37(block, blockAccess, x, y, z + 1, 3)) {
                float light = getAmbientOcclusion38(block, blockAccess, x, y, z + 1);
                setColor39(tess, 0.8F * light, 0.8F * light, 0.8F * light);
                renderFaceMaxZ(block, x, y, z, getLightOpacity40(block, 3));
                renderedAnything = true;
            }
            
            // render WEST side
            block.minY = realMaxY - getFluidHeight(x - 1, y, z);
            
            if(forceAllFaces || block.maxY > block.minY || canRenderSide41(block, blockAccess, x - 1, y, z, 4)) {
                float light = getAmbientOcclusion42(block, blockAccess, x - 1, y, z);
                setColor43(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderFaceMinX(block, x, y, z, getLightOpacity44(block, 4));
                renderedAnything = true;
            }
            
            // render EAST side
            block.minY = realMaxY - getFluidHeight(x + 1, y, z);
            
            if(forceAllFaces || block.maxY > block.minY || canRenderSide45(block, blockAccess, x + 1, y, z, 5)) {
                float light = getAmbientOcclusion46(block, blockAccess, x + 1, y, z);
                setColor47(tess, 0.6F * light, 0.6F * light, 0.6F * light);
                renderFaceMaxX(block, x, y, z, getLightOpacity48(block, 5));
                renderedAnything = true;
            }
            
            block.minY = realMinY;
            block.maxY = realMaxY;
            
            return renderedAnything;
        }
        
        // panel rendering driven by the block's metadata
        if(renderType == 1) {
            VertexBatcher tess = VertexBatcher.instance;
            float light = getAmbientOcclusion49(block, blockAccess, x, y, z);
            setColor50(tess, light, light, light);
            // Metadata is narrowed to int before it selects the panel layout.
            renderCrossedSquares(block, (int) getMetadataAt51(blockAccess, x, y, z), x, y, z);
            return true;
        }
        
        // narrow panel rendering, slightly lowered
        if(renderType == 6) {
            VertexBatcher tess = VertexBatcher.instance;
            float light = getAmbientOcclusion52(block, blockAccess, x, y, z);
            setColor53(tess, light, light, light);       
            // Lowers the whole panel by 0.0625 from the block's base.
            renderCrops(block, (int) getMetadataAt54(blockAccess, x, y, z), x, y - 0.0625F, z);
            return true;
        }
        
        // rendering tilted toward the side given by the attach direction
        if(renderType == 2) {
            byte direction = getMetadataAt55(blockAccess, x, y, z);
            VertexBatcher tess = VertexBatcher.instance;
            float light = getAmbientOcclusion56(block, blockAccess, x, y, z);
            
            if(Block.lightLevels[block.id] > 0) {
                light = 1.0F;
            }
            setColor57(tess, light, light, light);
            // Directions 1 to 4 shift the plant about 0.1 toward one side, raise it 0.2 and tilt
            // it 0.4. Any other value, including 0, draws it upright at the block origin.
            if(direction == 1) {
                renderTorchAtAngle(block, (float) x - 0.099999994F, (float) y + 0.2F, z, -0.4F, 0.0F);
            } else if(direction == 2) {
                renderTorchAtAngle(block, (float) x + 0.099999994F, (float) y + 0.2F, z, 0.4F, 0.0F);
            } else if(direction == 3) {
                renderTorchAtAngle(block, x, (float) y + 0.2F, (float) z - 0.099999994F, 0.0F, -0.4F);
            } else if(direction == 4) {
                renderTorchAtAngle(block, x, (float) y + 0.2F, (float) z + 0.099999994F, 0.0F, 0.4F);
            } else {
                renderTorchAtAngle(block, x, y, z, 0.0F, 0.0F); 
            }
            
            return true;
        }
        
        // tall panels: leaning onto neighbours when unsupported below, crossed otherwise
        if(renderType == 3) {     
            VertexBatcher tess = VertexBatcher.instance;
            int texture = getLightOpacity58(block, 0);
            
            // A non-negative override replaces the block's own texture. Only render types 3 and 5
            // consult it.
            if(textureOverride >= 0) {
                texture = textureOverride;
            }
            
            float light = getAmbientOcclusion59(block, blockAccess, x, y, z);
            setTint(tess, light, light, light);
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
            if(!shouldRenderFace(blockAccess, x, y - 1, z) && !canRenderBlock1(Block.MOB_SPAWNER, blockAccess, x, y - 1, z)) { 

                // use the texture row below on alternating blocks
                if(((x + y + z) & 1) == 1) {
                    minUCoord = (float) javaXCoord / 256F;
                    maxUCoord = ((float)javaXCoord + 15.99F) / 256F;
                    // Adding 16 samples the tile directly below in the atlas, so a texture in the
                    // last row (0xF0 and up) would read past v = 1.0.
                    minVCoord = ((float)(javaYCoord + 16)) / 256F;
                    maxVCoord = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                }

                // mirror the texture horizontally on alternating 2x2x2 groups
                if(((x / 2 + y / 2 + z / 2) & 1) == 1) {
                    float swap = minUCoord;
                    minUCoord = maxUCoord;
                    maxUCoord = swap;
                }

                if(canRenderBlock2(Block.MOB_SPAWNER, blockAccess, x - 1, y, z)) {
                    // render WEST side
                    drawQuad1(tess, (float)x + 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 1.0F, maxUCoord, minVCoord);
                    drawQuad2(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 1.0F, maxUCoord, maxVCoord);
                    drawQuad3(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad4(tess, (float)x + 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 0.0F, minUCoord, minVCoord);

                    // render WEST side
                    drawQuad5(tess, (float)x + 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 0.0F, minUCoord, minVCoord);
                    drawQuad6(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad7(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 1.0F, maxUCoord, maxVCoord);
                    drawQuad8(tess, (float)x + 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 1.0F, maxUCoord, minVCoord);
                }

                if(canRenderBlock3(Block.MOB_SPAWNER, blockAccess, x + 1, y, z)) {
                    // render EAST side
                    drawQuad9(tess, (float)(x + 1) - 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 0.0F, minUCoord, minVCoord);
                    drawQuad10(tess, (float)(x + 1) - 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad11(tess, (float)(x + 1) - 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 1.0F, maxUCoord, maxVCoord);
                    drawQuad12(tess, (float)(x + 1) - 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 1.0F, maxUCoord, minVCoord);

                    // render EAST side
                    drawQuad13(tess, (float)(x + 1) - 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 1.0F, maxUCoord, minVCoord);
                    drawQuad14(tess, (float)(x + 1) - 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 1.0F, maxUCoord, maxVCoord);
                    drawQuad15(tess, (float)(x + 1) - 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad16(tess, (float)(x + 1) - 0.2F, (float)y + 1.4F + 0.0625F, (float)z + 0.0F, minUCoord, minVCoord);
                }

                if(canRenderBlock4(Block.MOB_SPAWNER, blockAccess, x, y, z - 1)) {
                    // render NORTH side
                    drawQuad17(tess, (float)x + 0.0F, (float)y + 1.4F + 0.0625F, (float)z + 0.2F, maxUCoord, minVCoord);
                    drawQuad18(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, maxUCoord, maxVCoord);
                    drawQuad19(tess, (float)(x + 1) + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad20(tess, (float)(x + 1) + 0.0F, (float)y + 1.4F + 0.0625F, (float)z + 0.2F, minUCoord, minVCoord);

                    // render NORTH side
                    drawQuad21(tess, (float)(x + 1) + 0.0F, (float)y + 1.4F + 0.0625F, (float)z + 0.2F, minUCoord, minVCoord);
                    drawQuad22(tess, (float)(x + 1) + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, minUCoord, maxVCoord);
                    drawQuad23(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)z + 0.0F, maxUCoord, maxVCoord);
                    drawQuad24(tess, (float)x + 0.0F, (float)y + 1.4F + 0.0625F, (float)z + 0.2F, maxUCoord, minVCoord);
                }

                if(canRenderBlock5(Block.MOB_SPAWNER, blockAccess, x, y, z + 1)) {
                    // render SOUTH side
                    drawQuad25(tess, (float)(x + 1) + 0.0F, (float)y + 1.4F + 0.0625F, (float)(z + 1) - 0.2F, minUCoord, minVCoord);
                    callSite92(tess, (float)(x + 1) + 0.0F, (float)y + 0.0F + 0.0625F, (float)(z + 1) + 0.0F, minUCoord, maxVCoord);
                    callSite93(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)(z + 1) + 0.0F, maxUCoord, maxVCoord);
                    callSite94(tess, (float)x + 0.0F, (float)y + 1.4F + 0.0625F, (float)(z + 1) - 0.2F, maxUCoord, minVCoord);

                    // render SOUTH side
                    callSite95(tess, (float)x + 0.0F, (float)y + 1.4F + 0.0625F, (float)(z + 1) - 0.2F, maxUCoord, minVCoord);
                    callSite96(tess, (float)x + 0.0F, (float)y + 0.0F + 0.0625F, (float)(z + 1) + 0.0F, maxUCoord, maxVCoord);
                    callSite97(tess, (float)(x + 1) + 0.0F, (float)y + 0.0F + 0.0625F, (float)(z + 1) + 0.0F, minUCoord, maxVCoord);
                    callSite98(tess, (float)(x + 1) + 0.0F, (float)y + 1.4F + 0.0625F, (float)(z + 1) - 0.2F, minUCoord, minVCoord);
                }

                if(callSite99(Block.MOB_SPAWNER, blockAccess, x, y + 1, z)) {
                    float x1 = (float)x + 0.5F + 0.5F;
                    float x2 = (float)x + 0.5F - 0.5F;
                    float z1 = (float)z + 0.5F + 0.5F;
                    float z2 = (float)z + 0.5F - 0.5F;
                    float u1 = (float)javaXCoord / 256F;
                    float u2 = ((float)javaXCoord + 15.99F) / 256F;
                    float v1 = (float)javaYCoord / 256F;
                    float v2 = ((float)javaYCoord + 15.99F) / 256F;
                    // From here y is the height of the block above, including in the parity
                    // test below. Nothing after this point may use y as this block's own height.
                    y++;

                    if(((x + y + z) & 1) == 0) {
                        // The panel drops 0.2 from the top of this block toward the spawner above.
                        // The parity of the block above picks whether the panel runs along x or
                        // along z.
                        callSite100(tess, x2, (float)y + -0.2F, (float)z + 0.0F, u2, v1);
                        callSite101(tess, x1, (float)y, (float)z + 0.0F, u2, v2);
                        callSite102(tess, x1, (float)y, (float)z + 1.0F, u1, v2);
                        callSite103(tess, x2, (float)y + -0.2F, (float)z + 1.0F, u1, v1);
                        u1 = (float)javaXCoord / 256F;
                        u2 = ((float)javaXCoord + 15.99F) / 256F;
                        v1 = ((float)(javaYCoord + 16)) / 256F;
                        v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                        callSite104(tess, x1, (float)y + -0.2F, (float)z + 1.0F, u2, v1);
                        callSite105(tess, x2, (float)y, (float)z + 1.0F, u2, v2);
                        callSite106(tess, x2, (float)y, (float)z + 0.0F, u1, v2);
                        callSite107(tess, x1, (float)y + -0.2F, (float)z + 0.0F, u1, v1);
                    } else {
                        callSite108(tess, (float) x + 0.0F, (float)y + -0.2F, z1, u2, v1);
                        callSite109(tess, (float) x + 0.0F, (float)y, z2, u2, v2);
                        callSite110(tess, (float) x + 1.0F, (float)y, z2, u1, v2);
                        callSite111(tess, (float) x + 1.0F, (float)y + -0.2F, z1, u1, v1);
                        u1 = (float)javaXCoord / 256F;
                        u2 = ((float)javaXCoord + 15.99F) / 256F;
                        v1 = ((float)(javaYCoord + 16)) / 256F;
                        v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                        callSite112(tess, (float) x + 1.0F, (float)y + -0.2F, z2, u2, v1);
                        callSite113(tess, (float) x + 1.0F, (float)y, z1, u2, v2);
                        callSite114(tess, (float) x + 0.0F, (float)y, z1, u1, v2);
                        callSite115(tess, (float) x + 0.0F, (float)y + -0.2F, z2, u1, v1);
                    }
                }
            } else {
                // The inner panels slant from 0.2 on one side of the centre to 0.3 on the other,
                // crossing the centre line. The outer panels are set up below between 0.5 and 0.4.
                // All of them rise 1.4, so they extend 0.4 above the block.
                float x1 = (float)x + 0.5F + 0.2F;
                float x2 = (float)x + 0.5F - 0.2F;
                float z1 = (float)z + 0.5F + 0.2F;
                float z2 = (float)z + 0.5F - 0.2F;
                float x3 = (float)x + 0.5F - 0.3F;
                float x4 = (float)x + 0.5F + 0.3F;
                float z3 = (float)z + 0.5F - 0.3F;
                float z4 = (float)z + 0.5F + 0.3F;
                // inner slanted panels along z
                callSite116(tess, x3, (float)y + 1.4F, (float)z + 1.0F, maxUCoord, minVCoord);
                callSite117(tess, x1, (float)y + 0.0F, (float)z + 1.0F, maxUCoord, maxVCoord);
                callSite118(tess, x1, (float)y + 0.0F, (float)z + 0.0F, minUCoord, maxVCoord);
                callSite119(tess, x3, (float)y + 1.4F, (float)z + 0.0F, minUCoord, minVCoord);
                callSite120(tess, x4, (float)y + 1.4F, (float)z + 0.0F, maxUCoord, minVCoord);
                callSite121(tess, x2, (float)y + 0.0F, (float)z + 0.0F, maxUCoord, maxVCoord);
                callSite122(tess, x2, (float)y + 0.0F, (float)z + 1.0F, minUCoord, maxVCoord);
                callSite123(tess, x4, (float)y + 1.4F, (float)z + 1.0F, minUCoord, minVCoord);
                // inner slanted panels along x, using the texture row below
                float u1 = (float)javaXCoord / 256F;
                float u2 = ((float)javaXCoord + 15.99F) / 256F;
                float v1 = ((float)(javaYCoord + 16)) / 256F;
                float v2 = ((float)javaYCoord + 15.99F + 16.0F) / 256F;
                callSite124(tess, (float) x + 1.0F, (float)y + 1.4F, z4, u2, v1);
                callSite125(tess, (float) x + 1.0F, (float)y + 0.0F, z2, u2, v2);
                callSite126(tess, (float) x + 0.0F, (float)y + 0.0F, z2, u1, v2);
                callSite127(tess, (float) x + 0.0F, (float)y + 1.4F, z4, u1, v1);
                emitQuad128(tess, (float) x + 0.0F, (float)y + 1.4F, z3, u2, v1);
                emitQuad129(tess, (float) x + 0.0F, (float)y + 0.0F, z1, u2, v2);
                emitQuad130(tess, (float) x + 1.0F, (float)y + 0.0F, z1, u1, v2);
                emitQuad131(tess, (float) x + 1.0F, (float)y + 1.4F, z3, u1, v1);
                float x5 = (float)x + 0.5F - 0.5F;
                float x6 = (float)x + 0.5F + 0.5F;
                float z5 = (float)z + 0.5F - 0.5F;
                float z6 = (float)z + 0.5F + 0.5F;
                float x7 = (float)x + 0.5F - 0.4F;
                float x8 = (float)x + 0.5F + 0.4F;
                float z7 = (float)z + 0.5F - 0.4F;
                float z8 = (float)z + 0.5F + 0.4F;
                // outer slanted panels along z
                emitQuad132(tess, x7, (float)y + 1.4F, (float)z + 0.0F, u1, v1);
                emitQuad133(tess, x5, (float)y + 0.0F, (float)z + 0.0F, u1, v2);
                emitQuad134(tess, x5, (float)y + 0.0F, (float)z + 1.0F, u2, v2);
                emitQuad135(tess, x7, (float)y + 1.4F, (float)z + 1.0F, u2, v1);
                emitQuad136(tess, x8, (float)y + 1.4F, (float)z + 1.0F, u1, v1);
                emitQuad137(tess, x6, (float)y + 0.0F, (float)z + 1.0F, u1, v2);
                emitQuad138(tess, x6, (float)y + 0.0F, (float)z + 0.0F, u2, v2);
                emitQuad139(tess, x8, (float)y + 1.4F, (float)z + 0.0F, u2, v1);
                // outer slanted panels along x, using the first texture row
                u1 = (float)javaXCoord / 256F;
                u2 = ((float)javaXCoord + 15.99F) / 256F;
                v1 = (float)javaYCoord / 256F;
                v2 = ((float)javaYCoord + 15.99F) / 256F;
                emitQuad140(tess, (float) x + 0.0F, (float)y + 1.4F, z8, u1, v1);
                emitQuad141(tess, (float) x + 0.0F, (float)y + 0.0F, z6, u1, v2);
                emitQuad142(tess, (float) x + 1.0F, (float)y + 0.0F, z6, u2, v2);
                emitQuad143(tess, (float) x + 1.0F, (float)y + 1.4F, z8, u2, v1);
                emitQuad144(tess, (float) x + 1.0F, (float)y + 1.4F, z7, u1, v1);
                emitQuad145(tess, (float) x + 1.0F, (float)y + 0.0F, z5, u1, v2);
                emitQuad146(tess, (float) x + 0.0F, (float)y + 0.0F, z5, u2, v2);
                emitQuad147(tess, (float) x + 0.0F, (float)y + 1.4F, z7, u2, v1);
            }

            return true;
        }
        
        // panels laid against the neighbouring blocks on each side
        if(renderType == 5) {
            VertexBatcher tess = VertexBatcher.instance;
            int texture = blockShade148(block, 0);
            
            if(textureOverride >= 0) {
                texture = textureOverride;
            }
            
            float light = blockBrightness149(block, blockAccess, x, y, z);
            emitVertex150(tess, light, light, light);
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
            if(((x + y + z) & 1) == 1) {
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
            
            if(isOpaque151(blockAccess, x - 1, y, z)) {
                // render WEST side
                emitQuad152(tess, (float)x + uIncrement, (float)(y + 1) + vIncrement, (float)(z + 1) + vIncrement, u1, minVCoord);
                emitQuad153(tess, (float)x + uIncrement, (float)y - vIncrement, (float)(z + 1) + vIncrement, u1, maxVCoord);
                emitQuad154(tess, (float)x + uIncrement, (float)y - vIncrement, (float)z - vIncrement, u2, maxVCoord);
                emitQuad155(tess, (float)x + uIncrement, (float)(y + 1) + vIncrement, (float)z - vIncrement, u2, minVCoord);
            }
            
            if(isOpaque156(blockAccess, x + 1, y, z)) {
                // render EAST side
                emitQuad157(tess, (float)(x + 1) - uIncrement, (float)y - vIncrement, (float)(z + 1) + vIncrement, u2, maxVCoord);
                emitQuad158(tess, (float)(x + 1) - uIncrement, (float)(y + 1) + vIncrement, (float)(z + 1) + vIncrement, u2, minVCoord);
                emitQuad159(tess, (float)(x + 1) - uIncrement, (float)(y + 1) + vIncrement, (float)z - vIncrement, u1, minVCoord);
                emitQuad160(tess, (float)(x + 1) - uIncrement, (float)y - vIncrement, (float)z - vIncrement, u1, maxVCoord);
            }
            
            if(isOpaque161(blockAccess, x, y, z - 1)) {
                // render NORTH side
                emitQuad162(tess, (float)(x + 1) + vIncrement, (float)y - vIncrement, (float)z + uIncrement, u4, maxVCoord2);
                emitQuad163(tess, (float)(x + 1) + vIncrement, (float)(y + 1) + vIncrement, (float)z + uIncrement, u4, minVCoord2);
                batchCall164(tess, (float)x - vIncrement, (float)(y + 1) + vIncrement, (float)z + uIncrement, u3, minVCoord2);
                batchCall165(tess, (float)x - vIncrement, (float)y - vIncrement, (float)z + uIncrement, u3, maxVCoord2);
            }
            
            if(solidCall166(blockAccess, x, y, z + 1)) {
                // render SOUTH side
                batchCall167(tess, (float)(x + 1) + vIncrement, (float)(y + 1) + vIncrement, (float)(z + 1) - uIncrement, u3, minVCoord2);
                batchCall168(tess, (float)(x + 1) + vIncrement, (float)y - vIncrement, (float)(z + 1) - uIncrement, u3, maxVCoord2);
                batchCall169(tess, (float)x - vIncrement, (float)y - vIncrement, (float)(z + 1) - uIncrement, u4, maxVCoord2);
                batchCall170(tess, (float)x - vIncrement, (float)(y + 1) + vIncrement, (float)(z + 1) - uIncrement, u4, minVCoord2);
            }
          
            return true;
        }

        // Unrecognised render types draw nothing and report false.
        return false;
    }

	private void renderTorchAtAngle(Block block, float x, float y, float z, float tiltX, float tiltZ) {
		VertexBatcher tessellator = VertexBatcher.instance;
		int texture = blockCall171(block, 0);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		// Textures sit in a 16x16 grid on a 256x256 atlas
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float tipMinU = minU + 0.02734375F;
		float tipMinV = minV + 0.0234375F;
		float tipMaxU = minU + 0.03515625F;
		float tipMaxV = minV + 0.03125F;
		float centerX = x + 0.5F;
		float centerZ = z + 0.5F;
		float westX = centerX - 0.5F;
		float eastX = centerX + 0.5F;
		float northZ = centerZ - 0.5F;
		float southZ = centerZ + 0.5F;
		batchCall172(tessellator, centerX + tiltX * 0.375F - 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F - 0.0625F, tipMinU, tipMinV);
		batchCall173(tessellator, centerX + tiltX * 0.375F - 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F + 0.0625F, tipMinU, tipMaxV);
		batchCall174(tessellator, centerX + tiltX * 0.375F + 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F + 0.0625F, tipMaxU, tipMaxV);
		batchCall175(tessellator, centerX + tiltX * 0.375F + 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F - 0.0625F, tipMaxU, tipMinV);
		batchCall176(tessellator, centerX - 0.0625F, y + 1.0F, northZ, minU, minV);
		batchCall177(tessellator, centerX - 0.0625F + tiltX, y, northZ + tiltZ, minU, maxV);
		batchCall178(tessellator, centerX - 0.0625F + tiltX, y, southZ + tiltZ, maxU, maxV);
		batchCall179(tessellator, centerX - 0.0625F, y + 1.0F, southZ, maxU, minV);
		batchCall180(tessellator, centerX + 0.0625F, y + 1.0F, southZ, minU, minV);
		batchCall181(tessellator, centerX + tiltX + 0.0625F, y, southZ + tiltZ, minU, maxV);
		batchCall182(tessellator, centerX + tiltX + 0.0625F, y, northZ + tiltZ, maxU, maxV);
		batchCall183(tessellator, centerX + 0.0625F, y + 1.0F, northZ, maxU, minV);
		batchCall184(tessellator, westX, y + 1.0F, centerZ + 0.0625F, minU, minV);
		batchCall185(tessellator, westX + tiltX, y, centerZ + 0.0625F + tiltZ, minU, maxV);
		batchCall186(tessellator, eastX + tiltX, y, centerZ + 0.0625F + tiltZ, maxU, maxV);
		batchCall187(tessellator, eastX, y + 1.0F, centerZ + 0.0625F, maxU, minV);
		batchCall188(tessellator, eastX, y + 1.0F, centerZ - 0.0625F, minU, minV);
		batchCall189(tessellator, eastX + tiltX, y, centerZ - 0.0625F + tiltZ, minU, maxV);
		batchCall190(tessellator, westX + tiltX, y, centerZ - 0.0625F + tiltZ, maxU, maxV);
		batchCall191(tessellator, westX, y + 1.0F, centerZ - 0.0625F, maxU, minV);
	}

	private void renderCrossedSquares(Block block, int meta, float x, float y, float z) {
		VertexBatcher tessellator = VertexBatcher.instance;
		int texture = targetCall192(block, 0, meta);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + 0.5F - 0.45F;
		float maxX = x + 0.5F + 0.45F;
		float minZ = z + 0.5F - 0.45F;
		float maxZ = z + 0.5F + 0.45F;
		batchCall193(tessellator, minX, y + 1.0F, minZ, minU, minV);
		batchCall194(tessellator, minX, y, minZ, minU, maxV);
		batchCall195(tessellator, maxX, y, maxZ, maxU, maxV);
		batchCall196(tessellator, maxX, y + 1.0F, maxZ, maxU, minV);
		batchCall197(tessellator, maxX, y + 1.0F, maxZ, minU, minV);
		batchCall198(tessellator, maxX, y, maxZ, minU, maxV);
		drawQuad199(tessellator, minX, y, minZ, maxU, maxV);
		drawQuad200(tessellator, minX, y + 1.0F, minZ, maxU, minV);
		drawQuad201(tessellator, minX, y + 1.0F, maxZ, minU, minV);
		drawQuad202(tessellator, minX, y, maxZ, minU, maxV);
		drawQuad203(tessellator, maxX, y, minZ, maxU, maxV);
		drawQuad204(tessellator, maxX, y + 1.0F, minZ, maxU, minV);
		drawQuad205(tessellator, maxX, y + 1.0F, minZ, minU, minV);
		drawQuad206(tessellator, maxX, y, minZ, minU, maxV);
		drawQuad207(tessellator, minX, y, maxZ, maxU, maxV);
		drawQuad208(tessellator, minX, y + 1.0F, maxZ, maxU, minV);
	}

	private void renderCrops(Block block, int meta, float x, float y, float z) {
		VertexBatcher tessellator = VertexBatcher.instance;
		int texture = getBlockTint209(block, 0, meta);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float westX = x + 0.5F - 0.25F;
		float eastX = x + 0.5F + 0.25F;
		float minZ = z + 0.5F - 0.5F;
		float maxZ = z + 0.5F + 0.5F;
		drawQuad210(tessellator, westX, y + 1.0F, minZ, minU, minV);
		drawQuad211(tessellator, westX, y, minZ, minU, maxV);
		drawQuad212(tessellator, westX, y, maxZ, maxU, maxV);
		drawQuad213(tessellator, westX, y + 1.0F, maxZ, maxU, minV);
		drawQuad214(tessellator, westX, y + 1.0F, maxZ, minU, minV);
		drawQuad215(tessellator, westX, y, maxZ, minU, maxV);
		drawQuad216(tessellator, westX, y, minZ, maxU, maxV);
		drawQuad217(tessellator, westX, y + 1.0F, minZ, maxU, minV);
		drawQuad218(tessellator, eastX, y + 1.0F, maxZ, minU, minV);
		drawQuad219(tessellator, eastX, y, maxZ, minU, maxV);
		drawQuad220(tessellator, eastX, y, minZ, maxU, maxV);
		drawQuad221(tessellator, eastX, y + 1.0F, minZ, maxU, minV);
		drawQuad222(tessellator, eastX, y + 1.0F, minZ, minU, minV);
		drawQuad223(tessellator, eastX, y, minZ, minU, maxV);
		drawQuad224(tessellator, eastX, y, maxZ, maxU, maxV);
		drawQuad225(tessellator, eastX, y + 1.0F, maxZ, maxU, minV);
		float minX = x + 0.5F - 0.5F;
		float maxX = x + 0.5F + 0.5F;
		float northZ = z + 0.5F - 0.25F;
		float southZ = z + 0.5F + 0.25F;
		drawQuad226(tessellator, minX, y + 1.0F, northZ, minU, minV);
		drawQuad227(tessellator, minX, y, northZ, minU, maxV);
		drawQuad228(tessellator, maxX, y, northZ, maxU, maxV);
		drawQuad229(tessellator, maxX, y + 1.0F, northZ, maxU, minV);
		drawQuad230(tessellator, maxX, y + 1.0F, northZ, minU, minV);
		drawQuad231(tessellator, maxX, y, northZ, minU, maxV);
		drawQuad232(tessellator, minX, y, northZ, maxU, maxV);
		drawQuad233(tessellator, minX, y + 1.0F, northZ, maxU, minV);
		drawQuad234(tessellator, maxX, y + 1.0F, southZ, minU, minV);
		linkSite235(tessellator, maxX, y, southZ, minU, maxV);
		linkSite236(tessellator, minX, y, southZ, maxU, maxV);
		linkSite237(tessellator, minX, y + 1.0F, southZ, maxU, minV);
		linkSite238(tessellator, minX, y + 1.0F, southZ, minU, minV);
		linkSite239(tessellator, minX, y, southZ, minU, maxV);
		linkSite240(tessellator, maxX, y, southZ, maxU, maxV);
		linkSite241(tessellator, maxX, y + 1.0F, southZ, maxU, minV);
	}

	// Full height outside liquids, otherwise the metadata level in ninths. The two liquid
	// materials (water and lava) are the LeafMaterial instances.
	private float getFluidHeight(int x, int y, int z) {
		if (!(linkSite242(blockAccess, x, y, z) instanceof LeafMaterial)) {
			return 1.0F;
		}
		return linkSite243(blockAccess, x, y, z) / 9.0F;
	}

	private void renderFaceMinY(Block block, float x, float y, float z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float faceY = y + block.minY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		linkSite244(tessellator, minX, faceY, maxZ, minU, maxV);
		linkSite245(tessellator, minX, faceY, minZ, minU, minV);
		linkSite246(tessellator, maxX, faceY, minZ, maxU, minV);
		linkSite247(tessellator, maxX, faceY, maxZ, maxU, maxV);
	}

	private void renderFaceMaxY(Block block, float x, float y, float z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float faceY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		linkSite248(tessellator, maxX, faceY, maxZ, maxU, maxV);
		linkSite249(tessellator, maxX, faceY, minZ, maxU, minV);
		linkSite250(tessellator, minX, faceY, minZ, minU, minV);
		linkSite251(tessellator, minX, faceY, maxZ, minU, maxV);
	}

	private void renderFaceMinZ(Block block, int x, int y, int z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		// Side textures follow the block height when it lies inside one cell
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float faceZ = z + block.minZ;
		linkSite252(tessellator, minX, maxY, faceZ, maxU, minV);
		linkSite253(tessellator, maxX, maxY, faceZ, minU, minV);
		linkSite254(tessellator, maxX, minY, faceZ, minU, maxV);
		linkSite255(tessellator, minX, minY, faceZ, maxU, maxV);
	}

	private void renderFaceMaxZ(Block block, int x, int y, int z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float faceZ = z + block.maxZ;
		linkSite256(tessellator, minX, maxY, faceZ, minU, minV);
		linkSite257(tessellator, minX, minY, faceZ, minU, maxV);
		linkSite258(tessellator, maxX, minY, faceZ, maxU, maxV);
		linkSite259(tessellator, maxX, maxY, faceZ, maxU, minV);
	}

	private void renderFaceMinX(Block block, int x, int y, int z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float faceX = x + block.minX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		linkSite260(tessellator, faceX, maxY, maxZ, maxU, minV);
		linkSite261(tessellator, faceX, maxY, minZ, minU, minV);
		linkSite262(tessellator, faceX, minY, minZ, minU, maxV);
		linkSite263(tessellator, faceX, minY, maxZ, maxU, maxV);
	}

	private void renderFaceMaxX(Block block, int x, int y, int z, int texture) {
		VertexBatcher tessellator = VertexBatcher.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float faceX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		linkSite264(tessellator, faceX, minY, maxZ, minU, maxV);
		linkSite265(tessellator, faceX, minY, minZ, maxU, maxV);
		linkSite266(tessellator, faceX, maxY, minZ, maxU, minV);
		linkSite267(tessellator, faceX, maxY, maxZ, minU, minV);
	}

	public final void renderBlockOnInventory(Block block) {
		VertexBatcher tessellator = VertexBatcher.instance;
		int renderType;
		if ((renderType = linkSite268(block)) == 0) {
			GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
			linkSite269(tessellator);
			xSite283(0.0F, -1.0F, 0.0F);
			renderFaceMinY(block, 0.0F, 0.0F, 0.0F, indexSite285(block, 0));
			elementSite286(tessellator);
			otherElementSite288(tessellator);
			xSite289(0.0F, 1.0F, 0.0F);
			renderFaceMaxY(block, 0.0F, 0.0F, 0.0F, indexSite290(block, 1));
			elementSite291(tessellator);
			otherElementSite292(tessellator);
			xSite293(0.0F, 0.0F, -1.0F);
			renderFaceMinZ(block, 0, 0, 0, indexSite294(block, 2));
			elementSite295(tessellator);
			otherElementSite296(tessellator);
			xSite297(0.0F, 0.0F, 1.0F);
			renderFaceMaxZ(block, 0, 0, 0, indexSite298(block, 3));
			elementSite299(tessellator);
			otherElementSite300(tessellator);
			xSite301(-1.0F, 0.0F, 0.0F);
			renderFaceMinX(block, 0, 0, 0, indexSite302(block, 4));
			elementSite303(tessellator);
			otherElementSite304(tessellator);
			xSite305(1.0F, 0.0F, 0.0F);
			renderFaceMaxX(block, 0, 0, 0, indexSite306(block, 5));
			elementSite307(tessellator);
			GL11.glTranslatef(0.5F, 0.5F, 0.5F);
			return;
		}
		if (renderType == 1) {
			otherElementSite308(tessellator);
			xSite309(0.0F, -1.0F, 0.0F);
			renderCrossedSquares(block, -1, -0.5F, -0.5F, -0.5F);
			elementSite310(tessellator);
			return;
		}
		if (renderType == 6) {
			otherElementSite311(tessellator);
			xSite312(0.0F, -1.0F, 0.0F);
			renderCrops(block, -1, -0.5F, -0.5F, -0.5F);
			elementSite313(tessellator);
			return;
		}
		if (renderType == 2) {
			otherElementSite314(tessellator);
			xSite315(0.0F, -1.0F, 0.0F);
			renderTorchAtAngle(block, -0.5F, -0.5F, -0.5F, 0.0F, 0.0F);
			elementSite316(tessellator);
		}
	}

	// Links a virtual call site once and caches it in slot 4
	private static Object bootstrapVirtual4(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[4] == null) {
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	private static Object bootstrapVirtual6(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[6] == null) {
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[6];
	}

	private static Object bootstrapVirtual11(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[11] == null) {
			callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[11];
	}

	private static Object bootstrapVirtual5(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[5] == null) {
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(LabelCipher.decode("")), LabelCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[5];
	}

	private static Object bootstrapVirtual8(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[8] == null) {
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[8];
	}

	private static Object bootstrapVirtual12(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[12] == null) {
			callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[12];
	}

	private static Object bootstrapVirtual14(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[14] == null) {
			callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[14];
	}

	// Links a static call site once and caches it in slot 13
	private static Object bootstrapStatic13(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[13] == null) {
			callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""), type).asType(type));
		}
		return callSiteCache[13];
	}

	private static Object bootstrapVirtual7(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[7] == null) {
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[7];
	}

    /**
     * Every linked call here goes through a cached CallSite. The cell index, method type and cast in
     * each wrapper must stay in step, because invokeExact fails when the types differ at all.
     */
    /**
     * Shared by all bootstrapSlot, bootstrapVirtual and bootstrapStatic methods. Whichever bootstrap
     * runs first creates it. Its length of 15 allows slot indices 0 to 14, each filled by one of them.
     */
    private static transient volatile Object[] callSiteCache;

    // Bootstrap methods: each resolves a virtual method from encoded class and method names and caches the call site in its slot.
    private static Object bootstrapSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Each slot index is tied to one bootstrap method. Reusing an index in a new bootstrap
        // would hand back the other method's site.
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        // Once a slot is filled, later calls return it without looking at type. Every site bound
        // to one slot must therefore share one call-site type.
        if (callSiteCache[1] == null) {
            // The call-site type starts with the receiver, but findVirtual expects the method type
            // without it, so parameter 0 is dropped for the lookup. For example, a site typed
            // (Block)int is looked up as ()int. The asType call then brings the handle back to the
            // full site type for exact invocation.
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b2\u5c34")), StringDecoderA.decode("\u64b2"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[1];
    }

    private static Object bootstrapSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[3] == null) {
            // Uses StringTable rather than StringDecoderA. The two decoders are not
            // interchangeable for the same encoded text.
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("\ua09f\u7b08")), StringTable.decode("\ua09a"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[3];
    }

    private static Object bootstrapSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[9] == null) {
            callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b0\u5c3a")), StringDecoderA.decode("\u64b2\u5c38"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[9];
    }

    private static Object bootstrapSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("\ua09f\u7b34")), StringTable.decode("\ua09f"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[2];
    }

    private static Object bootstrapSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[10] == null) {
            callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b7\u5c17")), StringDecoderA.decode("\u64b2"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[10];
    }

    private static Object bootstrapSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[15];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("\u64b0\u5c3a")), StringDecoderA.decode("\u64b1"), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSiteCache[0];
    }

    private static int linkedSite0(Block block) {
        // Cell 0 holds this site, and cell 1 holds the handle of the bootstrap that creates it.
        // Site and handle cells must never share an index.
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap handle comes from cell 1, so the static lookup runs at most once
                // per cell even when several sites share it.
                linked = CallLinkage.keep(0, CallLinkage.site(linkedSite0mh(), MethodHandles.lookup(), "\ua090", linkedSite0mt()), null);
            } catch (LinkageError error) {
                // A LinkageError is passed to keep in place of a site, so the failure is recorded
                // in the cell.
                linked = CallLinkage.keep(0, null, error);
            }
        }

        // invokeExact declares Throwable, so everything is caught here and handed to pass.
        // Throwing its result lets the compiler see that the method does not fall through without
        // a value.
        try {
            // The (int) cast and the Block argument are part of the exact type. Casting to
            // Integer, or passing a subtype-typed variable, would change the expected type and
            // fail at run time.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns the static bootstrap handle for site 0, resolved once and kept in cell 1.
     */
    private static MethodHandle linkedSite0mh() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // The name is matched as it stands against a static method of this class with the
                // bootstrap signature from linkedSite0mt0.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u764e", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                // Checked lookup failures go through failure before being kept, while a
                // LinkageError is kept as is.
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * This is the bootstrap signature (Object, String, MethodType)Object, the same shape as the
     * bootstrapSlot methods. All five handle lookups use it.
     */
    private static MethodType linkedSite0mt0() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Must match linkedSite0's parameters and return type exactly: (Block)int.
     */
    private static MethodType linkedSite0mt() {
        Class[] parameters = new Class[]{Block.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Site in cell 2, with its bootstrap handle in cell 3. linkedSite5, 9, 13, 17 and 21 reuse the
     * same handle and type but keep their own cells, so each has its own call site.
     */
    private static boolean linkedSite1(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle linkedSite1mh() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u937a", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Shared by every boolean site. Its order must follow the call arguments: block, world, x, y,
     * z, side.
     */
    private static MethodType linkedSite1mt() {
        Class[] parameters = new Class[]{Block.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Site in cell 4, with its handle in cell 5. linkedSite6, 10, 14, 18 and 22 reuse the handle
     * and type.
     */
    private static float linkedSite2(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle linkedSite2mh() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ub007", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Five parameters with no side, returning float. It must stay in step with every float
     * wrapper.
     */
    private static MethodType linkedSite2mt() {
        Class[] parameters = new Class[]{Block.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Site in cell 6, with its handle in cell 7. linkedSite7, 11, 15, 19 and 23 reuse the handle
     * and type.
     */
    private static void linkedSite3(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }

        // With a void type, the result must not be cast or returned, or the exact type would no
        // longer match linkedSite3mt.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle linkedSite3mh() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u41e9", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * The return type is Void.TYPE, which is the primitive void and not the Void class.
     */
    private static MethodType linkedSite3mt() {
        Class[] parameters = new Class[]{VertexBatcher.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Site in cell 8, with its handle in cell 9. linkedSite8, 12, 16, 20 and 24 reuse the handle
     * and type.
     */
    private static int linkedSite4(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle linkedSite4mh() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                // This lookup uses the one-letter name as it stands. It is resolved like the other
                // four handle lookups.
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(BlockRenderer.class, "e", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType linkedSite4mt() {
        Class[] parameters = new Class[]{Block.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * From here on, each wrapper takes the next free cell from 10 to 29, one per site. Every
     * fourth wrapper repeats the same kind (boolean, float, void, int), cycling through the four
     * shared handles.
     */
    private static boolean linkedSite5(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                // Reuses linkedSite1mh, so cell 3 is shared. Only the site in cell 10 is new.
                linked = CallLinkage.keep(10, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float linkedSite6(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkedSite7(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int linkedSite8(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean linkedSite9(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float linkedSite10(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkedSite11(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int linkedSite12(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean linkedSite13(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float linkedSite14(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkedSite15(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int linkedSite16(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean linkedSite17(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float linkedSite18(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkedSite19(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int linkedSite20(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean linkedSite21(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float linkedSite22(Block block, World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkedSite23(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 29, the last one of the linkedSite wrappers. A new site needs an index not used by
     * any other wrapper.
     */
    private static int linkedSite24(Block block, World world, int x, int y, int z, int side) {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, CallLinkage.site(linkedSite4mh(), MethodHandles.lookup(), "\u8e73", linkedSite4mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }

        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Each method here links one call site on first use and caches it in its own numbered slot of
     * CallLinkage.cells. Slots 30 to 66 are all taken, each exactly once, and two of them (34 and 58)
     * hold method handles, not call sites. A new entry needs an unused number, or it will read
     * whatever another entry cached there.
     */
    // Each call site is linked on first use and cached in its slot; a linkage failure is cached too.
    private static boolean canRenderSide25(Block block, World world, int x, int y, int z, int side) {
        // Slot 30 belongs to this entry alone. The other canRenderSide entries (slots 35, 39, 43,
        // 47, 51) link the same name and type separately, so each slot links and fails on its own.
        CallLinkage cell = CallLinkage.cells.get(30);
        // Two threads can both find the slot empty and both link it. Which result stays in the
        // slot is decided by keep, and each thread goes on with the cell that keep returned.
        if (cell == null) {
            try {
                // Only LinkageError is caught and cached. Any other exception from site(...)
                // escapes with the slot still null, so the next call tries to link again.
                cell = CallLinkage.keep(30, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(30, null, error);
            }
        }
        try {
            // invokeExact needs the static types here to match linkedSite1mt() exactly,
            // including the (boolean) cast on the result. Casting to Boolean or passing a wider
            // argument type makes the call throw WrongMethodTypeException at run time, not at
            // compile time.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler treat this branch as ending, so no return value
            // is needed after it. Anything the target throws, checked or not, leaves through pass,
            // because the method declares no throws clause.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The ambient-occlusion entries use slots 31, 36, 40, 44, 48, 52, 55, 59, 63 and 66. They all
     * share the name and type, but each keeps its own cached site.
     */
    private static float getAmbientOcclusion26(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(31);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(31, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(31, null, error);
            }
        }
        try {
            // The (float) cast must stay float to match linkedSite2mt() for invokeExact.
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The setColor entries use slots 32, 37, 41, 45, 49, 53, 56, 60 and 64.
     */
    private static void setColor27(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(32);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(32, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(32, null, error);
            }
        }
        // The target returns void, so invokeExact is used as a plain statement. Assigning its
        // result would change the expected return type and break the exact match.
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The light-opacity entries use slots 33, 38, 42, 46, 50, 54 and 65, and all link through the
     * handle kept in slot 34.
     */
    private static int getLightOpacity28(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(33);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(33, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(33, null, error);
            }
        }
        try {
            // The (int) cast is part of the exact type check and must agree with
            // typeLightOpacity().
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Every light-opacity entry calls this while linking, but the lookup result is cached in slot
     * 34, so the lookup itself runs once per cached result.
     */
    private static MethodHandle handleLightOpacity() {
        CallLinkage cell = CallLinkage.cells.get(34);
        if (cell == null) {
            try {
                // findStatic needs a static method of this class with exactly this name and the
                // type from linkedSite0mt0(). Renaming that method or changing its type compiles
                // cleanly and only fails at the first light-opacity call.
                cell = CallLinkage.keep(34, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u5d55", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                // The checked failures of findStatic are turned into a throwable by failure before
                // they are cached. A LinkageError is stored as it is.
                cell = CallLinkage.keep(34, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                cell = CallLinkage.keep(34, null, error);
            }
        }
        // Slot 34 must only ever hold this handle. A call site cached there by another entry would
        // fail this cast.
        return (MethodHandle) cell.get();
    }

    private static MethodType typeLightOpacity() {
        // The type (Block, int) returning int must match the arguments and the (int) cast in every
        // getLightOpacity entry. A new array is built on each call, but this runs only while a
        // slot is first linked.
        Class<?>[] parameters = new Class<?>[]{Block.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * This repeats canRenderSide25 with slot 35. Keeping a separate slot means a failure cached
     * here does not affect slot 30.
     */
    private static boolean canRenderSide29(Block block, World world, int x, int y, int z, int side) {
        CallLinkage cell = CallLinkage.cells.get(35);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(35, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(35, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion30(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(36);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(36, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(36, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor31(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(37);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(37, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(37, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity32(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(38);
        if (cell == null) {
            try {
                // Linking this slot calls handleLightOpacity(), so a failure cached in slot 34
                // also keeps this slot from linking.
                cell = CallLinkage.keep(38, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(38, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean canRenderSide33(Block block, World world, int x, int y, int z, int side) {
        CallLinkage cell = CallLinkage.cells.get(39);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(39, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(39, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion34(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(40);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(40, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(40, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor35(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(41);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(41, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(41, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity36(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(42);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(42, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(42, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean canRenderSide37(Block block, World world, int x, int y, int z, int side) {
        CallLinkage cell = CallLinkage.cells.get(43);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(43, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(43, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion38(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(44);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(44, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(44, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor39(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(45);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(45, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(45, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity40(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(46);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(46, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(46, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean canRenderSide41(Block block, World world, int x, int y, int z, int side) {
        CallLinkage cell = CallLinkage.cells.get(47);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(47, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(47, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion42(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(48);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(48, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(48, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor43(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(49);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(49, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(49, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity44(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(50);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(50, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(50, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean canRenderSide45(Block block, World world, int x, int y, int z, int side) {
        CallLinkage cell = CallLinkage.cells.get(51);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(51, CallLinkage.site(linkedSite1mh(), MethodHandles.lookup(), "\u5216", linkedSite1mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(51, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z, side);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion46(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(52);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(52, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(52, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor47(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(53);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(53, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(53, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity48(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(54);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(54, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(54, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion49(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(55);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(55, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(55, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor50(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(56);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(56, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(56, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The metadata entries use slots 57, 61 and 62, and all link through the handle kept in slot
     * 58.
     */
    private static byte getMetadataAt51(World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(57);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(57, CallLinkage.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(57, null, error);
            }
        }
        try {
            // The (byte) cast must match the byte return in typeMetadataAt(). Reading the result
            // as int here fails the exact type check.
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Every metadata entry calls this while linking. The handle, or the failure, is cached in slot
     * 58, so the lookup result is reused.
     */
    private static MethodHandle handleMetadataAt() {
        CallLinkage cell = CallLinkage.cells.get(58);
        if (cell == null) {
            try {
                // As with slot 34, the target must be a static method of this class with this name
                // and the type from linkedSite0mt0(). A mismatch only shows at the first
                // metadata call.
                cell = CallLinkage.keep(58, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ua889", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                cell = CallLinkage.keep(58, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                cell = CallLinkage.keep(58, null, error);
            }
        }
        // Slot 58 must only hold this handle, or this cast fails.
        return (MethodHandle) cell.get();
    }

    private static MethodType typeMetadataAt() {
        // Changing the byte return here without changing the (byte) casts in the getMetadataAt
        // entries makes every one of them throw WrongMethodTypeException.
        Class<?>[] parameters = new Class<?>[]{World.class, int.class, int.class, int.class};
        return MethodType.methodType(byte.class, parameters);
    }

    private static float getAmbientOcclusion52(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(59);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(59, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(59, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor53(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(60);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(60, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(60, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static byte getMetadataAt54(World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(61);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(61, CallLinkage.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(61, null, error);
            }
        }
        try {
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static byte getMetadataAt55(World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(62);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(62, CallLinkage.site(handleMetadataAt(), MethodHandles.lookup(), "\u855c", typeMetadataAt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(62, null, error);
            }
        }
        try {
            return (byte) ((CallSite) cell.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion56(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(63);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(63, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(63, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setColor57(VertexBatcher batcher, float r, float g, float b) {
        CallLinkage cell = CallLinkage.cells.get(64);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(64, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(64, null, error);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getLightOpacity58(Block block, int meta) {
        CallLinkage cell = CallLinkage.cells.get(65);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(65, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(65, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(block, meta);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float getAmbientOcclusion59(Block block, World world, int x, int y, int z) {
        CallLinkage cell = CallLinkage.cells.get(66);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(66, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                cell = CallLinkage.keep(66, null, error);
            }
        }
        try {
            return (float) ((CallSite) cell.get()).getTarget().invokeExact(block, world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Holds private stubs that each route one call through a CallSite, linked lazily and cached in
     * CallLinkage.cells under a fixed slot number, here 67 to 101. Each slot belongs to exactly one
     * stub or bootstrap getter. If a new stub reuses a slot, it picks up whatever that slot already
     * holds, which may have a different type or kind.
     */
    // Each stub links its call site once and caches the site, or the linkage error, under its own slot.
    private static void setTint(VertexBatcher batcher, float r, float g, float b) {
        // A null cell means slot 67 has not been linked yet. Any other value, whether a site or a
        // stored error, is used as it is.
        CallLinkage linked = CallLinkage.cells.get(67);
        // No lock guards this check-and-link. Two threads can both see null and both link, so
        // linking has to be repeatable.
        if (linked == null) {
            try {
                // The site is built from the shared bootstrap handle, this class's own lookup, the
                // name string passed through unchanged, and linkedSite3mt().
                linked = CallLinkage.keep(67, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                // The LinkageError is stored in place of the site. The slot is then no longer
                // null, so this stub does not try to link again.
                linked = CallLinkage.keep(67, null, error);
            }
        }
        // invokeExact requires the call's static types to equal the site type exactly. Because the
        // call is a bare statement, its result is void. Passing a double, boxing a float or adding
        // a cast changes the call's descriptor and fails at run time with
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, r, g, b);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and CallLinkage.pass lets that leave a method with
            // no throws clause. Exceptions thrown by the target arrive here as well, not only link
            // failures.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern as setTint, in slot 68, but the site returns a value. The call's types are
     * (World, int, int, int) with a boolean result, matching shouldRenderFaceType().
     */
    private static boolean shouldRenderFace(World callsites, int blockType, int neighborType, int faceIndex) {
        CallLinkage linked = CallLinkage.cells.get(68);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(68, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(68, null, error);
            }
        }
        try {
            // The (boolean) cast is part of the call's descriptor. Without it the result type
            // would be Object, which no longer matches shouldRenderFaceType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(callsites, blockType, neighborType, faceIndex);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Caches a bootstrap handle in slot 69, apart from the site slots. This getter casts the
     * cell's value to MethodHandle, while the stubs cast theirs to CallSite. A slot number used
     * for both kinds would fail with ClassCastException.
     */
    private static MethodHandle shouldRenderFaceBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(69);
        if (linked == null) {
            try {
                // MethodHandles.lookup() carries this class's full access, so findStatic can
                // resolve a private static method of BlockRenderer. The method must have exactly
                // linkedSite0mt0(), or findStatic throws NoSuchMethodException.
                linked = CallLinkage.keep(69, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u738b", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                // A ReflectiveOperationException, such as a missing method or denied access, goes
                // through CallLinkage.failure before storing. It then lands in the same error
                // argument that a LinkageError uses.
                linked = CallLinkage.keep(69, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(69, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This list must match the arguments at the call in shouldRenderFace one for one, in order:
     * World, then three ints, with a boolean result.
     */
    private static MethodType shouldRenderFaceType() {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * canRenderBlock1 to canRenderBlock5 link the same name and type, but each has its own slot:
     * 70, 72, 82, 91 and 100. Each call site is therefore linked separately. The bootstrap handle
     * in slot 71 is fetched once and shared by all five.
     */
    private static boolean canRenderBlock1(FireBlock fireBlock, World callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(70);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(70, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(70, null, error);
            }
        }
        try {
            // x, y and z must stay int. Passing a long or an Integer changes the descriptor and
            // breaks invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by canRenderBlock1 to canRenderBlock5. A failed lookup is cached here, so every one
     * of those stubs sees the same outcome.
     */
    private static MethodHandle canRenderBlockBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(71);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(71, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u7294", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(71, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(71, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Order matters: FireBlock, World, then three ints, with a boolean result, exactly as
     * passed in the canRenderBlock stubs.
     */
    private static MethodType canRenderBlockType() {
        Class<?>[] parameters = {FireBlock.class, World.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Identical to canRenderBlock1 apart from slot 72. A copied stub needs its own unused slot so
     * that it links its own site.
     */
    private static boolean canRenderBlock2(FireBlock fireBlock, World callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(72);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(72, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(72, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * drawQuad1 to drawQuad25 differ only in slot: 73, 75 to 81, 83 to 90, 92 to 99, and 101. That
     * range holds 29 numbers, minus 74, 82, 91 and 100, which belong to drawQuadBootstrap and the
     * canRenderBlock stubs, leaving 25.
     */
    private static void drawQuad1(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(73);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(73, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(73, null, error);
            }
        }
        // Void call with a VertexBatcher and five floats. Passing a double literal such as 1.0
        // instead of 1.0f would change the descriptor and fail at run time.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 74 holds the one bootstrap handle shared by all 25 drawQuad stubs. Every drawQuad site
     * is linked through whatever outcome is cached here.
     */
    private static MethodHandle drawQuadBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(74);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(74, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ucee0", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(74, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(74, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * VertexBatcher followed by five floats, in the order u0, v0, u1, v1, brightness, with a void
     * result. This must agree with every drawQuad call.
     */
    private static MethodType drawQuadType() {
        Class<?>[] parameters = {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Slot 75. Each drawQuad stub keeps its own site, so linking one does not link the others.
     */
    private static void drawQuad2(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(75);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(75, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(75, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad3(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(76);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(76, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(76, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad4(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(77);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(77, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(77, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad5(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(78);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(78, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(78, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad6(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(79);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(79, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(79, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad7(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(80);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(80, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(80, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad8(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(81);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(81, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(81, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 82 sits between drawQuad8 at 81 and drawQuad9 at 83. Renumbering any stub must keep
     * every slot distinct.
     */
    private static boolean canRenderBlock3(FireBlock fireBlock, World callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(82);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(82, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(82, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad9(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(83);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(83, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(83, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad10(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(84);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(84, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(84, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad11(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(85);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(85, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(85, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad12(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(86);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(86, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(86, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad13(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(87);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(87, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(87, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad14(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(88);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(88, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(88, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad15(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(89);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(89, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(89, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad16(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(90);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(90, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(90, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 91, between drawQuad16 at 90 and drawQuad17 at 92.
     */
    private static boolean canRenderBlock4(FireBlock fireBlock, World callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(91);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(91, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(91, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad17(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(92);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(92, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(92, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad18(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(93);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(93, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(93, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad19(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(94);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(94, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(94, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad20(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(95);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(95, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(95, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad21(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(96);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(96, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(96, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad22(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(97);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(97, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(97, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad23(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(98);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(98, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(98, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void drawQuad24(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(99);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(99, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(99, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 100, between drawQuad24 at 99 and drawQuad25 at 101.
     */
    private static boolean canRenderBlock5(FireBlock fireBlock, World callsites, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(100);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(100, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(100, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(fireBlock, callsites, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Highest slot of the setTint to drawQuad25 stubs (101). A new stub needs a number not already
     * used in CallLinkage.cells.
     */
    private static void drawQuad25(VertexBatcher batcher, float u0, float v0, float u1, float v1, float brightness) {
        CallLinkage linked = CallLinkage.cells.get(101);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(101, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(101, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, u0, v0, u1, v1, brightness);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Each private static method below is a lazily linked call site with its own slot in
     * CallLinkage.cells. The slot is always the method number plus 10, so callSite92 uses 102 and
     * callSite127 uses 137. A new method needs a slot that no other method uses. Two methods sharing a
     * slot would share whichever site was stored first.
     */
    /**
     * Passes the batcher and five floats to the target of the call site cached in slot 102.
     * Nothing is returned. Every other void method here follows the same steps and differs only in
     * its slot number.
     */
    private static void callSite92(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        // The cell is looked up on every call, and linking happens only while the slot is still
        // empty. The check and the store are not one atomic step, so two threads can both see null
        // and both link. Each then uses the cell that keep hands back to it.
        CallLinkage linked = CallLinkage.cells.get(102);
        // Once keep has stored something for this slot, later calls skip linking, whether linking
        // worked or failed.
        if (linked == null) {
            try {
                // MethodHandles.lookup() has to be called here. The lookup it returns carries the
                // access rights of BlockRenderer, the class that calls it, and the site is
                // resolved with those rights. All the void methods pass the same drawQuadBootstrap()
                // handle, name and drawQuadType() type, so only the slot tells their sites apart.
                linked = CallLinkage.keep(102, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                // A LinkageError is not thrown from here. It is passed to keep with a null site,
                // so the failure is recorded for slot 102 in place of a site. What a later get()
                // does with it is up to CallLinkage.
                linked = CallLinkage.keep(102, null, error);
            }
        }
        // invokeExact needs the call's static types to match the site's type exactly. Here that is
        // a VertexBatcher, five floats and a void result. Passing a double, boxing a float or
        // using the result would throw WrongMethodTypeException at run time instead of failing to
        // compile.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught. Whatever the target or get()
            // throws goes through pass, and the value it returns is thrown. Putting throw in front
            // lets the compiler treat this branch as ending the method.
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite93(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(103);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(103, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(103, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite94(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(104);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(104, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(104, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite95(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(105);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(105, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(105, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite96(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(106);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(106, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(106, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite97(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(107);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(107, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(107, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite98(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(108);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(108, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(108, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Unlike the void methods, this one uses its own handle, name and type (canRenderBlockBootstrap and
     * canRenderBlockType) and returns the target's boolean result. Its arguments are a FireBlock, a
     * World and three ints. Its slot is 109.
     */
    private static boolean callSite99(FireBlock block, World links, int first, int second, int third) {
        CallLinkage linked = CallLinkage.cells.get(109);
        if (linked == null) {
            try {
                // canRenderBlockBootstrap() and canRenderBlockType() must describe the same shape as the invokeExact call
                // below: FireBlock, World and three ints in, boolean out. If the type and
                // the call disagree, the call fails at run time.
                linked = CallLinkage.keep(109, CallLinkage.site(canRenderBlockBootstrap(), MethodHandles.lookup(), "\u6c31", canRenderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(109, null, error);
            }
        }
        // The (boolean) cast is part of the exact call type and does more than convert the result.
        // Without it the call would expect an Object result and would not match a site typed to
        // return boolean.
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block, links, first, second, third);
        } catch (Throwable thrown) {
            // Because this is a throw, the method does not need a return value after the catch,
            // even though it is declared boolean.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 110 comes after slot 109 used by callSite99. The void methods keep the
     * method-number-plus-10 rule across that gap.
     */
    private static void callSite100(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(110);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(110, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(110, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite101(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(111);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(111, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(111, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite102(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(112);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(112, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(112, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite103(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(113);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(113, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(113, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite104(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(114);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(114, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(114, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite105(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(115);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(115, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(115, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite106(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(116);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(116, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(116, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite107(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(117);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(117, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(117, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite108(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(118);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(118, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(118, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite109(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(119);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(119, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(119, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite110(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(120);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(120, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(120, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite111(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(121);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(121, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(121, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite112(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(122);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(122, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(122, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite113(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(123);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(123, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite114(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(124);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(124, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(124, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite115(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(125);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(125, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(125, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite116(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(126);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(126, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(126, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite117(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(127);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(127, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(127, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite118(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(128);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(128, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(128, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite119(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(129);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(129, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(129, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite120(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(130);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(130, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(130, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite121(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(131);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(131, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(131, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite122(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(132);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(132, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(132, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite123(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(133);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(133, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(133, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite124(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(134);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(134, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(134, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite125(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(135);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(135, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(135, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callSite126(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(136);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(136, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(136, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The last slot of the callSite methods is 137. Slots 138 to 316 belong to the wrappers after
     * them, so a new method needs a cell beyond 316 in CallLinkage.cells.
     */
    private static void callSite127(VertexBatcher batcher, float first, float second, float third, float fourth, float fifth) {
        CallLinkage linked = CallLinkage.cells.get(137);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(137, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(137, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher, first, second, third, fourth, fifth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    // Each call site is linked lazily on first use; the linked site or the linkage failure is cached in its cell.
    /**
     * Links on first call, then invokes with the batcher and five floats. It owns cell 138. In
     * this class each cell is the method's number plus ten, e.g. emitQuad128 uses 138 and
     * emitQuad163 uses 173.
     */
    private static void emitQuad128(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        // The cell is read without a lock, so two threads can both find it empty and both link.
        // Each then goes on with whatever keep returns, not with the site it built itself.
        CallLinkage linked = CallLinkage.cells.get(138);
        // Once the cell holds anything, linking is skipped on every later call. A kept failure is
        // never retried by this method.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so it has to be called right here.
                // The site is then linked with this class's access. Moving the call into a helper
                // in another class would link with that class's access instead.
                linked = CallLinkage.keep(138, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is kept. Any other exception from site escapes before keep
                // runs, so nothing is stored here and the next call tries to link again.
                linked = CallLinkage.keep(138, null, error);
            }
        }

        // invokeExact matches the static types at this call exactly. The batcher, five float
        // arguments and a void result must equal drawQuadType(), or the call throws
        // WrongMethodTypeException; no conversion is done. Passing a double or a boxed value here
        // would change the type and break the call.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and this method declares no throws, so pass must
            // hand back an unchecked type. Throwing its result also tells the compiler that
            // nothing follows the catch, so no return is needed after it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same as emitQuad128 but on cell 139. It links the same name and type, yet keeps its own
     * cell, so each of these methods is linked and cached on its own.
     */
    private static void emitQuad129(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(139, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(139, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad130(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(140, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(140, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad131(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad132(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad133(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad134(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad135(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad136(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad137(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad138(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(148, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(148, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad139(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad140(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad141(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad142(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad143(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad144(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(154, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(154, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad145(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(155, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(155, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad146(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(156, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(156, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad147(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(157, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(157, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 158. Links the shade site on first use and returns its int result for a Block and an
     * int.
     */
    private static int blockShade148(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(158, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(158, null, error);
            }
        }

        try {
            // The (int) cast is part of the exact call type, because it sets the expected return
            // to int, which typeLightOpacity() must match. Dropping the cast or casting to Integer
            // changes the type and makes the call fail.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 159. Takes a Block, a World and three ints, and returns a float.
     */
    private static float blockBrightness149(Block p0, World p1, int p2, int p3, int p4) {
        CallLinkage linked = CallLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(159, CallLinkage.site(linkedSite2mh(), MethodHandles.lookup(), "\u816f", linkedSite2mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(159, null, error);
            }
        }

        try {
            // As with the int cast in blockShade148, the (float) cast fixes the return type, which
            // linkedSite2mt() must match exactly.
            return (float)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 160. Takes a batcher and three floats; the void result and these parameter types must
     * match linkedSite3mt() exactly.
     */
    private static void emitVertex150(VertexBatcher p0, float p1, float p2, float p3) {
        CallLinkage linked = CallLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(160, CallLinkage.site(linkedSite3mh(), MethodHandles.lookup(), "\u6f54", linkedSite3mt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(160, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 161. isOpaque156 and isOpaque161 link the same name and type in cells 166 and 171, each
     * separately.
     */
    private static boolean isOpaque151(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(161, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(161, null, error);
            }
        }

        try {
            // The boolean cast sets the expected return, so shouldRenderFaceType() must return exactly
            // boolean, not Boolean.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Each method must own a cell no other method uses. A cell already filled for a different type
     * is found non-null, so linking is skipped, and invokeExact then fails on the mismatched site.
     * Cell 162 continues the numbering past the shade, light, vertex and opaque methods.
     */
    private static void emitQuad152(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(162, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(162, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad153(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(163, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(163, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad154(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(164, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(164, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad155(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(165, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(165, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isOpaque156(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(166, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(166, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad157(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(167, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(167, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad158(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(168, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(168, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad159(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(169, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(169, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad160(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(170, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(170, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isOpaque161(World p0, int p1, int p2, int p3) {
        CallLinkage linked = CallLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(171, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(171, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void emitQuad162(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(172, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(172, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 173 is the highest cell of the emitQuad wrappers. Cells 174 to 316 belong to the
     * wrappers after them.
     */
    private static void emitQuad163(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
        CallLinkage linked = CallLinkage.cells.get(173);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(173, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(173, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Every wrapper keeps its bound CallSite or MethodHandle in its own slot of CallLinkage.cells. The
     * slot number, not the method name, decides which cached entry a call reads. Two wrappers given
     * the same number would share one binding, and a slot holding the wrong kind of object breaks the
     * cast at the call.
     */
    // Each call site is bound on first use and cached by its slot number; a failed
    // binding is cached as well and rethrown on every later call.
    private static void batchCall164(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        // Slots run 10 above the wrapper's suffix from batchCall164 through targetCall192, so 164
        // uses 174 and 192 uses 202. Slot 203 belongs to targetMethod, so from batchCall193 on the
        // gap is 11: 193 uses 204 and 198 uses 209.
        CallLinkage linked = CallLinkage.cells.get(174);
        if (linked == null) {
            try {
                // The bound site is stored with a null error. Only a LinkageError thrown while
                // binding is stored as a failure. Any other exception from CallLinkage.site leaves the
                // slot empty here, so the next call tries to bind again.
                linked = CallLinkage.keep(174, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(174, null, error);
            }
        }
        // invokeExact needs the call's static type to equal the site's type exactly. Here that is
        // (VertexBatcher, float, float, float, float, float) returning void. Passing a double or
        // adding a cast on the result gives a WrongMethodTypeException at run time, not a compile
        // error.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so everything the target throws, checked
            // or not, goes through CallLinkage.pass. Writing it as a throw lets the compiler treat the
            // method as ending here.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This is identical to batchCall164 apart from the slot. Each batch wrapper binds and caches
     * its own site even though name, handle source and type are the same. So the first call
     * through each one binds once, and a later call never reads another wrapper's site.
     */
    private static void batchCall165(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(175, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(175, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern as the batch wrappers, but bound through shouldRenderFaceBootstrap() under its own name. The
     * call type is (World, int, int, int) returning boolean.
     */
    private static boolean solidCall166(World w, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(176, CallLinkage.site(shouldRenderFaceBootstrap(), MethodHandles.lookup(), "\u60eb", shouldRenderFaceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(176, null, error);
            }
        }
        try {
            // The result cast must stay the primitive (boolean). Casting to Boolean or Object
            // changes the call type, and the call then fails with a WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(w, x, y, z);
        } catch (Throwable thrown) {
            // Because the failure path ends in a throw, no return value is needed after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall167(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(177, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(177, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall168(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(178);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(178, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(178, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall169(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(179);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(179, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(179, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall170(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(180);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(180, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Bound through handleLightOpacity() under a third name. The call type is (Block, int) returning int.
     */
    private static int blockCall171(Block b, int m) {
        CallLinkage linked = CallLinkage.cells.get(181);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(181, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(181, null, error);
            }
        }
        try {
            // As with the boolean wrapper, the result cast must stay a primitive (int) to keep the
            // exact call type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(b, m);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall172(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(182, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(182, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall173(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(183, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(183, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall174(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(184, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(184, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall175(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(185);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(185, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(185, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall176(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(186, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(186, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall177(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(187, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(187, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall178(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(188);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(188, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(188, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall179(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(189);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(189, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(189, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall180(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(190, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall181(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(191, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall182(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(192, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall183(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(193);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(193, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(193, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall184(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(194);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(194, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(194, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall185(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(195);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(195, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(195, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall186(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(196);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(196, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(196, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall187(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(197);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(197, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(197, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall188(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(198);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(198, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(198, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall189(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(199);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(199, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(199, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall190(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(200);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(200, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(200, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall191(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(201);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(201, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(201, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 202 holds the site. The handle used to bind it comes from targetMethod(), which is
     * cached separately in slot 203. So the first call here may fill two slots.
     */
    private static int targetCall192(Block b, int x, int y) {
        CallLinkage linked = CallLinkage.cells.get(202);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(202, CallLinkage.site(targetMethod(), MethodHandles.lookup(), "\uf9f0", targetMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(202, null, error);
            }
        }
        try {
            // The arguments must be passed as Block, int, int, and the result cast must stay a
            // primitive (int), to match targetMethodType() exactly.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(b, x, y);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Finds a static method of this class whose type is linkedSite0mt0(). The handle is kept
     * in slot 203, so after a successful lookup findStatic is not run again.
     */
    private static MethodHandle targetMethod() {
        // Slot 203 holds a MethodHandle, not a CallSite. No wrapper may read this slot through the
        // (CallSite) cast, or the call fails with a ClassCastException.
        CallLinkage linked = CallLinkage.cells.get(203);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so this lookup carries
                // BlockRenderer's own access. That is what lets findStatic reach members of this
                // class that other classes cannot see. Moving this call into another class changes
                // what it can find.
                linked = CallLinkage.keep(203, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u6917", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                // NoSuchMethodException and IllegalAccessException are checked, so they are
                // wrapped through CallLinkage.failure before being stored. A LinkageError is stored as
                // thrown.
                linked = CallLinkage.keep(203, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(203, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This type must equal the one targetCall192 uses at its invokeExact call. Changing either
     * side alone makes every call through slot 202 fail.
     */
    private static MethodType targetMethodType() {
        // int.class is the primitive type, not Integer. A boxed type here would no longer match
        // the int arguments and int result at the call.
        Class<?>[] parameters = {Block.class, int.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * From here each slot is 11 above the suffix, because slot 203 is already taken by
     * targetMethod.
     */
    private static void batchCall193(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(204);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(204, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(204, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall194(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(205);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(205, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(205, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall195(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(206);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(206, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(206, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall196(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(207);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(207, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(207, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall197(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(208);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(208, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(208, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void batchCall198(VertexBatcher t, float i, float c, float s, float c0, float s0) {
        CallLinkage linked = CallLinkage.cells.get(209);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(209, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(209, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(t, i, c, s, c0, s0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Each helper routes one call through a lazily linked call site held in a numbered CallLinkage
     * slot. The slot number is always the helper's suffix plus 11: drawQuad199 uses 210, and
     * drawQuad234 uses 245. Every drawQuad helper links with the same handle, name and type, but each
     * keeps its own slot, so each caches its own call site or failure.
     */
    // Each call site is linked lazily on first use and cached in its own slot; a linkage failure is cached too.
    private static void drawQuad199(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 210 belongs to this helper alone. Reusing a number from another helper would make
        // both share whatever was stored first, including a cached failure.
        CallLinkage linkage = CallLinkage.cells.get(210);
        // Null means neither a call site nor a linkage failure has been stored for slot 210 yet,
        // so linking happens on this call.
        if (linkage == null) {
            try {
                // MethodHandles.lookup() carries BlockRenderer's own access rights, so linking is
                // checked against this class. Moving the helper to another class changes what the
                // link can reach. The type from drawQuadType has to agree with the exact argument
                // types passed to invokeExact below.
                linkage = CallLinkage.keep(210, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                // Only a LinkageError is recorded in the slot. Any other throwable from linking
                // propagates before keep is reached. That leaves the slot null, so the next call
                // tries to link again.
                linkage = CallLinkage.keep(210, null, linkageError);
            }
        }
        // invokeExact matches the static argument types exactly: one VertexBatcher, five floats,
        // and a void result. Changing a parameter to double or Object, or using the call as a
        // value, makes the call fail at run time even if the code still compiles.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            // invokeExact is declared to throw Throwable, so everything is caught here and handed
            // to pass. Throwing what pass returns tells the compiler that control never continues
            // past this point.
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad200(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // This is slot 211, which is 200 plus 11.
        CallLinkage linkage = CallLinkage.cells.get(211);
        if (linkage == null) {
            try {
                // Same handle, name and type as drawQuad199. Only the slot number differs.
                linkage = CallLinkage.keep(211, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(211, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad201(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(212);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(212, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(212, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad202(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(213);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(213, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(213, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad203(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(214);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(214, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(214, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad204(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(215);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(215, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(215, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad205(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(216);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(216, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(216, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad206(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(217);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(217, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(217, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad207(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(218);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(218, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(218, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad208(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(219);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(219, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(219, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper takes slot 220, which is 209 plus 11. It is the one helper in the class with a
     * different signature and link inputs, but it still follows the suffix-plus-11 numbering.
     */
    private static int getBlockTint209(final Block block, final int level, final int face) {
        // Slot 220 and slot 202 (targetCall192) are the only ones linked with targetMethod and
        // targetMethodType, each in its own slot. Sharing one with a
        // drawQuad helper would mix call sites of different types in one slot.
        CallLinkage linkage = CallLinkage.cells.get(220);
        if (linkage == null) {
            try {
                // The type from targetMethodType has to agree with (Block, int, int) returning int,
                // which is the shape of the invokeExact call below.
                linkage = CallLinkage.keep(220, CallLinkage.site(targetMethod(), MethodHandles.lookup(), "\uf9f0", targetMethodType()), null);
            } catch (final LinkageError linkageError) {
                // As in the drawQuad helpers, only a LinkageError is cached. Any other throwable
                // leaves slot 220 empty for a retry on the next call.
                linkage = CallLinkage.keep(220, null, linkageError);
            }
        }
        try {
            // The (int) cast is part of the call's type, not a conversion. Without it the symbolic
            // return type becomes Object, which does not compile as an int return and does not
            // match an int-returning target.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(block, level, face);
        } catch (final Throwable failure) {
            // The throw keeps every path out of this method either returning an int or ending
            // abruptly. A plain call to pass here would leave the method without a return value on
            // that path.
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper takes slot 221, not 220, because 220 belongs to getBlockTint209. The
     * suffix-plus-11 rule still holds.
     */
    private static void drawQuad210(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 221 matches 210 plus 11.
        CallLinkage linkage = CallLinkage.cells.get(221);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(221, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(221, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad211(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(222);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(222, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(222, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad212(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(223);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(223, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(223, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad213(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(224);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(224, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(224, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad214(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(225);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(225, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(225, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad215(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(226);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(226, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(226, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad216(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(227);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(227, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(227, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad217(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(228);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(228, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(228, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad218(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(229);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(229, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(229, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad219(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(230);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(230, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(230, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad220(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(231);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(231, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(231, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad221(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(232);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(232, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(232, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad222(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(233);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(233, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(233, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad223(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(234);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(234, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(234, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad224(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(235);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(235, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(235, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad225(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(236);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(236, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(236, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad226(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(237);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(237, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(237, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad227(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(238);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(238, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(238, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad228(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(239);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(239, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(239, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad229(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(240);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(240, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(240, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad230(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(241);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(241, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(241, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad231(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(242);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(242, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(242, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad232(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(243);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(243, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(243, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static void drawQuad233(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        CallLinkage linkage = CallLinkage.cells.get(244);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(244, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(244, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * This helper uses the highest slot of the drawQuad199 to drawQuad234 helpers, 245. Its suffix
     * 234 plus 11 gives 245, and slot 246 belongs to linkSite235.
     */
    private static void drawQuad234(final VertexBatcher batcher, final float textureFace, final float x, final float y, final float mask, final float colorIndex) {
        // Slot 245 is the last one read and stored by this class.
        CallLinkage linkage = CallLinkage.cells.get(245);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(245, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\ub27a", drawQuadType()), null);
            } catch (final LinkageError linkageError) {
                linkage = CallLinkage.keep(245, null, linkageError);
            }
        }
        // Like every drawQuad helper, the call passes exactly one VertexBatcher and five floats
        // with no result, so it stays consistent with drawQuadType.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(batcher, textureFace, x, y, mask, colorIndex);
        } catch (final Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Each call out of this class goes through a private static stub that keeps its state in a
     * numbered CallLinkage cell. The cells used here run from 246 to 281, and each number belongs to
     * exactly one method. A new stub needs an unused number, because two stubs sharing a cell would
     * share whatever was stored there first.
     */
    // Each site links its call site on first use, caches it in its CallLinkage slot, then invokes the target.
    private static void linkSite235(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Cell 246 belongs to this stub alone. A null entry sends this first call through linking
        // before the invoke below.
        CallLinkage s = CallLinkage.cells.get(246);
        if (s == null) {
            try {
                // The invoke below passes a VertexBatcher and five floats and uses no result. The
                // type built by drawQuadType must describe exactly that shape, because
                // invokeExact accepts no conversion between the call and the site's type.
                s = CallLinkage.keep(246, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                // A LinkageError from linking is caught and handed to keep in place of a site, so
                // it does not escape from this block.
                s = CallLinkage.keep(246, null, linkError);
            }
        }
        // The result of invokeExact is neither cast nor assigned, so its symbolic return type is
        // void. Storing or casting it would change that type, and the call would then throw
        // WrongMethodTypeException.
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            // invokeExact declares Throwable, which this method cannot throw. The value from pass
            // is thrown instead, and the throw statement also tells the compiler that the method
            // ends here.
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite236(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 247; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(247);
        if (s == null) {
            try {
                s = CallLinkage.keep(247, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(247, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite237(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 248; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(248);
        if (s == null) {
            try {
                s = CallLinkage.keep(248, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(248, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite238(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 249; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(249);
        if (s == null) {
            try {
                s = CallLinkage.keep(249, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(249, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite239(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 250; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(250);
        if (s == null) {
            try {
                s = CallLinkage.keep(250, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(250, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite240(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 251; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(251);
        if (s == null) {
            try {
                s = CallLinkage.keep(251, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(251, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite241(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 252; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(252);
        if (s == null) {
            try {
                s = CallLinkage.keep(252, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(252, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static Material linkSite242(World gate, int localX, int localY, int localZ) {
        // Uses cell 253. This site is linked through bootstrapHandle11 and typed by
        // bootstrapType12, not the handle and type the vertex stubs use.
        CallLinkage s = CallLinkage.cells.get(253);
        if (s == null) {
            try {
                s = CallLinkage.keep(253, CallLinkage.site(bootstrapHandle11(), MethodHandles.lookup(), "\u6027", bootstrapType12()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(253, null, linkError);
            }
        }
        try {
            // The (Material) cast is part of the exact call type. The arguments, a World
            // and three ints, must match bootstrapType12 in count and order, or invokeExact throws
            // WrongMethodTypeException.
            return (Material) ((CallSite) s.get()).getTarget().invokeExact(gate, localX, localY, localZ);
        } catch (Throwable throwable) {
            // Because this is a throw statement, the method needs no return after the catch.
            throw CallLinkage.pass(throwable);
        }
    }

    // Resolves the bootstrap method by name on this class once and caches the handle.
    private static MethodHandle bootstrapHandle11() {
        // Cell 254 sits between the call-site cells, so handle caches and call sites share one
        // numbering.
        CallLinkage s = CallLinkage.cells.get(254);
        if (s == null) {
            try {
                // A lookup created inside BlockRenderer can reach this class's private static
                // methods, so the bootstrap may be private. Its signature must equal
                // linkedSite0mt0 exactly, or findStatic fails.
                s = CallLinkage.keep(254, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u9963", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException reflection) {
                // findStatic reports a missing or inaccessible method as a checked
                // ReflectiveOperationException. That is converted through failure before keep
                // stores it, while a LinkageError is stored as it is.
                s = CallLinkage.keep(254, null, CallLinkage.failure(reflection));
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(254, null, linkError);
            }
        }
        // Once the cell is filled, later calls skip the lookup and only return the cached handle.
        return (MethodHandle) s.get();
    }

    /**
     * The parameter order here is the argument order in linkSite242's invokeExact call. Reordering
     * either side, or changing int to Integer, breaks the exact match.
     */
    private static MethodType bootstrapType12() {
        Class<?>[] parameters = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(Material.class, parameters);
    }

    private static byte linkSite243(World gate, int localX, int localY, int localZ) {
        // Uses cell 255. This site is linked through handleMetadataAt and typeMetadataAt.
        CallLinkage s = CallLinkage.cells.get(255);
        if (s == null) {
            try {
                s = CallLinkage.keep(255, CallLinkage.site(handleMetadataAt(), MethodHandles.lookup(), "\u855C", typeMetadataAt()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(255, null, linkError);
            }
        }
        try {
            // The (byte) cast fixes the symbolic return type as byte. Casting to int instead would
            // not match the site, even though byte widens to int in plain Java.
            return (byte) ((CallSite) s.get()).getTarget().invokeExact(gate, localX, localY, localZ);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite244(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 256; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(256);
        if (s == null) {
            try {
                s = CallLinkage.keep(256, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(256, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite245(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 257; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(257);
        if (s == null) {
            try {
                s = CallLinkage.keep(257, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(257, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite246(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 258; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(258);
        if (s == null) {
            try {
                s = CallLinkage.keep(258, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(258, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite247(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 259; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(259);
        if (s == null) {
            try {
                s = CallLinkage.keep(259, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(259, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite248(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 260; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(260);
        if (s == null) {
            try {
                s = CallLinkage.keep(260, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(260, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite249(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 261; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(261);
        if (s == null) {
            try {
                s = CallLinkage.keep(261, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(261, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite250(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 262; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(262);
        if (s == null) {
            try {
                s = CallLinkage.keep(262, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(262, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite251(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 263; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(263);
        if (s == null) {
            try {
                s = CallLinkage.keep(263, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(263, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite252(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 264; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(264);
        if (s == null) {
            try {
                s = CallLinkage.keep(264, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(264, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite253(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 265; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(265);
        if (s == null) {
            try {
                s = CallLinkage.keep(265, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(265, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite254(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 266; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(266);
        if (s == null) {
            try {
                s = CallLinkage.keep(266, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(266, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite255(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 267; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(267);
        if (s == null) {
            try {
                s = CallLinkage.keep(267, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(267, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite256(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 268; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(268);
        if (s == null) {
            try {
                s = CallLinkage.keep(268, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(268, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite257(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 269; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(269);
        if (s == null) {
            try {
                s = CallLinkage.keep(269, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(269, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite258(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 270; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(270);
        if (s == null) {
            try {
                s = CallLinkage.keep(270, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(270, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite259(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 271; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(271);
        if (s == null) {
            try {
                s = CallLinkage.keep(271, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(271, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite260(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 272; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(272);
        if (s == null) {
            try {
                s = CallLinkage.keep(272, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(272, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite261(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 273; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(273);
        if (s == null) {
            try {
                s = CallLinkage.keep(273, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(273, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite262(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 274; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(274);
        if (s == null) {
            try {
                s = CallLinkage.keep(274, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(274, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite263(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 275; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(275);
        if (s == null) {
            try {
                s = CallLinkage.keep(275, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(275, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite264(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 276; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(276);
        if (s == null) {
            try {
                s = CallLinkage.keep(276, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(276, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite265(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 277; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(277);
        if (s == null) {
            try {
                s = CallLinkage.keep(277, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(277, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite266(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 278; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(278);
        if (s == null) {
            try {
                s = CallLinkage.keep(278, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(278, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite267(VertexBatcher option, float texX0, float texY0,
                                    float texX1, float texY1, float lightColor) {
        // Uses cell 279; otherwise identical to linkSite235.
        CallLinkage s = CallLinkage.cells.get(279);
        if (s == null) {
            try {
                s = CallLinkage.keep(279, CallLinkage.site(drawQuadBootstrap(), MethodHandles.lookup(), "\uB27A", drawQuadType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(279, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(option, texX0, texY0, texX1, texY1, lightColor);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static int linkSite268(Block blockType) {
        // Uses cell 280. This site is linked through linkedSite0mh and linkedSite0mt, and it
        // takes a single Block.
        CallLinkage s = CallLinkage.cells.get(280);
        if (s == null) {
            try {
                s = CallLinkage.keep(280, CallLinkage.site(linkedSite0mh(), MethodHandles.lookup(), "\uA090", linkedSite0mt()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(280, null, linkError);
            }
        }
        try {
            // The (int) cast fixes the return type as int, so the site must be typed as taking one
            // Block and returning int.
            return (int) ((CallSite) s.get()).getTarget().invokeExact(blockType);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    private static void linkSite269(VertexBatcher optLo) {
        // Uses cell 281. This site is linked through otherElementBootstrap and elementType, and it
        // takes one VertexBatcher.
        CallLinkage s = CallLinkage.cells.get(281);
        if (s == null) {
            try {
                s = CallLinkage.keep(281, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uCE53", elementType()), null);
            } catch (LinkageError linkError) {
                s = CallLinkage.keep(281, null, linkError);
            }
        }
        try {
            ((CallSite) s.get()).getTarget().invokeExact(optLo);
        } catch (Throwable throwable) {
            throw CallLinkage.pass(throwable);
        }
    }

    /**
     * Each private static helper below links one call site or bootstrap handle on first use and stores
     * it in its own cell of CallLinkage.cells, numbered 282 to 316. A cell number must belong to one
     * helper only, or two helpers would share whatever was stored there first.
     */
    /**
     * Looks up the bootstrap handle once, and every otherElementSite helper shares it. A failed
     * lookup is stored too, so every later call rethrows the same LinkageError instead of
     * retrying.
     */
    private static MethodHandle otherElementBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(282);
        if (linked == null) {
            try {
                // A ReflectiveOperationException is turned into the matching LinkageError, so both
                // kinds of failure can be stored in a cell and rethrown unchecked.
                linked = CallLinkage.keep(282, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u5ed4", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(282, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(282, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Every element site is linked with this type, and CallLinkage.site rejects a CallSite whose
     * target type is not exactly equal to it.
     */
    private static MethodType elementType() {
        Class<?>[] parameters = {VertexBatcher.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Each xSite helper has its own cell, so every helper gets a separate CallSite from its own
     * bootstrap call, even with the same name "x" and type. They all share the one bootstrap
     * handle in cell 284.
     */
    private static void xSite283(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(283);
        if (linked == null) {
            try {
                // A LinkageError from the bootstrap handle lookup or from the bootstrap call is
                // recorded in this cell. Any other Error passes through unrecorded and leaves the
                // cell empty, so the next call links again.
                linked = CallLinkage.keep(283, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(283, null, error);
            }
        }
        // invokeExact needs the static types at the call to match the target type exactly: three
        // float arguments and a void statement here. Changing an argument type or using a result
        // throws WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            // pass rethrows the target's throwable unchanged, checked exceptions included, even
            // though this method declares none.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 284, shared by every xSite helper, so it is looked up only once.
     */
    private static MethodHandle xBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(284);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(284, MethodHandles.lookup().findStatic(BlockRenderer.class, "\u15f2", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(284, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(284, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType floatTripleType() {
        Class<?>[] parameters = {float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int indexSite285(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(285);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(285, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(285, null, error);
            }
        }
        try {
            // The (int) cast is part of the exact call type: the call is typed as taking
            // Block and int and returning int. Without the cast the call would return Object
            // and no longer match the site's target.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * elementSite and otherElementSite helpers take the same type but link through different
     * bootstrap handles, in cells 287 and 282, and under different names.
     */
    private static void elementSite286(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(286);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(286, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(286, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 287, shared by every elementSite helper.
     */
    private static MethodHandle elementBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(287);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(287, MethodHandles.lookup().findStatic(BlockRenderer.class, "\ud726", linkedSite0mt0()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(287, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(287, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static void otherElementSite288(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(288);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(288, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(288, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite289(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(289);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(289, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexSite290(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(290);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(290, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(290, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite291(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(291);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(291, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(291, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite292(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(292);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(292, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(292, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite293(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(293);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(293, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(293, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexSite294(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(294);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(294, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(294, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite295(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(295);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(295, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(295, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite296(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(296, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(296, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite297(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(297, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(297, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexSite298(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(298);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(298, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(298, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite299(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(299, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(299, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite300(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(300);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(300, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(300, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite301(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(301);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(301, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(301, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexSite302(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(302);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(302, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(302, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite303(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(303);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(303, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(303, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite304(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(304);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(304, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(304, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite305(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(305);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(305, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(305, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexSite306(Block p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(306);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(306, CallLinkage.site(handleLightOpacity(), MethodHandles.lookup(), "\u7e90", typeLightOpacity()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(306, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite307(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(307);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(307, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(307, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite308(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(308);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(308, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(308, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite309(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(309);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(309, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(309, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite310(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(310);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(310, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(310, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite311(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(311);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(311, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(311, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite312(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(312);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(312, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(312, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite313(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(313);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(313, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(313, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void otherElementSite314(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(314);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(314, CallLinkage.site(otherElementBootstrap(), MethodHandles.lookup(), "\uce53", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(314, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void xSite315(float p0, float p1, float p2) {
        CallLinkage linked = CallLinkage.cells.get(315);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(315, CallLinkage.site(xBootstrap(), MethodHandles.lookup(), "x", floatTripleType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(315, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void elementSite316(VertexBatcher p0) {
        CallLinkage linked = CallLinkage.cells.get(316);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(316, CallLinkage.site(elementBootstrap(), MethodHandles.lookup(), "\u80af", elementType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(316, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    // Lazily linked call sites and handles, one cell each; the first successful or failed link wins.
    private static final class CallLinkage {
        /**
         * Cells 0 to 316 each belong to one helper. A cell number must stay below 317, or get and
         * compareAndSet throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(317);
        final Object value;
        final LinkageError error;

        /**
         * The callers here set exactly one of value and error, and get decides by error alone.
         */
        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores only if the cell is still empty and returns whatever the cell then holds. When
         * two threads link at once both may run the bootstrap, but both get back the one result
         * stored first, so a cell never changes once set.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the same stored error object on every call, so a cell that failed to link keeps
         * failing.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are the lookup, the name and the MethodType, in that order, and the check
         * below reads the type from arguments[2].
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Compared with equals, so a target that asType could convert is still rejected.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Links a constant instead of a call site. The bootstrap must take at least two parameters
         * with a Lookup first. Its result goes through an identity handle of the class in
         * arguments[2], which casts or unboxes it, so a value of the wrong type fails there.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure onto the LinkageError that a linked call would raise.
         * If the cause is already a LinkageError, that cause is returned itself without a wrapper.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Default for any other reflective failure. The checks below replace it for the three
            // exception types they name, and those types are distinct, so at most one applies.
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
            // Keeps the original detail as the cause: the underlying cause when there is one,
            // otherwise the reflective exception itself. For example, a NoSuchMethodException with
            // no cause becomes a NoSuchMethodError caused by that exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call, and the unchecked cast does nothing
            // at run time, so checked exceptions escape undeclared. The method never returns. Its
            // return type only lets callers write throw pass(...), so the compiler sees the catch
            // block end.
            throw (T) thrown;
        }
    }
}
