/*
 * Runs a mob's per-tick AI. It keeps or replaces a target, and calls attackTarget when the ray
 * trace between the two entities returns null. It keeps a path either toward the target or toward
 * the best of 200 random nearby tiles scored by scoreTile. It then steers along that path: nodes
 * within twice the mob's width are skipped, the mob faces the next node, and it jumps when the
 * node is higher or when it is in water or lava. Every helper call, such as linkFindPath,
 * linkSqrt, linkRayTrace or linkNextIntRetarget, resolves a call site once into a CallLinkage cell
 * and invokes that site's target on every later call. Subclasses supply findTarget, scoreTile and
 * attackTarget.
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

public class PathfindingMob extends LivingEntity {

    /**
     * Current path cursor, or null when there is none. It is replaced by targeting or wandering,
     * and cleared when the last node is reached or when the occasional fallback hands the tick to
     * the superclass.
     */
    private NodeCursor path;
    /**
     * Entity being chased. When this is null, each tick asks findTarget for one. When
     * linkIsValidTarget rejects it, it is set back to null, but the path built for it is kept.
     */
    protected Entity target;
    /**
     * Reset to false at the start of every updateAiState and read only after the target step. Only
     * code run during that step, such as an overriding attackTarget or findTarget, can make the
     * tick freeze movement.
     */
    protected boolean stuck = false;
    // Call sites created by the bootstrap methods, one slot per bootstrap.
    private static transient volatile Object[] bootstrapCache;

    public PathfindingMob(World world) {
        super(world);
    }

    /**
     * Order matters: target handling first, then the stuck check, then choosing or rebuilding a
     * path, then the fallback to the superclass, then node skipping, steering and jumping. Each
     * step reads fields the earlier steps may have changed.
     */
    @Override
    protected void updateAiState() {
        stuck = false;
        // A path is requested only when findTarget actually returns an entity. With the default
        // findTarget this branch never sets a target, so the mob only wanders.
        if (target == null) {
            target = findTarget();
            if (target != null) {
                path = linkFindPath(world.lightEngine, this, target);
            }
        } else if (!linkIsValidTarget(target)) {
            target = null;
        } else {
            // target and currentTarget refer to the same entity. The three deltas are the target's
            // offset from this mob.
            Entity currentTarget = target;
            float dx = target.posX - posX;
            float dy = currentTarget.posY - posY;
            float dz = currentTarget.posZ - posZ;
            // The argument is the squared distance. For example, dx 3, dy 0 and dz 4 give 9 + 0 +
            // 16 = 25.
            float distance = linkSqrt(dx * dx + dy * dy + dz * dz);
            // Both ends are raised: this mob by its own getMountedYOffset, the target by
            // linkMountedYOffset. Only a null HitResult leads to attackTarget; any hit skips the
            // attack for this tick.
            HitResult result = linkRayTrace(world, new Vector32(posX, posY + this.getMountedYOffset(), posZ),
                    new Vector32(target.posX, target.posY + linkMountedYOffset(target), target.posZ));
            if (result == null) {
                this.attackTarget(target, distance);
            }
        }

        // Returning before any path work keeps both path and target for the next tick, with all
        // movement inputs zeroed.
        if (stuck) {
            moveStrafe = 0.0F;
            moveForward = 0.0F;
            jumping = false;
            return;
        } else if (target != null && (path == null || linkNextIntRetarget(random, 20) == 0)) {
            path = linkFindPathRetarget(world.lightEngine, this, target);
        } else if (path == null || linkNextIntRepath(random, 100) == 0) {
            // Sample nearby tiles and wander towards the best scoring one.
            int bestX = -1;
            int bestY = -1;
            int bestZ = -1;
            // The -99999 sentinel means a sample wins only if its score is strictly greater. Ties
            // keep the earliest sample, and if no sample beats the sentinel, the bestX/Y/Z values
            // of -1 are never used.
            float bestScore = -99999.0F;
            float score;
            // This branch also runs while a target exists, whenever the path is kept and the
            // retarget roll was nonzero but linkNextIntRepath rolled 0.
            for (int attempt = 0; attempt < 200; ++attempt) {
                // The (int) cast truncates toward zero. For example, posX 5.7 with a roll of 0
                // gives 5.7 - 10 = -4.3, which becomes -4. With bounds 21 and 9 and offsets 10 and
                // 4, the spans are ten either side horizontally and four either side vertically
                // for rolls in 0..bound-1.
                int x = (int) (posX + (float) linkNextIntOffsetX(random, 21) - 10.0f);
                int y = (int) (posY + (float) linkNextIntOffsetY(random, 9) - 4.0f);
                int z = (int) (posZ + (float) linkNextIntOffsetZ(random, 21) - 10.0f);
                if ((score = scoreTile(x, y, z)) > bestScore) {
                    bestScore = score;
                    bestX = x;
                    bestY = y;
                    bestZ = z;
                }
            }
            // With the default scoreTile returning 0, every sample beats the sentinel, so a wander
            // path is always requested.
            if (bestScore > -99999.0F) {
                path = linkFindPathAt(world.lightEngine, this, bestX, bestY, bestZ);
            }
        }

        // These are read once per tick and used only by the final jump check. The early return
        // below skips that check entirely.
        boolean water = isInWater();
        boolean lava = isInLava();
        // Whenever there is no path, or linkNextIntChance(random, 100) returns 0, the superclass
        // drives this tick and the path is discarded. The discarded path is rebuilt on a later
        // tick because path == null forces the branches above.
        if (path == null || linkNextIntChance(random, 100) == 0) {
            super.updateAiState();
            path = null;
            return;
        }

        // Skip path nodes that are already within reach and not above the mob.
        Vector32 node = linkFirstNode(path, this);
        // A node is skipped only when it lies within radius (squared distance < radius²) and is
        // not above the mob. For example, width 0.6 gives radius 1.2 and a limit of 1.44, so a
        // level node 1.0 away (1.0 < 1.44) is skipped, but a node 1.0 directly above is kept.
        for (float radius = width * 2.0F; node != null
                && (posX - node.coordX) * (posX - node.coordX) + (posY - node.coordY) * (posY - node.coordY)
                        + (posZ - node.coordZ) * (posZ - node.coordZ) < radius * radius
                && node.coordY <= posY; node = linkNextNode(path, this)) {
            // The cursor advances before the reached test. Once linkReached reports true, both
            // node and path are cleared, so no steering happens and a new path is chosen on a
            // later tick.
            linkAdvance(path);
            if (linkReached(path)) {
                node = null;
                path = null;
                break;
            }
        }

        // jumping is cleared every tick, so it is true only if a rule below sets it again.
        jumping = false;
        if (node != null) {
            float dx = node.coordX - posX;
            float dz = node.coordZ - posZ;
            float dy = node.coordY - posY;
            // The factor 180 / π turns the returned radians into degrees, and the 90-degree shift
            // sets the yaw origin. For example, an angle of π/2 gives 90 - 90 = 0 degrees.
            rotYaw = (float) (linkAtan2(dz, dx) * 180.0 / 3.1415927410125732) - 90.0f;
            // moveForward is assigned only when a node remains. When no node remains it keeps
            // whatever value it already had.
            moveForward = moveSpeed;
            if (dy > 0.0F) {
                jumping = true;
            }
        }

        // linkNextFloat is evaluated before the liquid test, so a random float is drawn on every
        // tick that reaches this line.
        if (linkNextFloat(random) < 0.8F && (water || lava)) {
            jumping = true;
        }
    }

    /**
     * Called only when the ray trace returned null, with the distance from linkSqrt. The default
     * does nothing.
     */
    protected void attackTarget(Entity target, float distance) {
    }

    /**
     * Used both to rank wander samples and to gate spawning. The default scores every tile 0,
     * which passes the spawn check and beats the wander sentinel.
     */
    protected float scoreTile(int x, int y, int z) {
        return 0.0F;
    }

    /**
     * Called only while target is null. The default null keeps the mob without a target.
     */
    protected Entity findTarget() {
        return null;
    }

    /**
     * A spawn is allowed only when the superclass accepts the position and scoreTile at the
     * truncated coordinates is at least 0. For example, x = -0.5 is scored at column 0.
     */
    @Override
    public boolean checkSpawnAt(float x, float y, float z) {
        if (super.checkSpawnAt(x, y, z)) {
            if (scoreTile((int) x, (int) y, (int) z) >= 0.0F) {
                return true;
            }
            return false;
        }
        return false;
    }

    // Holds one linked call site, handle or linkage error per cell.
    private static final class CallLinkage {
        /**
         * Each of the 31 indices belongs to exactly one method below. Call sites and bootstrap
         * handles use separate cells, so one handle may serve several call sites.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(31);
        /**
         * Exactly one of value and error is meaningful. value may be null when error is set.
         */
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The compare-and-set only succeeds on an empty cell, so the first result stored wins, and
         * racing threads all return the stored winner. A stored error is never retried: each later
         * get rethrows the same LinkageError.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Cached failures surface here, on every use of the cell.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments are the lookup, name and MethodType passed to the bootstrap. The result must
         * be a CallSite whose target type equals arguments[2] exactly, so the later invokeExact
         * cannot see a mismatched signature. An Error passes through unchanged, and any other
         * throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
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
         * The bootstrap must take at least two parameters with a Lookup first. Its result is
         * passed through an identity handle for the class in arguments[2], which checks that the
         * value converts to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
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
         * Turns a reflective failure into the matching LinkageError. A LinkageError cause is
         * returned as is. Otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to their error counterparts, and anything else becomes
         * IncompatibleClassChangeError. The cause is chained to the original cause, or to the
         * exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets any throwable, including checked ones, escape without a
         * throws clause. The method never returns normally; the RuntimeException return type only
         * lets callers write throw pass(...) so the compiler sees the path end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * caller and name are ignored. The virtual handle is looked up with the first parameter of
     * type removed, because that argument is the receiver, and asType adapts it back to the full
     * type. The resulting ConstantCallSite is cached in slot 10 of the 12-slot array, which is
     * created on first use.
     */
    private static Object bootstrapVirtual10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[10] == null) {
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[10];
    }

    /**
     * Works like bootstrapVirtual10 but uses slot 7, resolving through StringDecoderB.
     */
    private static Object bootstrapVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[7] == null) {
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[7];
    }

    /**
     * Virtual-handle bootstrap cached in slot 6, resolving through StringDecoderB.
     */
    private static Object bootstrapVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[6] == null) {
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[6];
    }

    /**
     * Virtual-handle bootstrap cached in slot 5, resolving through StringDecoderA.
     */
    private static Object bootstrapVirtual5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[5] == null) {
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[5];
    }

    /**
     * Virtual-handle bootstrap cached in slot 2, resolving through StringDecoderB.
     */
    private static Object bootstrapVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[2] == null) {
            bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[2];
    }

    /**
     * Virtual-handle bootstrap cached in slot 8, resolving through StringDecoderA.
     */
    private static Object bootstrapVirtual8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[8] == null) {
            bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[8];
    }

    /**
     * Virtual-handle bootstrap cached in slot 9, resolving through StringTable.
     */
    private static Object bootstrapVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[9] == null) {
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[9];
    }

    /**
     * Virtual-handle bootstrap cached in slot 11, resolving through StringDecoderB.
     */
    private static Object bootstrapVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[11] == null) {
            bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[11];
    }

    /**
     * Virtual-handle bootstrap cached in slot 4, resolving through StringTable.
     */
    private static Object bootstrapVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[4] == null) {
            bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[4];
    }

    /**
     * Unlike the virtual bootstraps, findStatic uses the full requested type, since no receiver is
     * dropped. The result is cached in slot 0.
     */
    private static Object bootstrapStatic0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[0] == null) {
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }
        return bootstrapCache[0];
    }

    /**
     * Static-handle bootstrap cached in slot 1, resolving through StringDecoderB.
     */
    private static Object bootstrapStatic1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[1] == null) {
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }
        return bootstrapCache[1];
    }

    /**
     * Virtual-handle bootstrap cached in slot 3, resolving through StringTable.
     */
    private static Object bootstrapVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[12];
        }
        if (bootstrapCache[3] == null) {
            bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[3];
    }

    /**
     * On first use, the bootstrap handle from cell 1 is run with pathType, and the checked call
     * site is stored in cell 0. Later calls only read the cell and invoke its target.
     */
    private static NodeCursor linkFindPath(Pathfinder pathfinder, Entity from, Entity to) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(pathBootstrap(), MethodHandles.lookup(), "", pathType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact static signature (Pathfinder, Entity, Entity)NodeCursor,
            // cast included. Changing any argument or the cast type breaks the match with
            // pathType.
            return (NodeCursor) ((CallSite) linked.get()).getTarget().invokeExact(pathfinder, from, to);
        } catch (Throwable thrown) {
            // Exceptions from the target are rethrown unchanged through pass.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Looks up a static bootstrap of bootstrapType on this class and caches the handle, or the
     * mapped failure, in cell 1. linkFindPathRetarget shares this cell.
     */
    private static MethodHandle pathBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches the bootstrap methods' signature (Object, String, MethodType)Object, so a Lookup can
     * be passed where Object is declared.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * This must equal the call site's target type exactly, or site throws
     * WrongMethodTypeException.
     */
    private static MethodType pathType() {
        Class<?>[] parameters = {Pathfinder.class, Entity.class, Entity.class};
        return MethodType.methodType(NodeCursor.class, parameters);
    }

    /**
     * Call site in cell 2, from the handle in cell 3, with type (Entity)boolean.
     */
    private static boolean linkIsValidTarget(Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(targetValidBootstrap(), MethodHandles.lookup(), "", targetValidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle targetValidBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType targetValidType() {
        Class<?>[] parameters = {Entity.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Call site in cell 4, from the handle in cell 5, with type (float)float.
     */
    private static float linkSqrt(float value) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(sqrtBootstrap(), MethodHandles.lookup(), "", sqrtType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle sqrtBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType sqrtType() {
        Class<?>[] parameters = {float.class};
        return MethodType.methodType(float.class, parameters);
    }

    /**
     * Call site in cell 6, from the handle in cell 7. The two Vector32 arguments are the ray's
     * start and end.
     */
    private static HitResult linkRayTrace(World world, Vector32 from, Vector32 to) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(rayTraceBootstrap(), MethodHandles.lookup(), "", rayTraceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }
        try {
            return (HitResult) ((CallSite) linked.get()).getTarget().invokeExact(world, from, to);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle rayTraceBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType rayTraceType() {
        Class<?>[] parameters = {World.class, Vector32.class, Vector32.class};
        return MethodType.methodType(HitResult.class, parameters);
    }

    /**
     * Call site in cell 8, from the handle in cell 9, with type (Entity)float.
     */
    private static float linkMountedYOffset(Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(mountedYBootstrap(), MethodHandles.lookup(), "", mountedYType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle mountedYBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType mountedYType() {
        Class<?>[] parameters = {Entity.class};
        return MethodType.methodType(float.class, parameters);
    }

    /**
     * Call site in cell 10. The handle in cell 11 is shared by all six nextInt links, but each one
     * bootstraps its own site.
     */
    private static int linkNextIntRetarget(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle nextIntBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType nextIntType() {
        Class<?>[] parameters = {Random.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Uses the same handle (cell 1) and type as linkFindPath but stores its own call site in cell
     * 12, so the two sites link and fail independently.
     */
    private static NodeCursor linkFindPathRetarget(Pathfinder pathfinder, Entity from, Entity to) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(pathBootstrap(), MethodHandles.lookup(), "", pathType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }
        try {
            return (NodeCursor) ((CallSite) linked.get()).getTarget().invokeExact(pathfinder, from, to);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Own call site in cell 13, from the shared nextInt handle.
     */
    private static int linkNextIntRepath(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Own call site in cell 14, from the shared nextInt handle.
     */
    private static int linkNextIntOffsetX(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Own call site in cell 15, from the shared nextInt handle.
     */
    private static int linkNextIntOffsetY(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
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
     * Own call site in cell 16, from the shared nextInt handle.
     */
    private static int linkNextIntOffsetZ(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 17, from the handle in cell 18. The tile coordinates are passed as three
     * ints after the entity.
     */
    private static NodeCursor linkFindPathAt(Pathfinder pathfinder, Entity entity, int x, int y, int z) {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, CallLinkage.site(findPathAtBootstrap(), MethodHandles.lookup(), "", findPathAtType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }
        try {
            return (NodeCursor) ((CallSite) linked.get()).getTarget().invokeExact(pathfinder, entity, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle findPathAtBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(18, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType findPathAtType() {
        Class<?>[] parameters = {Pathfinder.class, Entity.class, int.class, int.class, int.class};
        return MethodType.methodType(NodeCursor.class, parameters);
    }

    /**
     * Own call site in cell 19, from the shared nextInt handle.
     */
    private static int linkNextIntChance(Random random, int bound) {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, CallLinkage.site(nextIntBootstrap(), MethodHandles.lookup(), "", nextIntType()), null);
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
     * Call site in cell 20, from the handle in cell 21, which linkNextNode also uses.
     */
    private static Vector32 linkFirstNode(NodeCursor path, Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(nodeBootstrap(), MethodHandles.lookup(), "", nodeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }
        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(path, entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle nodeBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType nodeType() {
        Class<?>[] parameters = {NodeCursor.class, Entity.class};
        return MethodType.methodType(Vector32.class, parameters);
    }

    /**
     * Call site in cell 22, from the handle in cell 23. The target type returns void, so
     * invokeExact must stand as a statement with no cast.
     */
    private static void linkAdvance(NodeCursor path) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(advanceBootstrap(), MethodHandles.lookup(), "", advanceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(path);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle advanceBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(23, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType advanceType() {
        Class<?>[] parameters = {NodeCursor.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Call site in cell 24, from the handle in cell 25, with type (NodeCursor)boolean.
     */
    private static boolean linkReached(NodeCursor path) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(reachedBootstrap(), MethodHandles.lookup(), "", reachedType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(path);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle reachedBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType reachedType() {
        Class<?>[] parameters = {NodeCursor.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Shares the handle in cell 21 and the type with linkFirstNode, but keeps its own call site in
     * cell 26.
     */
    private static Vector32 linkNextNode(NodeCursor path, Entity entity) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(nodeBootstrap(), MethodHandles.lookup(), "", nodeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }
        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(path, entity);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 27, from the handle in cell 28. The arguments are passed in (y, x) order,
     * matching the caller's (dz, dx).
     */
    private static double linkAtan2(double y, double x) {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, CallLinkage.site(atan2Bootstrap(), MethodHandles.lookup(), "", atan2Type()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(y, x);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle atan2Bootstrap() {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(28, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType atan2Type() {
        Class<?>[] parameters = {double.class, double.class};
        return MethodType.methodType(double.class, parameters);
    }

    /**
     * Call site in cell 29, from the handle in cell 30. This is the last cell, index 30 of 31.
     */
    private static float linkNextFloat(Random random) {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, CallLinkage.site(nextFloatBootstrap(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle nextFloatBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(30, MethodHandles.lookup().findStatic(PathfindingMob.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(30, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(30, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType nextFloatType() {
        Class<?>[] parameters = {Random.class};
        return MethodType.methodType(float.class, parameters);
    }
}
