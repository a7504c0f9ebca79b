/*
 * Implements a block that grows into neighbouring cells on random ticks, keyed by two ids: its own
 * id and the next id up, which it writes when a tick finds nothing to do. updateTick runs
 * trySpread, which first tries to grow downward, then sideways in a shuffled order. If it stays
 * stuck next to a burnable cell, it may grow sideways, decay, or give up, and LEAVES and PLANT
 * variants also act on the four neighbours. Every world, random and block-table call goes through
 * a linked call site that is built on first use and cached in the nested CallSiteCell array. The
 * static link methods build and cache those targets.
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

public final class GrowthBlock extends FireBlock2 {

    /**
     * Id one above ownId; trySpread writes it into the cell when nothing changed on a tick, and
     * canConnectTo treats it like ownId.
     */
    private int spreadId;
    /**
     * The id passed to the constructor; written back by onBlockAdded and by trySpread when
     * something spread, and used alongside spreadId in every flood-target query.
     */
    private int ownId;
    /**
     * Per-instance generator that trySpread draws from for its shuffles and one-in-three rolls;
     * updateTick's own Random argument is not used.
     */
    private Random random = new Random();
    /**
     * Permutation of the four horizontal directions (0 = -x, 1 = +x, 2 = -z, 3 = +z) that
     * trySpread reshuffles in place on every pass, so each call starts from the order the previous
     * call left.
     */
    private int[] directions = new int[]{0, 1, 2, 3};

    /**
     * Sets metadataLevel to 30 for PLANT and 14 for anything else, marks the id in
     * Block.randomTickFlags so the world sends random ticks here, and derives spreadId as id + 1
     * (for id 8 the block writes 9 when idle).
     */
    protected GrowthBlock(int id, Material material) {
        super(id, material);
        this.metadataLevel = 14;
        if (material == Material.PLANT) {
            this.metadataLevel = 30;
        }
        Block.randomTickFlags[id] = true;
        this.ownId = id;
        this.spreadId = id + 1;
        this.setFullBlock(true);
    }

    @Override
    public final void onBlockAdded(World world, int x, int y, int z) {
        // Writes ownId at the placed position through the cell-0 call site, so a freshly added
        // block starts in the own-id state rather than the spreadId state.
        setBlockSite0(world, x, y, z, this.ownId);
    }

    @Override
    public final void updateTick(World world, int x, int y, int z, Random random) {
        // Discards the return value of trySpread; the random argument is ignored because trySpread
        // draws from the instance field instead.
        this.trySpread(world, x, y, z);
    }

    /**
     * Returns true only when some growth or neighbour change happened; every branch that removes a
     * remote cell, grows sideways or decays returns false, so callers must not read false as
     * "nothing changed".
     */
    @Override
    public final boolean trySpread(World world, int x, int y, int z) {
        // True when any of the four horizontal neighbours passes canBurnAt; the cell below is not
        // part of this test.
        boolean near = canBurnAt(world, x - 1, y, z) || canBurnAt(world, x + 1, y, z) || canBurnAt(world, x, y, z - 1) || canBurnAt(world, x, y, z + 1);
        // This branch needs all three: a burnable side neighbour, the same material directly
        // below, and a flood query from the cell below that answers exactly 1; && ordering means
        // the query is not made unless the first two hold.
        if ((near) && getMaterialAtSite1(world, x, y - 1, z) == material && findFloodTargetSite2(world, x, y - 1, z, this.ownId, this.spreadId) == 1) {
            // The flood query here starts from this cell, not from the one below that the guard
            // used.
            int packed = findFloodTargetSite3(world, x, y, z, this.ownId, this.spreadId);
            // -9999 is the query's "no target" answer and leaves the world untouched; any other
            // negative value also aborts, so only non-negative results carry a position.
            if (packed != -9999) {
                if (packed < 0) {
                    return false;
                }
                // target is packed as x, z, y in 10 bits each
                int targetX = packed % 1024;
                packed >>= 10;
                int targetZ = packed % 1024;
                packed >>= 10;
                int targetY = packed % 1024;
                // Clears the found target to id 0 instead of growing, and the method still reports
                // false.
                setBlockAndNotifySite4(world, targetX, targetY, targetZ, 0);
                return false;
            }
            return false;
        }
        // Downward growth is tried before any sideways direction; if it succeeds, the !spread
        // guards below skip every sideways attempt.
        boolean spread = tryGrowTo(world, x, y, z, x, y - 1, z);
        for (int dir = 0; dir < 4; ++dir) {
            // If the linked call returns a value in [0, bound) the way Random.nextInt does,
            // swapIndex falls in dir..3 and the loop is an incremental Fisher-Yates shuffle; the
            // four swaps always run even after a success.
            int swapIndex = dir + nextIntSite12(random, 4 - dir);
            int swapped = directions[dir];
            directions[dir] = directions[swapIndex];
            directions[swapIndex] = swapped;
            // The !spread guard on each direction means at most one sideways tryGrowTo succeeds,
            // and it is the first success in shuffled order.
            if (directions[dir] == 0 && !spread) {
                spread = tryGrowTo(world, x, y, z, x - 1, y, z);
            }
            if (directions[dir] == 1 && !spread) {
                spread = tryGrowTo(world, x, y, z, x + 1, y, z);
            }
            if (directions[dir] == 2 && !spread) {
                spread = tryGrowTo(world, x, y, z, x, y, z - 1);
            }
            if (directions[dir] == 3 && !spread) {
                spread = tryGrowTo(world, x, y, z, x, y, z + 1);
            }
        }
        // Reached only when no growth happened and a burnable side neighbour exists; every path
        // inside returns false, so the neighbour handling and idle write further down never run on
        // these ticks.
        if (!spread && near) {
            // With a [0, 3) draw, one tick in three goes further; the other two return with no
            // change.
            if (nextIntSite5(random, 3) == 0) {
                if (nextIntSite6(random, 3) == 0) {
                    // Second one-in-three draw: growInto writes this.id into the first burnable
                    // side neighbour in a fresh shuffle, with no flood query, unlike tryGrowTo.
                    boolean grown = false;
                    for (int dir = 0; dir < 4; ++dir) {
                        int swapIndex = dir + nextIntSite7(random, 4 - dir);
                        int swapped = directions[dir];
                        directions[dir] = directions[swapIndex];
                        directions[swapIndex] = swapped;
                        if (directions[dir] == 0 && !grown) {
                            grown = this.growInto(world, x - 1, y, z);
                        }
                        if (directions[dir] == 1 && !grown) {
                            grown = this.growInto(world, x + 1, y, z);
                        }
                        if (directions[dir] == 2 && !grown) {
                            grown = this.growInto(world, x, y, z - 1);
                        }
                        if (directions[dir] == 3 && !grown) {
                            grown = this.growInto(world, x, y, z + 1);
                        }
                    }
                    // Returns false even when growInto wrote a block, so a sideways growth here
                    // never triggers the spreadId or ownId write at the end.
                    return false;
                } else {
                    // Otherwise the block replaces itself: PLANT becomes Block.STONE, any other
                    // material becomes id 0.
                    if (material == Material.PLANT) {
                        setBlockAndNotifySite8(world, x, y, z, Block.STONE.id);
                    } else {
                        setBlockAndNotifySite9(world, x, y, z, 0);
                    }
                }
            }
            return false;
        }
        // Uses |= instead of || so all four neighbours are converted on one tick even after the
        // first one reports a change.
        if (material == Material.LEAVES) {
            spread |= convertNeighbor(world, x - 1, y, z);
            spread |= convertNeighbor(world, x + 1, y, z);
            spread |= convertNeighbor(world, x, y, z - 1);
            spread |= convertNeighbor(world, x, y, z + 1);
        }
        // Same non-short-circuit pattern for PLANT, so every matching neighbour is infected on the
        // same tick.
        if (material == Material.PLANT) {
            spread |= infectNeighbor(world, x - 1, y, z);
            spread |= infectNeighbor(world, x + 1, y, z);
            spread |= infectNeighbor(world, x, y, z - 1);
            spread |= infectNeighbor(world, x, y, z + 1);
        }
        // Here either spread is true or no side neighbour was burnable. Idle cells switch to
        // spreadId through a different bootstrap handle than the other notifying writes, and
        // active ones are reset to ownId.
        if (!spread) {
            setBlockAndNotifySite10(world, x, y, z, this.spreadId);
        } else {
            setBlockSite11(world, x, y, z, this.ownId);
        }
        return spread;
    }

    /**
     * Writes this.id into the target when canBurnAt allows it and reports whether it did. The
     * notifying call and the cell-21 call both receive the same id, so the cell gets two writes.
     */
    private boolean growInto(World world, int x, int y, int z) {
        if (canBurnAt(world, x, y, z)) {
            setBlockAndNotifySite13(world, x, y, z, this.id);
            setBlockSite14(world, x, y, z, this.id);
            return true;
        }
        return false;
    }

    /**
     * Grows from (x, y, z) into (x2, y2, z2). The destination must pass canBurnAt. A flood query
     * from the source may then name a cell to clear first, or veto the move.
     */
    private boolean tryGrowTo(World world, int x, int y, int z, int x2, int y2, int z2) {
        if (!canBurnAt(world, x2, y2, z2)) {
            return false;
        }
        // The query starts at the source position with both ids; -9999 means no cell has to be
        // cleared, and the block is written straight to the destination.
        int packed = findFloodTargetSite15(world, x, y, z, this.ownId, this.spreadId);
        if (packed != -9999) {
            if (packed < 0) {
                return false;
            }
            int targetX = packed % 1024;
            packed >>= 10;
            int targetZ = packed % 1024;
            packed >>= 10;
            int targetY = packed % 1024;
            // The targetY > y2 branch contradicts targetY <= y2, so the veto holds only when the
            // found cell is at or below y2, the cell under the destination fails canBurnAt, and
            // the found cell is not on any x or z border of the world.
            if ((targetY > y2 || !canBurnAt(world, x2, y2 - 1, z2)) && targetY <= y2 && targetX != 0 && targetX != world.rowStride - 1 && targetZ != 0 && targetZ != world.depth - 1) {
                return false;
            }
            // Clears the found cell to id 0 before writing the destination, so the total count of
            // this block is moved rather than increased.
            setBlockAndNotifySite16(world, targetX, targetY, targetZ, 0);
        }
        // Same two-call write as growInto, applied to the destination.
        setBlockAndNotifySite17(world, x2, y2, z2, this.id);
        setBlockSite18(world, x2, y2, z2, this.id);
        return true;
    }

    /**
     * Rejects anything outside the world's x/z bounds or negative in y, and never connects to its
     * own two ids. In mode 1 it connects whenever any side neighbour reads id 0; other cases are
     * left to the superclass.
     */
    @Override
    public final boolean canConnectTo(World world, int x, int y, int z, int mode) {
        // Only y is bounded from below here; no upper y limit is checked before the block id is
        // read.
        if (x >= 0 && y >= 0 && z >= 0 && x < world.rowStride && z < world.depth) {
            int id = getBlockIdSite19(world, x, y, z);
            // Both ownId and spreadId count as this block, so neither state connects to the other.
            if (id == this.ownId || id == this.spreadId) {
                return false;
            }
            // The four neighbour reads use separate call sites but the same bootstrap handle, and
            // || stops at the first neighbour reading 0.
            if (mode == 1 && (getBlockIdSite20(world, x - 1, y, z) == 0 || getBlockIdSite21(world, x + 1, y, z) == 0 || getBlockIdSite22(world, x, y, z - 1) == 0 || getBlockIdSite23(world, x, y, z + 1) == 0)) {
                return true;
            }
            // Falls back to the inherited rule only for in-bounds cells that are not this block
            // and, in mode 1, have no id-0 neighbour.
            return super.canConnectTo(world, x, y, z, mode);
        }
        return false;
    }

    @Override
    public final boolean isNormalCube() {
        return false;
    }

    /**
     * Returning null gives the block no bounding box at all.
     */
    @Override
    public final BoundingBox getBoundingBox(int x, int y, int z) {
        return null;
    }

    @Override
    public final boolean isSolid() {
        return false;
    }

    /**
     * Block events are deliberately accepted and ignored.
     */
    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int data) {
    }

    /**
     * PLANT uses render type 25 and every other material type 5.
     */
    @Override
    public final int getRenderType() {
        return this.material == Material.PLANT ? 25 : 5;
    }

    @Override
    public final int quantityDroppedRandom(Random rand) {
        return 0;
    }

    /**
     * Only LEAVES reports weak power 1; all other materials report 0.
     */
    @Override
    public final int getWeakPower() {
        return this.material == Material.LEAVES ? 1 : 0;
    }

    /**
     * Reads the neighbour id up to three times through three separate call sites: a MOB_SPAWNER id
     * becomes 0, LAVA or STILL_LAVA becomes STONE, and each of those returns true; anything else
     * is left as is.
     */
    private static boolean convertNeighbor(World world, int x, int y, int z) {
        int id = getBlockIdSite24(world, x, y, z);
        if (id == Block.MOB_SPAWNER.id) {
            setBlockAndNotifySite25(world, x, y, z, 0);
            return true;
        }
        // The lava test reads the id again instead of reusing id, so it sees whatever the world
        // holds after the spawner check.
        if (getBlockIdSite26(world, x, y, z) != Block.LAVA.id && getBlockIdSite27(world, x, y, z) != Block.STILL_LAVA.id) {
            return false;
        }
        setBlockAndNotifySite28(world, x, y, z, Block.STONE.id);
        return true;
    }

    /**
     * Passes Block.MOB_SPAWNER as the FireBlock receiver to the linked predicate along with the
     * neighbour's id; on true it runs the cell-40 call at that position and reports a change.
     */
    private static boolean infectNeighbor(World world, int x, int y, int z) {
        if (isFlammableIdSite29(Block.MOB_SPAWNER, getBlockIdSite30(world, x, y, z))) {
            infectSite31(world, x, y, z);
            return true;
        } else {
            return false;
        }
    }

    // Bootstrap methods: each links to a decoded member and caches the call site in its own slot.
    private static Object linkVirtualSlot4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Each link method has the bootstrap signature (Object, String, MethodType) and owns one
        // slot of linkCache5; it creates the shared 10-slot array on first use, then builds a
        // ConstantCallSite once, so later calls return the same site. The lookup and name
        // arguments are not used.
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[4] == null) {
            // findVirtual expects the method type without the receiver, so the first parameter is
            // dropped for the search. asType then restores the full call-site type so invokeExact
            // at the caller matches.
            linkCache5[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[4];
    }

    private static Object linkVirtualSlot0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[0] == null) {
            linkCache5[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[0];
    }

    private static Object linkVirtualSlot3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[3] == null) {
            linkCache5[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[3];
    }

    private static Object linkVirtualSlot9(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[9] == null) {
            linkCache5[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[9];
    }

    private static Object linkStaticSlot6(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[6] == null) {
            // The static variant searches with the full type, because a static target takes every
            // call-site argument itself.
            linkCache5[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type).asType(type));
        }
        return linkCache5[6];
    }

    private static Object linkVirtualSlot1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[1] == null) {
            linkCache5[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[1];
    }

    private static Object linkVirtualSlot7(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[7] == null) {
            linkCache5[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[7];
    }

    private static Object linkVirtualSlot8(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[8] == null) {
            linkCache5[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[8];
    }

    private static Object linkVirtualSlot2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[2] == null) {
            linkCache5[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[2];
    }

    private static Object linkVirtualSlot5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache5 == null)
            linkCache5 = new Object[10];
        if (linkCache5[5] == null) {
            linkCache5[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return linkCache5[5];
    }

    /**
     * Pattern shared by every wrapper below: read its cell from CallSiteCell.cells, and on first
     * use build the call site via bootstrap handle 0 with the void (World, int, int, int, int)
     * type. A failure is stored in the cell, so later calls rethrow it.
     */
    private static void setBlockSite0(World world, int x, int y, int z, int id) {
        CallSiteCell cell0 = CallSiteCell.cells.get(0);
        if (cell0 == null)
            try {
                cell0 = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                // Keeping the LinkageError in the cell makes a failed link fail the same way on
                // every later call without retrying the bootstrap.
                cell0 = CallSiteCell.keep(0, null, error);
            }
        // invokeExact needs the exact static argument and return types of siteType1; passing boxed
        // or widened values here would throw WrongMethodTypeException.
        try {
            ((CallSite) cell0.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Resolves a static method of GrowthBlock with bootstrapType's signature once and caches it in
     * cell 1; cells 0, 18, 21 and 25 all bootstrap through this handle.
     */
    private static MethodHandle bootstrapHandle0() {
        CallSiteCell cell1 = CallSiteCell.cells.get(1);
        if (cell1 == null)
            try {
                cell1 = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell1 = CallSiteCell.keep(1, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell1 = CallSiteCell.keep(1, null, error);}
        return (MethodHandle) cell1.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the signature of the linkVirtualSlot and
     * linkStaticSlot methods; site invokes the bootstrap with a lookup, a name and a type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Type for the void five-argument writes in cells 0, 18, 21 and 25; site checks the built
     * target against this exact type.
     */
    private static MethodType siteType1() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 2 holds a site typed (World, int, int, int) returning Material, bootstrapped through
     * the handle in cell 3.
     */
    private static Material getMaterialAtSite1(World world, int x, int y, int z) {
        CallSiteCell cell2 = CallSiteCell.cells.get(2);
        if (cell2 == null)
            try {
                cell2 = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                cell2 = CallSiteCell.keep(2, null, error);
            }
        try {
            // The (Material) cast fixes the call's symbolic return type for invokeExact; without
            // it the call would be typed as returning Object and fail the exact match.
            return (Material) ((CallSite) cell2.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle1() {
        CallSiteCell cell3 = CallSiteCell.cells.get(3);
        if (cell3 == null)
            try {
                cell3 = CallSiteCell.keep(3, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell3 = CallSiteCell.keep(3, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell3 = CallSiteCell.keep(3, null, error);}
        return (MethodHandle) cell3.get();
    }

    private static MethodType siteType2() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Material.class, parameters);
    }

    /**
     * Flood query with both ids, returning an int. trySpread's first branch needs exactly 1 from
     * it when called on the cell below.
     */
    private static int findFloodTargetSite2(World world, int x, int y, int z, int ownId, int spreadId) {
        CallSiteCell cell4 = CallSiteCell.cells.get(4);
        if (cell4 == null)
            try {
                cell4 = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                cell4 = CallSiteCell.keep(4, null, error);
            }
        try {
            // The (int) cast gives invokeExact a primitive int return, matching siteType3.
            return (int) ((CallSite) cell4.get()).getTarget().invokeExact(world, x, y, z, ownId, spreadId);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle2() {
        CallSiteCell cell5 = CallSiteCell.cells.get(5);
        if (cell5 == null)
            try {
                cell5 = CallSiteCell.keep(5, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell5 = CallSiteCell.keep(5, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell5 = CallSiteCell.keep(5, null, error);}
        return (MethodHandle) cell5.get();
    }

    private static MethodType siteType3() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Same siteType3 as cell 4 but a separate bootstrap handle (cell 7), which cell 22 reuses. Its
     * result is the packed position, -9999, or another negative value.
     */
    private static int findFloodTargetSite3(World world, int x, int y, int z, int ownId, int spreadId) {
        CallSiteCell cell6 = CallSiteCell.cells.get(6);
        if (cell6 == null)
            try {
                cell6 = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                cell6 = CallSiteCell.keep(6, null, error);
            }
        try {
            return (int) ((CallSite) cell6.get()).getTarget().invokeExact(world, x, y, z, ownId, spreadId);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle3() {
        CallSiteCell cell7 = CallSiteCell.cells.get(7);
        if (cell7 == null)
            try {
                cell7 = CallSiteCell.keep(7, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell7 = CallSiteCell.keep(7, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell7 = CallSiteCell.keep(7, null, error);}
        return (MethodHandle) cell7.get();
    }

    /**
     * Boolean-returning five-argument write in cell 8. Bootstrap handle 4 is shared with cells 14,
     * 15, 20, 23, 24, 33 and 36.
     */
    private static boolean setBlockAndNotifySite4(World world, int x, int y, int z, int id) {
        CallSiteCell cell8 = CallSiteCell.cells.get(8);
        if (cell8 == null)
            try {
                cell8 = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell8 = CallSiteCell.keep(8, null, error);
            }
        try {
            return (boolean) ((CallSite) cell8.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle4() {
        CallSiteCell cell9 = CallSiteCell.cells.get(9);
        if (cell9 == null)
            try {
                cell9 = CallSiteCell.keep(9, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell9 = CallSiteCell.keep(9, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell9 = CallSiteCell.keep(9, null, error);}
        return (MethodHandle) cell9.get();
    }

    /**
     * Boolean return distinguishes these sites from the void siteType1 ones even though the
     * parameter lists are identical.
     */
    private static MethodType siteType4() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * (Random, int) to int in cell 10. Cells 12, 13 and 19 use the same bootstrap handle in cell
     * 11 but link their own sites.
     */
    private static int nextIntSite5(Random rand, int bound) {
        CallSiteCell cell10 = CallSiteCell.cells.get(10);
        if (cell10 == null)
            try {
                cell10 = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                cell10 = CallSiteCell.keep(10, null, error);
            }
        try {
            return (int) ((CallSite) cell10.get()).getTarget().invokeExact(rand, bound);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle5() {
        CallSiteCell cell11 = CallSiteCell.cells.get(11);
        if (cell11 == null)
            try {
                cell11 = CallSiteCell.keep(11, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell11 = CallSiteCell.keep(11, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell11 = CallSiteCell.keep(11, null, error);}
        return (MethodHandle) cell11.get();
    }

    private static MethodType siteType5() {
        Class<?>[] parameters = new Class[]{Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Cell 12 backs the second one-in-three roll in trySpread.
     */
    private static int nextIntSite6(Random rand, int bound) {
        CallSiteCell cell12 = CallSiteCell.cells.get(12);
        if (cell12 == null)
            try {
                cell12 = CallSiteCell.keep(12, CallSiteCell.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                cell12 = CallSiteCell.keep(12, null, error);
            }
        try {
            return (int) ((CallSite) cell12.get()).getTarget().invokeExact(rand, bound);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 13 supplies swap indexes for the growInto shuffle.
     */
    private static int nextIntSite7(Random rand, int bound) {
        CallSiteCell cell13 = CallSiteCell.cells.get(13);
        if (cell13 == null)
            try {
                cell13 = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                cell13 = CallSiteCell.keep(13, null, error);
            }
        try {
            return (int) ((CallSite) cell13.get()).getTarget().invokeExact(rand, bound);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 14 performs the PLANT-to-STONE decay write.
     */
    private static boolean setBlockAndNotifySite8(World world, int x, int y, int z, int id) {
        CallSiteCell cell14 = CallSiteCell.cells.get(14);
        if (cell14 == null)
            try {
                cell14 = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell14 = CallSiteCell.keep(14, null, error);
            }
        try {
            return (boolean) ((CallSite) cell14.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 15 performs the id-0 decay write for non-PLANT materials.
     */
    private static boolean setBlockAndNotifySite9(World world, int x, int y, int z, int id) {
        CallSiteCell cell15 = CallSiteCell.cells.get(15);
        if (cell15 == null)
            try {
                cell15 = CallSiteCell.keep(15, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell15 = CallSiteCell.keep(15, null, error);
            }
        try {
            return (boolean) ((CallSite) cell15.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Same siteType4 as the other notifying writes, but bootstrapped through handle 6 in cell 17;
     * only the idle spreadId write uses it.
     */
    private static boolean setBlockAndNotifySite10(World world, int x, int y, int z, int id) {
        CallSiteCell cell16 = CallSiteCell.cells.get(16);
        if (cell16 == null)
            try {
                cell16 = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell16 = CallSiteCell.keep(16, null, error);
            }
        try {
            return (boolean) ((CallSite) cell16.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle6() {
        CallSiteCell cell17 = CallSiteCell.cells.get(17);
        if (cell17 == null)
            try {
                cell17 = CallSiteCell.keep(17, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell17 = CallSiteCell.keep(17, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell17 = CallSiteCell.keep(17, null, error);}
        return (MethodHandle) cell17.get();
    }

    /**
     * Cell 18 performs the ownId write at the end of a tick that spread.
     */
    private static void setBlockSite11(World world, int x, int y, int z, int id) {
        CallSiteCell cell18 = CallSiteCell.cells.get(18);
        if (cell18 == null)
            try {
                cell18 = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                cell18 = CallSiteCell.keep(18, null, error);
            }
        try {
            ((CallSite) cell18.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 19 supplies swap indexes for the first directional shuffle.
     */
    private static int nextIntSite12(Random rand, int bound) {
        CallSiteCell cell19 = CallSiteCell.cells.get(19);
        if (cell19 == null)
            try {
                cell19 = CallSiteCell.keep(19, CallSiteCell.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                cell19 = CallSiteCell.keep(19, null, error);
            }
        try {
            return (int) ((CallSite) cell19.get()).getTarget().invokeExact(rand, bound);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cells 20 and 21 are the pair of writes growInto makes.
     */
    private static boolean setBlockAndNotifySite13(World world, int x, int y, int z, int id) {
        CallSiteCell cell20 = CallSiteCell.cells.get(20);
        if (cell20 == null)
            try {
                cell20 = CallSiteCell.keep(20, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell20 = CallSiteCell.keep(20, null, error);
            }
        try {
            return (boolean) ((CallSite) cell20.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static void setBlockSite14(World world, int x, int y, int z, int id) {
        CallSiteCell cell21 = CallSiteCell.cells.get(21);
        if (cell21 == null)
            try {
                cell21 = CallSiteCell.keep(21, CallSiteCell.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                cell21 = CallSiteCell.keep(21, null, error);
            }
        try {
            ((CallSite) cell21.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 22 runs tryGrowTo's flood query through the cell-7 handle also used by
     * findFloodTargetSite3.
     */
    private static int findFloodTargetSite15(World world, int x, int y, int z, int ownId, int spreadId) {
        CallSiteCell cell22 = CallSiteCell.cells.get(22);
        if (cell22 == null)
            try {
                cell22 = CallSiteCell.keep(22, CallSiteCell.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                cell22 = CallSiteCell.keep(22, null, error);
            }
        try {
            return (int) ((CallSite) cell22.get()).getTarget().invokeExact(world, x, y, z, ownId, spreadId);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 23 clears the flood target in tryGrowTo; cells 24 and 25 then write the destination.
     */
    private static boolean setBlockAndNotifySite16(World world, int x, int y, int z, int id) {
        CallSiteCell cell23 = CallSiteCell.cells.get(23);
        if (cell23 == null)
            try {
                cell23 = CallSiteCell.keep(23, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell23 = CallSiteCell.keep(23, null, error);
            }
        try {
            return (boolean) ((CallSite) cell23.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static boolean setBlockAndNotifySite17(World world, int x, int y, int z, int id) {
        CallSiteCell cell24 = CallSiteCell.cells.get(24);
        if (cell24 == null)
            try {
                cell24 = CallSiteCell.keep(24, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell24 = CallSiteCell.keep(24, null, error);
            }
        try {
            return (boolean) ((CallSite) cell24.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static void setBlockSite18(World world, int x, int y, int z, int id) {
        CallSiteCell cell25 = CallSiteCell.cells.get(25);
        if (cell25 == null)
            try {
                cell25 = CallSiteCell.keep(25, CallSiteCell.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                cell25 = CallSiteCell.keep(25, null, error);
            }
        try {
            ((CallSite) cell25.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 26 reads the block id that canConnectTo compares with both own ids. Every block-id read
     * in this class bootstraps through the cell-27 handle.
     */
    private static int getBlockIdSite19(World world, int x, int y, int z) {
        CallSiteCell cell26 = CallSiteCell.cells.get(26);
        if (cell26 == null)
            try {
                cell26 = CallSiteCell.keep(26, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell26 = CallSiteCell.keep(26, null, error);
            }
        try {
            return (int) ((CallSite) cell26.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle7() {
        CallSiteCell cell27 = CallSiteCell.cells.get(27);
        if (cell27 == null)
            try {
                cell27 = CallSiteCell.keep(27, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell27 = CallSiteCell.keep(27, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell27 = CallSiteCell.keep(27, null, error);}
        return (MethodHandle) cell27.get();
    }

    /**
     * Four-argument read returning int, shared by every block-id cell from 26 through 39.
     */
    private static MethodType siteType6() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Cells 28 to 31 are the four side-neighbour reads of canConnectTo's mode-1 test.
     */
    private static int getBlockIdSite20(World world, int x, int y, int z) {
        CallSiteCell cell28 = CallSiteCell.cells.get(28);
        if (cell28 == null)
            try {
                cell28 = CallSiteCell.keep(28, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell28 = CallSiteCell.keep(28, null, error);
            }
        try {
            return (int) ((CallSite) cell28.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static int getBlockIdSite21(World world, int x, int y, int z) {
        CallSiteCell cell29 = CallSiteCell.cells.get(29);
        if (cell29 == null)
            try {
                cell29 = CallSiteCell.keep(29, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell29 = CallSiteCell.keep(29, null, error);
            }
        try {
            return (int) ((CallSite) cell29.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static int getBlockIdSite22(World world, int x, int y, int z) {
        CallSiteCell cell30 = CallSiteCell.cells.get(30);
        if (cell30 == null)
            try {
                cell30 = CallSiteCell.keep(30, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell30 = CallSiteCell.keep(30, null, error);
            }
        try {
            return (int) ((CallSite) cell30.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static int getBlockIdSite23(World world, int x, int y, int z) {
        CallSiteCell cell31 = CallSiteCell.cells.get(31);
        if (cell31 == null)
            try {
                cell31 = CallSiteCell.keep(31, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell31 = CallSiteCell.keep(31, null, error);
            }
        try {
            return (int) ((CallSite) cell31.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 32 is convertNeighbor's spawner check.
     */
    private static int getBlockIdSite24(World world, int x, int y, int z) {
        CallSiteCell cell32 = CallSiteCell.cells.get(32);
        if (cell32 == null)
            try {
                cell32 = CallSiteCell.keep(32, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell32 = CallSiteCell.keep(32, null, error);
            }
        try {
            return (int) ((CallSite) cell32.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 33 clears a mob spawner to id 0.
     */
    private static boolean setBlockAndNotifySite25(World world, int x, int y, int z, int id) {
        CallSiteCell cell33 = CallSiteCell.cells.get(33);
        if (cell33 == null)
            try {
                cell33 = CallSiteCell.keep(33, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell33 = CallSiteCell.keep(33, null, error);
            }
        try {
            return (boolean) ((CallSite) cell33.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cells 34 and 35 are the two lava comparisons; each re-reads the world.
     */
    private static int getBlockIdSite26(World world, int x, int y, int z) {
        CallSiteCell cell34 = CallSiteCell.cells.get(34);
        if (cell34 == null)
            try {
                cell34 = CallSiteCell.keep(34, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell34 = CallSiteCell.keep(34, null, error);
            }
        try {
            return (int) ((CallSite) cell34.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static int getBlockIdSite27(World world, int x, int y, int z) {
        CallSiteCell cell35 = CallSiteCell.cells.get(35);
        if (cell35 == null)
            try {
                cell35 = CallSiteCell.keep(35, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell35 = CallSiteCell.keep(35, null, error);
            }
        try {
            return (int) ((CallSite) cell35.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Cell 36 turns lava into STONE.
     */
    private static boolean setBlockAndNotifySite28(World world, int x, int y, int z, int id) {
        CallSiteCell cell36 = CallSiteCell.cells.get(36);
        if (cell36 == null)
            try {
                cell36 = CallSiteCell.keep(36, CallSiteCell.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                cell36 = CallSiteCell.keep(36, null, error);
            }
        try {
            return (boolean) ((CallSite) cell36.get()).getTarget().invokeExact(world, x, y, z, id);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * (FireBlock, int) to boolean in cell 37, bootstrapped through the handle in cell 38.
     */
    static private boolean isFlammableIdSite29(FireBlock fire, int blockId) {
        CallSiteCell cell37 = CallSiteCell.cells.get(37);
        if (cell37 == null)
            try {
                cell37 = CallSiteCell.keep(37, CallSiteCell.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType7()), null);
            } catch (LinkageError error) {
                cell37 = CallSiteCell.keep(37, null, error);
            }
        try {
            return (boolean) ((CallSite) cell37.get()).getTarget().invokeExact(fire, blockId);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle8() {
        CallSiteCell cell38 = CallSiteCell.cells.get(38);
        if (cell38 == null)
            try {
                cell38 = CallSiteCell.keep(38, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell38 = CallSiteCell.keep(38, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell38 = CallSiteCell.keep(38, null, error);}
        return (MethodHandle) cell38.get();
    }

    private static MethodType siteType7() {
        Class<?>[] parameters = new Class[]{FireBlock.class, Integer.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Cell 39 reads the neighbour id that infectNeighbor passes to the predicate.
     */
    private static int getBlockIdSite30(World world, int x, int y, int z) {
        CallSiteCell cell39 = CallSiteCell.cells.get(39);
        if (cell39 == null)
            try {
                cell39 = CallSiteCell.keep(39, CallSiteCell.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                cell39 = CallSiteCell.keep(39, null, error);
            }
        try {
            return (int) ((CallSite) cell39.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Void four-argument call in cell 40, bootstrapped through cell 41; it runs only after the
     * predicate answered true.
     */
    static private void infectSite31(World world, int x, int y, int z) {
        CallSiteCell cell40 = CallSiteCell.cells.get(40);
        if (cell40 == null)
            try {
                cell40 = CallSiteCell.keep(40, CallSiteCell.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType8()), null);
            } catch (LinkageError error) {
                cell40 = CallSiteCell.keep(40, null, error);
            }
        try {
            ((CallSite) cell40.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodHandle bootstrapHandle9() {
        CallSiteCell cell41 = CallSiteCell.cells.get(41);
        if (cell41 == null)
            try {
                cell41 = CallSiteCell.keep(41, MethodHandles.lookup().findStatic(GrowthBlock.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {cell41 = CallSiteCell.keep(41, null, CallSiteCell.failure(e));} catch (LinkageError error) {cell41 = CallSiteCell.keep(41, null, error);}
        return (MethodHandle) cell41.get();
    }

    private static MethodType siteType8() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Shared by all ten link methods, one slot per bootstrap; it is null until the first link
     * runs.
     */
    private static transient volatile Object[] linkCache5;

    /**
     * Holds either a linked value or the LinkageError that building it raised, so each call site
     * links once and then succeeds or fails the same way.
     */
    private static final class CallSiteCell {
        /**
         * One slot per wrapper and bootstrap handle; indexes 0 through 41 are all in use.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(42);
        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first writer fill a slot, and re-reading the slot returns
         * that winner's cell, so concurrent first calls end up sharing one call site.
         */
        static CallSiteCell keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        /**
         * Throws the stored error on every access when linking failed, otherwise returns the
         * linked object.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * args is (lookup, name, type); the bootstrap's result must be a CallSite whose target
         * type equals the requested type, or linking fails.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                // Comparing against args[2], the requested MethodType, ensures the later
                // invokeExact in the wrapper cannot mismatch.
                if (!((CallSite) result).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {throw e;} catch (Throwable t) {throw new BootstrapMethodError(t);}
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup,
         * and passes its result through an identity handle of the class in args[2], so a value of
         * the wrong type fails there.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Errors pass through unchanged, and any other throwable is wrapped in
                // BootstrapMethodError.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {throw e;} catch (Throwable t) {throw new BootstrapMethodError(t);}
        }

        /**
         * Maps a reflective exception to the LinkageError the JVM would raise. A LinkageError
         * cause is returned as is; otherwise access, missing-method and missing-field cases get
         * their own error type, and all others get IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError)
                return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException)
                error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException)
                error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException)
                error = new NoSuchFieldError(e.getMessage());
            // Chains the original cause when there is one, otherwise the exception itself, so the
            // reflective details survive in the stack trace.
            error.initCause(e.getCause() != null ? e.getCause() : e);
            return error;
        }

        /**
         * Rethrows any Throwable unchecked: T is inferred as RuntimeException at each call site,
         * so checked exceptions from invokeExact escape undeclared. It never returns, and the
         * declared return type only lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

}
