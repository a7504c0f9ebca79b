/*
 * Places mobs into a World in two passes, first the Chaser family and then the AbstractLinkedRule
 * family, each capped by a count derived from world size and, for chasers, difficulty. Each pass
 * makes up to four attempts. An attempt picks a start cell, walks two groups of three random steps
 * from it, and at each in-bounds step far enough from the player or spawn point tries to place one
 * mob. Every roll, count, cell check and entity operation goes through a private static wrapper
 * that links a java.lang.invoke call site on first use and caches it in LinkageCell.cells under a
 * fixed index. The bootstrap* methods build ConstantCallSites from classes and members named at
 * run time and keep them in the callSites array.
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
 * Each instance holds one World and spawns into it, while all linkage state is static and shared
 * by every instance.
 */
public final class MobSpawner
{
    /**
     * Keeps the world whose dimensions, difficulty, random source and entities spawnMobs reads; a
     * null world fails on the first field read in spawnMobs.
     */
    public MobSpawner(World world)
    {
        this.world = world;
    }

    /**
     * Runs the chaser pass and then the shooter pass, both drawing from the same world.random, so
     * the order of rolls decides every position. Caps are tested only before each attempt, so one
     * attempt can place up to six mobs (two groups of three steps) and leave the count above its
     * cap.
     */
    public final void spawnMobs()
    {
        // Base chaser cap is volume times 20 over 64 cubed, then halved. For 256 × 256 × 64 this
        // is 83,886,080 / 262,144 = 320, then 160. The product is formed in int before any
        // division, so it has to stay below 2^31.
        int maxChasers = world.rowStride * world.depth * world.height * 20 / 64 / 64 / 64 / 2;

        // Difficulty 0 allows no chasers, so the chaser pass places nothing while the counted
        // total is zero or more.
        if(world.difficulty == 0)
        {
            maxChasers = 0;
        }

        // Difficulty 1 scales by three quarters, rounding down: 160 becomes 120 and 5 becomes 3.
        if(world.difficulty == 1)
        {
            maxChasers = maxChasers * 3 / 4;
        }

        // For difficulty 2 the shift by two and the divide by 4 cancel while maxChasers << 2 fits
        // in int, so 160 stays 160.
        if(world.difficulty == 2)
        {
            maxChasers = (maxChasers << 2) / 4;
        }

        // Difficulty 3 raises the cap by half: 160 becomes 240. A difficulty outside 0 to 3 keeps
        // the base cap unchanged.
        if(world.difficulty == 3)
        {
            maxChasers = maxChasers * 6 / 4;
        }

        // Shooter cap uses only the horizontal area: 256 × 256 / 4000 = 16. Areas under 4000 give
        // 0, and then the shooter pass places nothing.
        int maxShooters = world.rowStride * world.depth / 4000;
        // The count is taken once; after that the total only grows by what each attempt places,
        // without recounting the world.
        int chaserCount = countChasers(world, Chaser.class);

        // Four attempts at most. An attempt whose running count has already reached the cap does
        // no rolls at all.
        for(int attempt = 0; attempt < 4; ++attempt)
        {
            if(chaserCount < maxChasers)
            {
                // The player is read through chunkProvider once per attempt. When it is null, the
                // distance test measures from the world spawn point instead.
                LivingEntity player = world.chunkProvider;
                MobSpawner spawner = this;
                int spawned = 0;
                // One type roll serves the whole attempt, so every mob an attempt places is of the
                // same subtype.
                int spawnType = rollSpawnType(world.random, 5);
                int startX = rollStartX(world.random, world.rowStride);
                // Start height is the product of two float rolls, scaled by world height and
                // truncated toward zero; rolls of 0.5 and 0.5 with height 64 give 16.
                int startY = (int)(product(rollFloatA(world.random), rollFloatB(world.random)) * (float)world.height);
                int startZ = rollStartZ(world.random, world.depth);

                // Both groups restart from the same start cell, so they are two separate walks
                // from one point.
                for(int group = 0; group < 2; ++group)
                {
                    int x = startX;
                    int y = startY;
                    int z = startZ;

                    // Each step moves first and tests afterwards, so the start cell itself is
                    // never tried, and a rejected step still carries the walk forward.
                    for(int step = 0; step < 3; ++step)
                    {
                        // The offset is the first roll minus the second, both with bound 6. Rolls
                        // of 4 and 1 move the walk +3 in x. The two wrappers link separate call
                        // sites through the same bootstrap handle.
                        x += rollStepXUp(spawner.world.random, 6) - rollStepXDown(spawner.world.random, 6);
                        // Vertical offset also subtracts two rolls, but with bound 1 instead of
                        // the 6 used for x and z.
                        y += rollStepYUp(spawner.world.random, 1) - rollStepYDown(spawner.world.random, 1);
                        z += rollStepZUp(spawner.world.random, 6) - rollStepZDown(spawner.world.random, 6);

                        // Accepted ranges are x in [0, rowStride), z in [1, depth) and y in [0,
                        // height - 2). A step outside them spawns nothing, but the walk continues
                        // from it.
                        if(x >= 0 && z > 0 && y >= 0 && y < spawner.world.height - 2 && x < spawner.world.rowStride && z < spawner.world.depth)
                        {
                            // Spawn positions are cell centres, half a unit in from the cell
                            // corner on every axis.
                            float centerX = (float)x + 0.5F;
                            float centerY = (float)y + 0.5F;
                            float centerZ = (float)z + 0.5F;

                            // Keep mobs at least 32 blocks away from the player, or from the spawn point without one
                            if(player != null)
                            {
                                float dx = centerX - player.posX;
                                float dy = centerY - player.posY;
                                float dz = centerZ - player.posZ;
                                // Squared distance is compared to 32 × 32 = 1024, so no square
                                // root is needed. A point 20 away in x and 20 in z gives 800 and
                                // is rejected.
                                if(dx * dx + dy * dy + dz * dz < 1024F)
                                {
                                    // continue ends only this step, and the moved x, y and z carry
                                    // into the next one.
                                    continue;
                                }
                            }
                            else
                            {
                                float dx = centerX - (float)spawner.world.spawnX;
                                float dy = centerY - (float)spawner.world.spawnY;
                                float dz = centerZ - (float)spawner.world.spawnZ;
                                if(dx * dx + dy * dy + dz * dz < 1024F)
                                {
                                    continue;
                                }
                            }

                            // spawnType 0 to 3 picks a Chaser subtype. Any other value leaves mob
                            // null, and that step places nothing.
                            Chaser mob = null;
                            if(spawnType == 0)
                            {
                                mob = new HomingShooter(spawner.world);
                            }

                            if(spawnType == 1)
                            {
                                mob = new Shooter(spawner.world);
                            }

                            if(spawnType == 2)
                            {
                                mob = new ChaserCell(spawner.world);
                            }

                            if(spawnType == 3)
                            {
                                mob = new ShooterCell(spawner.world);
                            }

                            // mob is declared as Chaser, so every non-null mob passes this test,
                            // and on difficulty 0 it is dropped here.
                            if(mob instanceof Chaser && spawner.world.difficulty == 0)
                            {
                                mob = null;
                            }

                            // Tests run in short-circuit order: the mob must exist, the cell check
                            // at (x, y, z) must return false, the check at (x, y - 1, z) must
                            // return true, and canMoveTo must accept the centre. The mob is built
                            // before these tests, so a rejected one is simply discarded.
                            if(mob != null && !isBlocked(spawner.world, x, y, z) && isSolidBelow(spawner.world, x, y - 1, z)
                                    && canMoveTo(mob, centerX, centerY, centerZ))
                            {
                                // Yaw is the float roll times 360, and pitch is always 0. Position
                                // and rotation are set before the entity is added to the world.
                                float yaw = rollAngle(spawner.world.random) * 360.0F;
                                setPositionAndRotation(mob, centerX, centerY, centerZ, yaw, 0.0F);
                                ++spawned;
                                addEntity(spawner.world, mob);
                            }
                        }
                    }
                }

                // Adding the attempt's placements only after both groups is what lets a single
                // attempt overshoot the cap.
                chaserCount += spawned;
            }
        }

        // Shooters are counted as instances of AbstractLinkedRule through their own call site
        // (cell 27), apart from the chaser count in cell 0.
        int shooterCount = countShooters(world, AbstractLinkedRule.class);

        for(int attempt = 0; attempt < 4; ++attempt)
        {
            if(shooterCount < maxShooters)
            {
                LivingEntity player = world.chunkProvider;
                MobSpawner spawner = this;
                int spawned = 0;
                // A roll with bound 2 picks the type for this attempt: 0 gives SmallMob, and any
                // other value gives ParticleSpawnerMob.
                int spawnType = rollGroupSize(world.random, 2);
                int startX = rollStartX2(world.random, world.rowStride);
                // Unlike the chaser pass, start height is a single int roll bounded by world
                // height, not a product of two floats.
                int startY = rollStartY2(world.random, world.height);
                int startZ = rollStartZ2(world.random, world.depth);

                // This is the same two-group, three-step walk as the chaser pass, but it draws its
                // offsets through its own call sites in cells 32 to 37.
                for(int group = 0; group < 2; ++group)
                {
                    int x = startX;
                    int y = startY;
                    int z = startZ;

                    for(int step = 0; step < 3; ++step)
                    {
                        x += rollStep2XUp(spawner.world.random, 6) - rollStep2XDown(spawner.world.random, 6);
                        y += rollStep2YUp(spawner.world.random, 1) - rollStep2YDown(spawner.world.random, 1);
                        z += rollStep2ZUp(spawner.world.random, 6) - rollStep2ZDown(spawner.world.random, 6);

                        if(x >= 0 && z > 0 && y >= 0 && y < spawner.world.height - 2 && x < spawner.world.rowStride && z < spawner.world.depth)
                        {
                            float centerX = (float)x + 0.5F;
                            float centerY = (float)y + 0.5F;
                            float centerZ = (float)z + 0.5F;

                            // Same 32-unit exclusion as the chaser pass, measured from the player
                            // or else from the spawn point.
                            if(player != null)
                            {
                                float dx = centerX - player.posX;
                                float dy = centerY - player.posY;
                                float dz = centerZ - player.posZ;
                                if(dx * dx + dy * dy + dz * dz < 1024F)
                                {
                                    continue;
                                }
                            }
                            else
                            {
                                float dx = centerX - (float)spawner.world.spawnX;
                                float dy = centerY - (float)spawner.world.spawnY;
                                float dz = centerZ - (float)spawner.world.spawnZ;
                                if(dx * dx + dy * dy + dz * dz < 1024F)
                                {
                                    continue;
                                }
                            }

                            // Both branches assign a mob, so no null test comes before the
                            // placement checks below.
                            AbstractLinkedRule mob;
                            if(spawnType == 0)
                            {
                                mob = new SmallMob(spawner.world);
                            }
                            else
                            {
                                mob = new ParticleSpawnerMob(spawner.world);
                            }

                            // Same three placement tests as the chaser pass, in the same
                            // short-circuit order.
                            if(!isBlocked(spawner.world, x, y, z) && isSolidBelow(spawner.world, x, y - 1, z)
                                    && canMoveTo(mob, centerX, centerY, centerZ))
                            {
                                float yaw = rollAngle(spawner.world.random) * 360.0F;
                                setPositionAndRotation(mob, centerX, centerY, centerZ, yaw, 0.0F);
                                ++spawned;
                                addEntity(spawner.world, mob);
                            }
                        }
                    }
                }

                // The running shooter total is advanced only after both groups, as in the chaser
                // pass.
                shooterCount += spawned;
            }
        }
    }

    /**
     * Bootstrap with shape (Object, String, MethodType) returning Object. It ignores lookup and
     * desc, finds a virtual method on a class named through StringDecoderC, and caches a
     * ConstantCallSite in callSites slot 1. findVirtual wants the type without its receiver, so
     * parameter 0 is dropped, and asType gives back the exact requested type for invokeExact. Once
     * built, that first site is returned on every later call, whatever type is passed.
     */
    private static Object bootstrapVirtualA(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // The eight-slot array is created by whichever bootstrap runs first. Slots 0 to 7 each
        // belong to exactly one of the eight bootstrap methods.
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[1] == null)
        {
            callSites[1] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[1];
    }

    /**
     * Same scheme as bootstrapVirtualA, but class and member are named through StringTable and the
     * site is cached in slot 4.
     */
    private static Object bootstrapVirtualB(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[4] == null)
        {
            callSites[4] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[4];
    }

    /**
     * Uses findStatic, so the full requested type is passed with no receiver dropped; the site is
     * cached in slot 3.
     */
    private static Object bootstrapStatic(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[3] == null)
        {
            callSites[3] = new ConstantCallSite(MethodHandles.lookup()
.findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return callSites[3];
    }

    /**
     * Virtual lookup with class and member named through StringDecoderA, with the site cached in
     * slot 0.
     */
    private static Object bootstrapVirtualC(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[0] == null)
        {
            callSites[0] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[0];
    }

    /**
     * Virtual lookup through StringDecoderA with the site cached in slot 6; the method is shaped
     * like bootstrapVirtualC but keeps its own slot.
     */
    private static Object bootstrapVirtualD(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[6] == null)
        {
            callSites[6] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[6];
    }

    /**
     * Virtual lookup through StringDecoderA, cached in slot 2.
     */
    private static Object bootstrapVirtualE(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[2] == null)
        {
            callSites[2] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[2];
    }

    /**
     * Virtual lookup through StringDecoderC, cached in slot 7, apart from bootstrapVirtualA's slot
     * 1.
     */
    private static Object bootstrapVirtualF(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[7] == null)
        {
            callSites[7] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[7];
    }

    /**
     * Virtual lookup through StringDecoderA, cached in slot 5.
     */
    private static Object bootstrapVirtualG(Object lookup, String desc, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        if(callSites == null)
        {
            callSites = new Object[8];
        }

        if(callSites[5] == null)
        {
            callSites[5] = new ConstantCallSite(MethodHandles.lookup()
.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSites[5];
    }

    /**
     * Calls a (World, Class) int call site held in cell 0, linking it on first use through
     * handleCountEntities. A LinkageError is stored in the cell and rethrown by get on this call
     * and on every later one. Any throwable from the target, checked or not, is rethrown unchanged
     * through pass.
     */
    private static int countChasers(World world, Class type)
    {
        LinkageCell linked = (LinkageCell.cells.get(0));

        if(linked == null)
        {
            try
            {
                // site runs the bootstrap with this class's lookup, a name and the expected type,
                // and refuses any result whose target type differs.
                linked = LinkageCell.keep(0, (LinkageCell.site(handleCountEntities(), MethodHandles.lookup(), "", countEntitiesType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(0, null, error);
            }
        }

        try
        {
            // invokeExact needs exact static types, which the (int) cast and the argument types
            // supply; they must stay in step with countEntitiesType.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(world, type);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Resolves the bootstrap handle once into cell 1: a static method of this class with
     * bootstrapType's shape. failure turns a reflective failure into the matching LinkageError,
     * and a failed lookup stays failed for every later caller. countShooters shares this handle.
     */
    private static MethodHandle handleCountEntities()
    {
        LinkageCell linked = (LinkageCell.cells.get(1));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(1, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(1, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the shape shared by the eight bootstrap
     * methods above.
     */
    private static MethodType bootstrapType()
    {
        Class[] parameters = { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * (World, Class) returning int, the type of both count call sites.
     */
    private static MethodType countEntitiesType()
    {
        Class[] parameters = { World.class, Class.class };
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Call site in cell 2 of type (Random, int) int, linked through handleRandomInt. It returns
     * whatever the linked target yields for the random source and bound.
     */
    private static int rollSpawnType(Random random, int roll)
    {
        LinkageCell linked = (LinkageCell.cells.get(2));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(2, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(2, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, roll);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 3, shared by every (Random, int) int wrapper here. It is looked up
     * once, even though each wrapper links its own site.
     */
    private static MethodHandle handleRandomInt()
    {
        LinkageCell linked = (LinkageCell.cells.get(3));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(3, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(3, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Random, int) returning int, the type every int roll wrapper checks its site against.
     */
    private static MethodType randomIntType()
    {
        Class[] parameters = { Random.class, Integer.TYPE };
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Start-column roll for the chaser pass, in cell 4; spawnMobs passes world.rowStride as the
     * bound.
     */
    private static int rollStartX(Random random, int maxX)
    {
        LinkageCell linked = (LinkageCell.cells.get(4));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(4, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(4, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, maxX);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Links a (float, float) float site in cell 5 and returns its result for the two arguments;
     * spawnMobs uses it only to form the start height.
     */
    private static float product(float base, float scale)
    {
        LinkageCell linked = (LinkageCell.cells.get(5));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(5, (LinkageCell.site(handleProduct(), MethodHandles.lookup(), "", productType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(5, null, error);
            }
        }

        try
        {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(base, scale);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for the product site, kept in cell 6.
     */
    private static MethodHandle handleProduct()
    {
        LinkageCell linked = (LinkageCell.cells.get(6));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(6, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(6, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(6, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (float, float) returning float, the type product's site must have.
     */
    private static MethodType productType()
    {
        Class[] parameters = { Float.TYPE, Float.TYPE };
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * (Random) float call site in cell 7, linked through handleRandomFloat; it is the first factor
     * of the start height.
     */
    private static float rollFloatA(Random random)
    {
        LinkageCell linked = (LinkageCell.cells.get(7));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(7, (LinkageCell.site(handleRandomFloat(), MethodHandles.lookup(), "", randomFloatType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(7, null, error);
            }
        }

        try
        {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 8, shared by rollFloatA, rollFloatB and rollAngle.
     */
    private static MethodHandle handleRandomFloat()
    {
        LinkageCell linked = (LinkageCell.cells.get(8));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(8, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(8, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(8, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Random) returning float, the type of all three float roll sites.
     */
    private static MethodType randomFloatType()
    {
        Class[] parameters = { Random.class };
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Second float factor of the start height, in cell 9; it is a separate site from rollFloatA's.
     */
    private static float rollFloatB(Random random)
    {
        LinkageCell linked = (LinkageCell.cells.get(9));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(9, (LinkageCell.site(handleRandomFloat(), MethodHandles.lookup(), "", randomFloatType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(9, null, error);
            }
        }

        try
        {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Start-depth roll for the chaser pass, in cell 10, with world.depth as its bound.
     */
    private static int rollStartZ(Random random, int maxZ)
    {
        LinkageCell linked = (LinkageCell.cells.get(10));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(10, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(10, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, maxZ);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive x offset roll of the chaser walk, in cell 11.
     */
    private static int rollStepXUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(11));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(11, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(11, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative x offset roll of the chaser walk, in cell 12; its result is subtracted from
     * rollStepXUp's.
     */
    private static int rollStepXDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(12));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(12, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(12, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive y offset roll, in cell 13; spawnMobs passes bound 1.
     */
    private static int rollStepYUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(13));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(13, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(13, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative y offset roll, in cell 14.
     */
    private static int rollStepYDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(14));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(14, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(14, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive z offset roll, in cell 15.
     */
    private static int rollStepZUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(15));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(15, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(15, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative z offset roll, in cell 16.
     */
    private static int rollStepZDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(16));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(16, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(16, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * (World, int, int, int) boolean call site in cell 17, linked through handleBlockCheck.
     * spawnMobs places a mob only when this returns false for the target cell.
     */
    private static boolean isBlocked(World world, int x, int y, int z)
    {
        LinkageCell linked = (LinkageCell.cells.get(17));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(17, (LinkageCell.site(handleBlockCheck(), MethodHandles.lookup(), "", blockCheckType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(17, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 18, shared by isBlocked and isSolidBelow.
     */
    private static MethodHandle handleBlockCheck()
    {
        LinkageCell linked = (LinkageCell.cells.get(18));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(18, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(18, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(18, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, int, int, int) returning boolean, the type of both cell-check sites.
     */
    private static MethodType blockCheckType()
    {
        Class[] parameters = { World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE };
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Same type and same bootstrap handle as isBlocked, but its own site in cell 19, so the two
     * can bind different targets. spawnMobs calls it with y - 1 and needs true.
     */
    private static boolean isSolidBelow(World world, int x, int y, int z)
    {
        LinkageCell linked = (LinkageCell.cells.get(19));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(19, (LinkageCell.site(handleBlockCheck(), MethodHandles.lookup(), "", blockCheckType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(19, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * (LivingEntity, float, float, float) boolean call site in cell 20; the float centre
     * coordinates are passed straight through.
     */
    private static boolean canMoveTo(LivingEntity entity, float x, float y, float z)
    {
        LinkageCell linked = (LinkageCell.cells.get(20));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(20, (LinkageCell.site(handleCanMove(), MethodHandles.lookup(), "", canMoveType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(20, null, error);
            }
        }

        try
        {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(entity, x, y, z);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for canMoveTo, kept in cell 21.
     */
    private static MethodHandle handleCanMove()
    {
        LinkageCell linked = (LinkageCell.cells.get(21));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(21, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(21, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(21, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType canMoveType()
    {
        Class[] parameters = { LivingEntity.class, Float.TYPE, Float.TYPE, Float.TYPE };
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Yaw roll in cell 22; a different site from the two start-height float rolls, though all
     * three share handleRandomFloat.
     */
    private static float rollAngle(Random random)
    {
        LinkageCell linked = (LinkageCell.cells.get(22));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(22, (LinkageCell.site(handleRandomFloat(), MethodHandles.lookup(), "", randomFloatType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(22, null, error);
            }
        }

        try
        {
            return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Void call site in cell 23 taking the entity, three coordinates, yaw and pitch.
     */
    private static void setPositionAndRotation(LivingEntity entity, float x, float y, float z, float yaw, float pitch)
    {
        LinkageCell linked = (LinkageCell.cells.get(23));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(23, (LinkageCell.site(handleSetPosition(), MethodHandles.lookup(), "", setPositionType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(23, null, error);
            }
        }

        // Written as a statement, invokeExact has a void return type, which matches Void.TYPE in
        // setPositionType.
        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(entity, x, y, z, yaw, pitch);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for setPositionAndRotation, kept in cell 24.
     */
    private static MethodHandle handleSetPosition()
    {
        LinkageCell linked = (LinkageCell.cells.get(24));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(24, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(24, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(24, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType setPositionType()
    {
        Class[] parameters = { LivingEntity.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE };
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call site in cell 25. Its parameter is declared Entity, so invokeExact sees (World,
     * Entity) whatever subtype spawnMobs passes, matching addEntityType.
     */
    private static void addEntity(World world, Entity entity)
    {
        LinkageCell linked = (LinkageCell.cells.get(25));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(25, (LinkageCell.site(handleAddEntity(), MethodHandles.lookup(), "", addEntityType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(25, null, error);
            }
        }

        try
        {
            ((CallSite)linked.get()).getTarget().invokeExact(world, entity);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for addEntity, kept in cell 26.
     */
    private static MethodHandle handleAddEntity()
    {
        LinkageCell linked = (LinkageCell.cells.get(26));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(26, (MethodHandles.lookup().findStatic(MobSpawner.class, "", bootstrapType())), null);
            }
            catch(ReflectiveOperationException error)
            {
                linked = LinkageCell.keep(26, null, LinkageCell.failure(error));
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(26, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    private static MethodType addEntityType()
    {
        Class[] parameters = { World.class, Entity.class };
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Same (World, Class) int shape and handle as countChasers, but its own site in cell 27.
     */
    private static int countShooters(World world, Class clazz)
    {
        LinkageCell linked = (LinkageCell.cells.get(27));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(27, (LinkageCell.site(handleCountEntities(), MethodHandles.lookup(), "", countEntitiesType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(27, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(world, clazz);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Type roll for the shooter pass, in cell 28; spawnMobs passes bound 2.
     */
    private static int rollGroupSize(Random random, int max)
    {
        LinkageCell linked = (LinkageCell.cells.get(28));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(28, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(28, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, max);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Start-column roll for the shooter pass, in cell 29.
     */
    private static int rollStartX2(Random random, int maxX)
    {
        LinkageCell linked = (LinkageCell.cells.get(29));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(29, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(29, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, maxX);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Start-height roll for the shooter pass, in cell 30, with world.height as its bound.
     */
    private static int rollStartY2(Random random, int maxY)
    {
        LinkageCell linked = (LinkageCell.cells.get(30));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(30, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(30, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, maxY);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Start-depth roll for the shooter pass, in cell 31.
     */
    private static int rollStartZ2(Random random, int maxZ)
    {
        LinkageCell linked = (LinkageCell.cells.get(31));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(31, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(31, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, maxZ);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive x offset roll of the shooter walk, in cell 32.
     */
    private static int rollStep2XUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(32));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(32, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(32, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative x offset roll of the shooter walk, in cell 33.
     */
    private static int rollStep2XDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(33));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(33, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(33, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive y offset roll of the shooter walk, in cell 34.
     */
    private static int rollStep2YUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(34));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(34, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(34, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative y offset roll of the shooter walk, in cell 35.
     */
    private static int rollStep2YDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(35));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(35, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(35, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Positive z offset roll of the shooter walk, in cell 36.
     */
    private static int rollStep2ZUp(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(36));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(36, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(36, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Negative z offset roll of the shooter walk, in cell 37.
     */
    private static int rollStep2ZDown(Random random, int step)
    {
        LinkageCell linked = (LinkageCell.cells.get(37));

        if(linked == null)
        {
            try
            {
                linked = LinkageCell.keep(37, (LinkageCell.site(handleRandomInt(), MethodHandles.lookup(), "", randomIntType())), null);
            }
            catch(LinkageError error)
            {
                linked = LinkageCell.keep(37, null, error);
            }
        }

        try
        {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(random, step);
        }
        catch(Throwable thrown)
        {
            throw LinkageCell.pass(thrown);
        }
    }

    /**
     * Set once in the constructor and read only by spawnMobs.
     */
    private World world;
    /**
     * Lazily created cache of eight call sites, one slot per bootstrap method; volatile, so an
     * array reference written by one thread is visible to others.
     */
    private static transient volatile Object[] callSites;

    // Links each call site once and caches either the result or the linkage error
    private static final class LinkageCell
    {
        /**
         * get checks error first, so a cell holding an error never yields its value.
         */
        LinkageCell(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        /**
         * Installs a new cell only if the slot is still empty and returns whatever the slot holds
         * afterwards. When threads race to link the same index, all of them end up with the first
         * stored cell, success or failure.
         */
        static LinkageCell keep(int id, Object value, LinkageError error)
        {
            cells.compareAndSet(id, null, new LinkageCell(value, error));
            return (LinkageCell) (cells.get(id));
        }

        /**
         * Rethrows the stored LinkageError on every call, so a failed link is never retried.
         */
        Object get()
        {
            if(error != null) throw error;
            return value;
        }

        /**
         * Runs the bootstrap with (lookup, name, type) and requires a CallSite whose target type
         * equals args[2]. Errors pass through unchanged, and any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle boot, Object... args)
        {
            try
            {
                Object site = boot.invokeWithArguments(args);
                if(!(site instanceof CallSite)) throw new ClassCastException();
                // equals compares the full MethodType, so a site with a wider or boxed type is
                // refused, not adapted.
                if(!(((CallSite)site).getTarget().type().equals(args[2])))
                throw new WrongMethodTypeException();
                return site;
            }
            catch(Error e) {throw e;} catch (Throwable e) {throw new BootstrapMethodError(e);}
        }

        /**
         * Checks that the bootstrap takes at least two parameters, the first being
         * MethodHandles.Lookup, runs it, and passes the result through an identity handle for the
         * class in args[2]. invoke converts the value to that class; a mismatch becomes a
         * BootstrapMethodError.
         */
        static Object constant(MethodHandle boot, Object... args)
        {
            try
            {
                if(boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return (MethodHandles.identity((Class<?>) (args[2]))).invoke(boot.invokeWithArguments(args));
            }
            catch(Error e) {throw e;} catch (Throwable e) {throw new BootstrapMethodError(e);}
        }

        /**
         * A NoSuchMethodException without a cause becomes a NoSuchMethodError with the same
         * message and the exception as its cause. If the cause is already a LinkageError, that
         * cause itself is returned. Exception kinds not named here become
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException cause)
        {
            if(cause.getCause() instanceof LinkageError) return (LinkageError) (cause.getCause());
            LinkageError ex = new IncompatibleClassChangeError(cause.getMessage());
            if(cause instanceof IllegalAccessException)
                ex = new IllegalAccessError(cause.getMessage());
            if(cause instanceof NoSuchMethodException)
                ex = new NoSuchMethodError(cause.getMessage());
            if(cause instanceof NoSuchFieldException)
                ex = new NoSuchFieldError(cause.getMessage());
            ex.initCause(cause.getCause() == null? cause: cause.getCause());
            return ex;
        }

        /**
         * Rethrows any Throwable without wrapping: T is inferred as RuntimeException at each call
         * and the cast is unchecked after erasure, so checked exceptions from invokeExact escape
         * as they are. It never returns; the RuntimeException return type only lets callers write
         * throw pass(thrown).
         */
        static <T extends Throwable> RuntimeException pass(Throwable toss) throws T
        {
            throw (T) toss;
        }

        /**
         * 38 slots, indices 0 to 37, each owned by exactly one wrapper or handle method; an index
         * used by two methods would hand one of them the other's link.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(38);
        final Object value;
        final LinkageError error;
    }
}
