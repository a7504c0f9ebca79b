/*
 * Builds the table of 256 block ids and the base block type that fills it. A static initializer
 * creates each block constant in turn. Each constructor call registers its block in BLOCKS and in
 * the parallel per-id flag and light arrays, and at the end every registered id gets an
 * Item.registry entry. Instances hold bounds, hardness, resistance and a map colour, and supply
 * default hooks for drops, mining speed and ray hits that subclasses override. Calls into other
 * types go through static link methods: each links a call site once, keeps it or its linkage error
 * in CallSiteLinkage.cells, then invokes it with invokeExact.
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

public class Block {

    /**
     * Shared map-colour objects that the static block below hands to blocks by reference, so many
     * blocks point at the same instance. They are declared above the static block so they already
     * exist when it runs. Only sandMapColor has 1.5F as its last argument. waterMapColor is a
     * FlatBlockB and plantMapColor is a FlatBlockA instead of a plain LabeledScale.
     */
    private static LabeledScale defaultMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale dirtMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale grassMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale stoneMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale metalMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale sandMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.5F);
    private static LabeledScale waterMapColor = new FlatBlockB(StringDecoder.decode(""));
    private static LabeledScale snowMapColor = new LabeledScale(StringDecoder.decode(""), 1.0F, 1.0F);
    private static LabeledScale plantMapColor = new FlatBlockA(StringDecoder.decode(""));

    /**
     * All blocks, indexed by id.
     */
    public static final Block[] BLOCKS = new Block[256];
    /**
     * Per-id tables parallel to BLOCKS, each 256 long, so any id from 0 to 255 indexes them. They
     * must be allocated before the static block, because every Block constructor writes into them
     * and static initializers run in text order; declared below it they would still be null.
     * opaqueFlags is written only by setFullBlock.
     */
    public static final boolean[] opaqueFlags = new boolean[256];
    /**
     * Holds the isSolid() result that the constructor takes for each id, which is true for the
     * base class.
     */
    public static final boolean[] transparentFlags = new boolean[256];
    /**
     * Starts at 255 when isSolid() is true and 0 otherwise. setLightOpacity later overwrites it,
     * as WATER and STILL_WATER do with 3, LAVA and STILL_LAVA with 255, and LEAVES with 1.
     */
    public static final int[] lightOpacity = new int[256];
    /**
     * Holds the isFullCube() result that the constructor takes for each id.
     */
    private static boolean[] tickingFlags = new boolean[256];
    /**
     * Cleared to false for each id as its block is constructed; nothing shown here sets it to
     * true.
     */
    public static final boolean[] randomTickFlags = new boolean[256];
    /**
     * Light emitted per id on a 0 to 15 scale, written only by setLightLevel; ids it never touches
     * stay at 0.
     */
    public static final int[] lightLevels = new int[256];
    /**
     * Each constant is assigned exactly once in the static block. Where one block reads another's
     * id, as REDSTONE_WIRE reads WATER.id, the order of those assignments must be kept.
     */
    public static final Block STONE;
    public static final SpreadingBlock GRASS;
    public static final Block DIRT;
    public static final Block COBBLESTONE;
    public static final Block WOOD_PLANKS;
    public static final Block SAPLING;
    public static final Block BEDROCK;
    public static final Block WATER;
    public static final Block STILL_WATER;
    public static final Block LAVA;
    public static final Block STILL_LAVA;
    public static final Block SAND;
    public static final Block GRAVEL;
    public static final Block GOLD_ORE;
    public static final Block IRON_ORE;
    public static final Block COAL_ORE;
    public static final Block LOG;
    public static final Block LEAVES;
    public static final Block SPONGE;
    public static final Block GLASS;
    public static final Block LAPIS_ORE;
    public static final Block LAPIS_BLOCK;
    public static final Block DISPENSER;
    public static final Block SANDSTONE;
    public static final Block NOTE_BLOCK;
    public static final Block BED;
    public static final Block POWERED_RAIL;
    public static final Block DETECTOR_RAIL;
    public static final Block STICKY_PISTON;
    public static final Block COBWEB;
    public static final Block TALL_GRASS;
    public static final Block DEAD_BUSH;
    public static final Block PISTON;
    public static final Block PISTON_HEAD;
    public static final Block WOOL;
    public static final Block PISTON_EXTENSION;
    public static final PlantBlock YELLOW_FLOWER;
    public static final PlantBlock RED_FLOWER;
    public static final PlantBlock BROWN_MUSHROOM;
    public static final PlantBlock RED_MUSHROOM;
    public static final Block GOLD_BLOCK;
    public static final Block IRON_BLOCK;
    public static final Block DOUBLE_SLAB;
    public static final Block SLAB;
    public static final Block TNT;
    public static final Block BOOKSHELF;
    public static final Block MOSSY_COBBLESTONE;
    public static final Block OBSIDIAN;
    public static final Block TORCH;
    public static final Block FIRE;
    public static final FireBlock MOB_SPAWNER;
    public static final Block REDSTONE_WIRE;
    public static final Block UNLIT_REDSTONE_TORCH;
    public static final Block DIAMOND_ORE;
    public static final Block FARMLAND;
    public static final Block REDSTONE_ORE;
    public static final Block ICE;
    public static final Block SNOW_BLOCK;
    public static final Block CACTUS;
    public static final Block CLAY;
    public static final Block PUMPKIN;
    public static final Block JACK_O_LANTERN;
    /**
     * Set by the three-argument constructor and returned unchanged by getQuantityDropped, so it is
     * the default result of getDroppedQuantity and getDroppedMeta. Blocks built with the
     * two-argument constructor keep 0 unless a subclass sets it.
     */
    public int metadataLevel;
    /**
     * This block's index into BLOCKS and into every per-id table.
     */
    public final int id;
    /**
     * Set only by setHardness. A negative value makes getPlayerRelativeBlockHardness return 0; any
     * other value divides that method's result.
     */
    private float hardnessValue;
    /**
     * Kept at three times the setResistance argument. setHardness raises it to at least hardness
     * times 5, and getBlastResistance divides it by 5. Example: setResistance(10) stores 30, which
     * is read back as 6.
     */
    private float resistance;
    /**
     * Bounds in block-local units. The constructor resets them to the full cube from 0 to 1 and
     * setBounds changes them; getBoundingBox and collisionRayTrace read all six.
     */
    public float minX;
    public float minY;
    public float minZ;
    public float maxX;
    public float maxY;
    public float maxZ;
    /**
     * The constructor sets this to defaultMapColor, and the static block replaces it for most
     * constants after construction.
     */
    public LabeledScale mapColor;
    /**
     * Set to 1.0 in the constructor; no code in this class reads it afterwards.
     */
    public float friction;
    public final Material material;
    // Call sites created by the bootstrap methods, by slot.
    private static transient volatile Object[] linkCache;

    static {
        // Builds every constant in order. Blocks passed to a create method go, with a float,
        // through a linked call site, and the constant is whatever object that call returns. The
        // setters return this, so setResistance, setLightLevel and setLightOpacity chain after it.
        // Constructors with no arguments, such as SpreadingBlock(), must still pass an id to a
        // Block constructor, since Block has no other kind. A reused id throws from the Block
        // constructor and aborts class initialisation.
        STONE = createItemDrop(new ItemDropBlock(1, 1), 1.5F).setResistance(10.0F);
        // Map colours are set after construction because the constructor always installs
        // defaultMapColor first.
        STONE.mapColor = metalMapColor;
        // The cast succeeds only if the linked call returns a SpreadingBlock; any other result
        // throws ClassCastException while the class is being initialised.
        GRASS = (SpreadingBlock) createSpreading(new SpreadingBlock(), 0.6F);
        GRASS.mapColor = stoneMapColor;
        DIRT = createFixedSpec(new FixedSpecBase(), 0.5F);
        DIRT.mapColor = grassMapColor;
        // setHardness(2.0) first lifts resistance from 0 to 10 (2 × 5), then setResistance(10.0)
        // replaces that with 30, so getBlastResistance gives 6. The reverse order also ends at 30,
        // because setHardness never lowers a value and 10 is below 30.
        COBBLESTONE = (new Block(4, 16, Material.DIRT)).setHardness(2.0F).setResistance(10.0F);
        COBBLESTONE.mapColor = metalMapColor;
        WOOD_PLANKS = (new Block(5, 4, Material.STONE)).setHardness(2.0F).setResistance(5.0F);
        WOOD_PLANKS.mapColor = dirtMapColor;
        SAPLING = createGrowable(new GrowableBlock(), 0.0F);
        SAPLING.mapColor = stoneMapColor;
        // With hardness -1, getPlayerRelativeBlockHardness returns 0. setHardness leaves
        // resistance at 0 because 0 is not below -5. setResistance then stores 18,000,000, which
        // getBlastResistance reports as 3,600,000.
        BEDROCK = (new Block(7, 17, Material.DIRT)).setHardness(-1.0F).setResistance(6000000.0F);
        BEDROCK.mapColor = metalMapColor;
        // setLightOpacity(3) replaces the 255 or 0 the constructor derived from isSolid(). WATER
        // and LAVA both use createGrowth variants: they share growthHandle but keep separate call
        // sites, in cells 8 and 12.
        WATER = createGrowth(new GrowthBlock(8, Material.LEAVES), 100.0F).setLightOpacity(3);
        STILL_WATER = createLeafUpdate(new LeafUpdateBlock(9, Material.LEAVES), 100.0F).setLightOpacity(3);
        // setLightLevel(1.0) stores 15 in lightLevels, and opacity is forced to 255 whatever
        // isSolid() returned.
        LAVA = createGrowthB(new GrowthBlock(10, Material.PLANT), 0.0F).setLightLevel(1.0F).setLightOpacity(255);
        STILL_LAVA = createLeafUpdateB(new LeafUpdateBlock(11, Material.PLANT), 100.0F).setLightLevel(1.0F).setLightOpacity(255);
        SAND = createFluid(new FluidBlock(12, 18), 0.5F);
        SAND.mapColor = plantMapColor;
        GRAVEL = createChance(new ChanceBlockPicker(), 0.6F);
        GRAVEL.mapColor = grassMapColor;
        // GOLD_ORE, IRON_ORE, COAL_ORE and later REDSTONE_ORE all use LeafBlock create methods.
        // They share one leafHandle, but each keeps its own call site, in cells 18, 20, 21 and 56.
        GOLD_ORE = createLeaf(new LeafBlock(14, 32), 3.0F).setResistance(5.0F);
        GOLD_ORE.mapColor = metalMapColor;
        IRON_ORE = createLeafB(new LeafBlock(15, 33), 3.0F).setResistance(5.0F);
        IRON_ORE.mapColor = metalMapColor;
        COAL_ORE = createLeafC(new LeafBlock(16, 34), 3.0F).setResistance(5.0F);
        COAL_ORE.mapColor = metalMapColor;
        LOG = createPlantBlock2(new PlantBlock2(), 2.0F);
        LOG.mapColor = dirtMapColor;
        LEAVES = createPlantPatch(new PlantPatchFeature(), 0.2F).setLightOpacity(1);
        LEAVES.mapColor = stoneMapColor;
        SPONGE = createLeafBlock2(new LeafBlock2(), 0.6F);
        SPONGE.mapColor = stoneMapColor;
        GLASS = createSingleCount(new SingleCountFeature(Material.WOOL), 0.3F);
        GLASS.mapColor = waterMapColor;
        // Ids 21 to 36 are plain Block instances with Material.ICE, hardness 0.8 and snowMapColor;
        // they differ only in id and in metadataLevel, which runs from 64 to 79. setHardness(0.8)
        // lifts resistance to 4, so getBlastResistance gives 0.8.
        LAPIS_ORE = (new Block(21, 64, Material.ICE)).setHardness(0.8F);
        LAPIS_ORE.mapColor = snowMapColor;
        LAPIS_BLOCK = (new Block(22, 65, Material.ICE)).setHardness(0.8F);
        LAPIS_BLOCK.mapColor = snowMapColor;
        DISPENSER = (new Block(23, 66, Material.ICE)).setHardness(0.8F);
        DISPENSER.mapColor = snowMapColor;
        SANDSTONE = (new Block(24, 67, Material.ICE)).setHardness(0.8F);
        SANDSTONE.mapColor = snowMapColor;
        NOTE_BLOCK = (new Block(25, 68, Material.ICE)).setHardness(0.8F);
        NOTE_BLOCK.mapColor = snowMapColor;
        BED = (new Block(26, 69, Material.ICE)).setHardness(0.8F);
        BED.mapColor = snowMapColor;
        POWERED_RAIL = (new Block(27, 70, Material.ICE)).setHardness(0.8F);
        POWERED_RAIL.mapColor = snowMapColor;
        DETECTOR_RAIL = (new Block(28, 71, Material.ICE)).setHardness(0.8F);
        DETECTOR_RAIL.mapColor = snowMapColor;
        STICKY_PISTON = (new Block(29, 72, Material.ICE)).setHardness(0.8F);
        STICKY_PISTON.mapColor = snowMapColor;
        COBWEB = (new Block(30, 73, Material.ICE)).setHardness(0.8F);
        COBWEB.mapColor = snowMapColor;
        TALL_GRASS = (new Block(31, 74, Material.ICE)).setHardness(0.8F);
        TALL_GRASS.mapColor = snowMapColor;
        DEAD_BUSH = (new Block(32, 75, Material.ICE)).setHardness(0.8F);
        DEAD_BUSH.mapColor = snowMapColor;
        PISTON = (new Block(33, 76, Material.ICE)).setHardness(0.8F);
        PISTON.mapColor = snowMapColor;
        PISTON_HEAD = (new Block(34, 77, Material.ICE)).setHardness(0.8F);
        PISTON_HEAD.mapColor = snowMapColor;
        WOOL = (new Block(35, 78, Material.ICE)).setHardness(0.8F);
        WOOL.mapColor = snowMapColor;
        PISTON_EXTENSION = (new Block(36, 79, Material.ICE)).setHardness(0.8F);
        PISTON_EXTENSION.mapColor = snowMapColor;
        // The flower and mushroom constants are typed PlantBlock, so each linked result is cast.
        // The flowers share boundedHandle and the mushrooms share caveGrassHandle.
        YELLOW_FLOWER = (PlantBlock) createBounded(new PlantBlock(37, 13), 0.0F);
        YELLOW_FLOWER.mapColor = stoneMapColor;
        RED_FLOWER = (PlantBlock) createBoundedB(new PlantBlock(38, 12), 0.0F);
        RED_FLOWER.mapColor = stoneMapColor;
        // Kept in a local so its map colour can be set before setLightLevel(0.125) is chained. 15
        // × 0.125 = 1.875, which truncates to light level 1.
        Block brownMushroom = createCaveGrass(new CaveGrass(39, 29), 0.0F);
        brownMushroom.mapColor = stoneMapColor;
        BROWN_MUSHROOM = (PlantBlock) brownMushroom.setLightLevel(0.125F);
        RED_MUSHROOM = (PlantBlock) createCaveGrassB(new CaveGrass(40, 28), 0.0F);
        RED_MUSHROOM.mapColor = stoneMapColor;
        GOLD_BLOCK = createSlab(new SlabBlock(41, 39), 3.0F).setResistance(10.0F);
        GOLD_BLOCK.mapColor = sandMapColor;
        IRON_BLOCK = createSlabB(new SlabBlock(42, 38), 5.0F).setResistance(10.0F);
        IRON_BLOCK.mapColor = sandMapColor;
        // At this point the boolean given to HalfSlab is the only difference between DOUBLE_SLAB
        // (true, id 43) and SLAB (false, id 44).
        DOUBLE_SLAB = createHalfSlab(new HalfSlab(43, true), 2.0F).setResistance(10.0F);
        DOUBLE_SLAB.mapColor = metalMapColor;
        SLAB = createHalfSlabB(new HalfSlab(44, false), 2.0F).setResistance(10.0F);
        SLAB.mapColor = metalMapColor;
        TNT = (new Block(45, 7, Material.DIRT)).setHardness(2.0F).setResistance(10.0F);
        TNT.mapColor = metalMapColor;
        // setHardness(0.0) leaves resistance at 0, because 0 is not below 0. Hardness 0 also makes
        // getPlayerRelativeBlockHardness divide by zero, which gives positive infinity under float
        // rules when the numerator is positive.
        BOOKSHELF = (new TntBlock()).setHardness(0.0F);
        BOOKSHELF.mapColor = stoneMapColor;
        MOSSY_COBBLESTONE = createTallSource(new TallSource(), 1.5F);
        MOSSY_COBBLESTONE.mapColor = dirtMapColor;
        OBSIDIAN = (new Block(48, 36, Material.DIRT)).setHardness(2.0F).setResistance(10.0F);
        OBSIDIAN.mapColor = metalMapColor;
        // Uses the same itemDropHandle as STONE but links its own call site, in cell 44.
        TORCH = createItemDropB(new ItemDropBlock(49, 37), 10.0F).setResistance(10.0F);
        TORCH.mapColor = metalMapColor;
        // 15 × 0.88759 = 13.31, which is stored as light level 13.
        FIRE = createRedstoneTorch(new RedstoneTorch(), 0.05F).setLightLevel(0.88759F);
        FIRE.mapColor = dirtMapColor;
        // setLightLevel returns the same object, so the cast to FireBlock holds whenever the
        // linked call returned a FireBlock.
        MOB_SPAWNER = (FireBlock) createBlockSet(new FireBlock(), 0.0F).setLightLevel(1.0F);
        MOB_SPAWNER.mapColor = dirtMapColor;
        // Reads WATER.id, so this line must stay after WATER is assigned. The next line reads
        // LAVA.id the same way.
        REDSTONE_WIRE = createConnecting(new ConnectingBlock(52, WATER.id), 0.0F);
        REDSTONE_WIRE.mapColor = dirtMapColor;
        UNLIT_REDSTONE_TORCH = createConnectingB(new ConnectingBlock(53, LAVA.id), 0.0F);
        UNLIT_REDSTONE_TORCH.mapColor = dirtMapColor;
        DIAMOND_ORE = createChest(new ChestBlock(), 2.5F);
        DIAMOND_ORE.mapColor = dirtMapColor;
        FARMLAND = createInert(new InertBlock(), 0.5F);
        FARMLAND.mapColor = sandMapColor;
        REDSTONE_ORE = createLeafD(new LeafBlock(56, 50), 3.0F).setResistance(5.0F);
        REDSTONE_ORE.mapColor = metalMapColor;
        ICE = createSlabC(new SlabBlock(57, 40), 5.0F).setResistance(10.0F);
        ICE.mapColor = sandMapColor;
        SNOW_BLOCK = createIce(new BlockIce(), 2.5F);
        SNOW_BLOCK.mapColor = dirtMapColor;
        CACTUS = createFungus(new FungusBlock(), 0.0F);
        CACTUS.mapColor = stoneMapColor;
        CLAY = createFarmland(new FarmlandBlock(), 0.6F);
        CLAY.mapColor = grassMapColor;
        // The two TorchBlock instances differ only in id and in their boolean flag. Both use
        // torchHandle, with separate call sites in cells 64 and 66.
        PUMPKIN = createTorch(new TorchBlock(61, false), 3.5F);
        PUMPKIN.mapColor = metalMapColor;
        // Held in a local so its map colour is set before setLightLevel(0.875) gives level 13
        // (13.125 truncated) and the result is stored in JACK_O_LANTERN.
        Block jackOLantern = createTorchB(new TorchBlock(62, true), 3.5F);
        jackOLantern.mapColor = metalMapColor;
        JACK_O_LANTERN = jackOLantern.setLightLevel(0.875F);

        // Every registered block id also gets an item.
        for (int id = 0; id < 256; id++) {
            // Ids with no block are skipped. Each registered id gets a SpreadBlockRule built from
            // id - 256: id 1 gives -255 and id 62 gives -194. Only blocks that exist when this
            // loop runs get an entry, so it must stay at the end of the static block.
            if (BLOCKS[id] != null) {
                Item.registry[id] = new SpreadBlockRule(id - 256);
            }
        }
    }

    /**
     * Registers this instance under id. The id must be 0 to 255; any other value throws
     * ArrayIndexOutOfBoundsException at the BLOCKS check. A taken id throws
     * IllegalArgumentException and nothing is registered. Otherwise the instance goes into BLOCKS
     * and isSolid() and isFullCube() are called on it. Any subclass override of those two
     * therefore runs before the subclass's own constructor body and sees its fields at their
     * default values.
     */
    protected Block(int id, Material material) {
        // Assigned before the id check, so a rejected instance still has them set even though it
        // is never stored.
        this.mapColor = defaultMapColor;
        this.friction = 1.0F;
        if (BLOCKS[id] != null) {
            // The nested calls read from the inside out. A builder seeded with one decoded
            // fragment gets the id, a second fragment, the block already at that id, a third
            // fragment and this block, and is then turned into a String. Every step runs through
            // its own linked call site.
            throw new IllegalArgumentException(buildString(appendObject(appendString(appendObjectB(appendStringB(appendInt(new StringBuilder(MessageDecoder.decode("")), id), MessageDecoder.decode("")), BLOCKS[id]), MessageDecoder.decode("")), this)));
        } else {
            this.material = material;
            // Stored before the id field and bounds are set. The table writes below index by the
            // parameter, which equals the field.
            BLOCKS[id] = this;
            this.id = id;
            // Starts every block as the full unit cube; subclasses narrow it afterwards through
            // setBounds.
            this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            // The same isSolid() answer sets both tables: true gives transparentFlags true and
            // lightOpacity 255, false gives false and 0.
            transparentFlags[id] = this.isSolid();
            lightOpacity[id] = this.isSolid() ? 255 : 0;
            tickingFlags[id] = this.isFullCube();
            randomTickFlags[id] = false;
        }
    }

    /**
     * metadataLevel is assigned only after the two-argument constructor has finished registering,
     * so it is still 0 while isSolid() and isFullCube() run there.
     */
    protected Block(int id, int metadataLevel, Material material) {
        this(id, material);
        this.metadataLevel = metadataLevel;
    }

    /**
     * Overwrites the 0 or 255 set at construction; the static block passes 1, 3 and 255.
     */
    protected final Block setLightOpacity(int opacity) {
        lightOpacity[this.id] = opacity;
        return this;
    }

    /**
     * Scales a fraction to the 0 to 15 range and truncates toward zero: 1.0 gives 15, 0.875 gives
     * 13 and 0.125 gives 1.
     */
    private Block setLightLevel(float level) {
        lightLevels[this.id] = (int)(15.0F * level);
        return this;
    }

    /**
     * Stores three times the argument, so 10 becomes 30 and 5 becomes 15. It replaces any earlier
     * value, including the minimum that setHardness may have set.
     */
    protected final Block setResistance(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    /**
     * Read once per id by the constructor into tickingFlags.
     */
    public boolean isFullCube() {
        return true;
    }

    public int getDroppedCount() {
        return 0;
    }

    /**
     * Records hardness and raises resistance to hardness × 5 when it is lower; it never lowers it.
     * Hardness 3 over a stored 0 gives 15, while a stored 30 from setResistance(10) stays 30. A
     * negative hardness leaves resistance unchanged.
     */
    protected final Block setHardness(float hardness) {
        this.hardnessValue = hardness;
        if (this.resistance < hardness * 5.0F) {
            this.resistance = hardness * 5.0F;
        }

        return this;
    }

    /**
     * The only writer of opaqueFlags; the constructor never sets it, so any id whose block never
     * calls this stays false.
     */
    protected final void setFullBlock(boolean full) {
        opaqueFlags[this.id] = full;
    }

    /**
     * Bounds are block-local and normally within 0 to 1. No check is made that each minimum is
     * below its maximum.
     */
    protected final void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * Only the world and position reach the linked call, never the block itself, so any block that
     * inherits this gets the same result at the same position.
     */
    public float getBlockStrength(World world, int x, int y, int z) {
        return linkStrength(world, x, y, z);
    }

    /**
     * Negates a linked boolean query on the position; the side argument is not used here.
     */
    public boolean canConnectTo(World world, int x, int y, int z, int side) {
        return !linkSolid(world, x, y, z);
    }

    /**
     * Reads the metadata byte at the position through a linked call and widens it to int with sign
     * extension, so a byte with its top bit set arrives negative. The base getDroppedQuantity then
     * ignores it, giving metadataLevel.
     */
    public int getDroppedMeta(World world, int x, int y, int z, int side) {
        return this.getDroppedQuantity(side, linkMeta(world, x, y, z));
    }

    /**
     * The base version drops the metadata and defers to getQuantityDropped(side); a subclass can
     * override this to use it.
     */
    public int getDroppedQuantity(int side, int metadata) {
        return this.getQuantityDropped(side);
    }

    /**
     * Returns metadataLevel whatever the side.
     */
    public int getQuantityDropped(int side) {
        return this.metadataLevel;
    }

    /**
     * Offsets the local bounds by the cell position: a full cube at (3, 4, 5) gives a box from (3,
     * 4, 5) to (4, 5, 6). A new box is built on every call.
     */
    public BoundingBox getBoundingBox(int x, int y, int z) {
        return new BoundingBox((float)x + this.minX, (float)y + this.minY, (float)z + this.minZ, (float)x + this.maxX, (float)y + this.maxY, (float)z + this.maxZ);
    }

    /**
     * Read by the constructor for both transparentFlags and lightOpacity, so an override changes
     * both when the block is registered.
     */
    public boolean isSolid() {
        return true;
    }

    public boolean isNormalCube() {
        return true;
    }

    public void updateTick(World world, int x, int y, int z, Random random) {
    }

    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
    }

    public void onNeighborChange(World world, int x, int y, int z, int data) {
    }

    public void onBlockEvent(World world, int x, int y, int z, int data) {
    }

    public int getRenderType() {
        return 5;
    }

    public void onBlockAdded(World world, int x, int y, int z) {
    }

    public void onBlockRemoved(World world, int x, int y, int z) {
    }

    /**
     * Sets how many drop attempts dropBlockAsItemWithChance makes; the base version ignores the
     * random source.
     */
    public int quantityDroppedRandom(Random random) {
        return 1;
    }

    /**
     * The default drop is the block's own id. A result of 0 or less makes
     * dropBlockAsItemWithChance skip that attempt.
     */
    public int idDropped(int metadata, Random random) {
        return this.id;
    }

    /**
     * Returns breaking progress per call. Negative hardness returns 0. If linkCanHarvestBlock is
     * false, the result is 1 / hardness / 100, such as 0.005 for hardness 2. Otherwise it starts
     * at 1 or the held item's strength, is divided by 5 when linkIsHeadInWater is true and by 5
     * again off the ground, then divided by hardness and by 30. Strength 1 with hardness 2 gives
     * 1/60, about 0.0167, and 1/1500 with both penalties.
     */
    public final float getPlayerRelativeBlockHardness(PlayerEntity player) {
        if (this.hardnessValue < 0.0F) {
            return 0.0F;
        } else if (!linkCanHarvestBlock(player, this)) {
            return 1.0F / this.hardnessValue / 100.0F;
        } else {
            Inventory inventory = player.inventory;
            float strength = 1.0F;
            // An empty selected slot leaves strength at 1. selectedSlot must be a valid index into
            // slots, or the array access throws.
            if (inventory.slots[inventory.selectedSlot] != null) {
                strength = 1.0F * linkItemStrength(linkGetItem(inventory.slots[inventory.selectedSlot]), this);
            }

            // The two divisions by 5 are independent and stack when both conditions hold.
            float result = strength;
            if (linkIsHeadInWater(player)) {
                result = strength / 5.0F;
            }

            if (!player.onGround) {
                result /= 5.0F;
            }

            return result / this.hardnessValue / 30.0F;
        }
    }

    /**
     * Passes a chance of 1.0, so each attempt goes ahead whenever the drawn value is at most 1.
     */
    public final void dropBlockAsItem(World world, int x, int y, int z, int metadata) {
        this.dropBlockAsItemWithChance(world, x, y, z, metadata, 1.0F);
    }

    /**
     * Makes quantityDroppedRandom attempts. Each attempt draws a value and goes on only if it is
     * at most chance, then asks idDropped for an id and skips ids of 0 or less. Each attempt that
     * passes spawns one BouncingEntity holding a new Tile of that id inside the cell, so one call
     * can spawn several entities.
     */
    public final void dropBlockAsItemWithChance(World world, int x, int y, int z, int metadata, float chance) {
        int count = this.quantityDroppedRandom(world.random);

        for (int i = 0; i < count; ++i) {
            if (linkNextFloat(world.random) <= chance) {
                int itemId = this.idDropped(metadata, world.random);
                if (itemId > 0) {
                    // Each offset is draw × 0.7 + 0.15, so a draw of 0.5 gives 0.5, the centre of
                    // the cell. Draws from 0 to below 1 keep the item between 0.15 and 0.85 of the
                    // cell.
                    float offsetX = linkNextFloatB(world.random) * 0.7F + 0.15F;
                    float offsetY = linkNextFloatC(world.random) * 0.7F + 0.15F;
                    float offsetZ = linkNextFloatD(world.random) * 0.7F + 0.15F;
                    BouncingEntity item;
                    (item = new BouncingEntity(world, (float)x + offsetX, (float)y + offsetY, (float)z + offsetZ, new Tile(itemId))).pickupDelay = 10;
                    linkSpawn(world, item);
                }
            }
        }

    }

    /**
     * With setResistance(r) called last, this returns r × 3 / 5: 10 gives 6 and 5 gives 3. With
     * only setHardness(h) it returns h, as in 0.8 for the blocks with ids 21 to 36.
     */
    public final float getBlastResistance() {
        return this.resistance / 5.0F;
    }

    /**
     * Casts the segment from start to end against this block's box. Both ends are shifted into
     * block-local space, and six candidate points are taken where the segment meets the plane of
     * each face. A candidate is dropped unless it lies within that face's other two ranges, and
     * the surviving candidate nearest to start wins. The HitResult holds the cell, the face code
     * and the hit point back in world space; null means no face was hit.
     */
    public HitResult collisionRayTrace(World world, int x, int y, int z, Vector32 start, Vector32 end) {
        // The start parameter is replaced by its local form, so later distance checks measure in
        // the same space as the candidates.
        start = linkOffsetVector(start, (float)(-x), (float)(-y), (float)(-z));
        Vector32 localEnd = linkOffsetVectorB(end, (float)(-x), (float)(-y), (float)(-z));
        // Each face has its own linked call. The X pair shares interpolateHandle, the Y pair
        // interpolateHandleB and the Z pair interpolateHandleC, so each pair resolves its handle
        // only once.
        Vector32 minXHit = linkInterpolate(start, localEnd, this.minX);
        Vector32 maxXHit = linkInterpolateB(start, localEnd, this.maxX);
        Vector32 minYHit = linkInterpolateC(start, localEnd, this.minY);
        Vector32 maxYHit = linkInterpolateD(start, localEnd, this.maxY);
        Vector32 minZHit = linkInterpolateE(start, localEnd, this.minZ);
        Vector32 maxZHit = linkInterpolateF(start, localEnd, this.maxZ);
        // Filtering happens before the nearest candidate is chosen, so a plane crossing outside
        // the face rectangle is never picked even when it is closest. A null candidate counts as a
        // miss.
        if (!this.hitsXFace(minXHit)) {
            minXHit = null;
        }

        if (!this.hitsXFace(maxXHit)) {
            maxXHit = null;
        }

        if (!this.hitsYFace(minYHit)) {
            minYHit = null;
        }

        if (!this.hitsYFace(maxYHit)) {
            maxYHit = null;
        }

        if (!this.hitsZFace(minZHit)) {
            minZHit = null;
        }

        if (!this.hitsZFace(maxZHit)) {
            maxZHit = null;
        }

        // Candidates are compared in the order minX, maxX, minY, maxY, minZ, maxZ using strict
        // less-than, so on equal distance the face checked earlier is kept.
        Vector32 closest = null;
        if (minXHit != null) {
            closest = minXHit;
        }

        if (maxXHit != null && (closest == null || linkDistance(start, maxXHit) < linkDistanceB(start, closest))) {
            closest = maxXHit;
        }

        if (minYHit != null && (closest == null || linkDistanceC(start, minYHit) < linkDistanceD(start, closest))) {
            closest = minYHit;
        }

        if (maxYHit != null && (closest == null || linkDistanceE(start, maxYHit) < linkDistanceF(start, closest))) {
            closest = maxYHit;
        }

        if (minZHit != null && (closest == null || linkDistanceG(start, minZHit) < linkDistanceH(start, closest))) {
            closest = minZHit;
        }

        if (maxZHit != null && (closest == null || linkDistanceI(start, maxZHit) < linkDistanceJ(start, closest))) {
            closest = maxZHit;
        }

        if (closest == null) {
            return null;
        } else {
            // Face codes are 0 and 1 for low and high Y, 2 and 3 for Z, and 4 and 5 for X. The
            // match is by reference, and because closest is always one of the six candidates, side
            // never stays -1 here.
            int side = -1;
            if (closest == minXHit) {
                side = 4;
            }

            if (closest == maxXHit) {
                side = 5;
            }

            if (closest == minYHit) {
                side = 0;
            }

            if (closest == maxYHit) {
                side = 1;
            }

            if (closest == minZHit) {
                side = 2;
            }

            if (closest == maxZHit) {
                side = 3;
            }

            // Adding the cell position back puts the hit point in world coordinates; x, y, z and
            // side name the block and the face hit.
            return new HitResult(x, y, z, side, linkOffsetVectorC(closest, (float)x, (float)y, (float)z));
        }
    }

    /**
     * True when a point on an X plane lies on the face itself, that is with both Y and Z inside
     * the bounds, edges included. Null, meaning no crossing, gives false.
     */
    private boolean hitsXFace(Vector32 vector) {
        return vector == null ? false : vector.coordY >= this.minY && vector.coordY <= this.maxY && vector.coordZ >= this.minZ && vector.coordZ <= this.maxZ;
    }

    /**
     * The Y-face version: X and Z must both be inside the bounds, edges included.
     */
    private boolean hitsYFace(Vector32 vector) {
        return vector == null ? false : vector.coordX >= this.minX && vector.coordX <= this.maxX && vector.coordZ >= this.minZ && vector.coordZ <= this.maxZ;
    }

    /**
     * The Z-face version: X and Y must both be inside the bounds, edges included.
     */
    private boolean hitsZFace(Vector32 vector) {
        return vector == null ? false : vector.coordX >= this.minX && vector.coordX <= this.maxX && vector.coordY >= this.minY && vector.coordY <= this.maxY;
    }

    public void onBlockClicked(World world, int x, int y, int z) {
    }

    public int getWeakPower() {
        return 0;
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return true;
    }

    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity player) {
        return false;
    }

    public void onBlockHarvested(World world, int x, int y, int z) {
    }

    public void onBlockEventFired(World world, int x, int y, int z, int data) {
    }

    /**
     * Bootstrap for slot 15 of linkCache, in the (Object, String, MethodType) shape that
     * bootstrapType describes. It creates the 45-entry cache on first use. It then finds a virtual
     * method on a class named by StringDecoder output, using the requested type minus its first
     * (receiver) parameter, adapts the handle to the full type with asType, and wraps it in a
     * ConstantCallSite. Later calls return the same site. A lookup failure propagates and leaves
     * the slot empty, so the next call tries again.
     */
    private static Object bootstrapSlot15(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[15] == null) {
            linkCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[15];
    }

    /**
     * Slot 42 follows the same pattern, with the class and method names coming from
     * MessageDecoder.
     */
    private static Object bootstrapSlot42(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[42] == null) {
            linkCache[42] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[42];
    }

    /**
     * Slot 38; names come from MemberDecoder, and the caller and name arguments are ignored, as in
     * every slot.
     */
    private static Object bootstrapSlot38(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[38] == null) {
            linkCache[38] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[38];
    }

    /**
     * Slot 35, with names from MessageDecoder; the stored ConstantCallSite can never be
     * retargeted.
     */
    private static Object bootstrapSlot35(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[35] == null) {
            linkCache[35] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[35];
    }

    /**
     * Slot 44, the last index of the 45-entry linkCache; names come from LookupDecoder.
     */
    private static Object bootstrapSlot44(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[44] == null) {
            linkCache[44] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[44];
    }

    /**
     * Slot 25, with names from StringDecoder. linkCache slots are numbered separately from the
     * CallSiteLinkage cells.
     */
    private static Object bootstrapSlot25(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[25] == null) {
            linkCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[25];
    }

    /**
     * Slot 28, with names from StringDecoder. asType must be able to convert the found handle to
     * the requested type, or it throws.
     */
    private static Object bootstrapSlot28(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[28] == null) {
            linkCache[28] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[28];
    }

    /**
     * Slot 6; names come from LookupDecoder.
     */
    private static Object bootstrapSlot6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[6] == null) {
            linkCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[6];
    }

    /**
     * Slot 23; names come from MessageDecoder.
     */
    private static Object bootstrapSlot23(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[23] == null) {
            linkCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[23];
    }

    /**
     * Slot 0; names come from MessageDecoder. Whichever bootstrap runs first allocates linkCache.
     */
    private static Object bootstrapSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[0] == null) {
            linkCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[0];
    }

    /**
     * Slot 17; names come from LookupDecoder.
     */
    private static Object bootstrapSlot17(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[17] == null) {
            linkCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[17];
    }

    /**
     * Slot 9; names come from LookupDecoder.
     */
    private static Object bootstrapSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[9] == null) {
            linkCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[9];
    }

    /**
     * Slot 1; names come from MessageDecoder.
     */
    private static Object bootstrapSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[1] == null) {
            linkCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[1];
    }

    /**
     * Slot 10; names come from LookupDecoder.
     */
    private static Object bootstrapSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[10] == null) {
            linkCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[10];
    }

    /**
     * Slot 36; names come from StringDecoder.
     */
    private static Object bootstrapSlot36(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[36] == null) {
            linkCache[36] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[36];
    }

    /**
     * Slot 8; names come from StringDecoder.
     */
    private static Object bootstrapSlot8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[8] == null) {
            linkCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[8];
    }

    /**
     * Slot 20; names come from LookupDecoder.
     */
    private static Object bootstrapSlot20(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[20] == null) {
            linkCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[20];
    }

    /**
     * Slot 29; names come from LookupDecoder.
     */
    private static Object bootstrapSlot29(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[29] == null) {
            linkCache[29] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[29];
    }

    /**
     * Slot 31; names come from MessageDecoder.
     */
    private static Object bootstrapSlot31(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[31] == null) {
            linkCache[31] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[31];
    }

    /**
     * Slot 5; names come from MessageDecoder.
     */
    private static Object bootstrapSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[5] == null) {
            linkCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[5];
    }

    /**
     * Slot 24; names come from StringDecoder.
     */
    private static Object bootstrapSlot24(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[24] == null) {
            linkCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[24];
    }

    /**
     * Slot 27; names come from LookupDecoder.
     */
    private static Object bootstrapSlot27(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[27] == null) {
            linkCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[27];
    }

    /**
     * Slot 14; names come from MemberDecoder.
     */
    private static Object bootstrapSlot14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[14] == null) {
            linkCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[14];
    }

    /**
     * Slot 22; names come from LookupDecoder.
     */
    private static Object bootstrapSlot22(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[22] == null) {
            linkCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[22];
    }

    /**
     * Slot 21; names come from StringDecoder.
     */
    private static Object bootstrapSlot21(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[21] == null) {
            linkCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[21];
    }

    /**
     * Slot 13; names come from MessageDecoder.
     */
    private static Object bootstrapSlot13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[13] == null) {
            linkCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[13];
    }

    /**
     * Slot 39; names come from MemberDecoder.
     */
    private static Object bootstrapSlot39(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[39] == null) {
            linkCache[39] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[39];
    }

    /**
     * Slot 40; names come from MemberDecoder.
     */
    private static Object bootstrapSlot40(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[40] == null) {
            linkCache[40] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[40];
    }

    /**
     * Slot 30; names come from MemberDecoder.
     */
    private static Object bootstrapSlot30(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[30] == null) {
            linkCache[30] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[30];
    }

    /**
     * Slot 7; names come from MemberDecoder.
     */
    private static Object bootstrapSlot7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[7] == null) {
            linkCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[7];
    }

    /**
     * Slot 11; names come from MemberDecoder.
     */
    private static Object bootstrapSlot11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[11] == null) {
            linkCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[11];
    }

    /**
     * Slot 16; names come from MemberDecoder.
     */
    private static Object bootstrapSlot16(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[16] == null) {
            linkCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[16];
    }

    /**
     * Slot 26; names come from MemberDecoder.
     */
    private static Object bootstrapSlot26(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[26] == null) {
            linkCache[26] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[26];
    }

    /**
     * Slot 19; names come from MemberDecoder.
     */
    private static Object bootstrapSlot19(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[19] == null) {
            linkCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[19];
    }

    /**
     * Slot 37; names come from MessageDecoder.
     */
    private static Object bootstrapSlot37(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[37] == null) {
            linkCache[37] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[37];
    }

    /**
     * Slot 41; names come from LookupDecoder.
     */
    private static Object bootstrapSlot41(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[41] == null) {
            linkCache[41] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[41];
    }

    /**
     * Slot 12; names come from MemberDecoder.
     */
    private static Object bootstrapSlot12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[12] == null) {
            linkCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[12];
    }

    /**
     * Slot 4; names come from MemberDecoder.
     */
    private static Object bootstrapSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[4] == null) {
            linkCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[4];
    }

    /**
     * Slot 43; names come from MemberDecoder.
     */
    private static Object bootstrapSlot43(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[43] == null) {
            linkCache[43] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MemberDecoder.decode("")), MemberDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[43];
    }

    /**
     * Slot 3; names come from MessageDecoder.
     */
    private static Object bootstrapSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[3] == null) {
            linkCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[3];
    }

    /**
     * Slot 2; names come from LookupDecoder.
     */
    private static Object bootstrapSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[2] == null) {
            linkCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[2];
    }

    /**
     * Slot 33; names come from LookupDecoder.
     */
    private static Object bootstrapSlot33(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[33] == null) {
            linkCache[33] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(LookupDecoder.decode("")), LookupDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[33];
    }

    /**
     * Slot 18; names come from StringDecoder.
     */
    private static Object bootstrapSlot18(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[18] == null) {
            linkCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[18];
    }

    /**
     * Slot 34; names come from StringDecoder.
     */
    private static Object bootstrapSlot34(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[34] == null) {
            linkCache[34] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[34];
    }

    /**
     * Slot 32; names come from MessageDecoder. Together the 45 bootstrap methods cover slots 0 to
     * 44 once each.
     */
    private static Object bootstrapSlot32(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (linkCache == null) {
            linkCache = new Object[45];
        }

        if (linkCache[32] == null) {
            linkCache[32] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(MessageDecoder.decode("")), MessageDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return linkCache[32];
    }

    /**
     * Passes the block and float to a call site kept in cell 0; STONE uses it. On first use it
     * takes the bootstrap handle from itemDropHandle and calls CallSiteLinkage.site with a fresh
     * lookup, a name and itemDropType. A LinkageError there, including the BootstrapMethodError
     * that site raises for a bad result, is kept in the cell instead, so every later call rethrows
     * that same error without retrying.
     */
    private static Block createItemDrop(ItemDropBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(0)) == null) {
            try {
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(itemDropHandle(), MethodHandles.lookup(), "", itemDropType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }

        try {
            // invokeExact requires the exact call type, here (ItemDropBlock, float) returning
            // Block, which the cast and argument types supply and which matches itemDropType. A
            // mismatch throws WrongMethodTypeException. pass rethrows anything the target throws
            // unchanged, checked exceptions included.
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Looks up a static method of Block with the bootstrapSlot methods' shape and keeps the handle
     * in cell 1. A lookup created inside Block can reach Block's private statics.
     * ReflectiveOperationExceptions are turned into LinkageErrors by failure before being kept, so
     * the handle or its error is fixed after the first call.
     */
    private static MethodHandle itemDropHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(1)) == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the shape of every bootstrapSlot method. The
     * Lookup that site passes first arrives typed as Object. A new MethodType is built on every
     * call.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(Object.class, new Class[]{Object.class, String.class, MethodType.class});
    }

    /**
     * Must equal the target type of the site the bootstrap returns; otherwise site throws
     * WrongMethodTypeException, wrapped in BootstrapMethodError.
     */
    private static MethodType itemDropType() {
        return MethodType.methodType(Block.class, new Class[]{ItemDropBlock.class, Float.TYPE});
    }

    /**
     * Same linking as createItemDrop, with its call site in cell 2 built from spreadingHandle and
     * spreadingType; GRASS is the one caller.
     */
    private static Block createSpreading(SpreadingBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(2)) == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(spreadingHandle(), MethodHandles.lookup(), "", spreadingType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the SpreadingBlock call in cell 3.
     */
    private static MethodHandle spreadingHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(3)) == null) {
            try {
                linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Type of the SpreadingBlock call: (SpreadingBlock, float) returning Block.
     */
    private static MethodType spreadingType() {
        return MethodType.methodType(Block.class, new Class[]{SpreadingBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 4, from fixedSpecHandle; used for DIRT.
     */
    private static Block createFixedSpec(FixedSpecBase block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(4)) == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(fixedSpecHandle(), MethodHandles.lookup(), "", fixedSpecType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the FixedSpecBase bootstrap handle in cell 5.
     */
    private static MethodHandle fixedSpecHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(5)) == null) {
            try {
                linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FixedSpecBase, float) returning Block; it must match the cast and arguments in
     * createFixedSpec.
     */
    private static MethodType fixedSpecType() {
        return MethodType.methodType(Block.class, new Class[]{FixedSpecBase.class, Float.TYPE});
    }

    /**
     * Call site in cell 6, from growableHandle; used for SAPLING.
     */
    private static Block createGrowable(GrowableBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(6)) == null) {
            try {
                linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(growableHandle(), MethodHandles.lookup(), "", growableType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the GrowableBlock bootstrap handle in cell 7.
     */
    private static MethodHandle growableHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(7)) == null) {
            try {
                linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (GrowableBlock, float) returning Block.
     */
    private static MethodType growableType() {
        return MethodType.methodType(Block.class, new Class[]{GrowableBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 8, used for WATER. createGrowthB reuses the same handle but links its own
     * site.
     */
    private static Block createGrowth(GrowthBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(8)) == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(growthHandle(), MethodHandles.lookup(), "", growthType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 9, shared by createGrowth and createGrowthB, so it is looked up only once for
     * both.
     */
    private static MethodHandle growthHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(9)) == null) {
            try {
                linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (GrowthBlock, float) returning Block; both GrowthBlock call sites must agree with it.
     */
    private static MethodType growthType() {
        return MethodType.methodType(Block.class, new Class[]{GrowthBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 10, used for STILL_WATER; createLeafUpdateB links its own site from the
     * same handle.
     */
    private static Block createLeafUpdate(LeafUpdateBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(10)) == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(leafUpdateHandle(), MethodHandles.lookup(), "", leafUpdateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 11, shared by the two LeafUpdateBlock call sites.
     */
    private static MethodHandle leafUpdateHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(11)) == null) {
            try {
                linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (LeafUpdateBlock, float) returning Block.
     */
    private static MethodType leafUpdateType() {
        return MethodType.methodType(Block.class, new Class[]{LeafUpdateBlock.class, Float.TYPE});
    }

    /**
     * Second GrowthBlock call site, in cell 12, used for LAVA. A link error here is cached
     * separately from cell 8.
     */
    private static Block createGrowthB(GrowthBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(12)) == null) {
            try {
                linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(growthHandle(), MethodHandles.lookup(), "", growthType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Second LeafUpdateBlock call site, in cell 13, used for STILL_LAVA.
     */
    private static Block createLeafUpdateB(LeafUpdateBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(13)) == null) {
            try {
                linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(leafUpdateHandle(), MethodHandles.lookup(), "", leafUpdateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 14, from fluidHandle; used for SAND.
     */
    private static Block createFluid(FluidBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(14)) == null) {
            try {
                linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(fluidHandle(), MethodHandles.lookup(), "", fluidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the FluidBlock bootstrap handle in cell 15.
     */
    private static MethodHandle fluidHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(15)) == null) {
            try {
                linked = CallSiteLinkage.keep(15, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(15, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FluidBlock, float) returning Block.
     */
    private static MethodType fluidType() {
        return MethodType.methodType(Block.class, new Class[]{FluidBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 16, from chanceHandle; used for GRAVEL.
     */
    private static Block createChance(ChanceBlockPicker block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(16)) == null) {
            try {
                linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(chanceHandle(), MethodHandles.lookup(), "", chanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(16, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the ChanceBlockPicker bootstrap handle in cell 17.
     */
    private static MethodHandle chanceHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(17)) == null) {
            try {
                linked = CallSiteLinkage.keep(17, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(17, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(17, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ChanceBlockPicker, float) returning Block.
     */
    private static MethodType chanceType() {
        return MethodType.methodType(Block.class, new Class[]{ChanceBlockPicker.class, Float.TYPE});
    }

    /**
     * First of four LeafBlock call sites, in cell 18, used for GOLD_ORE.
     */
    private static Block createLeaf(LeafBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(18)) == null) {
            try {
                linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(leafHandle(), MethodHandles.lookup(), "", leafType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(18, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 19, shared by createLeaf, createLeafB, createLeafC and createLeafD.
     */
    private static MethodHandle leafHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(19)) == null) {
            try {
                linked = CallSiteLinkage.keep(19, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(19, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(19, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (LeafBlock, float) returning Block, the type of all four LeafBlock sites.
     */
    private static MethodType leafType() {
        return MethodType.methodType(Block.class, new Class[]{LeafBlock.class, Float.TYPE});
    }

    /**
     * LeafBlock call site in cell 20, used for IRON_ORE.
     */
    private static Block createLeafB(LeafBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(20)) == null) {
            try {
                linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(leafHandle(), MethodHandles.lookup(), "", leafType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(20, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * LeafBlock call site in cell 21, used for COAL_ORE.
     */
    private static Block createLeafC(LeafBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(21)) == null) {
            try {
                linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(leafHandle(), MethodHandles.lookup(), "", leafType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(21, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 22, from plantBlock2Handle; used for LOG.
     */
    private static Block createPlantBlock2(PlantBlock2 block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(22)) == null) {
            try {
                linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(plantBlock2Handle(), MethodHandles.lookup(), "", plantBlock2Type()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(22, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the PlantBlock2 bootstrap handle in cell 23.
     */
    private static MethodHandle plantBlock2Handle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(23)) == null) {
            try {
                linked = CallSiteLinkage.keep(23, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(23, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(23, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlantBlock2, float) returning Block.
     */
    private static MethodType plantBlock2Type() {
        return MethodType.methodType(Block.class, new Class[]{PlantBlock2.class, Float.TYPE});
    }

    /**
     * Call site in cell 24, from plantPatchHandle; used for LEAVES, whose result then gets
     * setLightOpacity(1).
     */
    private static Block createPlantPatch(PlantPatchFeature block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(24)) == null) {
            try {
                linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(plantPatchHandle(), MethodHandles.lookup(), "", plantPatchType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(24, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the PlantPatchFeature bootstrap handle in cell 25.
     */
    private static MethodHandle plantPatchHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(25)) == null) {
            try {
                linked = CallSiteLinkage.keep(25, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(25, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(25, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlantPatchFeature, float) returning Block.
     */
    private static MethodType plantPatchType() {
        return MethodType.methodType(Block.class, new Class[]{PlantPatchFeature.class, Float.TYPE});
    }

    /**
     * Call site in cell 26, from leafBlock2Handle; used for SPONGE.
     */
    private static Block createLeafBlock2(LeafBlock2 block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(26)) == null) {
            try {
                linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(leafBlock2Handle(), MethodHandles.lookup(), "", leafBlock2Type()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(26, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the LeafBlock2 bootstrap handle in cell 27.
     */
    private static MethodHandle leafBlock2Handle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(27)) == null) {
            try {
                linked = CallSiteLinkage.keep(27, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(27, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(27, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (LeafBlock2, float) returning Block.
     */
    private static MethodType leafBlock2Type() {
        return MethodType.methodType(Block.class, new Class[]{LeafBlock2.class, Float.TYPE});
    }

    /**
     * Call site in cell 28, from singleCountHandle; used for GLASS.
     */
    private static Block createSingleCount(SingleCountFeature block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(28)) == null) {
            try {
                linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(singleCountHandle(), MethodHandles.lookup(), "", singleCountType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(28, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the SingleCountFeature bootstrap handle in cell 29.
     */
    private static MethodHandle singleCountHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(29)) == null) {
            try {
                linked = CallSiteLinkage.keep(29, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(29, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(29, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (SingleCountFeature, float) returning Block.
     */
    private static MethodType singleCountType() {
        return MethodType.methodType(Block.class, new Class[]{SingleCountFeature.class, Float.TYPE});
    }

    /**
     * Call site in cell 30, used for YELLOW_FLOWER. The parameter is PlantBlock, matching
     * boundedType exactly, and the result is cast back to PlantBlock by the caller.
     */
    private static Block createBounded(PlantBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(30)) == null) {
            try {
                linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(boundedHandle(), MethodHandles.lookup(), "", boundedType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(30, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 31, shared by createBounded and createBoundedB.
     */
    private static MethodHandle boundedHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(31)) == null) {
            try {
                linked = CallSiteLinkage.keep(31, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(31, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(31, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlantBlock, float) returning Block.
     */
    private static MethodType boundedType() {
        return MethodType.methodType(Block.class, new Class[]{PlantBlock.class, Float.TYPE});
    }

    /**
     * Second PlantBlock call site, in cell 32, used for RED_FLOWER.
     */
    private static Block createBoundedB(PlantBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(32)) == null) {
            try {
                linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(boundedHandle(), MethodHandles.lookup(), "", boundedType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(32, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 33, used for the brown mushroom; the parameter is CaveGrass, while the
     * caller casts the result to PlantBlock.
     */
    private static Block createCaveGrass(CaveGrass block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(33)) == null) {
            try {
                linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(caveGrassHandle(), MethodHandles.lookup(), "", caveGrassType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(33, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 34, shared by the two CaveGrass call sites.
     */
    private static MethodHandle caveGrassHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(34)) == null) {
            try {
                linked = CallSiteLinkage.keep(34, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(34, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(34, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (CaveGrass, float) returning Block.
     */
    private static MethodType caveGrassType() {
        return MethodType.methodType(Block.class, new Class[]{CaveGrass.class, Float.TYPE});
    }

    /**
     * Second CaveGrass call site, in cell 35, used for RED_MUSHROOM.
     */
    private static Block createCaveGrassB(CaveGrass block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(35)) == null) {
            try {
                linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(caveGrassHandle(), MethodHandles.lookup(), "", caveGrassType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(35, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * First of three SlabBlock call sites, in cell 36, used for GOLD_BLOCK.
     */
    private static Block createSlab(SlabBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(36)) == null) {
            try {
                linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(slabHandle(), MethodHandles.lookup(), "", slabType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(36, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 37, shared by createSlab, createSlabB and createSlabC.
     */
    private static MethodHandle slabHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(37)) == null) {
            try {
                linked = CallSiteLinkage.keep(37, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(37, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(37, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (SlabBlock, float) returning Block.
     */
    private static MethodType slabType() {
        return MethodType.methodType(Block.class, new Class[]{SlabBlock.class, Float.TYPE});
    }

    /**
     * SlabBlock call site in cell 38, used for IRON_BLOCK.
     */
    private static Block createSlabB(SlabBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(38)) == null) {
            try {
                linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(slabHandle(), MethodHandles.lookup(), "", slabType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(38, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 39, used for DOUBLE_SLAB; createHalfSlabB shares its handle.
     */
    private static Block createHalfSlab(HalfSlab block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(39)) == null) {
            try {
                linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(halfSlabHandle(), MethodHandles.lookup(), "", halfSlabType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(39, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 40, shared by the two HalfSlab call sites.
     */
    private static MethodHandle halfSlabHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(40)) == null) {
            try {
                linked = CallSiteLinkage.keep(40, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(40, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(40, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (HalfSlab, float) returning Block.
     */
    private static MethodType halfSlabType() {
        return MethodType.methodType(Block.class, new Class[]{HalfSlab.class, Float.TYPE});
    }

    /**
     * Second HalfSlab call site, in cell 41, used for SLAB.
     */
    private static Block createHalfSlabB(HalfSlab block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(41)) == null) {
            try {
                linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(halfSlabHandle(), MethodHandles.lookup(), "", halfSlabType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(41, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 42, from tallSourceHandle; used for MOSSY_COBBLESTONE.
     */
    private static Block createTallSource(TallSource block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(42)) == null) {
            try {
                linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(tallSourceHandle(), MethodHandles.lookup(), "", tallSourceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(42, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the TallSource bootstrap handle in cell 43.
     */
    private static MethodHandle tallSourceHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(43)) == null) {
            try {
                linked = CallSiteLinkage.keep(43, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(43, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(43, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (TallSource, float) returning Block.
     */
    private static MethodType tallSourceType() {
        return MethodType.methodType(Block.class, new Class[]{TallSource.class, Float.TYPE});
    }

    /**
     * Second ItemDropBlock call site, in cell 44, used for TORCH. It asks itemDropHandle for the
     * handle already kept in cell 1.
     */
    private static Block createItemDropB(ItemDropBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(44)) == null) {
            try {
                linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(itemDropHandle(), MethodHandles.lookup(), "", itemDropType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(44, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 45, from redstoneTorchHandle; used for FIRE.
     */
    private static Block createRedstoneTorch(RedstoneTorch block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(45)) == null) {
            try {
                linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(redstoneTorchHandle(), MethodHandles.lookup(), "", redstoneTorchType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(45, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the RedstoneTorch bootstrap handle in cell 46.
     */
    private static MethodHandle redstoneTorchHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(46)) == null) {
            try {
                linked = CallSiteLinkage.keep(46, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(46, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(46, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (RedstoneTorch, float) returning Block.
     */
    private static MethodType redstoneTorchType() {
        return MethodType.methodType(Block.class, new Class[]{RedstoneTorch.class, Float.TYPE});
    }

    /**
     * Call site in cell 47, from blockSetHandle; takes a FireBlock and is used for MOB_SPAWNER.
     */
    private static Block createBlockSet(FireBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(47)) == null) {
            try {
                linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(blockSetHandle(), MethodHandles.lookup(), "", blockSetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(47, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the FireBlock bootstrap handle in cell 48.
     */
    private static MethodHandle blockSetHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(48)) == null) {
            try {
                linked = CallSiteLinkage.keep(48, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(48, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(48, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FireBlock, float) returning Block.
     */
    private static MethodType blockSetType() {
        return MethodType.methodType(Block.class, new Class[]{FireBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 49, used for REDSTONE_WIRE; createConnectingB shares its handle.
     */
    private static Block createConnecting(ConnectingBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(49)) == null) {
            try {
                linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(connectingHandle(), MethodHandles.lookup(), "", connectingType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(49, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 50, shared by the two ConnectingBlock call sites.
     */
    private static MethodHandle connectingHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(50)) == null) {
            try {
                linked = CallSiteLinkage.keep(50, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(50, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(50, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ConnectingBlock, float) returning Block.
     */
    private static MethodType connectingType() {
        return MethodType.methodType(Block.class, new Class[]{ConnectingBlock.class, Float.TYPE});
    }

    /**
     * Second ConnectingBlock call site, in cell 51, used for UNLIT_REDSTONE_TORCH.
     */
    private static Block createConnectingB(ConnectingBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(51)) == null) {
            try {
                linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(connectingHandle(), MethodHandles.lookup(), "", connectingType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(51, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 52, from chestHandle; used for DIAMOND_ORE.
     */
    private static Block createChest(ChestBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(52)) == null) {
            try {
                linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(chestHandle(), MethodHandles.lookup(), "", chestType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(52, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the ChestBlock bootstrap handle in cell 53.
     */
    private static MethodHandle chestHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(53)) == null) {
            try {
                linked = CallSiteLinkage.keep(53, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(53, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(53, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ChestBlock, float) returning Block.
     */
    private static MethodType chestType() {
        return MethodType.methodType(Block.class, new Class[]{ChestBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 54, from inertHandle; used for FARMLAND.
     */
    private static Block createInert(InertBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(54)) == null) {
            try {
                linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(inertHandle(), MethodHandles.lookup(), "", inertType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(54, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the InertBlock bootstrap handle in cell 55.
     */
    private static MethodHandle inertHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(55)) == null) {
            try {
                linked = CallSiteLinkage.keep(55, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(55, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(55, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (InertBlock, float) returning Block.
     */
    private static MethodType inertType() {
        return MethodType.methodType(Block.class, new Class[]{InertBlock.class, Float.TYPE});
    }

    /**
     * Fourth LeafBlock call site, in cell 56, used for REDSTONE_ORE.
     */
    private static Block createLeafD(LeafBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(56)) == null) {
            try {
                linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(leafHandle(), MethodHandles.lookup(), "", leafType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(56, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Third SlabBlock call site, in cell 57, used for ICE.
     */
    private static Block createSlabC(SlabBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(57)) == null) {
            try {
                linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(slabHandle(), MethodHandles.lookup(), "", slabType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(57, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Call site in cell 58, from iceHandle; takes a BlockIce and is used for SNOW_BLOCK.
     */
    private static Block createIce(BlockIce block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(58)) == null) {
            try {
                linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(iceHandle(), MethodHandles.lookup(), "", iceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(58, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the BlockIce bootstrap handle in cell 59.
     */
    private static MethodHandle iceHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(59)) == null) {
            try {
                linked = CallSiteLinkage.keep(59, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(59, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(59, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (BlockIce, float) returning Block.
     */
    private static MethodType iceType() {
        return MethodType.methodType(Block.class, new Class[]{BlockIce.class, Float.TYPE});
    }

    /**
     * Call site in cell 60, from fungusHandle; takes a FungusBlock and is used for CACTUS.
     */
    private static Block createFungus(FungusBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(60)) == null) {
            try {
                linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(fungusHandle(), MethodHandles.lookup(), "", fungusType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(60, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the FungusBlock bootstrap handle in cell 61.
     */
    private static MethodHandle fungusHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(61)) == null) {
            try {
                linked = CallSiteLinkage.keep(61, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(61, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(61, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FungusBlock, float) returning Block.
     */
    private static MethodType fungusType() {
        return MethodType.methodType(Block.class, new Class[]{FungusBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 62, from farmlandHandle; takes a FarmlandBlock and is used for CLAY.
     */
    private static Block createFarmland(FarmlandBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(62)) == null) {
            try {
                linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(farmlandHandle(), MethodHandles.lookup(), "", farmlandType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(62, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the FarmlandBlock bootstrap handle in cell 63.
     */
    private static MethodHandle farmlandHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(63)) == null) {
            try {
                linked = CallSiteLinkage.keep(63, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(63, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(63, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FarmlandBlock, float) returning Block.
     */
    private static MethodType farmlandType() {
        return MethodType.methodType(Block.class, new Class[]{FarmlandBlock.class, Float.TYPE});
    }

    /**
     * Call site in cell 64, used for PUMPKIN; createTorchB shares its handle.
     */
    private static Block createTorch(TorchBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(64)) == null) {
            try {
                linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(torchHandle(), MethodHandles.lookup(), "", torchType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(64, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 65, shared by the two TorchBlock call sites.
     */
    private static MethodHandle torchHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(65)) == null) {
            try {
                linked = CallSiteLinkage.keep(65, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(65, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(65, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (TorchBlock, float) returning Block.
     */
    private static MethodType torchType() {
        return MethodType.methodType(Block.class, new Class[]{TorchBlock.class, Float.TYPE});
    }

    /**
     * Second TorchBlock call site, in cell 66, used for the JACK_O_LANTERN local.
     */
    private static Block createTorchB(TorchBlock block, float hardness) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(66)) == null) {
            try {
                linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(torchHandle(), MethodHandles.lookup(), "", torchType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(66, null, error);
            }
        }

        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(block, hardness);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Turns the builder into a String through the call site in cell 67. It is called only at the
     * end of the duplicate-id message in the constructor.
     */
    private static String buildString(StringBuilder builder) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(67)) == null) {
            try {
                linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(buildStringHandle(), MethodHandles.lookup(), "", buildStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(67, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the StringBuilder-to-String call in cell 68.
     */
    private static MethodHandle buildStringHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(68)) == null) {
            try {
                linked = CallSiteLinkage.keep(68, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(68, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(68, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder) returning String.
     */
    private static MethodType buildStringType() {
        return MethodType.methodType(String.class, new Class[]{StringBuilder.class});
    }

    /**
     * Appends an Object through the site in cell 69; the constructor uses it last, to append this
     * block.
     */
    private static StringBuilder appendObject(StringBuilder builder, Object value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(69)) == null) {
            try {
                linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(appendObjectHandle(), MethodHandles.lookup(), "", appendObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(69, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 70, shared by appendObject and appendObjectB.
     */
    private static MethodHandle appendObjectHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(70)) == null) {
            try {
                linked = CallSiteLinkage.keep(70, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(70, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(70, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder, Object) returning StringBuilder. The Object parameter lets any block be
     * passed without a cast.
     */
    private static MethodType appendObjectType() {
        return MethodType.methodType(StringBuilder.class, new Class[]{StringBuilder.class, Object.class});
    }

    /**
     * Appends a String through the site in cell 71; the constructor uses it for the third message
     * fragment.
     */
    private static StringBuilder appendString(StringBuilder builder, String value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(71)) == null) {
            try {
                linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(71, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 72, shared by appendString and appendStringB.
     */
    private static MethodHandle appendStringHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(72)) == null) {
            try {
                linked = CallSiteLinkage.keep(72, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(72, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(72, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder, String) returning StringBuilder.
     */
    private static MethodType appendStringType() {
        return MethodType.methodType(StringBuilder.class, new Class[]{StringBuilder.class, String.class});
    }

    /**
     * Object append with its own site in cell 73; the constructor uses it for the block already
     * registered at the id.
     */
    private static StringBuilder appendObjectB(StringBuilder builder, Object value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(73)) == null) {
            try {
                linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(appendObjectHandle(), MethodHandles.lookup(), "", appendObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(73, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * String append with its own site in cell 74; the constructor uses it for the second message
     * fragment.
     */
    private static StringBuilder appendStringB(StringBuilder builder, String value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(74)) == null) {
            try {
                linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(74, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Appends the int id through the site in cell 75, the first append applied to the seeded
     * builder.
     */
    private static StringBuilder appendInt(StringBuilder builder, int value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(75)) == null) {
            try {
                linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(75, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the int-append bootstrap handle in cell 76.
     */
    private static MethodHandle appendIntHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(76)) == null) {
            try {
                linked = CallSiteLinkage.keep(76, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(76, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(76, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder, int) returning StringBuilder. The int must stay primitive for invokeExact to
     * match.
     */
    private static MethodType appendIntType() {
        return MethodType.methodType(StringBuilder.class, new Class[]{StringBuilder.class, Integer.TYPE});
    }

    /**
     * World-and-position query returning a float, through cell 77; getBlockStrength returns its
     * result directly.
     */
    private static float linkStrength(World world, int x, int y, int z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(77)) == null) {
            try {
                linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(strengthHandle(), MethodHandles.lookup(), "", strengthType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(77, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for that float query in cell 78.
     */
    private static MethodHandle strengthHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(78)) == null) {
            try {
                linked = CallSiteLinkage.keep(78, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(78, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(78, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, int, int, int) returning float.
     */
    private static MethodType strengthType() {
        return MethodType.methodType(Float.TYPE, new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
    }

    /**
     * World-and-position query returning a boolean, through cell 79; canConnectTo negates it.
     */
    private static boolean linkSolid(World world, int x, int y, int z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(79)) == null) {
            try {
                linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(solidHandle(), MethodHandles.lookup(), "", solidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(79, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for that boolean query in cell 80.
     */
    private static MethodHandle solidHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(80)) == null) {
            try {
                linked = CallSiteLinkage.keep(80, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(80, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(80, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, int, int, int) returning boolean.
     */
    private static MethodType solidType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
    }

    /**
     * World-and-position query returning a byte, through cell 81; getDroppedMeta widens the byte
     * to int.
     */
    private static byte linkMeta(World world, int x, int y, int z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(81)) == null) {
            try {
                linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(metaHandle(), MethodHandles.lookup(), "", metaType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(81, null, error);
            }
        }

        try {
            return (byte) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the byte query in cell 82.
     */
    private static MethodHandle metaHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(82)) == null) {
            try {
                linked = CallSiteLinkage.keep(82, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(82, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(82, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, int, int, int) returning byte. It must say Byte.TYPE because linkMeta casts the
     * exact result to byte.
     */
    private static MethodType metaType() {
        return MethodType.methodType(Byte.TYPE, new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
    }

    /**
     * Player-and-block check through cell 83. In getPlayerRelativeBlockHardness it picks between
     * the 1/100 branch and the full formula.
     */
    private static boolean linkCanHarvestBlock(PlayerEntity player, Block block) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(83)) == null) {
            try {
                linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(harvestHandle(), MethodHandles.lookup(), "", harvestType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(83, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player, block);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the player-and-block check in cell 84.
     */
    private static MethodHandle harvestHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(84)) == null) {
            try {
                linked = CallSiteLinkage.keep(84, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(84, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(84, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlayerEntity, Block) returning boolean.
     */
    private static MethodType harvestType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{PlayerEntity.class, Block.class});
    }

    /**
     * Item-against-block float through cell 85, used as the starting strength when a stack is
     * selected.
     */
    private static float linkItemStrength(Item item, Block block) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(85)) == null) {
            try {
                linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(itemStrengthHandle(), MethodHandles.lookup(), "", itemStrengthType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(85, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(item, block);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the item strength call in cell 86.
     */
    private static MethodHandle itemStrengthHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(86)) == null) {
            try {
                linked = CallSiteLinkage.keep(86, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(86, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(86, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Item, Block) returning float.
     */
    private static MethodType itemStrengthType() {
        return MethodType.methodType(Float.TYPE, new Class[]{Item.class, Block.class});
    }

    /**
     * Maps the selected stack to an Item through cell 87. It is reached only when the slot is
     * non-null.
     */
    private static Item linkGetItem(Tile stack) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(87)) == null) {
            try {
                linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(getItemHandle(), MethodHandles.lookup(), "", getItemType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(87, null, error);
            }
        }

        try {
            return (Item) ((CallSite) linked.get()).getTarget().invokeExact(stack);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the stack-to-Item call in cell 88.
     */
    private static MethodHandle getItemHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(88)) == null) {
            try {
                linked = CallSiteLinkage.keep(88, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(88, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(88, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Tile) returning Item.
     */
    private static MethodType getItemType() {
        return MethodType.methodType(Item.class, new Class[]{Tile.class});
    }

    /**
     * Player check through cell 89; when true, mining progress is divided by 5.
     */
    private static boolean linkIsHeadInWater(PlayerEntity player) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(89)) == null) {
            try {
                linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(headInWaterHandle(), MethodHandles.lookup(), "", headInWaterType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(89, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for that player check in cell 90.
     */
    private static MethodHandle headInWaterHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(90)) == null) {
            try {
                linked = CallSiteLinkage.keep(90, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(90, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(90, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlayerEntity) returning boolean.
     */
    private static MethodType headInWaterType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{PlayerEntity.class});
    }

    /**
     * Draws a float from the world's Random through cell 89's neighbour, cell 91;
     * dropBlockAsItemWithChance compares this draw with chance.
     */
    private static float linkNextFloat(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(91)) == null) {
            try {
                linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(91, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 92, shared by the four float-draw sites.
     */
    private static MethodHandle nextFloatHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(92)) == null) {
            try {
                linked = CallSiteLinkage.keep(92, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(92, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(92, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Random) returning float.
     */
    private static MethodType nextFloatType() {
        return MethodType.methodType(Float.TYPE, new Class[]{Random.class});
    }

    /**
     * Float draw through cell 93, used for the X offset of a dropped item.
     */
    private static float linkNextFloatB(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(93)) == null) {
            try {
                linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(93, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Float draw through cell 94, used for the Y offset.
     */
    private static float linkNextFloatC(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(94)) == null) {
            try {
                linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(94, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Float draw through cell 95, used for the Z offset. Each offset consumes its own value from
     * the same Random, in X, Y, Z order.
     */
    private static float linkNextFloatD(Random random) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(95)) == null) {
            try {
                linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(nextFloatHandle(), MethodHandles.lookup(), "", nextFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(95, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Hands an entity to the world through cell 96. The void return lets invokeExact be called as
     * a plain statement with no cast.
     */
    private static void linkSpawn(World world, Entity entity) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(96)) == null) {
            try {
                linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(spawnHandle(), MethodHandles.lookup(), "", spawnType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(96, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(world, entity);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Keeps the bootstrap handle for the spawn call in cell 97.
     */
    private static MethodHandle spawnHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(97)) == null) {
            try {
                linked = CallSiteLinkage.keep(97, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(97, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(97, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, Entity) returning void. The BouncingEntity argument is widened to Entity by the
     * parameter type, so the call matches exactly.
     */
    private static MethodType spawnType() {
        return MethodType.methodType(Void.TYPE, new Class[]{World.class, Entity.class});
    }

    /**
     * Offsets a vector by three floats through cell 98; collisionRayTrace uses it to move start
     * into block-local space.
     */
    private static Vector32 linkOffsetVector(Vector32 vector, float x, float y, float z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(98)) == null) {
            try {
                linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(offsetVectorHandle(), MethodHandles.lookup(), "", offsetVectorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(98, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(vector, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 99, shared by the three offset sites.
     */
    private static MethodHandle offsetVectorHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(99)) == null) {
            try {
                linked = CallSiteLinkage.keep(99, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(99, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(99, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Vector32, float, float, float) returning Vector32.
     */
    private static MethodType offsetVectorType() {
        return MethodType.methodType(Vector32.class, new Class[]{Vector32.class, Float.TYPE, Float.TYPE, Float.TYPE});
    }

    /**
     * Offset through cell 100, used to move the ray end into block-local space.
     */
    private static Vector32 linkOffsetVectorB(Vector32 vector, float x, float y, float z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(100)) == null) {
            try {
                linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(offsetVectorHandle(), MethodHandles.lookup(), "", offsetVectorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(100, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(vector, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Returns the point on the segment tied to a given value, through cell 101; used for the minX
     * face.
     */
    private static Vector32 linkInterpolate(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(101)) == null) {
            try {
                linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(interpolateHandle(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(101, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 102, shared by the minX and maxX candidate sites.
     */
    private static MethodHandle interpolateHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(102)) == null) {
            try {
                linked = CallSiteLinkage.keep(102, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(102, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(102, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Vector32, Vector32, float) returning Vector32, the type of all six face-candidate sites.
     */
    private static MethodType interpolateType() {
        return MethodType.methodType(Vector32.class, new Class[]{Vector32.class, Vector32.class, Float.TYPE});
    }

    /**
     * Candidate for the maxX face, through cell 103.
     */
    private static Vector32 linkInterpolateB(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(103)) == null) {
            try {
                linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(interpolateHandle(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(103, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Candidate for the minY face, through cell 104, built from interpolateHandleB.
     */
    private static Vector32 linkInterpolateC(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(104)) == null) {
            try {
                linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(interpolateHandleB(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(104, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 105, shared by the two Y-face sites. It is a separate handle from the X and Z
     * ones, although its type is the same.
     */
    private static MethodHandle interpolateHandleB() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(105)) == null) {
            try {
                linked = CallSiteLinkage.keep(105, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(105, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(105, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Candidate for the maxY face, through cell 106.
     */
    private static Vector32 linkInterpolateD(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(106)) == null) {
            try {
                linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(interpolateHandleB(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(106, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Candidate for the minZ face, through cell 107, built from interpolateHandleC.
     */
    private static Vector32 linkInterpolateE(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(107)) == null) {
            try {
                linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(interpolateHandleC(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(107, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 108, shared by the two Z-face sites.
     */
    private static MethodHandle interpolateHandleC() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(108)) == null) {
            try {
                linked = CallSiteLinkage.keep(108, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(108, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(108, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Candidate for the maxZ face, through cell 109.
     */
    private static Vector32 linkInterpolateF(Vector32 from, Vector32 to, float value) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(109)) == null) {
            try {
                linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(interpolateHandleC(), MethodHandles.lookup(), "", interpolateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(109, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(from, to, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Float distance between two vectors, through cell 110; measures start to the maxX candidate.
     */
    private static float linkDistance(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(110)) == null) {
            try {
                linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(110, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Handle in cell 111, shared by the ten distance sites.
     */
    private static MethodHandle distanceHandle() {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(111)) == null) {
            try {
                linked = CallSiteLinkage.keep(111, MethodHandles.lookup().findStatic(Block.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(111, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(111, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Vector32, Vector32) returning float.
     */
    private static MethodType distanceType() {
        return MethodType.methodType(Float.TYPE, new Class[]{Vector32.class, Vector32.class});
    }

    /**
     * Distance through cell 112, from start to the current closest point, compared against the
     * maxX candidate.
     */
    private static float linkDistanceB(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(112)) == null) {
            try {
                linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(112, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 113, from start to the minY candidate.
     */
    private static float linkDistanceC(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(113)) == null) {
            try {
                linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(113, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 114, from start to the current closest point, compared against minY.
     */
    private static float linkDistanceD(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(114)) == null) {
            try {
                linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(114, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 115, from start to the maxY candidate.
     */
    private static float linkDistanceE(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(115)) == null) {
            try {
                linked = CallSiteLinkage.keep(115, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(115, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 116, from start to the current closest point, compared against maxY.
     */
    private static float linkDistanceF(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(116)) == null) {
            try {
                linked = CallSiteLinkage.keep(116, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(116, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 117, from start to the minZ candidate.
     */
    private static float linkDistanceG(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(117)) == null) {
            try {
                linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(117, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 118, from start to the current closest point, compared against minZ.
     */
    private static float linkDistanceH(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(118)) == null) {
            try {
                linked = CallSiteLinkage.keep(118, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(118, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 119, from start to the maxZ candidate.
     */
    private static float linkDistanceI(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(119)) == null) {
            try {
                linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(119, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Distance through cell 120, from start to the current closest point, compared against maxZ.
     */
    private static float linkDistanceJ(Vector32 from, Vector32 to) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(120)) == null) {
            try {
                linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(distanceHandle(), MethodHandles.lookup(), "", distanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(120, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Offset through cell 121, the last cell; collisionRayTrace uses it to move the chosen hit
     * point back to world space.
     */
    private static Vector32 linkOffsetVectorC(Vector32 vector, float x, float y, float z) {
        CallSiteLinkage linked;
        if ((linked = CallSiteLinkage.cells.get(121)) == null) {
            try {
                linked = CallSiteLinkage.keep(121, CallSiteLinkage.site(offsetVectorHandle(), MethodHandles.lookup(), "", offsetVectorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(121, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(vector, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Resolves each call site or method handle once per slot and keeps either the result or the linkage failure.
     */
    // Atlas slots of the animated liquid tiles (the Effect subclasses draw into them).
    static final class EffectIds {
        // The still-water texture (Block.WATER's metadataLevel, 14); its side texture is at +32.
        static final int baseId = Block.WATER.metadataLevel;
    }

    /**
     * Each entry is immutable once built and holds either a value or an error. The atomic cells
     * let threads that link at the same time agree on one entry per index.
     */
    private static final class CallSiteLinkage {
        /**
         * 122 cells, indices 0 to 121. Each link method and each handle method in Block uses its
         * own index; reusing an index in two methods would hand one method the other's entry.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(122);
        /**
         * A CallSite or a MethodHandle, which its owner casts back to the right type; null
         * whenever error is set.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores only if the cell is still empty. Otherwise the new entry is discarded and the
         * existing one returned, so callers must use the return value rather than what they passed
         * in.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a failed link fails every use the same way,
         * with the same object.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Invokes the bootstrap with the lookup, a name and the expected type, then checks the
         * result. A non-CallSite gives ClassCastException, and a target type that differs from
         * arguments[2] gives WrongMethodTypeException. Both, like any other non-Error throwable,
         * are wrapped in BootstrapMethodError by the catch below, while Errors pass through
         * unchanged; the callers' LinkageError catch covers both.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // In every call from Block, arguments[2] is the expected MethodType, compared here
                // with equals.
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
         * Requires a bootstrap with at least two parameters whose first is MethodHandles.Lookup,
         * else BootstrapMethodError. It then invokes it and passes the result through an identity
         * handle for the class in arguments[2], so the value is checked or converted to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup exception to a LinkageError. A LinkageError cause is returned
         * as it is. Otherwise IllegalAccessException becomes IllegalAccessError,
         * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
         * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError, each keeping
         * the message. Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError
         * whose cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            } else {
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

                // The cause is the original's own cause when there is one, otherwise the original
                // exception itself.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return error;
            }
        }

        /**
         * Throws its argument unchanged. The cast to T is unchecked and erased, so checked
         * throwables escape with no wrapping and no throws clause. The RuntimeException return
         * type is never produced; writing throw in front of each call tells the compiler that path
         * ends there.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
