/*
 * Defines a plant block that may sit only on clay, raises its metadata one step at a time up to 7
 * when the light above is at least 9, and turns that metadata into drop values. Most world, random
 * and output calls in its callbacks go through private static helpers that link a call site once
 * and keep it in a numbered cell of the nested CallLinkage table. On the first call, a helper gets
 * its bootstrap handle (held in a second cell), runs it through CallLinkage.site, and stores
 * either the call site or the LinkageError. Later calls reuse that target or rethrow that same
 * error. The bootstrapSlot methods fill a separate ten-slot array with constant call sites whose
 * class and method names come from decoder classes.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FungusBlock extends PlantBlock {
    /**
     * Shared lazily created array with ten slots. Slot N belongs to bootstrapSlotN and holds its
     * ConstantCallSite once built. The volatile applies only to the array reference; writes to the
     * elements are plain stores.
     */
    private static transient volatile Object[] callSiteCache3;

    protected FungusBlock() {
        // The second argument, 128 - 40 = 88, is the same value stored in metadataLevel on the
        // next line. That keeps getDroppedQuantity based on the same figure the superclass
        // receives.
        super(0x3b, 128 - 40);

        metadataLevel = (128 - 40);

        setFullBlock(true);

        // The box spans 0 to 1 on x and z but only 0 to 0.25 on y.
        setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
    }

    @Override
    protected final boolean canPlaceOn(int blockId) {
        // Only the clay id is accepted. Every other id, including air or an unknown id, returns
        // false.
        if (blockId == Block.CLAY.id){
            return true;
        }

        return false;
    }

    @Override
    public final void updateTick(World world, int x, int y, int z, Random random) {
        // The superclass tick runs first, so its effects happen even when the light or metadata
        // checks below stop growth.
        super.updateTick(world, x, y, z, random);

        // The light is read one block above this block, at y + 1. Values of 8 or less skip growth
        // for this tick entirely.
        if (lightAbove(world, x, y + 1, z) >= 9) {
            byte metadata = metadataAt(world, x, y, z);

            // Metadata 7 is the last stage, because growth only increments while the value is
            // below 7. A block at 7 therefore never changes here, and idDropped treats 7
            // specially.
            if (metadata < 7) {
                // The factor starts at 1 even with no clay underneath, so the roll bound below is
                // at most (int)(100 / 0.5) = 200 after crowding and never divides by zero.
                float growthFactor = 1.0F;

                // Each neighbour is read through its own linked helper and cell (4 and 6 to 12),
                // but all of them share the bootstrap handle in cell 5. The coordinates already
                // carry the offset, for example z - 1 for north.
                int north = blockIdNorth(world, x, y, z - 1);
                int south = blockIdSouth(world, x, y, z + 1);
                int west = blockIdWest(world, x - 1, y, z);
                int east = blockIdEast(world, x + 1, y, z);
                int northWest = blockIdNorthWest(world, x - 1, y, z - 1);
                int northEast = blockIdNorthEast(world, x + 1, y, z - 1);
                int southEast = blockIdSouthEast(world, x + 1, y, z + 1);
                int southWest = blockIdSouthWest(world, x - 1, y, z + 1);
                // The comparison is against this block's own id. A neighbour of the same kind on
                // either side of an axis is enough to set the flag.
                boolean sameEastWest = west == id || east == id;
                boolean sameNorthSouth = north == id || south == id;
                boolean sameDiagonal = northWest == id || northEast == id || southEast == id || southWest == id;

                // These loops visit the 3x3 column of cells one layer below, including the cell
                // directly under this block.
                for(int blockX = x - 1; blockX <= x + 1; ++blockX) {
                    for(int blockZ = z - 1; blockZ <= z + 1; ++blockZ) {
                        int belowId = blockIdBelow(world, blockX, y - 1, blockZ);
                        // A cell that is not clay adds nothing. Clay adds 1, and clay whose
                        // metadata is above 0 adds 3.
                        float belowFactor = 0.0F;
                        if (belowId == Block.CLAY.id) {
                            belowFactor = 1.0F;
                            if (metadataBelow(world, blockX, y - 1, blockZ) > 0) {
                                belowFactor = 3.0F;
                            }
                        }

                        // Only the eight surrounding cells are divided by 4. The cell directly
                        // below keeps its full 1 or 3. Example: nine plain clay cells give 1 + 1 +
                        // 8 * 0.25 = 4 in total, and nine clay cells with metadata above 0 give 1
                        // + 3 + 8 * 0.75 = 10.
                        if (blockX != x || blockZ != z) {
                            belowFactor /= 4.0F;
                        }

                        growthFactor += belowFactor;
                    }
                }

                // crowded by the same block: grows at half the rate
                if (sameDiagonal || sameEastWest && sameNorthSouth) {
                    // Halving applies once, whatever the number of matching neighbours. For
                    // example, a factor of 4 becomes 2, which raises the roll bound from 25 to 50.
                    growthFactor /= 2.0F;
                }

                // The bound is 100 divided by the factor, truncated toward zero, and growth
                // happens only when the roll returns 0. Factors run from 0.5 to 10, so bounds run
                // from 200 down to 10. For example, a factor of 4 gives a bound of 25, and a
                // factor of 3 gives (int)33.33 = 33.
                if (randomInt(random, (int)(100.0F / growthFactor)) == 0) {
                    // The increment is made on the local byte and then written back. Because the
                    // branch needs metadata < 7, the stored value never goes above 7.
                    ++metadata;
                    setMetadata(world, x, y, z, metadata);
                }

            }
        }
    }

    @Override
    public final int getDroppedQuantity(int side, int metadata) {
        // A negative metadata is treated as the last stage, 7. Other values pass through
        // unchanged, with no upper clamp.
        if (metadata < 0) {
            metadata = 7;
        }

        // The result is the 88 from the constructor plus the metadata. For example, metadata 3
        // gives 91, and a negative input gives 88 + 7 = 95.
        return metadataLevel + metadata;
    }

    @Override
    public final int getDroppedCount() {
        return 6;
    }

    @Override
    public final void onNeighborChange(World world, int x, int y, int z, int level) {
        // The superclass handling runs before any entities are spawned.
        super.onNeighborChange(world, x, y, z, level);
        int attempt = 0;

        // Exactly three rolls are made per call, because attempt is incremented in both branches.
        // Each successful roll spawns one entity, so zero to three entities appear.
        while(attempt < 3) {
            // A roll succeeds when the value drawn with bound 15 is not greater than level. A
            // level below any possible roll value therefore never spawns, while a large level
            // spawns on every attempt.
            if (randomLight(world.random, 15) <= level) {
                // Each offset is r * 0.7 + 0.15. A draw r between 0 and 1 places the entity
                // between 0.15 and 0.85 inside the block's unit cell, away from its faces.
                float offsetX = randomOffsetX(world.random) * 0.7F + 0.15F;
                float offsetY = randomOffsetY(world.random) * 0.7F + 0.15F;
                float offsetZ = randomOffsetZ(world.random) * 0.7F + 0.15F;
                BouncingEntity item = new BouncingEntity(world, (float)x + offsetX, (float)y + offsetY, (float)z + offsetZ, new Tile(Item.blockSpread));
                // The pickup delay is set before the entity is handed to the world, so it is
                // already in place when the world first sees the entity.
                item.pickupDelay = 10;
                spawnEntity(world, item);
                ++attempt;
            } else {
                ++attempt;
            }
        }
    }

    @Override
    public final int idDropped(int metadata, Random random) {
        // The metadata is appended to a decoded prefix and printed to standard output on every
        // call, before the drop is chosen.
        printLine(System.out, builderToString(appendInt(new StringBuilder(StringDecoderA.decode("")), metadata)));

        // Only metadata 7 yields RIPE_DROP. Every other value, including negatives, returns -1.
        if (metadata == 7) {
            return Item.RIPE_DROP.id;
        }

        return -1;
    }

    @Override
    public final int quantityDroppedRandom(Random random) {
        return 1;
    }

    /**
     * Builds one constant call site per slot from a class name and method name supplied by the
     * decoder, and caches it in callSiteCache3[9]. The lookup and name parameters are not read.
     */
    private static Object bootstrapSlot9(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The shared array is created lazily by whichever bootstrap method runs first. All ten
        // methods repeat this same check.
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[9] == null) {
            // findVirtual wants the method type without its receiver, so the first parameter is
            // dropped for the lookup. asType(type) then adapts the handle back to the full type,
            // receiver included, so the site matches its caller. The call site is constant, so its
            // target never changes once it is built.
            callSiteCache3[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        // After the first fill, the cached site is returned without another lookup, even if type
        // differs on a later call.
        return callSiteCache3[9];
    }

    /**
     * This follows the same pattern as bootstrapSlot9, but uses slot 5 and takes its names from
     * StringTable.
     */
    private static Object bootstrapSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[5] == null) {
            callSiteCache3[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[5];
    }

    /**
     * This follows the same pattern, using slot 0 with names from StringDecoderA.
     */
    private static Object bootstrapSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[0] == null) {
            callSiteCache3[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[0];
    }

    /**
     * This follows the same pattern, using slot 6 with names from NameTableA.
     */
    private static Object bootstrapSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[6] == null) {
            callSiteCache3[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[6];
    }

    /**
     * This follows the same pattern, using slot 8 with names from StringDecoderA.
     */
    private static Object bootstrapSlot8(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[8] == null) {
            callSiteCache3[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[8];
    }

    /**
     * This follows the same pattern, using slot 7 with names from StringDecoderB.
     */
    private static Object bootstrapSlot7(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[7] == null) {
            callSiteCache3[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[7];
    }

    /**
     * This follows the same pattern, using slot 2 with names from StringDecoderB.
     */
    private static Object bootstrapSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[2] == null) {
            callSiteCache3[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[2];
    }

    /**
     * This follows the same pattern, using slot 3 with names from StringDecoderB.
     */
    private static Object bootstrapSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[3] == null) {
            callSiteCache3[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[3];
    }

    /**
     * This follows the same pattern, using slot 1 with names from StringDecoderA.
     */
    private static Object bootstrapSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[1] == null) {
            callSiteCache3[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[1];
    }

    /**
     * This follows the same pattern, using slot 4 with names from StringDecoderA.
     */
    private static Object bootstrapSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache3 == null) {
            callSiteCache3 = new Object[10];
        }

        if (callSiteCache3[4] == null) {
            callSiteCache3[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache3[4];
    }

    /**
     * Reads a byte for a world position through the call site cached in cell 0. updateTick
     * compares this value with 9.
     */
    private static byte lightAbove(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(0);
        // Only the first call, or a call that loses a race before any cell is set, does the
        // linking work. After that, the cell alone decides the outcome.
        if (linked == null) {
            try {
                // The expected type is (World, int, int, int) to byte. CallLinkage.site checks
                // this type against the produced target before the result is cached.
                linked = CallLinkage.keep(0, CallLinkage.site(lightAboveHandle(), MethodHandles.lookup(), "", byteAccessType()), null);
            } catch (LinkageError error) {
                // A linking failure is stored in the cell too, so every later call rethrows this
                // same error instead of trying to link again.
                linked = CallLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static types to equal the target type exactly. Both the
            // argument types and the (byte) cast are part of that match, and changing either makes
            // the call throw WrongMethodTypeException.
            return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown as it is. The throw keyword only tells
            // the compiler that this path ends.
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Resolves the bootstrap handle that lightAbove passes to CallLinkage.site, and caches it in
     * cell 1.
     */
    private static MethodHandle lightAboveHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                // The handle is a static method of this class with the bootstrap signature
                // (Object, String, MethodType) returning Object.
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching LinkageError subclass before
                // caching, because a cell stores only LinkageErrors.
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        // If the cell holds an error, get throws it here, so the caller's own catch stores it in
        // the caller's cell.
        return (MethodHandle) linked.get();
    }
    /**
     * This is the shared signature for every bootstrap lookup in this class, and it matches the
     * parameter list of the bootstrapSlot methods.
     */
    private static MethodType bootstrapType() {
        Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }
    /**
     * This is the type for byte reads at a position. It is used by cells 0, 2 and 14.
     */
    private static MethodType byteAccessType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Byte.TYPE, parameters);
    }
    /**
     * Reads the metadata byte at a position through cell 2. It shares its bootstrap handle in cell
     * 3 with metadataBelow.
     */
    private static byte metadataAt(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(metadataHandle(), MethodHandles.lookup(), "", byteAccessType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 3 the bootstrap handle used by both metadata readers.
     */
    private static MethodHandle metadataHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * Reads an int block id through cell 4. The caller passes coordinates that already include the
     * neighbour offset.
     */
    private static int blockIdNorth(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Cell 5 holds the one bootstrap handle shared by all nine block id readers, in cells 4 and 6
     * to 13.
     */
    private static MethodHandle blockIdHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This is the type for int reads at a position, (World, int, int, int) to int.
     */
    private static MethodType blockIdType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }
    /**
     * This follows the same pattern as blockIdNorth, but with its own cell 6, so each neighbour
     * direction has its own linked call site.
     */
    private static int blockIdSouth(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 7, used for the west neighbour at x - 1.
     */
    private static int blockIdWest(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 8, used for the east neighbour at x + 1.
     */
    private static int blockIdEast(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 9, used for the diagonal at x - 1, z - 1.
     */
    private static int blockIdNorthWest(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 10, used for the diagonal at x + 1, z - 1.
     */
    private static int blockIdNorthEast(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 11, used for the diagonal at x + 1, z + 1.
     */
    private static int blockIdSouthEast(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 12, used for the diagonal at x - 1, z + 1.
     */
    private static int blockIdSouthWest(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the block id reader in cell 13. updateTick calls it for each of the nine cells at y
     * - 1.
     */
    private static int blockIdBelow(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, CallLinkage.site(blockIdHandle(), MethodHandles.lookup(), "", blockIdType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Reads metadata through cell 14, using the same handle in cell 3 as metadataAt. updateTick
     * calls it only for cells already known to be clay.
     */
    private static byte metadataBelow(World world, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(metadataHandle(), MethodHandles.lookup(), "", byteAccessType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }
        try {
            return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Draws an int with a given bound through cell 15. updateTick passes a bound between 10 and
     * 200, and a result of 0 means growth.
     */
    private static int randomInt(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Cell 16 holds the bootstrap handle shared by randomInt and randomLight.
     */
    private static MethodHandle randomIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(16, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This is the type (Random, int) to int, used by cells 15 and 19.
     */
    private static MethodType randomIntType() {
        Class[] parameters = new Class[]{Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }
    /**
     * Writes metadata at a position through cell 17. The call returns nothing, so invokeExact is
     * used as a plain statement.
     */
    private static void setMetadata(World world, int x, int y, int z, int metadata) {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, CallLinkage.site(setMetadataHandle(), MethodHandles.lookup(), "", setMetadataType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }
        // With no cast, invokeExact expects a void target. That matches setMetadataType, which
        // returns Void.TYPE.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, metadata);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 18 the bootstrap handle for the metadata writer.
     */
    private static MethodHandle setMetadataHandle() {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(18, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This is the type (World, int, int, int, int) to void. The fifth int is the new metadata.
     */
    private static MethodType setMetadataType() {
        Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }
    /**
     * Uses a separate cell, 19, for the same random int shape as randomInt. onNeighborChange calls
     * it with bound 15.
     */
    private static int randomLight(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Draws a float through cell 20. This is the x part of the spawn offset in onNeighborChange.
     */
    private static float randomOffsetX(Random random) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "", randomFloatType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Cell 21 holds the bootstrap handle shared by the three offset readers, in cells 20, 22 and
     * 23.
     */
    private static MethodHandle randomFloatHandle() {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This is the type Random to float.
     */
    private static MethodType randomFloatType() {
        Class[] parameters = new Class[]{Random.class};
        return MethodType.methodType(Float.TYPE, parameters);
    }
    /**
     * This is the y offset reader, in cell 22.
     */
    private static float randomOffsetY(Random random) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "", randomFloatType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * This is the z offset reader, in cell 23.
     */
    private static float randomOffsetZ(Random random) {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "", randomFloatType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Hands an entity to the world through cell 24. The call site's type is (World, Entity) to
     * void, so a BouncingEntity must match it as an Entity.
     */
    private static void spawnEntity(World world, Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(spawnEntityHandle(), MethodHandles.lookup(), "", spawnEntityType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }
        // There is no cast here, so the target must return void. That matches spawnEntityType.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(world, entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 25 the bootstrap handle for spawning.
     */
    private static MethodHandle spawnEntityHandle() {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    private static MethodType spawnEntityType() {
        Class[] parameters = new Class[]{World.class, Entity.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }
    /**
     * Writes a line to a given stream through cell 26. idDropped passes System.out.
     */
    private static void printLine(PrintStream out, String line) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(printLineHandle(), MethodHandles.lookup(), "", printLineType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(out, line);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 27 the bootstrap handle for printing.
     */
    private static MethodHandle printLineHandle() {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    private static MethodType printLineType() {
        Class[] parameters = new Class[]{PrintStream.class, String.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }
    /**
     * Turns a StringBuilder into a String through cell 28. It is the last step of the message
     * built in idDropped.
     */
    private static String builderToString(StringBuilder builder) {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(builderToStringHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 29 the bootstrap handle for the string conversion.
     */
    private static MethodHandle builderToStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(29, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    private static MethodType builderToStringType() {
        Class[] parameters = new Class[]{StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }
    /**
     * Appends an int to a builder through cell 30 and returns a StringBuilder, so calls can be
     * nested as idDropped does.
     */
    private static StringBuilder appendInt(StringBuilder builder, int value) {
        CallLinkage linked = CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(30, CallLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(30, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Caches in cell 31, the last index of the 32-cell table, the bootstrap handle for appending.
     */
    private static MethodHandle appendIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(31, MethodHandles.lookup().findStatic(FungusBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(31, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(31, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    /**
     * This is the type (StringBuilder, int) to StringBuilder.
     */
    private static MethodType appendIntType() {
        Class[] parameters = new Class[]{StringBuilder.class, Integer.TYPE};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    // Links each call slot once through a bootstrap method and caches the result or the linkage error.
    private static final class CallLinkage {
        /**
         * This is the linked result, either a CallSite or a MethodHandle depending on the cell. It
         * is null whenever error is set.
         */
        final Object value;
        /**
         * When this is not null, get throws it instead of returning value.
         */
        final LinkageError error;
        /**
         * There is one slot per helper or handle cell, indices 0 to 31. A new helper needs a free
         * index, and the table must grow beyond 32 if none is left.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(32);

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty cell, so the first result stored wins. Reading the
         * cell back gives every racing thread that same entry, even if its own result was dropped.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is thrown again on every use, so linking is never retried.
         */
        Object get() {
            if (null != this.error) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Runs the bootstrap with its arguments and accepts only a CallSite whose target type
         * equals the third argument, the expected MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // A result that is not a CallSite is rejected as a ClassCastException, which the
                // catch below wraps as a BootstrapMethodError.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (((CallSite)made).getTarget().type().equals(arguments[2])) {
                    return made;
                } else {
                    throw new WrongMethodTypeException();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Runs a bootstrap and passes its result through an identity handle of the class in the
         * third argument. This converts or checks the value against that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters, the first being a Lookup. Any
                // other shape fails at once with a BootstrapMethodError.
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception onto the LinkageError a direct reference would raise. For
         * example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause
         * is that exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            LinkageError error;
            // A cause that is already a LinkageError is reused as it is, so its own type and
            // message survive.
            if (thrown.getCause() instanceof LinkageError) {
                error = (LinkageError)thrown.getCause();
            } else {
                // IncompatibleClassChangeError is the fallback for exception types that none of
                // the checks below match.
                error = new IncompatibleClassChangeError(thrown.getMessage());
                if (thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                // The new error's cause is the exception's own cause when there is one, and
                // otherwise the exception itself.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            }

            return error;
        }

        // Rethrows any throwable without the caller having to declare it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast is unchecked and erased, so any throwable leaves the method unchanged.
            // Callers write throw pass(t) only to show the compiler that this path ends, since the
            // return value is never produced.
            throw (T) thrown;
        }
    }
}
