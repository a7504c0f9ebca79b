/*
 * Converts between a World and a tree of tag objects. read takes a root compound from the input
 * stream through readRoot, pulls child compounds and lists from it by decoded keys, and copies
 * sizes, spawn, names, seed and environment values into a new World. It then rebuilds entities and
 * block entities one entry at a time. write builds the same tree from a World and sends it through
 * a DataOutputStream over a GZIPOutputStream. Nearly every tag access goes through a private
 * static wrapper that links a CallSite on first use, keeps it in one cell of CallLinkage.cells and
 * invokes its target exactly; an optional listener receives text at fixed stages of both
 * directions.
 */
package unnamed;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.zip.GZIPOutputStream;

/**
 * Subclasses supply only the constructor argument and may override createSection. read and write
 * are final, so the tag layout they consume and produce is the same for every subclass.
 */
public abstract class SectionCodec {
	/**
	 * Receiver of progress text. It is set only by the constructor and may be null; then read and
	 * write skip every listener call and report nothing.
	 */
	private TextSink listener;
	/**
	 * Static, so one array serves all instances and threads. It has 38 slots, and each slot is
	 * owned by exactly one bind method below. Whichever bind method runs first creates the array,
	 * and each method then fills only its own slot the first time it runs. Being volatile makes an
	 * assigned array reference visible to other threads.
	 */
	private static transient volatile Object[] callSiteCache;

	/**
	 * A null listener is accepted and silences every progress call. Nothing else is prepared here,
	 * because all call sites are static and are linked lazily on first use.
	 */
	public SectionCodec(TextSink listener) {
		this.listener = listener;
	}

	/**
	 * Builds a new World in a fixed order: root, child compounds and lists, scalar fields, block
	 * arrays, entities, and last the block entities. A failure in the root, spawn or field steps
	 * is not caught here and aborts the whole read before a World is returned. An Exception inside
	 * one entity or block-entity entry is caught for that entry only, so the bad entry is reported
	 * on System.out and the rest still load.
	 */
	public final World read(InputStream stream) {
		// The listener gets one write call and then name calls at three points: before the root is
		// read, after the World object exists, and before entities are rebuilt. Each call has its
		// own null check, so a missing listener costs only the checks.
		if (listener != null) {
			listener.write(StringDecoderA.decode(""));
		}
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// readRoot links its call site on the first call from any codec and reuses it afterwards.
		// Anything its target throws, checked or not, leaves read unchanged through
		// CallLinkage.pass, so an unreadable stream ends read before any World is created.
		CompoundValue root = readRoot(stream);
		// Meta, dimensions, environment and the entity list are all looked up on the root, as is
		// the slot list further down. Sizes, the spawn list and both block arrays come from the
		// dimensions compound, not from the root.
		CompoundValue meta = getMeta(root, StringDecoderA.decode(""));
		CompoundValue dimensions = getDimensions(root, StringDecoderA.decode(""));
		CompoundValue environment = getEnvironment(root, StringDecoderA.decode(""));
		ListTag entities = getEntityList(root, StringDecoderA.decode(""));
		// Sizes are read as short, so each dimension is limited to the short range. They are not
		// stored on the World here; they are handed to loadWorld below.
		short sizeX = getSizeX(dimensions, StringDecoderA.decode(""));
		short sizeY = getSizeY(dimensions, StringDecoderA.decode(""));
		short sizeZ = getSizeZ(dimensions, StringDecoderA.decode(""));
		// The World starts with its constructor defaults. Each assignment below overwrites one of
		// them, and any field not assigned here keeps whatever the constructor chose.
		World world = new World();
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// The spawn list is positional: element 0 becomes spawnX, 1 becomes spawnY and 2 becomes
		// spawnZ, matching the order in which write adds them. Each element is cast to ShortTag,
		// so a list holding another tag type throws ClassCastException here, outside any catch,
		// and the read fails.
		ListTag spawns = getSpawnList(dimensions, StringDecoderA.decode(""));
		world.spawnX = ((ShortTag) getSpawnXTag(spawns, 0)).value;
		world.spawnY = ((ShortTag) getSpawnYTag(spawns, 1)).value;
		world.spawnZ = ((ShortTag) getSpawnZTag(spawns, 2)).value;
		// The folder name, save name and seed all come from the meta compound. write stores the
		// same three values in its meta compound, so these reads and the three put calls in write
		// have to change together.
		world.folderName = getFolderName(meta, StringDecoderA.decode(""));
		world.saveName = getSaveName(meta, StringDecoderA.decode(""));
		world.seed = getSeed(meta, StringDecoderA.decode(""));
		// Colours, sky light, levels, fill block and time all come from the environment compound.
		// The byte and short reads keep their sign, so a stored byte of -1 arrives here as -1, not
		// 255.
		world.cloudColor = getCloudColor(environment, StringDecoderA.decode(""));
		world.skyColor = getSkyColor(environment, StringDecoderA.decode(""));
		world.fogColor = getFogColor(environment, StringDecoderA.decode(""));
		world.maxSkyLight = getMaxSkyLight(environment, StringDecoderA.decode(""));
		// maxSkyLight is normalised in two steps. A negative value becomes 0. A value above 16 is
		// scaled by 15 / 100 with integer division. Values from 0 to 16 pass through unchanged.
		if (world.maxSkyLight < 0) {
			world.maxSkyLight = 0;
		}
		if (world.maxSkyLight > 16) {
			// Worked numbers: 100 gives 1500 / 100 = 15, 17 gives 255 / 100 = 2, and the byte
			// maximum 127 gives 1905 / 100 = 19. The product is computed in int, so a byte input
			// cannot overflow it.
			world.maxSkyLight = world.maxSkyLight * 15 / 100;
		}
		// unusedLevel, dirtLevel, seaLevel and timeOfDay are read as shorts and fillBlockId as a
		// byte. write casts the World values back to the same widths, so a value outside those
		// ranges does not survive a save followed by a load.
		world.unusedLevel = getUnusedLevel(environment, StringDecoderA.decode(""));
		world.dirtLevel = getDirtLevel(environment, StringDecoderA.decode(""));
		world.seaLevel = getSeaLevel(environment, StringDecoderA.decode(""));
		world.fillBlockId = getFillBlockId(environment, StringDecoderA.decode(""));
		world.timeOfDay = getTimeOfDay(environment, StringDecoderA.decode(""));
		// computeSkyLight receives the whole World, and its int result becomes skyLight. It runs
		// after every environment value above has been stored, so anything it reads from them is
		// already filled in. It also runs before loadWorld, which therefore sees skyLight already
		// set.
		world.skyLight = computeSkyLight(world);
		// loadWorld gets the sizes in the order X, Z, Y, not the order in which they were read,
		// followed by the block array and the light array from the dimensions compound. The shorts
		// widen to int without changing value, which matches the int parameters in linksWriteType.
		loadWorld(world, sizeX, sizeZ, sizeY, getBlocks(dimensions, StringDecoderA.decode("")), getLightData(dimensions, StringDecoderA.decode("")));
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// entityCount is called again on every pass, so the bound is taken fresh through the
		// linked call site each time. An empty list skips the loop entirely.
		for (int i = 0; i < entityCount(entities); i++) {
			// Each entry has its own try, so an Exception from the cast, the id lookup, readEntity
			// or addEntity affects only that entry. LinkageError and other Errors are not
			// Exceptions, so they still escape read.
			try {
				// Entries must be compounds. Any other tag type fails this cast and ends up in the
				// catch below.
				CompoundValue entry = (CompoundValue) getEntityTag(entities, i);
				String id = getEntityId(entry, StringDecoderA.decode(""));
				Entity entity;
				// createSection chooses the entity class for the id. A null result marks the id as
				// unknown, and the entry is reported and skipped. readEntity fills the new entity
				// from its compound before addEntity hands it to the world, so the world never
				// receives an entity whose data has not been read.
				if ((entity = createSection(world, id)) != null) {
					readEntity(entity, entry);
					addEntity(world, entity);
				} else {
					// The message is prefix, then id, then suffix. appendEntityId runs first
					// because it is the inner call, then appendEntityText, then builderToString.
					// printLine sends the text to System.out, not to the listener.
					printLine(System.out, builderToString(appendEntityText(appendEntityId(new StringBuilder(StringDecoderA.decode("")), id), StringDecoderA.decode(""))));
				}
			} catch (Exception e) {
				// The caught exception is dropped, and only a fixed decoded text is printed. The
				// entry's index and the cause are not reported.
				printEntityError(System.out, StringDecoderA.decode(""));
			}
		}
		// Block entities come from a second list on the root and are read only after every entity
		// entry has been handled.
		ListTag blockEntities = getSlotList(root, StringDecoderA.decode(""));
		for (int i = 0; i < slotCount(blockEntities); i++) {
			try {
				CompoundValue entry = (CompoundValue) getSlotEntryTag(blockEntities, i);
				// The packed int carries the block position, which is split into coordinates
				// below. The kind string chooses which tile class to create.
				int packed = getSlotIndex(entry, StringDecoderA.decode(""));
				String kind = getSlotKind(entry, StringDecoderA.decode(""));
				Slot2 tile;
				// The kind is compared with two decoded names in order. The first match creates a
				// SlotTable2, the second a FurnaceTileEntity, and no match gives null. These are
				// the only two tile classes created here, and both are handled as Slot2.
				if ((tile = matchesSlotTable(kind, StringDecoderA.decode("")) ? new SlotTable2() : matchesFurnace(kind, StringDecoderA.decode("")) ? new FurnaceTileEntity() : null) != null) {
					// the position is packed as three 10-bit fields: x, y, z
					int localX = packed % 1024;
					// Worked example: packed 7343109 = 5 + 3*1024 + 7*1048576. That gives x = 5, y
					// = 7171 % 1024 = 3 and z = 7343109 >> 20 = 7. Java's % keeps the sign of the
					// dividend, so a negative packed value yields a negative x.
					int localY = (packed >> 10) % 1024;
					int localZ = (packed >> 20) % 1024;
					// readSlot fills the tile from its compound before addTileEntity places it at
					// the unpacked x, y, z, so the world only receives a tile that has been read.
					readSlot(tile, entry);
					addTileEntity(world, localX, localY, localZ, tile);
				} else {
					// Unknown kinds are reported like unknown entities: the kind text comes first
					// and then the suffix, printed on System.out.
					printSlotLine(System.out, slotBuilderToString(appendSlotPrefix(appendSlotKind(new StringBuilder(StringDecoderA.decode("")), kind), StringDecoderA.decode(""))));
				}
			} catch (Exception e) {
				// As with entities, the exception is discarded and the loop continues with the
				// next entry.
				printSlotError(System.out, StringDecoderA.decode(""));
			}
		}
		// The World is returned even when entries were skipped. The result does not show how many
		// were dropped; only the console lines do.
		return world;
	}

	/**
	 * Maps an entity id to a new entity bound to the given world. It checks nine decoded names in
	 * a fixed order and returns on the first match. Null means no match, which read treats as an
	 * unknown id. Because the method is protected and read calls it virtually, a subclass can
	 * override it to add or replace ids, and read will use the override.
	 */
	protected Entity createSection(World world, String id) {
		// Each test goes through a matches wrapper with call type (String, Object) boolean, the id
		// first and the decoded name second. The first test that returns true decides the class,
		// so the order only matters if one id could match two names.
		if (matchesSmallMob(id, StringTable.decode(""))) {
			return new SmallMob(world);
		}
		if (matchesParticleSpawner(id, StringTable.decode(""))) {
			return new ParticleSpawnerMob(world);
		}
		if (matchesShooter(id, StringTable.decode(""))) {
			return new Shooter(world);
		}
		if (matchesHomingShooter(id, StringTable.decode(""))) {
			return new HomingShooter(world);
		}
		if (matchesChaserCell(id, StringTable.decode(""))) {
			return new ChaserCell(world);
		}
		if (matchesShooterCell(id, StringTable.decode(""))) {
			return new ShooterCell(world);
		}
		if (matchesGradientCell(id, StringTable.decode(""))) {
			return new GradientCell(world);
		}
		if (matchesBouncingEntity(id, StringTable.decode(""))) {
			return new BouncingEntity(world);
		}
		if (matchesHangingEntity(id, StringTable.decode(""))) {
			return new HangingEntity(world);
		}
		// Returning null instead of throwing lets read print a message and continue with the next
		// entity.
		return null;
	}

	/**
	 * Serialises the World in the reverse direction of read. Environment, dimensions with the
	 * spawn list, meta, entities and block entities are built as separate tags and attached to a
	 * new root. Only then is anything written, so nothing reaches the stream until the whole tree
	 * exists. Numeric fields are narrowed by casts, so out-of-range values are truncated without
	 * any error.
	 */
	public final void write(World world, OutputStream stream) throws IOException {
		// Same reporting pattern as read: one write call, then name calls before building, before
		// entities, and before the stream is opened.
		if (listener != null) {
			listener.write(StringDecoderA.decode(""));
		}
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// The environment compound receives the fields read takes from it, plus the grass id
		// below.
		CompoundValue environment = new CompoundValue();
		putCloudColor(environment, StringDecoderA.decode(""), world.cloudColor);
		putSkyColor(environment, StringDecoderA.decode(""), world.skyColor);
		putFogColor(environment, StringDecoderA.decode(""), world.fogColor);
		// The cast narrows without a check. A maxSkyLight of 200 becomes (byte) 200 = -56, which
		// read would later clamp to 0. A value of 15 is written and read back as 15.
		putMaxSkyLight(environment, StringDecoderA.decode(""), (byte) world.maxSkyLight);
		// A short cast keeps the low 16 bits, so a level of 70000 is stored as 70000 - 65536 =
		// 4464. The same applies to dirtLevel, seaLevel, timeOfDay and the three dimension values.
		putUnusedLevel(environment, StringDecoderA.decode(""), (short) world.unusedLevel);
		putDirtLevel(environment, StringDecoderA.decode(""), (short) world.dirtLevel);
		putSeaLevel(environment, StringDecoderA.decode(""), (short) world.seaLevel);
		// This value is the fixed id of Block.GRASS, not a World field. read has no matching
		// getter, so it is written on every save and never read back.
		putGrassId(environment, StringDecoderA.decode(""), (byte) Block.GRASS.id);
		putFillBlockId(environment, StringDecoderA.decode(""), (byte) world.fillBlockId);
		putTimeOfDay(environment, StringDecoderA.decode(""), (short) world.timeOfDay);
		// Dimensions carry rowStride, depth and height as shorts, together with the block and
		// light arrays. read takes its three sizes and both arrays from this compound, so the keys
		// used here and there have to agree.
		CompoundValue dimensions = new CompoundValue();
		putRowStride(dimensions, StringDecoderA.decode(""), (short) world.rowStride);
		putDepth(dimensions, StringDecoderA.decode(""), (short) world.depth);
		putHeight(dimensions, StringDecoderA.decode(""), (short) world.height);
		putBlocks(dimensions, StringDecoderA.decode(""), world.blocks);
		putLightData(dimensions, StringDecoderA.decode(""), world.lightData);
		// Spawn coordinates go into a list in x, y, z order, each as a ShortTag. read takes them
		// back by position 0, 1 and 2, so the order of these three adds is part of the format.
		ListTag spawns = new ListTag();
		addSpawnX(spawns, new ShortTag((short) world.spawnX));
		addSpawnY(spawns, new ShortTag((short) world.spawnY));
		addSpawnZ(spawns, new ShortTag((short) world.spawnZ));
		// The spawn list is stored inside dimensions, not on the root, because read looks for it
		// there.
		putSpawnList(dimensions, StringDecoderA.decode(""), spawns);
		// Meta receives the folder name, save name and seed, the three values read takes from it.
		CompoundValue meta = new CompoundValue();
		putFolderName(meta, StringDecoderA.decode(""), world.folderName);
		putSaveName(meta, StringDecoderA.decode(""), world.saveName);
		putSeed(meta, StringDecoderA.decode(""), world.seed);
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// Entities are taken from world.entityRegistry.items in its iteration order. Each one
		// writes itself into a fresh compound through writeEntity.
		ListTag entities = new ListTag();
		for (Entity entity : (List<Entity>) world.entityRegistry.items) {
			CompoundValue entityTag = new CompoundValue();
			writeEntity(entity, entityTag);
			// A compound that writeEntity left empty is not added. An entity that writes no data
			// is therefore dropped from the save rather than stored as an empty entry.
			if (!isEmptyCompound(entityTag)) {
				addEntityEntry(entities, entityTag);
			}
		}
		// Block entities live in world.properties, keyed by a boxed index. Each key is written
		// under the slot-index key, and the value writes itself into the same compound.
		ListTag blockEntities = new ListTag();
		Iterator iterator = world.properties.keySet().iterator();
		while (iterator.hasNext()) {
			// The key is unboxed here and reboxed below to look the value up. A key that is not an
			// Integer fails this cast.
			int index = unboxIndex((Integer) iterator.next());
			CompoundValue slotTag = new CompoundValue();
			putSlotIndex(slotTag, StringDecoderA.decode(""), index);
			// The value is fetched with the reboxed key rather than through an entry iterator, so
			// each key costs a second map lookup. The cast requires every value in properties to
			// be a Slot2.
			writeSlot((Slot2) world.properties.get(boxIndex(index)), slotTag);
			addBlockEntityEntry(blockEntities, slotTag);
		}
		// The root is assembled last, after every child is complete, so a failure while building a
		// child leaves the stream untouched.
		CompoundValue root = new CompoundValue();
		getTagValue(root, StringDecoderA.decode(""));
		// read looks for meta, dimensions, environment, the entity list and the slot list on the
		// root. These five attachments and the five root lookups in read must therefore use
		// matching keys.
		putMeta(root, StringDecoderA.decode(""), meta);
		putDimensions(root, StringDecoderA.decode(""), dimensions);
		putEnvironment(root, StringDecoderA.decode(""), environment);
		putEntities(root, StringDecoderA.decode(""), entities);
		putBlockEntities(root, StringDecoderA.decode(""), blockEntities);
		if (listener != null) {
			listener.name(StringDecoderA.decode(""));
		}
		// The GZIPOutputStream constructor writes the gzip header to the stream at once and can
		// throw IOException. This happens before the try, so if it fails closeStream is not
		// reached.
		DataOutputStream output = new DataOutputStream(new GZIPOutputStream(stream));
		try {
			// writeRoot sends the complete tree through the DataOutput. Any Throwable it raises
			// passes through unchanged once the finally block has run.
			writeRoot(root, output);
		} finally {
			// closeStream receives the outermost stream and runs on both the success and the
			// failure path. An exception thrown from it replaces one already thrown by writeRoot,
			// as usual for finally.
			closeStream(output);
		}
	}

	/**
	 * Bootstrap for slot 27 of callSiteCache. The first call resolves a class and a virtual method
	 * by decoded names and wraps the handle in a ConstantCallSite; later calls return the cached
	 * site. caller and name are not read. findVirtual adds the receiver as the leading parameter
	 * itself, so the receiver is dropped from type before the lookup and asType(type) restores it:
	 * for (Object, String)String the lookup uses (String)String and the handle is adapted back to
	 * (Object, String)String.
	 */
	private static Object tagLinkA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// If Class.forName or the lookup throws, nothing is stored and the slot stays null, so the
		// next call repeats the whole resolution. This differs from CallLinkage, which keeps a
		// failure for good.
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[27] == null) {
			// A ConstantCallSite cannot change its target, so the handle found on this first call
			// serves for the life of the class.
			callSiteCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[27];
	}

	/**
	 * Same lazily built virtual call site as tagLinkA, kept in slot 20, with class and member
	 * names from StringDecoderC.
	 */
	private static Object bindNameTableVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[20] == null) {
			callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[20];
	}

	/**
	 * Despite its name, this slot-31 site is built with findVirtual, exactly like tagLinkA, using
	 * names from StringDecoderB.
	 */
	private static Object bindStringPoolStatic(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[31] == null) {
			callSiteCache[31] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[31];
	}

	/**
	 * Virtual call site in slot 13 with names from StringDecoderA. The receiver is handled as in
	 * tagLinkA: dropped for the lookup, then restored by asType.
	 */
	private static Object bindStringPoolVirtualA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[13] == null) {
			callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[13];
	}

	/**
	 * Static variant in slot 15. findStatic takes the full type because there is no receiver, so
	 * asType(type) leaves the handle's type as it is. Names come from StringDecoderA.
	 */
	private static Object bindStringPoolStaticB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[15] == null) {
			callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type).asType(type));
		}
		return callSiteCache[15];
	}

	/**
	 * Virtual call site in slot 30 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[30] == null) {
			callSiteCache[30] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[30];
	}

	/**
	 * Second static call site, in slot 32, resolved through StringDecoderA. The full type is used
	 * for the lookup, as in bindStringPoolStaticB.
	 */
	private static Object bindStringPoolStaticC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[32] == null) {
			callSiteCache[32] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type).asType(type));
		}
		return callSiteCache[32];
	}

	/**
	 * Virtual call site in slot 22 whose class and member names come from StringTable.
	 */
	private static Object bindStringTableVirtualA(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[22] == null) {
			callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[22];
	}

	/**
	 * Virtual call site in slot 5 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[5] == null) {
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[5];
	}

	/**
	 * Virtual call site in slot 8 with names from StringDecoderC.
	 */
	private static Object bindNameTableVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[8] == null) {
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[8];
	}

	/**
	 * Virtual call site in slot 25 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[25] == null) {
			callSiteCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[25];
	}

	/**
	 * Virtual call site in slot 2 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[2] == null) {
			callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[2];
	}

	/**
	 * Virtual call site in slot 34 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[34] == null) {
			callSiteCache[34] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[34];
	}

	/**
	 * Third and last static call site, in slot 7, with names from StringTable. The other 35 bind
	 * methods all use findVirtual.
	 */
	private static Object bindStringTableStatic(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[7] == null) {
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type).asType(type));
		}
		return callSiteCache[7];
	}

	/**
	 * Virtual call site in slot 12 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[12] == null) {
			callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[12];
	}

	/**
	 * Virtual call site in slot 35 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[35] == null) {
			callSiteCache[35] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[35];
	}

	/**
	 * Virtual call site in slot 37, the last index of the 38-element array, with names from
	 * StringDecoderB.
	 */
	private static Object bindTableVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[37] == null) {
			callSiteCache[37] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[37];
	}

	/**
	 * Virtual call site in slot 10 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[10] == null) {
			callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[10];
	}

	/**
	 * Virtual call site in slot 21 with names from StringDecoderC.
	 */
	private static Object bindNameTableVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[21] == null) {
			callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[21];
	}

	/**
	 * Virtual call site in slot 4 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[4] == null) {
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	/**
	 * Virtual call site in slot 33 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualG(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[33] == null) {
			callSiteCache[33] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[33];
	}

	/**
	 * Virtual call site in slot 6 with names from StringTable.
	 */
	private static Object bindStringTableVirtualB(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[6] == null) {
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[6];
	}

	/**
	 * Virtual call site in slot 16 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualG(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[16] == null) {
			callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[16];
	}

	/**
	 * Virtual call site in slot 19 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualH(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[19] == null) {
			callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[19];
	}

	/**
	 * Virtual call site in slot 29 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualI(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[29] == null) {
			callSiteCache[29] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[29];
	}

	/**
	 * Virtual call site in slot 36 with names from StringTable.
	 */
	private static Object bindStringTableVirtualC(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[36] == null) {
			callSiteCache[36] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[36];
	}

	/**
	 * Virtual call site in slot 9 with names from StringTable.
	 */
	private static Object bindStringTableVirtualD(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[9] == null) {
			callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[9];
	}

	/**
	 * Virtual call site in slot 1 with names from StringTable.
	 */
	private static Object bindStringTableVirtualE(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[1] == null) {
			callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[1];
	}

	/**
	 * Virtual call site in slot 26 with names from StringTable.
	 */
	private static Object bindStringTableVirtualF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[26] == null) {
			callSiteCache[26] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[26];
	}

	/**
	 * Virtual call site in slot 18 with names from StringTable.
	 */
	private static Object bindStringTableVirtualG(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[18] == null) {
			callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[18];
	}

	/**
	 * Virtual call site in slot 24 with names from StringTable.
	 */
	private static Object bindStringTableVirtualH(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[24] == null) {
			callSiteCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")),
					StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[24];
	}

	/**
	 * Virtual call site in slot 23 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualJ(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[23] == null) {
			callSiteCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[23];
	}

	/**
	 * Virtual call site in slot 3 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualK(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[3] == null) {
			callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[3];
	}

	/**
	 * Virtual call site in slot 11. Its names come from StringDecoderA, not StringTable.
	 */
	private static Object bindStringTableVirtualA2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[11] == null) {
			callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[11];
	}

	/**
	 * Virtual call site in slot 28. Its names come from StringDecoderC, not StringDecoderA.
	 */
	private static Object bindStringPoolVirtualH(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[28] == null) {
			callSiteCache[28] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[28];
	}

	/**
	 * Virtual call site in slot 17 with names from StringDecoderA.
	 */
	private static Object bindStringPoolVirtualI(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[17] == null) {
			callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")),
					StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[17];
	}

	/**
	 * Virtual call site in slot 14 with names from StringDecoderB.
	 */
	private static Object bindTableVirtualL(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[14] == null) {
			callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")),
					StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[14];
	}

	/**
	 * Virtual call site in slot 0 with names from StringDecoderC. With it, every index from 0 to
	 * 37 is claimed by exactly one bind method. Another bind method would need a larger array in
	 * all 38 places that allocate it.
	 */
	private static Object bindNameTableVirtualF(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[38];
		}
		if (callSiteCache[0] == null) {
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[0];
	}

	/**
	 * The shape every bind method above has: (Object, String, MethodType) returning Object. Each
	 * handle getter below looks up a static method of SectionCodec with exactly this type, so only
	 * a method with this signature can act as a bootstrap for the wrappers.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class<?>[] { Object.class, String.class, MethodType.class };
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Call type (CompoundValue, String) CompoundValue, used by getMeta, getDimensions and
	 * getEnvironment. CallLinkage.site rejects any site whose target type differs from it.
	 */
	private static MethodType compoundStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(CompoundValue.class, parameters);
	}

	/**
	 * Pattern shared by every wrapper below: read its own cell, link a call site on the first
	 * call, then invoke the target exactly. Linking passes the bootstrap handle from streamHandle
	 * with the arguments lookup, name and call type (InputStream) CompoundValue. A LinkageError is
	 * stored in the cell in place of a site. The cast on invokeExact and the argument types form
	 * the call's type, which must equal inputStreamType or invokeExact throws
	 * WrongMethodTypeException.
	 */
	private static CompoundValue readRoot(InputStream input) {
		// Cell 2 belongs to this wrapper alone, and its bootstrap handle sits in cell 3. Linking
		// therefore costs one findStatic per handle getter and one bootstrap run per wrapper.
		CallLinkage linked = CallLinkage.cells.get(2);
		if (linked == null) {
			try {
				// keep returns whatever the cell holds after its compareAndSet. If two threads
				// link at once, both go on with the same winning entry, even though the bootstrap
				// may have run twice.
				linked = CallLinkage.keep(2, CallLinkage.site(streamHandle(), MethodHandles.lookup(), "", inputStreamType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(2, null, error);
			}
		}
		try {
			// get rethrows a stored LinkageError before anything is invoked, so a wrapper that
			// failed to link fails the same way on every later call.
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(input);
		} catch (Throwable thrown) {
			// pass rethrows the target's Throwable as it is, checked exceptions included, without
			// wrapping. The throw in front only tells the compiler the method ends here.
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Handle getters cache the bootstrap's MethodHandle rather than a call site. A findStatic
	 * failure arrives as a ReflectiveOperationException and is turned into a matching LinkageError
	 * by failure, so it is cached and rethrown just like a linkage error.
	 */
	private static MethodHandle streamHandle() {
		CallLinkage linked = CallLinkage.cells.get(3);
		if (linked == null) {
			try {
				// The lookup is this class's own Lookup on SectionCodec, so private static methods
				// with the bootstrap shape, such as the bind methods, are reachable.
				linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * The exact call type readRoot's invokeExact produces: one InputStream in, a CompoundValue
	 * out.
	 */
	private static MethodType inputStreamType() {
		Class<?>[] parameters = new Class<?>[] { InputStream.class };
		return MethodType.methodType(CompoundValue.class, parameters);
	}

	/**
	 * One of three wrappers sharing compoundHandle and compoundStringType. Each links its own site
	 * in its own cell (0, 4, 5), so a bootstrap failure for one does not mark the other two as
	 * failed.
	 */
	private static CompoundValue getMeta(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(0);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(0, CallLinkage.site(compoundHandle(), MethodHandles.lookup(), "", compoundStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(0, null, error);
			}
		}
		try {
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 1 holds the bootstrap handle reused by getMeta, getDimensions and getEnvironment. A
	 * failure stored here reaches all three: each catches the rethrown LinkageError while linking
	 * and keeps it in its own cell as well.
	 */
	private static MethodHandle compoundHandle() {
		CallLinkage linked = CallLinkage.cells.get(1);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 4, with the same handle and type as getMeta. read uses its result as the source of the
	 * sizes, the spawn list and both block arrays.
	 */
	private static CompoundValue getDimensions(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(4);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(4, CallLinkage.site(compoundHandle(), MethodHandles.lookup(), "", compoundStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(4, null, error);
			}
		}
		try {
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 5, with the same handle and type as getMeta. Every environment getter in read is
	 * applied to its result.
	 */
	private static CompoundValue getEnvironment(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(5);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(5, CallLinkage.site(compoundHandle(), MethodHandles.lookup(), "", compoundStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(5, null, error);
			}
		}
		try {
			return (CompoundValue) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Returns a ListTag for (CompoundValue, String). getSpawnList and getSlotList use the same
	 * handle and type, each through its own cell.
	 */
	private static ListTag getEntityList(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(6);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(6, CallLinkage.site(listHandle(), MethodHandles.lookup(), "", listStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(6, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 7 holds the bootstrap handle shared by the three list getters: getEntityList,
	 * getSpawnList and getSlotList.
	 */
	private static MethodHandle listHandle() {
		CallLinkage linked = CallLinkage.cells.get(7);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (CompoundValue, String) ListTag, checked against the linked target in
	 * CallLinkage.site.
	 */
	private static MethodType listStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(ListTag.class, parameters);
	}

	/**
	 * The (short) cast on invokeExact makes the call type (CompoundValue, String) short. Casting
	 * to int here instead would no longer match shortStringType and would fail at the call.
	 */
	private static short getSizeX(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(8);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(8, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(8, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Bootstrap handle shared by the seven short getters in read: the three sizes and unusedLevel,
	 * dirtLevel, seaLevel and timeOfDay.
	 */
	private static MethodHandle shortHandle() {
		CallLinkage linked = CallLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(9, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (CompoundValue, String) short, required by all seven short getters.
	 */
	private static MethodType shortStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(short.class, parameters);
	}

	/**
	 * Cell 10, same handle and type as getSizeX. Its result is the last size argument loadWorld
	 * receives.
	 */
	private static short getSizeY(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(10, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(10, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 11, same handle and type as getSizeX. Its result is passed to loadWorld between the
	 * other two sizes.
	 */
	private static short getSizeZ(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(11, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(11, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 12, list getter applied to the dimensions compound. Its three elements are read back by
	 * position.
	 */
	private static ListTag getSpawnList(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(12, CallLinkage.site(listHandle(), MethodHandles.lookup(), "", listStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(12, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Indexed access with call type (ListTag, int) Tag. read passes the index as a literal, so
	 * this wrapper does not fix the position. getSpawnYTag and getSpawnZTag differ from it only in
	 * their cells.
	 */
	private static Tag getSpawnXTag(ListTag list, int index) {
		CallLinkage linked = CallLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(13, CallLinkage.site(tagHandle(), MethodHandles.lookup(), "", tagIndexType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(13, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 14 holds the bootstrap handle shared by all five indexed getters: the three spawn
	 * getters, getEntityTag and getSlotEntryTag.
	 */
	private static MethodHandle tagHandle() {
		CallLinkage linked = CallLinkage.cells.get(14);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(14, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(14, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(14, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (ListTag, int) Tag. The index travels as a primitive int, so no boxing takes place
	 * at the call.
	 */
	private static MethodType tagIndexType() {
		Class<?>[] parameters = new Class<?>[] { ListTag.class, int.class };
		return MethodType.methodType(Tag.class, parameters);
	}

	/**
	 * Cell 15. read calls it with index 1 and casts the result to ShortTag.
	 */
	private static Tag getSpawnYTag(ListTag list, int index) {
		CallLinkage linked = CallLinkage.cells.get(15);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(15, CallLinkage.site(tagHandle(), MethodHandles.lookup(), "", tagIndexType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(15, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 16. read calls it with index 2 and casts the result to ShortTag.
	 */
	private static Tag getSpawnZTag(ListTag list, int index) {
		CallLinkage linked = CallLinkage.cells.get(16);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(16, CallLinkage.site(tagHandle(), MethodHandles.lookup(), "", tagIndexType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(16, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * String getter in cell 17. getSaveName, getEntityId and getSlotKind link their own sites over
	 * the same stringHandle and stringStringType.
	 */
	private static String getFolderName(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(17, CallLinkage.site(stringHandle(), MethodHandles.lookup(), "", stringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(17, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 18 holds the bootstrap handle shared by the four String getters.
	 */
	private static MethodHandle stringHandle() {
		CallLinkage linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(18, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(18, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(18, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (CompoundValue, String) String, returning the value to be stored in a World field
	 * or compared as an id.
	 */
	private static MethodType stringStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 19, same handle and type as getFolderName. Its result goes into world.saveName.
	 */
	private static String getSaveName(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(19, CallLinkage.site(stringHandle(), MethodHandles.lookup(), "", stringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(19, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The only long getter. The (long) cast fixes the call type to (CompoundValue, String) long,
	 * the same value width putSeed takes on the write side.
	 */
	private static long getSeed(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(20, CallLinkage.site(longHandle(), MethodHandles.lookup(), "", longStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(20, null, error);
			}
		}
		try {
			return (long) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 21 holds the bootstrap handle used only by getSeed.
	 */
	private static MethodHandle longHandle() {
		CallLinkage linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(21, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType longStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(long.class, parameters);
	}

	/**
	 * int getter in cell 22. getSkyColor, getFogColor and getSlotIndex use the same intHandle and
	 * intStringType.
	 */
	private static int getCloudColor(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(22, CallLinkage.site(intHandle(), MethodHandles.lookup(), "", intStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(22, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 23 holds the bootstrap handle for the four int getters.
	 */
	private static MethodHandle intHandle() {
		CallLinkage linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(23, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(23, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType intStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 24, same handle and type as getCloudColor. Its result goes into world.skyColor.
	 */
	private static int getSkyColor(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(24, CallLinkage.site(intHandle(), MethodHandles.lookup(), "", intStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(24, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 25, same handle and type as getCloudColor. Its result goes into world.fogColor.
	 */
	private static int getFogColor(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(25, CallLinkage.site(intHandle(), MethodHandles.lookup(), "", intStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(25, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Returns a byte, so the clamp in read only ever sees values from -128 to 127.
	 */
	private static byte getMaxSkyLight(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(26, CallLinkage.site(byteHandle(), MethodHandles.lookup(), "", byteStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(26, null, error);
			}
		}
		try {
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 27 holds the bootstrap handle for the two byte getters, getMaxSkyLight and
	 * getFillBlockId.
	 */
	private static MethodHandle byteHandle() {
		CallLinkage linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(27, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(27, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType byteStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(byte.class, parameters);
	}

	/**
	 * Cell 28, a short getter. Its result is stored as world.unusedLevel, and write stores it back
	 * as a short.
	 */
	private static short getUnusedLevel(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(28, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(28, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 29, a short getter whose result becomes world.dirtLevel.
	 */
	private static short getDirtLevel(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(29, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(29, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 30, a short getter whose result becomes world.seaLevel.
	 */
	private static short getSeaLevel(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(30, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(30, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 31, a byte getter whose result becomes world.fillBlockId. write stores it back with a
	 * byte cast.
	 */
	private static byte getFillBlockId(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(31, CallLinkage.site(byteHandle(), MethodHandles.lookup(), "", byteStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(31, null, error);
			}
		}
		try {
			return (byte) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 32, a short getter whose result becomes world.timeOfDay.
	 */
	private static short getTimeOfDay(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(32, CallLinkage.site(shortHandle(), MethodHandles.lookup(), "", shortStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(32, null, error);
			}
		}
		try {
			return (short) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The only wrapper that takes the World itself, with call type (World) int. Its result is
	 * stored as world.skyLight.
	 */
	private static int computeSkyLight(World world) {
		CallLinkage linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(33, CallLinkage.site(linksHandle(), MethodHandles.lookup(), "", linksType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(33, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(world);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linksHandle() {
		CallLinkage linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(34, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(34, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(34, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType linksType() {
		Class<?>[] parameters = new Class<?>[] { World.class };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Void call: as a statement, invokeExact has return type void, matching linksWriteType. The
	 * int parameters receive the shorts from read after widening.
	 */
	private static void loadWorld(World world, int sizeX, int sizeZ, int sizeY, byte[] blocks, byte[] lightData) {
		CallLinkage linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(35, CallLinkage.site(linksWriteHandle(), MethodHandles.lookup(), "", linksWriteType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(35, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, sizeX, sizeZ, sizeY, blocks, lightData);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linksWriteHandle() {
		CallLinkage linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(36, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(36, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(36, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType linksWriteType() {
		Class<?>[] parameters = new Class<?>[] { World.class, int.class, int.class, int.class, byte[].class, byte[].class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * byte[] getter. It shares byteArrayHandle with getLightData, and both arrays go straight into
	 * loadWorld.
	 */
	private static byte[] getBlocks(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(37, CallLinkage.site(byteArrayHandle(), MethodHandles.lookup(), "", byteArrayStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(37, null, error);
			}
		}
		try {
			return (byte[]) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle byteArrayHandle() {
		CallLinkage linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(38, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(38, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(38, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType byteArrayStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(byte[].class, parameters);
	}

	private static byte[] getLightData(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(39, CallLinkage.site(byteArrayHandle(), MethodHandles.lookup(), "", byteArrayStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(39, null, error);
			}
		}
		try {
			return (byte[]) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (ListTag) int. slotCount links its own site over the same handle for the
	 * block-entity loop.
	 */
	private static int entityCount(ListTag list) {
		CallLinkage linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(40, CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(40, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 41 holds the bootstrap handle shared by entityCount and slotCount.
	 */
	private static MethodHandle listSizeHandle() {
		CallLinkage linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(41, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(41, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(41, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType listSizeType() {
		Class<?>[] parameters = new Class<?>[] { ListTag.class };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 42, a String getter applied to each entity compound. A null result would still reach
	 * createSection unchanged.
	 */
	private static String getEntityId(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(42, CallLinkage.site(stringHandle(), MethodHandles.lookup(), "", stringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(42, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Same indexed access as the spawn getters, but called with the loop index instead of a
	 * literal.
	 */
	private static Tag getEntityTag(ListTag list, int index) {
		CallLinkage linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(43, CallLinkage.site(tagHandle(), MethodHandles.lookup(), "", tagIndexType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(43, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (Entity, CompoundValue) void. The call type comes from the wrapper's parameter
	 * types, not from the runtime class, so every Entity subclass from createSection goes through
	 * the same site.
	 */
	private static void readEntity(Entity entity, CompoundValue tag) {
		CallLinkage linked = CallLinkage.cells.get(44);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(44, CallLinkage.site(entityReadHandle(), MethodHandles.lookup(), "", entityCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(44, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(entity, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle entityReadHandle() {
		CallLinkage linked = CallLinkage.cells.get(45);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(45, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(45, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(45, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType entityCompoundType() {
		Class<?>[] parameters = new Class<?>[] { Entity.class, CompoundValue.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call type (World, Entity) void. read calls it only after readEntity has finished without
	 * throwing.
	 */
	private static void addEntity(World world, Entity entity) {
		CallLinkage linked = CallLinkage.cells.get(46);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(46, CallLinkage.site(linksEntityHandle(), MethodHandles.lookup(), "", linksEntityType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(46, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, entity);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linksEntityHandle() {
		CallLinkage linked = CallLinkage.cells.get(47);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(47, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(47, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(47, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType linksEntityType() {
		Class<?>[] parameters = new Class<?>[] { World.class, Entity.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call type (PrintStream, String) void, used for the unknown-entity message. printEntityError,
	 * printSlotLine and printSlotError link their own sites over the same printHandle.
	 */
	private static void printLine(PrintStream stream, String text) {
		CallLinkage linked = CallLinkage.cells.get(48);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(48, CallLinkage.site(printHandle(), MethodHandles.lookup(), "", printType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(48, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(stream, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 49 holds the bootstrap handle shared by the four print wrappers.
	 */
	private static MethodHandle printHandle() {
		CallLinkage linked = CallLinkage.cells.get(49);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(49, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(49, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(49, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType printType() {
		Class<?>[] parameters = new Class<?>[] { PrintStream.class, String.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call type (StringBuilder) String. It turns the finished message builder into the text that
	 * printLine prints.
	 */
	private static String builderToString(StringBuilder builder) {
		CallLinkage linked = CallLinkage.cells.get(50);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(50, CallLinkage.site(builderStringHandle(), MethodHandles.lookup(), "", builderStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(50, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle builderStringHandle() {
		CallLinkage linked = CallLinkage.cells.get(51);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(51, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(51, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(51, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType builderStringType() {
		Class<?>[] parameters = new Class<?>[] { StringBuilder.class };
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Call type (StringBuilder, String) StringBuilder. Returning the builder lets read chain the
	 * calls as nested wrappers.
	 */
	private static StringBuilder appendEntityText(StringBuilder builder, String text) {
		CallLinkage linked = CallLinkage.cells.get(52);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(52, CallLinkage.site(builderAppendHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(52, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 53 holds the bootstrap handle shared by the four append wrappers: two for entity
	 * messages and two for slot messages.
	 */
	private static MethodHandle builderAppendHandle() {
		CallLinkage linked = CallLinkage.cells.get(53);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(53, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(53, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(53, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType builderAppendType() {
		Class<?>[] parameters = new Class<?>[] { StringBuilder.class, String.class };
		return MethodType.methodType(StringBuilder.class, parameters);
	}

	/**
	 * Cell 54. In read it is the inner call, so it runs first on the new builder and adds the id
	 * after the prefix.
	 */
	private static StringBuilder appendEntityId(StringBuilder builder, String text) {
		CallLinkage linked = CallLinkage.cells.get(54);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(54, CallLinkage.site(builderAppendHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(54, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 55, used only from the catch in the entity loop, with a fixed decoded text and no
	 * exception detail.
	 */
	private static void printEntityError(PrintStream stream, String text) {
		CallLinkage linked = CallLinkage.cells.get(55);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(55, CallLinkage.site(printHandle(), MethodHandles.lookup(), "", printType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(55, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(stream, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 56, list getter applied to the root. Its result drives the block-entity loop.
	 */
	private static ListTag getSlotList(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(56);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(56, CallLinkage.site(listHandle(), MethodHandles.lookup(), "", listStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(56, null, error);
			}
		}
		try {
			return (ListTag) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 57, the bound of the block-entity loop. Like entityCount, it is called again on every
	 * pass.
	 */
	private static int slotCount(ListTag list) {
		CallLinkage linked = CallLinkage.cells.get(57);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(57, CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "", listSizeType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(57, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * int result that read splits into three 10-bit coordinates.
	 */
	private static int getSlotIndex(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(58);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(58, CallLinkage.site(intHandle(), MethodHandles.lookup(), "", intStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(58, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 59, indexed access used with the block-entity loop index.
	 */
	private static Tag getSlotEntryTag(ListTag list, int index) {
		CallLinkage linked = CallLinkage.cells.get(59);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(59, CallLinkage.site(tagHandle(), MethodHandles.lookup(), "", tagIndexType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(59, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 60, a String getter whose result is compared against the two tile-kind names.
	 */
	private static String getSlotKind(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(60);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(60, CallLinkage.site(stringHandle(), MethodHandles.lookup(), "", stringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(60, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (String, Object) boolean. The second parameter is Object, so the decoded String is
	 * passed as an Object reference, matching objectEqType. Eleven wrappers share this shape: two
	 * for tile kinds and nine for entity ids.
	 */
	private static boolean matchesSlotTable(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(61);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(61, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(61, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 62 holds the bootstrap handle shared by all eleven matches wrappers.
	 */
	private static MethodHandle objectEqHandle() {
		CallLinkage linked = CallLinkage.cells.get(62);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(62, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(62, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(62, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType objectEqType() {
		Class<?>[] parameters = new Class<?>[] { String.class, Object.class };
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Second tile-kind test. read reaches it only when matchesSlotTable returned false.
	 */
	private static boolean matchesFurnace(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(63);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(63, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(63, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (Slot2, CompoundValue) void, linked over slotWriteHandle. writeSlot uses the same
	 * call type but a separate handle, slotWriteSecondHandle.
	 */
	private static void readSlot(Slot2 slot, CompoundValue tag) {
		CallLinkage linked = CallLinkage.cells.get(64);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(64, CallLinkage.site(slotWriteHandle(), MethodHandles.lookup(), "", slotCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(64, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(slot, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle slotWriteHandle() {
		CallLinkage linked = CallLinkage.cells.get(65);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(65, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(65, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(65, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType slotCompoundType() {
		Class<?>[] parameters = new Class<?>[] { Slot2.class, CompoundValue.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Takes the world, then the unpacked x, y and z in that order, then the tile.
	 */
	private static void addTileEntity(World world, int x, int y, int z, Slot2 slot) {
		CallLinkage linked = CallLinkage.cells.get(66);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(66, CallLinkage.site(linksSlotHandle(), MethodHandles.lookup(), "", linksSlotType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(66, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, slot);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linksSlotHandle() {
		CallLinkage linked = CallLinkage.cells.get(67);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(67, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(67, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(67, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType linksSlotType() {
		Class<?>[] parameters = new Class<?>[] { World.class, int.class, int.class, int.class, Slot2.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 68, which prints the unknown-kind message built from the kind and a decoded suffix.
	 */
	private static void printSlotLine(PrintStream stream, String text) {
		CallLinkage linked = CallLinkage.cells.get(68);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(68, CallLinkage.site(printHandle(), MethodHandles.lookup(), "", printType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(68, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(stream, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 69, with the same call type as builderToString but its own site, used for the slot
	 * message.
	 */
	private static String slotBuilderToString(StringBuilder builder) {
		CallLinkage linked = CallLinkage.cells.get(69);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(69, CallLinkage.site(builderStringHandle(), MethodHandles.lookup(), "", builderStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(69, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 70. As the outer append it runs last and adds the suffix after the kind.
	 */
	private static StringBuilder appendSlotPrefix(StringBuilder builder, String text) {
		CallLinkage linked = CallLinkage.cells.get(70);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(70, CallLinkage.site(builderAppendHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(70, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 71. As the inner append it runs first and adds the kind after the prefix.
	 */
	private static StringBuilder appendSlotKind(StringBuilder builder, String text) {
		CallLinkage linked = CallLinkage.cells.get(71);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(71, CallLinkage.site(builderAppendHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(71, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 72, used only from the catch in the block-entity loop.
	 */
	private static void printSlotError(PrintStream stream, String text) {
		CallLinkage linked = CallLinkage.cells.get(72);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(72, CallLinkage.site(printHandle(), MethodHandles.lookup(), "", printType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(72, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(stream, text);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * First test in createSection, so a match here wins over the other eight.
	 */
	private static boolean matchesSmallMob(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(73);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(73, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(73, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Second entity test, reached only when the first returned false.
	 */
	private static boolean matchesParticleSpawner(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(74);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(74, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(74, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Third entity test in createSection.
	 */
	private static boolean matchesShooter(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(75);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(75, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(75, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Fourth entity test in createSection.
	 */
	private static boolean matchesHomingShooter(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(76);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(76, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(76, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Fifth entity test in createSection.
	 */
	private static boolean matchesChaserCell(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(77);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(77, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(77, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Sixth entity test in createSection.
	 */
	private static boolean matchesShooterCell(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(78);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(78, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(78, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Seventh entity test in createSection.
	 */
	private static boolean matchesGradientCell(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(79);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(79, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(79, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Eighth entity test in createSection.
	 */
	private static boolean matchesBouncingEntity(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(80);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(80, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(80, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Last entity test in createSection. When it returns false, createSection returns null.
	 */
	private static boolean matchesHangingEntity(String name, Object other) {
		CallLinkage linked = CallLinkage.cells.get(81);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(81, CallLinkage.site(objectEqHandle(), MethodHandles.lookup(), "", objectEqType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(81, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Write-side wrappers have void call types with three parameters: compound, key and value. The
	 * value's type is part of the call type, so the byte or short casts in write decide which
	 * handle and type each value goes through.
	 */
	private static void putCloudColor(CompoundValue compound, String key, int value) {
		CallLinkage linked = CallLinkage.cells.get(82);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(82, CallLinkage.site(compoundStringIntHandle(), MethodHandles.lookup(), "", compoundStringIntType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(82, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 83 holds the bootstrap handle for the int puts: the three colours and putSlotIndex.
	 */
	private static MethodHandle compoundStringIntHandle() {
		CallLinkage linked = CallLinkage.cells.get(83);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(83, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(83, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(83, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringIntType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, int.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 84, an int put for world.skyColor, written without a cast.
	 */
	private static void putSkyColor(CompoundValue compound, String key, int value) {
		CallLinkage linked = CallLinkage.cells.get(84);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(84, CallLinkage.site(compoundStringIntHandle(), MethodHandles.lookup(), "", compoundStringIntType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(84, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 85, an int put for world.fogColor, written without a cast.
	 */
	private static void putFogColor(CompoundValue compound, String key, int value) {
		CallLinkage linked = CallLinkage.cells.get(85);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(85, CallLinkage.site(compoundStringIntHandle(), MethodHandles.lookup(), "", compoundStringIntType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(85, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * byte put. write narrows maxSkyLight with a byte cast before this call.
	 */
	private static void putMaxSkyLight(CompoundValue compound, String key, byte value) {
		CallLinkage linked = CallLinkage.cells.get(86);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(86, CallLinkage.site(compoundStringByteHandle(), MethodHandles.lookup(), "", compoundStringByteType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(86, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 87 holds the bootstrap handle for the three byte puts: putMaxSkyLight, putGrassId and
	 * putFillBlockId.
	 */
	private static MethodHandle compoundStringByteHandle() {
		CallLinkage linked = CallLinkage.cells.get(87);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(87, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(87, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(87, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringByteType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, byte.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * short put for unusedLevel. Writing a value above 32767 wraps it into the negative short
	 * range.
	 */
	private static void putUnusedLevel(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(88);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(88, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(88, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 89 holds the bootstrap handle for the seven short puts: four environment levels and
	 * three dimension values.
	 */
	private static MethodHandle compoundStringShortHandle() {
		CallLinkage linked = CallLinkage.cells.get(89);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(89, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(89, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(89, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringShortType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, short.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 90, a short put for dirtLevel.
	 */
	private static void putDirtLevel(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(90);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(90, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(90, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 91, a short put for seaLevel.
	 */
	private static void putSeaLevel(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(91);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(91, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(91, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 92, a byte put that receives the grass block id, a value read never takes back.
	 */
	private static void putGrassId(CompoundValue compound, String key, byte value) {
		CallLinkage linked = CallLinkage.cells.get(92);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(92, CallLinkage.site(compoundStringByteHandle(), MethodHandles.lookup(), "", compoundStringByteType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(92, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 93, a byte put for fillBlockId.
	 */
	private static void putFillBlockId(CompoundValue compound, String key, byte value) {
		CallLinkage linked = CallLinkage.cells.get(93);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(93, CallLinkage.site(compoundStringByteHandle(), MethodHandles.lookup(), "", compoundStringByteType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(93, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 94, a short put for timeOfDay.
	 */
	private static void putTimeOfDay(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(94);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(94, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(94, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 95, a short put for rowStride in the dimensions compound.
	 */
	private static void putRowStride(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(95);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(95, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(95, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 96, a short put for depth in the dimensions compound.
	 */
	private static void putDepth(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(96);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(96, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(96, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 97, a short put for height in the dimensions compound.
	 */
	private static void putHeight(CompoundValue compound, String key, short value) {
		CallLinkage linked = CallLinkage.cells.get(97);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(97, CallLinkage.site(compoundStringShortHandle(), MethodHandles.lookup(), "", compoundStringShortType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(97, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (CompoundValue, String, byte[]) void. putLightData shares the handle through its
	 * own cell.
	 */
	private static void putBlocks(CompoundValue compound, String key, byte[] value) {
		CallLinkage linked = CallLinkage.cells.get(98);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(98, CallLinkage.site(compoundStringBytesHandle(), MethodHandles.lookup(), "", compoundStringBytesType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(98, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringBytesHandle() {
		CallLinkage linked = CallLinkage.cells.get(99);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(99, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(99, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(99, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringBytesType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, byte[].class };
		return MethodType.methodType(void.class, parameters);
	}

	private static void putLightData(CompoundValue compound, String key, byte[] value) {
		CallLinkage linked = CallLinkage.cells.get(100);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(100, CallLinkage.site(compoundStringBytesHandle(), MethodHandles.lookup(), "", compoundStringBytesType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(100, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (ListTag, Tag) void, so the ShortTag built in write passes as a Tag. addSpawnY,
	 * addSpawnZ, addEntityEntry and addBlockEntityEntry use the same handle, each in its own cell.
	 * The spawn order depends only on the order in which write calls them.
	 */
	private static void addSpawnX(ListTag list, Tag tag) {
		CallLinkage linked = CallLinkage.cells.get(101);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(101, CallLinkage.site(listAddHandle(), MethodHandles.lookup(), "", listAddType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(101, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 102 holds the bootstrap handle shared by the five list-add wrappers.
	 */
	private static MethodHandle listAddHandle() {
		CallLinkage linked = CallLinkage.cells.get(102);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(102, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(102, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(102, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType listAddType() {
		Class<?>[] parameters = new Class<?>[] { ListTag.class, Tag.class };
		return MethodType.methodType(void.class, parameters);
	}

	private static void addSpawnY(ListTag list, Tag tag) {
		CallLinkage linked = CallLinkage.cells.get(103);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(103, CallLinkage.site(listAddHandle(), MethodHandles.lookup(), "", listAddType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(103, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void addSpawnZ(ListTag list, Tag tag) {
		CallLinkage linked = CallLinkage.cells.get(104);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(104, CallLinkage.site(listAddHandle(), MethodHandles.lookup(), "", listAddType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(104, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The value is typed Tag rather than ListTag, so putEntities and putBlockEntities can share
	 * compoundStringTagHandle and its call type.
	 */
	private static void putSpawnList(CompoundValue compound, String key, Tag value) {
		CallLinkage linked = CallLinkage.cells.get(105);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(105, CallLinkage.site(compoundStringTagHandle(), MethodHandles.lookup(), "", compoundStringTagType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(105, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringTagHandle() {
		CallLinkage linked = CallLinkage.cells.get(106);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(106, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(106, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(106, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringTagType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, Tag.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call type (CompoundValue, String, String) void, shared with putSaveName.
	 */
	private static void putFolderName(CompoundValue compound, String key, String value) {
		CallLinkage linked = CallLinkage.cells.get(107);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(107, CallLinkage.site(compoundStringStringHandle(), MethodHandles.lookup(), "", compoundStringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(107, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringStringHandle() {
		CallLinkage linked = CallLinkage.cells.get(108);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(108, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(108, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(108, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringStringType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, String.class };
		return MethodType.methodType(void.class, parameters);
	}

	private static void putSaveName(CompoundValue compound, String key, String value) {
		CallLinkage linked = CallLinkage.cells.get(109);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(109, CallLinkage.site(compoundStringStringHandle(), MethodHandles.lookup(), "", compoundStringStringType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(109, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The only long put, taking world.seed at full width.
	 */
	private static void putSeed(CompoundValue compound, String key, long value) {
		CallLinkage linked = CallLinkage.cells.get(110);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(110, CallLinkage.site(compoundStringLongHandle(), MethodHandles.lookup(), "", compoundStringLongType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(110, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringLongHandle() {
		CallLinkage linked = CallLinkage.cells.get(111);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(111, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(111, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(111, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringLongType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, long.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Same call type as readEntity but linked over a different handle, entityWriteSecondHandle.
	 */
	private static void writeEntity(Entity entity, CompoundValue tag) {
		CallLinkage linked = CallLinkage.cells.get(112);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(112, CallLinkage.site(entityWriteSecondHandle(), MethodHandles.lookup(), "", entityCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(112, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(entity, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle entityWriteSecondHandle() {
		CallLinkage linked = CallLinkage.cells.get(113);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(113, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(113, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(113, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (CompoundValue) boolean. A true result makes write leave that entity out.
	 */
	private static boolean isEmptyCompound(CompoundValue compound) {
		CallLinkage linked = CallLinkage.cells.get(114);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(114, CallLinkage.site(compoundBooleanHandle(), MethodHandles.lookup(), "", compoundBooleanType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(114, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(compound);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundBooleanHandle() {
		CallLinkage linked = CallLinkage.cells.get(115);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(115, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(115, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(115, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundBooleanType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class };
		return MethodType.methodType(boolean.class, parameters);
	}

	/**
	 * Cell 116, adding one non-empty entity compound to the entity list.
	 */
	private static void addEntityEntry(ListTag list, Tag tag) {
		CallLinkage linked = CallLinkage.cells.get(116);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(116, CallLinkage.site(listAddHandle(), MethodHandles.lookup(), "", listAddType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(116, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (Integer) int. write pairs it with boxIndex to go from map key to int and back.
	 */
	private static int unboxIndex(Integer boxed) {
		CallLinkage linked = CallLinkage.cells.get(117);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(117, CallLinkage.site(integerUnboxHandle(), MethodHandles.lookup(), "", integerUnboxType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(117, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(boxed);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle integerUnboxHandle() {
		CallLinkage linked = CallLinkage.cells.get(118);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(118, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(118, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(118, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType integerUnboxType() {
		Class<?>[] parameters = new Class<?>[] { Integer.class };
		return MethodType.methodType(int.class, parameters);
	}

	/**
	 * Cell 119, an int put that stores the map key under the slot-index key, using the same handle
	 * as the colour puts.
	 */
	private static void putSlotIndex(CompoundValue compound, String key, int value) {
		CallLinkage linked = CallLinkage.cells.get(119);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(119, CallLinkage.site(compoundStringIntHandle(), MethodHandles.lookup(), "", compoundStringIntType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(119, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (Slot2, CompoundValue) void. It writes the tile into the compound that already
	 * holds its index.
	 */
	private static void writeSlot(Slot2 slot, CompoundValue tag) {
		CallLinkage linked = CallLinkage.cells.get(120);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(120, CallLinkage.site(slotWriteSecondHandle(), MethodHandles.lookup(), "", slotCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(120, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(slot, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle slotWriteSecondHandle() {
		CallLinkage linked = CallLinkage.cells.get(121);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(121, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(121, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(121, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Call type (int) Integer. Its result is only used as the lookup key into world.properties.
	 */
	private static Integer boxIndex(int index) {
		CallLinkage linked = CallLinkage.cells.get(122);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(122, CallLinkage.site(intBoxHandle(), MethodHandles.lookup(), "", intBoxType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(122, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(index);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle intBoxHandle() {
		CallLinkage linked = CallLinkage.cells.get(123);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(123, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(123, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(123, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType intBoxType() {
		Class<?>[] parameters = new Class<?>[] { int.class };
		return MethodType.methodType(Integer.class, parameters);
	}

	/**
	 * Cell 124, adding one slot compound to the block-entity list.
	 */
	private static void addBlockEntityEntry(ListTag list, Tag tag) {
		CallLinkage linked = CallLinkage.cells.get(124);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(124, CallLinkage.site(listAddHandle(), MethodHandles.lookup(), "", listAddType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(124, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(list, tag);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (CompoundValue, String) Tag. write calls it once on the freshly created root and
	 * does not keep the result.
	 */
	private static Tag getTagValue(CompoundValue compound, String key) {
		CallLinkage linked = CallLinkage.cells.get(125);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(125, CallLinkage.site(compoundStringGetTagHandle(), MethodHandles.lookup(), "", compoundStringGetTagType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(125, null, error);
			}
		}
		try {
			return (Tag) ((CallSite) linked.get()).getTarget().invokeExact(compound, key);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringGetTagHandle() {
		CallLinkage linked = CallLinkage.cells.get(126);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(126, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(126, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(126, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringGetTagType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class };
		return MethodType.methodType(Tag.class, parameters);
	}

	/**
	 * Attaches a child compound. putDimensions and putEnvironment share the handle and the type
	 * (CompoundValue, String, CompoundValue) void.
	 */
	private static void putMeta(CompoundValue compound, String key, CompoundValue value) {
		CallLinkage linked = CallLinkage.cells.get(127);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(127, CallLinkage.site(compoundStringCompoundHandle(), MethodHandles.lookup(), "", compoundStringCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(127, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle compoundStringCompoundHandle() {
		CallLinkage linked = CallLinkage.cells.get(128);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(128, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(128, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(128, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType compoundStringCompoundType() {
		Class<?>[] parameters = new Class<?>[] { CompoundValue.class, String.class, CompoundValue.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 129, attaching the dimensions compound, which also holds the spawn list.
	 */
	private static void putDimensions(CompoundValue compound, String key, CompoundValue value) {
		CallLinkage linked = CallLinkage.cells.get(129);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(129, CallLinkage.site(compoundStringCompoundHandle(), MethodHandles.lookup(), "", compoundStringCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(129, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 130, attaching the environment compound.
	 */
	private static void putEnvironment(CompoundValue compound, String key, CompoundValue value) {
		CallLinkage linked = CallLinkage.cells.get(130);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(130, CallLinkage.site(compoundStringCompoundHandle(), MethodHandles.lookup(), "", compoundStringCompoundType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(130, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 131, attaching the entity list as a Tag.
	 */
	private static void putEntities(CompoundValue compound, String key, Tag value) {
		CallLinkage linked = CallLinkage.cells.get(131);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(131, CallLinkage.site(compoundStringTagHandle(), MethodHandles.lookup(), "", compoundStringTagType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(131, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Cell 132, attaching the block-entity list as a Tag.
	 */
	private static void putBlockEntities(CompoundValue compound, String key, Tag value) {
		CallLinkage linked = CallLinkage.cells.get(132);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(132, CallLinkage.site(compoundStringTagHandle(), MethodHandles.lookup(), "", compoundStringTagType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(132, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(compound, key, value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * Call type (Tag, DataOutput) void. write passes the root compound and the DataOutputStream,
	 * and the wrapper's parameter types make the call match tagWriteType even though the arguments
	 * are narrower types.
	 */
	private static void writeRoot(Tag tag, DataOutput output) {
		CallLinkage linked = CallLinkage.cells.get(133);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(133, CallLinkage.site(tagWriteHandle(), MethodHandles.lookup(), "", tagWriteType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(133, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(tag, output);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle tagWriteHandle() {
		CallLinkage linked = CallLinkage.cells.get(134);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(134, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(134, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(134, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType tagWriteType() {
		Class<?>[] parameters = new Class<?>[] { Tag.class, DataOutput.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Call type (DataOutputStream) void. Its cells, 135 and 136, are the last two of the 137 in
	 * CallLinkage.cells.
	 */
	private static void closeStream(DataOutputStream output) {
		CallLinkage linked = CallLinkage.cells.get(135);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(135, CallLinkage.site(closeHandle(), MethodHandles.lookup(), "", closeType()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(135, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(output);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle closeHandle() {
		CallLinkage linked = CallLinkage.cells.get(136);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(136, MethodHandles.lookup().findStatic(SectionCodec.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallLinkage.keep(136, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				linked = CallLinkage.keep(136, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType closeType() {
		Class<?>[] parameters = new Class<?>[] { DataOutputStream.class };
		return MethodType.methodType(void.class, parameters);
	}

	// Lazily linked call sites and handles, one cell each; a linkage failure is stored and rethrown on every use.
	private static final class CallLinkage {
		/**
		 * 137 cells, indices 0 to 136, one per wrapper or handle getter above. An index used by
		 * two methods would make one of them cast the other's value, typically failing with
		 * ClassCastException or WrongMethodTypeException.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<CallLinkage>(137);

		/**
		 * Holds a CallSite or a MethodHandle, depending on which kind of method owns the cell. It
		 * is null when error is set.
		 */
		final Object value;

		/**
		 * Non-null marks a failed link.
		 */
		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Only the first entry stored in a cell counts. compareAndSet succeeds only while the cell
		 * is null, and the result is read back from the cell, so a thread that lost the race
		 * discards its own entry, success or failure, and uses the winner's.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error) {
			CallLinkage first = new CallLinkage(value, error);
			cells.compareAndSet(cell, null, first);
			return cells.get(cell);
		}

		/**
		 * There is no retry: the stored error object itself is rethrown, so its stack trace points
		 * at the first failed link, not at the current call.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs a bootstrap with the arguments lookup, name and call type, and checks the result
		 * before it is cached. The result must be a CallSite, and its target type must equal the
		 * requested call type, so that the later invokeExact can match. Errors pass through
		 * untouched; any other Throwable is wrapped in BootstrapMethodError, a LinkageError, which
		 * the calling wrapper catches and stores.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					// This ClassCastException is not an Error, so the catch below wraps it in
					// BootstrapMethodError.
					throw new ClassCastException();
				}
				// arguments[2] is the MethodType each wrapper passes last. Comparing it here turns
				// a type mismatch into a stored linkage failure at first use, instead of a
				// WrongMethodTypeException at every call.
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
		 * For bootstraps that yield a value rather than a call site. It requires at least two
		 * parameters with MethodHandles.Lookup first, runs the bootstrap, and passes the result
		 * through identity of the class in arguments[2] using invoke, which converts it to that
		 * class. For int.class, a returned Integer 5 comes back as 5; a value of the wrong type
		 * raises ClassCastException, which is then wrapped as BootstrapMethodError.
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
		 * Maps a reflective failure to the LinkageError the JVM would raise for the same problem.
		 * A LinkageError cause is returned as it is. Otherwise IllegalAccessException becomes
		 * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
		 * NoSuchFieldException becomes NoSuchFieldError, and anything else, ClassNotFoundException
		 * included, becomes IncompatibleClassChangeError, each carrying the original message.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			// The default set here is replaced by a later check when one applies. At most one
			// check can match, because these three exception classes do not extend one another.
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
			// The cause is the underlying cause when there is one, otherwise the reflective
			// exception itself. The error was created with only a message, so its cause is still
			// unset and initCause can set it.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Rethrows any Throwable without the compiler requiring it to be declared. The cast to T
		 * is erased at run time, so the original object, checked or not, is thrown as is, with no
		 * wrapping and its stack unchanged. The RuntimeException return type never yields a value;
		 * it lets callers write throw pass(x) so the compiler treats that path as ending.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
