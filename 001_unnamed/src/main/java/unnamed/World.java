package unnamed;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class World {
	/**
	 * Maps a light level 0..15 to a brightness value, filled by the static initializer;
	 * getBrightness indexes it with the 4-bit result of getSkyLight, so the index stays within
	 * 0..15.
	 */
	private static float[] brightnessTable = new float[16];

	/**
	 * Size along x and the stride between neighbouring rows of the block arrays. The flood fills
	 * pack x into the low 10 bits of a cell number, so it must not exceed 1024.
	 */
	public int rowStride;

	/**
	 * Size along z; one y layer of the grid holds depth * rowStride cells. The flood-fill cell
	 * number puts z above bit 10 inside a 1024 * 1024 buffer, so depth is also limited to 1024.
	 */
	public int depth;

	/**
	 * Number of y layers. tick() masks random y values with height - 1, so it picks only in-range
	 * layers when height is a power of two.
	 */
	public int height;

	/**
	 * One block id per cell at index (y * depth + z) * rowStride + x. With rowStride = depth =
	 * 256, the cell x = 1, y = 2, z = 3 sits at (2 * 256 + 3) * 256 + 1 = 131841. getBlockId reads
	 * it back with & 0xFF.
	 */
	public byte[] blocks;

	/**
	 * Two 4-bit light values per cell, indexed like blocks: getSkyLight reads the low nibble,
	 * while getBlockLight and setBlockLight read and write the high nibble.
	 */
	public byte[] lightData;

	public String saveName;

	public String folderName;

	public long seed;

	public int spawnX;

	public int spawnY;

	public int spawnZ;

	public float spawnAngle;

	/**
	 * Id that loadWorld writes into the layers from dirtLevel up to seaLevel - 1. When it is the
	 * water id and dirtLevel is above seaLevel, the top ground layer becomes grass.
	 */
	public int fillBlockId = Block.WATER.id;

	/**
	 * RegionListener objects told about block, light and entity changes. initWorld replaces it
	 * with an empty list.
	 */
	List listeners = new ArrayList();

	/**
	 * Scheduled block ticks held as IntBox entries, taken from the front by tick(). loadWorld
	 * clears it and initWorld replaces it.
	 */
	private List pendingTicks = new LinkedList();

	/**
	 * Tile entities keyed by the boxed position x + (y << 10) + (z << 20); addTileEntity and
	 * removeTileEntity keep it in step with the tileEntities list.
	 */
	public Map properties = new HashMap();

	/**
	 * The same tile entities in insertion order; updateEntities walks this list.
	 */
	private List tileEntities = new ArrayList();

	/**
	 * One value per column, indexed x + z * rowStride. When loadWorld computes lighting it stores
	 * one above the highest y with nonzero light opacity; canSeeSky treats any y at or above that
	 * value as open.
	 */
	int[] heightMap;

	public Random random = new Random();

	/**
	 * Separate generator handed to blocks by tickRandomBlocks, so those draws leave the sequence
	 * of random untouched.
	 */
	private Random secondaryRandom = new Random();

	/**
	 * State of the linear congruential sequence that picks random-tick cells in tick(). initWorld
	 * reseeds it from random.
	 */
	private int tickSeed = randomIntSiteA(random);

	/**
	 * Holds the entities. Its items list is what addListener replays and what countEntitiesOfClass
	 * scans. initWorld sizes a new one to the world only when none is set.
	 */
	public EntityIndex entityRegistry;

	/**
	 * Exclusive top of the fill layers in loadWorld. setBlock's edge-water rule, findSpawnPoint
	 * and getCollidingBoxes also read it.
	 */
	public int seaLevel;

	/**
	 * Ground height in layers: loadWorld puts bedrock or lava below dirtLevel - 1 and dirt or
	 * grass at dirtLevel - 1.
	 */
	public int dirtLevel;

	public int unusedLevel;

	/**
	 * Packed 0xRRGGBB colour; getSkyColor splits it into three channels.
	 */
	public int skyColor;

	public int fogColor;

	public int cloudColor;

	/**
	 * Carries the remainder of the world volume modulo 200 from one tick to the next, so random
	 * ticks average volume / 200 per call.
	 */
	private int tickAccumulator = 0;

	private int updateCounter = 0;

	/**
	 * Entity from whose position spawnParticles and broadcastEntityEvent measure distances.
	 */
	public LivingEntity chunkProvider;

	public boolean saveEnabled = true;

	/**
	 * Upper bound used by calculateSkyLight. The result runs from 4 up to this value and is capped
	 * at 15.
	 */
	public int maxSkyLight = 15;

	/**
	 * Current sky level. tick() compares it with calculateSkyLight and requests a change of one
	 * level from the light engine.
	 */
	public int skyLight = 15;

	public Pathfinder lightEngine = new Pathfinder(this);

	/**
	 * Light engine that loadWorld creates for this world. setBlock, setBlockQuiet, updateLighting,
	 * initWorld and the sky-level steps all pass it to linked calls.
	 */
	private LightEngine dimension;

	/**
	 * Tick counter that wraps to 0 when it reaches 24000.
	 */
	public int timeOfDay = 0;

	/**
	 * Pass stamp shared by both flood fills and, being static, by all worlds. A cell counts as
	 * visited in the current pass when packedBuffer holds this value.
	 */
	private static short staticCounter;

	/**
	 * One stamp for each cell number x + (z << 10) of a single layer, 1024 * 1024 entries.
	 */
	private short[] packedBuffer = new short[1048576];

	/**
	 * Stack of cell numbers (x + (z << 10)) still to scan in the current layer.
	 */
	private int[] floodQueue = new int[1048576];

	/**
	 * Cells whose block above matched, collected for the next layer. findFloodTarget swaps this
	 * array with floodQueue after each layer.
	 */
	private int[] nextFloodQueue = new int[1048576];

	public int difficulty = 2;

	/**
	 * Only the colours are set here. blocks stays null until loadWorld runs, and initWorld throws
	 * if it is called first.
	 */
	public World() {
		this.skyColor = 10079487;
		this.fogColor = 16777215;
		this.cloudColor = 16777215;
	}

	/**
	 * Prepares runtime state for a grid that already exists. It creates a new listener list, a new
	 * heightMap that it hands with height to intArraySiteA, a light-region call over the full x/z
	 * extent, a new Random with a new tickSeed, an empty pendingTicks, and an entity index only
	 * when none exists. Because listeners is replaced, listeners registered earlier are dropped,
	 * so addListener belongs after this call.
	 */
	public final void initWorld() {
		// Without a grid there is nothing to size the arrays from, so the call fails with a
		// RuntimeException whose message comes from StringDecoderC.
		if (this.blocks == null) {
			throw new RuntimeException(StringDecoderC.decode(""));
		} else {
			this.listeners = new ArrayList();
			this.heightMap = new int[this.rowStride * this.depth];
			intArraySiteA(this.heightMap, this.height);
			// Reads dimension, which loadWorld sets before it calls initWorld.
			lightRegionSiteA(this.dimension, 0, 0, this.rowStride, this.depth);
			this.random = new Random();
			this.tickSeed = randomIntSiteB(this.random);
			this.pendingTicks = new ArrayList();
			// An index supplied from outside survives reinitialisation; only a missing one is
			// created with the world's dimensions.
			if (this.entityRegistry == null) {
				this.entityRegistry = new EntityIndex(this.rowStride, this.height, this.depth);
			}
		}
	}

	/**
	 * Adopts the given sizes and block array, rewrites its terrain layers in place, computes or
	 * adopts lighting, then notifies listeners and calls findSpawnPoint and initWorld. blocks must
	 * hold rowStride * height * depth entries, because every index below assumes that layout.
	 * initWorld runs last because it replaces listeners, heightMap and pendingTicks.
	 */
	public final void loadWorld(int rowStride, int height, int depth, byte[] blocks, byte[] lightData) {
		// An empty light array is treated like no array, so lighting is computed rather than read
		// from a zero-length array.
		if (lightData != null && lightData.length == 0) lightData = null;
		this.rowStride = rowStride;
		this.depth = depth;
		this.height = height;
		this.blocks = blocks;
		// Walks column by column: for each (x, z) every y is visited, except that interior columns
		// jump from layer 1 to height - 2. Their layers 2 to height - 3 keep the incoming data.
		for (int x = 0; x < this.rowStride; ++x) {
			for (int z = 0; z < this.depth; ++z) {
				for (int y = 0; y < this.height; ++y) {
					int blockId = 0;
					// In this column the layer above has not been rewritten yet, so the air test
					// sees the incoming data. Example with dirtLevel = 3: y = 0 and y = 1 become
					// STILL_LAVA when the cell above is air and BEDROCK otherwise, and y = 2
					// becomes dirt or grass.
					if (y <= 1 && y < this.dirtLevel - 1 && blocks[((y + 1) * this.depth + z) * this.rowStride + x] == 0) {
						blockId = Block.STILL_LAVA.id;
					} else if (y < this.dirtLevel - 1) {
						blockId = Block.BEDROCK.id;
					} else if (y < this.dirtLevel) {
						// Grass tops the ground only when the ground rises above sea level and the
						// fill is water; every other combination gives dirt.
						if (this.dirtLevel > this.seaLevel && this.fillBlockId == Block.WATER.id) {
							blockId = Block.GRASS.id;
						} else {
							blockId = Block.DIRT.id;
						}
					} else if (y < this.seaLevel) {
						// Layers from dirtLevel to seaLevel - 1 get the fill id; layers at or
						// above seaLevel keep blockId 0, which is air.
						blockId = this.fillBlockId;
					}

					blocks[(y * this.depth + z) * this.rowStride + x] = (byte) blockId;
					// Interior columns skip ahead to the top two layers
					if (y == 1 && x != 0 && z != 0 && x != this.rowStride - 1 && z != this.depth - 1) {
						y = this.height - 2;
					}
				}
			}
		}

		// heightMap gets one entry per column and is handed with height to intArraySiteB before
		// the lighting pass writes it.
		this.heightMap = new int[rowStride * depth];
		intArraySiteB(this.heightMap, this.height);
		// With no saved light, the starting light is built column by column: each cell at or above
		// the column's heightMap gets skyLight, raised to the block's own light level where that
		// is higher, and lightRegionWideSite then runs over the whole volume.
		if (lightData == null) {
			this.lightData = new byte[blocks.length];
			this.dimension = new LightEngine(this);
			World world = this;
			int skyLight = this.skyLight;

			for (int x = 0; x < world.rowStride; ++x) {
				for (int z = 0; z < world.depth; ++z) {
					// Scans down from the top while the block has zero light opacity. The scan
					// stops at y = 0, so a column with no opaque block gives top = 0 and heightMap
					// 1. Example: when the highest opaque block is at y = 40, heightMap becomes
					// 41.
					int top = world.height - 1;

					while (top > 0 && Block.lightOpacity[world.getBlockId(x, top, z)] == 0) {
						--top;
					}

					world.heightMap[x + z * world.rowStride] = top + 1;

					for (int y = 0; y < world.height; ++y) {
						int index = (y * world.depth + z) * world.rowStride + x;
						int light = y >= world.heightMap[x + z * world.rowStride] ? skyLight : 0;
						byte blockId = world.blocks[index];
						// A light-emitting block keeps its own level even below the heightMap.
						if (light < Block.lightLevels[blockId]) {
							light = Block.lightLevels[blockId];
						}

						// & 240 keeps the high nibble and the sum sets the low nibble. This works
						// only while skyLight and the block light levels stay within 0..15; a
						// larger value would carry into the high nibble.
						world.lightData[index] = (byte) ((world.lightData[index] & 240) + light);
					}
				}
			}

			// The seeded values go to lightRegionWideSite with the full box from (0, 0, 0) to
			// (rowStride, height, depth).
			lightRegionWideSite(world.dimension, 0, 0, 0, world.rowStride, world.height, world.depth);
		} else {
			// Saved light is adopted as given. Its length must match blocks, because both arrays
			// share the same indexing.
			this.lightData = lightData;
			this.dimension = new LightEngine(this);
		}

		// onBatchStart reaches the listeners registered before this call; the initWorld call below
		// replaces the list.
		for (int i = 0; i < this.listeners.size(); ++i) {
			((RegionListener) this.listeners.get(i)).onBatchStart();
		}

		// Scheduled ticks refer to the previous grid, so they are cleared before the spawn search
		// and reinitialisation.
		this.pendingTicks.clear();
		this.findSpawnPoint();
		this.initWorld();
		voidSite();
	}

	/**
	 * Draws x from randomBoundedSiteA with bound rowStride / 2 plus rowStride / 4, and z the same
	 * way with depth, then puts y one above getSurfaceY. It accepts the first candidate with y of
	 * at least 4 and above seaLevel whose surrounding cells all pass the material test and whose
	 * floor layer is entirely blocks flagged in transparentFlags. After 1,000,000 attempts it
	 * gives up and uses height + 100 over the last sampled column. spawnAngle is 180 in every
	 * outcome.
	 */
	public final void findSpawnPoint() {
		Random spawnRandom = new Random();
		int attempts = 0;

		while (true) {
			++attempts;
			int x = randomBoundedSiteA(spawnRandom, this.rowStride / 2) + this.rowStride / 4;
			int z = randomBoundedSiteB(spawnRandom, this.depth / 2) + this.depth / 4;
			int y = this.getSurfaceY(x, z) + 1;
			// The cap is tested before the candidate is judged, so the millionth candidate is used
			// without any check.
			if (attempts == 1000000) {
				this.spawnX = x;
				this.spawnY = this.height + 100;
				this.spawnZ = z;
				this.spawnAngle = 180.0F;
				return;
			}

			// y must be at least 4 and strictly above seaLevel before the surroundings are
			// examined.
			if (y >= 4 && y > this.seaLevel) {
				boolean blocked = false;

				int checkX;
				int checkZ;
				for (checkX = x - 3; checkX <= x + 3; ++checkX) {
					for (int checkY = y - 1; checkY <= y + 2; ++checkY) {
						// x runs from x - 3 to x + 3, y from y - 1 to y + 2 and z from z - 5 to z
						// + 3, which is 7 * 4 * 9 = 252 cells. Any cell whose material
						// materialSite flags rejects the candidate. getMaterialAt reports air as
						// Material.LIQUID, so air cells are tested with that material.
						for (checkZ = z - 3 - 2; checkZ <= z + 3; ++checkZ) {
							if (materialSite(this.getMaterialAt(checkX, checkY, checkZ))) {
								blocked = true;
								break;
							}
						}

						if (blocked) {
							break;
						}
					}

					if (blocked) {
						break;
					}
				}

				if (!blocked) {
					// The layer two below the candidate, over the same x and z range, must consist
					// entirely of ids flagged in Block.transparentFlags.
					int floorY = y - 2;

					for (checkX = x - 3; checkX <= x + 3; ++checkX) {
						for (checkZ = z - 3 - 2; checkZ <= z + 3; ++checkZ) {
							if (!Block.transparentFlags[this.getBlockId(checkX, floorY, checkZ)]) {
								blocked = true;
								break;
							}
						}

						if (blocked) {
							break;
						}
					}

					if (!blocked) {
						this.spawnX = x;
						this.spawnY = y;
						this.spawnZ = z;
						this.spawnAngle = 180.0F;
						return;
					}
				}
			}
		}
	}

	/**
	 * Replays onLightAdded for every entity already in the registry before appending the listener,
	 * so a new listener starts with the full entity set. entityRegistry must exist, which
	 * initWorld ensures.
	 */
	public final void addListener(RegionListener listener) {
		for (int i = 0; i < this.entityRegistry.items.size(); ++i) {
			listener.onLightAdded((Entity) this.entityRegistry.items.get(i));
		}

		this.listeners.add(listener);
	}

	@Override
	public final void finalize() {}

	/**
	 * List.remove drops the first equal listener; a listener that is not registered is ignored.
	 */
	public final void removeListener(RegionListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Collects the collision boxes of every cell the box touches. Block boxes from locateBlockBox
	 * that overlap the query are passed with the list to listContains. An air cell contributes a
	 * BEDROCK box only when dirtLevel is negative and y lies below dirtLevel or below seaLevel.
	 */
	public final ArrayList getCollidingBoxes(BoundingBox box) {
		ArrayList boxes = new ArrayList();
		// (int) truncates toward zero, so the minimums are lowered below for negative values and
		// each maximum gets + 1 to act as an exclusive bound. Example: minX = -0.5 and maxX = 1.2
		// give x from -1 to 1. An exact negative integer such as -1.0 is lowered once more, to -2.
		int minX = (int) box.minX;
		int maxX = (int) box.maxX + 1;
		int minY = (int) box.minY;
		int maxY = (int) box.maxY + 1;
		int minZ = (int) box.minZ;
		int maxZ = (int) box.maxZ + 1;
		if (box.minX < 0.0F) {
			--minX;
		}

		if (box.minY < 0.0F) {
			--minY;
		}

		if (box.minZ < 0.0F) {
			--minZ;
		}

		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					Block block;
					// Cells outside the grid read the clamped edge block through getBlockId, but
					// locateBlockBox receives the unclamped coordinates.
					if ((block = Block.BLOCKS[this.getBlockId(x, y, z)]) != null) {
						BoundingBox blockBox;
						if ((blockBox = locateBlockBox(block, x, y, z)) != null && boxesOverlap(box, blockBox)) {
							listContains(boxes, blockBox);
						}
					} else {
						BoundingBox blockBox;
						if (this.dirtLevel < 0 && (y < this.dirtLevel || y < this.seaLevel) && (blockBox = locateBlockBoxAgain(Block.BEDROCK, x, y, z)) != null && boxesOverlapAgain(box, blockBox)) {
							listContainsAgain(boxes, blockBox);
						}
					}
				}
			}
		}

		return boxes;
	}

	/**
	 * Returns false when the position is outside the grid or already holds blockId. Otherwise it
	 * writes the block, clears the cell's high light nibble, runs the linked update calls for the
	 * old and new blocks, refreshes lighting when opacity or emission is involved, and reports
	 * onSectionLit to listeners. Neighbouring blocks are not told; setBlockAndNotify adds that
	 * step.
	 */
	public final boolean setBlock(int x, int y, int z, int blockId) {
		if (x >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth) {
			// An unchanged cell returns false without any update call or listener event.
			if (blockId == this.blocks[(y * this.depth + z) * this.rowStride + x]) {
				return false;
			} else {
				// Air placed on a border column in the layers from dirtLevel to seaLevel - 1 is
				// turned into the water id.
				if (blockId == 0 && (x == 0 || z == 0 || x == this.rowStride - 1 || z == this.depth - 1) && y >= this.dirtLevel && y < this.seaLevel) {
					blockId = Block.WATER.id;
				}

				byte oldBlockId = this.blocks[(y * this.depth + z) * this.rowStride + x];
				this.blocks[(y * this.depth + z) * this.rowStride + x] = (byte) blockId;
				// Clears the high nibble. setBlockLight also fires onSectionLit, so listeners hear
				// about this cell twice per successful call.
				this.setBlockLight(x, y, z, 0);
				// The old block's update runs before the new block's, and id 0 is skipped on
				// either side.
				if (oldBlockId != 0) {
					updateBlockAt(Block.BLOCKS[oldBlockId], this, x, y, z);
				}

				if (blockId != 0) {
					updateBlockAtAgain(Block.BLOCKS[blockId], this, x, y, z);
				}

				// Lighting is recomputed when the two ids differ in light opacity or either one
				// emits light. The column call covers (x, z) with a 1 by 1 size, and the box call
				// covers the single cell.
				if (Block.lightOpacity[oldBlockId] != Block.lightOpacity[blockId] || Block.lightLevels[oldBlockId] != 0 || Block.lightLevels[blockId] != 0) {
					engineUpdateFour(this.dimension, x, z, 1, 1);
					engineUpdateSix(this.dimension, x, y, z, x + 1, y + 1, z + 1);
				}

				for (int i = 0; i < this.listeners.size(); ++i) {
					((RegionListener) this.listeners.get(i)).onSectionLit(x, y, z);
				}

				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * notifyNeighbors runs with the new id only when setBlock reported a change, so unchanged or
	 * out-of-range writes notify no block.
	 */
	public final boolean setBlockAndNotify(int x, int y, int z, int blockId) {
		if (this.setBlock(x, y, z, blockId)) {
			this.notifyNeighbors(x, y, z, blockId);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends blockId to the six face neighbours in the order -x, +x, -y, +y, -z, +z; notifyBlock
	 * drops neighbours outside the grid.
	 */
	public final void notifyNeighbors(int x, int y, int z, int blockId) {
		this.notifyBlock(x - 1, y, z, blockId);
		this.notifyBlock(x + 1, y, z, blockId);
		this.notifyBlock(x, y - 1, z, blockId);
		this.notifyBlock(x, y + 1, z, blockId);
		this.notifyBlock(x, y, z - 1, blockId);
		this.notifyBlock(x, y, z + 1, blockId);
	}

	/**
	 * Writes the id without the edge-water rule, the light-nibble reset, the block update calls or
	 * listener events; only the light box call for the cell runs. Returns false when out of range
	 * or unchanged.
	 */
	public final boolean setBlockQuiet(int x, int y, int z, int blockId) {
		if (x >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth) {
			if (blockId == this.blocks[(y * this.depth + z) * this.rowStride + x]) {
				return false;
			} else {
				this.blocks[(y * this.depth + z) * this.rowStride + x] = (byte) blockId;
				engineUpdateSixAgain(this.dimension, x, y, z, x + 1, y + 1, z + 1);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Skips positions outside the grid and ids whose Block.BLOCKS entry is null, then passes the
	 * neighbour's block, this world, its position and the changed id to updateBlockWithMeta.
	 */
	private void notifyBlock(int x, int y, int z, int blockId) {
		Block block;
		if (x >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth && (block = Block.BLOCKS[this.blocks[(y * this.depth + z) * this.rowStride + x]]) != null) {
			updateBlockWithMeta(block, this, x, y, z, blockId);
		}
	}

	// Coordinates are clamped to the world bounds
	public final int getBlockId(int x, int y, int z) {
		if (x < 0) {
			x = 0;
		} else if (x >= this.rowStride) {
			x = this.rowStride - 1;
		}

		if (y < 0) {
			y = 0;
		} else if (y >= this.height) {
			y = this.height - 1;
		}

		if (z < 0) {
			z = 0;
		} else if (z >= this.depth) {
			z = this.depth - 1;
		}

		// & 0xFF turns the signed byte into 0..255 so it can index the Block tables; a stored byte
		// of -1 reads back as 255.
		return this.blocks[(y * this.depth + z) * this.rowStride + x] & 0xFF;
	}

	/**
	 * Clamped like getBlockId. A null Block entry counts as not solid; otherwise isBlockSolid
	 * decides.
	 */
	public final boolean isSolidAt(int x, int y, int z) {
		Block block;
		return (block = Block.BLOCKS[this.getBlockId(x, y, z)]) == null ? false : isBlockSolid(block);
	}

	/**
	 * Runs gridPrepare on the entity index, then slotPrepare on each tile entity in insertion
	 * order.
	 */
	public final void updateEntities() {
		gridPrepare(this.entityRegistry);

		for (int i = 0; i < this.tileEntities.size(); ++i) {
			slotPrepare((Slot2) this.tileEntities.get(i));
		}

	}

	/**
	 * Hands the light engine to enginePrepare; no other state changes here.
	 */
	public final void updateLighting() {
		enginePrepare(this.dimension);
	}

	/**
	 * Scales the skyColor channels by a brightness factor of floatTransform(628.31854F) * 2 + 0.5,
	 * clamped to 0..1.
	 */
	public final Vector32 getSkyColor(float partialTick) {
		float brightness;
		if ((brightness = floatTransform(628.31854F) * 2.0F + 0.5F) < 0.0F) {
			brightness = 0.0F;
		}

		if (brightness > 1.0F) {
			brightness = 1.0F;
		}

		// Splits the packed 0xRRGGBB value. For example, 0x336699 gives red 0x33 / 255 = 0.2,
		// green 0x66 / 255 = 0.4 and blue 0x99 / 255 = 0.6.
		float red = (this.skyColor >> 16 & 255) / 255.0F;
		float green = (this.skyColor >> 8 & 255) / 255.0F;
		float blue = (this.skyColor & 255) / 255.0F;
		return new Vector32(red * brightness, green * brightness, blue * brightness);
	}

	public static float getCloudHeight() {
		return 100.0F;
	}

	/**
	 * Maps a factor f = floatTransformAgain(628.31854F) * 1.5 + 0.5, clamped to 0..1, onto the
	 * range 4..maxSkyLight. It computes light = (int)(f * (maxSkyLight - 4) + 4), because 15 *
	 * maxSkyLight / 15 equals maxSkyLight, then clamps the result to 4..15. Example: maxSkyLight
	 * 15 with f = 0.5 gives (int) 9.5 = 9; f = 0 gives 4.
	 */
	public final int calculateSkyLight() {
		float factor;
		if ((factor = floatTransformAgain(628.31854F) * 1.5F + 0.5F) < 0.0F) {
			factor = 0.0F;
		}

		if (factor > 1.0F) {
			factor = 1.0F;
		}

		int light;
		if ((light = (int) (factor * (15 * this.maxSkyLight / 15.0F - 4.0F) + 4.0F)) > 15) {
			light = 15;
		}

		if (light < 4) {
			light = 4;
		}

		return light;
	}

	/**
	 * One world step. It advances and wraps timeOfDay, moves sky light one level toward
	 * calculateSkyLight, processes up to 200 scheduled ticks, then runs random ticks in proportion
	 * to the volume.
	 */
	public final void tick() {
		if (++this.timeOfDay == 24000) {
			this.timeOfDay = 0;
		}

		// Changes by one level per call only, so going from 15 to a target of 9 takes six calls.
		int targetSkyLight = this.calculateSkyLight();
		if (this.skyLight > targetSkyLight) {
			this.updateDimension(this.skyLight - 1);
		}

		if (this.skyLight < targetSkyLight) {
			this.updateDimension(this.skyLight + 1);
		}

		++this.updateCounter;

		// xBits and zBits end as the smallest counts, at least 1, with 1 << bits >= the dimension.
		// rowStride 256 gives xBits = 8; rowStride 100 gives 7.
		int xBits = 1;
		int zBits = 1;
		for (; 1 << xBits < this.rowStride; ++xBits) {
		}

		for (; 1 << zBits < this.depth; ++zBits) {
		}

		// These masks select in-range coordinates only when each dimension is a power of two.
		int zMask = this.depth - 1;
		int xMask = this.rowStride - 1;
		int yMask = this.height - 1;
		int count;
		// At most 200 entries per call, counted from the size before processing. Each entry is
		// visited at most once per call, so entries re-appended below wait for the next tick.
		if ((count = this.pendingTicks.size()) > 200) {
			count = 200;
		}

		for (int i = 0; i < count; ++i) {
			IntBox pending;
			// An entry with padding left is delayed: padding drops by one and the entry moves to
			// the back. With padding 2 it is rotated on the first and second calls and ticks on
			// the third.
			if ((pending = (IntBox) this.pendingTicks.remove(0)).padding > 0) {
				--pending.padding;
				this.pendingTicks.add(pending);
			} else {
				int z = pending.originZ;
				int y = pending.originY;
				int x;
				byte blockId;
				// The block ticks only when the position is in range and still holds the scheduled
				// id (extent), and that id is positive. A block replaced since scheduling is
				// skipped without notice.
				if ((x = pending.originX) >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth && (blockId = this.blocks[(pending.originY * this.depth + pending.originZ) * this.rowStride + pending.originX]) == pending.extent && blockId > 0) {
					tickBlock(Block.BLOCKS[blockId], this, pending.originX, pending.originY, pending.originZ, this.random);
				}
			}
		}

		// Example: a 256 x 64 x 256 world adds 4194304; 4194304 / 200 gives 20971 random ticks,
		// and 104 carries over to the next call.
		this.tickAccumulator += this.rowStride * this.depth * this.height;
		int randomTicks = this.tickAccumulator / 200;
		this.tickAccumulator -= randomTicks * 200;

		for (int i = 0; i < randomTicks; ++i) {
			// Linear congruential step in int arithmetic, where overflow wraps. >> 2 drops the two
			// lowest bits; x is then cut from the bottom of what remains, z from above xBits, and
			// y from above xBits + zBits.
			this.tickSeed = this.tickSeed * 3 + 1013904223;
			int bits;
			int x = (bits = this.tickSeed >> 2) & xMask;
			int z = bits >> xBits & zMask;
			int y = bits >> xBits + zBits & yMask;
			byte blockId = this.blocks[(y * this.depth + z) * this.rowStride + x];
			// Only ids flagged in Block.opaqueFlags receive a random tick.
			if (Block.opaqueFlags[blockId]) {
				tickBlockAgain(Block.BLOCKS[blockId], this, x, y, z, this.random);
			}
		}

	}

	/**
	 * Counts the registry entities for which testClassPair(type, entity class) is true; an empty
	 * registry gives 0.
	 */
	public final int countEntitiesOfClass(Class type) {
		int count = 0;

		for (int i = 0; i < this.entityRegistry.items.size(); ++i) {
			if (testClassPair(type, ((Entity) this.entityRegistry.items.get(i)).getClass())) {
				++count;
			}
		}

		return count;
	}

	/**
	 * Uses the same cell range as getCollidingBoxes but clamps it to the grid, and returns true at
	 * the first block whose material passes testMaterial. Parts of the box outside the grid
	 * contribute nothing.
	 */
	public final boolean containsBlocks(BoundingBox box) {
		int minX = (int) box.minX;
		int maxX = (int) box.maxX + 1;
		int minY = (int) box.minY;
		int maxY = (int) box.maxY + 1;
		int minZ = (int) box.minZ;
		int maxZ = (int) box.maxZ + 1;
		if (box.minX < 0.0F) {
			--minX;
		}

		if (box.minY < 0.0F) {
			--minY;
		}

		if (box.minZ < 0.0F) {
			--minZ;
		}

		// Clamping keeps the scan inside the grid; without it, getBlockId would repeat edge blocks
		// for outside cells.
		if (minX < 0) {
			minX = 0;
		}

		if (minY < 0) {
			minY = 0;
		}

		if (minZ < 0) {
			minZ = 0;
		}

		if (maxX > this.rowStride) {
			maxX = this.rowStride;
		}

		if (maxY > this.height) {
			maxY = this.height;
		}

		if (maxZ > this.depth) {
			maxZ = this.depth;
		}

		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					Block block;
					if ((block = Block.BLOCKS[this.getBlockId(x, y, z)]) != null && testMaterial(block.material)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns true at the first cell in range whose block has this exact Material instance. Unlike
	 * containsBlocks there is no correction for negative minimums and no clamping, so outside
	 * cells report the clamped edge block.
	 */
	public final boolean containsMaterial(BoundingBox box, Material material) {
		int minX = (int) box.minX;
		int maxX = (int) box.maxX + 1;
		int minY = (int) box.minY;
		int maxY = (int) box.maxY + 1;
		int minZ = (int) box.minZ;
		int maxZ = (int) box.maxZ + 1;

		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					Block block;
					if ((block = Block.BLOCKS[this.getBlockId(x, y, z)]) != null && block.material == material) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Queues an IntBox for the position and id. For a positive id, padding comes from blockInt on
	 * the block; tick() counts it down as a delay. Other ids keep the padding set by the IntBox
	 * constructor, and tick() never runs them.
	 */
	public final void scheduleTick(int x, int y, int z, int blockId) {
		IntBox pending = new IntBox(x, y, z, blockId);
		if (blockId > 0) {
			pending.padding = blockInt(Block.BLOCKS[blockId]);
		}

		this.pendingTicks.add(pending);
	}

	/**
	 * Delegates to collectEntities with the registry, the entity and the box; that linked call
	 * decides how the entity affects the query.
	 */
	public final List getEntitiesInBox(Entity entity, BoundingBox box) {
		return collectEntities(this.entityRegistry, entity, box);
	}

	/**
	 * Tests the eight corners of a cube 0.2 on a side centred on the point, returning true at the
	 * first corner inside a block that testBlock accepts.
	 */
	public final boolean isBoxInSolid(float x, float y, float z) {
		if (this.isSolidPoint(x - 0.1F, y - 0.1F, z - 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x - 0.1F, y - 0.1F, z + 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x - 0.1F, y + 0.1F, z - 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x - 0.1F, y + 0.1F, z + 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x + 0.1F, y - 0.1F, z - 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x + 0.1F, y - 0.1F, z + 0.1F)) {
			return true;
		} else if (this.isSolidPoint(x + 0.1F, y + 0.1F, z - 0.1F)) {
			return true;
		} else {
			return this.isSolidPoint(x + 0.1F, y + 0.1F, z + 0.1F);
		}
	}

	/**
	 * The float-to-int cast truncates toward zero, so -0.05 maps to cell 0 just as 0.05 does. Ids
	 * of 0 or less count as empty.
	 */
	private boolean isSolidPoint(float x, float y, float z) {
		int blockId;
		return (blockId = this.getBlockId((int) x, (int) y, (int) z)) <= 0 ? false : testBlock(Block.BLOCKS[blockId]);
	}

	/**
	 * Walks down from height while the cell below is air or a block of LIQUID material. It returns
	 * the y just above the first other block, or 0 when the whole column is air or liquid.
	 * Example: stone at y = 30 under water up to y = 35 returns 31.
	 */
	private int getSurfaceY(int x, int z) {
		int y;
		for (y = this.height; (this.getBlockId(x, y - 1, z) == 0 || Block.BLOCKS[this.getBlockId(x, y - 1, z)].material == Material.LIQUID) && y > 0; --y) {
		}

		return y;
	}

	/**
	 * Looks up the clamped low-nibble level from getSkyLight in brightnessTable.
	 */
	public final float getBrightness(int x, int y, int z) {
		return brightnessTable[this.getSkyLight(x, y, z)];
	}

	/**
	 * Reads the low nibble after clamping all three coordinates, so any position yields a level
	 * from 0 to 15.
	 */
	public final byte getSkyLight(int x, int y, int z) {
		if (x < 0) {
			x = 0;
		} else if (x >= this.rowStride) {
			x = this.rowStride - 1;
		}

		if (y < 0) {
			y = 0;
		} else if (y >= this.height) {
			y = this.height - 1;
		}

		if (z < 0) {
			z = 0;
		} else if (z >= this.depth) {
			z = this.depth - 1;
		}

		// Slabs take the light of the block above them
		if (this.blocks[(y * this.depth + z) * this.rowStride + x] == Block.SLAB.id) {
			// A slab in the top layer has no cell above it, so it reports the full level of 15.
			return y < this.height - 1 ? (byte) (this.lightData[((y + 1) * this.depth + z) * this.rowStride + x] & 15) : (byte) 15;
		} else {
			return (byte) (this.lightData[(y * this.depth + z) * this.rowStride + x] & 15);
		}
	}

	/**
	 * Reads the high nibble: >>> 4 on the int-promoted byte followed by & 15 strips the sign bits,
	 * so a stored 0xF3 gives 15.
	 */
	public final byte getBlockLight(int x, int y, int z) {
		if (x < 0) {
			x = 0;
		} else if (x >= this.rowStride) {
			x = this.rowStride - 1;
		}

		if (y < 0) {
			y = 0;
		} else if (y >= this.height) {
			y = this.height - 1;
		}

		if (z < 0) {
			z = 0;
		} else if (z >= this.depth) {
			z = this.depth - 1;
		}

		return (byte) (this.lightData[(y * this.depth + z) * this.rowStride + x] >>> 4 & 15);
	}

	/**
	 * Replaces the high nibble with light and keeps the low one. light must be 0..15, because
	 * light << 4 is truncated to a byte. Example: light 15 on a cell holding 0x07 stores 240 + 7 =
	 * 0xF7. Each call also sends onSectionLit for the clamped position to every listener.
	 */
	public final void setBlockLight(int x, int y, int z, int light) {
		if (x < 0) {
			x = 0;
		} else if (x >= this.rowStride) {
			x = this.rowStride - 1;
		}

		if (y < 0) {
			y = 0;
		} else if (y >= this.height) {
			y = this.height - 1;
		}

		if (z < 0) {
			z = 0;
		} else if (z >= this.depth) {
			z = this.depth - 1;
		}

		this.lightData[(y * this.depth + z) * this.rowStride + x] = (byte) ((light << 4) + (this.lightData[(y * this.depth + z) * this.rowStride + x] & 15));

		for (int i = 0; i < this.listeners.size(); ++i) {
			((RegionListener) this.listeners.get(i)).onSectionLit(x, y, z);
		}

	}

	/**
	 * Air (id 0) is reported as Material.LIQUID, so callers cannot tell air from liquid through
	 * this method.
	 */
	public final Material getMaterialAt(int x, int y, int z) {
		int blockId;
		return (blockId = this.getBlockId(x, y, z)) == 0 ? Material.LIQUID : Block.BLOCKS[blockId].material;
	}

	static {
		// Brightness curve: with l = level / 15 and d = 1 - l, the value is l / (3d + 1) * 0.95 +
		// 0.05. Level 0 gives 0.05, level 7 about 0.22 and level 15 exactly 1.0.
		for (int level = 0; level <= 15; ++level) {
			float darkness = 1.0F - (float) level / 15.0F;
			brightnessTable[level] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * 0.95F + 0.05F;
		}

		// Starts the flood-fill stamp at 0; the first pass increments it to 1.
		staticCounter = 0;
	}

    // Walks the block grid from start towards end, at most 20 cells, and returns the first block hit.
    public final HitResult rayTrace(Vector32 start, Vector32 end)
    {
        // Returns null at once when a linked float test flags any coordinate of start or end; the
        // linked target decides which values those tests flag.
        if(testFloat35(start.coordX) || testFloat36(start.coordY) || testFloat37(start.coordZ))
        {
            return null;
        }
        if(testFloat38(end.coordX) || testFloat39(end.coordY) || testFloat40(end.coordZ))
        {
            return null;
        }
        // The end cell is fixed up front, and the walk stops when the current cell reaches it.
        // start is moved along the segment in place, so the caller's vector changes.
        int endX = floatToInt41(end.coordX);
        int endY = floatToInt42(end.coordY);
        int endZ = floatToInt43(end.coordZ);
        int x = floatToInt44(start.coordX);
        int y = floatToInt45(start.coordY);
        int z = floatToInt46(start.coordZ);
        // Because of the post-decrement, passes run with stepsLeft from 20 down to 0, up to 21
        // cells, before -1 ends the walk.
        int stepsLeft = 20;
        do
        {
            // The start coordinates are tested again on each pass, since start moves every
            // iteration.
            if(stepsLeft-- < 0)
            {
                break;
            }
            if(testFloat47(start.coordX) || testFloat48(start.coordY) || testFloat49(start.coordZ))
            {
                break;
            }
            if(x == endX && y == endY && z == endZ)
            {
                break;
            }
            // 999 marks an axis that does not move toward the end cell; otherwise the boundary is
            // the next integer plane in the direction of travel. x = 3 moving to endX = 1 gives
            // boundaryX = 3, and moving to endX = 5 gives 4.
            float boundaryX = 999F;
            float boundaryY = 999F;
            float boundaryZ = 999F;
            if(endX > x)
            {
                boundaryX = (float)x + 1.0F;
            }
            if(endX < x)
            {
                boundaryX = x;
            }
            if(endY > y)
            {
                boundaryY = (float)y + 1.0F;
            }
            if(endY < y)
            {
                boundaryY = y;
            }
            if(endZ > z)
            {
                boundaryZ = (float)z + 1.0F;
            }
            if(endZ < z)
            {
                boundaryZ = z;
            }
            float fractionX = 999F;
            float fractionY = 999F;
            float fractionZ = 999F;
            // Deltas are recomputed from the advanced start on each pass, so the fractions are
            // relative to the remaining segment. Example: start.x = 3.4, end.x = 1.2 and boundary
            // 3 give (3 - 3.4) / -2.2 = 0.18.
            float deltaX = end.coordX - start.coordX;
            float deltaY = end.coordY - start.coordY;
            float deltaZ = end.coordZ - start.coordZ;
            // An axis without a boundary keeps fraction 999 and loses the comparison below.
            if(boundaryX != 999F)
            {
                fractionX = (boundaryX - start.coordX) / deltaX;
            }
            if(boundaryY != 999F)
            {
                fractionY = (boundaryY - start.coordY) / deltaY;
            }
            if(boundaryZ != 999F)
            {
                fractionZ = (boundaryZ - start.coordZ) / deltaZ;
            }
            int face;
            // The smallest fraction picks the plane crossed first. x wins only when strictly
            // smallest, y when strictly below z, and z otherwise. Face codes are 4/5 for +x/-x,
            // 0/1 for +y/-y and 2/3 for +z/-z; start is then moved onto that plane.
            if(fractionX < fractionY && fractionX < fractionZ)
            {
                if(endX > x)
                {
                    face = 4;
                } else
                {
                    face = 5;
                }
                start.coordX = boundaryX;
                start.coordY += deltaY * fractionX;
                start.coordZ += deltaZ * fractionX;
            } else
            if(fractionY < fractionZ)
            {
                if(endY > y)
                {
                    face = 0;
                } else
                {
                    face = 1;
                }
                start.coordX += deltaX * fractionY;
                start.coordY = boundaryY;
                start.coordZ += deltaZ * fractionY;
            } else
            {
                if(endZ > z)
                {
                    face = 2;
                } else
                {
                    face = 3;
                }
                start.coordX += deltaX * fractionZ;
                start.coordY += deltaY * fractionZ;
                start.coordZ = boundaryZ;
            }
            // blockCorner takes the converted crossing point. On faces 5, 1 and 3 the ray moves in
            // the negative direction, so the coordinate is decremented to address the cell beyond
            // the plane, and the corner is shifted back by one.
            Vector32 blockCorner = new Vector32(start.coordX, start.coordY, start.coordZ);
            x = (int)(blockCorner.coordX = floatToInt50(start.coordX));
            if(face == 5)
            {
                x--;
                blockCorner.coordX++;
            }
            y = (int)(blockCorner.coordY = floatToInt51(start.coordY));
            if(face == 1)
            {
                y--;
                blockCorner.coordY++;
            }
            z = (int)(blockCorner.coordZ = floatToInt52(start.coordZ));
            if(face == 3)
            {
                z--;
                blockCorner.coordZ++;
            }
            // Only positive ids whose block passes testBlock53 get an exact test through
            // rayTraceBlock; a null HitResult lets the walk continue.
            int blockId = getBlockId(x, y, z);
            Block block = Block.BLOCKS[blockId];
            if(blockId > 0 && testBlock53(block))
            {
                HitResult hit = rayTraceBlock(block, this, x, y, z, start, end);
                if(hit != null)
                {
                    return hit;
                }
            }
        } while(true);
        return null;
    }

    /**
     * Registers the entity through notifyEntity, links it to this world, then reports it to every
     * listener with onLightAdded.
     */
    public final void onEntityAdded(Entity entity)
    {
        notifyEntity(entityRegistry, entity);
        linkEntityWorld(entity, this);
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onLightAdded(entity);
        }

    }

    /**
     * Takes the entity out of the registry through linkEntityIndexEntity, then tells listeners
     * with onLightRemoved.
     */
    public final void onEntityRemoved(Entity entity)
    {
        linkEntityIndexEntity(entityRegistry, entity);
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onLightRemoved(entity);
        }

    }

    /**
     * Works in three phases: rays collect the affected cells, entities within twice the power are
     * pushed and passed a value, and the collected blocks are removed with particles and block
     * effects. The sound goes through spawnParticles at volume 4 with pitch (1 + (a - b) * 0.2) *
     * 0.7 from two random floats.
     */
    public final void explode(Entity source, float x, float y, float z, float power)
    {
        spawnParticles(x, y, z, HitResult.StringDecoderC.decode(""), 4F, (1.0F + (linkRandomFloat(random) - linkRandomFloat2(random)) * 0.2F) * 0.7F);
        // The TreeSet merges cells reached by several rays and orders them by packed value.
        TreeSet affectedBlocks = new TreeSet();
        float initialPower = power;
        // Cast rays from the centre through every cell on the surface of a 16x16x16 cube.
        for(int i = 0; i < 16; i++)
        {
            for(int j = 0; j < 16; j++)
            {
                for(int k = 0; k < 16; k++)
                {
                    // Only cells on the cube's surface start rays, which gives 16^3 - 14^3 = 1352
                    // directions.
                    if(i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15)
                    {
                        // Each index maps to -1..1 (0 gives -1, 15 gives 1), and the vector is
                        // divided by linkDoubleDouble of its squared length.
                        float dirX = (float)i / 15F * 2.0F - 1.0F;
                        float dirY = (float)j / 15F * 2.0F - 1.0F;
                        float dirZ = (float)k / 15F * 2.0F - 1.0F;
                        float length = (float)linkDoubleDouble(dirX * dirX + dirY * dirY + dirZ * dirZ);
                        float stepX = dirX / length;
                        float stepY = dirY / length;
                        float stepZ = dirZ / length;
                        // Each ray's power is scaled by 0.7 plus 0.6 times a random float.
                        float rayPower = power * (0.7F + linkRandomFloat3(random) * 0.6F);
                        float rayX = x;
                        float rayY = y;
                        float rayZ = z;
                        // Every 0.3-block step costs 0.225, and a non-air block costs a further
                        // (linkBlockFloat + 0.3) * 0.3. Example: power 4 in open air lasts 18
                        // steps and reaches 5.1 blocks from the centre.
                        for(; rayPower > 0.0F; rayPower -= 0.22500001F)
                        {
                            int blockX = (int)rayX;
                            int blockY = (int)rayY;
                            int blockZ = (int)rayZ;
                            int blockId;
                            if((blockId = getBlockId(blockX, blockY, blockZ)) > 0)
                            {
                                rayPower -= (linkBlockFloat(Block.BLOCKS[blockId]) + 0.3F) * 0.3F;
                            }
                            if(rayPower > 0.0F)
                            {
                                // A cell is collected only while the ray still has power after
                                // paying for its block; it is packed as x + (y << 10) + (z << 20).
                                linkTreeSetContains(affectedBlocks, linkBoxInt(blockX + (blockY << 10) + (blockZ << 10 << 10)));
                            }
                            rayX += stepX * 0.3F;
                            rayY += stepY * 0.3F;
                            rayZ += stepZ * 0.3F;
                        }
                    }
                }
            }

        }

        // Entities are searched in a cube reaching power * 2 plus one block from the centre. The
        // int bounds widen to float through linkSpawnList's parameters.
        float radius = power * 2.0F;
        int minX = (int)(x - radius - 1.0F);
        int maxX = (int)(x + radius + 1.0F);
        int minY = (int)(y - radius - 1.0F);
        int maxY = (int)(y + radius + 1.0F);
        int minZ = (int)(z - radius - 1.0F);
        int maxZ = (int)(z + radius + 1.0F);
        List list = linkSpawnList(entityRegistry, source, minX, minY, minZ, maxX, maxY, maxZ);
        Vector32 center = new Vector32(x, y, z);
        for(int index = 0; index < list.size(); index++)
        {
            Entity target = (Entity)list.get(index);
            float offsetX = target.posX - x;
            float offsetY = target.posY - y;
            float offsetZ = target.posZ - z;
            float distance;
            // distance is linkFloatFloat of the squared offset divided by radius; only values up
            // to 1 continue. Example: power 4 gives radius 8, and a distance value of 0.5 with
            // full exposure gives impact 0.5 and the integer (0.25 + 0.5) / 2 * 8 * 8 + 1 = 25.
            if((distance = linkFloatFloat(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ) / radius) <= 1.0F)
            {
                float dirX = target.posX - x;
                float dirY = target.posY - y;
                float dirZ = target.posZ - z;
                float length = linkFloatFloat2(dirX * dirX + dirY * dirY + dirZ * dirZ);
                float pushX = dirX / length;
                float pushY = dirY / length;
                float pushZ = dirZ / length;
                // Impact shrinks with distance and with getExposure, the share of sample points in
                // the entity's box that trace clear to the centre.
                float impact = (1.0F - distance) * getExposure(center, target.boundingBox);
                linkEntityPairInt(target, source, (int)((impact * impact + impact) / 2.0F * 8.0F * radius + 1.0F));
                // Motion grows by the direction vector from the centre, scaled by impact.
                target.motionX += pushX * impact;
                target.motionY += pushY * impact;
                target.motionZ += pushZ * impact;
            }
        }

        float blockPower = initialPower;
        ArrayList blocksToRemove = new ArrayList();
        linkListAddAll(blocksToRemove, affectedBlocks);
        // The set is copied to a list and walked from its last element, so blocks are removed in
        // descending packed order, highest z first.
        for(int index = linkListSize(blocksToRemove) - 1; index >= 0; index--)
        {
            // Positions are packed as x + (y << 10) + (z << 20).
            int packed = linkUnboxInt((Integer)linkListGet(blocksToRemove, index));
            int blockX = packed & 0x3ff;
            int blockY = packed >> 10 & 0x3ff;
            int blockZ = packed >> 20 & 0x3ff;
            // Decoding with & 0x3ff reproduces only coordinates in 0..1023; any decoded position
            // outside the grid is skipped.
            if(blockX >= 0 && blockY >= 0 && blockZ >= 0 && blockX < rowStride && blockY < height && blockZ < depth)
            {
                int blockId = getBlockId(blockX, blockY, blockZ);
                // The loop body runs once, with particle 0.
                for(int particle = 0; particle <= 0; particle++)
                {
                    float particleX = (float)blockX + linkRandomFloat4(random);
                    float particleY = (float)blockY + linkRandomFloat5(random);
                    float particleZ = (float)blockZ + nextRandomFloatA(random);
                    float offsetX = particleX - x;
                    float offsetY = particleY - y;
                    float offsetZ = particleZ - z;
                    float length = floatScale(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ);
                    float dirX = offsetX / length;
                    float dirY = offsetY / length;
                    float dirZ = offsetZ / length;
                    // Speed falls with distance relative to power: 0.5 / (length / power + 0.1),
                    // times a random product plus 0.3. Example: length 2 and power 4 give 0.5 /
                    // 0.6 = 0.83 before the random factor.
                    float speed = 0.5F / (length / blockPower + 0.1F) * (nextRandomFloatB(random) * nextRandomFloatC(random) + 0.3F);
                    float velocityX = dirX * speed;
                    float velocityY = dirY * speed;
                    float velocityZ = dirZ * speed;
                    // Two particles per cell, one halfway to the centre and one at the sampled
                    // point.
                    broadcastParticle(HitResult.StringDecoderC.decode(""), (particleX + x) / 2.0F, (particleY + y) / 2.0F, (particleZ + z) / 2.0F, velocityX, velocityY, velocityZ);
                    broadcastParticle(HitResult.StringDecoderC.decode(""), particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
                }

                if(blockId > 0)
                {
                    // A non-air cell first gets blockEffect with the cell's high-nibble light and
                    // 0.3, then is set to air with neighbour notification, and then blockPosCall
                    // runs on the old block.
                    blockEffect(Block.BLOCKS[blockId], this, blockX, blockY, blockZ, getBlockLight(blockX, blockY, blockZ), 0.3F);
                    setBlockAndNotify(blockX, blockY, blockZ, 0);
                    blockPosCall(Block.BLOCKS[blockId], this, blockX, blockY, blockZ);
                }
            }
        }

    }

    // Fraction of sample points in the box that have a clear line to the given point.
    private float getExposure(Vector32 point, BoundingBox aabb)
    {
        // Each step size gives about two samples per block plus one along its axis. Example: a 0.6
        // x 1.8 x 0.6 box gives steps of 1/2.2 and 1/4.6, so 3 x 5 x 3 = 45 samples.
        float stepX = 1.0F / ((aabb.maxX - aabb.minX) * 2.0F + 1.0F);
        float stepY = 1.0F / ((aabb.maxY - aabb.minY) * 2.0F + 1.0F);
        float stepZ = 1.0F / ((aabb.maxZ - aabb.minZ) * 2.0F + 1.0F);
        int visible = 0;
        int total = 0;
        for(float fx = 0.0F; fx <= 1.0F; fx += stepX)
        {
            for(float fy = 0.0F; fy <= 1.0F; fy += stepY)
            {
                for(float fz = 0.0F; fz <= 1.0F; fz += stepZ)
                {
                    float sampleX = aabb.minX + (aabb.maxX - aabb.minX) * fx;
                    float sampleY = aabb.minY + (aabb.maxY - aabb.minY) * fy;
                    float sampleZ = aabb.minZ + (aabb.maxZ - aabb.minZ) * fz;
                    // A sample counts as exposed when rayTrace from it toward the point finds no
                    // block. Each sample uses a new vector, because rayTrace moves its start.
                    if(rayTrace(new Vector32(sampleX, sampleY, sampleZ), point) == null)
                    {
                        visible++;
                    }
                    total++;
                }

            }

        }

        // Even a zero-size box yields two samples per axis (0 and 1), so total is never 0 for
        // non-negative sizes.
        return (float)visible / (float)total;
    }

    // Flood-fills the connected body of the given ids layer by layer upwards and returns the packed
    // position farthest from the start, or -9999 when a blocking id is touched in the last layer.
    public final int findFloodTarget(int x, int y, int z, int id, int altId)
    {
        // A start outside the grid returns -1, which differs from the -9999 blocked result.
        if(x < 0 || y < 0 || z < 0 || x >= rowStride || y >= height || z >= depth)
        {
            return -1;
        }
        int originX = x;
        int originZ = z;
        // The packing here is y << 20, plus z << 10, plus x; explode and the tile-entity keys put
        // x lowest and z highest instead. Example: x 5, y 3, z 2 gives 3 * 1048576 + 2 * 1024 + 5
        // = 3147781.
        int target = ((y << 10) + z << 10) + x;
        int queueSize = 1;
        // Queue entries carry only x and z; the layer is the current y.
        floodQueue[0] = x + (z << 10);
        int blockerId = -9999;
        // The blocker is REDSTONE_WIRE for water ids and UNLIT_REDSTONE_TORCH for lava ids. For
        // other ids it stays -9999, which no byte can equal, so those fills never return -9999.
        if(id == Block.STILL_WATER.id || id == Block.WATER.id)
        {
            blockerId = Block.REDSTONE_WIRE.id;
        }
        if(id == Block.STILL_LAVA.id || id == Block.LAVA.id)
        {
            blockerId = Block.UNLIT_REDSTONE_TORCH.id;
        }
        boolean blocked;
        int nextQueueSize;
        do
        {
            // blocked and the farthest distance restart on each layer, so the returned target and
            // the blocked flag describe the topmost layer reached.
            blocked = false;
            int maxDistanceSq = -1;
            nextQueueSize = 0;
            // Each layer advances the shared stamp. At 30000 the buffer is cleared and the stamp
            // restarts at 1, so stale marks cannot equal a new stamp and the short never
            // overflows.
            if(++staticCounter == 30000)
            {
                setShortArray(packedBuffer, (short)0);
                staticCounter = 1;
            }
            while(queueSize > 0) 
            {
                // A popped cell may already be covered by a run scanned after it was queued; it is
                // skipped then.
                int cell = floodQueue[--queueSize];
                if(packedBuffer[cell] == staticCounter)
                {
                    continue;
                }
                int cellX = cell % 1024;
                int cellZ = cell / 1024;
                int offsetZ = cellZ - originZ;
                int offsetZSq = offsetZ * offsetZ;
                // Scanline fill: slides left to the start of the run of unstamped id or altId
                // cells.
                for(; cellX > 0 && packedBuffer[cell - 1] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX - 1] == id || blocks[(y * depth + cellZ) * rowStride + cellX - 1] == altId); cellX--)
                {
                    cell--;
                }

                // A blocker just left of the run's left end flags the layer.
                if(cellX > 0 && blocks[(y * depth + cellZ) * rowStride + cellX - 1] == blockerId)
                {
                    blocked = true;
                }
                // These flags make each contiguous open stretch north (z - 1), south (z + 1) or
                // above the run queue only its first cell.
                boolean northQueued = false;
                boolean southQueued = false;
                boolean aboveQueued = false;
                for(; cellX < rowStride && packedBuffer[cell] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX] == id || blocks[(y * depth + cellZ) * rowStride + cellX] == altId); cellX++)
                {
                    if(cellZ > 0)
                    {
                        byte north = blocks[(y * depth + cellZ - 1) * rowStride + cellX];
                        if(north == blockerId)
                        {
                            blocked = true;
                        }
                        // The north neighbour's cell number is cell - 1024, for z - 1; it is open
                        // when unstamped and holding id or altId.
                        boolean open = packedBuffer[cell - 1024] != staticCounter && (north == id || north == altId);
                        if(open && !northQueued)
                        {
                            floodQueue[queueSize++] = cell - 1024;
                        }
                        northQueued = open;
                    }
                    if(cellZ < depth - 1)
                    {
                        byte south = blocks[(y * depth + cellZ + 1) * rowStride + cellX];
                        if(south == blockerId)
                        {
                            blocked = true;
                        }
                        boolean open = packedBuffer[cell + 1024] != staticCounter && (south == id || south == altId);
                        if(open && !southQueued)
                        {
                            floodQueue[queueSize++] = cell + 1024;
                        }
                        southQueued = open;
                    }
                    // The cell above only has to hold id or altId; stamps are not checked, since
                    // the next layer uses a fresh stamp.
                    if(y < height - 1)
                    {
                        byte above = blocks[((y + 1) * depth + cellZ) * rowStride + cellX];
                        boolean open = above == id || above == altId;
                        if(open && !aboveQueued)
                        {
                            nextFloodQueue[nextQueueSize++] = cell;
                        }
                        aboveQueued = open;
                    }
                    int offsetX = cellX - originX;
                    int distanceSq;
                    // Keeps the cell with the largest squared horizontal distance from the start
                    // column; on a tie the earlier cell stays. Example: from origin (10, 10),
                    // cells (13, 14) and (15, 10) both give 25, so the first one scanned wins.
                    if((distanceSq = offsetX * offsetX + offsetZSq) > maxDistanceSq)
                    {
                        maxDistanceSq = distanceSq;
                        target = ((y << 10) + cellZ << 10) + cellX;
                    }
                    // Stamping as the run advances keeps later pops from rescanning these cells.
                    packedBuffer[cell++] = staticCounter;
                }

                // A blocker just right of the run's right end also flags the layer.
                if(cellX < rowStride && blocks[(y * depth + cellZ) * rowStride + cellX] == blockerId)
                {
                    blocked = true;
                }
            }
            // Moves up one layer and makes the collected cells the new queue; the loop ends when a
            // layer queued nothing above it.
            y++;
            int swap[] = nextFloodQueue;
            nextFloodQueue = floodQueue;
            floodQueue = swap;
            queueSize = nextQueueSize;
        } while(nextQueueSize > 0);
        if(blocked)
        {
            return -9999;
        } else
        {
            return target;
        }
    }

    // Flood-fills one layer: 0 when the body touches air, 2 when it reaches the map edge, 1 when enclosed.
    public final int isEnclosed(int x, int y, int z, int id, int altId)
    {
        // A start outside the grid counts as open and returns 0.
        if(x < 0 || y < 0 || z < 0 || x >= rowStride || y >= height || z >= depth)
        {
            return 0;
        }
        // Uses the same stamp rotation as findFloodTarget; both share staticCounter and
        // packedBuffer.
        if(++staticCounter == 30000)
        {
            setShortArrayB(packedBuffer, (short)0);
            staticCounter = 1;
        }
        int queueSize = 1;
        floodQueue[0] = x + (z << 10);
        while(queueSize > 0) 
        {
            int cell = floodQueue[--queueSize];
            if(packedBuffer[cell] != staticCounter)
            {
                int cellX = cell % 1024;
                int cellZ = cell / 1024;
                // Touching the grid border returns 2 before any air test for that cell. When y is
                // the bottom or top layer, the first popped cell already returns 2.
                if(cellX == 0 || cellX == rowStride - 1 || y == 0 || y == height - 1 || cellZ == 0 || cellZ == depth - 1)
                {
                    return 2;
                }
                for(; cellX > 0 && packedBuffer[cell - 1] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX - 1] == id || blocks[(y * depth + cellZ) * rowStride + cellX - 1] == altId); cellX--)
                {
                    cell--;
                }

                // Air (id 0) just left of the run returns 0 at once.
                if(cellX > 0 && blocks[(y * depth + cellZ) * rowStride + cellX - 1] == 0)
                {
                    return 0;
                }
                boolean northQueued = false;
                boolean southQueued = false;
                for(; cellX < rowStride && packedBuffer[cell] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX] == id || blocks[(y * depth + cellZ) * rowStride + cellX] == altId); cellX++)
                {
                    // Cells reached while extending the run to the right are also checked against
                    // the x edges.
                    if(cellX == 0 || cellX == rowStride - 1)
                    {
                        return 2;
                    }
                    if(cellZ > 0)
                    {
                        byte north = blocks[(y * depth + cellZ - 1) * rowStride + cellX];
                        // Air north or south of any run cell means the body is open, so the result
                        // is 0.
                        if(north == 0)
                        {
                            return 0;
                        }
                        boolean open = packedBuffer[cell - 1024] != staticCounter && (north == id || north == altId);
                        if(open && !northQueued)
                        {
                            floodQueue[queueSize++] = cell - 1024;
                        }
                        northQueued = open;
                    }
                    if(cellZ < depth - 1)
                    {
                        byte south = blocks[(y * depth + cellZ + 1) * rowStride + cellX];
                        if(south == 0)
                        {
                            return 0;
                        }
                        boolean open = packedBuffer[cell + 1024] != staticCounter && (south == id || south == altId);
                        if(open && !southQueued)
                        {
                            floodQueue[queueSize++] = cell + 1024;
                        }
                        southQueued = open;
                    }
                    packedBuffer[cell++] = staticCounter;
                }

                if(cellX < rowStride && blocks[(y * depth + cellZ) * rowStride + cellX] == 0)
                {
                    return 0;
                }
            }
        }
        // Reached only when every connected run was scanned without meeting the border or air.
        return 1;
    }

    /**
     * Sends onQuadEmitted, with the entity's y lowered by yOffset, to each listener when
     * entityFloat(chunkProvider, entity) is below range squared. range is 16, or 16 * volume when
     * volume is above 1; volume 2 gives 32 and a threshold of 1024.
     */
    public final void broadcastEntityEvent(Entity entity, String sound, float volume, float pitch)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            float range = 16F;
            if(volume > 1.0F)
            {
                range = 16F * volume;
            }
            if(entityFloat(chunkProvider, entity) < range * range)
            {
                ((RegionListener)listeners.get(i)).onQuadEmitted(sound, entity.posX, entity.posY - entity.yOffset, entity.posZ, volume, pitch);
            }
        }

    }

    /**
     * Forwards only the position to each listener through onPointEmitted.
     */
    public final void playSoundAt(float x, float y, float z, String sound)
    {
        // An exception from any listener ends the loop and is swallowed, so later listeners miss
        // the call and the caller sees no error.
        try
        {
            for(int i = 0; i < listeners.size(); i++)
            {
                ((RegionListener)listeners.get(i)).onPointEmitted(x, y, z);
            }

        }
        catch(Exception exception) { }
    }

    /**
     * Uses the same range rule as broadcastEntityEvent, measured as the squared offset from
     * chunkProvider's position to (x, y, z). Exceptions end the loop and are swallowed, including
     * the NullPointerException raised when chunkProvider is null while a listener exists.
     */
    public final void spawnParticles(float x, float y, float z, String sound, float volume, float pitch)
    {
        try
        {
            for(int i = 0; i < listeners.size(); i++)
            {
                float range = 16F;
                if(volume > 1.0F)
                {
                    range = 16F * volume;
                }
                float dx = x - chunkProvider.posX;
                float dy = y - chunkProvider.posY;
                float dz = z - chunkProvider.posZ;
                if(dx * dx + dy * dy + dz * dz < range * range)
                {
                    ((RegionListener)listeners.get(i)).onQuadEmitted(sound, x, y, z, volume, pitch);
                }
            }

        }
        catch(Exception exception) { }
    }

    /**
     * Stores this world and the position on the tile entity (index = x, length = y, depth = z),
     * then registers it in both the map and the list. A second add at the same position replaces
     * the map entry, and both objects remain in tileEntities.
     */
    public final void addTileEntity(int x, int y, int z, Slot2 tileEntity)
    {
        tileEntity.target = this;
        tileEntity.index = x;
        tileEntity.length = y;
        tileEntity.depth = z;
        // The key is x + (y << 10) + (z << 20); position (1, 2, 3) gives 1 + 2048 + 3145728 =
        // 3147777.
        properties.put(boxedInt1(x + (y << 10) + (z << 10 << 10)), tileEntity);
        tileEntities.add(tileEntity);
    }

    /**
     * Removes the key from the map, then the removed object from the list. With no entry the map
     * returns null and the list removal looks for a null element.
     */
    public final void removeTileEntity(int x, int y, int z)
    {
        Object tileEntity = properties.remove(boxedInt2(x + (y << 10) + (z << 10 << 10)));
        tileEntities.remove(tileEntity);
    }

    /**
     * Reads the map first. On a miss, the block at the clamped position is cast to
     * LinkedDispatchBase, given linkedDispatchCall, and the map is read again under the same key.
     * A block class that is not a LinkedDispatchBase throws ClassCastException; the result is null
     * when nothing is found after the call.
     */
    public final Slot2 getTileEntity(int x, int y, int z)
    {
        int key = x + (y << 10) + (z << 10 << 10);
        Slot2 tileEntity = (Slot2)properties.get(boxedInt3(key));
        if(tileEntity == null)
        {
            int blockId = getBlockId(x, y, z);
            Block block = Block.BLOCKS[blockId];
            linkedDispatchCall((LinkedDispatchBase)block, this, x, y, z);
            tileEntity = (Slot2)properties.get(boxedInt4(key));
        }
        return tileEntity;
    }

    /**
     * Passes name and position to each listener through onTextEmitted; the velocity arguments are
     * not passed on.
     */
    public final void broadcastParticle(String name, float x, float y, float z, float velocityX, float velocityY, float velocityZ)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onTextEmitted(name, x, y, z);
        }

    }

    /**
     * Takes 1000 samples around (x, y, z); each axis offset is the difference of two bounded draws
     * with bound 16. Ids come from the clamped getBlockId, but blockRandomCall receives the
     * unclamped position and secondaryRandom.
     */
    public final void tickRandomBlocks(int x, int y, int z)
    {
        for(int i = 0; i < 1000; i++)
        {
            int blockX = (x + randomInt1(random, 16)) - randomInt2(random, 16);
            int blockY = (y + randomInt3(random, 16)) - randomInt4(random, 16);
            int blockZ = (z + randomInt5(random, 16)) - randomInt6(random, 16);
            int blockId = getBlockId(blockX, blockY, blockZ);
            if(blockId > 0)
            {
                blockRandomCall(Block.BLOCKS[blockId], this, blockX, blockY, blockZ, secondaryRandom);
            }
        }

    }

    /**
     * Sends onLightRemoved for every registered entity to every listener; the registry itself is
     * left as it is.
     */
    public final void sendEntitiesToListeners()
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            RegionListener listener = (RegionListener)listeners.get(i);
            for(int j = 0; j < entityRegistry.items.size(); j++)
            {
                Entity entity = (Entity)entityRegistry.items.get(j);
                listener.onLightRemoved(entity);
            }

        }

    }

    /**
     * Passes the requested sky level to the light engine; tick() calls this with skyLight plus or
     * minus one.
     */
    private void updateDimension(int value)
    {
        lightEngineCall(dimension, value);
    }

    // Lazily linked call sites, indexed by bootstrap slot
    private static volatile transient Object[] bootstrapCache;

    // True when nothing flagged in Block.transparentFlags lies at or above the given position
    public final boolean canSeeSky(int x, int y, int z) {
        // heightMap is indexed without clamping, so x and z must lie inside the grid. A y at or
        // above the column's value returns true without scanning.
        if (this.heightMap[x + (z * this.rowStride)] <= y) {
            return true;
        }
        // Below the heightMap, scans up to the top layer and stops at the first id flagged in
        // Block.transparentFlags.
        while (y < this.height) {
            if (Block.transparentFlags[getBlockId(x, y, z)]) {
                return false;
            }
            y++;
        }
        return true;
    }

    /**
     * Bootstrap for cache slot 33. It creates the 49-slot bootstrapCache on first use, then builds
     * a ConstantCallSite on a virtual method found from StringDecoderA's decoded class and method
     * names. dropParameterTypes(0, 1) removes the receiver from the lookup type, and asType adapts
     * the handle back to the full call type. Later calls return the cached site.
     */
    private static Object bootstrapVirtual33(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[33] == null) bootstrapCache[33] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[33];
    }

    /**
     * Same virtual pattern for slot 20, with names from StringDecoderB.
     */
    private static Object bootstrapVirtual20(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[20] == null) bootstrapCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[20];
    }

    /**
     * Static bootstrap for slot 16: findStatic takes methodType unchanged, since there is no
     * receiver to drop. Names come from StringDecoderA.
     */
    private static Object bootstrapStatic16(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[16] == null) bootstrapCache[16] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType).asType(methodType));
        return bootstrapCache[16];
    }

    /**
     * Virtual bootstrap for slot 2 with names from StringTable. Class.forName and the lookup can
     * throw the declared checked exceptions.
     */
    private static Object bootstrapVirtual2(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[2] == null) bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[2];
    }

    /**
     * Virtual bootstrap for slot 27, names from StringTable.
     */
    private static Object bootstrapVirtual27(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[27] == null) bootstrapCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[27];
    }

    /**
     * Static bootstrap for slot 18, names from StringDecoderB.
     */
    private static Object bootstrapStatic18(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[18] == null) bootstrapCache[18] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType).asType(methodType));
        return bootstrapCache[18];
    }

    /**
     * Virtual bootstrap for slot 0, names from StringDecoderA.
     */
    private static Object bootstrapVirtual0(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[0] == null) bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[0];
    }

    /**
     * Virtual bootstrap for slot 11, names from StringDecoderB.
     */
    private static Object bootstrapVirtual11(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[11] == null) bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[11];
    }

    /**
     * Virtual bootstrap for slot 36, names from StringDecoderC.
     */
    private static Object bootstrapVirtual36(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[36] == null) bootstrapCache[36] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[36];
    }

    /**
     * Virtual bootstrap for slot 39, names from StringTable.
     */
    private static Object bootstrapVirtual39(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[39] == null) bootstrapCache[39] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[39];
    }

    /**
     * Virtual bootstrap for slot 17, names from StringTable.
     */
    private static Object bootstrapVirtual17(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[17] == null) bootstrapCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[17];
    }

    /**
     * Virtual bootstrap for slot 31, names from StringDecoderA.
     */
    private static Object bootstrapVirtual31(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[31] == null) bootstrapCache[31] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[31];
    }

    /**
     * Virtual bootstrap for slot 44, names from StringDecoderC.
     */
    private static Object bootstrapVirtual44(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[44] == null) bootstrapCache[44] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[44];
    }

    /**
     * Static bootstrap for slot 4, names from StringDecoderC; the type passes through unchanged.
     */
    private static Object bootstrapStatic4(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[4] == null) bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodType).asType(methodType));
        return bootstrapCache[4];
    }

    /**
     * Virtual bootstrap for slot 34, names from StringTable.
     */
    private static Object bootstrapVirtual34(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[34] == null) bootstrapCache[34] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[34];
    }

    /**
     * Virtual bootstrap for slot 40, names from StringDecoderA.
     */
    private static Object bootstrapVirtual40(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[40] == null) bootstrapCache[40] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[40];
    }

    /**
     * Virtual bootstrap for slot 47, the highest index of the 49-slot cache that these methods
     * fill; names from StringDecoderA.
     */
    private static Object bootstrapVirtual47(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[47] == null) bootstrapCache[47] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[47];
    }

    /**
     * Static bootstrap for slot 43, names from StringTable.
     */
    private static Object bootstrapStatic43(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[43] == null) bootstrapCache[43] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[43];
    }

    /**
     * Static bootstrap for slot 28, names from StringTable.
     */
    private static Object bootstrapStatic28(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[28] == null) bootstrapCache[28] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[28];
    }

    /**
     * Virtual bootstrap for slot 23, names from StringDecoderA.
     */
    private static Object bootstrapVirtual23(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[23] == null) bootstrapCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[23];
    }

    /**
     * Virtual bootstrap for slot 8, names from StringDecoderA.
     */
    private static Object bootstrapVirtual8(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[8] == null) bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[8];
    }

    /**
     * Virtual bootstrap for slot 15, names from StringDecoderA.
     */
    private static Object bootstrapVirtual15(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[15] == null) bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[15];
    }

    /**
     * Virtual bootstrap for slot 41, names from StringDecoderA.
     */
    private static Object bootstrapVirtual41(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[41] == null) bootstrapCache[41] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[41];
    }

    /**
     * Virtual bootstrap for slot 29, names from StringTable.
     */
    private static Object bootstrapVirtual29(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[29] == null) bootstrapCache[29] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[29];
    }

    /**
     * Virtual bootstrap for slot 45, names from StringDecoderB.
     */
    private static Object bootstrapVirtual45(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[45] == null) bootstrapCache[45] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[45];
    }

    /**
     * Virtual bootstrap for slot 3, names from StringDecoderA.
     */
    private static Object bootstrapVirtual3(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[3] == null) bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[3];
    }

    /**
     * Virtual bootstrap for slot 38, names from StringTable.
     */
    private static Object bootstrapVirtual38(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[38] == null) bootstrapCache[38] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[38];
    }

    /**
     * Virtual bootstrap for slot 35, names from StringDecoderA.
     */
    private static Object bootstrapVirtual35(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[35] == null) bootstrapCache[35] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[35];
    }

    /**
     * Virtual bootstrap for slot 1, names from StringDecoderA.
     */
    private static Object bootstrapVirtual1(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[1] == null) bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[1];
    }

    /**
     * Static bootstrap for slot 30, names from StringTable.
     */
    private static Object bootstrapStatic30(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[30] == null) bootstrapCache[30] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType).asType(methodType));
        return bootstrapCache[30];
    }

    /**
     * Virtual bootstrap for slot 32, names from StringTable.
     */
    private static Object bootstrapVirtual32(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[32] == null) bootstrapCache[32] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[32];
    }

    /**
     * Virtual bootstrap for slot 22, names from StringDecoderB.
     */
    private static Object bootstrapVirtual22(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[22] == null) bootstrapCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[22];
    }

    /**
     * Virtual bootstrap for slot 12, names from StringDecoderB.
     */
    private static Object bootstrapVirtual12(Object obj, String str, MethodType methodType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[49];
        if (bootstrapCache[12] == null) bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodType.dropParameterTypes(0, 1)).asType(methodType));
        return bootstrapCache[12];
    }

// Call-site bootstrap methods and their cached linkage.

    private static Object linkVirtualReceiverA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Slot 24, virtual, names from StringDecoderC. The cache array is created by whichever
        // bootstrap runs first.
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[24] == null) {
            bootstrapCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[24];
    }

    /**
     * Slot 37, virtual, names from StringTable; the receiver type is dropped from the lookup and
     * restored by asType.
     */
    private static Object linkVirtualHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[37] == null) {
            bootstrapCache[37] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[37];
    }

    /**
     * Slot 14, static, names from StringDecoderA.
     */
    private static Object linkStaticInvokerA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[14] == null) {
            bootstrapCache[14] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return bootstrapCache[14];
    }

    /**
     * Slot 48, virtual, names from StringTable; this fills the last index of the 49-entry cache.
     */
    private static Object linkVirtualHostB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[48] == null) {
            bootstrapCache[48] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[48];
    }

    /**
     * Slot 5, virtual, names from StringDecoderC.
     */
    private static Object linkVirtualReceiverB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[5] == null) {
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[5];
    }

    /**
     * Slot 13, virtual, names from StringTable.
     */
    private static Object linkVirtualHostC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[13] == null) {
            bootstrapCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[13];
    }

    /**
     * Slot 6, static, names from StringTable.
     */
    private static Object linkStaticHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[6] == null) {
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        }

        return bootstrapCache[6];
    }

    /**
     * Slot 10, virtual, names from StringDecoderA.
     */
    private static Object linkVirtualInvokerA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[10] == null) {
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[10];
    }

    /**
     * Slot 9, virtual, names from StringDecoderB.
     */
    private static Object linkVirtualStaticHostA(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[9] == null) {
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[9];
    }

    /**
     * Slot 19, virtual, names from StringDecoderB.
     */
    private static Object linkVirtualStaticHostB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[19] == null) {
            bootstrapCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[19];
    }

    /**
     * Slot 25, virtual, names from StringDecoderA.
     */
    private static Object linkVirtualInvokerB(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[25] == null) {
            bootstrapCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[25];
    }

    /**
     * Slot 26, virtual, names from StringDecoderA.
     */
    private static Object linkVirtualInvokerC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[26] == null) {
            bootstrapCache[26] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[26];
    }

    /**
     * Slot 46, virtual, names from StringDecoderC.
     */
    private static Object linkVirtualReceiverC(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[46] == null) {
            bootstrapCache[46] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[46];
    }

    /**
     * Slot 21, virtual, names from StringTable.
     */
    private static Object linkVirtualHostD(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[21] == null) {
            bootstrapCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[21];
    }

    /**
     * Slot 42, static, names from StringDecoderB.
     */
    private static Object linkStaticStaticHost(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[42] == null) {
            bootstrapCache[42] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return bootstrapCache[42];
    }

    /**
     * Slot 7, virtual, names from StringDecoderA.
     */
    private static Object linkVirtualInvokerD(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[49];
        }

        if (bootstrapCache[7] == null) {
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return bootstrapCache[7];
    }

    /**
     * Call site in cell 0, used for the field initializer of tickSeed. On first use it runs
     * randomIntHandle's bootstrap with this class's lookup and randomIntType(); if linking fails
     * it keeps the LinkageError in the cell instead. Each call then invokes the site's target
     * exactly with the Random and returns its int, and CallLinkage.pass rethrows anything thrown
     * without wrapping.
     */
    private static int randomIntSiteA(final Random random) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 1 holds a bootstrap handle: a static method of World with bootstrapHandleType().
     * CallLinkage.failure turns reflective failures into LinkageErrors, which are cached, so later
     * calls rethrow the same error.
     */
    private static MethodHandle randomIntHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * The type (Object, String, MethodType)Object used to look up every bootstrap handle.
     * CallLinkage.site supplies a Lookup, a name and a MethodType as those three arguments.
     */
    private static MethodType bootstrapHandleType() {
        Class<?>[] parameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * (Random)int. CallLinkage.site requires the linked target to have exactly this type.
     */
    private static MethodType randomIntType() {
        Class<?>[] parameters = {Random.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Cell 2, called by initWorld with the new heightMap and height; the handle comes from cell 3.
     */
    private static void intArraySiteA(final int[] values, final int value) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(intArrayHandle(), MethodHandles.lookup(), "", intArrayType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(values, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 3, the bootstrap handle shared by the int-array sites in cells 2 and 7.
     */
    private static MethodHandle intArrayHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (int[], int)void for the two int-array sites.
     */
    private static MethodType intArrayType() {
        Class<?>[] parameters = {int[].class, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 4, called by initWorld with the light engine and the x/z extent; the handle comes from
     * cell 5, which cell 30 also uses.
     */
    private static void lightRegionSiteA(final LightEngine engine, final int first, final int second, final int third, final int fourth) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(lightRegionHandle(), MethodHandles.lookup(), "", lightRegionType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(engine, first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 5, the bootstrap handle for the (LightEngine, int, int, int, int) sites in cells 4 and
     * 30.
     */
    private static MethodHandle lightRegionHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (LightEngine, int, int, int, int)void, shared by lightRegionSiteA and engineUpdateFour.
     */
    private static MethodType lightRegionType() {
        Class<?>[] parameters = {LightEngine.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 6, the reseeding call in initWorld. It shares handle and type with cell 0 but links its
     * own site.
     */
    private static int randomIntSiteB(final Random random) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(randomIntHandle(), MethodHandles.lookup(), "", randomIntType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 7, called by loadWorld; it has the same inputs as cell 2 and is linked separately.
     */
    private static void intArraySiteB(final int[] values, final int value) {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, CallLinkage.site(intArrayHandle(), MethodHandles.lookup(), "", intArrayType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(values, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 8, the full-volume light call at the end of loadWorld's lighting pass; its handle is in
     * cell 9.
     */
    private static void lightRegionWideSite(final LightEngine engine, final int first, final int second, final int third, final int fourth, final int fifth, final int sixth) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(lightRegionWideHandle(), MethodHandles.lookup(), "", lightRegionWideType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(engine, first, second, third, fourth, fifth, sixth);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 9, the bootstrap handle shared by the six-int light sites in cells 8, 31 and 32.
     */
    private static MethodHandle lightRegionWideHandle() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (LightEngine, int, int, int, int, int, int)void for those six-int light sites.
     */
    private static MethodType lightRegionWideType() {
        Class<?>[] parameters = {LightEngine.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 10, an argument-less call made as the last step of loadWorld; its handle is in cell 11.
     */
    private static void voidSite() {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(voidHandle(), MethodHandles.lookup(), "", voidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 11, the bootstrap handle for the argument-less site.
     */
    private static MethodHandle voidHandle() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * ()void; the site's target must take nothing and return nothing.
     */
    private static MethodType voidType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Cell 12, the x draw in findSpawnPoint, bounded by rowStride / 2.
     */
    private static int randomBoundedSiteA(final Random random, final int bound) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "", randomBoundedType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 13, the bootstrap handle for every (Random, int)int site: cells 12 and 14, and 136 to
     * 141.
     */
    private static MethodHandle randomBoundedHandle() {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Random, int)int for the bounded draws.
     */
    private static MethodType randomBoundedType() {
        Class<?>[] parameters = {Random.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Cell 14, the z draw in findSpawnPoint, bounded by depth / 2.
     */
    private static int randomBoundedSiteB(final Random random, final int bound) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "", randomBoundedType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, bound);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 15, the material test that rejects spawn candidates; its handle is in cell 16.
     */
    private static boolean materialSite(final Material material) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(materialHandle(), MethodHandles.lookup(), "", typeMaterialTest()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 16, the bootstrap handle for the spawn material test.
     */
    private static MethodHandle materialHandle() {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, MethodHandles.lookup().findStatic(World.class, "", bootstrapHandleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(16, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

/*
 * Each call goes through a lazily linked call site; the link, or the error met while linking,
 * is cached in a numbered slot of CallLinkage.cells.
 */

	private static MethodType typeMaterialTest() {
		// (Material)boolean, shared by materialSite in cell 15 and testMaterial in cell 51.
		return MethodType.methodType(boolean.class, Material.class);
	}

	/**
	 * Cell 17, which gives the collision box for a block at a position in getCollidingBoxes; its
	 * handle is in cell 18, shared with cell 23.
	 */
	private static BoundingBox locateBlockBox(
		final Block block,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					17,
					
						CallLinkage.site(
							World.handleLocateBlockBox(),
							MethodHandles.lookup(),
							"\ufca9",
							World.typeLocateBlockBox()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(17, null, error);
			}
		}
		try {
			
				return (BoundingBox) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 18, the bootstrap handle for both block-box sites.
	 */
	private static MethodHandle handleLocateBlockBox() {
		CallLinkage linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				// findStatic on this class needs a lookup with private access to World,
				// which the lookup taken inside the class has.
				linked = CallLinkage.keep(
					18,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ub5fb", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(18, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(18, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Block, int, int, int)BoundingBox for the block-box sites.
	 */
	private static MethodType typeLocateBlockBox() {
		return MethodType.methodType(
			BoundingBox.class,
			Block.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Cell 19, the overlap test between the query box and a block box; its handle is in cell 20,
	 * shared with cell 24.
	 */
	private static boolean boxesOverlap(final BoundingBox source, final BoundingBox target) {
		CallLinkage linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					19,
					
						CallLinkage.site(
							World.handleBoxesOverlap(),
							MethodHandles.lookup(),
							"\ucd80",
							World.typeBoxesOverlap()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(19, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(source, target);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 20, the bootstrap handle for both overlap sites.
	 */
	private static MethodHandle handleBoxesOverlap() {
		CallLinkage linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					20,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\u5c11", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(20, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(20, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (BoundingBox, BoundingBox)boolean for the overlap sites.
	 */
	private static MethodType typeBoxesOverlap() {
		return MethodType.methodType(boolean.class, BoundingBox.class, BoundingBox.class);
	}

	/**
	 * Cell 21, which receives the result list and each overlapping block box; its boolean result
	 * is ignored by getCollidingBoxes.
	 */
	private static boolean listContains(final ArrayList list, final Object value) {
		CallLinkage linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					21,
					
						CallLinkage.site(
							World.handleListContains(),
							MethodHandles.lookup(),
							"\u8b5b",
							World.typeListContains()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(21, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(list, value);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 22, the bootstrap handle for both list sites, cells 21 and 25.
	 */
	private static MethodHandle handleListContains() {
		CallLinkage linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					22,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ubc12", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(22, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(22, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (ArrayList, Object)boolean for the list sites.
	 */
	private static MethodType typeListContains() {
		return MethodType.methodType(boolean.class, ArrayList.class, Object.class);
	}

	/**
	 * Cell 23, the bedrock-box variant used for air cells in getCollidingBoxes; it has the same
	 * inputs as cell 17.
	 */
	private static BoundingBox locateBlockBoxAgain(
		final Block block,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					23,
					
						CallLinkage.site(
							World.handleLocateBlockBox(),
							MethodHandles.lookup(),
							"\ufca9",
							World.typeLocateBlockBox()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(23, null, error);
			}
		}
		try {
			
				return (BoundingBox) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 24, the overlap test for the bedrock branch; it has the same inputs as cell 19.
	 */
	private static boolean boxesOverlapAgain(
		final BoundingBox source,
		final BoundingBox target
	) {
		CallLinkage linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					24,
					
						CallLinkage.site(
							World.handleBoxesOverlap(),
							MethodHandles.lookup(),
							"\ucd80",
							World.typeBoxesOverlap()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(24, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(source, target);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 25, the list call for the bedrock branch; it has the same inputs as cell 21.
	 */
	private static boolean listContainsAgain(final ArrayList list, final Object value) {
		CallLinkage linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					25,
					
						CallLinkage.site(
							World.handleListContains(),
							MethodHandles.lookup(),
							"\u8b5b",
							World.typeListContains()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(25, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(list, value);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * iaccess is typed World to match the second parameter of typeUpdateBlockAt(). The
	 * site lives in slot 26 and its handle in slot 27.
	 */
	private static void updateBlockAt(
		final Block block,
		final World iaccess,
		final int x,
		final int y,
		final int z
	) {
		// setBlock sends the old block here before the new block goes to updateBlockAtAgain.
		CallLinkage linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					26,
					
						CallLinkage.site(
							World.handleUpdateBlockAt(),
							MethodHandles.lookup(),
							"\ua9cf",
							World.typeUpdateBlockAt()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(26, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 27, the bootstrap handle for the old-block update site.
	 */
	private static MethodHandle handleUpdateBlockAt() {
		CallLinkage linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					27,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ua5ba", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(27, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Block, World, int, int, int)void, also used by blockPosCall in cell 123.
	 */
	private static MethodType typeUpdateBlockAt() {
		return MethodType.methodType(
			void.class,
			Block.class,
			World.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Cell 28, the update for the newly placed block in setBlock. Its handle (cell 29) and name
	 * differ from cell 26, so it may link to a different target.
	 */
	private static void updateBlockAtAgain(
		final Block block,
		final World iaccess,
		final int x,
		final int y,
		final int z
	) {
		CallLinkage linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					28,
					
						CallLinkage.site(
							World.handleUpdateBlockAtAgain(),
							MethodHandles.lookup(),
							"\u9b11",
							World.typeUpdateBlockAt()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(28, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 29, the bootstrap handle for the new-block update site.
	 */
	private static MethodHandle handleUpdateBlockAtAgain() {
		CallLinkage linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					29,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\u890a", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(29, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(29, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * The site in slot 30 is built from lightRegionHandle() and lightRegionType(). That
	 * type must be void over (LightEngine, int, int, int, int) to accept these arguments.
	 */
	private static void engineUpdateFour(
		final LightEngine engine,
		final int x,
		final int y,
		final int z,
		final int lightLevel
	) {
		// setBlock passes (x, z, 1, 1) here; the values are only forwarded.
		CallLinkage linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					30,
					
						CallLinkage.site(
							World.lightRegionHandle(),
							MethodHandles.lookup(),
							"\u46b3",
							World.lightRegionType()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(30, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, x, y, z, lightLevel);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 31, the one-cell light box call from setBlock, spanning (x, y, z) to (x + 1, y + 1, z +
	 * 1).
	 */
	private static void engineUpdateSix(
		final LightEngine engine,
		final int minX,
		final int minY,
		final int minZ,
		final int maxX,
		final int maxY,
		final int maxZ
	) {
		CallLinkage linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					31,
					
						CallLinkage.site(
							World.lightRegionWideHandle(),
							MethodHandles.lookup(),
							"\uc38c",
							World.lightRegionWideType()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(31, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, minX, minY, minZ, maxX, maxY, maxZ);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 32, the same box call made by setBlockQuiet; it links separately from cell 31 with
	 * identical inputs.
	 */
	private static void engineUpdateSixAgain(
		final LightEngine engine,
		final int minX,
		final int minY,
		final int minZ,
		final int maxX,
		final int maxY,
		final int maxZ
	) {
		CallLinkage linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					32,
					
						CallLinkage.site(
							World.lightRegionWideHandle(),
							MethodHandles.lookup(),
							"\uc38c",
							World.lightRegionWideType()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(32, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine, minX, minY, minZ, maxX, maxY, maxZ);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Adds a trailing int to the update-block shape. With four ints after World, its type
	 * differs from typeUpdateBlockAt(), so it needs its own site (33) and handle (34).
	 */
	private static void updateBlockWithMeta(
		final Block block,
		final World iaccess,
		final int x,
		final int y,
		final int z,
		final int flags
	) {
		// notifyBlock calls this with the neighbour's block and position and the id that changed
		// next to it.
		CallLinkage linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					33,
					
						CallLinkage.site(
							World.handleUpdateBlockWithMeta(),
							MethodHandles.lookup(),
							"\uac95",
							World.typeUpdateBlockWithMeta()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(33, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, flags);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 34, the bootstrap handle for the neighbour-notification site.
	 */
	private static MethodHandle handleUpdateBlockWithMeta() {
		CallLinkage linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					34,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\u0cf1", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(34, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(34, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Block, World, int, int, int, int)void.
	 */
	private static MethodType typeUpdateBlockWithMeta() {
		return MethodType.methodType(
			void.class,
			Block.class,
			World.class,
			int.class,
			int.class,
			int.class,
			int.class
		);
	}

	/**
	 * Cell 35, the solidity check behind isSolidAt; its handle is in cell 36, which testBlock in
	 * cell 57 also uses.
	 */
	private static boolean isBlockSolid(final Block block) {
		CallLinkage linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					35,
					
						CallLinkage.site(
							World.handleBlockCheck(),
							MethodHandles.lookup(),
							"\u83b8",
							World.typeBlockCheck()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(35, null, error);
			}
		}
		try {
			
				return (boolean) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(block);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 36, the bootstrap handle shared by isBlockSolid and testBlock.
	 */
	private static MethodHandle handleBlockCheck() {
		CallLinkage linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					36,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ub2f1", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(36, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(36, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Block)boolean, shared by cells 35, 57 and 78.
	 */
	private static MethodType typeBlockCheck() {
		return MethodType.methodType(boolean.class, Block.class);
	}

	/**
	 * Cell 37, the first step of updateEntities, run on the entity index.
	 */
	private static void gridPrepare(final EntityIndex grid) {
		CallLinkage linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					37,
					
						CallLinkage.site(
							World.handleGridPrepare(),
							MethodHandles.lookup(),
							"\ufa42",
							World.typeGridPrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(37, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(grid);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 38, the bootstrap handle for the entity-index step.
	 */
	private static MethodHandle handleGridPrepare() {
		CallLinkage linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					38,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\uaa44", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(38, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(38, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (EntityIndex)void.
	 */
	private static MethodType typeGridPrepare() {
		return MethodType.methodType(void.class, EntityIndex.class);
	}

	/**
	 * Cell 39, run once per tile entity by updateEntities.
	 */
	private static void slotPrepare(final Slot2 slot) {
		CallLinkage linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					39,
					
						CallLinkage.site(
							World.handleSlotPrepare(),
							MethodHandles.lookup(),
							"\u5a67",
							World.typeSlotPrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(39, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(slot);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 40, the bootstrap handle for the per-tile-entity site.
	 */
	private static MethodHandle handleSlotPrepare() {
		CallLinkage linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					40,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ufaa3", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(40, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(40, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Slot2)void.
	 */
	private static MethodType typeSlotPrepare() {
		return MethodType.methodType(void.class, Slot2.class);
	}

	/**
	 * Cell 41, the light engine step behind updateLighting.
	 */
	private static void enginePrepare(final LightEngine engine) {
		CallLinkage linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					41,
					
						CallLinkage.site(
							World.handleEnginePrepare(),
							MethodHandles.lookup(),
							"\u1788",
							World.typeEnginePrepare()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(41, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(engine);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 42, the bootstrap handle for the light engine step.
	 */
	private static MethodHandle handleEnginePrepare() {
		CallLinkage linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					42,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\ufda9", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(42, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(42, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (LightEngine)void.
	 */
	private static MethodType typeEnginePrepare() {
		return MethodType.methodType(void.class, LightEngine.class);
	}

	/**
	 * Cell 43, which yields the value that getSkyColor turns into brightness; its handle is in
	 * cell 44, shared with cell 45.
	 */
	private static float floatTransform(final float v) {
		CallLinkage linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					43,
					
						CallLinkage.site(
							World.handleFloatTransform(),
							MethodHandles.lookup(),
							"\ubca7",
							World.typeFloatTransform()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(43, null, error);
			}
		}
		try {
			
				return (float) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(v);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 44, the bootstrap handle for both float-transform sites.
	 */
	private static MethodHandle handleFloatTransform() {
		CallLinkage linked = CallLinkage.cells.get(44);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					44,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\u8d1d", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(44, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(44, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (float)float, also used by the sites on the handle in cell 103.
	 */
	private static MethodType typeFloatTransform() {
		return MethodType.methodType(float.class, float.class);
	}

	/**
	 * Cell 45, the call in calculateSkyLight; it has the same inputs as cell 43.
	 */
	private static float floatTransformAgain(final float v) {
		CallLinkage linked = CallLinkage.cells.get(45);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					45,
					
						CallLinkage.site(
							World.handleFloatTransform(),
							MethodHandles.lookup(),
							"\ubca7",
							World.typeFloatTransform()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(45, null, error);
			}
		}
		try {
			
				return (float) ((CallSite) linked.get())
					.getTarget()
					.invokeExact(v);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 46, the scheduled-tick call in tick() for a block still matching its entry; its handle
	 * is in cell 47.
	 */
	private static void tickBlock(
		final Block block,
		final World iaccess,
		final int x,
		final int y,
		final int z,
		final Random random
	) {
		CallLinkage linked = CallLinkage.cells.get(46);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					46,
					
						CallLinkage.site(
							World.handleTickBlock(),
							MethodHandles.lookup(),
							"\u8823",
							World.typeTickBlock()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(46, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, random);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}

	/**
	 * Cell 47, the bootstrap handle shared by the scheduled and random tick sites in cells 46 and
	 * 48.
	 */
	private static MethodHandle handleTickBlock() {
		CallLinkage linked = CallLinkage.cells.get(47);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					47,
					
						MethodHandles.lookup()
							.findStatic(World.class, "\uae4e", World.bootstrapHandleType()),
					null
				);
			} catch (final ReflectiveOperationException error) {
				
					linked = CallLinkage.keep(47, null, CallLinkage.failure(error));
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(47, null, error);
			}
		}
		
			return (MethodHandle) linked.get();
	}

	/**
	 * (Block, World, int, int, int, Random)void, also used by blockRandomCall in cell 142.
	 */
	private static MethodType typeTickBlock() {
		return MethodType.methodType(
			void.class,
			Block.class,
			World.class,
			int.class,
			int.class,
			int.class,
			Random.class
		);
	}

	/**
	 * Cell 48, the random-tick call in tick() for opaque-flagged ids.
	 */
	private static void tickBlockAgain(
		final Block block,
		final World iaccess,
		final int x,
		final int y,
		final int z,
		final Random random
	) {
		CallLinkage linked = CallLinkage.cells.get(48);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(
					48,
					
						CallLinkage.site(
							World.handleTickBlock(),
							MethodHandles.lookup(),
							"\u8823",
							World.typeTickBlock()
						),
					null
				);
			} catch (final LinkageError error) {
				
					linked = CallLinkage.keep(48, null, error);
			}
		}
		try {
			
				((CallSite) linked.get())
					.getTarget()
					.invokeExact(block, iaccess, x, y, z, random);
		} catch (final Throwable throwable) {
			throw CallLinkage.pass(throwable);
		}
	}


/**
 * Lazily linked call sites and their bootstrap handles, each cached once in its own linkage slot.
 */
  private static final int CLASS_PAIR_TEST = 49;
  private static final int PAIR_TEST_HANDLE = 50;
  private static final int MATERIAL_TEST = 51;
  private static final int MATERIAL_TEST_HANDLE = 52;
  private static final int BLOCK_INT = 53;
  private static final int BLOCK_INT_HANDLE = 54;
  private static final int ENTITY_LIST = 55;
  private static final int ENTITY_LIST_HANDLE = 56;
  /**
   * BLOCK_TEST has no handle cell of its own: testBlock reuses handleBlockCheck in cell 36 with
   * typeBlockCheck().
   */
  private static final int BLOCK_TEST = 57;
  /**
   * Cells 58, 60 to 64 and 72 to 74 are nine separate sites built from the one handle in cell 59,
   * the same name and floatTestType(); only the cell differs.
   */
  private static final int FLOAT_ZERO_TEST = 58;
  private static final int FLOAT_TEST_HANDLE = 59;
  private static final int FLOAT_POSITIVE_TEST = 60;
  private static final int FLOAT_NEGATIVE_TEST = 61;
  private static final int FLOAT_NONZERO_TEST = 62;
  private static final int FLOAT_INBOUNDS_TEST = 63;
  private static final int FLOAT_UNIT_TEST = 64;
  /**
   * FLOAT_INT, the next five constants and FLOAT_INT_7 to FLOAT_INT_9 are nine sites on the handle
   * in cell 66 with floatIntType().
   */
  private static final int FLOAT_INT = 65;
  private static final int FLOAT_INT_HANDLE = 66;
  private static final int FLOAT_INT_SECOND = 67;
  private static final int FLOAT_INT_THIRD = 68;
  private static final int FLOAT_INT_FOURTH = 69;
  private static final int FLOAT_INT_FIFTH = 70;
  private static final int FLOAT_INT_SIXTH = 71;
  private static final int FLOAT_EPSILON_TEST = 72;
  private static final int FLOAT_BIG_TEST = 73;
  private static final int FLOAT_BIG_NEGATIVE_TEST = 74;
  private static final int FLOAT_INT_7 = 75;
  private static final int FLOAT_INT_8 = 76;
  private static final int FLOAT_INT_9 = 77;
  private static final int BLOCK_FINITE_TEST = 78;
  private static final int BLOCK_FINITE_TEST_HANDLE = 79;
  private static final int RAY_TRACE = 80;
  private static final int RAY_TRACE_HANDLE = 81;
  private static final int ENTITY_NOTIFY = 82;
  private static final int ENTITY_NOTIFY_HANDLE = 83;

  /**
   * Cell 49; countEntitiesOfClass passes the requested class and each entity's class here.
   */
  private static boolean testClassPair(final Class first, final Class second) {
    CallLinkage linked = CallLinkage.cells.get(CLASS_PAIR_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(CLASS_PAIR_TEST, CallLinkage.site(World.pairTestHandle(), MethodHandles.lookup(), "\u4953", World.pairTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(CLASS_PAIR_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Resolves the static method of this class that bootstraps the call sites, once per slot. The
   * lookup is created inside World and so has private access here, which means the target
   * may be private. The name and bootstrapHandleType() must match a declared method exactly.
   */
  private static MethodHandle pairTestHandle() {
    // Cached in cell 50 and used only by testClassPair.
    CallLinkage linked = CallLinkage.cells.get(PAIR_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, MethodHandles.lookup().findStatic(World.class, "\ua315", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(PAIR_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (Class, Class)boolean.
   */
  private static MethodType pairTestType() {
    return MethodType.methodType(boolean.class,
        new Class[] { Class.class, Class.class });
  }

  /**
   * Cell 51; containsBlocks passes each block's material here. It shares typeMaterialTest() with
   * cell 15 but has its own handle in cell 52.
   */
  private static boolean testMaterial(final Material material) {
    CallLinkage linked = CallLinkage.cells.get(MATERIAL_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(MATERIAL_TEST, CallLinkage.site(World.materialTestHandle(), MethodHandles.lookup(), "\ufbf2", World.typeMaterialTest()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(MATERIAL_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 52, the bootstrap handle for testMaterial.
   */
  private static MethodHandle materialTestHandle() {
    CallLinkage linked = CallLinkage.cells.get(MATERIAL_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, MethodHandles.lookup().findStatic(World.class, "\u830d", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(MATERIAL_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * Cell 53; scheduleTick takes the tick delay for a positive id from this call.
   */
  private static int blockInt(final Block block) {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_INT);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_INT, CallLinkage.site(World.blockIntHandle(), MethodHandles.lookup(), "\ubd44", World.blockIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_INT, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 54, the bootstrap handle for blockInt.
   */
  private static MethodHandle blockIntHandle() {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_INT_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, MethodHandles.lookup().findStatic(World.class, "\ube4b", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_INT_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (Block)int.
   */
  private static MethodType blockIntType() {
    return MethodType.methodType(int.class,
        new Class[] { Block.class });
  }

  /**
   * Cell 55; getEntitiesInBox returns this call's list unchanged.
   */
  private static List collectEntities(final EntityIndex index, final Entity entity, final BoundingBox box) {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_LIST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_LIST, CallLinkage.site(World.entityListHandle(), MethodHandles.lookup(), "\u98b9", World.entityListType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_LIST, null, e);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(index, entity, box);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 56, the bootstrap handle for the entity query.
   */
  private static MethodHandle entityListHandle() {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_LIST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, MethodHandles.lookup().findStatic(World.class, "\ua3f9", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_LIST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (EntityIndex, Entity, BoundingBox)List.
   */
  private static MethodType entityListType() {
    return MethodType.methodType(List.class,
        new Class[] { EntityIndex.class, Entity.class, BoundingBox.class });
  }

  /**
   * Cell 57, the check isSolidPoint uses for positive ids. Its site links separately from
   * isBlockSolid even though both use the same handle.
   */
  private static boolean testBlock(final Block block) {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_TEST, CallLinkage.site(World.handleBlockCheck(), MethodHandles.lookup(), "\u83b8", World.typeBlockCheck()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 58, the first of the start-coordinate tests in rayTrace.
   */
  private static boolean testFloat35(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_ZERO_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_ZERO_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_ZERO_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 59, the bootstrap handle for all nine float-test sites.
   */
  private static MethodHandle floatTestHandle() {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, MethodHandles.lookup().findStatic(World.class, "\ubc6f", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (float)boolean.
   */
  private static MethodType floatTestType() {
    return MethodType.methodType(boolean.class,
        new Class[] { float.class });
  }

  /**
   * Cell 60, the second start-coordinate test in rayTrace.
   */
  private static boolean testFloat36(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_POSITIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_POSITIVE_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_POSITIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 61, the third start-coordinate test in rayTrace.
   */
  private static boolean testFloat37(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_NEGATIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_NEGATIVE_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_NEGATIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 62, the first end-coordinate test in rayTrace.
   */
  private static boolean testFloat38(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_NONZERO_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_NONZERO_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_NONZERO_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 63, the second end-coordinate test in rayTrace.
   */
  private static boolean testFloat39(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INBOUNDS_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INBOUNDS_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INBOUNDS_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 64, the third end-coordinate test in rayTrace.
   */
  private static boolean testFloat40(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_UNIT_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_UNIT_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_UNIT_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 65, converting end.coordX to the end cell in rayTrace.
   */
  private static int floatToInt41(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 66, the bootstrap handle for all nine float-to-int sites.
   */
  private static MethodHandle floatIntHandle() {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, MethodHandles.lookup().findStatic(World.class, "\u559b", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (float)int.
   */
  private static MethodType floatIntType() {
    return MethodType.methodType(int.class,
        new Class[] { float.class });
  }

  /**
   * Cell 67, converting end.coordY.
   */
  private static int floatToInt42(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_SECOND);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_SECOND, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_SECOND, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 68, converting end.coordZ.
   */
  private static int floatToInt43(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_THIRD);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_THIRD, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_THIRD, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 69, converting start.coordX to the first cell.
   */
  private static int floatToInt44(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_FOURTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_FOURTH, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_FOURTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 70, converting start.coordY.
   */
  private static int floatToInt45(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_FIFTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_FIFTH, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_FIFTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 71, converting start.coordZ.
   */
  private static int floatToInt46(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_SIXTH);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_SIXTH, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_SIXTH, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 72, the per-pass test on start.coordX inside the walk loop.
   */
  private static boolean testFloat47(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_EPSILON_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_EPSILON_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_EPSILON_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 73, the per-pass test on start.coordY.
   */
  private static boolean testFloat48(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_BIG_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_BIG_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_BIG_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 74, the per-pass test on start.coordZ.
   */
  private static boolean testFloat49(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_BIG_NEGATIVE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_BIG_NEGATIVE_TEST, CallLinkage.site(World.floatTestHandle(), MethodHandles.lookup(), "\ua2e7", World.floatTestType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_BIG_NEGATIVE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 75, converting the crossing point's x to a cell.
   */
  private static int floatToInt50(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_7);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_7, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_7, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 76, converting the crossing point's y.
   */
  private static int floatToInt51(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_8);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_8, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_8, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 77, converting the crossing point's z.
   */
  private static int floatToInt52(final float value) {
    CallLinkage linked = CallLinkage.cells.get(FLOAT_INT_9);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(FLOAT_INT_9, CallLinkage.site(World.floatIntHandle(), MethodHandles.lookup(), "\ucfea", World.floatIntType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(FLOAT_INT_9, null, e);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Uses typeBlockCheck() like testBlock but a different bootstrap handle and name. The two sites
   * therefore link and cache independently.
   */
  private static boolean testBlock53(final Block block) {
    // rayTrace uses this check to decide which cells get an exact rayTraceBlock test.
    CallLinkage linked = CallLinkage.cells.get(BLOCK_FINITE_TEST);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST, CallLinkage.site(World.blockTestHandle25(), MethodHandles.lookup(), "\u3ba7", World.typeBlockCheck()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(block);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 79, the bootstrap handle used only by testBlock53.
   */
  private static MethodHandle blockTestHandle25() {
    CallLinkage linked = CallLinkage.cells.get(BLOCK_FINITE_TEST_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, MethodHandles.lookup().findStatic(World.class, "\ua847", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(BLOCK_FINITE_TEST_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * links is typed as World, and x, y and z are passed as int, matching rayTraceType()
   * position by position. Reordering or retyping a parameter here requires the same change there,
   * or the exact invocation fails.
   */
  private static HitResult rayTraceBlock(final Block block, final World links, final int x, final int y, final int z, final Vector32 from, final Vector32 to) {
    // Receives the block at the cell, this world, its integer position and the ray's current start
    // and end; a non-null result ends rayTrace.
    CallLinkage linked = CallLinkage.cells.get(RAY_TRACE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(RAY_TRACE, CallLinkage.site(World.rayTraceHandle(), MethodHandles.lookup(), "\u4586", World.rayTraceType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(RAY_TRACE, null, e);
      }
    }
    try {
      return (HitResult) ((CallSite) linked.get()).getTarget().invokeExact(block, links, x, y, z, from, to);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 81, the bootstrap handle for rayTraceBlock.
   */
  private static MethodHandle rayTraceHandle() {
    CallLinkage linked = CallLinkage.cells.get(RAY_TRACE_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, MethodHandles.lookup().findStatic(World.class, "\u5bb9", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(RAY_TRACE_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }

  /**
   * (Block, World, int, int, int, Vector32, Vector32)HitResult.
   */
  private static MethodType rayTraceType() {
    return MethodType.methodType(HitResult.class,
        new Class[] { Block.class, World.class, int.class, int.class, int.class, Vector32.class, Vector32.class });
  }

  /**
   * Cell 82 with its handle in cell 83; onEntityAdded passes the registry and the new entity here.
   */
  private static void notifyEntity(final EntityIndex index, final Entity entity) {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_NOTIFY);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_NOTIFY, CallLinkage.site(World.notifyHandle(), MethodHandles.lookup(), "\u5572", World.spawnListType()), null);
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY, null, e);
      }
    }
    // Without a cast, invokeExact is typed as returning void. The call site obtained through
    // spawnListType() must therefore return void, or this call throws WrongMethodTypeException.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(index, entity);
    } catch (final Throwable t) { throw CallLinkage.pass(t); }
  }

  /**
   * Cell 83, the bootstrap handle for notifyEntity.
   */
  private static MethodHandle notifyHandle() {
    CallLinkage linked = CallLinkage.cells.get(ENTITY_NOTIFY_HANDLE);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, MethodHandles.lookup().findStatic(World.class, "\u9e2f", World.bootstrapHandleType()), null);
      } catch (final ReflectiveOperationException e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, null, CallLinkage.failure(e));
      } catch (final LinkageError e) {
        linked = CallLinkage.keep(ENTITY_NOTIFY_HANDLE, null, e);
      }
    }
    return (MethodHandle) linked.get();
  }


/**
 * Each linkX method owns one call site kept in a numbered CallLinkage cell, and each xHandle
 * method owns the cell for the handle given to site. In this part cells 84 to 116 are used, one
 * number per purpose. Reusing a number for a different site or handle would mix their values.
 */

	private static MethodType spawnListType() {
		// (EntityIndex, Entity)void, shared by notifyEntity in cell 82 and linkEntityIndexEntity
		// in cell 86.
		Class<?>[] arr17 = {EntityIndex.class, Entity.class};
		return MethodType.methodType(void.class, arr17);
	}

	/**
	 * Cell 84; onEntityAdded links the entity to this world through it after registration.
	 */
	private static void linkEntityWorld(Entity spawner, World visitor) {
		CallLinkage linked1 = CallLinkage.cells.get(84);
		
		if (linked1 == null) {
			try {
				linked1 = CallLinkage.keep(84, CallLinkage.site(entityWorldHandle(), MethodHandles.lookup(), "\u91f7", entityWorldType()), null);
			} catch (LinkageError e) {
				linked1 = CallLinkage.keep(84, null, e);
			}
		}
		
		// invokeExact takes its type from the static types of the arguments and the cast at the
		// call, not from the target. Here that is (Entity, World) returning void, and it
		// must equal entityWorldType() exactly. Otherwise the call throws
		// WrongMethodTypeException.
		try {
			((CallSite) linked1.get()).getTarget().invokeExact(spawner, visitor);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}
	
	/**
	 * Cell 85 holds the handle that cell 84 is built from.
	 */
	private static MethodHandle entityWorldHandle() {
		CallLinkage linked2 = CallLinkage.cells.get(85);
		
		if (linked2 == null) {
			try {
				// The lookup belongs to this class, so findStatic can reach private static methods
				// of World. The named method must be static and have exactly the type
				// bootstrapHandleType().
				linked2 = CallLinkage.keep(85, MethodHandles.lookup().findStatic(World.class, "\u70fa", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked2 = CallLinkage.keep(85, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked2 = CallLinkage.keep(85, null, e);
			}
		}
		
		return (MethodHandle) linked2.get();
	}

	/**
	 * (Entity, World)void.
	 */
	private static MethodType entityWorldType() {
		Class<?>[] arr36 = {Entity.class, World.class};
		return MethodType.methodType(void.class, arr36);
	}

	/**
	 * Cell 86, the registry removal step in onEntityRemoved; its handle is in cell 87.
	 */
	private static void linkEntityIndexEntity(EntityIndex index, Entity spawner) {
		CallLinkage linked8 = CallLinkage.cells.get(86);

		if (linked8 == null) {
			try {
				linked8 = CallLinkage.keep(86, CallLinkage.site(entityIndexHandle(), MethodHandles.lookup(), "\u3968", spawnListType()), null);
			} catch (LinkageError e) {
				linked8 = CallLinkage.keep(86, null, e);
			}
		}

		try {
			((CallSite) linked8.get()).getTarget().invokeExact(index, spawner);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 87, the bootstrap handle for linkEntityIndexEntity.
	 */
	private static MethodHandle entityIndexHandle() {
		CallLinkage linked6 = CallLinkage.cells.get(87);

		if (linked6 == null) {
			try {
				linked6 = CallLinkage.keep(87, MethodHandles.lookup().findStatic(World.class, "\u6767", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked6 = CallLinkage.keep(87, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked6 = CallLinkage.keep(87, null, e);
			}
		}

		return (MethodHandle) linked6.get();
	}

	/**
	 * Cell 88, the first random float in explode's sound pitch. Nine sites share the handle in
	 * cell 89: 88, 90, 93, 115 to 117, 119 and 120.
	 */
	private static float linkRandomFloat(Random r) {
		CallLinkage linked5 = CallLinkage.cells.get(88);

		if (linked5 == null) {
			try {
				linked5 = CallLinkage.keep(88, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallLinkage.keep(88, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 89, the bootstrap handle for every (Random)float site.
	 */
	private static MethodHandle randomFloatHandle() {
		CallLinkage linked4 = CallLinkage.cells.get(89);

		if (linked4 == null) {
			try {
				linked4 = CallLinkage.keep(89, MethodHandles.lookup().findStatic(World.class, "\u7532", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked4 = CallLinkage.keep(89, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked4 = CallLinkage.keep(89, null, e);
			}
		}

		return (MethodHandle) linked4.get();
	}

	/**
	 * (Random)float.
	 */
	private static MethodType randomFloatType() {
		Class<?>[] arr54 = {Random.class};
		return MethodType.methodType(float.class, arr54);
	}

	/**
	 * Cell 90, the second random float of the pitch; it is subtracted from the first.
	 */
	private static float linkRandomFloat2(Random r) {
		CallLinkage linked5 = CallLinkage.cells.get(90);

		if (linked5 == null) {
			try {
				linked5 = CallLinkage.keep(90, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallLinkage.keep(90, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 91; explode divides each ray direction by this value of the squared length; its handle
	 * is in cell 92.
	 */
	private static double linkDoubleDouble(double d) {
		CallLinkage linked9 = CallLinkage.cells.get(91);

		if (linked9 == null) {
			try {
				linked9 = CallLinkage.keep(91, CallLinkage.site(doubleHandle(), MethodHandles.lookup(), "\ubc57", doubleType()), null);
			} catch (LinkageError e) {
				linked9 = CallLinkage.keep(91, null, e);
			}
		}

		try {
			return (double) ((CallSite) linked9.get()).getTarget().invokeExact(d);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 92, the bootstrap handle for the double site.
	 */
	private static MethodHandle doubleHandle() {
		CallLinkage linked7 = CallLinkage.cells.get(92);

		if (linked7 == null) {
			try {
				linked7 = CallLinkage.keep(92, MethodHandles.lookup().findStatic(World.class, "\ua1c9", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked7 = CallLinkage.keep(92, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked7 = CallLinkage.keep(92, null, e);
			}
		}

		return (MethodHandle) linked7.get();
	}

	/**
	 * (double)double.
	 */
	private static MethodType doubleType() {
		Class<?>[] arr72 = {double.class};
		return MethodType.methodType(double.class, arr72);
	}

	/**
	 * Cell 93, the random factor in each ray's starting power.
	 */
	private static float linkRandomFloat3(Random r) {
		CallLinkage linked5 = CallLinkage.cells.get(93);

		if (linked5 == null) {
			try {
				linked5 = CallLinkage.keep(93, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallLinkage.keep(93, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 94; the value for a block raises the cost a ray pays to pass it. Its handle is in cell
	 * 95.
	 */
	private static float linkBlockFloat(Block block) {
		CallLinkage linked10 = CallLinkage.cells.get(94);

		if (linked10 == null) {
			try {
				linked10 = CallLinkage.keep(94, CallLinkage.site(blockFloatHandle(), MethodHandles.lookup(), "\u6b2c", blockFloatType()), null);
			} catch (LinkageError e) {
				linked10 = CallLinkage.keep(94, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked10.get()).getTarget().invokeExact(block);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 95, the bootstrap handle for linkBlockFloat.
	 */
	private static MethodHandle blockFloatHandle() {
		CallLinkage linked11 = CallLinkage.cells.get(95);

		if (linked11 == null) {
			try {
				linked11 = CallLinkage.keep(95, MethodHandles.lookup().findStatic(World.class, "\ubbc6", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked11 = CallLinkage.keep(95, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked11 = CallLinkage.keep(95, null, e);
			}
		}

		return (MethodHandle) linked11.get();
	}

	/**
	 * (Block)float.
	 */
	private static MethodType blockFloatType() {
		Class<?>[] arr91 = {Block.class};
		return MethodType.methodType(float.class, arr91);
	}

	/**
	 * Cell 96; explode passes the cell set and each packed cell here, and ignores the boolean
	 * result.
	 */
	private static boolean linkTreeSetContains(TreeSet set, Object val) {
		CallLinkage linked12 = CallLinkage.cells.get(96);

		if (linked12 == null) {
			try {
				linked12 = CallLinkage.keep(96, CallLinkage.site(treeSetHandle(), MethodHandles.lookup(), "\u5c81", treeSetType()), null);
			} catch (LinkageError e) {
				linked12 = CallLinkage.keep(96, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked12.get()).getTarget().invokeExact(set, val);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 97, the bootstrap handle for the set call.
	 */
	private static MethodHandle treeSetHandle() {
		CallLinkage linked13 = CallLinkage.cells.get(97);

		if (linked13 == null) {
			try {
				linked13 = CallLinkage.keep(97, MethodHandles.lookup().findStatic(World.class, "\u8e94", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked13 = CallLinkage.keep(97, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked13 = CallLinkage.keep(97, null, e);
			}
		}

		return (MethodHandle) linked13.get();
	}

	/**
	 * (TreeSet, Object)boolean.
	 */
	private static MethodType treeSetType() {
		Class<?>[] arr109 = {TreeSet.class, Object.class};
		return MethodType.methodType(boolean.class, arr109);
	}

	/**
	 * Cell 98, which boxes packed cell numbers for the set in explode. Cells 130 to 132 and 135
	 * share its handle in cell 99.
	 */
	private static Integer linkBoxInt(int val) {
		CallLinkage linked14 = CallLinkage.cells.get(98);

		if (linked14 == null) {
			try {
				linked14 = CallLinkage.keep(98, CallLinkage.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError e) {
				linked14 = CallLinkage.keep(98, null, e);
			}
		}

		try {
			return (Integer) ((CallSite) linked14.get()).getTarget().invokeExact(val);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 99, the bootstrap handle for all five boxing sites.
	 */
	private static MethodHandle boxIntHandle() {
		CallLinkage linked15 = CallLinkage.cells.get(99);

		if (linked15 == null) {
			try {
				linked15 = CallLinkage.keep(99, MethodHandles.lookup().findStatic(World.class, "\u1958", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked15 = CallLinkage.keep(99, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked15 = CallLinkage.keep(99, null, e);
			}
		}

		return (MethodHandle) linked15.get();
	}

	/**
	 * (int)Integer.
	 */
	private static MethodType boxIntType() {
		Class<?>[] arr127 = {int.class};
		return MethodType.methodType(Integer.class, arr127);
	}

	/**
	 * Cell 100; explode passes the registry, the source entity and the six cube bounds in
	 * min-then-max order, widened to float.
	 */
	private static List linkSpawnList(EntityIndex index, Entity spawner, float spawnerX, float spawnerY, float radX, float radY, float x, float y) {
		CallLinkage linked16 = CallLinkage.cells.get(100);

		if (linked16 == null) {
			try {
				linked16 = CallLinkage.keep(100, CallLinkage.site(spawnListHandle(), MethodHandles.lookup(), "\u3f7f", spawnListTypeFull()), null);
			} catch (LinkageError e) {
				linked16 = CallLinkage.keep(100, null, e);
			}
		}

		try {
			return (List) ((CallSite) linked16.get()).getTarget().invokeExact(index, spawner, spawnerX, spawnerY, radX, radY, x, y);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 101, the bootstrap handle for the entity search in explode.
	 */
	private static MethodHandle spawnListHandle() {
		CallLinkage linked17 = CallLinkage.cells.get(101);

		if (linked17 == null) {
			try {
				linked17 = CallLinkage.keep(101, MethodHandles.lookup().findStatic(World.class, "\ub482", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked17 = CallLinkage.keep(101, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked17 = CallLinkage.keep(101, null, e);
			}
		}

		return (MethodHandle) linked17.get();
	}

	/**
	 * (EntityIndex, Entity, float, float, float, float, float, float)List.
	 */
	private static MethodType spawnListTypeFull() {
		Class<?>[] arr146 = {EntityIndex.class, Entity.class, float.class, float.class, float.class, float.class, float.class, float.class};
		return MethodType.methodType(List.class, arr146);
	}

	/**
	 * Cells 102 and 104 are separate call sites that share the handle in cell 103. Keep both in
	 * step with typeFloatTransform().
	 */
	private static float linkFloatFloat(float f) {
		// explode divides this result by radius for the entity distance test.
		CallLinkage linked18 = CallLinkage.cells.get(102);

		if (linked18 == null) {
			try {
				linked18 = CallLinkage.keep(102, CallLinkage.site(floatFloatHandle(), MethodHandles.lookup(), "\u7238", typeFloatTransform()), null);
			} catch (LinkageError e) {
				linked18 = CallLinkage.keep(102, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked18.get()).getTarget().invokeExact(f);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 103, the bootstrap handle for the (float)float sites in cells 102, 104 and 118.
	 */
	private static MethodHandle floatFloatHandle() {
		CallLinkage linked19 = CallLinkage.cells.get(103);

		if (linked19 == null) {
			try {
				linked19 = CallLinkage.keep(103, MethodHandles.lookup().findStatic(World.class, "\u71f7", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked19 = CallLinkage.keep(103, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked19 = CallLinkage.keep(103, null, e);
			}
		}

		return (MethodHandle) linked19.get();
	}

	/**
	 * Cell 104, the length used to normalise the push direction in explode.
	 */
	private static float linkFloatFloat2(float f) {
		CallLinkage linked18 = CallLinkage.cells.get(104);

		if (linked18 == null) {
			try {
				linked18 = CallLinkage.keep(104, CallLinkage.site(floatFloatHandle(), MethodHandles.lookup(), "\u7238", typeFloatTransform()), null);
			} catch (LinkageError e) {
				linked18 = CallLinkage.keep(104, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked18.get()).getTarget().invokeExact(f);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 105; explode passes the target, the source and the integer computed from impact and
	 * radius. The boolean result is ignored.
	 */
	private static boolean linkEntityPairInt(Entity e1, Entity e2, int i) {
		CallLinkage linked20 = CallLinkage.cells.get(105);

		if (linked20 == null) {
			try {
				linked20 = CallLinkage.keep(105, CallLinkage.site(entityPairIntHandle(), MethodHandles.lookup(), "\u30e4", entityPairIntType()), null);
			} catch (LinkageError e) {
				linked20 = CallLinkage.keep(105, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked20.get()).getTarget().invokeExact(e1, e2, i);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 106, the bootstrap handle for linkEntityPairInt.
	 */
	private static MethodHandle entityPairIntHandle() {
		CallLinkage linked21 = CallLinkage.cells.get(106);

		if (linked21 == null) {
			try {
				linked21 = CallLinkage.keep(106, MethodHandles.lookup().findStatic(World.class, "\u1428", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked21 = CallLinkage.keep(106, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked21 = CallLinkage.keep(106, null, e);
			}
		}

		return (MethodHandle) linked21.get();
	}

	/**
	 * (Entity, Entity, int)boolean.
	 */
	private static MethodType entityPairIntType() {
		Class<?>[] arr174 = {Entity.class, Entity.class, int.class};
		return MethodType.methodType(boolean.class, arr174);
	}

	/**
	 * Cell 107; explode copies the collected cell set into the removal list through it.
	 */
	private static boolean linkListAddAll(ArrayList list, Collection col) {
		CallLinkage linked22 = CallLinkage.cells.get(107);

		if (linked22 == null) {
			try {
				linked22 = CallLinkage.keep(107, CallLinkage.site(listAddAllHandle(), MethodHandles.lookup(), "\u1953", listAddAllType()), null);
			} catch (LinkageError e) {
				linked22 = CallLinkage.keep(107, null, e);
			}
		}

		try {
			return (boolean) ((CallSite) linked22.get()).getTarget().invokeExact(list, col);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 108, the bootstrap handle for linkListAddAll.
	 */
	private static MethodHandle listAddAllHandle() {
		CallLinkage linked23 = CallLinkage.cells.get(108);

		if (linked23 == null) {
			try {
				linked23 = CallLinkage.keep(108, MethodHandles.lookup().findStatic(World.class, "\u58b7", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked23 = CallLinkage.keep(108, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked23 = CallLinkage.keep(108, null, e);
			}
		}

		return (MethodHandle) linked23.get();
	}

	/**
	 * (ArrayList, Collection)boolean.
	 */
	private static MethodType listAddAllType() {
		Class<?>[] arr192 = {ArrayList.class, Collection.class};
		return MethodType.methodType(boolean.class, arr192);
	}

	/**
	 * Cell 109; its result sets where explode's reverse walk over the list starts.
	 */
	private static int linkListSize(ArrayList list) {
		CallLinkage linked24 = CallLinkage.cells.get(109);

		if (linked24 == null) {
			try {
				linked24 = CallLinkage.keep(109, CallLinkage.site(listSizeHandle(), MethodHandles.lookup(), "\uff49", listSizeType()), null);
			} catch (LinkageError e) {
				linked24 = CallLinkage.keep(109, null, e);
			}
		}

		try {
			return (int) ((CallSite) linked24.get()).getTarget().invokeExact(list);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 110, the bootstrap handle for linkListSize.
	 */
	private static MethodHandle listSizeHandle() {
		CallLinkage linked25 = CallLinkage.cells.get(110);

		if (linked25 == null) {
			try {
				linked25 = CallLinkage.keep(110, MethodHandles.lookup().findStatic(World.class, "\u308a", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked25 = CallLinkage.keep(110, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked25 = CallLinkage.keep(110, null, e);
			}
		}

		return (MethodHandle) linked25.get();
	}

	/**
	 * (ArrayList)int.
	 */
	private static MethodType listSizeType() {
		Class<?>[] arr2 = {ArrayList.class};
		return MethodType.methodType(int.class, arr2);
	}

	/**
	 * Cell 111, which turns each boxed cell number back into an int before decoding.
	 */
	private static int linkUnboxInt(Integer box) {
		CallLinkage linked26 = CallLinkage.cells.get(111);

		if (linked26 == null) {
			try {
				linked26 = CallLinkage.keep(111, CallLinkage.site(unboxIntHandle(), MethodHandles.lookup(), "\u8502", unboxIntType()), null);
			} catch (LinkageError e) {
				linked26 = CallLinkage.keep(111, null, e);
			}
		}

		try {
			return (int) ((CallSite) linked26.get()).getTarget().invokeExact(box);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 112, the bootstrap handle for linkUnboxInt.
	 */
	private static MethodHandle unboxIntHandle() {
		CallLinkage linked27 = CallLinkage.cells.get(112);

		if (linked27 == null) {
			try {
				linked27 = CallLinkage.keep(112, MethodHandles.lookup().findStatic(World.class, "\u51ea", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked27 = CallLinkage.keep(112, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked27 = CallLinkage.keep(112, null, e);
			}
		}

		return (MethodHandle) linked27.get();
	}

	/**
	 * (Integer)int.
	 */
	private static MethodType unboxIntType() {
		Class<?>[] arr201 = {Integer.class};
		return MethodType.methodType(int.class, arr201);
	}

	/**
	 * Cell 113, which reads one element of the removal list by index.
	 */
	private static Object linkListGet(ArrayList list, int i) {
		CallLinkage linked28 = CallLinkage.cells.get(113);

		if (linked28 == null) {
			try {
				linked28 = CallLinkage.keep(113, CallLinkage.site(listGetHandle(), MethodHandles.lookup(), "\uba7f", listGetType()), null);
			} catch (LinkageError e) {
				linked28 = CallLinkage.keep(113, null, e);
			}
		}

		try {
			return (Object) ((CallSite) linked28.get()).getTarget().invokeExact(list, i);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 114, the bootstrap handle for linkListGet.
	 */
	private static MethodHandle listGetHandle() {
		CallLinkage linked29 = CallLinkage.cells.get(114);

		if (linked29 == null) {
			try {
				linked29 = CallLinkage.keep(114, MethodHandles.lookup().findStatic(World.class, "\u13f1", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException e) {
				linked29 = CallLinkage.keep(114, null, CallLinkage.failure(e));
			} catch (LinkageError e) {
				linked29 = CallLinkage.keep(114, null, e);
			}
		}

		return (MethodHandle) linked29.get();
	}

	/**
	 * (ArrayList, int)Object; explode casts the element to Integer.
	 */
	private static MethodType listGetType() {
		Class<?>[] arr218 = {ArrayList.class, int.class};
		return MethodType.methodType(Object.class, arr218);
	}

	/**
	 * Cell 115, the x jitter inside a removed cell.
	 */
	private static float linkRandomFloat4(Random r) {
		CallLinkage linked5 = CallLinkage.cells.get(115);

		if (linked5 == null) {
			try {
				linked5 = CallLinkage.keep(115, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallLinkage.keep(115, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}

	/**
	 * Cell 116, the y jitter inside a removed cell.
	 */
	private static float linkRandomFloat5(Random r) {
		CallLinkage linked5 = CallLinkage.cells.get(116);

		if (linked5 == null) {
			try {
				linked5 = CallLinkage.keep(116, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError e) {
				linked5 = CallLinkage.keep(116, null, e);
			}
		}

		try {
			return (float) ((CallSite) linked5.get()).getTarget().invokeExact(r);
		} catch (Throwable e) {
			throw CallLinkage.pass(e);
		}
	}


	/**
	 * Cell 117, the z jitter inside a removed cell.
	 */
	private static float nextRandomFloatA(Random random) {
		CallLinkage result = CallLinkage.cells.get(117);
		if (result == null) {
			try {
				result = CallLinkage.keep(117, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(117, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 118, the offset length used to normalise the particle direction and to scale particle
	 * speed.
	 */
	private static float floatScale(float value) {
		CallLinkage result = CallLinkage.cells.get(118);
		if (result == null) {
			try {
				result = CallLinkage.keep(118, CallLinkage.site(floatFloatHandle(), MethodHandles.lookup(), "\u7238", typeFloatTransform()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(118, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 119, the first factor of the random product in particle speed.
	 */
	private static float nextRandomFloatB(Random random) {
		CallLinkage result = CallLinkage.cells.get(119);
		if (result == null) {
			try {
				result = CallLinkage.keep(119, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(119, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 120, the second factor of that product.
	 */
	private static float nextRandomFloatC(Random random) {
		CallLinkage result = CallLinkage.cells.get(120);
		if (result == null) {
			try {
				result = CallLinkage.keep(120, CallLinkage.site(randomFloatHandle(), MethodHandles.lookup(), "\u679b", randomFloatType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(120, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(random);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * With no cast the call type is void, so (Block, World, int, int, int, int, float)void
	 * must equal blockEffectType() exactly.
	 */
	private static void blockEffect(Block block, World owner, int x, int y, int z, int data, float amount) {
		// explode passes the cell's high-nibble light and 0.3 as the last two values.
		CallLinkage result = CallLinkage.cells.get(121);
		if (result == null) {
			try {
				result = CallLinkage.keep(121, CallLinkage.site(blockEffectHandle(), MethodHandles.lookup(), "\u6abe", blockEffectType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(121, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z, data, amount);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 122, the bootstrap handle for blockEffect.
	 */
	private static MethodHandle blockEffectHandle() {
		CallLinkage result = CallLinkage.cells.get(122);
		if (result == null) {
			try {
				result = CallLinkage.keep(122, MethodHandles.lookup().findStatic(World.class, "\u7e21", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(122, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(122, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * (Block, World, int, int, int, int, float)void.
	 */
	private static MethodType blockEffectType() {
		return MethodType.methodType(void.class, new Class<?>[] {Block.class, World.class, int.class, int.class, int.class, int.class, float.class});
	}

	/**
	 * Cell 123, run on the old block after explode has cleared the cell. It uses
	 * typeUpdateBlockAt() with its own handle in cell 124.
	 */
	private static void blockPosCall(Block block, World owner, int x, int y, int z) {
		CallLinkage result = CallLinkage.cells.get(123);
		if (result == null) {
			try {
				result = CallLinkage.keep(123, CallLinkage.site(blockPosHandle(), MethodHandles.lookup(), "\u4602", typeUpdateBlockAt()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(123, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 124, the bootstrap handle for blockPosCall.
	 */
	private static MethodHandle blockPosHandle() {
		CallLinkage result = CallLinkage.cells.get(124);
		if (result == null) {
			try {
				result = CallLinkage.keep(124, MethodHandles.lookup().findStatic(World.class, "\uc8f4", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(124, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(124, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * Cell 125; findFloodTarget passes the stamp buffer and 0 when the stamp reaches 30000. Its
	 * handle is in cell 126, shared with cell 127.
	 */
	private static void setShortArray(short[] values, short value) {
		CallLinkage result = CallLinkage.cells.get(125);
		if (result == null) {
			try {
				result = CallLinkage.keep(125, CallLinkage.site(setShortHandle(), MethodHandles.lookup(), "\ua167", shortArrayType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(125, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(values, value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 126, the bootstrap handle for both short-array sites.
	 */
	private static MethodHandle setShortHandle() {
		CallLinkage result = CallLinkage.cells.get(126);
		if (result == null) {
			try {
				result = CallLinkage.keep(126, MethodHandles.lookup().findStatic(World.class, "\ubb7c", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(126, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(126, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * (short[], short)void.
	 */
	private static MethodType shortArrayType() {
		return MethodType.methodType(void.class, new Class<?>[] {short[].class, short.class});
	}

	/**
	 * Cell 127, the same stamp-reset call made from isEnclosed.
	 */
	private static void setShortArrayB(short[] values, short value) {
		CallLinkage result = CallLinkage.cells.get(127);
		if (result == null) {
			try {
				result = CallLinkage.keep(127, CallLinkage.site(setShortHandle(), MethodHandles.lookup(), "\ua167", shortArrayType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(127, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(values, value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 128; broadcastEntityEvent compares this value for chunkProvider and the entity against
	 * range squared.
	 */
	private static float entityFloat(LivingEntity living, Entity entity) {
		CallLinkage result = CallLinkage.cells.get(128);
		if (result == null) {
			try {
				result = CallLinkage.keep(128, CallLinkage.site(entityFloatHandle(), MethodHandles.lookup(), "\ucb83", entityFloatType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(128, null, error);
			}
		}
		try {
			return (float) ((CallSite) result.get()).getTarget().invokeExact(living, entity);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 129, the bootstrap handle for entityFloat.
	 */
	private static MethodHandle entityFloatHandle() {
		CallLinkage result = CallLinkage.cells.get(129);
		if (result == null) {
			try {
				result = CallLinkage.keep(129, MethodHandles.lookup().findStatic(World.class, "\u9f18", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(129, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(129, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * (LivingEntity, Entity)float.
	 */
	private static MethodType entityFloatType() {
		return MethodType.methodType(float.class, new Class<?>[] {LivingEntity.class, Entity.class});
	}

	/**
	 * Cell 130, which boxes the map key in addTileEntity.
	 */
	private static Integer boxedInt1(int value) {
		CallLinkage result = CallLinkage.cells.get(130);
		if (result == null) {
			try {
				result = CallLinkage.keep(130, CallLinkage.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(130, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 131, which boxes the map key in removeTileEntity.
	 */
	private static Integer boxedInt2(int value) {
		CallLinkage result = CallLinkage.cells.get(131);
		if (result == null) {
			try {
				result = CallLinkage.keep(131, CallLinkage.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(131, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 132, which boxes the key for the first map read in getTileEntity.
	 */
	private static Integer boxedInt3(int value) {
		CallLinkage result = CallLinkage.cells.get(132);
		if (result == null) {
			try {
				result = CallLinkage.keep(132, CallLinkage.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(132, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 133; getTileEntity passes the block, this world and the position here when the map has
	 * no entry.
	 */
	private static void linkedDispatchCall(LinkedDispatchBase target, World owner, int x, int y, int z) {
		CallLinkage result = CallLinkage.cells.get(133);
		if (result == null) {
			try {
				result = CallLinkage.keep(133, CallLinkage.site(linkedDispatchHandle(), MethodHandles.lookup(), "\u116c", linkedDispatchType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(133, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(target, owner, x, y, z);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 134, the bootstrap handle for linkedDispatchCall.
	 */
	private static MethodHandle linkedDispatchHandle() {
		CallLinkage result = CallLinkage.cells.get(134);
		if (result == null) {
			try {
				result = CallLinkage.keep(134, MethodHandles.lookup().findStatic(World.class, "\ubc43", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(134, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(134, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * (LinkedDispatchBase, World, int, int, int)void.
	 */
	private static MethodType linkedDispatchType() {
		return MethodType.methodType(void.class, new Class<?>[] {LinkedDispatchBase.class, World.class, int.class, int.class, int.class});
	}

	/**
	 * Cell 135, which boxes the key for the second map read in getTileEntity.
	 */
	private static Integer boxedInt4(int value) {
		CallLinkage result = CallLinkage.cells.get(135);
		if (result == null) {
			try {
				result = CallLinkage.keep(135, CallLinkage.site(boxIntHandle(), MethodHandles.lookup(), "\uc5bc", boxIntType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(135, null, error);
			}
		}
		try {
			return (Integer) ((CallSite) result.get()).getTarget().invokeExact(value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 136, the x draw added to x in tickRandomBlocks.
	 */
	private static int randomInt1(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(136);
		if (result == null) {
			try {
				result = CallLinkage.keep(136, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(136, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 137, the x draw subtracted from x.
	 */
	private static int randomInt2(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(137);
		if (result == null) {
			try {
				result = CallLinkage.keep(137, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(137, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 138, the y draw added to y.
	 */
	private static int randomInt3(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(138);
		if (result == null) {
			try {
				result = CallLinkage.keep(138, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(138, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 139, the y draw subtracted from y.
	 */
	private static int randomInt4(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(139);
		if (result == null) {
			try {
				result = CallLinkage.keep(139, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(139, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 140, the z draw added to z.
	 */
	private static int randomInt5(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(140);
		if (result == null) {
			try {
				result = CallLinkage.keep(140, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(140, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 141, the z draw subtracted from z.
	 */
	private static int randomInt6(Random random, int bound) {
		CallLinkage result = CallLinkage.cells.get(141);
		if (result == null) {
			try {
				result = CallLinkage.keep(141, CallLinkage.site(randomBoundedHandle(), MethodHandles.lookup(), "\u13b7", randomBoundedType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(141, null, error);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(random, bound);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 142; tickRandomBlocks calls it with secondaryRandom. It shares typeTickBlock() with
	 * cells 46 and 48 but has its own handle in cell 143.
	 */
	private static void blockRandomCall(Block block, World owner, int x, int y, int z, Random random) {
		CallLinkage result = CallLinkage.cells.get(142);
		if (result == null) {
			try {
				result = CallLinkage.keep(142, CallLinkage.site(blockRandomHandle(), MethodHandles.lookup(), "\uccb4", typeTickBlock()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(142, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(block, owner, x, y, z, random);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 143, the bootstrap handle for blockRandomCall.
	 */
	private static MethodHandle blockRandomHandle() {
		CallLinkage result = CallLinkage.cells.get(143);
		if (result == null) {
			try {
				result = CallLinkage.keep(143, MethodHandles.lookup().findStatic(World.class, "\u7746", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(143, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(143, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * Cell 144; updateDimension forwards the requested sky level here.
	 */
	private static void lightEngineCall(LightEngine engine, int value) {
		CallLinkage result = CallLinkage.cells.get(144);
		if (result == null) {
			try {
				result = CallLinkage.keep(144, CallLinkage.site(lightEngineHandle(), MethodHandles.lookup(), "\ucf24", lightEngineType()), null);
			} catch (LinkageError error) {
				result = CallLinkage.keep(144, null, error);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(engine, value);
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 145, the bootstrap handle for lightEngineCall and the highest cell index in use.
	 */
	private static MethodHandle lightEngineHandle() {
		CallLinkage result = CallLinkage.cells.get(145);
		if (result == null) {
			try {
				result = CallLinkage.keep(145, MethodHandles.lookup().findStatic(World.class, "\u3ef1", bootstrapHandleType()), null);
			} catch (ReflectiveOperationException error) {
				result = CallLinkage.keep(145, null, CallLinkage.failure(error));
			} catch (LinkageError error) {
				result = CallLinkage.keep(145, null, error);
			}
		}
		return ((MethodHandle) result.get());
	}

	/**
	 * (LightEngine, int)void.
	 */
	private static MethodType lightEngineType() {
		return MethodType.methodType(void.class, new Class<?>[] {LightEngine.class, int.class});
	}

	// Caches each linked call site or method handle (or the error from linking it) in its own cell.
	private final static class CallLinkage {

		/**
		 * One cell per call site or handle. Indices 0 to 145 are used here, and any index of 146
		 * or more throws IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(146);

		/**
		 * The linked CallSite or MethodHandle; null when error is set.
		 */
		final Object value;

		/**
		 * The LinkageError met while linking; when present, get() throws it.
		 */
		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores the new entry only while the cell is still empty. When two threads
		 * link the same cell, both get back whichever entry landed first, so every caller sees one
		 * outcome.
		 */
		static CallLinkage keep(int i, Object value, LinkageError error) {
			cells.compareAndSet(i, null, new CallLinkage(value, error));
			return cells.get(i);
		}

		/**
		 * Rethrows the cached error on every call, so a cell that failed to link fails the same
		 * way each time instead of retrying.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return this.value;
		}

		/**
		 * Invokes the bootstrap with the given arguments (lookup, name, type) and returns the
		 * result once it is checked as a CallSite whose target type equals the third argument.
		 */
		static Object site(MethodHandle bootstrap, Object... bootstrapArgs) {
			try {
				Object result = bootstrap.invokeWithArguments(bootstrapArgs);
				if (!(result instanceof CallSite)) {
					throw new ClassCastException();
				}
				// Comparing with the requested type up front means a wrongly typed target fails at
				// link time and is cached, rather than failing inside invokeExact on every call.
				if (!((CallSite) result).getTarget().type().equals(bootstrapArgs[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				// Errors pass through unchanged. Any other Throwable, including the
				// ClassCastException and WrongMethodTypeException thrown above, becomes a
				// BootstrapMethodError, which callers catch as a LinkageError and cache.
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Requires a bootstrap that takes at least two parameters, the first being
		 * MethodHandles.Lookup. The bootstrap's result then passes through an identity handle for
		 * the Class in the third argument, which casts it to that class. Failures are wrapped as
		 * in site.
		 */
		static Object constant(MethodHandle bootstrap, Object... bootstrapArgs) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) bootstrapArgs[2]).invoke(bootstrap.invokeWithArguments(bootstrapArgs));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * A LinkageError cause is returned as it is. Otherwise IllegalAccessException maps to
		 * IllegalAccessError, NoSuchMethodException to NoSuchMethodError and NoSuchFieldException
		 * to NoSuchFieldError; anything else, such as ClassNotFoundException, maps to
		 * IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException cause) {
			if (cause.getCause() instanceof LinkageError) {
				return (LinkageError) cause.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
			if (cause instanceof IllegalAccessException) {
				error = new IllegalAccessError(cause.getMessage());
			}
			if (cause instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(cause.getMessage());
			}
			if (cause instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(cause.getMessage());
			}
			// The chained cause is the exception's own cause when there is one, otherwise the
			// exception itself.
			error.initCause(cause.getCause() == null ? cause : cause.getCause());
			return error;
		}

		/**
		 * Throws t under an inferred unchecked type, so checked exceptions escape without being
		 * declared or wrapped. It never returns; the RuntimeException return type lets callers
		 * write throw pass(t) to end the path.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T) t;
		}
	}
}
