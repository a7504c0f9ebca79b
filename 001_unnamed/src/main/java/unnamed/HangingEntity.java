/*
 * Models an entity hung on one face of a block. It chooses a painting type whose size fits the
 * wall, derives its position, yaw and thin bounding box from the anchor block, facing and type,
 * and every 101 update calls checks again that it can still hang. If it can't, or as soon as it is
 * attacked, it removes itself and spawns a BouncingEntity carrying a painting item. Facing, type
 * name and anchor coordinates are saved and restored, and the geometry is rebuilt on load. All
 * calls into the world, lists, random source and tags go through private static wrappers that link
 * a call site once, cache it or its failure in a Linker cell, and then invoke it with an exact
 * type.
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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Position and bounding box are recomputed here by setFacing from blockX/Y/Z, facing and
 * paintingType whenever the type or facing is set, so those four fields are the real state.
 */
public class HangingEntity extends Entity {
	/**
	 * Counts onUpdate calls since the last placement check; it runs from 0 up to 100 and is then
	 * reset.
	 */
	private int tickCounter;

	/**
	 * Direction 0 to 3, turned into yaw as facing * 90 degrees; facings 0 and 2 lay the painting
	 * along the X axis and 1 and 3 along the Z axis.
	 */
	private int facing;

	/**
	 * Anchor block coordinates; setFacing centres the entity on this block before shifting it, and
	 * canPlace reads wall material at blockZ (facings 0 and 2) or at blockX (facings 1 and 3).
	 */
	private int blockX;

	private int blockY;

	private int blockZ;

	/**
	 * Width and height are in units of which 16 make one block: canPlace divides by 16 to count
	 * tiles and setFacing divides by 32 to get half-extents in blocks.
	 */
	private PaintingType paintingType;

	/**
	 * Call sites built by the bootstrap methods, one slot per method; the array is created with 17
	 * slots on first use and each slot is filled at most once by its own method.
	 */
	private static transient volatile Object[] invokers;

	/**
	 * Leaves paintingType null, so setFacing must not run until a type has been assigned, as
	 * readEntityFromNBT does before its own call.
	 */
	public HangingEntity(final World world) {
		super(world);
		this.tickCounter = 0;
		this.facing = 0;
		// Zero offset plus a 0.5 by 0.5 size; the real box is built later by setFacing, which
		// replaces boundingBox directly.
		this.yOffset = 0.0F;
		this.setSize(0.5F, 0.5F);
	}

	/**
	 * Builds the entity on a wall by trying every painting type, keeping the ones that fit, and
	 * picking one of those at random.
	 */
	public HangingEntity(final World world, final int blockX, final int blockY, final int blockZ,
			final int facing) {
		this(world);
		this.blockX = blockX;
		this.blockY = blockY;
		this.blockZ = blockZ;
		// Collects every type for which canPlace succeeds at this anchor and facing.
		final ArrayList candidates = new ArrayList();
		for (final PaintingType type : getPaintingTypes()) {
			// The type must be set and setFacing run before each canPlace, because canPlace reads
			// the position and bounding box that setFacing derives from the type's size.
			this.paintingType = type;
			this.setFacing(facing);
			if (this.canPlace()) {
				addToList(candidates, type);
			}
		}
		// If no type fits, paintingType simply keeps the last type tried in the loop.
		if (listSize(candidates) > 0) {
			// randomInt is given the candidate count as its bound and runs only when there is at
			// least one candidate; its result picks the candidate index.
			this.paintingType = ( (PaintingType) listGet(candidates, randomInt(this.random, listSize2(candidates))));
		}
		// Needed because the loop left the position and box of the last type tried, not of the one
		// picked.
		this.setFacing(facing);
	}

	/**
	 * Derives yaw, centre and bounding box from direction and paintingType; paintingType must be
	 * non-null.
	 */
	private void setFacing(int direction) {
		this.facing = direction;
		// Current and previous yaw are set to the same value, e.g. direction 3 gives 270 for both.
		this.prevRotYaw = this.rotYaw = direction * 90;
		// Start with full extents in painting units; width is used for both horizontal axes until
		// the thin axis is chosen.
		float sizeX = this.paintingType.width;
		float sizeY = this.paintingType.height;
		float sizeZ = this.paintingType.width;
		// Flattens the axis that points out of the wall to 0.5 units, so the painting is a thin
		// slab.
		if (direction == 0 || direction == 2) {
			sizeZ = 0.5F;
		}
		else {
			sizeX = 0.5F;
		}
		// Turns units into half-extents in blocks, e.g. width 32 becomes 1.0 (two blocks across)
		// and thickness 0.5 becomes 0.015625.
		sizeX /= 32.0F;
		sizeY /= 32.0F;
		sizeZ /= 32.0F;
		// Starts from the centre of the anchor block.
		float x = this.blockX + 0.5F;
		float y = this.blockY + 0.5F;
		float z = this.blockZ + 0.5F;
		// 0.5 reaches the block's face and 0.0625 goes past it; with the 0.015625 half-thickness
		// the slab spans 0.546875 to 0.578125 from the centre, wholly outside the anchor cube.
		float wallOffset = 0.5625F;
		// The side moved to follows the facing: 0 is minus Z, 1 minus X, 2 plus Z, 3 plus X.
		if (direction == 0) {
			z -= wallOffset;
		}
		if (direction == 1) {
			x -= wallOffset;
		}
		if (direction == 2) {
			z += wallOffset;
		}
		if (direction == 3) {
			x += wallOffset;
		}
		// Slides the centre along the wall by half a block for even tile counts; the sign changes
		// with facing so the shift keeps the same side relative to the painting.
		if (direction == 0) {
			x -= edgeOffset(this.paintingType.width);
		}
		if (direction == 1) {
			z += edgeOffset(this.paintingType.width);
		}
		if (direction == 2) {
			x += edgeOffset(this.paintingType.width);
		}
		if (direction == 3) {
			z -= edgeOffset(this.paintingType.width);
		}
		// Same half-block shift vertically, so an even-height painting lines up with block edges
		// instead of splitting blocks.
		y += edgeOffset(this.paintingType.height);
		this.setPosition(x, y, z);
		// Box spans the centre plus and minus each half-extent.
		this.boundingBox = new BoundingBox(x - sizeX, y - sizeY, z - sizeZ, x + sizeX,
				y + sizeY, z + sizeZ);
		// Pull the upper corner of the box slightly inwards.
		final BoundingBox box = this.boundingBox;
		// box and this.boundingBox are the same object here; all six bounds are read before the
		// box is replaced.
		final float minX = this.boundingBox.minX;
		final float minY = box.minY;
		final float minZ = box.minZ;
		final float maxX = box.maxX;
		final float maxY = box.maxY;
		final float maxZ = box.maxZ;
		// Only the max corner shrinks by 0.00625, so a max face that would lie exactly on a block
		// boundary now ends just inside it, and the box is no longer centred on the position.
		this.boundingBox = new BoundingBox(minX, minY, minZ, maxX - 0.00625F, maxY - 0.00625F,
				maxZ - 0.00625F);
	}

	/**
	 * Returns 0.5 for sizes 32 and 64 (two or four tiles) and 0 for any other size. Example: width
	 * 48 is three tiles centred on the block centre and already spans whole blocks, while width 32
	 * centred there would end mid-block, so it is moved half a block onto a block edge.
	 */
	private static float edgeOffset(final int size) {
		return ( (size != 32) ? (( (size == 64) ? 0.5F : 0.0F) ) : 0.5F)
				;
	}

	/**
	 * Rechecks placement on a fixed cycle and, if the wall or space is gone, replaces this entity
	 * with a dropped painting item.
	 */
	@Override
	public final void onUpdate() {
		// Compares before incrementing: the counter runs 0,1,...,100 and the check runs on the
		// call that sees 100, which is every 101st call after a reset.
		if (this.tickCounter++ == 100) {
			this.tickCounter = 0;
			if (!this.canPlace()) {
				// The item is spawned at the entity's own position once it has been killed.
				this.kill();
				spawnEntity(this.world,
						new BouncingEntity(this.world, this.posX, this.posY, this.posZ,
								new Tile(Item.painting)));
			}
		}
	}

	/**
	 * True only when nothing collides with the box, every wall tile behind the painting has a
	 * solid material, and no other hanging entity overlaps the box.
	 */
	public final boolean canPlace() {
		// Any entry returned for this box fails placement at once, before the wall is looked at.
		if (listSize3(getCollidingBoxes(this.world, this.boundingBox)) > 0) {
			return false;
		}
		// Integer division, so a remainder is dropped: width 32 gives 2 tiles and width 24 gives
		// 1.
		final int tilesWide = this.paintingType.width / 16;
		final int tilesHigh = this.paintingType.height / 16;
		// The coordinate along the wall is replaced below for each facing and the other stays at
		// the anchor.
		int startX = this.blockX;
		int startZ = this.blockZ;
		// posX minus half the width in blocks finds the first column. Example: facing 0, width 32,
		// blockX 10 gives posX 10.0 and start (int) 9.0 = 9, so columns 9 and 10 are checked.
		if (this.facing == 0) {
			startX = (int) (this.posX - this.paintingType.width / 32.0F);
		}
		if (this.facing == 1) {
			startZ = (int) (this.posZ - this.paintingType.width / 32.0F);
		}
		if (this.facing == 2) {
			startX = (int) (this.posX - this.paintingType.width / 32.0F);
		}
		if (this.facing == 3) {
			startZ = (int) (this.posZ - this.paintingType.width / 32.0F);
		}
		// Example: height 16 has no vertical shift, so posY is blockY + 0.5 and the start row is
		// (int)(blockY + 0.5 - 0.5) = blockY.
		final int startY = (int) (this.posY - this.paintingType.height / 32.0F);
		// Checks every tile of the tilesWide by tilesHigh grid and stops at the first one that
		// fails.
		for (int col = 0; col < tilesWide; ++col) {
			for (int row = 0; row < tilesHigh; ++row) {
				Material material;
				// For facings 0 and 2 the wall runs along X at the anchor's Z; otherwise it runs
				// along Z at the anchor's X.
				if (this.facing == 0 || this.facing == 2) {
					material = getMaterialAt2(this.world, startX + col, startY + row, this.blockZ);
				}
				else {
					material = getMaterialAt(this.world, this.blockX, startY + row, startZ + col);
				}
				// The first non-solid tile fails placement.
				if (!isSolidMaterial(material)) {
					return false;
				}
			}
		}
		// Passes this entity along with its box and fails on the first HangingEntity among the
		// results, so two hanging entities can't overlap.
		final List entities = getEntitiesInBox(this.world.entityRegistry, this, this.boundingBox);
		int index = 0;
		while (index < entities.size()) {
			final Object other = entities.get(index);
			if (other instanceof HangingEntity) {
				return false;
			}
			else {
				++index;
			}
		}
		return true;
	}

	@Override
	public final boolean isCreature() {
		return true;
	}

	@Override
	public final boolean attackEntity(final Entity attacker, final int damage) {
		this.kill();
		spawnEntity2(this.world,
				new BouncingEntity(this.world, this.posX, this.posY, this.posZ,
						new Tile(Item.painting)));
		return true;
	}

	@Override
	protected final void writeEntityToNBT(final CompoundValue tag) {
		// The five keys here must match the ones readEntityFromNBT reads for each value to survive
		// a save and load.
		setByte(tag, StringPool.decode(""), (byte) this.facing);
		setString(tag, StringPool.decode(""), this.paintingType.name);
		setInt(tag, StringPool.decode(""), this.blockX);
		setInt2(tag, StringPool.decode(""), this.blockY);
		setInt3(tag, StringPool.decode(""), this.blockZ);
	}

	@Override
	protected final String getEntityString() {
		return StringPool.decode("");
	}

	@Override
	protected final void readEntityFromNBT(final CompoundValue tag) {
		// The stored byte widens to int.
		this.facing = getByte(tag, StringVault.decode(""));
		this.blockX = getInt(tag, StringVault.decode(""));
		this.blockY = getInt2(tag, StringVault.decode(""));
		this.blockZ = getInt3(tag, StringVault.decode(""));
		final String typeName = getString(tag, StringVault.decode(""));
		final PaintingType[] types = getPaintingTypes2();
		// There is no break, so if several types share the name the last one in the array wins.
		for (int count = types.length, i = 0; i < count; ++i) {
			final PaintingType type = types[i];
			if (sameName(type.name, typeName)) {
				this.paintingType = type;
			}
		}
		// If no type matches and the field was still null, the default type is used so setFacing
		// has a size to read.
		if (this.paintingType == null) {
			this.paintingType = PaintingType.DEFAULT;
		}
		// Recomputes position, yaw and box from the loaded anchor and facing.
		this.setFacing(this.facing);
	}

	/**
	 * Every call wrapper follows this pattern: read its own CALLSITES cell, link on first use and
	 * cache the CallSite or the LinkageError, then invoke the target.
	 */
	private static PaintingType[] getPaintingTypes() {
		Linker linked = Linker.CALLSITES.get(0);
		// Linking runs through a bootstrap handle, this class's lookup, an empty name, and the
		// exact MethodType the call expects; link rejects a CallSite whose target type differs.
		if (linked == null) {
			try {
				linked = Linker.store(0, Linker.link(getPaintingTypesHandle(), MethodHandles.lookup(), "",
						getPaintingTypesType()), null);
			}
			catch (LinkageError error) {
				// A failed link is cached too, so later calls throw the same error through get()
				// and do not try to link again.
				linked = Linker.store(0, null, error);
			}
		}
		try {
			// invokeExact needs the cast and argument types to match getPaintingTypesType exactly,
			// no arguments and a PaintingType[] result; any other shape throws.
			return (PaintingType[]) ( (CallSite) linked.get()).getTarget().invokeExact();
		}
		catch (Throwable throwable) {
			// Whatever the target throws, checked or not, is passed through unchanged and
			// unwrapped.
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Looks up a static method of this class with the bootstrap signature from bootstrapType and
	 * caches the handle in cell 1, which getPaintingTypes2 shares.
	 */
	private static MethodHandle getPaintingTypesHandle() {
		Linker linked = Linker.CALLSITES.get(1);
		if (linked == null) {
			try {
				// store keeps only the first value written to a cell, so threads that race here
				// all return the same cached Linker.
				linked = Linker.store(1,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				// Reflection failures are turned into the matching LinkageError before they are
				// cached.
				linked = Linker.store(1, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(1, null, error);
			}
		}
		// Throws the cached error if the lookup failed.
		return (MethodHandle) linked.get();
	}

	// Bootstrap methods for the call sites below; each caches its ConstantCallSite in invokers.
	private static Object bootstrapVirtualDrop(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The array is created on first use by whichever bootstrap method runs first.
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 12 belongs only to this method, so the call site is built once and reused.
		if (invokers[12] == null) {
			// The class and method name come from StringVault. The first parameter of the
			// call-site type is the receiver, so it is dropped for findVirtual; asType then
			// restores the full type, e.g. (Receiver, int)void becomes (int)void for the lookup
			// and back again. The lookup argument is ignored in favour of this class's own lookup.
			invokers[12] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[12];
	}

	private static Object bootstrapVirtualBlock(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 2 is used only here; class and method name come from StringPool.
		if (invokers[2] == null) {
			invokers[2] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringPool.decode("")), StringPool.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[2];
	}

	private static Object bootstrapVirtualCell(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 14; built the same way as slot 12.
		if (invokers[14] == null) {
			invokers[14] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[14];
	}

	private static Object bootstrapVirtualFace(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 5; again the receiver is dropped for the lookup and asType restores it.
		if (invokers[5] == null) {
			invokers[5] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[5];
	}

	private static Object bootstrapVirtualSize(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 13.
		if (invokers[13] == null) {
			invokers[13] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[13];
	}

	private static Object bootstrapVirtualWorld(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 11; class and method name come from StringStore.
		if (invokers[11] == null) {
			invokers[11] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringStore.decode("")), StringStore.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[11];
	}

	private static Object bootstrapVirtualPos(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 10; class and method name come from StringBank.
		if (invokers[10] == null) {
			invokers[10] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringBank.decode("")), StringBank.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[10];
	}

	private static Object bootstrapStaticCall(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Unlike the others, this finds a static method with the full call-site type, since there
		// is no receiver to drop.
		if (invokers[3] == null) {
			invokers[3] = new ConstantCallSite(
					MethodHandles.lookup()
							.findStatic(Class.forName(StringBank.decode("")), StringBank.decode(""), type)
							.asType(type));
		}
		return invokers[3];
	}

	private static Object bootstrapVirtualSet(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 16, StringStore names.
		if (invokers[16] == null) {
			invokers[16] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringStore.decode("")), StringStore.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[16];
	}

	private static Object bootstrapVirtualGet(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 0, StringVault names.
		if (invokers[0] == null) {
			invokers[0] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[0];
	}

	private static Object bootstrapVirtualTick(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 9, StringPool names.
		if (invokers[9] == null) {
			invokers[9] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringPool.decode("")), StringPool.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[9];
	}

	private static Object bootstrapVirtualLoad(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 4, StringPool names.
		if (invokers[4] == null) {
			invokers[4] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringPool.decode("")), StringPool.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[4];
	}

	private static Object bootstrapVirtualKind(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 8, StringVault names.
		if (invokers[8] == null) {
			invokers[8] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[8];
	}

	private static Object bootstrapVirtualList(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 15, StringBank names.
		if (invokers[15] == null) {
			invokers[15] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringBank.decode("")), StringBank.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[15];
	}

	private static Object bootstrapVirtualEntity(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 6, StringBank names.
		if (invokers[6] == null) {
			invokers[6] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringBank.decode("")), StringBank.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[6];
	}

	private static Object bootstrapVirtualName(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 1, StringVault names.
		if (invokers[1] == null) {
			invokers[1] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringVault.decode("")), StringVault.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[1];
	}

	/**
	 * Type ()PaintingType[], shared by getPaintingTypes and getPaintingTypes2.
	 */
	private static MethodType getPaintingTypesType() {
		final Class[] parameters = new Class[0];
		return MethodType.methodType(PaintingType[].class, parameters);
	}

	/**
	 * Uses cell 42, the last of the 43 cells; cells 0 to 41 belong to the call wrappers and the
	 * handle lookups they use.
	 */
	private static MethodHandle sameNameHandle() {
		Linker linked = Linker.CALLSITES.get(42);
		if (linked == null) {
			try {
				linked = Linker.store(42,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(42, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(42, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static Object bootstrapVirtualRemove(final Object lookup, final String name,
			final MethodType type)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (invokers == null) {
			invokers = new Object[17];
		}
		// Slot 7, StringBank names; with this one, each of the 17 slots has exactly one owner.
		if (invokers[7] == null) {
			invokers[7] = new ConstantCallSite(
					MethodHandles.lookup()
							.findVirtual(Class.forName(StringBank.decode("")), StringBank.decode(""),
									type.dropParameterTypes(0, 1))
							.asType(type));
		}
		return invokers[7];
	}

	/**
	 * The shape (Object, String, MethodType) returning Object, which every handle lookup here uses
	 * to find a bootstrap method.
	 */
	private static MethodType bootstrapType() {
		final Class[] parameters = new Class[3];
		parameters[0] = Object.class;
		parameters[1] = String.class;
		parameters[2] = MethodType.class;
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Cell 2 links an (ArrayList, Object)boolean call; the constructor ignores the boolean it
	 * returns.
	 */
	private static boolean addToList(final ArrayList list, final Object element) {
		Linker linked = Linker.CALLSITES.get(2);
		if (linked == null) {
			try {
				linked = Linker.store(2, Linker.link(addToListHandle(), MethodHandles.lookup(), "",
						addToListType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(2, null, error);
			}
		}
		try {
			// The boolean cast and the argument order must match addToListType for invokeExact to
			// accept the call.
			return (boolean) ( (CallSite) linked.get()).getTarget().invokeExact(list, element);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 3 caches the bootstrap handle used only by addToList.
	 */
	private static MethodHandle addToListHandle() {
		Linker linked = Linker.CALLSITES.get(3);
		if (linked == null) {
			try {
				linked = Linker.store(3,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(3, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(3, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType addToListType() {
		final Class[] parameters = new Class[2];
		parameters[0] = ArrayList.class;
		parameters[1] = Object.class;
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Cell 4; its handle in cell 5 is shared with listSize2 and listSize3, which keep their own
	 * call-site cells 10 and 13.
	 */
	private static int listSize(final ArrayList list) {
		Linker linked = Linker.CALLSITES.get(4);
		if (linked == null) {
			try {
				linked = Linker.store(4, Linker.link(listSizeHandle(), MethodHandles.lookup(), "",
						listSizeType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(4, null, error);
			}
		}
		try {
			// The int cast matches the (ArrayList)int type from listSizeType.
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(list);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle listSizeHandle() {
		Linker linked = Linker.CALLSITES.get(5);
		if (linked == null) {
			try {
				linked = Linker.store(5,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(5, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(5, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType listSizeType() {
		final Class[] parameters = new Class[1];
		parameters[0] = ArrayList.class;
		return MethodType.methodType(Integer.TYPE, parameters);
	}

	/**
	 * Cell 6 links an (ArrayList, int)Object call; the caller casts the result to PaintingType.
	 */
	private static Object listGet(final ArrayList list, final int index) {
		Linker linked = Linker.CALLSITES.get(6);
		if (linked == null) {
			try {
				linked = Linker.store(6, Linker.link(listGetHandle(), MethodHandles.lookup(), "",
						listGetType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(6, null, error);
			}
		}
		try {
			return (Object) ( (CallSite) linked.get()).getTarget().invokeExact(list, index);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle listGetHandle() {
		Linker linked = Linker.CALLSITES.get(7);
		if (linked == null) {
			try {
				linked = Linker.store(7,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(7, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(7, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType listGetType() {
		final Class[] parameters = new Class[2];
		parameters[0] = ArrayList.class;
		parameters[1] = Integer.TYPE;
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Cell 8 links a (Random, int)int call; the constructor passes the candidate count as the int.
	 */
	private static int randomInt(final Random random, final int bound) {
		Linker linked = Linker.CALLSITES.get(8);
		if (linked == null) {
			try {
				linked = Linker.store(8, Linker.link(randomIntHandle(), MethodHandles.lookup(), "",
						randomIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(8, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(random, bound);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle randomIntHandle() {
		Linker linked = Linker.CALLSITES.get(9);
		if (linked == null) {
			try {
				linked = Linker.store(9,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(9, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(9, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType randomIntType() {
		final Class[] parameters = new Class[2];
		parameters[0] = Random.class;
		parameters[1] = Integer.TYPE;
		return MethodType.methodType(Integer.TYPE, parameters);
	}

	/**
	 * Used for the bound when picking a candidate; its call site lives in cell 10, apart from
	 * listSize.
	 */
	private static int listSize2(final ArrayList list) {
		Linker linked = Linker.CALLSITES.get(10);
		if (linked == null) {
			try {
				linked = Linker.store(10, Linker.link(listSizeHandle(), MethodHandles.lookup(), "",
						listSizeType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(10, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(list);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 11 links a (World, Entity)void call used by onUpdate; attackEntity uses spawnEntity2 in
	 * cell 23 with the same handle from cell 12.
	 */
	private static void spawnEntity(final World world, final Entity entity) {
		Linker linked = Linker.CALLSITES.get(11);
		if (linked == null) {
			try {
				linked = Linker.store(11, Linker.link(spawnEntityHandle(), MethodHandles.lookup(), "",
						spawnEntityType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(11, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(world, entity);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle spawnEntityHandle() {
		Linker linked = Linker.CALLSITES.get(12);
		if (linked == null) {
			try {
				linked = Linker.store(12,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(12, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(12, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType spawnEntityType() {
		final Class[] parameters = new Class[2];
		parameters[0] = World.class;
		parameters[1] = Entity.class;
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Cell 13; canPlace uses it to count the colliding boxes.
	 */
	private static int listSize3(final ArrayList list) {
		Linker linked = Linker.CALLSITES.get(13);
		if (linked == null) {
			try {
				linked = Linker.store(13, Linker.link(listSizeHandle(), MethodHandles.lookup(), "",
						listSizeType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(13, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(list);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 14 links a (World, BoundingBox)ArrayList call whose result size decides the first test
	 * in canPlace.
	 */
	private static ArrayList getCollidingBoxes(final World world, final BoundingBox box) {
		Linker linked = Linker.CALLSITES.get(14);
		if (linked == null) {
			try {
				linked = Linker.store(14, Linker.link(getCollidingBoxesHandle(), MethodHandles.lookup(), "",
						getCollidingBoxesType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(14, null, error);
			}
		}
		try {
			return (ArrayList) ( (CallSite) linked.get()).getTarget().invokeExact(world, box);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getCollidingBoxesHandle() {
		Linker linked = Linker.CALLSITES.get(15);
		if (linked == null) {
			try {
				linked = Linker.store(15,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(15, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(15, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getCollidingBoxesType() {
		final Class[] parameters = new Class[2];
		parameters[0] = World.class;
		parameters[1] = BoundingBox.class;
		return MethodType.methodType(ArrayList.class, parameters);
	}

	/**
	 * Cell 16 links a (World, int, int, int)Material call used for Z-axis walls; getMaterialAt2
	 * uses cell 18 and shares the handle in cell 17.
	 */
	private static Material getMaterialAt(final World world, final int x, final int y,
			final int z) {
		Linker linked = Linker.CALLSITES.get(16);
		if (linked == null) {
			try {
				linked = Linker.store(16, Linker.link(getMaterialAtHandle(), MethodHandles.lookup(), "",
						getMaterialAtType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(16, null, error);
			}
		}
		try {
			return (Material) ( (CallSite) linked.get()).getTarget().invokeExact(world, x, y,
					z);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getMaterialAtHandle() {
		Linker linked = Linker.CALLSITES.get(17);
		if (linked == null) {
			try {
				linked = Linker.store(17,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(17, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(17, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getMaterialAtType() {
		final Class[] parameters = new Class[4];
		parameters[0] = World.class;
		parameters[1] = Integer.TYPE;
		parameters[2] = Integer.TYPE;
		parameters[3] = Integer.TYPE;
		return MethodType.methodType(Material.class, parameters);
	}

	/**
	 * Used for walls along X (facings 0 and 2).
	 */
	private static Material getMaterialAt2(final World world, final int x, final int y,
			final int z) {
		Linker linked = Linker.CALLSITES.get(18);
		if (linked == null) {
			try {
				linked = Linker.store(18, Linker.link(getMaterialAtHandle(), MethodHandles.lookup(), "",
						getMaterialAtType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(18, null, error);
			}
		}
		try {
			return (Material) ( (CallSite) linked.get()).getTarget().invokeExact(world, x, y,
					z);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 19 links a (Material)boolean call; a false result fails canPlace.
	 */
	private static boolean isSolidMaterial(final Material material) {
		Linker linked = Linker.CALLSITES.get(19);
		if (linked == null) {
			try {
				linked = Linker.store(19, Linker.link(isSolidMaterialHandle(), MethodHandles.lookup(), "",
						isSolidMaterialType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(19, null, error);
			}
		}
		try {
			return (boolean) ( (CallSite) linked.get()).getTarget().invokeExact(material);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle isSolidMaterialHandle() {
		Linker linked = Linker.CALLSITES.get(20);
		if (linked == null) {
			try {
				linked = Linker.store(20,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(20, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(20, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType isSolidMaterialType() {
		final Class[] parameters = new Class[1];
		parameters[0] = Material.class;
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Cell 21 links an (EntityIndex, Entity, BoundingBox)List call; canPlace passes the world's
	 * entity registry, this entity and its box.
	 */
	private static List getEntitiesInBox(final EntityIndex grid, final Entity exclude,
			final BoundingBox box) {
		Linker linked = Linker.CALLSITES.get(21);
		if (linked == null) {
			try {
				linked = Linker.store(21, Linker.link(getEntitiesInBoxHandle(), MethodHandles.lookup(), "",
						getEntitiesInBoxType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(21, null, error);
			}
		}
		try {
			return (List) ( (CallSite) linked.get()).getTarget().invokeExact(grid, exclude, box);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getEntitiesInBoxHandle() {
		Linker linked = Linker.CALLSITES.get(22);
		if (linked == null) {
			try {
				linked = Linker.store(22,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(22, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(22, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getEntitiesInBoxType() {
		final Class[] parameters = new Class[3];
		parameters[0] = EntityIndex.class;
		parameters[1] = Entity.class;
		parameters[2] = BoundingBox.class;
		return MethodType.methodType(List.class, parameters);
	}

	/**
	 * Cell 23; the call site used by attackEntity, separate from onUpdate's cell 11.
	 */
	private static void spawnEntity2(final World world, final Entity entity) {
		Linker linked = Linker.CALLSITES.get(23);
		if (linked == null) {
			try {
				linked = Linker.store(23, Linker.link(spawnEntityHandle(), MethodHandles.lookup(), "",
						spawnEntityType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(23, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(world, entity);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 24 links a (CompoundValue, String, byte)void call that writes the facing.
	 */
	private static void setByte(final CompoundValue tag, final String key, final byte value) {
		Linker linked = Linker.CALLSITES.get(24);
		if (linked == null) {
			try {
				linked = Linker.store(24, Linker.link(setByteHandle(), MethodHandles.lookup(), "",
						setByteType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(24, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle setByteHandle() {
		Linker linked = Linker.CALLSITES.get(25);
		if (linked == null) {
			try {
				linked = Linker.store(25,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(25, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(25, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setByteType() {
		final Class[] parameters = new Class[3];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		parameters[2] = Byte.TYPE;
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Cell 26 links a (CompoundValue, String, String)void call that writes the type name.
	 */
	private static void setString(final CompoundValue tag, final String key, final String value) {
		Linker linked = Linker.CALLSITES.get(26);
		if (linked == null) {
			try {
				linked = Linker.store(26, Linker.link(setStringHandle(), MethodHandles.lookup(), "",
						setStringType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(26, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle setStringHandle() {
		Linker linked = Linker.CALLSITES.get(27);
		if (linked == null) {
			try {
				linked = Linker.store(27,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(27, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(27, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setStringType() {
		final Class[] parameters = new Class[3];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		parameters[2] = String.class;
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Cell 28; setInt2 and setInt3 use cells 30 and 31, and all three share the handle in cell 29.
	 */
	private static void setInt(final CompoundValue tag, final String key, final int value) {
		Linker linked = Linker.CALLSITES.get(28);
		if (linked == null) {
			try {
				linked = Linker.store(28, Linker.link(setIntHandle(), MethodHandles.lookup(), "",
						setIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(28, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle setIntHandle() {
		Linker linked = Linker.CALLSITES.get(29);
		if (linked == null) {
			try {
				linked = Linker.store(29,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(29, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(29, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType setIntType() {
		final Class[] parameters = new Class[3];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		parameters[2] = Integer.TYPE;
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Writes blockY.
	 */
	private static void setInt2(final CompoundValue tag, final String key, final int value) {
		Linker linked = Linker.CALLSITES.get(30);
		if (linked == null) {
			try {
				linked = Linker.store(30, Linker.link(setIntHandle(), MethodHandles.lookup(), "",
						setIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(30, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Writes blockZ.
	 */
	private static void setInt3(final CompoundValue tag, final String key, final int value) {
		Linker linked = Linker.CALLSITES.get(31);
		if (linked == null) {
			try {
				linked = Linker.store(31, Linker.link(setIntHandle(), MethodHandles.lookup(), "",
						setIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(31, null, error);
			}
		}
		try {
			( (CallSite) linked.get()).getTarget().invokeExact(tag, key, value);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 32 links a (CompoundValue, String)byte call that reads the facing.
	 */
	private static byte getByte(final CompoundValue tag, final String key) {
		Linker linked = Linker.CALLSITES.get(32);
		if (linked == null) {
			try {
				linked = Linker.store(32, Linker.link(getByteHandle(), MethodHandles.lookup(), "",
						getByteType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(32, null, error);
			}
		}
		try {
			return (byte) ( (CallSite) linked.get()).getTarget().invokeExact(tag, key);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getByteHandle() {
		Linker linked = Linker.CALLSITES.get(33);
		if (linked == null) {
			try {
				linked = Linker.store(33,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(33, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(33, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getByteType() {
		final Class[] parameters = new Class[2];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		return MethodType.methodType(Byte.TYPE, parameters);
	}

	/**
	 * Cell 34; getInt2 and getInt3 use cells 36 and 37 and share the handle in cell 35.
	 */
	private static int getInt(final CompoundValue tag, final String key) {
		Linker linked = Linker.CALLSITES.get(34);
		if (linked == null) {
			try {
				linked = Linker.store(34, Linker.link(getIntHandle(), MethodHandles.lookup(), "",
						getIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(34, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(tag, key);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getIntHandle() {
		Linker linked = Linker.CALLSITES.get(35);
		if (linked == null) {
			try {
				linked = Linker.store(35,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(35, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(35, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getIntType() {
		final Class[] parameters = new Class[2];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		return MethodType.methodType(Integer.TYPE, parameters);
	}

	/**
	 * Reads blockY.
	 */
	private static int getInt2(final CompoundValue tag, final String key) {
		Linker linked = Linker.CALLSITES.get(36);
		if (linked == null) {
			try {
				linked = Linker.store(36, Linker.link(getIntHandle(), MethodHandles.lookup(), "",
						getIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(36, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(tag, key);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Reads blockZ.
	 */
	private static int getInt3(final CompoundValue tag, final String key) {
		Linker linked = Linker.CALLSITES.get(37);
		if (linked == null) {
			try {
				linked = Linker.store(37, Linker.link(getIntHandle(), MethodHandles.lookup(), "",
						getIntType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(37, null, error);
			}
		}
		try {
			return (int) ( (CallSite) linked.get()).getTarget().invokeExact(tag, key);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 38 links a (CompoundValue, String)String call that reads the type name.
	 */
	private static String getString(final CompoundValue tag, final String key) {
		Linker linked = Linker.CALLSITES.get(38);
		if (linked == null) {
			try {
				linked = Linker.store(38, Linker.link(getStringHandle(), MethodHandles.lookup(), "",
						getStringType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(38, null, error);
			}
		}
		try {
			return (String) ( (CallSite) linked.get()).getTarget().invokeExact(tag, key);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodHandle getStringHandle() {
		Linker linked = Linker.CALLSITES.get(39);
		if (linked == null) {
			try {
				linked = Linker.store(39,
						MethodHandles.lookup().findStatic(HangingEntity.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error) {
				linked = Linker.store(39, null, Linker.toLinkageError(error));
			}
			catch (LinkageError error) {
				linked = Linker.store(39, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType getStringType() {
		final Class[] parameters = new Class[2];
		parameters[0] = CompoundValue.class;
		parameters[1] = String.class;
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * Cell 40; the load path's own call site, sharing the handle in cell 1 with getPaintingTypes.
	 */
	private static PaintingType[] getPaintingTypes2() {
		Linker linked = Linker.CALLSITES.get(40);
		if (linked == null) {
			try {
				linked = Linker.store(40, Linker.link(getPaintingTypesHandle(), MethodHandles.lookup(), "",
						getPaintingTypesType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(40, null, error);
			}
		}
		try {
			return (PaintingType[]) ( (CallSite) linked.get()).getTarget().invokeExact();
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	/**
	 * Cell 41 links a (String, Object)boolean call; readEntityFromNBT passes a type's name first
	 * and the loaded name second.
	 */
	private static boolean sameName(final String name, final Object other) {
		Linker linked = Linker.CALLSITES.get(41);
		if (linked == null) {
			try {
				linked = Linker.store(41, Linker.link(sameNameHandle(), MethodHandles.lookup(), "",
						sameNameType()), null);
			}
			catch (LinkageError error) {
				linked = Linker.store(41, null, error);
			}
		}
		try {
			return (boolean) ( (CallSite) linked.get()).getTarget().invokeExact(name, other);
		}
		catch (Throwable throwable) {
			throw Linker.rethrow(throwable);
		}
	}

	private static MethodType sameNameType() {
		final Class[] parameters = new Class[2];
		parameters[0] = String.class;
		parameters[1] = Object.class;
		return MethodType.methodType(Boolean.TYPE, parameters);
	}

	/**
	 * Links each call site once and keeps the result, or the linkage failure, in its cell.
	 */
	private static final class Linker {
		/**
		 * One cell per call site or handle; 43 cells, indices 0 to 42, each written at most once.
		 */
		static final AtomicReferenceArray<Linker> CALLSITES;

		/**
		 * The cached CallSite or MethodHandle; null when linking failed.
		 */
		final Object constant;

		/**
		 * The cached linking failure, or null on success.
		 */
		final LinkageError error;

		Linker(final Object constant, final LinkageError error) {
			this.constant = constant;
			this.error = error;
		}

		/**
		 * compareAndSet writes only into an empty cell, and the cell is read back, so a caller
		 * that lost a race gets the winner's value and not its own.
		 */
		static Linker store(final int cell, final Object value, final LinkageError error) {
			Linker.CALLSITES.compareAndSet(cell, null, new Linker(value, error));
			return Linker.CALLSITES.get(cell);
		}

		/**
		 * A cached failure is thrown again on every use instead of returning a null constant.
		 */
		Object get() {
			if (this.error != null) {
				throw this.error;
			}
			return this.constant;
		}

		/**
		 * Maps a reflective exception to the LinkageError that a failed symbolic link would raise.
		 */
		static LinkageError toLinkageError(final ReflectiveOperationException thrown) {
			// A LinkageError that is already the cause is returned as it is, unwrapped.
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			// The default covers every other kind, e.g. ClassNotFoundException becomes an
			// IncompatibleClassChangeError.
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
			// The cause is the underlying cause when there is one, or the reflective exception
			// itself.
			error.initCause(( (thrown.getCause() == null) ? thrown : thrown.getCause() ));
			return error;
		}

		/**
		 * Calls the bootstrap with (lookup, name, type) and checks that it produced a CallSite of
		 * exactly the requested type.
		 */
		static Object link(final MethodHandle bootstrap, final Object... arguments) {
			try {
				final Object result = bootstrap.invokeWithArguments(arguments);
				if (!( result instanceof CallSite )) {
					throw new ClassCastException();
				}
				// arguments[2] is the expected MethodType; any difference is rejected here, so the
				// invokeExact casts in the wrappers can rely on the type.
				if (!( (CallSite) result).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			}
			catch (Error error) {
				// Errors, including the two checks above, pass through unwrapped.
				throw error;
			}
			catch (Throwable thrown) {
				// Any other exception from the bootstrap is wrapped in a BootstrapMethodError.
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Runs a bootstrap whose first parameter is a Lookup and converts its result to the class
		 * given as arguments[2].
		 */
		static Object constant(final MethodHandle bootstrap, final Object... arguments) {
			try {
				// Needs at least two parameters with Lookup first, otherwise it throws a
				// BootstrapMethodError.
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				final Object result = bootstrap.invokeWithArguments(arguments);
				// invoke on the identity handle converts the result to that class (for example by
				// casting or unboxing), and a mismatch is wrapped below as a BootstrapMethodError.
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(result);
			}
			catch (Error error) {
				throw error;
			}
			catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Throws any Throwable without declaring it: T is erased, so the cast does nothing at run
		 * time and the original throwable goes up unchanged.
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
			// The RuntimeException return type is never produced; it lets callers write throw
			// Linker.rethrow(...) so the compiler treats the catch block as ending.
			throw (T) thrown;
		}

		static {
			// 43 cells match the highest cell index, 42, plus one.
			CALLSITES = new AtomicReferenceArray<>(43);
		}
	}
}
