/*
 * Defines a block that attaches to a solid neighbour on one of four sides or below it, and sends
 * every world access through lazily linked method-handle call sites. Placement, tick,
 * neighbour-event, ray-trace and display callbacks call small private static helpers. Each helper
 * owns one cell of Linkage.cells, links its call site once through a bootstrap handle, and then
 * invokes the site's target with invokeExact. The five bootstrap methods each cache a
 * ConstantCallSite in their own slot of callSites, so all helpers that share a bootstrap reach the
 * same target. Facing codes 1 to 5 mean west, east, north, south and below, and 0 means no facing.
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

public final class RedstoneTorch extends Block
{
    // Call sites built by the bootstrap methods, one slot per bootstrap
    private static transient volatile Object[] callSites;

    /**
     * Passes fixed construction values to Block, then sets the full-block flag, which the
     * superclass stores apart from what isFullCube reports.
     */
    protected RedstoneTorch()
    {
        super(50, 80, Material.FOLIAGE);
        this.setFullBlock(true);
    }

    /**
     * Returns null for every coordinate, whatever facing is stored.
     */
    @Override
    public final BoundingBox getBoundingBox(int x, int y, int z)
    {
        return null;
    }

    /**
     * isSolid and isFullCube both answer false for every instance, whatever the stored facing.
     */
    @Override
    public final boolean isSolid()
    {
        return false;
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    /**
     * Gives the same drop count of 2 on every break, whatever the facing or state.
     */
    @Override
    public final int getDroppedCount()
    {
        return 2;
    }

    /**
     * Accepts a position when any of five neighbours passes the shared position test: x-1, x+1,
     * z-1, z+1, or y-1 below. The block above is never checked. The tests run in that order and
     * stop at the first success. All five helpers link through positionTestBootstrap with the same
     * name, so they call one target. That is the same target attachWest..attachBelow and
     * hasSupportWest..hasSupportBelow use, so placement and attachment cannot disagree.
     */
    @Override
    public final boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        if (RedstoneTorch.isSolidWest(world, x - 1, y, z))
        {
            return true;
        }
        else if (RedstoneTorch.isSolidEast(world, x + 1, y, z))
        {
            return true;
        }
        else if (RedstoneTorch.isSolidNorth(world, x, y, z - 1))
        {
            return true;
        }
        else if (RedstoneTorch.isSolidSouth(world, x, y, z + 1))
        {
            return true;
        }
        else
        {
            return RedstoneTorch.isSolidBelow(world, x, y - 1, z);
        }
    }

    /**
     * Updates the facing from an event code, but only when the neighbour matching that code passes
     * the position test. Event 1 checks below and gives 5, event 2 checks z+1 and gives 4, event 3
     * checks z-1 and gives 3, event 4 checks x+1 and gives 2, and event 5 checks x-1 and gives 1.
     * These are the same facing codes onBlockAdded writes.
     */
    @Override
    public final void onBlockEventFired(World world, int x, int y, int z, int event)
    {
        // Starts from the stored value, so an unknown event code or a failed neighbour test writes
        // back the current facing unchanged. For example, event 4 with nothing solid at x+1 leaves
        // a stored 3 as 3.
        byte metadata = RedstoneTorch.getMetadata(world, x, y, z);
        if (event == 1 && RedstoneTorch.supportBelow(world, x, y - 1, z))
        {
            metadata = 5;
        }

        if (event == 2 && RedstoneTorch.supportSouth(world, x, y, z + 1))
        {
            metadata = 4;
        }

        if (event == 3 && RedstoneTorch.supportNorth(world, x, y, z - 1))
        {
            metadata = 3;
        }

        if (event == 4 && RedstoneTorch.supportEast(world, x + 1, y, z))
        {
            metadata = 2;
        }

        if (event == 5 && RedstoneTorch.supportWest(world, x - 1, y, z))
        {
            metadata = 1;
        }

        // Writes even when nothing changed, so this always produces one set call per event.
        RedstoneTorch.setMetadata(world, x, y, z, metadata);
    }

    /**
     * Runs the superclass tick first. A stored facing of 0 is treated as never attached and goes
     * through the full attachment pass in onBlockAdded. That pass may drop the block when no
     * neighbour qualifies.
     */
    @Override
    public final void updateTick(World world, int x, int y, int z, Random random)
    {
        super.updateTick(world, x, y, z, random);
        if (RedstoneTorch.getTickMetadata(world, x, y, z) == 0)
        {
            this.onBlockAdded(world, x, y, z);
        }
    }

    /**
     * Picks the first neighbour that passes the position test, checked in the order west, east,
     * north, south, below. It stores that neighbour's facing code: 1 for x-1, 2 for x+1, 3 for
     * z-1, 4 for z+1, 5 for y-1. When several neighbours qualify, the earlier one wins, so a torch
     * with solid blocks at x-1 and y-1 gets 1.
     */
    @Override
    public final void onBlockAdded(World world, int x, int y, int z)
    {
        if (RedstoneTorch.attachWest(world, x - 1, y, z))
        {
            RedstoneTorch.writeWestFacing(world, x, y, z, 1);
        }
        else if (RedstoneTorch.attachEast(world, x + 1, y, z))
        {
            RedstoneTorch.writeEastFacing(world, x, y, z, 2);
        }
        else if (RedstoneTorch.attachNorth(world, x, y, z - 1))
        {
            RedstoneTorch.writeNorthFacing(world, x, y, z, 3);
        }
        else if (RedstoneTorch.attachSouth(world, x, y, z + 1))
        {
            RedstoneTorch.writeSouthFacing(world, x, y, z, 4);
        }
        else if (RedstoneTorch.attachBelow(world, x, y - 1, z))
        {
            RedstoneTorch.writeBelowFacing(world, x, y, z, 5);
        }

        // Runs after the facing is written. When no neighbour passed, no facing was written and
        // canPlaceBlockAt also fails, so the block is dropped here.
        this.breakIfUnsupported(world, x, y, z);
    }

    /**
     * Reacts only while the position is still placeable. When breakIfUnsupported already dropped
     * the block, nothing else runs. Otherwise it still drops the block if the particular neighbour
     * named by the stored facing no longer passes the test.
     */
    @Override
    public final void onBlockEvent(World world, int x, int y, int z, int event)
    {
        if (this.breakIfUnsupported(world, x, y, z))
        {
            // A facing of 0 or any value above 5 matches none of the five checks below, so
            // lostSupport stays false and the block survives.
            byte facing = RedstoneTorch.readFacing(world, x, y, z);
            boolean lostSupport = false;
            // Each check pairs one neighbour with its facing code, mirroring onBlockAdded. For
            // example, facing 3 with z-1 no longer solid but x-1 still solid keeps canPlaceBlockAt
            // true, yet marks lost support.
            if (!RedstoneTorch.hasSupportWest(world, x - 1, y, z) && facing == 1)
            {
                lostSupport = true;
            }

            if (!RedstoneTorch.hasSupportEast(world, x + 1, y, z) && facing == 2)
            {
                lostSupport = true;
            }

            if (!RedstoneTorch.hasSupportNorth(world, x, y, z - 1) && facing == 3)
            {
                lostSupport = true;
            }

            if (!RedstoneTorch.hasSupportSouth(world, x, y, z + 1) && facing == 4)
            {
                lostSupport = true;
            }

            if (!RedstoneTorch.hasSupportBelow(world, x, y - 1, z) && facing == 5)
            {
                lostSupport = true;
            }

            if (lostSupport)
            {
                // The metadata argument is evaluated before clearFacing runs, so the drop receives
                // the facing as it was. Swapping these two lines would pass 0 instead.
                this.dropBlockAsItem(world, x, y, z, RedstoneTorch.readMetadataForDrop(world, x, y, z));
                RedstoneTorch.clearFacing(world, x, y, z, 0);
            }
        }
    }

    /**
     * Returns true when the block may stay. On false it has already dropped the item and written 0
     * through the update helper. Callers must not touch the old facing after a false result.
     */
    private boolean breakIfUnsupported(World world, int x, int y, int z)
    {
        if (!this.canPlaceBlockAt(world, x, y, z))
        {
            // The metadata for the drop is read before the clear on the next line resets the
            // position to 0.
            this.dropBlockAsItem(world, x, y, z, RedstoneTorch.readMetadataOnBreak(world, x, y, z));
            RedstoneTorch.clearFacingOnBreak(world, x, y, z, 0);
            return false;
        }

        return true;
    }

    /**
     * Sets the hit box from the stored facing before delegating. The superclass ray trace reads
     * the bounds held on this block, so setBounds has to come first. Wall facings put a 0.3-thick
     * box against the supporting side, between 0.2 and 0.8 high and 0.35 to 0.65 across.
     */
    @Override
    public final HitResult collisionRayTrace(World world, int x, int y, int z, Vector32 from, Vector32 to)
    {
        byte metadata = RedstoneTorch.readFacingForBounds(world, x, y, z);
        // Facing 1, supported at x-1, gives x from 0.0 to 0.3. Facing 2, supported at x+1, gives x
        // from 0.7 to 1.0.
        if (metadata == 1)
        {
            this.setBounds(0.0F, 0.2F, 0.35F, 0.3F, 0.8F, 0.65F);
        }
        else if (metadata == 2)
        {
            this.setBounds(0.7F, 0.2F, 0.35F, 1.0F, 0.8F, 0.65F);
        }
        else if (metadata == 3)
        {
            // Facing 3 and facing 4 repeat the same shape along z: 0.0 to 0.3 when supported at
            // z-1, and 0.7 to 1.0 when supported at z+1.
            this.setBounds(0.35F, 0.2F, 0.0F, 0.65F, 0.8F, 0.3F);
        }
        else if (metadata == 4)
        {
            this.setBounds(0.35F, 0.2F, 0.7F, 0.65F, 0.8F, 1.0F);
        }
        else
        {
            // Facing 5, and any other value including 0, gets a thin standing box centred on x and
            // z, from 0.4 to 0.6, and from floor height 0.0 up to 0.6.
            this.setBounds(0.4F, 0.0F, 0.4F, 0.6F, 0.6F, 0.6F);
        }

        // The bounds set above stay on the block after this call, so the next ray trace overwrites
        // them again.
        return super.collisionRayTrace(world, x, y, z, from, to);
    }

    /**
     * Spawns two effects per display tick at one point, each with a different decoded name and
     * zero velocity. The point depends on the stored facing in the same way as the hit box in
     * collisionRayTrace.
     */
    @Override
    public final void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
        byte metadata = RedstoneTorch.readFacingForParticles(world, x, y, z);
        // The base point is the centre of the cell, raised by 0.7.
        float effectX = x + 0.5F;
        float effectY = y + 0.7F;
        float effectZ = z + 0.5F;
        // Wall facings move the point 0.27 toward the supporting side and raise it another 0.22.
        // For facing 1 at x = 10 and y = 64, the effect sits at x 10.23 and y 64.92.
        if (metadata == 1)
        {
            RedstoneTorch.spawnWestFirst(world, TextDecoder.decode("\u2433\u4cd6\u46a0\uc04e\u5302"), effectX - 0.27F, effectY + 0.22F, effectZ, 0.0F, 0.0F, 0.0F);
            RedstoneTorch.spawnWestSecond(world, TextDecoder.decode("\u2426\u4cd7\u46ae\uc048\u5302"), effectX - 0.27F, effectY + 0.22F, effectZ, 0.0F, 0.0F, 0.0F);
        }
        else if (metadata == 2)
        {
            RedstoneTorch.spawnEastFirst(world, TextDecoder.decode("\u2433\u4cd6\u46a0\uc04e\u5302"), effectX + 0.27F, effectY + 0.22F, effectZ, 0.0F, 0.0F, 0.0F);
            RedstoneTorch.spawnEastSecond(world, TextDecoder.decode("\u2426\u4cd7\u46ae\uc048\u5302"), effectX + 0.27F, effectY + 0.22F, effectZ, 0.0F, 0.0F, 0.0F);
        }
        else if (metadata == 3)
        {
            RedstoneTorch.spawnNorthFirst(world, TextDecoder.decode("\u2433\u4cd6\u46a0\uc04e\u5302"), effectX, effectY + 0.22F, effectZ - 0.27F, 0.0F, 0.0F, 0.0F);
            RedstoneTorch.spawnNorthSecond(world, TextDecoder.decode("\u2426\u4cd7\u46ae\uc048\u5302"), effectX, effectY + 0.22F, effectZ - 0.27F, 0.0F, 0.0F, 0.0F);
        }
        else if (metadata == 4)
        {
            RedstoneTorch.spawnSouthFirst(world, TextDecoder.decode("\u2433\u4cd6\u46a0\uc04e\u5302"), effectX, effectY + 0.22F, effectZ + 0.27F, 0.0F, 0.0F, 0.0F);
            RedstoneTorch.spawnSouthSecond(world, TextDecoder.decode("\u2426\u4cd7\u46ae\uc048\u5302"), effectX, effectY + 0.22F, effectZ + 0.27F, 0.0F, 0.0F, 0.0F);
        }
        else
        {
            // Facing 5 and every unmatched value use the unshifted centre point at height y + 0.7.
            RedstoneTorch.spawnCenterFirst(world, TextDecoder.decode("\u2433\u4cd6\u46a0\uc04e\u5302"), effectX, effectY, effectZ, 0.0F, 0.0F, 0.0F);
            RedstoneTorch.spawnCenterSecond(world, TextDecoder.decode("\u2426\u4cd7\u46ae\uc048\u5302"), effectX, effectY, effectZ, 0.0F, 0.0F, 0.0F);
        }
    }

    // Bootstrap methods: each resolves one virtual method by its encoded class and method name
    // and caches the resulting call site.
    private static Object ᥝ(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // Creates the shared five-slot callSites array when any bootstrap runs first. This method
        // owns slot 3, and the others own 0, 1, 4 and 2, so no bootstrap overwrites another's
        // site. Once a slot is filled, later calls return that first site whatever arguments they
        // bring.
        if (RedstoneTorch.callSites == null)
        {
            RedstoneTorch.callSites = new Object[5];
        }

        if (RedstoneTorch.callSites[3] == null)
        {
            // findVirtual takes the requested type without its first parameter, because a virtual
            // handle adds the receiver back as its leading argument. asType then adapts that
            // receiver and the rest to the exact requested type. For example,
            // (World,int,int,int)boolean is looked up as (int,int,int)boolean on the decoded class
            // and adapted back.
            RedstoneTorch.callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("\u2424\u4ce1")), TextDecoder.decode("\u2422"), type.dropParameterTypes(0, 1)).asType(type));
        }

        return RedstoneTorch.callSites[3];
    }

    private static Object 걎(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (RedstoneTorch.callSites == null)
        {
            RedstoneTorch.callSites = new Object[5];
        }

        if (RedstoneTorch.callSites[0] == null)
        {
            // Same scheme as above, using slot 0 and a method name decoded by TextDecoder.
            RedstoneTorch.callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("\u2424\u4ce1")), TextDecoder.decode("\u242a"), type.dropParameterTypes(0, 1)).asType(type));
        }

        return RedstoneTorch.callSites[0];
    }

    private static Object 勣(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (RedstoneTorch.callSites == null)
        {
            RedstoneTorch.callSites = new Object[5];
        }

        if (RedstoneTorch.callSites[1] == null)
        {
            // Same scheme, using slot 1. The class and method names are decoded with TextDecoder.
            RedstoneTorch.callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("\u2424\u4ce1")), TextDecoder.decode("\u2421"), type.dropParameterTypes(0, 1)).asType(type));
        }

        return RedstoneTorch.callSites[1];
    }

    private static Object 篱(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (RedstoneTorch.callSites == null)
        {
            RedstoneTorch.callSites = new Object[5];
        }

        if (RedstoneTorch.callSites[4] == null)
        {
            // Uses slot 4 and decodes both class and method name with NameDecoder instead of
            // TextDecoder. A lookup failure escapes as the declared checked exception, which
            // Linkage.site wraps.
            RedstoneTorch.callSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("\ua09a\u7b17")), NameDecoder.decode("\ua09c"), type.dropParameterTypes(0, 1)).asType(type));
        }

        return RedstoneTorch.callSites[4];
    }

    private static Object 贻(Object o, String s, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if (RedstoneTorch.callSites == null)
        {
            RedstoneTorch.callSites = new Object[5];
        }

        if (RedstoneTorch.callSites[2] == null)
        {
            // Uses slot 2, and its names come from SymbolDecoder. Otherwise it resolves and caches
            // exactly like the other four bootstraps.
            RedstoneTorch.callSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(SymbolDecoder.decode("\u64b7\u5c17")), SymbolDecoder.decode("\u64b1"), type.dropParameterTypes(0, 1)).asType(type));
        }

        return RedstoneTorch.callSites[2];
    }

    /**
     * Tests the given position through cell 0. The caller passes the neighbour's coordinates, not
     * the block's own, so this helper only forwards them.
     */
    private static boolean isSolidWest(World world, int x, int y, int z)
    {
        // A non-null cell means linking already happened once, either successfully or with a
        // stored error. Both cases skip relinking.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null)
        {
            try
            {
                // The bootstrap handle is evaluated before site runs. If cell 1 holds a
                // LinkageError, it is thrown here and caught below, so the same error is cached in
                // cell 0 as well. The arguments passed are the lookup, a name and
                // positionTestType.
                linked = Linkage.keep(0, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                // A stored LinkageError is permanent: every later call rethrows it from get()
                // instead of retrying. Errors that are not LinkageErrors are not caught here, so
                // they leave the cell empty for another attempt.
                linked = Linkage.keep(0, null, error);
            }
        }

        try
        {
            // The boolean cast makes the call's symbolic type (World,int,int,int)boolean, which
            // invokeExact requires to equal the target's type exactly. Linkage.site has already
            // checked that match, so removing the cast would fail with WrongMethodTypeException.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            // Rethrows anything from get() or the target unchanged, checked exceptions included.
            // The throw keyword only satisfies the compiler, because pass never returns normally.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves, through cell 1, a static method of this class whose type is bootstrapType. The
     * only such methods are the five bootstraps above, so the handle is one of them or the lookup
     * fails.
     */
    private static MethodHandle positionTestBootstrap()
    {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null)
        {
            try
            {
                // findStatic needs this exact name and type. A reflective failure is turned into
                // the matching LinkageError by Linkage.failure and cached, so it is thrown on
                // every later use.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(RedstoneTorch.class, "\u7bf1", RedstoneTorch.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(1, null, error);
            }
        }

        // Returns the cached handle, or throws the cached LinkageError for every caller of this
        // bootstrap.
        return (MethodHandle)linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object is the signature of the five bootstrap
     * methods. A handle found with this type takes those three values.
     */
    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * The call-site type for the position tests. It must match the cast and argument list at each
     * invokeExact that uses positionTestBootstrap.
     */
    private static MethodType positionTestType()
    {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Tests x+1 for canPlaceBlockAt through cell 2. It links exactly like isSolidWest, reaching
     * the same target.
     */
    private static boolean isSolidEast(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(2, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(2, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests z-1 through cell 3. The bootstrap handle and name are the same as the other position
     * tests.
     */
    private static boolean isSolidNorth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(3, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(3, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests z+1 through cell 4. A link failure recorded here affects only this helper's cell,
     * although the shared bootstrap cell may also hold it.
     */
    private static boolean isSolidSouth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(4, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(4, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests y-1 through cell 5. This is the last check canPlaceBlockAt makes, so it only runs
     * after the four sides have failed.
     */
    private static boolean isSolidBelow(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(5, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(5, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads a byte for a position through cell 6. getTickMetadata, readFacing,
     * readMetadataForDrop, readMetadataOnBreak, readFacingForBounds and readFacingForParticles use
     * the same bootstrap and name, so all seven reach one target.
     */
    private static byte getMetadata(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(6, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(6, null, error);
            }
        }

        try
        {
            // The byte cast fixes the return type at byte, matching positionByteType. An int cast
            // would not pass the invokeExact type check.
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same lookup-and-cache pattern as positionTestBootstrap, using cell 7 and another bootstrap
     * name.
     */
    private static MethodHandle positionByteBootstrap()
    {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(RedstoneTorch.class, "\u8d3b", RedstoneTorch.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(7, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Type for the byte readers: (World,int,int,int) returning byte.
     */
    private static MethodType positionByteType()
    {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class};
        return MethodType.methodType(byte.class, parameters);
    }

    /**
     * Checks y-1 for event code 1 through cell 8. The caller passes y - 1, so this helper sees the
     * lower position directly.
     */
    private static boolean supportBelow(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(8, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(8, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Checks z+1 for event code 2 through cell 9, using the shared position test target.
     */
    private static boolean supportSouth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(9, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(9, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Checks z-1 for event code 3 through cell 10.
     */
    private static boolean supportNorth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(10, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(10, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Checks x+1 for event code 4 through cell 11.
     */
    private static boolean supportEast(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(11, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(11, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Checks x-1 for event code 5 through cell 12. This is the last event branch, and it yields
     * facing 1.
     */
    private static boolean supportWest(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(12, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(12, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Writes an int value for a position through cell 13. The write*Facing helpers share the same
     * bootstrap and name, so they all call one setter target.
     */
    private static void setMetadata(World world, int x, int y, int z, int metadata)
    {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(13, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(13, null, error);
            }
        }

        // A void target is called as a statement, which gives the invocation a void return type
        // matching positionSetType. Assigning the result would change the type and fail
        // invokeExact.
        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, metadata);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches the setter bootstrap handle in cell 14, with the same failure mapping as the other
     * bootstrap lookups.
     */
    private static MethodHandle positionSetBootstrap()
    {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(14, MethodHandles.lookup().findStatic(RedstoneTorch.class, "\uac4e", RedstoneTorch.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Linkage.keep(14, null, Linkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(14, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Type for the setter: four ints after World, with no result.
     */
    private static MethodType positionSetType()
    {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Reads the byte updateTick compares with 0, through cell 15.
     */
    private static byte getTickMetadata(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(15, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(15, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The first attachment candidate in onBlockAdded. It tests x-1 through cell 16.
     */
    private static boolean attachWest(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(16, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(16, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores facing 1, as passed by onBlockAdded, through cell 17.
     */
    private static void writeWestFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(17, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(17, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests x+1 through cell 18. It is only reached when x-1 failed.
     */
    private static boolean attachEast(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(18, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(18, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores facing 2 through cell 19, using the same setter target.
     */
    private static void writeEastFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(19, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(19, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests z-1 through cell 20.
     */
    private static boolean attachNorth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(20, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(20, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores facing 3 through cell 21.
     */
    private static void writeNorthFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(21, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(21, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests z+1 through cell 22.
     */
    private static boolean attachSouth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(22, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(22, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores facing 4 through cell 23.
     */
    private static void writeSouthFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(23, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(23, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Tests y-1 through cell 24, the fallback once all four sides failed.
     */
    private static boolean attachBelow(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(24, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(24, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores facing 5 through cell 25, the standing position.
     */
    private static void writeBelowFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(25, Linkage.site(RedstoneTorch.positionSetBootstrap(), MethodHandles.lookup(), "\uc6a3", RedstoneTorch.positionSetType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(25, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads the facing that onBlockEvent compares with codes 1 to 5, through cell 26.
     */
    private static byte readFacing(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(26, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(26, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Rechecks x-1 through cell 27 for a block already marked with facing 1.
     */
    private static boolean hasSupportWest(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(27, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(27, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Rechecks x+1 through cell 28 for facing 2.
     */
    private static boolean hasSupportEast(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(28, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(28, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Rechecks z-1 through cell 29 for facing 3.
     */
    private static boolean hasSupportNorth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(29, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(29, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Rechecks z+1 through cell 30 for facing 4.
     */
    private static boolean hasSupportSouth(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(30, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(30, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Rechecks y-1 through cell 31 for facing 5.
     */
    private static boolean hasSupportBelow(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(31, Linkage.site(RedstoneTorch.positionTestBootstrap(), MethodHandles.lookup(), "\u3f43", RedstoneTorch.positionTestType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(31, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads, through cell 32, the metadata handed to dropBlockAsItem when support is lost. It must
     * run before clearFacing.
     */
    private static byte readMetadataForDrop(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(32, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(32, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Writes a value through cell 33, and callers pass 0. The target returns a boolean, which the
     * boolean cast keeps exact. Callers in this class do not use the result.
     */
    private static boolean clearFacing(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(33, Linkage.site(RedstoneTorch.positionUpdateBootstrap(), MethodHandles.lookup(), "\u0210", RedstoneTorch.positionUpdateType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(33, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches the update bootstrap in cell 34. Both clear helpers depend on this one handle.
     */
    private static MethodHandle positionUpdateBootstrap()
    {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(34, MethodHandles.lookup().findStatic(RedstoneTorch.class, "\u195d", RedstoneTorch.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Linkage.keep(34, null, Linkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(34, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Type for the update call: (World,int,int,int,int) returning boolean. Only the return type
     * separates it from positionSetType.
     */
    private static MethodType positionUpdateType()
    {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class, int.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Reads, through cell 35, the metadata used when breakIfUnsupported drops the block.
     */
    private static byte readMetadataOnBreak(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(35, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(35, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Writes 0 through cell 36 after an unsupported block is dropped. It shares its target with
     * clearFacing.
     */
    private static boolean clearFacingOnBreak(World world, int x, int y, int z, int facing)
    {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(36, Linkage.site(RedstoneTorch.positionUpdateBootstrap(), MethodHandles.lookup(), "\u0210", RedstoneTorch.positionUpdateType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(36, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, facing);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads the facing that chooses the hit box, through cell 37.
     */
    private static byte readFacingForBounds(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(37, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(37, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads the facing that chooses the effect position, through cell 38.
     */
    private static byte readFacingForParticles(World world, int x, int y, int z)
    {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(38, Linkage.site(RedstoneTorch.positionByteBootstrap(), MethodHandles.lookup(), "\u4ee1", RedstoneTorch.positionByteType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(38, null, error);
            }
        }

        try
        {
            return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Emits one named effect at a point with a velocity, through cell 39. The nine other spawn
     * helpers use the same bootstrap and name, so all ten call one target.
     */
    private static void spawnWestFirst(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(39, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(39, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches the effect bootstrap handle in cell 40. That cell sits between spawnWestFirst and
     * spawnWestSecond, so cell numbers do not follow method kinds.
     */
    private static MethodHandle effectBootstrap()
    {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(40, MethodHandles.lookup().findStatic(RedstoneTorch.class, "\u52e3", RedstoneTorch.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error)
            {
                linked = Linkage.keep(40, null, Linkage.failure(error));
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(40, null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Type for the effects: World, a name string and six floats for position and velocity, with no
     * result. The float literals at the call sites keep these types exact.
     */
    private static MethodType effectType()
    {
        Class<?>[] parameters = {World.class, String.class, float.class, float.class, float.class, float.class, float.class, float.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Second effect for facing 1, through cell 41.
     */
    private static void spawnWestSecond(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(41, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(41, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First effect for facing 2, through cell 42.
     */
    private static void spawnEastFirst(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(42, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(42, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Second effect for facing 2, through cell 43.
     */
    private static void spawnEastSecond(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(43, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(43, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First effect for facing 3, through cell 44.
     */
    private static void spawnNorthFirst(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(44, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(44, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Second effect for facing 3, through cell 45.
     */
    private static void spawnNorthSecond(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(45, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(45, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First effect for facing 4, through cell 46.
     */
    private static void spawnSouthFirst(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(46, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(46, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Second effect for facing 4, through cell 47.
     */
    private static void spawnSouthSecond(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(47, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(47, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First effect for facing 5 and all unmatched facings, through cell 48.
     */
    private static void spawnCenterFirst(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(48, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(48, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Second centred effect, through cell 49, the highest cell index in use.
     */
    private static void spawnCenterSecond(World world, String name, float x, float y, float z, float velX, float velY, float velZ)
    {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null)
        {
            try
            {
                linked = Linkage.keep(49, Linkage.site(RedstoneTorch.effectBootstrap(), MethodHandles.lookup(), "\u37e3", RedstoneTorch.effectType()), null);
            }
            catch (LinkageError error)
            {
                linked = Linkage.keep(49, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, velX, velY, velZ);
        }
        catch (Throwable thrown)
        {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked value per cell: holds either the linked value or the error raised while linking it.
    private static final class Linkage
    {
        /**
         * Fifty cells, indices 0 to 49, each owned by exactly one helper above. A new helper needs
         * an unused index below the array length, or the array must grow.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(50);
        /**
         * Exactly one of value and error is meant to be set. Cells for handles and call sites
         * store the object in value.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        /**
         * Publishes a result for a cell and returns whatever the cell holds afterward.
         */
        static Linkage keep(int cell, Object value, LinkageError error)
        {
            // Only the first writer fills the cell. A thread that loses the race gets the winner's
            // Linkage back, so all threads use one call site or one error per cell.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on every call, so a cell that failed once never yields a
         * value.
         */
        Object get()
        {
            if (this.error != null)
            {
                throw this.error;
            }

            return this.value;
        }

        // Runs a bootstrap method and checks that it produced a call site of the requested type.
        static Object site(MethodHandle bootstrap, Object... arguments)
        {
            // arguments are the lookup, the name and the expected MethodType, in that order.
            try
            {
                Object made = bootstrap.invokeWithArguments(arguments);
                // A bootstrap result that is not a CallSite is rejected. The ClassCastException
                // thrown here is caught below and wrapped.
                if (!(made instanceof CallSite))
                {
                    throw new ClassCastException();
                }

                // arguments[2] is the requested MethodType. The target must equal it exactly,
                // because helpers call it with invokeExact. WrongMethodTypeException is also
                // wrapped below.
                if (!((CallSite)made).getTarget().type().equals(arguments[2]))
                {
                    throw new WrongMethodTypeException();
                }

                return made;
            }
            catch (Error error)
            {
                // Errors, including LinkageErrors the caller will cache, pass through unwrapped.
                throw error;
            }
            catch (Throwable thrown)
            {
                // Checked and runtime exceptions, including the two thrown above, become a
                // BootstrapMethodError. Callers catching LinkageError therefore cache them.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Runs a bootstrap for a constant value rather than a call site.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                // The bootstrap's own handle must take at least two parameters, the first being
                // MethodHandles.Lookup.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                {
                    throw new BootstrapMethodError();
                }

                // arguments[2] is used as a Class. The identity handle, invoked generically,
                // converts the bootstrap's result to that class. An incompatible result raises
                // ClassCastException, which is wrapped as a BootstrapMethodError.
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error)
            {
                throw error;
            }
            catch (Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        // Maps a reflective lookup failure to the matching linkage error.
        static LinkageError failure(ReflectiveOperationException thrown)
        {
            // An existing LinkageError cause is returned as it is, without a new error.
            if (thrown.getCause() instanceof LinkageError)
            {
                return (LinkageError)thrown.getCause();
            }

            // Starts from IncompatibleClassChangeError for anything else, such as
            // ClassNotFoundException. The checks below replace it for three specific exception
            // types.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
            {
                error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException)
            {
                error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException)
            {
                error = new NoSuchFieldError(thrown.getMessage());
            }

            // Attaches the exception's cause, or the exception itself when it has none. For
            // example, an IllegalAccessException with no cause becomes an IllegalAccessError
            // caused by that exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
        {
            // The unchecked cast lets a checked Throwable leave without being declared, because T
            // is inferred as an unchecked type at the call. The RuntimeException return type
            // exists only so callers can write throw pass(...).
            throw (T)thrown;
        }
    }
}
