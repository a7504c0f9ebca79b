/*
 * Keeps live particles in three lists, advances them every update, removes the dead ones and draws
 * them, and creates terrain particles when a block is broken or hit. A particle enters through
 * addParticle, which asks a linked call for its list index. updateParticles ticks every list in
 * order and drops dead entries in place. renderParticles draws lists 0 and 1, each under its own
 * bound texture inside a begin/end batch pair, and renderFlatParticles draws list 2 with zeroed
 * view values and no bind or batch bracket. Calls to particle, texture, batcher, world and random
 * methods go through private static helpers that link a call site on first use and cache it, or
 * its linking error, in one shared static cell array.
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

/**
 * The three particle lists are plain ArrayList instances read and written without synchronization
 * by add, update, render and setWorld alike.
 */
public final class ParticleManager {
    /**
     * Stays null when the constructor gets null and setWorld has not yet run; the block-effect
     * methods pass it on to the block lookup and to every TerrainParticle they build.
     */
    private World world;
    /**
     * Indexed by layer 0 to 2: lists 0 and 1 are drawn by renderParticles with a texture each, and
     * list 2 by renderFlatParticles. The lists are raw, so each read is cast to SmokeParticle and
     * a stored object of another type fails at that cast.
     */
    private List[] particleLists = new List[3];
    private TextureManager textureManager;
    /**
     * Only addBlockHitEffect draws from this generator, to scatter hit particles across the
     * block's bounds.
     */
    private Random random = new Random();
    /**
     * Created with 12 slots by whichever bootstrap method runs first, and each bootstrap method
     * fills and returns one fixed slot, so slots 0 to 11 each belong to exactly one of them.
     */
    private static transient volatile Object[] callSiteCache;
    
    public ParticleManager(World world, TextureManager textureManager) {
        // A null argument leaves the field as it was, which in a fresh object is null, so a
        // manager built with null has no world until setWorld is called.
        if (world != null) {
            this.world = world;
        }
        
        this.textureManager = textureManager;
        
        // Every layer gets its own empty list here, so add, update and render never see a null
        // list.
        for (int layer = 0; layer < 3; ++layer) {
            this.particleLists[layer] = new ArrayList();
        }
        
    }
    
    /**
     * The layer comes from a linked call and is used directly as an array index, so a value
     * outside 0 to 2 throws ArrayIndexOutOfBoundsException. Nothing checks for duplicates, so
     * adding the same particle twice makes it tick and draw twice.
     */
    public final void addParticle(SmokeParticle particle) {
        int layer = layerOf(particle);
        this.particleLists[layer].add(particle);
    }
    
    public final void updateParticles() {
        for (int layer = 0; layer < 3; layer++) {
            // The size is read again on every pass because removals shrink the list while it is
            // being walked.
            for (int index = 0; index < this.particleLists[layer].size(); index++) {
                SmokeParticle particle;
                // The tick runs before the dead check, so a particle that dies during this tick
                // leaves the list in the same pass.
                tickParticle(particle = (SmokeParticle) this.particleLists[layer].get(index));
                if (particle.dead) {
                    // Stepping the index back makes the element that shifts into the freed slot
                    // the next one ticked. For example, with [a, b, c] and b dead at index 1, the
                    // list becomes [a, c], the index drops to 0 and the loop step brings it to 1,
                    // so c is still ticked.
                    this.particleLists[layer].remove(index--);
                }
            }
        }
    }
    
    public final void renderParticles(Entity viewer, float partialTicks) {
        // Degrees become radians by multiplying by pi over 180, so a yaw of 90 gives about
        // 1.5707964. The sines and cosines are worked out once per frame and shared by every
        // particle drawn below.
        float yawCos = cosYaw(viewer.rotYaw * 3.1415927F / 180.0F);
        float yawSin = sinYaw(viewer.rotYaw * 3.1415927F / 180.0F);
        // offsetX is -sin(yaw) * sin(pitch) and offsetZ is cos(yaw) * sin(pitch). Both pitch sines
        // link to the same sine bootstrap as sinYaw but each keeps its own cached site.
        float offsetX = -yawSin * sinPitchForX(viewer.rotPitch * 3.1415927F / 180.0F);
        float offsetZ = yawCos * sinPitchForZ(viewer.rotPitch * 3.1415927F / 180.0F);
        float pitchCos = cosPitch(viewer.rotPitch * 3.1415927F / 180.0F);
        
        // Only layers 0 and 1 are drawn here; layer 2 is left to renderFlatParticles.
        for (int layer = 0; layer < 2; layer++) {
            // An empty layer loads no texture and opens no batch.
            if (this.particleLists[layer].size() != 0) {
                // The loop only reaches layers 0 and 1, and each has its own branch below, so
                // textureId is always replaced before it is bound.
                int textureId = 0;
                if (layer == 0) {
                    textureId = loadFirstLayerTexture(this.textureManager, TextDecoder.decode(""));
                }
                
                if (layer == 1) {
                    textureId = loadSecondLayerTexture(this.textureManager, TextDecoder.decode(""));
                }
                
                // The bind comes before the batch opens, so every vertex batched for this layer
                // uses this layer's texture.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
                beginBatch(VertexBatcher.instance);
                // beginBatch and the render loop both use VertexBatcher.instance, read once for
                // each of them.
                VertexBatcher batcher = VertexBatcher.instance;
                
                for (int index = 0; index < this.particleLists[layer].size(); index++) {
                    SmokeParticle particle = (SmokeParticle) this.particleLists[layer].get(index);
                    renderParticle(particle, batcher, partialTicks, yawCos, pitchCos, yawSin, offsetX, offsetZ);
                }
                
                // Closing the batch once per layer makes each texture's vertices end their batch
                // before the next layer binds another texture.
                endBatch(batcher);
            }
        }
        
    }
    
    /**
     * List 2 is drawn with no texture bind and no begin or end call here, so it uses whatever
     * texture and batch state is current when this method is called.
     */
    public final void renderFlatParticles(float partialTicks) {
        if (this.particleLists[2].size() != 0) {
            VertexBatcher batcher = VertexBatcher.instance;

            for (int index = 0; index < this.particleLists[2].size(); index++) {
                SmokeParticle particle = (SmokeParticle) this.particleLists[2].get(index);
                // The five view values are passed as 0.0F, so each particle here gets no camera
                // orientation, unlike the layers drawn by renderParticles.
                renderFlatParticle(particle, batcher, partialTicks, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            }
        }
        
    }
    
    /**
     * Clearing every list on a world change means particles from the old world are never ticked or
     * drawn with the new one. A null world is stored as given.
     */
    public final void setWorld(World world) {
        this.world = world;
        
        for (int layer = 0; layer < 3; layer++) {
            this.particleLists[layer].clear();
        }
        
    }
    
    /**
     * A block id of 0 produces no particles. Any other id is used as an index into Block.BLOCKS,
     * and the entry there is passed to all 64 particles made by the 4 x 4 x 4 loop below.
     */
    public final void addBlockDestroyEffects(int x, int y, int z) {
        int blockId;
        if ((blockId = getBlockIdForDestroy(this.world, x, y, z)) != 0) {
            Block block = Block.BLOCKS[blockId];

            for (int stepX = 0; stepX < 4; stepX++) {
                for (int stepY = 0; stepY < 4; stepY++) {
                    for (int stepZ = 0; stepZ < 4; stepZ++) {
                        // (step + 0.5) / 4 puts the four samples on each axis at offsets 0.125,
                        // 0.375, 0.625 and 0.875 inside the block cell.
                        float particleX = x + (stepX + 0.5F) / 4.0F;
                        float particleY = y + (stepY + 0.5F) / 4.0F;
                        float particleZ = z + (stepZ + 0.5F) / 4.0F;
                        
                        // The velocity is the sample's offset from the block centre, between
                        // -0.375 and 0.375 on each axis. For stepX 0 it is 0.125 - 0.5 = -0.375,
                        // so particles move outward from the middle.
                        addParticle(new TerrainParticle(this.world, particleX, particleY, particleZ, particleX - x - 0.5F, particleY - y - 0.5F, particleZ - z - 0.5F, block));
                    }
                }
            }
        }
        
    }
    
    /**
     * side picks the face that receives the particle, from 0 to 5; any other value keeps the
     * random point inside the block's bounds.
     */
    public final void addBlockHitEffect(int x, int y, int z, int side) {
        int blockId;
        if ((blockId = getBlockIdForHit(this.world, x, y, z)) != 0) {
            Block block = Block.BLOCKS[blockId];
            // A random value in [0, 1) is scaled to the block's extent less 0.2 and shifted by
            // 0.1, keeping the point 0.1 inside both faces. For a full block with min 0 and max 1,
            // x lands in [x + 0.1, x + 0.9).
            float particleX = x + nextFloatForX(this.random) * (block.maxX - block.minX - 0.2F) + 0.1F + block.minX;
            float particleY = y + nextFloatForY(this.random) * (block.maxY - block.minY - 0.2F) + 0.1F + block.minY;
            float particleZ = z + nextFloatForZ(this.random) * (block.maxZ - block.minZ - 0.2F) + 0.1F + block.minZ;
            // Each side moves one coordinate 0.1 beyond a face: 0 below minY, 1 above maxY, 2
            // before minZ, 3 beyond maxZ, 4 before minX, 5 beyond maxX. The other two coordinates
            // keep their random values.
            if (side == 0) {
                particleY = y + block.minY - 0.1F;
            }
            
            if (side == 1) {
                particleY = y + block.maxY + 0.1F;
            }
            
            if (side == 2) {
                particleZ = z + block.minZ - 0.1F;
            }
            
            if (side == 3) {
                particleZ = z + block.maxZ + 0.1F;
            }
            
            if (side == 4) {
                particleX = x + block.minX - 0.1F;
            }
            
            if (side == 5) {
                particleX = x + block.maxX + 0.1F;
            }
            
            // The particle starts with zero velocity and passes through configureTerrainParticle
            // and then configureParticle. What gets added is the SmokeParticle returned by the
            // last call, not necessarily the object built here.
            addParticle(configureParticle(configureTerrainParticle(new TerrainParticle(this.world, particleX, particleY, particleZ, 0.0F, 0.0F, 0.0F, block))));
        }
        
    }
    
    // Call-site bootstrap methods; each links its target once and caches the site in a fixed slot.
    private static Object bootstrapStaticSlot11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The first bootstrap method to run, whichever it is, creates the shared array.
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[11] == null) {
            // The static target is looked up with the call site's own type and then adapted to
            // that exact type, and a ConstantCallSite keeps the target fixed for the life of the
            // slot.
            callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type).asType(type));
        }
        
        return callSiteCache[11];
    }
    
    /**
     * For a virtual target the call site's first parameter is the receiver, so it is dropped
     * before the lookup. A site of type (R, String)int, for example, looks up an instance method
     * of type (String)int on the named class, and asType then restores the receiver parameter.
     */
    private static Object bootstrapVirtualSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        // The slot is filled only while empty, so later calls return the first site made for slot
        // 3.
        if (callSiteCache[3] == null) {
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[3];
    }
    
    /**
     * Works like the slot 3 method, but takes its class and method names from SymbolDecoder and
     * fills slot 6.
     */
    private static Object bootstrapVirtualSlot6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[6] == null) {
            callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[6];
    }
    
    /**
     * Works like the slot 3 method, but takes its names from LabelDecoder and fills slot 4.
     */
    private static Object bootstrapVirtualSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[4] == null) {
            callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelDecoder.decode("")), LabelDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[4];
    }
    
    /**
     * Works like the slot 6 method and fills slot 10.
     */
    private static Object bootstrapVirtualSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[10] == null) {
            callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[10];
    }
    
    /**
     * Works like the slot 3 method, but takes its names from NameDecoder and fills slot 0.
     */
    private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[0];
    }
    
    /**
     * Works like the slot 6 method and fills slot 5.
     */
    private static Object bootstrapVirtualSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[5] == null) {
            callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[5];
    }
    
    /**
     * Works like the slot 0 method and fills slot 9.
     */
    private static Object bootstrapVirtualSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[9] == null) {
            callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[9];
    }
    
    /**
     * Works like the slot 6 method and fills slot 2.
     */
    private static Object bootstrapVirtualSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[2];
    }
    
    /**
     * Works like the slot 11 method, linking a static target with the full site type, but takes
     * its names from SymbolDecoder and fills slot 1.
     */
    private static Object bootstrapStaticSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(SymbolDecoder.decode("")), SymbolDecoder.decode(""), type).asType(type));
        }
        
        return callSiteCache[1];
    }
    
    /**
     * Works like the slot 4 method and fills slot 8.
     */
    private static Object bootstrapVirtualSlot8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[8] == null) {
            callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelDecoder.decode("")), LabelDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[8];
    }
    
    /**
     * Works like the slot 4 method and fills slot 7.
     */
    private static Object bootstrapVirtualSlot7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[12];
        }
        
        if (callSiteCache[7] == null) {
            callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LabelDecoder.decode("")), LabelDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        
        return callSiteCache[7];
    }
    
    /**
     * Uses cell 0 for its own call site, and its bootstrap handle sits in cell 1. Once a
     * LinkageError is stored in cell 0 it is thrown again on every later call, with no second
     * attempt to link.
     */
    private static int layerOf(SmokeParticle particle) {
        CallSiteLinkage linked;
        // A non-null cell means linking has already been tried, and its result, success or error,
        // is used as it stands.
        if ((linked = CallSiteLinkage.cells.get(0)) == null) {
            try {
                // site runs the bootstrap handle with the lookup, a name and the expected type
                // (SmokeParticle)int, then checks that the returned call site has exactly that
                // type.
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(layerBootstrap(), MethodHandles.lookup(),
                        "", particleToIntType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }

        try {
            // get throws any stored error. The (int) cast makes the call's type exactly
            // (SmokeParticle)int, which invokeExact requires.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(particle);
        } catch (java.lang.Throwable thrown) {
            // Any throwable from the target, checked ones included, leaves this method as it is,
            // without being wrapped.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Looks up a static method of this class with the bootstrap signature. A reflective failure is
     * turned into the matching LinkageError by failure and stored, so every later call throws the
     * same error.
     */
    private static java.lang.invoke.MethodHandle layerBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(1)) == null) {
            try {
                linked = CallSiteLinkage.keep(1,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (Object, String, MethodType)Object, the same shape as the bootstrap methods declared above.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class[] parameters = new Class[]{Object.class, String.class, java.lang.invoke.MethodType.class};
        java.lang.invoke.MethodType type = MethodType.methodType(java.lang.Object.class, parameters);
        return type;
    }

    /**
     * (SmokeParticle)int, the type layerOf's call site must have.
     */
    private static java.lang.invoke.MethodType particleToIntType() {
        Class[] parameters = new Class[]{unnamed.SmokeParticle.class};
        java.lang.invoke.MethodType type = MethodType.methodType(int.class, parameters);
        return type;
    }

    /**
     * Uses cell 2 for its site and cell 3 for its bootstrap, and is linked the same way as
     * layerOf.
     */
    private static void tickParticle(SmokeParticle particle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(2)) == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(tickBootstrap(), MethodHandles.lookup(),
                        "", particleToVoidType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }

        // Calling invokeExact as a statement with no cast gives a void return, which matches the
        // (SmokeParticle)void site type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(particle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle tickBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(3)) == null) {
            try {
                linked = CallSiteLinkage.keep(3,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (SmokeParticle)void, checked against the linked site before it is used.
     */
    private static java.lang.invoke.MethodType particleToVoidType() {
        Class[] parameters = new Class[]{unnamed.SmokeParticle.class};
        java.lang.invoke.MethodType type = MethodType.methodType(void.class, parameters);
        return type;
    }

    /**
     * Uses cell 4 for its site and cell 5 for the cosine bootstrap; cosPitch shares that bootstrap
     * but keeps its own site cell.
     */
    private static float cosYaw(float angle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(4)) == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(cosBootstrap(), MethodHandles.lookup(),
                        "", floatToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }

        try {
            // The (float) cast and the float argument make the call type (float)float, matching
            // floatToFloatType.
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle cosBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(5)) == null) {
            try {
                linked = CallSiteLinkage.keep(5,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (float)float, shared by all four trig helpers.
     */
    private static java.lang.invoke.MethodType floatToFloatType() {
        Class[] parameters = new Class[]{Float.TYPE};
        java.lang.invoke.MethodType type = MethodType.methodType(float.class, parameters);
        return type;
    }

    /**
     * Uses cell 6 for its site and cell 7 for the sine bootstrap, which the two pitch helpers
     * share.
     */
    private static float sinYaw(float angle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(6)) == null) {
            try {
                linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(sinBootstrap(), MethodHandles.lookup(),
                        "", floatToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle sinBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(7)) == null) {
            try {
                linked = CallSiteLinkage.keep(7,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * Uses cell 8 for its own site, linked through the same sine bootstrap as sinYaw.
     */
    private static float sinPitchForX(float angle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(8)) == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(sinBootstrap(), MethodHandles.lookup(),
                        "", floatToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 9 for its own site, also linked through the sine bootstrap in cell 7.
     */
    private static float sinPitchForZ(float angle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(9)) == null) {
            try {
                linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(sinBootstrap(), MethodHandles.lookup(),
                        "", floatToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 10 for its own site, linked through the cosine bootstrap in cell 5.
     */
    private static float cosPitch(float angle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(10)) == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(cosBootstrap(),
                        MethodHandles.lookup(), "", floatToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(angle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 11 for its site and cell 12 for a bootstrap shared with loadSecondLayerTexture.
     */
    private static int loadFirstLayerTexture(TextureManager manager, String resource) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(11)) == null) {
            try {
                linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(textureBootstrap(), MethodHandles.lookup(),
                        "", textureLoadType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }

        try {
            // The int result is used by renderParticles as the texture id to bind.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(manager, resource);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle textureBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(12)) == null) {
            try {
                linked = CallSiteLinkage.keep(12,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(12, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (TextureManager, String)int: the manager, then the resource string, then the returned
     * texture id.
     */
    private static java.lang.invoke.MethodType textureLoadType() {
        Class[] parameters = new Class[]{unnamed.TextureManager.class, String.class};
        java.lang.invoke.MethodType type = MethodType.methodType(int.class, parameters);
        return type;
    }

    /**
     * Uses cell 13 for its own site, linked through the same bootstrap as loadFirstLayerTexture.
     */
    private static int loadSecondLayerTexture(TextureManager manager, String resource) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(13)) == null) {
            try {
                linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(textureBootstrap(), MethodHandles.lookup(),
                        "", textureLoadType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(manager, resource);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 14 for its site and cell 15 for its bootstrap. renderParticles calls it before
     * adding any particle of a layer to the batch.
     */
    private static void beginBatch(VertexBatcher batcher) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(14)) == null) {
            try {
                linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(beginBatchBootstrap(), MethodHandles.lookup(),
                        "", batcherToVoidType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle beginBatchBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(15)) == null) {
            try {
                linked = CallSiteLinkage.keep(15,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(15, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (VertexBatcher)void, shared by the begin and end batch helpers.
     */
    private static java.lang.invoke.MethodType batcherToVoidType() {
        Class[] parameters = new Class[]{unnamed.VertexBatcher.class};
        java.lang.invoke.MethodType type = MethodType.methodType(void.class, parameters);
        return type;
    }

    /**
     * Uses cell 16 for its site and cell 17 for a bootstrap shared with renderFlatParticle. The
     * five float view values must be passed in the same order as renderType lists them.
     */
    private static void renderParticle(SmokeParticle particle, VertexBatcher batcher, float partialTicks, float yawCos, float pitchCos, float yawSin, float offsetX, float offsetZ) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(16)) == null) {
            try {
                linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(renderBootstrap(), MethodHandles.lookup(),
                        "", renderType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(16, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(particle, batcher, partialTicks, yawCos, pitchCos, yawSin, offsetX, offsetZ);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 17 holds the one render bootstrap handle used by both particle render helpers.
     */
    private static java.lang.invoke.MethodHandle renderBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(17)) == null) {
            try {
                linked = CallSiteLinkage.keep(17,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(17, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(17, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * The particle, the batcher, partial ticks, then five floats in the caller's order: yawCos,
     * pitchCos, yawSin, offsetX, offsetZ.
     */
    private static java.lang.invoke.MethodType renderType() {
        Class[] parameters = new Class[]{unnamed.SmokeParticle.class, unnamed.VertexBatcher.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
        java.lang.invoke.MethodType type = MethodType.methodType(void.class, parameters);
        return type;
    }

    /**
     * Uses cell 18 for its site and cell 19 for its bootstrap; renderParticles calls it after the
     * last particle of a layer.
     */
    private static void endBatch(VertexBatcher batcher) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(18)) == null) {
            try {
                linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(endBatchBootstrap(), MethodHandles.lookup(),
                        "", batcherToVoidType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(18, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batcher);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle endBatchBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(19)) == null) {
            try {
                linked = CallSiteLinkage.keep(19,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(19, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(19, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * Uses cell 20 for its own site with the same type and bootstrap as renderParticle, so the two
     * differ only in their cached site.
     */
    private static void renderFlatParticle(SmokeParticle particle, VertexBatcher batcher, float partialTicks, float yawCos, float pitchCos, float yawSin, float offsetX, float offsetZ) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(20)) == null) {
            try {
                linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(renderBootstrap(), MethodHandles.lookup(),
                        "", renderType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(20, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(particle, batcher, partialTicks, yawCos, pitchCos, yawSin, offsetX, offsetZ);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 21 for its site and cell 22 for a bootstrap shared with getBlockIdForHit. A result
     * of 0 makes addBlockDestroyEffects add nothing.
     */
    private static int getBlockIdForDestroy(World world, int x, int y, int z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(21)) == null) {
            try {
                linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(blockIdBootstrap(), MethodHandles.lookup(),
                        "", blockIdType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(21, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle blockIdBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(22)) == null) {
            try {
                linked = CallSiteLinkage.keep(22,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(22, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(22, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (World, int, int, int)int: the world, then block x, y and z, returning a block id.
     */
    private static java.lang.invoke.MethodType blockIdType() {
        Class[] parameters = new Class[]{unnamed.World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        java.lang.invoke.MethodType type = MethodType.methodType(int.class, parameters);
        return type;
    }

    /**
     * Uses cell 23 for its own site, linked through the bootstrap in cell 22.
     */
    private static int getBlockIdForHit(World world, int x, int y, int z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(23)) == null) {
            try {
                linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(blockIdBootstrap(), MethodHandles.lookup(),
                        "", blockIdType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(23, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 24 for its site and cell 25 for a bootstrap shared by all three random helpers,
     * which addBlockHitEffect calls in x, y, z order.
     */
    private static float nextFloatForX(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(24)) == null) {
            try {
                linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(nextFloatBootstrap(), MethodHandles.lookup(),
                        "", randomToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(24, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle nextFloatBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(25)) == null) {
            try {
                linked = CallSiteLinkage.keep(25,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(25, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(25, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (Random)float; Float.TYPE is the same class as float.class.
     */
    private static java.lang.invoke.MethodType randomToFloatType() {
        Class[] parameters = new Class[]{Random.class};
        java.lang.invoke.MethodType type = MethodType.methodType(Float.TYPE, parameters);
        return type;
    }

    /**
     * Uses cell 26 for its own site, linked through the bootstrap in cell 25.
     */
    private static float nextFloatForY(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(26)) == null) {
            try {
                linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(nextFloatBootstrap(), MethodHandles.lookup(),
                        "", randomToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(26, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 27 for its own site, linked through the bootstrap in cell 25.
     */
    private static float nextFloatForZ(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(27)) == null) {
            try {
                linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(nextFloatBootstrap(), MethodHandles.lookup(),
                        "", randomToFloatType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(27, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses cell 28 for its site and cell 29 for its bootstrap. Its result, not its argument, is
     * what addBlockHitEffect adds.
     */
    private static SmokeParticle configureParticle(SmokeParticle particle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(28)) == null) {
            try {
                linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(configureParticleBootstrap(),
                        MethodHandles.lookup(), "", particleToParticleType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(28, null, error);
            }
        }

        try {
            return (unnamed.SmokeParticle) ((CallSite) linked.get()).getTarget().invokeExact(particle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle configureParticleBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(29)) == null) {
            try {
                linked = CallSiteLinkage.keep(29,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(29, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(29, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (SmokeParticle)SmokeParticle, so the returned particle may be a different object from the
     * one passed in.
     */
    private static java.lang.invoke.MethodType particleToParticleType() {
        Class[] parameters = new Class[]{unnamed.SmokeParticle.class};
        java.lang.invoke.MethodType type = MethodType.methodType(unnamed.SmokeParticle.class, parameters);
        return type;
    }

    /**
     * Uses cell 30 for its site and cell 31 for its bootstrap. It takes a TerrainParticle and
     * returns a SmokeParticle, which is then passed to configureParticle.
     */
    private static SmokeParticle configureTerrainParticle(TerrainParticle particle) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(30)) == null) {
            try {
                linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(configureTerrainBootstrap(),
                        MethodHandles.lookup(), "", terrainToParticleType()), null);
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(30, null, error);
            }
        }

        try {
            return (unnamed.SmokeParticle) ((CallSite) linked.get()).getTarget().invokeExact(particle);
        } catch (java.lang.Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle configureTerrainBootstrap() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(31)) == null) {
            try {
                linked = CallSiteLinkage.keep(31,
                        MethodHandles.lookup().findStatic(ParticleManager.class, "",
                                bootstrapType()),
                        null);
            } catch (java.lang.ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(31, null, CallSiteLinkage.failure(error));
            } catch (java.lang.LinkageError error) {
                linked = CallSiteLinkage.keep(31, null, error);
            }
        }

        return ((java.lang.invoke.MethodHandle) linked.get());
    }

    /**
     * (TerrainParticle)SmokeParticle.
     */
    private static java.lang.invoke.MethodType terrainToParticleType() {
        Class[] parameters = new Class[]{unnamed.TerrainParticle.class};
        java.lang.invoke.MethodType type = MethodType.methodType(unnamed.SmokeParticle.class, parameters);
        return type;
    }

    // Links each call site lazily and caches the result, or the linkage error, per cell.
    private static final class CallSiteLinkage {
        /**
         * Holds 32 cells, indexed 0 to 31 and each used by one helper above, from cell 0 for
         * layerOf's site up to cell 31 for the terrain setup bootstrap.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(32);

        /**
         * The linked result, a CallSite or a MethodHandle depending on the cell, or null when
         * linking failed.
         */
        final Object value;

        /**
         * Non-null only when linking failed; get then throws it in place of returning the value.
         */
        final java.lang.LinkageError error;

        CallSiteLinkage(Object value, java.lang.LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only replaces an empty cell, so when two threads link the same cell at
         * once the first result stored wins. Both threads then return that stored result, even if
         * the losing thread built a different one.
         */
        static CallSiteLinkage keep(int cell, Object value, java.lang.LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a failed link stays failed for the rest of the
         * run.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * arguments[2] is the expected MethodType. The bootstrap's result must be a CallSite whose
         * target has exactly that type, or a ClassCastException or WrongMethodTypeException is
         * thrown.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made;
                if (!((made = bootstrap.invokeWithArguments(arguments)) instanceof java.lang.invoke.CallSite))
                    throw new java.lang.ClassCastException();
                else if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            } catch (java.lang.Error error) {
                // Errors, LinkageError included, pass through unchanged, so callers can catch and
                // store them.
                throw error;
            } catch (java.lang.Throwable thrown) {
                // Any other throwable, including the two type-check exceptions above, is wrapped
                // in a BootstrapMethodError, which is itself a LinkageError.
                throw new java.lang.BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is a Lookup, then passes
         * the bootstrap's result through an identity handle for the class in arguments[2]. The
         * invoke call converts the result to that class.
         */
        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new java.lang.BootstrapMethodError();
                return MethodHandles.identity((java.lang.Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (java.lang.Error error) {
                throw error;
            } catch (java.lang.Throwable thrown) {
                throw new java.lang.BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError: a cause that is already a LinkageError is
         * returned as it is. Otherwise the default is IncompatibleClassChangeError, replaced by a
         * more specific error for the three checked subtypes.
         */
        static java.lang.LinkageError failure(java.lang.ReflectiveOperationException thrown) {
            java.lang.LinkageError error;
            if (thrown.getCause() instanceof java.lang.LinkageError) {
                error = (java.lang.LinkageError) thrown.getCause();
            } else {
                // The default is set first so that the checks below only replace it when one of
                // them matches.
                error = (new java.lang.IncompatibleClassChangeError(thrown.getMessage()));
                if (thrown instanceof java.lang.IllegalAccessException) {
                    error = (new java.lang.IllegalAccessError(thrown.getMessage()));
                }

                if (thrown instanceof java.lang.NoSuchMethodException) {
                    error = (new java.lang.NoSuchMethodError(thrown.getMessage()));
                }

                if (thrown instanceof java.lang.NoSuchFieldException) {
                    error = (new java.lang.NoSuchFieldError(thrown.getMessage()));
                }

                // The new error's cause is the original cause when there is one, else the
                // exception itself. A NoSuchMethodException with no cause, for example, becomes a
                // NoSuchMethodError whose cause is that exception.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            }

            return error;
        }

        // Rethrows any throwable unchecked.
        static <T extends Throwable> RuntimeException pass(java.lang.Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so nothing is checked when this runs, and
            // checked exceptions reach callers that do not declare them. The RuntimeException
            // return type lets callers write throw pass(...), so the compiler treats the catch
            // block as ending there.
            throw (T) thrown;
        }
    }
}
