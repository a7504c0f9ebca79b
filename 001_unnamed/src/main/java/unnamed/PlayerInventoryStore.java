/*
 * Player entity that copies a movement input into its per-tick movement state, saves and restores
 * its experience level and inventory (36 main slots and 4 extra slots) in a tag tree, and opens
 * container screens on the game object. Every call into tag, inventory, screen and particle code
 * goes through a private static link method. On first use, each link method obtains a bootstrap
 * handle and builds a call site. It then caches that site, or the linkage error, in a shared
 * atomic cell array, and later calls only invoke the cached target. The bootstrap methods build
 * ConstantCallSite objects from virtual methods found by decoded class and method names and keep
 * them in a separate 14-slot array.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.PlayerProfile;

public class PlayerInventoryStore extends PlayerEntity {

	/**
	 * Assigned once in the constructor; it is the first argument of every screen call and supplies
	 * the world and particle manager in onEntityHit.
	 */
	private SolsaVo game;

	/**
	 * Only whether profile is null matters: no field of the profile is read, and a null profile
	 * leaves displayName as the superclass left it.
	 */
	public PlayerInventoryStore(SolsaVo game, World level, PlayerProfile profile) {
		super(level);
		this.game = game;

		if (profile != null)
		{
			this.displayName = TextDecoder.decode("");
		}
	}

	@Override
	public final void updateAiState() {
		moveStrafe = movementInput.strafe;
		moveForward = movementInput.forward;
		jumping = movementInput.jumping;
	}

	@Override
	public final void updateLivingMotion() {
		linkUpdateMovement(movementInput);
		super.updateLivingMotion();
	}

	/**
	 * Public and set from outside; the constructor does not assign it, so it stays null until a
	 * caller sets it, and both update methods read it.
	 */
	public MovementInput movementInput;


	@Override
	protected final void writeEntityToNBT(CompoundValue entityTag)
	{
		super.writeEntityToNBT(entityTag);
		linkSetInt(entityTag, StringDecoder.decode(""), experienceLevel);

		Inventory inventory = this.inventory;
		ListTag items = new ListTag();

		// Each occupied main slot gets its own compound: the slot byte is written first, then the
		// tile adds its own data to the same compound, then the compound is appended to the list.
		for (int i = 0; i < inventory.slots.length; i++) {
			if (inventory.slots[i] != null) {
				CompoundValue tag = new CompoundValue();
				// The index fits in a byte because there are 36 main slots, so the largest index
				// is 35.
				linkSetSlotIndex(tag, StringDecoder.decode(""), (byte)i);
				linkWriteTo(inventory.slots[i], tag);
				linkAddTag(items, tag);
			}
		}

		// extra slots are stored with their index shifted by 100
		for (int i = 0; i < inventory.extraSlots.length; i++) {
			if (inventory.extraSlots[i] != null) {
				CompoundValue tag = new CompoundValue();
				// For example, extraSlots[2] is written as byte 102. With four extra slots the
				// largest value is 103, which stays below 127, and readEntityFromNBT maps 100 to
				// 103 back to indices 0 to 3.
				linkSetExtraSlotIndex(tag, StringDecoder.decode(""), (byte)(i + 100));
				linkWriteExtraTo(inventory.extraSlots[i], tag);
				linkAddExtraTag(items, tag);
			}
		}

		// The list is attached only after it has been filled, under a decoded key, as the last
		// write of this method.
		linkSetValue(entityTag, StringDecoder.decode(""), items);
	}

	@Override
	protected final void readEntityFromNBT(CompoundValue tag)
	{
		super.readEntityFromNBT(tag);
		experienceLevel = linkGetInt(tag, NameDecoder.decode(""));
		ListTag items = linkGetList(tag, NameDecoder.decode(""));
		Inventory inventory = this.inventory;
		// Both arrays are replaced with fresh ones of sizes 36 and 4 before any entry is read, so
		// every slot that has no list entry ends up null; old contents are discarded, not merged.
		this.inventory.slots = new Tile[36];
		inventory.extraSlots = new Tile[4];

		// The list size is fetched through the linked call on each iteration; after the first call
		// this is only a cell read and a target call.
		for (int i = 0; i < linkListSize(items); i++) {
			// Every list element must be a compound; any other tag type fails this cast with a
			// ClassCastException.
			CompoundValue itemTag = (CompoundValue)linkListGet(items, i);
			// The mask turns the signed byte into 0 to 255: a stored 102 stays 102, while a stored
			// byte of -56 reads as 200, matches neither range, and is dropped.
			int slot = linkGetByte(itemTag, NameDecoder.decode("")) & 0xff;
			// The lower bound always holds after the mask; indices 36 to 99 and 104 to 255 fall
			// outside both ranges and are ignored without an error.
			if (slot >= 0 && slot < inventory.slots.length) {
				// The Tile is built from the whole entry compound, including its slot byte. If an
				// index appears twice, the later entry overwrites the earlier one.
				inventory.slots[slot] = new Tile(itemTag);
			}

			// For example, a slot byte of 101 lands in extraSlots[1]. The two ranges do not
			// overlap, so each entry fills at most one slot.
			if (slot >= 100 && slot < inventory.extraSlots.length + 100) {
				inventory.extraSlots[slot - 100] = new Tile(itemTag);
			}
		}
	}

	@Override
	protected final String getEntityString()
	{
		return KeyDecoder.decode("");
	}

	@Override
	public final void onInputEvent(Slots slots)
	{
		linkShowChestScreen(game, new ChestGui(this.inventory, slots));
	}

	@Override
	public final void onDeathUpdate()
	{
		linkShowCraftingScreen(game, new CraftingContainer(this.inventory));
	}

	@Override
	public final void onDamageEvent(FurnaceTileEntity furnace)
	{
		linkShowFurnaceScreen(game, new FurnaceGui(this.inventory, furnace));
	}

	public final void clearHeldItem()
	{
		linkSetSlot(this.inventory, this.inventory.selectedSlot, null);
	}

	@Override
	public final void onEntityHit(Entity entity)
	{
		linkAddParticle(game.particles, new TimedLerpEffect(game.world, entity, this));
	}

	// call sites created lazily by the bootstrap methods below, one slot each
	private static transient volatile Object[] callSiteCache17;
	private static void linkUpdateMovement(MovementInput arg0)
	{
		CallLinkage linkage = CallLinkage.cells.get(0);
		if (linkage == null)
		{
			try
			{
				// The handle is fetched inside this try, so a stored handle error thrown by get()
				// is caught below and cached in cell 0 as well.
				linkage = CallLinkage.keep(0, CallLinkage.site(linkUpdateMovementHandle(), MethodHandles.lookup(), "", linkUpdateMovementType()), null);
			}
			catch (LinkageError error)
			{
				// The failure is stored permanently, so every later call rethrows this same error
				// from get() without trying to link again.
				linkage = CallLinkage.keep(0, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable thrown)
		{
			// Anything the target throws, checked or not, is rethrown unchanged through pass.
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkUpdateMovementHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(1);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				// Reflective exceptions are converted to LinkageError, so a cell only ever stores
				// errors of that type.
				linkage = CallLinkage.keep(1, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(1, null, error);
			}
		}
		// Either returns the handle or throws the stored error to the caller's link attempt.
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkUpdateMovementType()
	{
		Class[] parameterTypes = {MovementInput.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static void linkSetInt(CompoundValue arg0, String arg1, int arg2)
	{
		CallLinkage linkage = CallLinkage.cells.get(2);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(2, CallLinkage.site(linkSetIntHandle(), MethodHandles.lookup(), "", linkSetIntType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(2, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1, arg2);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkSetIntHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(3);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(3, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(3, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(3, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkSetIntType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class, int.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static void linkSetSlotIndex(CompoundValue arg0, String arg1, byte arg2)
	{
		CallLinkage linkage = CallLinkage.cells.get(4);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(4, CallLinkage.site(linkSetByteHandle(), MethodHandles.lookup(), "", linkSetByteType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(4, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1, arg2);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkSetByteHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(5);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(5, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(5, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(5, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkSetByteType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class, byte.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static CompoundValue linkWriteTo(Tile arg0, CompoundValue arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(6);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(6, CallLinkage.site(linkWriteToHandle(), MethodHandles.lookup(), "", linkWriteToType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(6, null, error);
			}
		}
		try
		{
			return (CompoundValue)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkWriteToHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(7);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(7, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(7, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(7, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkWriteToType()
	{
		Class[] parameterTypes = {Tile.class, CompoundValue.class};
		return MethodType.methodType(CompoundValue.class, parameterTypes);
	}

	private static void linkAddTag(ListTag arg0, Tag arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(8);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(8, CallLinkage.site(linkAddTagHandle(), MethodHandles.lookup(), "", linkAddTagType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(8, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkAddTagHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(9);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(9, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(9, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(9, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkAddTagType()
	{
		Class[] parameterTypes = {ListTag.class, Tag.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static void linkSetExtraSlotIndex(CompoundValue arg0, String arg1, byte arg2)
	{
		CallLinkage linkage = CallLinkage.cells.get(10);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(10, CallLinkage.site(linkSetByteHandle(), MethodHandles.lookup(), "", linkSetByteType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(10, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1, arg2);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static CompoundValue linkWriteExtraTo(Tile arg0, CompoundValue arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(11);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(11, CallLinkage.site(linkWriteToHandle(), MethodHandles.lookup(), "", linkWriteToType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(11, null, error);
			}
		}
		try
		{
			return (CompoundValue)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static void linkAddExtraTag(ListTag arg0, Tag arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(12);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(12, CallLinkage.site(linkAddTagHandle(), MethodHandles.lookup(), "", linkAddTagType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(12, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static void linkSetValue(CompoundValue arg0, String arg1, Tag arg2)
	{
		CallLinkage linkage = CallLinkage.cells.get(13);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(13, CallLinkage.site(linkSetValueHandle(), MethodHandles.lookup(), "", linkSetValueType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(13, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1, arg2);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkSetValueHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(14);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(14, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(14, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(14, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkSetValueType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class, Tag.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static int linkGetInt(CompoundValue arg0, String arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(15);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(15, CallLinkage.site(linkGetIntHandle(), MethodHandles.lookup(), "", linkGetIntType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(15, null, error);
			}
		}
		try
		{
			return (int)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkGetIntHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(16);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(16, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(16, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(16, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkGetIntType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class};
		return MethodType.methodType(int.class, parameterTypes);
	}

	private static ListTag linkGetList(CompoundValue arg0, String arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(17);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(17, CallLinkage.site(linkGetListHandle(), MethodHandles.lookup(), "", linkGetListType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(17, null, error);
			}
		}
		try
		{
			return (ListTag)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkGetListHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(18);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(18, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(18, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(18, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkGetListType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class};
		return MethodType.methodType(ListTag.class, parameterTypes);
	}

	private static int linkListSize(ListTag arg0)
	{
		CallLinkage linkage = CallLinkage.cells.get(19);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(19, CallLinkage.site(linkListSizeHandle(), MethodHandles.lookup(), "", linkListSizeType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(19, null, error);
			}
		}
		try
		{
			return (int)((CallSite)linkage.get()).getTarget().invokeExact(arg0);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkListSizeHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(20);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(20, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(20, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(20, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkListSizeType()
	{
		Class[] parameterTypes = {ListTag.class};
		return MethodType.methodType(int.class, parameterTypes);
	}

	private static byte linkGetByte(CompoundValue arg0, String arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(21);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(21, CallLinkage.site(linkGetByteHandle(), MethodHandles.lookup(), "", linkGetByteType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(21, null, error);
			}
		}
		try
		{
			return (byte)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkGetByteHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(22);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(22, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(22, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(22, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkGetByteType()
	{
		Class[] parameterTypes = {CompoundValue.class, String.class};
		return MethodType.methodType(byte.class, parameterTypes);
	}

	private static Tag linkListGet(ListTag arg0, int arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(23);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(23, CallLinkage.site(linkListGetHandle(), MethodHandles.lookup(), "", linkListGetType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(23, null, error);
			}
		}
		try
		{
			return (Tag)((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkListGetHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(24);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(24, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(24, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(24, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkListGetType()
	{
		Class[] parameterTypes = {ListTag.class, int.class};
		return MethodType.methodType(Tag.class, parameterTypes);
	}

	private static void linkShowChestScreen(SolsaVo arg0, ButtonScreen arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(25);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(25, CallLinkage.site(linkShowScreenHandle(), MethodHandles.lookup(), "", linkShowScreenType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(25, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkShowScreenHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(26);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(26, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(26, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(26, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkShowScreenType()
	{
		Class[] parameterTypes = {SolsaVo.class, ButtonScreen.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static void linkShowCraftingScreen(SolsaVo arg0, ButtonScreen arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(27);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(27, CallLinkage.site(linkShowScreenHandle(), MethodHandles.lookup(), "", linkShowScreenType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(27, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static void linkShowFurnaceScreen(SolsaVo arg0, ButtonScreen arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(28);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(28, CallLinkage.site(linkShowScreenHandle(), MethodHandles.lookup(), "", linkShowScreenType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(28, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static void linkSetSlot(Inventory arg0, int arg1, Tile arg2)
	{
		CallLinkage linkage = CallLinkage.cells.get(29);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(29, CallLinkage.site(linkSetSlotHandle(), MethodHandles.lookup(), "", linkSetSlotType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(29, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1, arg2);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkSetSlotHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(30);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(30, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(30, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(30, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkSetSlotType()
	{
		Class[] parameterTypes = {Inventory.class, int.class, Tile.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static void linkAddParticle(ParticleManager arg0, SmokeParticle arg1)
	{
		CallLinkage linkage = CallLinkage.cells.get(31);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(31, CallLinkage.site(linkAddParticleHandle(), MethodHandles.lookup(), "", linkAddParticleType()), null);
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(31, null, error);
			}
		}
		try
		{
			((CallSite)linkage.get()).getTarget().invokeExact(arg0, arg1);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodHandle linkAddParticleHandle()
	{
		CallLinkage linkage = CallLinkage.cells.get(32);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(32, MethodHandles.lookup().findStatic(PlayerInventoryStore.class, "", bootstrapType()), null);
			}
			catch (ReflectiveOperationException error)
			{
				linkage = CallLinkage.keep(32, null, CallLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linkage = CallLinkage.keep(32, null, error);
			}
		}
		return (MethodHandle)linkage.get();
	}

	private static MethodType linkAddParticleType()
	{
		Class[] parameterTypes = {ParticleManager.class, SmokeParticle.class};
		return MethodType.methodType(void.class, parameterTypes);
	}

	private static Object callSite13(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[13] == null)
		{
			// findVirtual is given the type without its first parameter, because the receiver
			// becomes the implicit first argument. asType then adapts the handle to the exact
			// requested type; for example, a (ListTag, Tag) void request is looked up as (Tag)
			// void on the named class.
			callSiteCache17[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[13];
	}

	private static Object callSite4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[4] == null)
		{
			callSiteCache17[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[4];
	}

	private static Object callSite11(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[11] == null)
		{
			callSiteCache17[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[11];
	}

	private static Object callSite6(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[6] == null)
		{
			callSiteCache17[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[6];
	}

	private static Object callSite5(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[5] == null)
		{
			callSiteCache17[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[5];
	}

	private static Object callSite0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[0] == null)
		{
			callSiteCache17[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[0];
	}

	private static Object callSite9(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[9] == null)
		{
			callSiteCache17[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[9];
	}

	private static Object callSite12(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[12] == null)
		{
			callSiteCache17[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[12];
	}

	private static Object callSite2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[2] == null)
		{
			callSiteCache17[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[2];
	}

	private static Object callSite7(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[7] == null)
		{
			callSiteCache17[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[7];
	}

	private static Object callSite3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[3] == null)
		{
			callSiteCache17[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[3];
	}

	private static Object callSite10(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[10] == null)
		{
			callSiteCache17[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[10];
	}

	private static Object callSite1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[1] == null)
		{
			callSiteCache17[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[1];
	}

	private static Object callSite8(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSiteCache17 == null)
		{
			callSiteCache17 = new Object[14];
		}
		if (callSiteCache17[8] == null)
		{
			callSiteCache17[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache17[8];
	}

	private static MethodType bootstrapType()
	{
		Class[] parameterTypes = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameterTypes);
	}

	// caches each linked call site or its linkage failure, once per cell
	private static final class CallLinkage
	{
		/**
		 * One cell for each index 0 to 32 used by the link and handle methods; an index outside
		 * that range throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(33);
		/**
		 * Holds the CallSite or MethodHandle when linking succeeded; it is null when error is set.
		 */
		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		static CallLinkage keep(int index, Object value, LinkageError error)
		{
			cells.compareAndSet(index, null, new CallLinkage(value, error));
			return cells.get(index);
		}

		Object get()
		{
			if (error != null)
			{
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle method, Object... args)
		{
			Object result;
			try
			{
				result = method.invokeWithArguments(args);
				if (!(result instanceof CallSite))
					throw new ClassCastException();
				if (!(((CallSite)result).getTarget().type().equals(args[2])))
					throw new WrongMethodTypeException();
				return result;
			}
			catch (Error error)
			{
				// Errors, including LinkageError, pass through unchanged.
				throw error;
			}
			catch (Throwable cause)
			{
				// Any other throwable is wrapped in BootstrapMethodError, a LinkageError, so the
				// link methods' catch stores it in the cell.
				throw new BootstrapMethodError(cause);
			}
		}

		static Object constant(MethodHandle method, Object... args)
		{
			MethodType type;
			try
			{
				type = method.type();
				if (type.parameterCount() < 2 || type.parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class)args[2]).invoke(method.invokeWithArguments(args));
			}
			catch (Error error)
			{
				throw error;
			}
			catch (Throwable cause)
			{
				throw new BootstrapMethodError(cause);
			}
		}

		static LinkageError failure(ReflectiveOperationException cause)
		{
			if (cause.getCause() instanceof LinkageError)
				return (LinkageError)cause.getCause();
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if (cause instanceof IllegalAccessException)
				error = new IllegalAccessError(cause.getMessage());
			if (cause instanceof NoSuchMethodException)
				error = new NoSuchMethodError(cause.getMessage());
			if (cause instanceof NoSuchFieldException)
				error = new NoSuchFieldError(cause.getMessage());
			error.initCause((cause.getCause() != null) ? cause.getCause() : cause);
			return error;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
		{
			throw (T)thrown;
		}
	}
}
