/*
 * Builds one shared list of grid rules and answers lookups against it: each rule is a
 * PatternMatcher holding a width, a height, a row-major array of type ids and the Tile it yields.
 * The private constructor fills the list, partly through four writer objects that are handed the
 * registry and partly through addRule calls, then sorts it with ZeroComparator3 and sends a string
 * built from the rule count to System.out. findRule walks the sorted list and returns the Tile of
 * the first rule whose check accepts the given id array. Many calls here go through small static
 * wrappers. Each wrapper links a CallSite once, stores it in its own LinkageCell slot and runs its
 * target with invokeExact, while the bootstrap methods resolve targets from decoded class and
 * method names and cache them in callSiteCache.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class PatternRegistry {

	/**
	 * Created during class initialisation, so the whole rule list, including the sort and the
	 * printed count, is built the first time PatternRegistry is used; an exception escaping the
	 * constructor makes that class initialisation fail.
	 */
	private static final PatternRegistry instance = new PatternRegistry();

	/**
	 * Hands out the one registry built above; with a private constructor there is no other way to
	 * get an instance.
	 */
	public static final PatternRegistry getInstance() {
		return instance;
	}

	/**
	 * Raw list of PatternMatcher objects, appended to by addRule and read by index in findRule.
	 * After sortRules30 its order decides which rule wins when several match. As an instance-field
	 * initialiser it runs before the constructor body, so the list exists before the first writer
	 * or addRule call.
	 */
	private List rules = new ArrayList();

	/**
	 * The steps run strictly in written order, and the rule set is complete only after the last
	 * addRule. A rule added after sortRules30 would stay unsorted at the end of the list.
	 */
	private PatternRegistry() {
		// Passes a new ConstantTableWriter and this half-built registry to the call site in cell
		// 0, typed (ConstantTableWriter, PatternRegistry) void. getInstance() would still return
		// null at this point, since instance is assigned only after this constructor returns.
		emitConstantTable(new ConstantTableWriter(), this);
		// Same linking scheme with cell 2 and an ExtendedTableWriter; a LinkageError or any
		// exception from the target leaves the constructor and so fails class initialisation.
		emitExtendedTable(new ExtendedTableWriter(), this);
		// Third writer step, linked through cell 4; it runs before any addRule call below, so
		// anything it appends sits ahead of those rules until the sort.
		writeEntries(new EntryWriter(), this);
		// Argument layout for addRule: the result Tile, then pattern rows as separate Strings,
		// then alternating key Character and Item or Block values. Here three rows use keys X, Y
		// and #, mapped to two mushroom blocks and BOWL.
		addRule(new Tile(Item.MUSHROOM_STEW), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar3('X'), Block.BROWN_MUSHROOM, boxChar4('Y'), Block.RED_MUSHROOM, boxChar5('#'), Item.BOWL);
		// Same result as the previous rule, but the Blocks for X and Y are swapped, so cells keyed
		// X hold RED_MUSHROOM's id here and BROWN_MUSHROOM's id there.
		addRule(new Tile(Item.MUSHROOM_STEW), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar6('X'), Block.RED_MUSHROOM, boxChar7('Y'), Block.BROWN_MUSHROOM, boxChar8('#'), Item.BOWL);
		// A single key # mapped to WOOD_PLANKS; every other character in these rows becomes -1 in
		// the stored pattern.
		addRule(new Tile(Block.DIAMOND_ORE), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar9('#'), Block.WOOD_PLANKS);
		// Only one row is passed, so this rule's height is 1 and its width is that row's length.
		addRule(new Tile(Item.BUCKET), StringDecoderA.decode(""), boxChar10('#'), Block.DIRT);
		addRule(new Tile(Block.FARMLAND), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar11('#'), Block.WOOD_PLANKS);
		addRule(new Tile(Block.PUMPKIN), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar12('#'), Block.COBBLESTONE);
		// Two rows, so height is 2 and the pattern holds twice the row length in cells.
		addRule(new Tile(Block.SNOW_BLOCK), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar13('#'), Block.WOOD_PLANKS);
		// Fourth writer step, through cell 18, placed between the two groups of addRule calls; its
		// position decides where anything it appends falls in the list before sorting.
		writeGrid14(new GridWriter(), this);
		// From here on Tile gets a second int argument; addRule stores the Tile exactly as given
		// and never reads it.
		addRule(new Tile(Block.WOOL, 1), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar15('#'), Item.STRING);
		addRule(new Tile(Block.BOOKSHELF, 1), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar16('X'), Item.BOOK, boxChar17('#'), Block.SAND);
		// One row with # mapped to COBBLESTONE; the Tile is built from SLAB and 3.
		addRule(new Tile(Block.SLAB, 3), StringDecoderA.decode(""), boxChar18('#'), Block.COBBLESTONE);
		addRule(new Tile(Block.WOOD_PLANKS, 4), StringDecoderA.decode(""), boxChar19('#'), Block.LOG);
		addRule(new Tile(Block.BOOKSHELF, 4), StringDecoderA.decode(""), boxChar20('#'), Block.DIRT);
		addRule(new Tile(Item.STICK, 4), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar21('#'), Block.WOOD_PLANKS);
		// Two keys on two rows: X takes COAL's id and # takes STICK's id, while any other
		// character in the rows maps to -1.
		addRule(new Tile(Block.FIRE, 4), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar22('X'), Item.COAL, boxChar23('#'), Item.STICK);
		addRule(new Tile(Item.BOWL, 4), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar24('#'), Block.WOOD_PLANKS);
		// Keys need not be #, X or Y: A and B map to IRON_INGOT and FLINT. Any Character works,
		// because the key map uses the boxed character.
		addRule(new Tile(Item.FLINT_AND_STEEL, 1), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar25('A'), Item.IRON_INGOT, boxChar26('B'), Item.FLINT);
		addRule(new Tile(Item.PAPER, 1), StringDecoderA.decode(""), boxChar27('#'), Item.SUGAR_CANE);
		// Key pairs can come in any order, here # before X; each cell's id depends only on the
		// finished map, not on the order of the pairs.
		addRule(new Tile(Item.BED, 1), StringDecoderA.decode(""), StringDecoderA.decode(""), StringDecoderA.decode(""), boxChar28('#'), Block.WOOD_PLANKS, boxChar29('X'), Block.WOOL);
		// Reorders the rules with ZeroComparator3 through a (List, Comparator) void call site in
		// cell 35. findRule scans in the resulting order, so this decides which rule wins when
		// patterns overlap.
		sortRules30(rules, new ZeroComparator3());
		// Evaluation runs inside out. The rule count goes through intToString34 and seeds a
		// StringBuilder, a decoded suffix is appended and the text is built. printLine31 then
		// receives System.out and that text.
		printLine31(System.out, buildString32(append33(new StringBuilder(intToString34(rules.size())), StringDecoderA.decode(""))));
	}

	/**
	 * Turns one rule description into a PatternMatcher appended to rules. rule[0] is either a
	 * String[] of rows, or the first of several leading String rows, followed by Character and
	 * Item or Block pairs. An empty rule array fails at rule[0] with
	 * ArrayIndexOutOfBoundsException. A non-Character where a key belongs throws
	 * ClassCastException, and a final key with no value fails at rule[idx + 1].
	 */
	final void addRule(Tile tile, Object... rule) {
		// idx is the read position in rule; after the row phase it points at the first key.
		int idx = 0;
		String fullKeys = "";
		int width = 0;
		int height = 0;
		// String[] form: all rows come from rule[0], so idx advances by exactly one no matter how
		// many rows the array holds.
		if (rule[0] instanceof String[]) {
			idx++;
			String[] pattern = (String[]) rule[0];
			for (int lx = 0; lx < pattern.length; lx++) {
				String line = pattern[lx];
				// height counts rows, one per pattern entry.
				height++;
				// width is overwritten on every row, so it ends as the last row's length. Rows
				// must all share that length for cell i to line up with fullKeys. Example: rows
				// "ab" and "cd" give width 2, height 2 and fullKeys "abcd".
				width = length35(line);
				// Rows are joined with no separator into one row-major string, rebuilt through a
				// new StringBuilder for each row.
				fullKeys = buildString36(append37(new StringBuilder(valueOf38(fullKeys)), line));
			}
		} else
			while (rule[idx] instanceof String) {
				// Separate-String form: consumes consecutive Strings until the first non-String,
				// which must be the first key. The loop has no bounds check of its own, so at
				// least one key pair must follow the rows or reading rule[idx] runs past the end.
				String line = (String) rule[idx++];
				height++;
				// Same width rule as the array form: the last row's length wins.
				width = length39(line);
				fullKeys = buildString40(append41(new StringBuilder(valueOf42(fullKeys)), line));
			}
		// Maps each key Character to a type id. Putting a repeated key replaces the earlier id, so
		// the last pair for that key wins.
		HashMap keyMapping = new HashMap();
		// Steps two at a time from the first key to the end of rule, taking each key and its value
		// together.
		for (; idx < rule.length; idx += 2) {
			Character key = (Character) rule[idx];
			// typeId stays 0 when the value is neither Item nor Block, so such a key still counts
			// as present and its cells get 0 rather than -1.
			int typeId = 0;
			if (rule[idx + 1] instanceof Item)
				typeId = ((Item) rule[idx + 1]).id;
			else if (rule[idx + 1] instanceof Block)
				typeId = ((Block) rule[idx + 1]).id;
			// The call site in cell 55 receives the map, the key and the boxed id; its return
			// value is ignored.
			mapPut43(keyMapping, key, boxInt44(typeId));
		}

		// Holds width * height cells in row-major order; with no rows both are 0 and the array is
		// empty.
		int[] rulePattern = new int[width * height];
		for (int i = 0; i < width * height; i++) {
			// charAt relies on fullKeys holding width * height characters, which is true when
			// every row has the last row's length.
			char rawKey = charAt45(fullKeys, i);
			// Cells whose character is a key get that key's id, and all others get -1. Example:
			// rows "#." and "##" with # mapped to id 5 give fullKeys "#.##" and pattern {5, -1, 5,
			// 5}.
			if (mapContainsKey46(keyMapping, boxChar47(rawKey)))
				rulePattern[i] = unboxInt48((Integer) mapGet49(keyMapping, boxChar50(rawKey)));
			else
				rulePattern[i] = -1;
		}
		// The Tile is stored untouched alongside width, height and the id array, at the end of the
		// list.
		rules.add(new PatternMatcher(width, height, rulePattern, tile));
	}

	/**
	 * Returns the Tile of the first rule, in list order, that the matches51 call site accepts for
	 * pattern, or null when none does or the list is empty. What counts as a match is decided by
	 * the target linked in cell 69.
	 */
	public final Tile findRule(int[] pattern) {
		for (int i = 0; i < rules.size(); i++) {
			PatternMatcher rule;
			// The assignment inside the condition keeps the current rule so ruleTile52 can read
			// its Tile as soon as it matches.
			if (matches51(rule = (PatternMatcher) rules.get(i), pattern))
				return ruleTile52(rule);
		}

		// null tells the caller that no rule matched; callers must check for it before using the
		// result.
		return null;
	}

	/**
	 * Shared by every bootstrapVirtual and bootstrapStatic method: twenty slots, indexed by the
	 * number in each method's name. Each slot holds a ConstantCallSite once built, and later calls
	 * return it unchanged.
	 */
	private static transient volatile Object[] callSiteCache;

	// Bootstrap methods for the dynamic call sites; each caches its call site in its own slot.
	private static Object bootstrapVirtual19(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		// The array is created by whichever bootstrap method runs first and reused by the rest.
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		// A slot is built only while empty; the lookup and name arguments are never read, and this
		// class's own lookup is used for resolution.
		if(callSiteCache[19] == null)
		{
			// findVirtual supplies the receiver from the class, so the site type with its first
			// parameter dropped is the method's own type. asType then adapts the handle back to
			// the full site type, receiver first. Example: a site typed (StringBuilder, String)
			// StringBuilder would look up a method typed (String) StringBuilder.
			callSiteCache[19] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		// Returns the cached ConstantCallSite, whose target cannot change once it is set.
		return callSiteCache[19];
	}

	/**
	 * Virtual bootstrap for slot 11, with class and method names from StringDecoderA; otherwise
	 * identical to slot 19.
	 */
	private static Object bootstrapVirtual11(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[11] == null)
		{
			callSiteCache[11] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[11];
	}

	/**
	 * Virtual bootstrap for slot 15, also resolved through StringDecoderA names.
	 */
	private static Object bootstrapVirtual15(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[15] == null)
		{
			callSiteCache[15] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[15];
	}

	/**
	 * Virtual bootstrap for slot 1; the class and method names come from StringDecoderB instead.
	 */
	private static Object bootstrapVirtual1(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[1] == null)
		{
			callSiteCache[1] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[1];
	}

	/**
	 * Static bootstrap for slot 13. findStatic takes the whole site type, since there is no
	 * receiver to drop, and asType with that same type leaves the handle's type as found.
	 */
	private static Object bootstrapStatic13(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[13] == null)
		{
			callSiteCache[13] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findStatic(
							Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type).asType(type));
		}
		return callSiteCache[13];
	}

	/**
	 * Virtual bootstrap for slot 12, resolved through StringDecoderC names.
	 */
	private static Object bootstrapVirtual12(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[12] == null)
		{
			callSiteCache[12] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[12];
	}

	/**
	 * Static bootstrap for slot 5, using StringDecoderB names and the full site type.
	 */
	private static Object bootstrapStatic5(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[5] == null)
		{
			callSiteCache[5] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findStatic(
							Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type).asType(type));
		}
		return callSiteCache[5];
	}

	/**
	 * Static bootstrap for slot 18; its class and method names come from StringTable.
	 */
	private static Object bootstrapStatic18(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[18] == null)
		{
			callSiteCache[18] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findStatic(
							Class.forName(StringTable.decode("")),
							StringTable.decode(""),
							type).asType(type));
		}
		return callSiteCache[18];
	}

	/**
	 * Virtual bootstrap for slot 7, using StringTable names, with the receiver dropped before
	 * lookup.
	 */
	private static Object bootstrapVirtual7(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[7] == null)
		{
			callSiteCache[7] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringTable.decode("")),
							StringTable.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[7];
	}

	/**
	 * Virtual bootstrap for slot 17, also resolved through StringTable names.
	 */
	private static Object bootstrapVirtual17(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[17] == null)
		{
			callSiteCache[17] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringTable.decode("")),
							StringTable.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[17];
	}

	/**
	 * Virtual bootstrap for slot 4 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual4(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[4] == null)
		{
			callSiteCache[4] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	/**
	 * Virtual bootstrap for slot 9 with StringDecoderA names.
	 */
	private static Object bootstrapVirtual9(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[9] == null)
		{
			callSiteCache[9] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[9];
	}

	/**
	 * Virtual bootstrap for slot 10 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual10(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[10] == null)
		{
			callSiteCache[10] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[10];
	}

	/**
	 * Virtual bootstrap for slot 16 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual16(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[16] == null)
		{
			callSiteCache[16] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[16];
	}

	/**
	 * Virtual bootstrap for slot 3 with StringDecoderB names.
	 */
	private static Object bootstrapVirtual3(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[3] == null)
		{
			callSiteCache[3] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderB.decode("")),
							StringDecoderB.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[3];
	}

	/**
	 * Virtual bootstrap for slot 0 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual0(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[0] == null)
		{
			callSiteCache[0] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[0];
	}

	/**
	 * Static bootstrap for slot 8 with StringDecoderA names.
	 */
	private static Object bootstrapStatic8(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[8] == null)
		{
			callSiteCache[8] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findStatic(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type).asType(type));
		}
		return callSiteCache[8];
	}

	/**
	 * Virtual bootstrap for slot 6 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual6(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[6] == null)
		{
			callSiteCache[6] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[6];
	}

	/**
	 * Static bootstrap for slot 2 with StringDecoderA names.
	 */
	private static Object bootstrapStatic2(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[2] == null)
		{
			callSiteCache[2] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findStatic(
							Class.forName(StringDecoderA.decode("")),
							StringDecoderA.decode(""),
							type).asType(type));
		}
		return callSiteCache[2];
	}

	/**
	 * Virtual bootstrap for slot 14 with StringDecoderC names.
	 */
	private static Object bootstrapVirtual14(Object lookup, String name, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if(callSiteCache == null) {
			callSiteCache = new Object[20];
		}
		if(callSiteCache[14] == null)
		{
			callSiteCache[14] = new java.lang.invoke.ConstantCallSite(
					java.lang.invoke.MethodHandles.lookup().findVirtual(
							Class.forName(StringDecoderC.decode("")),
							StringDecoderC.decode(""),
							type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[14];
	}

	/**
	 * Links cell 0 on first use. bootstrapHandle0 gives the bootstrap handle, and LinkageCell.site
	 * calls it with this class's lookup, an empty name and siteType1. A LinkageError from linking
	 * is stored as well, so every later call rethrows that same error instead of trying again.
	 */
	private static void emitConstantTable(ConstantTableWriter writer, PatternRegistry registry) {
		LinkageCell cell = LinkageCell.cells.get(0);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(0, LinkageCell.site((MethodHandle) bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(0, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(writer, registry);
		} catch(Throwable throwable) {
			// Anything the target throws, checked or not, leaves unchanged through pass.
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Finds a static method of this class with the bootstrap signature (Object, String,
	 * MethodType) Object and keeps it in cell 1. A reflective failure becomes a LinkageError
	 * through failure, so the cell holds either a handle or an error.
	 */
	private static MethodHandle bootstrapHandle0() {
		LinkageCell cell = LinkageCell.cells.get(1);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(1, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(1, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * The signature used by every bootstrap-handle lookup here; it matches the parameter and
	 * return types of the bootstrapVirtual and bootstrapStatic methods.
	 */
	private static MethodType siteType0() {
		Class parameters[] = { Object.class, String.class, MethodType.class, };
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Site type for emitConstantTable. LinkageCell.site rejects a CallSite whose target type
	 * differs from it, and invokeExact needs the (writer, registry) void call to match it exactly.
	 */
	private static MethodType siteType1() {
		Class parameters[] = { ConstantTableWriter.class, PatternRegistry.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Same scheme as emitConstantTable, with the call site in cell 2 and the bootstrap handle in
	 * cell 3.
	 */
	private static void emitExtendedTable(ExtendedTableWriter writer, PatternRegistry registry) {
		LinkageCell cell = LinkageCell.cells.get(2);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(2, LinkageCell.site((MethodHandle) bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(2, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(writer, registry);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Keeps the bootstrap handle for emitExtendedTable in cell 3, with the same lookup and error
	 * mapping as bootstrapHandle0.
	 */
	private static MethodHandle bootstrapHandle1() {
		LinkageCell cell = LinkageCell.cells.get(3);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(3, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(3, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(3, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * ExtendedTableWriter takes the first slot so the site type matches the arguments
	 * emitExtendedTable passes.
	 */
	private static MethodType siteType2() {
		Class parameters[] = { ExtendedTableWriter.class, PatternRegistry.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call site in cell 4 for the EntryWriter step; the handle comes from cell 5.
	 */
	private static void writeEntries(EntryWriter writer, PatternRegistry registry) {
		LinkageCell cell = LinkageCell.cells.get(4);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(4, LinkageCell.site((MethodHandle) bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(4, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(writer, registry);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for writeEntries, kept in cell 5.
	 */
	private static MethodHandle bootstrapHandle2() {
		LinkageCell cell = LinkageCell.cells.get(5);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(5, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(5, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(5, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Site type (EntryWriter, PatternRegistry) void, checked against the linked target before the
	 * site is kept.
	 */
	private static MethodType siteType3() {
		Class parameters[] = { EntryWriter.class, PatternRegistry.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call site in cell 6, typed (char) Character and used for the X key of the first
	 * MUSHROOM_STEW rule. The cast on the result gives the invokeExact call the type (char)
	 * Character, which must equal the target's type or WrongMethodTypeException is thrown.
	 */
	private static Character boxChar3(char value) {
		LinkageCell cell = LinkageCell.cells.get(6);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(6, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(6, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle kept in cell 7 and shared by every boxChar wrapper. Each wrapper still
	 * links and keeps its own call site in its own cell.
	 */
	private static MethodHandle bootstrapHandle3() {
		LinkageCell cell = LinkageCell.cells.get(7);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(7, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(7, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(7, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * One char in, a Character out: the type every boxChar site is checked against.
	 */
	private static MethodType siteType4() {
		Class parameters[] = { char.class, };
		return MethodType.methodType(Character.class, parameters);
	}

	/**
	 * Cell 8, giving the Y key of the first MUSHROOM_STEW rule.
	 */
	private static Character boxChar4(char value) {
		LinkageCell cell = LinkageCell.cells.get(8);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(8, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(8, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 9, giving the # key, mapped to BOWL, of the first MUSHROOM_STEW rule.
	 */
	private static Character boxChar5(char value) {
		LinkageCell cell = LinkageCell.cells.get(9);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(9, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(9, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 10, for the X key of the second MUSHROOM_STEW rule; it links separately from cell 6
	 * even though the argument is the same.
	 */
	private static Character boxChar6(char value) {
		LinkageCell cell = LinkageCell.cells.get(10);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(10, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(10, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 11, for Y in the second MUSHROOM_STEW rule.
	 */
	private static Character boxChar7(char value) {
		LinkageCell cell = LinkageCell.cells.get(11);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(11, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(11, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 12, for # in the second MUSHROOM_STEW rule.
	 */
	private static Character boxChar8(char value) {
		LinkageCell cell = LinkageCell.cells.get(12);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(12, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(12, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 13, for the # key of the DIAMOND_ORE rule.
	 */
	private static Character boxChar9(char value) {
		LinkageCell cell = LinkageCell.cells.get(13);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(13, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(13, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 14, for the # key of the one-row BUCKET rule.
	 */
	private static Character boxChar10(char value) {
		LinkageCell cell = LinkageCell.cells.get(14);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(14, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(14, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 15, for the # key of the FARMLAND rule.
	 */
	private static Character boxChar11(char value) {
		LinkageCell cell = LinkageCell.cells.get(15);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(15, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(15, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 16, for the # key of the PUMPKIN rule.
	 */
	private static Character boxChar12(char value) {
		LinkageCell cell = LinkageCell.cells.get(16);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(16, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(16, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 17, for the # key of the SNOW_BLOCK rule.
	 */
	private static Character boxChar13(char value) {
		LinkageCell cell = LinkageCell.cells.get(17);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(17, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(17, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Fourth writer call site, in cell 18, typed (GridWriter, PatternRegistry) void; its bootstrap
	 * handle sits in cell 19.
	 */
	private static void writeGrid14(GridWriter writer, PatternRegistry registry) {
		LinkageCell cell = LinkageCell.cells.get(18);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(18, LinkageCell.site((MethodHandle) bootstrapHandle4(), MethodHandles.lookup(), "", siteType5()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(18, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(writer, registry);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for writeGrid14, kept in cell 19.
	 */
	private static MethodHandle bootstrapHandle4() {
		LinkageCell cell = LinkageCell.cells.get(19);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(19, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(19, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(19, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * GridWriter first and the registry second, matching the arguments writeGrid14 passes to
	 * invokeExact.
	 */
	private static MethodType siteType5() {
		Class parameters[] = { GridWriter.class, PatternRegistry.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 20, for the # key of the WOOL rule.
	 */
	private static Character boxChar15(char value) {
		LinkageCell cell = LinkageCell.cells.get(20);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(20, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(20, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 21, for the X key of the first BOOKSHELF rule.
	 */
	private static Character boxChar16(char value) {
		LinkageCell cell = LinkageCell.cells.get(21);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(21, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(21, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 22, for the # key of that same BOOKSHELF rule.
	 */
	private static Character boxChar17(char value) {
		LinkageCell cell = LinkageCell.cells.get(22);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(22, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(22, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 23, for the # key of the SLAB rule.
	 */
	private static Character boxChar18(char value) {
		LinkageCell cell = LinkageCell.cells.get(23);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(23, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(23, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 24, for the # key of the WOOD_PLANKS rule.
	 */
	private static Character boxChar19(char value) {
		LinkageCell cell = LinkageCell.cells.get(24);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(24, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(24, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 25, for the # key of the second BOOKSHELF rule.
	 */
	private static Character boxChar20(char value) {
		LinkageCell cell = LinkageCell.cells.get(25);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(25, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(25, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 26, for the # key of the STICK rule.
	 */
	private static Character boxChar21(char value) {
		LinkageCell cell = LinkageCell.cells.get(26);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(26, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(26, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 27, for the X key of the FIRE rule.
	 */
	private static Character boxChar22(char value) {
		LinkageCell cell = LinkageCell.cells.get(27);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(27, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(27, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 28, for the # key of the FIRE rule.
	 */
	private static Character boxChar23(char value) {
		LinkageCell cell = LinkageCell.cells.get(28);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(28, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(28, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 29, for the # key of the BOWL rule.
	 */
	private static Character boxChar24(char value) {
		LinkageCell cell = LinkageCell.cells.get(29);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(29, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(29, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 30, for the A key of the FLINT_AND_STEEL rule.
	 */
	private static Character boxChar25(char value) {
		LinkageCell cell = LinkageCell.cells.get(30);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(30, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(30, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 31, for the B key of the FLINT_AND_STEEL rule.
	 */
	private static Character boxChar26(char value) {
		LinkageCell cell = LinkageCell.cells.get(31);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(31, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(31, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 32, for the # key of the PAPER rule.
	 */
	private static Character boxChar27(char value) {
		LinkageCell cell = LinkageCell.cells.get(32);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(32, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(32, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 33, for the # key of the BED rule.
	 */
	private static Character boxChar28(char value) {
		LinkageCell cell = LinkageCell.cells.get(33);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(33, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(33, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 34, for the X key of the BED rule: the last key before sorting.
	 */
	private static Character boxChar29(char value) {
		LinkageCell cell = LinkageCell.cells.get(34);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(34, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(34, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Call site in cell 35 that receives the rule list and ZeroComparator3; whatever order it
	 * leaves is the order findRule scans.
	 */
	private static void sortRules30(List list, Comparator comparator) {
		LinkageCell cell = LinkageCell.cells.get(35);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(35, LinkageCell.site((MethodHandle) bootstrapHandle5(), MethodHandles.lookup(), "", siteType6()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(35, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(list, comparator);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for sortRules30, kept in cell 36.
	 */
	private static MethodHandle bootstrapHandle5() {
		LinkageCell cell = LinkageCell.cells.get(36);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(36, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(36, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(36, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (List, Comparator) void: the raw list and comparator types must match exactly for
	 * invokeExact.
	 */
	private static MethodType siteType6() {
		Class parameters[] = { List.class, Comparator.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call site in cell 37 that receives System.out and the count text built at the end of the
	 * constructor.
	 */
	private static void printLine31(PrintStream out, String text) {
		LinkageCell cell = LinkageCell.cells.get(37);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(37, LinkageCell.site((MethodHandle) bootstrapHandle6(), MethodHandles.lookup(), "", siteType7()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(37, null, err);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(out, text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for printLine31, kept in cell 38.
	 */
	private static MethodHandle bootstrapHandle6() {
		LinkageCell cell = LinkageCell.cells.get(38);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(38, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(38, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(38, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (PrintStream, String) void, the shape of the single print call in the constructor.
	 */
	private static MethodType siteType7() {
		Class parameters[] = { PrintStream.class, String.class, };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 39, typed (StringBuilder) String; turns the count builder into the text passed to
	 * printLine31.
	 */
	private static String buildString32(StringBuilder builder) {
		LinkageCell cell = LinkageCell.cells.get(39);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(39, LinkageCell.site((MethodHandle) bootstrapHandle7(), MethodHandles.lookup(), "", siteType8()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(39, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(builder);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle in cell 40, shared by buildString32, buildString36 and buildString40; each
	 * of those still links its own site.
	 */
	private static MethodHandle bootstrapHandle7() {
		LinkageCell cell = LinkageCell.cells.get(40);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(40, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(40, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(40, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * One StringBuilder in, a String out, for all three buildString sites.
	 */
	private static MethodType siteType8() {
		Class parameters[] = { StringBuilder.class, };
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 41, typed (StringBuilder, String) StringBuilder; adds the decoded suffix to the count
	 * text.
	 */
	private static StringBuilder append33(StringBuilder builder, String text) {
		LinkageCell cell = LinkageCell.cells.get(41);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(41, LinkageCell.site((MethodHandle) bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(41, null, err);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(builder, text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle in cell 42, shared by append33, append37 and append41.
	 */
	private static MethodHandle bootstrapHandle8() {
		LinkageCell cell = LinkageCell.cells.get(42);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(42, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(42, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(42, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType9() {
		Class parameters[] = { StringBuilder.class, String.class, };
		return MethodType.methodType(StringBuilder.class, parameters);
	}

	/**
	 * Cell 43, typed (int) String; turns rules.size() into the text that seeds the count builder.
	 */
	private static String intToString34(int value) {
		LinkageCell cell = LinkageCell.cells.get(43);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(43, LinkageCell.site((MethodHandle) bootstrapHandle9(), MethodHandles.lookup(), "", siteType10()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(43, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for intToString34, kept in cell 44.
	 */
	private static MethodHandle bootstrapHandle9() {
		LinkageCell cell = LinkageCell.cells.get(44);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(44, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(44, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(44, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Takes a primitive int, so rules.size() is passed without boxing.
	 */
	private static MethodType siteType10() {
		Class parameters[] = { int.class, };
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 45, typed (String) int; gives the row width in the String[] branch of addRule.
	 */
	private static int length35(String text) {
		LinkageCell cell = LinkageCell.cells.get(45);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(45, LinkageCell.site((MethodHandle) bootstrapHandle10(), MethodHandles.lookup(), "", siteType11()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(45, null, err);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle in cell 46, shared by length35 and length39.
	 */
	private static MethodHandle bootstrapHandle10() {
		LinkageCell cell = LinkageCell.cells.get(46);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(46, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(46, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(46, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType11() {
		Class parameters[] = { String.class, };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 47; yields the new fullKeys after each row in the String[] branch of addRule.
	 */
	private static String buildString36(StringBuilder builder) {
		LinkageCell cell = LinkageCell.cells.get(47);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(47, LinkageCell.site((MethodHandle) bootstrapHandle7(), MethodHandles.lookup(), "", siteType8()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(47, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(builder);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 48; adds one row to the builder in the String[] branch.
	 */
	private static StringBuilder append37(StringBuilder builder, String text) {
		LinkageCell cell = LinkageCell.cells.get(48);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(48, LinkageCell.site((MethodHandle) bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(48, null, err);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(builder, text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 49, typed (Object) String; addRule passes fullKeys, and the parameter is declared
	 * Object so the call's type matches siteType12 exactly.
	 */
	private static String valueOf38(Object value) {
		LinkageCell cell = LinkageCell.cells.get(49);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(49, LinkageCell.site((MethodHandle) bootstrapHandle11(), MethodHandles.lookup(), "", siteType12()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(49, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle in cell 50, shared by valueOf38 and valueOf42.
	 */
	private static MethodHandle bootstrapHandle11() {
		LinkageCell cell = LinkageCell.cells.get(50);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(50, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(50, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(50, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType12() {
		Class parameters[] = { Object.class, };
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 51; gives the row width in the separate-String branch of addRule.
	 */
	private static int length39(String text) {
		LinkageCell cell = LinkageCell.cells.get(51);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(51, LinkageCell.site((MethodHandle) bootstrapHandle10(), MethodHandles.lookup(), "", siteType11()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(51, null, err);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 52; yields the new fullKeys in the separate-String branch.
	 */
	private static String buildString40(StringBuilder builder) {
		LinkageCell cell = LinkageCell.cells.get(52);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(52, LinkageCell.site((MethodHandle) bootstrapHandle7(), MethodHandles.lookup(), "", siteType8()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(52, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(builder);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 53; adds a row in the separate-String branch.
	 */
	private static StringBuilder append41(StringBuilder builder, String text) {
		LinkageCell cell = LinkageCell.cells.get(53);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(53, LinkageCell.site((MethodHandle) bootstrapHandle8(), MethodHandles.lookup(), "", siteType9()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(53, null, err);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(builder, text);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 54; seeds the builder with fullKeys in the separate-String branch.
	 */
	private static String valueOf42(Object value) {
		LinkageCell cell = LinkageCell.cells.get(54);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(54, LinkageCell.site((MethodHandle) bootstrapHandle11(), MethodHandles.lookup(), "", siteType12()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(54, null, err);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 55, typed (HashMap, Object, Object) Object; records a key and its boxed id in addRule's
	 * key map.
	 */
	private static Object mapPut43(HashMap map, Object key, Object value) {
		LinkageCell cell = LinkageCell.cells.get(55);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(55, LinkageCell.site((MethodHandle) bootstrapHandle12(), MethodHandles.lookup(), "", siteType13()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(55, null, err);
			}
		}
		try {
			return (Object) ((CallSite) cell.get()).getTarget().invokeExact(map, key, value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for mapPut43, kept in cell 56.
	 */
	private static MethodHandle bootstrapHandle12() {
		LinkageCell cell = LinkageCell.cells.get(56);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(56, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(56, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(56, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType13() {
		Class parameters[] = { HashMap.class, Object.class, Object.class, };
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Cell 57, typed (int) Integer; boxes the type id before it is stored in the key map.
	 */
	private static Integer boxInt44(int value) {
		LinkageCell cell = LinkageCell.cells.get(57);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(57, LinkageCell.site((MethodHandle) bootstrapHandle13(), MethodHandles.lookup(), "", siteType14()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(57, null, err);
			}
		}
		try {
			return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for boxInt44, kept in cell 58.
	 */
	private static MethodHandle bootstrapHandle13() {
		LinkageCell cell = LinkageCell.cells.get(58);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(58, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(58, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(58, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType14() {
		Class parameters[] = { int.class, };
		return MethodType.methodType(Integer.class, parameters);
	}

	/**
	 * Cell 59, typed (String, int) char; reads cell i of fullKeys in addRule.
	 */
	private static char charAt45(String text, int index) {
		LinkageCell cell = LinkageCell.cells.get(59);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(59, LinkageCell.site((MethodHandle) bootstrapHandle14(), MethodHandles.lookup(), "", siteType15()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(59, null, err);
			}
		}
		try {
			return (char) ((CallSite) cell.get()).getTarget().invokeExact(text, index);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for charAt45, kept in cell 60.
	 */
	private static MethodHandle bootstrapHandle14() {
		LinkageCell cell = LinkageCell.cells.get(60);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(60, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(60, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(60, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType15() {
		Class parameters[] = { String.class, int.class, };
		return MethodType.methodType(char.class, parameters);
	}

	/**
	 * Cell 61, typed (HashMap, Object) boolean; decides whether a cell gets an id or -1.
	 */
	private static boolean mapContainsKey46(HashMap map, Object key) {
		LinkageCell cell = LinkageCell.cells.get(61);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(61, LinkageCell.site((MethodHandle) bootstrapHandle15(), MethodHandles.lookup(), "", siteType16()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(61, null, err);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(map, key);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for mapContainsKey46, kept in cell 62.
	 */
	private static MethodHandle bootstrapHandle15() {
		LinkageCell cell = LinkageCell.cells.get(62);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(62, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(62, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(62, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType16() {
		Class parameters[] = { HashMap.class, Object.class, };
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 63; boxes the cell character for the key check.
	 */
	private static Character boxChar47(char value) {
		LinkageCell cell = LinkageCell.cells.get(63);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(63, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(63, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 64, typed (Integer) int; takes the Integer produced by the cast on mapGet49's result.
	 */
	private static int unboxInt48(Integer value) {
		LinkageCell cell = LinkageCell.cells.get(64);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(64, LinkageCell.site((MethodHandle) bootstrapHandle16(), MethodHandles.lookup(), "", siteType17()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(64, null, err);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for unboxInt48, kept in cell 65.
	 */
	private static MethodHandle bootstrapHandle16() {
		LinkageCell cell = LinkageCell.cells.get(65);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(65, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(65, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(65, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType17() {
		Class parameters[] = { Integer.class, };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 66, typed (HashMap, Object) Object; fetches a key's id once mapContainsKey46 has
	 * confirmed the key is present.
	 */
	private static Object mapGet49(HashMap map, Object key) {
		LinkageCell cell = LinkageCell.cells.get(66);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(66, LinkageCell.site((MethodHandle) bootstrapHandle17(), MethodHandles.lookup(), "", siteType18()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(66, null, err);
			}
		}
		try {
			return (Object) ((CallSite) cell.get()).getTarget().invokeExact(map, key);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for mapGet49, kept in cell 67.
	 */
	private static MethodHandle bootstrapHandle17() {
		LinkageCell cell = LinkageCell.cells.get(67);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(67, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(67, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(67, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType18() {
		Class parameters[] = { HashMap.class, Object.class, };
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Cell 68; boxes the cell character again for the lookup, linked apart from cell 63.
	 */
	private static Character boxChar50(char value) {
		LinkageCell cell = LinkageCell.cells.get(68);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(68, LinkageCell.site((MethodHandle) bootstrapHandle3(), MethodHandles.lookup(), "", siteType4()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(68, null, err);
			}
		}
		try {
			return (Character) ((CallSite) cell.get()).getTarget().invokeExact(value);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Cell 69, typed (PatternMatcher, int[]) boolean; findRule's only test of a rule against the
	 * input.
	 */
	private static boolean matches51(PatternMatcher matcher, int[] pattern) {
		LinkageCell cell = LinkageCell.cells.get(69);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(69, LinkageCell.site((MethodHandle) bootstrapHandle18(), MethodHandles.lookup(), "", siteType19()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(69, null, err);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(matcher, pattern);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for matches51, kept in cell 70.
	 */
	private static MethodHandle bootstrapHandle18() {
		LinkageCell cell = LinkageCell.cells.get(70);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(70, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(70, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(70, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType19() {
		Class parameters[] = { PatternMatcher.class, int[].class, };
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 71, typed (PatternMatcher) Tile; gives the result findRule returns once a rule matches.
	 */
	private static Tile ruleTile52(PatternMatcher matcher) {
		LinkageCell cell = LinkageCell.cells.get(71);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(71, LinkageCell.site((MethodHandle) bootstrapHandle19(), MethodHandles.lookup(), "", siteType20()), null);
			} catch(LinkageError err) {
				cell = LinkageCell.keep(71, null, err);
			}
		}
		try {
			return (Tile) ((CallSite) cell.get()).getTarget().invokeExact(matcher);
		} catch(Throwable throwable) {
			throw LinkageCell.pass(throwable);
		}
	}

	/**
	 * Bootstrap handle for ruleTile52, kept in cell 72, the last slot of LinkageCell.cells.
	 */
	private static MethodHandle bootstrapHandle19() {
		LinkageCell cell = LinkageCell.cells.get(72);
		if(cell == null) {
			try {
				cell = LinkageCell.keep(72, MethodHandles.lookup().findStatic(PatternRegistry.class, "", siteType0()), null);
			} catch(ReflectiveOperationException cause) {
				cell = LinkageCell.keep(72, null, LinkageCell.failure(cause));
			} catch(LinkageError err) {
				cell = LinkageCell.keep(72, null, err);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType siteType20() {
		Class parameters[] = { PatternMatcher.class, };
		return MethodType.methodType(Tile.class, parameters);
	}

	// Lazily linked call sites and bootstrap handles, one cell each; a failed link is kept and rethrown.
	private static final class LinkageCell {

		/**
		 * 73 slots, 0 through 72, each owned by one wrapper or one bootstrap-handle getter. An
		 * empty slot means not yet linked.
		 */
		static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(73);

		/**
		 * A CallSite for wrapper cells or a MethodHandle for bootstrap-handle cells, and null when
		 * error is set.
		 */
		final Object value;

		/**
		 * Non-null when linking failed; get() then throws it on every call.
		 */
		final LinkageError error;

		LinkageCell(Object value, LinkageError error){
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores a cell only into an empty slot, so under a race the first stored
		 * cell wins. The method returns whatever the slot holds, and a losing thread's own result
		 * is dropped.
		 */
		static LinkageCell keep(int position, Object value, LinkageError error) {
			cells.compareAndSet(position, null, new LinkageCell(value, error));
			return cells.get(position);
		}

		/**
		 * Rethrows the stored LinkageError, so a failed link fails the same way each time without
		 * retrying.
		 */
		Object get() {
			if(error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * args are the lookup, the name and the expected MethodType, in that order, and are passed
		 * to the bootstrap as they are.
		 */
		static Object site(MethodHandle handle, Object... args) {
			try {
				Object result = handle.invokeWithArguments(args);
				if(result instanceof CallSite) {
					// The site is accepted only if its target type equals the requested type
					// exactly, which lets the wrappers' invokeExact calls rely on it.
					if(!((CallSite) result).getTarget().type().equals(args[2])) {
						throw new WrongMethodTypeException();
					}
					return result;
				}
				// A bootstrap that returns anything other than a CallSite is rejected here.
				throw new ClassCastException();
			} catch(Error err) {
				throw err;
			} catch(Throwable throwable) {
				// Other throwables, including the two thrown just above, become
				// BootstrapMethodError, a LinkageError that the caller stores.
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Calls a bootstrap and passes its result through an identity handle for the Class in
		 * args[2], so invoke converts the result to that type.
		 */
		static Object constant(MethodHandle handle, Object... args) {
			try {
				// The handle must take at least two parameters, the first being
				// MethodHandles.Lookup; otherwise a BootstrapMethodError is thrown.
				if(handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
			} catch(Error err) {
				throw err;
			} catch(Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Maps a reflective failure to the matching LinkageError: a LinkageError cause is returned
		 * as is. Otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException
		 * get their own Error types, and anything else becomes IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException cause) {
			if(cause.getCause() instanceof LinkageError) {
				return (LinkageError) cause.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if(cause instanceof IllegalAccessException) {
				error = new IllegalAccessError(cause.getMessage());
			}
			if(cause instanceof java.lang.NoSuchMethodException) {
				error = new NoSuchMethodError(cause.getMessage());
			}
			if(cause instanceof java.lang.NoSuchFieldException) {
				error = new NoSuchFieldError(cause.getMessage());
			}
			// The new error's cause is the underlying cause when there is one, and otherwise the
			// reflective exception itself.
			error.initCause(cause.getCause() == null ? cause : cause.getCause());
			return error;
		}

		/**
		 * Throws any Throwable without declaring it. The cast to T is erased, so checked
		 * exceptions escape unchanged. The RuntimeException return type lets callers write throw
		 * pass(t), though the method never returns.
		 */
		static <T extends Throwable>RuntimeException pass(Throwable throwable) throws T {
			throw (T) throwable;
		}

	}

}
