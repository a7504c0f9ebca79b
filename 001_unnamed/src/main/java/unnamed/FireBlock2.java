/*
 * Defines a block whose behaviour branches on its material (PLANT, LEAVES or anything else) and
 * which spreads down and sideways through the world each time updateTick runs. trySpread is the
 * core path: it steps down through cells that canBurnAt accepts, tries the four horizontal
 * neighbours, and then rewrites one cell as burningBlockId or smolderingBlockId, depending on
 * whether anything caught. Nearly every world, Random and effect call goes through a private
 * static site$N helper. On first use that helper links a CallSite through a handle$N bootstrap
 * handle and a type$N signature, stores the outcome in CallSiteLinkage.cells, and from then on
 * calls the target with invokeExact. The bootstrap...Slot methods build ConstantCallSite objects
 * and keep them in the 16-slot bootstrapCache.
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
 * Each instance holds two block ids: the id it was registered under, and the next id. trySpread
 * writes one of them back, depending on whether spreading succeeded in that tick.
 */
public class FireBlock2 extends Block
{
    /**
     * Written by trySpread when nothing caught during a tick. The constructor always sets it to id
     * + 1, so the id right after this block's own must be registered for whatever block should
     * appear there.
     */
    protected int smolderingBlockId;
    /**
     * Equal to this block's own id. It is passed to every placement call in onBlockAdded,
     * trySpread and tryIgnite.
     */
    protected int burningBlockId;

    /**
     * Sets metadataLevel to 14, or to 30 for PLANT; getQuantityDropped returns that value. The
     * constructor then flags this id in the shared randomTickFlags table and fixes both ids.
     * Because the table is indexed by id, id must lie within randomTickFlags or the store throws
     * ArrayIndexOutOfBoundsException.
     */
    protected FireBlock2(int id, Material material)
    {
        super(id, material);
        metadataLevel = 14;

        if(material==Material.PLANT)
            metadataLevel=30;
        
        randomTickFlags[id] = true;
        burningBlockId = id;
        smolderingBlockId = id + 1;

        setFullBlock(true);
        setResistance(2.0F);
    }

    /**
     * PLANT returns metadataLevel for every side. Other materials return metadataLevel for sides 0
     * and 1, and metadataLevel + 32 for any other side value. With the non-PLANT level of 14, side
     * 3 gives 46 and side 0 gives 14.
     */
    @Override
    public final int getQuantityDropped(int side)
    {
        if(material==Material.PLANT)
            return metadataLevel;

    	if(side==1)
            return metadataLevel;
        
    	if(side==0)
            return metadataLevel;
        
        return metadataLevel + 32;
    }
    
    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final int getDroppedCount()
    {
        return 4;
    }

    /**
     * Passes this cell and burningBlockId to site$0. site$0 links through the same handle$0 and
     * type$1 as site$3, the call trySpread uses to settle a cell as burning.
     */
    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        site$0(world, x, y, z, burningBlockId);
    }
    
    /**
     * The Random argument is not used. The boolean that trySpread returns is dropped here, so a
     * tick's outcome is visible only through the cells it rewrote.
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        trySpread(world, x, y, z);
    }

    /**
     * Returns true when at least one downward placement, or a PLANT neighbour ignition, succeeded.
     * The coordinates are passed by value, so walking down changes only this method's copy of y
     * and leaves the caller's unchanged.
     */
    public boolean trySpread(World worldIn,int x,int y,int z)
    {
    	boolean isBurnt =false;
    	boolean moved;

    	// Move down while the block below accepts it; PLANT stops after one step.
    	do
    	{
    		// The decrement comes before any test, so the first cell examined is the one directly
    		// below and never this block's own cell.
    		y--;

    		// A refused cell ends the walk with no placement call. At that point y points at the
    		// refused cell, and the y += 1 after the loop steps back out of it.
    		if (!canBurnAt(worldIn,x,y,z))
    			break;

    		// site$1 shares handle$1 and type$2 with site$11 and site$19. Its boolean says whether
    		// the placement at this cell took effect, and a false result ends the walk for every
    		// material.
    		if (moved=site$1(worldIn,x,y,z,burningBlockId))
    			isBurnt=true;
    	}while(moved && material!=Material.PLANT);
    	
    	// Moves y back up one step, to the lowest cell filled or to the start. Trace from y = 10:
    	// successes at 9 and 8, then a refusal at 7, leave y = 7, which becomes 8. A PLANT that
    	// succeeds at 9 leaves the loop through the while test with y = 9, so it returns to 10,
    	// its own cell.
    	y+=1;
    	
    	// The sideways attempts use the y just computed. For LEAVES they run even after a downward
    	// success; for any other material they run only when nothing below was filled.
    	if (material==Material.LEAVES || !isBurnt)
    	{
    		// |= always evaluates its right side, so all four neighbours are tried no matter what
    		// the earlier ones returned.
    		isBurnt|=tryIgnite(worldIn, x - 1, y, z);
    		isBurnt|=tryIgnite(worldIn, x + 1, y, z);
    		isBurnt|=tryIgnite(worldIn, x, y, z - 1);
    		isBurnt|=tryIgnite(worldIn, x, y, z + 1);
    	}
		
		// PLANT blocks also test each horizontal neighbour with igniteNeighbor. A hit there marks
		// the tick as burning even when the downward walk filled nothing.
		if (material==Material.PLANT)
		{
			isBurnt|=FireBlock2.igniteNeighbor(worldIn, x - 1, y, z);
			isBurnt|=FireBlock2.igniteNeighbor(worldIn, x + 1, y, z);
			isBurnt|=FireBlock2.igniteNeighbor(worldIn, x, y, z - 1);
			isBurnt|=FireBlock2.igniteNeighbor(worldIn, x, y, z + 1);
		}
		
		// The cell at the final y is rewritten: with smolderingBlockId through site$2 when nothing
		// caught, otherwise with burningBlockId through site$3. For a non-PLANT block that moved
		// down, that cell is the lowest one filled, not the starting cell.
		if (!isBurnt)
			site$2(worldIn, x, y, z, smolderingBlockId);
		else
			site$3(worldIn, x, y, z, burningBlockId);
		
		return isBurnt;
    }
    
    /**
     * Reads the material at the cell through site$5 and refuses the cell when either site$4 or
     * site$6 holds. site$4 links through handle$3, the same predicate handle that hasFuelSource
     * uses through site$47 and site$49. Only LEAVES adds the neighbourhood scan, which costs up to
     * 125 id reads. trySpread may call this once for every cell of its downward walk, plus four
     * times for the sideways attempts.
     */
    protected final boolean canBurnAt(World worldIn, int x, int y, int z)
    {
    	Material blockMaterial = site$5(worldIn, x, y, z);
    	if (site$4(blockMaterial)||site$6(blockMaterial))
    		return false;

    	if (this.material==Material.LEAVES)
    	{
	    	// A sponge within two blocks in any direction stops it.
	    	for(int ix = -2; ix <= 2; ix++)
	        {
	            for(int iy = -2; iy <= 2; iy++)
	            {
	                for(int iz = -2; iz <= 2; iz++)
	                {
	                	// The test compares ids, so only cells whose id equals Block.SPONGE.id
	                	// stop the spread. The offset 0,0,0 is included, so the tested cell itself
	                	// is checked as well.
	                	if (site$7(worldIn, x + ix, y + iy, z + iz)==Block.SPONGE.id)
	                		return false;
	                }
	            }
	        }
    	}
    	
        return true;
    }
    
    /**
     * Static, so it relies only on the coordinates passed in. It reads the id at the cell through
     * site$9 and passes Block.MOB_SPAWNER and that id to the two-argument predicate site$8. Only
     * when that predicate is true does it call site$10 on the same cell and report true.
     */
    private static boolean igniteNeighbor(World worldIn, int x, int y, int z)
    {
        int id = site$9(worldIn, x, y, z);
        if (site$8(Block.MOB_SPAWNER, id))
        {
			site$10(worldIn, x, y, z);
            return true;
        }

		return false;
    }

	/**
	 * Applies the same canBurnAt gate as the downward walk. It then asks site$11, which links
	 * through the same handle$1 as site$1, to place burningBlockId. Only if that reports true does
	 * site$12 follow with the same coordinates and id; site$12 links through the same handle as
	 * onBlockAdded's site$0.
	 */
	private boolean tryIgnite(World worldIn, int x, int y, int z)
    {
        if (canBurnAt(worldIn, x, y, z))
        {
    			if (site$11(worldIn, x, y, z, burningBlockId))
    				site$12(worldIn, x, y, z, burningBlockId);
        		
    			return false;
    		}
        
        return false;
    }  

    /**
     * PLANT returns a fixed 100.0F whatever the position. Any other material defers to site$13, a
     * float lookup on this cell.
     */
    @Override
    public final float getBlockStrength(World world, int x, int y, int z)
    {
        if(material == Material.PLANT)
        {
            return 100.0F;
        }
        else
        {
            return site$13(world, x, y, z);
        }
    }

    /**
     * Out-of-range coordinates return false before any lookup: a negative x, y or z, x at or past
     * world.rowStride, or z at or past world.depth. A cell holding either variant of this block
     * never connects. On side 1 a cell connects when any horizontal neighbour reads id 0; all
     * other cases defer to Block.canConnectTo.
     */
    @Override
    public boolean canConnectTo(World world, int x, int y, int z, int side)
    {
        if((x < 0 || y < 0 || z < 0 || x >= world.rowStride || z >= world.depth))
        	{
        		return false;
        	}

    	int id = site$14(world, x, y, z);
    	if (id == burningBlockId || id == smolderingBlockId)
    		return false;

    	// The four neighbour reads go through site$15 to site$18. || stops at the first neighbour
    	// that returns 0, so later reads are skipped.
    	if (side == 1 && (site$15(world, x - 1, y, z)==0 ||
	            site$16(world, x + 1, y, z)==0 ||
	            site$17(world, x, y, z - 1)==0 ||
	            site$18(world, x, y, z + 1)==0))
    		return true;

    	return super.canConnectTo(world, x, y, z, side);
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

    /**
     * Returns null for every position, so any caller of getBoundingBox must accept a null result
     * for this block.
     */
    @Override
    public BoundingBox getBoundingBox(int x, int y, int z)
    {
        return null;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    /**
     * A blockId of 0 skips the material check, so BLOCKS is indexed only for non-zero ids. Each
     * such id needs an entry, or reading .material throws NullPointerException. When one side is
     * LEAVES and the other PLANT, site$19 receives Block.STONE.id for this cell first. site$20
     * then runs on every event with this block's own id, after any stone call.
     */
    @Override
    public void onBlockEvent(World world, int x, int y, int z, int blockId)
    {
            if (blockId!=0)
            {
            	Material neighborMaterial=BLOCKS[blockId].material;

            	if ((material == Material.LEAVES && neighborMaterial == Material.PLANT) || (neighborMaterial == Material.LEAVES && material == Material.PLANT))
            		site$19(world, x, y, z, Block.STONE.id);
            }

            site$20(world, x, y, z, id);
    }

    @Override
    public int getRenderType()
    {
        if(material==Material.PLANT)
            return 25;
        else
            return 5;
    }

    @Override
    public int quantityDroppedRandom(Random random)
    {
        return 0;
    }

    @Override
    public int getWeakPower()
    {
        if(material == Material.LEAVES)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Makes up to four independent effect decisions per call. Several helpers receive the same
     * Random, so the order of the calls below decides the order in which random is consulted. The
     * first effect needs site$21(random, 128) to return 0 and needs the predicate site$22, which
     * shares handle$11 with site$46 and site$48, to accept the material above.
     */
    @Override
    public final void randomDisplayTick(World world, int x, int y, int z, Random random)
    {
        if(site$21(random, 128) == 0 && site$22(site$23(world, x, y + 1, z)))
        {
            if(material == Material.PLANT)
            {
                // The last two arguments are site$25 scaled by 0.25 plus 0.75, and site$26 scaled
                // by 0.5 plus 0.3. A draw of 0.5 from each gives 0.875 and 0.55.
                site$24(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, StringCipher.decode(""), site$25(random) * 0.25F + 0.75F, site$26(random) * 0.5F + 0.3F);
            }

            if(material == Material.LEAVES)
            {
                // LEAVES uses the same call shape through site$27. Its last argument is site$29
                // plus 0.5 with no scaling, so a draw of 0.5 gives 1.0.
                site$27(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, StringCipher.decode(""), site$28(random) * 0.25F + 0.75F, site$29(random) + 0.5F);
            }
        }

        // && evaluates left to right, so site$32 is reached only after the PLANT, LIQUID-above and
        // site$31 tests pass. Because site$32 receives random, reordering these tests changes when
        // random is consulted.
        if(material == Material.PLANT && site$30(world, x, y + 1, z) == Material.LIQUID && !site$31(world, x, y + 1, z) && site$32(random, 100) == 0)
        {
            float particleX = (float)x + site$33(random);
            // The vertical position adds the inherited maxY field to y instead of the 0.5 centre
            // offset used for the other effects.
            float particleY = (float)y + maxY;
            float particleZ = (float)z + site$34(random);

            site$35(world, StringCipher.decode(""), particleX, particleY, particleZ, 0.0F, 0.0F, 0.0F);
        }
        
        // Each horizontal neighbour that passes hasFuelSource gets four calls. The fixed
        // coordinate sits 0.125 past the shared face, inside the neighbour: for x = 10 the +x side
        // uses 11.125 and the -x side uses 9.875.
        if(material == Material.LEAVES)
        {
            if(hasFuelSource(world, x + 1, y, z))
            {
            	for (int i=0;i<4;i++)
            	{
	                // Only z changes between the four passes, through one site$37 call per pass; x
	                // and y stay fixed.
	                site$36(world, StringCipher.decode(""), (float)(x + 1) + 0.125F, (float)y, (float)z + site$37(random), 0.0F, 0.0F, 0.0F);
            	}
            }
            if(hasFuelSource(world, x - 1, y, z))
            {
            	for (int i=0;i<4;i++)
            	{
	                site$38(world, StringCipher.decode(""), (float)x - 0.125F, (float)y, (float)z + site$39(random), 0.0F, 0.0F, 0.0F);
            	}
            }
            if(hasFuelSource(world, x, y, z + 1))
            {
            	for (int i=0;i<4;i++)
            	{
	                site$40(world, StringCipher.decode(""), (float)x + site$41(random), (float)y, (float)(z + 1) + 0.125F, 0.0F, 0.0F, 0.0F);
            	}
            }
            if(hasFuelSource(world, x, y, z - 1))
            {
            	for (int i=0;i<4;i++)
            	{
	                site$42(world, StringCipher.decode(""), (float)x + site$43(random), (float)y, (float)z - 0.125F, 0.0F, 0.0F, 0.0F);
            	}
            }
        }
    }

    /**
     * site$46 and site$48 link through handle$11, and site$47 and site$49 through handle$3, so the
     * same two predicates are applied to both cells. The candidate cell must fail both predicates,
     * while the cell below must pass at least one. Both && and || short-circuit, so the cell below
     * is read but tested only after the candidate cell passes.
     */
    private static boolean hasFuelSource(World world, int x, int y, int z)
    {
        Material material = site$44(world, x, y, z);
        Material materialBelow = site$45(world, x, y - 1, z);
        return !site$46(material) && !site$47(material) && (site$48(materialBelow) || site$49(materialBelow));
    }

    // Bootstrap methods: owner class and member name are decoded when the call site is linked.
    private static Object bootstrapVirtualSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The cache array is created on first use if it is null, and slot 10 is filled once. The
        // name argument is not consulted. The lookup type drops the first parameter because
        // findVirtual adds the receiver back, and asType(type) restores the declared receiver
        // type. For a (World, int, int, int)Material call, the lookup uses (int, int,
        // int)Material, findVirtual yields (Owner, int, int, int)Material, and asType gives back
        // (World, int, int, int)Material.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[10] == null)
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decode("")), StringCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[10];
    }

    private static Object bootstrapVirtualSlot15(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Same pattern for slot 15, with the class and member names taken from LinkNameCipher. The
        // checked exceptions it declares reach CallSiteLinkage.site, which wraps them in
        // BootstrapMethodError.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[15] == null)
            bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[15];
    }

    private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 0 uses StringCipher, like slots 3 and 10. Once stored, the ConstantCallSite is
        // handed back on every later call for this slot, so all callers share one target.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[0] == null)
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decode("")), StringCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[0];
    }

    private static Object bootstrapVirtualSlot12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 12 takes its class and member names from MemberNameCipher, as slot 5 does; the
        // lookup and caching are the same as in the other virtual slots.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[12] == null)
            bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberNameCipher.decode("")), MemberNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[12];
    }

    private static Object bootstrapVirtualSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 2 is a LinkNameCipher virtual slot. If findVirtual or Class.forName throws, nothing
        // is stored, so the next call for this slot tries the lookup again.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[2] == null)
            bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[2];
    }

    private static Object bootstrapVirtualSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 4 uses TargetNameCipher, shared with slots 9 and 13. asType(type) fails with
        // WrongMethodTypeException if the found method cannot be adapted to the requested call
        // type.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[4] == null)
            bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TargetNameCipher.decode("")), TargetNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[4];
    }

    private static Object bootstrapStaticSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The only static lookup. It uses the full call type, because there is no receiver to
        // drop, so the target's parameters map one to one onto the site's. asType with the
        // handle's own type returns it unchanged.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[3] == null)
            bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringCipher.decode("")), StringCipher.decode(""), type).asType(type));
        return bootstrapCache[3];
    }

    private static Object bootstrapVirtualSlot14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 14 is another LinkNameCipher virtual slot; its result is cached in
        // bootstrapCache[14] by the same null check.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[14] == null)
            bootstrapCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[14];
    }

    private static Object bootstrapVirtualSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 9 is a TargetNameCipher virtual slot; it is identical in shape to slot 4 apart from
        // its index.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[9] == null)
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TargetNameCipher.decode("")), TargetNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[9];
    }

    private static Object bootstrapVirtualSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 1 is a LinkNameCipher virtual slot. Each slot keeps its own cache index, so the
        // slots never overwrite one another.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[1] == null)
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[1];
    }

    private static Object bootstrapVirtualSlot7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 7 is a LinkNameCipher virtual slot, filled the first time it is linked while its
        // entry is still null.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[7] == null)
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[7];
    }

    private static Object bootstrapVirtualSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 5 is a MemberNameCipher virtual slot, built the same way as slot 12.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[5] == null)
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberNameCipher.decode("")), MemberNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[5];
    }

    private static Object bootstrapVirtualSlot11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 11 is a LinkNameCipher virtual slot; its receiver is adapted by asType, like the
        // other virtual slots.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[11] == null)
            bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[11];
    }

    private static Object bootstrapVirtualSlot6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 6 is a LinkNameCipher virtual slot cached in bootstrapCache[6].
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[6] == null)
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[6];
    }

    private static Object bootstrapVirtualSlot8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 8 is a LinkNameCipher virtual slot cached in bootstrapCache[8].
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[8] == null)
            bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LinkNameCipher.decode("")), LinkNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[8];
    }

    private static Object bootstrapVirtualSlot13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 13 is the last TargetNameCipher virtual slot; 13 is within the 16 entries that
        // every bootstrap allocates.
        if (bootstrapCache == null)
            bootstrapCache = new Object[16];
        if (bootstrapCache[13] == null)
            bootstrapCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TargetNameCipher.decode("")), TargetNameCipher.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[13];
    }

    /**
     * Indexed by the slot number in each bootstrap method's name, 0 to 15, and null until the
     * first bootstrap runs. Entries are written only while null, so a built call site is never
     * replaced.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * Uses cell 0. After the first call, finding the linked site costs one array read. The
     * bootstrap receives this class's lookup, a name and type$1. The site's target must have
     * exactly type$1, (World, int, int, int, int)void, or CallSiteLinkage.site rejects it.
     */
    private static void site$0(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
            if (linked == null) {
                try {
                    // Only LinkageError is caught here. That also covers the BootstrapMethodError
                    // that CallSiteLinkage.site wraps other failures in, so a failed link is
                    // stored in cell 0 and rethrown by get() on this call and every later one.
                    linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(0, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
            return;
        } catch (Throwable thrown) {
            // pass rethrows every throwable unchanged, including the stored LinkageError and
            // anything the target throws, so this catch swallows nothing.
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Looks up a static method of FireBlock2 with the shape from type$0, (Object, String,
     * MethodType)Object, which matches the bootstrap...Slot methods, and caches the handle in cell
     * 1. site$0, site$3, site$12 and site$20 share it.
     */
    private static MethodHandle handle$0() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    // A missing or inaccessible method is turned into the matching LinkageError by
                    // failure, then cached, so a failed lookup is never repeated.
                    linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(1, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * The signature shared by every handle$N lookup. A static method whose parameters or return
     * type differ is not found by findStatic.
     */
    private static MethodType type$0() {
        try {
            Class<?>[] parameters = {Object.class, String.class, MethodType.class};
            return MethodType.methodType(Object.class, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int, int)void, the shape of site$0, site$3, site$12 and site$20. At each
     * of those call sites the final int is a block id.
     */
    private static MethodType type$1() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Void.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 2. Its boolean result becomes the moved flag in trySpread. It links through
     * handle$1 in cell 3, which site$11 and site$19 also use with the same type$2.
     */
    private static boolean site$1(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(handle$1(), MethodHandles.lookup(), "", type$2()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(2, null, error);
                }
            }
            // The (boolean) cast is part of the exact call type. Dropping it, or casting to
            // Boolean, would make invokeExact throw WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            // Never reached, because pass always throws; it only gives the method a value to
            // return.
            return false;
        }
    }

    /**
     * Uses cell 3 and is shared by site$1, site$11 and site$19. Each of those three sites still
     * links its own CallSite in its own cell.
     */
    private static MethodHandle handle$1() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int, int)boolean, used by site$1, site$2, site$11 and site$19. Their final
     * ints are burningBlockId, smolderingBlockId, burningBlockId and Block.STONE.id respectively.
     */
    private static MethodType type$2() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Boolean.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 4. Its only caller is trySpread's no-fire branch, which passes smolderingBlockId.
     * It links through handle$2 rather than handle$1, though the type is the same type$2, and
     * trySpread discards the boolean it returns.
     */
    private static boolean site$2(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(handle$2(), MethodHandles.lookup(), "", type$2()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(4, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 5 and is used only by site$2.
     */
    private static MethodHandle handle$2() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(5, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 6 for trySpread's burning branch. It has the same bootstrap handle and type as
     * site$0 in onBlockAdded but links into its own cell, so every site$N keeps a separate
     * CallSite.
     */
    private static void site$3(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(6, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 7. It is one of the two material tests that make canBurnAt refuse a cell, and its
     * handle$3 is also behind site$47 and site$49 in hasFuelSource.
     */
    private static boolean site$4(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(handle$3(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(7, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 8 and is shared by site$4, site$47 and site$49.
     */
    private static MethodHandle handle$3() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(8, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(8, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(8, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (Material)boolean, the single-argument predicate shape used by site$4, site$6, site$22 and
     * site$46 to site$49.
     */
    private static MethodType type$3() {
        try {
            Class<?>[] parameters = {Material.class};
            return MethodType.methodType(Boolean.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 9 and returns the Material at a cell for canBurnAt. The same handle$4 and type$4
     * serve site$23, site$30, site$44 and site$45.
     */
    private static Material site$5(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(handle$4(), MethodHandles.lookup(), "", type$4()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(9, null, error);
                }
            }
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 10; it is the bootstrap for all five material-at-position sites.
     */
    private static MethodHandle handle$4() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(10, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(10, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(10, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int)Material. World comes first, so a virtual bootstrap drops it from the
     * lookup type and asType maps the receiver back to World.
     */
    private static MethodType type$4() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Material.class, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 11 for the second refusal test in canBurnAt. It has its own bootstrap, handle$5
     * rather than handle$3, so the two tests are linked independently.
     */
    private static boolean site$6(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(handle$5(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(11, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 12 and is used only by site$6.
     */
    private static MethodHandle handle$5() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(12, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(12, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(12, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 13 and returns the int id at a cell; a single LEAVES call to canBurnAt reads it up
     * to 125 times. It shares handle$6 and type$5 with site$9 and site$14 to site$18.
     */
    private static int site$7(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(13, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 14; it is the bootstrap behind all seven id-at-position sites.
     */
    private static MethodHandle handle$6() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(14, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(14, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(14, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int)int, the id-lookup shape. Callers compare the result with
     * Block.SPONGE.id, burningBlockId, smolderingBlockId or 0, or pass it on to site$8.
     */
    private static MethodType type$5() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Integer.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 15 and takes Block.MOB_SPAWNER, statically typed as FireBlock, plus an id. The
     * exact call type names FireBlock, so this parameter must stay declared as FireBlock for
     * invokeExact to match type$6.
     */
    private static boolean site$8(FireBlock arg1, int arg2) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(handle$7(), MethodHandles.lookup(), "", type$6()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(15, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 16 and is used only by site$8.
     */
    private static MethodHandle handle$7() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(16, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(16, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(16, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (FireBlock, int)boolean, the only site shape whose first parameter is a block type rather
     * than World, Material or Random.
     */
    private static MethodType type$6() {
        try {
            Class<?>[] parameters = {FireBlock.class, Integer.TYPE};
            return MethodType.methodType(Boolean.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 17 for the id read in igniteNeighbor. It links separately from site$7, though
     * through the same handle$6.
     */
    private static int site$9(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(17, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 18 for igniteNeighbor's call on a matching neighbour. It is the only site with the
     * four-argument void shape.
     */
    private static void site$10(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(handle$8(), MethodHandles.lookup(), "", type$7()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(18, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 19 and is used only by site$10.
     */
    private static MethodHandle handle$8() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(19, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(19, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(19, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int)void; unlike type$1, it carries no block id.
     */
    private static MethodType type$7() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Void.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 20 for tryIgnite's placement attempt with burningBlockId. Its true result is what
     * lets site$12 run.
     */
    private static boolean site$11(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(handle$1(), MethodHandles.lookup(), "", type$2()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(20, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 21 and runs only after site$11 returned true, with the same coordinates and id.
     */
    private static void site$12(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(21, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 22 and supplies getBlockStrength for non-PLANT materials.
     */
    private static float site$13(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(handle$9(), MethodHandles.lookup(), "", type$8()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(22, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 23 and is used only by site$13.
     */
    private static MethodHandle handle$9() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(23, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(23, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(23, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int)float. The (float) cast in site$13 must match this return type
     * exactly.
     */
    private static MethodType type$8() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Float.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 24 for the id of the queried cell in canConnectTo, which is checked against both
     * variant ids.
     */
    private static int site$14(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(24, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 25 for canConnectTo's read of the -x neighbour, reached only when side is 1.
     */
    private static int site$15(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(25);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(25, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 26 for the +x neighbour, reached only when the -x read was non-zero.
     */
    private static int site$16(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(26, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 27 for the -z neighbour, reached only when both x-axis reads were non-zero.
     */
    private static int site$17(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(27, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 28 for the +z neighbour, the last term of the short-circuited || chain.
     */
    private static int site$18(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(handle$6(), MethodHandles.lookup(), "", type$5()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(28, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 29 for onBlockEvent's call with Block.STONE.id when LEAVES meets PLANT. It uses
     * the same handle$1 as the downward placement in trySpread, and its boolean result is ignored.
     */
    private static boolean site$19(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(handle$1(), MethodHandles.lookup(), "", type$2()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(29, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 30 for onBlockEvent's final call with this block's own id, made on every event.
     */
    private static void site$20(World arg1, int arg2, int arg3, int arg4, int arg5) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(handle$0(), MethodHandles.lookup(), "", type$1()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(30, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 31 and is given random and 128. Its int result is compared with 0 to gate the
     * first randomDisplayTick effect. It shares handle$10 and type$9 with site$32.
     */
    private static int site$21(Random arg1, int arg2) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(handle$10(), MethodHandles.lookup(), "", type$9()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(31, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 32; it is the bootstrap for both (Random, int)int sites.
     */
    private static MethodHandle handle$10() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(32, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(32, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(32, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (Random, int)int. Random comes first, so a virtual bootstrap treats it as the receiver.
     */
    private static MethodType type$9() {
        try {
            Class<?>[] parameters = {Random.class, Integer.TYPE};
            return MethodType.methodType(Integer.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 33 to test the material above in randomDisplayTick, through handle$11, the same
     * predicate handle as site$46 and site$48.
     */
    private static boolean site$22(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(handle$11(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(33, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 34 and is shared by site$22, site$46 and site$48.
     */
    private static MethodHandle handle$11() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(34);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(34, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(34, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(34, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 35 for the material of the cell above, which is passed straight to site$22.
     */
    private static Material site$23(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(handle$4(), MethodHandles.lookup(), "", type$4()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(35, null, error);
                }
            }
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 36 for PLANT's first effect, with centred float coordinates, a string and two
     * scaled floats. It shares handle$12 and type$10 with site$27.
     */
    private static void site$24(World arg1, float arg2, float arg3, float arg4, String arg5, float arg6, float arg7) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(36);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(handle$12(), MethodHandles.lookup(), "", type$10()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(36, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 37 and is used by site$24 and site$27.
     */
    private static MethodHandle handle$12() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(37);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(37, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(37, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(37, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, float, float, float, String, float, float)void. Here the string comes after the
     * coordinates, whereas type$13 places it second.
     */
    private static MethodType type$10() {
        try {
            Class<?>[] parameters = {World.class, Float.TYPE, Float.TYPE, Float.TYPE, String.class, Float.TYPE, Float.TYPE};
            return MethodType.methodType(Void.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 38 for a float from random; it is one of ten sites that share handle$13 and
     * type$11.
     */
    private static float site$25(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(38);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(38, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 39; it is the bootstrap for all ten (Random)float sites.
     */
    private static MethodHandle handle$13() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(39);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(39, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(39, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(39, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (Random)float, the shape that every random float offset in randomDisplayTick uses.
     */
    private static MethodType type$11() {
        try {
            Class<?>[] parameters = {Random.class};
            return MethodType.methodType(Float.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 40 for the second float of the PLANT effect, which is scaled by 0.5 and raised by
     * 0.3.
     */
    private static float site$26(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(40);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(40, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 41 as the LEAVES counterpart of site$24, with the same arguments in the same
     * order.
     */
    private static void site$27(World arg1, float arg2, float arg3, float arg4, String arg5, float arg6, float arg7) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(41);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(handle$12(), MethodHandles.lookup(), "", type$10()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(41, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 42; the result is scaled by 0.25 and raised by 0.75, like site$25.
     */
    private static float site$28(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(42);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(42, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 43; the result is used unscaled and raised by 0.5.
     */
    private static float site$29(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(43);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(43, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 44 for the material above, which is compared by identity with Material.LIQUID.
     */
    private static Material site$30(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(44);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(handle$4(), MethodHandles.lookup(), "", type$4()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(44, null, error);
                }
            }
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 45 for a (World, int, int, int)boolean test on the cell above, which must be false
     * for the PLANT effect. Its handle$14 and type$12 are used nowhere else.
     */
    private static boolean site$31(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(45);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(handle$14(), MethodHandles.lookup(), "", type$12()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(45, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 46 and is used only by site$31.
     */
    private static MethodHandle handle$14() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(46);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(46, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(46, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(46, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, int, int, int)boolean, the shape of the position test in site$31.
     */
    private static MethodType type$12() {
        try {
            Class<?>[] parameters = {World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            return MethodType.methodType(Boolean.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 47 and is given random and 100; its result must be 0 for the PLANT effect. It
     * links through the same bootstrap as site$21.
     */
    private static int site$32(Random arg1, int arg2) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(handle$10(), MethodHandles.lookup(), "", type$9()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(47, null, error);
                }
            }
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0;
        }
    }

    /**
     * Uses cell 48 for the x offset of the PLANT effect, which is added to x.
     */
    private static float site$33(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(48, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 49 for the z offset of the PLANT effect, which is added to z.
     */
    private static float site$34(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(49);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(49, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 50 for an effect call with the string second, then a position and three zero
     * floats. It shares handle$15 and type$13 with site$36, site$38, site$40 and site$42.
     */
    private static void site$35(World arg1, String arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(50);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(handle$15(), MethodHandles.lookup(), "", type$13()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(50, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 51; it is behind all five sites that take World, a String and six floats.
     */
    private static MethodHandle handle$15() {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(51);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(51, MethodHandles.lookup().findStatic(FireBlock2.class, "", type$0()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinkage.keep(51, null, CallSiteLinkage.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(51, null, error);
                }
            }
            return (MethodHandle) linked.get();
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * (World, String, float, float, float, float, float, float)void. At every call the last three
     * floats are 0.0F.
     */
    private static MethodType type$13() {
        try {
            Class<?>[] parameters = {World.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
            return MethodType.methodType(Void.TYPE, parameters);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 52 for the four +x face calls in randomDisplayTick's LEAVES branch.
     */
    private static void site$36(World arg1, String arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(52);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(handle$15(), MethodHandles.lookup(), "", type$13()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(52, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 53 for the z offset along the +x face.
     */
    private static float site$37(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(53);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(53, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 54 for the four -x face calls.
     */
    private static void site$38(World arg1, String arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(54);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(handle$15(), MethodHandles.lookup(), "", type$13()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(54, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 55 for the z offset along the -x face.
     */
    private static float site$39(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(55);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(55, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 56 for the four +z face calls.
     */
    private static void site$40(World arg1, String arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(56);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(handle$15(), MethodHandles.lookup(), "", type$13()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(56, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 57 for the x offset along the +z face.
     */
    private static float site$41(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(57);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(57, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 58 for the four -z face calls.
     */
    private static void site$42(World arg1, String arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(58);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(handle$15(), MethodHandles.lookup(), "", type$13()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(58, null, error);
                }
            }
            ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            return;
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return;
        }
    }

    /**
     * Uses cell 59 for the x offset along the -z face.
     */
    private static float site$43(Random arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(59);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(handle$13(), MethodHandles.lookup(), "", type$11()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(59, null, error);
                }
            }
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return 0.0F;
        }
    }

    /**
     * Uses cell 60 for the material of the candidate cell in hasFuelSource.
     */
    private static Material site$44(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(handle$4(), MethodHandles.lookup(), "", type$4()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(60, null, error);
                }
            }
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 61 for the material one cell below the candidate.
     */
    private static Material site$45(World arg1, int arg2, int arg3, int arg4) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(handle$4(), MethodHandles.lookup(), "", type$4()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(61, null, error);
                }
            }
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(arg1, arg2, arg3, arg4);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return null;
        }
    }

    /**
     * Uses cell 62 for the first test on the candidate material, which must be false.
     */
    private static boolean site$46(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(handle$11(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(62, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 63 for the second test on the candidate material, which must also be false; it is
     * the same predicate handle as site$4 in canBurnAt.
     */
    private static boolean site$47(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(handle$3(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(63, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 64 for the first test on the material below; either this test or site$49 must
     * hold.
     */
    private static boolean site$48(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(handle$11(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(64, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Uses cell 65, the highest index the cells array allows.
     */
    private static boolean site$49(Material arg1) {
        try {
            CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
            if (linked == null) {
                try {
                    linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(handle$3(), MethodHandles.lookup(), "", type$3()), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinkage.keep(65, null, error);
                }
            }
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            CallSiteLinkage.pass(thrown);
            return false;
        }
    }

    /**
     * Holds the outcome of one linking attempt, either the linked object or the LinkageError it
     * raised. Each cell is therefore decided once, and every later call replays that same outcome.
     */
    private static final class CallSiteLinkage {
        /**
         * 66 cells, one for each index used by the site$N and handle$N methods, 0 through 65; an
         * index past 65 throws IndexOutOfBoundsException. A null cell means that index has not
         * been linked yet.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(66);

        /**
         * A CallSite for site cells or a MethodHandle for handle cells; it is null whenever error
         * is set.
         */
        final Object value;

        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet replaces only null, so when two threads link the same cell, the first
         * stored result wins. Both threads then return that result from the final read, and the
         * other thread's freshly built object is dropped.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on every call, so a failed link keeps failing with the same
         * error object instead of trying again.
         */
        Object get() {
            if (this.error != null)
                throw this.error;
            return this.value;
        }

        /**
         * Invokes the bootstrap with the lookup, name and type, then checks that the result is a
         * CallSite. Errors pass through unchanged, including LinkageErrors from a failed lookup
         * inside the bootstrap. Any other throwable, such as a ClassNotFoundException declared by
         * a bootstrap, becomes a BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made;
                if (!((made = bootstrap.invokeWithArguments(arguments)) instanceof CallSite))
                    throw new ClassCastException();
                // arguments[2] is the MethodType that every site$N passes third. A
                // ConstantCallSite built with asType(type) matches it; any other target type is
                // refused here, at link time, instead of failing later in invokeExact.
                if (!((CallSite)made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError. An existing LinkageError
         * cause is returned as is. Otherwise NoSuchMethodException becomes NoSuchMethodError,
         * IllegalAccessException becomes IllegalAccessError, NoSuchFieldException becomes
         * NoSuchFieldError, and any other subtype becomes IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError)thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());
            // The new error's cause is the original exception's cause when it has one, otherwise
            // the exception itself, so the reflective detail stays reachable from the error.
            error.initCause((thrown.getCause() == null) ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Always throws its argument. The unchecked cast to T lets callers rethrow checked
         * exceptions without declaring them. Because it never returns normally, the return
         * statements after each call exist only to satisfy Java's definite-return rule.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }
    }
}
