/*
 * Builds a block level in a flat byte array and returns it as a World. generate runs a fixed
 * sequence of stages. In each pass it builds a heightmap, terraces it, fills dirt and stone
 * columns, and places beach sand and gravel. After the passes it carves stone along random walks,
 * places small lava and water pockets measured by floodFill, floods from the level's edges,
 * applies theme settings, loads the World, turns lit dirt to grass, and runs world updates and the
 * spawner. The dimensions, blocks, random and the step counters are instance state shared by
 * generate, floodFill and the progress helpers. Nearly every noise, math, random and library call
 * goes through a static wrapper that links a call site on first use and caches it, or its
 * LinkageError, in a CallLinkage cell.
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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LevelGenerator {

	/**
	 * Receives stage titles through write and name, and the overall percentage through index.
	 * reportProgress is the only caller of index.
	 */
	private TextSink progress;

	/**
	 * Extent along x. Blocks are indexed as (level * height + row) * width + x. So height is the
	 * second horizontal extent, and depth counts the vertical levels.
	 */
	private int width;

	private int height;

	/**
	 * Number of vertical levels. The column fill, the cave bounds and the water pockets all run
	 * the vertical coordinate from 0 to depth - 1.
	 */
	private int depth;

	/**
	 * Passed to every noise constructor and random helper in generate and scatterBlobs, so the
	 * order of those calls decides what each one receives.
	 */
	private Random random = new Random();

	/**
	 * The whole level, one byte per cell, allocated by generate. 0 is treated as empty by the
	 * column fill, the pocket stages and the beach checks.
	 */
	private byte[] blocks;

	/**
	 * Set per pass to depth - 32 - 48 * pass. It is rewritten before the water stages and copied
	 * to the World at the end.
	 */
	private int seaLevel;

	/**
	 * seaLevel - 2 during the passes. It bounds the vertical pick for lava pockets, is then
	 * rewritten, and is stored as the World's dirtLevel.
	 */
	private int waterLevel;

	/**
	 * Changes the heightmap shaping, the beach threshold and the final water levels. The carving
	 * stage runs whether or not this is set.
	 */
	public boolean cavesEnabled = false;

	/**
	 * Adds passes stacked 48 levels apart, empties each column below a noise floor, skips edge
	 * flooding and sets the water levels far below the level.
	 */
	public boolean islandMode = false;

	/**
	 * Skips both noise stages and uses an all-zero heightmap, so before the soil offsets every
	 * surface sits at seaLevel.
	 */
	public boolean useCache = false;

	/**
	 * Only values 0 to 3 have branches. Any other value leaves the World's colour and light fields
	 * as they were.
	 */
	public int theme;

	/**
	 * Incremented by advanceStep. reportProgress reads it for the percentage, and generate
	 * compares it with totalSteps before returning.
	 */
	private int stepCount;

	/**
	 * 13 fixed steps plus 4 per pass, set at the top of generate.
	 */
	private int totalSteps;

	/**
	 * Pending seeds for floodFill: 1048576 (2^20) packed positions. When it fills up, floodFill
	 * puts a fresh array of the same size in this field, and that array stays here for later
	 * fills.
	 */
	private int[] floodStack = new int[1048576];

	/**
	 * Ids of the five plant blocks named, taken from the Block constants when the instance is
	 * built.
	 */
	private int[] plantIds = {Block.SAPLING.id, Block.YELLOW_FLOWER.id, Block.RED_FLOWER.id, Block.BROWN_MUSHROOM.id, Block.RED_MUSHROOM.id};

	/**
	 * Only stores the sink. The public flags and theme are read later, when generate runs.
	 */
	public LevelGenerator(TextSink progress) {
		this.progress = progress;
	}

	/**
	 * Runs every stage in order on the shared fields and returns the filled World. width is the x
	 * extent, height the second horizontal extent and depth the number of vertical levels.
	 * floodFill's bit packing only matches the block index when width and height are powers of
	 * two. width * height * depth must fit in an int, both for the array and for the per-volume
	 * counts.
	 */
	public World generate(String name, int width, int height, int depth) {
		int passes = 1;
		if (this.islandMode) {
			// Island passes stack 48 levels apart: depth 64 gives 1 pass, depth 128 gives 64 / 48
			// + 1 = 2, and depth 256 gives 5. Depth 16 gives -1 + 1 = 0, and then no terrain pass
			// runs.
			passes = (depth - 64) / 48 + 1;
		}
		// Must match the advanceStep calls. Each pass makes two in whichever heightmap branch runs
		// and two after it, and the later stages make 13. One pass gives 17.
		totalSteps = 13 + (passes << 2);

		progress.write(StringDecoderA.decode(""));
		World level = new World();
		// Copied from the fields as they stand before any pass. Both are overwritten near the end
		// with the final levels.
		level.seaLevel = seaLevel;
		level.dirtLevel = waterLevel;

		this.width = width;
		this.height = height;
		this.depth = depth;

		// Every cell starts at 0 (empty). The array is allocated fresh on each call, so nothing
		// from an earlier level remains.
		blocks = new byte[width * height * depth];

		for (int i = 0; i < passes; i++) {
			
			// Each pass lowers the base by 48. For depth 64, pass 0 puts seaLevel at 32 and
			// waterLevel at 30. For depth 128, pass 1 puts seaLevel at 48.
			seaLevel = depth - 32 - i * 48;
			waterLevel = seaLevel - 2;

			int[] heightmap;
			if (useCache) {
				// An all-zero heightmap. The two advanceStep calls below stand in for the two
				// noise stages skipped here, so the step total still matches totalSteps.
				heightmap = new int[width * height];
				for (int j = 0; j < heightmap.length; j++) {
					heightmap[j] = 0;
				}

				advanceStep();
				advanceStep();

			} else {
				progress.name(StringDecoderA.decode(""));
				advanceStep();

				// Fresh noise objects are built in every pass from the shared random. Reordering
				// these constructors changes every later sample.
				WarpedNoise noise1 = new WarpedNoise(new OctaveNoise(random, 8), new OctaveNoise(random, 8));
				WarpedNoise noise2 = new WarpedNoise(new OctaveNoise(random, 8), new OctaveNoise(random, 8));
				OctaveNoise noise3 = new OctaveNoise(random, 6);
				OctaveNoise noise4 = new OctaveNoise(random, 2);

				heightmap = new int[this.width * this.height];

				for (int x = 0; x < this.width; x++) {
					// Maps x onto -1..1 before the helper: x = 0 gives -1, x = width - 1 gives 1,
					// and for width 256, x = 128 gives about 0.0039.
					double xd = xFalloff((x / (this.width - 1.0D) - 0.5D) * 2.0D);
					// Progress along x within this step. For width 256, x = 128 reports about 50.2
					// percent.
					reportProgress(x * 100.0F / (this.width - 1));

					for (int y = 0; y < this.height; y++) {
						double yd = yFalloff((y / (this.height - 1.0D) - 0.5D) * 2.0D);

						// Both candidates sample at 1.3 times the cell coordinate. value0 is
						// scaled by 1/6 and shifted down by 4. value1 is scaled by 1/5 and shifted
						// up by 6 in total.
						double value0 = warpedA(noise1, x * 1.3F, y * 1.3F) / 6.0D + -4.0D;
						double value1 = warpedB(noise2, x * 1.3F, y * 1.3F) / 5.0D + 10.0D + -4.0D;
						// A positive sample from noise3 replaces the second candidate with the
						// first, so blend then receives value0 twice.
						double choice = octaveA(noise3, x, y) / 8.0D;
						if (choice > 0.0D) {
							value1 = value0;
						}

						double value = blend(value0, value1) / 2.0D;
						if (cavesEnabled) {
							// Starts from 1.2 times sqrtOf of the squared normalised distances,
							// paired with a slow noise4 sample scaled to about 1 by / 4 + 1, and
							// then merged with maxOf(xd, yd).
							double factor = combineB(sqrtOf(xd * xd + yd * yd) * 1.2000000476837158D, (octaveB(noise4, x * 0.05F, y * 0.05F) / 4.0D + 1.0D));
							double off = maxOf(xd, yd);
							factor = combine(factor, off);
							// Clamped to 0..1 and then squared, so a factor of 0.5 becomes 0.25.
							if (factor > 1.0D) {
								factor = 1.0D;
							}
							if (factor < 0.0D) {
								factor = 0.0D;
							}
							factor *= factor;
							// Pulls the height toward -5 as factor grows. Factor 0 gives value +
							// 5, and factor 1 gives -5 whatever value was.
							value = value * (1.0D - factor) - factor * 10.0D + 5.0D;
							if (value < 0.0D) {
								// Deepens negative heights quadratically: -5 becomes -5 - 25 * 0.2
								// = -10.
								value -= value * value * 0.20000000298023224D;
							}
						} else if (value < 0.0D) {
							// Without cavesEnabled, negative heights are only flattened: -5
							// becomes -4, and positive heights are unchanged.
							value *= 0.8D;
						}
						// The cast truncates toward zero, so -4.7 is stored as -4 and 4.7 as 4.
						heightmap[x + y * this.width] = (int) value;
					}
				}

				progress.name(StringDecoderA.decode(""));
				advanceStep();

				WarpedNoise noise5 = new WarpedNoise(new OctaveNoise(random, 8), new OctaveNoise(random, 8));
				WarpedNoise noise6 = new WarpedNoise(new OctaveNoise(random, 8), new OctaveNoise(random, 8));

				for (int x = 0; x < this.width; x++) {
					reportProgress(x * 100.0F / (this.width - 1));
					for (int y = 0; y < this.height; y++) {
						// Samples at twice the cell coordinate and divides by 8. Only cells where
						// this exceeds 2 are changed below.
						double erosion = warpedC(noise5, x << 1, y << 1) / 8.0D;
						// parity is 1 where the sign sample is positive and 0 otherwise, including
						// at exactly 0.
						int parity = sampleSign(noise6, x << 1, y << 1) > 0.0D ? 1 : 0;
						if (erosion > 2.0D) {
							// Rounds the height in steps of two to match parity. 7 with parity 0
							// becomes 6, and 7 with parity 1 stays 7. -3 with parity 0 becomes -2,
							// because integer division truncates toward zero.
							heightmap[x + y * this.width] = ((heightmap[x + y * this.width] - parity) / 2 << 1) + parity;
						}
					}
				}
			}

			progress.name(StringDecoderA.decode(""));
			advanceStep();

			OctaveNoise noise7 = new OctaveNoise(random, 8);
			OctaveNoise noise8 = new OctaveNoise(random, 8);

			for (int x = 0; x < this.width; x++) {
				// Same -1..1 mapping of x as above, for this stage's helper.
				double wave = xFalloffB((x / (this.width - 1.0D) - 0.5D) * 2.0D);
				reportProgress(x * 100.0F / (this.width - 1));

				for (int y = 0; y < this.height; y++) {
					double wave2 = yFalloffB((y / (this.height - 1.0D) - 0.5D) * 2.0D);

					// The combined value is cubed, so 0.5 becomes 0.125. It later weights the
					// sea-bed start toward depth.
					double value = combineC(wave, wave2);
					value *= value * value;
					// A sample of 48 gives (int) 2 - 4 = -2. A sample of 0 gives -4.
					int heightOffset = (int) (octaveC(noise7, x, y) / 24.0D) - 4;
					// From here the heightmap holds absolute levels. surfaceZ is seaLevel plus the
					// relative height, and stoneZ adds this stage's offset. The beach stage reads
					// these absolute values.
					int surfaceZ = this.seaLevel + heightmap[x + y * this.width];
					int stoneZ = surfaceZ + heightOffset;
					heightmap[x + y * this.width] = maxInt(surfaceZ, stoneZ);
					// Clamped to 1..depth - 2, so the beach stage can read the cell at heightmap +
					// 1 without leaving the array. surfaceZ and stoneZ stay unclamped for the
					// column fill below.
					if (heightmap[x + y * this.width] > this.depth - 2) {
						heightmap[x + y * this.width] = this.depth - 2;
					}
					if (heightmap[x + y * this.width] <= 0) {
						heightmap[x + y * this.width] = 1;
					}

					double seaBedNoise = octaveD(noise8, x * 2.3D, y * 2.3D) / 24.0D;

					// Interpolates with the cubed value between a noisy level near seaLevel (value
					// 0) and depth (value 1), then truncates. At value 0 with a noise term of -3,
					// it is seaLevel - 3.
					int seaBedStart = (int) (((int) (wave(clampUnit(seaBedNoise)) * wave2(seaBedNoise) * 20.0D) + this.seaLevel) * (1.0D - value) + value * this.depth);
					// A start above seaLevel is pushed to depth. In island mode the z <
					// seaBedStart test below then empties the whole column for this pass.
					if (seaBedStart > this.seaLevel) {
						seaBedStart = this.depth;
					}
					for (int z = 0; z < this.depth; z++) {
						// The vertical level z has the largest stride. For width and height 256,
						// level 2, row 1, x 3 gives (2 * 256 + 1) * 256 + 3 = 131331.
						int brx = (z * this.height + y) * this.width + x;
						int block = 0;

						// Dirt up to surfaceZ, then stone replaces it up to stoneZ. When stoneZ is
						// at or above surfaceZ, the column is stone all the way up.
						if (z <= surfaceZ) {
							block = Block.DIRT.id;
						}
						if (z <= stoneZ) {
							block = Block.STONE.id;
						}
						// Island mode empties everything below the sea-bed start, so solid cells
						// remain only from seaBedStart up to the column top.
						if ((this.islandMode) && 
								(z < seaBedStart)) {
							block = 0;
						}

						// Only empty cells are written. A later pass fills only what earlier
						// passes left at 0, and never changes an id already placed.
						if (this.blocks[brx] == 0) {
							this.blocks[brx] = (byte) block;
						}
					}
				}
			}

			progress.name(StringDecoderA.decode(""));
			advanceStep();

			OctaveNoise noise9 = new OctaveNoise(random, 8);
			OctaveNoise noise10 = new OctaveNoise(random, 8);

			// Sand may go on surfaces at or below seaLevel - 1, or two levels higher for theme 2.
			int beachLevel = this.seaLevel - 1;

			if (this.theme == 2) {
				beachLevel += 2;
			}

			for (int x = 0; x < this.width; x++) {
				reportProgress(x * 100.0F / (this.width - 1));
				for (int y = 0; y < this.height; y++) {
					// Later assignments win. The default threshold of 8 becomes -8 with
					// cavesEnabled, -32 for theme 2 and -8 for themes 1 and 3. Each sample reads
					// noise9 at the same cell through a different wrapper.
					boolean beach = octaveE(noise9, x, y) > 8.0D;
					if (this.cavesEnabled) {
						beach = octaveF(noise9, x, y) > -8.0D;
					}
					if (this.theme == 2) {
						beach = octaveG(noise9, x, y) > -32.0D;
					}
					// Gravel needs a noise10 sample above 12 at this cell, whatever the theme.
					boolean gravel = octaveH(noise10, x, y) > 12.0D;

					if (this.theme == 1 || this.theme == 3) {
						beach = octaveI(noise9, x, y) > -8.0D;
					}

					// top is the surface cell at this column's clamped heightmap level.
					int top = (heightmap[(x + y * this.width)] * this.height + y) * this.width + x;

					// Unsigned id of the cell just above the surface. The earlier clamp to depth -
					// 2 keeps this index inside blocks.
					int block = this.blocks[((heightmap[(x + y * this.width)] + 1) * this.height + y) * this.width + x] & 0xFF;

					// Surfaces at or below seaLevel - 1 with water, still water or empty above
					// become gravel where the gravel sample allows.
					if (((block == Block.WATER.id) || (block == Block.STILL_WATER.id) || (block == 0)) && 
							(heightmap[(x + y * this.width)] <= this.seaLevel - 1) && (gravel)) {
						this.blocks[top] = (byte) Block.GRAVEL.id;
					}

					// With empty space above, the surface becomes sand, or grass for theme 1,
					// where it lies at or below beachLevel and the beach sample allows. This runs
					// after the gravel check, so sand replaces gravel just placed. An empty
					// surface cell stays empty, and t stays -1 otherwise.
					if ((block == 0)) {
						int t = -1;
						if ((heightmap[(x + y * this.width)] <= beachLevel) && (beach)) {
							t = Block.SAND.id;
							if (this.theme == 1) {
								t = Block.GRASS.id;
							}
						}

						if ((this.blocks[top] != 0) && (t > 0)) {
							this.blocks[top] = (byte) t;
						}
					}
				}
			}
		}

		progress.name(StringDecoderA.decode(""));
		advanceStep();

		// Local names follow the carving axes: x across width, z across height and y vertical
		// across depth.
		int xSize = this.width;
		int zSize = this.height;
		int ySize = this.depth;

		// Evaluated as ((xSize * zSize * ySize) / 256 / 64) << 1. For 256 by 256 by 64 that is
		// 4194304 / 16384 = 256, doubled to 512 walks.
		int caveCount = xSize * zSize * ySize / 256 / 64 << 1;
		for (int i = 0; i < caveCount; i++) {
			// With caveCount 512, walk 256 reports about 50.1 percent of this step.
			reportProgress(i * 100.0F / (caveCount - 1));

			// Start point: each helper result is scaled by its axis size, vertical by depth and
			// the second horizontal axis by height.
			float x = randomX(random) * xSize;
			float y = randomY(random) * ySize;
			float z = randomZ(random) * zSize;

			// Walk length in steps: the sum of two helper results times 200, truncated toward
			// zero.
			int caveLength = (int) ((randomA(random) + randomB(random)) * 200.0F);

			// Both angles start as a helper result times 2π. Their rates of change start at 0.
			float theta = randomAngle(random) * 3.1415927F * 2.0F;
			float deltaTheta = 0.0F;

			float phi = randomAngle2(random) * 3.1415927F * 2.0F;
			float deltaPhi = 0.0F;

			// Product of two helper results. It scales the carve radius for the whole walk.
			float baseSize = randomScale(random) * randomRadius(random);

			int step = 0;
			while (step < caveLength) {
				// Advances one unit along the current direction. x and z follow both angles, and
				// the vertical y follows phi alone.
				x += cos(theta) * cosB(phi);
				z += sin(theta) * sinB(phi);
				y += sinC(phi);

				// theta turns by a fifth of its rate. The rate decays by 0.9 each step and adds
				// the difference of two helper results, so bends build up gradually.
				theta += deltaTheta * 0.2F;
				deltaTheta = deltaTheta * 0.9F + (randomDelta(random) - randomDelta2(random));

				// phi is halved each step after adding half its rate, so it is pulled toward zero
				// unless deltaPhi keeps pushing: phi 1.0 with deltaPhi 0 becomes 0.5, then 0.25.
				phi = (phi + deltaPhi * 0.5F) * 0.5F;
				// deltaPhi decays by 0.75 each step before adding the next difference of two
				// helper results.
				deltaPhi = deltaPhi * 0.75F + (randomDrift(random) - randomDrift2(random));

				// Carving only happens on steps where the helper result is at least 0.25. The walk
				// still moves on the other steps.
				if (randomChance(random) >= 0.25F) {

					// (r * 4 - 2) * 0.2 maps a result of 0 to -0.4 and a result of 1 to 0.4,
					// jittering each axis of the carve centre.
					float xx = x + (randomOffset(random) * 4.0F - 2.0F) * 0.2F;
					float yy = y + (randomOffset2(random) * 4.0F - 2.0F) * 0.2F;
					float zz = z + (randomOffset3(random) * 4.0F - 2.0F) * 0.2F;

					// The radius grows with distance below the top. At yy = 0 the multiplier on
					// baseSize is 4.5, and at yy = depth it is 1. For depth 64 and yy = 32 it is
					// 2.75.
					float size = 1.2F + ((this.depth - yy) / this.depth * 3.5F + 1.0F) * baseSize;
					// Scaled by sinPhase of step * π / caveLength. Its argument runs from 0 at the
					// first step to just under π at the last.
					size *= sinPhase(step * 3.1415927F / caveLength);

					// Bounding box of the shape on each axis. Each end is truncated toward zero.
					for (int x1 = (int) (xx - size); x1 <= (int) (xx + size); x1++)
						for (int y1 = (int) (yy - size); y1 <= (int) (yy + size); y1++)
							for (int z1 = (int) (zz - size); z1 <= (int) (zz + size); z1++) {
								float xd = x1 - xx;
								float yd = y1 - yy;
								float zd = z1 - zz;
								// The vertical term counts twice, so the carved shape reaches only
								// size / √2 up and down against size sideways.
								float dd = xd * xd + yd * yd * 2.0F + zd * zd;
								// Skips cells outside the radius and any cell on or beyond the
								// outer faces. The one-cell border of the level is never carved,
								// and p stays inside blocks.
								if ((!(dd < size * size)) || (x1 <= 0) || (y1 <= 0) || (z1 <= 0) || (x1 >= this.width - 1) || (y1 >= this.depth - 1) || (z1 >= this.height - 1)) {
									continue;
								}
								// Vertical level first, as in the column fill.
								int p = (y1 * this.height + z1) * this.width + x1;
								// Only stone becomes empty. Any other id at this cell is left
								// alone.
								if (this.blocks[p] == Block.STONE.id) {
									this.blocks[p] = 0;
								}
							}
				}
				step++;
			}
		}

		progress.name(StringDecoderA.decode(""));
		advanceStep();

		// One attempt per 2000 cells: 256 by 256 by 64 gives 2097.
		int count = this.width * this.height * this.depth / 2000;

		// Vertical picks are bounded by waterLevel as the last pass left it, which is that pass's
		// seaLevel - 2.
		int depthLimit = this.waterLevel;
		for (int i = 0; i < count; i++) {
			// Reports once every 100 attempts.
			if (i % 100 == 0) {
				reportProgress(i * 100.0F / (count - 1));
			}
			int x = randomInt(random, this.width);

			// The vertical coordinate is combined from four helper results, each bounded by
			// depthLimit, through mixInt, addInt and subInt.
			int y = mixInt(addInt(randomIntA(random, depthLimit), randomIntB(random, depthLimit)), subInt(randomIntC(random, depthLimit), randomIntD(random, depthLimit)));
			int z = randomIntE(random, this.height);
			// Only empty cells seed a pocket. The first fill marks the connected empty region with
			// 255 and returns its size, or -1 when it reaches an outer face. Regions of 1 to 639
			// cells are refilled with still lava. Otherwise a fill from 255 back to 0 runs from
			// the same point.
			if (this.blocks[(y * this.height + z) * this.width + x] == 0) {
				long size = floodFill(x, y, z, 0, 255);
				if ((size > 0L) && (size < 640L)) {
					floodFill(x, y, z, 255, Block.STILL_LAVA.id);
				} else {
					floodFill(x, y, z, 255, 0);
				}
			}

		}

		reportProgress(100.0F);

		// Default for the World field. It is replaced below in island mode and for themes 1 and 2.
		level.unusedLevel = depth + 2;

		// Island mode puts both levels far below the level. Otherwise, without cavesEnabled,
		// waterLevel becomes seaLevel + 1 and seaLevel drops 15 below its old value (32 gives 33
		// and 17). With cavesEnabled only waterLevel moves, to seaLevel - 9 (32 gives 23).
		if (this.islandMode) {
			this.waterLevel = -128;
			seaLevel = this.waterLevel + 1;
			level.unusedLevel = -16;
		} else {
			if (!this.cavesEnabled) {
				this.waterLevel = seaLevel + 1;
				seaLevel = this.waterLevel - 16;
			} else {
				this.waterLevel = seaLevel - 9;
			}
		}
		progress.name(StringDecoderA.decode(""));

		advanceStep();

		// Pockets and the edge fill use still water, or still lava for theme 1.
		int floodBlock = Block.STILL_WATER.id;
		if (this.theme == 1) {
			floodBlock = Block.STILL_LAVA.id;
		}
		// One attempt per 1000 cells, twice the lava density: 4194 for 256 by 256 by 64.
		count = this.width * this.height * this.depth / 1000;

		for (int i = 0; i < count; i++) {
			if (i % 100 == 0) {
				reportProgress(i * 100.0F / (count - 1));
			}
			int x = randomIntF(random, this.width);
			// Unlike the lava stage, the vertical pick covers the whole depth.
			int y = randomIntG(random, this.depth);
			int z = randomIntH(random, this.height);
			// Same measure-then-fill rule as the lava pockets, with floodBlock as the fill.
			// Oversized or open regions go back to empty.
			if (this.blocks[(y * this.height + z) * this.width + x] == 0) {
				long size = floodFill(x, y, z, 0, 255);
				if ((size > 0L) && (size < 640L)) {
					floodFill(x, y, z, 255, floodBlock);
				} else {
					floodFill(x, y, z, 255, 0);
				}
			}
		}

		reportProgress(100.0F);
		// Edge flooding runs only outside island mode. Each cell on the four side faces at level
		// seaLevel - 1 seeds a fill of empty cells with id. These fills do not use 255, so they
		// never stop at the faces.
		if (!this.islandMode) {
			int id = Block.STILL_WATER.id;
			if (this.theme == 1) {
				id = Block.STILL_LAVA.id;
			}

			for (int x = 0; x < this.width; x++) {
				// Rows 0 and height - 1 at every x.
				floodFill(x, seaLevel - 1, 0, 0, id);
				floodFill(x, seaLevel - 1, this.height - 1, 0, id);
			}
			for (int z = 0; z < this.height; z++) {
				// Columns width - 1 and 0 in every row.
				floodFill(this.width - 1, seaLevel - 1, z, 0, id);
				floodFill(0, seaLevel - 1, z, 0, id);
			}
		}

		// Each theme writes packed colour ints into the World's sky, fog and cloud fields.
		if (this.theme == 0) {
			level.skyColor = 10079487;
			level.fogColor = 16777215;
			level.cloudColor = 16777215;
		}

		if (this.theme == 1) {
			level.cloudColor = 2164736;
			level.fogColor = 1049600;
			level.skyColor = 1049600;
			// Theme 1 caps sky light at 7 and sets the fill block to lava.
			level.maxSkyLight = 7;
			level.skyLight = 7;
			level.fillBlockId = Block.LAVA.id;
			// Theme 1 in island mode sets unusedLevel back to depth + 2 and seaLevel to -16,
			// replacing the island values set above.
			if (this.islandMode) {
				level.unusedLevel = depth + 2;
				seaLevel = -16;
			}

		}

		if (this.theme == 2) {
			level.skyColor = 13033215;
			level.fogColor = 13033215;
			level.cloudColor = 15658751;
			level.maxSkyLight = 15;
			level.skyLight = 15;
			// maxSkyLight is written twice, so it ends at 16 while skyLight stays 15.
			level.maxSkyLight = 16;
			level.unusedLevel = depth + 64;
		}

		if (this.theme == 3) {
			level.skyColor = 7699847;
			level.fogColor = 5069403;
			level.cloudColor = 5069403;
			level.maxSkyLight = 12;
			level.skyLight = 12;
		}

		// The final levels reach the World here, replacing the ones copied at the start. dirtLevel
		// receives waterLevel.
		level.seaLevel = seaLevel;
		level.dirtLevel = this.waterLevel;

		progress.name(StringDecoderA.decode(""));
		advanceStep();
		reportProgress(0.0F);
		// Hands blocks over with the sizes in the order width, depth, height, so the vertical
		// extent is the second size argument. The last argument is null.
		loadWorld(level, width, depth, height, blocks, null);

		progress.name(StringDecoderA.decode(""));
		advanceStep();
		reportProgress(0.0F);
		// Called after loadWorld and before the grass pass, which reads light and material through
		// the World.
		prepareWorld(level);

		progress.name(StringDecoderA.decode(""));
		advanceStep();

		// Outside theme 1, a dirt cell becomes grass when the cell above reports a light of at
		// least 4 and a material that isTransparent rejects. The World accessors take (x, vertical
		// level, row).
		if (this.theme != 1) {
			for (int x = 0; x < this.width; x++) {
				reportProgress(x * 100.0F / (this.width - 1));
				for (int y = 0; y < this.depth; y++) {
					for (int z = 0; z < this.height; z++) {
						if (getBlockId(level, x, y, z) == Block.DIRT.id && getBlockLight(level, x, y + 1, z) >= 4 && !isTransparent(getMaterialAt(level, x, y + 1, z))) {
							setBlock(level, x, y, z, Block.GRASS.id);
						}
					}
				}
			}
		}

		advanceStep();

		// Theme 3 runs this 51 times in all. The extra calls only advance random and place no
		// blocks.
		scatterBlobs();

		if (this.theme == 3) {
			for (int i = 0; i < 50; i++) {
				scatterBlobs();
			}
		}

		// Four steps with no work between them. They count among the 13 fixed steps, so removing
		// them makes the final check throw.
		advanceStep();
		advanceStep();
		advanceStep();
		advanceStep();

		progress.name(StringDecoderA.decode(""));
		advanceStep();

		// 10000 updates. The int division reports progress in whole percent, from 0 to 99.
		for (int i = 0; i < 10000; i++) {
			reportProgress(i * 100 / 10000);
			updateWorld(level);

		}

		progress.name(StringDecoderA.decode(""));
		advanceStep();

		// One MobSpawner built for this World serves all 100 runs below.
		MobSpawner mobSpawner = new MobSpawner(level);
		for (int i = 0; i < 100; i++) {
			reportProgress(i * 100.0F / 999.0F);
			runSpawner(mobSpawner);
		}

		// seed comes from nextSeed, and folderName is the name passed in.
		level.seed = nextSeed();
		level.folderName = name;
		level.saveName = StringDecoderA.decode("");

		// If any stage is added or removed without changing the 13 in totalSteps, generate throws
		// here with both counts in the message instead of returning.
		if (this.stepCount != this.totalSteps) {
			throw new IllegalStateException(sbToString(appendInt(appendStr(appendInt2(new StringBuilder(StringDecoderA.decode("")), this.totalSteps), StringDecoderA.decode("")), this.stepCount)));
		}

		return level;
	}

	// Only draws random numbers; the results are discarded.
	private void scatterBlobs() {
		// One block of draws per 80000 cells. 256 by 256 by 64 gives 52 iterations, each making 3
		// + 25 * 20 * 6 = 3003 helper calls.
		int count = this.width * this.height * this.depth / 80000;
		for (int i = 0; i < count; i++) {
			if (i % 100 == 0) {
				reportProgress(i * 100.0F / (count - 1));
			}
			randomIntI(random, this.width);
			randomIntJ(random, this.depth);
			randomIntK(random, this.height);
			for (int j = 0; j < 25; j++) {
				for (int k = 0; k < 20; k++) {
					randomIntL(random, 12);
					randomIntM(random, 12);
					randomIntN(random, 3);
					randomIntO(random, 6);
					randomIntP(random, 12);
					randomIntQ(random, 12);
				}
			}
		}
	}

	/**
	 * Moves to the next step and reports its start, so the sink sees each step boundary even when
	 * a stage reports nothing else.
	 */
	private void advanceStep() {
		stepCount += 1;
		reportProgress(0.0F);
	}

	/**
	 * Turns a percentage within the current step into an overall percentage. With totalSteps 17,
	 * stepCount 3 and 50 percent, (2 + 0.5) * 100 / 17 = 14.7 is sent as 14.
	 */
	private void reportProgress(float progressValue) {
		// Only negative input throws. Values above 100 pass and spill into the next step's range.
		if (progressValue < 0.0F) {
			throw new IllegalStateException(StringDecoderC.decode(""));
		}
		// stepCount - 1 because advanceStep increments before its stage runs, so the first step
		// begins at 0.
		float progress = stepCount - 1 + progressValue / 100.0F;

		// Truncated to a whole percent, then sent as an int. The local shadows the field, hence
		// this.progress below.
		progress = (int) (progress * 100.0F / totalSteps);
		this.progress.index((int) progress);
	}

	// Scanline flood fill; returns the filled size, or -1 when a fill with 255 reaches the border.
	private long floodFill(int x, int y, int z, int oldBlock, int newBlock) {
		// Ids are narrowed to bytes so they compare directly with blocks. 255 is stored as the
		// byte -1, which differs from every id from 0 to 127.
		byte blockID = (byte) newBlock;
		byte oldID = (byte) oldBlock;

		// Cells written so far, summed over spans.
		long count = 0L;

		// Full seed arrays set aside when the current one overflows.
		ArrayList<int[]> fillStacks = new ArrayList<>();

		// Smallest bit counts, at least 1, with 1 << bits not below the size. Width 256 gives 8
		// and width 300 gives 9.
		int sizeBits = 1;
		int heightBits = 1;

		while (1 << sizeBits < this.width) {
			sizeBits++;
		}

		while (1 << heightBits < this.height) {
			heightBits++;
		}

		// These masks select exactly the x and row bits only when width and height are powers of
		// two. Width 256 gives an x mask of 255.
		int heightMask = this.height - 1;
		int widthMask = this.width - 1;

		int stackCount = 1;

		// Seed position packed as y, z, x bit fields
		this.floodStack[0] = ((y << heightBits) + z << sizeBits) + x;

		// Stride between vertical levels in blocks.
		int area = this.width * this.height;

		// Pops the last seed. If that empties the current array and saved arrays exist, the last
		// saved array is loaded and treated as full, with its length as the new count.
		while (stackCount > 0) {
			stackCount--;
			int index = this.floodStack[stackCount];
			if ((stackCount == 0) && (listSize(fillStacks) > 0)) {
				this.floodStack = ((int[]) listGet(fillStacks, listSizeB(fillStacks) - 1));

				stackCount = this.floodStack.length;
			}

			// ny recovers the coordinate passed as z, the row across height. nz recovers the one
			// passed as y, the vertical level. sizeBits + heightBits is a single shift amount
			// because + binds tighter than >>.
			int ny = index >> sizeBits & heightMask;

			int nz = index >> sizeBits + heightBits;

			int minX = 0;
			int maxX = 0;

			// The x bits of the packed seed, valid under the power-of-two rule above.
			int xx0 = index & widthMask;
			int xx1 = xx0;

			// Walks left while the cell to the left matches oldID. index ends at the leftmost cell
			// of the span, and minX at its x.
			for (minX = xx0; minX > 0 && this.blocks[index - 1] == oldID; minX--) {
				index--;
			}

			// Extends right from the seed's x. The span covers x from minX to maxX - 1, reached by
			// offsetting index.
			for (maxX = xx1; maxX < this.width && this.blocks[(index + maxX - minX)] == oldID; maxX++) {
			}

			// Row and level decoded again from the moved index. They differ from ny and nz only if
			// the leftward walk left its row, and then a line is printed to System.out.
			int scanY = index >> sizeBits & heightMask;
			int scanZ = index >> sizeBits + heightBits;

			// Measuring fills (newBlock 255) return -1 when minX is 0, maxX is width - 1, or the
			// span lies on the first or last row or the bottom or top level. Spans already marked
			// stay marked. generate uses -1 to tell regions open to the faces from enclosed ones.
			if (newBlock == 255) {
				if (minX == 0 || maxX == this.width - 1) {
					return -1L;
				}
				if (nz == 0 || nz == this.depth - 1) {
					return -1L;
				}
				if (ny == 0 || ny == this.height - 1) {
					return -1L;
				}

			}

			if ((scanY != ny) || (scanZ != nz)) {
				printLine(System.out, StringDecoderA.decode(""));
			}

			// Run flags. A neighbour seed is pushed only where a run of matching neighbours
			// begins, so a 10-cell span under one open run pushes one seed, not 10.
			boolean northOn = false;
			boolean southOn = false;
			boolean bottomOn = false;

			// Adds the span length. A span of length 0 adds nothing.
			count += maxX - minX;
			for (int k = minX; k < maxX; k++) {
				this.blocks[index] = blockID;
				// Previous row (index - width), checked only when ny > 0 so the index stays inside
				// that level.
				if (ny > 0) {
					boolean northOff = this.blocks[(index - this.width)] == oldID;
					if ((northOff) && (!northOn)) {
						// When the current array is full it is saved to fillStacks, and a fresh
						// 2^20 array takes its place in the field.
						if (stackCount == this.floodStack.length) {
							listAdd(fillStacks, this.floodStack);
							this.floodStack = new int[1048576];
							stackCount = 0;
						}
						this.floodStack[(stackCount++)] = (index - this.width);
					}
					northOn = northOff;
				}

				// Next row (index + width), checked only below the last row.
				if (ny < this.height - 1) {
					boolean southOff = this.blocks[(index + this.width)] == oldID;
					if ((southOff) && (!southOn)) {
						if (stackCount == this.floodStack.length) {
							listAdd2(fillStacks, this.floodStack);
							this.floodStack = new int[1048576];
							stackCount = 0;
						}
						this.floodStack[(stackCount++)] = (index + this.width);
					}
					southOn = southOff;
				}

				// One level down (index - area). There is no upward neighbour, so a fill spreads
				// sideways and downward but never rises above its seed level.
				if (nz > 0) {
					int block = this.blocks[(index - area)];
					// Filling with lava or still lava turns water or still water directly below
					// into stone.
					if ((blockID == Block.LAVA.id || blockID == Block.STILL_LAVA.id) && (block == Block.WATER.id || block == Block.STILL_WATER.id)) {
						this.blocks[(index - area)] = (byte) Block.STONE.id;
					}
					// Decided from the id read before the stone conversion above.
					boolean bottomOff = block == oldID;
					if ((bottomOff) && (!bottomOn)) {
						if (stackCount == this.floodStack.length) {
							listAdd3(fillStacks, this.floodStack);
							this.floodStack = new int[1048576];
							stackCount = 0;
						}
						this.floodStack[(stackCount++)] = (index - area);
					}
					bottomOn = bottomOff;
				}

				// Moves to the next cell of the span, which keeps the neighbour offsets aligned
				// with k.
				index++;
			}

		}

		// Total cells written across all spans. Measuring fills that hit a face return -1 earlier
		// instead.
		return count;
	}

	/**
	 * Thirty slots, each owned by one bootstrap method below. The array is created by the first
	 * bootstrap to run, and each slot is filled on its first use.
	 */
	private static transient volatile Object[] callSiteCache;

	/**
	 * Bootstrap shape: (caller, name, type), returning a CallSite as Object. The name argument is
	 * not read. The class and method come from StringDecoderB.decode. findVirtual gets the type
	 * without its first parameter, because that parameter is the receiver. asType(type) makes the
	 * target type equal the requested type, which CallLinkage.site then checks.
	 */
	private static Object bootstrapVirtual0(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[23] == null) {
			// Built once and kept in slot 23. Later calls return the same ConstantCallSite, whose
			// target never changes.
			callSiteCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[23];
	}

	/**
	 * Static variant: the whole type goes to findStatic, since no receiver is involved. Slot 19
	 * holds the result.
	 */
	private static Object bootstrapStatic1(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[19] == null) {
			// ClassNotFoundException and the lookup exceptions leave the bootstrap unchecked here.
			// CallLinkage.site turns them into BootstrapMethodError.
			callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		}

		return callSiteCache[19];
	}

	/**
	 * Virtual lookup on a class and method named by StringDecoderC.decode, cached in slot 10.
	 */
	private static Object bootstrapVirtual2(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[10] == null) {
			callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[10];
	}

	/**
	 * Virtual lookup named by StringDecoderA.decode, cached in slot 20.
	 */
	private static Object bootstrapVirtual3(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[20] == null) {
			callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[20];
	}

	/**
	 * Static lookup named by StringDecoderB.decode, cached in slot 24.
	 */
	private static Object bootstrapStatic4(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[24] == null) {
			callSiteCache[24] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		}

		return callSiteCache[24];
	}

	/**
	 * Static lookup named by StringDecoderC.decode, cached in slot 21.
	 */
	private static Object bootstrapStatic5(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[21] == null) {
			callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
		}

		return callSiteCache[21];
	}

	/**
	 * Static lookup named by StringDecoderA.decode, cached in slot 14.
	 */
	private static Object bootstrapStatic6(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[14] == null) {
			callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
		}

		return callSiteCache[14];
	}

	/**
	 * Virtual lookup named by StringTable.decode, cached in slot 3. MethodHandles.lookup() here
	 * checks access from LevelGenerator.
	 */
	private static Object bootstrapVirtual7(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[3] == null) {
			callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[3];
	}

	/**
	 * Virtual lookup named by StringDecoderB.decode, cached in slot 0. Every bootstrap owns a
	 * different slot, so none returns another's site.
	 */
	private static Object bootstrapVirtual8(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[0] == null) {
			callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[0];
	}

	private static Object bootstrapVirtual9(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[1] == null) {
			callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[1];
	}

	private static Object bootstrapVirtual10(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[17] == null) {
			callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[17];
	}

	/**
	 * Virtual lookup named by StringTable.decode, cached in slot 4.
	 */
	private static Object bootstrapVirtual11(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[4] == null) {
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[4];
	}

	private static Object bootstrapVirtual12(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[22] == null) {
			callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[22];
	}

	private static Object bootstrapVirtual13(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[28] == null) {
			callSiteCache[28] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[28];
	}

	/**
	 * Static lookup named by StringDecoderB.decode, cached in slot 7.
	 */
	private static Object bootstrapStatic14(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[7] == null) {
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		}

		return callSiteCache[7];
	}

	private static Object bootstrapVirtual15(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[25] == null) {
			callSiteCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[25];
	}

	private static Object bootstrapVirtual16(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[26] == null) {
			callSiteCache[26] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[26];
	}

	private static Object bootstrapVirtual17(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[9] == null) {
			callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[9];
	}

	private static Object bootstrapVirtual18(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[27] == null) {
			callSiteCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[27];
	}

	/**
	 * Static lookup named by StringTable.decode, cached in slot 11.
	 */
	private static Object bootstrapStatic19(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[11] == null) {
			callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
		}

		return callSiteCache[11];
	}

	private static Object bootstrapVirtual20(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[13] == null) {
			callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[13];
	}

	private static Object bootstrapStatic21(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[12] == null) {
			callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
		}

		return callSiteCache[12];
	}

	private static Object bootstrapVirtual22(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[16] == null) {
			callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[16];
	}

	private static Object bootstrapVirtual23(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[5] == null) {
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[5];
	}

	private static Object bootstrapVirtual24(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[18] == null) {
			callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[18];
	}

	private static Object bootstrapStatic25(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[8] == null) {
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
		}

		return callSiteCache[8];
	}

	/**
	 * Static lookup named by StringDecoderB.decode, cached in slot 29, the last slot.
	 */
	private static Object bootstrapStatic26(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[29] == null) {
			callSiteCache[29] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
		}

		return callSiteCache[29];
	}

	private static Object bootstrapVirtual27(Object caller, String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[6] == null) {
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[6];
	}

	private static Object bootstrapStatic28(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[15] == null) {
			callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
		}

		return callSiteCache[15];
	}

	/**
	 * Virtual lookup named by StringDecoderB.decode, cached in slot 2.
	 */
	private static Object bootstrapVirtual29(Object caller, @SuppressWarnings("unused") String dynamicMethodName, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[30];
		}

		if (callSiteCache[2] == null) {
			callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
		}

		return callSiteCache[2];
	}

	/**
	 * Links on first use. Cell 0 then holds either the CallSite from the bootstrap found by
	 * linkHandle0, called with this class's lookup, an empty name and linkType1, or the
	 * LinkageError from that attempt. Later calls reuse the cell.
	 */
	private static double xFalloff(double p0) {
		CallLinkage cell = CallLinkage.cells.get(0);
		if (cell == null) {
			try {
				// site invokes the bootstrap and checks that the target type equals linkType1. A
				// failure is stored rather than thrown here, so every later call fails the same
				// way without relinking.
				cell = CallLinkage.keep(0, CallLinkage.site(linkHandle0(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(0, null, ex);
			}
		}
		try {
			// invokeExact needs the (double) argument and result casts to match linkType1 exactly.
			// get rethrows a stored error, and pass rethrows whatever the target throws without
			// wrapping.
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Finds a static method of this class with the linkType0 shape and caches it in cell 1.
	 * Reflective failures are converted by failure, so they can be stored and rethrown like other
	 * linkage errors.
	 */
	private static MethodHandle linkHandle0() {
		CallLinkage cell = CallLinkage.cells.get(1);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(1, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(1, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(1, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (Object, String, MethodType) returning Object: the parameter list of the bootstrap methods
	 * above, which return their CallSite as Object.
	 */
	private static MethodType linkType0() {
		final Class<?> param0 = Object.class;
		final Class<?> param1 = String.class;
		final Class<?> param2 = MethodType.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2 };
		return MethodType.methodType(Object.class, params);
	}

	/**
	 * (double) returning double, the type of every one-argument double wrapper.
	 */
	private static MethodType linkType1() {
		final Class<?> param0 = double.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(double.class, params);
	}

	/**
	 * Same path as xFalloff through the same linkHandle0, but with its own cell 2, so its call
	 * site is built and cached separately.
	 */
	private static double yFalloff(double p0) {
		CallLinkage cell = CallLinkage.cells.get(2);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(2, CallLinkage.site(linkHandle0(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(2, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Receiver-first shape: the WarpedNoise object is the first argument of the exact call,
	 * matching linkType2.
	 */
	private static double warpedA(WarpedNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(3);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(3, CallLinkage.site(linkHandle1(), MethodHandles.lookup(), "", linkType2()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(3, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((WarpedNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 4. Shared by warpedA, warpedB, warpedC and sampleSign, each of which still keeps its
	 * own call-site cell.
	 */
	private static MethodHandle linkHandle1() {
		CallLinkage cell = CallLinkage.cells.get(4);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(4, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(4, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(4, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType2() {
		final Class<?> param0 = WarpedNoise.class;
		final Class<?> param1 = double.class;
		final Class<?> param2 = double.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2 };
		return MethodType.methodType(double.class, params);
	}

	private static double warpedB(WarpedNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(5);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(5, CallLinkage.site(linkHandle1(), MethodHandles.lookup(), "", linkType2()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(5, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((WarpedNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * OctaveNoise samples link through linkHandle2. generate's int coordinates widen to double at
	 * the call.
	 */
	private static double octaveA(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(6);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(6, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(6, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Cell 7. Used by every OctaveNoise wrapper from octaveA through octaveI.
	 */
	private static MethodHandle linkHandle2() {
		CallLinkage cell = CallLinkage.cells.get(7);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(7, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(7, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(7, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType3() {
		final Class<?> param0 = OctaveNoise.class;
		final Class<?> param1 = double.class;
		final Class<?> param2 = double.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2 };
		return MethodType.methodType(double.class, params);
	}

	/**
	 * Two-double wrapper through linkHandle3, which blend, combine, maxOf and combineC share.
	 */
	private static double blend(double p0, double p1) {
		CallLinkage cell = CallLinkage.cells.get(8);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(8, CallLinkage.site(linkHandle3(), MethodHandles.lookup(), "", linkType4()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(8, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0), (double) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle3() {
		CallLinkage cell = CallLinkage.cells.get(9);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(9, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(9, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(9, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (double, double) returning double, shared by all two-double wrappers.
	 */
	private static MethodType linkType4() {
		final Class<?> param0 = double.class;
		final Class<?> param1 = double.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(double.class, params);
	}

	private static double combine(double p0, double p1) {
		CallLinkage cell = CallLinkage.cells.get(10);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(10, CallLinkage.site(linkHandle3(), MethodHandles.lookup(), "", linkType4()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(10, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0), (double) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * The only wrapper that links through linkHandle4.
	 */
	private static double combineB(double p0, double p1) {
		CallLinkage cell = CallLinkage.cells.get(11);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(11, CallLinkage.site(linkHandle4(), MethodHandles.lookup(), "", linkType4()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(11, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0), (double) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle4() {
		CallLinkage cell = CallLinkage.cells.get(12);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(12, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(12, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(12, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Links through linkHandle5, which wave shares.
	 */
	private static double sqrtOf(double p0) {
		CallLinkage cell = CallLinkage.cells.get(13);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(13, CallLinkage.site(linkHandle5(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(13, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle5() {
		CallLinkage cell = CallLinkage.cells.get(14);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(14, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(14, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(14, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static double octaveB(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(15);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(15, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(15, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Called with xd and yd, both in the -1..1 range built in generate.
	 */
	private static double maxOf(double p0, double p1) {
		CallLinkage cell = CallLinkage.cells.get(16);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(16, CallLinkage.site(linkHandle3(), MethodHandles.lookup(), "", linkType4()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(16, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0), (double) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double warpedC(WarpedNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(17);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(17, CallLinkage.site(linkHandle1(), MethodHandles.lookup(), "", linkType2()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(17, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((WarpedNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Only the sign of this result is used, through the > 0 test in generate.
	 */
	private static double sampleSign(WarpedNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(18);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(18, CallLinkage.site(linkHandle1(), MethodHandles.lookup(), "", linkType2()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(18, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((WarpedNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double xFalloffB(double p0) {
		CallLinkage cell = CallLinkage.cells.get(19);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(19, CallLinkage.site(linkHandle0(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(19, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double combineC(double p0, double p1) {
		CallLinkage cell = CallLinkage.cells.get(20);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(20, CallLinkage.site(linkHandle3(), MethodHandles.lookup(), "", linkType4()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(20, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0), (double) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double yFalloffB(double p0) {
		CallLinkage cell = CallLinkage.cells.get(21);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(21, CallLinkage.site(linkHandle0(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(21, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveC(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(22);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(22, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(22, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Int wrapper through linkHandle6 with linkType5, (int, int) returning int.
	 */
	private static int maxInt(int p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(23);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(23, CallLinkage.site(linkHandle6(), MethodHandles.lookup(), "", linkType5()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(23, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((int) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle6() {
		CallLinkage cell = CallLinkage.cells.get(24);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(24, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(24, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(24, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (int, int) returning int, also used by mixInt, addInt and subInt.
	 */
	private static MethodType linkType5() {
		final Class<?> param0 = int.class;
		final Class<?> param1 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(int.class, params);
	}

	private static double wave(double p0) {
		CallLinkage cell = CallLinkage.cells.get(25);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(25, CallLinkage.site(linkHandle5(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(25, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Links through linkHandle0, like the falloff wrappers, under its own cell 26.
	 */
	private static double clampUnit(double p0) {
		CallLinkage cell = CallLinkage.cells.get(26);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(26, CallLinkage.site(linkHandle0(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(26, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveD(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(27);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(27, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(27, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * The only wrapper that links through linkHandle7.
	 */
	private static double wave2(double p0) {
		CallLinkage cell = CallLinkage.cells.get(28);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(28, CallLinkage.site(linkHandle7(), MethodHandles.lookup(), "", linkType1()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(28, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((double) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle7() {
		CallLinkage cell = CallLinkage.cells.get(29);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(29, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(29, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(29, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static double octaveE(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(30);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(30, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(30, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveF(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(31);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(31, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(31, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveG(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(32);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(32, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(32, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveH(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(33);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(33, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(33, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static double octaveI(OctaveNoise p0, double p1, double p2) {
		CallLinkage cell = CallLinkage.cells.get(34);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(34, CallLinkage.site(linkHandle2(), MethodHandles.lookup(), "", linkType3()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(34, null, ex);
			}
		}
		try {
			return (double) ((CallSite) cell.get()).getTarget().invokeExact((OctaveNoise) (p0), (double) (p1), (double) (p2));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * (Random) returning float, through linkHandle8. All fourteen float helpers in the carving
	 * stage share that handle.
	 */
	private static float randomX(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(35);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(35, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(35, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle8() {
		CallLinkage cell = CallLinkage.cells.get(36);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(36, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(36, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(36, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Random in and float out, shared by every float random helper.
	 */
	private static MethodType linkType6() {
		final Class<?> param0 = Random.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(float.class, params);
	}

	private static float randomY(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(37);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(37, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(37, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomZ(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(38);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(38, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(38, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomA(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(39);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(39, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(39, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomB(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(40);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(40, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(40, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomAngle(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(41);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(41, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(41, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomAngle2(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(42);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(42, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(42, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomScale(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(43);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(43, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(43, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomRadius(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(44);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(44, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(44, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Float wrapper through linkHandle9, which sinC and sinPhase share.
	 */
	private static float cos(float p0) {
		CallLinkage cell = CallLinkage.cells.get(45);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(45, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(45, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle9() {
		CallLinkage cell = CallLinkage.cells.get(46);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(46, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(46, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(46, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * (float) returning float, used by the six angle wrappers.
	 */
	private static MethodType linkType7() {
		final Class<?> param0 = float.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(float.class, params);
	}

	/**
	 * Float wrapper through linkHandle10, which sin and sinB share.
	 */
	private static float cosB(float p0) {
		CallLinkage cell = CallLinkage.cells.get(47);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(47, CallLinkage.site(linkHandle10(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(47, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle10() {
		CallLinkage cell = CallLinkage.cells.get(48);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(48, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(48, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(48, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static float sin(float p0) {
		CallLinkage cell = CallLinkage.cells.get(49);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(49, CallLinkage.site(linkHandle10(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(49, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float sinB(float p0) {
		CallLinkage cell = CallLinkage.cells.get(50);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(50, CallLinkage.site(linkHandle10(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(50, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float sinC(float p0) {
		CallLinkage cell = CallLinkage.cells.get(51);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(51, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(51, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomDelta(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(52);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(52, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(52, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomDelta2(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(53);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(53, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(53, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomDrift(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(54);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(54, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(54, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomDrift2(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(55);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(55, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(55, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomChance(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(56);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(56, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(56, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomOffset(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(57);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(57, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(57, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomOffset2(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(58);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(58, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(58, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float randomOffset3(Random p0) {
		CallLinkage cell = CallLinkage.cells.get(59);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(59, CallLinkage.site(linkHandle8(), MethodHandles.lookup(), "", linkType6()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(59, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static float sinPhase(float p0) {
		CallLinkage cell = CallLinkage.cells.get(60);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(60, CallLinkage.site(linkHandle9(), MethodHandles.lookup(), "", linkType7()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(60, null, ex);
			}
		}
		try {
			return (float) ((CallSite) cell.get()).getTarget().invokeExact((float) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * (Random, int) returning int, through linkHandle11. Every randomInt wrapper shares that
	 * handle, from randomInt and randomIntA through randomIntQ.
	 */
	private static int randomInt(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(61);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(61, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(61, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle11() {
		CallLinkage cell = CallLinkage.cells.get(62);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(62, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(62, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(62, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType8() {
		final Class<?> param0 = Random.class;
		final Class<?> param1 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(int.class, params);
	}

	/**
	 * Links through linkHandle12, together with addInt and subInt.
	 */
	private static int mixInt(int p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(63);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(63, CallLinkage.site(linkHandle12(), MethodHandles.lookup(), "", linkType5()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(63, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((int) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle12() {
		CallLinkage cell = CallLinkage.cells.get(64);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(64, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(64, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(64, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static int addInt(int p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(65);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(65, CallLinkage.site(linkHandle12(), MethodHandles.lookup(), "", linkType5()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(65, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((int) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntA(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(66);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(66, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(66, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntB(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(67);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(67, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(67, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int subInt(int p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(68);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(68, CallLinkage.site(linkHandle12(), MethodHandles.lookup(), "", linkType5()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(68, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((int) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntC(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(69);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(69, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(69, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntD(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(70);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(70, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(70, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntE(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(71);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(71, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(71, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntF(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(72);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(72, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(72, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntG(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(73);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(73, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(73, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntH(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(74);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(74, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(74, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Void call with six arguments. The exact call in the body has no cast on its result, because
	 * the type returns void.
	 */
	private static void loadWorld(World p0, int p1, int p2, int p3, byte[] p4, byte[] p5) {
		CallLinkage cell = CallLinkage.cells.get(75);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(75, CallLinkage.site(linkHandle13(), MethodHandles.lookup(), "", linkType9()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(75, null, ex);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact((World) (p0), (int) (p1), (int) (p2), (int) (p3), (byte[]) (p4), (byte[]) (p5));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle13() {
		CallLinkage cell = CallLinkage.cells.get(76);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(76, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(76, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(76, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * World, three ints and two byte arrays, returning void.
	 */
	private static MethodType linkType9() {
		final Class<?> param0 = World.class;
		final Class<?> param1 = int.class;
		final Class<?> param2 = int.class;
		final Class<?> param3 = int.class;
		final Class<?> param4 = byte[].class;
		final Class<?> param5 = byte[].class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2, param3, param4, param5 };
		return MethodType.methodType(void.class, params);
	}

	/**
	 * One-World void wrapper. Its linkType10 is shared with updateWorld, which links through its
	 * own handle.
	 */
	private static void prepareWorld(World p0) {
		CallLinkage cell = CallLinkage.cells.get(77);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(77, CallLinkage.site(linkHandle14(), MethodHandles.lookup(), "", linkType10()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(77, null, ex);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact((World) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle14() {
		CallLinkage cell = CallLinkage.cells.get(78);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(78, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(78, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(78, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType10() {
		final Class<?> param0 = World.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(void.class, params);
	}

	/**
	 * Reads a block id from the World at (x, vertical level, row) in generate's grass pass.
	 */
	private static int getBlockId(World p0, int p1, int p2, int p3) {
		CallLinkage cell = CallLinkage.cells.get(79);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(79, CallLinkage.site(linkHandle15(), MethodHandles.lookup(), "", linkType11()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(79, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((World) (p0), (int) (p1), (int) (p2), (int) (p3));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle15() {
		CallLinkage cell = CallLinkage.cells.get(80);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(80, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(80, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(80, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType11() {
		final Class<?> param0 = World.class;
		final Class<?> param1 = int.class;
		final Class<?> param2 = int.class;
		final Class<?> param3 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2, param3 };
		return MethodType.methodType(int.class, params);
	}

	/**
	 * The byte result is compared with 4 in generate's grass pass.
	 */
	private static byte getBlockLight(World p0, int p1, int p2, int p3) {
		CallLinkage cell = CallLinkage.cells.get(81);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(81, CallLinkage.site(linkHandle16(), MethodHandles.lookup(), "", linkType12()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(81, null, ex);
			}
		}
		try {
			return (byte) ((CallSite) cell.get()).getTarget().invokeExact((World) (p0), (int) (p1), (int) (p2), (int) (p3));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle16() {
		CallLinkage cell = CallLinkage.cells.get(82);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(82, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(82, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(82, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType12() {
		final Class<?> param0 = World.class;
		final Class<?> param1 = int.class;
		final Class<?> param2 = int.class;
		final Class<?> param3 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2, param3 };
		return MethodType.methodType(byte.class, params);
	}

	/**
	 * Called with the material of the cell above each dirt cell.
	 */
	private static boolean isTransparent(Material p0) {
		CallLinkage cell = CallLinkage.cells.get(83);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(83, CallLinkage.site(linkHandle17(), MethodHandles.lookup(), "", linkType13()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(83, null, ex);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact((Material) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle17() {
		CallLinkage cell = CallLinkage.cells.get(84);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(84, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(84, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(84, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType13() {
		final Class<?> param0 = Material.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(boolean.class, params);
	}

	private static Material getMaterialAt(World p0, int p1, int p2, int p3) {
		CallLinkage cell = CallLinkage.cells.get(85);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(85, CallLinkage.site(linkHandle18(), MethodHandles.lookup(), "", linkType14()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(85, null, ex);
			}
		}
		try {
			return (Material) ((CallSite) cell.get()).getTarget().invokeExact((World) (p0), (int) (p1), (int) (p2), (int) (p3));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle18() {
		CallLinkage cell = CallLinkage.cells.get(86);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(86, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(86, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(86, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType14() {
		final Class<?> param0 = World.class;
		final Class<?> param1 = int.class;
		final Class<?> param2 = int.class;
		final Class<?> param3 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2, param3 };
		return MethodType.methodType(Material.class, params);
	}

	/**
	 * generate ignores the boolean result.
	 */
	private static boolean setBlock(World p0, int p1, int p2, int p3, int p4) {
		CallLinkage cell = CallLinkage.cells.get(87);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(87, CallLinkage.site(linkHandle19(), MethodHandles.lookup(), "", linkType15()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(87, null, ex);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact((World) (p0), (int) (p1), (int) (p2), (int) (p3), (int) (p4));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle19() {
		CallLinkage cell = CallLinkage.cells.get(88);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(88, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(88, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(88, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType15() {
		final Class<?> param0 = World.class;
		final Class<?> param1 = int.class;
		final Class<?> param2 = int.class;
		final Class<?> param3 = int.class;
		final Class<?> param4 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1, param2, param3, param4 };
		return MethodType.methodType(boolean.class, params);
	}

	/**
	 * generate runs this 10000 times on the finished World.
	 */
	private static void updateWorld(World p0) {
		CallLinkage cell = CallLinkage.cells.get(89);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(89, CallLinkage.site(linkHandle20(), MethodHandles.lookup(), "", linkType10()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(89, null, ex);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact((World) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle20() {
		CallLinkage cell = CallLinkage.cells.get(90);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(90, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(90, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(90, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * generate calls this 100 times with one spawner.
	 */
	private static void runSpawner(MobSpawner p0) {
		CallLinkage cell = CallLinkage.cells.get(91);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(91, CallLinkage.site(linkHandle21(), MethodHandles.lookup(), "", linkType16()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(91, null, ex);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact((MobSpawner) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle21() {
		CallLinkage cell = CallLinkage.cells.get(92);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(92, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(92, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(92, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType16() {
		final Class<?> param0 = MobSpawner.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(void.class, params);
	}

	/**
	 * No arguments. The exact call passes nothing and casts the result to long.
	 */
	private static long nextSeed() {
		CallLinkage cell = CallLinkage.cells.get(93);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(93, CallLinkage.site(linkHandle22(), MethodHandles.lookup(), "", linkType17()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(93, null, ex);
			}
		}
		try {
			return (long) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle22() {
		CallLinkage cell = CallLinkage.cells.get(94);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(94, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(94, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(94, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	/**
	 * Empty parameter list with a long result.
	 */
	private static MethodType linkType17() {
		final Class<?>[] params = new Class<?>[] {};
		return MethodType.methodType(long.class, params);
	}

	/**
	 * Final step of the message built when the step counts disagree.
	 */
	private static String sbToString(StringBuilder p0) {
		CallLinkage cell = CallLinkage.cells.get(95);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(95, CallLinkage.site(linkHandle23(), MethodHandles.lookup(), "", linkType18()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(95, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact((StringBuilder) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle23() {
		CallLinkage cell = CallLinkage.cells.get(96);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(96, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(96, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(96, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType18() {
		final Class<?> param0 = StringBuilder.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(String.class, params);
	}

	/**
	 * Links through linkHandle24, which appendInt2 shares.
	 */
	private static StringBuilder appendInt(StringBuilder p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(97);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(97, CallLinkage.site(linkHandle24(), MethodHandles.lookup(), "", linkType19()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(97, null, ex);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact((StringBuilder) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle24() {
		CallLinkage cell = CallLinkage.cells.get(98);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(98, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(98, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(98, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType19() {
		final Class<?> param0 = StringBuilder.class;
		final Class<?> param1 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(StringBuilder.class, params);
	}

	/**
	 * The only wrapper that links through linkHandle25.
	 */
	private static StringBuilder appendStr(StringBuilder p0, String p1) {
		CallLinkage cell = CallLinkage.cells.get(99);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(99, CallLinkage.site(linkHandle25(), MethodHandles.lookup(), "", linkType20()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(99, null, ex);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact((StringBuilder) (p0), (String) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle25() {
		CallLinkage cell = CallLinkage.cells.get(100);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(100, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(100, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(100, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType20() {
		final Class<?> param0 = StringBuilder.class;
		final Class<?> param1 = String.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(StringBuilder.class, params);
	}

	private static StringBuilder appendInt2(StringBuilder p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(101);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(101, CallLinkage.site(linkHandle24(), MethodHandles.lookup(), "", linkType19()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(101, null, ex);
			}
		}
		try {
			return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact((StringBuilder) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * One of the discarded draws in scatterBlobs. Each such wrapper keeps its own cell.
	 */
	private static int randomIntI(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(102);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(102, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(102, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntJ(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(103);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(103, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(103, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntK(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(104);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(104, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(104, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntL(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(105);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(105, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(105, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntM(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(106);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(106, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(106, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntN(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(107);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(107, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(107, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntO(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(108);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(108, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(108, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntP(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(109);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(109, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(109, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static int randomIntQ(Random p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(110);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(110, CallLinkage.site(linkHandle11(), MethodHandles.lookup(), "", linkType8()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(110, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((Random) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * The ArrayList<int[]> parameter erases to ArrayList, so the exact call matches linkType21.
	 */
	private static int listSize(ArrayList<int[]> p0) {
		CallLinkage cell = CallLinkage.cells.get(111);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(111, CallLinkage.site(linkHandle26(), MethodHandles.lookup(), "", linkType21()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(111, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<int[]>) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle26() {
		CallLinkage cell = CallLinkage.cells.get(112);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(112, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(112, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(112, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType21() {
		final Class<?> param0 = ArrayList.class;
		final Class<?>[] params = new Class<?>[] { param0 };
		return MethodType.methodType(int.class, params);
	}

	/**
	 * Returns Object. floodFill casts the result back to int[].
	 */
	private static Object listGet(ArrayList<?> p0, int p1) {
		CallLinkage cell = CallLinkage.cells.get(113);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(113, CallLinkage.site(linkHandle27(), MethodHandles.lookup(), "", linkType22()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(113, null, ex);
			}
		}
		try {
			return (Object) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<?>) (p0), (int) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle27() {
		CallLinkage cell = CallLinkage.cells.get(114);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(114, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(114, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(114, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType22() {
		final Class<?> param0 = ArrayList.class;
		final Class<?> param1 = int.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(Object.class, params);
	}

	/**
	 * Same type and handle as listSize, under its own cell 115.
	 */
	private static int listSizeB(ArrayList<int[]> p0) {
		CallLinkage cell = CallLinkage.cells.get(115);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(115, CallLinkage.site(linkHandle26(), MethodHandles.lookup(), "", linkType21()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(115, null, ex);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<int[]>) (p0));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	/**
	 * Used only by floodFill, to write a line to System.out.
	 */
	private static void printLine(PrintStream p0, String p1) {
		CallLinkage cell = CallLinkage.cells.get(116);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(116, CallLinkage.site(linkHandle28(), MethodHandles.lookup(), "", linkType23()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(116, null, ex);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact((PrintStream) (p0), (String) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle28() {
		CallLinkage cell = CallLinkage.cells.get(117);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(117, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(117, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(117, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType23() {
		final Class<?> param0 = PrintStream.class;
		final Class<?> param1 = String.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(void.class, params);
	}

	/**
	 * Links through linkHandle29, which listAdd2 and listAdd3 share. floodFill ignores the boolean
	 * result.
	 */
	private static boolean listAdd(ArrayList<int[]> p0, Object p1) {
		CallLinkage cell = CallLinkage.cells.get(118);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(118, CallLinkage.site(linkHandle29(), MethodHandles.lookup(), "", linkType24()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(118, null, ex);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<int[]>) (p0), (Object) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static MethodHandle linkHandle29() {
		CallLinkage cell = CallLinkage.cells.get(119);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(119, MethodHandles.lookup().findStatic(LevelGenerator.class, "", linkType0()), null);
			} catch (ReflectiveOperationException ex) {
				cell = CallLinkage.keep(119, null, CallLinkage.failure(ex));
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(119, null, ex);
			}
		}
		return (MethodHandle) cell.get();
	}

	private static MethodType linkType24() {
		final Class<?> param0 = ArrayList.class;
		final Class<?> param1 = Object.class;
		final Class<?>[] params = new Class<?>[] { param0, param1 };
		return MethodType.methodType(boolean.class, params);
	}

	private static boolean listAdd2(ArrayList<int[]> p0, Object p1) {
		CallLinkage cell = CallLinkage.cells.get(120);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(120, CallLinkage.site(linkHandle29(), MethodHandles.lookup(), "", linkType24()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(120, null, ex);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<int[]>) (p0), (Object) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	private static boolean listAdd3(ArrayList<int[]> p0, Object p1) {
		CallLinkage cell = CallLinkage.cells.get(121);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(121, CallLinkage.site(linkHandle29(), MethodHandles.lookup(), "", linkType24()), null);
			} catch (LinkageError ex) {
				cell = CallLinkage.keep(121, null, ex);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact((ArrayList<int[]>) (p0), (Object) (p1));
		} catch (Throwable t) {
			throw CallLinkage.pass(t);
		}
	}

	// Lazily linked call sites and handles, one cell each; a link failure is kept and rethrown.
	private static final class CallLinkage {
		/**
		 * 122 cells, indices 0 to 121, each owned by one wrapper or linkHandle method. An empty
		 * cell means not yet linked.
		 */
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(122);
		/**
		 * Callers set only one of these: value when linking succeeded, error when it failed.
		 */
		final Object value;
		final LinkageError error;

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Stores only if the cell is still empty, then returns what the cell holds. If two threads
		 * link the same cell at once, both use the first result stored.
		 */
		static CallLinkage keep(int cellIndex, Object value, LinkageError error) {
			cells.compareAndSet(cellIndex, null, new CallLinkage(value, error));
			return cells.get(cellIndex);
		}

		/**
		 * Rethrows the stored LinkageError on every call, so a failed link fails each later use
		 * the same way.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Calls the bootstrap with (lookup, name, type). arguments[2] is the requested MethodType.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				final Object site = bootstrap.invokeWithArguments(arguments);
				// Rejects a result that is not a CallSite, or whose target type differs from the
				// requested one.
				if (site instanceof CallSite == false) {
					throw new ClassCastException();
				}
				if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return site;
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Requires a bootstrap that takes at least two parameters, the first a Lookup. Its result
		 * is passed through identity for the class in arguments[2], which converts it to that
		 * type.
		 */
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is.
		 * Otherwise the exception kind chooses IllegalAccessError, NoSuchMethodError or
		 * NoSuchFieldError, defaulting to IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException exception) {
			if (exception.getCause() instanceof LinkageError) {
				return (LinkageError) exception.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
			if (exception instanceof IllegalAccessException) {
				error = new IllegalAccessError(exception.getMessage());
			}
			if (exception instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(exception.getMessage());
			}
			if (exception instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(exception.getMessage());
			}
			// Attaches the original cause, or the exception itself when there is none.
			error.initCause(exception.getCause() == null ? exception : exception.getCause());
			return error;
		}

		/**
		 * T is erased, so the cast does nothing at run time and the throwable leaves unchanged,
		 * checked or not. Callers write throw pass(t) only so the statement reads as a throw,
		 * since pass never returns.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			throw (T) throwable;
		}
	}

}
