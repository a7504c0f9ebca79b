/*
 * A crafting screen: a 3x3 input grid, one result slot, the 27 bag slots and the 9 hotbar slots of
 * the player inventory. Opening the screen reads each grid cell's type id into an array and asks a
 * pattern registry for the matching result. Closing it hands each grid tile to the player. Calls
 * into other game classes go through private static wrappers. Each wrapper links a call site once,
 * by running a bootstrap handle found in this class, and keeps it, or the LinkageError that
 * linking raised, in a shared CallLinkage cell for every later call.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.opengl.GL11;

public final class CraftingContainer extends ItemContainerScreen
{
	// the craft matrix (input)
	private SlotTable craftMatrix = new SlotTable(this, 3, 3);
	
	// the crafted item that pops out
	private Slots craftResult = new SingleStackInventory();

	// call sites created by the bootstrap methods, one entry per bootstrap
	private static transient volatile Object[] callSites;

	// This is a class used for crafting recipes.
	public CraftingContainer(Inventory playerInventory)
	{
		// slot for the resulting item
		slots.add(new ClearSlot(this, craftMatrix, craftResult, 124, 35));

		// first number is slot index (starts at 0), next is starting X coord and then start Y coord on screen
		for (var y = 0; y < 3; y++)
		{
			// The grid index runs row by row, x + y * 3, with 18-pixel spacing; for example x = 1,
			// y = 2 gives index 7, drawn at (48, 53).
			for (var x = 0; x < 3; x++)
			{
				slots.add(new Slot(this, craftMatrix, x + y * 3, 30 + x * 18, 17 + y * 18));
			}
		}

		// regular player bag slots (inventory - hotbar)
		for (var y = 0; y < 3; y++)
		{
			for (var x = 0; x < 9; x++)
			{
				// Bag slots begin at inventory index 9 because indices 0 to 8 are the hotbar; x =
				// 0, y = 0 gives index 9 at (8, 84), and x = 8, y = 2 gives index 35 at (152,
				// 120).
				slots.add(new Slot(this, playerInventory, x + (y + 1) * 9, 8 + x * 18, 84 + y * 18));
			}
		}

		// hotbar
		for (var x = 0; x < 9; x++)
		{
			// Hotbar slots take inventory indices 0 to 8 on a single row at y = 142, below the bag
			// rows.
			slots.add(new Slot(this, playerInventory, x, 8 + x * 18, 142));
		}
	}

	@Override
	public final void onClosed()
	{
		// The superclass close handling runs before any grid tile is passed on.
		super.onClosed();
		// All nine grid cells are visited; a cell whose lookup returns null is skipped, so only
		// occupied cells reach setHeldItem.
		for (var i = 0; i < 9; i++)
		{
			Tile tile;
			if ((tile = getSlotTile(craftMatrix, i)) != null)
			{
				setHeldItem(game.player, tile);
			}
		}
	}

	@Override
	public final void onOpened()
	{
		// get crafting item (result)
		var types = new int[9];
		for (var x = 0; x < 3; x++)
		{
			for (var y = 0; y < 3; y++)
			{
				// The loops run x outermost, but the index formula matches the constructor's, so
				// each cell keeps the same index; x = 2, y = 1 gives 5.
				var index = x + y * 3;
				Tile tile;
				if ((tile = getSlotTileAgain(craftMatrix, index)) == null)
				{
					// An empty cell is recorded as -1, so the registry still gets nine entries
					// with positions kept.
					types[index] = -1;
					continue;
				}
				types[index] = tile.typeId;
			}
		}
		// Whatever findRule returns is written straight into slot 0 of the result inventory,
		// replacing the previous result.
		craftResult.setSlot(0, findRule(getInstance(), types));
	}

	@Override
	protected final void drawForegroundLayer()
	{
		// Both labels use colour 0x404040; the second line places its label 94 pixels above the
		// bottom of the GUI, so a guiHeight of 166 would put it at y = 72.
		drawStringLinked(fontRenderer, StringTable.decode(""), 28, 6, 0x404040);
		drawStringAgain(fontRenderer, StringTable.decode(""), 8, guiHeight - 96 + 2, 0x404040);
	}

	@Override
	protected final void drawBackgroundLayer()
	{
		var textureId = loadTexture(game.textures,
			StringDecoderA.decode(""));
		// Colour is reset to opaque white so the background texture is drawn without tint.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		bindTexture(textureId);
		// The panel is centred on screen; for example width 400 and guiWidth 176 give x = 112.
		drawTexturedModalRect((width - guiWidth) /
			2, (height - guiHeight) / 2, 0, 0, guiWidth, guiHeight);
	}

	/**
	 * Builds the call site kept in callSites[3], creating the 7-entry array on first use; a later
	 * call returns the site already stored.
	 */
	private static Object linkDecodedInstanceMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[3] == null)
		{
			// findVirtual expects the type without its receiver, so the first parameter is
			// dropped; asType then adapts the handle back to the full call-site type, receiver
			// first.
			callSites[3] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[3];
	}

	/**
	 * Same scheme as the other link methods, keeping its site in callSites[6] and taking the class
	 * and member names from StringTable.
	 */
	private static Object linkTableMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[6] == null)
		{
			callSites[6] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[6];
	}

	/**
	 * For a static target the call-site type is passed to findStatic unchanged, since there is no
	 * receiver to drop; the site is kept in callSites[4].
	 */
	private static Object linkNamedStaticMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[4] == null)
		{
			callSites[4] = new ConstantCallSite(MethodHandles.lookup()
				.findStatic(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""), type).asType(type));
		}
		return callSites[4];
	}

	/**
	 * Static variant keeping its site in callSites[5], with names from StringDecoderA.
	 */
	private static Object linkDecodedStaticMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[5] == null)
		{
			callSites[5] = new ConstantCallSite(MethodHandles.lookup()
				.findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
		}
		return callSites[5];
	}

	/**
	 * Virtual variant keeping its site in callSites[1], with names from NameDecoder.
	 */
	private static Object linkNamedInstanceMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[1] == null)
		{
			callSites[1] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[1];
	}

	/**
	 * Virtual variant keeping its site in callSites[2], with names from StringDecoderA.
	 */
	private static Object linkDecodedMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[2] == null)
		{
			callSites[2] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[2];
	}

	/**
	 * Virtual variant keeping its site in callSites[0], with names from NameDecoder.
	 */
	private static Object linkNamedMethod(Object lookup, String name, MethodType type)
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null)
		{
			callSites = new Object[7];
		}
		if (callSites[0] == null)
		{
			callSites[0] = new ConstantCallSite(MethodHandles.lookup()
				.findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSites[0];
	}

	private static Tile getSlotTile(SlotTable slotTable, int index)
	{
		// Cell 0 holds this wrapper's call site; once filled, later calls skip linking entirely.
		var linkage = CallLinkage.cells.get(0);
		if (linkage == null)
		{
			try
			{
				// The bootstrap is called with the bootstrap handle, a lookup, a name and the
				// expected type (SlotTable, int) to Tile.
				linkage = CallLinkage.keep(0,
					CallLinkage.site(getSlotTileHandle(),
						MethodHandles.lookup(), "", getSlotTileType()),
					null);
			}
			catch (LinkageError err)
			{
				// A linking error is cached in the cell, so every later call rethrows the same
				// error through get().
				linkage = CallLinkage.keep(0, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			// invokeExact needs the call's static types to match the site type exactly, which is
			// why the arguments are typed SlotTable and int and the result is cast to Tile.
			return (Tile) site.getTarget().invokeExact(slotTable, index);
		}
		catch (Throwable thrown)
		{
			// Any throwable from the target, checked or not, propagates unchanged without being
			// declared or wrapped.
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle getSlotTileHandle()
	{
		// Cell 1 caches the bootstrap handle, which getSlotTileAgain also reuses.
		var linkage = CallLinkage.cells.get(1);
		if (linkage == null)
		{
			try
			{
				// The bootstrap is a static method of this class with signature (Object, String,
				// MethodType) returning Object, the shape of the link methods above.
				linkage = CallLinkage.keep(1,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				// Reflective failures are turned into a matching LinkageError first, so the cell
				// only ever stores errors of that type.
				linkage = CallLinkage.keep(1, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(1, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType bootstrapSignature()
	{
		Class<?>[] parameters = {Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType getSlotTileType()
	{
		Class<?>[] parameters = {SlotTable.class, int.class};
		return MethodType.methodType(Tile.class, parameters);
	}

	private static void setHeldItem(PlayerInventoryStore inventoryStore, Tile item)
	{
		// Cells 2 and 3 serve this wrapper the same way cells 0 and 1 serve getSlotTile.
		var linkage = CallLinkage.cells.get(2);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(2,
					CallLinkage.site(setHeldItemHandle(),
						MethodHandles.lookup(), "", setHeldItemType()),
					null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(2, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			// The target returns void, so the exact invocation is written as a plain statement.
			site.getTarget().invokeExact(inventoryStore, item);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle setHeldItemHandle()
	{
		var linkage = CallLinkage.cells.get(3);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(3,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(3, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(3, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType setHeldItemType()
	{
		Class<?>[] parameters = {PlayerInventoryStore.class, Tile.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static Tile getSlotTileAgain(SlotTable slotTable, int index)
	{
		// Keeps its own call site in cell 4 but shares the bootstrap handle in cell 1 with
		// getSlotTile.
		var linkage = CallLinkage.cells.get(4);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(4,
					CallLinkage.site(getSlotTileHandle(),
						MethodHandles.lookup(), "", getSlotTileType()),
					null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(4, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			return (Tile) site.getTarget().invokeExact(slotTable, index);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static Tile findRule(PatternRegistry reg, int[] items)
	{
		// Cells 5 and 6 hold the site and bootstrap handle for the registry lookup.
		var linkage = CallLinkage.cells.get(5);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(5,
					CallLinkage.site(findRuleHandle(),
						MethodHandles.lookup(), "", findRuleType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(5, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			return (Tile) site.getTarget().invokeExact(reg, items);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle findRuleHandle()
	{
		var linkage = CallLinkage.cells.get(6);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(6,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(6, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(6, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType findRuleType()
	{
		Class<?>[] parameters = {PatternRegistry.class, int[].class};
		return MethodType.methodType(Tile.class, parameters);
	}

	private static PatternRegistry getInstance()
	{
		// Cells 7 and 8 serve this no-argument call; its site type takes no parameters and returns
		// PatternRegistry.
		var linkage = CallLinkage.cells.get(7);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(7,
					CallLinkage.site(getInstanceHandle(),
						MethodHandles.lookup(), "", getInstanceType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(7, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			return (PatternRegistry) site.getTarget().invokeExact();
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle getInstanceHandle()
	{
		var linkage = CallLinkage.cells.get(8);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(8,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(8, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(8, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType getInstanceType()
	{
		Class<?>[] parameters = {};
		return MethodType.methodType(PatternRegistry.class, parameters);
	}

	private static void drawStringLinked(FontRenderer instance, String string, int x, int y,
		int colour)
	{
		// Cells 9 and 11 hold separate sites for the two label draws, and both use the bootstrap
		// handle in cell 10.
		var linkage = CallLinkage.cells.get(9);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(9,
					CallLinkage.site(drawStringHandle(),
						MethodHandles.lookup(), "", drawStringType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(9, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			site.getTarget().invokeExact(instance, string, x, y, colour);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle drawStringHandle()
	{
		var linkage = CallLinkage.cells.get(10);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(10,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(10, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(10, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType drawStringType()
	{
		Class<?>[] parameters = {FontRenderer.class, String.class, int.class, int.class, int.class};
		return MethodType.methodType(void.class, parameters);
	}

	private static void drawStringAgain(FontRenderer instance, String string, int x, int y,
		int colour)
	{
		var linkage = CallLinkage.cells.get(11);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(11,
					CallLinkage.site(drawStringHandle(),
						MethodHandles.lookup(), "", drawStringType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(11, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			site.getTarget().invokeExact(instance, string, x, y, colour);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static int loadTexture(TextureManager manager, String textureName)
	{
		// Cells 12 and 13 serve texture loading; the int result must be cast to int exactly for
		// invokeExact.
		var linkage = CallLinkage.cells.get(12);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(12,
					CallLinkage.site(loadTextureHandle(),
						MethodHandles.lookup(), "", loadTextureType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(12, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			return (int) site.getTarget().invokeExact(manager, textureName);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle loadTextureHandle()
	{
		var linkage = CallLinkage.cells.get(13);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(13,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(13, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(13, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType loadTextureType()
	{
		Class<?>[] parameters = {TextureManager.class, String.class};
		return MethodType.methodType(int.class, parameters);
	}

	private static void bindTexture(int textureId)
	{
		// Cells 14 and 15 serve texture binding, the last two of the sixteen cells.
		var linkage = CallLinkage.cells.get(14);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(14,
					CallLinkage.site(bindTextureHandle(),
						MethodHandles.lookup(), "", bindTextureType()), null);
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(14, null, err);
			}
		}

		try
		{
			var site = (CallSite) linkage.get();
			site.getTarget().invokeExact(textureId);
		}
		catch (Throwable thrown)
		{
			throw CallLinkage.<RuntimeException> pass(thrown);
		}
	}

	private static MethodHandle bindTextureHandle()
	{
		var linkage = CallLinkage.cells.get(15);
		if (linkage == null)
		{
			try
			{
				linkage = CallLinkage.keep(15,
					MethodHandles.lookup().findStatic(CraftingContainer.class,
						"", bootstrapSignature()), null);
			}
			catch (ReflectiveOperationException err)
			{
				linkage = CallLinkage.keep(15, null,
					CallLinkage.failure(err));
			}
			catch (LinkageError err)
			{
				linkage = CallLinkage.keep(15, null, err);
			}
		}

		return (MethodHandle) linkage.get();
	}

	private static MethodType bindTextureType()
	{
		Class<?>[] parameters = {int.class};
		return MethodType.methodType(void.class, parameters);
	}

	// caches, per cell, either a linked value or the error raised while linking it
	private static final class CallLinkage
	{
		/**
		 * Sixteen cells, indices 0 to 15, one per site or bootstrap handle used above.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(16);
		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores only into an empty cell, and the cell is then read back, so threads
		 * that race to link all get the first stored result.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error)
		{
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		Object get()
		{
			// A cached error is thrown again on every access instead of trying to link a second
			// time.
			if (error != null)
			{
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments)
		{
			try
			{
				// The arguments are passed as bootstrap handle parameters in order: lookup, name,
				// then the expected MethodType at index 2.
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite))
				{
					throw new ClassCastException();
				}
				// The site's target must have exactly the requested type; otherwise the exact
				// invocations in the wrappers could not match it.
				if (!((CallSite) made).getTarget().type().equals(arguments[2]))
				{
					throw new WrongMethodTypeException();
				}
				return made;
			}
			catch (Error error)
			{
				throw error;
			}
			catch (Throwable thrown)
			{
				// Errors pass through unchanged, while checked and runtime exceptions are wrapped
				// as BootstrapMethodError, a LinkageError the callers can cache.
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments)
		{
			try
			{
				// The bootstrap must take at least two parameters, the first being
				// MethodHandles.Lookup.
				if (bootstrap.type().parameterCount() < 2
					|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
				{
					throw new BootstrapMethodError();
				}
				// The bootstrap result goes through an identity handle of the class in
				// arguments[2], which converts it to that type as the invoke call requires.
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			}
			catch (Error error)
			{
				throw error;
			}
			catch (Throwable thrown)
			{
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown)
		{
			// An existing LinkageError cause is returned as it is rather than wrapped again.
			if (thrown.getCause() instanceof LinkageError)
			{
				return (LinkageError) thrown.getCause();
			}
			// IncompatibleClassChangeError is the default; for example a NoSuchMethodException
			// with no cause becomes a NoSuchMethodError whose cause is that exception.
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException)
			{
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException)
			{
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException)
			{
				error = new NoSuchFieldError(thrown.getMessage());
			}
			// The cause is the original's cause if it has one, otherwise the exception itself.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		// rethrows any throwable without declaring it
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
		{
			// Generic erasure makes this cast unchecked, so any throwable leaves without a
			// declared checked type; callers write throw pass(t) so the compiler sees the path
			// end.
			throw (T) thrown;
		}
	}
}
