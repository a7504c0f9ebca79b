package unnamed;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class World {
	private static float[] brightnessTable = new float[16];

	public int rowStride;

	public int depth;

	public int height;

	public byte[] blocks;

	public byte[] lightData;

	public String saveName;

	public String folderName;

	public long seed;

	public int spawnX;

	public int spawnY;

	public int spawnZ;

	public float spawnAngle;

	public int fillBlockId = Block.WATER.id;

	List listeners = new ArrayList();

	private List pendingTicks = new LinkedList();

	public Map properties = new HashMap();

	private List tileEntities = new ArrayList();

	int[] heightMap;

	public Random random = new Random();

	private Random secondaryRandom = new Random();

	private int tickSeed = initialTickSeed(random);

	public EntityIndex entityRegistry;

	public int seaLevel;

	public int dirtLevel;

	public int unusedLevel;

	public int skyColor;

	public int fogColor;

	public int cloudColor;

	private int tickAccumulator = 0;

	private int updateCounter = 0;

	public LivingEntity chunkProvider;

	public boolean saveEnabled = true;

	public int maxSkyLight = 15;

	public int skyLight = 15;

	public Pathfinder lightEngine = new Pathfinder(this);

	private LightEngine dimension;

	public int timeOfDay = 0;

	private static short staticCounter;

	private short[] packedBuffer = new short[1048576];

	private int[] floodQueue = new int[1048576];

	private int[] nextFloodQueue = new int[1048576];

	public int difficulty = 2;

	private static transient volatile Object[] cachedObjects;

	public World() {
		this.skyColor = 10079487;
		this.fogColor = 16777215;
		this.cloudColor = 16777215;
	}

	public final void initWorld() {
		if (this.blocks == null) {
			throw new RuntimeException(StringDecoderC.decode(""));
		} else {
			this.listeners = new ArrayList();
			this.heightMap = new int[this.rowStride * this.depth];
			initHeightMap(this.heightMap, this.height);
			relightColumns(this.dimension, 0, 0, this.rowStride, this.depth);
			this.random = new Random();
			this.tickSeed = freshTickSeed(this.random);
			this.pendingTicks = new ArrayList();
			if (this.entityRegistry == null) {
				this.entityRegistry = new EntityIndex(this.rowStride, this.height, this.depth);
			}
		}
	}

	public final void loadWorld(int rowStride, int height, int depth, byte[] blocks, byte[] lightData) {
		if (lightData != null && lightData.length == 0) lightData = null;
		this.rowStride = rowStride;
		this.depth = depth;
		this.height = height;
		this.blocks = blocks;
		for (int x = 0; x < this.rowStride; ++x) {
			for (int z = 0; z < this.depth; ++z) {
				for (int y = 0; y < this.height; ++y) {
					int blockId = 0;
					if (y <= 1 && y < this.dirtLevel - 1 && blocks[((y + 1) * this.depth + z) * this.rowStride + x] == 0) {
						blockId = Block.STILL_LAVA.id;
					} else if (y < this.dirtLevel - 1) {
						blockId = Block.BEDROCK.id;
					} else if (y < this.dirtLevel) {
						if (this.dirtLevel > this.seaLevel && this.fillBlockId == Block.WATER.id) {
							blockId = Block.GRASS.id;
						} else {
							blockId = Block.DIRT.id;
						}
					} else if (y < this.seaLevel) {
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

		this.heightMap = new int[rowStride * depth];
		fillHeightMap(this.heightMap, this.height);
		if (lightData == null) {
			this.lightData = new byte[blocks.length];
			this.dimension = new LightEngine(this);
			World world = this;
			int skyLight = this.skyLight;

			for (int x = 0; x < world.rowStride; ++x) {
				for (int z = 0; z < world.depth; ++z) {
					int top = world.height - 1;

					while (top > 0 && Block.opacity[world.getBlockId(x, top, z)] == 0) {
						--top;
					}

					world.heightMap[x + z * world.rowStride] = top + 1;

					for (int y = 0; y < world.height; ++y) {
						int index = (y * world.depth + z) * world.rowStride + x;
						int light = y >= world.heightMap[x + z * world.rowStride] ? skyLight : 0;
						byte blockId = world.blocks[index];
						if (light < Block.lightLevels[blockId]) {
							light = Block.lightLevels[blockId];
						}

						world.lightData[index] = (byte) ((world.lightData[index] & 240) + light);
					}
				}
			}

			relightRegion(world.dimension, 0, 0, 0, world.rowStride, world.height, world.depth);
		} else {
			this.lightData = lightData;
			this.dimension = new LightEngine(this);
		}

		for (int i = 0; i < this.listeners.size(); ++i) {
			((RegionListener) this.listeners.get(i)).onBatchStart();
		}

		this.pendingTicks.clear();
		this.findSpawnPoint();
		this.initWorld();
		afterWorldLoaded();
	}

	public final void findSpawnPoint() {
		Random spawnRandom = new Random();
		int attempts = 0;

		while (true) {
			++attempts;
			int x = randomSpawnX(spawnRandom, this.rowStride / 2) + this.rowStride / 4;
			int z = randomSpawnZ(spawnRandom, this.depth / 2) + this.depth / 4;
			int y = this.getSurfaceY(x, z) + 1;
			if (attempts == 1000000) {
				this.spawnX = x;
				this.spawnY = this.height + 100;
				this.spawnZ = z;
				this.spawnAngle = 180.0F;
				return;
			}

			if (y >= 4 && y > this.seaLevel) {
				boolean blocked = false;

				int checkX;
				int checkZ;
				for (checkX = x - 3; checkX <= x + 3; ++checkX) {
					for (int checkY = y - 1; checkY <= y + 2; ++checkY) {
						for (checkZ = z - 3 - 2; checkZ <= z + 3; ++checkZ) {
							if (blocksSpawn(this.getMaterialAt(checkX, checkY, checkZ))) {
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

	public final void addListener(RegionListener listener) {
		for (int i = 0; i < this.entityRegistry.items.size(); ++i) {
			listener.onLightAdded((Entity) this.entityRegistry.items.get(i));
		}

		this.listeners.add(listener);
	}

	@Override
	public final void finalize() {}

	public final void removeListener(RegionListener listener) {
		this.listeners.remove(listener);
	}

	public final ArrayList getCollidingBoxes(BoundingBox box) {
		ArrayList boxes = new ArrayList();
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
					if ((block = Block.BLOCKS[this.getBlockId(x, y, z)]) != null) {
						BoundingBox blockBox;
						if ((blockBox = blockBoundsAt(block, x, y, z)) != null && boxesIntersect(box, blockBox)) {
							addBox(boxes, blockBox);
						}
					} else {
						BoundingBox blockBox;
						if (this.dirtLevel < 0 && (y < this.dirtLevel || y < this.seaLevel) && (blockBox = boundaryBoundsAt(Block.BEDROCK, x, y, z)) != null && boundaryBoxIntersects(box, blockBox)) {
							addBoundaryBox(boxes, blockBox);
						}
					}
				}
			}
		}

		return boxes;
	}

	public final boolean setBlock(int x, int y, int z, int blockId) {
		if (x > 0 && y > 0 && z > 0 && x < this.rowStride - 1 && y < this.height - 1 && z < this.depth - 1) {
			if (blockId == this.blocks[(y * this.depth + z) * this.rowStride + x]) {
				return false;
			} else {
				if (blockId == 0 && (x == 0 || z == 0 || x == this.rowStride - 1 || z == this.depth - 1) && y >= this.dirtLevel && y < this.seaLevel) {
					blockId = Block.WATER.id;
				}

				byte oldBlockId = this.blocks[(y * this.depth + z) * this.rowStride + x];
				this.blocks[(y * this.depth + z) * this.rowStride + x] = (byte) blockId;
				this.setBlockLight(x, y, z, 0);
				if (oldBlockId != 0) {
					onBlockRemoved(Block.BLOCKS[oldBlockId], this, x, y, z);
				}

				if (blockId != 0) {
					onBlockAdded(Block.BLOCKS[blockId], this, x, y, z);
				}

				if (Block.opacity[oldBlockId] != Block.opacity[blockId] || Block.lightLevels[oldBlockId] != 0 || Block.lightLevels[blockId] != 0) {
					updateColumnLight(this.dimension, x, z, 1, 1);
					markLightRegionDirty(this.dimension, x, y, z, x + 1, y + 1, z + 1);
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

	public final boolean setBlockAndNotify(int x, int y, int z, int blockId) {
		if (this.setBlock(x, y, z, blockId)) {
			this.notifyNeighbors(x, y, z, blockId);
			return true;
		} else {
			return false;
		}
	}

	public final void notifyNeighbors(int x, int y, int z, int blockId) {
		this.notifyBlock(x - 1, y, z, blockId);
		this.notifyBlock(x + 1, y, z, blockId);
		this.notifyBlock(x, y - 1, z, blockId);
		this.notifyBlock(x, y + 1, z, blockId);
		this.notifyBlock(x, y, z - 1, blockId);
		this.notifyBlock(x, y, z + 1, blockId);
	}

	public final boolean setBlockQuiet(int x, int y, int z, int blockId) {
		if (x >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth) {
			if (blockId == this.blocks[(y * this.depth + z) * this.rowStride + x]) {
				return false;
			} else {
				this.blocks[(y * this.depth + z) * this.rowStride + x] = (byte) blockId;
				refreshLightRegion(this.dimension, x, y, z, x + 1, y + 1, z + 1);
				return true;
			}
		} else {
			return false;
		}
	}

	private void notifyBlock(int x, int y, int z, int blockId) {
		Block block;
		if (x >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth && (block = Block.BLOCKS[this.blocks[(y * this.depth + z) * this.rowStride + x]]) != null) {
			onNeighborChange(block, this, x, y, z, blockId);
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

		return this.blocks[(y * this.depth + z) * this.rowStride + x] & 0xFF;
	}

	public final boolean isSolidAt(int x, int y, int z) {
		Block block;
		return (block = Block.BLOCKS[this.getBlockId(x, y, z)]) == null ? false : isSolidBlock(block);
	}

	public final void updateEntities() {
		tickEntities(this.entityRegistry);

		for (int i = 0; i < this.tileEntities.size(); ++i) {
			tickTileEntity((Slot2) this.tileEntities.get(i));
		}

	}

	public final void updateLighting() {
		updateLightQueue(this.dimension);
	}

	public final Vector3 getSkyColor(float partialTick) {
		float brightness;
		if ((brightness = skyBrightnessCurve(628.31854F) * 2.0F + 0.5F) < 0.0F) {
			brightness = 0.0F;
		}

		if (brightness > 1.0F) {
			brightness = 1.0F;
		}

		float red = (this.skyColor >> 16 & 255) / 255.0F;
		float green = (this.skyColor >> 8 & 255) / 255.0F;
		float blue = (this.skyColor & 255) / 255.0F;
		return new Vector3(red * brightness, green * brightness, blue * brightness);
	}

	public static float getCloudHeight() {
		return 100.0F;
	}

	public final int calculateSkyLight() {
		float factor;
		if ((factor = skyLightCurve(628.31854F) * 1.5F + 0.5F) < 0.0F) {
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

	public final void tick() {
		if (++this.timeOfDay == 24000) {
			this.timeOfDay = 0;
		}

		int targetSkyLight = this.calculateSkyLight();
		if (this.skyLight > targetSkyLight) {
			this.updateDimension(this.skyLight - 1);
		}

		if (this.skyLight < targetSkyLight) {
			this.updateDimension(this.skyLight + 1);
		}

		++this.updateCounter;

		int xBits = 1;
		int zBits = 1;
		for (; 1 << xBits < this.rowStride; ++xBits) {
		}

		for (; 1 << zBits < this.depth; ++zBits) {
		}

		int zMask = this.depth - 1;
		int xMask = this.rowStride - 1;
		int yMask = this.height - 1;
		int count;
		if ((count = this.pendingTicks.size()) > 200) {
			count = 200;
		}

		for (int i = 0; i < count; ++i) {
			IntBox pending;
			if ((pending = (IntBox) this.pendingTicks.remove(0)).padding > 0) {
				--pending.padding;
				this.pendingTicks.add(pending);
			} else {
				int z = pending.originZ;
				int y = pending.originY;
				int x;
				byte blockId;
				if ((x = pending.originX) >= 0 && y >= 0 && z >= 0 && x < this.rowStride && y < this.height && z < this.depth && (blockId = this.blocks[(pending.originY * this.depth + pending.originZ) * this.rowStride + pending.originX]) == pending.extent && blockId > 0) {
					onScheduledTick(Block.BLOCKS[blockId], this, pending.originX, pending.originY, pending.originZ, this.random);
				}
			}
		}

		this.tickAccumulator += this.rowStride * this.depth * this.height;
		int randomTicks = this.tickAccumulator / 200;
		this.tickAccumulator -= randomTicks * 200;

		for (int i = 0; i < randomTicks; ++i) {
			this.tickSeed = this.tickSeed * 3 + 1013904223;
			int bits;
			int x = (bits = this.tickSeed >> 2) & xMask;
			int z = bits >> xBits & zMask;
			int y = bits >> xBits + zBits & yMask;
			byte blockId = this.blocks[(y * this.depth + z) * this.rowStride + x];
			if (Block.opaqueFlags[blockId]) {
				onRandomTick(Block.BLOCKS[blockId], this, x, y, z, this.random);
			}
		}

	}

	public final int countEntitiesOfClass(Class type) {
		int count = 0;

		for (int i = 0; i < this.entityRegistry.items.size(); ++i) {
			if (isAssignable(type, ((Entity) this.entityRegistry.items.get(i)).getClass())) {
				++count;
			}
		}

		return count;
	}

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
					if ((block = Block.BLOCKS[this.getBlockId(x, y, z)]) != null && materialMatches(block.material)) {
						return true;
					}
				}
			}
		}

		return false;
	}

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

	public final void scheduleTick(int x, int y, int z, int blockId) {
		IntBox pending = new IntBox(x, y, z, blockId);
		if (blockId > 0) {
			pending.padding = tickDelay(Block.BLOCKS[blockId]);
		}

		this.pendingTicks.add(pending);
	}

	public final List getEntitiesInBox(Entity entity, BoundingBox box) {
		return entitiesInBox(this.entityRegistry, entity, box);
	}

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

	private boolean isSolidPoint(float x, float y, float z) {
		int blockId;
		return (blockId = this.getBlockId((int) x, (int) y, (int) z)) <= 0 ? false : blocksMovement(Block.BLOCKS[blockId]);
	}

	private int getSurfaceY(int x, int z) {
		int y;
		for (y = this.height; (this.getBlockId(x, y - 1, z) == 0 || Block.BLOCKS[this.getBlockId(x, y - 1, z)].material == Material.LIQUID) && y > 0; --y) {
		}

		return y;
	}

	public final float getBrightness(int x, int y, int z) {
		return brightnessTable[this.getSkyLight(x, y, z)];
	}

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
			return y < this.height - 1 ? (byte) (this.lightData[((y + 1) * this.depth + z) * this.rowStride + x] & 15) : (byte) 15;
		} else {
			return (byte) (this.lightData[(y * this.depth + z) * this.rowStride + x] & 15);
		}
	}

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

	public final Material getMaterialAt(int x, int y, int z) {
		int blockId;
		return (blockId = this.getBlockId(x, y, z)) == 0 ? Material.LIQUID : Block.BLOCKS[blockId].material;
	}

	static {
		for (int level = 0; level <= 15; ++level) {
			float darkness = 1.0F - (float) level / 15.0F;
			brightnessTable[level] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * 0.95F + 0.05F;
		}

		staticCounter = 0;
	}
}
