/*
 * Implements a fire block whose per-id encouragement and flammability tables, filled in the
 * constructor, decide where fire spreads, when it goes out and whether it may be placed, while
 * randomDisplayTick only emits sound and particles. updateTick is the main path: it reads and
 * advances the fire's age, takes a burnout branch when no face is flammable, and at certain ages
 * spreads to the six faces through trySpreadFire and into empty cells of a surrounding region
 * scored by getHighestEncouragement. Every world, random, sound and particle operation goes
 * through a private static wrapper that links a call site on first use from a bootstrap handle,
 * caches the site or its linkage error in one cell of the 68-entry array in CallSiteLinker, and
 * calls the target with invokeExact. The bootstrap handles are cached in cells the same way, and
 * the bootstrapSlot methods keep their own array of ConstantCallSite objects. Block ids index
 * 256-entry arrays, so every id read or registered must lie in 0..255.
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
 * The two tables are per instance, while every linked call site and handle is static and shared by
 * all instances.
 */
public final class FireBlock extends Block
{
	/**
	 * Indexed by block id; a positive entry makes isFlammableAt and isFlammableId answer true and
	 * feeds getHighestEncouragement when fire jumps into empty cells. Ids never registered keep 0.
	 */
	private int[] encouragements;
	/**
	 * Indexed by block id; trySpreadFire compares a roll against this value, so an id left at 0
	 * can only be replaced on that path if the roll comes back negative. Registered values range
	 * from 5 for logs to 100 for bookshelves.
	 */
	private int[] flammabilities;
	// Call sites built by the bootstrap methods, one slot each
	private static transient volatile Object[] bootstrapSlots;

	/**
	 * Both tables are allocated before any setFireInfo call, since setFireInfo writes straight
	 * into them.
	 */
	protected FireBlock()
	{
		super(51, 31, Material.GLASS);
		encouragements = new int[256];
		flammabilities = new int[256];
		// Each pair is (encouragement, flammability): planks get 5 and 20, logs 5 and 5, leaves 30
		// and 60, bookshelves 15 and 100; a later call for the same id overwrites an earlier one.
		setFireInfo(Block.WOOD_PLANKS.id, 5, 20);
		setFireInfo(Block.LOG.id, 5, 5);
		setFireInfo(Block.LEAVES.id, 30, 60);
		setFireInfo(Block.MOSSY_COBBLESTONE.id, 30, 20);
		setFireInfo(Block.BOOKSHELF.id, 15, 100);

		// Registers sixteen consecutive ids starting at LAPIS_ORE.id, each with 30 and 60, so
		// LAPIS_ORE.id + 15 must stay below 256 or the write throws
		// ArrayIndexOutOfBoundsException.
		for (int id = 0; id < 16; id++)
			setFireInfo(Block.LAPIS_ORE.id + id, 30, 60);

		setFullBlock(true);
	}
	
	/**
	 * Writes one id's pair into both tables at the same index, keeping them aligned; the only
	 * range check is the array bound.
	 */
	private void setFireInfo(int id, int encouragement, int flammability)
	{
		this.encouragements[id] = encouragement;
		this.flammabilities[id] = flammability;
	}

	/**
	 * Returns null for every position, so callers asking for this block's box get none.
	 */
	@Override
	public final BoundingBox getBoundingBox(final int x, final int y, final int z)
	{
		return null;
	}

	@Override
	public final boolean isSolid()
	{
		return false;
	}

	@Override
	public final boolean isFullCube()
	{
		return false;
	}

	/**
	 * The fixed 3 here and the 0 from quantityDroppedRandom answer different queries from Block;
	 * the random source is not consulted at all.
	 */
	@Override
	public final int getDroppedCount()
	{
		return 3;
	}

	@Override
	public final int quantityDroppedRandom(Random random)
	{
		return 0;
	}

	@Override
	public final int getRenderType()
	{
		return 20;
	}

	/**
	 * Runs one scheduled tick. The age read at the start is kept in a local for every later test,
	 * so the increment written by setFireAge does not change this tick's decisions; for example an
	 * age of 9 is stored as 10, but this tick still sees 9 and skips spreading.
	 */
	@Override
	public final void updateTick(final World world, final int x, final int y, final int z, final Random random)
	{
		byte age;
		// Ages below 15 are advanced by one; at 15 nothing is written, so the age stays at 15 and
		// the age == 15 test below can match on every later tick.
		if((age = getFireAge(world, x, y, z)) < 15)
		{
			setFireAge(world, x, y , z, age + 1);
			// Passes this block's own id for the position to the call linked in cell 4, after the
			// age has been written.
			setBlockId(world, x, y, z, id);
		}

		// With no flammable block on any of the six faces the tick only decides whether to write 0
		// here; spreading happens solely in the other branch.
		if(!hasFlammableNeighbor(world, x, y, z))
		{
			// Writes 0 at this position when the block below is not solid or the age seen this
			// tick is above 3; with solid ground below, age 2 leaves the fire as it is and age 4
			// writes 0.
			if(!isSolidAt(world, x, y - 1, z) || age > 3)
			{
				setBlockMeta(world, x, y, z, 0);
			}

		} else
		{
			// Only fire at age 15 with a non-flammable block below can be cleared here, and only
			// when rollChance with bound 4 returns 0; every other case falls through to the spread
			// test.
			if(!isFlammableAt(world, x, y - 1, z) && age == 15 && rollChance(random, 4) == 0)
			{
				clearBlock(world, x, y, z, 0);

			} else
			{
				// Spreading needs an age that is a multiple of 5 and above 5, which within 0..15
				// means 10 or 15; because the age stays at 15, every tick at that age repeats the
				// spread.
				if(age % 5 == 0 && age > 5)
				{
					// Bounds differ by direction: 300 for the four horizontal faces, 100 for the
					// block below and 200 for the block above; trySpreadFire passes each bound to
					// its roll and compares the result with the target's flammability.
					trySpreadFire(world, x + 1, y    , z    , 300, random);
					trySpreadFire(world, x - 1, y    , z    , 300, random);
					trySpreadFire(world, x    , y - 1, z    , 100, random);
					trySpreadFire(world, x    , y + 1, z    , 200, random);
					trySpreadFire(world, x    , y    , z - 1, 300, random);
					trySpreadFire(world, x    , y    , z + 1, 300, random);

					// Scans x and z one block to each side and y from one below to four above, a 3
					// by 6 by 3 region of 54 positions, 53 after skipping the centre.
					for(int nearX = x - 1; nearX <= x + 1; ++nearX)
					{
						for(int nearZ = z - 1; nearZ <= z + 1; ++nearZ)
						{
							for(int nearY = y - 1; nearY <= y + 4; ++nearY)
							{
								// The fire's own position is the only one where all three
								// coordinates match, so exactly one point is skipped.
								if(nearX != x || nearY != y || nearZ != z)
								{
									// The bound starts at 100 and grows by 100 per level above y +
									// 1; nearY = y + 4 gives 100 + 3 * 100 = 400, while y - 1
									// through y + 1 keep 100.
									int chance = 100;
									if(nearY > y + 1)
									{
										chance += (nearY - (y + 1)) * 100;
									}

									int encouragement;
									// Only positions whose id reads 0 can receive new fire; any
									// other id leaves encouragement at 0 so the test below fails.
									if(getBlockId(world, nearX, nearY, nearZ) != 0)
									{
										encouragement = 0;
									
									} else
									{
										// Folds the six face neighbours of the candidate into
										// their largest encouragement, starting from 0; a log (5)
										// on one face and leaves (30) on another give 30.
										encouragement = getHighestEncouragement(world, nearX, nearY, nearZ + 1, 0);
										encouragement = getHighestEncouragement(world, nearX, nearY, nearZ - 1, encouragement);
										encouragement = getHighestEncouragement(world, nearX, nearY + 1, nearZ, encouragement);
										encouragement = getHighestEncouragement(world, nearX, nearY - 1, nearZ, encouragement);
										encouragement = getHighestEncouragement(world, nearX - 1, nearY, nearZ, encouragement);
										encouragement = getHighestEncouragement(world, nearX + 1, nearY, nearZ, encouragement);
									}

									// Needs a positive encouragement and a roll with bound chance
									// at or below it; with encouragement 30 and chance 400, only
									// returned values up to 30 place fire.
									if(encouragement > 0 && rollThreshold(random, chance) <= encouragement)
									{
										// Writes this block's id at the empty candidate through
										// the call linked in cell 16.
										setFireBlock(world, nearX, nearY, nearZ, id);
									}
								}
							}
						}
					}

					return;
				}

			}
		}
	}

	/**
	 * Tries to take over one neighbour: its id picks a flammability, a roll with the given bound
	 * must fall strictly below it, and on success a second roll with bound 2 chooses between
	 * writing this block's id and writing 0 at that position.
	 */
	private void trySpreadFire(final World world, int x, int y, int z, final int chance, final Random random)
	{
		// The id read here indexes the 256-entry table directly, so an id outside 0..255 throws
		// rather than counting as not flammable.
		int flammable = flammabilities[getFlammableIdAt(world, x, y, z)];

		if(rollBelow(random, chance) < flammable)
		{
			// The id is read before either write, because placeFire or clearBlockAt replaces the
			// block and a later read would no longer see a bookshelf.
			boolean wasBookshelf = getAdjacentId(world, x, y, z) == Block.BOOKSHELF.id;
			int odds = rollHalf(random, 2);

			// A roll of 0 writes this block's id; any other value writes 0.
			if(odds == 0)
			{
				placeFire(world, x, y, z, id);
			} else
			{
				clearBlockAt(world, x, y, z, 0);
			}

			// When the replaced block was a bookshelf, dropBlock is called for Block.BOOKSHELF at
			// that spot with 0, whichever of the two writes ran.
			if(wasBookshelf)
				dropBlock(Block.BOOKSHELF, world, x, y, z, 0);
		}

	}

	/**
	 * Checks the faces in the order +x, -x, below, above, -z, +z and returns at the first
	 * flammable one, so later faces are not read once one matches.
	 */
	private boolean hasFlammableNeighbor(final World world, final int x, final int y, final int z)
	{
		if(isFlammableAt(world, x + 1, y, z))
		{
			return true;
		} else if(isFlammableAt(world, x - 1, y, z))
		{
			return true;
		} else if(isFlammableAt(world, x, y - 1, z))
		{
			return true;
		} else if(isFlammableAt(world, x, y + 1, z))
		{
			return true;
		} else if(isFlammableAt(world, x, y, z - 1))
		{
			return true;
		} else
		{
			return isFlammableAt(world, x, y, z + 1);
		}
	}

	@Override
	public final boolean isNormalCube()
	{
		return false;
	}

	/**
	 * True when the id at the position has a positive encouragement; the flammability table plays
	 * no part in this test.
	 */
	public final boolean isFlammableAt(final World world, final int x, final int y, final int z)
	{
		if(this.encouragements[getIdNearby(world, x, y, z)] > 0)
			return true;

		return false;
	}

	/**
	 * Returns the larger of startValue and the encouragement of the id at the position, so chained
	 * calls compute a running maximum; on a tie startValue is returned, which is the same number.
	 */
	private int getHighestEncouragement(final World world, final int x, final int y, final int z, final int startValue)
	{
		int encouragement;
		if((encouragement = this.encouragements[getEncouragementId(world, x, y, z)]) > startValue)
		{
			return encouragement;
		} else
		{
			return startValue;
		}
	}

	/**
	 * Placement is refused only when both tests fail: the check linked in cell 27 for the block
	 * below, and the six-face flammability scan.
	 */
	@Override
	public final boolean canPlaceBlockAt(final World world, final int x, final int y, final int z)
	{
		if(!isSupportingBlock(world, x, y - 1, z) && !this.hasFlammableNeighbor(world, x, y, z))
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * The event value is not used; when the fire has neither a solid answer below nor any
	 * flammable face, 0 is written at its position through cell 29.
	 */
	@Override
	public final void onBlockEvent(final World world, final int x, final int y, final int z, final int value)
	{
		if(!hasSupport(world, x, y - 1, z) && !this.hasFlammableNeighbor(world, x, y, z))
		{
			clearFireBlock(world, x, y, z, 0);
		}

	}

	/**
	 * Applies the same two tests when the block is added: failing both writes 0 through cell 31,
	 * otherwise refreshFire passes this block's id for the position through cell 32.
	 */
	@Override
	public final void onBlockAdded(final World world, final int x, final int y, final int z)
	{
		if(!hasSupportBelow(world, x, y - 1, z) && !this.hasFlammableNeighbor(world, x, y, z))
		{
			clearFireBlockAt(world, x, y, z, 0);

		} else
		{
			refreshFire(world, x, y, z, id);
		}

	}

	/**
	 * Same rule as isFlammableAt but for an id the caller already holds; an id outside 0..255
	 * throws.
	 */
	public final boolean isFlammableId(final int id)
	{
		if(this.encouragements[id] > 0)
			return true;

		return false;
	}

	/**
	 * Static, so the id it places is Block.MOB_SPAWNER.id rather than an instance id. Faces are
	 * tried in the order above, -x, +x, -z, +z, below; the first face that already holds that id,
	 * or reads 0 and is then given it, ends the search, so at most one face is written.
	 */
	public static void tryIgnite(final World world, final int x, final int y, final int z)
	{
		boolean lit = igniteCheck(world, x, y + 1, z);
		if(!lit)
			lit = igniteCheck(world, x - 1, y, z);
		if(!lit)
			lit = igniteCheck(world, x + 1, y, z);
		if(!lit)
			lit = igniteCheck(world, x, y, z - 1);
		if(!lit)
			lit = igniteCheck(world, x, y, z + 1);
		if(!lit)
			lit = igniteCheck(world, x, y - 1, z);
		// Reached only when every face held an id other than 0 and Block.MOB_SPAWNER.id; the id is
		// then written at the centre position itself.
		if(!lit)
			setFireIdAt(world, x, y, z, Block.MOB_SPAWNER.id);
	}

	/**
	 * Reads world state and random draws to emit sound and particles; it calls none of the
	 * block-writing wrappers.
	 */
	@Override
	public final void randomDisplayTick(final World world, final int x, final int y, final int z, final Random random)
	{

		// The sound plays only when rollRarity with bound 24 returns 0.
		if(rollRarity(random, 24) == 0)
		{
			// Arguments are the block centre offset by 0.5 on each axis, a name from
			// StringDecoderC, 1.0F plus one float draw, and a second draw times 0.7F plus 0.3F;
			// draws of 0.2 and 0.5 give 1.2 and 0.65, passed to the parameters playFireSound calls
			// volume and pitch in that order.
			playFireSound(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, StringDecoderC.decode(""), 1.0F + randomPitch(random), randomVolume(random) * 0.7F + 0.3F);
		}


		// When the block below is solid or flammable, three particles are spawned across the block
		// and the side faces are not checked; otherwise each flammable face other than the one
		// below gets two particles placed next to it.
		if(isSolidBelow(world, x, y - 1, z) || Block.MOB_SPAWNER.isFlammableAt(world, x, y - 1, z))
		{
			for(int i = 0; i < 3; ++i)
			{
				float particleX = (float)x + randomX(random);
				// Height is y + draw * 0.5 + 0.5, so a draw of 0.4 gives y + 0.7.
				float particleY = (float)y + randomY(random) * 0.5F + 0.5F;
				float particleZ = (float)z + randomZ(random);
				// All particle calls pass zero for the three motion values.
				spawnFlameUp(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
			}

		} else
		{
			// particleX and i are shared by the five face blocks below; each loop resets i and
			// overwrites particleX before using it.
			float particleX;
			int i;
			if(Block.MOB_SPAWNER.isFlammableAt(world, x - 1, y, z))
			{
				for(i = 0; i < 2; ++i)
				{
					// x sits a draw times 0.1 inside the west face; with x = 10 and a draw of 0.3
					// the particle is at 10.03, while y and z use full draws.
					particleX = (float)x + randomSmallX(random) * 0.1F;
					float particleY = (float)y + randomYB(random);
					float particleZ = (float)z + randomZB(random);
					spawnFlameWest(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
				}
			}

			if(Block.MOB_SPAWNER.isFlammableAt(world, x + 1, y, z))
			{
				for(i = 0; i < 2; ++i)
				{
					// Measured back from the east face at x + 1; with x = 10 and a draw of 0.3 the
					// particle is at 10.97, mirroring the west case.
					particleX = (float)(x + 1) - randomSmallXE(random) * 0.1F;
					float particleY = (float)y + randomYE(random);
					float particleZ = (float)z + randomZE(random);
					spawnFlameEast(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
				}
			}

			if(Block.MOB_SPAWNER.isFlammableAt(world, x, y, z - 1))
			{
				for(i = 0; i < 2; ++i)
				{
					particleX = (float)x + randomX2(random);
					float particleY = (float)y + randomY2(random);
					// Here z is pinned near the face at z plus a draw times 0.1, while x and y use
					// full draws.
					float particleZ = (float)z + randomSmallZ(random) * 0.1F;
					spawnFlameNorth(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
				}
			}

			if(Block.MOB_SPAWNER.isFlammableAt(world, x, y, z + 1))
			{
				for(i = 0; i < 2; ++i)
				{
					particleX = (float)x + randomX3(random);
					float particleY = (float)y + randomY3(random);
					// Mirrors the north case, counting inward from z + 1.
					float particleZ = (float)(z + 1) - randomSmallZS(random) * 0.1F;
					spawnFlameSouth(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
				}
			}

			if(Block.MOB_SPAWNER.isFlammableAt(world, x, y + 1, z))
			{
				for(i = 0; i < 2; ++i)
				{
					particleX = (float)x + randomX4(random);
					// For the face above, y is pinned just under y + 1 by subtracting a draw times
					// 0.1.
					float particleY = (float)(y + 1) - randomSmallY(random) * 0.1F;
					float particleZ = (float)z + randomZ4(random);
					spawnFlameTop(world, StringDecoderC.decode(""), particleX, particleY, particleZ, 0.0f, 0.0f, 0.0f);
				}
			}
		}
	}

	/**
	 * Returns true both when the position already holds Block.MOB_SPAWNER.id and after writing
	 * that id into a position that read 0; any other id returns false and writes nothing.
	 */
	private static boolean igniteCheck(final World world, final int x, final int y, final int z)
	{
		int blockId;
		if((blockId = getIdAtIgnite(world, x, y, z)) == Block.MOB_SPAWNER.id)
		{
			return true;
		} else if(blockId == 0)
		{
			igniteBlock(world, x, y, z, Block.MOB_SPAWNER.id);
			return true;
		} else
		{
			return false;
		}
	}

	// Bootstrap methods: each links a virtual method whose owner class and name are decoded at runtime,
	// caching the resulting call site in its own slot.
	private static Object bootstrapSlot7(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		// The shared array is created by whichever bootstrap method runs first, with 11 entries
		// for slots 0 through 10.
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		// A slot is filled once; later calls return the same ConstantCallSite whatever name and
		// type they receive, so each slot can serve only one call shape.
		if(bootstrapSlots[7] == null)
		{
			// findVirtual gets the type without its first parameter because the receiver is
			// implicit and reappears as the handle's leading parameter; asType then adapts the
			// handle to the full incoming type, and it, findVirtual or Class.forName can throw,
			// which site wraps in BootstrapMethodError.
			bootstrapSlots[7] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")),
					StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}
		// Returns the cached site even when an earlier call built it from a different type.
		return bootstrapSlots[7];
	}

	private static Object bootstrapSlot2(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		// Same lazy pattern as slot 7, filling slot 2 from names given by StringDecoderC.
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[2] == null)
		{
			bootstrapSlots[2] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[2];
	}

	private static Object bootstrapSlot4(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[4] == null)
		{
			// Slot 4 obtains its class and method names from KeyDecoder; the lookup, receiver drop
			// and asType adaptation match the other slots.
			bootstrapSlots[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(KeyDecoder.decode("")), KeyDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[4];
	}

	private static Object bootstrapSlot9(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[9] == null)
		{
			// Slot 9 takes its names from TextDecoder, as slots 3 and 5 do.
			bootstrapSlots[9] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextDecoder.decode("")),
					TextDecoder.decode(""), type.dropParameterTypes(0, 1))
					.asType(type));
		}
		return bootstrapSlots[9];
	}

	private static Object bootstrapSlot10(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[10] == null)
		{
			// Slot 10 takes its names from NameDecoder, as slot 8 does.
			bootstrapSlots[10] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[10];
	}

	private static Object bootstrapSlot1(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[1] == null)
		{
			// Slot 1 follows the StringDecoderC pattern of slot 7.
			bootstrapSlots[1] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[1];
	}

	private static Object bootstrapSlot3(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[3] == null)
		{
			// Slot 3 is built like slot 9, from TextDecoder names.
			bootstrapSlots[3] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[3];
	}

	private static Object bootstrapSlot8(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[8] == null)
		{
			// Slot 8 is built like slot 10, from NameDecoder names.
			bootstrapSlots[8] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameDecoder.decode("")), NameDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[8];
	}

	private static Object bootstrapSlot5(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[5] == null)
		{
			// Slot 5 is built like slot 9, from TextDecoder names.
			bootstrapSlots[5] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextDecoder.decode("")), TextDecoder.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[5];
	}

	private static Object bootstrapSlot0(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[0] == null)
		{
			// Slot 0 follows the StringDecoderC pattern of slot 7.
			bootstrapSlots[0] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[0];
	}

	private static Object bootstrapSlot6(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException
	{
		if(bootstrapSlots == null)
		{
			bootstrapSlots = new Object[11];
		}
		if(bootstrapSlots[6] == null)
		{
			// Slot 6 follows the StringDecoderC pattern of slot 7.
			bootstrapSlots[6] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return bootstrapSlots[6];
	}

	// Each call below is linked lazily through a bootstrap handle and cached in its own cell.
private static byte getFireAge(World world, int x, int y, int z) {
      // Cell 0 holds this wrapper's linked site; null means no attempt yet, while a failed attempt
      // stores its error so linking is never retried.
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(0);
      if (linked == null) {
         try {
            // site invokes the bootstrap handle with this class's lookup, the name literal and
            // getFireAgeType(), and accepts the result only if its target has exactly that type.
            linked = CallSiteLinker.keep(0, CallSiteLinker.site(FireBlock.burnHandle(), MethodHandles.lookup(), "", FireBlock.getFireAgeType()), (LinkageError)null);
         } catch (LinkageError error) {
            // Caching the LinkageError makes every later call rethrow it from get().
            linked = CallSiteLinker.keep(0, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the call shape to equal getFireAgeType() exactly, (World, int, int,
         // int) returning byte, which is why the result is cast to byte rather than widened.
         return (byte)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         // Whatever the target throws, checked or not, reaches the caller unchanged through pass.
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Looks up this class's static method matching the name literal and bootstrapType(), caching
	 * the handle itself, not a call site, in cell 1.
	 */
	private static MethodHandle burnHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            // Reflective failures are turned into LinkageErrors by failure, because the holder's
            // error field only accepts that type.
            linked = CallSiteLinker.keep(1, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

	/**
	 * (Object, String, MethodType) returning Object, the shape of every bootstrapSlot method, so
	 * findStatic only matches a method with exactly this signature.
	 */
	private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }
	/**
	 * (World, int, int, int) returning byte; it must match both the cast in getFireAge and the
	 * type of the linked target.
	 */
	private static MethodType getFireAgeType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Byte.TYPE, parameters);
   }
	/**
	 * Cell 2 pairs igniteHandle with setBlockType(); the void return means the call result is not
	 * cast.
	 */
	private static void setFireAge(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(2, CallSiteLinker.site(FireBlock.igniteHandle(), MethodHandles.lookup(), "", FireBlock.setBlockType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(2, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Same lookup as burnHandle but cached in cell 3, so the two handles are resolved and stored
	 * independently.
	 */
	private static MethodHandle igniteHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(3);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(3, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(3, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

	/**
	 * (World, int, int, int, int) returning void, shared by setFireAge, setBlockId and
	 * refreshFire, whose calls all pass four ints after the world and use no result.
	 */
	private static MethodType setBlockType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }
	/**
	 * Cell 4 pairs setBlockHandle with setBlockType(); refreshFire links the same pair again in
	 * its own cell 32.
	 */
	private static void setBlockId(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(4, CallSiteLinker.site(FireBlock.setBlockHandle(), MethodHandles.lookup(), "", FireBlock.setBlockType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(4, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 5 and shared by setBlockId and refreshFire.
	 */
	private static MethodHandle setBlockHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(5, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(5, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * Cell 6 links solidHandle with isSolidType(); the boolean cast must match that type for
	 * invokeExact to accept the call.
	 */
	private static boolean isSolidAt(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(6, CallSiteLinker.site(FireBlock.solidHandle(), MethodHandles.lookup(), "", FireBlock.isSolidType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(6, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 7 and reused by isSolidAt, isSupportingBlock, hasSupport, hasSupportBelow and
	 * isSolidBelow, each of which links its own site from it.
	 */
	private static MethodHandle solidHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(7, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(7, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(7, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (World, int, int, int) returning boolean, the shape of every position test.
	 */
	private static MethodType isSolidType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }
	/**
	 * Cell 8; the boolean result is returned, but updateTick does not read it.
	 */
	private static boolean setBlockMeta(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(8);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(8, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(8, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 9 and behind every five-argument boolean writer: setBlockMeta, clearBlock,
	 * setFireBlock, placeFire, clearBlockAt, clearFireBlock, clearFireBlockAt, setFireIdAt and
	 * igniteBlock.
	 */
	private static MethodHandle blockSetHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(9);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(9, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(9, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(9, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * Differs from setBlockType only in returning boolean; passing the wrong one of the two makes
	 * the exact type check in site fail.
	 */
	private static MethodType blockSetType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }
	/**
	 * Cell 10; updateTick compares the result with 0 after passing bound 4.
	 */
	private static int rollChance(Random random, int bound) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(10);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(10, CallSiteLinker.site(FireBlock.randomHandle(), MethodHandles.lookup(), "", FireBlock.randomIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(10, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 11 and behind rollChance, rollThreshold, rollBelow, rollHalf and rollRarity.
	 */
	private static MethodHandle randomHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(11);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(11, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(11, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(11, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (Random, int) returning int, the shape every integer roll wrapper is called with.
	 */
	private static MethodType randomIntType() {
      Class[] parameters = new Class[]{Random.class, Integer.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }
	/**
	 * Cell 12; reached only on the age-15 path of updateTick, with 0 as the value.
	 */
	private static boolean clearBlock(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(12);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(12, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(12, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 13; updateTick only checks whether the result is 0.
	 */
	private static int getBlockId(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(13);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(13, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(13, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 14 and behind every id reader: getBlockId, getFlammableIdAt, getAdjacentId,
	 * getIdNearby, getEncouragementId and getIdAtIgnite.
	 */
	private static MethodHandle blockIdHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(14);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(14, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(14, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(14, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (World, int, int, int) returning int; the returned id is used directly as a table index by
	 * several callers.
	 */
	private static MethodType blockIdType() {
      Class[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }
	/**
	 * Cell 15; its result is compared with the encouragement using at most, not strictly less.
	 */
	private static int rollThreshold(Random random, int bound) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(15);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(15, CallSiteLinker.site(FireBlock.randomHandle(), MethodHandles.lookup(), "", FireBlock.randomIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(15, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 16; writes this block's id into an empty candidate cell during region spreading.
	 */
	private static boolean setFireBlock(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(16);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(16, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(16, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 17; its result indexes the flammabilities table without a range check.
	 */
	private static int getFlammableIdAt(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(17);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(17, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(17, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 18; called with the direction bound, 100, 200 or 300.
	 */
	private static int rollBelow(Random random, int bound) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(18);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(18, CallSiteLinker.site(FireBlock.randomHandle(), MethodHandles.lookup(), "", FireBlock.randomIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(18, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 19; its result is compared only with Block.BOOKSHELF.id.
	 */
	private static int getAdjacentId(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(19);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(19, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(19, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 20; always called with bound 2, and only a result of 0 places fire.
	 */
	private static int rollHalf(Random random, int bound) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(20);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(20, CallSiteLinker.site(FireBlock.randomHandle(), MethodHandles.lookup(), "", FireBlock.randomIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(20, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 21; the write taken when rollHalf returns 0.
	 */
	private static boolean placeFire(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(21);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(21, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(21, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 22; the write of 0 taken for any other rollHalf result.
	 */
	private static boolean clearBlockAt(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(22);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(22, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(22, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 23 links its own handle with a six-parameter type that leads with the Block, so the
	 * Block argument is part of the exact call shape.
	 */
	private static void dropBlock(Block block, World world, int x, int y, int z, int meta) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(23);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(23, CallSiteLinker.site(FireBlock.dropHandle(), MethodHandles.lookup(), "", FireBlock.dropBlockType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(23, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(block, world, x, y, z, meta);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 24 and used only by dropBlock.
	 */
	private static MethodHandle dropHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(24);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(24, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(24, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(24, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (Block, World, int, int, int, int) returning void.
	 */
	private static MethodType dropBlockType() {
      Class[] parameters = new Class[]{Block.class, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }
	/**
	 * Cell 25; read by isFlammableAt for each face it tests.
	 */
	private static int getIdNearby(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(25);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(25, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(25, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 26; read six times per empty candidate in the region scan.
	 */
	private static int getEncouragementId(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(26);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(26, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(26, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 27; the support test for canPlaceBlockAt.
	 */
	private static boolean isSupportingBlock(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(27);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(27, CallSiteLinker.site(FireBlock.solidHandle(), MethodHandles.lookup(), "", FireBlock.isSolidType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(27, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 28; the support test for onBlockEvent.
	 */
	private static boolean hasSupport(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(28);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(28, CallSiteLinker.site(FireBlock.solidHandle(), MethodHandles.lookup(), "", FireBlock.isSolidType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(28, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 29; writes 0 when onBlockEvent finds neither support nor fuel.
	 */
	private static boolean clearFireBlock(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(29);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(29, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(29, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 30; the support test for onBlockAdded.
	 */
	private static boolean hasSupportBelow(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(30);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(30, CallSiteLinker.site(FireBlock.solidHandle(), MethodHandles.lookup(), "", FireBlock.isSolidType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(30, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 31; writes 0 when onBlockAdded finds neither support nor fuel.
	 */
	private static boolean clearFireBlockAt(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(31);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(31, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(31, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 32; the void write onBlockAdded makes when the fire may stay.
	 */
	private static void refreshFire(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(32);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(32, CallSiteLinker.site(FireBlock.setBlockHandle(), MethodHandles.lookup(), "", FireBlock.setBlockType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(32, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 33; tryIgnite's fallback write at the centre position, whose result it does not read.
	 */
	private static boolean setFireIdAt(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(33);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(33, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(33, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 34; only a result of 0 with bound 24 plays the sound.
	 */
	private static int rollRarity(Random random, int bound) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(34);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(34, CallSiteLinker.site(FireBlock.randomHandle(), MethodHandles.lookup(), "", FireBlock.randomIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(34, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(random, bound);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 35 links soundHandle with a seven-parameter type that has the String fifth, so
	 * arguments must arrive in exactly that order.
	 */
	private static void playFireSound(World world, float x, float y, float z, String name, float volume, float pitch) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(35);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(35, CallSiteLinker.site(FireBlock.soundHandle(), MethodHandles.lookup(), "", FireBlock.playSoundType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(35, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, name, volume, pitch);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 36 and used only by playFireSound.
	 */
	private static MethodHandle soundHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(36);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(36, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(36, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(36, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (World, float, float, float, String, float, float) returning void.
	 */
	private static MethodType playSoundType() {
      Class[] parameters = new Class[]{World.class, Float.TYPE, Float.TYPE, Float.TYPE, String.class, Float.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }
	/**
	 * Cell 37; the first float draw of the sound call.
	 */
	private static float randomPitch(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(37);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(37, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(37, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 38 and behind all twenty float draw wrappers, each of which still keeps its
	 * own cell.
	 */
	private static MethodHandle randomFloatHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(38);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(38, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(38, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(38, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (Random) returning float, the shape of every float draw.
	 */
	private static MethodType randomFloatType() {
      Class[] parameters = new Class[]{Random.class};
      return MethodType.methodType(Float.TYPE, parameters);
   }
	/**
	 * Cell 39; the second float draw of the sound call.
	 */
	private static float randomVolume(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(39);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(39, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(39, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 40; the solid test for the block below in randomDisplayTick.
	 */
	private static boolean isSolidBelow(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(40);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(40, CallSiteLinker.site(FireBlock.solidHandle(), MethodHandles.lookup(), "", FireBlock.isSolidType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(40, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 41; x offset for the three particles above solid ground.
	 */
	private static float randomX(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(41);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(41, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(41, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 42; scaled by 0.5 and raised by 0.5 for those particles.
	 */
	private static float randomY(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(42);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(42, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(42, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 43; z offset for those particles.
	 */
	private static float randomZ(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(43);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(43, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(43, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 44 links particleHandle with particleType(); the five spawnFlame wrappers differ only
	 * in their cell.
	 */
	private static void spawnFlameUp(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(44);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(44, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(44, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cached in cell 45 and behind spawnFlameUp, spawnFlameWest, spawnFlameEast, spawnFlameNorth
	 * and spawnFlameSouth.
	 */
	private static MethodHandle particleHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(45);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(45, MethodHandles.lookup().findStatic(FireBlock.class, "", FireBlock.bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(45, (Object)null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(45, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }
	/**
	 * (World, String, six floats) returning void; every caller passes zero for the last three.
	 */
	private static MethodType particleType() {
      Class[] parameters = new Class[]{World.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }
	/**
	 * Cell 46; scaled by 0.1 to keep west particles near the face.
	 */
	private static float randomSmallX(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(46);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(46, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(46, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 47; full-range y offset for the west face.
	 */
	private static float randomYB(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(47);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(47, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(47, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 48; full-range z offset for the west face.
	 */
	private static float randomZB(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(48);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(48, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(48, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 49; emits the west face particles.
	 */
	private static void spawnFlameWest(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(49);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(49, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(49, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 50; scaled by 0.1 and subtracted from x + 1 for the east face.
	 */
	private static float randomSmallXE(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(50);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(50, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(50, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 51; full-range y offset for the east face.
	 */
	private static float randomYE(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(51);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(51, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(51, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 52; full-range z offset for the east face.
	 */
	private static float randomZE(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(52);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(52, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(52, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 53; emits the east face particles.
	 */
	private static void spawnFlameEast(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(53);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(53, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(53, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 54; full-range x offset for the north face.
	 */
	private static float randomX2(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(54);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(54, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(54, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 55; full-range y offset for the north face.
	 */
	private static float randomY2(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(55);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(55, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(55, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 56; scaled by 0.1 to keep north particles near the face.
	 */
	private static float randomSmallZ(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(56);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(56, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(56, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 57; emits the north face particles.
	 */
	private static void spawnFlameNorth(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(57);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(57, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(57, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 58; full-range x offset for the south face.
	 */
	private static float randomX3(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(58);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(58, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(58, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 59; full-range y offset for the south face.
	 */
	private static float randomY3(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(59);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(59, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(59, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 60; scaled by 0.1 and subtracted from z + 1 for the south face.
	 */
	private static float randomSmallZS(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(60);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(60, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(60, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 61; emits the south face particles.
	 */
	private static void spawnFlameSouth(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(61);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(61, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(61, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 62; full-range x offset for the face above.
	 */
	private static float randomX4(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(62);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(62, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(62, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 63; scaled by 0.1 and subtracted from y + 1 for the face above.
	 */
	private static float randomSmallY(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(63);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(63, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(63, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 64; full-range z offset for the face above.
	 */
	private static float randomZ4(Random random) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(64);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(64, CallSiteLinker.site(FireBlock.randomFloatHandle(), MethodHandles.lookup(), "", FireBlock.randomFloatType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(64, (Object)null, error);
         }
      }

      try {
         return (float)((CallSite)linked.get()).getTarget().invokeExact(random);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 65; emits the particles for the face above.
	 */
	private static void spawnFlameTop(World world, String name, float x, float y, float z, float motionX, float motionY, float motionZ) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(65);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(65, CallSiteLinker.site(FireBlock.particleHandle(), MethodHandles.lookup(), "", FireBlock.particleType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(65, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(world, name, x, y, z, motionX, motionY, motionZ);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 66; read by igniteCheck, which compares the id with 0 and Block.MOB_SPAWNER.id.
	 */
	private static int getIdAtIgnite(World world, int x, int y, int z) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(66);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(66, CallSiteLinker.site(FireBlock.blockIdHandle(), MethodHandles.lookup(), "", FireBlock.blockIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(66, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

	/**
	 * Cell 67 is the highest index in use and the cells array holds exactly 68 entries, so a new
	 * wrapper needs both a fresh index and a larger array.
	 */
	private static boolean igniteBlock(World world, int x, int y, int z, int value) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(67);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(67, CallSiteLinker.site(FireBlock.blockSetHandle(), MethodHandles.lookup(), "", FireBlock.blockSetType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(67, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, x, y, z, value);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }
	// Holds a linked value or the linkage error for one cell
	private static final class CallSiteLinker {
		/**
		 * One entry per wrapper or handle method, indexes 0 to 67; each starts null and is set at
		 * most once, through keep.
		 */
		static final AtomicReferenceArray cells = new AtomicReferenceArray(68);
		/**
		 * Every keep call passes either a value with a null error or a null value with an error,
		 * so get returns a value only when error is null.
		 */
		final Object value;
		final LinkageError error;

		/**
		 * Holders are immutable once built, so a cell's outcome can be shared across threads
		 * without further locking.
		 */
		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet installs the new holder only while the cell is still null, and the cell is
		 * read back afterwards, so when two threads link at once both use whichever holder landed
		 * first, even if the losing thread reached a different outcome.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, (Object)null, new CallSiteLinker(value, error));
			return (CallSiteLinker)cells.get(cell);
		}

		/**
		 * Throws the stored error on every call, so a failed link keeps failing the same way
		 * instead of being retried.
		 */
		Object get() {
			if(this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		/**
		 * Runs the bootstrap with the lookup, name and MethodType and returns the call site it
		 * made, after checking both its class and its exact target type.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				// Both checks sit inside the try, so their ClassCastException and
				// WrongMethodTypeException are caught below and leave wrapped in
				// BootstrapMethodError.
				if(!(made instanceof CallSite)) {
					throw new ClassCastException();
				} else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
					// arguments[2] is the MethodType the wrapper passed; the target's type must
					// equal it, not merely be convertible to it.
					throw new WrongMethodTypeException();
				} else {
					return made;
				}
			} catch (Error error) {
				// Errors such as LinkageError or BootstrapMethodError pass through unchanged.
				throw error;
			} catch (Throwable thrown) {
				// Any other throwable, including checked ones from the bootstrap methods, becomes
				// the cause of a BootstrapMethodError.
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Runs a bootstrap that takes a Lookup first and returns its result converted to the Class
		 * given as arguments[2].
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				// Rejects bootstraps with fewer than two parameters or a first parameter other
				// than Lookup; as an Error, that rejection passes the catch unchanged.
				if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				} else {
					// Built before the bootstrap runs, so a non-Class arguments[2] fails with
					// ClassCastException first, which the catch wraps.
					MethodHandle identity = MethodHandles.identity((Class)arguments[2]);
					Object made = bootstrap.invokeWithArguments(arguments);
					// invoke on the identity handle converts the result to the requested class,
					// for example unboxing an Integer when the class is int, and throws when the
					// value cannot be converted.
					Object result = identity.invoke(made);
					return result;
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Maps a reflective failure to a LinkageError: a LinkageError cause is returned as is,
		 * otherwise a matching error is built with the exception's message and given the cause, or
		 * the exception itself when it has none, as its cause.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if(thrown.getCause() instanceof LinkageError) {
				return (LinkageError)thrown.getCause();
			} else {
				// IncompatibleClassChangeError is kept for anything the tests below do not match,
				// such as ClassNotFoundException.
				Object error = new IncompatibleClassChangeError(thrown.getMessage());
				// The three exception types tested are unrelated, so at most one of these
				// replacements applies.
				if(thrown instanceof IllegalAccessException) {
					error = new IllegalAccessError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchMethodException) {
					error = new NoSuchMethodError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchFieldException) {
					error = new NoSuchFieldError(thrown.getMessage());
				}

				((LinkageError)error).initCause(thrown.getCause() == null?thrown:thrown.getCause());
				return (LinkageError)error;
			}
		}

		// Rethrows any throwable without declaring it
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			// The cast to T is erased, so the original throwable is thrown unchanged and
			// unchecked; the RuntimeException return type only lets callers write throw pass(x) so
			// the compiler sees that path end.
			throw (T)thrown;
		}
	}
}
