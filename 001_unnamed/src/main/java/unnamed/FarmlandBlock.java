/*
 * Defines a block whose metadata counter is reset to 7 when leaves are nearby, counts down by one
 * on random ticks otherwise, and turns the block into dirt once it reaches zero, unless cactus
 * sits directly above. The block also reverts to dirt on some harvests and when a solid material
 * lands on top. Every world, random and block operation goes through a private static wrapper. On
 * first use, each wrapper links a CallSite by invoking a bootstrap method handle, stores the
 * result or the linkage failure in one cell of a shared 21-cell atomic array, and then calls the
 * site's target with invokeExact. Later calls reuse the stored cell without relinking.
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

/**
 * Final subclass of Block; all behaviour overrides are final, and the static helpers below are
 * private to this class.
 */
public final class FarmlandBlock extends Block {

    /**
     * Passes fixed values to the Block constructor and then adjusts the instance's shape and
     * lighting; metadataLevel set here is later read by getDroppedQuantity.
     */
    protected FarmlandBlock() {
        super(60, Material.WOOD );
        this.metadataLevel = 87;
        this.setFullBlock(true);
        // The top edge is at 0.9375, which is 15/16 of a block, so the rendered shape is one
        // sixteenth lower than a full cube even though it is flagged as a full block.
        this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        this.setLightOpacity(255);
    }

    /**
     * Collision uses a full unit cube from (x, y, z) to (x+1, y+1, z+1), not the 15/16-high bounds
     * set in the constructor; for example, position (2, 5, -3) yields a box from (2, 5, -3) to (3,
     * 6, -2).
     */
    @Override
    public final BoundingBox getBoundingBox(int x, int y, int z) {
        return new BoundingBox(x, y, z, x + 1, y + 1, z + 1);
    }

    /**
     * Reports the block as non-solid, and isFullCube below as not a full cube, despite
     * setFullBlock(true) in the constructor; callers that test these flags see the block as
     * partial.
     */
    @Override
    public final boolean isSolid() {
        return false;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final int getDroppedQuantity(int side, int metadata) {
        // Side 1 yields metadataLevel minus one when metadata is positive, otherwise metadataLevel
        // itself; every other side yields 2. With metadataLevel 87: side 1 and metadata 3 gives
        // 86, side 1 and metadata 0 gives 87, side 4 gives 2.
        return side == 1 ? (metadata > 0 ? this.metadataLevel - 1 : metadataLevel) : 2;
    }

    /**
     * Runs its logic only when randomInt(random, 5) returns 0. Nearby leaves set the counter to 7.
     * Without leaves, a positive counter drops by one, and a zero counter turns the block into
     * dirt unless cactus is directly above.
     */
    @Override
    public final void updateTick(World world, int x, int y, int z, Random random) {
        // Shared by the leaf scan, the metadata read and the cactus loop, so its value after the
        // scan is overwritten before use.
        int i;

        if (randomInt(random, 5) == 0) {
            // Breaking out of this labelled block on the first leaf found skips the decay logic
            // and lands on the setMetadata call after it.
            nearLeaves:
            {
                // Look for the matching material in a 9x2x9 area around the block
                for (i = x - 4; i <= x + 4; ++i) {
                    // Only the block's own layer and the one above are checked, giving 9 * 2 * 9 =
                    // 162 positions in total.
                    for (int j = y; j <= y + 1; ++j) {
                        for (int k = z - 4; k <= z + 4; ++k) {
                            if (getBlock(world, i, j, k) == Material.LEAVES ) {
                                break nearLeaves;
                            }
                        }
                    }
                }

                // getMetadata returns a byte that widens to int here; for example, a stored 3 with
                // no leaves nearby becomes 2 through setDecreasedMetadata, and the method returns.
                i = getMetadata(world, x, y, z);
                if (i > 0) {
                    setDecreasedMetadata(world, x, y, z, i - 1);
                } else {
                    cactusAbove:
                    {
                        // Both loops run exactly once, at (x, y+1, z), so only the single block
                        // directly above is tested for cactus.
                        for (i = x; i <= x; ++i) {
                            for (int j = z; j <= z; ++j) {
                                if (getBlockId(world, i, y + 1, j) == Block.CACTUS.id) {
                                    break cactusAbove;
                                }
                            }
                        }

                        // Reached only when the counter is already 0 and no cactus was found
                        // above; the block is replaced with dirt through the notifying setter.
                        setBlockAndNotify(world, x, y, z, Block.DIRT.id);
                    }

                    return;
                }

                return;
            }

            // Reached only through the break out of nearLeaves, so any leaf block within range
            // refreshes the counter to 7 regardless of its previous value.
            setMetadata(world, x, y, z, 7);
        }
    }

    /**
     * Turns the block into dirt when randomIntOnHarvest(world.random, 4) returns 0; otherwise the
     * block is left as it is.
     */
    @Override
    public final void onBlockHarvested(World world, int x, int y, int z) {
        if (randomIntOnHarvest(world.random, 4) == 0) {
            setBlockOnHarvest(world, x, y, z, Block.DIRT.id);
        }
    }

    /**
     * The superclass handler runs first, and only then is the block above checked. A solid
     * material there replaces this block with dirt.
     */
    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int eventID) {
        super.onBlockEvent(world, x, y, z, eventID);
        if (isSolidMaterial(getBlockOnEvent(world, x, y + 1, z))) {
            setBlockOnEvent(world, x, y, z, Block.DIRT.id);
        }
    }

    /**
     * Always drops the id that idDroppedBlock reports for Block.DIRT with metadata 0, whatever
     * this block's own metadata is.
     */
    @Override
    public final int idDropped(int metadata, Random random) {
        return idDroppedBlock(Block.DIRT, 0, random);
    }




    /**
     * One eight-slot array shared by the eight bindVirtualSlot methods. Each method creates the
     * array if it is still null and fills only its own slot the first time it is called. Each has
     * the (Object, String, MethodType) to Object signature described by bootstrapType().
     */
    private static transient volatile Object[] callSiteCache;   private static  Object bindVirtualSlot5(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        // The slot is filled once, and later calls return the same ConstantCallSite without
        // repeating the class and method lookup.
        if (callSiteCache[5] == null) {
            // findVirtual takes the method type without its first parameter, because that
            // parameter is the receiver. asType then adapts the resulting handle back to exactly
            // type$, so the CallSite target matches the type requested by the caller.
            callSiteCache[5] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[5];
    }  private static  Object bindVirtualSlot0(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[0] == null) {
            callSiteCache[0] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[0];
    }  private static  Object bindVirtualSlot6(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[6] == null) {
            callSiteCache[6] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[6];
    }  private static  Object bindVirtualSlot7(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[7] == null) {
            callSiteCache[7] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[7];
    }  private static  Object bindVirtualSlot1(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[1] == null) {
            callSiteCache[1] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[1];
    }  private static  Object bindVirtualSlot2(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[2] == null) {
            callSiteCache[2] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[2];
    }  private static  Object bindVirtualSlot3(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[3] == null) {
            callSiteCache[3] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[3];
    }  private static  Object bindVirtualSlot4(final Object lookup$, final String name$, final MethodType type$) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException  {
        if (callSiteCache == null) {
            callSiteCache =  new Object[8];
        }
        if (callSiteCache[4] == null) {
            callSiteCache[4] =  new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type$.dropParameterTypes(0, 1 )).asType(type$));
        }
        return callSiteCache[4];
    }

    /**
     * Calls through link cell 0 with (Random, int) and returns an int. invokeExact requires the
     * argument and return types at this call to match randomIntType() exactly, which is why the
     * result is cast to int.
     */
    private static int randomInt(Random random, int bound) {
        // A null cell means no link has been attempted yet; a stored failure is rethrown by get()
        // instead of being retried.
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                // The bootstrap receives the lookup, a name and the expected MethodType. site()
                // checks that the returned CallSite target has that type.
                cached = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle0(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // Both the stored LinkageError from get() and any exception thrown by the target reach
            // the catch below.
            return (int) ((CallSite) cached.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, including checked ones, so callers
            // see the target's own exception rather than a wrapper.
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    /**
     * Resolves the static bootstrap method on this class once and stores it in cell 1. randomInt
     * and randomIntOnHarvest both use it, each linking its own call site in a separate cell.
     */
    private static MethodHandle bootstrapHandle0() {
        CallSiteCache cached = CallSiteCache.cells.get(1);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError by
                // failure(), so every stored error has the same type.
                cached = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    /**
     * Describes the (Object, String, MethodType) to Object shape that every findStatic bootstrap
     * lookup in this class searches for.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, String.class, MethodType.class});
    }

    /**
     * Must match the static types used at the invokeExact calls in randomInt and
     * randomIntOnHarvest, or those calls throw WrongMethodTypeException.
     */
    private static MethodType randomIntType() {
        return MethodType.methodType(int.class, new Class<?>[]{Random.class, int.class});
    }

    /**
     * Returns the Material at a position through link cell 2. getBlockOnEvent links a separate
     * cell (17) but uses the same bootstrap, from cell 3, and the same type.
     */
    private static Material getBlock(World world, int x, int y, int z) {
        CallSiteCache cached = CallSiteCache.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(2, CallSiteCache.site(getBlockBootstrap(), MethodHandles.lookup(), "", getBlockType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (Material) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle getBlockBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(3);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(3, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(3, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType getBlockType() {
        return MethodType.methodType(Material.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * Writes metadata through cell 4. setDecreasedMetadata links cell 8 with the same bootstrap
     * and type, so the two differ only in which cache cell holds their call site.
     */
    private static void setMetadata(World world, int x, int y, int z, int metadata) {
        CallSiteCache cached = CallSiteCache.cells.get(4);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(4, CallSiteCache.site(setMetadataBootstrap(), MethodHandles.lookup(), "", setMetadataType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(4, null, error);
            }
        }
        // The target returns void, so this invokeExact call stands as a statement with no cast;
        // adding one would change the call's type and break the exact match.
        try {
            ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z, metadata);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle setMetadataBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(5);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(5, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(5, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType setMetadataType() {
        return MethodType.methodType(void.class, new Class<?>[]{World.class, int.class, int.class, int.class, int.class});
    }

    /**
     * Returns a byte through cell 6. The (byte) cast must stay to match getMetadataType() for
     * invokeExact.
     */
    private static byte getMetadata(World world, int x, int y, int z) {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(6, CallSiteCache.site(getMetadataBootstrap(), MethodHandles.lookup(), "", getMetadataType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (byte) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle getMetadataBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(7, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(7, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(7, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType getMetadataType() {
        return MethodType.methodType(byte.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * Used by updateTick to store the counter minus one; callers pass the already-decremented
     * value.
     */
    private static void setDecreasedMetadata(World world, int x, int y, int z, int metadata) {
        CallSiteCache cached = CallSiteCache.cells.get(8);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(8, CallSiteCache.site(setMetadataBootstrap(), MethodHandles.lookup(), "", setMetadataType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z, metadata);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    /**
     * Returns a numeric block id through cell 9, compared in updateTick with Block.CACTUS.id
     * rather than with a Material.
     */
    private static int getBlockId(World world, int x, int y, int z) {
        CallSiteCache cached = CallSiteCache.cells.get(9);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(9, CallSiteCache.site(getBlockIdBootstrap(), MethodHandles.lookup(), "", getBlockIdType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle getBlockIdBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(10);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(10, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(10, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(10, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType getBlockIdType() {
        return MethodType.methodType(int.class, new Class<?>[]{World.class, int.class, int.class, int.class});
    }

    /**
     * Replaces the block at a position through cell 11 and returns the target's boolean result,
     * which all callers in this class ignore. setBlockOnHarvest (cell 14) and setBlockOnEvent
     * (cell 18) link separately but use the same bootstrap and type.
     */
    private static boolean setBlockAndNotify(World world, int x, int y, int z, int blockId) {
        CallSiteCache cached = CallSiteCache.cells.get(11);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(11, CallSiteCache.site(setBlockAndNotifyBootstrap(), MethodHandles.lookup(), "", setBlockAndNotifyType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle setBlockAndNotifyBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(12);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(12, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(12, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(12, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType setBlockAndNotifyType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{World.class, int.class, int.class, int.class, int.class});
    }

    /**
     * Same shape as randomInt, but stores its link in cell 13, so failures and links for the
     * harvest path are cached apart from the tick path.
     */
    private static int randomIntOnHarvest(Random random, int bound) {
        CallSiteCache cached = CallSiteCache.cells.get(13);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle0(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (int) ((CallSite) cached.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static boolean setBlockOnHarvest(World world, int x, int y, int z, int blockId) {
        CallSiteCache cached = CallSiteCache.cells.get(14);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(14, CallSiteCache.site(setBlockAndNotifyBootstrap(), MethodHandles.lookup(), "", setBlockAndNotifyType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    /**
     * Takes a single Material and returns a boolean through cell 15. onBlockEvent uses it to
     * decide whether the block above forces a revert to dirt.
     */
    private static boolean isSolidMaterial(Material material) {
        CallSiteCache cached = CallSiteCache.cells.get(15);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(15, CallSiteCache.site(isSolidBootstrap(), MethodHandles.lookup(), "", isSolidType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cached.get()).getTarget().invokeExact(material);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle isSolidBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(16);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(16, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(16, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(16, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType isSolidType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Material.class});
    }

    /**
     * Used only by onBlockEvent to read the Material above the block; it shares the getBlock
     * bootstrap but caches its own call site.
     */
    private static Material getBlockOnEvent(World world, int x, int y, int z) {
        CallSiteCache cached = CallSiteCache.cells.get(17);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(17, CallSiteCache.site(getBlockBootstrap(), MethodHandles.lookup(), "", getBlockType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            return (Material) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static boolean setBlockOnEvent(World world, int x, int y, int z, int blockId) {
        CallSiteCache cached = CallSiteCache.cells.get(18);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(18, CallSiteCache.site(setBlockAndNotifyBootstrap(), MethodHandles.lookup(), "", setBlockAndNotifyType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cached.get()).getTarget().invokeExact(world, x, y, z, blockId);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    /**
     * Takes a Block, a metadata value and a Random, and returns an int through cell 19; idDropped
     * passes it Block.DIRT and 0.
     */
    private static int idDroppedBlock(Block block, int metadata, Random random) {
        CallSiteCache cached = CallSiteCache.cells.get(19);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(19, CallSiteCache.site(idDroppedBootstrap(), MethodHandles.lookup(), "", idDroppedType()), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (int) ((CallSite) cached.get()).getTarget().invokeExact(block, metadata, random);
        } catch (Throwable throwable) {
            throw CallSiteCache.<RuntimeException>pass(throwable);
        }
    }

    private static MethodHandle idDroppedBootstrap() {
        CallSiteCache cached = CallSiteCache.cells.get(20);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(20, MethodHandles.lookup().findStatic(FarmlandBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(20, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(20, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    private static MethodType idDroppedType() {
        return MethodType.methodType(int.class, new Class<?>[]{Block.class, int.class, Random.class});
    }

    // Lazily linked call sites and bootstrap handles, cached per index together with any linkage error
    private static final class CallSiteCache {
        /**
         * Holds 21 cells, indexes 0 to 20, one for each call site and bootstrap handle used above.
         * Each cell is written at most once, so its value or error stays fixed after the first
         * link attempt.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(21);
        final Object value;
        final LinkageError error;

        /**
         * Holds either a linked value or a LinkageError; the wrappers only ever pass one of them
         * as non-null.
         */
        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int index, Object value, LinkageError error) {
            // compareAndSet keeps only the first entry stored. A thread that loses the race gets
            // the winner's entry from cells.get, so every thread uses the same call site or the
            // same failure for a given index.
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Throws the stored LinkageError every time it is asked; otherwise returns the stored
         * value, which callers cast to CallSite or MethodHandle according to the cell.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with (lookup, name, type) and checks the result. It must be a
         * CallSite, and its target type must equal args[2], the MethodType the wrapper expects.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object callSite = bootstrap.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Comparing against args[2] ensures that the later invokeExact in the wrapper
                // cannot fail because of a type mismatch in a linked target.
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Converts a reflective failure into a LinkageError. A cause that is already a
         * LinkageError is returned as it is; otherwise the error type follows the exception class.
         * For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
         * cause is that exception, and a ClassNotFoundException falls back to
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                failure = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                failure = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                failure = new NoSuchFieldError(error.getMessage());
            }
            // Attaches the original cause when there is one, or the reflective exception itself,
            // so the source of the failure stays in the stack trace.
            failure.initCause(error.getCause() == null ? error : error.getCause());
            return failure;
        }

        /**
         * The cast to the type variable is erased and unchecked, so any throwable, checked or not,
         * is rethrown as it is. Callers infer T as RuntimeException, and the declared return type
         * lets them write throw pass(...) so the catch block ends without a return value.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

}
