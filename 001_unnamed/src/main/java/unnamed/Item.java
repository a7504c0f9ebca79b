/*
 * Defines the base item type and a fixed set of item objects, each stored by id in a shared
 * 1024-slot array when it is constructed. The static block builds the set in order, writing each
 * object's icon value straight into maxDamage and, in most cases, publishing it in a static field.
 * Later field initializers give many of those same objects further names for other classes.
 * Instance methods supply defaults that subclasses override. The constructor's duplicate-slot
 * warning calls three helpers, for appending, string conversion and printing; each links a call
 * site once through a bootstrap method of this class and caches either the site or the linking
 * error in a CallLinkage cell.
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

public class Item {

    protected static Random random = new Random();
    /**
     * Indexed by shifted id (constructor argument plus 256), so constructor arguments from -256 to
     * 767 fit and any other throws ArrayIndexOutOfBoundsException during construction. It is
     * declared before the static block, so it already exists when the first constructor runs.
     */
    public static Item[] registry = new Item[1024];

    static {
        // Each entry follows one pattern: construct it, which registers it, set its icon value,
        // then publish it. Assigning before the declarations below is legal, and those fields have
        // no initializer, so they keep what this block writes.
        NarrowShapeLayout narrowAValue = new NarrowShapeLayout(0, 2);
        narrowAValue.maxDamage = 82;
        narrowA = narrowAValue;
        TierFilter tierAValue = new TierFilter(1, 2);
        tierAValue.maxDamage = 98;
        tierA = tierAValue;
        WideShapeLayout wideAValue = new WideShapeLayout(2, 2);
        wideAValue.maxDamage = 114;
        wideA = wideAValue;
        LeafSpreadRule leafSpreadValue = new LeafSpreadRule();
        leafSpreadValue.maxDamage = 5;
        leafSpread = leafSpreadValue;
        DecrementRule decrementValue = new DecrementRule(4, 4);
        decrementValue.maxDamage = 4;
        SoundEffectRule soundEffectValue = new SoundEffectRule();
        soundEffectValue.maxDamage = 21;
        soundEffect = soundEffectValue;
        // A plain Item(6) gets id 262 and is stored in registry slot 262.
        Item itemAValue = new Item(6);
        itemAValue.maxDamage = 37;
        itemA = itemAValue;
        Item itemBValue = new Item(7);
        itemBValue.maxDamage = 7;
        itemB = itemBValue;
        Item itemCValue = new Item(8);
        itemCValue.maxDamage = 55;
        itemC = itemCValue;
        Item itemDValue = new Item(9);
        itemDValue.maxDamage = 23;
        itemD = itemDValue;
        Item itemEValue = new Item(10);
        itemEValue.maxDamage = 39;
        itemE = itemEValue;
        // Within the tool, narrow, tier and wide families, icon values step by one in the order B,
        // C, A, D, E: tools run 64 to 68 and the narrow layouts 80 to 84.
        Tool toolAValue = new Tool(11, 2);
        toolAValue.maxDamage = 66;
        toolA = toolAValue;
        Tool toolBValue = new Tool(12, 0);
        toolBValue.maxDamage = 64;
        toolB = toolBValue;
        NarrowShapeLayout narrowBValue = new NarrowShapeLayout(13, 0);
        narrowBValue.maxDamage = 80;
        narrowB = narrowBValue;
        TierFilter tierBValue = new TierFilter(14, 0);
        tierBValue.maxDamage = 96;
        tierB = tierBValue;
        WideShapeLayout wideBValue = new WideShapeLayout(15, 0);
        wideBValue.maxDamage = 112;
        wideB = wideBValue;
        Tool toolCValue = new Tool(16, 1);
        toolCValue.maxDamage = 65;
        toolC = toolCValue;
        NarrowShapeLayout narrowCValue = new NarrowShapeLayout(17, 1);
        narrowCValue.maxDamage = 81;
        narrowC = narrowCValue;
        TierFilter tierCValue = new TierFilter(18, 1);
        tierCValue.maxDamage = 97;
        tierC = tierCValue;
        WideShapeLayout wideCValue = new WideShapeLayout(19, 1);
        wideCValue.maxDamage = 113;
        wideC = wideCValue;
        Tool toolDValue = new Tool(20, 3);
        toolDValue.maxDamage = 67;
        toolD = toolDValue;
        NarrowShapeLayout narrowDValue = new NarrowShapeLayout(21, 3);
        narrowDValue.maxDamage = 83;
        narrowD = narrowDValue;
        TierFilter tierDValue = new TierFilter(22, 3);
        tierDValue.maxDamage = 99;
        tierD = tierDValue;
        WideShapeLayout wideDValue = new WideShapeLayout(23, 3);
        wideDValue.maxDamage = 115;
        wideD = wideDValue;
        Item itemFValue = new Item(24);
        itemFValue.maxDamage = 53;
        itemF = itemFValue;
        Item itemGValue = new Item(25);
        itemGValue.maxDamage = 71;
        itemG = itemGValue;
        ItemCreator itemCreatorValue = new ItemCreator();
        itemCreatorValue.maxDamage = 72;
        itemCreator = itemCreatorValue;
        Tool toolEValue = new Tool(27, 0);
        toolEValue.maxDamage = 68;
        toolE = toolEValue;
        NarrowShapeLayout narrowEValue = new NarrowShapeLayout(28, 0);
        narrowEValue.maxDamage = 84;
        narrowE = narrowEValue;
        TierFilter tierEValue = new TierFilter(29, 0);
        tierEValue.maxDamage = 100;
        tierE = tierEValue;
        WideShapeLayout wideEValue = new WideShapeLayout(30, 0);
        wideEValue.maxDamage = 116;
        wideE = wideEValue;
        Item itemHValue = new Item(31);
        itemHValue.maxDamage = 8;
        itemH = itemHValue;
        Item itemIValue = new Item(32);
        itemIValue.maxDamage = 24;
        itemI = itemIValue;
        Item itemJValue = new Item(33);
        itemJValue.maxDamage = 40;
        itemJ = itemJValue;
        // Spawner icons equal 128 plus the second argument, so (36, 2) gives 130.
        SpawnerBlock spawnerAValue = new SpawnerBlock(34, 0);
        spawnerAValue.maxDamage = 128;
        spawnerA = spawnerAValue;
        SpawnerBlock spawnerBValue = new SpawnerBlock(35, 1);
        spawnerBValue.maxDamage = 129;
        spawnerB = spawnerBValue;
        SpawnerBlock spawnerCValue = new SpawnerBlock(36, 2);
        spawnerCValue.maxDamage = 130;
        spawnerC = spawnerCValue;
        SpawnerBlock spawnerDValue = new SpawnerBlock(37, 3);
        spawnerDValue.maxDamage = 131;
        spawnerD = spawnerDValue;
        SpawnerBlock spawnerEValue = new SpawnerBlock(38, 4);
        spawnerEValue.maxDamage = 132;
        spawnerE = spawnerEValue;
        // Reading Block.CACTUS.id starts Block's class initialization here if it has not run yet.
        BlockSpreadRule blockSpreadValue = new BlockSpreadRule(Block.CACTUS.id);
        blockSpreadValue.maxDamage = 9;
        blockSpread = blockSpreadValue;
        Item itemKValue = new Item(40);
        itemKValue.maxDamage = 25;
        itemK = itemKValue;
        DecrementRule decrementAValue = new DecrementRule(41, 5);
        decrementAValue.maxDamage = 41;
        decrementA = decrementAValue;
        // BlockState icons equal 16 times the last argument plus the third. For example,
        // blockState5 (47, 1, 1, 1) gives 17 and blockState19 (61, 1, 4, 3) gives 52.
        BlockState blockState0Value = new BlockState(42, 0, 0, 0);
        blockState0Value.maxDamage = 0;
        blockState0 = blockState0Value;
        BlockState blockState1Value = new BlockState(43, 0, 0, 1);
        blockState1Value.maxDamage = 16;
        blockState1 = blockState1Value;
        BlockState blockState2Value = new BlockState(44, 0, 0, 2);
        blockState2Value.maxDamage = 32;
        blockState2 = blockState2Value;
        BlockState blockState3Value = new BlockState(45, 0, 0, 3);
        blockState3Value.maxDamage = 48;
        blockState3 = blockState3Value;
        BlockState blockState4Value = new BlockState(46, 1, 1, 0);
        blockState4Value.maxDamage = 1;
        blockState4 = blockState4Value;
        BlockState blockState5Value = new BlockState(47, 1, 1, 1);
        blockState5Value.maxDamage = 17;
        blockState5 = blockState5Value;
        BlockState blockState6Value = new BlockState(48, 1, 1, 2);
        blockState6Value.maxDamage = 33;
        blockState6 = blockState6Value;
        BlockState blockState7Value = new BlockState(49, 1, 1, 3);
        blockState7Value.maxDamage = 49;
        blockState7 = blockState7Value;
        BlockState blockState8Value = new BlockState(50, 2, 2, 0);
        blockState8Value.maxDamage = 2;
        blockState8 = blockState8Value;
        BlockState blockState9Value = new BlockState(51, 2, 2, 1);
        blockState9Value.maxDamage = 18;
        blockState9 = blockState9Value;
        BlockState blockState10Value = new BlockState(52, 2, 2, 2);
        blockState10Value.maxDamage = 34;
        blockState10 = blockState10Value;
        BlockState blockState11Value = new BlockState(53, 2, 2, 3);
        blockState11Value.maxDamage = 50;
        blockState11 = blockState11Value;
        BlockState blockState12Value = new BlockState(54, 3, 3, 0);
        blockState12Value.maxDamage = 3;
        blockState12 = blockState12Value;
        BlockState blockState13Value = new BlockState(55, 3, 3, 1);
        blockState13Value.maxDamage = 19;
        blockState13 = blockState13Value;
        BlockState blockState14Value = new BlockState(56, 3, 3, 2);
        blockState14Value.maxDamage = 35;
        blockState14 = blockState14Value;
        BlockState blockState15Value = new BlockState(57, 3, 3, 3);
        blockState15Value.maxDamage = 51;
        blockState15 = blockState15Value;
        BlockState blockState16Value = new BlockState(58, 1, 4, 0);
        blockState16Value.maxDamage = 4;
        blockState16 = blockState16Value;
        BlockState blockState17Value = new BlockState(59, 1, 4, 1);
        blockState17Value.maxDamage = 20;
        blockState17 = blockState17Value;
        BlockState blockState18Value = new BlockState(60, 1, 4, 2);
        blockState18Value.maxDamage = 36;
        blockState18 = blockState18Value;
        BlockState blockState19Value = new BlockState(61, 1, 4, 3);
        blockState19Value.maxDamage = 52;
        blockState19 = blockState19Value;
        Item itemLValue = new Item(62);
        itemLValue.maxDamage = 6;
        itemL = itemLValue;
        DecrementRule decrementBValue = new DecrementRule(63, 3);
        decrementBValue.maxDamage = 87;
        decrementB = decrementBValue;
        DecrementRule decrementCValue = new DecrementRule(64, 8);
        decrementCValue.maxDamage = 88;
        decrementC = decrementCValue;
        SurfaceRule surfaceRuleValue = new SurfaceRule();
        surfaceRuleValue.maxDamage = 26;
        surfaceRule = surfaceRuleValue;
    }

    public static Item narrowA;
    public static Item tierA;
    public static Item wideA;
    public static Item leafSpread;
    public static Item soundEffect;
    public static Item itemA;
    public static Item itemB;
    public static Item itemC;
    public static Item itemD;
    public static Item itemE;
    public static Item toolA;
    public static Item toolB;
    public static Item narrowB;
    public static Item tierB;
    public static Item wideB;
    public static Item toolC;
    public static Item narrowC;
    public static Item tierC;
    public static Item wideC;
    public static Item toolD;
    public static Item narrowD;
    public static Item tierD;
    public static Item wideD;
    public static Item itemF;
    public static Item itemG;
    public static Item itemCreator;
    public static Item toolE;
    public static Item narrowE;
    public static Item tierE;
    public static Item wideE;
    public static Item itemH;
    public static Item itemI;
    public static Item itemJ;
    public static Item spawnerA;
    public static Item spawnerB;
    public static Item spawnerC;
    public static Item spawnerD;
    public static Item spawnerE;
    public static Item blockSpread;
    public static Item itemK;
    public static Item decrementA;
    public static Item blockState0;
    public static Item blockState1;
    public static Item blockState2;
    public static Item blockState3;
    public static Item blockState4;
    public static Item blockState5;
    public static Item blockState6;
    public static Item blockState7;
    public static Item blockState8;
    public static Item blockState9;
    public static Item blockState10;
    public static Item blockState11;
    public static Item blockState12;
    public static Item blockState13;
    public static Item blockState14;
    public static Item blockState15;
    public static Item blockState16;
    public static Item blockState17;
    public static Item blockState18;
    public static Item blockState19;
    public static Item itemL;
    public static Item decrementB;
    public static Item decrementC;
    public static Item surfaceRule;

    // Names other classes use for the items above (evidence per item in the entities report).
    public static Item ARROW = itemA;
    public static Item arrow = itemA;
    public static Item BEDROCK = itemA;
    public static Item BATCH_RESULT_ITEM = itemA;
    public static Item COAL = itemB;
    public static Item CHARCOAL = itemB;
    public static Item REDSTONE = itemC;
    public static Item SNOW_ITEM = itemC;
    public static Item TIER_FOUR_MATERIAL = itemC;
    public static Item IRON_INGOT = itemD;
    public static Item TIER_THREE_MATERIAL = itemD;
    public static Item GOLD_INGOT = itemE;
    public static Item TIER_FIVE_MATERIAL = itemE;
    public static Item STICK = itemF;
    public static Item HANDLE = itemF;
    public static Item BOWL = itemG;
    public static Item MUSHROOM_STEW = itemCreator;
    public static Item LOOT = itemH;
    public static Item BOOK = itemH;
    public static Item STRING = itemI;
    public static Item chaserDrop = itemI;
    public static Item SINGLE_RESULT_PART = itemI;
    public static Item shooterDrop = itemJ;
    public static Item BATCH_RESULT_PART = itemJ;
    public static Item RIPE_DROP = itemK;
    public static Item FLINT = itemL;
    public static Item CHANCE_DROP = itemL;
    public static Item FLINT_AND_STEEL = leafSpread;
    public static Item SINGLE_RESULT_ITEM = soundEffect;
    public static Item GRASS_DROP = blockSpread;
    public static Item EXTRA_DROP = blockSpread;
    public static Item DROPPED_ITEM = decrementB;
    public static Item painting = surfaceRule;
    // Tool families by material column (icon column 0-4): wood, stone, then tiers 2, 3 and the second tier-0 set.
    public static Item WOODEN_FIRST_TOOL = narrowB;
    public static Item WOODEN_SECOND_TOOL = tierB;
    public static Item WOODEN_THIRD_TOOL = wideB;
    public static Item WOODEN_FOURTH_TOOL = spawnerA;
    public static Item WOODEN_EXTENDED_TOOL = toolB;
    public static Item STONE_FIRST_TOOL = narrowC;
    public static Item STONE_SECOND_TOOL = tierC;
    public static Item STONE_THIRD_TOOL = wideC;
    public static Item STONE_FOURTH_TOOL = spawnerB;
    public static Item STONE_EXTENDED_TOOL = toolC;
    public static Item TIER_THREE_FIRST_TOOL = narrowA;
    public static Item TIER_THREE_SECOND_TOOL = tierA;
    public static Item TIER_THREE_THIRD_TOOL = wideA;
    public static Item TIER_THREE_FOURTH_TOOL = spawnerC;
    public static Item TIER_THREE_EXTENDED_TOOL = toolA;
    public static Item TIER_FOUR_FIRST_TOOL = narrowD;
    public static Item TIER_FOUR_SECOND_TOOL = tierD;
    public static Item TIER_FOUR_THIRD_TOOL = wideD;
    public static Item TIER_FOUR_FOURTH_TOOL = spawnerD;
    public static Item TIER_FOUR_EXTENDED_TOOL = toolD;
    public static Item TIER_FIVE_FIRST_TOOL = narrowE;
    public static Item TIER_FIVE_SECOND_TOOL = tierE;
    public static Item TIER_FIVE_THIRD_TOOL = wideE;
    public static Item TIER_FIVE_FOURTH_TOOL = spawnerE;
    public static Item TIER_FIVE_EXTENDED_TOOL = toolE;
    // Armour: row = piece (BlockState's last argument), column = material (its third argument).
    public static Item ITEM_R1_C0 = blockState0;
    public static Item ITEM_R2_C0 = blockState1;
    public static Item ITEM_R3_C0 = blockState2;
    public static Item ITEM_R4_C0 = blockState3;
    public static Item ITEM_R1_C1 = blockState4;
    public static Item ITEM_R2_C1 = blockState5;
    public static Item ITEM_R3_C1 = blockState6;
    public static Item ITEM_R4_C1 = blockState7;
    public static Item ITEM_R1_C2 = blockState8;
    public static Item ITEM_R2_C2 = blockState9;
    public static Item ITEM_R3_C2 = blockState10;
    public static Item ITEM_R4_C2 = blockState11;
    public static Item ITEM_R1_C3 = blockState12;
    public static Item ITEM_R2_C3 = blockState13;
    public static Item ITEM_R3_C3 = blockState14;
    public static Item ITEM_R4_C3 = blockState15;
    public static Item ITEM_R1_C4 = blockState16;
    public static Item ITEM_R2_C4 = blockState17;
    public static Item ITEM_R3_C4 = blockState18;
    public static Item ITEM_R4_C4 = blockState19;
    // Items that recipes and the smelting table name but the table above does not hold (icons unknown).
    public static Item BUCKET = new Item(66);
    public static Item BED = new Item(67);
    public static Item PAPER = new Item(68);
    public static Item SUGAR_CANE = new Item(69);
    public static Item CLAY_BALL = new Item(70);
    public static Item BRICK = new Item(71);

    /**
     * Holds the shifted value, which is the registry slot, not the constructor argument.
     */
    public final int id;
    /**
     * Reported by getStackSize. Because it is protected, subclasses can overwrite it.
     */
    protected int stackSize = 64;
    // Durability (damage a stack takes before one item breaks).
    protected int stackDepth = 32;
    // Icon index in the item sheet (16 per row), set by the static block above.
    protected int maxDamage;

    /**
     * Registration happens here, so each subclass instance is stored in its slot before the
     * subclass constructor body runs.
     */
    protected Item(int id) {
        this.id = id + 256;
        // A taken slot is reported, then overwritten by this item.
        if (registry[id + 256] != null) {
            // Arguments are evaluated inner first. appendInt adds the unshifted argument to a
            // builder seeded with a decoded prefix, toStringOf turns it into text, and printLine
            // writes it to System.out. The first collision links all three helpers. A linking
            // failure is thrown from here, which stops construction before the slot is
            // overwritten.
            printLine(System.out, toStringOf(appendInt(new StringBuilder(StringDecoderA.decodeA("")), id)));
        }

        // This runs last, so on a collision the newer item replaces the older one in the slot,
        // while static fields that held the older object still hold it.
        registry[id + 256] = this;
    }

    /**
     * Final and returns this, so a call can be chained onto construction, as in new
     * Item(n).setMaxDamage(i).
     */
    public final Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public final int getMaxDamage() {
        return maxDamage;
    }

    /**
     * Returns false without touching the world. Subclasses that act on blocks override it.
     */
    public boolean useOnBlock(Tile tile, World world, int x, int y, int z, int face) {
        return false;
    }

    /**
     * Returns 1 for every block unless a subclass overrides it.
     */
    public float getStrengthVsBlock(Block block) {
        return 1;
    }

    /**
     * Returns the stack object it was given, so a caller that replaces its stack with the result
     * keeps the same one.
     */
    public Tile onRightClick(Tile stack, World world, PlayerEntity player) {
        return stack;
    }

    public final int getStackSize() {
        return stackSize;
    }

    public final int getStackDepth() {
        return stackDepth;
    }

    /**
     * Empty by default, so a subclass overrides only the hooks it needs.
     */
    public void onStart(Tile stack) {
    }

    public void onEnd(Tile stack) {
    }

    /**
     * Returns 1 here regardless of stackSize, which getStackSize reports separately as 64.
     */
    public int getStackLimit() {
        return 1;
    }

    /**
     * A plain item reports every block as not harvestable.
     */
    public boolean canHarvest(Block block) {
        return false;
    }

    // Bootstrap methods: each binds a virtual method, found by decoded class and method names, to a cached constant call site.
    private static Object virtualSite0(Object boot, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // All three bootstraps share the cache, created on first use, and each has its own slot
        // (0, 1 or 2). A repeated call for the same bootstrap returns the cached site instead of
        // looking up the method again. The boot and name parameters are not read; the target
        // depends only on the decoded names.
        if (cache == null) {
            cache = new Object[3];
        }
        if (cache[0] == null) {
            // The call-site type starts with the receiver, which findVirtual adds back itself, so
            // the lookup drops it and asType restores it. For a type (A, int) returning B, the
            // lookup uses (int)B, findVirtual yields (R, int)B for the found class R, and asType
            // adapts that back to (A, int)B.
            cache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decodeA("")), StringDecoderA.decodeA(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return cache[0];
    }

    private static Object virtualSite1(Object boot, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (cache == null) {
            cache = new Object[3];
        }
        if (cache[1] == null) {
            // Same steps as virtualSite0, using slot 1 and StringDecoderB's names.
            cache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decodeB("")), StringDecoderB.decodeB(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return cache[1];
    }

    private static Object virtualSite2(Object boot, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (cache == null) {
            cache = new Object[3];
        }
        if (cache[2] == null) {
            // Same steps as virtualSite0, using slot 2 and StringDecoderC's names.
            cache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return cache[2];
    }

    /**
     * On first call, links cell 0. printLineHandle supplies the bootstrap, CallLinkage.site runs
     * it with this class's lookup, a name and the (PrintStream, String)void type, and keep
     * publishes the result. A LinkageError is stored in the cell instead, so every later call
     * rethrows it without linking again.
     */
    private static void printLine(PrintStream p0, String p1) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(printLineHandle(), MethodHandles.lookup(), "", printLineType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }
        // invokeExact requires the target's type to be exactly (PrintStream, String)void, which
        // site has already checked. Anything the target throws is rethrown unchanged through pass.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Resolves once the static method of Item with type (Object, String, MethodType)Object that
     * serves as the bootstrap. A reflective failure is converted by failure, so the cell holds a
     * LinkageError rather than a checked exception.
     */
    private static MethodHandle printLineHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Item.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    /**
     * Matches the order in which site passes the bootstrap arguments: the lookup as Object, the
     * name, then the call-site type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType printLineType() {
        Class<?>[] parameters = { PrintStream.class, String.class };
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Same linking scheme as printLine, on cells 2 (site) and 3 (bootstrap handle), for type
     * (StringBuilder)String. The cast on the result is required, because invokeExact needs the
     * String return type to match exactly.
     */
    private static String toStringOf(StringBuilder p0) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(toStringHandle(), MethodHandles.lookup(), "", toStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle toStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(Item.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType toStringType() {
        Class<?>[] parameters = { StringBuilder.class };
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Uses cells 4 and 5. The int is passed unboxed, because invokeExact uses the exact
     * (StringBuilder, int)StringBuilder type.
     */
    private static StringBuilder appendInt(StringBuilder p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodHandle appendIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(Item.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType appendIntType() {
        Class<?>[] parameters = { StringBuilder.class, int.class };
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Created by whichever bootstrap runs first. volatile makes the array reference written by one
     * thread visible to others.
     */
    private static transient volatile Object[] cache;

    // Holds a linked call site or handle per cell, or the error that linking raised.
    private static final class CallLinkage {

        /**
         * keep is called either with a value and a null error or with a null value and an error,
         * never with both set.
         */
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * One slot per linked object: even indices hold call sites and odd indices the bootstrap
         * handles that build them (0 and 1 for printLine, 2 and 3 for toStringOf, 4 and 5 for
         * appendInt).
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(6);

        /**
         * compareAndSet from null means the first entry stored for a cell wins, and reading the
         * cell back returns that winner even when this call's entry lost. If two threads link cell
         * 0 at once and one fails, whichever stored first decides what both of them see.
         */
        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a cell that failed to link never retries.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Invokes the bootstrap with (lookup, name, type) and accepts only a CallSite whose target
         * type equals arguments[2], the requested type, so later invokeExact calls match. Errors
         * pass through as they are. Any other throwable, including the ClassCastException and
         * WrongMethodTypeException raised here, is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError. A cause that is already a
         * LinkageError is returned unchanged; otherwise IncompatibleClassChangeError is the
         * default, replaced by IllegalAccessError, NoSuchMethodError or NoSuchFieldError according
         * to the exception's type. For example, a NoSuchMethodException with no cause becomes a
         * NoSuchMethodError carrying its message, with the exception itself as cause.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
