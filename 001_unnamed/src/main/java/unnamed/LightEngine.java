/*
 * Keeps a world's per-block light levels up to date in small steps. Callers queue work with
 * enqueueDirty for columns whose height may change, enqueueFull for boxes to relight, or
 * setSkyLightLevel for a world-wide sky pass, and processQueues then does a bounded amount per
 * call. Queued boxes and height changes are flooded into a stack of block indices held in
 * 32768-int buffers; each popped block is recomputed from its six neighbors and, if its level
 * changes, pushes unqueued neighbors whose light does not already fit. Boxes of changed blocks
 * reach RegionListener.onRegionDirty a few per call.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LightEngine
{
	/**
	 * Number of queued entries in buffer; entries are popped from the end, so it is the top of a
	 * stack.
	 */
	private int bufferCount = 0;
	/**
	 * Full buffers set aside while queuing; each one stores its entry count in its last slot.
	 */
	private List pendingBuffers = new ArrayList();
	private World world;
	private int sizeX;
	private int sizeZ;
	private int sizeY;
	private byte[] blockIds;
	private byte[] lightData;
	private int[] heightMap;
	/**
	 * Boxes of changed light waiting to be reported to listeners, at most five per processQueues
	 * call.
	 */
	private List doneRegions = new ArrayList();
	/**
	 * Boxes in which every block must be queued and relit.
	 */
	private List fullRegions = new ArrayList();
	/**
	 * Column rectangles whose height map must be rescanned, stored as x, z, width and depth in the
	 * Bounds fields first, second, fourth and fifth.
	 */
	private List dirtyRegions = new ArrayList();
	private List bufferPool = new ArrayList();
	/**
	 * Initialized by takeBuffer, which reads bufferPool, so this field must stay declared after
	 * bufferPool or construction throws a NullPointerException.
	 */
	private int[] buffer = this.takeBuffer();
	/**
	 * One bit per block marking it as already queued, indexed x + y * sizeX + z * sizeX * sizeY.
	 */
	private byte[] visitedBits;
	/**
	 * Non-null while a sky-light pass is unfinished; its first field is the next x column to
	 * process.
	 */
	private Bounds currentRegion = null;
	/**
	 * Sky level before the last change; only blocks at or below it are stepped in the pass.
	 */
	private int previousLevel = 0;
	/**
	 * Its sign sets the direction in which each block is stepped during the sky pass.
	 */
	private int levelDelta;
	private static transient volatile Object[] callSiteCache;

	public LightEngine(World world)
	{
		this.world = world;
		this.sizeX = world.rowStride;
		this.sizeZ = world.depth;
		this.sizeY = world.height;
		this.visitedBits = new byte[world.blocks.length / 8];
		// These are the World's own array references, so every write here changes the World's
		// data.
		this.blockIds = world.blocks;
		this.lightData = world.lightData;
		this.heightMap = world.heightMap;
	}

	private int[] takeBuffer()
	{
		// Reuses the most recently pooled buffer, otherwise allocates 32768 ints.
		return this.bufferPool.size() > 0 ? (int[])this.bufferPool.remove(this.bufferPool.size() - 1) : new int[32768];
	}

	public final void enqueueDirty(int x, int z, int width, int depth)
	{
		this.dirtyRegions.add(new Bounds(x, z, 0, width, depth, 1));
	}

	public final void setSkyLightLevel(int level)
	{
		// Levels are clamped to 0..15, the range of the four light bits.
		if(level > 15)
		{
			level = 15;
		}

		if(level < 0)
		{
			level = 0;
		}

		this.levelDelta = level - this.world.skyLight;
		// Setting the current level again does nothing.
		if(this.levelDelta != 0)
		{
			this.previousLevel = this.world.skyLight;
			this.world.skyLight = level;

			// An unfinished pass is run to the end in 64-column batches before a new one starts.
			while(this.currentRegion != null)
			{
				this.propagateBatch(64);
			}

			// The new pass spans every x column and z row of the world.
			this.currentRegion = new Bounds(0, 0, 0, this.world.rowStride, this.world.height, this.world.depth);
		}
	}

	private void propagateBatch(int budget)
	{
		// Only the x and z ranges are used; each column is walked over its full height.
		int startX = this.currentRegion.first;
		int endX = this.currentRegion.fourth;
		int startZ = this.currentRegion.third;
		int endZ = this.currentRegion.sixth;

		for(int x = startX; x < endX; ++x)
		{
			// budget counts columns: with 8, columns startX to startX+7 run and the next call
			// resumes at startX+8. The last column always runs, so the pass cannot stall with one
			// column left.
			if(budget-- <= 0 && x != endX - 1)
			{
				this.currentRegion.first = x;
				return;
			}

			for(int z = startZ; z < endZ; ++z)
			{
				// The height map holds one above the topmost block with nonzero opacity, so the
				// walk starts on that block.
				int y = this.heightMap[x + z * this.sizeX] - 1;

				// Walk down from the height map to the first fully opaque block
				while(y > 0 && Block.lightOpacity[this.blockIds[(y * this.sizeZ + z) * this.sizeX + x]] < 100)
				{
					--y;
				}

				for(int lightY = y + 1; lightY < this.sizeY; ++lightY)
				{
					int index;
					int level;
					// Only blocks that emit no light and whose level does not exceed the old sky
					// level change. Each pass moves them one step toward the new level, so going
					// from 15 to 12 lowers such a block from 15 to 14 only.
					if(Block.lightLevels[this.blockIds[(index = (lightY * this.sizeZ + z) * this.sizeX + x)]] == 0 && (level = this.lightData[index] & 15) <= this.previousLevel)
					{
						if(this.levelDelta < 0 && level > 0)
						{
							--this.lightData[index];
						}
						else if(this.levelDelta > 0 && level < 15)
						{
							++this.lightData[index];
						}
					}
				}
			}
		}

		// After the pass, every 32 by 32 block of columns is queued both for a full relight and
		// for reporting.
		for(int chunkX = 0; chunkX < this.sizeX; chunkX += 32)
		{
			for(int chunkZ = 0; chunkZ < this.sizeZ; chunkZ += 32)
			{
				this.fullRegions.add(new Bounds(chunkX, 0, chunkZ, chunkX + 32, this.sizeY, chunkZ + 32));
				this.doneRegions.add(new Bounds(chunkX, 0, chunkZ, chunkX + 32, this.sizeY, chunkZ + 32));
			}
		}

		// Listeners learn the pass has finished only once all columns are done.
		for(int i = 0; i < this.world.listeners.size(); ++i)
		{
			((RegionListener)this.world.listeners.get(i)).onUpdateFinished();
		}

		this.currentRegion = null;
	}

	public final void enqueueFull(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.fullRegions.add(new Bounds(minX, minY, minZ, maxX, maxY, maxZ));
	}

	/**
	 * Marks every not-yet-queued block in the box as queued and pushes its index; minimum bounds
	 * are inclusive and maximum bounds exclusive.
	 */
	private void floodRegion(int minX, int y, int minZ, int maxX, int maxY, int maxZ)
	{
		while(y < maxY)
		{
			for(int z = minZ; z < maxZ; ++z)
			{
				for(int x = minX; x < maxX; ++x)
				{
					int index;
					// The bit is index & 7 within byte index >> 3; for example, index 82435 is bit
					// 3 of byte 10304.
					if((this.visitedBits[(index = x + y * this.sizeX + z * this.sizeX * this.sizeY) >> 3] & 1 << (index & 7)) == 0)
					{
						this.visitedBits[index >> 3] = (byte)(this.visitedBits[index >> 3] | 1 << (index & 7));
						this.buffer[this.bufferCount++] = index;
						if((this.visitedBits[index >> 3] & 1 << (index & 7)) == 0)
						{
							printLine(System.out, StringTable.decode(""));
						}

						// Spill a nearly full buffer to the pending list and continue in a fresh one
						if(this.bufferCount > this.buffer.length - 32)
						{
							// The top entry moves into the new buffer and the count goes into the
							// old buffer's last slot. With 32768 slots the spill happens once the
							// count passes 32736, leaving room for the six neighbor pushes.
							int last = this.buffer[--this.bufferCount];
							this.buffer[this.buffer.length - 1] = this.bufferCount;
							this.pendingBuffers.add(this.buffer);
							this.buffer = this.takeBuffer();
							this.bufferCount = 1;
							this.buffer[0] = last;
						}
					}
				}
			}

			++y;
		}

	}

	public final void processQueues()
	{
		int step;
		// Each call drops one pooled buffer, if there is one, so the pool shrinks while there is
		// little work.
		if(this.bufferPool.size() > 0)
		{
			step = this.bufferPool.size() - 1;
			this.bufferPool.remove(step);
		}

		// At most five finished boxes are reported per call, oldest first.
		for(step = 5; this.doneRegions.size() > 0 && step-- > 0; )
		{
			Bounds region = (Bounds)this.doneRegions.remove(0);

			for(int i = 0; i < this.world.listeners.size(); ++i)
			{
				((RegionListener)this.world.listeners.get(i)).onRegionDirty(region.first, region.second, region.third, region.fourth, region.fifth, region.sixth);
			}
		}

		// While a sky pass runs, only 8 more columns are done and no other queue is touched.
		if(this.currentRegion != null)
		{
			this.propagateBatch(8);
		}
		else
		{
			// Up to 16 rounds run. Each takes at most one full box and one dirty rectangle, then
			// drains up to 1024 queue steps.
			for(step = 0; step < 16; ++step)
			{
				Bounds region;
				if(this.fullRegions.size() > 0)
				{
					region = (Bounds)this.fullRegions.remove(0);
					this.floodRegion(region.first, region.second, region.third, region.fourth, region.fifth, region.sixth);
				}

				if(this.dirtyRegions.size() > 0)
				{
					region = (Bounds)this.dirtyRegions.remove(0);
					int depth = region.fifth;
					int width = region.fourth;
					int startZ = region.second;
					int startX = region.first;

					// Recompute the height map columns and flood the span between old and new height
					for(int x = startX; x < startX + width; ++x)
					{
						for(int z = startZ; z < startZ + depth; ++z)
						{
							int oldHeight = this.heightMap[x + z * this.sizeX];
							int y = this.sizeY - 1;

							// Scans down from the top to the first block with nonzero opacity; an
							// all-transparent column stops at y = 0.
							while(y > 0 && Block.lightOpacity[this.blockIds[(y * this.sizeZ + z) * this.sizeX + x]] == 0)
							{
								--y;
							}

							this.heightMap[x + z * this.sizeX] = y + 1;
							if(oldHeight != y)
							{
								// The flood covers y from the smaller to the larger of the stored
								// height and the scanned y, excluding the larger.
								this.floodRegion(x, oldHeight < y ? oldHeight : y, z, x + 1, oldHeight > y ? oldHeight : y, z + 1);
							}
						}
					}
				}

				// The level is read once per round, so the whole drain uses one sky level.
				int skyLevel = this.world.skyLight;
				// -999 marks the box as empty until the first block changes.
				int minX = -999;
				int minY = -999;
				int maxX = -999;
				int maxY = -999;
				int minZ = -999;
				int maxZ = -999;
				int budget = 1024;

				// budget counts both pops and spills, so a round ends after 1024 steps even with
				// work left, and later calls resume it.
				while(budget-- > 0 && (this.bufferCount > 0 || this.pendingBuffers.size() > 0))
				{
					// An empty buffer goes back to the pool and the last spilled buffer resumes,
					// with its count read from its last slot.
					if(this.bufferCount == 0)
					{
						if(this.buffer != null)
						{
							this.bufferPool.add(this.buffer);
						}

						this.buffer = (int[])this.pendingBuffers.remove(this.pendingBuffers.size() - 1);
						this.bufferCount = this.buffer[this.buffer.length - 1];
					}

					int index;
					// Same spill as in floodRegion, keeping room for the six neighbors a changed
					// block may push.
					if(this.bufferCount > this.buffer.length - 32)
					{
						index = this.buffer[--this.bufferCount];
						this.buffer[this.buffer.length - 1] = this.bufferCount;
						this.pendingBuffers.add(this.buffer);
						this.buffer = this.takeBuffer();
						this.bufferCount = 1;
						this.buffer[0] = index;
					}
					else
					{
						index = this.buffer[--this.bufferCount];
						// Queue indices run x fastest, then y, then z, unlike the block arrays' x,
						// z, y order. With sizeX 256 and sizeY 64, index 82435 decodes to x 3, y
						// 2, z 5.
						int x = index % this.sizeX;
						int y = index / this.sizeX % this.sizeY;
						int z = index / this.sizeX / this.sizeY % this.sizeZ;
						// The bit was set when the block was queued, so the XOR clears it and the
						// block can be queued again if a neighbor changes later.
						this.visitedBits[index >> 3] = (byte)(this.visitedBits[index >> 3] ^ 1 << (index & 7));
						// Blocks at or above the column height start at the sky level; all others
						// start dark.
						int level = y >= this.heightMap[x + z * this.sizeX] ? skyLevel : 0;
						byte block = this.blockIds[(y * this.sizeZ + z) * this.sizeX + x];
						int opacity;
						// Opacity above 100 blocks all incoming light.
						if((opacity = Block.lightOpacity[block]) > 100)
						{
							level = 0;
						}
						else
						{
							int falloff;
							int neighbor;
							// A block already at 15 cannot get brighter from its neighbors.
							if(level < 15)
							{
								// Each neighbor gives its level minus this block's opacity, with a
								// minimum falloff of 1. Beside a neighbor at 12, a transparent
								// block gets 11 and one of opacity 3 gets 9.
								if((falloff = opacity) == 0)
								{
									falloff = 1;
								}

								if(x > 0 && (neighbor = (this.lightData[(y * this.sizeZ + z) * this.sizeX + (x - 1)] & 15) - falloff) > level)
								{
									level = neighbor;
								}

								if(x < this.sizeX - 1 && (neighbor = (this.lightData[(y * this.sizeZ + z) * this.sizeX + x + 1] & 15) - falloff) > level)
								{
									level = neighbor;
								}

								if(y > 0 && (neighbor = (this.lightData[((y - 1) * this.sizeZ + z) * this.sizeX + x] & 15) - falloff) > level)
								{
									level = neighbor;
								}

								if(y < this.sizeY - 1 && (neighbor = (this.lightData[((y + 1) * this.sizeZ + z) * this.sizeX + x] & 15) - falloff) > level)
								{
									level = neighbor;
								}

								if(z > 0 && (neighbor = (this.lightData[(y * this.sizeZ + (z - 1)) * this.sizeX + x] & 15) - falloff) > level)
								{
									level = neighbor;
								}

								if(z < this.sizeZ - 1 && (neighbor = (this.lightData[(y * this.sizeZ + z + 1) * this.sizeX + x] & 15) - falloff) > level)
								{
									level = neighbor;
								}
							}
						}

						// A light source never drops below its own emission.
						if(level < Block.lightLevels[block])
						{
							level = Block.lightLevels[block];
						}

						if((this.lightData[(y * this.sizeZ + z) * this.sizeX + x] & 15) != level)
						{
							// Only the low four bits hold light; the high four are kept.
							this.lightData[(y * this.sizeZ + z) * this.sizeX + x] = (byte)((this.lightData[(y * this.sizeZ + z) * this.sizeX + x] & 240) + level);

							// Queue every neighbor whose light is not one below this block's new level
							if(x > 0 && (this.lightData[(y * this.sizeZ + z) * this.sizeX + (x - 1)] & 15) != level - 1)
							{
								int neighborIndex = x - 1 + y * this.sizeX + z * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							if(x < this.sizeX - 1 && (this.lightData[(y * this.sizeZ + z) * this.sizeX + x + 1] & 15) != level - 1)
							{
								int neighborIndex = x + 1 + y * this.sizeX + z * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							if(y > 0 && (this.lightData[((y - 1) * this.sizeZ + z) * this.sizeX + x] & 15) != level - 1)
							{
								int neighborIndex = x + (y - 1) * this.sizeX + z * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							if(y < this.sizeY - 1 && (this.lightData[((y + 1) * this.sizeZ + z) * this.sizeX + x] & 15) != level - 1)
							{
								int neighborIndex = x + (y + 1) * this.sizeX + z * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							if(z > 0 && (this.lightData[(y * this.sizeZ + (z - 1)) * this.sizeX + x] & 15) != level - 1)
							{
								int neighborIndex = x + y * this.sizeX + (z - 1) * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							if(z < this.sizeZ - 1 && (this.lightData[(y * this.sizeZ + z + 1) * this.sizeX + x] & 15) != level - 1)
							{
								int neighborIndex = x + y * this.sizeX + (z + 1) * this.sizeX * this.sizeY;
								if((this.visitedBits[neighborIndex >> 3] & 1 << (neighborIndex & 7)) == 0)
								{
									this.visitedBits[neighborIndex >> 3] = (byte)(this.visitedBits[neighborIndex >> 3] | 1 << (neighborIndex & 7));
									this.buffer[this.bufferCount++] = neighborIndex;
								}
							}

							// Grow the bounding box of changed blocks
							if(minX == -999)
							{
								minX = maxX = x;
								minY = maxY = y;
								minZ = maxZ = z;
							}

							// The maxima are inclusive, so a single changed block yields a box
							// whose minimum equals its maximum.
							if(x < minX)
							{
								minX = x;
							}
							else if(x > maxX)
							{
								maxX = x;
							}

							if(y > maxY)
							{
								maxY = y;
							}
							else if(y < minY)
							{
								minY = y;
							}

							if(z < minZ)
							{
								minZ = z;
							}
							else if(z > maxZ)
							{
								maxZ = z;
							}
						}
					}
				}

				if(minX > -999)
				{
					// This box is inclusive at both ends, unlike floodRegion's exclusive maxima.
					this.doneRegions.add(new Bounds(minX, minY, minZ, maxX, maxY, maxZ));
				}
			}

		}
	}

	/**
	 * Builds one ConstantCallSite on first use and returns it on every later call. It looks up a
	 * virtual method whose type is the given type without its leading receiver, then adapts the
	 * handle to the full type.
	 */
	private static Object resolveCallSite(Object receiver, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if(callSiteCache == null)
		{
			callSiteCache = new Object[1];
		}

		if(callSiteCache[0] == null)
		{
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[0];
	}

	/**
	 * Links a (PrintStream, String) void call site once through the bootstrap handle from
	 * printBootstrap, caches it in cell 0, and invokes its target with out and message. A linkage
	 * failure is cached too and rethrown on every later call; anything the target throws is
	 * rethrown unchanged through pass.
	 */
	private static void printLine(PrintStream out, String message)
	{
		CallSiteLinkage linked;
		if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(0)) == null)
		{
			try
			{
				linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(printBootstrap(), MethodHandles.lookup(), "", printType()), (LinkageError)null);
			}
			catch (LinkageError error)
			{
				linked = CallSiteLinkage.keep(0, (Object)null, error);
			}
		}

		try
		{
			((CallSite)linked.get()).getTarget().invokeExact(out, message);
		}
		catch (Throwable thrown)
		{
			throw CallSiteLinkage.pass(thrown);
		}
	}

	/**
	 * Finds a static method of LightEngine with the (Object, String, MethodType) Object shape that
	 * resolveCallSite has, caching the handle or the failure in cell 1; reflective errors become
	 * the matching LinkageError.
	 */
	private static MethodHandle printBootstrap()
	{
		CallSiteLinkage linked;
		if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(1)) == null)
		{
			try
			{
				linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(LightEngine.class, "", bootstrapType()), (LinkageError)null);
			}
			catch (ReflectiveOperationException error)
			{
				linked = CallSiteLinkage.keep(1, (Object)null, CallSiteLinkage.failure(error));
			}
			catch (LinkageError error)
			{
				linked = CallSiteLinkage.keep(1, (Object)null, error);
			}
		}

		return (MethodHandle)linked.get();
	}

	private static MethodType bootstrapType()
	{
		Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType printType()
	{
		Class[] parameters = new Class[]{PrintStream.class, String.class};
		return MethodType.methodType(Void.TYPE, parameters);
	}

	/**
	 * Two write-once cells, each holding either a resolved value or the LinkageError met while
	 * resolving it; get rethrows that error, so a failed link fails the same way each time.
	 */
	private static final class CallSiteLinkage
	{
		static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(2);
		final Object value;
		final LinkageError error;

		CallSiteLinkage(Object value, LinkageError error)
		{
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet keeps only the first result when threads race, and every caller gets back
		 * whatever was stored first.
		 */
		static CallSiteLinkage keep(int cell, Object value, LinkageError error)
		{
			cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
			return (CallSiteLinkage)cells.get(cell);
		}

		Object get()
		{
			if(this.error != null)
			{
				throw this.error;
			}
			else
			{
				return this.value;
			}
		}

		/**
		 * Runs the bootstrap and accepts only a CallSite whose target type equals arguments[2],
		 * the expected type. Errors pass through; other throwables are wrapped in
		 * BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object ... arguments)
		{
			try
			{
				Object made;
				if(!((made = bootstrap.invokeWithArguments(arguments)) instanceof CallSite))
				{
					throw new ClassCastException();
				}
				else if(!((CallSite)made).getTarget().type().equals(arguments[2]))
				{
					throw new WrongMethodTypeException();
				}
				else
				{
					return made;
				}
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

		static Object constant(MethodHandle bootstrap, Object ... arguments)
		{
			try
			{
				if(bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class)
				{
					return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
				}
				else
				{
					throw new BootstrapMethodError();
				}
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

		/**
		 * Later checks override earlier ones, so the default IncompatibleClassChangeError is
		 * replaced for access, missing-method and missing-field failures; a cause that is already
		 * a LinkageError is returned as is.
		 */
		static LinkageError failure(ReflectiveOperationException thrown)
		{
			if(thrown.getCause() instanceof LinkageError)
			{
				return (LinkageError)thrown.getCause();
			}
			else
			{
				LinkageError error;
				error = new IncompatibleClassChangeError(thrown.getMessage());
				if(thrown instanceof IllegalAccessException)
				{
					error = new IllegalAccessError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchMethodException)
				{
					error = new NoSuchMethodError(thrown.getMessage());
				}

				if(thrown instanceof NoSuchFieldException)
				{
					error = new NoSuchFieldError(thrown.getMessage());
				}

				error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
				return error;
			}
		}

		/**
		 * The cast to T is erased, so any Throwable, checked or not, is thrown as is. The
		 * RuntimeException return type only lets callers write throw pass(...); the method never
		 * returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
		{
			throw (T)thrown;
		}
	}
}
