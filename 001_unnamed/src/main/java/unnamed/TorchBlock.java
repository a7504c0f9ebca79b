/*
 * Defines a block that, when added, picks a facing from which of its four horizontal neighbours
 * are flagged transparent and stores it in the world. It then uses that stored facing, together
 * with whether it is lit, to choose metadata values per queried side and particle positions on
 * random display ticks. Activating it opens a furnace screen for the tile entity that
 * createPainter supplies. Every call to the world, the random source and the player goes through a
 * private static helper that links a call site on first use, keeps it (or its linkage error) in a
 * shared 37-cell CallLinkage array, and invokes its target exactly. The bootstrap handles behind
 * those helpers are static methods of this class shaped like the bind methods, which build
 * constant call sites over virtual methods found by decoded class and method names and cache them
 * in callSiteCache.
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
 * Nearly every metadata value returned below is an offset from metadataLevel, so changing that
 * base in the constructor shifts all of them except the values taken from other blocks
 * (COBBLESTONE, STONE, PUMPKIN).
 */
public final class TorchBlock extends LinkedDispatchBase {
    /**
     * Whether this block is lit.
     */
    private final boolean lit;

    /**
     * A protected constructor on a final class can be called from this package only; the material
     * handed to the superclass is Material.DIRT regardless of lit.
     */
    protected TorchBlock(int blockId, boolean lit) {
        super(blockId, Material.DIRT);
        this.lit = lit;
        // Set after super(...) so it overrides whatever the superclass stored; with 45 the values
        // returned by getDroppedMeta and getQuantityDropped come out as 44, 45, 61, 81 or 82.
        this.metadataLevel = 45;
    }

    @Override
    public final void onBlockAdded(World world, int x, int y, int z) {
        // The superclass hook runs first, then the facing is derived from the neighbours present
        // at that moment; within this class it is recomputed only here and lazily in
        // getDroppedMeta when the stored facing reads 0.
        super.onBlockAdded(world, x, y, z);
        updateFacing(world, x, y, z);
    }

    /**
     * Reads the four horizontal neighbours (z-1, z+1, x-1, x+1 at the same y), picks a facing from
     * their transparent flags and writes it back; the result is only ever 2, 3, 4 or 5.
     */
    private static void updateFacing(World world, int x, int y, int z) {
        int northId = blockIdNorth(world, x, y, z - 1);
        int southId = blockIdSouth(world, x, y, z + 1);
        int westId = blockIdWest(world, x - 1, y, z);
        int eastId = blockIdEast(world, x + 1, y, z);
        // Default when no rule below matches, for example when all four neighbours are transparent
        // or none are.
        int facing = 3;
        // The raw block ids index Block.transparentFlags directly, so each id must lie within that
        // array or this throws ArrayIndexOutOfBoundsException.
        if (Block.transparentFlags[northId] && !Block.transparentFlags[southId])
            facing = 3;
        if (Block.transparentFlags[southId] && !Block.transparentFlags[northId])
            facing = 2;
        // The west/east tests run after north/south and overwrite them: with north transparent,
        // south not, west transparent and east not, the facing ends as 5, not 3.
        if (Block.transparentFlags[westId] && !Block.transparentFlags[eastId])
            facing = 5;
        if (Block.transparentFlags[eastId] && !Block.transparentFlags[westId])
            facing = 4;

        // The stored value is what facingOf reads back in getDroppedMeta and randomDisplayTick.
        setBlockFacing(world, x, y, z, facing);
    }

    @Override
    public final int getDroppedMeta(World world, int x, int y, int z, int facing) {
        if(facing == 1) {
            if (lit) {
                // With metadataLevel 45 this gives 82 when lit and 81 when not.
                return this.metadataLevel + 37;
            } else {
                return this.metadataLevel + 36;
            }
        }
        if(facing == 0) {
            // Side 0 borrows another block's base value instead of using an offset from this one.
            return Block.COBBLESTONE.metadataLevel;
        }

        byte storedFacing;

        // A facing of 0 means it was never set, so compute it first
        if ((storedFacing = facingOf(world, x, y, z)) == 0) {
            updateFacing(world, x, y, z);
            // Re-read after writing so the comparison below sees the freshly stored facing; this
            // read goes through its own call site cell (9), separate from the first read's cell
            // (7).
            storedFacing = facingOfUpdated(world, x, y, z);
        }

        // With metadataLevel 45 and stored facing 5: querying side 4 gives 45, side 5 gives 61
        // when lit and 44 when unlit.
        if (facing != storedFacing) {
            return this.metadataLevel;
        } else if(lit) {
            return this.metadataLevel + 16;
        }
        return this.metadataLevel - 1;
    }

    @Override
    public final void randomDisplayTick(World world, int x, int y, int z, Random random) {
        if (this.lit) {
            final byte facing = facingOfDisplay(world, x, y, z);
            float centerX = (float) x + 0.5F;
            // The flame height grows with the random value r as y + r * 0.375; for example r = 0.5
            // puts it at y + 0.1875.
            float flameY = (float) y + nextRandomY(random) * 6.0F / 16.0F;
            float centerZ = (float) z + 0.5F;
            // Maps a random value r to a sideways shift of r * 0.6 - 0.3: r = 0 gives -0.3, r =
            // 0.5 gives 0 and r = 1 gives 0.3.
            float sideOffset = nextRandomX(random) * 0.6F - 0.3F;
            float topX = (float) x + 0.5F;
            float lowerY = (float) y + 0.7F;
            float upperY = (float) y + 1.0F;
            float topZ = (float) z + 0.5F;

            // Facings 1 to 4 raise both particles by 0.22, to y + 1.22 and y + 0.92, while any
            // other value (5, 0 or anything unexpected) uses y + 1.0 and y + 0.7 unchanged; each
            // particle name comes from StringDecoderC.
            if (facing == 1) {
                spawnParticleUpper1(world, StringDecoderC.decode(""), topX, upperY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
                spawnParticleLower1(world, StringDecoderC.decode(""), topX, lowerY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
            } else if (facing == 2) {
                spawnParticleUpper2(world, StringDecoderC.decode(""), topX + 0.0F, upperY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
                spawnParticleLower2(world, StringDecoderC.decode(""), topX + 0.0F, lowerY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
            } else if (facing == 3) {
                spawnParticleUpper3(world, StringDecoderC.decode(""), topX, upperY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
                spawnParticleRaised3(world, StringDecoderC.decode(""), topX, lowerY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
            } else if (facing == 4) {
                spawnParticleUpper4(world, StringDecoderC.decode(""), topX, upperY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
                spawnParticleLower4(world, StringDecoderC.decode(""), topX, lowerY + 0.22F, topZ, 0.0F, 0.0F, 0.0F);
            } else {
                spawnParticleUpper5(world, StringDecoderC.decode(""), topX, upperY, topZ, 0.0F, 0.0F, 0.0F);
                spawnParticleLower5(world, StringDecoderC.decode(""), topX, lowerY, topZ, 0.0F, 0.0F, 0.0F);
            }

            // The second pair sits 0.52 from the block centre toward the facing side, just past
            // the half-block edge: facing 4 places it at x - 0.02 and facing 5 at x + 1.02, with
            // the random shift applied along the other horizontal axis. Facing 1 and any other
            // value spawn no side pair.
            if (facing == 4) {
                spawnParticleWest(world, StringDecoderC.decode(""), centerX - 0.52F, flameY, centerZ + sideOffset, 0.0F, 0.0F, 0.0F);
                spawnParticleWestAlt(world, StringDecoderC.decode(""), centerX - 0.52F, flameY, centerZ + sideOffset, 0.0F, 0.0F, 0.0F);
            } else if (facing == 5) {
                spawnParticleEast(world, StringDecoderC.decode(""), centerX + 0.52F, flameY, centerZ + sideOffset, 0.0F, 0.0F, 0.0F);
                spawnParticleEastAlt(world, StringDecoderC.decode(""), centerX + 0.52F, flameY, centerZ + sideOffset, 0.0F, 0.0F, 0.0F);
            } else if (facing == 2) {
                spawnParticleNorth(world, StringDecoderC.decode(""), centerX + sideOffset, flameY, centerZ - 0.52F, 0.0F, 0.0F, 0.0F);
                spawnParticleNorthAlt(world, StringDecoderC.decode(""), centerX + sideOffset, flameY, centerZ - 0.52F, 0.0F, 0.0F, 0.0F);
            } else if (facing == 3) {
                spawnParticleSouth(world, StringDecoderC.decode(""), centerX + sideOffset, flameY, centerZ + 0.52F, 0.0F, 0.0F, 0.0F);
                spawnParticleSouthAlt(world, StringDecoderC.decode(""), centerX + sideOffset, flameY, centerZ + 0.52F, 0.0F, 0.0F, 0.0F);
            }
        }
    }

    @Override
    public final int getQuantityDropped(int meta) {
        if (meta == 1) {
            return Block.STONE.id;
        }
        if (meta == 0) {
            return Block.STONE.id;
        }

        if (meta == 3) {
            return metadataLevel - 1;
        }

        return metadataLevel;
    }
    
    @Override
    public final boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity player) {
        this.openFurnace(player, (FurnaceTileEntity)this.getTileEntity(world, x, y, z));
        return true;
    }

    @Override
    protected final Slot2 createPainter() {
        return new FurnaceTileEntity();
    }

    @Override
    public final int idDropped(int meta, Random random) {
        return Block.PUMPKIN.id;
    }

    /**
     * Seven slots, indices 0 to 6, each filled by exactly one bind method; the array reference is
     * volatile but its elements are plain, and it is created lazily by whichever bind method runs
     * first.
     */
    private static transient volatile Object[] callSiteCache;

    // Bootstrap: binds a virtual method whose owner and name are decoded at link time
    private static Object bindElementCall(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Whichever bind method runs first allocates the shared array; later calls to any bind
        // method reuse it.
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        if(callSiteCache[5] == null) {
            // The site type carries the receiver as its first parameter, so it is dropped for
            // findVirtual and restored by asType. For a site type (World,int,int,int)int the
            // lookup is for (int,int,int)int on the decoded class, and asType then converts the
            // owner parameter to World. Access checks are made against this class's own lookup.
            callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderC.decode("")),
                    StringDecoderC.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        // Once filled, the slot is returned unchanged on every later call, whatever arguments are
        // passed.
        return callSiteCache[5];
    }

    private static Object bindCvCall(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 4, with owner class and method name decoded by StringDecoderB.
        if(callSiteCache[4] == null) {
            callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[4];
    }

    private static Object bindCvCallZero(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 0, with owner class and method name decoded by StringDecoderB.
        if(callSiteCache[0] == null) {
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[0];
    }

    private static Object bindBbCall(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 1, with owner class and method name decoded by StringDecoderA.
        if(callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[1];
    }

    private static Object bindCvCallTwo(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 2, with owner class and method name decoded by StringDecoderB.
        if(callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderB.decode("")),
                    StringDecoderB.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[2];
    }

    private static Object bindBbCallTwo(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 6, with owner class and method name decoded by StringDecoderA.
        if(callSiteCache[6] == null) {
            callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringDecoderA.decode("")),
                    StringDecoderA.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[6];
    }

    private static Object bindHaCall(Object lookup, String receiverName, MethodType type)
            throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if(callSiteCache == null) {
            callSiteCache = new Object[5 + 2];
        }
        // Slot 3, with owner class and method name decoded by StringTable.
        if(callSiteCache[3] == null) {
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(
                    Class.forName(StringTable.decode("")),
                    StringTable.decode(""),
                    type.dropParameterTypes(0, 1)
            ).asType(type));
        }
        return callSiteCache[3];
    }

    /**
     * Uses cell 0 for its call site; every helper below follows the same link-once, invoke-exactly
     * pattern with its own cell index, and the indices must stay unique within the 37 cells.
     */
    private static int blockIdNorth(World world, int x, int y, int z) {
        // A null cell means the site has not been linked yet; keep() makes sure only the first
        // stored result sticks if two threads race here.
        CallLinkage callSite = CallLinkage.cells.get(0);
        if(callSite == null) try {
            // The bootstrap handle is called with this class's lookup, an empty name and type$1;
            // site() rejects the result unless its target type is exactly (World,int,int,int)int.
            callSite = CallLinkage.keep(0, CallLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
        } catch (LinkageError err) {
            // Storing the error means every later call rethrows the same LinkageError through
            // get() instead of retrying the link.
            callSite = CallLinkage.keep(0, null, err);
        }
        try {
            // invokeExact needs the (int) cast and the argument types to match the site type
            // exactly, or it throws WrongMethodTypeException; get() throws first if linking had
            // failed.
            return (int)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            // pass() rethrows the throwable unchanged, checked or not; the throw keyword is there
            // only so the compiler sees the method end.
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 1 holds the bootstrap handle shared by the four neighbour-id helpers, so the static
     * lookup runs at most once for all of them.
     */
    private static MethodHandle handle$0() {
        CallLinkage callSite = CallLinkage.cells.get(1);
        if(callSite == null) try {
            // Finds a static method of this class with the (Object,String,MethodType)Object shape
            // of type$0, the shape the bind methods have.
            callSite = CallLinkage.keep(1, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            // Reflective failures become the matching LinkageError subtype, so every stored
            // failure can be rethrown unchecked by get().
            callSite = CallLinkage.keep(1, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(1, null, err);
        }
        // Throws the stored LinkageError if the lookup failed; otherwise returns the handle.
        return (MethodHandle)callSite.get();
    }

    /**
     * Bootstrap shape: lookup object, name and call-site type in, call site out.
     */
    private static MethodType type$0() {
        final Class<?>[] params = new Class<?>[] { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, params);
    }

    /**
     * Site type for the neighbour-id reads: world plus three coordinates, returning an int block
     * id.
     */
    private static MethodType type$1() {
        final Class<?>[] params = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(int.class, params);
    }

    /**
     * Cell 2, sharing the bootstrap handle in cell 1.
     */
    private static int blockIdSouth(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(2);
        if(callSite == null) try {
            callSite = CallLinkage.keep(2, CallLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(2, null, err);
        }
        try {
            return (int)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 3, sharing the bootstrap handle in cell 1.
     */
    private static int blockIdWest(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(3);
        if(callSite == null) try {
            callSite = CallLinkage.keep(3, CallLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(3, null, err);
        }
        try {
            return (int)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 4, sharing the bootstrap handle in cell 1.
     */
    private static int blockIdEast(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(4);
        if(callSite == null) try {
            callSite = CallLinkage.keep(4, CallLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(4, null, err);
        }
        try {
            return (int)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 5; since the invocation is a statement, invokeExact treats its return type as void,
     * which must match type$2.
     */
    private static void setBlockFacing(World world, int x, int y, int z, int facing) {
        CallLinkage callSite = CallLinkage.cells.get(5);
        if(callSite == null) try {
            callSite = CallLinkage.keep(5, CallLinkage.site(handle$1(), MethodHandles.lookup(), "", type$2()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(5, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z, facing);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 6, used only by setBlockFacing.
     */
    private static MethodHandle handle$1() {
        CallLinkage callSite = CallLinkage.cells.get(6);
        if(callSite == null) try {
            callSite = CallLinkage.keep(6, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(6, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(6, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for writing the facing: world, three coordinates and the facing, with no result.
     */
    private static MethodType type$2() {
        final Class<?>[] params = new Class<?>[] { World.class, int.class, int.class, int.class, int.class };
        return MethodType.methodType(void.class, params);
    }

    /**
     * Cell 7; the (byte) cast sets the return type that invokeExact checks against type$3.
     */
    private static byte facingOf(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(7);
        if(callSite == null) try {
            callSite = CallLinkage.keep(7, CallLinkage.site(handle$2(), MethodHandles.lookup(), "", type$3()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(7, null, err);
        }
        try {
            return (byte)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 8, shared by the three facing reads in cells 7, 9 and 10.
     */
    private static MethodHandle handle$2() {
        CallLinkage callSite = CallLinkage.cells.get(8);
        if(callSite == null) try {
            callSite = CallLinkage.keep(8, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(8, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(8, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for facing reads: world and three coordinates, returning a byte.
     */
    private static MethodType type$3() {
        final Class<?>[] params = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(byte.class, params);
    }

    /**
     * Cell 9; it has the same shape as facingOf but links its own call site.
     */
    private static byte facingOfUpdated(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(9);
        if(callSite == null) try {
            callSite = CallLinkage.keep(9, CallLinkage.site(handle$2(), MethodHandles.lookup(), "", type$3()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(9, null, err);
        }
        try {
            return (byte)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 10; used only by randomDisplayTick.
     */
    private static byte facingOfDisplay(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(10);
        if(callSite == null) try {
            callSite = CallLinkage.keep(10, CallLinkage.site(handle$2(), MethodHandles.lookup(), "", type$3()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(10, null, err);
        }
        try {
            return (byte)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 11; the float result feeds the flame height in randomDisplayTick.
     */
    private static float nextRandomY(Random random) {
        CallLinkage callSite = CallLinkage.cells.get(11);
        if(callSite == null) try {
            callSite = CallLinkage.keep(11, CallLinkage.site(handle$3(), MethodHandles.lookup(), "", type$4()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(11, null, err);
        }
        try {
            return (float)((CallSite)callSite.get()).getTarget()
                    .invokeExact(random);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 12, shared by the two random helpers in cells 11 and 13.
     */
    private static MethodHandle handle$3() {
        CallLinkage callSite = CallLinkage.cells.get(12);
        if(callSite == null) try {
            callSite = CallLinkage.keep(12, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(12, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(12, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for the random draws: a Random in, a float out.
     */
    private static MethodType type$4() {
        final Class<?>[] params = new Class<?>[] { Random.class };
        return MethodType.methodType(float.class, params);
    }

    /**
     * Cell 13; the float result feeds the sideways particle shift.
     */
    private static float nextRandomX(Random random) {
        CallLinkage callSite = CallLinkage.cells.get(13);
        if(callSite == null) try {
            callSite = CallLinkage.keep(13, CallLinkage.site(handle$3(), MethodHandles.lookup(), "", type$4()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(13, null, err);
        }
        try {
            return (float)((CallSite)callSite.get()).getTarget()
                    .invokeExact(random);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 14; each of the 18 particle helpers has its own cell (14 and 16 to 32) but all share
     * the bootstrap handle in cell 15.
     */
    private static void spawnParticleUpper1(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(14);
        if(callSite == null) try {
            callSite = CallLinkage.keep(14, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(14, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 15, the bootstrap handle for every particle helper.
     */
    private static MethodHandle handle$4() {
        CallLinkage callSite = CallLinkage.cells.get(15);
        if(callSite == null) try {
            callSite = CallLinkage.keep(15, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(15, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(15, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for particle spawns: world, particle name, position and motion as six floats, with
     * no result.
     */
    private static MethodType type$5() {
        final Class<?>[] params = new Class<?>[] { World.class, String.class, float.class, float.class,
                float.class, float.class, float.class, float.class };
        return MethodType.methodType(void.class, params);
    }

    /**
     * Cell 16.
     */
    private static void spawnParticleLower1(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(16);
        if(callSite == null) try {
            callSite = CallLinkage.keep(16, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(16, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 17.
     */
    private static void spawnParticleUpper2(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(17);
        if(callSite == null) try {
            callSite = CallLinkage.keep(17, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(17, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 18.
     */
    private static void spawnParticleLower2(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(18);
        if(callSite == null) try {
            callSite = CallLinkage.keep(18, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(18, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 19.
     */
    private static void spawnParticleUpper3(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(19);
        if(callSite == null) try {
            callSite = CallLinkage.keep(19, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(19, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 20.
     */
    private static void spawnParticleRaised3(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(20);
        if(callSite == null) try {
            callSite = CallLinkage.keep(20, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(20, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 21.
     */
    private static void spawnParticleUpper4(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(21);
        if(callSite == null) try {
            callSite = CallLinkage.keep(21, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(21, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 22.
     */
    private static void spawnParticleLower4(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(22);
        if(callSite == null) try {
            callSite = CallLinkage.keep(22, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(22, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 23.
     */
    private static void spawnParticleUpper5(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(23);
        if(callSite == null) try {
            callSite = CallLinkage.keep(23, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(23, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 24.
     */
    private static void spawnParticleLower5(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(24);
        if(callSite == null) try {
            callSite = CallLinkage.keep(24, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(24, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 25.
     */
    private static void spawnParticleWest(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(25);
        if(callSite == null) try {
            callSite = CallLinkage.keep(25, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(25, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 26.
     */
    private static void spawnParticleWestAlt(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(26);
        if(callSite == null) try {
            callSite = CallLinkage.keep(26, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(26, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 27.
     */
    private static void spawnParticleEast(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(27);
        if(callSite == null) try {
            callSite = CallLinkage.keep(27, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(27, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 28.
     */
    private static void spawnParticleEastAlt(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(28);
        if(callSite == null) try {
            callSite = CallLinkage.keep(28, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(28, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 29.
     */
    private static void spawnParticleNorth(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(29);
        if(callSite == null) try {
            callSite = CallLinkage.keep(29, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(29, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 30.
     */
    private static void spawnParticleNorthAlt(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(30);
        if(callSite == null) try {
            callSite = CallLinkage.keep(30, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(30, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 31.
     */
    private static void spawnParticleSouth(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(31);
        if(callSite == null) try {
            callSite = CallLinkage.keep(31, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(31, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 32.
     */
    private static void spawnParticleSouthAlt(World world, String particle, float x, float y, float z, float motionX, float motionY, float motionZ) {
        CallLinkage callSite = CallLinkage.cells.get(32);
        if(callSite == null) try {
            callSite = CallLinkage.keep(32, CallLinkage.site(handle$4(), MethodHandles.lookup(), "", type$5()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(32, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, particle, x, y, z, motionX, motionY, motionZ);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 33; static despite being called through this in onBlockActivated, and the furnace
     * argument must already be cast to FurnaceTileEntity to match type$6 exactly.
     */
    private static void openFurnace(PlayerEntity player, FurnaceTileEntity furnace) {
        CallLinkage callSite = CallLinkage.cells.get(33);
        if(callSite == null) try {
            callSite = CallLinkage.keep(33, CallLinkage.site(handle$5(), MethodHandles.lookup(), "", type$6()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(33, null, err);
        }
        try {
            ((CallSite)callSite.get()).getTarget()
                    .invokeExact(player, furnace);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 34, used only by openFurnace.
     */
    private static MethodHandle handle$5() {
        CallLinkage callSite = CallLinkage.cells.get(34);
        if(callSite == null) try {
            callSite = CallLinkage.keep(34, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(34, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(34, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for opening the furnace: player and furnace tile entity, with no result.
     */
    private static MethodType type$6() {
        final Class<?>[] params = new Class<?>[] { PlayerEntity.class, FurnaceTileEntity.class };
        return MethodType.methodType(void.class, params);
    }

    /**
     * Cell 35; it returns the tile entity as Slot2, and onBlockActivated casts it to
     * FurnaceTileEntity.
     */
    private static Slot2 getTileEntity(World world, int x, int y, int z) {
        CallLinkage callSite = CallLinkage.cells.get(35);
        if(callSite == null) try {
            callSite = CallLinkage.keep(35, CallLinkage.site(handle$6(), MethodHandles.lookup(), "", type$7()), null);
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(35, null, err);
        }
        try {
            return (Slot2)((CallSite)callSite.get()).getTarget()
                    .invokeExact(world, x, y, z);
        } catch (Throwable th) {
            throw CallLinkage.pass(th);
        }
    }

    /**
     * Cell 36, the last of the 37 cells.
     */
    private static MethodHandle handle$6() {
        CallLinkage callSite = CallLinkage.cells.get(36);
        if(callSite == null) try {
            callSite = CallLinkage.keep(36, MethodHandles.lookup().findStatic(TorchBlock.class, "", type$0()), null);
        } catch (ReflectiveOperationException err) {
            callSite = CallLinkage.keep(36, null, CallLinkage.failure(err));
        } catch (LinkageError err) {
            callSite = CallLinkage.keep(36, null, err);
        }
        return (MethodHandle)callSite.get();
    }

    /**
     * Site type for fetching the tile entity: world and three coordinates, returning a Slot2.
     */
    private static MethodType type$7() {
        final Class<?>[] params = new Class<?>[] { World.class, int.class, int.class, int.class };
        return MethodType.methodType(Slot2.class, params);
    }

    /**
     * Lazily linked call sites and bootstrap handles, one cell per site.
     */
    private static final class CallLinkage {
        /**
         * The call sites in this class store either a value with a null error or a null value with
         * an error.
         */
        final Object value;
        final LinkageError error;
        /**
         * Indexed 0 to 36, one cell per helper or bootstrap handle in the enclosing class; a new
         * helper needs a new index and a larger array.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(37);

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only installs into an empty cell, so the first result stored wins and
         * every caller, including one that lost a race, gets that same result back from the cell.
         */
        static CallLinkage keep(int callIndex, Object value, LinkageError error) {
            cells.compareAndSet(callIndex, null, new CallLinkage(value, error));
            return cells.get(callIndex);
        }

        /**
         * Rethrows the recorded linkage failure on every call, so one failed link fails each later
         * use the same way.
         */
        Object get() {
            if(error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args are passed to the bootstrap in order as lookup, name and site type, so args[2] is
         * the MethodType the target must match exactly.
         */
        static Object site(MethodHandle bsm, Object... args) {
            try {
                Object recv = bsm.invokeWithArguments(args);
                if(!(recv instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A target whose type differs, even by a boxed or widened parameter, is rejected
                // here instead of failing later inside invokeExact.
                if(!((CallSite)recv).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }

                return recv;
            }

            catch(Error err) {
                // Errors, including the LinkageErrors stored by callers, pass through unwrapped.
                throw err;
            }

            catch(Throwable th) {
                // Any other throwable from the bootstrap is wrapped in BootstrapMethodError, a
                // LinkageError, so the callers' catch blocks can store it.
                throw new BootstrapMethodError(th);
            }
        }

        /**
         * Calls a bootstrap for a constant value and passes the result through an identity handle
         * of the class in args[2], which casts it to that type.
         */
        static Object constant(MethodHandle bsm, Object... args) {
            try {
                // Requires at least two parameters with a MethodHandles.Lookup first; otherwise it
                // fails with BootstrapMethodError before invoking anything.
                if(bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class<?>)args[2]).invoke(bsm.invokeWithArguments(args));
            }

            catch(Error err) {
                throw err;
            }

            catch(Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        /**
         * Converts a failed reflective lookup into the LinkageError that linking the same member
         * directly would raise.
         */
        static LinkageError failure(ReflectiveOperationException err) {
            // A cause that is already a LinkageError, for example one thrown while initialising
            // the class, is returned as it stands.
            if(err.getCause() instanceof LinkageError)
                return (LinkageError)err.getCause();


            // IncompatibleClassChangeError is the fallback for any other subtype, for example
            // ClassNotFoundException; the three checks below test unrelated exception types, so at
            // most one replaces it.
            LinkageError le = new IncompatibleClassChangeError(err.getMessage());
            if(err instanceof IllegalAccessException) {
                le = new IllegalAccessError(err.getMessage());
            }
            if(err instanceof NoSuchMethodException) {
                le = new NoSuchMethodError(err.getMessage());
            }
            if(err instanceof NoSuchFieldException) {
                le = new NoSuchFieldError(err.getMessage());
            }

            // The new error keeps the original chain: a NoSuchMethodException without a cause
            // becomes a NoSuchMethodError whose cause is that exception.
            le.initCause(err.getCause() == null? err : err.getCause());
            return le;
        }

        /**
         * T is inferred as RuntimeException at each call site, so checked throwables leave without
         * being declared; the method never returns, and its return type exists only so callers can
         * write throw pass(th).
         */
        static <T extends Throwable> RuntimeException pass(Throwable th) throws T {
            throw (T)th;
        }
    }

}
