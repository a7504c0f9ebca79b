/*
 * Finds a walking path for an entity across a block grid with a best-first search. search() seeds
 * a start node and a goal node from the entity and target positions, pulls nodes from a NodeHeap
 * open set, and grows four horizontal neighbours through resolveStep(). resolveStep() tests an
 * entity-sized box with checkClearance(), lets the entity climb one block when there is headroom,
 * and drops it onto lower ground. Nodes are shared through nodeMap, so costs and visited flags
 * hold for the whole search, and buildPath() walks parent links into a NodeCursor. Heap, node, key
 * and world operations go through static helpers whose call sites are linked lazily and cached in
 * CallLinkage cells.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Open set, node map and neighbour array are instance state that every search reuses, so searches
 * on one instance must not overlap.
 */
public final class Pathfinder {
    /**
     * Read for its rowStride, height and depth bounds in checkClearance, and passed to the two
     * material lookups.
     */
    private World world;
    /**
     * Emptied at the start of each search before the start node goes in, so nodes from an earlier
     * search never reach the loop.
     */
    private NodeHeap openSet = new NodeHeap();
    /**
     * Raw map from a boxed packed coordinate key to its node. One object per cell means a node's
     * cost, parent and visited flag stay the same whichever neighbour reaches it. It is cleared at
     * the start of every search.
     */
    private Map nodeMap = new HashMap();
    /**
     * Scratch buffer for one expansion. At most four slots are filled, and entries past
     * neighborCount are left over from earlier expansions and never read.
     */
    private GridNode[] neighbors = new GridNode[32];

    public Pathfinder(World world) {
        this.world = world;
    }

    /**
     * Aims at the target's feet, the bottom of its bounding box, not its posY. The target's x and
     * z are used as they are.
     */
    public final NodeCursor findPath(Entity entity, Entity target) {
        return this.search(entity, target.posX, target.boundingBox.minY, target.posZ, 16.0F);
    }

    /**
     * Adds 0.5 to aim at the block centre. For block (3,64,7) the target is (3.5,64.5,7.5), and
     * search() then truncates y back to 64. With entity width 0.6, x becomes (int)(3.5-0.3)=3.
     */
    public final NodeCursor findPath(Entity entity, int x, int y, int z) {
        return this.search(entity, x + 0.5F, y + 0.5F, z + 0.5F, 16.0F);
    }

    /**
     * Returns a cursor ending at the goal when the goal is reached. When the open set empties
     * first, it returns a path to the node judged closest to the goal. It returns null when no
     * expanded node did better than the start.
     */
    private NodeCursor search(Entity entity, float targetX, float targetY, float targetZ, float maxDistance) {
        clearOpenSet(this.openSet);
        this.nodeMap.clear();
        GridNode start = this.getOrCreateNode((int)entity.boundingBox.minX, (int)entity.boundingBox.minY, (int)entity.boundingBox.minZ);
        // Half the entity width is subtracted so the goal cell lines up with a minimum corner, as
        // the start cell does, which was taken from boundingBox.minX/minZ. The (int) casts
        // truncate toward zero.
        GridNode goal = this.getOrCreateNode((int)(targetX - entity.width / 2.0F), (int)targetY, (int)(targetZ - entity.width / 2.0F));
        // Only the grid coordinates are used here, as the entity's size in blocks
        GridNode size = new GridNode((int)(entity.width + 1.0F), (int)(entity.height + 1.0F), (int)(entity.width + 1.0F));
        // Seeds the start node with zero cost so far. Its priority is the estimate alone, since 0
        // + goalEstimate = goalEstimate.
        start.startCost = 0.0F;
        start.goalEstimate = estimateCost(start, goal);
        start.priority = start.goalEstimate;
        // A second reset through its own call site, done after the start fields are set and before
        // the start is queued. The start must be queued into an emptied set.
        clearOpenSetForSearch(this.openSet);
        enqueueStart(this.openSet, start);
        // Best fallback so far. It is replaced only when a polled node's goal measure is strictly
        // lower, so among ties the earliest one stays.
        GridNode closest = start;

        // The loop runs until the goal is polled or no open node is left. It has no separate cap
        // on the number of expansions.
        while(!isOpenSetEmpty(this.openSet)) {
            GridNode current;
            // The match is by packed key. Since getOrCreateNode returns one object per key, the
            // path is rebuilt from goal's own parent chain.
            if((current = pollOpenSet(this.openSet)).packedKey == goal.packedKey) {
                return buildPath(goal);
            }

            if(distanceToGoal(current, goal) < distanceOfBestToGoal(closest, goal)) {
                closest = current;
            }

            // Closing the node here keeps it out of every later neighbour list, because each
            // neighbour test below rejects visited nodes. A closed node is never reopened or
            // re-parented.
            current.visited = true;
            int neighborCount = 0;
            byte stepUp = 0;
            // Climbing one block is allowed only when the entity's box fits one cell above the
            // current one. size holds the entity's extent in whole cells: width 0.6 and height 1.8
            // give (int)1.6=1 and (int)2.8=2, so a 1x2x1 box.
            if(this.checkClearance(current.gridX, current.gridY + 1, current.gridZ, size) > 0) {
                stepUp = 1;
            }

            // Only the four axis-aligned neighbours are tried, with no diagonals. Each one may end
            // at a different height after resolveStep climbs or drops it.
            GridNode nodeZPlus = this.resolveStep(current.gridX, current.gridY, current.gridZ + 1, size, stepUp);
            GridNode nodeXMinus = this.resolveStep(current.gridX - 1, current.gridY, current.gridZ, size, stepUp);
            GridNode nodeXPlus = this.resolveStep(current.gridX + 1, current.gridY, current.gridZ, size, stepUp);
            GridNode nodeZMinus = this.resolveStep(current.gridX, current.gridY, current.gridZ - 1, size, stepUp);
            // A neighbour is kept only when it resolved to a node, is still open, and its goal
            // measure is under 16. This keeps the search within that range of the goal. This first
            // test writes slot 0 directly because nothing has been stored yet in this expansion.
            if(nodeZPlus != null && !nodeZPlus.visited && distanceToGoalZPlus(nodeZPlus, goal) < 16.0F) {
                neighborCount = 0 + 1;
                this.neighbors[0] = nodeZPlus;
            }

            // The later tests append at neighborCount, so the list keeps the order z+1, x-1, x+1,
            // z-1 with no gaps.
            if(nodeXMinus != null && !nodeXMinus.visited && distanceToGoalXMinus(nodeXMinus, goal) < 16.0F) {
                this.neighbors[neighborCount++] = nodeXMinus;
            }

            if(nodeXPlus != null && !nodeXPlus.visited && distanceToGoalXPlus(nodeXPlus, goal) < 16.0F) {
                this.neighbors[neighborCount++] = nodeXPlus;
            }

            if(nodeZMinus != null && !nodeZMinus.visited && distanceToGoalZMinus(nodeZMinus, goal) < 16.0F) {
                this.neighbors[neighborCount++] = nodeZMinus;
            }

            // Relaxation step. A neighbour is re-parented when it was never reached, or when the
            // route through current is cheaper than its recorded startCost. Its estimate is
            // refreshed either way.
            for(int index = 0; index < neighborCount; ++index) {
                GridNode neighbor = this.neighbors[index];
                float cost = current.startCost + moveCost(current, neighbor);
                if(!isDiscovered(neighbor) || cost < neighbor.startCost) {
                    neighbor.parent = current;
                    neighbor.startCost = cost;
                    neighbor.goalEstimate = goalEstimate(neighbor, goal);
                    // A node already in the heap has its priority changed in place with the new
                    // sum. Otherwise the priority field is written first so the node enters the
                    // heap with its final key.
                    if(isQueued(neighbor)) {
                        updatePriority(this.openSet, neighbor, neighbor.startCost + neighbor.goalEstimate);
                    } else {
                        neighbor.priority = neighbor.startCost + neighbor.goalEstimate;
                        enqueue(this.openSet, neighbor);
                    }
                }
            }
        }

        // A closest of start means no expanded node did better than the start, so no path worth
        // following exists.
        if(closest == start) {
            return null;
        } else {
            return buildPath(closest);
        }
    }

    /**
     * Returns the node an entity reaches when it steps sideways into column (x,z) from height y,
     * or null if it can't stand there. First it tries the same height, then y+stepUp. A
     * checkClearance result of -1, for leaves or plants, is not positive, so those cells are
     * rejected like blocked ones.
     */
    private GridNode resolveStep(int x, int y, int z, GridNode size, int stepUp) {
        GridNode node = null;
        if(this.checkClearance(x, y, z, size) > 0) {
            node = this.getOrCreateNode(x, y, z);
        }

        if(node == null && this.checkClearance(x, y + stepUp, z, size) > 0) {
            node = this.getOrCreateNode(x, y + stepUp, z);
        }

        if(node != null) {
            // Counts how many cells have been dropped. In this loop clearance is always positive,
            // so only the drop limit and the y > 0 bound end a fall early.
            byte drop = 0;

            int clearance;
            // Fall down while the space below is clear, at most four blocks
            while(y > 0 && (clearance = this.checkClearance(x, y - 1, z, size)) > 0) {
                if(clearance < 0) {
                    return null;
                }

                // Trace from y=10 with clear cells down to 6: the steps go to y=9, 8 and 7, and
                // then the clear cell at 6 raises drop to 4 and returns null. A node that survives
                // has dropped at most three cells.
                if(++drop >= 4) {
                    return null;
                }

                --y;
                node = this.getOrCreateNode(x, y, z);
            }

            Material below;
            // A cell resting on LEAVES or PLANT is rejected even when the box itself is clear.
            if((below = materialBelow(this.world, x, y - 1, z)) == Material.LEAVES || below == Material.PLANT) {
                return null;
            }
        }

        return node;
    }

    /**
     * Returns the one node for a cell and creates it on first use, so every later reference in the
     * same search shares its state.
     */
    private final GridNode getOrCreateNode(int x, int y, int z) {
        // Coordinates packed into one key, ten bits each
        int key = x | y << 10 | z << 20;
        GridNode node;
        // lookupKey and storeKey both box the same int into an Integer. Map equality is then by
        // value, so a lookup finds a node stored under the same coordinates.
        if((node = (GridNode)this.nodeMap.get(lookupKey(key))) == null) {
            node = new GridNode(x, y, z);
            this.nodeMap.put(storeKey(key), node);
        }

        return node;
    }

    // 1 if the box is free, 0 if blocked or outside the world, -1 if it touches LEAVES or PLANT
    private int checkClearance(int minX, int minY, int minZ, GridNode size) {
        // Scans the box in order x, then y, then z. Each axis is checked against the world bounds
        // (rowStride, height, depth) before any material is read, so cells outside the world count
        // as blocked.
        int x = minX;

        while(x < minX + size.gridX) {
            if(x < 0 || x >= this.world.rowStride) {
                return 0;
            }

            int y = minY;

            rows:
            while(true) {
                if(y >= minY + size.gridY) {
                    ++x;
                    break;
                }

                if(y < 0 || y >= this.world.height) {
                    return 0;
                }

                int z = minZ;

                while(true) {
                    if(z >= minZ + size.gridZ) {
                        ++y;
                        continue rows;
                    }

                    if(z < 0 || z >= this.world.depth) {
                        return 0;
                    }

                    Material material;
                    // Returns 0 at the first blocking material, without looking at the rest of the
                    // box.
                    if(isBlocking(material = materialAt(this.world, x, y, z))) {
                        return 0;
                    }

                    // Leaves and plants break out of the z loop to the return -1 below, so the
                    // scan stops there. Cells after them, even blocking ones, are not examined.
                    if(material == Material.LEAVES || material == Material.PLANT) {
                        break;
                    }

                    ++z;
                }

                // Only the break above reaches this line. A full z row leaves through continue
                // rows and a full y range through the break that advances x.
                return -1;
            }
        }

        return 1;
    }

    /**
     * Turns a parent chain into an array that starts at the path's start. Example chain A<-B<-C
     * with end C: the first loop counts 3, the second writes nodes[2]=C and nodes[1]=B, and after
     * the loop nodes[0]=A. The start node never gets a parent, because it is closed before it
     * could be anyone's neighbour.
     */
    private static NodeCursor buildPath(GridNode end) {
        int length = 1;

        GridNode node;
        for(node = end; node.parent != null; node = node.parent) {
            ++length;
        }

        GridNode[] nodes = new GridNode[length];
        GridNode step;
        node = step = end;

        for(--length; step.parent != null; node = step = step.parent) {
            nodes[length--] = step;
        }

        nodes[length] = node;
        return new NodeCursor(nodes);
    }

    /**
     * Bootstrap for slot 7. It finds a virtual method on a class, taking the class and method
     * names from NameTableA.decode. Dropping the first parameter removes the receiver for the
     * lookup, and asType restores the full call-site type. The slot is filled once and the same
     * ConstantCallSite is returned afterwards.
     */
    private static Object bootstrapDecoderAVirtualSeven(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[7] == null) {
            cachedCallSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[7];
    }

    /**
     * Bootstrap for slot 3 and the one static target. The call-site type is used unchanged for
     * findStatic because there is no receiver to drop.
     */
    private static Object bootstrapDecoderBStatic(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[3] == null) {
            cachedCallSites[3] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return cachedCallSites[3];
    }

    /**
     * Bootstrap for slot 0, using StringDecoderC names. Slots 1, 2 and 5 below follow the same
     * pattern with their own slot.
     */
    private static Object bootstrapDecoderCVirtualZero(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[0] == null) {
            cachedCallSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[0];
    }

    private static Object bootstrapDecoderCVirtualTwo(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[2] == null) {
            cachedCallSites[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[2];
    }

    private static Object bootstrapDecoderAVirtualEight(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[8] == null) {
            cachedCallSites[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[8];
    }

    /**
     * Slots 6 and 4 take their names from StringDecoderA. Slots 7, 8 and 9 take theirs from
     * NameTableA.
     */
    private static Object bootstrapDecoderDVirtualSix(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[6] == null) {
            cachedCallSites[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[6];
    }

    private static Object bootstrapDecoderDVirtualFour(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[4] == null) {
            cachedCallSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[4];
    }

    private static Object bootstrapDecoderCVirtualFive(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[5] == null) {
            cachedCallSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[5];
    }

    private static Object bootstrapDecoderAVirtualNine(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[9] == null) {
            cachedCallSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[9];
    }

    private static Object bootstrapDecoderCVirtualOne(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if(cachedCallSites == null) {
            cachedCallSites = new Object[10];
        }

        if(cachedCallSites[1] == null) {
            cachedCallSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return cachedCallSites[1];
    }

    /**
     * Ten slots, indexed 0..9. Each slot is written by exactly one bootstrap method and only while
     * it is still null.
     */
    private static transient volatile Object[] cachedCallSites;

    /**
     * Each helper below follows one pattern. It reads its own CallLinkage cell. On first use it
     * links a call site from a bootstrap handle, the lookup, an empty name and a fixed type, and
     * stores either the site or the LinkageError. Then it invokes the target. Here the cell is 0
     * and the type is (NodeHeap)void.
     */
    private static void clearOpenSet(NodeHeap set) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(0)) == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site((MethodHandle)bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }

        // invokeExact needs the call's static types to match the site type exactly. That is why
        // the void call stands alone and the other helpers cast results to the precise return
        // type.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(set);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Resolves a static method on Pathfinder with the bootstrap shape (Object, String, MethodType)
     * returning Object. The handle is cached in cell 1, and a reflective failure is stored as a
     * LinkageError that is thrown again on every later call.
     */
    private static MethodHandle bootstrapHandle0() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(1)) == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(1, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * Matches the parameter list shared by every bootstrapDecoder method: caller, name and
     * requested type, returning the call site as Object.
     */
    private static MethodType callSiteType0() {
        return MethodType.methodType(Object.class, Object.class, String.class, MethodType.class);
    }

    private static MethodType callSiteType1() {
        return MethodType.methodType(Void.TYPE, NodeHeap.class);
    }

    /**
     * Uses cell 2 and bootstrapHandle1 with type (GridNode, GridNode)float. Its result becomes the
     * start's goalEstimate and priority in search.
     */
    private static float estimateCost(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(2)) == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by every two-node helper returning float: estimateCost, the five distance helpers,
     * moveCost and goalEstimate. Each of those still links through its own cell.
     */
    private static MethodHandle bootstrapHandle1() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(3)) == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(3, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType2() {
        return MethodType.methodType(Float.TYPE, GridNode.class, GridNode.class);
    }

    /**
     * Cell 4. It shares bootstrapHandle0 and type (NodeHeap)void with clearOpenSet but owns a
     * separate call site.
     */
    private static void clearOpenSetForSearch(NodeHeap set) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(4)) == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site((MethodHandle)bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(set);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 5, type (NodeHeap, GridNode)GridNode. search ignores the returned node.
     */
    private static GridNode enqueueStart(NodeHeap set, GridNode node) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(5)) == null) {
            try {
                linked = CallLinkage.keep(5, CallLinkage.site((MethodHandle)bootstrapHandle2(), MethodHandles.lookup(), "", callSiteType3()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        try {
            return (GridNode)((CallSite)linked.get()).getTarget().invokeExact(set, node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 6, shared by enqueueStart and enqueue.
     */
    private static MethodHandle bootstrapHandle2() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(6)) == null) {
            try {
                linked = CallLinkage.keep(6, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(6, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType3() {
        return MethodType.methodType(GridNode.class, NodeHeap.class, GridNode.class);
    }

    /**
     * Cell 7, type (NodeHeap)boolean. It controls whether the main loop continues.
     */
    private static boolean isOpenSetEmpty(NodeHeap set) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(7)) == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site((MethodHandle)bootstrapHandle3(), MethodHandles.lookup(), "", callSiteType4()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(set);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle3() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(8)) == null) {
            try {
                linked = CallLinkage.keep(8, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(8, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType4() {
        return MethodType.methodType(Boolean.TYPE, NodeHeap.class);
    }

    /**
     * Cell 9, type (NodeHeap)GridNode. search uses the node it returns as the next one to expand.
     */
    private static GridNode pollOpenSet(NodeHeap set) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(9)) == null) {
            try {
                linked = CallLinkage.keep(9, CallLinkage.site((MethodHandle)bootstrapHandle4(), MethodHandles.lookup(), "", callSiteType5()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }

        try {
            return (GridNode)((CallSite)linked.get()).getTarget().invokeExact(set);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle4() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(10)) == null) {
            try {
                linked = CallLinkage.keep(10, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(10, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType5() {
        return MethodType.methodType(GridNode.class, NodeHeap.class);
    }

    /**
     * Cells 11 and 12 belong to the two goal-measure calls that pick the fallback node. Each has
     * its own site, linked through bootstrapHandle1.
     */
    private static float distanceToGoal(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(11)) == null) {
            try {
                linked = CallLinkage.keep(11, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float distanceOfBestToGoal(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(12)) == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 13 to 16 give each neighbour direction its own call site for the under-16 range test.
     * All four share one bootstrap handle and type.
     */
    private static float distanceToGoalZPlus(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(13)) == null) {
            try {
                linked = CallLinkage.keep(13, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float distanceToGoalXMinus(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(14)) == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float distanceToGoalXPlus(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(15)) == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static float distanceToGoalZMinus(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(16)) == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 17. The result is added to current.startCost to give a neighbour's tentative cost.
     */
    private static float moveCost(GridNode from, GridNode to) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(17)) == null) {
            try {
                linked = CallLinkage.keep(17, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 18, type (GridNode)boolean. A false result lets the neighbour be relaxed whatever its
     * stored cost.
     */
    private static boolean isDiscovered(GridNode node) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(18)) == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site((MethodHandle)bootstrapHandle5(), MethodHandles.lookup(), "", callSiteType6()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by isDiscovered and isQueued, cells 18 and 21.
     */
    private static MethodHandle bootstrapHandle5() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(19)) == null) {
            try {
                linked = CallLinkage.keep(19, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(19, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType6() {
        return MethodType.methodType(Boolean.TYPE, GridNode.class);
    }

    /**
     * Cell 20. The result is stored as the neighbour's goalEstimate and added to startCost for its
     * priority.
     */
    private static float goalEstimate(GridNode node, GridNode goal) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(20)) == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site((MethodHandle)bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }

        try {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(node, goal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 21. Its result chooses between changing the priority in place and a fresh enqueue.
     */
    private static boolean isQueued(GridNode node) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(21)) == null) {
            try {
                linked = CallLinkage.keep(21, CallLinkage.site((MethodHandle)bootstrapHandle5(), MethodHandles.lookup(), "", callSiteType6()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 22, type (NodeHeap, GridNode, float)void. Unlike enqueue, the new priority is passed as
     * an argument, not written to the node first.
     */
    private static void updatePriority(NodeHeap set, GridNode node, float priority) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(22)) == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site((MethodHandle)bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType7()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(set, node, priority);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle6() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(23)) == null) {
            try {
                linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(23, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType7() {
        return MethodType.methodType(Void.TYPE, NodeHeap.class, GridNode.class, Float.TYPE);
    }

    /**
     * Cell 24. It uses the same handle and type as enqueueStart, used for each newly reached
     * neighbour.
     */
    private static GridNode enqueue(NodeHeap set, GridNode node) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(24)) == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site((MethodHandle)bootstrapHandle2(), MethodHandles.lookup(), "", callSiteType3()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }

        try {
            return (GridNode)((CallSite)linked.get()).getTarget().invokeExact(set, node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 25, type (World, int, int, int)Material. resolveStep calls it one cell under the
     * landing spot.
     */
    private static Material materialBelow(World world, int x, int y, int z) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(25)) == null) {
            try {
                linked = CallLinkage.keep(25, CallLinkage.site((MethodHandle)bootstrapHandle7(), MethodHandles.lookup(), "", callSiteType8()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }

        try {
            return (Material)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Shared by materialBelow and materialAt, cells 25 and 32.
     */
    private static MethodHandle bootstrapHandle7() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(26)) == null) {
            try {
                linked = CallLinkage.keep(26, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(26, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType8() {
        return MethodType.methodType(Material.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    /**
     * Cell 27, type (int)Integer, used for map reads in getOrCreateNode.
     */
    private static Integer lookupKey(int key) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(27)) == null) {
            try {
                linked = CallLinkage.keep(27, CallLinkage.site((MethodHandle)bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }

        try {
            return (Integer)((CallSite)linked.get()).getTarget().invokeExact(key);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle8() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(28)) == null) {
            try {
                linked = CallLinkage.keep(28, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(28, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType9() {
        return MethodType.methodType(Integer.class, Integer.TYPE);
    }

    /**
     * Cell 29. It uses the same handle and type as lookupKey and is used when a new node is
     * stored.
     */
    private static Integer storeKey(int key) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(29)) == null) {
            try {
                linked = CallLinkage.keep(29, CallLinkage.site((MethodHandle)bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType9()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }

        try {
            return (Integer)((CallSite)linked.get()).getTarget().invokeExact(key);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 30, type (Material)boolean. A true result makes checkClearance return 0 at once.
     */
    private static boolean isBlocking(Material material) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(30)) == null) {
            try {
                linked = CallLinkage.keep(30, CallLinkage.site((MethodHandle)bootstrapHandle9(), MethodHandles.lookup(), "", callSiteType10()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(30, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle9() {
        CallLinkage linked;
        if((linked = (CallLinkage)CallLinkage.cells.get(31)) == null) {
            try {
                linked = CallLinkage.keep(31, MethodHandles.lookup().findStatic(Pathfinder.class, "", callSiteType0()), (LinkageError)null);
            } catch (ReflectiveOperationException thrown) {
                linked = CallLinkage.keep(31, (Object)null, CallLinkage.failure(thrown));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(31, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    private static MethodType callSiteType10() {
        return MethodType.methodType(Boolean.TYPE, Material.class);
    }

    /**
     * Cell 32, the highest index. That is why the cell array holds 33 entries.
     */
    private static Material materialAt(World world, int x, int y, int z) {
        Pathfinder.CallLinkage linked;
        if((linked = (Pathfinder.CallLinkage)CallLinkage.cells.get(32)) == null) {
            try {
                linked = CallLinkage.keep(32, CallLinkage.site((MethodHandle)bootstrapHandle7(), MethodHandles.lookup(), "", callSiteType8()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(32, null, error);
            }
        }

        try {
            return (Material)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    // Lazily linked call sites, one cell per site or bootstrap handle
    private static final class CallLinkage {
        /**
         * Indices 0..32. Helper cells and bootstrap-handle cells alternate without sharing an
         * index.
         */
        static final AtomicReferenceArray cells = new AtomicReferenceArray(33);
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means the first stored linkage wins. A thread that loses the
         * race gets the winner's entry, so every caller sees one outcome per cell.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, (Object)null, new CallLinkage(value, error));
            return (CallLinkage)cells.get(cell);
        }

        /**
         * A stored error is permanent. Every later call through that cell throws the same
         * LinkageError instance and does not try to link again.
         */
        Object get() {
            if(this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Runs a bootstrap with (lookup, name, type). It requires a CallSite whose target type
         * equals arguments[2], the requested MethodType. Errors pass through unchanged, and any
         * other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made;
                if(!((made = bootstrap.invokeWithArguments(arguments)) instanceof CallSite)) {
                    throw new ClassCastException();
                } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Accepts only a bootstrap whose first parameter is a Lookup and that has at least two
         * parameters. Its result is passed through an identity handle typed by arguments[2], so it
         * is converted to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if(bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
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
         * Turns a reflective lookup failure into the matching LinkageError. An existing
         * LinkageError cause is returned as is. Otherwise the error is IllegalAccessError,
         * NoSuchMethodError or NoSuchFieldError as the type fits, or IncompatibleClassChangeError,
         * with the cause set to the original's cause or to the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if(thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
                if(thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if(thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if(thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
                return error;
            }
        }

        // Rethrows any throwable without declaring it
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Never returns normally. The RuntimeException return type lets callers write throw
            // pass(thrown), so the compiler treats the catch block as ending there.
            throw (T) thrown;
        }
    }
}
