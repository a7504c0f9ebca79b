/*
 * Keeps entities in a flat list and also files each one in a 3D grid of buckets, one bucket per
 * 8-unit cube of space, so box queries scan only the buckets near the box instead of every entity.
 * add, remove and updateAll keep the list and the buckets in step, using each entity's prev
 * position to find the bucket it sits in. updateAll also ticks every entity, drops dead ones and
 * moves those that crossed a cell boundary. Cell lookups, bucket add and remove, the tick and the
 * cell-coordinate reads all go through private static wrappers that link a CallSite on first use
 * and cache it, or its linking error, in the shared Linkage table. getEntities hands back one
 * shared list that the next query clears.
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
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class EntityIndex
{
    /**
     * Grid size in cells along each axis, at least 1, fixed by the constructor and used both to
     * size buckets and to bound query scans.
     */
    public int cellsX;
    public int cellsY;
    public int cellsZ;
    /**
     * Passed as the indexer argument to the previous-position, single-position and query-minimum
     * cell lookups; the same object is reused on every call.
     */
    private CellIndexer lowCell = new CellIndexer(this, (byte)0);
    /**
     * Second indexer, used for the query-maximum and current-position lookups, so each pair of
     * lookups in collectEntities and updateAll gets two distinct indexer arguments.
     */
    private CellIndexer highCell = new CellIndexer(this, (byte)0);
    /**
     * One list per grid cell, flattened as (z * cellsY + y) * cellsX + x; the constructor fills
     * every slot, so no entry is null.
     */
    public List[] buckets;
    /**
     * Every entity added and not yet removed or found dead, in insertion order; updateAll walks
     * this list, not the buckets.
     */
    public List items = new ArrayList();
    /**
     * Reused by both getEntities overloads: each call clears it and refills it, so a caller that
     * keeps the returned list sees it change on the next query.
     */
    private List resultBuffer = new ArrayList();
    /**
     * Lazily created cache of seven ConstantCallSite objects, one slot per bootstrap method below;
     * a slot, once set, is returned unchanged on later calls.
     */
    private static transient volatile Object[] bootstrapSites;

    /**
     * Sizes are in world units; integer division by 8 drops any remainder, so a size of 20 gives 2
     * cells covering units 0 to 15 only.
     */
    public EntityIndex(int sizeX, int sizeY, int sizeZ)
    {
        // Each bucket covers an 8x8x8 cell
        cellsX = sizeX / 8;
        cellsY = sizeY / 8;
        cellsZ = sizeZ / 8;

        // A size below 8 divides to 0; clamping to 1 keeps at least one bucket on each axis, e.g.
        // sizeY 5 gives cellsY 1 instead of a zero-length grid.
        if (cellsX == 0)
        {
            cellsX = 1;
        }

        if (cellsY == 0)
        {
            cellsY = 1;
        }

        if (cellsZ == 0)
        {
            cellsZ = 1;
        }

        // The array is created with ArrayList as its component type but stored in a raw List[]
        // field.
        buckets = new ArrayList[cellsX * cellsY * cellsZ];

        for (int x = 0; x < cellsX; ++x)
        {
            for (int y = 0; y < cellsY; ++y)
            {
                for (int z = 0; z < cellsZ; ++z)
                {
                    // Same flattening as collectEntities uses: with cellsX 2 and cellsY 3, cell
                    // x=1, y=2, z=1 lands at (1*3+2)*2+1 = 11.
                    buckets[(z * cellsY + y) * cellsX + x] = new ArrayList();
                }
            }
        }
    }

    /**
     * Appends the entity to items, files it in the bucket for its current position, then records
     * that position as prev so later remove and updateAll calls look for it in the right bucket.
     */
    public final void add(Entity entity)
    {
        items.add(entity);
        // lowCell is passed as the indexer; the returned CellIndexer is handed straight to the
        // bucket-add wrapper.
        addEntityToCell(cellAtPosition(lowCell, entity.posX, entity.posY, entity.posZ), entity);
        entity.prevPosX = entity.posX;
        entity.prevPosY = entity.posY;
        entity.prevPosZ = entity.posZ;
    }

    /**
     * Looks up a cell from the entity's prev position and one from its current position, passing
     * both to linked operations, then drops the entity from items with List.remove(Object), which
     * removes only the first equal element.
     */
    public final void remove(Entity entity)
    {
        // The prev position is used because that is the position recorded when the entity was
        // added or last ticked by updateAll.
        removeEntityFromCellPrev(cellAtPreviousPrev(lowCell, entity.prevPosX, entity.prevPosY, entity.prevPosZ), entity);
        addEntityToCellAfterMove(cellAtCurrent(lowCell, entity.posX, entity.posY, entity.posZ), entity);
        items.remove(entity);
    }

    /**
     * Returns the shared resultBuffer filled with every entity whose bounding box strictly
     * overlaps the given box, other than exclude.
     */
    public final List getEntities(Entity exclude, float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        resultBuffer.clear();
        collectEntities(exclude, minX, minY, minZ, maxX, maxY, maxZ, resultBuffer);
        return resultBuffer;
    }

    /**
     * Maps both query corners to cells, scans the block of cells between them widened by one on
     * every side, and appends to result each candidate whose bounding box overlaps the query box.
     */
    private List collectEntities(Entity exclude, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, List result)
    {
        // The two lookups use different indexers (lowCell, highCell) so both corner results can be
        // held at once without sharing an argument object.
        CellIndexer minCell = cellAtQueryMin(lowCell, minX, minY, minZ);
        CellIndexer maxCell = cellAtQueryMax(highCell, maxX, maxY, maxZ);

        // Scan one extra cell on each side so entities overlapping a cell border are found
        for (int x = cellXMin(minCell) - 1; x <= cellXMax(maxCell) + 1; ++x)
        {
            for (int y = cellYMin(minCell) - 1; y <= cellYMax(maxCell) + 1; ++y)
            {
                for (int z = cellZMin(minCell) - 1; z <= cellZMax(maxCell) + 1; ++z)
                {
                    // The widened range can reach -1 or one past the last cell, and the corner
                    // cells may lie outside the grid; such cells are skipped rather than clamped
                    // or wrapped.
                    if (x < 0 || y < 0 || z < 0 || x >= cellsX || y >= cellsY || z >= cellsZ)
                    {
                        continue;
                    }

                    // Same flattening as the constructor, valid only because x, y and z were
                    // checked against the grid bounds just above.
                    List bucket = buckets[(z * cellsY + y) * cellsX + x];

                    for (int i = 0; i < bucket.size(); ++i)
                    {
                        Entity candidate;

                        // Compared by reference, so only that exact instance is skipped; a null
                        // exclude matches no non-null entity.
                        if ((candidate = (Entity)bucket.get(i)) != exclude)
                        {
                            BoundingBox box = candidate.boundingBox;

                            // Strict comparisons on every axis: boxes that only touch are not
                            // reported, e.g. a query with maxX 4 misses a box with minX 4 because
                            // 4 > 4 is false.
                            if (maxX > box.minX && minX < box.maxX && maxY > box.minY && minY < box.maxY && maxZ > box.minZ && minZ < box.maxZ)
                            {
                                result.add(candidate);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same as the float overload, but a null box yields the cleared, empty resultBuffer rather
     * than a scan.
     */
    public final List getEntities(Entity exclude, BoundingBox box)
    {
        resultBuffer.clear();

        if (box == null)
        {
            return resultBuffer;
        }
        else
        {
            collectEntities(exclude, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, resultBuffer);
            return resultBuffer;
        }
    }

    /**
     * Ticks every entity once, removes those that end up dead from both items and their bucket,
     * and moves a live entity to a new bucket only when its position crossed an 8-unit boundary
     * during the tick.
     */
    public final void updateAll()
    {
        for (int i = 0; i < items.size(); ++i)
        {
            Entity entity = (Entity)items.get(i);
            // prev is set before the tick so that, after tickEntity moves the entity, prev holds
            // the position it had when the tick began.
            entity.prevPosX = entity.posX;
            entity.prevPosY = entity.posY;
            entity.prevPosZ = entity.posZ;
            // The tick may change posX/posY/posZ and may set dead; everything below reads those
            // fields after this call.
            tickEntity(entity);

            if (entity.dead)
            {
                // Post-decrement makes the loop revisit index i, which now holds the entity that
                // followed the removed one, so no entity is skipped.
                items.remove(i--);
                // The bucket is found from prev, the position before this tick.
                removeEntityFromCellDead(cellAtPreviousDead(lowCell, entity.prevPosX, entity.prevPosY, entity.prevPosZ), entity);
            }
            else
            {
                // Cell coordinate per axis as the float divided by 8 and truncated toward zero:
                // prevPosX 15.9 gives 1 and posX 16.2 gives 2, so that entity crossed a boundary.
                int oldX = (int)(entity.prevPosX / 8.0F);
                int oldY = (int)(entity.prevPosY / 8.0F);
                int oldZ = (int)(entity.prevPosZ / 8.0F);
                int newX = (int)(entity.posX / 8.0F);
                int newY = (int)(entity.posY / 8.0F);
                int newZ = (int)(entity.posZ / 8.0F);

                // Cheap pre-check so entities that stayed inside their cell skip both cell lookups
                // and the bucket move entirely.
                if (oldX != newX || oldY != newY || oldZ != newZ)
                {
                    CellIndexer oldCell = cellAtPreviousMove(lowCell, entity.prevPosX, entity.prevPosY, entity.prevPosZ);
                    CellIndexer newCell = cellAtCurrentMove(highCell, entity.posX, entity.posY, entity.posZ);

                    // The lookup results are compared with equals as a second test; only when they
                    // differ is the entity taken out of the old cell and put in the new one.
                    if (!oldCell.equals(newCell))
                    {
                        removeEntityFromCellOld(oldCell, entity);
                        addEntityToCellNew(newCell, entity);
                    }
                }
            }
        }
    }

    // Bootstrap methods: each binds a call site to a target whose owner and name are decoded at run time
    private static Object bootstrapStaticSlot5(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The array is created on first use by whichever bootstrap runs first; the slot checks
        // below reuse it afterwards.
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[5] == null) {
            // The target class and method are resolved from decoded strings with findStatic, and
            // asType adapts the handle to the exact requested type so the call site's type matches
            // it.
            bootstrapSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""), type).asType(type));
        }
        return bootstrapSites[5];
    }

    private static Object bootstrapStaticSlot0(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[0] == null) {
            bootstrapSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(SiteNameDecoder.decode("")), SiteNameDecoder.decode(""), type).asType(type));
        }
        return bootstrapSites[0];
    }

    private static Object bootstrapStaticSlot1(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[1] == null) {
            bootstrapSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""), type).asType(type));
        }
        return bootstrapSites[1];
    }

    private static Object bootstrapVirtualSlot4(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[4] == null) {
            // For a virtual target the requested type includes the receiver as parameter 0;
            // dropping it gives the signature findVirtual expects, and asType then restores the
            // full type.
            bootstrapSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[4];
    }

    private static Object bootstrapVirtualSlot6(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[6] == null) {
            bootstrapSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(SiteNameDecoder.decode("")), SiteNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[6];
    }

    private static Object bootstrapVirtualSlot3(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[3] == null) {
            bootstrapSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(LinkNameDecoder.decode("")), LinkNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[3];
    }

    private static Object bootstrapVirtualSlot2(Object caller, String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[7];
        }
        if (bootstrapSites[2] == null) {
            bootstrapSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetNameDecoder.decode("")), TargetNameDecoder.decode(""),
                    type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[2];
    }

    /**
     * Runs the linked two-argument operation on the cell and entity; the call site is built once
     * and kept in Linkage slot 0, and slot 1 holds its bootstrap handle.
     */
    private static void addEntityToCell(CellIndexer cell, Entity entity) {
        // A non-null entry means linking already happened, either successfully or with an error
        // that get() will rethrow.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Builds the call site from the bootstrap handle, this class's lookup, a name and
                // the (CellIndexer, Entity)void type; Linkage.site rejects any result whose target
                // type differs from that type.
                linked = Linkage.keep(0, Linkage.site(cellAddBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                // A linking failure is cached too, so every later call fails with the same error
                // instead of trying to link again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            // Linkage.pass rethrows whatever the target threw, checked or not, without wrapping
            // it.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves and caches in slot 1 a static method of this class with the bootstrap signature;
     * the add wrappers in slots 0 and 27 use it.
     */
    private static MethodHandle cellAddBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError so they can
                // be cached and rethrown like any other link error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature every bootstrap handle is looked up with: (Object, String, MethodType) returning
     * Object, matching the arguments passed to Linkage.site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * (CellIndexer, Entity) returning void; used by every add and remove wrapper, so all their
     * call sites must have this exact type.
     */
    private static MethodType entityCellType() {
        Class<?>[] parameters = {CellIndexer.class, Entity.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Maps a world position to a cell through the call site in slot 2; every cell-lookup wrapper
     * shares the bootstrap in slot 3 but keeps its own call-site slot.
     */
    private static CellIndexer cellAtPosition(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            // The (CellIndexer) cast is part of the exact call type; it must stay in step with
            // cellLookupType for invokeExact to accept the call.
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for all cell-lookup call sites (slots 2, 6, 8, 9, 10, 23, 24, 25), resolved
     * once and cached in slot 3.
     */
    private static MethodHandle cellLookupBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (CellIndexer, float, float, float) returning CellIndexer, the type every cell-lookup call
     * site must have.
     */
    private static MethodType cellLookupType() {
        Class<?>[] parameters = {CellIndexer.class, float.class, float.class, float.class};
        return MethodType.methodType(CellIndexer.class, parameters);
    }

    /**
     * Two-argument cell and entity operation linked in slot 4 through the bootstrap cached in slot
     * 5.
     */
    private static void removeEntityFromCellPrev(CellIndexer cell, Entity entity) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(cellRemoveBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared bootstrap handle, slot 5, for the call sites in slots 4, 7, 22 and 26.
     */
    private static MethodHandle cellRemoveBootstrap() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static CellIndexer cellAtPreviousPrev(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Linked in slot 7 through the slot 5 bootstrap, the same bootstrap used by the remove
     * wrappers, not the one in slot 1.
     */
    private static void addEntityToCellAfterMove(CellIndexer cell, Entity entity) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(cellRemoveBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static CellIndexer cellAtCurrent(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 9; used for the low corner of a query box together with lowCell.
     */
    private static CellIndexer cellAtQueryMin(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 10; used for the high corner of a query box together with highCell.
     */
    private static CellIndexer cellAtQueryMax(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads an int from a cell through slot 11; collectEntities uses it as the lower x bound of
     * the scan before subtracting 1.
     */
    private static int cellXMin(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(cellXBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            // The (int) cast fixes the exact return type int required by cellCoordinateType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle, slot 12, shared by the x-coordinate call sites in slots 11 and 13.
     */
    private static MethodHandle cellXBootstrap() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(12, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (CellIndexer) returning int, the exact type of all six coordinate call sites.
     */
    private static MethodType cellCoordinateType() {
        Class<?>[] parameters = {CellIndexer.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Slot 13; read from the high-corner cell and used as the upper x bound of the scan before
     * adding 1.
     */
    private static int cellXMax(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(cellXBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 14, linked through the slot 15 bootstrap; lower y bound for the query scan.
     */
    private static int cellYMin(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(cellYBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle cellYBootstrap() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(15, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slot 16; upper y bound for the query scan.
     */
    private static int cellYMax(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(cellYBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 17, linked through the slot 18 bootstrap; lower z bound for the query scan.
     */
    private static int cellZMin(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(cellZBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle cellZBootstrap() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(18, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slot 19; upper z bound for the query scan.
     */
    private static int cellZMax(CellIndexer cell) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(cellZBootstrap(), MethodHandles.lookup(), "", cellCoordinateType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(cell);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Applies one tick to the entity through the call site in slot 20, typed (Entity) returning
     * void; its bootstrap is cached in slot 21.
     */
    private static void tickEntity(Entity entity) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(tickBootstrap(), MethodHandles.lookup(), "", entityType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle tickBootstrap() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, MethodHandles.lookup().findStatic(EntityIndex.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(21, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType entityType() {
        Class<?>[] parameters = {Entity.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Slot 22; updateAll calls it for an entity found dead after its tick.
     */
    private static void removeEntityFromCellDead(CellIndexer cell, Entity entity) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(cellRemoveBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 23; resolves the cell from the dead entity's pre-tick position.
     */
    private static CellIndexer cellAtPreviousDead(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 24; cell for the position before the tick, compared with the slot 25 result to decide
     * whether to move the entity.
     */
    private static CellIndexer cellAtPreviousMove(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 25; uses highCell so its result does not share an indexer argument with the slot 24
     * lookup it is compared to.
     */
    private static CellIndexer cellAtCurrentMove(CellIndexer indexer, float x, float y, float z) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(cellLookupBootstrap(), MethodHandles.lookup(), "", cellLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (CellIndexer) ((CallSite) linked.get()).getTarget().invokeExact(indexer, x, y, z);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 26; removes from the old cell before the entity is added to its new cell in slot 27.
     */
    private static void removeEntityFromCellOld(CellIndexer cell, Entity entity) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.site(cellRemoveBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 27; shares the slot 1 bootstrap with add, so initial filing and moving an entity into a
     * new cell go through the same bootstrap.
     */
    private static void addEntityToCellNew(CellIndexer cell, Entity entity) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.site(cellAddBootstrap(), MethodHandles.lookup(), "", entityCellType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cell, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches each linked call site or the error raised while linking it
    private static final class Linkage {
        /**
         * Twenty-eight slots, indices 0 to 27, one per call site or bootstrap handle above; a slot
         * is written once and never cleared.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(28);
        /**
         * Exactly one of value and error is meant to be used: get() returns value only when error
         * is null.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps whichever entry reached the slot first; reading the slot back means
         * threads that raced to link all use that same entry, even if their own attempt differed.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the cached link error on every call, so a site that failed to link keeps failing
         * the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs a bootstrap handle with the given arguments, where arguments[2] is the expected
         * MethodType, and returns the CallSite it built.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // A bootstrap returning anything other than a CallSite is rejected; the
                // ClassCastException is then wrapped in BootstrapMethodError below.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target's type must equal the requested type exactly, since the wrappers call
                // it with invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Any other throwable becomes a BootstrapMethodError, a LinkageError, which is
                // what the wrappers catch and cache.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Runs a bootstrap that takes a Lookup first and passes its result through an identity
         * handle for the class in arguments[2], which casts or converts the result to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires at least two parameters with MethodHandles.Lookup first; otherwise it
                // fails before invoking anything.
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
         * Converts a reflective lookup failure to the LinkageError subclass used for the same
         * failure at link time.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // If the reflective exception already wraps a LinkageError, that error is returned as
            // is, with no new wrapper.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default for any ReflectiveOperationException
            // other than the three kinds checked next.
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
            // The cause is the original exception's cause when it has one, otherwise the exception
            // itself, so the stack trace reaches the real failure.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Throwing through the unchecked cast lets a checked exception leave a method that
            // does not declare it; the RuntimeException return type lets callers write throw
            // pass(...) so the compiler sees the branch end.
            throw (T) thrown;
        }
    }
}
